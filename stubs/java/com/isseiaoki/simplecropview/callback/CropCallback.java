/* Stand-in for SimpleCropView's CropCallback: the cropped bitmap of CropImageView.startCrop, on the main thread. */
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError();
}
