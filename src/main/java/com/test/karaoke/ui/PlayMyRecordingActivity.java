/*
 * Shows one recording, identified by a uid in the launching intent, inside a fragment under a
 * layout with start and end navigation drawers. open builds that intent and can also record which
 * class launched the screen. onCreate wires both drawers to this activity, adds the playback
 * fragment, logs the screen and may show an ad dialog. Back presses close an open drawer before
 * leaving the screen, and an interstitial is shown on destroy only when SingActivity launched it.
 */
package com.test.karaoke.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import butterknife.Bind;

import com.localytics.android.Localytics;
import com.test.karaoke.ad.DialogAdController;
import com.test.karaoke.base.BaseFragmentActivity;
import com.test.karaoke.base.MyApplication;
import com.test.karaoke.utils.AdUtil;
import com.test.karaoke.utils.FirebaseAnalyticsUtil;

import obrivex.mobi.R;

public class PlayMyRecordingActivity extends BaseFragmentActivity {
    /**
     * Intent extra key for the launching class's fully qualified name, read back in onDestroy.
     */
    private static final String FROM = "FROM";

    public static void open(Context context, @NonNull String uid, @Nullable Class from){
        Intent intent = new Intent(context, PlayMyRecordingActivity.class);
        intent.putExtra(MyApplication.UID, uid);
        // With a null caller no FROM extra is set, so onDestroy shows no interstitial.
        if(from != null){
            intent.putExtra(FROM, from.getName());
        }

        context.startActivity(intent);
    }

    @Bind(R.id.drawer_layout)
    DrawerLayout drawer;
    @Bind(R.id.nav_view)
    MainNavigationView navigationViewLeft;
    @Bind(R.id.nav_view_right)
    MainNavigationView navigationViewRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play_my_recording);

        // setUp must come before setupUI below, because setupUI's ad setup and the header click
        // handlers rely on the activity and drawer stored here.
        navigationViewLeft.setUp(this, drawer, toolbar);
        navigationViewRight.setUp(this, drawer, toolbar);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A missing UID extra passes null through to the fragment.
        PlayMyRecordingFragment fragment = PlayMyRecordingFragment.newInstance(getIntent().getStringExtra(MyApplication.UID));
        // replace swaps out whatever is in contentFragment, and the fragment is tagged "MY_FRG".
        fragmentTransaction.replace(R.id.contentFragment, fragment, "MY_FRG");
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();

        FirebaseAnalyticsUtil.logEvent(context, PlayMyRecordingActivity.class.getName(),
                PlayMyRecordingActivity.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.Screen.toString());
        Localytics.tagScreen(PlayMyRecordingActivity.class.getName());

        if(AdUtil.isShowAd()){
            new DialogAdController(this, getAdConfigure());
        }

        navigationViewLeft.setupUI();
        navigationViewRight.setupUI();
    }

    @Override
    public void onBackPressed() {
        // The start drawer is checked first, so if both are open, one press closes only the start
        // drawer.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        String from = getIntent().getStringExtra(FROM);
        // The class name stored by open is compared with SingActivity's, so the interstitial
        // appears only when leaving after a recording opened from that screen.
        if(from != null && from.equals(SingActivity.class.getName())){
            displayInterstitial();
        }
    }
}
