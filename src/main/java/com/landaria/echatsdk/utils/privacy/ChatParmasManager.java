package com.landaria.echatsdk.utils.privacy;

public class ChatParmasManager {
}
