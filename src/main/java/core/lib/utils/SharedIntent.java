/*
 * Static helpers that each build one Intent and start it with the given Context: email, phone call
 * or dial, store page, app launch, web page and map location. sendGmail and openPlayStoreOrApp
 * first query the PackageManager to pick a target; the others pass their Intent straight to
 * startActivity. No method here catches the ActivityNotFoundException that startActivity throws
 * when nothing can handle the Intent.
 */
package core.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;
import java.util.Locale;

public class SharedIntent {
  public static void sendGmail(Context context, String subject, String content, String... mailsTo) {
    final Intent emailIntent = new Intent(Intent.ACTION_SEND);
    emailIntent.putExtra(Intent.EXTRA_EMAIL, mailsTo);
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
    emailIntent.setType("plain/text");
    emailIntent.putExtra(Intent.EXTRA_TEXT, content);

    final PackageManager pm = context.getPackageManager();
    final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
    // Keeps the last match whose package ends in ".gm" or whose activity name contains "gmail".
    // With no match the Intent stays implicit, and the system resolves it or asks the user.
    ResolveInfo best = null;
    for (final ResolveInfo info : matches)
      if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
        best = info;
    if (best != null) emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
    context.startActivity(emailIntent);
  }

  public static void phoneCall(Context context, String number) {
    // ACTION_CALL places the call at once and needs the CALL_PHONE permission. phoneDial below
    // only opens the dialer with the number filled in.
    Intent callIntent = new Intent(Intent.ACTION_CALL);
    callIntent.setData(Uri.parse("tel:" + number));
    context.startActivity(callIntent);
  }

  public static void phoneDial(Context context, String number) {
    Intent callIntent = new Intent(Intent.ACTION_DIAL);
    callIntent.setData(Uri.parse("tel:" + number));
    context.startActivity(callIntent);
  }
  
  public static void openPlayStore(Context context, String appPackageName) {
    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
    // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

    context.startActivity(marketIntent);
  }
  
  public static void openPlayStoreOrApp(Context context, String appPackageName) {
    Intent intent = new Intent(Intent.ACTION_MAIN);
    PackageManager man = context.getPackageManager();

    // getLaunchIntentForPackage returns null when the package isn't installed or has no launcher
    // activity, and that case falls back to the store page.
    Intent in = man.getLaunchIntentForPackage(appPackageName);
    if (in == null) {
      openPlayStore(context, appPackageName);
    } else {
      in.addCategory(Intent.CATEGORY_LAUNCHER);
      context.startActivity(in);
    }
  }

  public static void openWebBrowser(Context context, String url)
  {
    if(url.indexOf("http://") <= -1 && url.indexOf("https://") <= -1)
      url = "http://" + url;
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    
    context.startActivity(browserIntent);
  }

  public static void openGoogleMap(Context context, String name, double latitude, double longitude)
  {
    if (latitude == 0 || longitude == 0)
      return;

    String uriStr = null;
    if (name != null && name.length() != 0) {
      // %f prints six decimals, so 10.5 becomes "10.500000", with a dot in any locale; the name in
      // parentheses labels the pin.
      uriStr = "geo:0,0?q=%f,%f (%s)";
      uriStr = String.format(Locale.US, uriStr, latitude, longitude, name);
    }
    else {
      // Without a name only the coordinates are queried: latitude 10.5 and longitude 20.25 give
      // "geo:0,0?q=10.500000,20.250000".
      uriStr = "geo:0,0?q=%f,%f";
      uriStr = String.format(Locale.US, uriStr, latitude, longitude);
    }

    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
    context.startActivity(intent);
  }
}
