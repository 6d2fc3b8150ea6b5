// Stand-in for the AdMob SDK (com.google.ads): a full-screen ad. There is no ad network here, so a
// load is answered with NO_FILL and the ad is never ready; show only counts.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
    public final Activity activity;
    public final String adUnitId;
    public AdListener listener;
    public int loadCount;
    public int showCount;

    public InterstitialAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loadCount++;
        if (listener != null) {
            listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
        }
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
        showCount++;
    }
}
