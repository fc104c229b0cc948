package unnamed;

/** The action mode handed to the callbacks. */
public class ActionModeHandle {
}
