/*
 * Pairs the presenter's two reward-claim requests with the view callbacks for their success. The
 * mail-claim callback gets receiveType and position back.
 */
package caltetra.com.coinparty.main.home.mail;

import caltetra.com.coinparty.common.mvp.IBaseView;

public interface MailContract {

    interface IMail{
        void getMailSystemNoticeReward();//领取系统消息的奖励
        void getMailReward(String rewardId,String receiveType,int position);//领取奖励
    }

    interface MailView extends IBaseView{
        void getMailSystemNoticeRewardSuccess();//领取系统信息奖励成功
        void getMailRewardSuccess(String response,String receiveType,int position);
    }
}
