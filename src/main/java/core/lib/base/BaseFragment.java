/*
 * Base for the library's fragments: views are bound with ButterKnife after onViewCreated and
 * released in onDestroyView. Apart from getWhatPage, which reads the fragment's own arguments, the
 * methods reach the hosting BaseFragmentActivity to set the action bar title, record the current
 * fragment or open another page in its content container. getBaseFragmentActivity gives null when
 * the host is some other activity.
 */
package core.lib.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;

import butterknife.ButterKnife;

import core.lib.constant.IPage;

/**
 * Base fragment of the library: binds its views with ButterKnife and reaches the hosting
 * BaseFragmentActivity for the title, the current fragment and page changes.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here, once the view exists, lets annotated fields find their views; the unbind
        // in onDestroyView drops them together with the view.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public BaseFragmentActivity getBaseFragmentActivity() {
        // Null before attach or under another host, so callers such as setTitle check it first.
        return getActivity() instanceof BaseFragmentActivity ? (BaseFragmentActivity) getActivity() : null;
    }

    public void setTitle(int resId) {
        setTitle(getString(resId));
    }

    /**
     * Sets the title of the host's support action bar; without one nothing changes.
     */
    public void setTitle(String title) {
        BaseFragmentActivity activity = getBaseFragmentActivity();
        ActionBar actionBar = activity != null ? activity.getSupportActionBar() : null;
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void setCurrentFragment(Fragment fragment) {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).currentFragment = fragment;
        }
    }

    public void showContentFragment(Fragment fragment, String page, boolean clearBackStack) {
        getBaseFragmentActivity().showContentFragment(fragment, page, clearBackStack);
    }

    /**
     * The "whatPage" argument given by newInstance.
     */
    public String getWhatPage() {
        return getArguments().getString(IPage.WHAT_PAGE);
    }
}
