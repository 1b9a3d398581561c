package com.landaria.echatsdk.utils;

public class ScreenUtils {
}
