/*
 * Reuses the inherited USERS insert and replaces only the ID read-back query.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperUseridDB2390 extends DBTokenLocatorHelperUseridDB2
{
    private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperUseridDB2390", "WebMart");

    protected String getIDStmt()
    {
        // Cached in mID after the first call to getDB2390Id.
        if (mID==null)
            mID=getDB2390Id();
        return mID;
    }
}
