/*
 * Turns an integer database key into a new helper instance, creating a fresh object on every call,
 * with entry and exit logging around the choice. Keys 0 to 5 pick the DB2, DB2390, ORL, MSSQL, IFX
 * and CS helpers in that order.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * This factory class is used to produce the DB helpers.
 * 
 */
public class DBHitLocatorHelperFactory 
{
   /**
     * The copyright for the class
     */
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication " +
    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger =
    new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBHitLocatorHelperFactory", "WebMart");

    /**
     * Gets a DBHitLocatorHelper
     * @param dbKey The type of database
     * @return The new DBHitLocatorHelper
     */
    public static DBHitLocatorHelper getDBHitLocatorHelper(int dbKey)
    {
        if (logger.isEntryEnabled())
        {
            logger.entry("Entry::DBHitLocatorHelperFactory.getDBHitLocatorHelper()-" +
                         "dbKey=" + dbKey);
        }
        // Every branch below assigns a helper, so this null is never returned.
        DBHitLocatorHelper aHelper = null;
        switch (dbKey)
        {
            // Key 0 and the default branch both build the DB2 helper, so DB2 is what an unknown
            // key gets.
            case 0:
                aHelper = new DBHitLocatorHelperDB2();
                break;
            case 1:
                aHelper = new DBHitLocatorHelperDB2390();
                break;
            case 2:
                aHelper = new DBHitLocatorHelperORL();
                break;
            case 3:
                aHelper = new DBHitLocatorHelperMSSQL();
                break;
            case 4:
                aHelper = new DBHitLocatorHelperIFX();
                break;
            case 5:
                aHelper = new DBHitLocatorHelperCS();
                break;    
            // Any key outside 0 to 5, such as 7 or -1, lands here rather than failing.
            default:
                aHelper = new DBHitLocatorHelperDB2();
        }
        // The exit message is gated by the same entry check as the entry message above.
        if (logger.isEntryEnabled())
        {
            logger.exit("Exit::DBHitLocatorHelperFactory.getDBHitLocatorHelper()" +
                        "- helper = " + aHelper);
        }
        return aHelper;
    }
}
