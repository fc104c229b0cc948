package unnamed;

import android.widget.EditText;

/**
 * The helper an EditText owns. owner is the watcher side of the same EditText.
 */
public final class EditTextDelegate {
    public final ComponentWrapper owner;

    public EditTextDelegate(final EditText editText) {
        this.owner = new ComponentWrapper(editText, 9);
    }
}
