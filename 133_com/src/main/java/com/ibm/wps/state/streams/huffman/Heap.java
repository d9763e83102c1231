package com.ibm.wps.state.streams.huffman;

import java.util.AbstractCollection;
import java.util.Comparator;
import java.util.Iterator;

/**
 * An implementation of a Heap data structure. 
 */
public class Heap extends AbstractCollection
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Walks the array in storage order, not priority order, and reads the live count and nodes.
     */
    protected class HeapIterator implements Iterator
    {
        protected int idx = 0;

        public boolean hasNext()
        {
            return idx < count;
        }

        public Object next()
        {
            return nodes[idx++];
        }

        public void remove()
        {
            // Removal through the iterator is not supported.
            throw new IllegalStateException();
        }

    }

    protected final Comparator cmp;

    /**
     * The number of elements in this heap.
     */
    protected int count;

    /**
     * The elements of the heap, in the form of an implicit tree.
     */
    protected Object[] nodes;

    /**
     * Create a new, empty Heap.
     * @param capacity The initial capacity of the heap
     * @param comparator A comparator given the priority of heap entries
     */
    public Heap(final int capacity, final Comparator comparator) throws IllegalArgumentException
    {
        // A capacity of 0 works because insert grows it to 1; a negative capacity throws
        // NegativeArraySizeException.
        nodes = new Object[capacity];
        cmp = comparator;
    }

    /**
     * Adds a new element to the heap.
     * @param object The object to add.
     * @return A <code>boolean</code> indicating the success of the additon.
     */
    public boolean add(final Object object)
    {
        insert(object);
        return true;
    }

    /**
     * Remove all contents from this heap.
     */
    public void clear()
    {
        // Only the count is reset; the old references stay in the array until they are
        // overwritten.
        count = 0;
    }

    /**
     * Extract the element with the lowest priority.
     * @return The object with the lowest priority, or <code>null</code> if no
     *    element is available.
     */
    public Object extract()
    {
        if (count < 1) return null;
        int node = 0;
        final Object rc = nodes[node];
        // The last element is sifted down from the root; count shrinks first, so its old slot is
        // outside the loop bound.
        final Object o = nodes[--count];
        int child;
        while ((child = left(node)) < count)
        {
            final int r;
            // Takes the smaller child; on a tie the right one is taken.
            if ((r = right(node)) < count && cmp.compare(nodes[child], nodes[r]) >= 0)
            {
                child = r;
            }
            // Stops once o is not greater than the smaller child, so equal elements are not moved
            // below it.
            if (cmp.compare(o, nodes[child]) > 0)
            {
                nodes[node] = nodes[child];
                node = child;
            }
            else
            {
                break;
            }
        }
        nodes[node] = o;
        return rc;
    }

    /**
     * Insert a new element.
     * @param e The element to insert.
     */
    public void insert(final Object e)
    {
        if (count >= nodes.length)
        {
            final Object[] old = nodes;
            // Grows by about half plus one; for example, 4 becomes 7 and 0 becomes 1.
            nodes = new Object[3 * nodes.length / 2 + 1];
            System.arraycopy(old, 0, nodes, 0, old.length);
        }
        int node = count++;
        while (node > 0)
        {
            final int p = parent(node);
            // Strict comparison: sifting up stops at an equal parent, so equal elements are not
            // swapped.
            if (cmp.compare(e, nodes[p]) < 0)
            {
                nodes[node] = nodes[p];
                node = p;
            }
            else
            {
                break;
            }
        }
        nodes[node] = e;
    }

    /**
     * Check if the heap is empty.
     * @return <code>true</code> If the heap is empty.
     */
    public boolean isEmpty()
    {
        return count <= 0;
    }

    /**
     * Obtain an iterator on the elements of this heap. Unlike most iterators
     * implementations, this iterator will not allow to 
     * <code>remove</code> the current object
     * @return The iterator.
     */
    public Iterator iterator()
    {
        return new HeapIterator();
    }

    /**
     * Implicit tree: the children of i sit at 2i+1 and 2i+2, and the smallest element per the
     * comparator sits at index 0.
     */
    private int left(final int node)
    {
        return 2 * node + 1;
    }

    private int parent(final int node)
    {
        return (node - 1) / 2;
    }

    /**
     * Obtain the element with lowest priority, without removing it.
     * @return A reference to the element, or <code>null</code> if no element
     *    is available.
     */
    public Object peek()
    {
        return (count > 0 ? nodes[0] : null);
    }

    private int right(final int node)
    {
        return 2 * (node + 1);
    }

    /**
     * Obtain the number of elements in this heap.
     * @return The number of elements.
     * @see java.util.Collection#size()
     */
    public int size()
    {
        return count;
    }
}
