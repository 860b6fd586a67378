/*
 * Builds one section per category when the activity is created: a name label over a non-scrolling,
 * divided song list with its own CategorySongAdapterRecyclerView. Each adapter is kept in adapters
 * so that onResume can call onResume on all of them. The search menu is added after the more and
 * share-app menus.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.karaoke.api.model.Category;
import com.test.karaoke.base.BaseFragment;
import com.test.karaoke.base.MyApplication;

import core.lib.constant.IPage;

import java.util.ArrayList;
import java.util.List;

import obrivex.mobi.R;

/**
 * First page of Main, the book of songs: one section per category of MyApplication.getCategories,
 * its name over the list of its songs.
 */
public class HomeFragment extends BaseFragment {
    /**
     * Lives as long as the fragment, which can outlast its view. It holds only the adapters of the
     * current sections, because onActivityCreated clears it first.
     */
    private List<CategorySongAdapterRecyclerView> adapters = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setTitle(R.string.app_name);
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_more, menu);
        inflater.inflate(R.menu.menu_share_app, menu);
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayout layoutCategories = (LinearLayout) getView().findViewById(R.id.layoutCategories);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // onActivityCreated runs again when the view is recreated, for example on return from the
        // back stack. Without this clear, the adapters of dropped views would pile up and still be
        // resumed.
        adapters.clear();
        // An empty category list leaves the page with no sections and leaves adapters empty.
        for (Category category : MyApplication.getCategories(getContext())) {
            // Inflated against layoutCategories to get its layout params but not attached, since
            // addView below adds it once.
            View section = inflater.inflate(R.layout.list_item_home_category, layoutCategories, false);
            ((TextView) section.findViewById(R.id.txtCategory)).setText(category.getCategory());

            // The page scrolls as a whole, so each list shows all its rows and does not scroll.
            RecyclerView recyclerView = (RecyclerView) section.findViewById(R.id.recyclerViewSongs);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider));
            recyclerView.setNestedScrollingEnabled(false);
            CategorySongAdapterRecyclerView adapter = new CategorySongAdapterRecyclerView(getContext(), category, IPage.HOME);
            recyclerView.setAdapter(adapter);
            adapters.add(adapter);

            // The container comes fresh from onCreateView, so sections are added to an empty
            // container each time.
            layoutCategories.addView(section);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows so a song downloaded on another screen shows as saved.
        for (CategorySongAdapterRecyclerView adapter : adapters) {
            adapter.onResume();
        }
        setCurrentFragment(this);
        setNavigationDrawableState(true);
    }
}
