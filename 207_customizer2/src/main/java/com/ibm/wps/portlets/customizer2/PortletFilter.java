package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.aggregation.Container;
import com.ibm.wps.datastore.PortletDescriptor;

/**
 * IBM WebSphere Portal
 *
 * This interface describes methods to accept or reject a portlet
 * based on some filter requirements.
 */
public interface PortletFilter
{
    /**
     * Returns true to accept the given portlet for the given container, and false to reject it.
     */
    public boolean accept( Container container,
			   PortletDescriptor portlet );
}
