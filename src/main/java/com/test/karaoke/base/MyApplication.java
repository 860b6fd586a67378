/*
 * Application setup for the karaoke app. At start it registers the analytics, media and
 * crash-reporting libraries and sets the default Realm configuration. When external storage can be
 * read, it also builds the working paths, the cover list and the song categories. These results
 * are kept in public static fields that other components read directly, so they stay empty strings
 * or empty lists until init has run with read permission. The class also supplies builders for
 * Google sign-in and the API client, a shared EncodeAudioUtil, and a cached category list drawn
 * from the song database.
 */
package com.test.karaoke.base;

import android.content.Context;
import android.os.Environment;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.localytics.android.Localytics;
import com.test.karaoke.api.model.Category;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.audio.EncodeAudioUtil;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.dao.MyMigration;
import com.test.karaoke.dao.MyModule;
import com.test.karaoke.dao.SettingDAO;
import com.test.karaoke.dao.SongDAO;

import core.lib.R;
import core.lib.utils.AccessPermissionUtil;
import core.lib.utils.DebugUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.vov.vitamio.Vitamio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.apache.commons.io.FileUtils;

@ReportsCrashes(mailTo = "crash-reports@karaoke.example",
        mode = ReportingInteractionMode.TOAST,
        resToastText = R.string.crash_toast_text)
public class MyApplication extends core.lib.base.MyApplication {

    public static final String UID = "uid";
    /**
     * Empty until initDirectory runs. Each directory path ends with a separator, so file names can
     * be appended directly.
     */
    public static String pathMyRecording = "";
    public static String pathRootData = "";
    public static String pathCover = "";
    public static String pathTmp = "";
    public static String fileTmpRecorded = "";
    public static String fileTmpForPlayer = "";
    public static String fileTmpWav = "";
    public static String fileTmpMergedWav = "";
    public static String fileTmpResult = "";
    public static String fileTmpImageCover = "";
    // dùng static để dùng chung 1 thể hiện từ các component khác
    public static EncodeAudioUtil encodeAudioUtil = null;
    /**
     * Filled by initCovers with bare file names from pathCover, not full paths.
     */
    public static List<String> backgroundCovers = new ArrayList<>();

    /**
     * A cache: getCategories rebuilds it only while it is empty.
     */
    private static List<Category> categories = new ArrayList<>();
    public enum ACTION_AUDIO_FFMPEG {
        EXTRACT_WAV_FROM_VIDEO_1,
        MERGE_WAV_WITH_RECORDED_2,
        MERGE_AUDIO_WITH_VIDEO_3,
        AVI_2_MP4,
        INCREASE_VOLUME_6

    }

    /**
     * Created on the first call with that caller's context, and the same instance is returned to
     * every later caller.
     */
    public static EncodeAudioUtil getEncodeAudio(Context context) {
        if ( encodeAudioUtil == null ) {
            encodeAudioUtil = new EncodeAudioUtil( context );
        }
        return encodeAudioUtil;
    }

    // Google sign-in

    public static GoogleSignInOptions.Builder getGoogleSignInOptionsBuilder() {
        // Requests the default sign-in with the Plus login and profile scopes and the email
        // address. Callers pass the built options to getGoogleApiClientBuilder.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Plus.SCOPE_PLUS_LOGIN, Plus.SCOPE_PLUS_PROFILE)
                .requestEmail();
        return builder;
    }

    public static GoogleApiClient.Builder getGoogleApiClientBuilder(Context context, GoogleSignInOptions options) {
        // Registers sign-in with the given options plus the App Invite, App Indexing and Plus
        // APIs. The caller still has to build and connect the client.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .addApi(AppInvite.API)
                .addApi(AppIndex.API)
                .addApi(Plus.API) ;
        return builder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Localytics.autoIntegrate(this);
        Vitamio.isInitialized(this);
        ACRA.init(this);
        ACRA.getErrorReporter().setReportSender(new MyReportSender());
        // The default Realm configuration is set before init(), which opens a SongDAO in
        // initDirectory.
        initRealm(this);
        init();

    }

    public void init() {
        // Without read permission, nothing here runs and the static paths, covers and categories
        // stay empty. init is public and can be called again once permission is granted.
        if ( AccessPermissionUtil.canAccess_READ_EXTERNAL_STORAGE(this)) {
            initDirectory();
            initCovers();
            initCategory();
        }
    }

    public static void initCovers() {
        // list() returns null when pathCover is not a readable directory, for example while it is
        // still empty before initDirectory. The null check skips that case.
        String files[] = new File(pathCover).list();
        if ( files != null ) {
            for (int i = 0; i < files.length; i++) {
                backgroundCovers.add(i, files[i]);
            }
        }
    }


    public static void initRealm(Context context) {

        // The database uses schema version 1, is upgraded through MyMigration, and the file is
        // named after the package.
        RealmConfiguration config = new RealmConfiguration.Builder(context)
                .name(context.getPackageName())
                .schemaVersion(1)
                .migration( MyMigration.getInstance() )
                .modules(new MyModule())
                .name( context.getPackageName() )
                .build();
        Realm.setDefaultConfiguration(config);
    }

    private void initDirectory( )
    {
        // Recordings and temporary files go under a public external directory named after the
        // package, while covers are kept in the app's internal files directory.
        pathRootData = Environment.getExternalStoragePublicDirectory(getPackageName()).getPath() + File.separator;
        pathMyRecording = pathRootData + "MyRecording" + File.separator;
        pathTmp = pathRootData + "tmp" + File.separator;
        pathCover = getFilesDir().getAbsolutePath() + File.separator + "cover" + File.separator;

        fileTmpForPlayer = pathTmp + "playing.mp4";
        fileTmpRecorded = pathTmp + "fileTmpRecorded.wav";
        fileTmpWav = pathTmp + "playing.wav";

        fileTmpMergedWav = pathTmp + "merged.wav";
        fileTmpResult = pathTmp + "result.avi";
        fileTmpImageCover = pathTmp + "imageCover.jpg";

        new File( pathCover).mkdirs();
        // create directory
        new File( pathRootData ).mkdirs();
        new File(MyApplication.pathMyRecording).mkdirs();

        // clear data directory when database empty
        SongDAO db = new SongDAO(this);
        // When the song table is empty, both notification settings are turned on and all contents
        // of pathRootData are deleted. pathTmp is created only after this wipe, so it is always
        // present when this method returns.
        if ( db.getList().size() == 0) {
            SettingDAO.setNotificationNewSongs(this, true);
            SettingDAO.setNotificationVibration(this, true);
            try {
                FileUtils.cleanDirectory(new File( pathRootData ));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        new File(MyApplication.pathTmp).mkdirs();
        db.close();
    }
    private void initCategory() {
        getCategories(this);
    }
    // Lấy toàn bộ category dùng chung
    public static List<Category> getCategories(Context context) {
        SongDAO db = new SongDAO( context );
        List<String> configureCategories = AppDAO.getCategories(context);
        long started = System.currentTimeMillis();
        // The list is rebuilt only when configured categories exist and the cache is empty, and
        // keys with no matching songs are skipped. For example, keys Pop and Rock with two Pop
        // matches and no Rock matches give one Pop category holding two songs.
        if ( configureCategories != null && categories.size() == 0 ) {
            categories.clear();

            for (String key : configureCategories) {
                RealmResults<Song> songs = db.searchDatabase(Song.class, key);
                if ( songs.size() > 0 ) {
                    Category category = new Category();
                    category.setCategory(key);
                    for ( Song song : songs)  {
                        category.addSongs(song.getSong());

                    }
                    categories.add(category);
                }
            }

        }
        long finished = System.currentTimeMillis();
        // Logs the elapsed milliseconds, which is also done when the cached list is returned
        // unchanged.
        DebugUtil.logInfo( new Exception(), finished-started);
        db.close();
        return categories;
    }

}
