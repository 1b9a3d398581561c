package com.landaria.echatsdk.utils.imageloader;

public interface EChatImageLoader {
}
