package com.landaria.echatsdk.data;

public class StaffUtils {
}
