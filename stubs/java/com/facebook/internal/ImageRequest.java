/* Stand-in for the Facebook SDK's ImageRequest: a profile picture is the stand-in account's photo (at its one size). */
package com.facebook.internal;

import android.net.Uri;

import standin.Account;

public class ImageRequest {

    /**
     * userId, width and height are all ignored, unlike the SDK, whose URI names that user's
     * picture at the asked size.
     */
    public static Uri getProfilePictureUri(String userId, int width, int height) {
        return Uri.parse(Account.load().photo);
    }
}
