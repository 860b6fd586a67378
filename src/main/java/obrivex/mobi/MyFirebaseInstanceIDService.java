/*
 * On a token refresh, reads the new token, logs it, and starts RegistrationIntentService with
 * ON_TOKEN_REFRESH set to true.
 */
package obrivex.mobi;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import core.lib.utils.DebugUtil;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        DebugUtil.logDebug(new Exception(), "Refreshed token: " + refreshedToken);

        Intent intent = new Intent(this, RegistrationIntentService.class);
        // With this extra set to true, the service does not stop early just because a token is
        // stored and an earlier registration succeeded.
        intent.putExtra(RegistrationIntentService.ON_TOKEN_REFRESH, true);
        startService(intent);
    }
}
