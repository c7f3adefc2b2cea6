/*
 * A plain mutable bean for one nearby person: an id, name, avatar URL, age, sex, pro and sign
 * text, industry id, distance and coordinates. It does not extend BaseResponse, and every field
 * has both a getter and a setter.
 */
package com.evlera.nl.bean;

import java.io.Serializable;

public class NearbyPeople implements Serializable {
    /**
     * The id is a string here, while industryId is an int, so compare ids with equals, not ==.
     */
    private String id;
    private String name;
    private String headPortraitPathUrl;
    private int age;
    /**
     * Held as a bare int. No values are defined in this class.
     */
    private int sex;
    private String pro;
    private String sign;
    private int industryId;
    private int distance;
    /**
     * Unassigned coordinates read 0.0, so an unset position cannot be told apart from a real point
     * at latitude 0, longitude 0.
     */
    private double lat;
    private double lng;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPortraitPathUrl() {
        return headPortraitPathUrl;
    }

    public void setHeadPortraitPathUrl(String headPortraitPathUrl) {
        this.headPortraitPathUrl = headPortraitPathUrl;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
