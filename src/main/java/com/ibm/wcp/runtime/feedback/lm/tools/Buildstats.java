/*
 * Recomputes per-item rating statistics and per-user rating counts from the rating sets, and runs
 * transaction-set processing, as a command-line tool that works only while holding application
 * lock 0. LMMain reads the option flags and creates the lock, and lockAcquired then opens the
 * database and calls procXactions before procRatings. procRatings splits the configured
 * rating-source list and calls procRatingSet for each set. procRatingSet streams the ratings once,
 * corrects each user's stored rating count as that user's run of ratings ends, and afterwards
 * writes counts, totals, ratability and score into each item. The static shuttingdown flag is
 * polled by the long loops, so a shutdown signal stops work between rows.
 */
package com.ibm.wcp.runtime.feedback.lm.tools;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.db.PrefGetFieldsIterator;
import com.ibm.wcp.runtime.feedback.lm.engine.UserZero;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefItem;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRating;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSetManager;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.util.AppLockListener;
import com.ibm.wcp.runtime.feedback.lm.util.IntIterator;
import com.ibm.wcp.runtime.feedback.lm.util.IntObjectTable;
import com.ibm.wcp.runtime.feedback.lm.util.LMApp;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.wcp.runtime.feedback.lm.util.PrefAppLock;
import com.ibm.wcp.runtime.feedback.lm.util.PrefUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Serves both as the application entry and as the lock listener; the lockAcquired callback does
 * all database work, while lockFailed only logs.
 */
public class Buildstats extends LMApp implements AppLockListener 
{   
    String g_strConfFile = "";   
    boolean g_boolProcRatings = true;   
    boolean g_boolProcXactions = true;   
    /**
     * Set by the abscvg option; procXactions then calls updateNumXactions for each transaction set
     * instead of the UserZero update.
     */
    boolean g_boolUpdateAbsCvg = false;   
    boolean g_boolVerbose = false;   
    boolean g_boolProfile = false;
    /**
     * When set, the ratability field is left untouched, while counts, totals and score are still
     * written.
     */
    boolean g_boolNoRatablity = false;
    /**
     * Starts false, but procRatingSet also sets it when writing the score field fails, which turns
     * scoring off for the rest of the run, later rating sets included.
     */
    boolean g_boolNoScore = false;
    String g_strConfigFilter = "ratingStats";
    String g_strLockFile;

    PrefAppLock appLock = null;
   
    /**
     * Shared stop flag set by shutdown_signal and read by the loops in updateNumXactions,
     * procRatingSet and procXactions; being static, shutdown_signal reaches it without an
     * instance.
     */
    static boolean shuttingdown = false;
   
    static void shutdown_signal() {
        Logger.getLogger("BuildStats").debug("\nBuildstats shutdown-signal received...");
        shuttingdown = true;
    }

    /**
     * Option keys act as presence flags: only whether a key exists in g_prop matters, not its
     * value. For example, ratingsonly turns off transaction processing and xactionsonly turns off
     * rating processing, so giving both turns off both phases.
     */
    void processCmdLineArgs() {
        g_strConfFile = g_prop.getProperty("conf");
        if (g_strConfFile == null) g_strConfFile = "";
      
        g_strLockFile = g_prop.getProperty("lockapp");

        // A missing config key falls back to the same default as the field initializer, so the
        // field is never null after this call.
        g_strConfigFilter = g_prop.getProperty("config");
        if (g_strConfigFilter == null) g_strConfigFilter = "ratingStats";

        if (g_prop.getProperty("verbose") != null) g_boolVerbose = true;
        if (g_prop.getProperty("ratingsonly") != null) g_boolProcXactions = false;
        if (g_prop.getProperty("xactionsonly") != null) g_boolProcRatings = false;
        if (g_prop.getProperty("abscvg") != null) g_boolUpdateAbsCvg = true;
        if (g_prop.getProperty("profile") != null) g_boolProfile = true;
        if (g_prop.getProperty("noratablity") != null) g_boolNoRatablity = true;
        if (g_prop.getProperty("noscore") != null) g_boolNoScore = true;
    }
   
    /**
     * Counts distinct users per item in the given transaction set with one GROUP BY query, then
     * writes each count into the item column named by the db.field.name.num_trx config key. If
     * that key is missing or empty, the query still runs and is iterated, but nothing is written;
     * only the verbose log shows the counts.
     */
    void updateNumXactions(PrefDB db, int lSetID) {
        PrefTransactionSetManager trxMgr = db.getTransactionSetMgr();
        PrefTransactionSetInfo info = trxMgr.getInfo(lSetID);

        // count distinct users per item in the transaction table
        String sql = " select $select from $table ";
        // Column names come from the set's logical field names mapped through getDBFieldName,
        // giving a query of the form select item column, count(DISTINCT user column) from the
        // set's table, grouped by the item column.
        String select = db.getDBFieldName(info.getFieldName("item_id")) +
            ", count( DISTINCT " + db.getDBFieldName(info.getFieldName("user_id")) + ")";
        sql += " GROUP BY " + db.getDBFieldName(info.getFieldName("item_id"));
        sql = PrefUtil.str_subst(sql, "$select", select);
        sql = PrefUtil.str_subst(sql, "$table", db.getDBTableName(info.getTableName()));
        
        PrefGetFieldsIterator pIter = db.getFields(sql);

        // now update every item with the number of transactions
        // but get the name to use first
        String num_trx_column = db.getStringConfigValue("db.field.name.num_trx");

        if (num_trx_column == null || num_trx_column.equals("")) {
            Logger.getLogger("BuildStats").debug("'db.field.name.num_trx' config key not found!!!");
        }

        PrefRow row = new PrefRow();
        while (pIter.hasMoreRows() && !shuttingdown)  {
            // One row object is reused for every result; field 0 is the item id and field 1 the
            // distinct-user count, matching the order of the select list built above.
            pIter.getRow(row);

            int itemID     = row.getField(0).getIntValue();
            int numXactions = row.getField(1).getIntValue();
            PrefItem item = PrefItem.findItem(db, itemID);
            // Items that cannot be found or loaded are skipped without any log message, even in
            // verbose mode.
            if (item != null && item.isLoaded()) {
                if (num_trx_column != null && !num_trx_column.equals("")) {
                    item.setField(num_trx_column, new PrefField(numXactions));
                    item.commit();
                }
                if (g_boolVerbose) 
                    Logger.getLogger("BuildStats").debug("For item id " + itemID + ", number of transactions is " + numXactions);
            }
        }
    }
   
    /**
     * Makes one pass over the rating set, adding each rating to a per-item accumulator in itemMap
     * and tracking the current user's rated items in userRating. The user handling relies on the
     * iterator returning each user's ratings consecutively, because a change of user id closes the
     * previous user's run and corrects that user's stored rating count. Item rows are written only
     * after the whole set has been read.
     */
    void procRatingSet(PrefDB db, int lSetID) {
        int count = 100000000;   // upper limit on the number of ratings read
        IntObjectTable itemMap = new IntObjectTable();
        Iterator pRatings = db.getRatings(false, lSetID);
        // The value -1 marks that no user has been seen yet, so the first rating opens a run
        // without closing one.
        int userID = -1;   
        int userCount = 0;
        int usersFixed = 0;
        // Keyed by item id, so two ratings of the same item by one user count once; its size
        // becomes that user's corrected rating count.
        IntObjectTable userRating = new IntObjectTable();   // for user rating count update
        double dNumRatingCoeff = 0, dNumRatingPower = 0;
        double dStdDevCoeff = 0, dStdDevPower = 0;
        double dAgeCoeff = 2.7, dAgePower = .5;    // defaults used when not configured
        long lCurrYear = 0;
      
        // get ratability calculation parameters
        Double dTemp = db.getDoubleConfigValue("db.ratability.Num_rating.Coefficient");
        if (dTemp != null) dNumRatingCoeff = dTemp.doubleValue();
        dTemp = db.getDoubleConfigValue("db.ratability.Num_rating.Power");
        if (dTemp != null) dNumRatingPower = dTemp.doubleValue();
        dTemp = db.getDoubleConfigValue("db.ratability.StdDev.Coefficient");
        if (dTemp != null) dStdDevCoeff = dTemp.doubleValue();
        dTemp = db.getDoubleConfigValue("db.ratability.StdDev.Power");
        if (dTemp != null) dStdDevPower = dTemp.doubleValue();
        dTemp = db.getDoubleConfigValue("db.ratability.Age.Coefficient");
        if (dTemp != null) dAgeCoeff = dTemp.doubleValue();
        dTemp = db.getDoubleConfigValue("db.ratability.Age.Power");
        if (dTemp != null) dAgePower = dTemp.doubleValue();
      
        // The current year is needed only for the age term, so it stays 0 when a zero coefficient
        // disables that term.
        if (dAgeCoeff != 0)
            lCurrYear = new GregorianCalendar().get(Calendar.YEAR);

        int j;
        // When the loop ends, j holds the number of ratings pulled from the iterator, null or
        // unseen ones included, and the final verbose message reports this value as the rating
        // count.
        for (j = 0;  j < count && pRatings.hasNext() && !shuttingdown;  j++)   {   // for each rating...
            PrefRating pRating = (PrefRating) pRatings.next();
            // Only ratings flagged as seen-rated add to item sums and user counts; other ratings
            // still use up one of the count iterations.
            if (pRating != null && pRating.isSeenRated())   {
                RatingAccum accumulator = (RatingAccum) itemMap.get(pRating.getItemID());
                if (accumulator == null)   {
                    accumulator = new RatingAccum();
                    itemMap.put(pRating.getItemID(), accumulator);
                }
                accumulator.accum(pRating.getValue().getDoubleValue());
            
                if (userID == pRating.getUserID())   {   // same user
                    userRating.put(pRating.getItemID(), pRating.getValue());
                }
                else   {   // new user
                    if (userID != -1)   {   // at least one user already processed
                        PrefUser user = PrefUser.findUser(db, userID);
                        if (g_boolVerbose) {
                            if (user != null && user.isLoaded()) {
                                Object [] obj = {Integer.toString(userCount), 
                                                 Integer.toString(userID), 
                                                 Integer.toString(userRating.size()),
                                                 Integer.toString(user.getNumRatings())};
                                MessageFormat mf = new MessageFormat( LMStrings.getText(LMStrings.IDS_BUILDSTATS_USER_RATINGS));
                                Logger.getLogger("BuildStats").debug(mf.format(obj));    
                            }
                        }
                        if (user != null && user.isLoaded())   {
                            if (user.getNumRatings() != userRating.size())   {   // set only if it needs to be corrected
                                user.setNumRatings(userRating.size());
                                usersFixed++;
                            }
                            // Every loaded user is committed, whether or not the count changed;
                            // usersFixed counts only the changed ones.
                            user.commit();
                        }
                    }
                    // Starts the new user's run with this rating as its first entry; userCount
                    // numbers users in the order they appear.
                    userID = pRating.getUserID();
                    userRating.clear();
                    userRating.put(pRating.getItemID(), pRating.getValue());
                    userCount++;
                }
            }
        }
        if (userID != -1)   {   // process last (only) user
            PrefUser user = PrefUser.findUser(db, userID);
            if (g_boolVerbose) {
                if (user != null && user.isLoaded()) {
                    Object [] obj = {Integer.toString(userCount), Integer.toString(userID), Integer.toString(userRating.size()),
                                     Integer.toString(user.getNumRatings())};
                    MessageFormat mf = new MessageFormat( LMStrings.getText(LMStrings.IDS_BUILDSTATS_USER_RATINGS));
                    Logger.getLogger("BuildStats").debug(mf.format(obj));    
                }
            }
            if (user != null && user.isLoaded())   {
                if (user.getNumRatings() != userRating.size())   {   // set only if it needs to be corrected
                    user.setNumRatings(userRating.size());
                    usersFixed++;
                }
                user.commit();
            }
        }
      
        // Reading stops early on shutdown or after count ratings. In that case boolCompleted is
        // false and the item loop below only logs, leaving stored item statistics as they were
        // rather than overwriting them with partial sums.
        boolean boolCompleted = !pRatings.hasNext();
      
        if (g_boolVerbose) {
            Object [] obj = {Integer.toString(usersFixed)}; 
            MessageFormat mf = new MessageFormat(LMStrings.getText(LMStrings.IDS_BUILDSTATS_NUM_CORRECTED));
            Logger.getLogger("BuildStats").debug(mf.format(obj));     
        }

        // at this point the itemMap contains a list of items and their associated RatingAccum object for each item...

        // this loop is used to cycle through the items, retrieving the values from the itemMap, adding the values to the
        // appropriate item, calculating the ratability for the item, and storing the ratability in the item
        IntIterator it = itemMap.keys();
        int numItems = 0;   // this counts the number of items processed
        while (it.hasNext() && !shuttingdown)   {   // for each item...
            int lRatability = 0;
            // get statistics for each item from the itemMap Table...
            int itemID = it.next();  // get item id for every key in itemMap object
            RatingAccum accum = (RatingAccum) itemMap.get(itemID);   // get rating accumulator for item
            // Both sums are truncated to int before they are stored. For example, ratings of 3.5
            // and 4.0 give a total of 7.5, stored as 7, and a total of squares of 28.25, stored as
            // 28.
            int total = (int)accum.getTotal();   // get total ratings
            int totalSquares = (int)accum.getTotalSquares();   // get total square ratings
            int ratingCount = accum.getCount();   // get number of ratings
            numItems++;   // increment number of items
         
            if (boolCompleted) {   // do only if finished reading all ratings
                PrefItem pItem = PrefItem.findItem(db, itemID);   // get item record in database
                if (pItem != null && pItem.isLoaded())   {   // if item exists
                    // The count and totals are set on the item before getStandardDeviation and
                    // getMean are read further down.
                    pItem.setNumRatings(ratingCount);   // store number of ratings
                    pItem.setTotalRatings(total);   // store total ratings
                    pItem.setTotalSquareRatings(totalSquares);   // store total square ratings
                    if (!g_boolNoRatablity) {
                        // Worked example: with a rating-count coefficient of 10 and power 1, an
                        // item with 100 ratings gets 10 * log10(100) = 20. An item with a single
                        // rating gets nothing from this term, because of the ratingCount > 1 test.
                        double dRatability = 0;
                
                        // log10 of number of ratings, raised to the power parameter, times the coefficient
                        if (dNumRatingCoeff != 0 && ratingCount > 1)
                            dRatability += dNumRatingCoeff * 
                            Math.pow(Math.log(ratingCount) / Math.log(10), dNumRatingPower);
                
                        // standard deviation raised to the power parameter, times the coefficient
                        if (dStdDevCoeff != 0)   {
                            double dStdDev = pItem.getStandardDeviation();
                            // A zero standard deviation adds nothing, which also keeps Math.pow
                            // from computing 0 raised to a negative power.
                            if (dStdDev != 0)
                                dRatability += dStdDevCoeff * Math.pow(dStdDev, dStdDevPower);
                        }

                        // e to the -(current year - item year), times the age coefficient and power parameters
                        if (dAgeCoeff != 0)   {
                            int lYear = pItem.getYear();
                            // Items dated after the current year get no age term. With the default
                            // coefficient 2.7 and power .5, an item from the current year adds 2.7
                            // * e^0 * .5 = 1.35, and one a year older adds about 0.5.
                            if (lYear <= lCurrYear)
                                dRatability += dAgeCoeff * Math.exp(-(lCurrYear - lYear)) * dAgePower;
                        }

                        // Rounds half up and caps the result at 100; continuing the examples, 20 +
                        // 1.35 = 21.35 becomes 21.
                        lRatability = (int)(dRatability + .5);
                        if (lRatability > 100) lRatability = 100;            
                        pItem.setField("ratability", new PrefField(lRatability));
                    }
		    if (!g_boolNoScore) {
                        // mean is stored in the DB as a float
                        float fScore = (float)pItem.getMean();
                        // A false return from setField turns scoring off for every later item, in
                        // this and later rating sets, so a failing score write is attempted at
                        // most once per run.
                        if (pItem.setField("score", new PrefField(fScore)) == false) {
                            g_boolNoScore = true;   // turn scoring off
                            if (g_boolVerbose)
                                Logger.getLogger("BuildStats").debug(LMStrings.getText(LMStrings.IDS_BUILDSTATS_UPDATE_SCORE_FAILED));
                        }

		    }
		    // The item is committed even when both ratability and score are disabled, so the count
		    // and totals are still saved; a failed commit is logged and the loop goes on.
		    if (pItem.commit() == false) {
		        Object [] obj = {Integer.toString(itemID)}; 
		        MessageFormat mf = new MessageFormat(LMStrings.getText(LMStrings.IDS_BUILDSTATS_ITEM_COMMIT_FAILED));
		        Logger.getLogger("BuildStats").error(mf.format(obj));         	
		    }                 
                }   // end item exists processing 
            }   // end do only if finished reading all ratings logic
         
            // the rest of this code "prints" the calculated data out for this item
            if (g_boolVerbose) {
                // When reading was incomplete, ratability is reported as 0 because no ratability
                // was computed.
                Object [] obj = {Integer.toString(itemID), Integer.toString(total), Integer.toString(totalSquares), 
                                 Integer.toString(ratingCount), Integer.toString(lRatability)}; 
                MessageFormat mf = new MessageFormat( LMStrings.getText(LMStrings.IDS_BUILDSTATS_ITEM_SUMMARY));
                Logger.getLogger("BuildStats").debug(mf.format(obj));    
            }
        }   // end each item looping logic 
      
        if (g_boolVerbose) {
            Object [] obj = {Integer.toString(j), Integer.toString(numItems)}; 
            MessageFormat mf = new MessageFormat( LMStrings.getText(LMStrings.IDS_BUILDSTATS_NUM_RATINGS));
            Logger.getLogger("BuildStats").debug(mf.format(obj));    
        }
    }   // end procRatingSet method
   
    /**
     * The config key holds a comma-separated list of rating set names, defaulting to the single
     * name user_rating. Each name is resolved with getRatingSetID and processed in list order, so
     * a value of a,b finishes set a, its items included, before set b starts.
     */
    void procRatings(PrefDB db)   {
        String strTemp, strValue = db.getStringConfigValue("db.applic.rating.source");
        if (strValue == null) strValue = "user_rating";
        ArrayList ratingFamilies = new ArrayList();
        StringTokenizer tokenizer = new StringTokenizer(strValue, ",");
        while (tokenizer.hasMoreTokens())   {
            strTemp = tokenizer.nextToken();
            ratingFamilies.add(strTemp);
        }
      
        Iterator it = ratingFamilies.iterator();
        while (it.hasNext())   {
            strTemp = (String) it.next();
            int ratingFamilyId = db.getRatingSetID(strTemp);
            if (g_boolVerbose) {
                Object [] obj = {strTemp};
                MessageFormat mf = new MessageFormat(LMStrings.getText(LMStrings.IDS_BUILDSTATS_PROCESSING_RATING_SET));
                Logger.getLogger("BuildStats").debug(mf.format(obj));
            }
            procRatingSet(db, ratingFamilyId);
        }
    }

    static boolean badXactionSpec = false;

    /**
     * Always returns false; its only effect is to raise badXactionSpec, which procXactions checks
     * right after resolving each transaction set id.
     */
    static boolean badXactionNotify() {
        // flags the current transaction set specification as bad
        badXactionSpec = true;
        return false;
    }
  
    /**
     * Processes transaction sets only when a UserZero can be built with an id other than -1;
     * otherwise it logs an error and processes no set. The transaction-source config value is
     * split on commas, and each named set is resolved in order. Each set is then either counted by
     * updateNumXactions in abscvg mode or passed to UserZero.update.
     */
    void procXactions(PrefDB db) {	
        // UserZero receives the shutdown flag's value at construction time, not the flag itself.
        UserZero u0 = new UserZero(db, Buildstats.shuttingdown, false);   
        if (u0 != null && u0.getID() != -1) {
            String strTemp, strValue = db.getStringConfigValue("db.applic.transaction.source");
            StringTokenizer tokenizer = new StringTokenizer(strValue, ",");
            ArrayList xactionFamilys = new ArrayList();
            while (tokenizer.hasMoreTokens()) {
                strTemp = tokenizer.nextToken();
                xactionFamilys.add(strTemp);
            }
         
            Iterator iter = xactionFamilys.iterator();
            while (iter.hasNext() && !shuttingdown) {
                strTemp = (String)iter.next();
                int xactionFamilyId = db.getTransactionSetID(strTemp);
                // If badXactionSpec has been raised by the time this set's id is resolved, the set
                // is skipped and the flag is cleared, so the next name in the list gets a fresh
                // check.
                if (badXactionSpec) {
                    badXactionSpec = false;
                    continue;
                }

                if (g_boolVerbose) {
                    Object [] obj = {strTemp};
                    MessageFormat mf = new MessageFormat( LMStrings.getText(LMStrings.IDS_BUILDSTATS_PROCESSING_TX_SET));
                    Logger.getLogger("BuildStats").debug(mf.format(obj));  
                }

                // if flag is on then update absolute coverage here and get out of loop...
                if (g_boolUpdateAbsCvg)   {   // update number-of-transaction fields in database
                    updateNumXactions(db, xactionFamilyId);
                    continue;
                }
                // process next transaction set
                u0.update(xactionFamilyId);
            }
            if (g_boolVerbose) {
                Logger.getLogger("BuildStats").debug(LMStrings.getText(LMStrings.IDS_BUILDSTATS_XSET_PROCESSING_DONE));                                
            }
        }
        else
            Logger.getLogger("BuildStats").error(LMStrings.getText(LMStrings.IDS_BUILDSTATS_NO_USERZERO));        
    }
    
    public void printUsage() {
        Logger.getLogger("BuildStats").error(LMStrings.getText(LMStrings.IDS_BUILDSTATS_PRINTUSAGE));
    }
   
    public static void main(String[] args) {
        Buildstats abs = new Buildstats();
        abs.main.run(args);
    }

    /**
     * Options must be parsed before the lock is created, because the lock callbacks read the flags
     * set here. The return value is always 0 and does not report whether a run took place.
     */
    public int LMMain() {
        Logger.getLogger("BuildStats").debug("Starting BuildStats at " + new Date());
        processCmdLineArgs();

        appLock = new PrefAppLock(0, this);

        return 0;
    }

    /**
     * Only logs; no database work is done on this path.
     */
    public void lockFailed(){
        Logger.getLogger("BuildStats").debug("BuildStats run completed on another node at " + new Date());
    }

    /**
     * Both processing phases share the one PrefDB instance from getDB. The lock is released on
     * both exit paths: after a failed connection check and after the phases finish.
     */
    public void lockAcquired(){
        if (g_boolVerbose) {
            Logger.getLogger("BuildStats").debug(LMStrings.getText(LMStrings.IDS_BUILDSTATS_BEGUN));
        }
        PrefDB db = PrefDB.getDB();
        // Stop if db didn't get opened successfully
        if ( db.isConnected() == false )   {
            Logger.getLogger("BuildStats").error(LMStrings.getText(LMStrings.IDS_BUILDSTATS_DB_CONNECT_FAILED));
            appLock.releaseLock();
            return;
        }

        // Transactions are processed before ratings; the ratingsonly and xactionsonly options turn
        // off one phase each.
        if (g_boolProcXactions)   procXactions(db);
        if (g_boolProcRatings)   procRatings(db);
        
        appLock.releaseLock();
        Logger.getLogger("BuildStats").debug("BuildStats finished at " + new Date());
    }
}
