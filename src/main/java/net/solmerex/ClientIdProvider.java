/*
 * Gives each install one lasting client id: a random UUID saved in the private "client"
 * preferences on the first call and read back on every later call.
 */
package net.solmerex;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class ClientIdProvider {

    /**
     * A random id made on first use and kept.
     */
    public static String getClientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("client", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }
}
