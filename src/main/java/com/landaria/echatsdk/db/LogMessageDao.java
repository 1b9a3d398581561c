package com.landaria.echatsdk.db;

public class LogMessageDao {
}
