/*
 * Called with the new state whenever FontRequestRegistry.setResult runs while this is registered.
 */
package unnamed;

public interface FontCallback {
    void onStateChanged(int state);
}
