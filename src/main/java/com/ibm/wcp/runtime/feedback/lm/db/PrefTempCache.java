/*
 * Keeps PrefDBItem objects in memory keyed by integer ID, each wrapped in a PrefCacheElement that
 * records its last access time. Lookups go through find, which records a hit on a cached element
 * or, when asked, builds a new item through the subclass's createItem and stores it. The table
 * size is capped: when an add finds it full, trimCache removes 20 percent plus one of the entries,
 * ordered by last access. m_mutex guards m_IDMap and m_stats; the NoLock methods and trimCache
 * take no lock and expect the caller to hold it.
 */
package com.ibm.wcp.runtime.feedback.lm.db;

import com.ibm.wcp.runtime.feedback.lm.share.PrefDBItem;
import com.ibm.wcp.runtime.feedback.lm.util.Comparator;
import com.ibm.wcp.runtime.feedback.lm.util.IntObjectTable;
import com.ibm.wcp.runtime.feedback.lm.util.Utilities;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class
PrefTempCache
{
    private static final String COPYRIGHT = 
			"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "+
			"(C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. "+
			"US Government Users Restricted Rights - Use, duplication or "+
			"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * Used by the one-argument constructor; setMaxSize still raises any size to at least 10.
     */
    public static final int DEFAULT_CACHE_SIZE                 = 1000;
    
    /**
     * Lock for m_IDMap and m_stats; subclasses also synchronize on it when copying the map.
     */
    Object                              m_mutex = new Object();
    PrefDB                              m_db;   
    
    // stats
    PrefCacheStats                      m_stats = new PrefCacheStats(0,0,0,0,1);
    IntObjectTable                      m_IDMap;    
    int                                 m_lMaxSize;
    /**
     * Zero means entries never age; see isAged.
     */
    long                                m_ageTime;
    long                                m_lastPurgeTime;    
    
    //
    //  add/remove methods
    //
    public void
    addNoLock(PrefDBItem pObj)
    {   
        // Unloaded items are never stored, so a caller of find can get back an item that is not in
        // the cache.
        if(pObj == null || !pObj.isLoaded())
            return;
                        
        // Trims before inserting so the map does not pass the cap; with the default 1000, a full
        // cache loses 201 entries (1000*20/100+1).
        if(m_IDMap.size() >= m_lMaxSize)
            trimCache(20);
                
        PrefCacheElement elem = (PrefCacheElement)m_IDMap.get(pObj.getID());       
        if(elem == null)
        {        
            elem = new PrefCacheElement();
            elem.m_lLastAccess   = System.currentTimeMillis();
                   
            elem.m_obj           = pObj;       
      
            m_IDMap.put(pObj.getID(),  elem);
           
            m_stats.addElement();                                
        }
        else     
        {         
            // An existing entry keeps its stored object; the passed item is not swapped in, and
            // only the access time and hit count change.
            hit(elem, System.currentTimeMillis());
        }
    }
    
    public void
    add(PrefDBItem pObj)
    {   
        // Checked here as well so that null or unloaded items return without taking the lock.
        if(pObj == null || !pObj.isLoaded())
            return;
        
        synchronized(m_mutex)
        {
            addNoLock(pObj);
        }        
    }
    //  LOCKS mutex
    public boolean         
    remove(int lID)
    {
        synchronized(m_mutex)
        {
            // Only a present ID decrements the stats; an absent one still returns true.
            if(m_IDMap.get(lID) == null)
                return true;
            m_IDMap.remove(lID);
    
            m_stats.removeElement();        
        }    
        return true;        
    }
    //  DOES NOT LOCK mutex
    public boolean         
    removeNoLock(int lID)
    {
        // Caller must hold m_mutex; unlike remove, this decrements the stats without checking that
        // the ID is present.
        m_IDMap.remove(lID);    
        m_stats.removeElement();        
        return true;        
    }
    
    public void
    hit(PrefCacheElement elem, long hitTime)
    {
        // This access time is the key getLRUList sorts on, so it decides when trimCache removes
        // this element.
        elem.m_lLastAccess = hitTime;
        m_stats.readHit();
    }
         
    public PrefTempCache(PrefDB    db)
    {   
        this(db, DEFAULT_CACHE_SIZE);                           
    }
                
    public PrefTempCache(PrefDB    db,
                        int             lMaxSize)
    {
        m_IDMap  = new IntObjectTable();
        
        m_db       = db;
        // Starts at zero so the first setMaxSize call returns 0 as the old size.
        m_lMaxSize = 0; 
        m_ageTime  = 0;  
        
        m_lastPurgeTime = System.currentTimeMillis();
            
        // set the max size of cache
        setMaxSize(lMaxSize);        
    }
    
    /**
     * IMPORTANT:  this should NEVER be used to determine a non-null return value,
     * find(lID) should always be called.  You need this method in certain
     * threaded environments, that depending on how you use it can ensure you
     * get the real instance of the object (not a temporary)
     */    
    public boolean
    isCached(int lID)
    {
        synchronized(m_mutex)
        {
            if(m_IDMap.get(lID) != null)
                return true;

            return false;            
        }
    }

    public abstract PrefDBItem
    createItem(PrefDB db, String strName);
    
    public abstract PrefDBItem
    createItem(PrefDB db, int lID);
    
    public PrefDBItem
    find(int lID)
    {
        return find(lID, true);
    }
    
    /**
     * If boolAddNew == true, create a new object in cache if one isn't found
     */
    public PrefDBItem
    find(int lID, boolean boolAddNew)
    {                    
        synchronized(m_mutex)
        {                        
            PrefCacheElement elem = 
                (PrefCacheElement)m_IDMap.get(lID);                

            if(elem != null)            
            {
                hit(elem, System.currentTimeMillis());                
                return elem.m_obj;             
            }
            else if(boolAddNew)
            {            
                // Builds the item by ID through the subclass; if it is not loaded, addNoLock skips
                // it and the uncached item is still returned.
                PrefDBItem pObj = createItem(m_db, lID);                                
                addNoLock(pObj);
                return pObj;
            }
            else
                return null;                        
        }    
    }  
   
    public int
    setMaxSize(int lMaxSize)
    {
        int lOldMaxSize = m_lMaxSize;  
        
        // Sizes below 10 are raised to 10: setMaxSize(5) stores 10 and returns the previous cap.
        if(lMaxSize >= 10)
            m_lMaxSize = lMaxSize;
        else    
            m_lMaxSize = 10;  
            
        return lOldMaxSize;
    }     
    
    // number of milliseconds the items in the cache have before they expire
    public long
    setAgeTime(long ageTime)
    {
        long oldTime = m_ageTime;            
        m_ageTime = ageTime;          
        return oldTime;
    }      
    
    public boolean
    isAged(long currTime, long loadTime)
    {
        // With m_ageTime 1000, an item loaded at time 0 counts as aged at 1500 but not at 1000,
        // because the test is strictly greater.
        if(m_ageTime == 0) return false;       
        return (currTime - loadTime) > m_ageTime;
    }
    
    public void
    clearCache(long lAge)
    {          
        // A negative age switches to removing items that report themselves purgeable, regardless
        // of access time.
        if(lAge < 0)
        {
            purgeCache();
            return;
        }            
        
        
        synchronized(m_mutex)                
        {         
            long currTime = System.currentTimeMillis();
            ArrayList delList = new ArrayList();
            delList.ensureCapacity(m_IDMap.size());
                        
            Iterator it = m_IDMap.values();
            while(it.hasNext())
            {
                PrefCacheElement elem = (PrefCacheElement)it.next();     
                // An age of 0 matches every entry, so clearCache(0) empties the cache; elements
                // are collected first and removed after the scan so the map is not changed while
                // its values iterator is in use.
                if( (currTime - elem.m_lLastAccess) >= lAge)                                   
                    delList.add(elem);                    
            }
            
            it = delList.iterator();
            while(it.hasNext())
            { 
                removeNoLock(((PrefCacheElement)it.next()).m_obj.getID());
            }               
        }
    }

    public int
    getMaxSize()
    {
        return m_lMaxSize;
    }
    
    PrefCacheStats
    getStats()
    {
        return m_stats;   
    }
    
    public void
    print()
    {
    }
    
    /**
     * Trims the cache by the provided percentage
     */
    public void
    trimCache(int lPercent)
    {
        // get the LRU list
        ArrayList lruList = new ArrayList();
        getLRUList(lruList);

        // clear the specified number
        int lTrim = (m_IDMap.size() * lPercent / 100) + 1;

        Iterator it = lruList.iterator();
        // Stops after lTrim removals or when the list runs out, whichever comes first.
        while(it.hasNext() && lTrim-- != 0)
            removeNoLock(((PrefCacheElement)it.next()).m_obj.getID());
    }
    
    private void
    getLRUList(ArrayList lruList)
    {        
        lruList.clear();
        lruList.ensureCapacity(m_IDMap.size());
        
        Iterator it = m_IDMap.values();
        while(it.hasNext())
            lruList.add(it.next());
            
        if(lruList.size() != 0)
        {       
            // The comparator tells Utilities.sort whether the first element's last access is
            // earlier than the second's, so the order follows m_lLastAccess.
            Comparator comp = 
            new Comparator() 
            {
                public boolean                
                compare(Object first, Object second) 
                {
                    return 
                    ((PrefCacheElement)first).m_lLastAccess <
                    ((PrefCacheElement)second).m_lLastAccess;                    
                }
            };            
            Utilities.sort(lruList, comp);                             
        }                
    }
    
        //*** LOCKS mutex    
    private void
    purgeCache()
    {    
       synchronized(m_mutex) 
       {
           long time = System.currentTimeMillis();
             
          ArrayList delList = new ArrayList();                    
          delList.ensureCapacity(m_IDMap.size() / 2);
          
          // get all the elements that are purgeable
          Iterator it = m_IDMap.values();               
                   
          while(it.hasNext())
          {         
              PrefCacheElement elem = (PrefCacheElement)it.next();
              if(elem.m_obj.isPurgeable())
                  delList.add(elem);
          }
          
          // remove the collected elements
          it = delList.iterator();
          // Removal is deferred to this second pass for the same reason as in clearCache.
          while(it.hasNext())          
              removeNoLock(((PrefCacheElement)it.next()).m_obj.getID());  
          
          m_lastPurgeTime = System.currentTimeMillis();
       }  
    }
}
