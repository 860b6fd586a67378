/*
 * Realm migration that logs the old and new versions, then advances oldVersion one step at a time.
 * The steps 0 to 1 and 1 to 2 only move the version forward and change no schema.
 */
package com.test.karaoke.dao;

import core.lib.utils.DebugUtil;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class MyMigration implements RealmMigration {

    public static MyMigration getInstance() {
        return new MyMigration();
    }

    @Override public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        DebugUtil.logInfo(new Exception(), "oldVersion : " + oldVersion);
        DebugUtil.logInfo(new Exception(), "newVersion : " + newVersion);

        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        if (oldVersion == 0) {
            oldVersion++;
        }

        if (oldVersion == 1) {
            oldVersion++;
        }
    }

}
