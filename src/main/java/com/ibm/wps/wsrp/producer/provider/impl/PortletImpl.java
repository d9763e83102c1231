package com.ibm.wps.wsrp.producer.provider.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.exception.PortletNotExistsException;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.Portlet;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.util.HandleUtils;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

/**
 * <p>
 * The implementation of the Portlet interface
 * </p>
 */
public abstract class PortletImpl implements Portlet, Serializable {

    /**
     * the producer offered portlet handle, this may be empty
     */
    protected String iProducerOfferedPortletHandle = "";

    /**
     * handle of the portlet itself
     */
    protected String iHandle = "";

    /**
     * the base oid of the portlet instance
     */
    protected ObjectID instanceOID = null;

    /**
     * the application handle
     */
    private String iApplicationHandle;

    /**
     * the portlet descriptor
     */
    protected PortletDescriptor iPortletDescriptor;

    /**
     * the portlet descriptor handle
     */
    private String portletDescHandle = null;

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletImpl.class);

    // do as much caching as we can
    private static final ApplicationDescriptorHome appDescHome =
            (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);
    /**
     * Resolved once when the class loads and shared by all instances. doClone and destroy look up
     * the backend instance through it by oid.
     */
    private static final PortletInstanceHome pInstanceHome =
            (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null);

    /**
     * return the portlet handle
     *
     * @return the portlet handle
     */
    public String getPortletHandle() {
        return iHandle;
    }

    /**
     * returns the oid of the portlet instance
     *
     * @return the oid of the portlet instance
     */
    public ObjectID getPortletHandleObjectID() {
        return instanceOID;
    }

    /**
     * returns the application handle
     *
     * @return the application handle
     */
    public String getApplicationHandle() {
        return iApplicationHandle;
    }

    /**
     * returns the producer offered portlet handle
     *
     * @return the producer offered portlet handle
     */
    public String getProducerOfferedPortletHandle() {
        return iProducerOfferedPortletHandle;
    }

    /**
     * sets the producer offered portlet handle
     *
     * @param aHandle
     *            the producer offered portlet handle
     */
    public void setProducerOfferedPortletHandle(final String aHandle) {
        iProducerOfferedPortletHandle = aHandle;
    }

    /**
     * returns the portlet descriptor handle
     *
     * @return the portlet descriptor handle
     */
    public String getPortletDescriptorHandle() {
        // The handle is derived from the descriptor's object ID on first use and then cached.
        // getPortletDescriptorHandleObjectID recomputes its value on every call.
        if (portletDescHandle == null) {
            portletDescHandle =
                HandleUtils.makeHandleFromOid(iPortletDescriptor.getObjectID());
        }
        return portletDescHandle;
    }

    /**
     * returns the portlet descriptor oid
     *
     * @return the portlet descriptor oid
     */
    public ObjectID getPortletDescriptorHandleObjectID() {
        return iPortletDescriptor.getObjectID();
    }

    /**
     * Clone the portlet instance and return as an object.
     *
     * @return portlet the new portlet instance
     */
    public Object doClone() throws WSRPException {
        // The guard keeps the log message from being built when this level is off.
        if (logger.isLogging(112)) {
            logger.entry(112, "doClone()");
        }

        try {
            //--------------------------
            // obtain the original PI
            //--------------------------
            PortletInstance stored = (PortletInstance) pInstanceHome.find(instanceOID);
            if (stored == null) {
                throw new PortletNotExistsException(ProviderMessages.EXCEPTION_PORTLET_NOT_FOUND_1, new Object[] {iHandle});
            }
            if (logger.isLogging(111)) {
                logger.text(111, "doClone()", "ori={" + stored + "}.");
            }

            //------------------------
            // create a new instance
            //------------------------
            PortletInstance newSportlet = (PortletInstance) stored.clone();

            // this is a clone, not offered
            newSportlet.setWspProducerOffered(false);
            // The copy is stored as not producer-offered before its object ID is turned into the
            // new handle.
            newSportlet.store();
            if (logger.isLogging(111)) {
                logger.text(111, "doClone()", "pi cloned. nwi={" + newSportlet +
                    "}.");
            }

            // using handle gives more info... no DB access.
            String newHandle = HandleUtils.makeHandleFromOid(newSportlet.getObjectID());

            // Passing false always yields a ConsumerConfiguredPortletImpl. The clone therefore
            // reports isClone true and starts with a null offered handle.
            PortletImpl newbie =
                PortletImpl.createInstance(false, newHandle, iApplicationHandle, iPortletDescriptor, newSportlet);
            // Copies this portlet's offered handle onto the clone, replacing the null its
            // constructor set.
            newbie.setProducerOfferedPortletHandle(getProducerOfferedPortletHandle());

            if (logger.isLogging(111)) {
                logger.text(111, "doClone()", "portlet created: portlet={" +
                    newbie + "}.");
            }

            if (logger.isLogging(112)) {
                logger.exit(112, "doClone()");
            }

            return newbie;
        } catch (DataBackendException ex) {
            // Both backend failures become the same WSRPException, with the cause kept.
            throw new WSRPException(ProviderMessages.EXCEPTION_BACKEND_0, null, ex);
        } catch (ConcurrentModificationException ex) {
            throw new WSRPException(ProviderMessages.EXCEPTION_BACKEND_0, null, ex);
        }
    }

    /**
     * destroys the portlet instance.
     *
     * @return true if successful
     */
    public boolean destroy() throws WSRPException {
        if (logger.isLogging(112)) {
            logger.entry(112, "destroy()");
        }

        // The oid and handle are saved in locals because every field is cleared first. They are
        // cleared even when the lookup or delete below then throws, so a wrapper can't be reused
        // after any destroy call.
        ObjectID instOID = instanceOID;
        String deleteHandle = iHandle;
        instanceOID = null;
        iProducerOfferedPortletHandle = null;
        iHandle = null;
        iPortletDescriptor = null;
        iApplicationHandle = null;

        if (logger.isLogging(111)) {
            logger.text(111, "destroy()", "handle=" + deleteHandle);
        }

        try {
            //--------------------------
            // retrieve the portlet instance
            //--------------------------
            PortletInstance instance = (PortletInstance) pInstanceHome.find(instOID);
            // A missing backend instance is reported with the saved handle, since iHandle is
            // already null.
            if (instance == null) {
                throw new PortletNotExistsException(ProviderMessages.EXCEPTION_PORTLET_NOT_FOUND_1, new Object[] {deleteHandle});
            }

            if (logger.isLogging(111)) {
                logger.text(111, "destroy()", "deleting pi " + instance);
            }

            //--------------------------
            // now delete it
            //--------------------------
            instance.delete();
        } catch (DataBackendException ex) {
            throw new WSRPException(ProviderMessages.EXCEPTION_BACKEND_0, null, ex);
        } catch (ConcurrentModificationException ex) {
            throw new WSRPException(ProviderMessages.EXCEPTION_BACKEND_0, null, ex);
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "destroy()");
        }

        // This is reached only after a successful delete. Every failure leaves by an exception, so
        // the method never returns false.
        return true;
    }

    /**
     * <p>
     * returns a boolean flag indicating whether it is a cloned portlet instance.
     * </p>
     *
     * @return boolean
     */
    public boolean isClone() {
        // The base answer is always true, and ConsumerConfiguredPortletImpl gives the same answer.
        return true;
    }

    /**
     * constructs a portlet instance wrapper.
     *
     * @param aHandle
     *            The portlet handle.
     * @param aApplicationHandle
     *            The application handle this portlet instance belongs to.
     * @param aPortletDescriptor
     *            The portlet descriptor.
     * @param aInstance
     *            The portlet instance.
     */
    protected PortletImpl(
            final String aHandle,
            final String aApplicationHandle,
            final PortletDescriptor aPortletDescriptor,
            final PortletInstance aInstance) {
        // aInstance must not be null. Only its object ID is kept, and doClone and destroy fetch
        // the instance again from the backend.
        instanceOID = aInstance.getObjectID();
        iApplicationHandle = aApplicationHandle;
        iPortletDescriptor = aPortletDescriptor;
        iHandle = aHandle;
    }

    /**
     * <p>
     * creates a new portlet instance and composes necessary objects
     * </p>
     *
     * @param aIsProducerOffered
     *            if it is a wsrp offered portlet
     * @return a new portlet instance
     */
    public static PortletImpl createInstance(boolean aIsProducerOffered,
                                             String portletHandle, String applicationHandle, PortletDescriptor portDesc,
                                             PortletInstance portInst) {
        // The flag alone picks the subclass, with true giving ProducerOfferedPortletImpl and false
        // giving ConsumerConfiguredPortletImpl.
        return aIsProducerOffered ? (PortletImpl) new ProducerOfferedPortletImpl(portletHandle,applicationHandle,portDesc, portInst) :
               (PortletImpl) new ConsumerConfiguredPortletImpl(portletHandle,applicationHandle,portDesc, portInst);
    }

    /**
     * print properties to the given output stream
     *
     * @param aWriter
     *            the writer to which properties are dumped
     */
    public void dump(final Writer aWriter) throws IOException {
        // Fields are written as they stand, without escaping, separated by ",<br>".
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
