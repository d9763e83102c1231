package com.ibm.wps.pe.mgr.deployment.std;

import com.ibm.wps.pe.mgr.PortletInfoImpl;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletData;

/**
 * Title:        PortletInfoStdImpl
 * Description:  An implementation of the PortletInfo interface to
 *               represent a standard based Portlet
 */

public class PortletInfoStdImpl extends PortletInfoImpl {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, " +
    "5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with Example Corp.";

    public static final String NOT_DEFINED = "Portlet Name not available";

    private PortletData portletData;

    /**
     * Constructor with an instance of PortletData as argument.
     *
     * @param portletData the PortletData
     */
    public PortletInfoStdImpl(PortletData portletData)
    {
        // Name order is display name, then portlet name, then id; a null portletData throws a
        // NullPointerException before super runs.
        super(portletData.getDisplayName() != null ? portletData.getDisplayName() :
              (portletData.getPortletName() != null ? portletData.getPortletName() : portletData.getId()),
              portletData.getDescription());

        this.portletData = portletData;
    }

    /**
     * Getter for the PortletData object
     * @return Portlet Data
     */
    public PortletData getPortlteData()
    {
        // Returns the same instance passed to the constructor.
        return this.portletData;
    }

}
