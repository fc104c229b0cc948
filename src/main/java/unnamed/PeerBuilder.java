/*
 * Mutable fields for one tunnel peer. Empty Optionals mark an unset endpoint or port, and the
 * allowed IPs keep insertion order.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

public final class PeerBuilder {
    public WgKey publicKey;
    public Optional<Endpoint> endpoint = Optional.empty();
    public Optional<Integer> port = Optional.empty();
    public Set<AllowedIp> allowedIps = new LinkedHashSet<>();
}
