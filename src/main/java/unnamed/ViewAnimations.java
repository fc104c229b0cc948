/*
 * Hands a view's ViewPropertyAnimator to a new ViewAnimator wrapper.
 */
package unnamed;

import android.view.View;

public final class ViewAnimations {
    public static ViewAnimator animate(final View view) {
        return new ViewAnimator(view.animate());
    }
}
