/*
 * A TreeModel that also provides a Locator of the same element type.
 */
package com.ibm.portal;

public interface SearchableTreeModel<E> extends TreeModel<E>, LocatorProvider<E> {

}
