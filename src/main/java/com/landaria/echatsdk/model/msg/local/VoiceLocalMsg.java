package com.landaria.echatsdk.model.msg.local;

/**
 * A voice message sent or received in the chat.
 */
public class VoiceLocalMsg extends LocalMsg {

    public String fileName;
    public long fileSize;
    public String remoteFileUrl;
    public int duration;
}
