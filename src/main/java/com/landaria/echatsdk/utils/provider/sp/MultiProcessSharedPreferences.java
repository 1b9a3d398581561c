package com.landaria.echatsdk.utils.provider.sp;

public class MultiProcessSharedPreferences {
}
