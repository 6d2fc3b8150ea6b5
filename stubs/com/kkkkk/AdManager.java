// Stand-in for the ad manager SDK com.kkkkk: it records that the app set it up and started it; no network.
package com.kkkkk;

import android.app.Application;
import android.content.Context;

public class AdManager {
    public static Application application;
    public static Context context;
    public static String appId;

    public static void init(Application app) {
        application = app;
    }

    public static void start(Context ctx, String id) {
        context = ctx;
        appId = id;
    }
}
