/*
 * Serializable value bean describing a machine room's status: a result code, machine and game ids,
 * machine type, a countdown, a MAC address string, two video strings, further ids and an expand
 * string. Callers fill it through the setters and read it back through the getters. Nothing is
 * computed, and toString prints every field for logging.
 */
package caltetra.com.coinparty.modular.grabdoll.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and adding or
 * removing a field changes the serialized form's identifier.
 */
public class RoomStatusEntity implements Serializable {

    /**
     * Stored as a byte, so a value passed to the setter must fit -128 to 127.
     */
    private byte result;
    private long machineId;
    private long gameId;
    private int machineType;
    private int countDown;
    private String macAddress;
    private String videoFront;
    private String videoSide;
    private long tuibiVideoId;
    private String zegoRoomId;
    private String expand;


    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    public long getMachineId() {
        return machineId;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getMachineType() {
        return machineType;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    public String getVideoFront() {
        return videoFront;
    }

    public void setVideoFront(String videoFront) {
        this.videoFront = videoFront;
    }

    public String getVideoSide() {
        return videoSide;
    }

    public void setVideoSide(String videoSide) {
        this.videoSide = videoSide;
    }

    public long getTuibiVideoId() {
        return tuibiVideoId;
    }

    public void setTuibiVideoId(long tuibiVideoId) {
        this.tuibiVideoId = tuibiVideoId;
    }

    public String getZegoRoomId() {
        return zegoRoomId;
    }

    public void setZegoRoomId(String zegoRoomId) {
        this.zegoRoomId = zegoRoomId;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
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

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null prints as null inside them, for
        // example macAddress='null'. Numeric fields print bare, so machineId 12 appears as
        // machineId=12.
        return "RoomStatusEntity{" +
                "result=" + result +
                ", machineId=" + machineId +
                ", gameId=" + gameId +
                ", machineType=" + machineType +
                ", countDown=" + countDown +
                ", macAddress='" + macAddress + '\'' +
                ", videoFront='" + videoFront + '\'' +
                ", videoSide='" + videoSide + '\'' +
                ", tuibiVideoId=" + tuibiVideoId +
                ", zegoRoomId='" + zegoRoomId + '\'' +
                ", expand='" + expand + '\'' +
                '}';
    }
}
