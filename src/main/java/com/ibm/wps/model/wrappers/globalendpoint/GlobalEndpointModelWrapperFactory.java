package com.ibm.wps.model.wrappers.globalendpoint;

import com.ibm.portal.portletmodel.propertybroker.GlobalEndpointModel;
import com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModelProvider;
import com.ibm.portal.runtime.RuntimeContext;

/**
 * GlobalEndpointModelWrapper factory interface.<br>
 *
 */
public interface GlobalEndpointModelWrapperFactory
{
    /**
     * Returns a {@link GlobalEndpointModel} object.
     * 
     * @param context
     * @param provider
     * @return GlobalEndpointModel instance
     */
    GlobalEndpointModel getGlobalEndpointModel(
            RuntimeContext context, 
            RuntimeGlobalEndpointModelProvider provider);
}
