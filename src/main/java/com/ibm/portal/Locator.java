/*
 * Looks up a single entry by ObjectID or by a unique name string.
 */
package com.ibm.portal;

public interface Locator<E> {

    E findByID(ObjectID objectID);

    E findByUniqueName(String uniqueName);

}
