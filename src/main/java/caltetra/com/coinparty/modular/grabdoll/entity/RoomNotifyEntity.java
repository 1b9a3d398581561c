/*
 * Carries one room broadcast received over the long connection: room number, event type byte,
 * message text, device id, an extra field and the room source. It has no logic beyond plain
 * getters and setters, and it implements Serializable so an instance can be serialized whole.
 */
package caltetra.com.coinparty.modular.grabdoll.entity;

import java.io.Serializable;

/**
 * 房间广播消息（长连接推送）
 */
public class RoomNotifyEntity implements Serializable {
    private int roomId;//房间号
    /**
     * Kept as a byte, so any event code compared against it must fit in a signed byte (-128 to
     * 127).
     */
    private byte type;//事件类型，见RoomNotifyResultEnum
    private String message;//消息内容
    private String mac;//游戏机设备唯一标识
    private String expand;//扩展字段
    private int roomType;//来源：0娃娃机房间 1推币房间 2扭蛋房间

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null one prints as message='null';
        // numeric fields print bare.
        return "RoomNotifyEntity{" +
                "roomId=" + roomId +
                ", type=" + type +
                ", message='" + message + '\'' +
                ", mac='" + mac + '\'' +
                ", expand='" + expand + '\'' +
                ", roomType=" + roomType +
                '}';
    }
}
