package com.landaria.echatsdk.core;

public class ChatMessageDispatcher {
}
