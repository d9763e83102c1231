package com.ibm.wps.pe.om.definition;

import javax.portlet.PortletMode;

/**
 * What a portlet application declares about a portlet mode.
 */
public interface PortletModeInfo
{
    public PortletMode getPortletMode();
}
