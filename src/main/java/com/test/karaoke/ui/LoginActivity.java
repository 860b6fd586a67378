/*
 * Runs sign-in with Google or Facebook, then registers the account with the app's server before
 * moving on to MainActivity. A button click checks connectivity and starts the provider's login
 * screen; onActivityResult hands every result to the Facebook callback manager and Google results
 * to handleSignInResult. Each provider path first saves a profile to the local cache, and
 * synchAccountWithServer later rebuilds the account from that cache on a background thread, so the
 * save must come before the sync. Separately, the provider token signs the user into Firebase,
 * whose outcome is only logged, and a listener attached between onStart and onStop logs auth-state
 * changes.
 */
package com.test.karaoke.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.os.AsyncTaskCompat;
import android.view.Window;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.crash.FirebaseCrash;
import com.google.gson.Gson;
import com.localytics.android.Localytics;
import com.test.karaoke.api.CoreAPI;
import com.test.karaoke.api.model.Account;
import com.test.karaoke.api.model.App;
import com.test.karaoke.api.model.Configure;
import com.test.karaoke.api.request.RequestAccount;
import com.test.karaoke.api.response.ResponseAccount;
import com.test.karaoke.base.BaseFragmentActivity;
import com.test.karaoke.base.MyApplication;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.utils.FirebaseAnalyticsUtil;

import core.lib.api.model.ProfileFacebook;
import core.lib.api.model.ProfileGoogle;
import core.lib.constant.IHTTP;
import core.lib.utils.AlertDialogUtil;
import core.lib.utils.ApplicationUtil;
import core.lib.utils.DebugUtil;
import core.lib.utils.InternetUtil;
import core.lib.utils.ProgressDialogUtil;

import org.json.JSONObject;

import obrivex.mobi.R;

public class LoginActivity extends BaseFragmentActivity implements GoogleApiClient.OnConnectionFailedListener {

    @Bind(R.id.btnSignInWithGoogle)
    Button btnSignInWithGoogle;
    @Bind(R.id.btnSignInWithFacebook)
    Button btnSignInWithFacebook;

    /**
     * Created in initFacebook and fed every activity result in onActivityResult, which is how a
     * Facebook login result reaches the callback registered in signInWithFacebook.
     */
    private CallbackManager callbackManager = null;
    private LoginManager loginManager = null;

    /*Google*/
    private GoogleApiClient mGoogleApiClient = null;

    /*Firebase Auth*/
    private FirebaseAuth mAuth = null;
    /**
     * Only logs the signed-in uid or a signed-out note; it is attached in onStart and removed in
     * onStop, so changes while the activity is stopped are not logged.
     */
    private FirebaseAuth.AuthStateListener mAuthListener = new FirebaseAuth.AuthStateListener() {
        @Override
        public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
            FirebaseUser user = firebaseAuth.getCurrentUser();
            if (user != null) {
                // User is signed in
                DebugUtil.logInfo(new Exception(), "onAuthStateChanged:signed_in:" + user.getUid());
            } else {
                // User is signed out
                DebugUtil.logInfo(new Exception(), "onAuthStateChanged:signed_out");
            }
        }
    };

    /**
     * No extras or flags are added to the intent.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugUtil.logInfo(new Exception(), "onCreate()");
        setContentView(R.layout.activity_login);
        /*Firebase Auth*/
        mAuth = FirebaseAuth.getInstance();
        // initFacebook comes after setContentView because it sets an icon on
        // btnSignInWithFacebook, a view of the layout set just above.
        initFacebook();
        initGoogle();
        /*Analytics*/
        FirebaseAnalyticsUtil.logEvent(context,
                LoginActivity.class.getName(),
                LoginActivity.class.getName(),
                FirebaseAnalyticsUtil.CONTENT_TYPE.Screen.toString());
        Localytics.tagScreen(LoginActivity.class.getName());
        /*Material Status Bar*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Reached only on Lollipop or newer, the level setStatusBarColor needs; the TargetApi
            // annotation on onCreate covers this call.
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(LoginActivity.this, core.lib.R.color.black));
        }
    }

    private void initGoogle() {
        /*Google Login*/
        App app = AppDAO.getConfigure(this).getApp();
        // The ID token request takes its value from the stored configuration's app entry, so a
        // configuration with an app must already be stored; the token requested here is what
        // firebaseAuthWithGoogle later hands to Firebase.
        GoogleSignInOptions gso = MyApplication.getGoogleSignInOptionsBuilder()
                .requestIdToken(app.getGoogleAuthIdToken())
                .build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = MyApplication.getGoogleApiClientBuilder(context, gso)
                .enableAutoManage(this, this)
                .build();
    }

    private void initFacebook() {
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        float fbIconScale = 1.45F;
        Drawable thumbDrawable = ResourcesCompat.getDrawable(getResources(), core.lib.R.drawable.com_facebook_button_icon, null);
        // The icon is drawn at 1.45 times its intrinsic size and the casts truncate, so a
        // 33-pixel-wide icon becomes 47 pixels (from 47.85). setBounds is needed because
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the drawable's
        // own bounds.
        thumbDrawable.setBounds(0, 0, (int) (thumbDrawable.getIntrinsicWidth() * fbIconScale),
                (int) (thumbDrawable.getIntrinsicHeight() * fbIconScale));
        btnSignInWithFacebook.setCompoundDrawables(thumbDrawable, null, null, null);
    }

    @OnClick(R.id.btnSignInWithGoogle)
    public void btnSignInWithGoogle() {
        // Without a connection the sign-in screen is never started and only the no-internet notice
        // shows.
        if (ApplicationUtil.isOnline(context)) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            // The result returns to onActivityResult under this request code, which is how it is
            // told apart from Facebook results there.
            startActivityForResult(signInIntent, Configure.REQUEST_CODE_GOOGLE_LOGIN);
        } else {
            InternetUtil.showNoInternet(context);
        }
    }

    @OnClick(R.id.btnSignInWithFacebook)
    public void signInWithFacebook() {
        if (ApplicationUtil.isOnline(context)) {
            loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    DebugUtil.logInfo(new Exception(), loginResult);
                    // The profile request and the Firebase sign-in start together and do not wait
                    // on each other; only the profile path leads to the server sync and to
                    // MainActivity.
                    requestUserFacebookProfile(loginResult);
                    handleFacebookAccessToken(loginResult.getAccessToken());
                }

                @Override
                public void onCancel() {
                    // A cancelled login leaves the user on this screen with nothing saved.
                    DebugUtil.logInfo(new Exception(), "onCancel");
                }

                @Override
                public void onError(FacebookException error) {
                    DebugUtil.logError(new Exception(), error);
                    FirebaseCrash.report(error);
                }
            });
            // The login screen's result comes back through onActivityResult and reaches the
            // callback above via callbackManager.
            loginManager.logInWithReadPermissions(this, core.lib.base.MyApplication.FB_READ_PERMISSION);
        } else {
            InternetUtil.showNoInternet(context);
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        DebugUtil.logInfo(new Exception(), "firebaseAuthWithGoogle:" + acct.getId());
        // The second argument is the access token and is left null; only the ID token requested in
        // initGoogle is passed.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        // Passing this activity ties the listener to it, so it is dropped when the activity stops.
        // A failure is only logged; the server sync and navigation do not depend on it.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        DebugUtil.logInfo(new Exception(), "signInWithCredential:onComplete:" + task.isSuccessful());
                        if (!task.isSuccessful()) {
                            DebugUtil.logInfo(new Exception(), "signInWithCredential : " + task.getException());
                        }
                    }
                });
    }

    private void handleFacebookAccessToken(AccessToken token) {
        DebugUtil.logInfo(new Exception(), "handleFacebookAccessToken:" + token);
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        // As with Google, the Firebase result only feeds the log and does not gate the server
        // sync.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        DebugUtil.logInfo(new Exception(), "signInWithCredential:onComplete:" + task.isSuccessful());
                        if (!task.isSuccessful()) {
                            DebugUtil.logInfo(new Exception(), "signInWithCredential : " + task.getException());
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so the listener is attached only while the activity is started.
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }

    private void requestUserFacebookProfile(LoginResult loginResult) {

        // newMeRequest asks for the logged-in user's own profile with the token from the login
        // result; the fields parameter set below limits the reply to
        // ProfileFacebook.REQUEST_PARAM.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // The raw JSON string is parsed with Gson, mapping the reply straight onto
                        // ProfileFacebook instead of reading the JSONObject argument.
                        String json = response.getRawResponse();
                        ProfileFacebook profileFacebook = new Gson().fromJson(json, ProfileFacebook.class);
                        // A failed request has no raw response, so no profile to sync.
                        if (profileFacebook == null) {
                            AlertDialogUtil.alert(context, core.lib.R.string.failed, core.lib.R.string.signInFailed);
                            return;
                        }
                        // Saving first matters: synchAccountWithServer reads the Facebook profile
                        // back from this cache in its background step.
                        profileFacebook.save(context);
                        synchAccountWithServer(Account.ACCOUNT_TYPE.FACEBOOK);
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", ProfileFacebook.REQUEST_PARAM);
        request.setParameters(parameters);
        // Returns at once; onCompleted above handles the reply.
        request.executeAsync();
    }

    @OnClick(R.id.txtWhyShould)
    public void txtWhyShould() {
        //Why should I Sign in?
        WhyShouldSignUpDialogFragment dialogFragment = new WhyShouldSignUpDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "WhyShouldSignUpDialogFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugUtil.logInfo(new Exception(), requestCode);
        // Every result is forwarded to callbackManager so a Facebook login can complete. Google
        // results are picked out by their request code below.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        /*Google*/
        if (requestCode == Configure.REQUEST_CODE_GOOGLE_LOGIN) {
            // handleSignInResult decides success from this result, so cancelled or failed sign-ins
            // go through the same path.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        // Both conditions must hold; a failed sign-in, or a client without the Plus API connected,
        // ends in the log line below with no message to the user and nothing saved or synced.
        if (mGoogleApiClient.hasConnectedApi(Plus.API) && result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            // Saved right away from the sign-in account, so the cache holds id, email and name
            // even before the Plus lookup returns.
            final ProfileGoogle profileGoogle = new ProfileGoogle();
            profileGoogle.setId(acct.getId());
            profileGoogle.setEmail(acct.getEmail());
            profileGoogle.setNickName(acct.getDisplayName());
            profileGoogle.save(context);
            /*Get Gender, Image*/
            Plus.PeopleApi
                    .load(mGoogleApiClient, result.getSignInAccount().getId())
                    .setResultCallback(new ResultCallback<People.LoadPeopleResult>() {
                        // Runs when the People lookup finishes, whether or not it found anyone;
                        // the sync below happens in every case, so a missing Plus profile only
                        // leaves gender and image unset.
                        @Override
                        public void onResult(@NonNull People.LoadPeopleResult loadPeopleResult) {
                            // A failed lookup has no buffer, and one that found nobody is empty.
                            PersonBuffer personBuffer = loadPeopleResult.getPersonBuffer();
                            Person currentUser = personBuffer != null && personBuffer.getCount() > 0
                                    ? personBuffer.get(0) : null;
                            if (currentUser != null) {
                                profileGoogle.setGender(currentUser.getGender());
                                // Gender and image go onto the same profileGoogle object, which is
                                // saved again so the cache has them before the sync reads it.
                                profileGoogle.setImageUser(currentUser.getImage().getUrl());
                                profileGoogle.save(context);
                            }
                            if (personBuffer != null) {
                                // Released only after the person's fields have been copied into
                                // profileGoogle.
                                personBuffer.release();
                            }
                            synchAccountWithServer(Account.ACCOUNT_TYPE.GOOGLE);
                        }
                    });
            // Started right after the lookup is queued, without waiting for it; the Firebase
            // sign-in and the server sync run independently.
            firebaseAuthWithGoogle(acct);
        } else {
            DebugUtil.logInfo(new Exception(), "Google+ not connected");
        }
    }

    private void synchAccountWithServer(final Account.ACCOUNT_TYPE accountType) {
        final ProgressDialogUtil dialogUtil = new ProgressDialogUtil(context, core.lib.R.string.plsWait, false);
        // The dialog stays up until onPostExecute dismisses it, whatever the response.
        dialogUtil.show();
        // executeParallel runs the task on the thread-pool executor rather than the serial
        // default, so it does not queue behind other AsyncTasks.
        AsyncTaskCompat.executeParallel(new AsyncTask<Void, Void, ResponseAccount>() {
            @Override
            protected void onPostExecute(ResponseAccount responseAccount) {
                super.onPostExecute(responseAccount);
                dialogUtil.dismiss();
                // Only STATUS_OK counts as success; any other code shows the failure alert and
                // keeps the user on the login screen.
                if (responseAccount.getStatusCode().equals(IHTTP.STATUS_OK)) {
                    switch (accountType) {
                        case FACEBOOK:
                            // The profile the server returns replaces the cached one.
                            responseAccount.getResult().getProfileFacebook().save(context);
                            break;
                        case GOOGLE:
                            // Whatever image the server sends is dropped and the cached value
                            // wins, so if the Plus lookup found no image the saved profile has
                            // none either.
                            ProfileGoogle profileGoogle = responseAccount.getResult().getProfileGoogle();
                            /*Get Cache*/
                            ProfileGoogle cache = ProfileGoogle.getProfileGoogleFromCache(context);
                            /*Keep the image loaded from Google+*/
                            profileGoogle.setImageUser(cache.getImageUser());
                            profileGoogle.save(context);
                            break;
                    }
                    // Success always ends here: MainActivity opens and finish removes the login
                    // screen from the back stack.
                    MainActivity.open(context);
                    finish();
                } else {
                    /*Alert*/
                    AlertDialogUtil.alert(context, core.lib.R.string.failed, core.lib.R.string.signInFailed);
                }
            }

            @Override
            protected ResponseAccount doInBackground(Void... params) {
                // The account is built from the profile the provider path cached, which is why
                // both paths save before calling this method.
                Account account = null;
                switch (accountType) {
                    case FACEBOOK:
                        ProfileFacebook profileFacebook = ProfileFacebook.getProfileFacebookFromCache(context);
                        account = new Account(context, profileFacebook);
                        break;
                    case GOOGLE:
                        ProfileGoogle profileGoogle = ProfileGoogle.getProfileGoogleFromCache(context);
                        account = new Account(context, profileGoogle);
                        break;
                }
                RequestAccount requestAccount = new RequestAccount(context, account);
                // The network call runs on the background thread; its response goes to
                // onPostExecute on the UI thread.
                return new CoreAPI(context).updateAccount(requestAccount);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnecting from Google Play Services
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Done only while connected; stopAutoManage detaches the client from this activity
            // before it is disconnected.
            mGoogleApiClient.stopAutoManage(LoginActivity.this);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Called by the auto-managed client when Google Play services cannot connect; the error is
        // logged and reported to Firebase Crash, and the sign-in buttons stay on screen.
        DebugUtil.logError(new Exception(), connectionResult);
        DebugUtil.logError(new Exception(), connectionResult.getErrorMessage());
        FirebaseCrash.report(new Exception(connectionResult.getErrorMessage()));
    }
}
