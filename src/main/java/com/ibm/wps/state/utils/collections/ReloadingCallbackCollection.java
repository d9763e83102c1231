package com.ibm.wps.state.utils.collections;

import java.util.Collection;
import java.util.Iterator;

/**
 * A pass thru class to a parent collection that a CallbackProvider refers to. This class is useful
 * for a delegating facade where the client expects an Collection and has no knowledge of a
 * CallbackProvider and a Collection updated by that CallbackProvider. The facade can return an
 * instance of this class to communicate to the client a Collection that updates itself automatically
 * when data changes upstream. E.g: return new UnmodifiableCollection(new
 * ReloadingCallbackCollection()). The ReloadingCallbackCollection can be wraped in a
 * SynchronizedCollection if its parent only has unsynchronized Collection API.
 * 
 */
public class ReloadingCallbackCollection implements Collection
{
    // ==============================
    // Private Constants
    // ==============================

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
            + "5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    // ==============================
    // Fields
    // ==============================

    private final CallbackProvider iCallback;

    // ==============================
    // Constructors
    // ==============================

    public ReloadingCallbackCollection(CallbackProvider cb)
    {
        // Only the provider is kept, never a collection, so this object always reflects whatever
        // the provider returns at call time.
        iCallback = cb;
    }

    // ==============================
    // Public Methods
    // ==============================

    /*
     * (non-Javadoc)
     * @see java.util.Collection#add(java.lang.Object)
     */
    public boolean add(Object arg0)
    {
        // getCallback is called afresh on every method, so each operation goes to the collection
        // the provider returns at that moment. Nothing is cached between calls.
        return iCallback.getCallback().add(arg0);
    }

    /*
     * (non-Javadoc)
     * @see java.util.Collection#addAll(java.util.Collection)
     */
    public boolean addAll(Collection arg0)
    {
        return iCallback.getCallback().addAll(arg0);
    }

    /*
     * (non-Javadoc)
     * @see java.util.Collection#clear()
     */
    public void clear()
    {
        iCallback.getCallback().clear();
    }

    /*
     * (non-Javadoc)
     * @see java.util.Collection#contains(java.lang.Object)
     */
    public boolean contains(Object arg0)
    {
        return iCallback.getCallback().contains(arg0);
    }

    /*
     * (non-Javadoc)
     * @see java.util.Collection#containsAll(java.util.Collection)
     */
    public boolean containsAll(Collection arg0)
    {
        return iCallback.getCallback().containsAll(arg0);
    }

    /*
     * (non-Javadoc)
     * @see java.util.Collection#isEmpty()
     */
    public boolean isEmpty()
    {
        return iCallback.getCallback().isEmpty();
    }

    /*
     * (non-Javadoc)
     * @see java.util.Collection#iterator()
     */
    public Iterator iterator()
    {
        // The iterator belongs to the collection returned at this moment. If the provider later
        // returns another collection, this iterator keeps walking the old one.
        return iCallback.getCallback().iterator();
    }

    /*
     * (non-Javadoc)
     * @see java.util.Collection#remove(java.lang.Object)
     */
    public boolean remove(Object arg0)
    {
        return iCallback.getCallback().remove(arg0);
    }

    /*
     * (non-Javadoc)
     * @see java.util.Collection#removeAll(java.util.Collection)
     */
    public boolean removeAll(Collection arg0)
    {
        return iCallback.getCallback().removeAll(arg0);
    }

    /*
     * (non-Javadoc)
     * @see java.util.Collection#retainAll(java.util.Collection)
     */
    public boolean retainAll(Collection arg0)
    {
        return iCallback.getCallback().retainAll(arg0);
    }

    /*
     * (non-Javadoc)
     * @see java.util.Collection#size()
     */
    public int size()
    {
        // Successive calls, such as size followed by iterator, can reach different collections if
        // the provider switches between them. A sequence of calls is not atomic.
        return iCallback.getCallback().size();
    }

    /*
     * (non-Javadoc)
     * @see java.util.Collection#toArray()
     */
    public Object[] toArray()
    {
        return iCallback.getCallback().toArray();
    }

    /*
     * (non-Javadoc)
     * @see java.util.Collection#toArray(java.lang.Object[])
     */
    public Object[] toArray(Object[] arg0)
    {
        // The array argument is passed through unchanged, so the target collection decides whether
        // it is filled or a new array is returned.
        return iCallback.getCallback().toArray(arg0);
    }

    /**
     * @see java.util.Collection#equals
     */
    public boolean equals(Object other)
    {
        // equals and hashCode follow the current target, so both can change when the provider
        // switches. The reverse comparison, other.equals(this), depends on the other collection's
        // own equals.
        return iCallback.getCallback().equals(other);
    }

    /**
     * @see java.util.Collection#hashCode
     */
    public int hashCode()
    {
        return iCallback.getCallback().hashCode();
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // The text shown is the target collection's, so this wrapper cannot be distinguished from
        // its target in output.
        return iCallback.getCallback().toString();
    }

    // ==============================
    // Public Interfaces
    // ==============================

    /**
     * A Provider Callback interface used to specify the Callback Collection class to which all
     * method calls are to be redirected.
     */
    public interface CallbackProvider
    {
        /**
         * Returns the Collection destination for all method calls.
         * 
         * @return a Collection callback reference.
         */
        public Collection getCallback();

    }

}
