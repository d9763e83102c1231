package com.ibm.wps.wsrp.producer.provider.impl;

import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.exception.PortletNotExistsException;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.Application;
import com.ibm.wps.wsrp.producer.provider.Portlet;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.util.HandleUtils;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;

/**
 * The implementation class for a WSRP Portlet.
 *
 *
 */
public abstract class PortletImpl implements Portlet, Serializable
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor Ltd. 2001, 2003 - " +
        "All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Ltd.";
    /**
     * Reference to the Producer-Offered handle of this portlet
     * @see Portlet#getProducerOfferedPortletHandle
     * @see Portlet#setProducerOfferedPortletHandle
     */
    protected String iProducerOfferedPortletHandle = "";

    /**
     * Reference to the handle of this portlet
     * @see Portlet#getPortletHandle
     */
    protected String iHandle = "";

    /**
     * Reference to the PortletInstance (PSOM)
     */
    protected PortletInstance iInstance;

    /**
     * Handle of the portlet application of this portlet.
     * @see Portlet#getApplicationHandle
     */
    private String iApplicationHandle;


    /**
     * Reference to the PortletDescriptor
     */
    protected PortletDescriptor iPortletDescriptor;

    private final static Logger logger = LogManager.getLogManager().getLogger(PortletImpl.class);
    private final static String CLONE = "clone";
    private final static String DESTROY = "destroy";
    /**
     * These levels are read once, when the object is built. Entry/exit tracing ignores later
     * log-level changes, while the detail text checks level 111 again on every call.
     */
    private boolean trace_high = logger.isLogging(112);
    private boolean trace_medium = logger.isLogging(111);
    private boolean trace_low = logger.isLogging(110);

    /**
     * Get the portlet's (current) handle.
     * For a producer-offered portlet this is the same as getProducerOfferedPortletHandle,
     * for a consumer-configured portlet it is the handle of its own portlet instance.
     * @see Portlet
     */
    public String getPortletHandle() { return iHandle; }

    /**
     * @see Portlet
     */
    public String getApplicationHandle() { return iApplicationHandle; }

    /**
     * @see Portlet
     */
    public String getProducerOfferedPortletHandle() {
        return iProducerOfferedPortletHandle;
    }

    /**
     * @see Portlet
     */
    public void setProducerOfferedPortletHandle(String aHandle) {
        iProducerOfferedPortletHandle = aHandle;
    }

    /**
     * @see Portlet
     */
    public String getPortletDescriptorHandle()
    {
        // Needs a descriptor, which destroy sets to null.
        return HandleUtils.makeHandleFromOid(iPortletDescriptor.getObjectID());
    }

    /**
     * @see Portlet
     */
	public Object clone(Application app) throws WSRPException
	{
        if (trace_high) logger.entry(112, CLONE, app);
        try {
            //
            // clones the pi
            //
            PortletInstance ori = iInstance;
            if (logger.isLogging(111)) logger.text(111, CLONE, "ori={" + ori + "}.");
            // One consumer-configured application instance is created on the first clone and
            // shared by all later clones. Destroy removes it once the clone count drops below 1.
            ApplicationInstance ai = app.getConsumerConfiguredApplication();
            if (ai == null) {
                if (logger.isLogging(111)) logger.text(111, CLONE, "need to create ai");
                ai = new ApplicationInstance(ApplicationDescriptor.find(iPortletDescriptor));
                // Marks the new instance as WSRP-provided but not producer-offered.
                ai.setWspProvided(true);
                ai.setWspProducerOffered(false);
                // The instance is stored before it is registered with app. If store throws, app
                // keeps no reference to it.
                ai.store();
                app.setConsumerConfiguredApplication(ai);
                if (logger.isLogging(111)) logger.text(111, CLONE, "ai created. app={" + app + "}.");
            }
            PortletInstance nwi = new PortletInstance(iPortletDescriptor, ai);
            // Copies every preference value together with its read-only flag, so the clone starts
            // with the same configuration as its source.
            for (Iterator iter = ori.getPreferenceNames().iterator(); iter.hasNext(); ) {
                String name = (String)iter.next();
                Collection value = ori.getPreferenceValue(name);
                nwi.setPreference(name, value);
                nwi.setPreferenceReadOnly(name, ori.isPreferenceReadOnly(name));
            }
            nwi.setWscInstanceHandle(ori.getWscInstanceHandle());
            // The instance is stored before its object ID becomes the new portlet's handle.
            nwi.store();
            if (logger.isLogging(111)) logger.text(111, CLONE, "pi cloned. nwi={" + nwi + "}.");


            //
            // Creates the portlet
            //
            PortletImpl portlet =
                PortletImpl.createInstance(
                    false,
                    HandleUtils.makeHandleFromOid(nwi.getObjectID()),
                    iApplicationHandle,
                    iPortletDescriptor,
                    nwi
                );
            // Copies the source's producer-offered handle, not its own handle. A clone of a clone
            // therefore still points back to the original producer-offered portlet.
            portlet.setProducerOfferedPortletHandle( getProducerOfferedPortletHandle() );// adds the handle, where this was coming from.

            //
            // Updates the application reference
            //
            app.incrementCCPortletCount();
            if (logger.isLogging(111)) logger.text(111, CLONE, "portlet created: portlet={" + portlet + "}, app={" + app + "}.");

            //
            // done.
            //
            if (trace_high) logger.exit(112, CLONE);
            return portlet;
        } catch(DataBackendException e) {
            throw new WSRPException(ProviderMessages.EXCEPTION_BACKEND_0, null, e);
        } catch (ConcurrentModificationException e) {
            throw new WSRPException(ProviderMessages.EXCEPTION_BACKEND_0, null, e);
        }

	}

    /**
     * Call the destructor.
     *
     * If its an uncloned producerOfferedPortlet: don't destory it at all, return false
     * If its a cloned portlet, deletes the cloned-portlet, and the application with it once it holds no more cloned portlets.
     *
     * @param app the owning application
     * @return true, if the portlet could be destroyed. false if it should not be destroyed, e.g. if its a uncloned producer offered one.
     * @throws WSRPException in case an application incosistency exception occurs.
     */
    public boolean destroy(Application app) throws WSRPException
    {
        if (trace_high) logger.entry(112, DESTROY);
        PortletInstance pi = iInstance;
        String handle = iHandle;
        String applicationHandle = iApplicationHandle;
        // All fields are cleared before any backend work. This object cannot be used again,
        // whether or not the deletion below succeeds.
        iInstance = null;
        iProducerOfferedPortletHandle = iHandle = iApplicationHandle = null;
        iPortletDescriptor = null;
        if (logger.isLogging(111)) logger.text(111, DESTROY, "handle=" + handle + ", app=" + app);
        try {
            // The instance is read again by its ID. If it is missing, PortletNotExistsException is
            // thrown and the clone count is left unchanged.
            PortletInstance tmp = PortletInstance.find(pi.getObjectID());
            if (tmp == null) {
                throw new PortletNotExistsException(ProviderMessages.EXCEPTION_PORTLET_NOT_FOUND_1,
                    new Object[] { handle }
                );
            } else {
                if (logger.isLogging(111)) logger.text(111, DESTROY, "deleting pi " + tmp);
                tmp.delete();
            }
            // The count is decremented only after the instance is deleted. At 0 or below, the
            // shared application is unlinked and deleted, so the next clone creates a fresh one.
            if (app.decrementCCPortletCount() < 1) {
                ApplicationInstance ai = app.getConsumerConfiguredApplication();
                if (logger.isLogging(111)) logger.text(111, DESTROY, "deleting ai " + ai);
                // The reference is cleared even when ai is null. The exception then reports both
                // the portlet and the application handle.
                app.setConsumerConfiguredApplication(null);
                if (ai != null) {
                    ai.delete();
                } else {
                    throw new WSRPException(ProviderMessages.EXCEPTION_APPLICATION_NOT_FOUND_2,
                        new Object[] { handle, applicationHandle }
                    );
                }
            }

        } catch(DataBackendException e) {
            throw new WSRPException(ProviderMessages.EXCEPTION_BACKEND_0, null, e);
        } catch (ConcurrentModificationException e) {
            throw new WSRPException(ProviderMessages.EXCEPTION_BACKEND_0, null, e);
        }
        if (trace_high) logger.exit(112, DESTROY);
        return true;
    }


    /**
     * @see Portlet
     */
    public boolean isClone() { return true; }



    /**
     * overriden clone.
     */
    public Object clone() {
        // Plain copying is blocked. Copies go through clone(Application), which stores a new
        // instance in the backend.
        throw new UnsupportedOperationException("method not supported.");
    }

    /**
     * Constructor
     */
    protected PortletImpl(String aHandle, String aApplicationHandle, PortletDescriptor aPortletDescriptor, PortletInstance aInstance)
    {
        iInstance = aInstance;
        iApplicationHandle = aApplicationHandle;
        iPortletDescriptor = aPortletDescriptor;
        iHandle = aHandle;
    }

    /**
     * Creates the specific type of portlet.
     *
     */
    public static PortletImpl createInstance(boolean aIsProducerOffered, String portletHandle, String applicationHandle, PortletDescriptor portDesc, PortletInstance portInst)
    {
        // clone always passes false, so every copy is consumer-configured.
        if (aIsProducerOffered) {
            return new ProducerOfferedPortletImpl(portletHandle, applicationHandle, portDesc, portInst);
        } else {
            return new ConsumerConfiguredPortletImpl(portletHandle, applicationHandle, portDesc, portInst);
        }
    }

    /**
     * @see java.lang.Object#toString
     */
    public void dump(Writer aWriter) throws IOException
    {
        aWriter.write("handle=");
        aWriter.write(iHandle);
        aWriter.write(",<br>po-handle=");
        aWriter.write(iProducerOfferedPortletHandle);
        aWriter.write(",<br>app-handle=");
        aWriter.write(iApplicationHandle);
        aWriter.write(",<br>p-desc=");
        aWriter.write(iPortletDescriptor.toString());
        aWriter.write(",<br>.");
    }


}
