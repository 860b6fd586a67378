/*
 * String keys and values for the home page, app settings and the current and previous colour
 * scheme.
 */
package core.lib.constant;

public class HomePageConstant {
    public static final String APP = "app";
    public static final String HOME = "home";
    public static final String SEARCH = "SEARCH";
    public static final String SOCIAL_SHARE = "SOCIAL_SHARE";
    public static final String COLOR_APP = "colorApp";
    public static final String COLOR_APP_PREVIOUS = "colorAppPrevious";
}
