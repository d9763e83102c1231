/*
 * Pages through entries by filling a caller-supplied array or by skipping a count; each call
 * returns an int.
 */
package com.ibm.portal;

public interface PagedIterator<E> {

    int next(E[] array);

    int skip(int number);

}
