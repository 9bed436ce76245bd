package com.lorbevik.callerid.callblocker.mobilenumbertracker.model;

/**
 * A dialling code row: an area code with its city and country, or a country code with no city.
 */
public class StdModel {
    /**
     * One class serves area-code rows and country-code rows. Only city tells them apart.
     */
    private String code;
    private String city;
    private String country;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
