/*
 * Checks the banner fallback order end to end. After a Google sign-in, the main screen's layoutAd
 * slot must hold an AdMob AdView. The test then breaks the AdMob banner id in the stored
 * configuration and expects a Facebook AdView, then also breaks the Facebook id and expects a
 * StartApp Banner. It ends by showing the loaded rewarded video until it is used up.
 */
package com.test.karaoke.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.startapp.android.publish.banner.Banner;
import com.test.karaoke.api.model.Configure;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;
import com.test.karaoke.ui.MainActivity;

import obrivex.mobi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** Main's banner slot shows an ad; when a network fails, the next one of the chain fills the slot. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdTest {
    /** The ad view shown in the slot (its placeholder reads "Ad"). */
    private static View adIn(FrameLayout slot) {
        assertEquals(View.VISIBLE, slot.getVisibility());
        // The slot's first child is the ad view itself; the ad view's own first child is the
        // placeholder text.
        ViewGroup ad = (ViewGroup) slot.getChildAt(0);
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        return ad;
    }

    private static View banner(MainActivity main, Host host, Configure config) {
        FrameLayout slot = new FrameLayout(main);
        // The controller is not kept; only its effect on the slot is read.
        new BannerController(slot, config);
        host.settle();
        return adIn(slot);
    }

    @Test
    public void bannerShowsAnAdAndFallsBackAlongTheChain() {
        Host host = new Host();
        host.launch().findViewById(R.id.btnSignInWithGoogle).performClick();
        MainActivity main = (MainActivity) host.settle();
        assertTrue(adIn((FrameLayout) main.findViewById(R.id.layoutAd)) instanceof com.google.android.gms.ads.AdView);

        Configure config = AppDAO.getConfigure(main);
        config.getAdMob().setBannerId("unknown-admob-banner");
        assertTrue(banner(main, host, config) instanceof com.facebook.ads.AdView);
        // The same config object is changed again, so this banner has both the AdMob and the
        // Facebook ids broken.
        config.getFacebook().setBannerId("unknown-facebook-banner");
        assertTrue(banner(main, host, config) instanceof Banner);

        // The reward video that loaded is shown (each call has a 70% chance of showing it).
        RewardedVideoAd video = MobileAds.getRewardedVideoAdInstance(main);
        assertTrue(video.isLoaded());
        // Up to 40 tries: all of them miss at 70% each only with chance 0.3^40, about 1e-21.
        for (int i = 0; i < 40 && video.isLoaded(); i++) {
            main.displayRewardVideo();
        }
        assertFalse(video.isLoaded());
    }
}
