/*
 * Runs one shared countdown behind the game and recharge result dialogs. Each show method builds a
 * dialog through another dialog helper, stores it in mDialog, sets countTime and often
 * timeOutCallback, binds one TextView and its format string to the handler, then posts the first
 * tick. CountDownHandler rewrites the bound label once a second with the remaining seconds. At
 * zero it fires the callback with CALLBACK_NEG and calls reset, which dismisses the dialog. All of
 * this state is static, so starting one countdown replaces the label, count and dialog of any
 * other; showMachineErrorDialog instead counts on its own RxJava timer and touches none of it.
 */
package caltetra.com.coinparty.modular.grabdoll.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.dialog.CommonDialog;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ComDlgCallBack;
import caltetra.com.coinparty.common.utils.PayUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.coinCowGame.utils.CoinCowDlgUtils;
import caltetra.com.coinparty.modular.gameDevilCastle.utils.DevilDialogUtils;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;
import caltetra.com.coinparty.modular.recharge.RechargeDlgUtils;
import caltetra.com.coinparty.modular.user.utils.UserDialogUtils;

import rx.Observable;
import rx.Subscriber;

public class CountdownDlgUtils {

	private static final int MSG_COUNT_TIME = 0;

	/**
	 * Remaining seconds. Each tick shows this value and then decrements it, and any value at or
	 * below zero ends the countdown on the next tick.
	 */
	public static int countTime; // 倒计时秒数
	private static CountDownHandler downHandler = null;

	/**
	 * Only one dialog is tracked at a time; each show method overwrites this slot, and reset or
	 * onDestroy dismiss whichever dialog is stored.
	 */
	public static Dialog mDialog = null;
	/**
	 * Invoked once with CALLBACK_NEG when the count runs out, then cleared by reset.
	 */
	public static DialogCallback timeOutCallback;

	public static final int CALLBACK_NEG = 0;
	public static final int CALLBACK_POS = 1;


	public interface DialogCallback {
		void callback(int which);
	}

	public static void showCatchFailDlg(Context context, int seconds, DialogCallback callback,
										OnSingleClickListener posListener,
										OnSingleClickListener nagListener) {
		String msg = context.getString(R.string.room_count_down_retry);

		countTime = seconds;
		timeOutCallback = callback;

		// The tip label is filled from a resource string whose placeholder the handler replaces
		// with the seconds left.
		mDialog = DialogUtils.showCatchFailDlg(context, posListener, nagListener);
		TextView tipMsg = (TextView) mDialog.findViewById(R.id.tv_right);
		getDownHandler().setTextSub(tipMsg, msg);

		sendMessage();
		mDialog.show();
	}

	public static void showCatchForceDlg(Context context, String money, int seconds, DialogCallback callback,
			OnSingleClickListener posListener,
			OnSingleClickListener nagListener,
			OnSingleClickListener centerListener,
			List<RoomDetailEntity.DataBean.RechargeAmountModelsBean> productModels,
			PayUtils.RechargeListenerWithSourceListener rechargeListener) {
		// Stops any running countdown, clears the stored callback and dismisses a showing dialog
		// before the new one is built.
		reset();
		String msg = context.getString(R.string.room_count_down_force);
		countTime = seconds;
		timeOutCallback = callback;
		mDialog = DollDialogUtils.showDollForceRechargeDlg(context, money, posListener, nagListener, centerListener, productModels, rechargeListener);
		TextView forceTip = (TextView) mDialog.findViewById(R.id.tv_right);
		getDownHandler().setTextSub(forceTip, msg);

		sendMessage();
		mDialog.show();
	}

	/**
	 * Restarts the count on the force dialog that is already showing and moves the counted label
	 * to tv_force_time, keeping the stored callback. When no dialog is showing, nothing happens.
	 */
	public static void setStartForceDlg(int seconds) {
		if (mDialog != null && mDialog.isShowing()) {
			String msg = ApplicationEntrance.getInstance().getString(R.string.room_count_down_recharge);

			countTime = seconds;

			TextView forceTip = (TextView) mDialog.findViewById(R.id.tv_force_time);
			getDownHandler().setTextSub(forceTip, msg);

			getDownHandler().removeMessages(MSG_COUNT_TIME);
			sendMessage();
		}
	}

	public static void showForceChargeSuc(Context context, int seconds, OnSingleClickListener leftClick, OnSingleClickListener rightClick, DialogCallback callback) {
		String msg = context.getString(R.string.room_count_down_catch_continue);

		countTime = seconds;
		timeOutCallback = callback;
		mDialog = DollDialogUtils.showForceChargeSuc(context, leftClick, rightClick);
		TextView tipMsg = (TextView) mDialog.findViewById(R.id.tv_right);
		getDownHandler().setTextSub(tipMsg, msg);

		sendMessage();
		mDialog.show();
	}

	/**
	 * The parameter shadows the static field, hence the qualified assignment. timeOutCallback is
	 * not assigned here, so at zero the handler calls whatever callback is already stored, if any.
	 */
	public static Dialog showCatchSucDlg(Context context, String rewardCoin, int countTime, OnSingleClickListener leftClick, OnSingleClickListener rightClick){
		String msg = context.getString(R.string.room_count_down_retry);

		CountdownDlgUtils.countTime = countTime;
		mDialog = DollDialogUtils.showCatchSucDlg(context, rewardCoin, leftClick, rightClick);
		TextView tipMsg = (TextView) mDialog.findViewById(R.id.tv_right);
		getDownHandler().setTextSub(tipMsg, msg);

		sendMessage();
		mDialog.show();
		return mDialog;
	}

	public static void showPushFailDlg(Context context, int seconds, OnSingleClickListener leftClick, OnSingleClickListener rightClick) {
		String msg = context.getString(R.string.room_count_down_retry);

		countTime = seconds;
		mDialog = DialogUtils.showPushFailDlg(context, leftClick, rightClick);
		TextView tipMsg = (TextView) mDialog.findViewById(R.id.tv_right);
		getDownHandler().setTextSub(tipMsg, msg);

		sendMessage();
		mDialog.show();
	}

	public static void showPushPoolTimeLessDlg(Context context, ComDlgCallBack callback) {
		// Fixed ten-second count for this dialog.
		countTime = 10;

		mDialog = PushCoinDlgUtils.showPushPoolTimeLessDlg(context, callback);
		TextView tipMsg = (TextView) mDialog.findViewById(R.id.tv_title);
		// A literal format string is bound to the title label instead of a resource string; the
		// handler replaces each placeholder match in it, if any, with the seconds left.
		getDownHandler().setTextSub(tipMsg, "@#s");

		sendMessage();
		mDialog.show();
	}

	/**
	 * Drops any pending tick first so only one chain of one-second ticks runs; the first tick is
	 * handled at once and shows the full count.
	 */
	private static void sendMessage() {
		getDownHandler().removeMessages(MSG_COUNT_TIME);
		getDownHandler().sendEmptyMessage(MSG_COUNT_TIME);
	}

	public static void showPushSucDlg(Context context, int countTime, String rewardCoin, int totalCount, boolean isFree, int rewardLucky, OnSingleClickListener posListener, OnSingleClickListener nagListener, DialogCallback timeOutCallback) {
		String msg = context.getString(isFree ? R.string.fun_playing_start_btn : R.string.room_count_down_retry);

		CountdownDlgUtils.countTime = countTime;
		CountdownDlgUtils.timeOutCallback = timeOutCallback;
		mDialog = DialogUtils.showPushSucDlg(context, rewardCoin, totalCount, isFree, rewardLucky, posListener, nagListener);
		TextView tipMsg = (TextView) mDialog.findViewById(R.id.tv_right);
		getDownHandler().setTextSub(tipMsg, msg);

		sendMessage();
		mDialog.show();
	}

	/**
	 * Returns the dialog without showing it, so the caller must show it. The countdown only starts
	 * if the layout contains tv_down_time_tip.
	 */
	public static Dialog showRoomRechargeDlg(BaseActivity context,
											 String orderId,
											 String productId,
											 int second, String price,
											 RechargeTypeListEntity.DataBean requestRetry,
											 PayUtils.RechargeListenerWithSourceListener rechargeListener) {
		String msg = context.getString(R.string.room_count_down_recharge);
		countTime = second;
		mDialog = DollDialogUtils.showRoomRechargeDlg(context, orderId, productId, price, false, requestRetry, false, rechargeListener);
		TextView tipMsg = (TextView) mDialog.findViewById(R.id.tv_down_time_tip);
		if (tipMsg != null) {
			tipMsg.setVisibility(View.VISIBLE);
			getDownHandler().setTextSub(tipMsg, msg);
			sendMessage();
		}
		return mDialog;
	}

	public static void showCoinCowSucDlg(Context context, String rewardAmount, boolean isOnlya, OnSingleClickListener leftClick, OnSingleClickListener rightClick, DialogCallback callback) {
		String msg = context.getString(isOnlya ? R.string.devil_room_count_know : R.string.room_count_down_retry);
		// Fixed eight-second count; isOnlya chooses which button text carries the seconds.
		countTime = 8;
		timeOutCallback = callback;
		mDialog = CoinCowDlgUtils.showCoinCowSucDlg(context, rewardAmount,isOnlya, leftClick, rightClick);
		TextView tipMsg = (TextView) mDialog.findViewById(R.id.tv_right);
		getDownHandler().setTextSub(tipMsg, msg);

		sendMessage();
		mDialog.show();
	}

	public static void showDevilDeplaneDlg(Context context, int seconds, boolean isWin, OnSingleClickListener leftClick, DialogCallback callback) {
		String msg = context.getString(R.string.devil_room_count_know);
		// The count is always five seconds; the seconds argument is passed only to the dialog
		// builder.
		countTime = 5;
		timeOutCallback = callback;
		mDialog = DevilDialogUtils.showDeplaneDlg(context, seconds, leftClick);
		TextView tipMsg = (TextView) mDialog.findViewById(R.id.tv_right);
		getDownHandler().setTextSub(tipMsg, msg);

		sendMessage();
		mDialog.show();
	}

	public static Dialog showUserSignScuDlg(Context context, String money, boolean consecutive) {
		// Ends a countdown still running from another dialog, dismissing that dialog and unbinding
		// its label, before the three-second count starts.
		if(countTime > 0){
			reset();
		}
		countTime = 3;

		mDialog = UserDialogUtils.showUserSignScuDlg(context,money,consecutive);

		// The countdown starts only when a dialog was built. Reaching zero then dismisses the
		// dialog through reset.
		if(mDialog != null){
			sendMessage();
		}

		return mDialog;
	}

	/**
	 * Returns the dialog unshown, so the counted label only becomes visible once the caller shows
	 * it.
	 */
	public static Dialog showRechargeSucDlg(Context context, int countTime, int number, boolean isRecharge){
		String msg = context.getString(isRecharge ? R.string.recharge_suc_num : R.string.exchange_suc_num);
		CountdownDlgUtils.countTime = countTime;

		mDialog = RechargeDlgUtils.showRechargeSucDlg(context, number,isRecharge, null);
		TextView tipMsg = (TextView) mDialog.findViewById(R.id.tv_right);
		getDownHandler().setTextSub(tipMsg, msg);

		sendMessage();
		return mDialog;
	}

	/**
	 * Created lazily. Handler's no-argument constructor binds it to the Looper of the calling
	 * thread, so the first call must come from a thread that has a Looper, normally the main
	 * thread.
	 */
	public static CountDownHandler getDownHandler(){
		if(downHandler == null){
			downHandler = new CountDownHandler();
		}
		return downHandler;
	}

	/**
	 * Stops the countdown and dismisses the stored dialog only if it is showing; any exception
	 * thrown while doing so is caught and printed.
	 */
	public static void reset() {
		countTime = 0;
		try {
			if (downHandler != null) {
				downHandler.reSet();
				downHandler.removeCallbacksAndMessages(null);
				timeOutCallback = null;
			}
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
				mDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismisses the dialog and clears pending ticks, labels and the callback.
	 */
	public static void onDestroy() {
		reset();
		// reset leaves the callback set when no handler exists and keeps a dialog that is not
		// showing, so both are cleared here unconditionally.
		timeOutCallback = null;
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	/**
	 * 展示抓娃娃机器故障的弹框
	 */
	public static Dialog showMachineErrorDialog(Context context, int countTime) {
		// Builds a tip dialog whose confirm label carries the seconds left and which closes when
		// the button is tapped.
		Dialog dialog = new CommonDialog.Builder(context)
				.setTitle(context.getString(R.string.common_tip))
				.setMessage(context.getString(R.string.push_fix_machine_in_error_message))
				.setPositiveButton(context.getString(R.string.push_fix_machine_in_error_confirm, String.valueOf(countTime)), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		final TextView txtPos = (TextView) dialog.findViewById(R.id.tv_positive);
		// interval emits 0, 1, 2 and so on, one per second, and take keeps countTime + 1 of them.
		// With countTime 3 the label reads 3, 2 and 1, and the tick numbered 3 dismisses the
		// dialog and unsubscribes. Any tick that finds the dialog not showing also dismisses and
		// unsubscribes.
		Observable.interval(0, 1, TimeUnit.SECONDS)
				.take(countTime + 1)
				.compose(SchedulersCompat.applyIoSchedulers())
				.subscribe(new Subscriber<Long>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(Long aLong) {
						if (dialog.isShowing() && (countTime - aLong) > 0) {
							txtPos.setText(context.getString(R.string.push_fix_machine_in_error_confirm, String.valueOf(countTime - aLong)));
						} else {
							dialog.dismiss();
							unsubscribe();
						}
					}
				});
		dialog.show();
		return dialog;
	}

	/**
	 * Holds up to two labels, each with its own format string, and rewrites both on every tick of
	 * the shared count.
	 */
	private static class CountDownHandler extends Handler {

		private TextView mTextMain;
		private TextView mTextSub;

		private String formatStrMain;
		private String formatStrSub;

		public void setTextMain(TextView mTextMain, String formatStr) {
			this.mTextMain = mTextMain;
			this.formatStrMain = formatStr;
		}

		public void setTextSub(TextView mTextSub, String formatStr) {
			this.mTextSub = mTextSub;
			this.formatStrSub = formatStr;
		}

		/**
		 * Drops the label and format references, so later ticks update no text and the handler no
		 * longer refers to the old dialog's views.
		 */
		public void reSet() {
			mTextMain = null;
			mTextSub = null;
			formatStrMain = null;
			formatStrSub = null;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_COUNT_TIME) {
				// With countTime 3, the labels show 3, 2 and 1 on ticks one second apart. The
				// fourth tick sees 0, calls the callback with CALLBACK_NEG and resets, closing the
				// dialog about three seconds after the first tick.
				if (countTime > 0) {
					if (mTextMain != null && !StringUtil.isEmpty(formatStrMain)) {
						// Every occurrence of the placeholder becomes the current count, and the
						// result is parsed as HTML, so markup in the format string is rendered.
						String text = formatStrMain.replace(Constans.BARRAGE_SPLITE_REGEX, countTime + "");
						mTextMain.setText(Html.fromHtml(text));
					}

					if (mTextSub != null && !StringUtil.isEmpty(formatStrSub)) {
						String text = formatStrSub.replace(Constans.BARRAGE_SPLITE_REGEX, countTime + "");
						mTextSub.setText(Html.fromHtml(text));
					}
					countTime--;
					// Posts to the same static handler, queuing the next tick one second later.
					downHandler.sendEmptyMessageDelayed(MSG_COUNT_TIME, 1000);
				} else {
					// Callers that assigned no callback get only the reset, which dismisses the
					// dialog if it is showing.
					if (timeOutCallback != null) {
						timeOutCallback.callback(CALLBACK_NEG);
					}
					reset();
				}
			}
		}
	}
}
