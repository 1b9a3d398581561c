package com.landaria.echatsdk.utils;

public class ActivityUtils {
}
