package com.ibm.wps.pe.portletmodel.impl;

import com.ibm.portal.IterableListModel;

import java.util.Iterator;

/**
 * Helper class which maps the objects of an iterator to another objects, e.g.
 * for use in the portletmodel package.
 *
 *
 * @param <E> the type parameter
 * @param <O> the object type parameter
 */
public abstract class MappedListModel<E, O> implements IterableListModel<E>
{
 
    /**
     * @see com.ibm.portal.IterableListModel#iterator()
     */
    public Iterator<E> iterator()
    {
        // Each call builds a new iterator that calls getBaseIterator exactly once. Subclasses must
        // return a fresh base iterator per call, or a second iteration starts out exhausted.
        return new Iterator<E>()
        {
            Iterator<O> it;

            {
                it = getBaseIterator();
            }

            public final boolean hasNext()
            {
                return it.hasNext();
            }

            public final E next()
            {
                return mapObject(it.next());
            }

            public final void remove()
            {
                // Unsupported operation.
                // This iterator is read-only
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Returns the actual iterator of the objects to map before starting the
     * mapping process.
     * 
     * @return The iterator to map.
     */
    protected abstract Iterator<O> getBaseIterator();
    
    /**
     * Maps an object to an other.
     * 
     * @param object Object to map.
     * @return mapped object.
     */
    protected E mapObject(O object)
    {
        // Because of erasure, a wrong type is not caught here. It appears as a ClassCastException
        // where the caller uses the element.
        return (E)object; // only works if O==E, and that's the default case
    }

}
