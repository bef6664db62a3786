/*
 * Feeds name and score argument pairs into a high-score table held in an in-memory record store,
 * printing each pair's place before inserting it, then prints six rows.
 */
package otti;

import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;

import otti.utils.HighScores;

public class HighScoresExample
{
    public static void main(String[] args)
    {
        new Common(null).setRecordStoreManager(new MemoryRecordStoreManager());
        HighScores highScores = new HighScores();
        // Stepping by two while i + 1 < length drops a trailing unpaired argument.
        for(int i = 0; i + 1 < args.length; i += 2)
        {
            int score = Integer.parseInt(args[i+1]);
            System.out.println(args[i] + " " + score + ": place " + highScores.findInsertIndex(score));
            highScores.insertEntry(args[i], score);
        }
        for(int i = 0; i < 6; i++)
        {
            System.out.println(highScores.getName(i) + " " + highScores.getScore(i));
        }
        highScores.close();
    }
}
