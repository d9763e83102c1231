package com.ibm.wcp.runtime.feedback.lm.db;

import com.ibm.wcp.runtime.feedback.lm.share.PrefDBItem;
import com.ibm.wcp.runtime.feedback.lm.share.PrefItem;

import java.util.Iterator;

/**
 * Item cache specialization for managing a cache
 * of item to item-id and vice-versa mappings.
 *
 */
public class PrefItemCache extends PrefCache{
        
     /**
      *  Creates an item cache object with a default maximum size
      */
    public PrefItemCache(PrefDB pdb) {
        // The maximum size is whatever default PrefCache chooses.
        super(pdb);
    }
    
    /**
     *  Creates an item cache object with a specified maximum size 
     */
    public PrefItemCache(PrefDB pdb, int lMaxSize) {
        // lMaxSize is passed to PrefCache without any check here.
        super(pdb, lMaxSize);
    }      
    
    /**
     * Does nothing.
     */
    public void print() {
    
    }
    
    /**
     * Returns an iterator over the items in this cache
     * @return  Iterator
     */
    public Iterator getItems() {
        // Only the values held in m_IDMap are visited; nothing else in the cache is walked
        // separately.
        return m_IDMap.values();
    }
    
    /**
     * Creates an item object by name.
     *
     * @param pdb the <code>PrefDB</code> object associated with the item object.
     * @param strName the string name for an object.
     */
    public PrefDBItem createItem(PrefDB pdb, String strName) {
        // Both factory methods build a PrefItem, so every item this cache creates is a PrefItem,
        // whether it is made from a name or from an ID.
        return new PrefItem(pdb, strName);
    }

    /**
     * Creates an item object by ID.
     *
     * @param pdb the <code>PrefDB</code> object associated with the item object.
     * @param lID the integer ID for an object.
     */
    public PrefDBItem createItem(PrefDB pdb, int lID) {
        return new PrefItem(pdb, lID);
    }    

    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with IBM Corp.";
}
