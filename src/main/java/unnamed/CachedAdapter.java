/*
 * Empty marker interface; implementations gain no methods from it.
 */
package unnamed;

public interface CachedAdapter {
}
