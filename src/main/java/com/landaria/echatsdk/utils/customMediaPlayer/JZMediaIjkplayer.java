package com.landaria.echatsdk.utils.customMediaPlayer;

public class JZMediaIjkplayer {
}
