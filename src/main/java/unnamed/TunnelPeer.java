/*
 * Holds one remote peer as final fields taken from a PeerBuilder: its public key, optional
 * endpoint and port, and the IP ranges allowed through it.
 */
package unnamed;

import java.util.Optional;
import java.util.Set;

public final class TunnelPeer {
    public final WgKey publicKey;
    public final Optional<Endpoint> endpoint;
    public final Optional<Integer> port;
    public final Set<AllowedIp> allowedIps;

    public TunnelPeer(final PeerBuilder builder) {
        this.publicKey = builder.publicKey;
        this.endpoint = builder.endpoint;
        this.port = builder.port;
        this.allowedIps = builder.allowedIps;
    }
}
