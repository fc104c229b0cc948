/*
 * Empty marker type, passed as context to AdapterFactory.createAdapter.
 */
package unnamed;

public interface AdapterContext {
}
