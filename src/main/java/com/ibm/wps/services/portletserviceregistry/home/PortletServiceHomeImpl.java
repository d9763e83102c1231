package com.ibm.wps.services.portletserviceregistry.home;

import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.services.portletserviceregistry.PortletServiceInvalidInterfaceException;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistry;

import java.io.Serializable;

/**
 * Fast-path access to portlet services (without Java 2 security enabled).
 * <p>
 * This implementation does no security checking and is not suitable for use
 * if a security manager is running. In this case, the generated wrapper class
 * under com.ibm.wps.proxies.com_ibm_wps_services_portletserviceregistry_home
 * is used instead.
 * </p>
 */

public class PortletServiceHomeImpl implements PortletServiceHome, Serializable {
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletServiceHomeImpl.class);

    /**
     * Only these names are kept, so any copy of the home, serialized or not, resolves the service
     * through the registry again.
     */
    private String service;								// service name
    private String serviceImpl;					// service implementation class name

    public PortletServiceHomeImpl(String service, String serviceImpl) {
    	this.service = service;
    	this.serviceImpl = serviceImpl;
    }

    public PortletService getPortletService(Class serviceInterface) throws PortletServiceUnavailableException {
        if (logger.isLogging(112))
            logger.entry(112, "getPorletService", serviceInterface);
        
        // A class loader mismatch is only logged. The call goes on and may then fail the interface
        // check below.
        if (serviceInterface.getClassLoader() != getClass().getClassLoader()) {
            logger.message(101, "getPortletService", PortletContainerMessages.PORTLETSERVICE_WRONG_CLASSLOADER_2,
                new Object[] {
                    serviceInterface.getName(),
                    serviceInterface.getClassLoader()
                }
            );
        }
        
        // Nothing is cached here; each call goes to the registry.
        PortletService result = PortletServiceRegistry.getPortletService(service, serviceImpl);
        
        // A null result also fails isInstance and is reported as an invalid interface.
        if (!serviceInterface.isInstance(result))
            throw new PortletServiceInvalidInterfaceException(service, serviceInterface, null);
        
        if (logger.isLogging(112))
            logger.exit(112, "getPorletService", result);
        return result;
    }
    
    public String toString() {
    	return "Portlet service factory for " + service;
    }
}
