package unnamed;

import android.view.Menu;

/** The action mode's menu. */
public interface ActionMenu extends Menu {
}
