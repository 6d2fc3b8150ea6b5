/*
 * Plain holder with public mutable fields and no methods or checks, so whatever a reader finds
 * unset is still the Java default: null for strings and arrays, 0 for ints, false for flags.
 */
package unnamed;

/**
 * One push promotion. AppInfoLoader fills it in; PushNotifier and ApkDownloadTask read it.
 */
public final class AdConfig {
    public String packageName;
    public int notifyId;
    public String title;
    public String downloadUrl;
    public String content;
    public String appVersion;
    public String iconUrl;
    public boolean needDownload;
    public boolean forceClick;
    public boolean autoInstall;
    public boolean vibrate;
    public boolean audio;
    public int style;
    public String[] excludePackages;
    public String[] links;
    public int iconMode;
    public String[] tags;
    public String description;
    public String url;
}
