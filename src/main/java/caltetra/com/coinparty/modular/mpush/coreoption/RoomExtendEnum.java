/*
 * Pairs each room-extend operation with a byte command from 1 to 5, which callers read directly
 * through the public cmd field.
 */
package caltetra.com.coinparty.modular.mpush.coreoption;

public enum  RoomExtendEnum {
    OPTION_HOLD_BEGIN((byte)1),
    OPTION_HOLD_END((byte)2),
    OPTION_HOLD_FINISH((byte)3),
    OPTION_GRAB_PROTECT((byte)4),
    OPTION_PUSH_END((byte)5);

    RoomExtendEnum(byte cmd){
        this.cmd=cmd;
    }
    public byte cmd;
}
