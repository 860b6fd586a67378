/* Stand-in for Realm's io.realm.Realm: a small object store. Each model class has a table of managed objects
 * keyed by its @PrimaryKey, kept in memory and shared by every Realm opened on the same file. The module's
 * mediator (and through it the model's proxy) copies objects in and builds them from JSON. Each commit saves
 * all tables to the configuration's file as JSON: {"schemaVersion": n, "tables": {"class_Song": [{...}]}}.
 * The first open of a file in the process loads it, calling the migration when its schemaVersion is older. */
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Any thread may use an instance here, whereas Realm throws IllegalStateException when an instance
 * is used off the thread that opened it.
 */
public class Realm {
    private static final Gson GSON = new Gson();
    /**
     * The open files, by path.
     */
    private static final Map<String, ImplicitTransaction> GROUPS = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final RealmProxyMediator mediator;
    private final ImplicitTransaction group;
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();
    private final List<Runnable> changeListeners = new ArrayList<>();

    private Realm(RealmConfiguration configuration, ImplicitTransaction group) {
        this.configuration = configuration;
        this.mediator = configuration.getMediator();
        this.group = group;
        for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
            mediator.createTable(clazz, group);
            columnInfos.put(clazz, mediator.validateTable(clazz, group));
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException(
                    "No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return getInstance(defaultConfiguration);
    }

    /**
     * Each call builds a new Realm over the file's shared tables, whereas Realm hands back the
     * calling thread's cached, reference-counted instance.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (GROUPS) {
            String path = configuration.getFile().getPath();
            ImplicitTransaction group = GROUPS.get(path);
            if (group != null) {
                return new Realm(configuration, group);
            }
            Realm realm = new Realm(configuration, new ImplicitTransaction());
            realm.load();
            GROUPS.put(path, realm.group);
            return realm;
        }
    }

    /**
     * Waits while another thread is in a write transaction.
     */
    public void beginTransaction() {
        group.beginWrite();
    }

    public void commitTransaction() {
        try {
            save();
        } finally {
            group.endWrite();
        }
    }

    /**
     * Returns the managed object: the stored one of the same primary key, updated with the object's values,
     * or a new one.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // This method makes no check for an open write transaction, whereas Realm's throws
        // IllegalStateException when called outside one.
        return mediator.copyOrUpdate(this, object, true, new HashMap<RealmModel, RealmObjectProxy>());
    }

    /**
     * Each object of the JSON array updates the stored object of its primary key (only the fields it has) or
     * becomes a new one.
     */
    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        try {
            JSONArray objects = new JSONArray(json);
            for (int i = 0; i < objects.length(); i++) {
                mediator.createOrUpdateUsingJsonObject(clazz, this, objects.getJSONObject(i), true);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not create JSON array from string", e);
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * The tables stay open in memory for the next Realm on the file; this one's change listeners stop.
     */
    public void close() {
        for (Runnable listener : changeListeners) {
            group.removeChangeListener(listener);
        }
        changeListeners.clear();
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return columnInfos.get(clazz);
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return columnInfos.get(clazz).getTable();
    }

    /**
     * A new managed object of the class, not yet in its table.
     */
    <E extends RealmModel> E newObject(Class<E> clazz) {
        return mediator.newInstance(clazz, getColumnInfo(clazz));
    }

    /**
     * Advanced by each commit.
     */
    long getVersion() {
        return group.getVersion();
    }

    /**
     * Run on the main thread after each commit to the file, until this Realm is closed.
     */
    void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
        group.addChangeListener(listener);
    }

    private void load() {
        File file = configuration.getFile();
        if (!file.exists()) {
            return;
        }
        try {
            JSONObject stored = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            long version = stored.getLong("schemaVersion");
            // A file whose schemaVersion is newer than the configured one loads here without
            // complaint, whereas Realm refuses to open it.
            if (version < configuration.getSchemaVersion()) {
                // The migration gets an empty DynamicRealm with no objects in it, whereas Realm's
                // lets the migration read and change the file's data.
                configuration.getMigration().migrate(new DynamicRealm(), version, configuration.getSchemaVersion());
            }
            JSONObject tables = stored.getJSONObject("tables");
            for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
                JSONArray rows = tables.optJSONArray(mediator.getTableName(clazz));
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    mediator.createOrUpdateUsingJsonObject(clazz, this, rows.getJSONObject(i), true);
                }
            }
            if (version < configuration.getSchemaVersion()) {
                save();
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
    }

    /**
     * Writes a temporary file next to the Realm file, then puts it in its place.
     */
    private void save() {
        JsonObject tables = new JsonObject();
        for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
            tables.add(mediator.getTableName(clazz), GSON.toJsonTree(getTable(clazz).getRows()));
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("schemaVersion", configuration.getSchemaVersion());
        stored.add("tables", tables);

        File file = configuration.getFile();
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8")) {
            GSON.toJson(stored, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
        if (!tmp.renameTo(file)) {
            throw new IllegalStateException("Could not write " + file);
        }
    }
}
