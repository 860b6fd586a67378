/*
 * Declares an empty utility class with no fields or methods.
 */
package core.lib.utils;

public class MapUtil {
}
