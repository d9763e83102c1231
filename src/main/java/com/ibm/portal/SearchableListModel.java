/*
 * A ListModel that also provides a Locator of the same element type.
 */
package com.ibm.portal;

public interface SearchableListModel<T> extends ListModel<T>, LocatorProvider<T> {

}
