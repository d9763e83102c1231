package com.ibm.wps.pe.om.definition.impl;

import com.ibm.wps.pe.om.definition.PortletModeInfo;

import java.util.Map;

import javax.portlet.PortletMode;

/**
 * A portlet mode as a portlet application declares it: the mode, its descriptions and whether the
 * portal manages it.
 */
public class PortletModeInfoImpl implements PortletModeInfo
{
    private final PortletMode mode;

    private Map<String, String> descriptions;

    private boolean portalManaged = true;

    public PortletModeInfoImpl(PortletMode mode)
    {
        this.mode = mode;
    }

    public void init(Map<String, String> descriptions, boolean portalManaged)
    {
        this.descriptions = descriptions;
        this.portalManaged = portalManaged;
    }

    public PortletMode getPortletMode()
    {
        return mode;
    }

    public String toString()
    {
        return "PortletModeInfo: " + mode + (portalManaged ? "" : " (not portal managed)") + " " + descriptions;
    }
}
