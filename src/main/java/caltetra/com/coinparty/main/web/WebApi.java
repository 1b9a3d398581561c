/*
 * Sends invitation and room requests through HttpFactory's API. Each parameter map passes through
 * ApiConfig.getParamMap before sending, and the response string goes to a caller callback or, for
 * rooms, straight into navigation. The stored flag SP_KEY_INVITE_URL_SWITCH, false when unset,
 * chooses between two invitation endpoints. For accepting, it also decides the name under which
 * the code is sent. Every request is composed with SchedulersCompat.applyIoSchedulers and
 * delivered through BaseSubscriber.onDone, and WebCallback reports only success.
 */
package caltetra.com.coinparty.main.web;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;
import caltetra.com.coinparty.modular.grabdoll.utils.CommUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

public class WebApi {

    /**
     * Fetches the current user's invitation data. The same parameters go to getInvitationDetail
     * when the switch is on and to getInvitationData otherwise. A null callback is allowed, and
     * the response is then dropped.
     */
    public static void hasInvitedData(Context context, final WebCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", UserUtils.getUserId(context));
        // The map returned by getParamMap replaces the local one, so only what it returns is sent.
        params = ApiConfig.getParamMap(context, params);
        if (SPUtil.getBoolean(context, "SP_KEY_INVITE_URL_SWITCH", false)) {
            HttpFactory.getHttpApi().getInvitationDetail(params)
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .subscribe(new BaseSubscriber<ResponseBody>() {
                        @Override
                        protected void onDone(String response) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }
                    });
        } else {
            HttpFactory.getHttpApi().getInvitationData(params)
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .subscribe(new BaseSubscriber<ResponseBody>() {
                        @Override
                        protected void onDone(String response) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }
                    });
        }
    }

    /**
     * Accepts an invitation for the current user. With the switch on, the code goes to
     * acceptActInvitation as invitationCode; otherwise it goes to acceptInvitation as uid. Both
     * send userId as well.
     */
    public static void acceptInvitation(Context context, String uid, final WebCallback callback) {
        if (SPUtil.getBoolean(context, "SP_KEY_INVITE_URL_SWITCH", false)) {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("userId", UserUtils.getUserId(context));
            params.put("invitationCode", uid);
            params = ApiConfig.getParamMap(context, params);
            HttpFactory.getHttpApi().acceptActInvitation(params)
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .subscribe(new BaseSubscriber<ResponseBody>() {
                        @Override
                        protected void onDone(String response) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }
                    });
        } else {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("userId", UserUtils.getUserId(context));
            params.put("uid", uid);
            params = ApiConfig.getParamMap(context, params);
            HttpFactory.getHttpApi().acceptInvitation(params)
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .subscribe(new BaseSubscriber<ResponseBody>() {
                        @Override
                        protected void onDone(String response) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }
                    });
        }
    }

    /**
     * Loads a room's detail and opens the page that CommUtils.grabDollDetailIntent builds from it.
     * Nothing is reported back to the caller.
     */
    public static void roomDetail(Context context, String roomId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", UserUtils.getUserId(context));
        params.put("roomId", roomId);
        params = ApiConfig.getParamMap(context, params);
        HttpFactory.getHttpApi().roomInfo(params)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String response) {
                        // Gson fills RoomDetailEntity from the raw response, and entity.data is
                        // passed on as-is to build the intent.
                        RoomDetailEntity entity = new Gson().fromJson(response, RoomDetailEntity.class);
                        Intent intent = CommUtils.grabDollDetailIntent(context, entity.data);
                        // No activity is started when grabDollDetailIntent returns null.
                        if (intent != null)
                            context.startActivity(intent);
                    }
                });

    }

    /**
     * Receives the raw response string when a request reaches onDone.
     */
    public interface WebCallback {
        void onSuccess(String reponse);
    }
}
