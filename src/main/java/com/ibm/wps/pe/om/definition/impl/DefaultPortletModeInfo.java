package com.ibm.wps.pe.om.definition.impl;

import com.ibm.wps.pe.om.definition.PortletModeInfo;
import com.ibm.wps.pe.pc.util.PortletModeHelper;

import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletMode;

/**
 * The information of the portlet modes that the portal itself knows, the same for every web
 * application.
 */
final class DefaultPortletModeInfo
{
    private static final Map<PortletMode, PortletModeInfo> MODES = new HashMap<PortletMode, PortletModeInfo>();

    static
    {
        for (Object mode : PortletModeHelper.SUPPORTED_PORTLET_MODES)
            MODES.put((PortletMode) mode, new PortletModeInfoImpl((PortletMode) mode));
        MODES.put(PortletModeHelper.EDIT_DEFAULTS_MODE, new PortletModeInfoImpl(PortletModeHelper.EDIT_DEFAULTS_MODE));
    }

    private DefaultPortletModeInfo()
    {
    }

    /**
     * @return the information of one of the portal's modes, or null for any other mode
     */
    static PortletModeInfo getPortletModeInfo(PortletMode mode)
    {
        return MODES.get(mode);
    }
}
