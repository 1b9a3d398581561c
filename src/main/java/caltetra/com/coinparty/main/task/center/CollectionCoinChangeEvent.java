/*
 * Event object carrying one CollectionCoinBean, set by the constructor and held in a public field.
 */
package caltetra.com.coinparty.main.task.center;

import caltetra.com.coinparty.bean.collectioncoin.CollectionCoinBean;

public class CollectionCoinChangeEvent {
    public CollectionCoinBean mCollectionCoinBean;

    public CollectionCoinChangeEvent(CollectionCoinBean collectionCoinBean) {
        mCollectionCoinBean = collectionCoinBean;
    }
}
