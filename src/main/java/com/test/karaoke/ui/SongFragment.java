/*
 * Shows one list of songs picked by the page string in its arguments: the user's recordings, the
 * songs named by the cached notification, or recent songs for any other page. onActivityCreated
 * calls setupUI, which opens a SongDAO, chooses the query and either shows the empty text or
 * builds a live adapter. It also adds a divider to the inner RecyclerView through reflection
 * before attaching the adapter. onResume refreshes the adapter, and onDestroy closes the DAO that
 * setupUI opened.
 */
package com.test.karaoke.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerView;

import com.test.karaoke.api.model.Notification;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.base.BaseFragment;
import com.test.karaoke.dao.NotificationDAO;
import com.test.karaoke.dao.SongDAO;

import core.lib.constant.IPage;
import core.lib.utils.DebugUtil;

import io.realm.RealmResults;

import java.lang.reflect.Field;

import obrivex.mobi.R;

public class SongFragment extends BaseFragment {
    @Bind(R.id.realmRecyclerView)
    RealmRecyclerView realmRecyclerView = null;
    @Bind(R.id.txtTitle)
    TextView txtTitle = null;
    @Bind(R.id.txtEmpty)
    TextView txtEmpty = null;

    private SongAdapterRealmRecyclerView adapter = null;
    private SongDAO songDAO = null;

    public static SongFragment newInstance(String whatPage) {
        SongFragment fragment = new SongFragment();

        Bundle bundle = new Bundle();
        // Stored under the key IPage.WHAT_PAGE so the page choice survives fragment recreation.
        bundle.putString(IPage.WHAT_PAGE, whatPage);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_song, container, false);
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
        setupUI();
    }

    private void setupUI() {
        // Kept in a field so onDestroy can close it. onDestroy relies on setupUI having run, since
        // songDAO is null until then.
        songDAO = SongDAO.getInstance(getContext());
        RealmResults<Song> realmResults = null;

        // equals is called on getWhatPage(), so the page must be non-null. Any value other than
        // the two checked here falls through to recent songs.
        if (getWhatPage().equals(IPage.MY_RECORDING)) {
            realmResults = songDAO.getMyRecordedSong();
            setTitle(R.string.myRecording);
        } else if (getWhatPage().equals(IPage.NOTIFICATION)) {
            // The notification page needs a cached notification, and its ids choose the songs. The
            // message is shown only when it is non-empty; otherwise txtTitle keeps the visibility
            // set in the layout.
            Notification notification = NotificationDAO.getNotificationFromCache(getContext());
            realmResults = songDAO.getList(notification.getIds());
            if (notification.getMsg() != null && !notification.getMsg().isEmpty()) {
                txtTitle.setText(notification.getMsg());
                txtTitle.setVisibility(View.VISIBLE);
            }
        } else {
            realmResults = songDAO.getRecentSong();
            setTitle(R.string.recent);
        }

        // The empty text appears only when the DAO returns null. A non-null but empty result still
        // gets an adapter, and txtEmpty is hidden.
        if (realmResults == null) {
            txtEmpty.setVisibility(View.VISIBLE);
        } else {
            txtEmpty.setVisibility(View.GONE);
            // The two true flags are passed as automaticUpdate and animateIdType. The page string
            // goes to every row through the adapter.
            adapter = new SongAdapterRealmRecyclerView(getContext(), realmResults, true, true, getWhatPage());

            setupCustomRealmSearchView();
            realmRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Reaches RealmRecyclerView's private recyclerView field by reflection to add a divider and
     * turn off nested scrolling. If the field is missing or cannot be read, the error is logged
     * and the list still shows, just without those changes.
     */
    private void setupCustomRealmSearchView() {
        try {
            // RealmRecyclerView keeps its inner RecyclerView private
            Field field = RealmRecyclerView.class.getDeclaredField("recyclerView");
            field.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) field.get(realmRecyclerView);

            if (recyclerView != null) {
                RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), R.drawable.divider);
                recyclerView.addItemDecoration(itemDecoration);
                recyclerView.setNestedScrollingEnabled(false);
            }
        } catch (NoSuchFieldException e) {
            DebugUtil.logError(new Exception(), e);
        } catch (IllegalAccessException e) {
            DebugUtil.logError(new Exception(), e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // adapter stays null when setupUI found no results, so there is nothing to refresh.
        if (adapter != null) {
            adapter.onResume();
        }

        // Only the notification page sets its title and current-fragment state here. The other
        // pages set their titles once in setupUI.
        if (getWhatPage().equals(IPage.NOTIFICATION)) {
            setTitle(core.lib.R.string.notification);
            setCurrentFragment(this);
            setNavigationDrawableState(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the DAO opened in setupUI when the fragment is destroyed.
        songDAO.close();
    }
}
