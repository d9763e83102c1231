package com.ibm.portal.portletmodel;

import com.ibm.portal.Identifiable;

/**
 * The portlet window wraps up information to render the portlet.
 * 
 */
public interface PortletWindow extends Identifiable {
}
