/*
 * Receives WeChat SDK responses. Mini-program launch results are routed to a static, one-shot
 * WechatCallback. Login and share results become ThirdLoginEvent posts on EventBus: 1 when an auth
 * code arrives, 2 when login is denied or cancelled, 3 with the parsed token, and 4 on failure.
 * After a login is approved, the auth code is exchanged for an access token through an
 * asynchronous OkHttp call. The activity finishes once the result is delivered. setWechatCallback
 * must be called before the mini-program returns, or its result is dropped.
 */
package com.torvalix.dwd.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torvalix.dwd.app.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.AppManager;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.user.bean.WeChatBean;
import caltetra.com.coinparty.modular.user.event.ThirdLoginEvent;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录结果接收页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "WXEntryActivity";
	private IWXAPI api;
	/**
	 * Static so it outlives the activity instance that WeChat starts. onResp clears it after one
	 * mini-program result has been parsed.
	 */
	private static WechatCallback wechatCallback;

	public interface WechatCallback{
		void success();
		void failed();
		void cancle();
	}

	public WXEntryActivity() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "onCreate ---- ");
		// handleIntent dispatches the SDK response to onReq or onResp. An exception here is only
		// printed, and the activity is not finished.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		try{
			api.handleIntent(getIntent(), this);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that getIntent() returns the newest response.
		setIntent(intent);
		api.handleIntent(intent, this);
	} 

	@Override
	protected void onResume() {
		super.onResume();
		Log.v(TAG, "onResume --- ");
	}

	@Override
	public void onReq(BaseReq req) {
		Log.v(TAG, "onReq " + req.openId);
	}

	/**
	 * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法 
	 */
	@Override
	public void onResp(BaseResp resp) {
		// extMsg is parsed as JSON. For example, {"resultCode":"1"} calls success(), "0" calls
		// cancle() and "2" calls failed(). Any other value calls no callback, but the activity
		// still finishes.
		if(resp.getType()==ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
			WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
			String extraData =launchMiniProResp .extMsg;
			if (wechatCallback!=null){
				try {
					JSONObject jsonObject = new JSONObject(extraData);
					String resultCode = jsonObject.getString("resultCode");
					if (TextUtils.equals(resultCode, "0")){
						//取消
						if (wechatCallback!=null){
							wechatCallback.cancle();
						}
					}else if (TextUtils.equals(resultCode, "1")){
						//成功
						if (wechatCallback!=null){
							wechatCallback.success();
						}
					}else if (TextUtils.equals(resultCode, "2")){
						//失败
						if (wechatCallback!=null){
							wechatCallback.failed();
						}
					}
					finish();
					AppManager.setTopApp(this);
				} catch (JSONException | NullPointerException e) {
					if (wechatCallback!=null){
						wechatCallback.failed();
					}
					finish();
					AppManager.setTopApp(this);
				}
				// Clearing the callback makes it one-shot, so a later mini-program result cannot
				// reach a stale listener.
				wechatCallback = null;
			}else{
				finish();
				AppManager.setTopApp(this);

			}
		}else{

			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_AUTH_DENIED:   // 用户拒绝授权
					EventBus.getDefault().post(new ThirdLoginEvent(2));
					Log.v(TAG, "onResp ERR_AUTH_DENIED");
					finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:   // 用户取消
					Log.v(TAG, "onResp ERR_USER_CANCEL ");
					EventBus.getDefault().post(new ThirdLoginEvent(2));
					finish();
					break;
				case BaseResp.ErrCode.ERR_SENT_FAILED:   // 发送失败
					EventBus.getDefault().post(new ThirdLoginEvent(4));
					Log.v(TAG, "onResp ERR_SENT_FAILED");
					finish();
					break;
				case BaseResp.ErrCode.ERR_OK:
					Log.v(TAG, "onResp OK===" + resp);
					// Event 1 is posted before the token exchange. The activity stays open until
					// the HTTP callback finishes it. Other ERR_OK response types, and the default
					// branch, leave the activity open.
					if (resp instanceof SendAuth.Resp) {        // 第三方授权登录的回调
						EventBus.getDefault().post(new ThirdLoginEvent(1));
						String code = ((SendAuth.Resp) resp).code;
						Log.v(TAG, "onResp code = " + code);
						getAccess_token(code);
					} else if (resp instanceof SendMessageToWX.Resp) {   // 好友分享的回调
						this.finish();
					}
					break;
				default:
					Log.v(TAG, "onResp default errCode " + resp.errCode);
					break;
			}
		}

    }
 
    private void getAccess_token(String code){
		// Builds an OAuth token request from the app id, the app secret, the one-time code and
		// grant_type=authorization_code.
		String path = Constans.WECHAT_API_URL + "sns/oauth2/access_token?appid="+ "YOUR_WECHAT_APP_ID"
		+ "&secret="+"YOUR_WECHAT_APP_SECRET"+"&code="+ code
		+ "&grant_type=authorization_code";
		Request request = new Request.Builder().url(path).build();
		// enqueue returns at once, and both callbacks run on an OkHttp background thread.
		new OkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				String errorStr = getString(R.string.login_wechat_error);
				EventBus.getDefault().post(new ThirdLoginEvent(4,errorStr));
				finish();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					// The body can be read only once. Any read or parse error is posted as event
					// 4, and finally makes sure the activity finishes either way.
					String res = response.body().string();
					Log.v(TAG, "getWXAccess_token " + res);
					WXEntryActivity.this.sendSuccessEvent(res);
				}catch (Exception e){
					e.printStackTrace();
					String errorStr = getString(R.string.login_wechat_error);
					EventBus.getDefault().post(new ThirdLoginEvent(4,errorStr));
				}finally {
					finish();
				}


			}
		});
    }

    /**
     * A null or empty response posts nothing. A response without access_token posts event 4.
     * openid is optional, so {"access_token":"a","openid":"o"} yields event 3 with both fields
     * set, while {"access_token":"a"} leaves openId unset.
     */
    private void sendSuccessEvent(String wxLoginAccessTokenResult){
		if (!StringUtil.isEmpty(wxLoginAccessTokenResult)){
			try {
				JSONObject jsonObject = new JSONObject(wxLoginAccessTokenResult);
				WeChatBean wxLoginAccessTokenBean = new WeChatBean();
				if (jsonObject.has("access_token")){
					wxLoginAccessTokenBean.accessToken = jsonObject.getString("access_token");
				}else{
					EventBus.getDefault().post(new ThirdLoginEvent(4,getString(R.string.login_wechat_error)));
					return;
				}
				if (jsonObject.has("openid")){
					wxLoginAccessTokenBean.openId = jsonObject.getString("openid");
				}
				EventBus.getDefault().post(new ThirdLoginEvent(3,wxLoginAccessTokenBean));
			} catch (JSONException e) {
				e.printStackTrace();
				EventBus.getDefault().post(new ThirdLoginEvent(4,getString(R.string.login_wechat_error)));
			}
		}
    }
    
    //用access_token调用微信api获取用户信息
    private void getUserInfo(String access_token,String openId) {
		String path = Constans.WECHAT_API_URL + "sns/userinfo?access_token="+ access_token
				+ "&openid="+ openId;
		Request request = new Request.Builder().url(path).build();
		// The message is resolved on the calling thread, before the asynchronous call, so both
		// callbacks can reuse it.
		final String errorStr = getString(R.string.login_wechat_error);
		new OkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				finish();
				EventBus.getDefault().post(new ThirdLoginEvent(4,errorStr));

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					String res = response.body().string();
					Log.v(TAG, "getUserInfo " + res);
					// The user-info response goes through the same parser as the token response.
					// Event 3 is therefore posted only if that response contains an access_token
					// key.
					sendSuccessEvent(res);
				}catch (Exception e){
					e.printStackTrace();
					EventBus.getDefault().post(new ThirdLoginEvent(4,errorStr));
				}
				finish();

			}
		});
    }

	/**
	 * Replaces any earlier listener. Only mini-program results reach it.
	 */
	public static void setWechatCallback(WechatCallback wechatCallback) {
		WXEntryActivity.wechatCallback = wechatCallback;
	}
}
