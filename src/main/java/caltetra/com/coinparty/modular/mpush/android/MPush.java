/*
 * Holds one process-wide push client and its configuration. The configuration is saved to a
 * private SharedPreferences file so it can be rebuilt later. Calls must run in order: init or
 * checkInit to get the preferences, then setClientConfig or rely on stored values, then create to
 * build the client. destroy tears everything down. Most other methods forward to the client only
 * after create has made one; the messaging calls also need it running and otherwise return false
 * or null.
 */
package caltetra.com.coinparty.modular.mpush.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.concurrent.Future;

import caltetra.com.coinparty.modular.mpush.api.Client;
import caltetra.com.coinparty.modular.mpush.api.ClientListener;
import caltetra.com.coinparty.modular.mpush.api.http.HttpRequest;
import caltetra.com.coinparty.modular.mpush.api.http.HttpResponse;
import caltetra.com.coinparty.modular.mpush.api.push.PushContext;
import caltetra.com.coinparty.modular.mpush.client.ClientConfig;
import caltetra.com.coinparty.modular.mpush.util.DefaultLogger;

public final class MPush {
    public static MPush I = I();

    /**
     * Returns the shared instance, creating it under the class lock only if the field is still
     * null.
     */
    static MPush I() {
        if (I == null) {
            synchronized (MPush.class) {
                if (I == null) {
                    I = new MPush();
                }
            }
        }
        return I;
    }

    private Context ctx;
    private SharedPreferences sp;
    private ClientConfig clientConfig;
    /**
     * Stays null until create succeeds and is reset to null by destroy; hasStarted tests exactly
     * this.
     */
    public Client client;

    public void stopPush() {
    }

    public void init(Context ctx) {
        // Keeps the application context rather than the caller's, so a long-lived singleton does
        // not hold on to an Activity.
        this.ctx = ctx.getApplicationContext();
        sp = this.ctx.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * ctx and sp are set together here and cleared together in destroy, so code guarded by hasInit
     * can use sp.
     */
    public boolean hasInit() {
        return this.ctx != null;
    }

    /**
     * A second call keeps the first context. Returning this allows chaining such as
     * MPush.I.checkInit(ctx).create(listener).
     */
    public MPush checkInit(Context ctx) {
        if (this.ctx == null) {
            init(ctx);
        }
        return this;
    }

    public boolean hasStarted() {
        return client != null;
    }

    public boolean hasRunning() {
        return client != null && client.isRunning();
    }

    public void doRoomReconnect() {
        if (client != null) {
            client.doRoomReconnect();
        }
    }

    /**
     * Throws IllegalArgumentException if public key, allot server or client version is missing,
     * even before init. Before init it then returns quietly, storing and caching nothing.
     */
    public void setClientConfig(ClientConfig cc) {
        if (cc.getPublicKey() == null || cc.getAllotServer() == null || cc.getClientVersion() == null) {
            throw new IllegalArgumentException("publicKey, allocServer can not be null");
        }
        if (sp == null) return;
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SP_KEY_CV, cc.getClientVersion())
                .putString(SP_KEY_DI, cc.getDeviceId())
                .putString(SP_KEY_PK, cc.getPublicKey())
                .putBoolean(SP_KEY_LG, cc.isLogEnabled())
                .putString(SP_KEY_AS, cc.getAllotServer());

        // A null user id or tag string leaves the value already stored untouched, and
        // getClientConfig later fills the gap from it.
        if (cc.getUserId() != null) {
            editor.putString(SP_KEY_AT, cc.getUserId());
        }
        if (cc.getTags() != null) {
            editor.putString(SP_KEY_TG, cc.getTags());
        }
        editor.apply();

        // Caching the object lets getClientConfig return it as is, without reading the preferences
        // again.
        clientConfig = cc;
    }

    public boolean isClientEnable() {
        if(hasStarted()){
            return client.isClientEnable();
        }

        return false;
    }

    /**
     * Stops the existing client but keeps it, so hasStarted stays true and resumePush can start it
     * again; before create both do nothing.
     */
    public void pausePush() {
        if (hasStarted()) {
            client.stop();
        }
    }

    public void resumePush() {
        if (hasStarted()) { 
            client.start();
        }
    }

    public void onNetStateChange(boolean isNetworkEnable) {
        if (hasStarted()) {
            client.onNetStateChange(isNetworkEnable);
        }
    }

    /**
     * Does nothing before init. With SharedPreferences, putString with null removes the key, so a
     * null tags argument clears the stored tags.
     */
    public void bindAccount(String userId, String tags) {
        if (hasInit()) {
            sp.edit().putString(SP_KEY_AT, userId).apply();
            sp.edit().putString(SP_KEY_TG, tags).apply();

            // A running client binds at once. The cached config takes both values either way.
            if (hasStarted() && client.isRunning()) {
                client.bindUser(userId, tags);
            }
            if (clientConfig != null) {
                clientConfig.setUserId(userId);
                clientConfig.setTags(tags);
            }
        }
    }

    /**
     * Only the account is removed; stored and cached tags stay in place.
     */
    public void unbindAccount() {
        if (hasInit()) {
            sp.edit().remove(SP_KEY_AT).apply();
            if (hasStarted() && client.isRunning()) {
                client.unbindUser();
            }
            if (clientConfig != null) {
                clientConfig.setUserId(null);
            }
        }
    }

    /**
     * true only means the ack went to a running client, not that the server received it.
     */
    public boolean ack(int messageId) {
        if (hasStarted() && client.isRunning()) {
            client.ack(messageId);
            return true;
        }
        return false;
    }

    /**
     * Returns null when no client is running, so callers must check the Future for null before
     * calling get.
     */
    public Future<Boolean> sendPush(PushContext pushContext) {
        if (hasStarted() && client.isRunning()) {
            return client.push(pushContext);
        }
        return null;
    }

    /**
     * Wraps the raw bytes with PushContext.build and sends them like the method above.
     */
    public Future<Boolean> sendPush(byte[] content) {
        if (hasStarted() && client.isRunning()) {
            return client.push(PushContext.build(content));
        }
        return null;
    }

    public Future<HttpResponse> sendHttpProxy(HttpRequest request) {
        if (hasStarted() && client.isRunning()) {
            return client.sendHttp(request);
        }
        return null;
    }

    /**
     * Changes only the cached config; the stored log flag keeps its value, so a config rebuilt
     * from preferences uses the old setting.
     */
    public void enableLog(boolean enable) {
        if (clientConfig != null)
            clientConfig.setLogEnabled(enable);
    }

    /**
     * This and the game, room and barrage methods below check only hasStarted, not isRunning, so
     * they also forward to a stopped client.
     */
    public void startGame(byte action, int deskId, byte deskType, String gameId, int playType) {
        if (hasStarted()) {
            client.startGame(action, deskId, deskType, gameId, playType);
        }
    }

    public void multiStartGame(byte action, int deskId, String gameId, long player1Id, long player2Id, byte deskType, int playType) {
        if (hasStarted()) {
            client.multiStartGame(action, deskId, gameId, player1Id, player2Id, deskType, playType);
        }
    }

    public void pushCoinStartGame(byte action, int deskId, long player1Id, long player2Id, byte paySeat, int betNum, String gameId, int coinGameType, int payMode) {
        if (hasStarted()) {
            client.pushCoinStartGame(action, deskId, player1Id, player2Id, paySeat, betNum, gameId, coinGameType, payMode);
        }
    }

    public void runMeetingOptionMessage(byte action, int deskId, long player1Id, byte paySeat, int betNum, String gameId, int coinGameType) {
        if (hasStarted()) {
            client.runMeetingOptionMessage(action, deskId, player1Id, paySeat, betNum, gameId, coinGameType);
        }
    }

    public void eggOptionMessage(byte action, int deskId, long player1Id, byte paySeat, int flipCardNo, int openStatus, String orderId, String gameId, String betDetail, int coinGameType) {
        if (hasStarted()) {
            client.eggOptionMessage(action, deskId, player1Id, paySeat, flipCardNo, openStatus, orderId, gameId, betDetail, coinGameType);
        }
    }

    public void devilOptionMessage(byte action, String gameId, int deskId, byte paySeat, String betDetail) {
        if (hasStarted()) {
            client.devilOptionMessage(action, gameId, deskId, paySeat, betDetail);
        }
    }

    public void magicBallOptionMessage(byte action, String gameId, int deskId, String timeStamp) {
        if (hasStarted()) {
            client.magicBallOptionMessage(action, gameId, deskId, timeStamp);
        }
    }

    public void optionDollMachine(byte action, int deskId, byte paySeat, String date) {
        if (hasStarted()) {
            client.optionDollMachine(action, deskId, paySeat, date);
        }
    }

    public void multiOptionMachine(byte action, int deskId, String date, long player1Id, long player2Id, String gameId, byte paySeat) {
        if (hasStarted()) {
            client.multiOptionMachine(action, deskId, date, player1Id, player2Id, gameId, paySeat);
        }
    }

    public void pushCoinOptionMachine(byte action, int deskId, long player1Id, long player2Id, byte paySeat, int betNum, String time, int coinGameType, int payMode) {
        if (hasStarted()) {
            client.pushCoinOptionMachine(action, deskId, player1Id, player2Id, paySeat, betNum, time, coinGameType, payMode);
        }
    }

    public void inOrOutRoom(byte action, int deskId) {
        if (hasStarted()) {
            client.inOrOutRoom(action, deskId);
        }
    }

    public void inOrOutEggRoom(byte action, int deskId, String userId) {
        if (hasStarted()) {
            client.inOrOutEggRoom(action, deskId, userId);
        }
    }

    public void inOrOutRunMeetingRoom(byte action, int deskId, String userId) {
        if (hasStarted()) {
            client.inOrOutRunMeetingRoom(action, deskId, userId);
        }
    }

    public void inOrOutDevilRoom(byte action, int deskId, String userId) {
        if (hasStarted()) {
            client.inOrOutDevilRoom(action, deskId, userId);
        }
    }

    public void inOrOutGemRoom(byte action, int deskId, String userId) {
        if (hasStarted()) {
            client.inOrOutGemRoom(action, deskId, userId);
        }
    }

    public void inOrOutCoinCowRoom(byte action, int gameId, String userId, String coinDetail) {
        if (hasStarted()) {
            client.inOrOutCoinCowRoom(action, gameId, userId, coinDetail);
        }
    }

    public void gemGameOptionMessage(byte action, String userId, int deskId, String playType) {
        if (hasStarted()) {
            client.gemGameOptionMessage(action, userId, deskId, playType);
        }
    }

    public void coinCowOptionMessage(byte action, String userId, int gameId, String coinDetail) {
        if (hasStarted()) {
            client.coinCowOptionMessage(action, userId, gameId, coinDetail);
        }
    }

    public void ioMagicBallRoomResult(byte action, int deskId, String userId) {
        if (hasStarted()) {
            client.ioMagicBallRoomResult(action, deskId, userId);
        }
    }

    /**
     * Unlike inOrOutRoom, action here is an int and deskId a byte, so callers must pass them in
     * that order and type.
     */
    public void multiInOrOutRoom(int action, byte deskId, byte deskType, String userId) {
        if (hasStarted()) {
            client.multiInOrOutRoom(action, deskId, deskType, userId);
        }
    }

    public void pushCoinIORoom(int action, byte deskId, String userId) {
        if (hasStarted()) {
            client.pushCoinIORoom(action, deskId, userId);
        }
    }

    public void sendBarrage(int deskId, String barrage) {
        if(hasStarted()){
            client.sendBarrage(deskId,barrage);
        }
    }

    public void sendEggBarrage(int deskId, String barrage) {
        if (hasStarted()) {
            client.sendEggBarrage(deskId, barrage);
        }
    }

    public void sendCoinCowBarrage(int deskId, String barrage) {
        if (hasStarted()) {
            client.sendCoinCowBarrage(deskId, barrage);
        }
    }

    public void sendMagicBallBarrage(int deskId, String barrage) {
        if (hasStarted()) {
            client.sendMagicBallBarrage(deskId, barrage);
        }
    }

    public void runMeetingRoomMsg(int deskId, String userId) {
        if (hasStarted()) {
            client.runMeetingRoomMsg(deskId, userId);
        }
    }

    public void multiSendBarrage(int deskId, String content, String extra) {
        if (hasStarted()) {
            client.multiSendBarrage(deskId, content, extra);
        }
    }

    public void pushCoinSendBarrage(int deskId, String content, String extra) {
        if (hasStarted()) {
            client.pushCoinSendBarrage(deskId, content, extra);
        }
    }

    public void roomExtend(byte action, byte deskId, int flag, String gameId) {
        if (hasStarted()) {
            client.roomExtend(action, deskId, flag, gameId);
        }
    }

    public void multiRoomExtend(String startTime,long playerId,int deskId,byte betId,String gameId,byte paySeat){
        if(hasStarted()){
            client.multiRoomExtend(startTime,playerId,deskId,betId,gameId,paySeat);
        }
    }

    /**
     * Returns null before init. Without a cached config it rebuilds one from preferences, with OS
     * name android, the device OS version and an MPushLog logger. If nothing was ever stored, the
     * three required values are null and the method returns null, though the rebuilt object stays
     * cached.
     */
    @Nullable
    public ClientConfig getClientConfig() {
        if (sp == null) return null;
        if (clientConfig == null) {
            String clientVersion = sp.getString(SP_KEY_CV, null);
            String deviceId = sp.getString(SP_KEY_DI, null);
            String publicKey = sp.getString(SP_KEY_PK, null);
            String allotServer = sp.getString(SP_KEY_AS, null);
            boolean logEnabled = sp.getBoolean(SP_KEY_LG, false);

            clientConfig = ClientConfig.build()
                    .setPublicKey(publicKey)
                    .setAllotServer(allotServer)
                    .setDeviceId(deviceId)
                    .setOsName("android")
                    .setOsVersion(Build.VERSION.RELEASE)
                    .setClientVersion(clientVersion)
                    .setLogger(new MPushLog())
                    .setLogEnabled(logEnabled);
        }

        // The same three fields that setClientConfig requires; without them no client can be
        // created.
        if (clientConfig.getClientVersion() == null
                || clientConfig.getPublicKey() == null
                || clientConfig.getAllotServer() == null) {
            return null;
        }

        // When no session storage directory is set, an SPSessionStorage over the same preferences
        // is used instead.
        if (clientConfig.getSessionStorageDir() == null) {
            clientConfig.setSessionStorage(new SPSessionStorage(sp));
        }

        if (clientConfig.getOsVersion() == null) {
            clientConfig.setOsVersion(Build.VERSION.RELEASE);
        }

        // Stored values fill only empty fields, so a user id or tags already set on the cached
        // config win. After unbindAccount the user id is null, is re-read here, and stays null
        // because its key was removed.
        if (clientConfig.getUserId() == null) {
            clientConfig.setUserId(sp.getString(SP_KEY_AT, null));
        }
        if (clientConfig.getTags() == null) {
            clientConfig.setTags(sp.getString(SP_KEY_TG, null));
        }
        // Swaps a default logger for MPushLog, so output goes through this module's logger
        // whichever way the config was built.
        if (clientConfig.getLogger() instanceof DefaultLogger) {
            clientConfig.setLogger(new MPushLog());
        }

        return clientConfig;
    }

    /**
     * Synchronized with destroy, so a client is not built and torn down at the same time. When
     * getClientConfig returns null, client keeps its earlier value.
     */
    synchronized public void create(ClientListener listener) {
        Log.v("MPush", "create");
        ClientConfig clientConfig = getClientConfig();
        if (clientConfig != null) {
            client = clientConfig.setClientListener(listener).create();
        }
    }

    /**
     * Package-private. MPush.I is this same instance, so every field is cleared, and init must run
     * again before create can succeed.
     */
    synchronized void destroy() {
        Log.e("MPush", "destroy======");
        if (client != null) {
            client.destroy();
        }
        MPush.I.client = null;
        MPush.I.clientConfig = null;
        MPush.I.sp = null;
        MPush.I.ctx = null;
    }

    public void sendTestErrorBarrageMessage(){
        if (hasStarted()) {
            client.sendTestErrorBarrageMessage();
        }
    }


    /**
     * File name and keys for the stored configuration; renaming any of them leaves values already
     * saved on a device unread.
     */
    private static final String SP_FILE_NAME = "mpush.cfg";
    private static final String SP_KEY_CV = "clientVersion";
    private static final String SP_KEY_DI = "deviceId";
    private static final String SP_KEY_PK = "publicKey";
    private static final String SP_KEY_LG = "log";
    private static final String SP_KEY_AS = "allotServer";
    private static final String SP_KEY_AT = "account";
    private static final String SP_KEY_TG = "tags";
}
