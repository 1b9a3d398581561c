/*
 * Pairs the badge screen's view with its presenter: queryBadge takes whether content is already
 * shown and answers through queryBadgeSuccessful or queryBadgeFailed.
 */
package caltetra.com.coinparty.modular.user.badge;

import java.util.List;

import caltetra.com.coinparty.bean.badge.BadgeWrapBean;
import caltetra.com.coinparty.common.mvp.IBaseView;

public interface BadgeContract {

    public interface BadgeView extends IBaseView {

        void queryBadgeSuccessful(List<BadgeWrapBean> bean);

        void queryBadgeFailed();
    }

    public interface IBadge {

        void queryBadge(boolean hasContent);
    }
}
