/*
 * Manages users through two caches: users with IDs of 1 and up live in a PrefUserCache, and all
 * other IDs, including the negative temporary ones, go to a PrefTempUserCache. getUser picks the
 * cache from the ID, while createTempUser hands out unused temporary IDs from a descending counter
 * under its own lock. The remaining methods pass size, age and purge settings to one cache or the
 * other and report stored-ID figures from the shared PrefDB.
 */
package com.ibm.wcp.runtime.feedback.lm.db;

import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;

import java.util.Iterator;

public class 
PrefUserDB
    extends
    PrefDBTable
{
    private static final String COPYRIGHT = 
			"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "+
			"(C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. "+
			"US Government Users Restricted Rights - Use, duplication or "+
			"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * Guards m_lTempUserIDFactory only; the caches use their own locks.
     */
    Object                  m_tempUserMutex = new Object();
    int                     m_lTempUserIDFactory;
    
    PrefTempUserCache       m_tempUserCache;    
    
    PrefUserCache           m_userCache;     
        
    /**
     * As signed ints the temporary range runs from -2147483647 up to -10000, entirely below
     * USER_ID_MIN.
     */
    public static final int        TEMP_USER_MIN               = 0x80000001;
    public static final int        TEMP_USER_MAX               = 0xFFFFD8F0;
    public static final int        USER_ID_MIN                 = 1;
    public static final int        USER_ID_MAX                 = 0x7FFFFFFF;

    public PrefUserDB(PrefDB db)
    {   
        this(db, 300);    
    }

    public PrefUserDB(PrefDB db, long lInterval)
    {   
        super(db, lInterval);        
    
        m_tempUserCache        = new PrefTempUserCache(db);

        m_userCache            = new PrefUserCache(db);
        
        // Counting starts at -10000 and moves down.
        m_lTempUserIDFactory   = TEMP_USER_MAX;                
    }  
    
    public int
    getMaxStoredID()
    {
        return m_db.getMaxStoredUserID();        
    }

    public int
    getMinStoredID()
    {
        return m_db.getMinStoredUserID();        
    }

    public int
    getNumStoredIDs()
    {
        return m_db.getNumStoredUserIDs();        
    }
    
    // hands out the next free temporary user ID, wrapping around at TEMP_USER_MIN
    public PrefUser                      
    createTempUser()
    {            
        synchronized(m_tempUserMutex)
        {        
            while(true)
            {
                // The reset happens before the ID is used, so TEMP_USER_MIN itself is never handed
                // out.
                if(TEMP_USER_MIN == m_lTempUserIDFactory)   
                    m_lTempUserIDFactory = TEMP_USER_MAX;
                
                // IDs still held in the temporary cache are skipped.
                if(m_tempUserCache.isCached(m_lTempUserIDFactory))
                    m_lTempUserIDFactory--;        
                else break;
            }             
        
            // Post-decrement: with the counter at -10000 and that ID free, user -10000 is created
            // and cached, and the next call starts at -10001.
            return (PrefUser)
                m_tempUserCache.find(m_lTempUserIDFactory--, true);
        }
    }
    
    public void
    purgeUserCache(long lTime)
    {
        m_userCache.clearCache(lTime);            
    }
    
    public void
    purgeTempUserCache(long lTime)
    {
        // A negative lTime purges items that report themselves purgeable; otherwise entries idle
        // for at least lTime milliseconds are removed.
        m_tempUserCache.clearCache(lTime);            
    }    
         
    // find methods
    public PrefUser
    getUser(int lUserID, boolean boolCreateTempOrLoadFresh)
    {             
        // IDs of 0 and below, not only the TEMP_USER range, go to the temporary cache; for example
        // -5 is looked up there even though isTempUserID(-5) is false.
        if(lUserID >= USER_ID_MIN)
        {                
            return (PrefUser)m_userCache.find(lUserID, boolCreateTempOrLoadFresh);
        }            
        else 
        {
            return (PrefUser)m_tempUserCache.find(lUserID, boolCreateTempOrLoadFresh);
        }            
    }
        
    public int
    setMaxUserCacheSize(int lMaxSize)
    {
        return m_userCache.setMaxSize(lMaxSize);
    }
    
    public long
    setUserCacheAgeTime(long lAgeTime)
    {
        return m_userCache.setAgeTime(lAgeTime);    
    }

    public Iterator
    getCachedRaters()
    {
        return m_userCache.getRaters();
    }

    public PrefUserCache
    getUserCache()
    {
        return m_userCache;    
    }
       
    public PrefCacheStats
    getUserCacheStats()
    {
        return m_userCache.getStats();   
    }
    
    public boolean         
    isTempUserID(int lUserID)
    { 
        return lUserID >= TEMP_USER_MIN && lUserID <= TEMP_USER_MAX;                
    }
    

    public PrefCacheStats
    getTempUserCacheStats()
    {
        return m_tempUserCache.getStats();   
    }    
    
    public int
    setMaxTempUserCacheSize(int lMaxSize)
    {
        return m_tempUserCache.setMaxSize(lMaxSize);
    }
        
    public long
    setTempUserCacheAgeTime(long lAgeTime)
    {
        return m_tempUserCache.setAgeTime(lAgeTime);    
    }     
}
