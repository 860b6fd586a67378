/*
 * Returns the name of the first account of the preferred type. Returns null when
 * AccessPermissionUtil.canACCESS_GET_ACCOUNTS refuses or when no such account exists.
 */
package core.lib.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class UserEmailFetcher {
  public static String getEmail(Context context) {
    String possibleEmail = null;
    if (AccessPermissionUtil.canACCESS_GET_ACCOUNTS(context)) {
      AccountManager accountManager = AccountManager.get(context);
      Account account = getAccount(accountManager);

      if (account != null) {
        possibleEmail = account.name;
      }
    }
    return possibleEmail;
  }

  private static Account getAccount(AccountManager accountManager) {
    // Accounts of type "sdk.google" take priority, and "com.google" is queried only when there are
    // none; the first element of the first non-empty array wins.
    Account[] accounts = accountManager.getAccountsByType("sdk.google");
    Account account;
    if (accounts.length > 0) {
      account = accounts[0];
    } else {
      accounts = accountManager.getAccountsByType("com.google");
      if (accounts.length > 0)
        account = accounts[0];
      else
        account = null;
    }
    return account;
  }
}
