/*
 * Supplies two strings: a built method name and a prefixed one.
 */
package unnamed;

public interface NameSource {
    String buildMethodName();

    String withPrefix();
}
