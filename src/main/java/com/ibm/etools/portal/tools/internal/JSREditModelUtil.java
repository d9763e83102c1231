/*
 * Reads the portlet names out of a JSR portlet application model, in list order.
 */
package com.ibm.etools.portal.tools.internal;

import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;

import org.eclipse.emf.common.util.EList;

public class JSREditModelUtil {
    
    public static String[] getPortletNames(PortletAppType portletAppType) {
        String[] portletNames = new String[0];
        EList portlets = portletAppType.getPortlet();
        
        // A null portlet list yields an empty array. A portlet without a name element leaves a
        // null entry at its index, so otherwise the result's length matches the list size and
        // index i always belongs to portlet i.
        if (portlets != null) {
            portletNames = new String[portlets.size()];
            
            for (int i = 0; i < portletNames.length; i++) {
                PortletType portlet = (PortletType)portlets.get(i);
                PortletNameType portletName = portlet.getPortletName();
                
                if (portletName != null) {
                    portletNames[i] = portletName.getValue();
                }
            }
        }
        
        return portletNames;
    }
}
