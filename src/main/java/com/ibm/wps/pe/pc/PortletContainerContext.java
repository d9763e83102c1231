package com.ibm.wps.pe.pc;

import com.ibm.wps.util.Properties;

import org.apache.pluto.services.ContainerService;
import org.apache.pluto.services.PortletContainerEnvironment;

/**
 * The settings and service environments of one portlet container: the default container of the
 * portal or another one that a component (such as the WSRP producer) prepares under its own name.
 * The services set here are found in the environments by their service interfaces.
 */
public interface PortletContainerContext
{
    /** @return the name of the container */
    public String getContainerName();

    /** @return the container's configuration */
    public Properties getProperties();

    /** Adds a service to the environment of the legacy container, replacing one of its type. */
    public void setLegacyContainerService(ContainerService service);

    /** Adds a service to the environment of the standard container, replacing one of its type. */
    public void setStdContainerService(ContainerService service);

    /** @return the services of the legacy container */
    public PortletContainerEnvironment getLegacyEnvironment();

    /** @return the services of the standard container */
    public PortletContainerEnvironment getStdEnvironment();
}
