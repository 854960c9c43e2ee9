/*
 * Tracks connectivity: each connectivity-change broadcast makes onReceive ask getNetWorkState for
 * the active network, and the result is stored in the static netWorkState for other code to read.
 */
package com.talromex.cstoreedu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * desc:网络变化广播接收者（android.net.conn.CONNECTIVITY_CHANGE）
 * <p>
 * Keeps the current network kind in netWorkState, which screens read before a large transfer:
 * NETWORK_NONE (0), NETWORK_WIFI (1) or NETWORK_MOBILE (2, any connected network that is not
 * WiFi).
 */
public class MyReceiver extends BroadcastReceiver {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /** 当前网络状态，收到第一次广播前为NETWORK_NONE */
    public static int netWorkState = NETWORK_NONE;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver leaves the stored state unchanged.
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            netWorkState = getNetWorkState(context);
        }
    }

    private static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service is treated as no network.
        if (manager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // An active network that is not yet connected counts as none, so only a usable link is
        // reported.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        return NETWORK_MOBILE;
    }
}
