/*
 * Adds to a Locator a lookup that takes a LocatorFilter and returns a ListModel.
 */
package com.ibm.portal;

public interface FilteredLocator<E> extends Locator<E> {

    ListModel<E> findWithFilter(LocatorFilter<E> filter);

}
