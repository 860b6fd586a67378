/*
 * Holds the device, app and session values of one request in plain fields. Several fields have
 * only a setter: countryPhoneCode, emailAddress, platform, deviceToken, latitude, longitude, mnc,
 * mcc, networkType and profileFacebook. Java code can set these but cannot read them back, so only
 * code that reads the fields directly, such as a serializer, sees them.
 */
package core.lib.api.model;

import android.content.Context;

import core.lib.utils.DeviceFormUtil;

/**
 * Device, app and session details sent with every request; Gson writes the fields.
 */
public class DeviceForm extends AbstractVO {
    private String countryPhoneCode;
    private String emailAddress;
    private String manufacture;
    private String model;
    private String platform;
    private String deviceToken;
    private String versionPhone;
    private String versionApp;
    /**
     * versionCode, width and height are ints and latitude and longitude are doubles, so when unset
     * they read 0 rather than null.
     */
    private int versionCode;
    private String deviceId;
    private String packageId;
    private int width;
    private int height;
    /**
     * An unset position reads 0.0, 0.0, which cannot be told apart from a real location at that
     * point.
     */
    private double latitude;
    private double longitude;
    private String language;
    private String timeZone;
    private String mnc;
    private String mcc;
    private String cpu;
    private String networkType;
    /**
     * Null unless setProfileFacebook is called.
     */
    private ProfileFacebook profileFacebook;

    /**
     * Returns a new form filled by DeviceFormUtil from the current device; this instance is not
     * changed.
     */
    public DeviceForm initDeviceForm(Context context) {
        return DeviceFormUtil.getDeviceForm(context);
    }

    public void setCountryPhoneCode(String countryPhoneCode) {
        this.countryPhoneCode = countryPhoneCode;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getVersionPhone() {
        return versionPhone;
    }

    public void setVersionPhone(String versionPhone) {
        this.versionPhone = versionPhone;
    }

    public String getVersionApp() {
        return versionApp;
    }

    public void setVersionApp(String versionApp) {
        this.versionApp = versionApp;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setProfileFacebook(ProfileFacebook profileFacebook) {
        this.profileFacebook = profileFacebook;
    }
}
