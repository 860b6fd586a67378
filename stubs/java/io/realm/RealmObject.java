/* Stand-in for Realm's io.realm.RealmObject: the base class of the app's models. A managed object is an
 * instance of the model's proxy subclass, kept in its table by the store. */
package io.realm;

/**
 * Has none of RealmObject's own methods, such as isValid or deleteFromRealm.
 */
public abstract class RealmObject implements RealmModel {
}
