package com.ibm.wcp.runtime.feedback.lm.db;

import java.util.Iterator;

/**
 * This class is directly associated with a PrefDB metabase instance,
 * and supports find operations for the metabase
 */
public abstract class 
PrefSearch                                  
{
    private static final String COPYRIGHT = 
			"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "+
			"(C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. "+
			"US Government Users Restricted Rights - Use, duplication or "+
			"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    PrefDB          m_pDB;             
        
    /**
     * Always returns null here. No search is created from a name.
     */
    public static PrefSearch
    createSearch(String strName, PrefDB pDB)
    {
        return null;
    }
    
    public PrefSearch(PrefDB pDB)
    {
        m_pDB = pDB;
    }
    
    public abstract boolean
    reinit();
    
    public PrefDB
    getDB()
    {
        return m_pDB;
    }
    
    /**
     * Subclasses return up to iNumDesired matches for a category and rating.
     */
    public abstract Iterator     
    findItem(String          strCategory, 
                     double          dRating,
                     int             iNumDesired);  
    
    /**
     * The default returns null. Only subclasses that override it support lookup by name.
     */
    public Iterator
    findItemByName(String            strName,                                                                                      
                           int                 lMaxCount)
    {
        return null;
    }
            
    /**
     * Called to notify the PrefSearch object that the DB instance
     * has initialized
     */
    public void
    onDBInit()
    {
    }
}
