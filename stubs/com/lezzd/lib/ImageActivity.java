// Stand-in for the ad SDK's image ad activity (com.lezzd.lib.ImageActivity): shows a pushed image ad through SplashAdView.
package com.lezzd.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.SplashAdView;

public class ImageActivity extends Activity {
    public String imagePath;
    public int[] linkBounds;
    public int[] closeBounds;
    public String linkTarget;
    /** Milliseconds the ad stays; -1 never closes by itself. */
    public int displayTime;
    public String apkName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("name");
        linkBounds = bounds(intent.getStringArrayExtra("ok"));
        closeBounds = bounds(intent.getStringArrayExtra("close"));
        linkTarget = intent.getStringExtra("action");
        int seconds = intent.getIntExtra("duration", -1);
        displayTime = seconds < 0 ? -1 : seconds * 1000;
        apkName = intent.getStringExtra("pname");
        SplashAdView view = new SplashAdView(this, this);
        setContentView(view);
        view.scheduleFinish();
    }

    /** Left, top, right and bottom from the pushed values; a missing one is 0. */
    private static int[] bounds(String[] values) {
        int[] bounds = new int[4];
        for (int i = 0; values != null && i < values.length && i < 4; i++) {
            bounds[i] = Integer.parseInt(values[i].trim());
        }
        return bounds;
    }
}
