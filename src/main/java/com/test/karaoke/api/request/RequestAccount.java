/*
 * Wraps an Account for sending along with the request's Context.
 */
package com.test.karaoke.api.request;

import android.content.Context;

import com.test.karaoke.api.model.Account;

import core.lib.api.request.RequestAbstract;

/**
 * Request that carries one Account alongside the Context. The account goes as it is, with its
 * image bytes when setImage loaded some.
 */
public class RequestAccount extends RequestAbstract {
    private Account account;

    public RequestAccount(Context context, Account account) {
        super(context);
        // Keeps the reference it is given, so later changes to that Account show in the request;
        // setAccount replaces it.
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
