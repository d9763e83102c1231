package com.ibm.wps.services.registry;

import com.ibm.wps.services.pmi.Pmi;
import com.ibm.wps.util.ObjectID;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The SortedBucket class provides a {@link Bucket}-like access to a
 * datastore table.  The rows of the table are expected to be sorted and in
 * the positions specified by this ordering.
 * <p>
 */
public class SortedBucket extends Bucket
{   // SortedBucket implementation ------------------------------------------

    public SortedBucket(Class aClass)
    {    // these guys will be sorted by the respective data store classes.
        if (aClass == null)
            throw new IllegalArgumentException( "SortedBucket: Unable to imitialize without content accessor class");

        iClass = aClass;
        iClassName = iClass.getName();
        iEntries = new LinkedList();

        try
        {
            // findAllOrdered must be declared on aClass itself, take no arguments and be static,
            // since reload invokes it with a null target; it must return an Object[] already in
            // display order.
            iFindAllOrdered = iClass.getDeclaredMethod( "findAllOrdered", new Class[0] );
            reload();
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
            throw new IllegalStateException( "SortedBucket: Unable to init with class " + aClass);
        }
    }

    /**
    * Update the PMI cache read statistics
    * @return null, since SortedBuckets do not allow access to single elements
    */
    public Object getEntry(ObjectID aID)
    {
        // Counted as a cache read, yet always answers null; callers must iterate getEntries
        // instead.
        Pmi.cacheRead(iClassName,null);
        return null;
    }

    /**
    * @return an iterator over all elements of the SortedBucket
    */
    public Iterator getEntries()
    {   // always sending a new iterator.
        synchronized (iEntries)
        {
            return iEntries.iterator();
        }
    }

    public void reload(ObjectID aID)
    {   // single-entry reload is not supported.
        // Only records the reload in PMI; the entries are left as they are.
        Pmi.cacheReload(iClassName);
    }

    protected void reload()
    {
        try
        {
            List aList = new LinkedList();
            Object[] tmp = (Object[])iFindAllOrdered.invoke(null, new Object[0]);
            // A null result keeps the previous entries and returns before notifying observers or
            // updating PMI.
            if (tmp == null)
            {
                return;
            }
            for (int i = 0; i < tmp.length; i++)
            {
                aList.add(tmp[i]);
            }
            synchronized (iEntries)
            {
                // The list is replaced, not refilled, so iterators already handed out by
                // getEntries keep walking the old list.
                iEntries = aList;
            }
            // Observers run after the swap, so their getEntries calls see the new list.
            sendNotification();
            Pmi.cacheSize(iClassName, iEntries);
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
        Pmi.cacheReload(iClassName);
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("SortedBucket: for class");
        sb.append(iClass);
        sb.append('\n');
        sb.append("Entries :");
        sb.append(iEntries);
        sb.append('\n');
        sb.append("ReloadTime:");
        sb.append(getReloadTime());
        return sb.toString();
    }

    // class data -----------------------------------------------------------
    private List iEntries = null;

    private Method iFindAllOrdered = null;

    private Class iClass = null;

    private String iClassName = null;

    private volatile boolean iIsDirty = false;

}
