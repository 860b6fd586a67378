/* Stand-in for Realm's io.realm.RealmConfiguration: which file a Realm is kept in (in the app's files dir), its
 * schema version and migration, and the mediator of its module. */
package io.realm;

import android.content.Context;

import io.realm.internal.RealmProxyMediator;

import java.io.File;

public class RealmConfiguration {
    private final File file;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final RealmProxyMediator mediator;

    private RealmConfiguration(Builder builder) {
        file = new File(builder.folder, builder.fileName);
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        mediator = mediatorOf(builder.module == null ? "DefaultRealmModule"
                : builder.module.getClass().getSimpleName());
    }

    /**
     * The mediator generated for a module is io.realm.[module's simple name]Mediator.
     */
    private static RealmProxyMediator mediatorOf(String moduleName) {
        try {
            return (RealmProxyMediator) Class.forName("io.realm." + moduleName + "Mediator")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No mediator for the module " + moduleName, e);
        }
    }

    File getFile() {
        return file;
    }

    long getSchemaVersion() {
        return schemaVersion;
    }

    RealmMigration getMigration() {
        return migration;
    }

    RealmProxyMediator getMediator() {
        return mediator;
    }

    public static class Builder {
        private final File folder;
        private String fileName = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;
        private Object module;

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        public Builder name(String fileName) {
            // A null name is kept as given, whereas Realm's builder throws
            // IllegalArgumentException for it.
            this.fileName = fileName;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            // A negative version is kept as given, whereas Realm's builder throws
            // IllegalArgumentException for one.
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            // A null migration is kept as given, whereas Realm's builder throws
            // IllegalArgumentException for it.
            this.migration = migration;
            return this;
        }

        public Builder modules(Object module) {
            this.module = module;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
