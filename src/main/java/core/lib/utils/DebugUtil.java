/*
 * Routes every log overload into the four-argument log, filling in the class TAG and the Debug
 * type when none is given.
 */
package core.lib.utils;

public class DebugUtil {
    public final static String TAG = "MyAppDebug";
    public static final boolean DEBUG = false;

    public enum DEBUG_TYPE{
		Info,
		Warning,
		Error,
		Debug
	}

    public static void log(Exception info){
        log(TAG, info, "", DEBUG_TYPE.Debug);
    }

	public static void logError(Exception info, Object message){
		log(TAG, info, message, DEBUG_TYPE.Error);
	}

	public static void logWarning(Exception info, Object message){
		log(TAG, info, message, DEBUG_TYPE.Warning);
	}

    public static void logInfo(Exception info, Object message){
        log(TAG, info, message, DEBUG_TYPE.Info);
    }

    public static void logDebug(Exception info, Object message){
        log(TAG, info, message, DEBUG_TYPE.Debug);
    }
	
	public static void log(Exception info, Object message){
		log(TAG, info, message, DEBUG_TYPE.Debug);
	}

	public static void log(Exception info, Object message, DEBUG_TYPE type){
		log(TAG, info, message, type);
	}

	public static void log(String TAG, Exception info, Object message, DEBUG_TYPE type){
		// Reads the class, method and line of frame 0 of info, so callers pass a new Exception()
		// made at the call site to name their own location; info must be non-null with a non-empty
		// stack trace, and the TAG parameter shadows the class field here.
		String location = info.getStackTrace()[0].getClassName() + "." + info.getStackTrace()[0].getMethodName()
				+ ":" + info.getStackTrace()[0].getLineNumber();
	}
}
