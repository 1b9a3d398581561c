/*
 * Data for one badge as received, plus a helper that builds the badge's display name from an
 * Android string resource when a level is set.
 */
package caltetra.com.coinparty.bean.badge;

import android.content.Context;

import caltetra.com.coinparty.R;

public class BadgeItemBean {
    public int badgeType;
    public String badgeName;
    public String description;
    public long have;
    public long rule;
    public String pic;
    public String bfPic;
    public String photo;
    public String bfPhoto;
    public long receiveTime;
    public int subType;
    public int level;
    public String jumpUrl;
    /**
     * BadgeSubItemBean and BadgeWrapBean both select badges by flag == 1.
     */
    public int flag;
    public int badgeCondition;
    public int sort;//排序字段

    public String getBadgeName(Context context) {
        // Level 0 returns the raw name; any other level fills the badge_name_level resource's
        // format arguments with the name and the level.
        return level == 0 ? badgeName : context.getString(R.string.badge_name_level, badgeName, level);
    }

}
