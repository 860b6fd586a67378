/*
 * Each helper works on its own with no shared state; a typical path is to load from a file or
 * resource, make the bitmap mutable before drawing on it, then save it.
 */
package core.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loads bitmaps from files and drawables, makes them mutable and saves them as JPEG.
 */
public class BitmapManager {

    /**
     * Null when the file is missing or not an image.
     */
    public static Bitmap getBitmapFromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Draws any drawable (bitmap, vector, adaptive icon) into a bitmap of its intrinsic size.
     */
    public static Bitmap getBitmapFromDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap comes back, shared with the drawable rather than copied.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as a ColorDrawable, report -1, and
        // createBitmap rejects sizes under 1, so each side is at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas, or the drawable draws at its previous bounds, which may be
        // empty.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A mutable copy that a Canvas can draw on; a bitmap that is already mutable is returned as is.
     */
    public static Bitmap convertToMutable(Bitmap bitmap) {
        if (bitmap.isMutable()) {
            return bitmap;
        }
        // The copy is a new ARGB_8888 bitmap; the immutable original is left as it was.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Writes the bitmap as a JPEG of the given quality (0-100); a failed write is only logged.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String path, int quality) {
        // try-with-resources closes the stream; an existing file at path is overwritten.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            DebugUtil.logError(new Exception(), e);
        }
    }
}
