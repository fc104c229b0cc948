package unnamed;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A peer's "host:port". The host (a name, an IPv4 or a [IPv6] address) stays text: nothing is
 * looked up.
 */
public final class Endpoint {
    public final String host;
    public final int port;

    public Endpoint(final String host, final int port) {
        this.host = host;
        this.port = port;
    }

    public static Endpoint parse(final String text) throws AddressParseException {
        try {
            // URI splits host and port the way a URL's authority does, brackets included.
            final URI uri = new URI("udp://" + text);
            if (uri.getHost() != null && uri.getPort() >= 0 && uri.getPort() <= 65535) {
                return new Endpoint(uri.getHost(), uri.getPort());
            }
        } catch (final URISyntaxException e) {
            // not host:port: refused below
        }
        throw new AddressParseException(Endpoint.class);
    }
}
