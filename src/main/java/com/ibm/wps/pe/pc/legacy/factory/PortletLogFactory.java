/*
 * Declares a Pluto-based factory for portlet log objects; its method takes no input, and
 * PortletObjectAccess.getPortletLog simply returns whatever it yields.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import org.apache.jetspeed.portlet.PortletLog;
import org.apache.pluto.factory.Factory;

public interface PortletLogFactory extends Factory {
    
    public final static java.lang.String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public PortletLog getPortletLog();
}
