package com.ibm.wcp.runtime.feedback.lm.util;

import java.util.Iterator;

/**
 * <P> A special hash table that uses Objects as keys and integer as values.
 *     This table is not thread safe.</P>
 *
 */

public class ObjectIntTable extends ObjectKeyTable {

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
    public int put(Object key, int data) {
        // An equal key already present gets its value replaced, the old value is returned and
        // count stays the same. Otherwise a new entry is pushed at the head of its chain and -1 is
        // returned. The array never grows, so chains lengthen.
        int index = hash(key);
        
        HashObjIntObject oldObj;
        oldObj = (HashObjIntObject)dataList[index];
        while(oldObj != null){
        	if (oldObj.key.equals(key)) {
        		int tmp2 = oldObj.value;
        		oldObj.value = data;
        		return tmp2;
        	}
        	oldObj = (HashObjIntObject)oldObj.next;
        }

        HashObjIntObject newObj = new HashObjIntObject();
        oldObj = (HashObjIntObject)dataList[index];
        dataList[index] = newObj;
        newObj.next = oldObj;
        newObj.value = data;
        newObj.key = key;
        newObj.value = data;
        count += 1;
        return -1;
    }

    /**
     *  Hashtable equivelent function.
     */
    public int remove(Object key) {
        HashObjIntObject currentObj = null;
        // The previous entry is tracked so the match can be unlinked. When the match is the chain
        // head, the bucket itself is repointed.
        HashObjIntObject oldObj = null;
        int index = hash(key);
        
        currentObj = (HashObjIntObject)dataList[index];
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
            currentObj = (HashObjIntObject)currentObj.next;
        }
        // key not found
        return -1;
    }
    /**
     *  Hashtable equivelent function.
     */
    public int get(Object key) {
    	
        // A missing key returns -1, so a stored -1 cannot be told apart from a miss. containsKey
        // separates the two.
        HashObjIntObject currentObj = (HashObjIntObject)dataList[hash(key)];
        while(currentObj != null){
        	if (currentObj.key.equals(key)) {
                return currentObj.value;
        	}
            currentObj = (HashObjIntObject)currentObj.next;
        }
        // key not found
        return -1;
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
    public IntIterator values() {
    	return new ObjectIntTableValueIterator(this);
    }

    public ObjectIntTable() {
        // Forty buckets by default.
        this(40);
    }

    public ObjectIntTable(int capacity) {
        // Capacity must be at least 1, since hash takes the remainder by the array length. The
        // array is created as HashObjIntObject[], which keeps the casts in put, get and remove
        // valid.
        dataList = new HashObjIntObject[capacity];
    }
}
