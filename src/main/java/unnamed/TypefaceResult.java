/*
 * Carries the outcome of a typeface request as an immutable pair of the typeface and its status
 * code.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceResult {
    public final Typeface typeface;
    /** 0 when the typeface was retrieved. */
    public final int status;

    public TypefaceResult(final Typeface typeface, final int status) {
        this.typeface = typeface;
        this.status = status;
    }
}
