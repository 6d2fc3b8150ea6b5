// Stand-in for the AppFlood SDK's endpoint settings (com.appflood.d.b): the registration URLs, set by the app.
package com.appflood.d;

public class b {
    /** Registration URL for server 64. */
    public static String A;
    /** Registration URL for the other servers. */
    public static String y;
    /** Unregistration URL. */
    public static String z;
}
