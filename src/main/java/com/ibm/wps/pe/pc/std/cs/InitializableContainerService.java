package com.ibm.wps.pe.pc.std.cs;

import java.util.Properties;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.services.ContainerService;

/**
 * Abstraction of container services, allows for initialization
 */
public interface InitializableContainerService extends ContainerService
{
    /**
     * Initialize a container service
     * 
     * @param properties the service configuration
     * @throws PortletContainerException if the initialization fails
     */
    void init(Properties properties) throws PortletContainerException;
}
