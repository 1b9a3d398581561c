package com.landaria.echatsdk.core;

public interface MessageReceiver {
}
