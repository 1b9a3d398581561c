/*
 * Builds and shows the home screen's pop-up dialogs as static helpers: the daily recharge gift
 * pack, the new-user reward with its agreement checkbox, the system mailbox with reward claiming,
 * an advert banner carousel, the first-recharge offer, a swipeable pager of activity pages, and an
 * invite guide. Three static fields remember the gift-pack and activity dialogs now on screen, so
 * callers can skip showing a second copy, and reset() forgets them. Network calls run on IO
 * schedulers, and their subscriber callbacks update views, hide progress dialogs and post EventBus
 * events. Several paths cast the given Context to BaseActivity, so callers are expected to pass
 * one.
 */
package caltetra.com.coinparty.main.home.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.home.HomeDailyRechargeGiftPackEntity;
import caltetra.com.coinparty.bean.home.MainPageInfoEntity;
import caltetra.com.coinparty.bean.message.SystemMsgEntity;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.Api.BaseReturnSubscriber;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.baseBean.CommonResponse4List;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.callback.StringCallBack2;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.AppManager;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.ComDlgCallBack;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.H5AddressUtils;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.ParamsUtils;
import caltetra.com.coinparty.common.utils.PayUtils;
import caltetra.com.coinparty.common.utils.RcvLoadManager;
import caltetra.com.coinparty.common.utils.RecyclerViewUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.ScreenUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.ScaleBanner.ScaleBanner;
import caltetra.com.coinparty.common.widget.anim.BreatheInterpolator;
import caltetra.com.coinparty.common.widget.recyclerview.LoadStatusLayout;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.MainActivity;
import caltetra.com.coinparty.main.WebActivity;
import caltetra.com.coinparty.main.home.HomeDialogUtils;
import caltetra.com.coinparty.main.home.dialog.activity.ActivityDialogAdapter;
import caltetra.com.coinparty.main.home.dialog.activity.ActivityDialogIndicatorAdapter;
import caltetra.com.coinparty.main.home.dialog.activity.BaseActivityDialogFragment;
import caltetra.com.coinparty.main.home.dialog.activity.LimitActivityFragment;
import caltetra.com.coinparty.main.home.dialog.activity.UserBackFragment;
import caltetra.com.coinparty.main.home.dialog.activity.UserBigGiftFragment;
import caltetra.com.coinparty.main.home.dialog.activity.UserGiftEggFragment;
import caltetra.com.coinparty.main.home.dialog.activity.UserSignFragment;
import caltetra.com.coinparty.main.home.event.ActivityDialogUnreadChangeEvent;
import caltetra.com.coinparty.main.home.event.MailClearEvent;
import caltetra.com.coinparty.main.home.event.RechargeAmountChangeEvent;
import caltetra.com.coinparty.main.home.event.UserTicketDotEvent;
import caltetra.com.coinparty.main.message.SysMessageApi;
import caltetra.com.coinparty.main.message.SystemMessageAdapter;
import caltetra.com.coinparty.main.message.bean.MailGetResultBean;
import caltetra.com.coinparty.modular.grabdoll.bean.CenterInsideDialogBean;
import caltetra.com.coinparty.modular.grabdoll.bean.SparklingDialogBean;
import caltetra.com.coinparty.modular.grabdoll.dialog.ComDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;
import caltetra.com.coinparty.modular.recharge.RechargeDlgUtils;
import caltetra.com.coinparty.modular.recharge.bean.PayParamsBean;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.event.FirstChargeSuccessEvent;
import caltetra.com.coinparty.modular.user.utils.IntentUtil;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class HomeShowDialogUtils {
    /**
     * Only read by the duplicate guard in showUserDailyRechargeGiftPack and cleared by reset();
     * while it refers to a showing Dialog, a new gift-pack request returns at once.
     */
    private static Dialog sDialogUserDailyRechargeGiftPack;
    /**
     * Set by showUserDailyRechargeGiftPackNew. The guard checks isVisible(), so a fragment that
     * has since been dismissed no longer blocks a new request even though the reference stays.
     */
    public static DialogFragment sDialogUserDailyRechargeGiftPackMulti;//每日礼包对应的Dialog
    /**
     * Holds the activity dialog only when it was shown on MainActivity; the close button and
     * reset() set it back to null.
     */
    public static Dialog sDialogActivity;//活动弹窗
    /**
     * Values for the from argument, handed unchanged to UserDailyRechargeGiftMultiFragment.
     */
    public static final String DAILY_RECHARGE_FROM_HOME = "index";//首页
    public static final String DAILY_RECHARGE_CLAW_ROOM = "Claw_Room";//夹娃娃房间
    public static final String DAILY_RECHARGE_DOZER_ROOM = "Dozer_Room";//推币房间

    /**
     * Drops the three references without dismissing anything, so a dialog that is still open stays
     * on screen but no longer blocks new requests.
     */
    public static void reset() {
        sDialogUserDailyRechargeGiftPack = null;
        sDialogUserDailyRechargeGiftPackMulti = null;
        sDialogActivity = null;
    }

    /**
     * Home entry point: from is "index", there is no dismiss callback, and inRoom is false, which
     * gives gift-pack position 1.
     */
    public static void showUserDailyRechargeGiftPack(BaseActivity context){
        showUserDailyRechargeGiftPack(context, DAILY_RECHARGE_FROM_HOME, null, false);
    }

    /**
     * Returns at once if either gift-pack dialog is already up. Otherwise it shows the shared
     * progress dialog, fetches the pack list for the current user, and opens the multi-pack
     * fragment only when the list is non-empty. onDismissListenerStep runs when the fragment
     * closes, and it is called with a null DialogInterface, so the listener must not use its
     * argument. On an empty list, a failure or an error, no dialog appears and the listener is
     * never called.
     */
    public static void showUserDailyRechargeGiftPack(BaseActivity context, String from, DialogInterface.OnDismissListener onDismissListenerStep, boolean inRoom){
        if(sDialogUserDailyRechargeGiftPack != null && sDialogUserDailyRechargeGiftPack.isShowing()){
            return;
        }
        if(sDialogUserDailyRechargeGiftPackMulti != null && sDialogUserDailyRechargeGiftPackMulti.isVisible()){
            return;
        }
        AppManager.showProgressDialog();
        HttpFactory.getHttpApi().dailyGiftPackageListMulti(ParamsUtils.getMapUserIdParams())
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String result) {
                        AppManager.hideProgressDialog();
                        CommonResponse4List<HomeDailyRechargeGiftPackEntity.HomeDailyRechargeGiftPackBean> bean = CommonResponse4List.fromJson(result, HomeDailyRechargeGiftPackEntity.HomeDailyRechargeGiftPackBean.class);
                        // Stores source 6 in the shared static PayParamsBean before the pack is
                        // shown, so the payment setup reads this value while the fragment is open.
                        PayParamsBean.rechargeSource = 6;

                        // An empty or missing list counts as nothing to show; the else branch only
                        // hides the progress dialog.
                        if(!ListUtils.isEmpty(bean.getData())){
                            showUserDailyRechargeGiftPackNew(context, from, bean.getData(), new Runnable() {
                                @Override
                                public void run() {
                                    // Adapts the fragment's Runnable close hook to the caller's
                                    // OnDismissListener. The null check lets the home overload
                                    // pass no listener.
                                    if (onDismissListenerStep != null) {
                                        onDismissListenerStep.onDismiss(null);
                                    }
                                }
                            }, null, inRoom ? 2 : 1);
                        } else {
                            AppManager.hideProgressDialog();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // The super call keeps the base subscriber's failure handling; this
                        // override only adds hiding the progress dialog so it cannot stay stuck.
                        super.onFailed(error);
                        AppManager.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppManager.hideProgressDialog();
                    }
                });
    }

    /**
     * Shows the fragment under the tag "UserDailyRechargeGiftMultiFragment" and records it in the
     * static field. There is no duplicate check here, so a direct caller can stack a second copy;
     * the guarded path is showUserDailyRechargeGiftPack.
     */
    public static DialogFragment showUserDailyRechargeGiftPackNew(BaseActivity context, String from, List<HomeDailyRechargeGiftPackEntity.HomeDailyRechargeGiftPackBean> list, Runnable dialogRunnableClose, Runnable dialogRunnableShow, int giftPackPosition) {
        UserDailyRechargeGiftMultiFragment dialog = UserDailyRechargeGiftMultiFragment.newInstance(from, list, dialogRunnableClose, dialogRunnableShow, giftPackPosition);
        dialog.show(context.getSupportFragmentManager(), "UserDailyRechargeGiftMultiFragment");
        sDialogUserDailyRechargeGiftPackMulti = dialog;
        return dialog;
    }

    /**
     * Same dialog with exchange set to false.
     */
    public static Dialog showNewUserRewardDialog(Context context, String tickNum) {
        return showNewUserRewardDialog(context, tickNum, false);
    }
    public static Dialog showNewUserRewardDialog(Context context, String tickNum, boolean exchange) {
        View viewInside = LayoutInflater.from(context).inflate(R.layout.dialog_weight_new_user_reward, null);
        SparklingDialogBean bean = new SparklingDialogBean();
        // Integer.parseInt runs only when the new-reward flag is set, because of short-circuit
        // evaluation; then a non-numeric tickNum throws NumberFormatException. Example: flag set
        // and "30" gives the reward text with 30, while "0" or a cleared flag gives the
        // same-device text.
        if (UserUtils.isNewRewardDlg(context) && Integer.parseInt(tickNum) > 0) {
            bean.textCenter = context.getString(R.string.new_user_reward_input, tickNum);
        } else {
            bean.textCenter = context.getString(R.string.new_user_reward_input_same_device);
        }

        // The custom body is handed to the sparkling dialog helper, so the findViewById calls on
        // viewInside below reach the views inside that dialog.
        bean.viewInside = viewInside;
        final Dialog dialog = DialogUtils.showSparklingDialog(context, bean);

        View viewContract = viewInside.findViewById(R.id.view_contract);
        TextView txtContract = viewInside.findViewById(R.id.txt_contract);
        String str = context.getString(R.string.new_user_reward_contract_end);

        SpannableString spanString = new SpannableString(str);
        UnderlineSpan span = new UnderlineSpan();
        // Underlines the whole agreement label, from index 0 to its length, with no span flags.
        spanString.setSpan(span, 0, str.length(), 0);
        txtContract.setText(spanString);
        txtContract.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Opens the minor-user agreement page, using the underlined label text as the page
                // title.
                WebActivity.start(context, str, H5AddressUtils.getUserMinorUrl(context));
            }
        });

        // Accept button; its style follows the checkbox, style 1 when checked and style 2 when
        // unchecked.
        MoreLayerTextView textView = viewInside.findViewById(R.id.txt_accept);
        viewContract.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The checkbox state lives only in the view's selected flag, which the accept
                // handler reads later.
                boolean selected = !viewContract.isSelected();
                viewContract.setSelected(selected);

                if (selected) {
                    textView.setStyle(1);
                } else {
                    textView.setStyle(2);
                }
            }
        });
        textView.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Accept does nothing while the box is unchecked. When checked, it sends the
                // agreement request; only onDone saves the three user flags, posts
                // RechargeAmountChangeEvent and dismisses. With no failure override here, a failed
                // request leaves the dialog open.
                if (viewContract.isSelected()) {
                    // 勾选了协议
                    Map<String, String> params = new LinkedHashMap<>();
                    // Only userId is added here; ApiConfig.getParamMap builds the final request
                    // map from it.
                    params.put("userId", UserUtils.getUserId(context));
                    Map<String, String> paramsMap = ApiConfig.getParamMap(context, params);

                    HttpFactory.getHttpApi().agreeUserAgreement(paramsMap)
                            .compose(SchedulersCompat.applyIoSchedulers())
                            .subscribe(new BaseSubscriber<ResponseBody>() {
                                @Override
                                protected void onDone(String result) {
                                    UserUtils.setNewRewardDlg(context, false);
                                    UserUtils.setFirstLogin(context, false);
                                    UserUtils.setUserTreaty(context, 1);

                                    EventBus.getDefault().post(new RechargeAmountChangeEvent());
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });

        return dialog;
    }

    /**
     * Builds the mailbox: a paged list of system messages, an optional banner that asks the user
     * to turn on notifications, and a claim-all button. It wires item taps to claim one mail and
     * the positive button to claim all. A resume listener registered on the application object
     * grants the notice reward once the user comes back with notifications enabled.
     */
    public static Dialog showSystemMessageDialog(Context context){
        // Notice-reward amount; it stays 0 unless the main-page info below offers an unclaimed
        // reward.
        int count = 0;
        final View viewInside = LayoutInflater.from(context).inflate(R.layout.weight_dialog_system_message, null);
        RecyclerView rcv = viewInside.findViewById(R.id.rcv);
        final RcvLoadManager<SystemMsgEntity.DataBean> rcvLoadManager;
        LoadStatusLayout loadStatusLayout = viewInside.findViewById(R.id.load_status_layout);
        SmartRefreshLayout smartRefreshLayout = viewInside.findViewById(R.id.smart_refresh_layout);
        View fytNotice = viewInside.findViewById(R.id.fyt_notice);
        TextView txtNoticeReward = viewInside.findViewById(R.id.txt_notice_reward);

        loadStatusLayout.setEmptyTipText(R.string.mail_empty_tip);
        // Read once here; the item decoration and the resume listener check the live setting again
        // later.
        boolean isSystemNoticeEnable = SystemUtil.isSystemNoticeEnable();
        final SystemMessageAdapter systemMessageAdapter = new SystemMessageAdapter();
        // Snapshot of the shared main-page info; the resume callback reads the field again because
        // it may change while the dialog is open.
        MainPageInfoEntity.DataBean mMainInfoEntity = HomeDialogUtils.mMainInfoEntity;

        // The reward text shows only when main info is loaded, the gift is not marked received
        // (not 1), and openSysMessage is positive. Example: openSysMessage 5 with
        // hasReceivedMsgGift 0 gives count 5.
        if (mMainInfoEntity != null
                && mMainInfoEntity.hasReceivedMsgGift != 1
                && mMainInfoEntity.openSysMessage > 0) {
            count = mMainInfoEntity.openSysMessage;
            txtNoticeReward.setText(context.getString(R.string.mail_system_notice_reward, count));
            txtNoticeReward.setVisibility(View.VISIBLE);
        } else {
            txtNoticeReward.setVisibility(View.GONE);
        }

        // With notifications already on, the banner is hidden and any resume listener left by an
        // earlier dialog is removed. Otherwise a listener is registered that runs when the app
        // resumes, for example after the settings screen.
        if (isSystemNoticeEnable) {
            fytNotice.setVisibility(View.GONE);
            ApplicationEntrance.getInstance().setSupportCheckOnResumeCheckListener(null);
        } else {
            // Final copy of count for use inside the anonymous listener.
            final int finalCount = count;
            ApplicationEntrance.getInstance().setSupportCheckOnResumeCheckListener(new SupportCheckOnResumeCheckListener() {
                @Override
                public void onResume() {
                    // The listener clears itself first, so the reward is requested at most once
                    // per registration.
                    if (SystemUtil.isSystemNoticeEnable()) {
                        // 已经在权限页面重开了，执行返回页面奖励
                        ApplicationEntrance.getInstance().setSupportCheckOnResumeCheckListener(null);
                        fytNotice.setVisibility(View.GONE);
                        // Redrawing the rows makes the decoration recompute the first row's top
                        // offset, which becomes 16dp now that notices are on.
                        systemMessageAdapter.notifyDataSetChanged();

                        MainPageInfoEntity.DataBean mainInfoEntity = HomeDialogUtils.mMainInfoEntity;
                        // This check asks for hasReceivedMsgGift == 0, while the banner text used
                        // != 1; both also need a positive finalCount.
                        if (mainInfoEntity != null && mainInfoEntity.hasReceivedMsgGift == 0 && finalCount > 0) {
                            UserServerAPI.getSystemNoticeReward(context, new BaseReturnSubscriber<ResponseBody>() {

                                @Override
                                protected void onDone(String result) {
                                    // The reward comes back asynchronously, so the balance refresh
                                    // and toast run only if the activity has not finished. This
                                    // casts context to BaseActivity.
                                    if (ActivityUtils.checkNoFinish((BaseActivity) context)) {
                                        UserServerAPI.updateUserInfoBalance(context);
                                        Toaster.toast(context.getString(R.string.mail_system_notice_reward_tip, finalCount));
                                    }
                                }
                            });
                        }
                    }
                }
            });

            fytNotice.setVisibility(View.VISIBLE);
            fytNotice.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Logs the tap, then opens the system push settings; coming back from there
                    // triggers the resume listener above.
                    UMStatisticsHelper.onEvent(context, "mailbox_opennotice_go");
                    // 跳转打开权限页面
                    SystemUtil.goToPushSetting(context);
                }
            });
        }

        // Pull-to-refresh is off; RcvLoadManager drives paging and calls onLoadData below.
        smartRefreshLayout.setEnableRefresh(false);
        rcv.setAdapter(systemMessageAdapter);
        rcv.setLayoutManager(new LinearLayoutManager(context));
        rcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Example: with notifications on, position 0 gets a 16dp top inset and the last
                // position a 22dp bottom inset. A one-item list only hits the first branch, so it
                // gets no bottom inset.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                outRect.top = 0;
                outRect.bottom = 0;

                if (childAdapterPosition == 0) {
                    outRect.top = DensityUtils.dp2px(SystemUtil.isSystemNoticeEnable() ? 16f : 0f);
                } else if (childAdapterPosition == systemMessageAdapter.getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dp2px(22f);
                }
            }
        });
        // Later pages load with a null dialog, so hiding the claim-all button on an empty result
        // happens only on the first load at the end of this method.
        rcvLoadManager = new RcvLoadManager<>(smartRefreshLayout, systemMessageAdapter, loadStatusLayout, new RcvLoadManager.RcvLoadCallBack<SystemMsgEntity.DataBean>() {
            @Override
            public void onLoadData(RcvLoadManager<SystemMsgEntity.DataBean> rcvLoadManager, int page) {
                loadSystemMessageData(context, rcvLoadManager, page, null);
            }
        });

        rcvLoadManager.needRefreshLastItem = true;

        // The title and button text go into the bean before the dialog is built; the inflated body
        // becomes its centre view.
        CenterInsideDialogBean bean = new CenterInsideDialogBean(true);
        bean.moreLayerTextStyle = 1;
        bean.viewInside = viewInside;
        bean.title = context.getString(R.string.common_message);
        bean.centerBottomText = context.getString(R.string.mail_get_all);
        final Dialog dialog =  DialogUtils.showCommCenterInsideDialog(context, bean);

        // 根据未领取数量刷新“全部领取”按钮状态
        if (mMainInfoEntity != null) {
            // The claim-all button is looked up by id in the built dialog; it is enabled with
            // style 1 only while msgUnGetCount is positive.
            MoreLayerTextView moreLayerTextView = dialog.findViewById(R.id.more_layer_center_txt_base);

            if (moreLayerTextView != null) {
                moreLayerTextView.setEnabled(mMainInfoEntity.msgUnGetCount > 0);
                moreLayerTextView.setStyle(mMainInfoEntity.msgUnGetCount > 0 ? 1 : 2);
            }
        }

        // 设置条目的点击回调
        systemMessageAdapter.setBaseOnItemClickListener(new BaseRecycleViewHolderAdapter.BaseOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UMStatisticsHelper.onEvent(context, "mailbox_rewardmail_go");
                // Only mails with subType 1 and receiveStatus 0 start a claim; a tap on any other
                // mail is just logged.
                SystemMsgEntity.DataBean dataBean = systemMessageAdapter.getItem(position);

                // 带奖励且未领取的邮件，直接领取
                if (dataBean != null && dataBean.subType == 1 && dataBean.receiveStatus == 0) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.showProgressDialog();
                    // The flag "0" with this mail's messageId requests a single mail; claim-all
                    // below sends id "0" with flag "1".
                    UserServerAPI.getMailReward(context, String.valueOf(dataBean.messageId), "0", new BaseSubscriber() {
                                @Override
                                protected void onDone(String result) {
                                    if (ActivityUtils.checkNoFinish(baseActivity)) {
                                        baseActivity.hideProgressDialog();

                                        // The response is parsed as a MailGetResultBean. The item
                                        // is read again by position, then marked received, and
                                        // only that row is redrawn.
                                        CommonResponse<MailGetResultBean> commonResponse = CommonResponse.fromJson(result, MailGetResultBean.class);
                                        MailGetResultBean data = commonResponse.getData();
                                        SystemMsgEntity.DataBean dataBean = systemMessageAdapter.getItem(position);
                                        if (dataBean != null) {
                                            dataBean.receiveStatus = 1;
                                            systemMessageAdapter.notifyItemChanged(position);
                                        }

                                        // 已无未领取邮件时禁用“全部领取”按钮
                                        if (data.unGetFlag == 0) {
                                            // Reached when the server reports unGetFlag 0, meaning
                                            // no unclaimed mail is left; the claim-all button is
                                            // then disabled and greyed with style 2.
                                            MoreLayerTextView moreLayerTextView = dialog.findViewById(R.id.more_layer_center_txt_base);
                                            if (moreLayerTextView != null) {
                                                moreLayerTextView.setEnabled(false);
                                                moreLayerTextView.setStyle(2);
                                            }
                                        }

                                        // An empty string means nothing worth reporting, so no
                                        // toast is shown.
                                        String str = getMailRewardTip(context, data, "0");
                                        if (!StringUtil.isEmpty(str)) {
                                            Toaster.toast(str);
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(String error) {
                                    // Keeps the base failure handling, and hides the progress
                                    // dialog only if the activity is still alive.
                                    super.onFailed(error);
                                    if (ActivityUtils.checkNoFinish(baseActivity)) {
                                        baseActivity.hideProgressDialog();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    if (ActivityUtils.checkNoFinish(baseActivity)) {
                                        baseActivity.hideProgressDialog();
                                    }
                                }
                            });
                }
            }
        });

        // 弹框事件回调
        bean.dialogNoticeCallback = new DialogUtils.DialogNoticeCallbackWithView() {
            // Claim-all. On success it reloads page 1 so every row shows its new receive status,
            // disables the button, and toasts the summary of what was granted.
            @Override
            public void positive(Dialog dlg, View view) {
                UMStatisticsHelper.onEvent(context, "mailbox_allget_go");

                // This cast requires the mailbox to be opened from a BaseActivity.
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.showProgressDialog();


                UserServerAPI.getMailReward(context, "0", "1", new BaseSubscriber() {
                    @Override
                    protected void onDone(String result) {
                        if (ActivityUtils.checkNoFinish(baseActivity)) {
                            baseActivity.hideProgressDialog();

                            CommonResponse<MailGetResultBean> commonResponse = CommonResponse.fromJson(result, MailGetResultBean.class);
                            MailGetResultBean data = commonResponse.getData();
                            loadSystemMessageData(context, rcvLoadManager, 1, null);

                            // 全部领取后禁用按钮
                            MoreLayerTextView moreLayerTextView = dlg.findViewById(R.id.more_layer_center_txt_base);
                            // The button is disabled after any successful claim-all, without
                            // checking unGetFlag.
                            if (moreLayerTextView != null) {
                                moreLayerTextView.setEnabled(false);
                                moreLayerTextView.setStyle(2);
                            }

                            String str = getMailRewardTip(context, data, "1");
                            if (!StringUtil.isEmpty(str)) {
                                Toaster.toast(str);
                            }
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        super.onFailed(error);
                        if (ActivityUtils.checkNoFinish(baseActivity)) {
                            baseActivity.hideProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (ActivityUtils.checkNoFinish(baseActivity)) {
                            baseActivity.hideProgressDialog();
                        }
                    }
                });
            }

            @Override
            public void negative(Dialog dlg, View view) {

            }
        };

        // The first load passes the dialog so an empty mailbox can hide the claim-all button.
        loadSystemMessageData(context, rcvLoadManager, 1, dialog);
        // On dismiss the resume listener is removed, so a later resume cannot touch this dialog's
        // views or request the reward again; MailClearEvent is then posted.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ApplicationEntrance.getInstance().setSupportCheckOnResumeCheckListener(null);
                EventBus.getDefault().post(new MailClearEvent());
            }
        });
        return dialog;
    }

    /**
     * Joins the granted items into one sentence and logs an analytics event for each kind.
     * Example: batchFlag 1, totalCoin 100, totalBonus 0 and one card gives the all-get head, the
     * coin tip, "、", the card tip and "、". The last character, the trailing separator, is then cut
     * off, and the result is wrapped in mail_get_tip. A null result gives "".
     */
    private static String getMailRewardTip(Context context, MailGetResultBean result, String allGetFlag) {
        String str = "";
        if (result != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(result.batchFlag == 1 ? context.getString(R.string.mail_all_get_head_tip) : "");

            if (result.totalCoin > 0) {
                UMStatisticsHelper.onEvent(context, "mailbox_rewardmail1_go");
                stringBuilder.append(context.getString(R.string.mail_get_coin_tip, result.totalCoin));
                stringBuilder.append("、");
            }

            if (result.totalBonus > 0) {
                UMStatisticsHelper.onEvent(context, "mailbox_rewardmail2_go");
                stringBuilder.append(context.getString(R.string.integral_input, String.valueOf(result.totalBonus)));
                stringBuilder.append("、");
            }

            // Posts UserTicketDotEvent once per response that holds cards, after all card lines
            // are added.
            if (!ListUtils.isEmpty(result.cardModels)) {
                for (int i = 0; i < result.cardModels.size(); i++) {
                    MailGetResultBean.CardModelsBean cardModelsBean = result.cardModels.get(i);
                    stringBuilder.append(context.getString(R.string.mail_all_get_card_tip, cardModelsBean.num, cardModelsBean.cardName));
                    stringBuilder.append("、");

                    // cardConfigId 1 is logged as rewardmail4; every other card is logged as
                    // rewardmail3.
                    UMStatisticsHelper.onEvent(context, cardModelsBean.cardConfigId == 1 ? "mailbox_rewardmail4_go" : "mailbox_rewardmail3_go");
                }
                EventBus.getDefault().post(new UserTicketDotEvent());
            }

            // The builder is non-empty if any part was appended; the substring removes its final
            // character.
            if (stringBuilder.length() > 0) {
                str = context.getString(R.string.mail_get_tip, stringBuilder.substring(0, stringBuilder.length() - 1));
            }
        }

        return str;
    }

    /**
     * Fetches one page of system messages with the fixed argument 50 and hands the parsed list to
     * the load manager. On failure the load manager shows its error state. The dialog is non-null
     * only on the initial load from showSystemMessageDialog.
     */
    private static void loadSystemMessageData(Context context, RcvLoadManager<SystemMsgEntity.DataBean> rcvLoadManager, int loadType, Dialog dialog){
        SysMessageApi.systemMsgList(context, 50, loadType, new StringCallBack2() {
            @Override
            public void onFailed() {
                rcvLoadManager.fillDataError();
            }

            @Override
            public void onSuccess(String result) {
                SystemMsgEntity systemMsgEntity = new Gson().fromJson(result, SystemMsgEntity.class);
                if(loadType == 1 && dialog != null){
                    // On the first page, an empty list hides the claim-all button and removes the
                    // bottom margin of its container. This runs only while the activity is alive,
                    // and casts context to BaseActivity.
                    if(ListUtils.isEmpty(systemMsgEntity.data)){
                        if(ActivityUtils.checkNoFinish((BaseActivity) context)){
                            MoreLayerTextView moreLayerTextView = dialog.findViewById(R.id.more_layer_center_txt_base);
                            if(moreLayerTextView != null){
                                moreLayerTextView.setVisibility(View.GONE);
                            }

                            View viewFytCenterTxtBase = dialog.findViewById(R.id.fyt_center_txt_base);
                            if(viewFytCenterTxtBase != null){
                                ((ViewGroup.MarginLayoutParams) viewFytCenterTxtBase.getLayoutParams()).bottomMargin = 0;
                            }
                        }
                    }
                }
                // Filled in every success case, empty or not, so the load manager can show its
                // empty or loaded state.
                rcvLoadManager.fillData(systemMsgEntity.data);
            }
        });
    }


    /**
     * Builds a banner carousel dialog with one image per model. Tapping an image dismisses the
     * dialog and follows the banner's link. A null list, a null context or a finishing activity
     * returns the dialog unshown and without banners.
     */
    public static Dialog showAdvertDialog(Context context, List<BannerBean> activityDialogModels) {
        List<View> bannerList = new ArrayList<>();
        final Dialog dialog = new Dialog(context, R.style.dialog_app);
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.dialog_home_advert, null);

        // Common dialog attributes are applied before the content view is set.
        ComDlgUtils.setDlgComAttributes(dialog, false, -1, -1, 0);
        dialog.setContentView(viewRoot);
        ScaleBanner scaleBanner = viewRoot.findViewById(R.id.scale_banner);
        ImageView iv_close = viewRoot.findViewById(R.id.iv_close);

        if (activityDialogModels == null || context == null || ((BaseActivity) context).isFinishing()) {
            return dialog;
        }

        // Index i is captured as finalI so each click handler knows its own banner.
        for (int i = 0; i < activityDialogModels.size(); i++) {
            ImageView iv_advert = new ImageView(context);
            iv_advert.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewHelper.display(activityDialogModels.get(i).bannerPic, iv_advert, R.drawable.iv_room_holder, 16);
            int finalI = i;
            iv_advert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Example: the third image, finalI 2, logs "popup_2" and sends bannerPosition
                    // 3.
                    UMStatisticsHelper.onEvent(context, "popup_" + finalI);
                    BannerBean bannerBean = activityDialogModels.get(finalI);

                    // 封面的跳转位置要重新设置位置
                    BannerBean activeBannerBean = new BannerBean();
                    // A fresh BannerBean copies only the link, title and params and uses a 1-based
                    // position, so the shared model is not changed.
                    activeBannerBean.bannerLinkUrl = bannerBean.bannerLinkUrl;
                    activeBannerBean.bannerTitle = bannerBean.bannerTitle;
                    activeBannerBean.bannerPosition = finalI + 1;
                    activeBannerBean.params = bannerBean.params;

                    IntentUtil.skipAction(context, activeBannerBean, false);
                }
            });
            bannerList.add(iv_advert);
        }
        scaleBanner.setData(bannerList);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UMStatisticsHelper.onEvent(context, "act_popup_close");

            }
        });

        // Shown only from a live BaseActivity; any other context gets the dialog back unshown.
        if (context instanceof BaseActivity) {
            if (!((BaseActivity) context).isFinishing()) {
                dialog.show();
            }
        }

        return dialog;
    }

    /**
     * Pulse for reward views: each scale axis goes 1 to 0.9 to 1 over 1000 ms, repeats forever and
     * reverses each cycle, shaped by BreatheInterpolator. It is returned unstarted. With infinite
     * repeats the set never ends on its own, so the caller must cancel it.
     */
    public static AnimatorSet getAnimReward(View view){
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        oa1.setRepeatCount(ObjectAnimator.INFINITE);
        oa1.setRepeatMode(ObjectAnimator.REVERSE);
        oa2.setRepeatCount(ObjectAnimator.INFINITE);
        oa2.setRepeatMode(ObjectAnimator.REVERSE);
        animatorSet.setInterpolator(new BreatheInterpolator());
        animatorSet.playTogether(oa1, oa2);
        return animatorSet;
    }

    /**
     * Like getAnimReward, but each run goes only from 1 to 0.9 and uses the default restart mode,
     * so the view jumps back to full size every second.
     */
    public static AnimatorSet getRechargeBtnAnim(View view){
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        oa1.setRepeatCount(ObjectAnimator.INFINITE);
        oa2.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.setInterpolator(new BreatheInterpolator());
        animatorSet.playTogether(oa1, oa2);
        return animatorSet;
    }

    /**
     * First-recharge offer for one amount item. Buy opens the discount recharge dialog; after a
     * successful payment this dialog closes and the success dialog opens. dlgCallBack gets code 4
     * with the success dialog, or code 3 with this dialog when the user closes it.
     */
    public static Dialog showHomeFirstDlg(Context context, String from, RechargeTypeListEntity.DataBean.AmountListBean item, ComDlgCallBack dlgCallBack) {
        Dialog dialog = new Dialog(context, R.style.dialog_app);
        View viewInside = View.inflate(context, R.layout.dialog_user_first_recharge, null);
        ComDlgUtils.setDlgComAttributes(dialog, false, -1, -1, 0);
        dialog.setContentView(viewInside);

        ImageView imgGif = viewInside.findViewById(R.id.img_gif);
        TextView tv_buy = viewInside.findViewById(R.id.tv_buy);
        TextView tv_coin = viewInside.findViewById(R.id.tv_coin);
        // This is the same lookup id as tv_buy, so fyt_buy and tv_buy are the same view.
        View fyt_buy = viewInside.findViewById(R.id.tv_buy);

        getRechargeBtnAnim(fyt_buy).start();

        // Shows item.getAllCoin(); the price text uses NumberUtils.moveLast0 on rechargeMoney.
        tv_coin.setText(context.getString(R.string.collect_coin_unit_coin, String.valueOf(item.getAllCoin())));

        tv_buy.setText(context.getString(R.string.first_charge_dialog_go, NumberUtils.moveLast0(item.rechargeMoney)));

        // Changes the caller's item before it is handed to the recharge dialog, so the flag stays
        // true on that object after this call.
        item.firstRechargeStatus = true;

        fyt_buy.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                BuriedPointUtils.addBuriedPointCount("first_pop0");

                RechargeDlgUtils.showRechargeDiscountDlg(context, "first_home_pop", "home", "", null, item, null, false, new PayUtils.RechargeListenerWithSourceListener() {
                    @Override
                    public void rechargeSuccess(String amount, String derate, String coin, int coinAmount, int from) {
                        // Only the success path closes this dialog; for exchangeSuccess and
                        // rechargeFail these handlers do nothing.
                        dialog.dismiss();
                        Dialog successDialog = RechargeDlgUtils.showRechargeSucDlg(context, from, null);

                        EventBus.getDefault().post(new FirstChargeSuccessEvent());

                        if(dlgCallBack != null) {
                            dlgCallBack.onDialogBtnBack(successDialog, v, 4);
                        }
                    }

                    @Override
                    public void exchangeSuccess(int coin) {

                    }

                    @Override
                    public void rechargeFail() {

                    }
                }, new PayUtils.OnClickPayTypeListener() {
                    @Override
                    public void onClickPayType(int type) {
                        // Pay type 3 is logged as the B event; any other type is logged as the X
                        // event.
                        UMStatisticsHelper.onEvent(context, type == 3 ? "firstrecharge_pop_Recharge_B_go" : "firstrecharge_pop_Recharge_X_go");
                    }
                });
            }
        });

        viewInside.findViewById(R.id.iv_close).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                BuriedPointUtils.addBuriedPointCount("first_pop1");
                dialog.dismiss();

                if(dlgCallBack != null) {
                    dlgCallBack.onDialogBtnBack(dialog, v, 3);
                }
            }
        });

        // An exception from show() is printed, not thrown, and the dialog is still returned.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    /**
     * Callback stored on ApplicationEntrance and run when the app resumes; the mailbox sets it
     * while waiting for the user to turn on notifications and passes null to clear it.
     */
    public interface SupportCheckOnResumeCheckListener {
        void onResume();
    }

    /**
     * Builds a pager of activity pages. Pages that still need attention come first (return bonus,
     * gift egg, unread limited activities, unsigned sign-in, claimable big gift), followed by the
     * already-seen ones. Example: limit A unread, limit B read, sign-in done and big gift
     * claimable gives [A, big gift, B, sign-in]. Completing a page updates flags on bean, and
     * gift-egg or return pages also drop out of the pager.
     */
    public static Dialog showActivityDialog(FragmentActivity context, ActivityDialogParamsBean bean) {
        Dialog dialog = new Dialog(context, R.style.dialog_app);
        View viewRoot = View.inflate(context, R.layout.dialog_activity, null);
        ComDlgUtils.setDlgComAttributes(dialog, false, -1, -1, 0);
        dialog.setContentView(viewRoot);

        ViewPager2 viewPager2 = viewRoot.findViewById(R.id.view_pager2);
        View lytNoDisplayedToday = viewRoot.findViewById(R.id.lyt_no_displayed_today);

        RecyclerView rcvIndicator = viewRoot.findViewById(R.id.rcv_indicator);

        View ivClose = viewRoot.findViewById(R.id.iv_close);

        List<BaseActivityDialogFragment> showList = new ArrayList<>();
        final List<BaseActivityDialogFragment> tempList = new ArrayList<>();

        if (bean.canShowBackDialog) {
            showList.add(UserBackFragment.newInstance(bean.contentBean.returnBonus));
        }

        if (bean.canShowUserGiftEgg) {
            showList.add(UserGiftEggFragment.newInstance(bean.contentBean.newUserGiftPic, bean.contentBean.newUserGiftAmount));
        }

        if (bean.canShowLimitActivities) {
            for (BannerBean tempBannerBean : bean.contentBean.activityModels) {
                // Read status is stored per banner under a key made of the prefix, the separator
                // and bannerId, passed through UserUtils.getKeyAppendUserID; a missing entry
                // counts as unread.
                if (!SPUtil.getBoolean(context, UserUtils.getKeyAppendUserID("SP_KEY_ACTIVITY_DIALOG_LIMIT_READ_STATUS" + Constans.BARRAGE_SPLITE_REGEX + tempBannerBean.bannerId), false)) {
                    // 尚未阅读过，优先级高
                    showList.add(LimitActivityFragment.newInstance(tempBannerBean));
                } else {
                    tempList.add(LimitActivityFragment.newInstance(tempBannerBean));
                }
            }
        }

        if (bean.canShowSignDialog) {
            BaseActivityDialogFragment baseActivityDialogFragment = UserSignFragment.newInstance(bean.contentBean.userSignModel);
            // isSignStatus 0 puts the sign-in page in the attention group.
            if (bean.contentBean.userSignModel.isSignStatus == 0) {
                showList.add(baseActivityDialogFragment);
            } else {
                tempList.add(baseActivityDialogFragment);
            }
        }

        if (bean.canShowUserBigGift) {
            BaseActivityDialogFragment baseActivityDialogFragment = UserBigGiftFragment.newInstance(bean.contentBean.newUserGiftPacks, bean);
            if (bean.contentBean.newUserGiftPacks.canGetReward()) {
                showList.add(baseActivityDialogFragment);
            } else {
                tempList.add(baseActivityDialogFragment);
            }
        }

        final List<BaseActivityDialogFragment> allData = new ArrayList<>();
        // The unread flag reflects whether any page landed in the attention group.
        if (showList.size() > 0) {
            EventBus.getDefault().post(new ActivityDialogUnreadChangeEvent(true));
        } else {
            EventBus.getDefault().post(new ActivityDialogUnreadChangeEvent(false));
        }

        allData.addAll(showList);
        allData.addAll(tempList);

        RecyclerViewUtils.setNoSupportsChangeAnimations(rcvIndicator);

        rcvIndicator.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        final ActivityDialogIndicatorAdapter activityDialogIndicatorAdapter = new ActivityDialogIndicatorAdapter();
        rcvIndicator.setAdapter(activityDialogIndicatorAdapter);

        List<Boolean> indicatorList = new ArrayList<>();
        // One indicator flag per page, with only the first page marked selected. The strip is
        // hidden with INVISIBLE when there is exactly one page, so its space stays.
        for (int i = 0; i < allData.size(); i++) {
            indicatorList.add(i == 0);
        }
        activityDialogIndicatorAdapter.setData(indicatorList);
        if (activityDialogIndicatorAdapter.getItemCount() == 1) {
            rcvIndicator.setVisibility(View.INVISIBLE);
        }

        ActivityDialogAdapter activityDialogAdapter = new ActivityDialogAdapter(context, allData);
        viewPager2.setAdapter(activityDialogAdapter);

        for (int i = 0; i < allData.size(); i++) {
            BaseActivityDialogFragment dialogFragment = allData.get(i);
            // Sign-in and big-gift pages only clear their flag and stay in the pager. Gift-egg and
            // return pages are also removed through removeItem, and the return page clears
            // returnUser on the shared main info. Outside the new-user flow, the unread dot is
            // cleared once bean reports nothing unread.
            dialogFragment.setActivityDialogDoneListener(() -> {
                if (dialogFragment instanceof UserSignFragment) {
                    bean.canShowSignDialog = false;
                } else if (dialogFragment instanceof UserGiftEggFragment) {
                    removeItem(ivClose, dialogFragment, activityDialogIndicatorAdapter, activityDialogAdapter);
                    bean.canShowUserGiftEgg = false;
                } else if (dialogFragment instanceof UserBackFragment) {
                    removeItem(ivClose, dialogFragment, activityDialogIndicatorAdapter, activityDialogAdapter);
                    bean.canShowBackDialog = false;
                    if (HomeDialogUtils.getmMainInfoEntity() != null) {
                        HomeDialogUtils.getmMainInfoEntity().returnUser = 0;
                    }
                } else if (dialogFragment instanceof UserBigGiftFragment) {
                    bean.canShowUserBigGift = false;
                }

                if (!bean.contentBean.newUserFlow && !bean.hasUnreadDialog()) {
                    EventBus.getDefault().post(new ActivityDialogUnreadChangeEvent(false));
                }
            });
        }

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the indicator in step with swipes and with selections made in removeItem.
                activityDialogIndicatorAdapter.selected(position);
            }
        });

        // Child 0 is the ViewPager2's inner RecyclerView. A 10% side padding with clipToPadding
        // off lets the neighbouring pages show; for example, a 1080px-wide screen gives 108px on
        // each side.
        RecyclerView childAt = (RecyclerView) viewPager2.getChildAt(0);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int pad = (int) (screenWidth * 0.1);
        childAt.setPadding(pad, 0, pad, 0);
        childAt.setClipToPadding(false);

        String keyKey = UserUtils.getKeyAppendUserID("SP_KEY_S_ACTIVITY_DIALOG_NO_DISPLAYED_TODAY");
        String today = DateUtils.getCurrentYYMMDD();
        String keyValue = SPUtil.getString(context, keyKey);
        // The checkbox starts checked if the stored date equals today's.
        boolean todayNoDisplayed = TextUtils.equals(today, keyValue);
        lytNoDisplayedToday.setSelected(todayNoDisplayed);
        lytNoDisplayedToday.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                BuriedPointUtils.addBuriedPointCount("act_pop2");
                lytNoDisplayedToday.setSelected(!lytNoDisplayedToday.isSelected());
            }
        });

        // New-user step 8 hides the "not today" checkbox, and the close handler skips saving it.
        if (bean.contentBean.newUserFlow && bean.contentBean.currentStep == 8) {
            lytNoDisplayedToday.setVisibility(View.INVISIBLE);
        }

        ivClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                sDialogActivity = null;
                dialog.dismiss();
                BuriedPointUtils.addBuriedPointCount("act_pop1");

                // 新手阶段点了 X关闭，不更新红点状态
                if (bean.contentBean.currentStep != 8) {
                    // Outside step 8, closing updates the unread dot and saves today's date if the
                    // checkbox is checked, or an empty string otherwise, which clears a date saved
                    // earlier.
                    EventBus.getDefault().post(new ActivityDialogUnreadChangeEvent(bean.hasUnreadDialog()));
                    if (lytNoDisplayedToday.isSelected()) {
                        SPUtil.setString(context, UserUtils.getKeyAppendUserID("SP_KEY_S_ACTIVITY_DIALOG_NO_DISPLAYED_TODAY"), DateUtils.getCurrentYYMMDD());
                    } else {
                        SPUtil.setString(context, UserUtils.getKeyAppendUserID("SP_KEY_S_ACTIVITY_DIALOG_NO_DISPLAYED_TODAY"), "");
                    }
                }
            }
        });

        try {
            dialog.show();
            // Recorded only after show() returns and only on MainActivity; a failed show leaves
            // the static field unchanged.
            if (context instanceof MainActivity) {
                sDialogActivity = dialog;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    /**
     * Removes one page after it is done. If it is the last page left, it clicks the close button,
     * so the close handler's event and preference saving also run. Otherwise the indicator keeps
     * the same index selected, or moves to the new last index when the end was removed. Example:
     * removing index 2 of 3 leaves count 2 and selects 1; removing index 0 selects 0.
     */
    private static void removeItem(View ivClose,
                                   BaseActivityDialogFragment dialogFragment,
                                   ActivityDialogIndicatorAdapter activityDialogIndicatorAdapter,
                                   ActivityDialogAdapter activityDialogAdapter) {
        List<Fragment> fragments = activityDialogAdapter.getFragments();

        if (fragments.size() == 1) {
            ivClose.performClick();
        } else {
            int i = fragments.indexOf(dialogFragment);
            // A page already removed gives index -1 and is ignored, so a second done call changes
            // nothing.
            if (i > -1) {
                activityDialogIndicatorAdapter.removeData(i);
                if (activityDialogIndicatorAdapter.getItemCount() > i) {
                    activityDialogIndicatorAdapter.selected(i);
                } else {
                    activityDialogIndicatorAdapter.selected(activityDialogIndicatorAdapter.getItemCount() - 1);
                }

                activityDialogAdapter.removeFragment(dialogFragment);
            }
        }
    }

    /**
     * Invite guide. The confirm button dismisses, logs the invite, and opens WebActivity with the
     * invite title, the invite URL and bundle_flags 5; the close button only dismisses.
     */
    public static Dialog showInviteGuideDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog_app);
        View viewInside = View.inflate(context, R.layout.dialog_invite_guide, null);
        ComDlgUtils.setDlgComAttributes(dialog, false, -1, -1, 0);
        dialog.setContentView(viewInside);

        viewInside.findViewById(R.id.tv_pos).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dialog.dismiss();

                BuriedPointUtils.user_invite();

                Bundle bundle = new Bundle();
                bundle.putString("title", context.getString(R.string.invite_user));
                bundle.putString("url", UserUtils.getInviteUrl(context));
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("bundle_flags", 5);
                intent.putExtra("fromWhere", getClass().getSimpleName());
                context.startActivity(intent);
            }
        });

        viewInside.findViewById(R.id.iv_close).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dialog.dismiss();
            }
        });

        // As in the other helpers, an exception from show() is printed and the dialog is returned
        // anyway.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }
}
