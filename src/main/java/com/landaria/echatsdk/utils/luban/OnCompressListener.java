package com.landaria.echatsdk.utils.luban;

public interface OnCompressListener {
}
