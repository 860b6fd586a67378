/* Stand-in for Airpush's AdListener. */
package com.aulq.pwfw125494;

public interface AdListener {

    void onAdCached(AdConfig.AdType adType);

    void onIntegrationError(String error);

    void onAdLoadingListener();

    void onAdLoadedListener();

    void onAdError(String error);

    void onAdClosed();

    void onAdExpandedListner();

    void noAdListener();

    void onAdShowing();

    void onCloseListener();

    void onAdClickedListener();
}
