/*
 * Standalone main that builds two Dates with the deprecated field setters and prints their
 * difference in milliseconds. The two differ only in the year argument (2013 vs 2017); both are
 * set to day 1 of zero-based month 9 at 00:00:00.
 */
package core.lib.utils;

import java.util.Date;

public class TestDateTimeJoda {
  public static void main(String[] args) {
    Date d1 = new Date();
    d1.setYear(2013);
    d1.setMonth(9);
    d1.setDate(1);
    d1.setHours(0);
    d1.setMinutes(0);
    d1.setSeconds(0);

    Date d2 = new Date();
    d2.setYear(2017);
    d2.setMonth(9);
    d2.setDate(1);
    d2.setHours(0);
    d2.setMinutes(0);
    d2.setSeconds(0);

    System.out.println(d2.getTime() - d1.getTime());
  }
}
