/*
 * Wraps the process-wide MPush client for the app's game rooms: a lazily created singleton keeps
 * the application context, configures the client, starts, pauses and stops it, and forwards room
 * and game requests to it. The forwarding methods call the matching MPush method only when
 * MPush.I.hasStarted() is true, so a request made before startup is dropped without error or
 * queueing. startPush applies a fresh ClientConfig through initPush, and on the first start it
 * registers the receiver and creates the client with a new EventSendUtil listener. It then starts
 * the connection only if the device has network. checkMpush picks between fetching an address and
 * starting the client, or asking a started but idle client for a room reconnect.
 */
package caltetra.com.coinparty.modular.mpush.coreoption;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.TreeMap;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.Api.BaseReturnSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.mpush.android.MPush;
import caltetra.com.coinparty.modular.mpush.android.MPushReceiver;
import caltetra.com.coinparty.modular.mpush.client.ClientConfig;
import caltetra.com.coinparty.modular.mpush.util.receiver.MpushReceiverUtil;
import caltetra.com.coinparty.modular.system.api.SystemAPI;
import caltetra.com.coinparty.modular.user.bean.CommSimpleBean;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

public class CoreOptionUtil {

    /**
     * Set once in the constructor from getApplicationContext(), so the static instance holds the
     * application context rather than the caller's Activity.
     */
    private Context mContext;
    @SuppressLint("StaticFieldLeak")
    private static CoreOptionUtil instance;

    private static final String TAG = "CoreOptionUtil";

    private CoreOptionUtil(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Creates the instance on the first call only; later calls ignore their context argument and
     * return the same object.
     */
    public static CoreOptionUtil getInstance(Context context) {
        if (instance == null) {
            instance = new CoreOptionUtil(context);
        }
        return instance;
    }

    /**
     * Only builds the configuration and hands it to MPush through checkInit; it opens no
     * connection, which is why startPush must call create and start afterwards. The device id
     * comes from ANDROID_ID, the user tags from the stored nickname, and logging follows the
     * app-wide Log.isLog switch.
     */
    private void initPush(String serverProtocolUrl, String userId) {

        String publicKey = Constans.MPUSH_PUBLIC_KEY;

        final ClientConfig cc = ClientConfig.build()
                .setPublicKey(publicKey)//设置RSA加密公钥
                .setAllotServer(serverProtocolUrl)//设置通过该http地址去分配长链接服务地址
                .setDeviceId(getDeviceId())
                .setClientVersion("2.0.0")//客户端版本
                .setLogger(new MyLog())
                .setLogEnabled(Log.isLog)//设置日志开关，方便调试bug
                .setEnableHttpProxy(true)
                .setUserId(userId)
                .setTags(UserUtils.getNickName(mContext));

        //初始化push
        MPush.I.checkInit(mContext).setClientConfig(cc);
    }


    /**
     * Reads Settings.Secure.ANDROID_ID through the application context's content resolver; the
     * value becomes the client's device id.
     */
    private String getDeviceId() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Pattern shared by the forwarding methods below: log the arguments, then send only if MPush
     * has started, otherwise do nothing. checkInit(mContext) returns the MPush object the call is
     * made on.
     */
    public void startGame(byte operate, int roomId, byte result, String mac, int sessionId) {
        Log.v(TAG, "startGame " + " option: " + operate + " roomId: " + roomId + " result: " + result + " mac: " + mac + " sessionId: " + sessionId);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).startGame(operate, roomId, result, mac, sessionId);
        }
    }

    public void multiStartGame(byte operate, int roomId, String phoneDeviceMac, long gameRoomId, byte result, int sessionId) {
        Log.v(TAG, "multiStartGame " + " option: " + operate + " roomId: " + roomId + " mac: " + phoneDeviceMac + " machineId: " + gameRoomId + " result: " + result + " sessionId: " + sessionId);
        if (MPush.I.hasStarted()) {
            // A fixed 0L is passed as the argument between the MAC and gameRoomId; callers cannot
            // set it.
            MPush.I.checkInit(mContext).multiStartGame(operate, roomId, phoneDeviceMac, 0L, gameRoomId, result, sessionId);
        }
    }

    public void pushCoinStartGame(byte type, int currentRoomId, long machineId, long machineRecordId, byte grabtype, int gameCoin, String phoneDeviceMac, int isInvite, int sessionId) {
        Log.v(TAG, "pushCoinStartGame " + " operate: " + type + " roomId: " + currentRoomId + " result: " + grabtype + " sessionId: " + sessionId);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).pushCoinStartGame(type, currentRoomId, machineId, machineRecordId, grabtype, gameCoin, phoneDeviceMac, isInvite, sessionId);
        }
    }

    public void eggOptionMessage(byte option, int roomId, long machine, byte result, int grabCount, int isVirtual, String userId, String content, String pic, int sessionId) {
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).eggOptionMessage(option, roomId, machine, result, grabCount, isVirtual, userId, content, pic, sessionId);
        }
    }

    public void runMeetingOptionMessage(byte option, int roomId, long grabId, byte result, int isVirtual, String mac, int sessionId) {
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).runMeetingOptionMessage(option, roomId, grabId, result, isVirtual, mac, sessionId);
        }
    }

    public void devilOptionMessage(byte option, String phoneDeviceMac, int currentRoomId, byte result, String direction) {
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).devilOptionMessage(option, phoneDeviceMac, currentRoomId, result, direction);
        }
    }

    public void magicBallOptionMessage(byte option, String phoneDeviceMac, int currentRoomId, String direction) {
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).magicBallOptionMessage(option, phoneDeviceMac, currentRoomId, direction);
        }
    }

    public void optionDollMachine(byte type, int roomLength, byte result, String phoneDeviceMac) {
        // The roomLength parameter is logged under the label "roomId".
        Log.v(TAG, "optionDollMachine " + " option: " + type + " roomId: " + roomLength + " result: " + result + " mac: " + phoneDeviceMac);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).optionDollMachine(type, roomLength, result, phoneDeviceMac);
        }
    }

    public void multiOptionMachine(byte type, int gameRoomId, String phoneDeviceMac, long machineRecordId, long gameId, String gameSetting, byte grabtype) {
        Log.v(TAG, "multiOptionMachine " + " option: " + type + " roomId: " + gameRoomId + " mac: " + phoneDeviceMac + " result: " + grabtype + " grabId: " + machineRecordId + " machineId: " + gameId);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).multiOptionMachine(type, gameRoomId, phoneDeviceMac, machineRecordId, gameId, gameSetting, grabtype);
        }
    }

    public void pushCoinOptionMachine(byte operate, int userId, long machineId, long grabId, byte grabType, int result, String userName, int head, int sessionId) {
        // Log labels differ from the parameter names: userId is printed as "roomId", machineId as
        // "pushCoinRoomId", grabType as "result" and grabId as "gameId".
        Log.v(TAG, "pushCoinOptionMachine " + " option: " + operate + " roomId: " + userId + " pushCoinRoomId: " + machineId + " result: " + grabType + " gameId: " + grabId);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).pushCoinOptionMachine(operate, userId, machineId, grabId, grabType, result, userName, head, sessionId);
        }
    }

    public void inOrOutRoom(byte option, int roomId) {
        Log.v(TAG, "inOrOutRoom " + " option: " + option + " roomId: " + roomId);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).inOrOutRoom(option, roomId);
        }
    }

    public void inOrOutEggRoom(byte option, int roomId, String userId) {
        Log.v(TAG, "inOrOutEggRoom " + " option: " + option + " roomId: " + roomId);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).inOrOutEggRoom(option, roomId, userId);
        }
    }

    public void inOrOutDevilRoom(byte option, int roomId, String userId) {
        Log.v(TAG, "inOrOutDevilRoom " + " option: " + option + " roomId: " + roomId);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).inOrOutDevilRoom(option, roomId, userId);
        }
    }

    public void ioMagicBallRoomResult(byte option, int roomId, String userId) {
        // Logged under "inOrOutMagicBallRoom" although the method is ioMagicBallRoomResult, so
        // search logs by that label.
        Log.v(TAG, "inOrOutMagicBallRoom " + " option: " + option + " roomId: " + roomId);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).ioMagicBallRoomResult(option, roomId, userId);
        }
    }

    public void pushCoinIORoom(int roomId, byte option, String userId) {
        Log.v(TAG, "pushCoinIORoom " + " option: " + option + " roomId: " + roomId);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).pushCoinIORoom(roomId, option, userId);
        }
    }

    public void sendBarrage(int roomId, String content) {
        Log.v(TAG, "sendBarrage " + " roomId: " + roomId + " message: " + content);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).sendBarrage(roomId, content);
        }
    }

    public void sendEggBarrage(int roomId, String content) {
        Log.v(TAG, "sendEggBarrage " + " roomId: " + roomId + " message: " + content);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).sendEggBarrage(roomId, content);
        }
    }

    public void sendMagicBallBarrage(int roomId, String content) {
        Log.v(TAG, "sendMagicBallBarrage " + " roomId: " + roomId + " message: " + content);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).sendMagicBallBarrage(roomId, content);
        }
    }

    public void pushCoinSendBarrage(int roomId, String content, String status) {
        Log.v(TAG, "pushCoinSendBarrage " + " roomId: " + roomId + " message: " + content);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).pushCoinSendBarrage(roomId, content, status);
        }
    }

    public void roomExtend(byte status, byte type, int machineId, String roomState) {
        // Labels are shifted here too: status prints as "option", type as "result", machineId as
        // "roomId" and roomState as "content".
        Log.v(TAG, "roomExtend " + " option: " + status + " result: " + type + " roomId: " + machineId + " content: " + roomState);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).roomExtend(status, type, machineId, roomState);
        }
    }

    public void multiRoomExtend(String userId, long machineRecordId, int robotId, byte status, String gameSetting, byte type) {
        Log.v(TAG, "multiRoomExtend " + " option: " + status + " mac: " + userId + " machineId: " + machineRecordId + " result: " + type + " roomId: " + robotId + " content: " + gameSetting);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).multiRoomExtend(userId, machineRecordId, robotId, status, gameSetting, type);
        }
    }

    /**
     * Skips binding when userId is null or empty, and unlike the forwarding methods it does not
     * check hasStarted before calling MPush.
     */
    public void bindUser(String userId, String userName) {
        Log.v(TAG, "mpush bindUser");
        if (!TextUtils.isEmpty(userId)) {
            MPush.I.bindAccount(userId, userName);
        }
    }

    /**
     * The order matters: initPush applies the config first, so a later create or start uses the
     * given server URL and user. Any exception from registration, creation or start is logged and
     * swallowed, so callers get no failure signal. If the client is already started, calling this
     * again re-applies the config and calls start again.
     */
    public void startPush(String serverProtocolUrl, String userId) {
        Log.v(TAG, "mpush startPush");
        initPush(serverProtocolUrl, userId);
        try {
            if (!MPush.I.hasStarted()) {
                // The receiver is registered before the client is created, and only on the path
                // where the client has not started yet, so repeat calls do not register it twice.
                MpushReceiverUtil.instance(ApplicationEntrance.getInstance()).reg();
                EventSendUtil eventSendUtil = new EventSendUtil();
                // A new EventSendUtil is built each time a client is created; its per-instance
                // heartbeat flag therefore starts out true for that client.
                MPush.I.checkInit(ApplicationEntrance.getInstance()).create(eventSendUtil);
            }
            // hasStarted is checked again because create above should have changed it. Without
            // network the client is created but left unstarted.
            if (MPush.I.hasStarted() && MPushReceiver.hasNetwork(ApplicationEntrance.getInstance())) {
                MPush.I.client.start();
            }
        } catch (Exception e) {
            Log.e(TAG, "mpush startPush fail: " + e);
        }
    }

    public void stopPush() {
        Log.v(TAG, "mpush stopPush");
        MPush.I.stopPush();
    }

    /**
     * Same result as MPush.I.hasStarted(), plus a verbose log line on every call.
     */
    public boolean hasStarted() {
        boolean hasStart = MPush.I.hasStarted();
        Log.v(TAG, "mpush hasStarted = " + hasStart);
        return hasStart;
    }

    public boolean hasRunning() {
        return MPush.I.hasRunning();
    }

    public void doRoomReconnect() {
        MPush.I.doRoomReconnect();
    }

    public void sendTestErrorMsg() {
        MPush.I.sendTestErrorBarrageMessage();
    }

    public void doReconnectPush() {
        MPush.I.hasStarted();
    }

    public void pausePush() {
        MPush.I.pausePush();
    }

    public void resumePush() {
        MPush.I.resumePush();
    }

    public void unbindUser() {
        MPush.I.unbindAccount();
    }

    public boolean isClientEnable() {
        return MPush.I.isClientEnable();
    }

    /**
     * When the client has not started, it fetches the long-connection address and starts the
     * client from the callback. When the client is started but not running, it requests a room
     * reconnect instead. A client that is both started and running is left alone.
     */
    public void checkMpush(final Context context) {
        if (!getInstance(context).hasStarted()) {
            Log.v(TAG, "mpush not start");
            //获取长连接地址后开启
            SystemAPI.getProtocolAddress(context, new SystemAPI.socketAddressCallBack() {
                @Override
                public void onSuccess() {
                    // The address is read from UserUtils when the callback fires, not captured
                    // beforehand.
                    CoreOptionUtil.getInstance(context).startPush(UserUtils.getServerProtocol(context), UserUtils.getUserId(context));
                }

                @Override
                public void onFailed() {
                    Log.e(TAG, "mpush getProtocolAddress fail");
                    // If the address lookup fails, the client still starts, using the fixed
                    // production URL from Constans.
                    CoreOptionUtil.getInstance(context).startPush(Constans.SERVER_PROTOCOL_URL_PRODUCT, UserUtils.getUserId(context));
                }
            });
        } else if (!getInstance(context).hasRunning()) {
            Log.v(TAG, "doRoomReconnect== mpush not running==");
            // This reconnects the existing client; it does not rebuild the config or create a new
            // listener.
            getInstance(context).doRoomReconnect();
        }
    }

    /**
     * Asks the server for init data and starts the client from the reply. If the reply succeeds
     * and carries a non-empty hardwareIp, that value with ":30000" appended is the server (for
     * example "host" becomes "host:30000"). An empty body or an unsuccessful response falls back
     * to Constans.SERVER_PROTOCOL_URL. A successful reply with no bean or an empty hardwareIp
     * starts nothing.
     */
    private void startTestPush(final Context context){
        TreeMap<String, String> paramMap = ApiConfig.getCommParamAuthMap(context, "");
        HttpFactory.getHttpApi().userInitApp(paramMap)
                .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseReturnSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String s) {
                        if (!StringUtil.isEmpty(s)) {
                            CommonResponse<CommSimpleBean> response = CommonResponse.fromJson(s, CommSimpleBean.class);
                            if (response != null && response.success) {
                                CommSimpleBean bean = response.getData();
                                if (bean != null && !StringUtil.isEmpty(bean.hardwareIp)) {
                                    CoreOptionUtil.getInstance(context).startPush(bean.hardwareIp+":30000", UserUtils.getUserId(context));
                                }
                            } else {
                                CoreOptionUtil.getInstance(context).startPush(Constans.SERVER_PROTOCOL_URL, UserUtils.getUserId(context));
                            }
                        } else {
                            CoreOptionUtil.getInstance(context).startPush(Constans.SERVER_PROTOCOL_URL, UserUtils.getUserId(context));
                        }
                    }
                });
    }

    /**
     * The gem and coin cow forwarders below keep the same started-only guard; only
     * sendCoinCowBarrage also logs.
     */
    public void inOrOutGemRoom(byte option, int roomId, String userId) {
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).inOrOutGemRoom(option, roomId, userId);
        }
    }

    public void gemGameOptionMessage(byte option, String phoneDeviceMac, int currentRoomId, String direction) {
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).gemGameOptionMessage(option, phoneDeviceMac, currentRoomId, direction);
        }
    }

    public void inOrOutCoinCowRoom(byte option, int roomId, String userId, String extra) {
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).inOrOutCoinCowRoom(option, roomId, userId, extra);
        }
    }

    public void coinCowOptionMessage(byte option, String phoneDeviceMac, int currentRoomId, String direction) {
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).coinCowOptionMessage(option, phoneDeviceMac, currentRoomId, direction);
        }
    }

    public void sendCoinCowBarrage(int roomId, String content) {
        Log.v(TAG, "sendCoinCowBarrage " + " roomId: " + roomId + " message: " + content);
        if (MPush.I.hasStarted()) {
            MPush.I.checkInit(mContext).sendCoinCowBarrage(roomId, content);
        }
    }
}
