/*
 * Returns the value unchanged, or throws NullPointerException with the message when it is null.
 */
package unnamed;

public final class Checks {
    public static <T> T checkNotNull(final String message, final T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
