/*
 * Looks up a system service through the application context and hands it to a callback typed by
 * the caller.
 */
package caltetra.com.coinparty.common.utils;

import android.content.Context;

public class SystemServiceUtils {

    public static <T> void getSystemService(final Context context,final String service,SystemServiceCallBack<T> systemServiceCallBack){
        Object systemService = context.getApplicationContext().getSystemService(service);
        if (systemService != null) {
            // Unchecked cast: a wrong T fails with ClassCastException only inside the callback.
            systemServiceCallBack.onGetSystemService((T) systemService);
        }
    }

    public  interface SystemServiceCallBack<T>{
         void onGetSystemService(T tager);
    }

}
