package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Puts the requested font on its EditText: at once when the request has ended, else when the
 * registry calls back.
 */
public final class FontRequestWatcher implements TextWatcher {
    public final EditText view;
    public boolean enabled = true;
    public final FontCallback callback;

    public FontRequestWatcher(final EditText view) {
        this.view = view;
        this.callback = state -> {
            if (this.enabled) {
                apply(this.view, state);
            }
        };
    }

    public static void apply(final EditText view, final int state) {
        if (state == FontRequestRegistry.LOADED) {
            view.setTypeface(FontRequestRegistry.getInstance().typeface);
        }
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        if (!this.enabled) {
            return;
        }
        final FontRequestRegistry registry = FontRequestRegistry.getInstance();
        final int state;
        // The state is read under the write lock, so no result can slip in before registering.
        registry.lock.writeLock().lock();
        try {
            state = registry.getState();
            if (state == FontRequestRegistry.LOADING && !registry.callbacks.contains(this.callback)) {
                registry.callbacks.add(this.callback);
            }
        } finally {
            registry.lock.writeLock().unlock();
        }
        apply(this.view, state);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
}
