/*
 * Creates plain ActivityOptions carrying no animation or other settings.
 */
package unnamed;

import android.app.ActivityOptions;

public final class ActivityOptionsFactory {
    public static ActivityOptions create() {
        return ActivityOptions.makeBasic();
    }
}
