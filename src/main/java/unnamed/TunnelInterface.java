/*
 * Holds a tunnel's local side as final fields taken from an InterfaceBuilder: its key pair,
 * addresses, DNS servers, DNS search domains and an optional MTU.
 */
package unnamed;

import java.net.InetAddress;
import java.util.Optional;
import java.util.Set;

public final class TunnelInterface {
    public final ComponentWrapper keyPair;
    public final Set<AllowedIp> addresses;
    public final Set<InetAddress> dnsServers;
    public final Set<String> dnsSearchDomains;
    public final Optional<Integer> mtu;

    /**
     * Keeps the builder's own references rather than copies.
     */
    public TunnelInterface(final InterfaceBuilder builder) {
        this.keyPair = builder.keyPair;
        this.addresses = builder.addresses;
        this.dnsServers = builder.dnsServers;
        this.dnsSearchDomains = builder.dnsSearchDomains;
        this.mtu = builder.mtu;
    }
}
