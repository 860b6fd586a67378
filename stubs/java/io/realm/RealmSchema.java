/* Stand-in for Realm's io.realm.RealmSchema: the schema a migration edits. The store keeps each model's fields
 * by name, so a migration that adds or drops nothing (the app's) has nothing to change here. */
package io.realm;

public class RealmSchema {
    RealmSchema() {
    }
}
