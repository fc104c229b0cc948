/*
 * Switches, on given options, whether the launched activity may learn the launching app's
 * identity.
 */
package unnamed;

import android.app.ActivityOptions;

public final class ActivityOptionsHelper {
    /** API 34 and later. */
    public static void setShareIdentity(final ActivityOptions options, final boolean enabled) {
        options.setShareIdentityEnabled(enabled);
    }
}
