/*
 * Carries a button index and an optional string value, built through the constructor or the of
 * factories, or read from a string by handing it to Model.parseObject with this class as the
 * target.
 */
package com.landaria.echatsdk.model;

import java.io.Serializable;

public class DialogMessageCallBack extends Model implements Serializable {

    public int buttonIndex;
    public String value;

    public static DialogMessageCallBack parseObject(String json) {
        return Model.parseObject(json, DialogMessageCallBack.class);
    }

    public DialogMessageCallBack(int buttonIndex, String value) {
        this.buttonIndex = buttonIndex;
        this.value = value;
    }

    /**
     * Leaves value null, so only the index is set.
     */
    public static DialogMessageCallBack of(int buttonIndex) {
        return new DialogMessageCallBack(buttonIndex, null);
    }

    public static DialogMessageCallBack of(int buttonIndex, String value) {
        return new DialogMessageCallBack(buttonIndex, value);
    }

}
