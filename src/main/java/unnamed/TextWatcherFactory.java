package unnamed;

import android.text.Editable;

/**
 * The one Editable factory that every watched EditText shares.
 */
public final class TextWatcherFactory extends Editable.Factory {
    static final Object LOCK = new Object();
    static volatile TextWatcherFactory instance;
    static Class<?> watcherClass;
}
