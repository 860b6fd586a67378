/* Stand-in for Realm's io.realm.RealmMigration: called when a Realm file of an older schemaVersion is opened. */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
