/*
 * Combines the cached Google and Facebook profiles into one view of the signed-in user. The
 * constructor loads both caches. Every getter then prefers the Google profile, falls back to
 * Facebook, and returns null when neither is present. getImage and getAccount also depend on the
 * stored Context, which is transient and so is lost when the object is serialised.
 */
package com.test.karaoke.api.model;

import android.content.Context;

import com.facebook.internal.ImageRequest;
import com.test.karaoke.api.CoreAPI;

import core.lib.api.model.AbstractVO;
import core.lib.api.model.ProfileFacebook;
import core.lib.api.model.ProfileGoogle;

import java.io.Serializable;

public class UserProfile extends AbstractVO implements Serializable {
    /**
     * Because this field is transient, it is null after deserialisation until setContext is called
     * again.
     */
    private transient Context context = null;
    private ProfileFacebook profileFacebook = null;
    private ProfileGoogle profileGoogle = null;

    public UserProfile(Context context) {
        this.setContext(context);
        this.profileFacebook = ProfileFacebook.getProfileFacebookFromCache(context);
        this.profileGoogle = ProfileGoogle.getProfileGoogleFromCache(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setProfileFacebook(ProfileFacebook profileFacebook) {
        this.profileFacebook = profileFacebook;
    }

    public void setProfileGoogle(ProfileGoogle profileGoogle) {
        this.profileGoogle = profileGoogle;
    }

    /**
     * Returns a new instance on each call, re-reading both caches rather than reusing an earlier
     * one.
     */
    public static UserProfile getCache(Context context) {
        return new UserProfile(context);
    }

    public String getUsername() {
        if (profileGoogle != null) {
            return profileGoogle.getNickName();
        } else if (profileFacebook != null) {
            return profileFacebook.getName();
        }
        return null;
    }

    public String getEmail() {
        if (profileGoogle != null) {
            return profileGoogle.getEmail();
        } else if (profileFacebook != null) {
            return profileFacebook.getEmail();
        }
        return null;
    }

    /**
     * A non-empty server image takes priority and is turned into a URL by
     * CoreAPI.getUrlAccountImage. Otherwise Google supplies its own image for the given size, and
     * Facebook gets a size-by-size profile picture URI built from its id.
     */
    public String getImage(int size) {
        if (profileGoogle != null) {
            if (profileGoogle.getImageFromServer() != null && !profileGoogle.getImageFromServer().isEmpty()) {
                return CoreAPI.getUrlAccountImage(context, profileGoogle.getImageFromServer());
            }
            return profileGoogle.getImageUser(size);
        } else if (profileFacebook != null) {
            if (profileFacebook.getImageFromServer() != null && !profileFacebook.getImageFromServer().isEmpty()) {
                return CoreAPI.getUrlAccountImage(context, profileFacebook.getImageFromServer());
            }
            return ImageRequest.getProfilePictureUri(profileFacebook.getId(), size, size).toString();
        }
        return null;
    }

    /**
     * Returns a new Account built from whichever profile takes priority, or null when neither
     * cache held one.
     */
    public Account getAccount() {
        if (profileGoogle != null) {
            return new Account(context, profileGoogle);
        } else if (profileFacebook != null) {
            return new Account(context, profileFacebook);
        }
        return null;
    }
}
