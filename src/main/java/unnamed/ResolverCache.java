/*
 * Wraps a BoundedMap holding at most maxEntries, which drops the earliest-inserted entry first.
 */
package unnamed;

public final class ResolverCache {
    public final BoundedMap map;

    public ResolverCache(final int initialEntries, final int maxEntries) {
        this.map = new BoundedMap(initialEntries, maxEntries);
    }
}
