/*
 * Hosts the app's main screen: a content area that starts on HomeFragment, plus left and right
 * navigation views that share one drawer layout and toolbar. onCreate starts registration, sets up
 * both navigation views, calls initRateApp, builds a Google API client, creates a
 * DialogCheckAppUpdate and logs any App Link target in the launching intent. The Google client is
 * built without an ID token request, is exposed through getGoogleApiClient and is disconnected in
 * onDestroy. The back and menu keys close drawers before anything else happens.
 */
package com.test.karaoke.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.view.KeyEvent;

import bolts.AppLinks;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.crash.FirebaseCrash;
import com.localytics.android.Localytics;
import com.test.karaoke.base.BaseFragmentActivity;
import com.test.karaoke.base.MyApplication;
import com.test.karaoke.dialog.DialogCheckAppUpdate;

import core.lib.constant.IPage;
import core.lib.utils.DebugUtil;

import obrivex.mobi.R;
import obrivex.mobi.RegistrationIntentService;

public class MainActivity extends BaseFragmentActivity implements GoogleApiClient.OnConnectionFailedListener {

    /*Google*/
    private GoogleApiClient mGoogleApiClient = null;

    /**
     * Returns null until onCreate has built the client.
     */
    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }


    public static void open(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public MainNavigationView getNavigationView() {
        return navigationViewLeft;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DebugUtil.logInfo(new Exception(), intent);
        Localytics.onNewIntent(this, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag already holds true while the base onCreate runs.
        forceShowInterstitialAd = true;
        super.onCreate(savedInstanceState);
        RegistrationIntentService.startRegister(context);
        setContentView(R.layout.activity_main);
        // Only on first creation; after recreation the fragment manager restores the fragment that
        // was shown, and adding HomeFragment again would replace it.
        if (savedInstanceState == null) {
            // Keeps a fragment already assigned to currentFragment; HomeFragment is only the
            // fallback.
            if (this.currentFragment == null) {
                this.currentFragment = new HomeFragment();
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.contentFragment, currentFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // commitAllowingStateLoss commits even if state was already saved, accepting that the
            // change may be lost on restore instead of throwing.
            transaction.commitAllowingStateLoss();
        }
        /*NavigationViewLeft*/
        navigationViewLeft.setUp(this, drawer, toolbar);
        // Both navigation views are set up with the same drawer layout and toolbar.
        navigationViewRight.setUp(this, drawer, toolbar);
        navigationViewLeft.setupUI();
        navigationViewRight.setupUI();
        /*InitRateApp*/
        initRateApp();
        /*Google*/
        initGoogle();

        /*Check app update*/
        DialogCheckAppUpdate dialogCheckAppUpdate = new DialogCheckAppUpdate(this);

        // The target URL is only logged and is not used for navigation here.
        Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
        if (targetUrl != null) {
            DebugUtil.logInfo(new Exception(),
                    "App Link Target URL: " + targetUrl.toString());
        }
    }

    /**
     * Unlike LoginActivity, no ID token is requested; enableAutoManage ties connecting and
     * disconnecting to this activity's lifecycle and routes failures to onConnectionFailed.
     */
    private void initGoogle() {
        /*Google Login*/
        GoogleSignInOptions gso = MyApplication.getGoogleSignInOptionsBuilder()
                .build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = MyApplication.getGoogleApiClientBuilder(context, gso)
                .enableAutoManage(this, this)
                .build();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back closes the left drawer first, then the right one; only when both are closed does it
        // reset the left menu and leave.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            // The left navigation menu is cleared and refilled from menu_main_drawer before the
            // default back handling runs.
            getNavigationView().getMenu().clear();
            getNavigationView().inflateMenu(R.menu.menu_main_drawer);
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key is consumed and closes the left drawer whether or not it was open; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            drawer.closeDrawer(GravityCompat.START);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugUtil.logInfo(new Exception(), "requestCode:" + requestCode);
        DebugUtil.logInfo(new Exception(), "resultCode:" + resultCode);
        DebugUtil.logInfo(new Exception(), "data:" + data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // currentPage is set to UNKNOWN when this activity is destroyed.
        currentPage = IPage.UNKNOWN;
        // Disconnecting from Google Play Services
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Done only while connected; the client is detached from this activity before it is
            // disconnected.
            mGoogleApiClient.stopAutoManage(MainActivity.this);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        DebugUtil.logError(new Exception(), connectionResult);
        DebugUtil.logError(new Exception(), connectionResult.getErrorMessage());
        FirebaseCrash.report(new Exception(connectionResult.getErrorMessage()));
    }
}
