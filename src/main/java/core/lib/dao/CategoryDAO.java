/*
 * Saves a category list as a JSON array string in SessionStore under one fixed key and reads it
 * back into a String array.
 */
package core.lib.dao;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import core.lib.utils.SessionStore;

public class CategoryDAO {

    private final static String CATEGORY_DAO = "CATEGORY_DAO";

    public static void saveCategory(Context context, String[] category) {
        Gson parser = new Gson();
        // Gson writes a null array as the text "null", which getCategory would later parse back to
        // null rather than an empty array.
        String cat = parser.toJson(category);
        SessionStore.setString(CATEGORY_DAO, cat, context);
    }

    public static String[] getCategory(Context context) {
        String local = SessionStore.getString(CATEGORY_DAO, context);
        // Returned as-is when nothing has been stored, so callers get a zero-length array instead
        // of null.
        String[] category = new String[0];
        if (!local.isEmpty()) {
            Gson parser = new Gson();
            category = parser.fromJson(local, new TypeToken<String[]>() {
            }.getType());
        }
        return category;
    }
}
