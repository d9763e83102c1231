package com.ibm.wps.wire;

import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.model.impl.ResourceProvider;

/**
 * Provides access to the underlying datastore wire of a wire model object.
 */
public interface WireInstanceProvider extends ResourceProvider {
    /**
     * Returns the datastore portlet wire this model object represents.
     */
    public PBPortletWire getWireInstance();
}
