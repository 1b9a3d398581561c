package com.landaria.echatsdk.model;

import java.io.Serializable;

/**
 * A dialog the chat page asks for: type "alert", "confirm" or "prompt", with its texts and button
 * labels.
 */
public class DialogMessage extends Model implements Serializable {

    public String type;

    public String title;

    public String message;

    public String[] buttonLabels;

    public static DialogMessage parseObject(String json) {
        return Model.parseObject(json, DialogMessage.class);
    }
}
