package unnamed;

import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

/**
 * The host whose action mode ends: its window, its views and the mode it shows.
 */
public class DelegateHost {
    public Window window;
    public View decorContent;
    public View actionModeView;
    public PopupWindow pendingShow;
    public Runnable showRunnable;
    public ViewAnimator fadeAnimation;
    public ActionModeHandle actionMode;
    public Callback callback;

    public interface Callback {
        void onSupportActionModeFinished(ActionModeHandle mode);
    }

    /** The options menu is rebuilt now that the mode is gone. */
    public void updateAfterActionMode() {
        this.window.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }
}
