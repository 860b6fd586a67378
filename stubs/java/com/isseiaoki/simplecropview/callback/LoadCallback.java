/* Stand-in for SimpleCropView's LoadCallback: result of CropImageView.startLoad, on the main thread. */
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError();
}
