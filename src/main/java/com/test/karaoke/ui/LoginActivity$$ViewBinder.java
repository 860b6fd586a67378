/*
 * Connects LoginActivity's layout to its code. bind looks up the two sign-in buttons and the
 * why-sign-in text by id, stores the buttons in the activity's fields, and routes each view's
 * clicks to the matching activity method; unbind clears the stored buttons.
 */
package com.test.karaoke.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.test.karaoke.base.BaseFragmentActivity$$ViewBinder;

import obrivex.mobi.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseFragmentActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup is required, so a layout lacking one of these ids fails during bind; the
        // message string names the field and method that needed the view.
        view = finder.findRequiredView(source, R.id.btnSignInWithGoogle, "field 'btnSignInWithGoogle' and method 'btnSignInWithGoogle'");
        target.btnSignInWithGoogle = finder.castView(view, R.id.btnSignInWithGoogle, "field 'btnSignInWithGoogle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.btnSignInWithGoogle();
            }
        });
        view = finder.findRequiredView(source, R.id.btnSignInWithFacebook, "field 'btnSignInWithFacebook' and method 'signInWithFacebook'");
        target.btnSignInWithFacebook = finder.castView(view, R.id.btnSignInWithFacebook, "field 'btnSignInWithFacebook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.signInWithFacebook();
            }
        });
        // This view gets only a click handler and no field, which is why unbind has nothing of it
        // to clear.
        view = finder.findRequiredView(source, R.id.txtWhyShould, "method 'txtWhyShould'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.txtWhyShould();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.btnSignInWithGoogle = null;
        target.btnSignInWithFacebook = null;
    }
}
