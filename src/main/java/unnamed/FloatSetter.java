/*
 * Sets a float by parameter number; apply forwards one call to a given setter.
 */
package unnamed;

public interface FloatSetter {
    void setFloat(int param, float value);

    static void apply(final FloatSetter setter, final int param, final float value) {
        setter.setFloat(param, value);
    }
}
