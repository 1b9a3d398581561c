/*
 * A badge group of one type whose shown entry is the last item with flag 1, or else the first
 * item.
 */
package caltetra.com.coinparty.bean.badge;

import java.util.List;

public class BadgeSubItemBean {
    public int type;
    public List<BadgeItemBean> itemLists;

    /**
     * Scans from the end down to index 1, so index 0 is never tested and is the fallback: [a,
     * b(flag 1), c(flag 1)] gives 2. An empty list returns 0, and getShowData then throws.
     */
    public int getShowIndex() {
        for (int i = itemLists.size() - 1; i > 0; i--) {
            if (itemLists.get(i).flag == 1) {
                return i;
            }
        }

        return 0;
    }

    public BadgeItemBean getShowData() {
        return itemLists.get(getShowIndex());
    }
}
