/* Stand-in for Realm's io.realm.Case: whether a text condition of a RealmQuery minds letter case. */
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
