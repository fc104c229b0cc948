package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns numeric IPv4 and IPv6 addresses into InetAddress. A name is never looked up.
 */
public final class HostResolver {
    public static final Pattern HOSTNAME_PATTERN = Pattern.compile(
            "[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*");
    private static final Pattern IPV4 = Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})");
    // InetAddress parses text that starts with a hex digit or a colon and holds a colon as an IPv6
    // literal, without a lookup.
    private static final Pattern IPV6 = Pattern.compile("(?=.*:)[0-9A-Fa-f:][0-9A-Fa-f:.]*");

    public static InetAddress resolve(final String text) throws AddressParseException {
        try {
            final Matcher ipv4 = IPV4.matcher(text);
            if (ipv4.matches()) {
                final byte[] octets = new byte[4];
                for (int i = 0; i < 4; i++) {
                    final int octet = Integer.parseInt(ipv4.group(i + 1));
                    if (octet > 255) {
                        throw new AddressParseException(InetAddress.class);
                    }
                    octets[i] = (byte) octet;
                }
                return InetAddress.getByAddress(octets);
            }
            if (IPV6.matcher(text).matches()) {
                return InetAddress.getByName(text);
            }
        } catch (final UnknownHostException e) {
            // not a valid literal: refused below
        }
        throw new AddressParseException(InetAddress.class);
    }
}
