/*
 * Item table that reports the range and count of stored item IDs by asking the shared PrefDB; all
 * other table behaviour comes from PrefDBTable.
 */
package com.ibm.wcp.runtime.feedback.lm.db;

public class
PrefItemDB extends
    PrefDBTable 
{                          
    private static final String COPYRIGHT = 
			"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "+
			"(C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. "+
			"US Government Users Restricted Rights - Use, duplication or "+
			"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public PrefItemDB(PrefDB db)
    {   
        // Delegates with an interval of 300, which is passed unchanged to PrefDBTable.
        this(db, 300);    
    }
    
    public PrefItemDB(PrefDB db, long lInterval)
    {   
        super(db, lInterval);        
    }
    
    
    public int
    getMinStoredID()
    {
        // Each getter reads live from m_db; nothing is cached here.
        return m_db.getMinStoredItemID();
    }  
    
    public int
    getMaxStoredID()
    {
        return m_db.getMaxStoredItemID();
    }
    
    public int
    getNumStoredIDs()
    {   
        return m_db.getNumStoredItemIDs();
    }
}
