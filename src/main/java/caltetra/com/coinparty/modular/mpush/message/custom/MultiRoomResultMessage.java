/*
 * Carries the answer to a room request on the MULTI_IO_ROOM command. The body holds a result byte,
 * a machine id, MAC and type, two video strings, a tuibi video id, a zego room id string and an
 * extension string. encode and decode share one nine-field order, and messageToResult copies all
 * nine into a RoomStatusEntity. MultiRoomMessage uses the same command, so two different body
 * layouts exist under one command code.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.grabdoll.entity.RoomStatusEntity;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 房间状态结果的报文
 */
public class MultiRoomResultMessage extends ByteBufMessage {
    private byte result ;
    private long machineId ;
    private String macAddress ;
    /**
     * machineType is an int on the wire, unlike the byte-sized type fields in the other messages
     * here.
     */
    private int machineType ;
    private String videoFront ;
    private String videoSide ;
    private long tuibiVideoId;
    private String zegoRoomId ;
    private String expand;

    /**
     * Builds an outgoing answer on MULTI_IO_ROOM. All nine fields need setting before encode,
     * because unset ones keep Java defaults: null strings and zero numbers.
     */
    public MultiRoomResultMessage(Connection connection) {
        super(new Packet(Command.MULTI_IO_ROOM), connection);
    }

    public MultiRoomResultMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        // The order is result, machineId, macAddress, machineType, videoFront, videoSide,
        // tuibiVideoId, zegoRoomId, expand, and it must match encode. A field inserted anywhere
        // but the end moves every later read. For example, a new int added after result would make
        // machineId read that int's bytes plus part of the real id.
        result = decodeByte(body);
        machineId  = decodeLong(body);
        macAddress = decodeString(body);
        machineType = decodeInt(body);
        videoFront = decodeString(body);
        videoSide = decodeString(body);
		tuibiVideoId = decodeLong(body);
        zegoRoomId = decodeString(body);
        expand = decodeString(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeByte(body,result);
        encodeLong(body,machineId);
        encodeString(body,macAddress);
        encodeInt(body,machineType);
        encodeString(body,videoFront);
        encodeString(body,videoSide);
        encodeLong(body,tuibiVideoId);
        encodeString(body,zegoRoomId);
        encodeString(body,expand);
    }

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

    @Override
    public String toString() {
        return "MultiRoomResultMessage{" +
                "result=" + result +
                ", machineId=" + machineId +
                ", macAddress='" + macAddress + '\'' +
                ", machineType=" + machineType +
                ", videoFront='" + videoFront + '\'' +
                ", videoSide='" + videoSide + '\'' +
                ", tuibiVideoId=" + tuibiVideoId +
                ", zegoRoomId='" + zegoRoomId + '\'' +
                ", expand='" + expand + '\'' +
                '}';
    }

    /**
     * Copies each of the nine body fields. Nothing is taken from the packet, so the session ID is
     * not part of the result.
     */
    public RoomStatusEntity messageToResult() {
		RoomStatusEntity entity = new RoomStatusEntity();

		entity.setResult(result);
		entity.setMachineId(machineId);
		entity.setMacAddress(macAddress);
		entity.setMachineType(machineType);
        entity.setVideoFront(videoFront);
        entity.setVideoSide(videoSide);
        entity.setTuibiVideoId(tuibiVideoId);
		entity.setZegoRoomId(zegoRoomId);
		entity.setExpand(expand);
    	
    	return entity;
	}
}
