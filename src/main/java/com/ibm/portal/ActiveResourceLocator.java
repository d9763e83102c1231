/*
 * Adds to lookup by ID or unique name two listings, one of active entries and one of inactive
 * entries.
 */
package com.ibm.portal;

public interface ActiveResourceLocator<E> extends Locator<E> {

    ListModel<E> findAllActive();

    ListModel<E> findAllInactive();

}
