/*
 * Holds consecutive-login reward amounts, claim flags, a VIP limit and a linked progress entry.
 */
package caltetra.com.coinparty.bean.task;

public class TaskContinueLoginBean {

    public long coin;
    public long integral;
    public boolean today;//今天是否已经领取
    public boolean bigGift;//是否达成翻倍奖里领取
    public int vipLimit;// vip等级限制
    public int finishStatus;
    public TaskProgressBean mTaskProgressBean;

}
