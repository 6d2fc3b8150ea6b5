/*
 * Static helpers for three jobs: copying a bundled asset image to external storage and returning
 * its path, extracting a zip file into a directory, and looking up the host app's resource ids by
 * name through reflection on its generated R classes. The image copy is guarded by the static
 * promptImgsDownloaded flag. Each R inner class, once found, is cached in a public static field.
 * Failures are mostly reported by printing the stack trace and returning null or 0 rather than
 * throwing.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ResourceHelper {

    /**
     * 广告提示图片：从asset复制到外部存储，返回本地路径。
     *
     */
    public static String getPromptImagePath(Context activity, String imageName) {
        try {
            // The copy is named after the host package, so each app using this code gets its own
            // file in the shared zdefense/promptImgs folder; imageName only selects the asset.
            File imgFile = new File(Environment.getExternalStorageDirectory(), "zdefense/promptImgs/" + activity.getPackageName() + ".jpg");
            // Work is skipped only when a copy was already started in this process and the file
            // still exists. The flag is set before copying, so an IOException below can reset it.
            if (!promptImgsDownloaded || !imgFile.exists()) {
                promptImgsDownloaded = true;

                // 判断asset中的图片是否和本地图片一致
                InputStream is = activity.getResources().getAssets().open(imageName);
                if (imgFile.exists()) {
                    // available() stands in for the size of both streams; when the sizes match,
                    // the existing file is reused, otherwise it is deleted and copied again.
                    int len1 = is.available();
                    FileInputStream ss = new FileInputStream(imgFile);
                    int len2 = ss.available();
                    closeQuietly(ss);
                    if (len1 != len2) {
                        imgFile.delete();
                    } else {
                        closeQuietly(is);
                        return imgFile.getAbsolutePath();
                    }
                }

                if (!imgFile.exists()) {
                    File dir = new File(Environment.getExternalStorageDirectory(), "zdefense/promptImgs/");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    } else if (dir.isFile()) {
                        dir.delete();
                        dir.mkdirs();
                    }
                    // 让媒体库不扫描该目录
                    File noBackupFile = new File(dir, ".nomedia");
                    if (!noBackupFile.exists()) {
                        noBackupFile.createNewFile();
                    }

                    byte[] buf = new byte[4096];
                    // Closing bis also closes the asset stream is, so the copy path needs no
                    // separate close for it.
                    BufferedInputStream bis = new BufferedInputStream(is, 8192);
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imgFile), 8192);
                    try {
                        while (true) {
                            int len = bis.read(buf);
                            if (len == -1) {
                                break;
                            } else {
                                bos.write(buf, 0, len);
                            }
                        }
                        bos.flush();
                    } finally {
                        closeQuietly(bis);
                        closeQuietly(bos);
                    }
                }
            }
            // Reached both after a fresh copy and when a file copied earlier is still present.
            return imgFile.getAbsolutePath();
        } catch (IOException e) {
            // Clearing the flag lets the next call retry the copy.
            promptImgsDownloaded = false;
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解压缩.
     * @param zipFile 待解压的zip文件
     * @param descDir 目标目录
     * @return 以逗号分隔的已解压文件名
     */
    public static String unzipToDirectory(File zipFile, File descDir) {
        // Holds the bare names, not paths, of written entries; for example, entries "a.txt" and
        // "img/b.png" yield "a.txt,b.png".
        StringBuilder fileNames = new StringBuilder();

        ZipFile zip = null;
        InputStream in = null;
        FileOutputStream out = null;
        int contentCount = 0; // 已解压文件的总数
        try {
            zip = new ZipFile(zipFile);
            descDir.mkdirs();
            for (Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String zipEntryName = entry.getName();
                if (entry.isDirectory()) {
                    //文件夹，就在文件系统中创建这个文件夹
                    String name = zipEntryName.substring(0, zipEntryName.length() - 1);
                    File folder = new File(descDir.getPath() + File.separator + name);
                    folder.mkdirs();
                } else {
                    //这是一个文件
                    int index = zipEntryName.lastIndexOf("/");
                    // Parent folders of a file entry are created even when the archive has no
                    // directory entry for them.
                    if (index != -1) {
                        File dirFile = new File(descDir.getPath() + File.separator + zipEntryName.substring(0, index));
                        dirFile.mkdirs();
                    }

                    // Canonical paths resolve ".." segments, so an entry such as "../x" fails the
                    // prefix test and is neither written nor listed.
                    File file = new File(descDir.getPath() + File.separator + entry.getName());
                    // 跳过会写到目标目录之外的条目
                    if (!file.getCanonicalPath().startsWith(descDir.getCanonicalPath() + File.separator)) {
                        continue;
                    }

                    //用输出流 往文件中写入内容
                    try {
                        // contentCount counts the files written so far, which puts a comma before
                        // every name except the first.
                        if (contentCount != 0) {
                            fileNames.append(",");
                        }
                        fileNames.append(file.getName());

                        //得到一个输入流 ，到时候从这个里面去内容
                        in = zip.getInputStream(entry);

                        //一个输出流，往文件中写内容
                        out = new FileOutputStream(file);

                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        out.flush();
                        contentCount++;
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A copy error is rethrown, so the outer catch returns null for the whole
                        // archive; files already written stay on disk.
                        throw new IOException("解压失败：" + e.toString());
                    } finally {
                        // in and out are reused across entries and are closed after each one,
                        // whether its copy succeeded or not.
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                            }
                        }
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        finally {
            // The archive is closed on every path, including the null return.
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                }
            }
        }
        return fileNames.toString();
    }

    /**
     * Close errors are printed rather than thrown, so a failed close does not turn a finished copy
     * into a failure.
     */
    private static void closeQuietly(Closeable c) {

        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set when getPromptImagePath starts a copy in this process and cleared on an I/O failure.
     */
    private static boolean promptImgsDownloaded = false;
    /**
     * Caches for the host app's R$id, R$layout, R$drawable, R$attr and R$style classes, filled
     * lazily by the matching getters. A failed lookup leaves the field null, so the next call
     * tries again.
     */
    public static Class idClass = null;
    public static Class layoutClass = null;
    public static Class drawableClass = null;
    public static Class attrClass = null;
    public static Class styleClass = null;

    /**
     * Reads the static int field named str from the host's R$id class, so "title" gives the value
     * of R.id.title. Returns 0 when the class or the field cannot be found.
     */
    public static int getIdResource(Context context, String str) {
        if (idClass == null) {
            try {
                // context.getPackageName() must match the package of the generated R class,
                // otherwise every lookup returns 0.
                idClass = Class.forName(context.getPackageName() + ".R$id");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (idClass != null) {
            try {
                // The field is static, so the object passed to getInt is ignored.
                return idClass.getField(str).getInt(idClass);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Same lookup as getIdResource against R$layout; 0 means not found.
     */
    public static int getLayoutResource(Context context, String str) {
        if (layoutClass == null) {
            try {
                layoutClass = Class.forName(context.getPackageName() + ".R$layout");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (layoutClass != null) {
            try {
                return layoutClass.getField(str).getInt(layoutClass);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return 0;

    }

    /**
     * Same lookup as getIdResource against R$drawable; 0 means not found.
     */
    public static int getDrawableResource(Context context, String str) {
        if (drawableClass == null) {
            try {
                drawableClass = Class.forName(context.getPackageName() + ".R$drawable");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (drawableClass != null) {
            try {
                return drawableClass.getField(str).getInt(drawableClass);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Same lookup as getIdResource against R$style; 0 means not found.
     */
    public static int getStyleResource(Context context, String str) {
        if (styleClass == null) {
            try {
                styleClass = Class.forName(context.getPackageName() + ".R$style");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (styleClass != null) {
            try {
                return styleClass.getField(str).getInt(styleClass);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Same lookup as getIdResource against R$attr; 0 means not found.
     */
    public static int getAttrResource(Context context, String str) {
        if (attrClass == null) {
            try {
                attrClass = Class.forName(context.getPackageName() + ".R$attr");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (attrClass != null) {
            try {
                return attrClass.getField(str).getInt(attrClass);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
