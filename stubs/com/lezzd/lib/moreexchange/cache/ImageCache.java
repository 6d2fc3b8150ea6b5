// Stand-in for the ad SDK's image cache (com.lezzd.lib.moreexchange.cache.ImageCache): images saved in the download folder.
package com.lezzd.lib.moreexchange.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lezzd.lib.GameApplication;

import java.io.File;

public class ImageCache {
    /** The image saved under the key, or null when there is none. */
    public static Bitmap getBitmapFromCache(String key) {
        File file = new File(GameApplication.downloadDir, key);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
