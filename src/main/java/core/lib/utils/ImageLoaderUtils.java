/*
 * Sets up the shared Universal Image Loader instance and five preset display options, and builds
 * resized-image URLs by inserting a size tag into the file name. init must run once before
 * imageLoader or any option field is read, since they all stay null until then. Inside init the
 * options are built first, because optionsDefault is handed to the configuration as the default
 * for display calls that pass no options. The three URL helpers share getUrlResizeImage, which
 * relies on getExtension to find where the tag goes.
 */
package core.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import core.lib.R;

public class ImageLoaderUtils {
    /**
     * All five decode to ARGB_8888 and cache in memory and on disk; optionsDefault sets no
     * placeholders, while the others set the drawable shown while loading, on failure and for an
     * empty URI.
     */
    public static DisplayImageOptions
            displayImageOptionsUser,
            displayImageOptionsGallery,
            optionsUser,
            optionsDefault,
            displayImageOptionsKaraoke;

    public static ImageLoader imageLoader;

    public static void init(Context context){
        initDisplayOptions();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // WeakMemoryCache holds bitmaps through weak references, so the garbage collector may drop
        // them under memory pressure.
        builder.memoryCache(new WeakMemoryCache());
        builder.imageDownloader(new BaseImageDownloader(context));
        // The memory cache limit is 100 × 1024 × 1024 = 104,857,600 bytes; the disk cache keeps at
        // most 2000 files.
        builder.memoryCacheSize(100 * 1024 * 1024);
        builder.diskCacheFileCount(2000);
        builder.defaultDisplayImageOptions(optionsDefault);
        ImageLoaderConfiguration config = builder.build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    private static void initDisplayOptions(){
        optionsDefault = new DisplayImageOptions.Builder()
                                                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                                                        .cacheInMemory(true)
                                                        .cacheOnDisk(true)
                                                        .build();
        displayImageOptionsUser = new DisplayImageOptions.Builder()
                                                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                                                        .cacheInMemory(true)
                                                        .cacheOnDisk(true)
                                                        .showImageForEmptyUri(R.drawable.ic_user_default)
                                                        .showImageOnFail(R.drawable.ic_user_default)
                                                        .showImageOnLoading(R.drawable.ic_user_default)
                                                        .build();
        displayImageOptionsGallery = new DisplayImageOptions.Builder()
                                                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                                                        .cacheInMemory(true)
                                                        .cacheOnDisk(true)
                                                        .showImageForEmptyUri(R.drawable.ic_no_image)
                                                        .showImageOnFail(R.drawable.ic_no_image)
                                                        .showImageOnLoading(R.drawable.ic_image_loading)
                                                        .build();
        // Has the same settings as displayImageOptionsUser, set in a different builder order.
        optionsUser = new DisplayImageOptions.Builder()
                                                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                                                        .showImageForEmptyUri(R.drawable.ic_user_default)
                                                        .showImageOnFail(R.drawable.ic_user_default)
                                                        .showImageOnLoading(R.drawable.ic_user_default)
                                                        .cacheInMemory(true)
                                                        .cacheOnDisk(true)
                                                        .build();
        displayImageOptionsKaraoke = new DisplayImageOptions.Builder()
                                                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                                                        .showImageForEmptyUri(R.drawable.bg_song_no_image)
                                                        .showImageOnFail(R.drawable.bg_song_no_image)
                                                        .showImageOnLoading(R.drawable.bg_song_no_image)
                                                        .cacheInMemory(true)
                                                        .cacheOnDisk(true)
                                                        .build();
    }

    public static String getUrlByHeight(String url, int height){
        String format = "_h" + height;
        return getUrlResizeImage(url, format);
    }

    public static String getUrlByWidth(String url, int width){
        String format ="_w" + width;
        return getUrlResizeImage(url, format);
    }

    /**
     * For "img/photo.jpg" with width 200 and height 100 the tag is "_w200-h100", giving
     * "img/photo_w200-h100.jpg"; getUrlByWidth with 200 alone gives "img/photo_w200.jpg".
     */
    public static String getUrlByWidthAndHeight(String url, int width, int height){
        String format = "_w" + width + "-h" + height;
        return getUrlResizeImage(url, format);
    }

    /**
     * The format goes before the extension, or at the end when the url has none.
     */
    private static String getUrlResizeImage(String url, String format){
        String extension = getExtension(url);
        if (extension.isEmpty()) return url + format;

        // lastIndexOf(".") finds the same dot getExtension used, so the tag lands right before it;
        // with "a.jpg?x=1" the extension is "jpg?x=1" and the result is "a_w200.jpg?x=1".
        String urlRemovedExtension = url.substring(0, url.lastIndexOf("."));
        String newUrl = urlRemovedExtension + format + "." + extension;
        return newUrl;
    }

    private static String getExtension(String url){
        String extension = "";

        int i = url.lastIndexOf('.');
        int p = Math.max(url.lastIndexOf('/'), url.lastIndexOf('\\'));

        // A dot counts only when it sits after the last / or \, so "dir.v2/file" has no extension
        // and gets the tag appended. With no dot and no separator, both indexes are -1 and the
        // extension stays empty. A trailing dot also gives an empty extension.
        if (i > p) {
            extension = url.substring(i+1);
        }

        return extension;
    }
}
