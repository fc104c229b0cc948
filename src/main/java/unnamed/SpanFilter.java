package unnamed;

/** The span set on the text, carrying its options. */
public final class SpanFilter {
    public final SpanOptions options;

    public SpanFilter(final SpanOptions options) {
        this.options = options;
    }
}
