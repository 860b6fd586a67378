/*
 * Facebook profile fields cached in SessionStore as JSON. save writes this object's toJson output
 * under one key, getProfileFacebookFromCache parses it back, and clearCache overwrites it with an
 * empty string. A cached profile counts as present only when its id is non-empty. A cleared or
 * never-saved entry, or one saved while id was still its default empty string, therefore reads
 * back as null.
 */
package core.lib.api.model;

import android.content.Context;

import com.google.gson.Gson;

import core.lib.utils.SessionStore;

import java.io.Serializable;

public class ProfileFacebook extends AbstractVO implements Serializable {

    public static final String REQUEST_PARAM = "id, name, link, email";
    private static final String PROFILE_FACEBOOK = "PROFILE_FACEBOOK";

    private String id = "";

    private String email = "";

    private String name = "";

    private String gender = "";

    private String imageFromServer = null;

    //-- Default

    public ProfileFacebook() {
        super();
    }

    //-- Getter / Setter

    public String getId() {
        return id;
    }

    public void setId(String pId) {
        id = pId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String pEmail) {
        email = pEmail;
    }

    public String getName() {
        return name;
    }

    public void setName(String pName) {
        name = pName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String pGender) {
        gender = pGender;
    }

    public String getImageFromServer() {
        return imageFromServer;
    }

    public void setImageFromServer(String imageFromServer) {
        this.imageFromServer = imageFromServer;
    }

    //Method for save on cache
    public void save(Context pContext) {
        String json = this.toJson();
        SessionStore.setString(PROFILE_FACEBOOK, json, pContext);
    }

    //Get from Cache
    public static ProfileFacebook getProfileFacebookFromCache(Context pContext) {
        String json = SessionStore.getString(PROFILE_FACEBOOK, pContext);

        Gson gsonObj = new Gson();
        // Parsing uses a fresh Gson rather than the application one. Gson returns null for an
        // empty string, and the check below covers that case too.
        ProfileFacebook result = gsonObj.fromJson(json, ProfileFacebook.class);

        return (result == null || result.getId() == null || result.getId().length() == 0) ? null : result;
    }

    //Clear cache
    public static void clearCache(Context pContext) {
        SessionStore.setString(PROFILE_FACEBOOK, "", pContext);
    }

}
