package com.ibm.wps.state.utils.collections;

import com.ibm.portal.ListModel;

import java.util.Iterator;
import java.util.List;

/**
 * List model over a list; elements are added to that list.
 */
public class ListModelImpl<E> implements ListModel<E>
{
    private final List<E> list;

    public ListModelImpl(final List<E> list)
    {
        this.list = list;
    }

    public Iterator<E> iterator()
    {
        return this.list.iterator();
    }

    public boolean add(final E element)
    {
        return this.list.add(element);
    }
}
