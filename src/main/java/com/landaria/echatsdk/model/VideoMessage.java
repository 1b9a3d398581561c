/*
 * Holds video details as public strings, readable from a string through Model.parseObject.
 */
package com.landaria.echatsdk.model;

import java.io.Serializable;

/**
 * 视频播放信息
 */
public class VideoMessage extends Model implements Serializable {

    /**
     * A value callers can compare type with; this class never checks it.
     */
    public static final String PLAY_TYPE = "play";

    public String type;

    public String title;

    public String url;

    public String downloadUrl;

    public String localVideoPath;

    public String clientFileId;

    public String fileName;

    public String identityKey;

    public static VideoMessage parseObject(String json) {
        return Model.parseObject(json, VideoMessage.class);
    }

}
