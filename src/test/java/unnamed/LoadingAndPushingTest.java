/*
 * Robolectric tests for loading the SDK's remote config, the push notifications built from it, and
 * the full-screen image ad. A LocalServer serves the JSON and files. ConfigLoader and
 * AppInfoLoader fill Constant and the SdkContext lists, PushNotifier turns an AdConfig into a
 * notification, and ImageActivity shows an ad whose link or close area is hit with a synthetic
 * tap. Constant's push fields are static and persist between tests, so they are reset before each
 * test. The default locale is restored after each test because some tests switch to China.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kxxxl.tjmc.R;
import com.lezzd.lib.Constant;
import com.lezzd.lib.GameApplication;
import com.lezzd.lib.ImageActivity;
import com.lezzd.lib.SdkContext;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingAndPushingTest {
    /**
     * Each test instance gets its own server on a free port, stopped in stop.
     */
    private final LocalServer server = new LocalServer();
    private final GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
    /**
     * The SdkContext whose lists the loaders fill and the tests inspect.
     */
    private final SdkContext sdk = app.sdkContext;
    private final Locale locale = Locale.getDefault();

    /**
     * The constructor must declare throws Exception because the server field's initializer can
     * throw IOException.
     */
    public LoadingAndPushingTest() throws Exception {
    }

    @Before
    public void reset() {
        // Values a test leaves in these static fields would carry into the next one; the other
        // push tests expect notifications with an unset expiry and a zero interval.
        Constant.push_expire_date = null;
        Constant.push_interval = 0;
    }

    @After
    public void stop() {
        // Restores the locale some tests switch to China, then stops the server.
        Locale.setDefault(locale);
        server.close();
    }

    @Test
    public void configFillsConstantListsAndMoreApps() throws Exception {
        // The push, splash and more-apps URLs point at this server through $S, which put expands
        // before serving.
        String config = "{\"ad_params\":{\"ad_delay\":60},"
                + "\"push_params\":{\"interval\":30,\"expire\":\"991231\",\"items\":[{\"url\":\"$S/push.json\"}]},"
                + "\"splash_params\":{\"items\":[{\"url\":\"$S/splash.json\"}]},"
                + "\"url\":\"$S/more.json\",\"launcher\":{\"switch\":\"1\",\"action\":\"action://x\"}}";
        server.put("/config.json", config);
        server.put("/push.json", "{\"apkpackage\":\"com.a\",\"title\":\"A\",\"apkurl\":\"$D/a.apk\",\"message\":\"Play A\","
                + "\"urls\":[\"market://details?id=com.a\"],\"filters\":[\"com.x\"],\"advertid\":7,\"autodownload\":\"1\","
                + "\"statusicon\":2,\"iconurl\":\"$D/icons/a.png\"}");
        server.put("/splash.json", "{\"img\":\"$D/ad.png\",\"action\":\"http://b.example\",\"pname\":\"com.b\",\"duration\":3}");
        server.put("/icons/a.png", "icon");
        server.put("/ad.png", "image");
        // No /more.json is put on the server; the com.c entry is expected to come from this copy
        // in the app's files dir.
        Files.writeString(new File(app.getFilesDir(), "more.json").toPath(),
                "{\"games\":[{\"pname\":\"com.c\",\"action\":\"market://details?id=com.c\",\"icon\":\"c.png\"}]}");
        // op_ctrl is stored as launch=off beforehand, and the test then expects laucher_switch
        // false although the config's launcher switch is 1.
        app.getSharedPreferences(MobclickAgent.SETTINGS, 0).edit().putString("op_ctrl", "{launch=off}").commit();

        new ConfigLoader(sdk, server.url("/config.json")).run();
        // The checks wait, for up to ten seconds, until one push, one splash item and the com.c
        // entry all exist.
        LocalServer.await(() -> sdk.adConfigList.size() == 1 && sdk.adItems.size() == 1 && app.findAppData("com.c") != null);

        // Config delays are seconds and become milliseconds: ad_delay 60 gives 60000, and interval
        // 30 gives 30000.
        assertEquals(60000, Constant.ad_delay);
        assertEquals(30000, Constant.push_interval);
        assertEquals("991231", Constant.push_expire_date);
        assertEquals(server.url("/more.json"), Constant.url);
        assertEquals("action://x", Constant.laucher_action);
        assertFalse(Constant.laucher_switch);
        AdConfig push = sdk.adConfigList.get(0);
        assertEquals(7, push.notifyId);
        assertEquals(server.dlUrl("/a.apk"), push.downloadUrl);
        assertEquals("Play A", push.content);
        assertEquals("market://details?id=com.a", push.links[0]);
        assertEquals("com.x", push.excludePackages[0]);
        assertTrue(push.needDownload);
        assertEquals(2, push.iconMode);
        // The icon file is named img- plus the hash of the icon's last path part, a.png, while the
        // splash image below uses the hash of its whole download URL.
        assertTrue(new File(GameApplication.downloadDir, "img-" + "a.png".hashCode()).exists());
        assertEquals("com.b", sdk.adItems.get(0).pname);
        assertTrue(new File(GameApplication.downloadDir, "img-" + server.dlUrl("/ad.png").hashCode()).exists());
        assertEquals("c.png", sdk.appIconList.get(0).iconUrl);
        assertEquals("market://details?id=com.c", app.findAppData("com.c").action);

        // A second load, as a new data zip brings, replaces the promotions instead of adding to them;
        // without ad_delay the delay is an hour.
        server.put("/config.json", config.replace("\"ad_delay\":60", ""));
        new ConfigLoader(sdk, server.url("/config.json")).run();
        assertEquals(3600000, Constant.ad_delay);
        // Waits until the last entry is no longer the first load's push object; a size of one then
        // shows the new push took its place.
        LocalServer.await(() -> !sdk.adConfigList.isEmpty() && sdk.adConfigList.get(sdk.adConfigList.size() - 1) != push);
        assertEquals(1, sdk.adConfigList.size());
    }

    @Test
    public void pushNotifiesAndRecords() throws Exception {
        // advertid 3 becomes the notification id looked up below, and statusicon 3 selects the
        // icon checked there.
        server.put("/push.json", "{\"apkpackage\":\"com.a\",\"title\":\"A\",\"message\":\"Play A\",\"style\":0,"
                + "\"advertid\":3,\"urls\":[\"http://a.example\"],\"statusicon\":3}");
        AppInfo info = new AppInfo();
        info.url = server.url("/push.json");
        sdk.pushItems.add(info);
        // The list AppInfoLoader fills is read straight after run returns, with no wait.
        new AppInfoLoader(new ConfigLoader(sdk, null)).run();

        new PushNotifier(app).pushNotify(sdk.adConfigList.get(0));

        Notification n = shadowOf(manager()).getNotification(3);
        assertEquals("A", n.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Play A", n.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_launcher, n.icon); // status icon 3: the app's own
        assertEquals("http://a.example", intentOf(n).getDataString());
        // A shown push is recorded three ways: the push preferences' last time, push_lasttime in
        // the default shared preferences, and the package name in the cfg properties file under
        // dataDir.
        assertTrue(app.getPushPreferences().getNotifyLastTime() > 0);
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(app).getString("push_lasttime", null));
        Properties cfg = new Properties();
        cfg.load(new FileInputStream(new File(GameApplication.dataDir, "cfg")));
        assertTrue(cfg.containsValue("com.a"));
    }

    @Test
    public void pushHoldsBack() {
        PushNotifier notifier = new PushNotifier(app);
        // An expiry date already past holds this push back; the date is set back to 991231
        // straight after so it cannot block the next case.
        Constant.push_expire_date = "000101";
        notifier.pushNotify(push(1, 0, "http://a.example"));
        Constant.push_expire_date = "991231";

        // A one-hour interval with the last push recorded just now holds this one back.
        Constant.push_interval = 3600000;
        app.getPushPreferences().setNotifyLastTime(System.currentTimeMillis());
        notifier.pushNotify(push(2, 0, "http://a.example"));
        Constant.push_interval = 0;

        // A push whose market link names an installed package is not shown.
        install("com.linked");
        notifier.pushNotify(push(3, 0, "market://details?id=com.linked"));
        install("com.excluded");
        AdConfig excluded = push(4, 0, "http://a.example");
        // An installed package listed in excludePackages also blocks the push.
        excluded.excludePackages = new String[] {"", "com.excluded"};
        notifier.pushNotify(excluded);

        // None of the four cases produced a notification.
        assertEquals(0, shadowOf(manager()).size());
    }

    @Test
    public void pushStyles() throws Exception {
        PushNotifier notifier = new PushNotifier(app);
        notifier.pushNotify(push(1, 1, "http://a.example"));
        notifier.pushNotify(push(2, 2, "http://a.example"));
        // Styles 1 and 2 use different content layouts, checked by inflating each RemoteViews into
        // a throwaway FrameLayout.
        View remote = shadowOf(manager()).getNotification(1).contentView.apply(app, new FrameLayout(app));
        assertEquals("T1", ((TextView) remote.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("C1", ((TextView) remote.findViewById(R.id.tv_explain)).getText().toString());
        View pushLayout = shadowOf(manager()).getNotification(2).contentView.apply(app, new FrameLayout(app));
        assertEquals("T2", ((TextView) pushLayout.findViewById(R.id.textView)).getText().toString());

        // The image style opens ImageActivity with the AdItem's image, areas and link.
        AdItem ad = new AdItem();
        ad.pname = "com.p3";
        ad.image = server.dlUrl("/ad.png");
        ad.action = "http://ad.example";
        ad.duration = 5;
        ad.ok = new String[] {"0", "0", "320", "240"};
        ad.close = new String[] {"0", "240", "320", "480"};
        // Style 3 reads the ad from sdk.adItems, and the image is downloaded first so the activity
        // has a background to show.
        sdk.adItems.add(ad);
        server.put("/ad.png", "image");
        sdk.downloadImage(ad.image);
        notifier.pushNotify(push(3, 3, "http://a.example"));
        Intent intent = intentOf(shadowOf(manager()).getNotification(3));
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());

        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // A duration of 5 seconds becomes a displayTime of 5000 ms.
        assertEquals(5000, activity.displayTime);
        assertNotNull(splash(activity).background);
        // y 100 lies in the ok area, rows 0 to 240 of 480, so the tap opens the ad's link and
        // finishes the activity.
        tap(activity, 100);
        assertEquals("http://ad.example", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushLinkForms() {
        PushNotifier notifier = new PushNotifier(app);
        // With Play installed, a market link in the notification's intent is aimed at the store
        // package.
        installPlay();
        notifier.pushNotify(push(1, 0, "market://details?id=com.p1"));
        Intent play = intentOf(shadowOf(manager()).getNotification(1));
        assertEquals("com.android.vending", play.getComponent().getPackageName());
        assertEquals("market://details?id=com.p1", play.getDataString());

        notifier.pushNotify(push(2, 1, "http://a.example"));
        assertEquals("http://a.example", intentOf(shadowOf(manager()).getNotification(2)).getDataString());
        Locale.setDefault(Locale.CHINA);
        // Under the China locale, this notification carries the second of its two links.
        notifier.pushNotify(push(3, 2, "http://a.example", "http://cn.example"));
        assertEquals("http://cn.example", intentOf(shadowOf(manager()).getNotification(3)).getDataString());
    }

    @Test
    public void pushDownloadsTheApkFirst() {
        server.put("/p4.apk", "apk");
        AdConfig msg = push(4, 1, "http://a.example");
        msg.needDownload = true;
        msg.downloadUrl = server.dlUrl("/p4.apk");

        new PushNotifier(app).pushNotify(msg);
        // The notification appears only once the APK has downloaded, so the test waits for it.
        LocalServer.await(() -> shadowOf(manager()).getNotification(4) != null);

        // The APK is saved as the package name plus .apk; push(4, ...) gives com.p4.
        File apk = new File(GameApplication.downloadDir, "com.p4.apk");
        assertTrue(apk.exists());
        Intent install = intentOf(shadowOf(manager()).getNotification(4));
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void imageAdLinks() throws Exception {
        // Each open ad has ok over rows 0 to 240 and close over 240 to 480, so tap 100 hits the
        // link and tap 400 the close area.
        ImageActivity web = open("http://web.example", 5);
        tap(web, 100);
        assertEquals("http://web.example", shadowOf(web).getNextStartedActivity().getDataString());
        assertTrue(web.isFinishing());

        // autoinstall opens the downloaded com.p.apk and, unlike a link, leaves the activity open;
        // its duration here is -1.
        ImageActivity auto = open("autoinstall", -1);
        tap(auto, 100);
        Intent install = shadowOf(auto).getNextStartedActivity();
        assertEquals(new File(GameApplication.downloadDir, "com.p.apk").getPath(), install.getData().getPath());
        assertFalse(auto.isFinishing());

        ImageActivity closed = open("http://web.example", 5);
        tap(closed, 400);
        assertNull(shadowOf(closed).getNextStartedActivity());
        assertTrue(closed.isFinishing());

        // With no Play installed, the market link becomes the store's web page.
        ImageActivity web2 = open("market://details?id=com.m", 5);
        tap(web2, 100);
        assertEquals("https://play.google.com/store/apps/details?id=com.m",
                shadowOf(web2).getNextStartedActivity().getDataString());

        Locale.setDefault(Locale.CHINA);
        app.setMoreAppsJson("{\"games\":[{\"pname\":\"com.m\",\"action\":\"http://cn.example/m\"}]}");
        ImageActivity china = open("market://details?id=com.m", 5);
        tap(china, 100);
        assertEquals("http://cn.example/m", shadowOf(china).getNextStartedActivity().getDataString());
        assertTrue(china.isFinishing());

        // An installed Play outranks the China mapping: the locale and more-apps entry are still
        // set, yet the market link is kept.
        installPlay();
        ImageActivity market = open("market://details?id=com.m", 5);
        tap(market, 100);
        assertEquals("market://details?id=com.m", shadowOf(market).getNextStartedActivity().getDataString());
        assertTrue(market.isFinishing());
    }

    @Test
    public void imageAdClosesWhenItsTimeRunsOut() {
        ImageActivity activity = open("http://web.example", 1);
        assertFalse(activity.isFinishing());
        // Each poll idles the main looper so a delayed finish posted there can run; the one-second
        // ad must finish within await's ten-second limit.
        LocalServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return activity.isFinishing();
        });
    }

    /**
     * Package, title and content derive from id; id 4 gives com.p4, T4 and C4, which later
     * assertions rely on.
     */
    private AdConfig push(int id, int style, String... links) {
        AdConfig msg = new AdConfig();
        msg.notifyId = id;
        msg.style = style;
        msg.links = links;
        msg.packageName = "com.p" + id;
        msg.title = "T" + id;
        msg.content = "C" + id;
        msg.iconUrl = "http://icons.example/" + id + ".png";
        return msg;
    }

    /**
     * Starts ImageActivity with the given action and duration for package com.p, using the ok and
     * close areas that tap expects.
     */
    private ImageActivity open(String action, int duration) {
        Intent intent = new Intent(app, ImageActivity.class)
                .putExtra("ok", new String[] {"0", "0", "320", "240"})
                .putExtra("close", new String[] {"0", "240", "320", "480"})
                .putExtra("action", action).putExtra("duration", duration).putExtra("pname", "com.p");
        return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    private static SplashAdView splash(ImageActivity activity) {
        // The ad view is the first child of the content frame.
        return (SplashAdView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps the middle of the row at y in the 320x480 reference layout: under 240 the link, over it the close area. */
    private static void tap(ImageActivity activity, int y) {
        // x is always half the width, and y is scaled by height over 480; on a 640x960 screen,
        // tap(activity, 100) touches (320, 200).
        float x = 160 * activity.getResources().getDisplayMetrics().widthPixels / 320f;
        float py = y * activity.getResources().getDisplayMetrics().heightPixels / 480f;
        // The touch goes straight to SplashAdView.onTouchEvent as a single ACTION_DOWN, with no
        // matching up event.
        splash(activity).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, py, 0));
    }

    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Intent intentOf(Notification n) {
        // Reads back the intent that the notification's PendingIntent was created with.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private void install(String pname) {
        PackageInfo info = new PackageInfo();
        info.packageName = pname;
        // applicationInfo is filled as well, with the same package name.
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pname;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void installPlay() {
        // Registers the store package, its activity and a MAIN/LAUNCHER filter for that activity.
        ComponentName play = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        install(play.getPackageName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(play);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(play, filter);
    }
}
