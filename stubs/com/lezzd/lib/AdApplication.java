// Stand-in for the ad SDK's base application class (com.lezzd.lib.AdApplication).
package com.lezzd.lib;

import android.app.Application;

import unnamed.AdItem;

public class AdApplication extends Application {
    public SdkContext sdkContext;

    /** The loaded image ad for the package, or null. */
    public AdItem getAdItem(String pname) {
        for (AdItem item : sdkContext.adItems) {
            if (item.pname.equals(pname)) {
                return item;
            }
        }
        return null;
    }
}
