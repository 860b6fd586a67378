/* Stand-in for Firebase's FirebaseAuth: sign-in with a credential always succeeds, for that credential's account. */
package com.google.firebase.auth;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import standin.Sdk;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new ArrayList<>();
    /**
     * Kept only in memory, so a restart signs out, unlike Firebase.
     */
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Never checks the token, unlike Firebase; any credential signs in at once.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        setCurrentUser(new FirebaseUser(credential));
        return new Task<>(null);
    }

    public void signOut() {
        setCurrentUser(null);
    }

    /** A listener hears the current state at once, then each change (on the main thread). */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        tell(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : listeners) tell(listener);
    }

    private void tell(final AuthStateListener listener) {
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }
}
