/*
 * Stores objects by their hashCode with the sign bit masked off, either in a HashMap when scalable
 * or in a three-dimensional array sized so each object has its own bucket at [h%X][h%Y][h%Z]. In
 * array mode, add first tries the object's current bucket. If that bucket is taken, or no array
 * exists yet, add copies all items through getList, appends the new one and has sync search for
 * new dimensions. remove rebuilds the same way, with the object left out. The no-argument
 * constructor selects array mode, and the scalable choice cannot change later.
 */
package com.ibm.mm.proxy.util.matcher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hash table that stores items in a three-dimensional array sized so that
 * no two items collide, or in a HashMap when scalable.
 */
public class ClauseTable
{
    protected final static String COPYRIGHT =
        "Licensed Materials - Property of Example Holdings, " +
        ", (C) 5724-U69 Copyright Example Holdings 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";
    
    /**
     * Dimensions of array. Every index is taken modulo these, so they must equal the array's
     * actual lengths.
     */
    private int X=1,Y=1,Z=1;
    private Object[][][] array = null;
    /**
     * Upper limits for the dimension search in sync. If no collision-free layout fits below them,
     * sync throws.
     */
    int Y_MAX = 200;
    int X_MAX = 200;
    int Z_MAX = 200;

    /**
     * Guards array and X, Y, Z so they are read and replaced together. add and remove hold it from
     * the snapshot to the rebuild, so no concurrent change is lost.
     */
    private Object syncObject = new Object();
    private boolean scalable;
    /**
     * Used only when scalable. It is keyed by masked hashCode, so two objects with the same masked
     * hash replace each other.
     */
    private HashMap hashTable;

    public ClauseTable() {
    }
    
    public ClauseTable(boolean scalable) {
        this.scalable=scalable;
        if (scalable) {
            hashTable = new HashMap();
        }
    }
    public Object get(int hash) {
        // An object in the bucket is returned only if its masked hashCode equals hash. If the array is
        // still null, or an index is out of range, the exception gives null.
        if (scalable) return hashTable.get(new Integer(hash));
        try {
            Object o;
            synchronized (syncObject) {
                o = array[hash%X][hash%Y][hash%Z];
            }
            return o==null?null:(o.hashCode()&0x7FFFFFFF)==hash?o:null;
            }
        catch (Exception e) {
            return null;
        }

    }
    public Object get(Object Key) {
        // Looks up by the key's masked hashCode, so it returns any stored object with that hash,
        // not only one equal to Key.
        if (scalable) return hashTable.get(new Integer(Key.hashCode()&0x7FFFFFFF));
        return get(Key.hashCode()&0x7FFFFFFF);
    }
    public void remove(Object o) {
        if (scalable) {
            hashTable.remove(new Integer(o.hashCode()&0x7FFFFFFF));
            return;
        }
        synchronized (syncObject) {
        ArrayList copy = getList();
        copy.remove(o);
        sync(copy);
        }
    }
    public ArrayList getList() {
        // Scalable mode returns a new list built from the map's values.
        if (scalable) return new ArrayList(hashTable.values());
        ArrayList retArray = new ArrayList();
        if (array==null) return retArray;
        int x,y,z;
        synchronized (syncObject) {
        for (x=0;x<X;x++) {
            for (y=0;y<Y;y++) {
                for (z=0;z<Z;z++) {
                    if (array[x][y][z] != null)
                        retArray.add(array[x][y][z]);
                }
            }
        }
        return retArray;
        }
    }
    public int size() {
        if (scalable) return hashTable.size();
        // In array mode this walks all X*Y*Z buckets.
        return getList().size();
    }
    private boolean tryWithoutCollisions (Object o) {
        try {
            int hash = o.hashCode()&0x7FFFFFFF;
            // Before the first rebuild there is no array, so add falls back to sync.
            if (array == null) 
                return false;
            
            synchronized (syncObject) {
            if (array[hash%X][hash%Y][hash%Z] != null)
                return false;
            array[hash%X][hash%Y][hash%Z] = o;
            }
            return true;
            }
        catch (Exception e) {
            return false;
        }

    }
    public Object add(Object o) {
        // In scalable mode this returns the object stored before under the same masked hash, or
        // null. Array mode always returns o.
        if (scalable) 
            return hashTable.put(new Integer(o.hashCode()&0x7FFFFFFF),o);
        if (tryWithoutCollisions(o))
            return o;
   
        synchronized (syncObject) {
        ArrayList copy = getList();
        copy.add(o);
        sync(copy);
        }
        return o;
    }

    // Searches for array dimensions in which every item gets its own bucket.
    private void sync(ArrayList copy) {
        int x=0,y=0,z=0, siz;
        siz=copy.size();
        boolean condition = false;
        Object[][][] nArray = null;
        // Dimensions must be three distinct values of at least 1, and x varies slowest. The first
        // layout that holds every item wins. For one item the search finds x=1, y=2, z=3.
        for (int XMax=siz/3;XMax<X_MAX&&!condition;XMax++) {
            for (int YMax=siz/6;YMax<Y_MAX&&!condition;YMax++) {
                for (int ZMax=siz/9;ZMax<Z_MAX&&!condition;ZMax++) {
                    for (x=1;x<XMax&&!condition;x++) {
                        for (y=1;y<YMax&&!condition;y++) {
                        if (x==y) continue;  
                        for (z=1;z<ZMax&&!condition;z++) {
                            if (z==y || z==x) continue;
                            nArray = new Object[x][y][z];
                            // Assume success. The first item that lands in a full bucket resets
                            // condition, and the search moves on to the next z.
                            condition=true;
                            for (int i=0;i<siz;i++) {
                                int XBucket = (copy.get(i).hashCode()&0x7FFFFFFF)%x;
                                int YBucket = (copy.get(i).hashCode()&0x7FFFFFFF)%y;
                                int ZBucket = (copy.get(i).hashCode()&0x7FFFFFFF)%z;
                                if (nArray[XBucket][YBucket][ZBucket]!=null) {
                                    condition=false;
                                    break;
                                }
                                nArray[XBucket][YBucket][ZBucket] = copy.get(i);
                            }
                        }
                    }
                }
                    }
            }
        }
        if (!condition) throw new RuntimeException("FAILURE!!!!!!!!!!!!!!!!! couldn't add items");
        synchronized (syncObject) {
            array = nArray;
            // Each for-update runs once more after success, before its test sees condition, so x,
            // y and z end one past the chosen sizes. For one item they hold 2, 3 and 4, which
            // makes X, Y and Z 1, 2 and 3.
            X = x-1;
            Y = y-1;
            Z = z-1;
        }
    }

    /**
     * Prints one line per first index, with that slice's buckets, nulls included, run together.
     */
    public void print() {
        for (int i=0;i<X;i++) {
            for (int j=0;j<Y;j++) {
                for (int k=0;k<Z;k++)
                    System.out.print(array[i][j][k]);
            }
            System.out.println("");
        }
    }

}
