/*
 * Per-entry predicate that returns whether the entry is accepted.
 */
package com.ibm.portal;

public interface LocatorFilter<E> {

    boolean accept(E entry);

}
