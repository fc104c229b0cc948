/*
 * Checked exception carrying no message, cause or fields of its own.
 */
package unnamed;

public final class KeyDecodeException extends Exception {
}
