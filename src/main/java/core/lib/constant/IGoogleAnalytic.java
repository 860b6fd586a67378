package core.lib.constant;

/**
 * Analytics vocabulary: the tracking-id key plus enums naming event categories, actions and
 * labels.
 */
public interface IGoogleAnalytic {
    public static final String GOOGLE_ANALYTICS_ID = "GAID";

    /**
     * Several names, such as Downloading, Notification and LaunchApp, appear in more than one
     * enum, so the enum type must be checked as well as the name.
     */
    public enum CATEGORY {
        RateApp,
        LaunchApp,
        Ads,
        StartApp,
        AirPush,
        Search,
        Donation,
        Notification,
        PlayList,
        Play,
        Downloading,
        ShareVideo,
        ShareApp
    }

    public enum ACTION {
        LaunchApp,
        Clicked,
        ViewVideo,
        Video,
        Paypal,
        Notification,
        Downloading,
        Listening,
        Login,
        LogOut,
        Install,
        LikePage,
        ShareWall,
        InviteFriend,
        SendMessage,
        ShareVideoToFacebook,
        ShareVideoFromMessenger,
        ShareAppToFacebook,
        /**
         * The trailing comma after the last constant is legal Java and has no effect.
         */
        ShareAppFromMessenger,
    }

    public enum LABEL {
        Banner,
        InterstitialAd,
        Downloading,
        ShareVideoToFacebook,
        ShareVideoFromMessenger,
        ShareAppFromMessenger,
        ShareAppToFacebook
    }
}
