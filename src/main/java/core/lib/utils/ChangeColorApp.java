/*
 * Paints a view's background with one colour from the stored ColorApp scheme. Each paint method
 * reads the scheme, parses one of its colour strings, wraps the result in a ColorDrawable and
 * invalidates the view so it redraws.
 */
package core.lib.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.gson.Gson;

import core.lib.api.model.ColorApp;
import core.lib.constant.IDAO;

public class ChangeColorApp {
    public static void changeColorMainBackground(View layoutMain) {
        // Color.parseColor throws IllegalArgumentException if the stored value is not a colour
        // string it recognises.
        ColorDrawable cd = new ColorDrawable(Color.parseColor(getColorApp(layoutMain.getContext()).getBgColor()));
        layoutMain.setBackgroundDrawable(cd);
        // Forces a redraw so the new background shows without waiting for another layout pass.
        layoutMain.invalidate();
    }

    public static void changeColorPushTitle(View layoutMain) {
        ColorDrawable cd = new ColorDrawable(Color.parseColor(getColorApp(layoutMain.getContext()).getPager()));
        layoutMain.setBackgroundDrawable(cd);
        layoutMain.invalidate();
    }

    public static void changeColorActionBar(View layoutMain) {
        ColorDrawable cd = new ColorDrawable(Color.parseColor(getColorApp(layoutMain.getContext()).getActionBar()));
        layoutMain.setBackgroundDrawable(cd);
        layoutMain.invalidate();
    }

    /**
     * Same read-and-parse as MyApplication.getColorApp: the stored JSON, or a default ColorApp's
     * JSON when the key is missing.
     */
    public static ColorApp getColorApp(Context context) {
        String color = SessionStore.getString(IDAO.COLOR_APP, new ColorApp().toJson(), context);
        Gson parser = new Gson();
        return parser.fromJson(color, ColorApp.class);
    }
}
