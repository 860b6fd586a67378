/*
 * Shows a web page in a WebViewFragment. Online, it shows a progress dialog, fetches the URL off
 * the main thread, parses the JSON into a page, caches it by URL and shows it. Offline, it shows
 * whatever cached page is stored for that URL, with no network call.
 */
package com.test.karaoke.utils;

import android.os.AsyncTask;
import android.support.v4.os.AsyncTaskCompat;

import com.test.karaoke.api.CoreAPI;
import com.test.karaoke.api.model.Page;
import com.test.karaoke.api.model.WordpressPage;
import com.test.karaoke.base.MyApplication;
import com.test.karaoke.dao.PageDAO;
import com.test.karaoke.ui.WebViewFragment;

import core.lib.R;
import core.lib.base.BaseFragmentActivity;
import core.lib.constant.IPage;
import core.lib.utils.ApplicationUtil;
import core.lib.utils.ProgressDialogUtil;

public class WebViewUtil {

    public static void loadData(final BaseFragmentActivity context, final String title, final String url) {
        if (ApplicationUtil.isOnline(context)) {
            final ProgressDialogUtil progressDialogUtil = new ProgressDialogUtil(context, R.string.loading);
            progressDialogUtil.show();

            // The result is delivered in onPostExecute on the main thread, where the fragment can
            // safely be shown.
            AsyncTask<Void, Void, String> backgroundTask = new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    String json = CoreAPI.getHtml(url);
                    return json;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // An empty body skips parsing entirely, because there is nothing to turn into
                    // a page.
                    if (!result.isEmpty()) {
                        // If the user cancelled the dialog, the fetched page is neither cached nor
                        // shown.
                        if (!progressDialogUtil.isCancel()) {
                            // The JSON wraps the page; it is cached before display so a later
                            // offline visit can show it.
                            Page page = MyApplication.gson.fromJson(result, WordpressPage.class).getPage();
                            PageDAO.saveCachePage(context, url, page);
                            context.showContentFragment(WebViewFragment.newInstance(title, page), IPage.WEB_VIEW, false);
                            progressDialogUtil.dismiss();
                        }
                    } else {
                        // A failed fetch or an empty body has nothing to show, so the screen is
                        // given back.
                        progressDialogUtil.dismiss();
                    }
                }
            };
            // Runs on the parallel pool, so this fetch does not wait behind other AsyncTasks.
            AsyncTaskCompat.executeParallel(backgroundTask);
        } else {
            context.showContentFragment(
                    WebViewFragment.newInstance(title, PageDAO.getCachePage(context, url)),
                    IPage.WEB_VIEW,
                    false
            );
        }
    }
}
