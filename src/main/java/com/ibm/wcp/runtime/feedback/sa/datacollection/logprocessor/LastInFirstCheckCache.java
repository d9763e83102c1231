/*
 * Two-level cache of tokens with optional values, built on CacheTable and CacheTableElement. New
 * entries go into one primary table, and an element the primary pushes out moves into one of 24
 * secondary tables chosen by its simpleHashCode. A lookup checks the primary first, then the
 * matching secondary table. A secondary hit moves back into the primary, pushing another element
 * down. Either level may be absent, so the cache can be primary-only or secondary-only.
 */
package com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor;

public class LastInFirstCheckCache
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Sample Vendor.";
    
    /**
     * Number of secondary tables; each element's simpleHashCode indexes them directly, so it must
     * lie between 0 and this count minus one.
     */
    public static int SECONDARY_CACHE_TABLE_COUNT = 24;
    private CacheTable cacheTable1;
    private CacheTable[] cacheTable2;
    /**
     * One probe element reused for every lookup, so getMatch allocates nothing, but one instance
     * cannot serve two lookups at once.
     */
    private CacheTableElement tokenToCheck = new CacheTableElement();
    
    
    public LastInFirstCheckCache(int capacityParm)
    {
        initialize(capacityParm, 0);
    }
    
    public LastInFirstCheckCache(int capacity1Parm, int capacity2Parm)
    {
        initialize(capacity1Parm, capacity2Parm);
    }

    
    /**
     * Can be called again to resize: existing tables are reinitialized in place, and a capacity of
     * zero or less drops that level. The secondary capacity is split across the tables plus one,
     * e.g. 100 gives 100/24+1 = 5 each, 120 slots in all.
     */
    public void initialize(int capacity1Parm, int capacity2Parm)
    {
        if (capacity1Parm > 0)
        {
            if (cacheTable1 == null)
            {
                cacheTable1 = new CacheTable(capacity1Parm, true);
            }
            else
            {
                cacheTable1.initialize(capacity1Parm, true);
            }
        }
        else
        {
            cacheTable1 = null;
        }
        
        if (capacity2Parm > 0)
        {
            int localCapacity = capacity2Parm / SECONDARY_CACHE_TABLE_COUNT + 1;
            if (cacheTable2 == null)
            {
                cacheTable2 = new CacheTable[SECONDARY_CACHE_TABLE_COUNT];
                for (int i = 0; i < SECONDARY_CACHE_TABLE_COUNT; i++)
                {
                    cacheTable2[i] = new CacheTable(localCapacity, false);
                }
            }
            else
            {
                for (int i = 0; i < SECONDARY_CACHE_TABLE_COUNT; i++)
                {
                    cacheTable2[i].initialize(localCapacity, false);
                }
            }
        }
        else
        {
            cacheTable2 = null;
        }
    }
    
    
    public void put(Object tokenParm)
    {
        put(tokenParm, null, true);
    }

    
    public void put(Object tokenParm, boolean isByteArrayParm)
    {
        put(tokenParm, null, isByteArrayParm);
    }

    
    public void put(Object tokenParm, Object valueParm)
    {
        put(tokenParm, valueParm, true);
    }
    
    
    /**
     * An element displaced from the primary goes to the secondary table for its hash, and whatever
     * that table displaces is dropped. Without a primary, the new element goes straight to its
     * secondary table.
     */
    public void put(Object tokenParm, Object valueParm, boolean isByteArrayParm)
    {
        CacheTableElement localElement = new CacheTableElement(tokenParm, valueParm, isByteArrayParm);
        CacheTableElement localRemoved = null;
        
        if (cacheTable1 != null) localRemoved = cacheTable1.add(localElement);
        if (cacheTable2 != null) 
        {
            if (localRemoved != null)
                localRemoved = cacheTable2[localRemoved.simpleHashCode].add(localRemoved);
            else if (cacheTable1 == null)
                localRemoved = cacheTable2[localElement.simpleHashCode].add(localElement);
        }
    }


    /**
     * Same placement as put, for an element the caller has already built.
     */
    public void putCacheElement(CacheTableElement cacheElementParm)
    {
        CacheTableElement localRemoved = null;
        if (cacheTable1 != null) localRemoved = cacheTable1.add(cacheElementParm);
        if (cacheTable2 != null) 
        {
            if (localRemoved != null)
                localRemoved = cacheTable2[localRemoved.simpleHashCode].add(localRemoved);
            else if (cacheTable1 == null)
                localRemoved = cacheTable2[cacheElementParm.simpleHashCode].add(cacheElementParm);
        }
    }
    
    
    public boolean isMatch(Object tokenParm)
    {
        return isMatch(tokenParm, true);
    }
    
    
    public boolean isMatch(Object tokenParm, boolean isByteArrayParm)
    {
        CacheTableElement localMatch = null;
        
        localMatch = getMatch(tokenParm, isByteArrayParm);
        if (localMatch != null)
        {
            return true;
        }
        return false;
    }
    
    
    public Object get(Object tokenParm)
    {
        return get(tokenParm, true);
    }

    
    /**
     * Returns null both for a missing token and for one stored with a null value; use isMatch or
     * getMatch to tell them apart.
     */
    public Object get(Object tokenParm, boolean isByteArrayParm)
    {
        CacheTableElement localMatch = null;
        
        localMatch = getMatch(tokenParm, isByteArrayParm);
        if (localMatch != null)
        {
            return localMatch.value;
        }
        return null;
    }
    
    
    public CacheTableElement getMatch(Object tokenParm)
    {
        return getMatch(tokenParm, true);
    }
    
    
    public CacheTableElement getMatch(Object tokenParm, boolean isByteArrayParm)
    {
        CacheTableElement localMatch = null;
        CacheTableElement localRemoved = null;
        CacheTableElement localElement = tokenToCheck; 
        
        localElement.initialize(tokenParm, null, isByteArrayParm);
        
        if (cacheTable1 != null) 
        {
            localMatch = cacheTable1.getMatch(localElement, false);
        }
        
        // The secondary table is searched only after a primary miss, and with flag true only when
        // a primary exists.
        if (cacheTable2 != null && localMatch == null)
        {
            if (cacheTable1 != null)
                localMatch = cacheTable2[localElement.simpleHashCode].getMatch(localElement, true);
            else
                localMatch = cacheTable2[localElement.simpleHashCode].getMatch(localElement, false);
            if (localMatch != null)
            {
                // Promotes the hit into the primary and sends the element it displaces down to
                // that element's own secondary table, which may differ from the one just searched.
                if (cacheTable1 !=  null)
                {
                    localRemoved = cacheTable1.add(localMatch);
                    cacheTable2[localRemoved.simpleHashCode].add(localRemoved);
                }
            }
        }

        return localMatch;
    }
}
