/*
 * Combines the ListModel and Invalidatable contracts in one type.
 */
package com.ibm.portal;

public interface InvalidatableListModel<T> extends ListModel<T>, Invalidatable {

}
