package com.ibm.portal.model;

import com.ibm.portal.IterableListModel;

/**
 * A countable and random access iterable list model.
 * This is a couple of interfaces to make it easier
 * to use {@link IterableListModel} in combination with
 * {@link CountableListModel}.
 * 
 * 
 */
public interface CountableIterableListModel<E>
                                             extends CountableListModel<E>,
                                             IterableListModel<E>
{
    /**
     * {@inheritdoc}
     */
    public int size();
}
