/*
 * Hands out one shared PropertyManagerServiceImpl instance as the factory's property manager
 * service. init and destroy do nothing, so the factory holds no state of its own and its methods
 * need no call order.
 */
package com.ibm.wps.pe.pc.std.portal;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.pluto.services.property.PropertyManagerService;

public class PropertyManagerServiceFactoryImpl implements PropertyManagerServiceFactory {

    /** Copyright string. */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";

    /**
     * Returns the same singleton on every call rather than building one per request.
     */
    public PropertyManagerService getPropertyManagerService() {
        return PropertyManagerServiceImpl.getInstance();
    }

    public void init(ServletConfig config, Map properties) throws Exception {
    	// nothing to be done
    }
    
    public void destroy() throws Exception {
    	// nothing to be done
    }

}
