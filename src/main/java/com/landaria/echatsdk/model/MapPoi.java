/*
 * Holds one point of interest: identity and text fields, coordinates as doubles and a float zoom,
 * filled either by the eight-argument constructor or by Model.parseObject from a string.
 */
package com.landaria.echatsdk.model;

import java.io.Serializable;

public class MapPoi extends Model implements Serializable {
    public String id;

    public String title;

    public String address;

    public String tel;

    public String category;

    public String type;

    public double latitude;

    public double longitude;

    public String cityName;

    public String adName;

    public String businessArea;

    public String provinceName;

    public float zoom;

    /**
     * Sets only eight fields; cityName, adName, businessArea and provinceName stay null and zoom
     * stays 0.
     */
    public MapPoi(String id, String title, String address, String tel, String category, String type, double latitude, double longitude) {
        this.id = id;
        this.title = title;
        this.address = address;
        this.tel = tel;
        this.category = category;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public MapPoi(){}

    public static MapPoi parseObject(String json) {
        return Model.parseObject(json, MapPoi.class);
    }
}
