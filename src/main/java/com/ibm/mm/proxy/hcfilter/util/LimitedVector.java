package com.ibm.mm.proxy.hcfilter.util;

import java.util.Collection;
import java.util.Vector;

/**
 * This class is an implementation of the Vector class, limiting
 * the number of instances to the provided capacity. Unlike its
 * default implementation, the LimitedVector capacity will not increase
 * through <code>add(E)</code> once the number of objects reaches the defined
 * (initial) maximum, instead it will switch to a FIFO (First In - First Out)
 * behavior. This is useful in cases that only the latest, but not
 * more than x, elements should be kept.
 * 
 * The following methods have been disabled (throwing
 * UnsupportedOperationException exceptions once they are called):
 * <ul>
 * <li>addAll(Collection<? extends E> <em>collection</em>)
 * <li>addAll(int <em>location</em>, Collection<? extends E> <em>collection</em>)
 * </ul>
 *
 * @param <E>
 *          object type for the LimitedVector.
 */
public class LimitedVector<E> extends Vector<E>
{
    // Serialization versioning identifier
    private static final long serialVersionUID = 1083211548711821241L;

    // Default values...
    private static final int DEFAULT_CAPACITY = 100;


    /**
     * This constructor creates an instance of the LimitedVector class
     * with the default capacity.
     */
    public LimitedVector()
    {
        super(DEFAULT_CAPACITY);
    }

    /**
     * This constructor creates an instance of the LimitedVector class
     * allowing to define the maximum capacity.
     */
    public LimitedVector(int capacity)
    {
        super(capacity);
    }

    /**
     * The LimitedVector implementation will always FIFO (First In - First Out),
     * which is significantly different from the original Vector implementation.
     * If the maximum capacity is reached, then the object will
     * remove the <b><em>first element</em></b> of the vector.
     *
     * @return true if the operation was successful, otherwise false
     */
    @Override
    public synchronized boolean add(E object)
    {
        if (this.size() == this.capacity())
        {
            super.remove(0);
        }
        return super.add(object);
    }

    /**
     * Inserts the object at the given location, as the original Vector implementation does.
     */
    @Override
    public void add(int location, E object)
    {
        super.add(location, object);
    }

    @Override
    public synchronized boolean addAll(Collection<? extends E> collection)
    {
        throw new UnsupportedOperationException("The LimitedVector implementation doesn't support addAll");
    }

    @Override
    public synchronized boolean addAll(int location, Collection<? extends E> collection)
    {
        throw new UnsupportedOperationException("The LimitedVector implementation doesn't support addAll");
    }

    @Override
    public synchronized void addElement(E object)
    {
        this.add(object);
    }
}
