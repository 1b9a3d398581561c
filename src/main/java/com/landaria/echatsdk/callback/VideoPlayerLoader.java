package com.landaria.echatsdk.callback;

public interface VideoPlayerLoader {
}
