/*
 * Holds the attribute array passed to obtainStyledAttributes. A TypedArray built from it is
 * indexed by position in this array, so reordering or inserting entries shifts every index that
 * readers use.
 */
package unnamed;

public final class Styleables {
    /** Ascending framework attributes; loadAttributes reads index 14, android:enabled. */
    public static final int[] ATTRS = {android.R.attr.theme, android.R.attr.label, android.R.attr.icon,
            android.R.attr.name, android.R.attr.manageSpaceActivity, android.R.attr.allowClearUserData,
            android.R.attr.permission, android.R.attr.readPermission, android.R.attr.writePermission,
            android.R.attr.protectionLevel, android.R.attr.permissionGroup, android.R.attr.sharedUserId,
            android.R.attr.hasCode, android.R.attr.persistent, android.R.attr.enabled};
}
