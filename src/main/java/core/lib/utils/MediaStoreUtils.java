/*
 * Builds intents for picking an image from the gallery or the camera, and fixed file locations for
 * captured, uploaded, copied and cropped images. These files sit in a folder named after the
 * package at the root of external storage. Each getter that returns one of them creates that
 * folder first through getPathApplication. Because the file names are fixed, a new capture, upload
 * or crop replaces the previous file.
 */
package core.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import core.lib.R;

import java.io.File;

public class MediaStoreUtils {
    public static final int MAX_SQUARE_SIZE = 300;
    public static final int QUALITY_GALLERY_80 = 80;
    public static final int QUALITY_GALLERY_90 = 90;

    private static String getPathApplication(Context context){
        String path = Environment.getExternalStorageDirectory() + File.separator + context.getPackageName();
        // mkdirs also creates missing parents and leaves an existing folder as it is.
        new File(path).mkdirs();
        return path;
    }

    public static Intent getPickImageIntent(Context context) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Wrapping the intent in a chooser lets the user pick which app answers, under the
        // selectPicture title.
        return Intent.createChooser(intent, context.getString(R.string.selectPicture));
    }

    public static Intent getPickCameraIntent(Context context){
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size photo to this URI instead of returning it in the
        // result intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri(context));
        return cameraIntent;
    }

    public static Uri setImageUri(Context context) {
        String pathApplication = getPathApplication(context);
        File file = new File(pathApplication + File.separator +"myImage.jpg");
        Uri imgUri = Uri.fromFile(file);
        DebugUtil.logInfo(new Exception(), imgUri.getPath());
        return imgUri;
    }

    /**
     * Returns null when the query returns no cursor or no row.
     */
    public static String getAbsolutePath(Activity activity, Uri uri) {
        String result = null;
        final String[] projection = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor to the activity's lifecycle, which is why it is not closed
        // here.
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        if(cursor!=null && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            result = cursor.getString(column_index);
        }
        return result;
    }

    public static String getPathUploadGallery(Context context){
        String pathApp = getPathApplication(context);
        return pathApp + File.separator + "galleryUploading.jpg";
    }

    public static String getPathUploadGalleryTmp(Context context){
        String pathApp = getPathApplication(context);
        return pathApp + File.separator + "galleryUploadingTmp.jpg";
    }

    public static String getPathUploadGallery_CopyImage(Context context){
        String pathApp = getPathApplication(context);
        return pathApp + File.separator + "galleryCopy.jpg";
    }

    public static Uri getInputCropUri(String input){
        return Uri.fromFile(new File(input));
    }

    public static Uri getOutputCropUri(Context context){
        return Uri.fromFile(new File(getPathApplication(context) + File.separator + "imageCropped.jpg"));
    }
}
