/*
 * Shows a titled page holding a vertical, divided list built by HelpAdapterRecyclerView, and adds
 * the more and share-app menus.
 */
package com.test.karaoke.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.test.karaoke.base.BaseFragment;
import com.test.karaoke.dao.AppDAO;

import obrivex.mobi.R;

/**
 * The help list of the stored configuration. A tap on an entry opens its page (HelpViewHolder).
 */
public class HelpFragment extends BaseFragment {

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, the fragment's onCreateOptionsMenu is never called and the two menus do
        // not appear.
        setHasOptionsMenu(true);
        setTitle(R.string.titleHelp);
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_more, menu);
        // Both menu files go into the same Menu, so their items show together.
        inflater.inflate(R.menu.menu_share_app, menu);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is the layout returned by onCreateView, which runs before onActivityCreated, so
        // it is not null here.
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerViewHelp);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider));
        // The helps stay null until a configuration brings them; the list is then left empty.
        if (AppDAO.getConfigure(getContext()).getHelps() != null) {
            recyclerView.setAdapter(new HelpAdapterRecyclerView(getContext()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentFragment(this);
        // Passes true, as HomeFragment does; WebViewFragment, which is stacked on another page,
        // passes false.
        setNavigationDrawableState(true);
    }
}
