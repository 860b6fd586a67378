/*
 * Host activity for the library's fragment pages: showContentFragment replaces the fragment in
 * R.id.contentFragment and pushes it on the back stack under a page name, and a back-stack
 * listener keeps currentPage and currentFragment in step when pages are popped. askBackPressed and
 * askRateApp share one rule: pop a page if any is stacked, and only at the root show a dialog, so
 * they suit the back key. The rate counters live in SessionStore under fixed keys, read and
 * written through the activity's context.
 */
package core.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import butterknife.ButterKnife;

import core.lib.R;
import core.lib.constant.IPage;
import core.lib.utils.ApplicationUtil;
import core.lib.utils.MaterialDialogUtil;
import core.lib.utils.SessionStore;

/**
 * Base activity of the library: binds views with ButterKnife, swaps fragments in
 * R.id.contentFragment and keeps the rate-app counters.
 */
public class BaseFragmentActivity extends AppCompatActivity {
    /**
     * Keys under which SessionStore keeps the launch count and the decline count.
     */
    private static final String COUNT_RATE = "countRate_1";
    private static final String COUNT_CANCEL = "countCancel_1";

    /**
     * Set during construction to the activity itself, and passed to SessionStore and the dialogs.
     */
    protected Context context = this;
    /**
     * Fragment shown in contentFragment, as set by showContentFragment or the fragments' onResume.
     */
    public Fragment currentFragment = null;
    /**
     * Back-stack name of the page shown in contentFragment, IPage.UNKNOWN at the root.
     */
    public static String currentPage = IPage.UNKNOWN;
    /**
     * True from onCreate until onDestroy.
     */
    public boolean isAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAlive = true;
        // currentPage and currentFragment follow the back stack, so a page left with back can be
        // opened again.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                FragmentManager manager = getSupportFragmentManager();
                int count = manager.getBackStackEntryCount();
                // With entries "A" then "B", count 2 names "B"; after one pop count 1 names "A";
                // at 0 it falls back to UNKNOWN.
                currentPage = count > 0 ? manager.getBackStackEntryAt(count - 1).getName() : IPage.UNKNOWN;
                // Whatever fragment now sits in the container, which after a pop is the previous
                // page's.
                currentFragment = manager.findFragmentById(R.id.contentFragment);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so code that runs during teardown already sees false.
        isAlive = false;
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding comes after the layout is inflated; before it, fields annotated in subclasses
        // would find no views.
        ButterKnife.bind(this);
    }

    public void setCustomTitleToolbar(Toolbar toolbar) {
        // The toolbar becomes the support action bar, which BaseFragment.setTitle writes into.
        setSupportActionBar(toolbar);
    }

    /**
     * Replaces contentFragment with fragment and puts it on the back stack under page. With
     * clearBackStack the stack is emptied first, so back returns to the root page.
     */
    public void showContentFragment(Fragment fragment, String page, boolean clearBackStack) {
        if (clearBackStack) {
            // The pop is queued like the transaction below and runs before it, so the new page
            // ends up as the only stack entry.
            clearAllBackStack();
        }
        // Set at once, before the transaction runs, and set again by the back-stack listener when
        // the stack changes; currentPage is static, so every instance of this activity shares one
        // value.
        currentFragment = fragment;
        currentPage = page;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.contentFragment, fragment);
        transaction.addToBackStack(page);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Commits even after onSaveInstanceState without an IllegalStateException; such a change
        // can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    public void clearAllBackStack() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Counts one launch toward the rate prompt.
     */
    public void initRateApp() {
        // Read, add one, write back; after three calls starting from a stored 0 the value is 3.
        SessionStore.setInt(COUNT_RATE, SessionStore.getInt(COUNT_RATE, context) + 1, context);
    }

    /**
     * Back at the root page: asks for a rating instead of the leave question. Rating opens the
     * store page and stops the prompt; "later" counts a cancel, restarts the launch count and
     * leaves.
     */
    public void askRateApp() {
        // With pages on the stack, back only pops one, the same rule as askBackPressed.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        MaterialDialogUtil.getMaterialDialog(context)
                .title(R.string.rate_app_title)
                .content(R.string.rate_app_content)
                .positiveText(R.string.rate_app_now)
                .negativeText(R.string.rate_app_later)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        SessionStore.setInt(COUNT_CANCEL, Integer.MAX_VALUE, context);
                        ApplicationUtil.openPlaystore(context);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        SessionStore.setInt(COUNT_CANCEL, SessionStore.getInt(COUNT_CANCEL, context) + 1, context);
                        // Resetting to 0 restarts the count that initRateApp builds up.
                        SessionStore.setInt(COUNT_RATE, 0, context);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Pops one page, or at the root asks whether to leave the app.
     */
    public void askBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        MaterialDialogUtil.getMaterialDialog(context)
                .title(R.string.app_name)
                .content(R.string.exit_app_content)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only yes has a handler; no just closes the dialog and the app stays
                        // open.
                        finish();
                    }
                })
                .show();
    }
}
