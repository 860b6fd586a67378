/*
 * Base fragment for the app's screens. It handles the shared toolbar menu actions: opening the
 * right-hand drawer, showing the song list for search, and sharing the app link to Facebook while
 * logging an analytics event. It reaches its host activity through getContext().
 * setNavigationDrawableState acts only when that host is a MainActivity.
 */
package com.test.karaoke.base;

import android.view.Gravity;
import android.view.MenuItem;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.test.karaoke.ui.AllSongFragment;
import com.test.karaoke.ui.MainActivity;
import com.test.karaoke.utils.FirebaseAnalyticsUtil;
import com.test.karaoke.utils.ShareAppUtil;

import core.lib.constant.IGoogleAnalytic;
import core.lib.constant.IPage;

import obrivex.mobi.R;

public class BaseFragment extends core.lib.base.BaseFragment  {

    /**
     * Turns the left drawer on or off through MainActivity's navigation view. It does nothing when
     * the context is any other type, including null.
     */
    protected void setNavigationDrawableState(boolean state)
    {
        if ( getContext() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getContext();
            activity.getNavigationView().setDrawerState(state);
        }
    }

    /**
     * Every case breaks to the superclass call, so the returned value comes from the parent, not
     * from whether an item was handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_more:
                // The right drawer is bound with findOptionalView and may be missing from a
                // layout, so it is null-checked before being opened from the end edge.
                if ( getBaseFragmentActivity().getNavigationViewRight()!= null) {
                    getBaseFragmentActivity().getNavigationViewRight().getDrawer().openDrawer(Gravity.END);
                }
                break;

            case R.id.menuSearch:
                showContentFragment(AllSongFragment.newInstance(), IPage.SEARCH, true);
                break;
            case R.id.menu_share_app:
                // When the Facebook dialog cannot show link content, nothing is shown and no
                // analytics event is logged.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.show(ShareAppUtil.getShareLinkContent(getContext()));

                    // This is logged right after show() is called, so it counts dialogs opened,
                    // not shares completed.
                    FirebaseAnalyticsUtil.logEvent(getContext(),
                            IGoogleAnalytic.CATEGORY.ShareVideo.toString(),
                            IGoogleAnalytic.ACTION.ShareAppToFacebook.toString(),
                            IGoogleAnalytic.LABEL.ShareAppToFacebook.toString()
                    );
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public BaseFragmentActivity getBaseFragmentActivity() {
        // Yields null when the context is not a BaseFragmentActivity, for example when
        // getContext() is null because the fragment is detached.
        return getContext() instanceof BaseFragmentActivity ? (BaseFragmentActivity) getContext() : null;
    }


}
