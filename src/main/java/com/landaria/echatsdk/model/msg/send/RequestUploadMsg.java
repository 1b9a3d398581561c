/*
 * Adds upload fields to SendMessage and fixes getEt to return "123" for every instance.
 */
package com.landaria.echatsdk.model.msg.send;

public class RequestUploadMsg extends SendMessage {
    public int uploadServiceType;

    public String clientFileId;

    public int ft;

    @Override
    public String getEt() {
        return "123";
    }

    public int voiceDuration;

    public int ssl=1;



    /**
     * Int codes 1 to 5 for file kinds.
     */
    public interface FileType {
        int screenshots = 1;
        int fileOrImage = 2;
        int voice = 3;
        int video = 4;
        int base64Image = 5;
    }

    /**
     * Byte codes 1 to 3, one per storage service named.
     */
    public interface UploadServiceType{
        byte QINIU = 1;
        byte ALIYUN = 2;
        byte FASTDFS = 3;
    }

}
