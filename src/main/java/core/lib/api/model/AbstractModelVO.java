/*
 * Serializes any subclass instance to JSON through the shared MyApplication Gson.
 */
package core.lib.api.model;

import core.lib.base.MyApplication;

import java.io.Serializable;

public class AbstractModelVO implements Serializable {
    public String toJson(){
        return MyApplication.gson.toJson(this);
    }

}
