/*
 * Holds one country's ISO code, name and phone code, fixed at construction because there are no
 * setters.
 */
package core.lib.api.model;

/**
 * One entry of R.array.country_codes_all, written "ISO code:country name:phone code", for
 * example "US:United States:1".
 */
public class CountryCode extends AbstractVO {
    private String countryCode;
    private String countryName;
    private String phoneCode;

    public CountryCode(String countryCode, String countryName, String phoneCode) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.phoneCode = phoneCode;
    }

    /**
     * Used when the device's country is not in the list.
     */
    public static CountryCode getDefault() {
        // Builds a new object on every call; its phone code is written with a leading plus sign.
        return new CountryCode("US", "United States", "+1");
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
