/*
 * Supplies an Adapter for a given reflective Type on request.
 */
package unnamed;

import java.lang.reflect.Type;

public interface Delegating {
    Adapter adaptType(Type type);
}
