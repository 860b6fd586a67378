/* Stand-in for Realm's io.realm.internal.ColumnInfo: where a model class's values are: its table, and each
 * of its fields by name (a managed object holds its own values). */
package io.realm.internal;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumnInfo {
    private final Table table;
    private final Map<String, Field> fields = new HashMap<>();

    public ColumnInfo(Table table, Class<?> modelClass, List<String> fieldNames) {
        this.table = table;
        try {
            for (String name : fieldNames) {
                Field field = modelClass.getDeclaredField(name);
                field.setAccessible(true);
                fields.put(name, field);
            }
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(modelClass + " does not match its schema", e);
        }
    }

    public Table getTable() {
        return table;
    }

    /**
     * Reads the field by reflection from the row object itself, whereas Realm's ColumnInfo maps
     * field names to column indices of a native table.
     */
    public Object getValue(Object row, String fieldName) {
        Field field = fields.get(fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
