package com.landaria.echatsdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * Images the chat page asks to show full screen, starting at the one-based position current.
 */
public class PreViewImageMesage extends Model implements Serializable {

    public int current;

    public List<ImageUrls> urls;

    public static PreViewImageMesage parseObject(String json) {
        return Model.parseObject(json, PreViewImageMesage.class);
    }

    public static class ImageUrls implements Serializable {
        public String clientFileId;
        public String identityKey;
        public String smallImg;
        public String bigImg;
        public String sourceImg;
    }
}
