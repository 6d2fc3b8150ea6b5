// Stand-in for the ad SDK's banner view (com.lezzd.lib.banner.BannerAdView): a plain view; a load reports the banner shown to its listener.
package com.lezzd.lib.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import unnamed.BannerCallback;

public class BannerAdView extends View {
    public BannerCallback listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdListener(BannerCallback listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity) {
        if (listener != null) {
            listener.onBannerShown();
        }
    }
}
