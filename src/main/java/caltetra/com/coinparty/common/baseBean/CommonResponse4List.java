package caltetra.com.coinparty.common.baseBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;

/**
 * A server answer whose data is a list of T.
 */
public class CommonResponse4List<T> extends CommonResponseBase {

    public List<T> data;

    public List<T> getData() {
        return data;
    }

    /**
     * Parses {@code {"success":..,"data":[..]}} with each element read as {@code clazz}.
     */
    public static <T> CommonResponse4List<T> fromJson(String json, Class<T> clazz) {
        return ApplicationEntrance.getInstance().getGson().fromJson(json,
                TypeToken.getParameterized(CommonResponse4List.class, clazz).getType());
    }
}
