package com.landaria.echatsdk.model.msg.local;

/**
 * An image sent or received in the chat, in its three sizes.
 */
public class ImageLocalMsg extends LocalMsg {

    public String fileName;
    public String smallImg;
    public String bigImg;
    public String sourceImg;
    public long smallLenth;
    public long bigLenth;
    public long sourceLenth;
}
