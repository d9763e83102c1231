package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * This subclass of {@link com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperReferrer}
 * provides sql statements used for Oracle type databases.
 * 
 */
public class DBTokenLocatorHelperReferrerORL extends DBTokenLocatorHelperReferrer 
{
	/** insert statement if batching is not enabled, split around the schema name of the id sequence */
	private static String NON_BATCHED_INSERT1 = 
						"REFERRER (ID, REFHOST_ID,REFERRERURL_ID) VALUES (";
	/**
	 * The leading dot lets the schema name join the sequence name. With schema "WM" the value
	 * becomes "WM.REFERRER_ID.nextval,?,?)".
	 */
	private static String NON_BATCHED_INSERT2 = ".REFERRER_ID.nextval,?,?)";
    
	/** insert statement if batching is enabled  */
	private static String BATCHED_INSERT = "REFERRER (ID, REFHOST_ID,REFERRERURL_ID) VALUES (?,?,?)"; 
    
	/** sequence used to retrieve the index of the most recently inserted token */
	private static final String GET_ID = ".REFERRER_ID.currval";
	
	private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperReferrerORL",
	                        "WebMart");
    
    /**
     * Returns a DBTokenLocatorHelperReferrerORL object.
     * Construction is done via the class's parent.
     * @see DBTokenLocatorHelperReferrer#DBTokenLocatorHelperReferrer()
     */
    public DBTokenLocatorHelperReferrerORL()
    {
    }
    
    /**
     * {@link DBTokenLocatorHelper#insertSQL()}
     */
    protected String insertSQL()
    {
        // The text is cached on the first call, so the batched flag at that point fixes the form
        // for later calls.
        if (mInsert == null)
        {
            if (batched)
            {
                mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), BATCHED_INSERT);
            }
            else
            {
                // The non-batched form draws ID from the REFERRER_ID sequence with nextval, so
                // only the two reference ids are bound.
                mInsert = format(getTokenLocator().getDataSource().getSchema(), 
						        "INSERT INTO ", 
						        NON_BATCHED_INSERT1, 
						        NON_BATCHED_INSERT2);	
            }            
        }
        
		return mInsert;
    }
    
    /**
     * {@link DBTokenLocatorHelper#getIDStmt()}
     */
    protected String getIDStmt()
    {		
       // Oracle's currval returns the value last drawn by nextval in the same session. It only
       // makes sense after a non-batched insert on the same connection.
       if (mID == null)
	    {
          mID = getORLId(GET_ID);
       }
        
	    return mID;      
    }        
}
