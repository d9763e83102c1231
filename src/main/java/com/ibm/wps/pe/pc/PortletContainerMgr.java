package com.ibm.wps.pe.pc;

import com.ibm.wps.services.ServiceManager;

import org.apache.pluto.PortletContainerException;

/**
 * PortletContainerMgr
 */
public abstract class PortletContainerMgr {
  /** 
   *  COPYRIGHT String variable to includes the copyright.
   */
  private final static String COPYRIGHT = 
    "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 

    /**
     * Creates a container for the default application, and returns it.
     * 
     * @return the created container instance.
     */
    public static PortletContainer getContainer() {
        // Every method delegates to the single service looked up when this class is initialised.
        // The field is static final, so the lookup is never repeated and a service registered
        // later is not seen here.
        return cService.getContainer();
    }

    /**
     * Returns the container identified by the given container context.
     * 
     * The container context has to be created by
     * {@link #createContainerContext(String)} before using this method.
     * 
     * @param containerContext
     *            the container context.
     * @return the container.
     */
    public static PortletContainer getContainer(PortletContainerContext containerContext) {
        // The context must come from createContainerContext and must have gone through
        // prepareContainer before this call.
        return cService.getContainer(containerContext);
    }

    /**
     * Creates a new container context for the given entity identifier of the
     * application.
     * 
     * Note: the call to this method has to be followed by a call to
     * {@link #prepareContainer(PortletContainerContext)}.
     * 
     * @return a container context.
     */
    public static PortletContainerContext createContainerContext(String applicationId) {
        // The order for a non-default container is createContainerContext, then prepareContainer
        // with that context, then getContainer, and finally removeContainer.
        return cService.createContainerContext(applicationId);
    }

    /**
     * Prepares a new container for later usage for the given container context.
     * 
     * Note: a call to {@link #createContainerContext(String)} shall be done
     * before calling this method.
     * 
     * @param containerContext
     *            the container context.
     * @throws PortletContainerException
     *             If the preparation fails.
     */
    public static void prepareContainer(PortletContainerContext containerContext)
            throws org.apache.pluto.PortletContainerException {
        // Preparation failures reach the caller as PortletContainerException from the service.
        // Nothing is caught here.
        cService.prepareContainer(containerContext);
    }

    /**
     * Removes the internally managed container that is associated with the
     * given container context.
     * 
     * @param containerContext
     *            the container context.
     */
    public static void removeContainer(PortletContainerContext containerContext)
            throws PortletContainerException {
        cService.removeContainer(containerContext);
    }

    /** 
     * Portlet container service instance.
     */
    private static final PortletContainerService cService = 
     (PortletContainerService)ServiceManager.getService(
      PortletContainerService.class);
}
