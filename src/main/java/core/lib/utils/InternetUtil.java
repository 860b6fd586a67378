/*
 * Shows an alert with the app name as title, the no-internet message and the online icon.
 */
package core.lib.utils;

import android.content.Context;

import core.lib.R;

public class InternetUtil {
    public static void showNoInternet(Context context){
        AlertDialogUtil.alert(context, R.string.app_name, R.string.no_internet_connection, R.drawable.ic_online);
    }
}
