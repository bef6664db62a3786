/*
 * Tests the high-score table against a fresh in-memory record store installed before each test,
 * checking the default records on first open, persistence across reopening, stored settings,
 * ranked insertion and single-place updates.
 */
package otti.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;

public class HighScoresTest
{
    private HighScores highScores;

    @Before
    public void openFreshStore()
    {
        new Common(null).setRecordStoreManager(new MemoryRecordStoreManager());
        highScores = new HighScores();
    }

    @Test
    public void firstOpenWritesDefaultsAndReopenKeepsChanges()
    {
        // Defaults fill records 1 to 15, and from record 4 they alternate score and name for six
        // places in descending score order.
        String[] defaults = {"99", "1", "1", "2000", "Mira", "1800", "Tobin", "1600", "Elko",
            "1400", "Rune", "1200", "Fenna", "100", "Jorik"};
        for(int i = 0; i < defaults.length; i++)
        {
            assertEquals(defaults[i], highScores.readRecord(i+1));
        }
        highScores.updateRecord(1, "42");
        highScores.close();

        // @Before does not rerun here, so the new table reopens the same in-memory store and sees
        // the updated record 1, while record 16 was never written and reads as empty.
        highScores = new HighScores();
        assertEquals("42", highScores.readRecord(1));
        assertEquals("", highScores.readRecord(16));
    }

    @Test
    public void settingsAreWrittenAndReadBack()
    {
        highScores.setByte((byte) 1, (byte) 7);
        assertEquals(7, highScores.getByte((byte) 1));
        highScores.setBoolean((byte) 2, false);
        assertFalse(highScores.getBoolean((byte) 2));
        highScores.setBoolean((byte) 2, true);
        assertTrue(highScores.getBoolean((byte) 2));
    }

    @Test
    public void newScoreTakesItsPlaceAndPushesTheRestDown()
    {
        // 101 beats the lowest default score of 100, so it lands in place 5, while an equal score
        // gets -1 and inserting it leaves Jorik in place.
        assertEquals(5, highScores.findInsertIndex(101));
        assertEquals(-1, highScores.findInsertIndex(100));
        highScores.insertEntry("Low", 100);
        assertEquals("Jorik", highScores.getName(5));

        assertEquals(2, highScores.findInsertIndex(1700));
        highScores.insertEntry("Ann", 1700);
        assertEquals(0, highScores.findInsertIndex(2500));
        highScores.insertEntry("Cy", 2500);
        // Ann took place 2, then Cy at place 0 pushed her to 3, and Fenna and Jorik fell off the
        // end.
        String[] table = {"Cy", "2500", "Mira", "2000", "Tobin", "1800", "Ann", "1700", "Elko", "1600",
            "Rune", "1400"};
        for(int i = 0; i < 6; i++)
        {
            assertEquals(table[2*i], highScores.getName(i));
            assertEquals(table[2*i+1], highScores.getScore(i));
        }
    }

    @Test
    public void onePlaceIsWrittenAlone()
    {
        // Neighbouring places 2 and 4 keep their defaults.
        highScores.setScore(3, 1500);
        highScores.setName(3, "Ida");
        assertEquals("1500", highScores.getScore(3));
        assertEquals("Ida", highScores.getName(3));
        assertEquals("Elko", highScores.getName(2));
        assertEquals("1200", highScores.getScore(4));
    }
}
