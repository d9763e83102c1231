package com.ibm.wps.model.content.impl;

import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * A collection which clones its contained collection on the first
 * write operation in order to save cycles when nobody else acts.
 * 
 * 
 */
public class CopyOnWriteCollection<T>
   implements Collection<T>
{
    /**
     * Generated comment
     */
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with IBM Corp.";
	
    /**
     * The collection we wrap
     */
    protected Collection<T> iCollection;
    /**
     * Is copying active
     */
    protected boolean isCloned = false;    
    
    /**
     * Constructor.
     * 
     * If you construct this with another COW wrapper, then the other wrapper will be used
     * and no copy or clone operation will happen. Care must be taken to understand the implications.
     * 
     * @param aCollection
     */
    public CopyOnWriteCollection(Collection<T> aCollection)
    {
        // When the source wrapper has not copied yet, both wrappers share its original collection
        // and each copies it independently on its first write. When it has already copied, this
        // wrapper reads through that wrapper and sees its later writes until this one copies.
        if (aCollection instanceof CopyOnWriteCollection)
        {
            CopyOnWriteCollection cow = (CopyOnWriteCollection)aCollection;
            if (!cow.isCloned)
            {
                // O.K. just take the other collection
                iCollection = cow.iCollection;
            }
            else
            {
                // The other wrapper was already copying,
                // We also share the copied collection
                iCollection = cow;
            }
        }
        else
        {
            // A normal collection -> use that
            iCollection = aCollection;   
        }
    }
    
    /**
     * @see java.util.Collection#size()
     */
    public int size()
    {
        // Needless to copy to fetch the size
        return iCollection.size();
    }

    /**
     * @see java.util.Collection#isEmpty()
     */
    public boolean isEmpty()
    {
        // Needless to copy to fetch the size
        return iCollection.isEmpty();
    }

    /**
     * @see java.util.Collection#contains(java.lang.Object)
     */
    public boolean contains(Object o)
    {
        // Needless to copy for read only access
        return iCollection.contains(o);
    }

    /**
     * @see java.util.Collection#iterator()
     */
    public Iterator<T> iterator()
    {
        // Before the copy exists, the iterator is read-only, so Iterator.remove throws
        // UnsupportedOperationException instead of changing the shared original. After copying,
        // the copy is owned and its iterator is returned as is.
        if (isCloned)
        {
            return iCollection.iterator();
        }
        else
        {
            return Collections.unmodifiableCollection(iCollection).iterator();
        }   
    }

    /**
     * @see java.util.Collection#toArray()
     */
    public Object[] toArray()
    {
        if (isCloned)
        {
            return iCollection.toArray();
        }
        else
        {
            return Collections.unmodifiableCollection(iCollection).toArray();
        }           
    }

    /**
     * @see java.util.Collection#toArray(T[])
     */
    public Object[] toArray(Object a[])
    {
        if (isCloned)
        {
            return iCollection.toArray(a);
        }
        else
        {
            return Collections.unmodifiableCollection(iCollection).toArray(a);
        }               
    }

    /**
     * @see java.util.Collection#add(T)
     */
    public boolean add(T o)
    {
        // Read only, no copying necessary to find out
        if (iCollection.contains(o))
        {
            // Adding an element that is already present returns false without copying, so a no-op
            // add leaves the original shared.
            return false;
        }
        
        cloneIt();
        
        return iCollection.add(o);
    }

    /**
     * @see java.util.Collection#remove(java.lang.Object)
     */
    public boolean remove(Object o)
    {
        // Read only, no copying necessary to find out
        if (iCollection.contains(o))
        {
            // The copy is made only when the element is present. A missed remove leaves the
            // original shared.
            cloneIt();
            
            return iCollection.remove(o);    
        }    
        else
        {
            return false;
        }     
    }

    /**
     * @see java.util.Collection#containsAll(java.util.Collection)
     */
    public boolean containsAll(Collection c)
    {
        // Read only, no copying necessary to find out
        return iCollection.containsAll(c);        
    }

    /**
     * @see java.util.Collection#addAll(java.util.Collection)
     */
    public boolean addAll(Collection c)
    {
        // Copy necessary because really needed
        cloneIt();

        return iCollection.addAll(c);    
    }

    /**
     * @see java.util.Collection#removeAll(java.util.Collection)
     */
    public boolean removeAll(Collection c)
    {    
        // removeAll and retainAll copy even when nothing ends up changing.
        cloneIt();
        return iCollection.removeAll(c);    
    }

    /**
     * @see java.util.Collection#retainAll(java.util.Collection)
     */
    public boolean retainAll(Collection c)
    {
        cloneIt();
        return iCollection.retainAll(c);    
    }

    /**
     * @see java.util.Collection#clear()
     */
    public void clear()
    { 
        // The reference is dropped rather than clearing the shared original. The empty list is
        // immutable, but isCloned is false again, so the next write copies it into a new
        // ArrayList.
        iCollection = Collections.emptyList();
        isCloned = false;
    }
    
    /**
     * Implements the copy-on-write: on the first write the wrapped
     * collection is copied into a new list, which is used from then on.
     */
    protected void cloneIt()
    {
        if (!isCloned)
        {
            // The copy is always an ArrayList, whatever the original type. Only add checks for
            // duplicates; addAll does not.
            iCollection = new ArrayList<T>(iCollection);
            isCloned = true;
        }
    }
    
    public String toString()
    {
        StringBuilder builder = new StringBuilder("CowCollection(");
        if (isCloned)
        {
            builder.append("cloned,");
        }
        else
        {
            builder.append("original,");                
        }
        builder.append(StringUtils.printCollection(iCollection));
        builder.append(")");
        return builder.toString();
    }
}
