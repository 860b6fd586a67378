/*
 * Takes a title and a Page through its arguments, sets the title when the view is made and renders
 * the page's HTML in a WebView once the activity exists.
 */
package com.test.karaoke.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.test.karaoke.api.model.Page;
import com.test.karaoke.base.BaseFragment;

import obrivex.mobi.R;

/**
 * Shows a page's HTML under the given title. It is stacked on the page that opened it, so the
 * toolbar shows a back arrow instead of the drawer.
 */
public class WebViewFragment extends BaseFragment {
    private static final String TITLE = "title";
    private static final String PAGE = "page";

    /**
     * The only place that sets the arguments. A fragment built any other way has none, and
     * onCreateView would fail when it reads the title.
     */
    public static WebViewFragment newInstance(String title, Page page) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        // Page goes in as a Serializable, so the system can restore it with the arguments after
        // the fragment is recreated.
        bundle.putSerializable(PAGE, page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(getArguments().getString(TITLE));
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WebView webView = (WebView) getView().findViewById(R.id.webView);
        Page page = (Page) getArguments().getSerializable(PAGE);
        // Offline with nothing cached for the url there is no page, and the view stays blank.
        if (page != null) {
            // With a null base url, relative links in the HTML have nothing to resolve against;
            // the content is read as UTF-8.
            webView.loadDataWithBaseURL(null, page.getContent(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentFragment(this);
        setNavigationDrawableState(false);
    }
}
