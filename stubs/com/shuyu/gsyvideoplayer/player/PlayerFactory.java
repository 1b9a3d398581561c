// Stand-in for GSYVideoPlayer's PlayerFactory (not served here): holds the back end chosen for
// later players.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<? extends IPlayerManager> sPlayManager = SystemPlayerManager.class;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayManager = playManager;
    }
}
