/*
 * Google profile fields with the same SessionStore caching as the Facebook profile. save stores
 * the JSON under PROFILE_GOOGLE, the cache reader returns null unless the parsed id is non-empty,
 * and clearCache blanks the entry. Gender can be set directly as a string or from an integer code
 * mapped to the MALE, FEMALE and OTHER constants. The stored image URL can be returned with a
 * different size parameter.
 */
package core.lib.api.model;

import android.content.Context;

import com.google.gson.Gson;

import core.lib.utils.SessionStore;

import java.io.Serializable;

public class ProfileGoogle extends AbstractVO implements Serializable {

    public static final String MALE = "male", //set gender to string : male
            FEMALE = "female", //set gender to string : female
            OTHER = "other"; //set gender to string : other

    private static final String PROFILE_GOOGLE = "PROFILE_GOOGLE";

    private String id = "";

    private String email = "";

    private String nickName = "";

    private String gender = "";

    private String imageUser = "";

    private String imageFromServer = null;

//-- Default .

    public ProfileGoogle() {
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String pNickName) {
        nickName = pNickName;
    }

    public String getGender() {
        return gender;
    }

    public void setImageUser(String imageUser) {
        this.imageUser = imageUser;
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
        SessionStore.setString(PROFILE_GOOGLE, json, pContext);
    }

    //Get from Cache
    public static ProfileGoogle getProfileGoogleFromCache(Context pContext) {
        String json = SessionStore.getString(PROFILE_GOOGLE, pContext);

        Gson gsonObj = new Gson();
        ProfileGoogle result = gsonObj.fromJson(json, ProfileGoogle.class);

        return (result == null || result.getId() == null || result.getId().length() == 0) ? null : result;
    }

    //Clear cache
    public static void clearCache(Context pContext) {
        SessionStore.setString(PROFILE_GOOGLE, "", pContext);
    }

    public String getImageUser() {
        return imageUser;
    }

    // Replaces the "sz=" size parameter of the image URL
    public String getImageUser(int size) {
        // Keeps everything before the first "sz=" and appends "sz=" plus size, so
        // "...photo.jpg?sz=50" with 100 gives "...photo.jpg?sz=100". Any text after the old size
        // value is dropped, and a URL without "sz=" simply gets "sz=100" appended to its end. A
        // null or empty URL gives null.
        if (this.imageUser != null && !this.imageUser.isEmpty()) {
            return (this.imageUser.split("sz=")[0] + "sz=" + size);
        }
        return  null;
    }

    public void setGender(int atIntegerGender) {
        // Codes 0, 1 and 2 map to MALE, FEMALE and OTHER. Any other code leaves the current gender
        // unchanged.
        switch (atIntegerGender) {
            case 0:
                this.gender = MALE;
                break;

            case 1:
                this.gender = FEMALE;
                break;

            case 2:
                this.gender = OTHER;
                break;

            default:
                break;
        }
    }
    public void setGender(String gender) {
        this.gender = gender;
    }
}
