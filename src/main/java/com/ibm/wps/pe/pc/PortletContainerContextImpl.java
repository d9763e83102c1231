/*
 * Holds a container's name, its configuration and two service environments, one legacy and one
 * standard, each mapping a service interface to the service instance. Setting a service walks its
 * class chain and registers it under every interface it implements that extends ContainerService,
 * so a lookup by any of them finds it. A later service with the same interface replaces the
 * earlier one for that key. Initialization goes through the distinct instances, so a service
 * stored under several keys is initialized once.
 */
package com.ibm.wps.pe.pc;

import com.ibm.wps.pe.pc.std.cs.InitializableContainerService;
import com.ibm.wps.pe.pc.std.cs.PortletContainerEnvironment;
import com.ibm.wps.util.Properties;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.services.ContainerService;

/**
 * A portlet container context: a name, the configuration, and one service environment for each
 * of the legacy and the standard container.
 */
public class PortletContainerContextImpl implements PortletContainerContext
{
    private final Properties properties;

    private final String containerName;

    /**
     * Each environment starts empty; a lookup for an interface no service was set under returns
     * null.
     */
    private final Environment legacyEnvironment = new Environment();

    private final Environment stdEnvironment = new Environment();

    public PortletContainerContextImpl(Properties properties, String containerName)
    {
        this.properties = properties;
        this.containerName = containerName;
    }

    public String getContainerName()
    {
        return containerName;
    }

    public Properties getProperties()
    {
        return properties;
    }

    public void setLegacyContainerService(ContainerService service)
    {
        legacyEnvironment.add(service);
    }

    public void setStdContainerService(ContainerService service)
    {
        stdEnvironment.add(service);
    }

    public org.apache.pluto.services.PortletContainerEnvironment getLegacyEnvironment()
    {
        return legacyEnvironment;
    }

    public org.apache.pluto.services.PortletContainerEnvironment getStdEnvironment()
    {
        return stdEnvironment;
    }

    public String toString()
    {
        return "PortletContainerContext[" + containerName + "]";
    }

    /**
     * The services of one container, each found under every service interface it implements.
     */
    private static class Environment implements PortletContainerEnvironment
    {
        /**
         * One service may sit under several keys, so the values can repeat.
         */
        private final Map<Class, ContainerService> services = new HashMap<Class, ContainerService>();

        void add(ContainerService service)
        {
            // getInterfaces returns only the interfaces a class declares itself, so each
            // superclass up to Object is visited to catch inherited ones.
            for (Class c = service.getClass(); c != null; c = c.getSuperclass())
                addInterfaces(c, service);
        }

        private void addInterfaces(Class c, ContainerService service)
        {
            for (Class i : c.getInterfaces())
            {
                // With interface A extending ContainerService and B extending A, a class
                // implementing B is stored under B and, through the recursion, under A;
                // ContainerService itself never becomes a key.
                if (ContainerService.class.isAssignableFrom(i) && i != ContainerService.class)
                {
                    services.put(i, service);
                    addInterfaces(i, service);
                }
            }
        }

        public ContainerService getContainerService(Class service)
        {
            // Only an exact interface key matches; a concrete class or an unregistered interface
            // gives null.
            return services.get(service);
        }

        /** Initializes each service that takes the container's settings, once. */
        public void initializeServices(java.util.Properties environment) throws PortletContainerException
        {
            // The set drops the repeats from multiple keys; its order is the HashMap's iteration
            // order, not the order the services were set.
            Set<ContainerService> distinct = new LinkedHashSet<ContainerService>(services.values());
            for (ContainerService service : distinct)
                if (service instanceof InitializableContainerService)
                    ((InitializableContainerService) service).init(environment);
        }
    }
}
