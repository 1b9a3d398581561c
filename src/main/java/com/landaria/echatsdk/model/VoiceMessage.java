package com.landaria.echatsdk.model;

import java.io.Serializable;

/**
 * A voice action the chat page asks for (type: init, startrecord, stoprecord, play...), with the
 * recording length or the voice message to play.
 */
public class VoiceMessage extends Model implements Serializable {

    public String type;

    public int record_time;

    public String url;

    public String localFile;

    public static VoiceMessage parseObject(String json) {
        return Model.parseObject(json, VoiceMessage.class);
    }
}
