/*
 * Asks a view to have the window insets dispatched to it again.
 */
package unnamed;

import android.view.View;

public final class InsetsHelper {
    public static void requestApplyInsets(final View view) {
        view.requestApplyInsets();
    }
}
