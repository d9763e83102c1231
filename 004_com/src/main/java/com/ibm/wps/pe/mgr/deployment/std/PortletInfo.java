/*
 * Wraps one parsed portlet's data in the shared portlet info type, passing along a chosen name and
 * the portlet's description.
 */
package com.ibm.wps.pe.mgr.deployment.std;

import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletData;

public class PortletInfo extends com.ibm.wps.pe.mgr.PortletInfo {
    
    public static final String NOT_DEFINED = "Portlet Name not available";
    
    /**
     * PortletInfo constuctor
     */
    public PortletInfo(PortletData portletData) {
        // The name is the display name if it is non-null, else the portlet name, else the id; for
        // example, a null display name with portlet name "Clock" gives "Clock".
        super( ( portletData.getDisplayName() != null ) ? portletData.getDisplayName() : 
                                   ( (portletData.getPortletName() != null ) ? portletData.getPortletName() :
                                     portletData.getId() ),
                                   portletData.getDescription() );
    }

}
