/*
 * Maps each long-connection command to the byte written in the packet header, and back again.
 * Protocol commands 1 to 11 come first, then room and game commands 20 to 51 grouped by machine
 * type, and UNKNOWN covers any byte that matches none of them.
 */
package caltetra.com.coinparty.modular.mpush.api.protocol;

/**
 * 长连接指令，每条指令一个字节，写在包头里
 */
public enum Command {
    HEARTBEAT(1),
    HANDSHAKE(2),
    FAST_CONNECT(3),
    BIND(4),
    UNBIND(5),
    OK(6),
    ERROR(7),
    PUSH(8),
    ACK(9),
    KICK(10),
    HTTP_PROXY(11),

    //娃娃机
    ROOM_OPTION(20),
    HARDWARE_OPTION(21),
    ROOM_NOTIFY(22),
    ROOM_EXTEND(23),
    BARRAGE_MESSAGE(24),
    PERSON_EXTEND(25),
    //多人房间
    MULTI_IO_ROOM(26),
    MULTI_HARDWARE_OPTION(27),
    MULTI_ROOM_NOTIFY(28),
    MULTI_ROOM_EXTEND(29),
    //推币机
    PUSH_COIN_IO_ROOM(30),
    PUSH_COIN_OPTION(31),
    PUSH_COIN_ROOM_NOTIFY(32),
    PUSH_COIN_BARRAGE_MESSAGE(33),
    //扭蛋机
    SHAKE_EGG_IO_ROOM(34),
    SHAKE_EGG_OPTION(35),
    SHAKE_EGG_BARRAGE_MESSAGE(36),
    //跑马场
    RUN_MEETING_IO_ROOM(37),
    RUN_MEETING_OPTION(38),
    RUN_MEETING_BARRAGE_MESSAGE(39),
    //人鬼
    DEVIL_GAME_IO_ROOM(40),
    DEVIL_GAME_OPERATE(41),
    DEVIL_GAME_BARRAGE_MESSAGE(42),
    //宝石
    GEM_GAME_IO_ROOM(43),
    GEM_GAME_OPERATE(44),
    GEM_GAME_BARRAGE_MESSAGE(45),
    //魔法球
    MAGIC_BALL_IO_ROOM(46),
    MAGIC_BALL_OPERATE(47),
    MAGIC_BALL_BARRAGE_MESSAGE(48),
    //金牛
    COIN_COW_IO_ROOM(49),
    COIN_COW_OPERATE(50),
    COIN_COW_BARRAGE_MESSAGE(51),

    UNKNOWN(-1);

    public final byte cmd;

    Command(int cmd) {
        // The int is narrowed to a byte; 1 to 51 and -1 fit unchanged, so UNKNOWN stores byte -1.
        this.cmd = (byte) cmd;
    }

    /**
     * A linear scan over values(); a byte such as 15 that matches no constant returns UNKNOWN, and
     * so does -1, because UNKNOWN holds that value.
     */
    public static Command toCMD(byte b) {
        for (Command command : values()) {
            if (command.cmd == b) return command;
        }
        return UNKNOWN;
    }
}
