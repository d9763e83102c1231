/*
 * Lets an object expose its internal om.window PortletWindow.
 */
package com.ibm.wps.model.portlet;

import com.ibm.wps.pe.om.window.PortletWindow;

public interface InternalPortletWindowProvider
{

    public PortletWindow getInternalPortletWindow();
}
