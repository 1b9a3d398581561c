package com.landaria.echatsdk.proguard.test2;

public class Test3Proguard {
}
