/*
 * Maps int keys to boolean values with separate chaining over the inherited dataList bucket array.
 * The table never resizes, so chains lengthen once entries outnumber buckets. put, remove, get and
 * containsKey all hash the key to one bucket and walk its chain comparing keys, and count tracks
 * the number of distinct keys. A missing key reads as false, so containsKey is the way to tell
 * absence from a stored false.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class IntBoolTable extends PrimativeKeyTable
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    int count = 0;

    /**
     * Example: with 100 buckets, key -1 becomes 2147483647 and lands in bucket 47, while keys 5
     * and 105 share bucket 5.
     */
    private int hash(int key)
    {
        // clear the sign bit so negative keys still map to a valid bucket
        return ((key & 0x7FFFFFFF) % dataList.length);
    }

    /**
     * Returns the previous value when the key exists, else false. A new key is pushed on the front
     * of its chain and counted once.
     */
    public boolean put(int key, boolean data)
    {
        int index = hash(key);

        HashBoolObject oldObj = (HashBoolObject) dataList[index];
        while (oldObj != null)
        {
            if (oldObj.key == key)
            {
                boolean tmp = oldObj.value;
                oldObj.value = data;
                return tmp;
            }

            oldObj = (HashBoolObject) oldObj.next;
        }

        HashBoolObject obj = new HashBoolObject();
        obj.next = dataList[index];
        dataList[index] = obj;

        obj.key = key;
        obj.value = data;
        count++;

        return false;
    }

    /**
     * Unlinks the node by pointing either the bucket head or the preceding node past it, and
     * returns its value. An absent key returns false and leaves count unchanged.
     */
    public boolean remove(int key)
    {
        HashBoolObject currentObj = null;
        HashBoolObject oldObj = null;

        int index = hash(key);
        currentObj = (HashBoolObject) dataList[index];

        while (currentObj != null)
        {
            if (currentObj.key == key)
            {
                if (oldObj == null)
                {
                    dataList[index] = currentObj.next;
                }
                else
                {
                    oldObj.next = currentObj.next;
                }

                count--;
                return currentObj.value;
            }
            oldObj = currentObj;
            currentObj = (HashBoolObject) currentObj.next;
        }

        return false;
    }

    public boolean get(int key)
    {
        HashBoolObject currentObj = (HashBoolObject) dataList[hash(key)];
        while (currentObj != null)
        {
            if (currentObj.key == key)
                return currentObj.value;

            currentObj = (HashBoolObject) currentObj.next;
        }

        return false;
    }

    public boolean containsKey(int key)
    {
        HashBoolObject currentObj = (HashBoolObject) dataList[hash(key)];
        while (currentObj != null)
        {
            if (currentObj.key == key)
                return true;

            currentObj = (HashBoolObject) currentObj.next;
        }

        return false;
    }

    public int size()
    {
        return count;
    }

    public IntIterator keys()
    {
        return new IntHashIterator(this);
    }

    public BoolIterator values()
    {
        return new BoolIterator(this);
    }

    public IntBoolTable()
    {
        this(100);
    }

    /**
     * A capacity of zero makes hash divide by zero, so any later key operation throws
     * ArithmeticException.
     */
    public IntBoolTable(int capacity)
    {
        dataList = new HashBoolObject[capacity];
    }

    /**
     * Interactive console test that reads a key and a value each round, stores them, then prints
     * all pairs and all values. Boolean.valueOf gives true only for "true" in any case. A
     * non-numeric key or end of input makes parseInt throw and end the program, while an
     * IOException ends the loop silently.
     */
    public static void main(String[] args)
    {
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
            IntBoolTable hash = new IntBoolTable();
            while (true)
            {
                System.out.println("\nEnter key");
                int key = Integer.parseInt(reader.readLine());

                System.out.println("Enter Value");
                boolean value = Boolean.valueOf(reader.readLine()).booleanValue();

                hash.put(key, value);

                System.out.println("\nPairs:");
                IntIterator it = hash.keys();
                while (it.hasNext())
                {
                    key = it.next();
                    value = hash.get(key);
                    System.out.println("K: " + key + " v: " + value);
                }

                System.out.println("\nValues:");
                BoolIterator iter = hash.values();
                while (iter.hasNext())
                {
                    System.out.print(iter.next() + " ");
                }
                System.out.println();
            }
        }
        catch (IOException e)
        {}
    }
}
