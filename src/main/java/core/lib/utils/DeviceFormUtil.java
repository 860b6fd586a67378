/*
 * Fills a new DeviceForm on each call with the device id, model and manufacturer, email, country
 * phone code, push token, OS and app versions, package name, screen size, latitude and longitude,
 * language, time zone, carrier codes, CPU, network type and the cached Facebook profile.
 */
package core.lib.utils;

import android.content.Context;

import core.lib.api.model.DeviceForm;
import core.lib.api.model.ProfileFacebook;
import core.lib.constant.IC2M;

public class DeviceFormUtil {

    /**
     * Sent as the platform name in every form.
     */
    private final static String PLAT_FORM = "Android";

    public static DeviceForm getDeviceForm(Context context) {
        String deviceId = DeviceProperty.getDeviceId(context);
        String email = UserEmailFetcher.getEmail(context);
        // The country code object is dereferenced at once, so getCountryCode must not return null
        // here.
        String phoneCode = CountryCodeUtil.getCountryCode(context).getPhoneCode();

        DeviceForm deviceForm = new DeviceForm();
        deviceForm.setCountryPhoneCode(phoneCode);
        deviceForm.setEmailAddress(email);
        deviceForm.setManufacture(DeviceProperty.PHONE_MANUFACTURE);
        deviceForm.setModel(DeviceProperty.PHONE_MODEL);
        deviceForm.setPlatform(PLAT_FORM);
        // Reads the push token stored under IC2M.DEVICE_TOKEN, where RegistrationIntentService
        // saves it.
        deviceForm.setDeviceToken(SessionStore.getString(IC2M.DEVICE_TOKEN, context));
        // The API level is sent as its decimal text, so level 23 becomes "23".
        deviceForm.setVersionPhone(String.valueOf(DeviceProperty.API_LEVEL));
        deviceForm.setVersionApp(ApplicationUtil.getVersionApp(context));
        deviceForm.setVersionCode(ApplicationUtil.getVersionCodeApp(context));
        deviceForm.setDeviceId(deviceId);
        deviceForm.setPackageId(context.getPackageName());
        deviceForm.setWidth(ApplicationUtil.getWidthScreen(context));
        deviceForm.setHeight(ApplicationUtil.getHeightScreen(context));
        deviceForm.setLatitude(ApplicationUtil.getLatitudeByWifi(context));
        deviceForm.setLongitude(ApplicationUtil.getLongitudeByWifi(context));
        deviceForm.setLanguage(ApplicationUtil.getLanguage(context));
        deviceForm.setTimeZone(ApplicationUtil.getTimeZone());
        deviceForm.setMnc(ApplicationUtil.getMnc(context));
        deviceForm.setMcc(ApplicationUtil.getMcc(context));
        deviceForm.setCpu(ApplicationUtil.getCpuType());
        deviceForm.setNetworkType(ApplicationUtil.getNetworkType(context));
        deviceForm.setProfileFacebook(ProfileFacebook.getProfileFacebookFromCache(context));

        return deviceForm;
    }
}
