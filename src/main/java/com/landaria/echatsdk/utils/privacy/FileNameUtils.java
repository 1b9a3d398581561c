package com.landaria.echatsdk.utils.privacy;

public class FileNameUtils {
}
