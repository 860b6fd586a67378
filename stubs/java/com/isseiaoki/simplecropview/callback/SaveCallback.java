/* Stand-in for SimpleCropView's SaveCallback: the saved Uri of CropImageView.startCrop, on the main thread. */
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError();
}
