/*
 * Drives the Account screen end to end through Host. A test signs in, opens Account from the
 * drawer header, and picks a photo by camera or gallery. It then crops the photo on
 * PreviewCropImageProfileActivity, uploads it to the server and logs out. Gallery is registered as
 * the media provider so the app's lookups resolve to a JPEG the test writes; its static path is
 * state each test sets before a pick. Photo checks sample the centre pixel, so solid-colour JPEGs
 * keep the comparison valid after compression and cropping. openAccount must run first because it
 * sets main, which the other helpers and assertions use.
 */
package com.test.karaoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.isseiaoki.simplecropview.CropImageView;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import obrivex.mobi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Account shows the profile, takes a new photo (gallery, camera), crops and uploads it; logout. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountFragmentTest {
    private final Host host = new Host();
    /**
     * Set by openAccount; null until then.
     */
    private MainActivity main;

    /** The device's media store: every image is the file in path (none while it is null); a scanned file keeps its file Uri. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance, so the test cannot reach its
         * fields.
         */
        static String path;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The only column is DATA. With path null the cursor has no rows, and the second
            // gallery pick relies on that.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            if (path != null) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Ignores the method name and extras and answers every call the same way.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        public String getType(Uri uri) {
            return "image/jpeg";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private void launch() {
        host.launch();
    }

    /** Signs in with the button on Login and opens Account from the drawer header. */
    private void openAccount(int button) {
        // Requires Login on top, so call it right after launch or after a logout.
        host.top(LoginActivity.class).findViewById(button).performClick();
        main = (MainActivity) host.settle();
        // The username in the drawer header is the way into Account.
        main.getNavigationView().getHeaderView(0).findViewById(R.id.txtUsername).performClick();
        host.settle();
        assertTrue(main.currentFragment instanceof AccountFragment);
    }

    private String dialogTexts() {
        // Joins every text in the latest dialog's view tree into one string, so a message can be
        // matched with contains.
        return Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    /** Taps "Edit photo" on the screen's Account, then the item of its menu. */
    private void choosePhoto(Activity screen, int position) {
        screen.findViewById(R.id.btnEditImageProfile).performClick();
        // The edit button opens a popup list. In these tests position 0 takes a camera photo and
        // position 1 picks from the gallery.
        ListView list = (ListView) shadowOf(host.app).getLatestPopupWindow().getContentView();
        list.performItemClick(null, position, position);
        host.settle();
    }

    /** On the crop screen: waits for the image, taps done, and returns to Account. */
    private void crop() {
        Activity preview = host.top(PreviewCropImageProfileActivity.class);
        CropImageView view = (CropImageView) preview.findViewById(R.id.cropImageView);
        // The image reaches the crop view later, so done is tapped only once the view has a
        // drawable.
        host.until(() -> view.getDrawable() != null);
        preview.findViewById(R.id.btnDoneImage).performClick();
        // After done, the test waits until Main is back on top before checking it.
        host.until(() -> host.top() instanceof MainActivity);
        host.top(MainActivity.class);
    }

    private static void writeImage(File file, int color) throws IOException {
        // 600×400, a shape the crop has to change into the 300×300 checked after upload.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The camera output path or the cache path may be in a directory that does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    /** Whether the middle of the bitmap has the colour (within JPEG's error). */
    private static boolean shows(Bitmap bitmap, int color) {
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Sums the differences of the three channels. The bound of 40 allows for JPEG error; for
        // example, red decoded as (250, 5, 3) differs by 5+5+3 = 13.
        return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                + Math.abs(Color.blue(pixel) - Color.blue(color)) < 40;
    }

    private static boolean shows(ImageView view, int color) {
        Drawable drawable = view.getDrawable();
        // False when the view holds no BitmapDrawable.
        return drawable instanceof BitmapDrawable && shows(((BitmapDrawable) drawable).getBitmap(), color);
    }

    @Test
    public void profileShownAndNothingToUpdateWithoutNewPhoto() {
        launch();
        openAccount(R.id.btnSignInWithGoogle);
        assertEquals("Linh Tran", ((TextView) main.findViewById(R.id.txtUsername)).getText().toString());
        assertEquals("linh.tran@example.com", ((TextView) main.findViewById(R.id.txtEmail)).getText().toString());
        // Nothing has changed, so update should answer with a dialog instead of uploading.
        main.findViewById(R.id.btnUpdateAccount).performClick();
        host.settle();
        assertTrue(dialogTexts().contains(main.getString(R.string.noThingModify)));
    }

    @Test
    public void newPhotoFromGalleryOrCameraIsCroppedAndUploaded() throws IOException {
        launch();
        openAccount(R.id.btnSignInWithGoogle);
        ImageView photo = (ImageView) main.findViewById(R.id.imageProfile);
        // Registers Gallery under the media authority that MediaStore content Uris use.
        Robolectric.setupContentProvider(Gallery.class, "media");

        choosePhoto(main, 0);
        // The camera Intent names the file it expects the photo in. Writing a JPEG there and
        // answering RESULT_OK with no data acts as the camera app.
        Uri output = host.lastExternal().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(new File(output.getPath()), Color.RED);
        host.answer(Activity.RESULT_OK, null);
        crop();
        assertTrue(shows(photo, Color.RED));

        // A picked image that the media store no longer holds is passed over.
        Gallery.path = null;
        choosePhoto(main, 1);
        // With path null the query returns no rows. The next line then requires Main on top, not
        // the crop screen.
        host.answer(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        host.top(MainActivity.class);

        // From here the provider answers this file for any Uri, so media id 7 resolves to the blue
        // JPEG.
        Gallery.path = new File(host.app.getCacheDir(), "picked.jpg").getPath();
        writeImage(new File(Gallery.path), Color.BLUE);
        choosePhoto(main, 1);
        host.answer(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        crop();
        assertTrue(shows(photo, Color.BLUE));

        // The upload fails while the server is down, then goes through.
        StubServer server = host.server;
        // Stopping the server makes the first upload fail. The finally assigns a running server
        // from Host.server(), so the later reads do not go to the stopped one.
        server.stop();
        try {
            main.findViewById(R.id.btnUpdateAccount).performClick();
            host.settle();
        } finally {
            server = Host.server();
        }
        // The failed attempt leaves the uploading dialog as the latest dialog.
        assertTrue(dialogTexts().contains(main.getString(core.lib.R.string.uploading)));
        main.findViewById(R.id.btnUpdateAccount).performClick();
        host.settle();
        assertTrue(dialogTexts().contains(main.getString(R.string.msgUpdateAccountSuccess)));
        // The server keeps the uploaded bytes under the signed-in account's id.
        byte[] uploaded = server.getAccountImage(LoginActivityTest.ID);
        Bitmap image = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // A 300×300 result from a 600×400 source shows that cropping and scaling happened before
        // the upload.
        assertEquals(300, image.getWidth());
        assertEquals(300, image.getHeight());
        assertTrue(shows(image, Color.BLUE));
        // The drawer header now shows the photo from the server.
        ImageView header = (ImageView) main.getNavigationView().getHeaderView(0).findViewById(R.id.imageProfile);
        // The header loads the photo from the server later, so the test waits first; the assertion
        // then fails if the wait ended without it.
        host.until(() -> shows(header, Color.BLUE));
        assertTrue(shows(header, Color.BLUE));
    }

    @Test
    public void logoutSignsOutSoTheNextStartRestsOnLogin() {
        launch();
        // Both sign-in kinds must log out back to Login.
        for (int button : new int[] {R.id.btnSignInWithGoogle, R.id.btnSignInWithFacebook}) {
            openAccount(button);
            shadowOf(main).clickMenuItem(R.id.menuLogout);
            host.settle();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            host.settle();
            host.top(LoginActivity.class);
        }
        // On the push screen's Account, after leaving the screen for the camera and the crop and
        // coming back.
        host.top(LoginActivity.class).findViewById(R.id.btnSignInWithGoogle).performClick();
        host.settle();
        // Started directly, since no tap in this test leads to this screen.
        Activity push = host.start(new Intent(host.app, PushNotificationFragmentActivity.class));
        ((NavigationView) push.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.txtUsername).performClick();
        host.settle();
        Robolectric.setupContentProvider(Gallery.class, "media");
        choosePhoto(push, 0);
        // RESULT_OK with no photo written still opens the crop screen. Backing out of it must
        // return to the push screen, where logout is then done.
        host.answer(Activity.RESULT_OK, null);
        host.top(PreviewCropImageProfileActivity.class);
        host.back();
        shadowOf(host.top(PushNotificationFragmentActivity.class)).clickMenuItem(R.id.menuLogout);
        host.settle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        host.settle();
        // Finishing and relaunching proves the sign-out was stored, because the next start opens
        // Login.
        host.top().finish();
        host.settle();
        host.launch();
        host.top(LoginActivity.class);
    }
}
