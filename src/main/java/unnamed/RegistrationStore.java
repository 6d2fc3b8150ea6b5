package unnamed;

import android.content.Context;

/**
 * Keeps, per AppFlood server, whether this device is registered there.
 */
final class RegistrationStore {

    static void setRegistered(Context context, boolean registered, int server) {
        context.getSharedPreferences("appflood", Context.MODE_PRIVATE).edit()
                .putBoolean("registered_" + server, registered).commit();
    }
}
