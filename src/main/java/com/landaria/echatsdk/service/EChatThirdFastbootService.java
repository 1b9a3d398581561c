package com.landaria.echatsdk.service;

public class EChatThirdFastbootService {
}
