/*
 * Registers and unregisters a registration id with a remote server over blocking HTTP calls.
 * registerWithRetry tries postRequest up to five times, with a jittered, doubling delay between
 * failures, and records success in RegistrationStore for the given server. unregister tries once
 * and clears that flag only on success. postRequest reports a non-200 status as an IOException,
 * which is the signal the retry loop acts on.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Random;

/**
 * Utility class used to register and unregister devices with the AppFlood
 * server.
 * <p>
 * The methods in this class are blocking and should be called from a worker
 * thread.
 */
public final class AppFloodRegistrar {

    /**
     * Maximum number of attempts for calls to the AppFlood server.
     */
    private static final int MAX_ATTEMPTS = 5;

    /**
     * Default delay between calls to the AppFlood server when using an
     * exponential back-off.
     */
    private static final int BACKOFF_MILLI_SECONDS = 2000;

    private static final Random random = new Random();

    /**
     * Chooses the request URL. For registration it is constant A when server is 64 and y for any
     * other value. For unregistration it is constant z, whatever the server.
     */
    private static String endpointUrl(boolean register, int server) {
        String url;
        if (server == 64) {
            url = com.appflood.d.b.A;
        } else {
            url = com.appflood.d.b.y;
        }

        if (register) {
            return url;
        } else {
            return com.appflood.d.b.z;
        }
    }

    static boolean registerWithRetry(Context context, String registrationId, int server) {
        // A null or empty id fails at once, with no network call and no store update.
        if (registrationId == null || registrationId.length() == 0) {
            return false;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("registration_id", registrationId);

        // Jitter of 0 to 999 ms on top of 2000 gives a first delay between 2000 and 2999 ms.
        // Starting at 2500, the four waits between five attempts are 2500, 5000, 10000 and 20000
        // ms.
        long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);

        for (int i = 1; i <= MAX_ATTEMPTS; i++) {
            try {
                postRequest(endpointUrl(true, server), params);

                // success
                RegistrationStore.setRegistered(context, true, server);
                return true;
            } catch (IOException e) {
                Log.e("AppFlood", "Failed to register on attempt " + i, e);
                // There is no sleep after the fifth failure; the loop exits and the method returns
                // false.
                if (i == MAX_ATTEMPTS) {
                    break;
                }

                try {
                    Log.d("AppFlood", "Sleeping for " + backoff + " ms before retry");
                    Thread.sleep(backoff);
                } catch (InterruptedException e1) {
                    Log.d("AppFlood", "Thread interrupted: abort remaining retries!");
                    // Restores the interrupt flag that Thread.sleep cleared, so callers can still
                    // see the interruption.
                    Thread.currentThread().interrupt();
                    return false;
                }

                // increase backoff exponentially
                backoff *= 2;
            }
        }
        return false;
    }

    /**
     * Unregister this account/device pair within the server.
     */
    public static void unregister(Context context, String registrationId, int server) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("registration_id", registrationId);

        try {
            // The server argument only affects the stored flag below, because unregistration
            // always uses the same URL.
            postRequest(endpointUrl(false, 0), params);

            // success
            RegistrationStore.setRegistered(context, false, server);
        } catch (IOException e) {
        }
    }

    private static void postRequest(String url, HashMap<String, String> params)
            throws IOException {
        // The endpoint comes from com.appflood.e.j.b, given the base URL and the parameter map;
        // nothing is written to the request body below.
        URL endpoint = com.appflood.e.j.b(url, params);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) endpoint.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");

            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");

            // post the request

            int status = conn.getResponseCode();

            // handle the response
            if (status != 200) {
                // Thrown so that registerWithRetry counts a reply such as 500 as a failed attempt
                // and retries it.
                throw new IOException("Post failed with error code " + status);
            }
        } finally {
            if (conn != null) {
                // Runs on every path, including the thrown non-200 case, so the connection is
                // always released.
                conn.disconnect();
            }
        }
    }

}
