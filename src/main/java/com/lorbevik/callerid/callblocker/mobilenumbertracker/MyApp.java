package com.lorbevik.callerid.callblocker.mobilenumbertracker;

import android.app.Application;

import io.realm.Realm;

/**
 * Sets Realm up when the app starts and hands out the one instance that the block store uses.
 */
public class MyApp extends Application {
    private static Realm realm;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        // Opened on the main thread at start. Realm instances are bound to the thread that opened
        // them.
        realm = Realm.getDefaultInstance();
    }

    public static Realm getRealmDatabaseInstance() {
        return realm;
    }
}
