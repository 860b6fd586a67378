/*
 * Runs at app start. It applies the full-screen and status-bar settings, shows the splash layout,
 * starts background services, and then decides where to go. On Android M and later, initData runs
 * only once storage and location permissions are held; otherwise they are requested, and
 * onRequestPermissionsResult continues the flow. initData starts the config and song services and
 * checks the local song table. When the table is empty, the database URL is fetched from the
 * server and downloaded before moving on; when it has songs, a silent Google sign-in is started
 * first. gotoNextActivity opens the main screen after a short delay if a Google or Facebook
 * session is found, and the login screen otherwise.
 */
package com.test.karaoke.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.os.AsyncTaskCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.firebase.crash.FirebaseCrash;
import com.test.karaoke.api.CoreAPI;
import com.test.karaoke.api.response.ResponseDatabaseUrl;
import com.test.karaoke.base.MyApplication;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.dao.SettingDAO;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.job.DownloadDBJob;
import com.test.karaoke.listener.DownloadListener;
import com.test.karaoke.services.ConfigIntentService;
import com.test.karaoke.services.FacebookMyFriendsRequestIntentService;
import com.test.karaoke.services.SongIntentService;
import com.test.karaoke.utils.FirebaseAnalyticsUtil;

import core.lib.constant.IHTTP;
import core.lib.utils.AccessPermissionUtil;
import core.lib.utils.AlertDialogUtil;
import core.lib.utils.ApplicationUtil;
import core.lib.utils.DebugUtil;
import core.lib.utils.ProgressDialogUtil;

import java.util.Timer;
import java.util.TimerTask;

import obrivex.mobi.R;

public class SplashScreenActivity extends AppCompatActivity implements
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Obtained with this activity as its context while the activity object is built, and closed in
     * onDestroy.
     */
    private SongDAO songDAO = SongDAO.getInstance(this);
    private Context context = this;

    /**
     * Both stay null until initGoogle runs, which happens only when the song table already has
     * rows. gotoNextActivity and onDestroy check them for null.
     */
    private GoogleApiClient mGoogleApiClient = null;
    private OptionalPendingResult<GoogleSignInResult> optionalPendingResult = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApplicationUtil.enableFullScreen(this, SettingDAO.isDisplayFullScreen(this));

        // setStatusBarColor exists only from Lollipop on, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        setContentView(R.layout.activity_splashscreen);

        FacebookMyFriendsRequestIntentService.start(this);

        FirebaseAnalyticsUtil.logEvent(context, SplashScreenActivity.class.getName(), SplashScreenActivity.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.Screen.toString());

        // Before M, permissions are granted at install time, so no runtime check is needed.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            initData();
        } else {
            if (
                    AccessPermissionUtil.canAccess_READ_EXTERNAL_STORAGE(this) &&
                            AccessPermissionUtil.canACCESS_FINE_LOCATION(this) &&
                            AccessPermissionUtil.canACCESS_COARSE_LOCATION(this)
                    ) {
                initData();
            } else {
                // The answer arrives in onRequestPermissionsResult with INITIAL_REQUEST as its
                // code.
                requestPermissions(AccessPermissionUtil.INITIAL_PERMS, AccessPermissionUtil.INITIAL_REQUEST);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DebugUtil.logInfo(new Exception(), "Request Code : " + requestCode);
        DebugUtil.logInfo(new Exception(), "permissions : " + permissions);
        DebugUtil.logInfo(new Exception(), "grantResults : " + grantResults);

        switch (requestCode) {
            case AccessPermissionUtil.INITIAL_REQUEST:
                // Only storage read access is needed to go on; refused location permissions do not
                // stop the app. The application's init runs here before initData, a step the
                // already-granted path in onCreate does not take.
                if (!AccessPermissionUtil.canAccess_READ_EXTERNAL_STORAGE(this)) {
                    finish();
                } else {
                    ((MyApplication) getApplication()).init();
                    initData();
                }
                break;

            default:
        }

    }

    private void initData() {
        ConfigIntentService.start(this);
        SongIntentService.start(this);
        // An empty song table means no database is installed yet, and getting one needs a network
        // connection. Without a connection the user sees an alert, and the activity closes when
        // the alert is dismissed.
        if (songDAO.count() == 0) {
            if (ApplicationUtil.isOnline(context)) {
                initDatabaseFromServer();
            } else {
                AlertDialogUtil.alert(
                        context,
                        core.lib.R.string.noInternetTitle,
                        core.lib.R.string.noInternetContent,
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
            }
        } else {
            // initGoogle must come first, because gotoNextActivity reads the optionalPendingResult
            // it sets.
            initGoogle();
            gotoNextActivity();
        }
    }

    private void gotoNextActivity() {
        // isDone is true only if the silent sign-in already had its result when checked. A pending
        // result is not waited for, so in that case only an existing Facebook access token leads
        // to the main screen.
        if ((optionalPendingResult!= null && optionalPendingResult.isDone()) || AccessToken.getCurrentAccessToken() != null) {
            // The 500 ms delay runs on a Timer thread, and gotoMainActivity is called from that
            // thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    gotoMainActivity();
                }
            }, 500);
        } else {
            gotoLoginActivity();
        }
    }

    private void gotoLoginActivity() {
        // finish after opening the next screen, so going back does not return to the splash.
        LoginActivity.open(this);
        finish();
    }

    private void gotoMainActivity() {
        MainActivity.open(this);
        finish();
    }

    private void initGoogle() {
        GoogleSignInOptions gso = MyApplication.getGoogleSignInOptionsBuilder().build();
        mGoogleApiClient = MyApplication.getGoogleApiClientBuilder(context, gso)
                .enableAutoManage(this, this)
                .build();
        optionalPendingResult = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
    }

    private void initDatabaseFromServer() {
        final ProgressDialogUtil progressDialog = new ProgressDialogUtil(this, R.string.msgLoadingInitDatabase, false);
        progressDialog.show();

        // executeParallel runs the task on the thread-pool executor, so other queued AsyncTasks do
        // not hold up the request.
        AsyncTaskCompat.executeParallel(
                new AsyncTask<Void, Void, ResponseDatabaseUrl>() {

                    @Override
                    protected void onPostExecute(ResponseDatabaseUrl response) {
                        super.onPostExecute(response);
                        DownloadListener listener = new DownloadListener() {
                            @Override
                            public void failed() {
                                progressDialog.dismiss();
                                AlertDialogUtil.alert(
                                        context,
                                        core.lib.R.string.failed,
                                        R.string.failedInitializeData,
                                        core.lib.R.drawable.ic_warning,
                                        new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                finish();
                                            }
                                        }
                                );
                            }

                            @Override
                            public void success() {
                                progressDialog.dismiss();
                                AppDAO.setNewDay(context);
                                // initGoogle has not run on this path, so optionalPendingResult is
                                // still null, and only a Facebook access token leads to the main
                                // screen.
                                gotoNextActivity();
                            }
                        };
                        // Only a status of IHTTP.STATUS_OK starts downloading the database from
                        // the returned result. Any other answer, or none, fails as a failed
                        // download does.
                        if (response != null && IHTTP.STATUS_OK.equals(response.getStatusCode())) {
                            DownloadDBJob.startDownload(context, response.getResult(), listener);
                        } else {
                            listener.failed();
                        }
                    }

                    @Override
                    protected ResponseDatabaseUrl doInBackground(Void... params) {
                        // The network call runs here, off the main thread, and its result is
                        // passed to onPostExecute.
                        CoreAPI coreAPI = new CoreAPI(context);
                        return coreAPI.database();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The DAO is always closed. The Google client is released only if initGoogle created it
        // and it is still connected.
        songDAO.close();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.stopAutoManage(this);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Failures are logged and reported to Firebase crash reporting; the navigation flow does
        // not change.
        DebugUtil.logError(new Exception(), connectionResult);
        DebugUtil.logError(new Exception(), connectionResult.getErrorMessage());
        FirebaseCrash.report(new Exception(connectionResult.getErrorMessage()));
    }
}
