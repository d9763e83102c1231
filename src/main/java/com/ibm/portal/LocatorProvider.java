/*
 * Supplies a Locator for entries of the same element type E.
 */
package com.ibm.portal;

public interface LocatorProvider<E> {

    Locator<E> getLocator();

}
