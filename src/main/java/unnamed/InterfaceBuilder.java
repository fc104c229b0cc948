/*
 * Mutable fields gathered for one tunnel interface. The sets keep insertion order and drop
 * duplicates, and an empty Optional marks an MTU that was never set.
 */
package unnamed;

import java.net.InetAddress;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

public final class InterfaceBuilder {
    public ComponentWrapper keyPair;
    public final Set<AllowedIp> addresses = new LinkedHashSet<>();
    public final Set<InetAddress> dnsServers = new LinkedHashSet<>();
    public final Set<String> dnsSearchDomains = new LinkedHashSet<>();
    public final Set<String> includedItems = new LinkedHashSet<>();
    public final Set<String> excludedItems = new LinkedHashSet<>();
    public Optional<Integer> mtu = Optional.empty();
}
