// Stand-in for the ad SDK's base application class (com.lezzd.lib.AdApplication).
package com.lezzd.lib;

import android.app.Application;

public class AdApplication extends Application {
}
