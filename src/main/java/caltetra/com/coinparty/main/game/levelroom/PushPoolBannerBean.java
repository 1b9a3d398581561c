/*
 * Data holder for the in-room coin-push event banner: it adds the accumulated prize pool, the
 * first-place player's details and two web page links to the common banner bean.
 */
package caltetra.com.coinparty.main.game.levelroom;

import caltetra.com.coinparty.common.bean.BannerBean;

/**
 * 场内推币 活动 ： 累计奖池和第一名头像
 */

public class PushPoolBannerBean extends BannerBean {

    /**
     * 活动 第一名 排头数据。
     */
    public RankModelBean rankModel;

    /**
     * 累计奖池金额。
     */
    public long poolAmount;

    /**
     * 跳转网页url
     */
    public String jump2RankingLinkUrl;
    public String jump2PoolLinkUrl;

    public static class RankModelBean {
        public String portrait;
        public String nickName;
        public String userId;
        public int level;
        public int number;
        public int rank;
    }

}
