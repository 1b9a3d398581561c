/*
 * Holds the state of a push-coin room: a result byte, a countdown, a game id and an expand string.
 * decode reads these four fields, encode writes them in the same order, and messageToResult copies
 * them into a RoomStatusEntity. No constructor creates a new packet, so each instance wraps a
 * Packet supplied by the caller.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.grabdoll.entity.RoomStatusEntity;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 推币房间状态
 */

public class PushCoinRoomResultMessage extends ByteBufMessage {

    // 状态类型
    private byte result;

    //推币倒计时时间
    private int countDown;

    //游戏编号
    private long gameId;

    //扩展信息
    private String expand;


    public PushCoinRoomResultMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    /**
     * The wire order is result, countDown, gameId, expand. This differs from
     * PushCoinOptionMessage, where gameId comes before result, so neither class can parse the
     * other's body.
     */
    @Override
    protected void decode(ByteBuffer body) {
        result = decodeByte(body);
        countDown = decodeInt(body);
        gameId = decodeLong(body);
        expand = decodeString(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeByte(body, result);
        encodeInt(body, countDown);
        encodeLong(body, gameId);
        encodeString(body, expand);
    }

    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }


    @Override
    public String toString() {
        return "PushCoinRoomResultMessage{" +
                "result=" + result +
                ", countDown=" + countDown +
                ", gameId=" + gameId +
                ", expand='" + expand + '\'' +
                '}';
    }

    /**
     * Copies all four fields. RoomResultMessage produces the same entity type but sets only
     * result, so countdown, game id and expand are filled only when the entity is built here.
     */
    public RoomStatusEntity messageToResult() {
        RoomStatusEntity entity = new RoomStatusEntity();
        entity.setResult(result);
        entity.setCountDown(countDown);
        entity.setGameId(gameId);
        entity.setExpand(expand);
        return entity;
    }
}
