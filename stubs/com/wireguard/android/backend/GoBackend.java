/*
 * Stand-in for the tunnel backend. The real GoBackend drives the device's VPN tunnel through a
 * native library built for Android devices, and its package (com.wireguard.android:tunnel) is not
 * served by the registry here. This one only keeps the context it is given.
 */
package com.wireguard.android.backend;

import android.content.Context;

public final class GoBackend {
    public final Context context;

    public GoBackend(final Context context) {
        this.context = context;
    }
}
