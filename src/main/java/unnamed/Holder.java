/*
 * Applies a span filter over a text range and exposes an editable.
 */
package unnamed;

public interface Holder {
    boolean applySpanFilter(CharSequence text, int start, int end, SpanOptions options);

    Object getEditable();
}
