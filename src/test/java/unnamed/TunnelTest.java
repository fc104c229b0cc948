/*
 * Checks key derivation and JSON config parsing for the tunnel classes. The first test derives
 * public keys from private keys and compares them with the X25519 vectors of RFC 7748. The second
 * parses a sample JSON config into a TunnelInterface and a single TunnelPeer. The third changes
 * one field of that config at a time and expects parseConfig to throw ConfigParseException for
 * each change.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class TunnelTest {
    private static byte[] hex(final String text) {
        // Prefixing 01 keeps leading zero bytes that BigInteger would drop and keeps the value
        // positive, and copyOfRange then strips that prefix byte: "00ff" becomes "0100ff", giving
        // bytes 01 00 ff and the result 00 ff.
        final byte[] bytes = new BigInteger("01" + text, 16).toByteArray();
        return Arrays.copyOfRange(bytes, 1, bytes.length);
    }

    @Test
    public void derivesPublicKeysOfRfc7748() {
        final String[][] vectors = {
                {"77076d0a7318a57d3c16c17251b26645df4c2f87ebc0992ab177fba51db92c2a",
                        "8520f0098930a754748b7ddcb43ef75a0dbf3a0d26381af4eba4a98eaa9b4e6a"},
                {"5dab087e624a8a4b79e17f8b83800ee66f3bb1292618b6fd1c2f8b27ff88e0eb",
                        "de9edb7d7b7dc1b4d35b61c2ece435373f8343c85b78674dadfc7e146f882b4f"}};
        for (final String[] vector : vectors) {
            final WgKey privateKey = new WgKey(hex(vector[0]));
            // A wrapper built from a private key keeps it as target and holds the derived public
            // key as extra; the last assert checks that derivation left the private key's bytes as
            // they were.
            final ComponentWrapper pair = new ComponentWrapper(privateKey);
            assertSame(privateKey, pair.target);
            assertArrayEquals(hex(vector[1]), ((WgKey) pair.extra).bytes);
            assertArrayEquals(hex(vector[0]), privateKey.bytes);
        }
    }

    private static JSONObject config() throws Exception {
        // org.json accepts this lenient form with unquoted keys and single quotes; the asserts
        // below expect the keys to match the first test's vectors.
        return new JSONObject("{privateKey: 'dwfdEzIKpN08UxAdMmUyMz8GB5lxoQdroFr5aF10XLh=',"
                + " address: '10.0.0.2/32 , fd00::2', dns: ['10.0.0.1', 'corp.example.org'], mtu: 0,"
                + " peerPublicKey: '3p7bfXt9wbTTW2HC7OQ1Nz+DQ8hbeGdNrfx+FG+IK08=',"
                + " endpoint: '[fd00::1]:51820', allowedIps: ['0.0.0.0/0', '10.1.0.0/16']}");
    }

    private static List<String> ips(final Set<AllowedIp> ips) {
        return ips.stream().map(ip -> ip.address.getHostAddress() + "/" + ip.prefixLength).collect(Collectors.toList());
    }

    @Test
    public void parsesConfigIntoInterfaceAndPeer() throws Exception {
        final TunnelConfig config = ComponentWrapper.parseConfig(config());
        final TunnelInterface iface = config.tunnelInterface;
        // The space around the comma is ignored, a bare IPv6 address gets prefix 128, and
        // getHostAddress prints IPv6 in uncompressed form.
        assertEquals(List.of("10.0.0.2/32", "fd00:0:0:0:0:0:0:2/128"), ips(iface.addresses));
        // The dns list is split: an entry that parses as an IP address becomes a server, and the
        // hostname becomes a search domain.
        assertEquals("10.0.0.1", iface.dnsServers.iterator().next().getHostAddress());
        assertEquals(1, iface.dnsServers.size());
        assertEquals(List.of("corp.example.org"), List.copyOf(iface.dnsSearchDomains));
        // An mtu of 0 is read as no MTU.
        assertEquals(Optional.empty(), iface.mtu);
        assertArrayEquals(hex("8520f0098930a754748b7ddcb43ef75a0dbf3a0d26381af4eba4a98eaa9b4e6a"),
                ((WgKey) iface.keyPair.extra).bytes);
        assertEquals(1, config.peers.size());
        final TunnelPeer peer = config.peers.get(0);
        assertArrayEquals(hex("de9edb7d7b7dc1b4d35b61c2ece435373f8343c85b78674dadfc7e146f882b4f"), peer.publicKey.bytes);
        // The endpoint host keeps its IPv6 brackets, and the port after them is parsed as a
        // number.
        assertEquals("[fd00::1]", peer.endpoint.get().host);
        assertEquals(51820, peer.endpoint.get().port);
        assertEquals(List.of("0.0.0.0/0", "10.1.0.0/16"), ips(peer.allowedIps));
    }

    @Test
    public void refusesBadConfigs() throws Exception {
        // Each case replaces one field of the good config, or removes it when the value is null,
        // as for dns. The cases cover bad Base64, a key of the wrong length, an IPv4 prefix over
        // 32, a hostname or a bad octet as address, a bad DNS entry, a negative MTU, an empty peer
        // key, an endpoint with no port or port 65536, a non-numeric prefix and an IPv6 prefix
        // over 128.
        final Object[][] cases = {{"privateKey", "not base64!"}, {"privateKey", "AAAA"}, {"address", "10.0.0.2/33"},
                {"address", "vpn.example.org"}, {"address", "10.0.0.256"}, {"dns", null},
                {"dns", new JSONArray("['bad host!']")}, {"mtu", -1}, {"peerPublicKey", ""},
                {"endpoint", "vpn.example.org"}, {"endpoint", "vpn.example.org:65536"},
                {"allowedIps", new JSONArray("['10.0.0.0/x']")}, {"allowedIps", new JSONArray("['fd00::/129']")}};
        for (final Object[] bad : cases) {
            final JSONObject json = config();
            // The field is removed first so that put sets the new value, and a null case leaves
            // the field missing.
            json.remove((String) bad[0]);
            if (bad[1] != null) {
                json.put((String) bad[0], bad[1]);
            }
            // The message names the failing case.
            assertThrows(bad[0] + "=" + bad[1], ConfigParseException.class, () -> ComponentWrapper.parseConfig(json));
        }
    }
}
