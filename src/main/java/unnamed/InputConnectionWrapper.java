package unnamed;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * The input connection of an EditText, handing each call on to the target.
 */
public final class InputConnectionWrapper extends android.view.inputmethod.InputConnectionWrapper {
    public final EditText editText;

    public InputConnectionWrapper(final EditorInfo outAttrs, final InputConnection target, final EditText editText) {
        super(target, false);
        this.editText = editText;
    }
}
