// Stand-in for GSYVideoPlayer's SystemPlayerManager (not served here): names the platform's own
// media player as the back end.
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager implements IPlayerManager {
}
