/*
 * Names the stored colour scheme key and declares a way to read a ColorApp for a given context.
 */
package core.lib.constant;

import android.content.Context;

import core.lib.api.model.ColorApp;

public interface IDAO {
    public static final String APP = "app";
    public static final String HOME = "home";

    /**
     * Key read by MyApplication.getColorApp and ChangeColorApp.getColorApp.
     */
    public static final String COLOR_APP = "colorApp";

    ColorApp getColorApp(Context context);
}
