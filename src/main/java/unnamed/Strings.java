package unnamed;

import java.util.function.Function;

public final class Strings {
    /** Maps each item and joins the results with ", ", which Delimiters.PATTERN splits back. */
    public static <T> String join(final Iterable<T> items, final Function<? super T, String> mapper,
                                  final int capacity) {
        final StringBuilder builder = new StringBuilder(capacity);
        for (final T item : items) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(mapper.apply(item));
        }
        return builder.toString();
    }
}
