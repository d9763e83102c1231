/*
 * Growable array of primitive doubles in the style of an ArrayList. The first size slots of
 * dataList hold the elements and the rest is spare capacity, which ensureCapacity grows before any
 * insert.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

public class DoubleList
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    double[] dataList;
    int size;

    /**
     * Only indexes 0 to size-1 are accepted; returns the value that was replaced.
     */
    public double set(int index, double value)
    {
        if (index < size && index >= 0)
        {
            double oldVal = dataList[index];
            dataList[index] = value;
            return oldVal;
        }
        else
            throw new IndexOutOfBoundsException(
                "Index: " + index + ", Size: " + size);
    }

    /**
     * index may equal size, which appends. For size 3 and index 1, the elements at 1 and 2 shift
     * up one slot before the new value lands at 1.
     */
    public void add(int index, double value)
    {
        if (index <= size && index >= 0)
        {
            ensureCapacity(size + 1);
            System.arraycopy(dataList, index, dataList, index + 1, size - index);
            dataList[index] = value;
            size++;
        }
        else
            throw new IndexOutOfBoundsException(
                "Index: " + index + ", Size: " + size);
    }

    public void add(double value)
    {
        ensureCapacity(size + 1);
        dataList[size++] = value;
    }

    /**
     * Reads the backing array without comparing index against size, so only indexes past the
     * array's length throw.
     */
    public double get(int index)
    {
        return dataList[index];
    }

    /**
     * Keeps the array and its capacity; the old values stay in their slots but fall outside size.
     */
    public void clear()
    {
        size = 0;
    }

    public double remove(int index)
    {
        if (index < size && index >= 0)
        {
            // Number of elements after index. With size 5, removing index 1 moves 3 values down
            // one slot.
            int length = size - index - 1;
            double oldVal = dataList[index];
            System.arraycopy(dataList, index + 1, dataList, index, length);
            size--;
            return oldVal;
        }
        else
            throw new IndexOutOfBoundsException(
                "Index: " + index + ", Size: " + size);
    }

    public boolean contains(double value)
    {
        return indexOf(value) != -1;
    }

    public int indexOf(double value)
    {
        // Uses ==, so NaN is never found and 0.0 matches -0.0.
        for (int count = 0; count < size; count++)
        {
            if (dataList[count] == value)
                return count;
        }

        return -1;
    }

    public int size()
    {
        return size;
    }

    public boolean isEmpty()
    {
        return size == 0;
    }

    public void ensureCapacity(int capacity)
    {
        int oldSize = dataList.length;

        if (capacity > oldSize)
        {
            // Grows by half plus one, or straight to the requested capacity if that is larger. A
            // 10-slot array becomes 16, and an empty one becomes 1.
            int newCapacity = (oldSize * 3 / 2) + 1;
            if (capacity > newCapacity)
                newCapacity = capacity;

            double[] newList = new double[newCapacity];

            System.arraycopy(dataList, 0, newList, 0, dataList.length);
            dataList = newList;
        }
    }

    public DoubleIterator iterator()
    {
        return new DoubleListIterator(this);
    }

    public DoubleList()
    {
        this(10);
    }

    public DoubleList(int capacity)
    {
        dataList = new double[capacity];
    }
}
