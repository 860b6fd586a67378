/*
 * Shows a searchable list of songs backed by the Realm held by the shared SongDAO. onCreateView
 * only inflates the layout. onActivityCreated then builds the adapter, uses reflection on the
 * search view's private fields to style its list and search bar, and focuses the bar with the
 * keyboard shown. The search bar found by reflection is kept so that searchFocus can use it,
 * onResume refreshes the adapter, and onDestroy closes the DAO.
 */
package com.test.karaoke.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerView;
import co.moonmonkeylabs.realmsearchview.ClearableEditText;
import co.moonmonkeylabs.realmsearchview.RealmSearchView;

import com.google.firebase.crash.FirebaseCrash;
import com.test.karaoke.base.BaseFragment;
import com.test.karaoke.dao.SongDAO;

import core.lib.base.MyApplication;
import core.lib.utils.ApplicationUtil;
import core.lib.utils.DebugUtil;

import java.lang.reflect.Field;

import obrivex.mobi.R;

public class AllSongFragment extends BaseFragment {
  @Bind(R.id.realmSearchView) RealmSearchView realmSearchView = null;
  /**
   * Stays null until setupCustomRealmSearchView reads the library's private searchBar field;
   * searchFocus does nothing while it is null.
   */
  private ClearableEditText searchBar = null;
  private SongAdapterRealmSearchView adapter = null;
  private SongDAO songDAO = null;

  public static AllSongFragment newInstance() {
    AllSongFragment fragment = new AllSongFragment();
    return fragment;
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_more, menu);
    inflater.inflate(R.menu.menu_share_app, menu);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Without this, onCreateOptionsMenu is not called and the two menus are not added.
    setHasOptionsMenu(true);
    setTitle(R.string.searchYourFavoriteSong);
    return inflater.inflate(R.layout.fragment_all_song, container, false);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    songDAO = SongDAO.getInstance(getContext());
    adapter = new SongAdapterRealmSearchView(getContext(), songDAO.getRealm(), "title");

    // Must run before searchFocus, which relies on the searchBar field set here.
    setupCustomRealmSearchView();
    realmSearchView.setAdapter(adapter);

    searchFocus();
  }

  /**
   * Reads private fields by name: the search view's realmRecyclerView, that view's inner
   * RecyclerView, and the search bar. If a name is missing or cannot be read, the exception is
   * logged and reported and every later step is skipped, so the divider or the styling may not be
   * applied and searchBar may stay null.
   */
  private void setupCustomRealmSearchView() {
    try {
      // Setup RecyclerView
      Field field = RealmSearchView.class.getDeclaredField("realmRecyclerView");
      field.setAccessible(true);
      RealmRecyclerView realmRecyclerView = (RealmRecyclerView) field.get(realmSearchView);
      field = RealmRecyclerView.class.getDeclaredField("recyclerView");
      field.setAccessible(true);
      RecyclerView recyclerView = (RecyclerView) field.get(realmRecyclerView);
      if (recyclerView != null) {
        // Adds a divider drawable between rows and turns off nested scrolling for the list.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider));
        recyclerView.setNestedScrollingEnabled(false);
      }

      // Search
      field = RealmSearchView.class.getDeclaredField("searchBar");
      field.setAccessible(true);
      searchBar = (ClearableEditText) field.get(realmSearchView);
      if (searchBar != null) {
        searchBar.setTypeface(MyApplication.fontRobotoLight);
        searchBar.setTextColor(ContextCompat.getColor(getContext(), core.lib.R.color.black_90));
        searchBar.setHintTextColor(ContextCompat.getColor(getContext(), core.lib.R.color.gray_75));
        // The cursor drawable is set through a private TextView field. Any failure here is only
        // reported, and the font and colors set above stay in place.
        try {
          Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
          f.setAccessible(true);
          f.set(searchBar, R.drawable.custom_cursor);
        } catch (Exception e) {
          FirebaseCrash.report(e);
        }
      }
    } catch (NoSuchFieldException e) {
      DebugUtil.logError(new Exception(), e);
      FirebaseCrash.report(e);
    } catch (IllegalAccessException e) {
      DebugUtil.logError(new Exception(), e);
      FirebaseCrash.report(e);
    }
  }

  /**
   * Runs at the end of onActivityCreated and is public, so it can be called again later; it does
   * nothing if the search bar was not found.
   */
  public void searchFocus() {
    if (searchBar != null) {
      searchBar.requestFocus();
      ApplicationUtil.showKeyboard(getActivity(), searchBar);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // The adapter exists only after onActivityCreated, which is why it is checked for null.
    if (adapter != null) {
      adapter.onResume();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Releases the DAO obtained in onActivityCreated, if that ran. The adapter reads from its
    // Realm, so it should not be used after this.
    if (songDAO != null) {
      songDAO.close();
    }
  }
}
