/*
 * Error report request. The constructor first lets the parent attach device details, then fills in
 * the error text, the app's version code and its package name. The field defaults of 0 and
 * "unknown" are therefore overwritten at construction.
 */
package core.lib.api.request;

import android.content.Context;

import core.lib.utils.ApplicationUtil;

public class RequestErrorReport extends RequestAbstract {

    private String error;
    private int versionCode = 0;
    private String packageId = "unknown";

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public RequestErrorReport(Context context, String error) {
        super(context);
        setError(error);
        setVersionCode(ApplicationUtil.getVersionCodeApp(context));
        setPackageId(context.getPackageName());
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
