package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.wsrp.consumer.PortletDriver;
import com.ibm.wps.wsrp.consumer.PortletDriverRegistry;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.WSRPPortlet;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.exception.WSRPException;

/**
 * Registry implementation which acts as the cache for created PortletDriverImpl objects.
 * This prevents such objects (1 per portlet) from multiple creation.
 */
public class PortletDriverRegistryImpl implements PortletDriverRegistry {
   
    /**
     * The COPYRIGHT.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, (C) Copyright Acme Systems 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems";
        
    /**
     * The singleton instance.
     */
    private static PortletDriverRegistry instance = null;

    /** The cache from the portal core. */
    private final Cache cache;

    /**
     * Return an instance of the portlet driver registry. If not yet created, initialize it.
     * @return The instance to the registry.
     */
    public static PortletDriverRegistry getInstance() {
        if (instance == null) {
            instance = new PortletDriverRegistryImpl();
        }
        return instance;
    }

    /**
     * Constructor of this class. 
     */
    private PortletDriverRegistryImpl() {
        super();
        // get cache from Portal core.
        cache = CacheManager.getCacheFactory().getCache("wsrp.cache.portletdriver"); //$NON-NLS-1$
    }

    /** @see com.ibm.wps.wsrp.consumer.PortletDriverRegistry#getPortletDriver(WSRPPortlet) */
    public PortletDriver getPortletDriver(WSRPPortlet portlet) throws WSRPException {
        if (portlet == null) {
            throw new IllegalArgumentException(
              "A portlet must not be null to get a reference to the portlet driver."); //$NON-NLS-1$
        }
        
        // always return a created object and reference
        PortletDriver result = null;
        if ((result = (PortletDriver) cache.get(portlet.getObjectID())) == null) {
            Producer producer =
                ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(portlet.getProducerObjectID());
            result = new PortletDriverImpl(portlet, producer);
            cache.put(portlet.getObjectID(), result);
        }
        return result;
    }

    /** @see PortletDriverRegistry#removePortletDriver(WSRPPortlet) */
    public void removePortletDriver(final WSRPPortlet portlet) {
        if (portlet != null) {
            // if portlet driver is stored for this portlet, remove it.
            cache.invalidate(portlet.getObjectID());
        }
    }
}
