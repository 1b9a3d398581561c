package com.landaria.echatsdk;

public class RulesCache {
}
