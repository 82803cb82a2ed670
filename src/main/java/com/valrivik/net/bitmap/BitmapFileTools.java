/*
 * Keeps the on-device image cache within bounds by file age. trimCache totals the sizes of a
 * folder's files whose paths contain cacheDir, and when the total or the free disk space crosses a
 * limit it sorts the listing by last-modified time and deletes the oldest share. deleteExpired
 * removes week-old files whose paths lack cacheDir. touchFile moves a file's timestamp to now,
 * which pushes it to the back of that deletion order. Both cleaners look only at the folder's
 * direct children.
 */
package com.valrivik.net.bitmap;

import android.os.StatFs;
import android.util.Log;

import com.valrivik.util.cache.CacheManager;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 端侧文件的缓存淘汰策略
 */
public class BitmapFileTools {
    private static String tag = "BitmapSaveFileTools";
    /**
     * 本地缓存的文件夹
     */
    public static String cacheDir = "/fenvatix/data/.fenvatix_cache_temp/";

    /**
     * 按最后修改时间升序排序，修改越早的文件越先被清理
     */
    static class FileTimeComparator implements Comparator {
        public int compare(Object arg0, Object arg1) {
            File file1 = (File) arg0;
            File file2 = (File) arg1;
            return compareByModified(file1, file2);
        }

        /**
         * Compares the timestamps explicitly instead of subtracting them, since a long difference
         * cast to int could lose its sign.
         */
        public int compareByModified(File f1, File f2) {
            return f1.lastModified() > f2.lastModified() ? 1 : (f1.lastModified() == f2
                    .lastModified() ? 0 : -1);
        }
    }

    /**
     * 缓存目录所在磁盘的可用空间
     */
    private static long getAvailableSpace() {
        CacheManager cacheManager = CacheManager.getInstance();
        String cacheDir = cacheManager.getCacheDir();
        // Measures the disk under CacheManager's cache directory, not the folder being trimmed;
        // the int block size times the long count keeps the product in long range.
        StatFs fs = new StatFs(cacheDir);
        long availableBlocks = (long) fs.getAvailableBlocks();
        return fs.getBlockSize() * availableBlocks;
    }

    /**
     * 更新某文件的最后修改日期
     */
    public static void touchFile(String path) {
        File f = new File(path);
        if (f.exists())
            f.setLastModified(System.currentTimeMillis());
    }

    /**
     * 进行本地缓存清理的方法，
     * 只清理路径中包含cacheDir的文件
     */
    public static void trimCache(String cacheFilePath) {

        File cacheFolder = new File(cacheFilePath);
        File[] files = cacheFolder.listFiles();
        if (files != null) {
            long count = 0;
            for (int i = 0; i < files.length; i++) {
                if (files[i].getAbsolutePath().contains(cacheDir)) {
                    count = count + files[i].length();
                }
            }

            /**
             * 缓存超过1000M或可用空间不足500M时，删除最早修改的约四成文件
             */
            if ((1048576 * 1000) < count || (getAvailableSpace() < (1048576L * 500))) {
                // Example: 10 listed files give (int)(4.0 + 1) = 5 deletions and 1 file gives 1;
                // an empty listing also yields 1, which the clamp below cuts to 0.
                int deleteCount = (int) ((0.4 * files.length)+1) ;
                if (deleteCount > files.length) {
                    deleteCount = files.length;
                }
                Arrays.sort(files, new FileTimeComparator());
                Log.i(tag, "Clear some expiredcache files ");
                // The candidates are the oldest deleteCount entries of all listed files. Those
                // outside cacheDir are skipped, not replaced, so fewer files may be deleted.
                for (int i = 0; i < deleteCount; i++) {
                    if (files[i].getAbsolutePath().contains(cacheDir)) {
                        files[i].delete();
                    }
                }
            }
        }
    }
    //清理路径中不包含cacheDir且修改时间超过一周的文件
    public static void deleteExpired(String cacheFilePath) {
        File cacheFolder = new File(cacheFilePath);
        File[] files = cacheFolder.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (!files[i].getAbsolutePath().contains(cacheDir)) {
                    // 7 × 24 × 3600 × 1000 = 604,800,000 ms, one week, which still fits in an int.
                    if (System.currentTimeMillis() - files[i].lastModified() > (7 * 24 * 3600 * 1000)) {
                        Log.i(tag, "Clear some expiredcache files ");
                        files[i].delete();
                    }
                }
            }
        }
    }
}
