package com.landaria.echatsdk.ui.base;

import android.content.Context;

import com.echat.jzvd.JZVideoPlayerStandard;

/**
 * The chat's fullscreen video player: the standard player with its controls.
 */
public class CustomVideoPlayerStandard extends JZVideoPlayerStandard {

    public CustomVideoPlayerStandard(Context context) {
        super(context);
    }
}
