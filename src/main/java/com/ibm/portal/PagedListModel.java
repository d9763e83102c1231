/*
 * A ListModel that can also create a PagedIterator; creating it may throw ModelException.
 */
package com.ibm.portal;

public interface PagedListModel<E> extends ListModel<E> {

    PagedIterator<E> pagedIterator() throws ModelException;

}
