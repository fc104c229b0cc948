/*
 * Holds an address with a prefix length and parses either "address" or "address/length". The
 * address is resolved through HostResolver, and only lengths from 0 to 32 for IPv4 or 0 to 128 for
 * IPv6 are accepted.
 */
package unnamed;

import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * An address with a prefix length, such as 10.0.0.2/32.
 */
public final class AllowedIp {
    public final InetAddress address;
    public final int prefixLength;

    public AllowedIp(final InetAddress address, final int prefixLength) {
        this.address = address;
        this.prefixLength = prefixLength;
    }

    /** Without a "/", the prefix covers the whole address. */
    public static AllowedIp parse(final String text) throws AddressParseException {
        final int slash = text.indexOf('/');
        // A bad address throws from resolve naming InetAddress; only a bad length throws naming
        // AllowedIp.
        final InetAddress address = HostResolver.resolve(slash < 0 ? text : text.substring(0, slash));
        final int fullLength = address instanceof Inet4Address ? 32 : 128;
        try {
            final int prefixLength = slash < 0 ? fullLength : Integer.parseInt(text.substring(slash + 1));
            if (prefixLength >= 0 && prefixLength <= fullLength) {
                return new AllowedIp(address, prefixLength);
            }
        } catch (final NumberFormatException e) {
            // not a number: refused below
        }
        throw new AddressParseException(AllowedIp.class);
    }
}
