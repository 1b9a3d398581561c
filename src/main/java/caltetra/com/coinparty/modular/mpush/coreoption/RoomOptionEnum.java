/*
 * Room login and logout operations with byte commands 1 and 2. contain scans values() in a linear
 * search and returns true only for a byte equal to one of those commands.
 */
package caltetra.com.coinparty.modular.mpush.coreoption;

public enum RoomOptionEnum {
    OPTION_LOGIN((byte)1),
    OPTION_LOGOUT((byte)2);

    RoomOptionEnum(byte cmd){
        this.cmd=cmd;
    }
    public byte cmd;

    public static boolean contain(byte b){
        RoomOptionEnum[] values=   RoomOptionEnum.values();
        for (RoomOptionEnum option:values){
            if (option.cmd==b) return true;
        }
        return false;
    }
}
