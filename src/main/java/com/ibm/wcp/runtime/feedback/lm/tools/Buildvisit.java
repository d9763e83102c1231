/*
 * Rebuilds the visit list in four steps. Every item is placed in a bucket by its clamped
 * ratability, and items at or above a duplication threshold are copied once more into the lowest
 * occupied bucket. Each bucket is then shuffled, and the buckets are written highest first, with
 * visit ids counting up from 1. The work runs in lockAcquired once PrefAppLock 1 is acquired, and
 * the loops stop when the static g_shuttingdown flag is set by shutdown_signal.
 */
package com.ibm.wcp.runtime.feedback.lm.tools;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngineInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefItem;
import com.ibm.wcp.runtime.feedback.lm.util.AppLockListener;
import com.ibm.wcp.runtime.feedback.lm.util.IntObjectTable;
import com.ibm.wcp.runtime.feedback.lm.util.LMApp;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.wcp.runtime.feedback.lm.util.PrefAppLock;

import java.util.Date;
import java.util.Iterator;

public class Buildvisit extends LMApp implements AppLockListener
{   
    /**
     * Declared volatile so that a write made by shutdown_signal is seen by the loops in
     * buildVisitList.
     */
    static volatile boolean g_shuttingdown = false;

    String g_strLockFile;   
    String g_strCmd;   
    boolean g_boolVerbose = false;

    PrefAppLock appLock = null;

    static void shutdown_signal() {
        Logger.getLogger("BuildVisit").debug("\nBuildvisit shutdown-signal received...");
        g_shuttingdown = true;
    }
   
    public void processCmdLineArgs()   {
        if (g_prop.getProperty("verbose") != null) g_boolVerbose = true;
    }

    /*
     * Sorts all items into ratability groups and writes them out as the visit list.
     */
    void buildVisitList(PrefDB pDB, boolean pShutDown) {
        // litmusBump stays 0 unless the engine's name matches the one checked below and its config
        // key is set; it raises only the top of the ratability range.
        int litmusBump=0;
        int maxRatability=10, minRatability=1, dupeThreshold=6;
        IDVector tmpVector = new IDVector();
        VisitList theList = new VisitList(pDB);

        if (pDB.getEngine() != null)
        {
            PrefEngineInfo info = pDB.getEngine().getInfo();
            if (info.getName().equalsIgnoreCase("Jupiter"))
            {
                Integer iBump = pDB.getIntConfigValue("db.visitlist.ratability.bump.litmus");
                if (iBump != null) litmusBump = iBump.intValue();
            }
        }

        minRatability = theList.getMinRatability();                                
        maxRatability = theList.getMaxRatability();
        Integer iTemp = pDB.getIntConfigValue("db.visitlist.ratability.duplication_threshold");
        if (iTemp != null) dupeThreshold = iTemp.intValue();
        if (litmusBump > 0)
            maxRatability += litmusBump;

        IntObjectTable pvItems = new IntObjectTable();
        // Starts one past the highest bucket index, so any item read lowers it. It stays there
        // only when no item is read, which also makes the duplication loop do nothing. For
        // example, min 1 and max 10 with a bump of 2 give max 12, buckets 0 to 11, and an initial
        // lowestGroup of 12.
        int lowestGroup = maxRatability - minRatability + 1;
        int itemCount = 0;

        Iterator pItemIter = pDB.getItems();

        while (pItemIter.hasNext() && !pShutDown && !g_shuttingdown)  {
            PrefItem item = (PrefItem)pItemIter.next();
            // The default of 3 is clamped into range and handed to getField to receive the item's
            // stored value, then clamped again. An item with ratability 15 therefore lands at max,
            // and one with 0 lands at min.
            int tmpRatability = 3;
            PrefField ratability = new PrefField(tmpRatability);
            if (minRatability > ratability.getIntValue())
                ratability.setValue(minRatability);

            if (ratability.getIntValue() > maxRatability)
                ratability.setValue(maxRatability);

            item.getField("ratability", ratability);

            if (minRatability > ratability.getIntValue())
                ratability.setValue(minRatability);

            if (ratability.getIntValue() > maxRatability)
                ratability.setValue(maxRatability);
            // push the ratability into a zero(minRatability) based array
            ratability.setValue(ratability.getIntValue() - minRatability);
            if (ratability.getIntValue() < lowestGroup)
                lowestGroup = ratability.getIntValue();

            tmpVector = (IDVector) pvItems.get(ratability.getIntValue());

            if (tmpVector ==null)  {
                tmpVector = new IDVector();
                pvItems.put(ratability.getIntValue(), tmpVector);
            }

            tmpVector.add(item.getID());
            itemCount++;
        } // All items are now sorted into ratability based buckets

        pItemIter = null; //cleanup
      
        if (g_boolVerbose) {
            Logger.getLogger("BuildVisit").debug("Assigned " + itemCount + " items to groups\n");
        }

        // Walks down from the top bucket to the one for dupeThreshold, staying above lowestGroup;
        // with min 1 and threshold 6, that covers ratabilities max down to 6. Each such bucket's
        // ids are appended to the lowest occupied bucket, so those items appear twice in the list.
        // destEnd is non-null because lowestGroup was taken from a bucket that received an item.
        for (int i = maxRatability - minRatability; i >= (dupeThreshold-minRatability) && i > lowestGroup && !pShutDown && !g_shuttingdown; i--) {
            // get vector for this ratability level
            tmpVector = (IDVector)pvItems.get(i);

            if (tmpVector != null && tmpVector.size() > 0){
                // get lowestGroup vector
                IDVector destEnd = (IDVector)pvItems.get(lowestGroup);
                // append this level's items to the lowest group
                destEnd.addAll(destEnd.size(), tmpVector);
            }
        }
      
        // Shuffling comes after duplication, so the copies are mixed among the lowest bucket's own
        // items instead of sitting at its end.
        for (int i = 0; i <= maxRatability - minRatability && !pShutDown && !g_shuttingdown; i++){
            // for each ratability level
            tmpVector = (IDVector) pvItems.get(i);
            if (tmpVector != null && tmpVector.size() > 0) {
                tmpVector.permute();   // permute items of a certain ratability
            }
        }
      
        // put items in a SINGLE list, first by ratability
        int visitID = 1;   // unique ID of each item in visit list
        int total = 0;

        // total includes the duplicated copies and equals the number of visit ids the write loop
        // assigns when it runs to the end.
        for (int i=0; i<=maxRatability - minRatability; i++) {
            tmpVector = (IDVector)pvItems.get(i);
            if (tmpVector == null) continue;
            total += tmpVector.size();
        }

        // clean up the old visitlist
        String where = pDB.getDBFieldName("visit_id > " + total);
        // Rows with ids above the new total are removed, so a shorter list leaves no stale entries
        // beyond its end; ids 1 to total are written by the loop below.
        theList.deleteRow(where);
      
        if (g_boolVerbose) {
            Logger.getLogger("BuildVisit").debug("Including duplicates, about to write out " + total + " visit records.\n");
        }
      
        // Writes from the highest bucket down, so the highest-ratability items get the smallest
        // visit ids and the lowest bucket, duplicates included, comes last.
        for (int i=maxRatability - minRatability; i >= 0
                 && !pShutDown && !g_shuttingdown; i--) {
            tmpVector = (IDVector)pvItems.get(i);

            if (tmpVector == null) continue;
      
            for (int j=0; j<tmpVector.size(); j++)   {
                theList.update(visitID++, tmpVector.get(j));
            }
        }
    }

    /**
     * Options are read before the lock is created, since lockAcquired depends on g_boolVerbose
     * being set; this tool uses lock id 1, where Buildstats uses 0.
     */
    public int LMMain()   {
        Logger.getLogger("BuildVisit").debug("Starting BuildVisit at " + new Date());
        processCmdLineArgs();

        appLock = new PrefAppLock(1, this);

        return 0;
    }

    public void lockFailed(){
        Logger.getLogger("BuildVisit").debug("BuildVisit run completed on another node at " + new Date());
    }

    /**
     * The lock is released on both exit paths: the connection-failure return and after the list is
     * built.
     */
    public void lockAcquired(){
        PrefDB db = PrefDB.getDB();

        // Stop if db didn't get opened successfully
        if ( db.isConnected() == false )  {
            Logger.getLogger("BuildVisit").error(LMStrings.getText(LMStrings.IDS_BUILDVISIT_DB_CONNECT_FAILED));
            appLock.releaseLock();
            return;
        }      
      
        // buildVisitList receives the flag's current value and its loops also check the flag
        // itself, so a signal that arrives later stops them.
        buildVisitList(db, g_shuttingdown);
   
        appLock.releaseLock();
        Logger.getLogger("BuildVisit").debug("BuildVisit finished at " + new Date());
    }

    public void printUsage()   {
        Logger.getLogger("BuildVisit").error(LMStrings.getText(LMStrings.IDS_BUILDVISIT_PRINTUSAGE));
    }

    public static void main(String[] args)   {
        Buildvisit ab = new Buildvisit();
        ab.main.run(args);
    }
}
