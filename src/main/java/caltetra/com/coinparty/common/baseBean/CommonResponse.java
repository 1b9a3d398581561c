package caltetra.com.coinparty.common.baseBean;

import com.google.gson.reflect.TypeToken;

import caltetra.com.coinparty.ApplicationEntrance;

/**
 * A server answer whose data is one object of type T.
 */
public class CommonResponse<T> extends CommonResponseBase {

    public T data;

    public T getData() {
        return data;
    }

    /**
     * Parses {@code {"success":..,"data":{..}}} with data read as {@code clazz}.
     */
    public static <T> CommonResponse<T> fromJson(String json, Class<T> clazz) {
        return ApplicationEntrance.getInstance().getGson().fromJson(json,
                TypeToken.getParameterized(CommonResponse.class, clazz).getType());
    }
}
