package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.exception.PortletNotExistsException;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.Application;
import com.ibm.wps.wsrp.producer.provider.Portlet;
import com.ibm.wps.wsrp.producer.provider.PortletPool;
import com.ibm.wps.wsrp.producer.provider.PortletStateManager;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.producer.provider.SessionHandler;
import com.ibm.wps.wsrp.producer.provider.impl.PortletApplicationImpl;
import com.ibm.wps.wsrp.producer.provider.impl.PortletImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import oasis.names.tc.wsrp.v1.types.RegistrationContext;

/**
 * Holds producer-offered portlets, consumer-configured portlets and applications in three maps
 * keyed by handle. Clone, destroy and lookups are synchronized; iteration runs over snapshots.
 */
public class PortletPoolImpl implements PortletPool {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, " +
            "(C) Copyright Acme Systems 2001, 2003 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with Acme Systems.";

    private Provider provider = null;

    // Use the HashMap implementation of Map
    private Map iConsumerConfiguredPortlets;
    private Map iProducerOfferedPortlets;
    private Map iApplications;

    private Logger logger = LogManager.getLogManager().getLogger(this.getClass());

    private PortletPoolLoader iLoader;
    private static boolean REGISTRATION_REQUIRED = false;

    private static final String CONSTRUCTOR = "Constructor";
    private static final String CLONE = "clone";
    private static final String GET_ALL_PRODUCEROFFERED_PORTLETS = "getAllProducerOfferedPortlets";
    private static final String GET_ALL_CONSUMERCONFIGURED_PORTLETS = "getAllConsumerConfiguredPortlets";
    private static final String GET_ALL_APPLICATIONS = "getAllApplications";
    private static final String GET_APPLICATION = "getApplication";
    private static final String GET = "get";
    private static final String DESTROY = "destroy";
    private static final String DESTROY_SEVERAL = "destroySeveral";

    private boolean trace_high = logger.isLogging(112);
    private boolean trace_medium = logger.isLogging(111);
    private boolean trace_low = logger.isLogging(110);

    /**
     * Default constructor creates the internal structures and loads them
     * with the PortletPoolLoader.
     */
    public PortletPoolImpl() {
        if (trace_high) {
            logger.entry(112, CONSTRUCTOR);
        }

        //INITIALIZE INTERNAL MAPS
        iProducerOfferedPortlets = new HashMap(100);
        iConsumerConfiguredPortlets = new HashMap(100);
        iApplications = new HashMap(100);

        //INITIALIZATION
        //The loader fills the maps with the applications and portlets.
        try {
            // The loader receives these map instances before init() and fills them directly, so
            // the setters must run before init().
            iLoader = new PortletPoolLoader();
            iLoader.setApplications(iApplications);
            iLoader.setProducerOfferedPortlets(iProducerOfferedPortlets);
            iLoader.setConsumerConfiguredPortlets(iConsumerConfiguredPortlets);
            iLoader.init();
        } catch (WSRPException e) {
            // A failed load is only logged. The pool is still created, with maps that may be empty
            // or partly filled.
            logger.message(100, CONSTRUCTOR, ProviderMessages.EXCEPTION_NOT_INITIALIZED_0, null, e);
        }

        if (trace_high) {
            logger.exit(112, CONSTRUCTOR);
        }
    }

    /**
     * Returns the Provider
     * @return provider the Provider
     */
    public Provider getProvider() {
        return provider;
    }

    /**
     * Sets the Provider
     * @param provider the Provider
     */
    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    /**
     * Clones the given portlet to a new one from the Portlet List and puts the result back into the PortletList.
     * <p>
     * This implementation doesn't support persistent storage of portlets.
     * Therefore the we just clone the Portlet and store a reference to this
     * newly created portlet in the consumer configured portlets.
     * </p>
     * @param portletHandle The ID of the portlet to be cloned.
     * @return the new Portlet
     * @throws WSRPException
     * @throws PortletNotExistsException
     */
    public synchronized Portlet clone(RegistrationContext regContext, String portletHandle) throws WSRPException, PortletNotExistsException {
        if (trace_high) {
            logger.entry(112, CLONE, portletHandle);
        }

        // Both producer-offered and consumer-configured portlets can be cloned. Either way, the
        // clone is stored only among the consumer-configured portlets, under the handle it
        // reports.
        PortletImpl originalPortlet = (PortletImpl) get(regContext, portletHandle);
        if (originalPortlet == null) {
            throw new PortletNotExistsException(ProviderMessages.EXCEPTION_PORTLET_NOT_FOUND_1, new Object[]{portletHandle});
        }

        // A missing application is raised as WSRPException here, while getApplication raises
        // PortletNotExistsException for the same case.
        PortletApplicationImpl application = (PortletApplicationImpl) iApplications.get(originalPortlet.getApplicationHandle());
        if (application == null) {
            throw new WSRPException(ProviderMessages.EXCEPTION_APPLICATION_NOT_FOUND_2, new Object[]{portletHandle, originalPortlet.getApplicationHandle()});
        }

        // Clone the portlet.
        Portlet newbie = (Portlet) originalPortlet.clone(application);

        // Insert the new portlet into the PortletList
        iConsumerConfiguredPortlets.put(newbie.getPortletHandle(), newbie);

        iApplications.put(originalPortlet.getApplicationHandle(), application);

        if (trace_high) {
            logger.exit(112, CLONE);
        }

        return newbie;
    }


    /**
     * Returns an iterator with all PortletOffered Portlets
     * @param regContext the RegistrationContext
     * @return an Interator<Portlet>
     */
    public synchronized Iterator getAllProducerOfferedPortlets(RegistrationContext regContext) {
        if (trace_high) {
            logger.entry(112, GET_ALL_PRODUCEROFFERED_PORTLETS);
        }

        // The regContext argument is not used. These iterators run over snapshots of the maps,
        // so a concurrent clone or destroy does not affect iteration.
        Iterator iter = new LinkedList(iProducerOfferedPortlets.values()).iterator();

        if (trace_high) {
            logger.exit(112, GET_ALL_PRODUCEROFFERED_PORTLETS);
        }
        return iter;
    }

    /**
     * Returns an iterator with all ConsumerConfigured Portlets
     * @param regContext the RegistrationContext
     * @return an Iterator<Portlet>
     */
    public synchronized Iterator getAllConsumerConfiguredPortlets(RegistrationContext regContext) {
        if (trace_high) {
            logger.entry(112, GET_ALL_CONSUMERCONFIGURED_PORTLETS);
        }

        Iterator iter = new LinkedList(iConsumerConfiguredPortlets.values()).iterator();

        if (trace_high) {
            logger.exit(112, GET_ALL_CONSUMERCONFIGURED_PORTLETS);
        }

        return iter;
    }

    /**
     * Returns an iterator with all applications
     * @param regContext the RegistrationContext
     * @return an Iterator<Application>
     */
    public synchronized Iterator getAllApplications(RegistrationContext regContext) {
        if (trace_high) {
            logger.entry(112, GET_ALL_APPLICATIONS);
        }

        Iterator iter = new LinkedList(iApplications.values()).iterator();

        if (trace_high) {
            logger.exit(112, GET_ALL_APPLICATIONS);
        }

        return iter;
    }

    /**
     * Returns the application corresponding to the given portletHandle
     * @param regContext the RegistrationContext
     * @param portletHandle the given portlet handle
     * @return the Application
     * @throws WSRPException
     * @throws PortletNotExistsException
     */
    public synchronized Application getApplication(RegistrationContext regContext, String portletHandle) throws WSRPException, PortletNotExistsException {
        if (trace_high) {
            logger.entry(112, GET_APPLICATION, portletHandle);
        }
        Application rc = null;

        Portlet portlet;
        portlet = this.get(regContext, portletHandle);

        // Cannot be null here, because get throws instead of returning null.
        String applicationHandle = portlet.getApplicationHandle();

        rc = (Application) iApplications.get(applicationHandle);
        if (rc == null) {
            throw new PortletNotExistsException(ProviderMessages.EXCEPTION_APPLICATION_NOT_FOUND_2, new Object[]{portletHandle, applicationHandle});
        }

        if (trace_high) {
            logger.exit(112, GET_APPLICATION);
        }

        return rc;
    }


    /**
     * Returns the portlet with the given portletHandle
     * If the portlet was not available a PortletNotExistsException is thrown.
     * @param regContext the RegistrationContext
     * @param portletHandle the Portlet handle
     * @return the Portlet
     * @throws WSRPException
     * @throws PortletNotExistsException
     */
    public synchronized Portlet get(RegistrationContext regContext, String portletHandle) throws WSRPException, PortletNotExistsException {
        if (trace_high) {
            logger.entry(112, GET, portletHandle);
        }
        Portlet rc = null;

        //first look into the producer offered portlets
        rc = (Portlet) iProducerOfferedPortlets.get(portletHandle);
        //if not found in producer offered portlets
        //then look into the consumer configured portlets
        if (rc == null) {
            rc = (Portlet) iConsumerConfiguredPortlets.get(portletHandle);
        }
        // Never returns null; an unknown handle always ends in PortletNotExistsException.
        if (rc == null) {
            throw new PortletNotExistsException(ProviderMessages.EXCEPTION_PORTLET_NOT_FOUND_1, new Object[]{portletHandle});
        }

        if (trace_high) {
            logger.exit(112, GET);
        }

        return rc;
    }

    /**
     * Destroy the given portlet
     * The destroy method destroys the sessions and the state of the portlet.
     * After the portlet has been successfully destroyed, it is removed from
     * the consumer configured portlets.
     * If the portlet does not exist among the consumer configured portlets,
     * a PortletNotExistsException is thrown.
     * @param regContext the RegistrationContext
     * @param portletHandle the handle of the Portlet
     * @return the return value. It signals if the destroy was successful or not.
     * @throws WSRPException
     * @throws PortletNotExistsException
     */
    public synchronized boolean destroy(RegistrationContext regContext, String portletHandle) throws WSRPException, PortletNotExistsException {
        boolean done = false;
        if (trace_high) {
            logger.entry(112, DESTROY, portletHandle);
        }

        PortletStateManager stateManager = null;
        SessionHandler sessionHandler = null;

        // Requires setProvider to have been called with a provider that supplies both a state
        // manager and a session handler. These checks run before anything is changed.
        if (provider == null) {
            throw new IllegalStateException("PortletPool.destroy: Internal error: no Provider has been defined.");
        }

        stateManager = provider.getPortletStateManager();
        sessionHandler = provider.getSessionHandler();

        if (stateManager == null) {
            throw new IllegalStateException("PortletPool.destroy: Internal error: no PortletStateManager has been defined.");
        }

        if (sessionHandler == null) {
            throw new IllegalStateException("PortletPool.destroy: Internal error: no SessionHandler has been defined.");
        }

        // Look up the portlet in the consumer configured portlets.
        PortletImpl elem = (PortletImpl) iConsumerConfiguredPortlets.get(portletHandle);

        // Only consumer-configured portlets can be destroyed; a producer-offered handle is
        // reported as not existing.
        if (elem == null) {
            throw new PortletNotExistsException(ProviderMessages.EXCEPTION_PORTLET_NOT_FOUND_1, new Object[]{portletHandle});
        }

        //remove all sessions from the wsrp portlet
        if (trace_medium) {
            logger.text(111, DESTROY, "destroy portlet sessions");
        }
        // Sessions and then state are removed before the application lookup. If the application is
        // missing, the exception comes after both are gone, and the portlet stays registered.
        sessionHandler.destroyAllPortletSessions(elem.getPortletHandle());

        //destroy all state variables from the wsrp portlet
        if (trace_medium) {
            logger.text(111, DESTROY, "destroy portlet states");
        }
        stateManager.destroy(elem.getPortletHandle());

        String applicationHandle = elem.getApplicationHandle();
        PortletApplicationImpl application = (PortletApplicationImpl) iApplications.get(applicationHandle);

        if (application == null) {
            throw new WSRPException(ProviderMessages.EXCEPTION_APPLICATION_NOT_FOUND_2, new Object[]{portletHandle, elem.getApplicationHandle()});
        }

        //Destroy the actual portlet
        if (trace_medium) {
            logger.text(111, DESTROY, "destroy portlet..");
        }
        done = elem.destroy(application);
        iApplications.put(applicationHandle, application);

        // When elem.destroy returns false, the handle stays registered even though its sessions
        // and state are already destroyed.
        if (done) {
            iConsumerConfiguredPortlets.remove(portletHandle);
        }

        if (trace_high) {
            logger.exit(112, DESTROY);
        }


        return done;
    }

    /**
     * Destroy all given portlets
     * Portlets whose destroy fails with an exception are logged together
     * with the last exception; the method itself does not throw.
     * @param regContext the RegistrationContext
     * @param portletHandles the Iterator with the handles to the Portlets that might be eliminated
     * @return the Iterator of the Portlet Handles whose destroy returned false or failed
     */
    public Iterator destroySeveral(RegistrationContext regContext, Iterator portletHandles) {
        if (trace_high) {
            logger.entry(112, DESTROY_SEVERAL);
        }

        // Collects handles whose destroy returned false. Handles whose destroy threw are
        // logged and returned as well.
        LinkedList result = new LinkedList();
        String handle = null;

        //save the exceptions that may occur during destroy.
        WSRPException savedException = null;

        //save the portlet ids that can not be destroyed.
        StringBuffer failedHandles = null;

        //Step 1: destroy the portlets
        while (portletHandles.hasNext()) {
            // Each element is turned into a handle with toString, so a null element throws
            // NullPointerException. Only WSRPException is caught; an IllegalStateException from
            // destroy leaves this method.
            handle = portletHandles.next().toString();

            //Now destroy the portlet
            try {
                boolean deleted = destroy(regContext, handle);
                if (!deleted) {
                    result.add(handle);
                }
            } catch (WSRPException e) { //in this case, the portlet can not be destroyed
                //save the exception and continue
                if (trace_medium) {
                    logger.text(111,
                            DESTROY_SEVERAL,
                            new StringBuffer().append("destroy portlet ").append(handle).append(" failed.").toString(),
                            e);
                }

                // Only the last exception is kept for the summary log, while failedHandles lists
                // every failed handle. For example, failures on "a" and "b" give "a,b".
                savedException = e;
                result.add(handle);
                if (failedHandles == null) {
                    failedHandles = new StringBuffer(200);
                } else {
                    failedHandles.append(",");
                }
                failedHandles.append(handle);
            }
        }

        // One summary message is logged whenever any destroy threw, regardless of trace level.
        if (savedException != null) {
            logger.message(100,
                    DESTROY_SEVERAL,
                    ProviderMessages.EXCEPTION_NOT_DELETED_1,
                    new Object[]{failedHandles.toString()},
                    savedException);
        }

        if (trace_high) {
            logger.exit(112, DESTROY_SEVERAL);
        }

        return result.iterator();
    }

}
