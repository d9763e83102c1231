/*
 * Cache of PrefUser objects built on PrefCache that creates users by ID or by name and exposes a
 * snapshot of its current contents.
 */
package com.ibm.wcp.runtime.feedback.lm.db;

import com.ibm.wcp.runtime.feedback.lm.share.PrefDBItem;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;

import java.util.ArrayList;
import java.util.Iterator;

public class
PrefUserCache
    extends
    PrefCache 
{
    private static final String COPYRIGHT = 
			"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "+
			"(C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. "+
			"US Government Users Restricted Rights - Use, duplication or "+
			"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public PrefUserCache(PrefDB db)
    {
        super(db);
    }
    
    public PrefUserCache(PrefDB db, int lMaxSize)
    {
        super(db, lMaxSize);
    }
    
    public void
    print()
    {             
    }
    
    public Iterator
    getRaters()
    {
        // Copies the entries of the inherited m_IDMap while holding m_mutex, then returns an
        // iterator over that copy, so callers can walk it without the lock and changes made
        // afterwards are not seen.
        synchronized(m_mutex)
        {
            ArrayList snapshot = new ArrayList();
            Iterator it = m_IDMap.values();
            while (it.hasNext())
            {
                snapshot.add(it.next());
            }
            return snapshot.iterator();    
        }        
    }
    
    public PrefDBItem
    createItem(PrefDB m_db, String strName)
    {
        return new PrefUser(m_db, strName);
    }
    
    public PrefDBItem
    createItem(PrefDB m_db, int lID)
    {
        return new PrefUser(m_db, lID);
    }    
}
