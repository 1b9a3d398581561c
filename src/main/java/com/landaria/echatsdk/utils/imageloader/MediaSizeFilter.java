package com.landaria.echatsdk.utils.imageloader;

public class MediaSizeFilter {
}
