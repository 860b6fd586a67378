/*
 * Shows the song list for the notification page inside a screen with left and right navigation
 * drawers, then logs the screen to Firebase and Localytics and, when AdUtil allows ads, shows a
 * dialog ad. onCreate sets the content view before it uses the drawer and navigation views, and
 * calls setupUI on each view after its setUp. Back closes an open drawer before leaving. When the
 * activity is really finishing, it returns to the main screen with an interstitial.
 */
package com.test.karaoke.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import butterknife.Bind;

import com.localytics.android.Localytics;
import com.test.karaoke.ad.DialogAdController;
import com.test.karaoke.base.BaseFragmentActivity;
import com.test.karaoke.utils.AdUtil;
import com.test.karaoke.utils.FirebaseAnalyticsUtil;

import obrivex.mobi.R;
import core.lib.constant.IPage;

public class PushNotificationFragmentActivity extends BaseFragmentActivity {

    @Bind(R.id.nav_view)
    MainNavigationView navigationViewLeft;
    @Bind(R.id.nav_view_right)
    MainNavigationView navigationViewRight;

    @Bind(R.id.drawer_layout)
    DrawerLayout drawer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_my_recording);
        navigationViewLeft.setUp(this, drawer, toolbar);
        navigationViewRight.setUp(this, drawer, toolbar);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in contentFragment, so a fragment restored after
        // recreation is swapped for a new SongFragment instead of stacking on top of it.
        fragmentTransaction.replace(R.id.contentFragment, SongFragment.newInstance(IPage.NOTIFICATION), "MY_FRG");
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // No addToBackStack is called, so Back never pops this fragment; it goes to onBackPressed
        // below.
        fragmentTransaction.commit();

        FirebaseAnalyticsUtil.logEvent(context, PushNotificationFragmentActivity.class.getName(), PushNotificationFragmentActivity.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.Screen.toString());
        Localytics.tagScreen(PushNotificationFragmentActivity.class.getName());
        if (AdUtil.isShowAd()) {
            new DialogAdController(this, getAdConfigure());
        }
        navigationViewLeft.setupUI();
        navigationViewRight.setupUI();
    }

    @Override
    public void onBackPressed() {
        // Each press closes at most one drawer and checks the start drawer first. If both drawers
        // are open, the first press closes the start one and the second press closes the end one.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this activity, after the base cleanup, calls MainActivity.open and then
        // displayInterstitial. A configuration change, which recreates it, does not.
        if (isFinishing()) {
            MainActivity.open(this);
            displayInterstitial();
        }
    }
}
