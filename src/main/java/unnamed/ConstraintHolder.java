package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One view's constraint: its parts, and its custom attributes by name.
 */
public final class ConstraintHolder {
    public int id;
    public final ConstraintPart layout = new ConstraintPart();
    public final ConstraintPart transform = new ConstraintPart();
    public final ConstraintPart motion = new ConstraintPart();
    public final ConstraintPart propertySet = new ConstraintPart();
    public final Map<String, String> customAttributes = new HashMap<>();
}
