/*
 * Reuses the DB2 key-value helper for DB2/390 and changes only two things: the ID query, taken
 * once from getDB2390Id and cached in mID, and the key-value chunk size, which getKVChunkSize
 * reports as 10.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 *  DBTokenLocatorHelperKVStringDB2390 is a DB2/390 specific helper class.  
 *  It implements functionality specific to DB2/390 
 */
public class DBTokenLocatorHelperKVStringDB2390 extends DBTokenLocatorHelperKVStringDB2{
    
    private static Logger mLogger = new Logger( DBTokenLocatorHelperKVStringDB2390.class.getName(),"WebMart");
    private static int KVCHUNK_SIZE_DB2390 = 10;
    
     
    public DBTokenLocatorHelperKVStringDB2390(){}
    
    protected String getIDStmt(){
        if(mID == null){
            mID = getDB2390Id();
        }
        return mID;
    }
    
     protected int getKVChunkSize(){
        return KVCHUNK_SIZE_DB2390;
    }
}
