// Stand-in for the Chartboost SDK (com.chartboost.sdk.Chartboost): the shared instance; it counts the interstitial cache requests (no network).
package com.chartboost.sdk;

public class Chartboost {
    private static final Chartboost shared = new Chartboost();

    public int cacheInterstitialCount;

    public static Chartboost sharedChartboost() {
        return shared;
    }

    public void cacheInterstitial() {
        cacheInterstitialCount++;
    }
}
