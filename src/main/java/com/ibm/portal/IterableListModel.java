/*
 * Redeclares iterator without a checked exception, so the model works in for-each loops.
 */
package com.ibm.portal;

import java.util.Iterator;

public interface IterableListModel<E> extends ListModel<E>, Iterable<E> {

    Iterator<E> iterator();

}
