// Stand-in for Zego's ZegoPlayStreamQuality (Zego LiveRoom SDK, not on any registry here): how well
// a stream plays, 0 (very good) to 3 (bad).
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {

    public int quality;
}
