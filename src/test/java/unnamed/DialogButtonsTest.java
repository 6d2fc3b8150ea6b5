/*
 * Robolectric tests that drive the SDK's dialog buttons, dismiss listeners, app and store link
 * listeners and controller message handlers, then check what each click left behind: dialog state,
 * started intents, the process kill flag, SDK.calls and the heard list. The press helper builds
 * and shows a dialog with a single button, wires the listener under test to it and clicks it. The
 * started helper pops the next intent the test activity launched, and assertView checks that
 * intent as a new-task view of a given URI. installPlay registers a Play store package partway
 * through a test, so each link form is checked both before and after the store is present.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.view.View;
import android.widget.Button;

import com.lezzd.lib.FeatureTestActivity;
import com.lezzd.lib.GameApplication;
import com.lezzd.lib.SDK;
import com.lezzd.lib.moreapp.FeatureController;
import com.lezzd.lib.moreapp.MoreAppController;
import com.lezzd.lib.moreexchange.data.AppData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

/**
 * GameApplication is the application here, so the store-link tests can cast
 * RuntimeEnvironment.getApplication() to it.
 */
@Config(application = GameApplication.class)
public class DialogButtonsTest extends SdkTestBase {
    /**
     * Listener callbacks append labels here, giving an ordered record of what fired; JUnit builds
     * a fresh instance for each test method, so it starts empty every time.
     */
    private final List<String> heard = new ArrayList<>();

    /** Shows a dialog whose button has the listener that makeListener gives, and presses it. */
    private Dialog press(Function<Dialog, View.OnClickListener> makeListener) {
        Dialog dialog = new Dialog(activity);
        Button button = new Button(activity);
        dialog.setContentView(button);
        dialog.show();
        // The listener is made after show because each listener under test takes the dialog it
        // closes; performClick calls it synchronously, so the returned dialog's state already
        // reflects the click.
        button.setOnClickListener(makeListener.apply(dialog));
        button.performClick();
        return dialog;
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
        // Every link these listeners open must carry FLAG_ACTIVITY_NEW_TASK; the bit test passes
        // whatever other flags are set alongside it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Builds an AppData with only its action set.
     */
    private static AppData app(String action) {
        AppData app = new AppData();
        app.action = action;
        return app;
    }

    private static void installPlay() throws Exception {
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        // Registers the package, its store activity and a MAIN/LAUNCHER filter for that activity
        // in the shadow package manager.
        ComponentName main = new ComponentName(play.packageName, "com.android.vending.AssetBrowserActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(play);
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    @Test
    public void cancelExitAndMoreButtonsCloseTheDialogAndCallTheirListener() {
        // Nine listeners are pressed in turn. Only the six given a lambda add to heard, in press
        // order; the cancel listener with null and the two process-exit listeners add nothing.
        List<Dialog> dialogs = asList(
                press(d -> new CancelButtonClickListener(d, () -> heard.add("cancel"))),
                press(d -> new CancelDialogClickListener(d, () -> heard.add("cancel"))),
                press(d -> new CancelDialogClickListener2(d, () -> heard.add("cancel"))),
                press(d -> new CancelDialogClickListener(d, null)),
                press(d -> new ExitDialogClickListener(d, () -> heard.add("exit"))),
                press(d -> new ExitDialogClickListener2(d, new ProcessExitListener(new FeatureTestActivity()))),
                press(d -> new ExitDialogClickListener(d, new ProcessExitRetryListener(new FeatureTestActivity()))),
                press(d -> new MoreDialogClickListener(d, () -> heard.add("more"), activity)),
                press(d -> new MoreDialogClickListener2(d, () -> heard.add("more"), activity)));
        for (Dialog dialog : dialogs) {
            assertFalse(dialog.isShowing());
        }
        assertEquals(asList("cancel", "cancel", "cancel", "exit", "more", "more"), heard);
        // One of the process-exit listeners is expected to have killed the current process, which
        // the Robolectric shadow records instead of exiting.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // No more button fell back to the SDK in the batch above, because each one was given its
        // own listener.
        assertTrue(SDK.calls.isEmpty());
        // without a listener, more opens the SDK's own more screen
        assertFalse(press(d -> new MoreDialogClickListener(d, null, activity)).isShowing());
        assertFalse(press(d -> new MoreDialogClickListener2(d, null, activity)).isShowing());
        // Each more button without a listener records one startMoreActivity call, two in all.
        assertEquals(asList("startMoreActivity", "startMoreActivity"), SDK.calls);
    }

    @Test
    public void dismissingADialogClearsIsOpenedAndShowsTheBanner() {
        // Both dismiss listeners must give the same result, so each is checked from the same
        // starting state.
        for (DialogInterface.OnDismissListener listener : new DialogInterface.OnDismissListener[] {
                new BannerShowOnDismissListener(), new BannerRestoreOnDismissListener()}) {
            // Set before each listener: isOpened true and the banner hidden, so a pass proves this
            // listener changed both.
            SDK.isOpened = true;
            SDK.adView.setVisibility(View.GONE);
            Dialog dialog = new Dialog(activity);
            dialog.setOnDismissListener(listener);
            dialog.show();
            dialog.dismiss();
            handled();
            assertFalse(SDK.isOpened);
            assertEquals(View.VISIBLE, SDK.adView.getVisibility());
        }
    }

    @Test
    public void appButtonsOpenTheirAction() throws Exception {
        GameApplication application = (GameApplication) RuntimeEnvironment.getApplication();
        String market = "market://details?id=com.example.game";
        // With no Play store installed, the market link is opened as a plain view intent with no
        // component set.
        assertFalse(press(d -> new AppDialogClickListener(d, app(market), application, activity)).isShowing());
        Intent intent = started();
        assertView(market, intent);
        assertNull(intent.getComponent());
        assertFalse(press(d -> new AppLaunchClickListener(d, activity, app("http://example.com/a"))).isShowing());
        assertView("http://example.com/a", started());
        // These two listeners take no dialog, so they are called directly with a null view.
        new MoreAppClickListener(new MoreAppController(), activity, app("http://example.com/b")).onClick(null);
        assertView("http://example.com/b", started());
        new FeatureMoreAppClickListener(new FeatureController(), activity, app("http://example.com/c")).onClick(null);
        assertView("http://example.com/c", started());
        installPlay();
        press(d -> new AppDialogClickListener(d, app(market), application, activity));
        // Once Play is installed, the same market link is aimed at the store's package.
        assertEquals("com.android.vending", started().getComponent().getPackageName());
    }

    @Test
    public void storeLinkOpensByLinkFormAndPlay() throws Exception {
        GameApplication application = (GameApplication) RuntimeEnvironment.getApplication();
        // The autoinstall path is built from this directory and the package name: /sdcard/apks
        // plus com.example.game.apk.
        GameApplication.downloadDir = "/sdcard/apks";
        AdItem item = new AdItem();
        item.pname = "com.example.game";
        View.OnClickListener link = new StoreLinkClickListener(item, application, activity);
        // Null, an empty action and a market search link each start nothing, whereas the details
        // link below does.
        for (String action : new String[] {null, "", "market://search?q=game"}) {
            item.action = action;
            link.onClick(null);
        }
        assertNull(started());
        item.action = "market://details?id=com.example.game";
        link.onClick(null);
        // With no Play installed, the details link is rewritten to the store's web page for the
        // same id.
        assertView("https://play.google.com/store/apps/details?id=com.example.game", started());
        // With a more-apps entry for the package and the China locale, the entry's own action
        // replaces the web page; the locale is restored in finally so later steps and tests keep
        // the default.
        application.setMoreAppsJson("{\"apps\":[{\"pname\":\"com.example.game\",\"action\":\"http://example.cn/game.apk\"}]}");
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.CHINA);
        try {
            link.onClick(null);
        } finally {
            Locale.setDefault(locale);
        }
        assertView("http://example.cn/game.apk", started());
        // With Play installed and the default locale back, the market link opens unchanged even
        // though the more-apps entry is still set.
        installPlay();
        link.onClick(null);
        assertView(item.action, started());
        // autoinstall opens the file in downloadDir as a package-archive view.
        item.action = "autoinstall";
        link.onClick(null);
        Intent install = started();
        assertView("file:///sdcard/apks/com.example.game.apk", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        item.action = "http://example.com/game";
        link.onClick(null);
        assertView(item.action, started());
    }

    @Test
    public void controllerHandlersPassLoadResultsToTheirListener() {
        MoreAppController more = new MoreAppController();
        FeatureController feature = new FeatureController();
        ControllerMessageHandler moreHandler = new ControllerMessageHandler(more);
        FeatureMessageHandler featureHandler = new FeatureMessageHandler(feature);
        // No listener is set yet, so the codes 101 to 103 must pass through both handlers without
        // failing or recording anything.
        for (int what = 101; what <= 103; what++) {
            moreHandler.sendEmptyMessage(what);
            featureHandler.sendEmptyMessage(what);
        }
        handled();
        more.setListener(new MoreAppController.Listener() {
            public void onLoadComplete() { heard.add("more complete"); }
            public void onLoadFailed() { heard.add("more failed"); }
        });
        feature.setListener(new FeatureController.Listener() {
            public void onLoadComplete() { heard.add("feature complete"); }
            public void onLoadFailed() { heard.add("feature failed"); }
        });
        // With listeners set, two of the three codes reach a listener. The expected order shows
        // the complete code is lower than the failed one, and each code reaches the more handler
        // before the feature handler, matching the send order.
        for (int what = 101; what <= 103; what++) {
            moreHandler.sendEmptyMessage(what);
            featureHandler.sendEmptyMessage(what);
        }
        handled();
        assertEquals(asList("more complete", "feature complete", "more failed", "feature failed"), heard);
    }
}
