package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * This subclass of {@link com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperReferrer}
 * provides sql statements used for DB2 type databases.
 * 
 */
public class DBTokenLocatorHelperReferrerDB2 extends DBTokenLocatorHelperReferrer 
{
    private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperReferrerDB2",
	                        "WebMart");
    
	/** insert statement if batching is not enabled.  Initialized to a default value. */
	private static String NON_BATCHED_INSERT = "REFERRER (ID,REFHOST_ID,REFERRERURL_ID) VALUES (DEFAULT,?,?)";
    
	/** insert statement if batching is enabled  */
	private static String BATCHED_INSERT = "REFERRER (ID, REFHOST_ID,REFERRERURL_ID) VALUES (?,?,?)";

    
    /**
     * Returns a DBTokenLocatorHelperReferrerDB2 object.
     * Construction is done via the class's parent.
     * @see DBTokenLocatorHelperReferrer#DBTokenLocatorHelperReferrer()
     */
    public DBTokenLocatorHelperReferrerDB2()
    {
    }
    
    /**
     * {@link DBTokenLocatorHelper#insertSQL()}
     */
    protected String insertSQL()
    {
        // The text is cached in mInsert on the first call, so the batched flag in effect then
        // decides the form for the life of this helper.
        if (mInsert == null)
        {
            if (batched)
            {
                // In batched form the caller binds ID as parameter 1. In non-batched form DEFAULT
                // lets DB2 generate ID, and only the two reference ids are bound.
                mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), BATCHED_INSERT);
            }
            else
            {
                mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), NON_BATCHED_INSERT);
            }            
        }
        
		return mInsert;
    }
}
