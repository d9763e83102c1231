package com.ibm.wps.util;

import java.util.Collection;

/**
 * A growing first-in first-out queue backed by a circular array.
 * Clients should not depend on the implementation of this class, because
 * it may change from version to version.
 *
 */
public class Queue
{
    /**
     * size is the array capacity, not the element count. start is the oldest element and end the
     * next free slot; start == end means empty.
     */
    private Object[] elements;
    private int size;
    private int start;
    private int end;
    public Queue() {this(10);}

    /**
     * The initial size of the Queue must not be zero.
     * @param initialCapacity The initial size of the queue.
     *
     */
    public Queue(int initialCapacity)
    {
        // A zero capacity would make the modulo in add and next divide by zero.
        if (initialCapacity == 0)
            throw new IllegalArgumentException("Initial size of queue cannot be null.");
        size = initialCapacity;
        elements = new Object[size];
        start = 0;
        end = 0;
    }

    public void addAll(Object[] objects)
    {
        for (int i=0; i<objects.length; i++)
        {
            add(objects[i]);
        }
    }
    public void addAll(Collection objects)
    {
        addAll(objects.toArray());
    }
    public void add(Object o)
    {
        // When end catches up with start the array is full and is doubled at once. After add
        // returns, start == end therefore only ever means empty.
        elements[end] = o;
        end = (end + 1)%size;
        if (end==start)
            resize();
    }

    public Object next()
    {
        // An empty queue returns null. A stored null gives the same result, so use hasNext to tell
        // them apart.
        if (start==end)
            return null;
        Object result = elements[start];
        // Clearing the slot lets the dequeued object be garbage collected.
        elements[start] = null;
        start = (start + 1)%size;
        return result;
    }

    public boolean hasNext()
    {
        return start != end;
    }
    private void resize()
    {
        // Called only when full (start == end). Example: capacity 4, start 2: slots 2..3 move to
        // 0..1, slots 0..1 move to 2..3, then start is 0, end is 4 and capacity is 8.
        int newSize = size + size;

        Object[] newElements = new Object[newSize];

        System.arraycopy(elements,start,newElements,0,size-start);
        System.arraycopy(elements,0,newElements,size-start,end);
        elements=newElements;

        start=0;
        end = size;
        size = newSize;
    }
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(size*5);
        buffer.append("Queue (");
        int i = start;
        while (i != end)
        {
            buffer.append("[").append(String.valueOf(elements[i])).append("]");
            i = (i+1)%size;
        }
        buffer.append(")");
        return buffer.toString();
    }
}
