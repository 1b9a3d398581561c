package com.landaria.echatsdk;

public interface IEChatConnectService {
}
