package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * One constraint set: its constraints by view id.
 */
public final class ConstraintSetBuilder {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public final Map<Integer, ConstraintHolder> constraints = new HashMap<>();

    /** A constraint for the view that the tag's android:id names. */
    public static ConstraintHolder createConstraint(final Context context, final AttributeSet attrs) {
        final ConstraintHolder constraint = new ConstraintHolder();
        constraint.id = attrs.getAttributeResourceValue(ANDROID_NS, "id", -1);
        return constraint;
    }
}
