// Stand-in for the ad SDK com.lezzd.lib's SDK class: it keeps the state the project reads and writes and records what it is asked; it shows no ad.
package com.lezzd.lib;

import android.app.Activity;

public class SDK {
    public static int showGameAdCount;
    public static Activity gameAdActivity;
    public static int gamePauseCount;

    public static void showGameAd(Activity activity) {
        gameAdActivity = activity;
        showGameAdCount++;
    }

    public static void gamePause() {
        gamePauseCount++;
    }
}
