package com.ibm.wps.pe.om;

import com.ibm.portal.Locator;
import com.ibm.portal.portletmodel.PortletModel;

/**
 * This adds the portlet entity locator to the public PortletModel for internal callers.
 */
public interface InternalPortletModel extends PortletModel
{
    /**Get the locator of the portlet entities */  
    Locator getPortletEntityLocator();
}
