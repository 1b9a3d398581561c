package com.landaria.echatsdk.model;

import java.io.Serializable;

/**
 * A toast the chat page asks for: type "short" or "long".
 */
public class ToastMessage extends Model implements Serializable {

    public String type;

    public String message;

    public static ToastMessage parseObject(String json) {
        return Model.parseObject(json, ToastMessage.class);
    }
}
