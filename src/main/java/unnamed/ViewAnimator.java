/*
 * Forwards alpha, listener and cancel calls to the ViewPropertyAnimator it holds.
 */
package unnamed;

import android.animation.Animator;
import android.view.ViewPropertyAnimator;

/**
 * A view's fade.
 */
public final class ViewAnimator {
    public final ViewPropertyAnimator animator;

    public ViewAnimator(final ViewPropertyAnimator animator) {
        this.animator = animator;
    }

    /** Starts the fade to the given alpha. */
    public void setAlpha(final float alpha) {
        // ViewPropertyAnimator starts queued changes by itself on the next frame, so no start call
        // follows.
        this.animator.alpha(alpha);
    }

    public void setListener(final Animator.AnimatorListener listener) {
        // A new listener replaces the earlier one; null clears it.
        this.animator.setListener(listener);
    }

    public void cancel() {
        // Stops the running fade wherever it has reached.
        this.animator.cancel();
    }
}
