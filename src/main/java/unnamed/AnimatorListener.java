package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Kind 2 ends the fade of the owner's action-mode view: the view is hidden and its alpha reset.
 */
public final class AnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final ComponentWrapper owner;

    public AnimatorListener(final int kind, final ComponentWrapper owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        if (this.kind == 2) {
            final DelegateHost host = (DelegateHost) this.owner.extra;
            host.actionModeView.setVisibility(View.GONE);
            host.actionModeView.setAlpha(1f);
            host.fadeAnimation = null;
        }
    }
}
