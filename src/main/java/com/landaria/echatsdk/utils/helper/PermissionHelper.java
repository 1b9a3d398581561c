package com.landaria.echatsdk.utils.helper;

public class PermissionHelper {
}
