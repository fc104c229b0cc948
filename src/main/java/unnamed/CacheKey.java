/*
 * Map key pairing a type with a flag. Two keys are equal only when both the flag and the type
 * match, with the type compared by equals and null allowed; the hash covers the same two values.
 */
package unnamed;

import java.util.Objects;

public final class CacheKey {
    public final Object type;
    public final boolean typed;

    public CacheKey(final Object type, final boolean typed) {
        this.type = type;
        this.typed = typed;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof CacheKey && ((CacheKey) other).typed == this.typed
                && Objects.equals(((CacheKey) other).type, this.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.type, this.typed);
    }
}
