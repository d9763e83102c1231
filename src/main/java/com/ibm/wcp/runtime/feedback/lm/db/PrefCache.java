package com.ibm.wcp.runtime.feedback.lm.db;

import com.ibm.wcp.runtime.feedback.lm.share.PrefDBItem;
import com.ibm.wcp.runtime.feedback.lm.util.Comparator;
import com.ibm.wcp.runtime.feedback.lm.util.IntObjectTable;
import com.ibm.wcp.runtime.feedback.lm.util.Utilities;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *   The Cache contains a list of loaded PrefDBItems.  By using the Cache,
 *   the application can determine if a particular request should be read
 *   via the database or the object is already in-memory.  Calling code will
 *   use the find() function to request a object to be returned.  The find
 *   functions will first try to find the item in the cache, if it fails to
 *   find the object the request will be passed onto createItem to load the
 *   requested object.
 *   
 *   The cache holds a max size of objects that can be stored before it starts
 *   to remove items.  Subclasses have to implement the createItem functions.
 *      
 */
public abstract class PrefCache 
{
	private static final String COPYRIGHT = 
			"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, " +
            "(C) Copyright Acme Ltd. 2001, 2004 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	
	static final int DEFAULT_CACHE_SIZE = 1000;

	/**
	 * Guards m_IDMap and the size statistics; the NoLock methods, trimCache and getLRUList expect
	 * the caller to hold it.
	 */
	Object m_mutex = new Object();

	PrefDB m_db;

    PrefCacheStats m_stats =  new PrefCacheStats(0,0,0,0,1);

    /**
     * Keyed by item ID, holding one PrefCacheElement per ID.
     */
    IntObjectTable m_IDMap = new IntObjectTable();

	int m_lMaxSize;
	long m_ageTime;
	long m_lastPurgeTime;
   
    /**
     * This routine adds the object to the cache, if the cache is full first
     * it will remove some items before adding the new item.
     */
	public void add(PrefDBItem pObj) {
		// Null or unloaded items are never cached.
		if (pObj == null || pObj.isLoaded() == false) {
			return;
		}
		
		synchronized (m_mutex) {
			// If the cache is full, then trim some elements.

			if (m_IDMap.size() >= m_lMaxSize) {
				// Removes 20% of the entries plus one, least recently accessed first, so a full
				// cache always has room for the insert; with 1000 entries, 201 are removed.
				trimCache(20);
			}
			
			PrefCacheElement elem = (PrefCacheElement) m_IDMap.get(pObj.getID());
			
			// If an entry for this ID already exists it is kept and only touched; the object
			// passed in is not stored.
			if (elem == null) {
                elem = new PrefCacheElement();

                elem.m_lLastAccess = System.currentTimeMillis();
                elem.m_obj = pObj;
                m_IDMap.put(pObj.getID(), elem);
                m_stats.addElement();
			}
			else {
                // Indicate this was a hit, in order to change the lru time.

                hit(elem, System.currentTimeMillis());
			}
		}
		
		return;
	}

	public boolean remove(int lID)
	{
        synchronized (m_mutex) {
	        if (m_IDMap.get(lID) == null)
	            return true;
	        m_IDMap.remove(lID);
	        m_stats.removeElement();
        }
		return true;
	}

	/**
	 * The caller must already hold m_mutex.
	 */
	public boolean removeNoLock(int lID)
	{
		m_IDMap.remove(lID);
		m_stats.removeElement();
		return true;
	}

	/**
	 * Sets the time trimCache sorts by and counts a read hit.
	 */
	public void hit(PrefCacheElement elem, long hitTime) {
        elem.m_lLastAccess = hitTime;
        m_stats.readHit();
	}

	public PrefCache(PrefDB db) {
        this(db, DEFAULT_CACHE_SIZE);
	}

	public PrefCache(PrefDB db, int lMaxSize) {
		m_db = db;
		// Starts at 0 so the first setMaxSize reports 0 as the previous size.
		m_lMaxSize = 0;
		m_ageTime = 0;
		m_lastPurgeTime = System.currentTimeMillis();

		setMaxSize(lMaxSize);
	}
	
	/**
	 * Creates an Object based on the lID
	 * @param db [in] The database object to be used by the Object
	 * @param lID [in] The id of the object to create
	 */
    abstract public PrefDBItem createItem(PrefDB db, int lID);

	/**
	 * Creates an Object based on the strName
	 * @param db [in] The database object to be used by the Object
	 * @param strName [in] The name of the object to create
	 */
	abstract public PrefDBItem createItem(PrefDB db, String strName);

    /**
     * Returns the PrefDBItem based on the strName.  If doReload is turned on, then slip the timestamp
     * of the object to get from the db.
     *
     * @param strName [in] Name of the PrefDBItem object to find
     * @param boolFresh [in] Should the PrefDBItem be reloaded from the DB
     * @returns The PrefDBItem who's name matched strName, otherwise null
     */
	public PrefDBItem find(String strName, boolean boolFresh)
	{	
        boolean boolAdd = false;
        
        // The cache is keyed by ID, so the item is created first to learn its ID; a null or
        // unloaded result is returned without touching the cache.
        PrefDBItem pObj = createItem(m_db, strName);

        if (pObj == null || pObj.isLoaded() == false) {
	        return pObj;
        }
    
        PrefCacheElement elem;

        // Acquire the access to the table.
        synchronized (m_mutex) {
		    // Try to find the entry in the table.
            elem = (PrefCacheElement) m_IDMap.get(pObj.getID());

            // Indicate that the table entry was hit.

            if (elem != null) {
                hit(elem, System.currentTimeMillis());
            }
        }

        // useCached runs outside the lock and may commit and evict the entry; when the entry is
        // used, the freshly created object is dropped in favour of the cached one.
        if (elem == null || !useCached(elem, boolFresh)) {
            boolAdd = true;
        }
        else {
            pObj = elem.m_obj;
        }

        if (boolAdd) {
	        // Indicate to the stats that we are doing
	        //	a cache miss.

            m_stats.readMiss();
            // If another entry for this ID is present by now, add keeps that entry and the object
            // returned here is not the cached one.
            add(pObj);
        }

	     return pObj;
	}

    /**
     * Returns the PrefDBItem based on the lID.  If doReload is turned on slip the timestamp
     * of the object to get from the db.
     *
     * @param lID [in] ID of the PrefDBItem object to find
     * @param boolFresh [in] Should the PrefDBItem be reloaded from the DB
     */
	public PrefDBItem find(int lID, boolean boolFresh)
	{
        PrefCacheElement elem = null;
        boolean boolAdd = false;

        // check if we have the cache entry.
        
        synchronized (m_mutex) {
            elem = (PrefCacheElement) m_IDMap.get(lID);
            
            // Indicate that the cache table was hit.

            if (elem != null) {
                hit(elem, System.currentTimeMillis());
            }
        }

        // If we didn't find the element, or the entry is too
        // old, then we add the entry.

        if (elem == null || !useCached(elem, boolFresh)) {
            boolAdd = true;
        }
        
        if (boolAdd) {
        	// Indicate to the stats that we are doing
	        //	a cache miss.

            m_stats.readMiss();

            // createItem may return null; add ignores it and null is returned to the caller.
            PrefDBItem pObj = createItem(m_db, lID);
            add(pObj);

            return pObj;
        }
             
        return elem.m_obj;
    }

    public int setMaxSize(int lMaxSize) {
        int lOldMaxSize = m_lMaxSize;

        // Sizes below 10 are raised to 10; existing entries are not trimmed here, only on the next
        // add.
        if (lMaxSize >= 10) {
            m_lMaxSize = lMaxSize;
        }
        else {
            m_lMaxSize = 10;
        }

        return lOldMaxSize;
    }

    public long setAgeTime(long ageTime) {
        long oldTime = m_ageTime;
        m_ageTime = ageTime;
        return oldTime;
    }

    public boolean isAged(long currTime, long loadTime) {
        // An age time of 0 disables ageing; otherwise the threshold is the age time plus a random
        // extra below 3600 ms, so an age of 60000 expires between 60000 and 63599 ms after load.
        return ((m_ageTime != 0) && ((currTime - loadTime) > m_ageTime + (Math.random()*10000000000l) % 3600));
    }

    /**
     * Removes the cache entries that were loaded at least lAge ago.  A non-positive
     * age instead purges all purgeable entries.
     * 
     * @param lAge minimum age of the entries to remove
     */
    public void clearCache(long lAge) {
    	// A non-positive age switches to removing every purgeable entry instead of testing load
    	// times.
    	if (lAge <= 0) {
    		purgeCache();
    	} else {
    		synchronized (m_mutex) {
    			long currTime = System.currentTimeMillis();
    			
    			// Entries are collected first and removed afterwards so the map is not changed
    			// while its values are iterated.
    			ArrayList delList = new ArrayList();
    			delList.ensureCapacity(m_IDMap.size());
    			
    			Iterator it = m_IDMap.values();
    			while (it.hasNext()) {
    				PrefCacheElement elem = (PrefCacheElement) it.next();
    				
    				// Age is measured from the item's load time, not its last access.
    				if (currTime - elem.m_obj.getLoadTime() >= lAge) {
    					delList.add(elem);
    				}
    			}
    			
             it = delList.iterator(); 
             while (it.hasNext())
             {
                //purge the thing
               PrefCacheElement elem = (PrefCacheElement) it.next();
               PrefDBItem item = elem.m_obj;
                removeNoLock(item.getID());
             }
    		}
    	}
    }

    public int getMaxSize() {
        return m_lMaxSize;
    }

    public PrefCacheStats getStats() {
		return m_stats;
	}

	void print() {
	}

	/**
	 * Called with m_mutex held. Example: 500 entries at 20% gives 101 removals.
	 */
	void trimCache(int lPercent) {
		ArrayList lruList = new ArrayList();
		int lTrim;

		// First build a list of all the elements in the table.

		getLRUList(lruList);
		
		// Compute the number of elements removed before we resort the table.

		lTrim = ((m_IDMap.size() * lPercent) / 100) + 1;
         
        for (Iterator it = lruList.iterator(); it.hasNext() && lTrim-- != 0;) {
            removeNoLock(((PrefCacheElement) it.next()).m_obj.getID());
        }
	}
	
	boolean useCached(PrefCacheElement elem, boolean boolFresh) {
		// Uses the last access time just set by hit, not the clock, both for the age test and as
		// the new load time.
		long currTime = elem.m_lLastAccess;

        if (elem.m_obj.doReload() || boolFresh || isAged(currTime, elem.m_obj.getLoadTime()))
        {   
            // We force a reload of this copy, so we will
            // drop it from the cache table to allow a new copy
            // to replace it.

        	if (elem.m_obj.getLastUpdateTime() > elem.m_obj.getLoadTime()) {		        

                // change was made, so commit our changes and evict
                // the object.

                elem.m_obj.commit();
                // remove takes m_mutex itself, as useCached runs outside the lock.
                remove(elem.m_obj.getID());
                        
                return false;
        	}
        	elem.m_obj.setLoadTime(currTime);    
        }
                
        return true;
	}

	void getLRUList(ArrayList lruList) {
		lruList.ensureCapacity(m_IDMap.size());
  
		for (Iterator it = m_IDMap.values(); it.hasNext();) {
			lruList.add(it.next());
        }

		if (lruList.size() == 0) {
			return;
		}

		// Orders by last access time; trimCache removes from the front of the list, so it relies
		// on the oldest access being sorted first.
		Comparator comp = new Comparator() 
        {
            public boolean compare(Object first, Object second)
            {
                    return(((PrefCacheElement) first).m_lLastAccess < ((PrefCacheElement) second).m_lLastAccess);
            }
        };

		com.ibm.wcp.runtime.feedback.lm.util.Utilities.sort(lruList, comp);			
	}

	private void purgeCache() {
		synchronized (m_mutex) {
			long currTime = System.currentTimeMillis();

			ArrayList delList = new ArrayList();
			delList.ensureCapacity(m_IDMap.size() / 2);

			Iterator it = m_IDMap.values();
			while (it.hasNext()) {
				PrefCacheElement elem = (PrefCacheElement) it.next();

				if (elem.m_obj.isPurgeable()) {
					delList.add(elem);
				}
			}

			it = delList.iterator(); 
			while (it.hasNext()) {
                removeNoLock(((PrefCacheElement) it.next()).m_obj.getID());
			}
			
			// Updated only by purgeCache, not by age-based clearing or trimming.
			m_lastPurgeTime = System.currentTimeMillis();
		}
	}
}
