/*
 * Checks under Robolectric that a ComponentWrapper around an ActionCallback forwards each
 * action-mode call to it and, on destroy, ends the mode for its DelegateHost. The test fills the
 * host with a window, content view, mode view, pending popup and a delayed show runnable. It then
 * drives create, prepare, click and destroy in that order and advances the main looper. Finally it
 * checks the callback order and that the host's mode, view and fade state were torn down.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionModeTest {
    @Test
    public void wrapsCallbackAndEndsTheModeForItsHost() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout content = new FrameLayout(activity);
        final View modeView = new View(activity);
        content.addView(modeView);
        activity.setContentView(content);

        final List<String> calls = new ArrayList<>();
        final ActionModeHandle mode = new ActionModeHandle();
        final DelegateHost host = new DelegateHost();
        host.window = activity.getWindow();
        host.decorContent = content;
        host.actionModeView = modeView;
        host.actionMode = mode;
        // Records whether the host's finish callback receives the very mode object passed to the
        // wrapper.
        host.callback = finished -> calls.add(finished == mode ? "finished" : "finished other");
        host.pendingShow = new PopupWindow(activity);
        host.showRunnable = () -> calls.add("shown");
        // Posted with a 100 ms delay; the two-second idle below would run it, so the lack of
        // "shown" in the expected calls shows that destroy removed it.
        host.window.getDecorView().postDelayed(host.showRunnable, 100);

        final ComponentWrapper wrapper = new ComponentWrapper(host, new ActionCallback() {
            @Override
            public boolean onCreateActionMode(final ActionModeHandle given, final ActionMenu menu) {
                return calls.add("create");
            }

            @Override
            public boolean onPrepareActionMode(final ActionModeHandle given, final Menu menu) {
                calls.add("prepare");
                // Returning false checks that the wrapper passes the callback's own result through
                // instead of a fixed true.
                return false;
            }

            @Override
            public boolean onMenuItemClicked(final ActionModeHandle given, final MenuItem item) {
                return calls.add("click");
            }

            @Override
            public void onDestroyActionMode(final ActionModeHandle given) {
                calls.add("destroy");
            }
        });
        assertTrue(wrapper.onCreateActionMode(mode, null));
        assertFalse(wrapper.onPrepareActionMode(mode, null));
        assertTrue(wrapper.onMenuItemClicked(mode, null));
        wrapper.onDestroyActionMode(mode);
        // Runs all main-looper work due within two seconds, letting any posted runnable or fade
        // finish before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of("create", "prepare", "click", "destroy", "finished"), calls);
        // Ending the mode clears the host's reference to it.
        assertNull(host.actionMode);
        // After the fade the mode view is hidden with its alpha back at 1, and the host keeps no
        // fade animation.
        assertEquals(View.GONE, modeView.getVisibility());
        assertEquals(1f, modeView.getAlpha(), 0);
        assertNull(host.fadeAnimation);
    }
}
