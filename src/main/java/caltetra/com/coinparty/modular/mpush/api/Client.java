/*
 * Declares the client contract: lifecycle control through start, stop and destroy, status queries,
 * a network-state hook, and many request methods for room entry and exit, game start, machine
 * operations and barrage messages across several machine kinds. It extends MPushProtocol, so an
 * implementer must also supply that interface's members. Every request method returns void, so no
 * result comes back from these calls themselves.
 */
package caltetra.com.coinparty.modular.mpush.api;

import caltetra.com.coinparty.modular.mpush.api.protocol.MPushProtocol;

public interface Client extends MPushProtocol {

    /**
     * start, stop and destroy form the lifecycle, and isRunning reports on it. The contract fixes
     * no call order beyond what an implementation enforces.
     */
    void start();

    void stop();

    void destroy();

    boolean isRunning();

    boolean isClientEnable();

    /**
     * Takes one flag for whether the network is connected, so an implementation can react when
     * connectivity changes.
     */
    void onNetStateChange(boolean netConnect);

    void inOrOutRoom(byte type, int roomId);

    /**
     * Parameters are plain values such as byte type codes, int room ids and String user ids. The
     * interface defines none of the code values, so callers and implementations must agree on
     * them.
     */
    void startGame(byte type, int roomId, byte gameType, String userId, int interval);

    void optionDollMachine(byte type, int roomId, byte direction, String userId);

    void roomExtend(byte type, byte gameType, int roomId, String userId);

    void sendBarrage(int roomId, String userId);

    //=============
    void inOrOutEggRoom(byte type, int roomId, String userId);

    /**
     * Takes ten scalar arguments ending in an int msgId, the same trailing parameter that
     * pushCoinStartGame, pushCoinOptionMachine and multiStartGame use.
     */
    void eggOptionMessage(byte machineType, int index, long lotteryId, byte machineStatus, int startTime, int roomNum, String openId, String userId, String machineName, int msgId);

    void sendEggBarrage(int roomId, String userId);


    //=============投币式碰碰乐
    void pushCoinIORoom(int roomId, byte type, String userId);

    /**
     * pushCoinStartGame and pushCoinOptionMachine have identical parameter lists, so only the
     * method chosen tells the two requests apart.
     */
    void pushCoinStartGame(byte machineType, int index, long lotteryId, long useCoins, byte machineStatus, int startTime, String userId, int roomId, int msgId);

    void pushCoinOptionMachine(byte machineType, int index, long lotteryId, long useCoins, byte machineStatus, int startTime, String userId, int roomId, int msgId);


    void pushCoinSendBarrage(int roomId, String userId, String msg);

    //----------------------------------------------------------------------

    void inOrOutCoinCowRoom(byte machineType, int index, String machineId, String userId);

    void coinCowOptionMessage(byte machineType, String machineName, int machineIndex, String userId);

    void sendCoinCowBarrage(int roomId, String content);

    /**
     * multiSendBarrage takes buId as a String, while multiStartGame, multiOptionMachine and
     * multiRoomExtend take it as a long.
     */
    void multiSendBarrage(int roomId, String userId, String buId);

    void multiStartGame(byte machineType, int roomId, String userId, long buId, long useCoins, byte isCruise, int msgId);

    void multiOptionMachine(byte machineType, int roomId, String userId, long buId, long useCoins, String machineId, byte isCruise);

    void multiInOrOutRoom(int roomId, byte machineType, byte status, String machineId);

    void multiRoomExtend(String userId, long buId, int roomId, byte machineType, String machineId, byte type);



    //----------------------------------投币场内游戏IO监听

    public void inOrOutDevilRoom(byte status, int roomId, String userId);

    public void inOrOutGemRoom(byte status, int roomId, String userId);

    /**
     * devilOptionMessage adds a byte optionType that the gem-game and magic-ball variants below
     * lack. All three name their target by a String device.
     */
    public void devilOptionMessage(byte status, String device, int operateStatus, byte optionType, String userId);

    public void gemGameOptionMessage(byte status, String device, int operateStatus, String userId);

    public void magicBallOptionMessage(byte status, String device, int operateStatus, String userId);

    public void sendTestErrorBarrageMessage();

    public void sendMagicBallBarrage(int roomId, String userId);

    public void sendGemGameBarrage(int roomId, String userId);

    //----------------跑马场----------------
    public void runMeetingOptionMessage(byte status, int step, long gold, byte onLine, int voteType, String machineId, int operateType);

    /**
     * Unlike the other status parameters here, which are bytes, this method takes its status as an
     * int.
     */
    public void runMeetingRoomMsg(int status, String machineId);
    //跑马场上下分请求
    public void inOrOutRunMeetingRoom(byte status, int roomId, String userId);

    public void ioMagicBallRoomResult(byte status, int roomId, String machineId);

    /**
     * Takes no arguments, so whatever room is to be rejoined must come from state the
     * implementation keeps.
     */
    void doRoomReconnect();

}
