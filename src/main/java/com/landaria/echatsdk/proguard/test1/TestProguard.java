package com.landaria.echatsdk.proguard.test1;

public class TestProguard {
}
