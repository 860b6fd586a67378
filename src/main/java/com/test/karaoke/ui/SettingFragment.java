/*
 * Shows the settings screen: four switches that mirror and store preferences through SettingDAO,
 * the app version text, and two links that open web pages. onCreateView sets the title, turns on
 * the options menu and inflates the layout. onActivityCreated runs after the views are bound; it
 * attaches the switch listeners, loads the stored values into the switches, and logs a screen view
 * to Firebase Analytics and Localytics. Each switch change is written straight back through
 * SettingDAO, and the full-screen switch also applies the mode to the activity at once.
 */
package com.test.karaoke.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.localytics.android.Localytics;
import com.test.karaoke.base.BaseFragment;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.dao.SettingDAO;
import com.test.karaoke.utils.FirebaseAnalyticsUtil;
import com.test.karaoke.utils.WebViewUtil;

import core.lib.utils.ApplicationUtil;

import obrivex.mobi.R;

public class SettingFragment extends BaseFragment {
    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Both menu resources are inflated into the same menu, so the more and share items appear
        // together.
        inflater.inflate(R.menu.menu_more, menu);
        inflater.inflate(R.menu.menu_share_app, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(core.lib.R.string.settings);
        // Without this the framework never calls onCreateOptionsMenu, and the menu items would not
        // appear.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Listeners are attached before setupUI on purpose. setChecked fires them whenever a
        // stored value differs from the layout's default state, which writes the same value back
        // and applies full-screen mode to the activity on entry. Swapping these two calls would
        // skip that.
        addListener();
        setupUI();

        // record Screen View
        FirebaseAnalyticsUtil.logEvent(getContext(), SettingFragment.class.getName(), SettingFragment.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.Screen.toString());
        Localytics.tagScreen(SettingFragment.class.getName());
    }

    /**
     * The binder's bind method fills these fields and its unbind method sets them to null.
     * addListener and setupUI must only run between those two calls.
     */
    @Bind(R.id.switchNewsSong)
    SwitchCompat switchNewsSong;
    @Bind(R.id.switchVibration)
    SwitchCompat switchVibration;
    @Bind(R.id.switchSound)
    SwitchCompat switchSound;
    @Bind(R.id.switchFullScreen)
    SwitchCompat switchFullScreen;
    @Bind(R.id.txtVersionApp)
    TextView txtVersionApp;

    private void addListener() {
       switchFullScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Applies full-screen mode to the hosting activity right away, while the next line
                // stores the choice for later.
                ApplicationUtil.enableFullScreen(getActivity(), isChecked);
                SettingDAO.setDisplayFullScreen(getContext(), isChecked);
            }
        });

        switchNewsSong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingDAO.setNotificationNewSongs(getContext(), isChecked);
            }
        });

        switchSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingDAO.setNotificationSound(getContext(), isChecked);
            }
        });

        switchVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingDAO.setNotificationVibration(getContext(), isChecked);
            }
        });
    }

    private void setupUI() {
        switchFullScreen.setChecked(SettingDAO.isDisplayFullScreen(getContext()));
        switchNewsSong.setChecked(SettingDAO.isNotificationNewSongs(getContext()));
        switchSound.setChecked(SettingDAO.isNotificationSound(getContext()));
        switchVibration.setChecked(SettingDAO.isNotificationVibration(getContext()));

        // If the versionApp string were "Version" and getVersionApp returned "2.0", the text would
        // read "Version 2.0".
        String version = getString(R.string.versionApp) + " " + ApplicationUtil.getVersionApp(getContext());
        txtVersionApp.setText(version);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not once at creation, so coming back from another screen
        // registers this fragment as current again and reapplies the drawer flag true.
        setCurrentFragment(this);
        setNavigationDrawableState(true);
    }

    @OnClick(R.id.txtTermsOfService)
    public void txtTermsOfService() {
        // Needs AppDAO.getConfigure to return a configuration whose getApp() is non-null. The page
        // title comes from a string resource and the URL from that stored configuration.
        WebViewUtil.loadData(getBaseFragmentActivity(), getString(R.string.setting_termsOfService),
                AppDAO.getConfigure(getContext()).getApp().getTermsOfServiceUrl());
    }

    @OnClick(R.id.txtPrivacyPolicy)
    public void txtPrivacyPolicy() {
        // Same flow as the terms link, but with the privacy URL and title.
        WebViewUtil.loadData(getBaseFragmentActivity(), getString(R.string.setting_privacyPolicy),
                AppDAO.getConfigure(getContext()).getApp().getPrivacyUrl());

    }
}
