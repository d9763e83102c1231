/*
 * Declares a size query that may fail with a ModelException.
 */
package com.ibm.portal;

public interface Countable {

    int size() throws ModelException;

}
