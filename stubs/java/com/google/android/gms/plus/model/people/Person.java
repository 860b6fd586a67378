/* Stand-in for Google Play services' Person of Google+: the stand-in account's profile. */
package com.google.android.gms.plus.model.people;

import standin.Account;

public class Person {

    /** Gender codes: 0 male, 1 female, 2 other. The stand-in account states none. */
    private static final int GENDER_OTHER = 2;

    private final Image image;

    public Person(Account account) {
        image = new Image(account.photo);
    }

    public int getGender() {
        return GENDER_OTHER;
    }

    public Image getImage() {
        return image;
    }

    public static class Image {

        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
