/*
 * Shows the cached user's name, email and profile image, and lets the user replace the image and
 * upload it, or log out. A new image comes through onActivityResult. The camera or gallery returns
 * a picture, and its path opens PreviewCropImageProfileActivity. The crop-done result code then
 * marks the info as changed and shows the upload file. btnUpdateAccount sends that file and stores
 * the server's image in the Google or Facebook profile. Logout signs out of Firebase, Facebook and
 * Google, then opens LoginActivity. The Google client is MainActivity's when hosted there;
 * otherwise it is built here and released in onStop.
 */
package com.test.karaoke.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.os.AsyncTaskCompat;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crash.FirebaseCrash;
import com.localytics.android.Localytics;
import com.test.karaoke.api.CoreAPI;
import com.test.karaoke.api.model.Account;
import com.test.karaoke.api.model.Configure;
import com.test.karaoke.api.model.UserProfile;
import com.test.karaoke.api.request.RequestAccount;
import com.test.karaoke.api.response.ResponseAccount;
import com.test.karaoke.base.BaseFragment;
import com.test.karaoke.base.MyApplication;
import com.test.karaoke.utils.FirebaseAnalyticsUtil;

import core.lib.api.model.ProfileFacebook;
import core.lib.api.model.ProfileGoogle;
import core.lib.constant.IHTTP;
import core.lib.utils.AlertDialogUtil;
import core.lib.utils.ApplicationUtil;
import core.lib.utils.BitmapManager;
import core.lib.utils.DebugUtil;
import core.lib.utils.ImageLoaderUtils;
import core.lib.utils.InternetUtil;
import core.lib.utils.MaterialDialogUtil;
import core.lib.utils.MediaStoreUtils;
import core.lib.utils.ProgressDialogUtil;

import java.io.File;

import obrivex.mobi.R;

public class AccountFragment extends BaseFragment implements GoogleApiClient.OnConnectionFailedListener {
    @Bind(R.id.txtUsername)
    TextView txtUsername;
    @Bind(R.id.txtEmail)
    TextView txtEmail;
    @Bind(R.id.imageProfile)
    ImageView imageProfile;
    /**
     * Either MainActivity's client or one built in initGoogle. Only the second kind is stopped and
     * set to null in onStop.
     */
    private GoogleApiClient mGoogleApiClient = null;
    /**
     * Set only when the crop preview returns RESULT_CODE_CROP_DONE. It keeps btnUpdateAccount from
     * sending an unchanged profile.
     */
    private boolean isChangedInfo=false;

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_logout, menu);
    }
/**
 * Set in onActivityCreated, and signOutFacebook uses it, so logout relies on that having run.
 */
private LoginManager loginManager;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only menuLogout is handled here. Every item, that one included, still goes on to super.
        switch (item.getItemId()) {
            case R.id.menuLogout:
                logout();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(core.lib.R.string.account);
        // Without this the host never calls onCreateOptionsMenu, and the logout item would not
        // appear.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loginManager = LoginManager.getInstance();
        updateUI();
        initGoogle();
        FirebaseAnalyticsUtil.logEvent(getContext(), AccountFragment.class.getName(), AccountFragment.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.Screen.toString());
        Localytics.tagScreen(AccountFragment.class.getName());
    }

    private void updateUI() {
        // The cached profile is read again on every call, so after a profile save the new image
        // and text are shown.
        final UserProfile userProfile = UserProfile.getCache(getContext());
        txtUsername.setText(userProfile.getUsername());
        txtEmail.setText(userProfile.getEmail());
        // Before layout getHeight returns 0. Posting waits until the view has been measured, and
        // that height is passed to getImage.
        imageProfile.post(new Runnable() {
            @Override
            public void run() {
                DebugUtil.logInfo(new Exception(), userProfile.getImage(imageProfile.getHeight()));
                ImageLoaderUtils.imageLoader.displayImage(userProfile.getImage(imageProfile
                        .getHeight()), imageProfile, ImageLoaderUtils.displayImageOptionsUser);
            }
        });

    }

    private void initGoogle() {
        GoogleSignInOptions googleSignInOptions = MyApplication.getGoogleSignInOptionsBuilder().build();
        // Inside MainActivity the activity's own client is reused. Elsewhere, enableAutoManage
        // ties a new client to this activity's lifecycle and sends connection failures to
        // onConnectionFailed.
        if (getContext() instanceof MainActivity) {
            mGoogleApiClient=((MainActivity) getContext()).getGoogleApiClient();
        }else {
            mGoogleApiClient = MyApplication.getGoogleApiClientBuilder(getContext(), googleSignInOptions)
                    .enableAutoManage(getActivity(), this)
                    .build();
        }
    }

    private void logout() {
        MaterialDialogUtil.getMaterialDialog(getContext())
                .iconRes(core.lib.R.drawable.ic_logout)
                .title(R.string.logoutTitle)
                .content(R.string.logoutContent)
                .negativeText(R.string.cancel)
                .positiveText(core.lib.R.string.logout)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Signs out of all three providers before leaving. The Google sign-out
                        // finishes later, in its result callback.
                        FirebaseAuth.getInstance().signOut();
                        signOutFacebook();
                        signOutGoogle();
                        getActivity().finish();
                        LoginActivity.open(getContext());
                        FirebaseAnalyticsUtil.logEvent(getContext(), FirebaseAnalyticsUtil.ITEM_ID.Logout.toString(),
                                AccountFragment.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.Logout.toString());
                    }
                }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentFragment(this);
        setNavigationDrawableState(true);
    }

    @OnClick(R.id.btnEditImageProfile)
    public void btnEditImageProfile(View view) {
        new MyPopupMenu(getContext(), view).show();

    }

    @OnClick(R.id.btnUpdateAccount)
    public void btnUpdateAccount() {
        // Without a crop result nothing is sent, and the user is told there is nothing to change.
        if (!isChangedInfo) {
            AlertDialogUtil.alert(getContext(),core.lib.R.string.account,R.string.noThingModify);
        }else {
            if (ApplicationUtil.isOnline(getContext())) {
                // The cached account is reused, and its image is set to the upload file path
                // before RequestAccount is built from it in doInBackground.
                final Account account = UserProfile.getCache(getContext()).getAccount();
                account.setImage(MediaStoreUtils.getPathUploadGallery(getContext()));
                final ProgressDialogUtil dialogUtil = new ProgressDialogUtil(getContext(), core.lib.R.string.progressing, false);
                dialogUtil.show();
                // executeParallel runs the task on the thread-pool executor, so it does not wait
                // behind other AsyncTasks.
                AsyncTaskCompat.executeParallel(new AsyncTask<Void, Void, ResponseAccount>() {
                    @Override
                    protected void onPostExecute(ResponseAccount response) {
                        super.onPostExecute(response);
                        dialogUtil.dismiss();
                        // On OK, the image from the server result replaces the image in the
                        // profile matching the account type. Any other type saves nothing but
                        // still refreshes the UI.
                        if (response.getStatusCode().equals(IHTTP.STATUS_OK)) {
                            FirebaseAnalyticsUtil.logEvent(getContext(), FirebaseAnalyticsUtil.ITEM_ID.UpdateAccount.toString(),
                                    MainNavigationView.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.UpdateAccount.toString());

                            switch (account.getType()) {
                                case Account.GOOGLE:
                                    ProfileGoogle profileGoogle = UserProfile.getCache(getContext()).getAccount().getProfileGoogle();
                                    profileGoogle.setImageFromServer(response.getResult().getImage());
                                    profileGoogle.save(getContext());
                                    break;
                                case Account.FACEBOOK:
                                    ProfileFacebook profileFacebook = UserProfile.getCache(getContext()).getAccount().getProfileFacebook();
                                    profileFacebook.setImageFromServer(response.getResult().getImage());
                                    profileFacebook.save(getContext());
                                    break;
                            }
                            // The navigation view is refreshed too when hosted in MainActivity,
                            // since it shows the same profile.
                            updateUI();
                            if (getContext() instanceof MainActivity) {
                                ((MainActivity) getContext()).getNavigationView().setupUI();
                            }
                            AlertDialogUtil.alert(getContext(), core.lib.R.string.updated, R.string.msgUpdateAccountSuccess);

                        } else {
                            // On a failed status the dialog is already dismissed. The user is
                            // alerted and the server's error text is reported.
                            AlertDialogUtil.alert(getContext(), core.lib.R.string.failed, core.lib.R.string.uploading);
                            FirebaseCrash.report(new Exception(response.getError()));
                        }


                    }

                    @Override
                    protected ResponseAccount doInBackground(Void... params) {
                        // Runs off the main thread, and getContext is read here at that time.
                        RequestAccount requestAccount = new RequestAccount(getContext(), account);
                        return new CoreAPI(getContext()).updateImageAccount(requestAccount);
                    }
                });
            } else {
                InternetUtil.showNoInternet(getContext());
            }
        }
    }

    private void signOutFacebook() {
        loginManager.logOut();
        ProfileFacebook.clearCache(getContext());
    }

    private void signOutGoogle() {
        // A client that is null or not connected sends no sign-out, and the cached Google profile
        // is then not cleared.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Kept, since the result may come after the fragment has left its activity.
            final Context context = getContext();
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    DebugUtil.logInfo(new Exception(), status);
                    ProfileGoogle.clearCache(context);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client that onStop let go is built again.
        if (mGoogleApiClient == null) {
            initGoogle();
        }
    }

    @Override
    public void onStop() {
        DebugUtil.logInfo(new Exception(), "onStop()");
        // Stops only the client this fragment built, and onStart builds it again. The one owned by
        // MainActivity stays connected.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && !(getContext() instanceof MainActivity)) {
            // stopAutoManage comes first so the activity no longer holds an auto-managed client.
            // When onStart builds a new one with enableAutoManage on the same activity, the slot
            // is free again.
            mGoogleApiClient.stopAutoManage(getActivity());
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
        super.onStop();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Failures are logged with the full result and its message, and the message is reported.
        DebugUtil.logError(new Exception(), connectionResult);
        DebugUtil.logError(new Exception(), connectionResult.getErrorMessage());
        FirebaseCrash.report(new Exception(connectionResult.getErrorMessage()));
    }

    /**
     * An inner class, so its startActivityForResult calls go through the fragment and their
     * results come back to AccountFragment.onActivityResult.
     */
    class MyPopupMenu extends PopupMenu implements PopupMenu.OnMenuItemClickListener {
        View view;

        public MyPopupMenu(Context context, View anchor) {
            super(context, anchor);
            this.view = anchor;
            setOnMenuItemClickListener(this);
            inflate(core.lib.R.menu.popup_menu_choose_type_photo);
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case core.lib.R.id.fromCamera:
                    DebugUtil.logInfo(new Exception(), item.getItemId());
                    Intent cameraIntent = MediaStoreUtils.getPickCameraIntent(getContext());
                    // The camera and gallery request codes are matched in onActivityResult. The
                    // crop preview uses 0.
                    startActivityForResult(cameraIntent, Configure.REQUEST_CODE_CAPTURE_IMAGE_PROFILE);
                    break;
                case core.lib.R.id.fromGallery:
                    Intent galleryIntent = MediaStoreUtils.getPickImageIntent(getContext());
                    startActivityForResult(galleryIntent, Configure.REQUEST_CODE_PICK_IMAGE_PROFILE);
                    break;
            }
            // Returns false for every item, handled or not.
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String pathImage;
        Uri uri;
        DebugUtil.logInfo(new Exception(), "requestCode : " + requestCode + "     resultCode : " + resultCode);
        if (requestCode == Configure.REQUEST_CODE_CAPTURE_IMAGE_PROFILE && Activity.RESULT_OK == resultCode) {//camera
            // The camera result is read from the URI that MediaStoreUtils.setImageUri returns, not
            // from data.
            uri = MediaStoreUtils.setImageUri(getContext());
            pathImage = uri.getPath();
            gotoPreviewGallery(pathImage);
        }
        if (requestCode == Configure.REQUEST_CODE_PICK_IMAGE_PROFILE && Activity.RESULT_OK == resultCode) {//gallery
            // The gallery result's content URI is turned into a file path through the media store.
            pathImage = MediaStoreUtils.getAbsolutePath(getActivity(), data.getData());
            // An image that the media store no longer holds gives no path, and nothing to crop.
            if (pathImage != null) gotoPreviewGallery(pathImage);
        }
        // RESULT_CODE_CROP_DONE is checked against resultCode for any request code. It marks the
        // info as changed and shows the cropped upload file.
        if (Configure.RESULT_CODE_CROP_DONE==resultCode) {
            isChangedInfo=true;
            imageProfile.setImageBitmap(BitmapManager.getBitmapFromFile(MediaStoreUtils.getPathUploadGallery(getContext())));
        }
    }

    /**
     * Opens the crop preview with the picked image's path under PATH_IMAGE.
     */
    private void gotoPreviewGallery(String pathImage) {
        DebugUtil.logInfo(new Exception(), "pathImage:" + pathImage);
        Intent intent = new Intent(getContext(), PreviewCropImageProfileActivity.class);
        intent.putExtra(PreviewCropImageProfileActivity.PATH_IMAGE, pathImage);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the temporary and the final upload files are removed. File.delete returns false and
        // throws nothing when a file is absent, so this also runs when no image was picked.
        new File(MediaStoreUtils.getPathUploadGalleryTmp(getContext())).delete();
        new File(MediaStoreUtils.getPathUploadGallery(getContext())).delete();

    }
}
