/*
 * Loads images or raw bytes for callers through a request queue, backed by a disk cache under
 * cachePrefix and an in-memory ReferenceCache of decoded bitmaps. Each load becomes a BitmapTask
 * that first tries a cached or local file and otherwise starts a download whose completion arrives
 * in handleResponse. Both paths end in deliverResult or deliverError, which wrap the caller's
 * message and an ImageResponse into a what-10 message for the MessageListener. Mode and size
 * travel with the task, then with a LoadRequest attached to the download. After release,
 * deliverResult drops results.
 */
package com.valrivik.net.bitmap;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.valrivik.util.cache.BitmapSampler;
import com.valrivik.util.cache.CacheManager;
import com.valrivik.net.callback_interface.MessageListener;
import com.valrivik.net.callback_interface.PadMessage;
import com.valrivik.net.entity.ImageResponse;
import com.valrivik.net.model.NetPayload;
import com.valrivik.net.request.NetRequest;
import com.valrivik.net.core.RequestBuilder;
import com.valrivik.net.core.RequestListener;
import com.valrivik.net.request.RequestQueue;
import com.valrivik.net.request.ThreadRequestQueue;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader implements RequestListener {
    private ReferenceCache<String, Bitmap> bitmapCache;
    private Context context;
    private RequestQueue executor;
    /**
     * Shared by all loaders; set by the first constructor and used as the folder for every cache
     * file name.
     */
    public static String cachePrefix;
    private boolean released;
    /**
     * Returns null instead of a loader when context is null, so callers must check the result.
     */
    public static BitmapLoader create(Context context,int max) {
        return context == null ? null : new BitmapLoader(context,max);
    }

    private BitmapLoader(Context context,int maxCache) {
        this.context = context;
        // Only the first loader in the process builds cachePrefix and runs the disk cleanup; later
        // loaders reuse the static value.
        if (cachePrefix == null) {
            cachePrefix = CacheManager.getInstance().getCacheDir()
                    + BitmapFileTools.cacheDir;
            prepareCacheDir();
        }
        executor = new ThreadRequestQueue(3);
        executor.setActive(true);
        // Holds up to 10 recent bitmaps strongly and the rest weakly; on clear each remaining
        // bitmap is passed to BitmapRecycler and recycled.
        bitmapCache = new ReferenceCache<String, Bitmap>(10);
        bitmapCache.setRemovalListener(new BitmapRecycler(this));
    }

    private void prepareCacheDir() {
        // Listing and deleting files is kept off the main thread; the cleanup thread reads the
        // static cachePrefix, which is assigned just before this call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            //主线程中另起线程进行清理
            new CacheCleanupThread(this).start();
        } else {
            BitmapFileTools.trimCache(cachePrefix);
            BitmapFileTools.deleteExpired(cachePrefix);

        }
    }
    /**
     * Bitmap and scaled modes decode identically everywhere below; bytes mode returns the raw file
     * content.
     */
    public final int modeBitmap = 100;
    public final int modeBytes = 200;
    public final int modeScaled = 300;

    /**
     * One queued load, holding the caller's listener and message until a result or an error is
     * delivered.
     */
    class BitmapTask extends NetRequest {
        private int mode;
        private MessageListener callback;
        private PadMessage message;
        private String url;
        private NetPayload loader;
        BitmapTask(MessageListener callback, PadMessage message, String url, int mode) {
            this.callback = callback;
            this.message = message;
            this.url = url;
            this.mode = mode;
        }

        /**
         * Zero unless setSize is called, as with loadAsync; a width or height under 10 makes
         * decoding use 600 for it, and a width under 10 also turns the correcting flag on.
         */
        private int width;
        private int height;

        void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void execute() {
            if(TextUtils.isEmpty(url)){
                deliverError(message, callback);
                return;
            }
            url = url.trim();
            // URLs with this prefix skip every cache lookup and go straight to download.
            // handleResponse never writes them to disk either.
            if(url.startsWith("http://img.m.renren.com:80")){
                startDownload(url, null);
                return;
            }
            String localFile;
            String downloadUrl;
            boolean isLocal = false;
            // 形如 "本地路径#下载地址" 的地址
            if (url.indexOf("fenvatix/data") > 0 && url.indexOf("#") > 0) {
                // Splits at the first '#': the text before it is the local file, the text after it
                // the download url. Both indexOf checks need a match past index 0, so a url
                // beginning with either substring takes the other branches.
                int index = url.indexOf("#");
                localFile = url.substring(0, index);
                downloadUrl = url.substring(index + 1);
                isLocal = true;
            } else if (url.startsWith("http://")) {
                localFile = null;
                downloadUrl = url;
                // The cache name comes from the url's hash, which may be negative, e.g.
                // "<prefix>-1234dtd". handleResponse builds the same name, so both must change
                // together.
                String cacheFile = cachePrefix + url.hashCode() + "dtd";
                // A readable cached copy answers at once; a missing file or a decode exception
                // falls through to a download, which handleResponse saves under this same derived
                // name.
                switch (mode) {
                    case modeBitmap:
                    case modeScaled:
                        Bitmap bitmap = null;
                        try {
                            // Example: loadScaled with 200 × 0 decodes at 200 × 600 with the flag
                            // off; loadAsync's 0 × 0 becomes 600 × 600 with the flag on.
                            bitmap = decodeBitmap(cacheFile, true, this.width < 10 ? 600 : this.width, this.height < 10 ? 600 : this.height, this.width < 10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bitmap != null) {
                            deliverResult(url, callback, bitmap, message,null);
                            return;
                        }
                        break;
                    case modeBytes:
                        byte[] bytes = readBytes(cacheFile);
                        if (bytes != null) {
                            deliverResult(url, callback, bytes, message,null);
                            return;
                        }
                        break;
                }
            } else {
                downloadUrl = null;
                localFile = url;
            }

            if (localFile != null) {
                if (isLocal) {
                    // Refreshing the timestamp keeps a file the app just used at the back of
                    // trimCache's age order.
                    BitmapFileTools.touchFile(localFile);
                }
                switch (mode) {
                    case modeBitmap:
                    case modeScaled:
                        Bitmap bitmap = null;
                        try {
                            bitmap = decodeBitmap(localFile, true, this.width < 10 ? 600 : this.width, this.height < 10 ? 600 : this.height, this.width < 10);
                        } catch (Exception e) {
                            // Unlike the cache lookup above, a decode exception here ends the task
                            // with an error even when a download url exists.
                            deliverError(message, callback);
                            return;
                        }
                        if (bitmap != null) {
                            deliverResult(url, callback, bitmap, message,null);
                            return;
                        }
                        break;
                    case modeBytes:
                        byte[] bytes = readBytes(localFile);
                        if (bytes != null) {
                            deliverResult(url, callback, bytes, message,null);
                            return;
                        }
                        break;
                }
            }
            // Only plain local sources reach here without a download url, after reading them gave
            // nothing.
            if (downloadUrl == null) {
                deliverError(message, callback);
                return;
            }
            // For the combined form the download is saved to the given local path; otherwise
            // handleResponse derives one.
            startDownload(downloadUrl, localFile);
        }

        /**
         * A null cacheFile makes handleResponse use the hash-derived name, or save nothing for the
         * skipped prefix.
         */
        private void startDownload(String download, String cacheFile) {
            RequestBuilder builder = new RequestBuilder();
            LoadRequest param = new LoadRequest();
            param.callback = callback;
            param.url = download;
            param.message = message;
            param.localPath = cacheFile;
            param.maxWidth = width;
            param.maxHeight = height;
            // param travels as the request attachment and comes back in handleResponse.
            param.type = mode;
            builder.setup(download, 2, param);
            // Kept so finish and cancel can reach the running download.
            loader = new NetPayload(BitmapLoader.this, builder, context);
            loader.start();
        }

        private Bitmap decodeBitmap(String path, boolean is, int w, int h, boolean shouldCorrect)
                throws Exception, OutOfMemoryError {
            if (path.startsWith("content://")) {
                Uri uri = Uri.parse(path);
                return decodeFromUri(context.getContentResolver(), uri, is, w, h, shouldCorrect);
            } else {
                return CacheManager.decodeFile(path, is, w, h, shouldCorrect);
            }
        }

        /**
         * Tries, in order: the full image when shouldCorrect is set, a sample for w × h when w is
         * positive, 384 × 384 when is is false and w exceeds 380, and finally 300 × 300. A null
         * result or out-of-memory moves on to the next attempt, while other exceptions propagate.
         * Example: w = 1200 with is false tries the full image if flagged, then 1200 × h, then
         * 384, then 300.
         */
        public Bitmap decodeFromUri(ContentResolver contentResolver, Uri uri, boolean is, int w, int h, boolean shouldCorrect)
                throws Exception, OutOfMemoryError {
            Bitmap bitmap = null;
            if (uri != null) {
                if (shouldCorrect) {
                    try (InputStream in = contentResolver.openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap != null) {
                            return bitmap;
                        }
                    } catch (OutOfMemoryError e) {
                        bitmap = null;
                        e.printStackTrace();
                    }
                }
                // The bounds-only pass stores the image size in options without allocating pixels;
                // the same options object then serves every sampled decode below.
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // Each decode opens a fresh stream, since every decode consumes its input, and
                // closes it after.
                try (InputStream in = contentResolver.openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                options.inJustDecodeBounds = false;
                if (w > 0) {
                    bitmap = decodeSampled(contentResolver, uri, options, w, h);
                    if (bitmap != null) {
                        return bitmap;
                    }
                }
                if (!is && w > 0) {
                    if (w > 380) {
                        bitmap = decodeSampled(contentResolver, uri, options, 384, 384);
                    }
                }
                if (bitmap == null) {
                    bitmap = decodeSampled(contentResolver, uri, options, 300, 300);
                }
            }
            return bitmap;
        }

        private Bitmap decodeSampled(ContentResolver contentResolver, Uri uri, BitmapFactory.Options options,
                                     int w, int h) throws Exception {
            // Overwrites inSampleSize on the shared options each call, so each fallback size gets
            // its own factor from BitmapSampler.
            options.inSampleSize = BitmapSampler.computeSampleSize(options, w, h);

            Bitmap bitmap = null;
            try (InputStream in = contentResolver.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } catch (OutOfMemoryError e) {
            }
            return bitmap;
        }

        @Override
        public void finish() {
            // Before a download starts loader is null, and both finish and cancel do nothing.
            if (loader != null) {
                loader.finish();
            }
        }

        @Override
        public void cancel() {
            if (loader != null) {
                loader.cancel();
            }
        }

    }

    /**
     * Returns the task so the caller can cancel it; no size is set, so decoding uses the 600 × 600
     * default.
     */
    public final NetRequest loadAsync(MessageListener callback,
                                           PadMessage message, String url) {
        BitmapTask cmd = new BitmapTask(callback, message, url, modeBitmap);
        executor.enqueue(cmd);
        return cmd;
    }

    public final void loadScaled(MessageListener callback,
                                      PadMessage message, String url, int width, int height) {
        BitmapTask task = new BitmapTask(callback, message, url, modeScaled);
        task.setSize(width, height);
        executor.enqueue(task);
    }

    /**
     * Names the file from bitmap.hashCode() under cachePrefix; returns its path on success and
     * null for a null, recycled or unsaved bitmap.
     */
    public String saveBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        String file = cachePrefix + bitmap.hashCode() + "dtd";
        if (CacheManager.getInstance().putBitmap(file, bitmap, 100)) {
            return file;
        }
        return null;
    }


    /**
     * Stores path as cachePrefix + dest through CacheManager.putFile; the timestamp is refreshed
     * only when that succeeds.
     */
    public void storeFile(String path, String dest) {
        String desFile = cachePrefix + dest;
        if (CacheManager.getInstance().putFile(desFile, path)) {
            BitmapFileTools.touchFile(desFile);
        }
    }

    public String getCachedString(String dest) {
        String desFile = cachePrefix + dest;
        return CacheManager.getInstance().getPath(desFile);
    }

    /**
     * Completion of a download started by startDownload; attachment is the LoadRequest built
     * there.
     */
    @Override
    public void handleResponse(ImageResponse response, NetPayload loader, Object attachment) {
        LoadRequest param = (LoadRequest) attachment;
        MessageListener callback = param.callback;
        String url = param.url;
        PadMessage message = param.message;
        String localFile = param.localPath;
        Object data = null;
        // 状态 3 表示请求成功
        if (response.status != 3) {
            // The failure goes on with null data, and deliverResult then rewrites the status to 5.
            deliverResult(url, callback, data, message, response);
            loader.finish();
            return;
        }
        InputStream stream = (InputStream) response.data;
        boolean cacheFileSavedSuccess = false;
        //人人网的图片不进行缓存操作
        boolean noCache = url.startsWith("http://img.m.renren.com:80");
        // Matches the name execute looks up, so the next request for this url finds the saved
        // file.
        if (localFile == null && !noCache) {
            localFile = cachePrefix + url.hashCode() + "dtd";
        }
        if (!noCache) {
            cacheFileSavedSuccess = CacheManager.getInstance()
                    .putStream(localFile, stream);
        }

        // Once saved, the data is decoded from the saved file by mode.
        if (cacheFileSavedSuccess) {
            BitmapFileTools.touchFile(localFile);
            switch (param.type) {
                case modeBitmap:
                    data = CacheManager.decodeFile(localFile,
                            true,
                            param.maxWidth < 10 ? 600 : param.maxWidth,
                            param.maxHeight >= 10 ? param.maxHeight : 600,
                            param.maxWidth < 10);
                    break;
                case modeScaled:
                    data = CacheManager.decodeFile(localFile,
                            true,
                            param.maxWidth < 10 ? 600 : param.maxWidth,
                            param.maxHeight >= 10 ? param.maxHeight : 600,
                            param.maxWidth < 10);
                    break;
                case modeBytes:
                    data = readBytes(localFile);
                    break;
            }
        }

        // When nothing was saved, the response stream is decoded directly, which is the only path
        // for urls with the skipped prefix; when the file was saved but decoding gave null, its
        // bytes are read and decoded once more.
        if (data == null) {
            if (!cacheFileSavedSuccess) {
                data = decodeFromStream(stream, param.type, param);
            } else {
                if (data == null) {
                    data = decodeFromFile(localFile, param.type, param);
                }
            }
        }
        deliverResult(url, callback, data, message, response);
        loader.finish();
    }

    private byte[] readBytes(String path) {
        return CacheManager.getInstance().getBytes(path);

    }

    /**
     * Any Exception or OutOfMemoryError while reading returns null; bitmap modes decode the bytes
     * with the same size rules as execute, a failed decode returns null, and other modes return
     * the bytes themselves.
     */
    private Object decodeFromFile(String path, int mode, LoadRequest param) {
        if (path != null) {
            byte[] bytes;
            try {
                bytes = CacheManager.getInstance().getBytes(path);
            }catch (OutOfMemoryError e){
                return null;
            }
            catch (Exception err) {
                return null;
            }
            switch (mode) {
                case modeBitmap:
                case modeScaled:
                    try {
                        Bitmap bitmap = CacheManager.decodeBytes(bytes,
                                true, param.maxWidth < 10 ? 600 : param.maxWidth,
                                param.maxHeight >= 10 ? param.maxHeight : 600,
                                param.maxWidth < 10);
                        return bitmap;
                    } catch (Exception e) {
                    } catch (OutOfMemoryError e) {
                    }
                    break;
                default:
                    return bytes;
            }
        }
        return null;
    }

    /**
     * Reads the whole stream into memory first; an IOException or OutOfMemoryError returns null.
     */
    private Object decodeFromStream(InputStream stream, int mode, LoadRequest param) {
        if (stream != null) {
            try {
                byte[] bytes = CacheManager.getInstance().readStream(stream);
                switch (mode) {
                    case modeBitmap:
                    case modeScaled:
                        try {
                            Bitmap bitmap = CacheManager.decodeBytes(bytes, true,
                                    param.maxWidth < 10 ? 600 : param.maxWidth,
                                    param.maxHeight >= 10 ? param.maxHeight : 600,
                                    param.maxWidth < 10);
                            return bitmap;
                        } catch (Exception e) {
                        }
                        break;
                    default:
                        return bytes;
                }
            } catch (OutOfMemoryError out) {

            } catch (IOException error) {

            }
        }
        return null;
    }

    public static PadMessage getOriginalMessage(PadMessage message) {
        // Only what-10 messages carry the Object[] {original message, response} pair built by
        // deliverResult and deliverError.
        if (message.what != 10) {
            return null;
        }
        return (PadMessage) ((Object[]) message.obj)[0];
    }

    /**
     * Element 1 is the ImageResponse whose status deliverResult set to 3 or 5, or deliverError set
     * to 4.
     */
    public static ImageResponse getResultData(PadMessage message) {
        if (message.what != 10) {
            return null;
        }
        return (ImageResponse) ((Object[]) message.obj)[1];
    }

    /**
     * Carries one download's caller, sizes and mode through NetPayload as the attachment handed
     * back to handleResponse.
     */
    private class LoadRequest {
        MessageListener callback;
        String url;
        String localPath;
        int type;
        PadMessage message;
        int maxWidth;
        int maxHeight;
    }

    private void deliverResult(String url, MessageListener callback, Object data, PadMessage message, ImageResponse response) {
        // After release() the result is dropped and the callback is never called. The cache is
        // read once, as release() on the main thread may clear the field meanwhile.
        ReferenceCache<String, Bitmap> cache = bitmapCache;
        if (cache == null) {
            return;
        }
        if (response == null) {
            response = new ImageResponse();
        }
        // Only bitmaps enter the memory cache, keyed by the url passed in; byte results are not
        // kept.
        if (data != null && (data instanceof Bitmap)) {
            cache.put(url, (Bitmap) data);
        }
        // Any incoming status is replaced: 3 when data is present, 5 otherwise.
        response.status = data == null ? 5 : 3;
        response.data = data;
        PadMessage msg = new PadMessage();
        msg.what = 10;
        msg.obj = new Object[]{message, response};
        callback.updataMessage(msg);
    }

    /**
     * A second call does nothing. Clearing the cache recycles its bitmaps through BitmapRecycler,
     * so bitmaps delivered earlier become unusable for callers still holding them.
     */
    public void release() {
        if (!released) {
            released = true;
            if (executor != null) {
                executor.shutdown();
            }
            if (bitmapCache != null) {
                bitmapCache.clear();
                bitmapCache = null;
            }
        }
    }

    public boolean isReleased() {
        return this.released;
    }

    /**
     * Reports status 4 with a fixed message string; unlike deliverResult it calls back even after
     * release and adds nothing to the memory cache.
     */
    private void deliverError(PadMessage message, MessageListener callback) {
        PadMessage msg = new PadMessage();
        msg.what = 10;
        ImageResponse resp = new ImageResponse();
        resp.status = 4;
        resp.data = "参数有错";
        msg.obj = new Object[]{message, resp};
        callback.updataMessage(msg);
    }
}
