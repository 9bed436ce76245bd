package com.lorbevik.callerid.callblocker.mobilenumbertracker.model;

/**
 * A country with its ISD code as the list shows it, such as "+92".
 */
public class IsdModel {
    private String name;
    /**
     * Includes the leading '+', unlike the bare digits in CountryDetails.
     */
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
