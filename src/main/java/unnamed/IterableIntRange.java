package unnamed;

import java.util.Iterator;
import java.util.stream.IntStream;

/**
 * The ints first..last inclusive, by step. A range whose first is past its last is empty.
 */
public final class IterableIntRange implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IterableIntRange(final int first, final int last, final int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return IntStream.iterate(this.first, i -> i <= this.last, i -> i + this.step).iterator();
    }
}
