/*
 * Builds a side navigation drawer that sets up the toolbar's drawer toggle, fills the header with
 * the cached user profile and routes menu and header taps to content pages of the hosting
 * activity. setUp has to run first, because it stores the activity and drawer that the click
 * handlers, drawer helpers and ad setup all use. Page switches go through showContentFragment,
 * which only closes the drawer when the requested page is already current. setDrawerState switches
 * the toolbar between a drawer indicator with an unlocked drawer and a back arrow with a drawer
 * locked shut.
 */
package com.test.karaoke.ui;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.karaoke.ad.util.LayoutAdUtil;
import com.test.karaoke.api.model.UserProfile;
import com.test.karaoke.base.BaseFragmentActivity;
import com.test.karaoke.utils.FeedbackUtil;
import com.test.karaoke.utils.FirebaseAnalyticsUtil;

import core.lib.constant.IPage;
import core.lib.utils.ApplicationUtil;
import core.lib.utils.DebugUtil;
import core.lib.utils.ImageLoaderUtils;

import obrivex.mobi.R;

public class MainNavigationView extends NavigationView implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;
    private BaseFragmentActivity baseFragmentActivity;
    private FrameLayout layoutHeader;
    private ImageView imageProfile;
    private TextView txtUsername;
    /**
     * ActionBarDrawerToggle calls this only while its drawer indicator is disabled (see
     * setDrawerState(false)); on any page other than AllSongFragment the tap pops the back stack
     * like a back arrow, and on AllSongFragment it toggles the start drawer.
     */
    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DebugUtil.logInfo(new Exception(), v);
            Fragment currentFragment = baseFragmentActivity.currentFragment;
            if(!(currentFragment instanceof AllSongFragment)){
                baseFragmentActivity.getSupportFragmentManager().popBackStack();
            }else{
                if (isDrawerOpen()) {
                    closeDrawer();
                } else {
                    openDrawer();
                }
            }
        }
    };

    public MainNavigationView(Context context) {
        super(context);
    }

    public MainNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registering the toggle as a drawer listener keeps the toolbar icon in step with the drawer
     * as it slides, and syncState sets the icon to the drawer's current open or closed state.
     */
    public void setUp(BaseFragmentActivity baseFragmentActivity, final DrawerLayout drawer, Toolbar toolbar) {
        toggle = new ActionBarDrawerToggle(baseFragmentActivity, drawer, toolbar, R.string.app_name, R.string.app_name);
        setFitsSystemWindows(false);
        this.baseFragmentActivity = baseFragmentActivity;
        drawer.addDrawerListener(toggle);
        toggle.setToolbarNavigationClickListener(toolbarOnClickListener);
        toggle.syncState();
        this.drawer = drawer;

        setNavigationItemSelectedListener(this);
    }

    /**
     * This and the other drawer helpers all use GravityCompat.START, so an instance placed on the
     * end side still opens and closes the start drawer.
     */
    private boolean isDrawerOpen() {
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    private void openDrawer(){
        drawer.openDrawer(GravityCompat.START);
    }

    public DrawerLayout getDrawer() {
        return drawer;
    }

    public void setupUI() {
        // Only the view whose id is nav_view_right gets the darker background; the left view keeps
        // its layout default.
        if(getId() == R.id.nav_view_right){
            setBackgroundResource(R.color.colorPrimaryDark);
        }
        // A null tint list draws the menu icons in their own colours instead of the default tint.
        setItemIconTintList(null);

        final UserProfile userProfile = UserProfile.getCache(getContext());

        // The header content comes from the cached profile read above; if the menu has no header
        // at index 0, this block is skipped.
        View header = getHeaderView(0);
        if(header != null){
            layoutHeader = (FrameLayout) header.findViewById(R.id.layoutHeader);
            imageProfile = (ImageView) header.findViewById(R.id.imageProfile);
            txtUsername = (TextView) header.findViewById(R.id.txtUsername);
            txtUsername.setText(userProfile.getUsername());
            txtUsername.setOnClickListener(this);
            imageProfile.setOnClickListener(this);
            // layoutHeader shares this listener, but its id matches no case in onClick, so a tap
            // there does nothing.
            layoutHeader.setOnClickListener(this);

            // Posting defers the load until after layout, so getHeight returns the measured height
            // that is passed to getImage; an IllegalArgumentException from the load is caught and
            // ignored, which leaves the image unset.
            imageProfile.post(new Runnable() {
                @Override
                public void run() {
                    try{
                        ImageLoaderUtils.imageLoader.displayImage(userProfile.getImage(imageProfile.getHeight()), imageProfile, ImageLoaderUtils.displayImageOptionsUser);
                    }catch (IllegalArgumentException ie){
                    }
                }
            });
        }

        View customLayout_ = findViewById(R.id.customLayout);
        if(customLayout_ != null){
            DebugUtil.logInfo(new Exception(), customLayout_);
        }

        // The two ad slots are filled only when the menu layout contains customLayout, using the
        // ad settings of the activity stored by setUp.
        if (findViewById(R.id.customLayout) != null) {
            FrameLayout layoutAd_1 = (FrameLayout) findViewById(R.id.layoutAd_1);
            FrameLayout layoutAd_2 = (FrameLayout) findViewById(R.id.layoutAd_2);

            LayoutAdUtil.runLayoutAdNativeFacebook(baseFragmentActivity.getAdConfigure(), layoutAd_1, layoutAd_2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Username and avatar taps open the account page with the back stack cleared, then
            // close the drawer.
            case R.id.txtUsername:
            case R.id.imageProfile:
                showContentFragment(AccountFragment.newInstance(), IPage.ACCOUNT, true);
                closeDrawer();
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.navBookSongs:
                // When hosted by PushNotificationFragmentActivity, the main screen is started and
                // this activity finished; otherwise clearing the back stack returns to the root
                // page.
                if(getContext() instanceof PushNotificationFragmentActivity){
                    MainActivity.open(getContext());
                    baseFragmentActivity.finish();
                }else{
                    baseFragmentActivity.clearAllBackStack();
                }
                break;
            case R.id.navRecent:
                showContentFragment(SongFragment.newInstance(IPage.RECENT), IPage.RECENT, true);
                break;
            case R.id.navMyRecording:
                showContentFragment(SongFragment.newInstance(IPage.MY_RECORDING), IPage.MY_RECORDING, true);
                break;
            case R.id.navNotification:
                showContentFragment(SongFragment.newInstance(IPage.NOTIFICATION), IPage.NOTIFICATION, true);
                break;
            case R.id.navVIPAccess:
                showContentFragment(VIPAccessFragment.newInstance(), IPage.VIP_ACCESS, true);
                break;
            case R.id.navSettings:
                showContentFragment(SettingFragment.newInstance(), IPage.SETTING, true);
                break;
            // Share and rate hand off to outside flows and log an analytics event instead of
            // switching a fragment.
            case R.id.navShare:
                FeedbackUtil.appInviteFacebook(getContext());
                FirebaseAnalyticsUtil.logEvent(getContext(), FirebaseAnalyticsUtil.ITEM_ID.SendToFriend.toString(),
                        MainNavigationView.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.SendToFriend.toString());
                break;
            case R.id.navRateApp:
                ApplicationUtil.openPlaystore(getContext());
                FirebaseAnalyticsUtil.logEvent(getContext(), FirebaseAnalyticsUtil.ITEM_ID.RateApp.toString(),
                        MainNavigationView.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.RateApp.toString());
                break;
            case R.id.navHelp:
                showContentFragment(HelpFragment.newInstance(), IPage.HELP, true);
                break;
            case R.id.navReportProblem:
                showContentFragment(ReportProblemFragment.newInstance(), IPage.REPORT_PROBLEM, true);
                break;
        }
        // The drawer closes after every item, and returning true lets NavigationView show the item
        // as selected.
        closeDrawer();
        return true;
    }

    /**
     * Compares with the static current page, so tapping Settings while currentPage is
     * IPage.SETTING only closes the drawer and builds no transaction.
     */
    public void showContentFragment(Fragment fragment, String whatPage, boolean clearBackStack){
        if(BaseFragmentActivity.currentPage.equals(whatPage)){
            closeDrawer();
        }else{
            baseFragmentActivity.showContentFragment(fragment, whatPage, clearBackStack);
        }
    }

    public void closeDrawer(){
        drawer.closeDrawer(GravityCompat.START);
    }

    public void setDrawerState(boolean isEnabled) {
        if ( isEnabled ) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            toggle.onDrawerStateChanged(DrawerLayout.STATE_IDLE);
            toggle.setDrawerIndicatorEnabled(true);
            toggle.setHomeAsUpIndicator(core.lib.R.mipmap.ic_drawer);
            toggle.syncState();

        }
        else {
            // Locked closed, the drawer cannot be swiped open, and with the indicator off the
            // toolbar shows the back arrow and sends taps to toolbarOnClickListener.
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            toggle.onDrawerStateChanged(DrawerLayout.STATE_DRAGGING);
            toggle.setDrawerIndicatorEnabled(false);
            toggle.setHomeAsUpIndicator(core.lib.R.drawable.abc_ic_ab_back_material);
            toggle.syncState();
        }
    }
}
