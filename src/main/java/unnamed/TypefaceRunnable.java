/*
 * Applies a retrieved typeface as a Runnable, so the work can be posted and run later, for example
 * on the main looper.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.EditText;

/**
 * Records a retrieved typeface and puts it on the delegate's EditText.
 */
public final class TypefaceRunnable implements Runnable {
    public final int kind;
    public final EditTextDelegate delegate;
    public final Typeface typeface;

    public TypefaceRunnable(final int kind, final EditTextDelegate delegate, final Typeface typeface) {
        this.kind = kind;
        this.delegate = delegate;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        // The registry is set first; as EditTextTest shows, a LOADED result reaches the watchers
        // registered with it, and the delegate's own EditText is then set directly.
        FontRequestRegistry.getInstance().setResult(FontRequestRegistry.LOADED, this.typeface);
        ((EditText) this.delegate.owner.target).setTypeface(this.typeface);
    }
}
