/*
 * Gives every value object a toJson method that writes its fields with the application-wide Gson
 * instance.
 */
package core.lib.api.model;

import core.lib.base.MyApplication;

import java.io.Serializable;

/**
 * Base class for objects serialized to JSON
 */
public class AbstractVO implements Serializable{
    public String toJson(){
        return MyApplication.gson.toJson(this);
    }

}
