/*
 * Serializable record of a room-level extended callback, pairing the device id, machine number and
 * room id with an operation type, a content string and a result byte. It has only getters and
 * setters; toString quotes mac and content.
 */
package caltetra.com.coinparty.modular.grabdoll.entity;

import java.io.Serializable;

/**
 * 房间扩展字段回调
 */
public class RoomExtendResultEntity implements Serializable {
    /**
     * mac : 040ebf4a9e41f71c047f5e34010af6b5
     * machineId : 10001
     * roomId : 446572369
     * option : 101
     * content : Tre2tu766DYJ
     * result : 0
     */
    private String mac;//游戏机设备唯一标识
    private long machineId;//娃娃机的编号
    private int roomId;//房间号
    private byte option;//类型
    private String content;//内容字符串
    /**
     * A byte, so error codes can only range up to 127.
     */
    private byte result;//0:成功 大于0错误码（在ErrorCode中定义）


    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getMachineId() {
        return machineId;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public byte getOption() {
        return option;
    }

    public void setOption(byte option) {
        this.option = option;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "RoomExtendResultEntity{" +
                "mac='" + mac + '\'' +
                ", machineId=" + machineId +
                ", roomId=" + roomId +
                ", option=" + option +
                ", content='" + content + '\'' +
                ", result=" + result +
                '}';
    }
}
