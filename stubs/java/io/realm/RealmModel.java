/* Stand-in for Realm's io.realm.RealmModel: the interface of every class the store keeps. */
package io.realm;

public interface RealmModel {
}
