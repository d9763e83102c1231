package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.wsrp.producer.provider.DescriptionHandler;
import com.ibm.wps.wsrp.producer.provider.PermissionHandler;
import com.ibm.wps.wsrp.producer.provider.PortletInvoker;
import com.ibm.wps.wsrp.producer.provider.PortletPool;
import com.ibm.wps.wsrp.producer.provider.PortletRegistrationFilter;
import com.ibm.wps.wsrp.producer.provider.PortletRegistrationFilterWriter;
import com.ibm.wps.wsrp.producer.provider.PortletStateManager;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.URLComposer;
import com.ibm.wps.wsrp.producer.provider.impl.PortletRegistrationFilterImpl;
import com.ibm.wps.wsrp.producer.provider.impl.URLComposerImpl;

/**
 * Provider implementation. Class representing the access point to the Provider facility. Contains provider facility
 * object graph and the object graph to facilitate portlet container.
 */
public class ProviderImpl implements Provider {
    /** The copyright */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The single instance returned by create(). It is assigned once, under providerLock, and never
     * replaced.
     */
    private static Provider provider;

    /** The portlet pool for this Provider. */
    private PortletPool portletPool = null;

    /** The description handler for this Provider. */
    private DescriptionHandler descriptionHandler = null;

    /** The portlet state manager for this Provider. */
    private PortletStateManager portletStateManager = null;

    /** The portlet invoker for this Provider. */
    private PortletInvoker portletInvoker = null;

    /** The url composer for this Provider. */
    private URLComposer urlComposer = null;

    /** The permission handler for this Provider */
    private PermissionHandler permissionHandler = null;

    private static final Object providerLock = new Object();

    /**
     * Stays true until create() has built the instance. It is read outside the lock so that later
     * calls skip locking.
     */
    private static volatile boolean initProvider = true;

    /**
     * Each lazily built service has its own lock and flag, so building one does not block callers
     * waiting on another.
     */
    private final Object descHandlerLock = new Object();

    private volatile boolean initDescHandler = true;

    private final Object pivLock = new Object();

    private volatile boolean initPiv = true;

    private final Object portletPoolLock = new Object();

    private volatile boolean initPortletPool = true;

    private final Object portletStateLock = new Object();

    private volatile boolean initPortletState = true;

    private final Object urlComposerLock = new Object();

    private volatile boolean initUrlComposer = true;

    private final Object permissionHandlerLock = new Object();

    private volatile boolean initPermissionHandler = true;

    /***********************************************************************
     * Constructor invoked by the create method of the provider.
     */
    private ProviderImpl() {
        // empty constructor
    }

    /**
     * Returns the single provider instance, creating it on first use. Once created, the provider is never replaced.
     * 
     * @return A static instance of the provider
     * 
     */
    public static Provider create() {
        // The first check avoids locking once the provider exists.
        if (initProvider) {
            synchronized (providerLock) {
                // A second check is made inside the lock, so a thread that waited behind the
                // creating thread does not build a second instance.
                if (initProvider) {
                    provider = new ProviderImpl();
                    // The flag is cleared only after the instance is assigned.
                    initProvider = false;
                }
            }
        }
        return provider;
    }

    /**
     * Provides access to the Description Handler instance associated with this Provider
     * 
     * @return the Description Handler instance associated with this Provider
     */
    public DescriptionHandler getDescriptionHandler() {
        if (initDescHandler) {
            synchronized (descHandlerLock) {
                if (initDescHandler) {
                    // The handler is given this provider so it can reach the other services
                    // through it.
                    descriptionHandler = DescriptionHandlerImpl.create(this);
                    initDescHandler = false;
                }
            }
        }
        return descriptionHandler;
    }

    /**
     * Provides access to the Portlet Invoker associated with this Provider.
     * 
     * @return the Portlet Invoker associated with this Provider
     */
    public PortletInvoker getPortletInvoker() {
        if (initPiv) {
            synchronized (pivLock) {
                if (initPiv) {
                    // The flag is cleared only after getInstance returns. If it throws, the next
                    // call tries again.
                    portletInvoker = PortletInvokerImpl.getInstance(this);
                    initPiv = false;
                }
            }
        }
        return portletInvoker;
    }

    /**
     * Provides access to the Portlet Pool associated with this Provider
     * 
     * @return the Portlet Pool associated with this Provider
     */
    public PortletPool getPortletPool() {
        if (initPortletPool) {
            synchronized (portletPoolLock) {
                if (initPortletPool) {
                    // The pool is built directly and then bound to this provider before the flag
                    // is cleared. The cast holds because the field was just assigned a
                    // PortletPoolImpl.
                    portletPool = new PortletPoolImpl();
                    ((PortletPoolImpl) portletPool).setProvider(this);
                    initPortletPool = false;
                }
            }
        }
        return portletPool;
    }

    /**
     * Provides access to the Portlet State Manager instance associated with this Provider.
     * 
     * @return the Portlet State Manager instance associated with this Provider
     */
    public PortletStateManager getPortletStateManager() {
        if (initPortletState) {
            synchronized (portletStateLock) {
                if (initPortletState) {
                    // The state manager is created once per provider and bound to it.
                    portletStateManager = PortletStateManagerImpl.create(this);
                    initPortletState = false;
                }
            }
        }
        return portletStateManager;
    }

    /**
     * Returns portlet registration filter writer where writing registration filter can be supported.
     * 
     * @return Portlet Registration Filter Writer
     */
    public PortletRegistrationFilterWriter getPortletRegistrationFilterWriter() {
        // Not cached here. createWriter is called on every call.
        return PortletRegistrationFilterImpl.createWriter();
    }

    /**
     * Returns portlet registration filter reader where reading registration filter can be supported.
     * 
     * @return Portlet Registration Filter Reader
     */
    public PortletRegistrationFilter getPortletRegistrationFilter() {
        // Not cached here. createReader is called on every call.
        return PortletRegistrationFilterImpl.createReader();
    }

    /**
     * Provides access to the URL Composer instance associated with this Provider
     * 
     * @return the URL Composer instance associated with this Provider
     */
    public URLComposer getURLComposer() {
        if (initUrlComposer) {
            synchronized (urlComposerLock) {
                if (initUrlComposer) {
                    // Like the other getters, the URL composer is built at most once per flag,
                    // under its own lock.
                    urlComposer = URLComposerImpl.getInstance(this);
                    initUrlComposer = false;
                }
            }
        }
        return urlComposer;
    }

    /**
     * Provides access to the Permission Handler instance associated with this Provider
     * 
     * @return the Permission Handler instance associated with this Provider
     */
    public PermissionHandler getPermissionHandler() {
        if (initPermissionHandler) {
            synchronized (permissionHandlerLock) {
                if (initPermissionHandler) {
                    // Unlike the other services, the permission handler is created without a
                    // reference to this provider.
                    permissionHandler = PermissionHandlerImpl.create();
                    initPermissionHandler = false;
                }
            }
        }
        return permissionHandler;
    }
}
