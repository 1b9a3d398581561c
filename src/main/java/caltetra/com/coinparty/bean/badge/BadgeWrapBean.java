/*
 * Groups badge sub-groups under a category type and a title resource id. getGotList flattens a
 * list of such groups into every badge whose flag is 1.
 */
package caltetra.com.coinparty.bean.badge;

import java.util.ArrayList;
import java.util.List;

public class BadgeWrapBean {

    public static final int BADGE_TYPE_COIN_PUSHER = 0;
    public static final int BADGE_TYPE_CRANE_MACHINE = 1;
    public static final int BADGE_TYPE_OTHER = 2;

    public int titleRes;
    public List<BadgeSubItemBean> subItemBeans;
    public int type;

    /**
     * subItemBeans is left null here, so it must be assigned before getGotList reads it.
     */
    public BadgeWrapBean(int type, int titleRes) {
        this.titleRes = titleRes;
        this.type = type;
    }

    /**
     * Walks categories, then sub-groups, then items in list order, so the result keeps that
     * nesting order. A null subItemBeans or itemLists throws NullPointerException.
     */
    public static List<BadgeItemBean> getGotList(List<BadgeWrapBean> wrapList) {
        List<BadgeItemBean> gotList = new ArrayList<>();
        for (int i = 0; i < wrapList.size(); i++) {
            BadgeWrapBean wrapBean = wrapList.get(i);
            for (int j = 0; j < wrapBean.subItemBeans.size(); j++) {
                BadgeSubItemBean subItemBean = wrapBean.subItemBeans.get(j);
                for (int k = 0; k < subItemBean.itemLists.size(); k++) {
                    if (subItemBean.itemLists.get(k).flag == 1) {
                        gotList.add(subItemBean.itemLists.get(k));
                    }
                }
            }
        }
        return gotList;
    }
}
