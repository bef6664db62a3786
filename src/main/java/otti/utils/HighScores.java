/*
 * Stores a few settings and a six-entry high score table as text in the "Ottifanten" record store.
 * The constructor opens or creates the store and, only when it is empty, adds fifteen records.
 * Records 1 to 3 hold small numbers read through getByte and getBoolean, and records 4 to 15 hold
 * score and name pairs. insertEntry uses findInsertIndex and the score and name helpers to keep
 * the table sorted, highest first. Store failures are only printed, never rethrown.
 */
package otti.utils;

import javax.microedition.rms.RecordStore;

public class HighScores
{
    private RecordStore recordStore = null;


    public HighScores()
    {
        try
        {
            recordStore = RecordStore.openRecordStore("Ottifanten", true);

            // Seeding only an empty store keeps saved values across runs; record IDs start at 1,
            // so the order of these adds fixes each record number.
            if(recordStore.getNumRecords() == 0)
            {
                addRecord("99");
                addRecord("1");
                addRecord("1");
                addRecord("2000");
                addRecord("Mira");
                addRecord("1800");
                addRecord("Tobin");
                addRecord("1600");
                addRecord("Elko");
                addRecord("1400");
                addRecord("Rune");
                addRecord("1200");
                addRecord("Fenna");
                addRecord("100");
                addRecord("Jorik");
            }
        }
        catch (Exception e)
        {
            System.out.println(e.toString());
        }
    }

    private void addRecord(String value)
    {
        byte[] record = value.getBytes();
        try
        {
            recordStore.addRecord(record, 0, record.length);
        }
        catch(Exception e)
        {
            System.err.println(e.toString());
        }
        record = null;
        System.gc();
    }

    public void updateRecord(int recordNumber, String value)
    {
        byte[] record = value.getBytes();
        try
        {
            recordStore.setRecord(recordNumber, record, 0, record.length);
        }
        catch(Exception e)
        {
            System.err.println(e.toString());
        }
        record = null;
        System.gc();
    }

    public String readRecord(int recordNumber)
    {
        // A record longer than 30 bytes makes getRecord fail; on any failure len stays 0 and an
        // empty string is returned.
        byte[] recData = new byte[30];
        int len = 0;
        try
        {
            len = recordStore.getRecord(recordNumber, recData, 0);
        }
        catch(Exception e)
        {
            System.err.println("read record " + recordNumber + " " + e.toString());
        }

        return new String(recData, 0, len);
    }

    public void close()
    {
        try
        {
            recordStore.closeRecordStore();
        }
        catch(Exception e)
        {
            System.err.println(e.toString());
        }
        // Later calls on this object would use the null store, so close must come last.
        recordStore = null;
        System.gc();
    }

    public byte getByte(byte recordNumber)
    {
        return Integer.valueOf(readRecord(recordNumber)).byteValue();
    }

    public void setByte(byte recordNumber, byte value)
    {
        updateRecord(recordNumber, String.valueOf(value));
    }

    public boolean getBoolean(byte recordNumber)
    {
        // Only the value 1 counts as true, matching the 1 or 0 that setBoolean writes.
        if(Integer.valueOf(readRecord(recordNumber)).intValue() == 1)
        {
            return true;
        }

        return false;
    }

    public void setBoolean(byte recordNumber, boolean value)
    {
        if(value)
        {
            updateRecord(recordNumber, "1");
        }
        else
        {
            updateRecord(recordNumber, "0");
        }
    }

    public int findInsertIndex(int score)
    {
        // Returns the first slot whose score is strictly lower, so ties rank below existing
        // entries; with the seeded scores, 1500 gives 3 and 100 gives -1.
        for(int i = 0; i < 6; i++)
        {
            if(score > Integer.valueOf(getScore(i)).intValue())
            {
                return i;
            }
        }
        return -1;
    }

    public void insertEntry(String name, int score)
    {
        int index = findInsertIndex(score);
        if(index == -1)
            return;
        // Copies from the bottom up so each entry moves before it is overwritten; for index 3,
        // slot 5 takes slot 4, slot 4 takes slot 3, and the old slot 5 entry is dropped.
        for(int i = 5; i > index; i--)
        {
            setScore(i, Integer.valueOf(getScore(i-1)).intValue());
            setName(i, getName(i-1));
        }
        setScore(index, score);
        setName(index, name);
    }

    // High score entries start at record 4 as (score, name) pairs
    public String getScore(int index)
    {
        // Index 5 maps to records 14 and 15, the last seeded pair.
        return readRecord(4+index*2);
    }

    public String getName(int index)
    {
        return readRecord(5+index*2);
    }

    public void setScore(int index, int score)
    {
        updateRecord(4+index*2, String.valueOf(score));
    }

    public void setName(int index, String name)
    {
        updateRecord(5+index*2, name);
    }

}
