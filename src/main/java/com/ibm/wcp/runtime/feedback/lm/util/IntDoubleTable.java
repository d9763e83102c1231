package com.ibm.wcp.runtime.feedback.lm.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Type specific integer/double table.
 */
public class IntDoubleTable extends PrimativeKeyTable {
    /** Copyright text. **/
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    int count = 0;

    /**
     * Hash a key to the appropriate index.
     * @param key the key to hash
     * @return the hashcode
     */
    private int hash(int key) {
        // The sign bit is cleared first: Java's % keeps the key's sign, so -7 % 100 is -7, which is
        // not a valid index. 205 % 100 gives bucket 5. A capacity of 0 makes every call throw
        // ArithmeticException.
        return (key & 0x7fffffff) % dataList.length;
    }

    /**
     * Methods
     * Put an integer/double key value pair into the table.
     * @param key the integer key
     * @param data the value
     * @return if the key is already in use returns the old data otherwise returns -1.0
     */
    public double put(int key, double data) {
        int index = hash(key);
        // check for chains
        HashDoubleObject oldObj = (HashDoubleObject) dataList[index];
        // Walk the bucket's chain first so that an existing key has its value replaced instead of
        // gaining a second entry.
        while (oldObj != null) {
            if (oldObj.key == key) {
                double tmp = oldObj.value;
                oldObj.value = data;
                // Replacing a value leaves count unchanged.
                return tmp;
            }
            oldObj = (HashDoubleObject) oldObj.next;
        }
        // create a new entry
        HashDoubleObject newObj = new HashDoubleObject();
        // put this new object into the chain
        oldObj = (HashDoubleObject) dataList[index];
        // put head & new into the chain
        dataList[index] = newObj;
        // New entries go at the head of the chain. The table never grows, so more entries than
        // capacity only make the chains longer.
        newObj.next = oldObj;
        newObj.value = data; // assign the data
        newObj.key = key;
        newObj.value = data; // the data
        // count only changes for new keys, which keeps size() equal to the number of distinct
        // keys.
        count++;
        // A stored value of -1.0 looks the same as this return, so use containsKey when -1.0 is a
        // legal value.
        return -1; // flags that it didn't exist
    }

    /**
     * Remove the key & value pair from the hash
     * @param key the integer key
     * @return the double value
     */
    public double remove(int key) {
        HashDoubleObject currentObj = null;
        HashDoubleObject oldObj = null;
        int index = hash(key);
        currentObj = (HashDoubleObject) dataList[index];
        while (currentObj != null) {
            if (currentObj.key == key) {
                // A match at the chain's head has no predecessor, so the bucket slot itself must
                // point past it.
                if (oldObj == null) {
                    dataList[index] = currentObj.next; // first element in the chain
                } else { // skip removed element
                    oldObj.next = currentObj.next;
                }
                // count only drops when a key was actually found and unlinked.
                count--;
                return currentObj.value;
            }
            oldObj = currentObj;
            currentObj = (HashDoubleObject) currentObj.next;
        }
        // As in put, -1 here cannot be told apart from a stored -1.0.
        return -1; // flags that it wasn't in the table.
    }

    /**
     * Get the value for a key
     * @param key the integer key
     * @return the corresponding double value
     */
    public double get(int key) {
        HashDoubleObject currentObj;
        int index = hash(key);
        currentObj = (HashDoubleObject) dataList[index];
        while (currentObj != null) {
            if (currentObj.key == key) {
                return currentObj.value;
            }
            currentObj = (HashDoubleObject) currentObj.next;
        }
        // Missing keys return -1, so callers with -1.0 values need containsKey.
        return -1; // flags that it wasn't in the table.
    }

    /**
     * Does the table contain the key
     * @param key the integer key
     * @return if it does then true otherwise false
     */
    public boolean containsKey(int key) {
        HashDoubleObject currentObj;
        int index = hash(key);
        currentObj = (HashDoubleObject) dataList[index];
        while (currentObj != null) {
            if (currentObj.key == key) {
                return true;
            }
            currentObj = (HashDoubleObject) currentObj.next;
        }
        return false;
    }

    /**
     * How many entries are in the table
     * @return the numeber of entries in the table
     */
    public int size() {
        return count;
    }

    /**
     * Array/Iterator like functions
     *
     * return the keys of the hash table
     * @return a iterator for the keys
     */
    public IntIterator keys() {
        // The iterator visits buckets in index order and each chain from newest to oldest.
        return new IntHashIterator(this);
    }

    /**
     * returns the values of the keys
     * @return a iterator of the values
     */
    public DoubleIterator values() {
        return new DoubleTableIterator(this);
    }

    /**
     * Construct a IntDoubleTable with the default size
     * @see IntDoubleTable#IntDoubleTable(int)
     */
    public IntDoubleTable() {
        this(100);
    }

    /**
     * Clear the list
     */
    public void clear() {
        // A fresh array of the original capacity drops every chain at once.
        dataList = new HashDoubleObject[capacity];
        count = 0;
    }

    /**
     * Construct a IntDoubleTable
     * @param size the number of entries that the table can hold before a chain is started
     */
    public IntDoubleTable(int size) {
        // capacity is kept so clear() can rebuild an array of the same size.
        capacity = size;
        dataList = new HashDoubleObject[capacity];
    }

    /** main method for testing **/
    public static void main(String[] args) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                                                                             System.in));
            IntDoubleTable hash = new IntDoubleTable();
            int key;
            double value;
            // Loops until readLine throws IOException. Each round prints every pair and then every
            // value.
            while (true) {
                System.out.println("\nEnter key");
                key = Integer.parseInt(reader.readLine());
                System.out.println("Enter Value");
                value = Double.valueOf(reader.readLine()).doubleValue();
                hash.put(key, value);
                System.out.println("\nPairs:");
                IntIterator it = hash.keys();
                while (it.hasNext()) {
                    key = it.next();
                    value = hash.get(key);
                    System.out
                        .println("K: " + key + " v: " + value);
                }
                System.out.println("\nValues:");
                DoubleIterator iter = hash.values();
                while (iter.hasNext()) {
                    System.out.print(iter.next() + " ");
                }
                System.out.println();
            }
        } catch (IOException e) {
            return;
        }
    }
}
