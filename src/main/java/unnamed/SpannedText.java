/*
 * Wraps a Spannable and forwards setSpan, so spans land directly on the wrapped text object
 * itself.
 */
package unnamed;

import android.text.Spannable;

public final class SpannedText {
    public final Spannable text;

    public SpannedText(final Spannable text) {
        this.text = text;
    }

    public void setSpan(final Object span, final int start, final int end, final int flags) {
        this.text.setSpan(span, start, end, flags);
    }
}
