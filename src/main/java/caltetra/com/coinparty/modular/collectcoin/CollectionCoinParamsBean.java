/*
 * Options for one getShowCollectCoinDialogInfo call: the constructor sets only userSource, and the
 * other fields keep their false or null defaults until assigned directly.
 */
package caltetra.com.coinparty.modular.collectcoin;

import caltetra.com.coinparty.common.mvp.IBaseView;

import pl.droidsonroids.gif.GifImageView;

public class CollectionCoinParamsBean {
    public int userSource;
    public boolean showLoading;
    public boolean showDialog;
    public IBaseView iBaseView;
    public CollectCoinDialogUtils.CollectCoinInfoCallBack callBack;
    public GifImageView viewGif;
    public boolean showInCenter;
    public Runnable clickGoCallBack;
    public boolean inRechargeActivity;

    public CollectionCoinParamsBean(int userSource) {
        this.userSource = userSource;
    }
}
