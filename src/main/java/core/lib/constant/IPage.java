/*
 * WHAT_PAGE is a key, and the other constants are the page names stored under it; interface fields
 * are implicitly public static final.
 */
package core.lib.constant;

public interface IPage {
    String WHAT_PAGE = "whatPage";
    String HOME = "HOME";
    String MY_RECORDING = "MY_RECORDING";
    String RECENT = "RECENT";
    String CATEGORY = "CATEGORY";
    String WEB_VIEW = "WEB_VIEW";
    String LOGIN = "LOGIN";
    String VIP_ACCESS = "VIP_ACCESS";
    String UNKNOWN = "UNKNOWN";
    String PLAY_MY_RECORDING = "PLAY_MY_RECORDING";
    String SEARCH = "SEARCH";
    String NOTIFICATION = "NOTIFICATION";
    String SETTING = "SETTING";
    String HELP = "HELP";
    String REPORT_PROBLEM = "REPORT_PROBLEM";
    String ACCOUNT = "ACCOUNT";
}
