// Stand-in for GSYVideoPlayer's IPlayerManager (not served here): the type of a decoding back end
// that PlayerFactory selects.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
