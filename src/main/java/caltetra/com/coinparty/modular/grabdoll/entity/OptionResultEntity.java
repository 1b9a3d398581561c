/*
 * Mutable Serializable record of one game operation result, tying an operation code and result to
 * room, machine, grab, session and game ids. It adds countdown and num values. It has only getters
 * and setters, and toString prints every field.
 */
package caltetra.com.coinparty.modular.grabdoll.entity;

import java.io.Serializable;

public class OptionResultEntity implements Serializable {
    /**
     * option : 101
     * roomId : 1235324
     * mac : 1235324
     * grabId : 0
     * machineId : 0
     * expand : 技能名字
     * result : 0
     * sessionID : 0
     * pushCoinRoomId
     * gameId : 6004
     * countDown : 倒计时
     */
    private byte option;
    /**
     * roomId and sessionID are ints, while grabId, machineId, pushCoinRoomId and gameId are longs.
     * The setters must be given values of these widths.
     */
    private int roomId;
    private String mac;
    private long grabId;
    private long machineId;
    private String expand;
    private byte result;
    private int sessionID;
    private long pushCoinRoomId;
    private long gameId;
    private int countDown;
    /**
     * num is not listed in the sample block above, but it is a field like the others and is
     * printed by toString.
     */
    private int num;

    public byte getOption() {
        return option;
    }

    public void setOption(byte option) {
        this.option = option;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getGrabId() {
        return grabId;
    }

    public void setGrabId(long grabId) {
        this.grabId = grabId;
    }

    public long getMachineId() {
        return machineId;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    public int getSessionID() {
        return sessionID;
    }

    public void setSessionID(int sessionID) {
        this.sessionID = sessionID;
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

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        // Quotes only the two String fields, mac and expand, so a null there prints as 'null'.
        return "OptionResultEntity{" +
                "option=" + option +
                ", roomId=" + roomId +
                ", mac='" + mac + '\'' +
                ", grabId=" + grabId +
                ", machineId=" + machineId +
                ", expand='" + expand + '\'' +
                ", result=" + result +
                ", sessionID=" + sessionID +
                ", pushCoinRoomId=" + pushCoinRoomId +
                ", gameId=" + gameId +
                ", countDown=" + countDown +
                ", num=" + num +
                '}';
    }
}
