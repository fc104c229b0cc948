/*
 * Checked exception whose only content is the cause it wraps.
 */
package unnamed;

public final class ConfigParseException extends Exception {
    public ConfigParseException(final Throwable cause) {
        super(cause);
    }
}
