package com.ibm.portal.wire.runtime;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.runtime.InvalidatableRuntimeListModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocatorProvider;
import com.ibm.portal.wire.Wire;

/**
 * The wires of a page, read in a runtime context (the user and request they are read for).
 * Its runtime locator is a <code>RuntimeWireLocator</code>.
 */
public interface RuntimeWireModel extends InvalidatableRuntimeListModel<Wire>, RuntimeLocatorProvider<Wire> {

    /** The public wires and the private wires of the context's user. */
    public IterableListModel<Wire> getEffectiveWires(RuntimeContext context);
}
