package com.ibm.wcp.runtime.feedback.lm.util;

import java.util.Iterator;

/**
 * This iterator is used to traverse the values in an unsorted (int, object) table.
 * It allows the coder to find all objects in the the table specified by the 
 * adapted table.
 * 
 */
public class UnsortedIntObjectTableValueIterator implements Iterator {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    UnsortedIntObjectTable	table;			// The table being traversed
    int						position;		// The current object list position
    HashObjObject			currentObject = null;	// The current object

    /**
     * Sole constructor.
     * 
     * @param	source	The source table to traverse
     * @see UnsortedIntObjectTable
     */	
    public UnsortedIntObjectTableValueIterator( UnsortedIntObjectTable source ) {
        table		= source;
        position	= 0;
        
        // Starts at the first non-empty slot. With an empty table, currentObject stays null and
        // hasNext is false at once.
        for( position=0; position<table.dataList.length; position++ ) {
            if( table.dataList[position] != null ) {
                currentObject = (HashObjObject)table.dataList[position];	// start at beginning of object list
                break;
            }
        }
    }

    /**
     * Method to determine if iterator has more values to fetch
     */
    public boolean hasNext() 
    {
        return currentObject != null;
    }

    /**
     * Values come slot by slot in index order, head first within a chain, not in insertion order.
     * Returns null after the end instead of throwing.
     */
    public Object next()
    {
        if( currentObject == null ) 
            return null;
        
        Object	data = currentObject.value;
        
        // objects in the same list
        if( currentObject.next != null ) {
            currentObject = (HashObjObject)currentObject.next;
            return data;
        }
        
        // no objects left in list, start at next list
        position++;
        while( position < table.dataList.length ) {
            if( table.dataList[position] != null ) {
                currentObject = (HashObjObject)table.dataList[position];
                return data;
            }
            position++;
        }
        
        currentObject = null;
        return data;
	}

	/**
	 * Does nothing, and the table is left unchanged.
	 */
	public void remove() {
		// removal is not supported
	}
}
