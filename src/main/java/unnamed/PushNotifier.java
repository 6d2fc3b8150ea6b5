/*
 * Decides whether an ad message may be shown, then builds and posts a status-bar notification in
 * one of four layouts. pushNotify is the entry point: it checks an expiry day, the minimum
 * interval since the last push, and whether the advertised or excluded packages are already
 * installed. Messages that need an APK are shown only once the file exists in the download
 * directory; otherwise an ApkDownloadTask is queued and calls pushNotify back when it finishes.
 * The static downloadingMessages map, shared by all instances, prevents duplicate downloads, and
 * the icon array is loaded by the first instance. Each posted notification records its time in the
 * push preferences.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.lezzd.lib.AdApplication;
import com.lezzd.lib.Constant;
import com.lezzd.lib.GameApplication;
import com.lezzd.lib.ImageActivity;
import com.lezzd.lib.moreexchange.cache.ImageCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

public final class PushNotifier {

    /**
     * Style codes compared with msg.style in pushNotify: 0 picks the simple notification, 1 the
     * remote layout, 2 the push layout, and any other value the image-activity variant.
     */
    private static int STYLE_SIMPLE = 0;
    private static int STYLE_REMOTE = 1;
    private static int STYLE_PUSH_LAYOUT = 2;

    /**
     * Gives a six-digit year-month-day string that is compared as text with
     * Constant.push_expire_date; because the fields have fixed width with the year first, text
     * order matches day order.
     */
    private static DateFormat dayFormat = new SimpleDateFormat("yyMMdd");
    /**
     * Format of the readable last-push time stored in the push preferences next to the millisecond
     * value.
     */
    private static DateFormat timestampFormat = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss");

    /**
     * These are assigned only when the application context is a GameApplication; otherwise they
     * stay null.
     */
    private NotificationManager notificationManager;
    private GameApplication app;

    private Context context;

    /**
     * Holds true while a message's download is queued or running and false after one completed; it
     * is static and also written from the background download thread, hence the synchronized
     * wrapper.
     */
    public static Map downloadingMessages;

    /**
     * Filled once with the named drawable when it exists, or left as an empty array; iconMode 2
     * then keeps the star_on icon.
     */
    private static Integer[] extraIcons = null;

    /**
     * Platform drawables picked at random for iconMode 0 and 1.
     */
    private static int[] defaultIcons = new int[] {
            android.R.drawable.star_on, android.R.drawable.ic_input_add};

    /**
     * The static map and icon array are created by the first instance and reused by every later
     * one.
     */
    public PushNotifier(Context context) {

        if (context.getApplicationContext() instanceof GameApplication) {
            this.app = (GameApplication) context.getApplicationContext();
            this.context = context;
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (downloadingMessages == null) {
            downloadingMessages = Collections.synchronizedMap(new HashMap());
        }

        //图标加载
        if (extraIcons == null) {

            List<Integer> iconsList = new ArrayList<Integer>();

            // ResourceHelper looks the drawable up by name, and 0 means not found, so only real
            // resource ids enter the array.
            int resId = ResourceHelper.getDrawableResource(context, "common_push1easygame");
            if (resId != 0) {
                iconsList.add(resId);
            }
            extraIcons = iconsList.toArray(new Integer[0]);
        }
    }

    /**
     * Builds a plain notification through the legacy Notification fields plus title and text
     * extras, taking the icon and the tap target from the message.
     */
    private void notifySimple(final AdConfig msg) {
        Notification notification = new Notification();

        notification.icon = android.R.drawable.star_on;

        // Icon choice: modes 0 and 1 end with a random platform icon (set in finally for mode 0,
        // so it applies even if the lookup throws), 2 picks a random extra icon, 3 uses the host
        // app's own icon, and any other value keeps star_on.
        if (msg.iconMode == 0) {
            String pn = app.getPackageName();
            try {
                app.getPackageManager()
                        .getPackageInfo(pn, 0);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } finally {
                Random ran = new Random();
                notification.icon = defaultIcons[ran
                        .nextInt(defaultIcons.length)];
            }
        } else if (msg.iconMode == 1) {
            Random ran = new Random();
            notification.icon = defaultIcons[ran.nextInt(defaultIcons.length)];
        } else if (msg.iconMode == 2) {
            if (extraIcons != null && extraIcons.length > 0) {
                Random ran = new Random();
                notification.icon = extraIcons[ran.nextInt(extraIcons.length)];
            }
        } else if (msg.iconMode == 3) {
            String pn = app.getPackageName();
            try {
                PackageInfo packageInfo = app.getPackageManager()
                        .getPackageInfo(pn, 0);
                notification.icon = packageInfo.applicationInfo.icon;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        notification.tickerText = msg.title;
        notification.when = System.currentTimeMillis();
        // Adds the default sound to whatever defaults are set, and auto-cancel removes the
        // notification once it is tapped.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_SHOW_LIGHTS;

        Intent intent;
        if (msg.needDownload == true) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setDataAndType(
                    Uri.parse("file://"
                            + new File(GameApplication.downloadDir + File.separator
                            + msg.packageName + ".apk")),
                    "application/vnd.android.package-archive");

        } else //gp support
            if (app.isGooglePlayAvailable() && msg.links[0].startsWith("market://")) {// if gp
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(msg.links[0]));
                // Using the Play Store launch component makes the market link open in that app
                // instead of in a chooser.
                intent.setComponent(app.getPackageManager()
                        .getLaunchIntentForPackage("com.android.vending")
                        .getComponent());
            } else if (java.util.Locale.getDefault().equals(Locale.CHINA)) {
                if (msg.links.length >= 2) {// 待选地址至少两个，认为第一个是国外地址，第二个是国内地址
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.links[1]));
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.links[0]));
                }
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.links[0]));
            }

        // Request code 100 with FLAG_CANCEL_CURRENT cancels an earlier pending intent that matches
        // this intent and code, and creates a new one.
        notification.contentIntent = PendingIntent.getActivity(context, 100,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);

        notification.extras.putCharSequence(Notification.EXTRA_TITLE, msg.title);
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, msg.content);
        // notifyId names the notification, so a later push with the same id replaces the one on
        // screen.
        notificationManager.notify(msg.notifyId, notification);

    }

    /**
     * Same icon and tap choices as notifySimple, but shows the title, the text and a cached image
     * in the "notification" layout, and every tap intent gets FLAG_ACTIVITY_NEW_TASK.
     */
    private void notifyRemote(final AdConfig msg) {
        Notification notification = new Notification();
        RemoteViews view = new RemoteViews(context.getPackageName(), ResourceHelper.getLayoutResource(context, "notification"));
        notification.contentView = view;
        notification.icon = android.R.drawable.star_on;
        if (msg.iconMode == 0) {
            String pn = app.getPackageName();
            try {
                app.getPackageManager()
                        .getPackageInfo(pn, 0);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } finally {
                Random ran = new Random();
                notification.icon = defaultIcons[ran
                        .nextInt(defaultIcons.length)];
            }
        } else if (msg.iconMode == 1) {
            Random ran = new Random();
            notification.icon = defaultIcons[ran.nextInt(defaultIcons.length)];
        } else if (msg.iconMode == 2) {
            if (extraIcons != null && extraIcons.length > 0) {
                Random ran = new Random();
                notification.icon = extraIcons[ran.nextInt(extraIcons.length)];
            }
        } else if (msg.iconMode == 3) {
            String pn = app.getPackageName();
            try {
                PackageInfo packageInfo = app.getPackageManager()
                        .getPackageInfo(pn, 0);
                notification.icon = packageInfo.applicationInfo.icon;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        notification.tickerText = msg.title;
        notification.when = System.currentTimeMillis();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_SHOW_LIGHTS;
        // Theme 3 turns both text views white; other themes keep the layout's colours.
        int style = GameApplication.getNotificationTheme();
        if (style == 3) {
            view.setTextColor(ResourceHelper.getIdResource(context, "tv_name"), Color.WHITE);
            view.setTextColor(ResourceHelper.getIdResource(context, "tv_explain"), Color.WHITE);
        }
        view.setTextViewText(ResourceHelper.getIdResource(context, "tv_name"), msg.title);
        view.setTextViewText(ResourceHelper.getIdResource(context, "tv_explain"), msg.content);

        //imgUrl
        String str;
        if (msg.iconUrl.lastIndexOf('/') > 0) {
            str = "img-" + msg.iconUrl.substring(msg.iconUrl.lastIndexOf('/') + 1).hashCode();
        } else {
            str = "img-" + msg.iconUrl.hashCode();
        }
        Bitmap bitmap = ImageCache.getBitmapFromCache(str);
        // When the image is not cached, the bundled default icon drawable is shown.
        if (bitmap != null) {
            view.setImageViewBitmap(ResourceHelper.getIdResource(context, "iv_icon"), bitmap);
        } else {
            view.setImageViewResource(ResourceHelper.getIdResource(context, "iv_icon"), ResourceHelper.getDrawableResource(context, "default_iconeasygame"));
        }
        if (msg.needDownload == true) { //need download first
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + new File(GameApplication.downloadDir + File.separator + msg.packageName + ".apk")), "application/vnd.android.package-archive");
            // Request code 0 with flags 0 reuses an existing matching pending intent instead of
            // replacing it.
            notification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        } else if (app.isGooglePlayAvailable() && msg.links[0].startsWith("market://")) {// if gp
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.links[0]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
            notification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        } else if (java.util.Locale.getDefault().equals(Locale.CHINA)) {
            if (msg.links.length >= 2) {// 待选地址至少两个，认为第一个是国外地址，第二个是国内地址
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.links[1]));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.links[0]));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.links[0]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        }
        notificationManager.notify(msg.notifyId, notification);
    }

    /**
     * Uses the same layout and icon logic as notifyRemote, but a tap opens ImageActivity with a
     * full-size image. Nothing is posted unless the application has an AdItem for the package and
     * that item's image file already exists.
     */
    private void notifyImageActivity(final AdConfig msg) {
        Notification notification = new Notification();
        RemoteViews view = new RemoteViews(context.getPackageName(), ResourceHelper.getLayoutResource(context, "notification"));
        notification.contentView = view;
        notification.icon = android.R.drawable.star_on;
        if (msg.iconMode == 0) {
            String pn = app.getPackageName();
            try {
                app.getPackageManager()
                        .getPackageInfo(pn, 0);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } finally {
                Random ran = new Random();
                notification.icon = defaultIcons[ran
                        .nextInt(defaultIcons.length)];
            }
        } else if (msg.iconMode == 1) {
            Random ran = new Random();
            notification.icon = defaultIcons[ran.nextInt(defaultIcons.length)];
        } else if (msg.iconMode == 2) {
            if (extraIcons != null && extraIcons.length > 0) {
                Random ran = new Random();
                notification.icon = extraIcons[ran.nextInt(extraIcons.length)];
            }
        } else if (msg.iconMode == 3) {
            String pn = app.getPackageName();
            try {
                PackageInfo packageInfo = app.getPackageManager()
                        .getPackageInfo(pn, 0);
                notification.icon = packageInfo.applicationInfo.icon;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        notification.tickerText = msg.title;
        notification.when = System.currentTimeMillis();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_SHOW_LIGHTS;
        int style = GameApplication.getNotificationTheme();
        if (style == 3) {
            view.setTextColor(ResourceHelper.getIdResource(context, "tv_name"), Color.WHITE);
            view.setTextColor(ResourceHelper.getIdResource(context, "tv_explain"), Color.WHITE);
        }
        view.setTextViewText(ResourceHelper.getIdResource(context, "tv_name"), msg.title);
        view.setTextViewText(ResourceHelper.getIdResource(context, "tv_explain"), msg.content);

        //imgUrl
        String str;
        if (msg.iconUrl.lastIndexOf('/') > 0) {
            str = "img-" + msg.iconUrl.substring(msg.iconUrl.lastIndexOf('/') + 1).hashCode();
        } else {
            str = "img-" + msg.iconUrl.hashCode();
        }
        Bitmap bitmap = ImageCache.getBitmapFromCache(str);
        if (bitmap != null) {
            view.setImageViewBitmap(ResourceHelper.getIdResource(context, "iv_icon"), bitmap);
        } else {
            view.setImageViewResource(ResourceHelper.getIdResource(context, "iv_icon"), ResourceHelper.getDrawableResource(context, "default_iconeasygame"));
        }

        String pn = msg.packageName;
        // The application must be an AdApplication, since this cast throws ClassCastException
        // otherwise.
        AdApplication myApp = (AdApplication) app.getApplicationContext();
        Intent intent = null;
        AdItem adItem = myApp.getAdItem(pn);
        if (adItem != null) {
            // The image file name hashes the full image URL, unlike the icon cache key above,
            // which hashes only the last path segment.
            String imgName = GameApplication.downloadDir + File.separator + "img-"
                    + adItem.image.hashCode();
            if (new File(imgName).exists()) {
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(app, ImageActivity.class);
                intent.putExtra("name", imgName);
                intent.putExtra("ok", adItem.ok);
                intent.putExtra("close", adItem.close);
                // When the APK is already downloaded, the activity gets "autoinstall", a duration
                // of -1 and the package name; otherwise it gets the item's own action and
                // duration.
                if (new File(GameApplication.downloadDir + File.separator + pn + ".apk")
                        .exists()) {
                    intent.putExtra("action", "autoinstall");
                    intent.putExtra("duration", -1);
                    intent.putExtra("pname", pn); // 展示的包名
                } else {
                    intent.putExtra("action", adItem.action);
                    intent.putExtra("duration", adItem.duration);
                }
            }
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_UPDATE_CURRENT keeps an existing matching pending intent but replaces its
            // extras, so ImageActivity receives the newest image, action and package.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = contentIntent;
            notificationManager.notify(msg.notifyId, notification);
        }
    }

    /**
     * Uses the "push_notify" layout, which has one text view for the title and one image view;
     * icon choice and tap target follow notifyRemote.
     */
    private void notifyPushLayout(final AdConfig msg) {
        Notification notification = new Notification();
        RemoteViews view = new RemoteViews(context.getPackageName(), ResourceHelper.getLayoutResource(context, "push_notify"));
        notification.contentView = view;
        notification.icon = android.R.drawable.star_on;
        if (msg.iconMode == 0) {
            String pn = app.getPackageName();
            try {
                app.getPackageManager()
                        .getPackageInfo(pn, 0);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } finally {
                Random ran = new Random();
                notification.icon = defaultIcons[ran
                        .nextInt(defaultIcons.length)];
            }
        } else if (msg.iconMode == 1) {
            Random ran = new Random();
            notification.icon = defaultIcons[ran.nextInt(defaultIcons.length)];
        } else if (msg.iconMode == 2) {
            if (extraIcons != null && extraIcons.length > 0) {
                Random ran = new Random();
                notification.icon = extraIcons[ran.nextInt(extraIcons.length)];
            }
        } else if (msg.iconMode == 3) {
            String pn = app.getPackageName();
            try {
                PackageInfo packageInfo = app.getPackageManager()
                        .getPackageInfo(pn, 0);
                notification.icon = packageInfo.applicationInfo.icon;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        notification.tickerText = msg.title;
        notification.when = System.currentTimeMillis();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_SHOW_LIGHTS;
        view.setTextViewText(ResourceHelper.getIdResource(context, "textView"), msg.title);
        //imgUrl
        String str;
        if (msg.iconUrl.lastIndexOf('/') > 0) {
            str = "img-" + msg.iconUrl.substring(msg.iconUrl.lastIndexOf('/') + 1).hashCode();
        } else {
            str = "img-" + msg.iconUrl.hashCode();
        }

        Bitmap bitmap = ImageCache.getBitmapFromCache(str);
        if (bitmap != null) {
            view.setImageViewBitmap(ResourceHelper.getIdResource(context, "imageView"), bitmap);
        } else {
            view.setImageViewResource(ResourceHelper.getIdResource(context, "imageView"), ResourceHelper.getDrawableResource(context, "default_iconeasygame"));
        }

        if (msg.needDownload == true) { //need download first
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(
                    Uri.parse("file://"
                            + new File(GameApplication.downloadDir + File.separator
                            + msg.packageName + ".apk")),
                    "application/vnd.android.package-archive");
            notification.contentIntent = PendingIntent.getActivity(context, 0,
                    intent, 0);
        } else if (app.isGooglePlayAvailable() && msg.links[0].startsWith("market://")) {// if gp
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(msg.links[0]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(app.getPackageManager()
                    .getLaunchIntentForPackage("com.android.vending")
                    .getComponent());
            notification.contentIntent = PendingIntent.getActivity(context, 0,
                    intent, 0);
        } else if (java.util.Locale.getDefault().equals(Locale.CHINA)) {
            if (msg.links.length >= 2) {// 待选地址至少两个，认为第一个是国外地址，第二个是国内地址
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(msg.links[1]));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notification.contentIntent = PendingIntent.getActivity(context,
                        0, intent, 0);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(msg.links[0]));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notification.contentIntent = PendingIntent.getActivity(context,
                        0, intent, 0);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(msg.links[0]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notification.contentIntent = PendingIntent.getActivity(context, 0,
                    intent, 0);
        }

        notificationManager.notify(msg.notifyId, notification);
    }

    /**
     * Posts at most one notification per Constant.push_interval and none after the expiry day. A
     * push is also dropped when any market details link or any excluded package names an installed
     * app.
     */
    public final void pushNotify(final AdConfig msg) {

        boolean isPush = false;

        String notifyDate = dayFormat.format(new Date());

        // A set expiry blocks pushes only on later days, because compareTo must be greater than 0;
        // on the expiry day itself pushes still pass, and the empty branch leaves isPush false.
        if (Constant.push_expire_date != null
                && !"".equals(Constant.push_expire_date)
                && notifyDate.compareTo(Constant.push_expire_date) > 0) {

        } else {
            long lastPushTime = app.getPushPreferences().getNotifyLastTime();
            // Both sides are in milliseconds, so push_interval is a millisecond gap measured from
            // the stored last-push time.
            if (System.currentTimeMillis() - lastPushTime >= Constant.push_interval) {

                isPush = true;

                if (msg.links != null && msg.links.length > 0) {
                    for (int i = 0; i < msg.links.length; i++) {
                        if (msg.links[i].startsWith("market://details?id=")) {
                            String pn = msg.links[i].substring("market://details?id=".length());
                            if (app.isAppInstalled(pn)) {
                                isPush = false;
                                break;
                            }
                        }
                    }
                }
                if (msg.excludePackages != null) {
                    for (int i = 0; i < msg.excludePackages.length; i++) {
                        // Empty entries are skipped, and the first installed package cancels the
                        // push.
                        if (!TextUtils.isEmpty(msg.excludePackages[i])) {
                            if (app.isAppInstalled(msg.excludePackages[i])) {
                                isPush = false;
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (isPush) {
            if (msg.needDownload == true) {
                File file = new File(GameApplication.downloadDir + File.separator
                        + msg.packageName + ".apk");
                // The file must both exist and resolve into the download directory before the
                // notification points the installer at it.
                if (file.exists() && isInDownloadDir(file)) {
                    if (msg.style == 0) {
                        notifySimple(msg);
                    } else {
                        if (STYLE_REMOTE == msg.style) {
                            notifyRemote(msg);
                        } else if (STYLE_PUSH_LAYOUT == msg.style) {
                            notifyPushLayout(msg);
                        } else {
                            notifyImageActivity(msg);
                        }
                    }

                    // The time is written and then read back, so the readable string stored next
                    // to it matches the stored millisecond value.
                    app.getPushPreferences().setNotifyLastTime(System.currentTimeMillis());
                    long lastPushTime = app.getPushPreferences().getNotifyLastTime();
                    app.getPushPreferences().setPushLastTime(
                            timestampFormat.format(new Date(lastPushTime)));

                } else {
                    // null means never scheduled and false means an earlier download finished, so
                    // both queue a new task; true means one is already pending and nothing is
                    // added.
                    if (downloadingMessages.get(msg) == null ||
                            !(Boolean) downloadingMessages.get(msg)) {
                        downloadingMessages.put(msg, true);
                        // The task runs in the background and, after a successful download, calls
                        // pushNotify again, which repeats every check above.
                        app.runInBackground(new ApkDownloadTask(this, msg));
                    }
                }
            } else {
                if (msg.style == 0) {
                    notifySimple(msg);
                } else {
                    if (STYLE_REMOTE == msg.style) // remote google play
                    {
                        notifyRemote(msg);
                    } else if (STYLE_PUSH_LAYOUT == msg.style) {
                        notifyPushLayout(msg);
                    } else {
                        notifyImageActivity(msg);
                    }
                }
                app.getPushPreferences().setNotifyLastTime(System.currentTimeMillis());
                long lastPushTime = app.getPushPreferences().getNotifyLastTime();
                app.getPushPreferences().setPushLastTime(
                        timestampFormat.format(new Date(lastPushTime)));

                // Only pushes that need no download are logged here: each adds a property to the
                // "cfg" file, keyed by the current millisecond time with the package name as its
                // value.
                File file = new File(GameApplication.dataDir
                        + File.separator + "cfg");

                try {
                    if (file.exists()) {
                        InputStream is = new FileInputStream(file);
                        Properties p = new Properties();
                        try {
                            // Existing entries are loaded first because the whole file is
                            // rewritten below, which keeps earlier records.
                            p.load(is);
                        } finally {
                            is.close();
                        }
                        p.setProperty(System.currentTimeMillis() + "", msg.packageName);
                        FileOutputStream out = new FileOutputStream(file);
                        // The header comment is empty when rewriting an existing file and "cfg"
                        // when the file is created.
                        p.save(out, "");
                        out.close();
                    } else {
                        Properties p = new Properties();
                        p.setProperty(System.currentTimeMillis() + "", msg.packageName);
                        FileOutputStream out = new FileOutputStream(file);
                        p.save(out, "cfg");
                        out.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same check as in ApkDownloadTask, except that an IOException counts as outside the directory
     * instead of being thrown to the caller.
     */
    private static boolean isInDownloadDir(final File file) {
        try {
            File base = new File(GameApplication.downloadDir + File.separator).getCanonicalFile();
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(base);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}
