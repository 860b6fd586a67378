/*
 * Shows the VIP all-access screen. onCreateView sets the title, enables the options menu and
 * inflates the layout. onActivityCreated records the screen view in Firebase Analytics and
 * Localytics. onResume marks this fragment as current and sets the navigation drawable state.
 */
package com.test.karaoke.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.localytics.android.Localytics;
import com.test.karaoke.base.BaseFragment;
import com.test.karaoke.utils.FirebaseAnalyticsUtil;

import obrivex.mobi.R;

public class VIPAccessFragment extends BaseFragment {

    public static VIPAccessFragment newInstance() {
        return new VIPAccessFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(R.string.VIP_All_Access);
        setHasOptionsMenu(true);
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_vip_access, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FirebaseAnalyticsUtil.logEvent(getContext(), VIPAccessFragment.class.getName(), VIPAccessFragment.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.Screen.toString());
        Localytics.tagScreen(VIPAccessFragment.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // These calls run on every resume, so the state is set again each time the fragment
        // returns to the foreground.
        setCurrentFragment(this);
        setNavigationDrawableState(true);
    }

}
