package com.ibm.portal.model;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.PagedListModel;

/**
 * A countable indexed iterable and paged list model.
 * This is a combination of interfaces to make it easier
 * to use {@link IterableListModel} and {@link PagedListModel} in
 * combination with {@link CountableListModel}.
 *
 */
public interface CountableIterablePagedListModel<E>
                                                 extends CountableListModel<E>,
                                                 IterableListModel<E>,
                                                 PagedListModel<E>
{
}
