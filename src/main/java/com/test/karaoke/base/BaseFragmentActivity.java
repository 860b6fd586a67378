/*
 * Base activity that adds ads and drawer views to every screen built on it. onCreate loads the
 * stored Configure once and uses it to start the StartApp, Airpush and AdMob SDKs and to build the
 * interstitial and reward-video controllers. The banner controller is made later, in
 * setContentView, and only if the layout has an ad container. The lifecycle callbacks pass save,
 * restore, resume, pause and destroy on to whichever controllers exist. Back presses either remove
 * a tagged fragment or, on MainActivity, prompt for a rating or for exit.
 */
package com.test.karaoke.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.google.android.gms.ads.MobileAds;
import com.test.karaoke.ad.BannerController;
import com.test.karaoke.ad.InterstitialController;
import com.test.karaoke.ad.RewardVideoController;
import com.test.karaoke.ad.airpush.AirpushUtil;
import com.test.karaoke.ad.startapp.StartAppUtil;
import com.test.karaoke.api.model.Configure;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.dao.SettingDAO;
import com.test.karaoke.ui.MainActivity;
import com.test.karaoke.ui.MainNavigationView;

import core.lib.utils.ApplicationUtil;
import core.lib.utils.DebugUtil;
import core.lib.utils.SessionStore;

import obrivex.mobi.R;

public class BaseFragmentActivity extends core.lib.base.BaseFragmentActivity {
    /**
     * Filled in by the generated ViewBinder. It is nullable because layouts without a drawer leave
     * it unset, as with the other bound views below.
     */
    @Nullable
    @Bind(R.id.drawer_layout)
    public DrawerLayout drawer;
    @Nullable
    @Bind(R.id.nav_view)
    public MainNavigationView navigationViewLeft;
    @Nullable
    @Bind(R.id.nav_view_right)
    public MainNavigationView navigationViewRight;
    @Nullable
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Nullable
    @Bind(R.id.layoutAd)
    FrameLayout layoutAd;
    @Nullable
    @Bind(R.id.contentFragment)
    FrameLayout contentFragment;

    /**
     * This flag is passed by value when the interstitial controller is built in onCreate. A
     * subclass must set it before super.onCreate runs, and later changes have no effect.
     */
    protected boolean forceShowInterstitialAd = false;
    public MainNavigationView getNavigationView() {
        return navigationViewLeft;
    }
    public MainNavigationView getNavigationViewRight() {
        return navigationViewRight;
    }


    /**
     * Null until onCreate runs, so getAdConfigure returns null if it is called earlier.
     */
    public Configure adConfigure = null;
    private BannerController bannerController = null;
    private InterstitialController interstitialController = null;
    private RewardVideoController rewardVideoController = null;


    public Configure getAdConfigure() {
        return adConfigure;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before the SDK calls below, which read their settings from it. setContentView
        // also hands it to BannerController.
        adConfigure = AppDAO.getConfigure(this);

        ApplicationUtil.enableFullScreen(getActivity(), SettingDAO.isDisplayFullScreen(this));
        StartAppUtil.init(this, adConfigure.getStartApp());
        AirpushUtil.init(adConfigure.getAirPush());

        MobileAds.initialize(getApplicationContext(), AppDAO.getConfigure(this).getAdMob().getFirebaseAppId());


        // Only these two controllers are created here. The banner controller depends on the
        // layout, so it is created in setContentView.
        interstitialController = InterstitialController.newInstance(this, adConfigure, forceShowInterstitialAd);
        rewardVideoController = RewardVideoController.newInstance(this, adConfigure);


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if ( interstitialController != null) {
            interstitialController.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        if ( interstitialController != null) {
            interstitialController.onRestoreInstanceState(savedInstanceState);
        }


        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (interstitialController != null) {
            interstitialController.onResume();

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if ( interstitialController != null) {
            interstitialController.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Each existing controller is released before super.onDestroy. bannerController is still
        // null for layouts without layoutAd, which is why it is checked.
        if (interstitialController != null) {
            interstitialController.onDestroy();
        }
        if (bannerController != null) {
            bannerController.onDestroy();
        }
        if ( rewardVideoController != null ) {
            rewardVideoController.onDestroy();
        }

        super.onDestroy();

    }


    @Override
    public void onBackPressed() {
        // currentFragment comes from the parent class. When it is null, the default back behaviour
        // runs.
        if (currentFragment != null)
        {
            FragmentManager manager = getSupportFragmentManager();
            // Only a fragment added under the "MY_FRG" tag takes the removal path.
            Fragment fragment = manager.findFragmentByTag("MY_FRG");
            if (fragment != null)
            {
                // If super.onBackPressed throws, the error is only logged, and the tagged fragment
                // is still removed below.
                try {
                    super.onBackPressed();
                } catch (Exception e) {
                    DebugUtil.logError( new Exception(), e.toString());
                }
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(fragment);
                // commitAllowingStateLoss lets the removal go through even after state has been
                // saved. The cost is that the removal may not be kept in the saved state.
                transaction.commitAllowingStateLoss();
            }
            // main activity: ask for a rating or confirm exit
            else if (this instanceof MainActivity) {
                // A rating is asked for when counter is at least 3 and countCancel is below 10.
                // For example, counter 5 with countCancel 2 asks for a rating, while counter 5
                // with countCancel 10 falls back to the exit prompt.
                int counter = SessionStore.getInt("countRate_1", this );
                int countCancel = SessionStore.getInt("countCancel_1", this);

                if ( counter >= 3 && countCancel < 10) {
                    askRateApp();
                } else {
                    askBackPressed();
                }
            }
            // other activities
            else {
                super.onBackPressed();
            }
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The bound views are checked only after the layout has been set, because they exist only
        // once it is inflated.
        super.setContentView(layoutResID);
        // layoutAd is only set when the layout contains it
        if (layoutAd != null) {
            bannerController = new BannerController(layoutAd,adConfigure);
        }

        if (toolbar != null) {
            // The toolbar is optional like the other bound views, and the custom title is set only
            // when it is present.
            setCustomTitleToolbar( toolbar);
        }
    }


    public void displayRewardVideo() {
        // Each display, show and hide method does nothing when isAlive is false or its controller
        // was never created.
        if (rewardVideoController != null && isAlive) {
            rewardVideoController.display();
        }
    }

    public void displayInterstitial() {
        if ( interstitialController != null && isAlive ) {
            interstitialController.display();
        }
    }

    public void hideBanner() {
        if ( bannerController != null && isAlive ) {
            bannerController.hideAd();
        }
    }

    public void showBanner() {
        if ( bannerController != null && isAlive ) {
            bannerController.showAd();
        }
    }
}
