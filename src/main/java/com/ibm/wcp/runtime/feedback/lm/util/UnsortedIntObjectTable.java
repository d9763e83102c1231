package com.ibm.wcp.runtime.feedback.lm.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;

/**
 * A table which contains (int, object) pairs. The values are hashed. This container is 
 * optimized for small numbers of pairs the keys must be un-ordered.  i.e. there should
 * be a "reasonable" amount of difference between the keys.
 *
 */
// UnsortedIntObjectTable IntObjectHashMap - use for small sets of unsorted ints and objects as pairs
// not for use with large numbers of pairs
// Can use any int type, negative numbers included.
// Puts objects in open table based on hash( key )
// Optimum efficiency = number of elements is small & keys are relatively evenly distributed
public class UnsortedIntObjectTable extends PrimativeKeyTable {	

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
	int		count = 0;

    private int hash( int key ) 
    {
        // The sign bit is cleared first, because a negative key gives a negative remainder and so
        // no valid slot. For example, key 87 with 40 slots goes to slot 7.
        return (key & 0x7fffffff) % dataList.length;
    }
    
    /* Put an object into the table, and associate with the specified key. */
    public Object put( int key, Object data ) {
        // An existing key has its value replaced and the old value returned. count grows only for
        // new keys.
        int indx = hash( key );
        
        HashObjObject hashObj = (HashObjObject)dataList[indx];
        // if entry already exists
        while( hashObj != null ) {
            if( hashObj.key == key ) {
                Object tmp = hashObj.value;
                hashObj.value = data;
                return tmp;
            }
            hashObj = (HashObjObject)hashObj.next;
        }
        
        // add new entry
        hashObj  = new HashObjObject();
        // New entries go at the head of the slot's chain. The table never grows, so chains
        // lengthen once count passes capacity.
        HashObjObject tmpObj = (HashObjObject)dataList[indx];
        dataList[indx] = hashObj;	// place obj first in chain
        hashObj.next = tmpObj;
        hashObj.value = data;
        hashObj.key = key;
        hashObj.value = data;
        count++;
        return null;
    }
    
    /* Get an object from the table based on its associated key */
    public Object get( int key ) {
        
        // A null result means either that the key is absent or that a null value was stored.
        // containsKey tells the two apart.
        HashObjObject hashObj = (HashObjObject)dataList[hash( key )];	// Get list
        while( hashObj != null )
        {	
            if( hashObj.key == key ) {
                return hashObj.value;
            }
            hashObj = (HashObjObject)hashObj.next;
        }
        return null;
    }
    
    /* Remove an object from the table based on an associated key */
    public Object remove( int key ) {
        // Returns the removed value, or null if the key was absent, in which case count is
        // unchanged.
        HashObjObject lastHashObj = null;
        HashObjObject hashObj = null;
        int indx = hash( key );
        
        hashObj = (HashObjObject)dataList[indx];	// Get list

        while( hashObj != null ) {	
            if( hashObj.key == key ) {
                if( lastHashObj == null) {	// if first element, remap list
                    dataList[indx] = hashObj.next;
                } else {					// not first element, remap last pointer
                    lastHashObj.next = hashObj.next;
                }
                count--;
                return hashObj.value;
            }
            lastHashObj = hashObj;
            hashObj = (HashObjObject)hashObj.next;
        }
        return null;
    }
    
    /* Determine if an object associated with a particular key exists */
    public boolean containsKey( int key ) {
        
        PrimativeHashObject hashObj = dataList[hash( key )];	// Get list
        while( hashObj != null )
        {	
            if( hashObj.key == key ) {
                return true;
            }
            hashObj = hashObj.next;
        }
        return false;
    }
    
    /* Obtains the number of objects in the table */
    public int size() {
        return count;
    }
    
    /* Returns the complete list of the keys for which there are objects in the table */
    public IntIterator keys() {
        return ( new IntHashIterator( this ) );		
    }
    
    /* Returns an iterator over the objects in the table */
    public Iterator values() {
        return( new UnsortedIntObjectTableValueIterator( this ) );
    }
    
    public UnsortedIntObjectTable() {
        // Default of 40 slots.
        this( 40 );
    }
    
    public void clear() {
        // Drops all entries by allocating a fresh slot array of the same capacity.
        dataList = new HashObjObject[ capacity ];
        count = 0;
    }
    
    public UnsortedIntObjectTable( int size ) {
        // size is the slot count, not a limit on entries. It must be positive because hash divides
        // by it.
        capacity = size;
        dataList = new HashObjObject[ capacity ];
    }
    
    public static void main( String[] args ) {
        try { 
            // Interactive check that reads key and value lines from standard input and prints all
            // pairs after each put.
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));	 
            
            UnsortedIntObjectTable hash = new UnsortedIntObjectTable(); 
            while( true ) { 
                System.out.println( "\nEnter key" );
                int key = Integer.parseInt( in.readLine() );
                System.out.println( "Enter Value" );
                Object value = in.readLine();
                hash.put( key, value );
                System.out.println( "\nPairs:" );
                for( IntIterator it = hash.keys(); it.hasNext(); ) {
                    key = it.next();
                    value = hash.get( key );
                    System.out.println( "K: " + key + " v: " + value );
                }
                System.out.println( "\nValues:" );
                for( Iterator iter = hash.values(); iter.hasNext(); ) {
                    System.out.print( iter.next() + " " );
                }
                System.out.println();
            }
        } catch(IOException e) { 
        } 
    }
}
