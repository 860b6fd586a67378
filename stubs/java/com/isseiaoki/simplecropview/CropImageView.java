/*
 * Stand-in for SimpleCropView's com.isseiaoki.simplecropview.CropImageView: an ImageView that loads
 * an image from a Uri, rotates it in 90-degree steps, shows the centred square crop frame, and crops
 * that square, scaled down to the output max size, into the save Uri.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {
    /** The frame is always the largest centred square: SQUARE is the only mode. */
    public enum CropMode {
        SQUARE
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap = null;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int compressQuality = 100;
    private int outputMaxWidth = 0;
    private int outputMaxHeight = 0;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    public void setCompressQuality(int quality) {
        compressQuality = quality;
    }

    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    /**
     * Ignores the mode, where the real view reshapes its frame to match.
     */
    public void setCropMode(CropMode mode) {
    }

    public void startLoad(final Uri uri, final LoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    loaded = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    loaded = null;
                }
                final Bitmap result = loaded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onError();
                        } else {
                            setBitmap(result);
                            callback.onSuccess();
                        }
                    }
                });
            }
        }).start();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.getValue());
        setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** Crops on a background thread, then reports the crop and the save, in that order, on the main thread. */
    public void startCrop(final Uri saveUri, final CropCallback cropCallback, final SaveCallback saveCallback) {
        final Bitmap source = bitmap;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap cropped = source == null ? null : cropSquare(source);
                boolean saved = false;
                if (cropped != null) {
                    try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                        saved = cropped.compress(compressFormat, compressQuality, out);
                    } catch (Exception e) {
                        saved = false;
                    }
                }
                final boolean ok = saved;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cropped == null) {
                            cropCallback.onError();
                        } else {
                            cropCallback.onSuccess(cropped);
                        }
                        if (ok) {
                            saveCallback.onSuccess(saveUri);
                        } else {
                            saveCallback.onError();
                        }
                    }
                });
            }
        }).start();
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    /**
     * Crops the fixed centred square, where the real view crops the frame the user moved or
     * resized.
     */
    private Bitmap cropSquare(Bitmap source) {
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        if (outputMaxWidth <= 0 || outputMaxHeight <= 0) {
            return square;
        }
        float scale = Math.min(1f, Math.min((float) outputMaxWidth / side, (float) outputMaxHeight / side));
        int size = Math.max(1, Math.round(side * scale));
        return size == side ? square : Bitmap.createScaledBitmap(square, size, size, true);
    }

    /** Dims the image outside the centred square and outlines the square. */
    @Override
    protected void onDraw(Canvas canvas) {
        // Draws no handles or guide lines and takes no touches, unlike the real view, whose frame
        // can be dragged.
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(image);
        image.offset(getPaddingLeft(), getPaddingTop());
        float half = Math.min(image.width(), image.height()) / 2;
        RectF frame = new RectF(image.centerX() - half, image.centerY() - half, image.centerX() + half, image.centerY() + half);
        canvas.save();
        canvas.clipRect(image);
        canvas.clipOutRect(frame);
        canvas.drawColor(0x88000000);
        canvas.restore();
        canvas.drawRect(frame, framePaint);
    }
}
