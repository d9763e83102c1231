/*
 * Minimal list contract: an iterator whose creation may throw ModelException.
 */
package com.ibm.portal;

import java.util.Iterator;

public interface ListModel<E> {

    Iterator<E> iterator() throws ModelException;

}
