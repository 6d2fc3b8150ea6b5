// Stand-in for the ad SDK's context (com.lezzd.lib.SdkContext): the app seen by the ad library, with the loaded lists, background work, fetches and downloads.
package com.lezzd.lib;

import android.content.Context;
import android.content.ContextWrapper;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdConfig;
import unnamed.AdItem;
import unnamed.AppIcon;
import unnamed.AppInfo;
import unnamed.ConfigLoader;
import unnamed.FileDownloader;
import unnamed.SdkPreferences;
import unnamed.ZipDownloader;

public class SdkContext extends ContextWrapper {
    public final List<AppInfo> pushItems = new CopyOnWriteArrayList<AppInfo>();
    public final List<AppInfo> splashItems = new CopyOnWriteArrayList<AppInfo>();
    public final List<AdItem> adItems = new CopyOnWriteArrayList<AdItem>();
    public final List<AdConfig> adConfigList = new CopyOnWriteArrayList<AdConfig>();
    public final List<AppIcon> appIconList = new CopyOnWriteArrayList<AppIcon>();

    public SdkContext(Context app) {
        super(app);
    }

    public void execute(Runnable task) {
        new Thread(task).start();
    }

    /** The text at an http or file URL, or "" when it cannot be read. */
    public String fetchString(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /** An absolute URL is fetched; a bare name is read from the files dir, where the data zip unpacks. */
    public String loadUrlContent(String name) {
        return fetchString(name.contains("://") ? name : new File(getFilesDir(), name).toURI().toString());
    }

    /** Saves to downloadDir as img-(hash of the URL's last segment), the key ImageCache reads. */
    public void downloadAsset(String url) {
        download(url, url.substring(url.lastIndexOf('/') + 1).hashCode());
    }

    /** Saves to downloadDir as img-(hash of the URL), the image an ImageActivity shows. */
    public void downloadImage(String url) {
        download(url, url.hashCode());
    }

    public SdkPreferences getPreferences() {
        return new SdkPreferences(this);
    }

    /** Runs ConfigLoader on the named file of the files dir. */
    public void loadConfig(String name) {
        new ConfigLoader(this, new File(getFilesDir(), name).toURI().toString()).run();
    }

    /** The data zip's name in the online config ("datazip_name"), or null. */
    public String getOnlineDatazipName() {
        return MobclickAgent.getConfigParams(this, "datazip_name");
    }

    /** Downloads the data zip at the online config's "datazip_url", when it names one. */
    public void updateData() {
        String url = MobclickAgent.getConfigParams(this, "datazip_url");
        if (url != null) {
            execute(new ZipDownloader(this, url, getOnlineDatazipName()));
        }
    }

    private void download(String url, int hash) {
        new FileDownloader(this, GameApplication.downloadDir + File.separator + "img-" + hash, url).run();
    }
}
