/*
 * Holds a raw key and, when decoding Base64 text, accepts only input that decodes to exactly 32
 * bytes.
 */
package unnamed;

import java.util.Base64;

/**
 * A 32-byte tunnel key.
 */
public final class WgKey {
    public final byte[] bytes;

    /**
     * No length check happens here; fromBase64 is where it is enforced.
     */
    public WgKey(final byte[] bytes) {
        this.bytes = bytes;
    }

    public static WgKey fromBase64(final String text) throws KeyDecodeException {
        final byte[] decoded;
        try {
            decoded = Base64.getDecoder().decode(text);
        } catch (final IllegalArgumentException e) {
            throw new KeyDecodeException();
        }
        // For example, a 4-character input decodes to 3 bytes and is refused.
        if (decoded.length != 32) {
            throw new KeyDecodeException();
        }
        return new WgKey(decoded);
    }
}
