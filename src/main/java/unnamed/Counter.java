/*
 * Immutable holder of a single int, set at construction.
 */
package unnamed;

public final class Counter {
    public final int value;

    public Counter(final int value) {
        this.value = value;
    }
}
