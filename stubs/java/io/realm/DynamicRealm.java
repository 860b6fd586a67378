/* Stand-in for Realm's io.realm.DynamicRealm: the Realm handed to a RealmMigration, with the schema it may edit. */
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
