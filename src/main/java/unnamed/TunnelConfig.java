package unnamed;

import java.util.List;

public final class TunnelConfig {
    public final TunnelInterface tunnelInterface;
    public final List<TunnelPeer> peers;

    /** The holder keeps the interface in extra and the peer list in target. */
    @SuppressWarnings("unchecked")
    public TunnelConfig(final ComponentWrapper holder) {
        this.tunnelInterface = (TunnelInterface) holder.extra;
        this.peers = (List<TunnelPeer>) holder.target;
    }
}
