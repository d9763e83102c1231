/*
 * Combines the TreeModel and Invalidatable contracts in one type.
 */
package com.ibm.portal;

public interface InvalidatableTreeModel<E> extends TreeModel<E>, Invalidatable {

}
