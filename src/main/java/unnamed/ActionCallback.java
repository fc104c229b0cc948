package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/**
 * What an action mode calls as it is created, prepared, clicked and destroyed.
 */
public interface ActionCallback {
    boolean onCreateActionMode(ActionModeHandle mode, ActionMenu menu);

    boolean onPrepareActionMode(ActionModeHandle mode, Menu menu);

    boolean onMenuItemClicked(ActionModeHandle mode, MenuItem item);

    void onDestroyActionMode(ActionModeHandle mode);
}
