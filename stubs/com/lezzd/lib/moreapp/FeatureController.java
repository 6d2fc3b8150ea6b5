// Stand-in for the ad SDK's featured-apps list controller (com.lezzd.lib.moreapp.FeatureController): it holds the listener told when its list loads or fails.
package com.lezzd.lib.moreapp;

public class FeatureController {
    public interface Listener {
        void onLoadComplete();

        void onLoadFailed();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static Listener getListener(FeatureController owner) {
        return owner.listener;
    }
}
