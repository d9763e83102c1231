package com.ibm.wps.wsrp.producer.provider;

import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.Iterator;
import java.util.Map;

import oasis.names.tc.wsrp.v1.types.RegistrationContext;

/**
 * A PortletPool keeps track of the portlet instances that have been offered to the consumer.
 */
public interface PortletPool {
    /**
     * clone the portlet
     *
     * @param aRegistrationContext
     *            the registration context
     * @param aPortletHandle
     *            the portlet handle to be cloned
     * @return cloned portlet
     */
    public Portlet clone(final RegistrationContext aRegistrationContext,
                         final String aPortletHandle) throws WSRPException;

    /**
     * get all the producer offered portlets in the pool
     *
     * @param aRegistrationContext
     *            the registration context
     * @return an iterator containing all valid portlets - the elements of the iterator will be of type
     *         {@link Portlet}
     */
    public Iterator getAllProducerOfferedPortlets(final RegistrationContext aRegistrationContext);

    /**
     * get the portlet presentation by matching the given portlet handle
     *
     * @param aRegistrationContext
     *            the registration context
     * @param aPortletHandle
     *            the portlet handle
     * @return a Portlet presentation if one was found matching the given handle in the context
     */
    public Portlet get(final RegistrationContext aRegistrationContext,
                       final String aPortletHandle) throws WSRPException;

    /**
     * destroy a portlet, remove it from the portlet pool
     *
     * @param aRegistrationContext
     *            the registration context
     * @param aPortletHandle
     *            the portlet to be destroyed
     * @return true, if the portlet was successfully destroyed
     */
    public boolean destroy(final RegistrationContext aRegistrationContext,
                           final String aPortletHandle) throws WSRPException;

    /**
     * Attempt to bulk-delete the portlets identified by aPortletHandles.
     *
     * @param aRegistrationContext
     *            the registration context
     * @param aPortletHandles
     *            the list of portlets to be deleted
     * @return a Map containing entries where the key is a portlet handle and the value is a boolean on whether the
     *         deletion was successful or not
     */
    public Map destroySeveral(final RegistrationContext aRegistrationContext,
                              final Iterator aPortletHandles);
}
