/*
 * Fetches one page of system messages for the current user and returns the raw response string
 * through a StringCallBack. Parameters are put in insertion order into a LinkedHashMap and
 * expanded by ApiConfig.getParamMap. The request then runs under
 * SchedulersCompat.applyIoSchedulers.
 */
package caltetra.com.coinparty.main.message;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.callback.StringCallBack;
import caltetra.com.coinparty.common.callback.StringCallBack2;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

public class SysMessageApi {


    public static void systemMsgList (final Context context, int pageSize, int pageNum, final StringCallBack callBack) {

        Map<String, String> params = new LinkedHashMap<>();

        params.put("userId", UserUtils.getUserId(context));
        // Page size and number are sent as decimal strings; for example, 20 and 1 become "20" and
        // "1".
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");

        Map<String, String> paramMap = ApiConfig.getParamMap(context, params);
        HttpFactory.getHttpApi().systemMsgList(paramMap)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String result) {
                        // Success reaches any non-null callback, whatever its type.
                        if (null != callBack) {
                            callBack.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);

                        // Failures and errors are forwarded only to a StringCallBack2, after the
                        // base handler runs. A plain StringCallBack hears nothing when a request
                        // fails, so a caller that must end a loading state has to pass a
                        // StringCallBack2.
                        if (null != callBack && callBack instanceof StringCallBack2) {
                            ((StringCallBack2) callBack).onFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (null != callBack && callBack instanceof StringCallBack2) {
                            ((StringCallBack2) callBack).onFailed();
                        }
                    }
                });
    }
}
