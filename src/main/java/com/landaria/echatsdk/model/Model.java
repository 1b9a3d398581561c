package com.landaria.echatsdk.model;

import com.landaria.echatsdk.utils.JsonUtil;

/**
 * Base of the messages that the chat page and the SDK exchange as JSON.
 */
public class Model {

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JsonUtil.toBean(json, clazz);
    }

    public String toJSONString() {
        return JsonUtil.toJSON(this);
    }
}
