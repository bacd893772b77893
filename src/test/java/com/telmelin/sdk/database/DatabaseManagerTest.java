/*
 * Tests DatabaseManager's message store: listing messages newest first, deleting a single message,
 * and pruning the oldest messages when the database file grows past its size limit. setUp resets
 * the recorded analytics hits and initialises AnalyticsService before fetching the DatabaseManager
 * singleton, so prune events can be awaited with Hits.await.
 */
package com.telmelin.sdk.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.telmelin.sdk.service.AnalyticsService;
import com.telmelin.sdk.service.Hits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DatabaseManager database;

    @Before
    public void setUp() {
        Hits.reset();
        AnalyticsService.initialize(app);
        database = DatabaseManager.getInstance();
    }

    /** Inserts messages 0..count-1, one millisecond apart, so their timestamps differ. */
    private void insert(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // The payload holds i as two big-endian bytes, so 650 is stored as {2, 138}.
            database.insert(new Message(new byte[] {(byte) (i >> 8), (byte) i}));
            Thread.sleep(1);
        }
    }

    private static int number(Message message) {
        byte[] payload = message.getPayload();
        // Reverses that encoding: {2, 138} gives 2 * 256 + 138 = 650.
        return (payload[0] & 0xff) << 8 | payload[1] & 0xff;
    }

    @Test
    public void listsNewestFirstAndDeletes() throws Exception {
        insert(3);
        List<Message> messages = database.getAllMessages();
        assertEquals(2, number(messages.get(0)));
        assertEquals(0, number(messages.get(2)));

        // Deletes the middle message, number 1.
        database.delete(messages.get(1));

        messages = database.getAllMessages();
        assertEquals(2, messages.size());
        // {0, 2} is message 2, which is still first because it is the newest.
        assertArrayEquals(new byte[] {0, 2}, messages.get(0).getPayload());
        assertEquals(0, number(messages.get(1)));
    }

    @Test
    public void pruneDeletesOldestInGrowingRoundsOnlyOverTheSizeLimit() throws Exception {
        insert(650);
        database.pruneOldMessages();
        // 650 small messages stay under the limit, so pruning deletes none.
        assertEquals(650, database.getAllMessages().size());

        // Another table in the same file takes it over 50 MB, which no vacuum can shrink.
        SQLiteDatabase file = SQLiteDatabase.openDatabase(app.getDatabasePath("store.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        file.execSQL("CREATE TABLE pad (data BLOB)");
        file.execSQL("INSERT INTO pad VALUES (zeroblob(?))", new Object[] {51000000});
        file.close();

        database.pruneOldMessages();
        List<Message> messages = database.getAllMessages();
        // The first round over the limit deletes the 200 oldest, numbers 0 to 199. That leaves 200
        // as the oldest of 450 and sends an analytics hit with value 200.
        assertEquals(450, messages.size());
        assertEquals(200, number(messages.get(449)));
        Hits.await("ea=Deleted,", "ev=200,");

        database.pruneOldMessages();
        messages = database.getAllMessages();
        // The pad table keeps the file over the limit, so the next round deletes 400 more, numbers
        // 200 to 599, leaving 50.
        assertEquals(50, messages.size());
        assertEquals(600, number(messages.get(49)));
    }
}
