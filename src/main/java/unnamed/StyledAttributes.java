/*
 * Wraps a TypedArray obtained from a context for the given attributes and default style attribute,
 * and reads drawables from it by index. The array must be recycled after its last read, since
 * recycle hands it back for reuse.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public final class StyledAttributes {
    public final TypedArray array;

    private StyledAttributes(final TypedArray array) {
        this.array = array;
    }

    public static StyledAttributes obtain(final Context context, final AttributeSet set, final int[] attrs,
                                          final int defStyleAttr) {
        // A defStyleRes of 0 means defaults come only from defStyleAttr.
        return new StyledAttributes(context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    public Drawable getDrawable(final int index) {
        return this.array.getDrawable(index);
    }

    public void recycle() {
        this.array.recycle();
    }
}
