package net.solmerex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Battery, power and screen broadcasts, registered by ChargingManager.init.
 */
public class AppEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast is passed on unfiltered; ChargingManager gets the whole intent.
        ChargingManager.getInstance().handleIntent(intent);
    }
}
