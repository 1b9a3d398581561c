/*
 * Event wrapping one CollectionCoinBean, kept in a public field exactly as passed, null included.
 */
package caltetra.com.coinparty.main.home.event;

import caltetra.com.coinparty.bean.collectioncoin.CollectionCoinBean;

public class CollectionCoinBeanEvent {

    public CollectionCoinBeanEvent(CollectionCoinBean collectionCoinBean){
        mCollectionCoinBean = collectionCoinBean;
    }

    public CollectionCoinBean mCollectionCoinBean;
}
