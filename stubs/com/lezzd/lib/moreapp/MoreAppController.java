// Stand-in for the ad SDK's more-apps list controller (com.lezzd.lib.moreapp.MoreAppController): it holds the listener told when its list loads or fails.
package com.lezzd.lib.moreapp;

public class MoreAppController {
    public interface Listener {
        void onLoadComplete();

        void onLoadFailed();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static Listener getListener(MoreAppController owner) {
        return owner.listener;
    }
}
