/* Stand-in for Google Play services' PersonBuffer: the people a lookup found (at most the stand-in account). */
package com.google.android.gms.plus.model.people;

public class PersonBuffer {

    private final Person person;

    public PersonBuffer(Person person) {
        this.person = person;
    }

    public int getCount() {
        return person == null ? 0 : 1;
    }

    /** The person at the index, or null when the lookup found fewer. */
    public Person get(int index) {
        return index == 0 ? person : null;
    }

    public void release() {
    }
}
