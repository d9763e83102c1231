package com.ibm.wcp.runtime.feedback.lm.util;

import java.util.Iterator;

/**
 * <P> A special hash table that uses Objects as keys and doubles as values.
 *     This table is not thread safe.</P>
 *
 */

public class ObjectDoubleTable extends ObjectKeyTable {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    int count = 0;

    /**
     * Hash the given key.
     */
    private int hash(Object key) {
        // Bucket index from the key's hash code. For example, hashCode -85 with 40 buckets gives
        // |-85 % 40| = 5. A null key throws NullPointerException here.
        return Math.abs(key.hashCode() % dataList.length);
    }

    /**
     *  Hashtable equivelent function.
     */
    public double put(Object key, double data) {
        // An equal key already present gets its value replaced, the old value is returned and
        // count stays the same. Otherwise a new entry is pushed at the head of its chain and -1 is
        // returned. The array never grows, so chains lengthen as entries are added.
        int index = hash(key);
        
        HashObjDoubleObject oldObj;
        oldObj = (HashObjDoubleObject)dataList[index];
        while(oldObj != null){
        	if (oldObj.key.equals(key)) {
                double tmp2 = oldObj.value;
        		oldObj.value = data;
        		return tmp2;
        	}
        	oldObj = (HashObjDoubleObject)oldObj.next;
        }

        HashObjDoubleObject newObj = new HashObjDoubleObject();
        oldObj = (HashObjDoubleObject)dataList[index];
        dataList[index] = newObj;
        newObj.next = oldObj;
        newObj.value = data;
        newObj.key = key;
        newObj.value = data;
        count += 1;
        return -1.0;
    }

    /**
     *  Hashtable equivelent function.
     */
    public double remove(Object key) {
        // The previous entry is tracked so the match can be unlinked. When the match is the chain
        // head, the bucket itself is repointed.
        HashObjDoubleObject currentObj = null;
        HashObjDoubleObject oldObj = null;
        int index = hash(key);
        
        currentObj = (HashObjDoubleObject)dataList[index];
        while(currentObj != null){
        	if (currentObj.key.equals(key)) {
                if (oldObj == null) {
                    dataList[index] = currentObj.next;
                }else {
                    oldObj.next = currentObj.next;
                }
                count -= 1;
                return currentObj.value;
        	}
            oldObj = currentObj;
            currentObj = (HashObjDoubleObject)currentObj.next;
        }
        // key not found
        return -1.0;
    }
    /**
     *  Hashtable equivelent function.
     */
    public double get(Object key) {
    	
        // A missing key returns -1, so a stored -1 cannot be told apart from a miss. containsKey
        // separates the two.
        HashObjDoubleObject currentObj = (HashObjDoubleObject)dataList[hash(key)];
        while(currentObj != null){
        	if (currentObj.key.equals(key)) {
                return currentObj.value;
        	}
            currentObj = (HashObjDoubleObject)currentObj.next;
        }
        // key not found
        return -1.0;
    }

    /**
     *  Hashtable equivelent function.
     */
    public boolean containsKey(Object key) {
    	
        ObjectHashObject currentObj = dataList[hash(key)];
        while(currentObj != null){
        	if (currentObj.key.equals(key)) {
        		return true;
        	}
            currentObj = currentObj.next;
        }
        // key not found
        return false;
    }

 	/**
 	 *  Hashtable equivelent function.
 	 */
    public int size() {
        return count;
    }
  	/**
     *  Hashtable equivelent function.
     */
    public Iterator keys() {
    	return new ObjKeyIterator(this);
    }
    
  	/**
     *  Hashtable equivelent function.
     */
    public DoubleIterator values() {
    	return new ObjectDoubleTableValueIterator(this);
    }

    public ObjectDoubleTable() {
        // Forty buckets by default.
        this(40);
    }

    public ObjectDoubleTable(int capacity) {
        // Capacity must be at least 1, since hash takes the remainder by the array length. The
        // array is created as HashObjDoubleObject[], which keeps the casts in put, get and remove
        // valid.
        dataList = new HashObjDoubleObject[capacity];
    }
}
