/*
 * Same shape as CollectionCoinBeanEvent: one public CollectionCoinBean reference stored as passed
 * to the constructor.
 */
package caltetra.com.coinparty.main.home.event;

import caltetra.com.coinparty.bean.collectioncoin.CollectionCoinBean;

public class CollectionCoinBeanTaskEvent {

    public CollectionCoinBeanTaskEvent(CollectionCoinBean collectionCoinBean){
        mCollectionCoinBean = collectionCoinBean;
    }

    public CollectionCoinBean mCollectionCoinBean;
}
