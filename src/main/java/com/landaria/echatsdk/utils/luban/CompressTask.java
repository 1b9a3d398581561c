package com.landaria.echatsdk.utils.luban;

public class CompressTask {
}
