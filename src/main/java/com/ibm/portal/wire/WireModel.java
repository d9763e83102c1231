package com.ibm.portal.wire;

import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.LocatorProvider;

/**
 * The wires of a page. Its locator is a <code>WireLocator</code>.
 */
public interface WireModel<E extends Wire> extends InvalidatableListModel<E>, LocatorProvider<E> {

    /** The public wires and the private wires of the current user. */
    public IterableListModel<E> getEffectiveWires();
}
