/*
 * Adds to GlobalEndpointModel a way to set the wrapped runtime model after construction.
 */
package com.ibm.wps.model.wrappers.globalendpoint;

import com.ibm.portal.portletmodel.propertybroker.GlobalEndpointModel;
import com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModel;

/**
 * Interface for a GlobalEndpointModelWrapper.<br>
 *
 */
public interface GlobalEndpointModelWrapper extends GlobalEndpointModel
{
    /**
     * Replaces the wrapped runtime model for later queries.
     */
    void init(RuntimeGlobalEndpointModel model);
}
