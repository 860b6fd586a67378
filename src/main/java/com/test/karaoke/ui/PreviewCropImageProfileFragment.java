/*
 * The source path comes from the fragment's arguments, and the destination from
 * MediaStoreUtils.getPathUploadGallery; both are read in onActivityCreated. setupUI then
 * configures the CropImageView and loads the source file into it. The two rotate buttons turn the
 * image 90 degrees either way. The done button calls crop, which hands a crop callback and a save
 * callback to startCrop. The crop callback only logs the bitmap, and the save callback acts on
 * success.
 */
package com.test.karaoke.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.test.karaoke.api.model.Configure;
import com.test.karaoke.base.BaseFragment;

import core.lib.utils.DebugUtil;
import core.lib.utils.MediaStoreUtils;

import java.io.File;

import obrivex.mobi.R;

/**
 * Crops the image at PATH_IMAGE to a square JPEG and saves it to a separate gallery upload path.
 * On a successful save, it sets RESULT_CODE_CROP_DONE and finishes.
 */
public class PreviewCropImageProfileFragment extends BaseFragment {
    @Bind(R.id.btnRotateLeft)
    FloatingActionButton btnRotateLeft = null;
    @Bind(R.id.btnRotateRight)
    FloatingActionButton btnRotateRight = null;
    @Bind(R.id.btnDoneImage)
    FloatingActionButton btnDoneImage = null;
    @Bind(R.id.cropImageView)
    CropImageView cropImageView = null;


    // Variable
    private String pathImage = null;    // Path old
    /**
     * Read once in onActivityCreated. crop uses it, so a crop can only start after that call.
     */
    private String newPathImage = null;// Path new

    /**
     * Stores the path under the activity's PATH_IMAGE key, which onActivityCreated reads back.
     */
    public static PreviewCropImageProfileFragment newInstance(String pathImage) {
        PreviewCropImageProfileFragment fragment = new PreviewCropImageProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PreviewCropImageProfileActivity.PATH_IMAGE, pathImage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_preview_crop_image_profile, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pathImage = getArguments().getString(PreviewCropImageProfileActivity.PATH_IMAGE);
        // The destination is separate from the source, so the original file is not overwritten by
        // the crop.
        newPathImage = MediaStoreUtils.getPathUploadGallery(getContext());
        setupUI();
    }

    private void setupUI() {
        // Needs a non-null path, because the path is wrapped in a File here.
        Uri uri = Uri.fromFile(new File(pathImage));
        cropImageView.setCompressFormat(Bitmap.CompressFormat.JPEG);
        // A JPEG quality of 90 on the library's 0 to 100 scale.
        cropImageView.setCompressQuality(90);
        // Limits the saved image to 300 pixels per side. For example, a 1200x1200 square crop is
        // saved at 300x300.
        cropImageView.setOutputMaxSize(300, 300);
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        // Both load callbacks only log. If the load fails, the screen stays open with no image.
        cropImageView.startLoad(uri, new LoadCallback() {
            @Override
            public void onSuccess() {
                DebugUtil.logInfo(new Exception(), "onSuccess");
            }

            @Override
            public void onError() {
                DebugUtil.logInfo(new Exception(), "onError");
            }
        });


    }

    @OnClick(R.id.btnRotateLeft)
    public void btnRotateLeft() {
        // ROTATE_M90D turns the image 90 degrees counterclockwise, and ROTATE_90D below turns it
        // clockwise.
        cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
    }

    @OnClick(R.id.btnRotateRight)
    public void btnRotateRight() {
        cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }

    @OnClick(R.id.btnDoneImage)
    public void btnDoneImage() {
        crop();
    }

    private void crop() {
        Uri saveUri = Uri.fromFile(new File(newPathImage));
        // startCrop reports the cropped bitmap to cropCallback and the written file to
        // saveCallback. Only the save result ends the screen.
        cropImageView.startCrop(saveUri, cropCallback, saveCallback);
    }

    private CropCallback cropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {
            // Only logs the cropped size, such as 300x300 when the output limit applies.
            DebugUtil.logInfo(new Exception(), "onSuccess:" + cropped.getWidth() + "x" + cropped.getHeight());
        }

        @Override
        public void onError() {
            DebugUtil.logInfo(new Exception(), "onError");
        }
    };
    private SaveCallback saveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
            DebugUtil.logInfo(new Exception(), "onSuccess : " + outputUri);
            // Callers check for RESULT_CODE_CROP_DONE. On any error, the activity stays open and no
            // result is set. Once the fragment has left its activity there is none to answer.
            if (getActivity() == null) return;
            getActivity().setResult(Configure.RESULT_CODE_CROP_DONE);
            getActivity().finish();
        }

        @Override
        public void onError() {
            DebugUtil.logInfo(new Exception(), "onError");
        }
    };
}
