/*
 * Returns an unbuilt MaterialDialog builder preset with the app's normal typeface, a dark primary
 * background and white title and content text; callers still add content and build it.
 */
package core.lib.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import core.lib.R;
import core.lib.base.MyApplication;

public class MaterialDialogUtil {
    public static MaterialDialog.Builder getMaterialDialog(Context context){
        return new MaterialDialog.Builder(context)
                .typeface(MyApplication.fontNormal, MyApplication.fontNormal)
                .backgroundColorRes(R.color.colorPrimaryDark)
                .titleColorRes(R.color.white)
                .contentColorRes(R.color.white);
    }
}
