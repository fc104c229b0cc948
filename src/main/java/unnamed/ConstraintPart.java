package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * A constraint's layout, transform, motion or property set: the attributes of its tag.
 */
public final class ConstraintPart {
    public final Map<String, String> attributes = new HashMap<>();
    /** Set on a Barrier's layout. */
    public int barrierDirection;
    /** Set on a Guideline's layout. */
    public boolean guideline;

    public void load(final Context context, final AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            this.attributes.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
        }
    }
}
