package com.ibm.wps.pe.pc;

import com.ibm.wps.services.Service;

import org.apache.pluto.PortletContainerException;

/**
 * PortletContainerService
 */
public abstract class PortletContainerService extends Service {
        /** 
         * COPYRIGHT String variable to includes the copyright. 
         */
    private final static String COPYRIGHT = 
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 

        /**
     * Creates and returns a container for the default application.
     * 
     * @return the container instance.
     */
    public abstract PortletContainer getContainer();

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
    public abstract PortletContainer getContainer(PortletContainerContext containerContext);

    /**
     * Creates a new container context for the given entity identifier of the
     * application.
     * 
     * Note: the call to this method has to be followed by a call to
     * {@link #prepareContainer(PortletContainerContext)}.
     * 
     * @param applicationId
     *            the unique id identifying the application for which the
     *            container context will be created.
     * @return a container context.
     */
    public abstract PortletContainerContext createContainerContext(String applicationId);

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
    public abstract void prepareContainer(PortletContainerContext containerContext)
            throws org.apache.pluto.PortletContainerException;

    /**
     * Removes the internally managed container that is associated with the
     * given container context.
     * 
     * @param containerContext
     *            the container context.
     */
    public abstract void removeContainer(PortletContainerContext containerContext)
            throws PortletContainerException;
}
