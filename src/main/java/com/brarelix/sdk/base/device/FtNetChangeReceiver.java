/*
 * Refreshes NetworkInfoHelper's cached network state on every broadcast it receives, without
 * looking at the intent.
 */
package com.brarelix.sdk.base.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FtNetChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfoHelper.updateNetworkInfo(context);
    }
}
