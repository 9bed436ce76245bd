/*
 * A Realm-stored record of one blocked number with an integer primary key.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A blocked number as stored through Realm, keyed by id.
 */
public class BlockModelRealm extends RealmObject {
    /**
     * As the primary key, id must be unique across stored rows.
     */
    @PrimaryKey
    private int id;
    private String number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
