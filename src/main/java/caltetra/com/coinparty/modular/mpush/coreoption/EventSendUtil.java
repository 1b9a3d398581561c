/*
 * Receives the MPush client's callbacks and turns them into EventBus posts for the UI. Connection
 * and account changes become CommonEvent codes 4 to 7, and each game's room, operation and barrage
 * results are wrapped in that game's own event type. On the first handshake it sets
 * MPushReceiver.delay to the server heartbeat minus one second and starts an Rx interval that
 * calls onHealthCheck at that period. personExtendResult and roomNotify filter or consume some
 * messages before anything is posted. CoreOptionUtil.startPush creates an instance and hands it to
 * MPush when the client is created.
 */
package caltetra.com.coinparty.modular.mpush.coreoption;

import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.coinCowGame.event.CoinCowBarrageEvent;
import caltetra.com.coinparty.modular.coinCowGame.event.CoinCowOptionResultEvent;
import caltetra.com.coinparty.modular.coinCowGame.event.CoinCowRoomResultEvent;
import caltetra.com.coinparty.modular.gameDevilCastle.event.DevilBarrageEvent;
import caltetra.com.coinparty.modular.gameDevilCastle.event.DevilIORoomResultEvent;
import caltetra.com.coinparty.modular.gameDevilCastle.event.DevilOptionResultEvent;
import caltetra.com.coinparty.modular.gemGame.event.GemGameBarrageEvent;
import caltetra.com.coinparty.modular.gemGame.event.GemGameOptionResultEvent;
import caltetra.com.coinparty.modular.gemGame.event.GemGameRoomResultEvent;
import caltetra.com.coinparty.modular.grabdoll.entity.OptionResultEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.PersonExtendResultEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomExtendResultEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomNotifyEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomStatusEntity;
import caltetra.com.coinparty.modular.grabdoll.event.CommonEvent;
import caltetra.com.coinparty.modular.grabdoll.event.GameSpeakEvent;
import caltetra.com.coinparty.modular.grabdoll.event.IORoomResultEvent;
import caltetra.com.coinparty.modular.grabdoll.event.OptionMachineResultEvent;
import caltetra.com.coinparty.modular.grabdoll.event.PersonExtendEvent;
import caltetra.com.coinparty.modular.grabdoll.event.RoomExtendEvent;
import caltetra.com.coinparty.modular.grabdoll.event.RoomNotifyEvent;
import caltetra.com.coinparty.modular.grabdoll.utils.CommUtils;
import caltetra.com.coinparty.modular.mpush.android.MPush;
import caltetra.com.coinparty.modular.mpush.android.MPushReceiver;
import caltetra.com.coinparty.modular.mpush.api.Client;
import caltetra.com.coinparty.modular.mpush.api.ClientListener;
import caltetra.com.coinparty.modular.mpush.message.custom.CoinCowBarrageMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.CoinCowIORoomMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.CoinCowOperateMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.DevilBarrageMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.DevilGameOperateMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.DevilIORoomMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.GemGameBarrageMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.GemGameIORoomMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.GemGameOperateMessage;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class EventSendUtil implements ClientListener {
    /**
     * Per instance: only the first handshake seen by this listener starts the health-check timer,
     * and later handshakes, for example after reconnects, leave the running interval alone.
     */
    private boolean shouldCheckHeath = true;
    /**
     * Static, so a listener created later cancels the interval started by an earlier one before
     * starting its own.
     */
    private static Subscription heathCheckSubs;

    @Override
    public void onConnected(Client client) {
        // Codes posted here: 4 connected, 5 disconnected, 6 bound, 7 unbound. Subscribers switch
        // on these numbers, so changing them breaks the receivers.
        EventBus.getDefault().post(new CommonEvent(4));
    }

    @Override
    public void onDisConnected(Client client) {
        EventBus.getDefault().post(new CommonEvent(5));
    }

    @Override
    public void onKickUser(String deviceId, String userId) {

    }

    @Override
    public void onHandshakeOk(Client client, int heartbeat) {
        Log.e("mpush", "onHandshakeOk====");
        if (shouldCheckHeath) {
            shouldCheckHeath = false;
            // The period is one second shorter than the server heartbeat, so a 180000 ms heartbeat
            // gives a delay of 179000 ms and a check every 179 s. The value is also stored on
            // MPushReceiver for its own use.
            MPushReceiver.delay = heartbeat - 1000;
            //第一次处理心跳
            if (heathCheckSubs != null) {
                heathCheckSubs.unsubscribe();
            }
            // Observable.interval emits its first tick only after one full period. With no
            // scheduler given, it runs on RxJava's computation scheduler. onError is empty, so an
            // error ends the checks without any log.
            heathCheckSubs = Observable.interval(MPushReceiver.delay, TimeUnit.MILLISECONDS).subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Long aLong) {
                    onHealthCheck();
                }
            });
        }
    }

    @Override
    public void onBind(boolean success, String userId) {
        // Posted whatever the success flag, so subscribers cannot tell a failed bind from a
        // successful one by this event. The unbind event below works the same way.
        EventBus.getDefault().post(new CommonEvent(6));
    }

    @Override
    public void onUnbind(boolean success, String userId) {
        EventBus.getDefault().post(new CommonEvent(7));
    }

    @Override
    public void onReceivePush(Client client, byte[] content, int messageId) {

    }

    @Override
    public void onReceiveOptionMachine(OptionResultEntity entity) {
        EventBus.getDefault().post(new OptionMachineResultEvent(entity));
    }

    @Override
    public void inOrOutRoomResult(RoomStatusEntity entity) {
        EventBus.getDefault().post(new IORoomResultEvent(entity));
    }

    @Override
    public void ioDevilRoomResult(DevilIORoomMessage message) {
        EventBus.getDefault().post(new DevilIORoomResultEvent(message));
    }

    @Override
    public void devilOptionResult(DevilGameOperateMessage message) {
        EventBus.getDefault().post(new DevilOptionResultEvent(message));
    }

    @Override
    public void roomNotify(RoomNotifyEntity notifyEntity) {
        doRoomNotifyMessage(notifyEntity);
    }

    @Override
    public void devilRoomNotify(DevilBarrageMessage message) {
        EventBus.getDefault().post(new DevilBarrageEvent(message));
    }

    @Override
    public void ioGemGameRoomResult(GemGameIORoomMessage message) {
        EventBus.getDefault().post(new GemGameRoomResultEvent(message));
    }

    @Override
    public void gemGameOptionResult(GemGameOperateMessage message) {
        EventBus.getDefault().post(new GemGameOptionResultEvent(message));

    }

    @Override
    public void gemGameRoomNotify(GemGameBarrageMessage message) {
        EventBus.getDefault().post(new GemGameBarrageEvent(message));
    }

    @Override
    public void ioCoinCowRoomResult(CoinCowIORoomMessage message) {
        EventBus.getDefault().post(new CoinCowRoomResultEvent(message));
    }

    @Override
    public void coinCowOptionResult(CoinCowOperateMessage message) {
        EventBus.getDefault().post(new CoinCowOptionResultEvent(message));
    }

    @Override
    public void coinCowRoomNotify(CoinCowBarrageMessage message) {
        EventBus.getDefault().post(new CoinCowBarrageEvent(message));

    }

    @Override
    public void roomExtendResult(RoomExtendResultEntity entity) {
        EventBus.getDefault().post(new RoomExtendEvent(entity));
    }

    @Override
    public void personExtendResult(PersonExtendResultEntity entity) {
        // A result of 2 addressed to the logged-in user makes the code reload user info from the
        // server and return without posting. Every other entity is posted, including ones whose
        // userId is null.
        if (entity.result == 2) {
            if (entity.userId != null && entity.userId.equals(UserUtils.getUserId(ApplicationEntrance.getInstance()))) {
                //当前用户自己的消息，重新拉取用户信息
                UserServerAPI.getUserInfo(ApplicationEntrance.getInstance(), null);
                return;
            }
        }
        EventBus.getDefault().post(new PersonExtendEvent(entity));
    }

    /**
     * Type 36 is consumed here and never forwarded. The first field of its message, split by
     * BARRAGE_SPLITE_REGEX, is parsed into CommUtils.commentSwitch, and then an empty
     * GameSpeakEvent is posted. For example, a message whose first field is "1" sets commentSwitch
     * to 1. A type 36 entry with an empty message posts nothing. All other types go out as
     * RoomNotifyEvent.
     */
    private void doRoomNotifyMessage(RoomNotifyEntity entity) {//自己处理自己的广播消息
        if (entity == null) return;
        if (entity.getType() == 36) {
            String message = entity.getMessage();
            if (!StringUtil.isEmpty(message)) {
                String[] content = message.split(Constans.BARRAGE_SPLITE_REGEX);
                CommUtils.commentSwitch = NumberUtils.getIntValue(content[0]);
                EventBus.getDefault().post(new GameSpeakEvent());
            }
        } else {
            EventBus.getDefault().post(new RoomNotifyEvent(entity));
        }
    }

    /**
     * Runs on the interval thread. It checks only when the client has started and is running, and
     * logs a success only; a failed check is not logged here.
     */
    public void onHealthCheck() {
        if (MPush.I.hasStarted() && MPush.I.client.isRunning()) {
            if (MPush.I.client.healthCheck()) {
                Log.e("mpush", "onHealthCheck===success===");
            }
        }
    }
}
