/*
 * One stage of a task's progress. TaskTypeBean and TaskWrapBean pick stages by testing status for
 * 1 or 2, limitLevel against the user's level, and clickShow.
 */
package caltetra.com.coinparty.bean.task;

public class TaskProgressBean {

    public int configId;
    public String progressId;//progressId为未领取蒙层id，当status为1时显示未领取按钮
    public int limitLevel;
    public long integrate;
    public int status;
    public long coin;
    public String amount;//普通todo
    public String giftAmount;//额外todo
    public int finishNum;//额外todo下降
    public int progressNum;//普通todo
    public boolean clickShow;
    public double money;
}
