/*
 * Common request body: every request carries device details built from the Context and an is64
 * flag, true by default, which ResponseAPIAbstract reads to decide whether to Base64-decode the
 * reply.
 */
package core.lib.api.request;

import android.content.Context;

import core.lib.api.model.AbstractVO;
import core.lib.api.model.DeviceForm;

public class RequestAbstract extends AbstractVO{
    private DeviceForm device = null;
    private boolean is64;
    public RequestAbstract(Context mContext){
        is64 = true;
        setDevice(new DeviceForm().initDeviceForm(mContext));
    }
    public DeviceForm getDevice() {
        return device;
    }

    public void setDevice(DeviceForm device) {
        this.device = device;
    }

    public boolean is64() {
        return is64;
    }

    public void set64(boolean is64) {
        this.is64 = is64;
    }
}
