/*
 * Base for wrappers that hold an object and take float values by parameter number.
 */
package unnamed;

public abstract class BaseWrapper {
    public final Object wrapped;

    public BaseWrapper(final Object wrapped) {
        this.wrapped = wrapped;
    }

    public abstract void setFloatValue(int param, float value);
}
