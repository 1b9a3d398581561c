package caltetra.com.coinparty.modular.system.utils;

import android.app.Application;
import android.content.Context;

import com.zego.zegoliveroom.ZegoLiveRoom;

import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * Holds the one Zego live room engine of the app. It is made on the first login step (or on the
 * first use) and told who the user is once the user is logged in.
 */
public class ZegoApiManager {

    private static final ZegoApiManager sInstance = new ZegoApiManager();
    private ZegoLiveRoom mZegoLiveRoom;

    public static ZegoApiManager getInstance() {
        return sInstance;
    }

    public synchronized void initSDK(Application application) {
        if (mZegoLiveRoom == null) {
            mZegoLiveRoom = new ZegoLiveRoom();
        }
    }

    /**
     * The engine's user is the logged-in user (id and nickname).
     */
    public void initUserInfo(Context context) {
        ZegoLiveRoom.setUser(UserUtils.getUserId(context), UserUtils.getNickName(context));
    }

    public synchronized ZegoLiveRoom getZegoLiveRoom() {
        if (mZegoLiveRoom == null) {
            initSDK(null);
        }
        return mZegoLiveRoom;
    }
}
