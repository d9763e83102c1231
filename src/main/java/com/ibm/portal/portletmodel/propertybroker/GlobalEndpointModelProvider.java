package com.ibm.portal.portletmodel.propertybroker;

import com.ibm.portal.content.ContentPage;

/**
 * Supplies the portal-wide global endpoint model, or one page's model, which may be null.
 */
public interface GlobalEndpointModelProvider
{
    /**
     * Gets the portal global endpoint model
     * @return the portal global endpoint model
     */
    GlobalEndpointModel getGlobalEndpointModel();

    /**
     * Gets the page global endpoint model, possibly null
     * @param contentPage the page
     * @return the page global endpoint model
     */
    GlobalEndpointModel getGlobalEndpointModel( ContentPage contentPage );
}
