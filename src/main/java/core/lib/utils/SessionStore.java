/*
 * Static helpers that read and write single values in one private SharedPreferences file named by
 * KEY. Every method here shares that file, so all keys live in one namespace and clear() wipes
 * them all. Writers use commit(), which saves synchronously; setString and setBoolean return its
 * success flag, while setInt and setLong discard it. Readers fall back to a default when the key
 * is absent.
 */
package core.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {
  private static final String KEY = "SessionStore";

  /**
   * commit() blocks the calling thread until the write is saved, and returns false if it failed.
   */
  public static boolean setString(String key, String value, Context context) {
    SharedPreferences.Editor editor = (context.getSharedPreferences(KEY, Context.MODE_PRIVATE)).edit();
    editor.putString(key, value);
    return editor.commit();
  }

  /**
   * defDefault is returned only when the key is absent; a stored value wins, even an empty one.
   */
  public static String getString(String key, String defDefault, Context context) {
    SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    return savedSession.getString(key, defDefault);
  }

  /**
   * A missing key reads as the empty string, not null.
   */
  public static String getString(String key, Context context) {
    return ((context.getSharedPreferences(KEY, Context.MODE_PRIVATE)).getString(key, ""));
  }

  public static boolean setBoolean(String key, boolean value, Context context) {
    SharedPreferences.Editor editor = (context.getSharedPreferences(KEY, Context.MODE_PRIVATE)).edit();
    editor.putBoolean(key, value);
    return editor.commit();
  }

  /**
   * A missing key reads as false, so it looks the same as a stored false.
   */
  public static boolean getBoolean(String key, Context context) {
    SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    return savedSession.getBoolean(key, false);
  }

  public static void clear(Context context) {
    SharedPreferences.Editor editor = (context.getSharedPreferences(KEY, Context.MODE_PRIVATE)).edit();
    editor.clear();
    editor.commit();
  }
  
  public static void setInt(String key, int value, Context context){
    SharedPreferences.Editor editor = (context.getSharedPreferences(KEY, Context.MODE_PRIVATE)).edit();
    editor.putInt(key, value);
    editor.commit();
  }
  
  /**
   * A missing key reads as 0, so it looks the same as a stored 0; use the overload with a default
   * when the difference matters.
   */
  public static int getInt(String key, Context context){
    SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    return savedSession.getInt(key, 0);
  }
  
  public static int getInt(String key, int defDefault,Context context){
    SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    return savedSession.getInt(key, defDefault);
  }

  public static void setLong(String key, long value, Context context){
    SharedPreferences.Editor editor = (context.getSharedPreferences(KEY, Context.MODE_PRIVATE)).edit();
    editor.putLong(key, value);
    editor.commit();
  }

  /**
   * As with getInt, a missing key reads as 0.
   */
  public static long getLong(String key, Context context){
    return ((context.getSharedPreferences(KEY, Context.MODE_PRIVATE)).getLong(key, 0));
  }
}
