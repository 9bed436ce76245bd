/*
 * Keeps the block list of BlockModelRealm records in the app's shared Realm, which every method
 * fetches through MyApp.getRealmDatabaseInstance(). storeRecord numbers each new record one above
 * the highest stored id through getLastId, so the descending id sort in getAllData lists the
 * newest records first. Each write cancels any transaction already open on that Realm before
 * starting its own, which discards that transaction's pending changes.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.util;

import android.util.Log;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.MyApp;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.BlockModelRealm;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class BlockModelRealmFunctions {
    /**
     * Void for saving record through realm
     *
     * @param realmModel record to be saved
     */
    public static void storeRecord(BlockModelRealm realmModel) {
        Log.e("realm","storeRecord");
        if (realmModel == null)
            return;
        Realm realm = MyApp.getRealmDatabaseInstance();

        // Ids are assigned as max plus one: with stored ids 3 and 7 the new record gets 8, and an
        // empty table gives 1.
        int lastId = getLastId();
        realmModel.setId(lastId+1);

        // Realm refuses to begin a transaction while one is open, so an open one is cancelled
        // first.
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.beginTransaction();
        // Spaces are stripped before saving, so "98 76 543" is stored as "9876543";
        // checkExist(String) matches exactly, so callers must pass the number without spaces to
        // find it.
        realmModel.setNumber(realmModel.getNumber().replace(" ", ""));
        realm.copyToRealm(realmModel);
        realm.commitTransaction();
    }

    private static int getLastId(){
        int maxId = 0;
        Realm realm = MyApp.getRealmDatabaseInstance();

        RealmQuery<BlockModelRealm> query = realm.where(BlockModelRealm.class);
        // max returns null when no rows exist, which leaves maxId at 0.
        if (query.max("id")!=null){
            maxId =  query.max("id").intValue();
            Log.e("realm","maxId: "+maxId);
        }
        return maxId;
    }

    public static ArrayList<BlockModelRealm> getAllData(){
        Log.e("realm","getAllData");
        ArrayList<BlockModelRealm> recordsList = new ArrayList<>();
        Realm realm = MyApp.getRealmDatabaseInstance();
        RealmResults<BlockModelRealm> records = realm.where(BlockModelRealm.class).findAll().sort("id", Sort.DESCENDING);
        recordsList.addAll(records);
        return recordsList;
    }

    public static boolean checkExist(String number){
        Realm realm = MyApp.getRealmDatabaseInstance();
        RealmResults<BlockModelRealm> records = realm.where(BlockModelRealm.class).equalTo("number",number).findAll();
        return records.size()>0;
    }

    public static boolean checkExist(BlockModelRealm blockModelRealm){
        Realm realm = MyApp.getRealmDatabaseInstance();
        RealmResults<BlockModelRealm> records = realm.where(BlockModelRealm.class).equalTo("id",blockModelRealm.getId()).findAll();
        return records.size()>0;
    }

    /**
     * Void for deleting record through realm
     *
     * @param realmModel record to be deleted
     */
    public static void deleteRecord(BlockModelRealm realmModel) {
        Realm realm = MyApp.getRealmDatabaseInstance();
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.beginTransaction();
        // The record must be one managed by this Realm, such as an element returned by getAllData.
        realmModel.deleteFromRealm();
        realm.commitTransaction();
    }

    public static void deleteAllData() {
        Realm realm = MyApp.getRealmDatabaseInstance();
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.beginTransaction();
        RealmResults<BlockModelRealm> result = realm.where(BlockModelRealm.class).findAll();
        if (result != null) {
            result.deleteAllFromRealm();
        }
        realm.commitTransaction();
    }

    public static void updateRecord(BlockModelRealm realmModel) {
        Realm realm = MyApp.getRealmDatabaseInstance();
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.beginTransaction();
        // Unlike storeRecord, this keeps the record's own id and does not strip spaces from its
        // number.
        realm.copyToRealmOrUpdate(realmModel);
        realm.commitTransaction();

    }
}
