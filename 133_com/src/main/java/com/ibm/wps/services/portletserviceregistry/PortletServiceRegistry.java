/*
 * Forwards portlet service lookups to one PortletServiceRegistryService, which is fetched from
 * ServiceManager when the class is initialized and held in cService. Both static getPortletService
 * overloads delegate straight to it. One resolves by service class and reports failures with the
 * Jetspeed exceptions. The other resolves by service name plus application name and uses the
 * portal exception type.
 */
package com.ibm.wps.services.portletserviceregistry;

import com.ibm.wps.services.ServiceManager;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 *  Facade(?) for the PortletService registry.
 *  Provides access to PortletServices (not to be confused with Portal Services).
 */
public class PortletServiceRegistry {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Stays null until the cService initializer loads the registry service class and stores it
     * here.
     */
    static Class portletServiceRegistryServiceClass;

	private final static PortletServiceRegistryService cService =
            (PortletServiceRegistryService) ServiceManager.getService( portletServiceRegistryServiceClass == null ?
	                portletServiceRegistryServiceClass = classForName( "com.ibm.wps.services.portletserviceregistry.PortletServiceRegistryService" ) : portletServiceRegistryServiceClass
	        );

    /**
     *  Given the service class, returns the PortletService.
     */
	public static PortletService getPortletService( Class clazz ) throws PortletServiceNotFoundException,
                                                            PortletServiceUnavailableException {
        return cService.getPortletService(clazz);
}


    /**
     *  Given the service name, returns the PortletService.
     */
	public static com.ibm.portal.portlet.service.PortletService getPortletService(String
			serviceName, String applName)
        throws com.ibm.portal.portlet.service.PortletServiceUnavailableException {
        return cService.getPortletService(serviceName, applName);
}
   
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so it can be called
     * from a static field initializer; thrown there, it makes class initialization fail.
     */
    static Class classForName( String s ) {
        try {
            return Class.forName( s );
        }
        catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
