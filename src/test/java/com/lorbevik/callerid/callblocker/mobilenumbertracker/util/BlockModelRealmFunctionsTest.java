/*
 * Robolectric tests for BlockModelRealmFunctions, the static helpers that store blocked-number
 * records through io.realm. Each test stores records and then reads them back through getAllData
 * and both forms of checkExist. The second test also goes on to update and delete records, in that
 * order.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.BlockModelRealm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BlockModelRealmFunctionsTest {

    /**
     * Builds a record that is not saved yet. The tests pass id 0 and expect storeRecord to assign
     * ids 1, 2, … in order of storing.
     */
    private static BlockModelRealm record(int id, String number) {
        BlockModelRealm record = new BlockModelRealm();
        record.setId(id);
        record.setNumber(number);
        return record;
    }

    @Test
    public void storedRecordsGetNextIdsLoseSpacesAndComeNewestFirst() {
        // Trace: this first record gets id 1 and is kept as "03001234567", and the next one gets
        // id 2 with its spaces removed.
        BlockModelRealmFunctions.storeRecord(record(0, "0300 1234567"));
        BlockModelRealmFunctions.storeRecord(record(0, "+44 20 7946 0000"));

        ArrayList<BlockModelRealm> all = BlockModelRealmFunctions.getAllData();
        assertEquals(2, all.size());
        assertEquals(2, all.get(0).getId());
        assertEquals("+442079460000", all.get(0).getNumber());
        assertEquals(1, all.get(1).getId());
        assertTrue(BlockModelRealmFunctions.checkExist("03001234567"));
        // The string lookup compares against the stored form without spaces, so input with a space
        // is not found. The record lookup goes by id only, so ids 1 and 3 give true and false.
        assertFalse(BlockModelRealmFunctions.checkExist("0300 1234567"));
        assertTrue(BlockModelRealmFunctions.checkExist(record(1, "")));
        assertFalse(BlockModelRealmFunctions.checkExist(record(3, "")));
    }

    @Test
    public void updateReplacesOrAddsByIdAndDeletesRemoveRecords() {
        BlockModelRealmFunctions.storeRecord(record(0, "0300"));
        BlockModelRealmFunctions.storeRecord(record(0, "0311"));

        // Id 1 exists, so its number 0300 is replaced by 0322. Id 5 matches no record, so it is
        // added as a third one and listed first.
        BlockModelRealmFunctions.updateRecord(record(1, "0322"));
        BlockModelRealmFunctions.updateRecord(record(5, "0333"));
        assertFalse(BlockModelRealmFunctions.checkExist("0300"));
        assertTrue(BlockModelRealmFunctions.checkExist("0322"));
        assertEquals(5, BlockModelRealmFunctions.getAllData().get(0).getId());
        assertEquals(3, BlockModelRealmFunctions.getAllData().size());

        // The first record in the list is the id-5 record, whose number is 0333.
        BlockModelRealmFunctions.deleteRecord(BlockModelRealmFunctions.getAllData().get(0));
        assertFalse(BlockModelRealmFunctions.checkExist("0333"));
        assertEquals(2, BlockModelRealmFunctions.getAllData().size());

        BlockModelRealmFunctions.deleteAllData();
        assertTrue(BlockModelRealmFunctions.getAllData().isEmpty());
    }
}
