package com.ibm.portal.portletmodel.propertybroker.runtime;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.runtime.RuntimeContext;

/**
 * Runtime form that resolves global endpoint models through a RuntimeContext; the per-page model
 * may be null, and the provider can be invalidated.
 */
public interface RuntimeGlobalEndpointModelProvider extends Invalidatable
{
    /**
     * Gets the portal global endpoint model
     * @param context - context
     * @return the portal global endpoint model
     */
    RuntimeGlobalEndpointModel getGlobalEndpointModel( RuntimeContext context);

    /**
     * Gets the page global endpoint model, possibly null
     * @param context - context
     * @param contentPage the page
     * @return the page global endpoint model
     */
    RuntimeGlobalEndpointModel getGlobalEndpointModel(RuntimeContext context, ContentPage contentPage);
}
