/*
 * Carries one push-coin operation between client and server as a fixed sequence of body fields.
 * decode fills the fields from a received body and encode writes them back in the same order.
 * messageToResult copies them, plus the session id from the packet header, into an
 * OptionResultEntity. The three constructors wrap an existing packet, start a fresh
 * PUSH_COIN_OPTION packet, or start one that also carries a given session id.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.grabdoll.entity.OptionResultEntity;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 操币
 */

public class PushCoinOptionMessage extends ByteBufMessage {

    // 操作类型
    private byte operate;

    //房间ID
    private int roomId;

    //房间推币ID
    private long pushCoinRoomId;

    //游戏编号
    private long gameId;

    //操作结果
    private byte result;

    //推币倒计时时间
    private int countDown;

    //扩展信息
    private String expand;

    // 金币数量
    private int num;

    /**
     * Wraps a packet that has already been received; the fields keep their Java defaults (0 and
     * null) until decode fills them.
     */
    public PushCoinOptionMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public PushCoinOptionMessage(Connection connection) {
        super(new Packet(Command.PUSH_COIN_OPTION), connection);
    }

    /**
     * Same as the one-argument constructor, but stamps the new packet with sessionId, which
     * messageToResult later reads back through getPacket().
     */
    public PushCoinOptionMessage(Connection connection, int sessionId) {
        super(new Packet(Command.PUSH_COIN_OPTION, sessionId), connection);
    }

    /**
     * Reads the eight fields in wire order: operate, roomId, pushCoinRoomId, gameId, result,
     * countDown, expand, num. The order must agree with encode and with the peer; reading num
     * before expand, for example, would misread the string and every field after it.
     */
    @Override
    protected void decode(ByteBuffer body) {
        operate = decodeByte(body);
        roomId = decodeInt(body);
        pushCoinRoomId = decodeLong(body);
        gameId = decodeLong(body);
        result = decodeByte(body);
        countDown = decodeInt(body);
        expand = decodeString(body);
        num = decodeInt(body);
    }

    /**
     * Writes the fields in exactly the order decode reads them, so changing one method alone
     * breaks the format for both directions.
     */
    @Override
    protected void encode(ByteBuf body) {
        encodeByte(body, operate);
        encodeInt(body, roomId);
        encodeLong(body, pushCoinRoomId);
        encodeLong(body, gameId);
        encodeByte(body, result);
        encodeInt(body, countDown);
        encodeString(body, expand);
        encodeInt(body, num);
    }

    public byte getOperate() {
        return operate;
    }

    public void setOperate(byte operate) {
        this.operate = operate;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public long getPushCoinRoomId() {
        return pushCoinRoomId;
    }

    public void setPushCoinRoomId(long pushCoinRoomId) {
        this.pushCoinRoomId = pushCoinRoomId;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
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

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        return "PushCoinOptionMessage{" +
                "operate=" + operate +
                ", roomId=" + roomId +
                ", pushCoinRoomId=" + pushCoinRoomId +
                ", gameId=" + gameId +
                ", result=" + result +
                ", countDown=" + countDown +
                ", expand='" + expand + '\'' +
                ", num=" + num +
                '}';
    }

    /**
     * Copies every field into a new OptionResultEntity, with operate going into the entity's
     * option. The session id does not come from the body but from the packet header, so the entity
     * gets whatever session id the underlying packet carries.
     */
    public OptionResultEntity messageToResult() {
        OptionResultEntity entity = new OptionResultEntity();
        entity.setOption(operate);
        entity.setRoomId(roomId);
        entity.setPushCoinRoomId(pushCoinRoomId);
        entity.setSessionID(this.getPacket().sessionId);
        entity.setGameId(gameId);
        entity.setResult(result);
        entity.setCountDown(countDown);
        entity.setExpand(expand);
        entity.setNum(num);
        return entity;
    }
}
