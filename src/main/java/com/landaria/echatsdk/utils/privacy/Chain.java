package com.landaria.echatsdk.utils.privacy;

public interface Chain {
}
