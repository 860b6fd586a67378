/*
 * Registers the device's Firebase token with the backend and keeps the token and the outcome in
 * SessionStore. It is started either plainly through startRegister or with ON_TOKEN_REFRESH set
 * after a token change. When started plainly, it does nothing if an earlier registration succeeded
 * and a non-empty token is stored.
 */
package obrivex.mobi;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.test.karaoke.api.CoreAPI;
import com.test.karaoke.api.model.Configure;
import com.test.karaoke.dao.AppDAO;

import core.lib.api.request.RequestDeviceRegister;
import core.lib.constant.IC2M;
import core.lib.utils.DebugUtil;
import core.lib.utils.SessionStore;

public class RegistrationIntentService extends IntentService {
    /**
     * A SessionStore key for whether the last register call succeeded, and the name of the intent
     * extra that forces registration to run again.
     */
    public static final String REGISTER_SUCCESS = "REGISTER_SUCCESS";
    public static final String ON_TOKEN_REFRESH = "ON_TOKEN_REFRESH";
    /**
     * The service stores itself as the context for SessionStore and the API calls.
     */
    private Context context = this;

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    public static void startRegister(Context context) {
        Intent intent = new Intent(context, RegistrationIntentService.class);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;

        boolean onTokenRefresh = intent.getBooleanExtra(ON_TOKEN_REFRESH, false);
        String currentToken = SessionStore.getString(IC2M.DEVICE_TOKEN, context);
        boolean registered = SessionStore.getBoolean(REGISTER_SUCCESS, context);

        DebugUtil.logInfo(new Exception(), "currentToken : " + currentToken);
        DebugUtil.logInfo(new Exception(), "onTokenRefresh : " + onTokenRefresh);
        DebugUtil.logInfo(new Exception(), "registered : " + registered);

        // A plain start is skipped only when all three hold: a success was recorded, a token is
        // stored, and this start does not come from a token refresh.
        if (registered && !currentToken.isEmpty() && !onTokenRefresh) return;

        try {
            Configure configure = AppDAO.getConfigure(this);
            // Without an app entry in the stored configuration, registration is not attempted.
            if (configure.getApp() == null) return;

            String newToken = FirebaseInstanceId.getInstance().getToken();
            String appName = getString(R.string.app_name);

            DebugUtil.logInfo(new Exception(), "newToken : " + newToken);

            // An empty token from Firebase means nothing is stored and nothing is sent.
            if (newToken.isEmpty()) return;

            // The token is stored before the call. REGISTER_SUCCESS records this call's outcome, so
            // after a failure, even of a refreshed token, the next start retries.
            SessionStore.setString(IC2M.DEVICE_TOKEN, newToken, context);
            RequestDeviceRegister requestDeviceRegister = new RequestDeviceRegister(context, appName, newToken);

            CoreAPI coreAPI = new CoreAPI(context);
            // The boolean returned by register is stored as REGISTER_SUCCESS.
            SessionStore.setBoolean(REGISTER_SUCCESS, coreAPI.register(requestDeviceRegister), context);
        } catch (Exception e) {
            // Any exception in the steps above is logged and not rethrown.
            DebugUtil.logError(new Exception(), "Error Register : " + e.toString());
        }
    }
}
