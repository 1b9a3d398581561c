/*
 * Declares callbacks for connection and handshake events, kick, bind and unbind outcomes, raw
 * pushed content, and typed results and notifications for rooms and several coin-room games.
 * Connection-level callbacks receive the Client itself, while room and game callbacks receive only
 * a typed entity or message object.
 */
package caltetra.com.coinparty.modular.mpush.api;

import caltetra.com.coinparty.modular.grabdoll.entity.OptionResultEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.PersonExtendResultEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomExtendResultEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomNotifyEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomStatusEntity;
import caltetra.com.coinparty.modular.mpush.message.custom.CoinCowBarrageMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.CoinCowIORoomMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.CoinCowOperateMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.DevilBarrageMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.DevilGameOperateMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.DevilIORoomMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.GemGameBarrageMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.GemGameIORoomMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.GemGameOperateMessage;

public interface ClientListener {
    void onConnected(Client client);

    void onDisConnected(Client client);

    /**
     * Passes the heartbeat as an int alongside the client. This interface does not fix its unit.
     */
    void onHandshakeOk(Client client, int heartbeat);

    void onKickUser(String deviceId, String userId);

    /**
     * onBind and onUnbind report the outcome as a boolean flag together with the affected user id.
     */
    void onBind(boolean success, String userId);

    void onUnbind(boolean success, String userId);

    void onReceiveOptionMachine(OptionResultEntity optionResultEntity);

    /**
     * Unlike the typed callbacks, this one delivers raw content bytes with a message id, so
     * decoding is left to the implementer.
     */
    void onReceivePush(Client client, byte[] content, int msgId);

    void inOrOutRoomResult(RoomStatusEntity roomStatusEntity);

    void roomNotify(RoomNotifyEntity roomNotifyEntity);

    void roomExtendResult(RoomExtendResultEntity roomExtendResultEntity);

    void personExtendResult(PersonExtendResultEntity PersonExtendEntity);

    //--------------------------投币场内游戏消息--------------
    void ioDevilRoomResult(DevilIORoomMessage devilIORoomMessage);

    /**
     * Devil, gem and coin-cow games each get three callbacks with matching message types: an IO
     * room message, an operate message and a barrage message.
     */
    void devilOptionResult(DevilGameOperateMessage devilIORoomMessage);

    void devilRoomNotify(DevilBarrageMessage devilBarrageMessage);

    void ioGemGameRoomResult(GemGameIORoomMessage gemGameIORoomMessage);

    void gemGameOptionResult(GemGameOperateMessage gemGameOptionMessage);

    void gemGameRoomNotify(GemGameBarrageMessage gemGameBarrageMessage);

    void ioCoinCowRoomResult(CoinCowIORoomMessage coinCowIORoomMessage);

    void coinCowOptionResult(CoinCowOperateMessage coinCowOperateMessage);

    void coinCowRoomNotify(CoinCowBarrageMessage coinCowIORoomMessage);

}
