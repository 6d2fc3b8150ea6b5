// Stand-in for the ad SDK com.lezzd.lib's SDK class: it keeps the state the project reads and writes and records what it is asked; it shows no ad.
package com.lezzd.lib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.InterstitialAd;
import com.lezzd.lib.banner.BannerAdView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SdkMessageHandler;

public class SDK {
    public static int showGameAdCount;
    public static Activity gameAdActivity;
    public static int gamePauseCount;

    /** The SDK's message handler, made when the class is first used, on the main thread. */
    public static SdkMessageHandler handler = new SdkMessageHandler();
    public static Activity SDKActivity;
    /** The container the banners are attached to. */
    public static ViewGroup adView;
    public static BannerAdView banner_MV;
    public static BannerAdView bannericon_MV;
    public static BannerAdView banner_PUASE;
    public static BannerAdView bannericon_PUASE;
    public static InterstitialAd gameAd_AM;
    public static String gameAdAction;
    public static boolean hasCacheAP;
    public static boolean hasCacheAF;
    public static boolean hasSureAP;
    public static boolean isOpened;
    public static boolean isAirpushThread;
    public static int defualtGameAd;
    public static int defalutBanner;

    /** The names of the SDK calls made, in order, and the activity last given to one. */
    public static final List<String> calls = new ArrayList<>();
    public static Activity lastActivity;

    private static void record(String call, Activity activity) {
        calls.add(call);
        lastActivity = activity;
    }

    public static void showGameAd(Activity activity) {
        gameAdActivity = activity;
        showGameAdCount++;
    }

    public static void gamePause() {
        gamePauseCount++;
    }

    public static void initServerParams(Activity activity) {
        record("initServerParams", activity);
    }

    public static void onlyShowSelf() {
        calls.add("onlyShowSelf");
    }

    public static void gamePauseView(Activity activity) {
        record("gamePauseView", activity);
    }

    public static void gameAgainView() {
        calls.add("gameAgainView");
    }

    public static void cacheGameAd(Activity activity) {
        record("cacheGameAd", activity);
    }

    public static void defualtGameAd(Activity activity) {
        record("defualtGameAd", activity);
        defualtGameAd = 1;
    }

    public static void defalutBanner() {
        calls.add("defalutBanner");
        defalutBanner = 1;
    }

    public static void adViewBanner(Activity activity) {
        record("adViewBanner", activity);
    }

    public static void bannerView_AP(Activity activity) {
        record("bannerView_AP", activity);
    }

    /** Builds the main banner view. */
    public static void bannerView_MV(Activity activity) {
        record("bannerView_MV", activity);
        banner_MV = new BannerAdView(activity);
    }

    public static void showBanner() {
        calls.add("showBanner");
        adView.setVisibility(View.VISIBLE);
    }

    /** Hides every banner in adView but the one attached last. */
    public static void hideOtherBanner() {
        calls.add("hideOtherBanner");
        for (int i = 0; i < adView.getChildCount() - 1; i++) {
            adView.getChildAt(i).setVisibility(View.GONE);
        }
    }

    public static void startMoreActivity(Activity activity) {
        record("startMoreActivity", activity);
    }
}
