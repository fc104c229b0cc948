/*
 * Prints a tunnel configuration read from the JSON file named by the first argument. It prints the
 * interface's addresses, DNS servers, search domains, MTU and public key, then each peer's public
 * key, endpoint, allowed IPs and port, one labelled line each. Addresses print as address/prefix,
 * keys as Base64, and an empty MTU, endpoint or port prints as "unset".
 */
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Collection;
import java.util.stream.Collectors;

import org.json.JSONObject;

import unnamed.AllowedIp;
import unnamed.ComponentWrapper;
import unnamed.TunnelConfig;
import unnamed.TunnelInterface;
import unnamed.TunnelPeer;
import unnamed.WgKey;

/**
 * Reads a tunnel JSON file, parses it with ComponentWrapper.parseConfig and prints what it holds.
 */
public final class TunnelExample {
    public static void main(final String[] args) throws Exception {
        final TunnelConfig config = ComponentWrapper.parseConfig(new JSONObject(Files.readString(Path.of(args[0]))));
        final TunnelInterface iface = config.tunnelInterface;
        System.out.println("addresses:       " + ips(iface.addresses));
        System.out.println("dns servers:     " + iface.dnsServers.stream()
                .map(InetAddress::getHostAddress).collect(Collectors.joining(", ")));
        System.out.println("search domains:  " + String.join(", ", iface.dnsSearchDomains));
        System.out.println("mtu:             " + iface.mtu.map(String::valueOf).orElse("unset"));
        System.out.println("public key:      " + base64((WgKey) iface.keyPair.extra));
        for (final TunnelPeer peer : config.peers) {
            System.out.println("peer public key: " + base64(peer.publicKey));
            System.out.println("endpoint:        " + peer.endpoint.map(e -> e.host + ":" + e.port).orElse("unset"));
            System.out.println("allowed ips:     " + ips(peer.allowedIps));
            System.out.println("port:            " + peer.port.map(String::valueOf).orElse("unset"));
        }
    }

    private static String ips(final Collection<AllowedIp> ips) {
        return ips.stream().map(ip -> ip.address.getHostAddress() + "/" + ip.prefixLength)
                .collect(Collectors.joining(", "));
    }

    /**
     * Standard Base64 with padding, so every 3 key bytes become 4 characters.
     */
    private static String base64(final WgKey key) {
        return Base64.getEncoder().encodeToString(key.bytes);
    }
}
