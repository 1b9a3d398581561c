package com.landaria.echatsdk.utils.privacy;

public class I18PublicUtils {
}
