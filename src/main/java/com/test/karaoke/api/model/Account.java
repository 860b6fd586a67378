/*
 * Builds an account record from a Facebook or Google profile, tagging it with the device id and a
 * numeric type (2 or 1), and can turn itself back into a new profile object of either kind. The
 * constructors and the getProfile methods mirror each other: the name goes to and from getName for
 * Facebook but getNickName for Google, while id, gender and email map one to one. setImage
 * separately loads a file's bytes into imageByte. getImage returns the image string field, which
 * the profile builders pass on as the server image.
 */
package com.test.karaoke.api.model;

import android.content.Context;

import core.lib.api.model.AbstractVO;
import core.lib.api.model.ProfileFacebook;
import core.lib.api.model.ProfileGoogle;
import core.lib.utils.DeviceProperty;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class Account extends AbstractVO {

    private String id;
    private String deviceId;
    private String name;
    private String gender;
    private String email;
    private String image;
    private boolean imageExist;
    private int type;

    /**
     * These carry the same numbers as ACCOUNT_TYPE.GOOGLE and ACCOUNT_TYPE.FACEBOOK, so a stored
     * type can be compared against either form.
     */
    public static final int GOOGLE = 1;
    public static final int FACEBOOK = 2;

    public enum ACCOUNT_TYPE {
        GOOGLE(1),
        FACEBOOK(2);

        private final int value;

        ACCOUNT_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isImageExist() {
        return imageExist;
    }

    public void setImageExist(boolean imageExist) {
        this.imageExist = imageExist;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public Account(Context context, ProfileFacebook profileFacebook) {
        this.setDeviceId(DeviceProperty.getDeviceId(context));
        this.setEmail(profileFacebook.getEmail());
        this.setGender(profileFacebook.getGender());
        this.setId(profileFacebook.getId());
        this.setName(profileFacebook.getName());
        // The type is stored as the plain int, 2 here, not as the enum.
        this.setType(ACCOUNT_TYPE.FACEBOOK.getValue());
    }

    public Account(Context context, ProfileGoogle profileGoogle) {
        this.setDeviceId(DeviceProperty.getDeviceId(context));
        this.setEmail(profileGoogle.getEmail());
        this.setGender(profileGoogle.getGender());
        this.setId(profileGoogle.getId());
        this.setName(profileGoogle.getNickName());
        this.setType(ACCOUNT_TYPE.GOOGLE.getValue());
    }


    /**
     * Holds raw file bytes filled in by setImage and stays null until a read succeeds.
     */
    private byte[] imageByte = null;

    public byte[] getImageByte() {
        return imageByte;
    }

    public void setImageByte(byte[] imageByte) {
        this.imageByte = imageByte;
    }

    /**
     * Each call returns a new ProfileFacebook, so changes made to it do not flow back into this
     * account.
     */
    public ProfileFacebook getProfileFacebook() {
        ProfileFacebook profileFacebook = new ProfileFacebook();
        profileFacebook.setId(this.getId());
        profileFacebook.setName(this.getName());
        profileFacebook.setGender(this.getGender());
        profileFacebook.setEmail(this.getEmail());
        profileFacebook.setImageFromServer(this.getImage());
        return profileFacebook;
    }

    public ProfileGoogle getProfileGoogle() {
        ProfileGoogle profileGoogle = new ProfileGoogle();
        profileGoogle.setId(this.getId());
        profileGoogle.setNickName(this.getName());
        profileGoogle.setGender(this.getGender());
        profileGoogle.setEmail(this.getEmail());
        profileGoogle.setImageFromServer(this.getImage());
        return profileGoogle;
    }

    /**
     * Reads the whole file at pathImage into imageByte and leaves the image field as it was. A
     * null path throws NullPointerException from the File constructor. If the file cannot be
     * opened or read, the stack trace is printed and imageByte keeps its previous value. The
     * stream is closed in finally, even when the read fails.
     */
    public void setImage(String pathImage) {

        File imgFile = new File(pathImage);
        FileInputStream fis = null;
        try {
            fis = FileUtils.openInputStream(imgFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fis != null) {
            try {
                imageByte = IOUtils.toByteArray(fis);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(fis);
            }
        }

    }
}
