package com.landaria.echatsdk.service;

public class UploadV2Service {
}
