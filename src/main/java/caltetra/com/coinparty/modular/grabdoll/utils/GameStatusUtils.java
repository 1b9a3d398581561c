/*
 * Tracks which users are in a running game, and the room type of that game. Start and end notices
 * are batched and folded into a shared snapshot every 2000 ms. gameStart and gameOver only append
 * beans to the pending sGameStatusList. The runnable that startReceiver schedules dedupes that
 * list, merges it into sGameStatus, drops finished games and rebuilds the userID-to-roomType map.
 * A GameStatusChangeEvent is posted on EventBus only when the set of "userID,roomType" strings
 * differs from the previous tick. All state is static and shared by every caller.
 */
package caltetra.com.coinparty.modular.grabdoll.utils;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomNotifyEntity;
import caltetra.com.coinparty.modular.grabdoll.event.GameStatusChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class GameStatusUtils {

    private static final int DURATION = 2000;
    private static final String TAG = "GameStatusUtils";
    private static List<String> sAllGamingUserIDs = new ArrayList<>();
    /**
     * Maps userID to room type. It is rebuilt from sAllGamingUserIDs whenever that snapshot
     * changes, and callers read it through getsAllGamingUserIDs.
     */
    private static HashMap<String,Integer> sAllGamingUserIDsMap = new HashMap<>();
    private static List<GameStatusBean> sGameStatus = new ArrayList<>();
    public static final int STATUS_NOT_PLAY_GAMES =  -1;

    /**
     * Scans only the merged list, so beans still pending since the last tick are not seen. Returns
     * the first bean whose userID matches, or null.
     */
    public static GameStatusBean getGamingID(String fromUserID) {
        for(GameStatusBean b : sGameStatus) {
            if(TextUtils.equals(b.userID,fromUserID)){
                return b;
            }
        }
        return null;
    }

    public static class GameStatusBean implements Comparable{
        public static final int GAME_ROOM_TYPE_CATCH= 0;
        public static final int GAME_ROOM_TYPE_PUSH = 1;
        public static final int GAME_ROOM_TYPE_EGG = 2;

        public String userID;
        public int roomID;
        public boolean gameStart;
        public int roomType;

        public GameStatusBean(String userID, int roomID, boolean is,int type) {
            this.userID = userID;
            this.roomID = roomID;
            this.gameStart = is;
            this.roomType = type;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if(obj == this){
                return true;
            }else {
                if(obj instanceof GameStatusBean) {
                    GameStatusBean _obj = (GameStatusBean) obj;
                    // Two beans match when they share a room ID or a user ID. So a later notice
                    // for the same user, or for the same room, replaces the earlier one during
                    // dedupe and merge.
                    if(_obj.roomID == this.roomID || TextUtils.equals(_obj.userID,this.userID)) {
                        return true;
                    }
                    return super.equals(obj);
                }
            }
            return super.equals(obj);
        }

        @Override
        public int compareTo(@NonNull Object obj) {
            if(obj == this) {
                return 1;
            }else {
                if(obj instanceof GameStatusBean){
                    GameStatusBean _obj = (GameStatusBean) obj;
                    if(_obj.roomID == this.roomID || TextUtils.equals(_obj.userID,this.userID)) {
                        return  1;
                    }
                    return 0;
                }
            }
            return 0;
        }
    }

    public static Map<String, Integer> getsAllGamingUserIDs() {
        return sAllGamingUserIDsMap;
    }

    private static List<GameStatusBean> sGameStatusList =new ArrayList<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, and
     * throws if that thread has none. The runnable then runs on that thread.
     */
    private static Handler mHandler = new Handler();
    private static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            if(sGameStatusList.size() != 0) {
                replaceRepeat(sGameStatusList);
                merge2List(sGameStatus,sGameStatusList);
                List<String> list = new ArrayList<>();
                for(GameStatusBean bean:sGameStatus) {
                    list.add(bean.userID + "," +bean.roomType);
                }
                // Equal size plus containsAll counts as an unchanged snapshot, and order is
                // ignored. Example: old ["u1,0","u2,1"] and new ["u2,1","u1,0"] post no event.
                if(list.size() == sAllGamingUserIDs.size() && list.containsAll(sAllGamingUserIDs)) {

                }else {
                    sAllGamingUserIDs = list;
                    sAllGamingUserIDsMap.clear();
                    for(String gameString:sAllGamingUserIDs) {
                        // Only strings that split into exactly two parts go into the map, so a
                        // userID containing a comma is left out. Example: "u1,2" maps u1 to 2,
                        // which is GAME_ROOM_TYPE_EGG.
                        String[] games = gameString.split(",");
                        if(games.length == 2){
                            sAllGamingUserIDsMap.put(games[0],Integer.valueOf(games[1]));
                        }
                    }
                    EventBus.getDefault().post(new GameStatusChangeEvent());
                }
            }
            mHandler.postDelayed(mRunnable, DURATION);
        }
    };

    /**
     * Collapses matching beans in place. Example: [A start, B over] for the same user. At i=0,
     * j=1, A matches B, so slot 0 becomes B and slot 1 becomes null; the null is removed, leaving
     * [B]. With [A,B,C] all matching, slot 0 takes B and then C, leaving [C].
     */
    public static void replaceRepeat(List<GameStatusBean> sGameStatusList) {
        for (int i = 0; i < sGameStatusList.size() ; i++) {
            for (int j = 0; j < sGameStatusList.size(); j++) {
                if(i == j) continue;
                if(sGameStatusList.get(i) != null){
                    if ( sGameStatusList.get(i).equals(sGameStatusList.get(j))) {
                        sGameStatusList.set(i, sGameStatusList.get(j));
                        sGameStatusList.set(j, null);
                    }
                }
            }
        }

        Iterator<GameStatusBean> iterator = sGameStatusList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * Example: sGameStatus is [A: u1, room 5, started] and pending is [B: u1, room 5, over]. A is
     * replaced by B, B's pending slot is nulled and removed, and nothing is appended.
     * replaceGameOver then drops B, so u1 leaves the snapshot.
     */
    public static void merge2List(List<GameStatusBean> sGameStatus2,List<GameStatusBean> sGameStatusList2) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0,length = sGameStatus2.size(); i < length ; i++) {
            for (int j = 0,length1 = sGameStatusList2.size(); j < length1; j++) {
                if(sGameStatus2.get(i)!= null && sGameStatusList2.get(j) != null) {
                    if (sGameStatus2.get(i).equals(sGameStatusList2.get(j))) {
                        sGameStatus2.set(i, sGameStatusList2.get(j));
                        list.add(j);
                    }
                }
            }
        }
        for(Integer di:list){
            sGameStatusList2.set(di,null);
        }
        Iterator<GameStatusBean> iterator = sGameStatusList2.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == null) {
                iterator.remove();
            }
        }
        sGameStatus2.addAll(sGameStatusList2);
        // Appended entries may still match each other, so a second dedupe runs before finished
        // games are dropped.
        replaceRepeat(sGameStatus2);
        replaceGameOver(sGameStatus2);
        sGameStatusList2.clear();
    }

    public static void replaceGameOver(List<GameStatusBean> sGameStatus2) {
        Iterator<GameStatusBean> iterator = sGameStatus2.iterator();
        while (iterator.hasNext()) {
            GameStatusBean bean = iterator.next();
            if(!bean.gameStart){
                iterator.remove();
            }
        }
    }

    public static void startReceiver() {
        mHandler.postDelayed(mRunnable, DURATION);
    }

    public static void stopReceiver() {
        // removeCallbacks removes every queued post of the runnable, which ends its
        // self-rescheduling loop.
        mHandler.removeCallbacks(mRunnable);
    }

    public static void gameStart(String accountID, RoomNotifyEntity data, int gameStatus) {
        Log.e(TAG,"游戏开始    "+ data.getRoomType());
        // A gameStatus of 1 queues nothing for this call.
        if(gameStatus == 1) {
            return;
        }
        sGameStatusList.add(new GameStatusBean(accountID, data.getRoomId(), true, data.getRoomType()));
    }
    public static void gameOver(String accountID, RoomNotifyEntity data) {
        Log.e(TAG,"游戏结束    "+ data.getRoomType());
        sGameStatusList.add(new GameStatusBean(accountID, data.getRoomId(), false, data.getRoomType()));
    }

    /**
     * Returns true when exactly one bean is null, or when both exist and differ in userID, roomID
     * or roomType. gameStart is not compared, and two nulls return false.
     */
    public static boolean checkGameStatusChange(GameStatusBean success, GameStatusBean check) {

        if(success != null) {
            if(check == null) {
                return true;
            }
            else {
                if(!TextUtils.equals(success.userID,check.userID)) {
                    return true;
                }
                if(success.roomID != check.roomID) {
                    return true;
                }
                if(success.roomType != check.roomType) {
                    return true;
                }
                return false;
            }
        }else {
            if(check != null) {
                return true;
            }
        }
        return false;
    }
}
