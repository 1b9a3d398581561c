// Stand-in for Tencent LiteAV's V2TXLivePlayer (com.tencent.liteav; the served 9.1 lacks the API
// the app calls and fails JVM bytecode verification): the live player type the observer's events
// name. V2TXLivePlayerImpl holds the calls.
package com.tencent.live2;

public abstract class V2TXLivePlayer {
}
