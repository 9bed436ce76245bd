package com.lorbevik.callerid.callblocker.mobilenumbertracker.model;

import java.io.Serializable;

/**
 * A call log entry; type is INCOMING, OUTGOING or MISSED. Serializable so that it can be passed to
 * ContactDetails as an intent extra.
 */
public class CallLogsModel implements Serializable {
    /**
     * Set to the number when the log entry has no cached name, so it is never empty for a numbered
     * entry.
     */
    private String name;
    private String phone;
    /**
     * Worked out from the number when the log is read.
     */
    private String country;
    /**
     * Formatted text in the reading device's locale, not a timestamp.
     */
    private String date;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
