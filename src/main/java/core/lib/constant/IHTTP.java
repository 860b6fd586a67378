/*
 * Status codes are kept as strings, so responses must be compared with equals; the four-digit
 * values sit alongside standard HTTP codes.
 */
package core.lib.constant;

public interface IHTTP {
    public static final String STATUS_OK = "200";
    public static final String STATUS_DUPLICATED_PHONE_NUMBER = "406";
    public static final String STATUS_BAD = "002";
    public static final String STATUS_NOT_FOUND = "001";
    public static final String STATUS_UNKNOWN_HOST = "1000";
    public static final String STATUS_UNAUTHORIZED = "401";
    public static final String STATUS_CONNECTION_TIME_OUT = "2000";
}
