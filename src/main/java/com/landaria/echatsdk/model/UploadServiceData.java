package com.landaria.echatsdk.model;

import com.landaria.echatsdk.model.msg.receive.HandshakedMsg;

import java.util.Map;

/**
 * The upload servers the handshake named, by upload service type.
 */
public class UploadServiceData {

    public Map<Integer, HandshakedMsg.FileUploadInfoBean> datas;
}
