package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * This subclass of {@link com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperReferrerDB2}
 * provides sql statements used for DB2/390 type databases.
 * 
 */
public class DBTokenLocatorHelperReferrerDB2390 extends DBTokenLocatorHelperReferrerDB2 
{
	private static Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperReferrerDB2390",
	                        "WebMart");
    
    /**
     * Returns a DBTokenLocatorHelperReferrerDB2390 object.
     * Construction is done via the class's parent.
     * @see DBTokenLocatorHelperReferrerDB2#DBTokenLocatorHelperReferrerDB2()
     */
    public DBTokenLocatorHelperReferrerDB2390()
    {
    }
    
    /**
     * {@link DBTokenLocatorHelper#getIDStmt()}
     */
    protected String getIDStmt()
    {		
        // Only the ID query differs from the DB2 parent, and inserts come from there. The text
        // comes from getDB2390Id once and is cached in mID.
        if (mID == null)
		{			            
            mID = getDB2390Id();
        }
        
		return mID;        
    }
}
