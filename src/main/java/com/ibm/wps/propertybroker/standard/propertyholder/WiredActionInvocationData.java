package com.ibm.wps.propertybroker.standard.propertyholder;

import com.ibm.wps.propertybroker.core.wire.Wire;

/**
 * Action invocation data that was produced by a wire.
 */
public interface WiredActionInvocationData extends ActionInvocationData {

    /** Returns the wire that carried the value, or null. */
    Wire getWire();
}
