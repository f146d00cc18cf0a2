/*
 * Checks under Robolectric that the app's singleton database helper creates its database file,
 * named ending in User.db, with the four tables the chat code uses. It lists table names from
 * sqlite_master and asserts each expected name is present.
 */
package com.telteza.quekeim;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatDBHelperTest {

    @Test
    public void createsUserDbWithItsFourTables() {
        SQLiteDatabase db = ChatDBHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        Set<String> tables = new HashSet<>();
        // Binding "table" as a parameter leaves out indexes and views; try-with-resources closes
        // the cursor before the asserts run.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"})) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        assertTrue(db.getPath().endsWith("User.db"));
        for (String table : new String[]{"im_message_center", "chat_history", "chat_recent", "chat_collect"}) {
            // Passing the table name as the message makes a failure show which table is missing.
            assertTrue(table, tables.contains(table));
        }
    }
}
