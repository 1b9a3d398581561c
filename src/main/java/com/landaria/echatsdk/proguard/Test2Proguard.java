package com.landaria.echatsdk.proguard;

public class Test2Proguard {
}
