package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * This subclass of {@link com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperReferrer}
 * provides sql statements used for Informix type databases.
 * 
 */
public class DBTokenLocatorHelperReferrerIFX extends DBTokenLocatorHelperReferrer 
{    
	private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperReferrerIFX",
	                        "WebMart");
    
	/** insert statement with default value for id field */
	private static String NON_BATCHED_INSERT = "REFERRER (ID,REFHOST_ID,REFERRERURL_ID) VALUES (0,?,?)";
    
	/** insert statement if batching is turned on */
	private static String BATCHED_INSERT = "REFERRER (ID, REFHOST_ID,REFERRERURL_ID) VALUES (?,?,?)";
	
	/** table name used to retrieve the index of the most recently inserted token */
	private static String GET_ID = "REFERRER";
	    
    /**
     * Returns a DBTokenLocatorHelperReferrerIFX object.
     * Construction is done via the class's parent.
     * @see DBTokenLocatorHelperReferrer#DBTokenLocatorHelperReferrer()
     */
    public DBTokenLocatorHelperReferrerIFX()
    {
    }
    
    /**
     * {@link DBTokenLocatorHelper#insertSQL()}
     */
    protected String insertSQL()
    {
        // The text is cached in mInsert on the first call, so the batched flag at that moment
        // fixes the form used afterwards.
        if (mInsert == null)
        {
            if (batched)
            {
                mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), BATCHED_INSERT);
            }
            else
            {
                // The non-batched form passes the literal 0 for ID, which an Informix serial
                // column replaces with the next serial value. Only the two reference ids are
                // bound.
                mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), NON_BATCHED_INSERT);
            }            
        }
        
    	if (mLogger.isDebugEnabled())
        {
           mLogger.debug("DBTokenLocatorHelperReferrerIFX.insertSQL():" + mInsert);				        
        }
    
		return mInsert;
    }
    
    /**
     * {@link DBTokenLocatorHelper#getIDStmt()}
     */
    public String getIDStmt()
    {		
        // Only the table name is passed to getInformixId. The result is built once and cached in
        // mID.
        if (mID == null)
		{			            
			mID = getInformixId(GET_ID);
        }
        
		return mID;        
    }        
}
