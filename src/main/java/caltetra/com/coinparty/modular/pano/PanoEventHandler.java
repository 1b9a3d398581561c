/*
 * Listener for channel and user events relayed by PanoInitHelper. Every method has an empty
 * default body, so an implementation overrides only the events it needs.
 */
package caltetra.com.coinparty.modular.pano;

import com.pano.rtc.api.Constants;

public interface PanoEventHandler
{
    default void onChannelJoinConfirm(Constants.QResult result) {}
    default void onChannelLeaveIndication(Constants.QResult result) {}
    default void onChannelCountDown(long remain) {}
    default void onUserJoinIndication(long uid, String userName) {}
    default void onUserLeaveIndication(long uid, Constants.UserLeaveReason reason) {}
    default void onNetworkQuality(long uid, Constants.QualityRating quality) {}
}
