/*
 * Forwards each KeyListener call unchanged to the listener given at construction and returns that
 * listener's result, so the wrapper behaves as the listener does.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * Hands every call on to the wrapped listener.
 */
public final class KeyListenerWrapper implements KeyListener {
    public final KeyListener delegate;

    /**
     * delegate must not be null: every method calls it directly and would throw
     * NullPointerException.
     */
    public KeyListenerWrapper(final KeyListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public boolean onKeyDown(final View view, final Editable text, final int keyCode, final KeyEvent event) {
        // The delegate's boolean tells the view whether the key was handled; true stops further
        // handling of that event.
        return this.delegate.onKeyDown(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyUp(final View view, final Editable text, final int keyCode, final KeyEvent event) {
        return this.delegate.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyOther(final View view, final Editable text, final KeyEvent event) {
        return this.delegate.onKeyOther(view, text, event);
    }

    @Override
    public void clearMetaKeyState(final View view, final Editable content, final int states) {
        this.delegate.clearMetaKeyState(view, content, states);
    }
}
