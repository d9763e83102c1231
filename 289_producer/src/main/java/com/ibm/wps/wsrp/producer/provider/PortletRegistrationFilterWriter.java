package com.ibm.wps.wsrp.producer.provider;

import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.Iterator;

/**
 * <p>
 * This interface expands the {@link PortletRegistrationFilter} interface with methods to modify the filter.
 * </p>
 */
public interface PortletRegistrationFilterWriter extends PortletRegistrationFilter {
    /**
     * <p>
     * make an offered portlet be available for a particular registration
     * </p>
     *
     * @param aRegistrationHandle
     *            the registration handle
     * @param aOfferedPortletHandle
     *            the producer offered portlet handle
     */
    void makeAvailable(final String aRegistrationHandle, final String aOfferedPortletHandle)
            throws WSRPException;

    /**
     * <p>
     * make an offered portlet be available for a particular registration.
     * </p>
     *
     * @param aRegistrationHandle
     *            the registration handle
     * @param aOfferedPortletHandles
     *            an iterator of the producer offered portlet handles
     */
    void makeAvailable(final String aRegistrationHandle, final Iterator aOfferedPortletHandles)
            throws WSRPException;

    /**
     * <p>
     * unpublish all the portlets offered for a particular registration
     * </p>
     *
     * @param aRegistrationHandle
     *            the registration handle
     */
    void remove(final String aRegistrationHandle);

    /**
     * <p>
     * unpublish an offered portlet for a particular registration.
     * </p>
     *
     * @param aRegistrationHandle
     *            the registration handle
     * @param aOfferedPortletHandle
     *            the producer offered portlet handle
     */
    void remove(final String aRegistrationHandle, final String aOfferedPortletHandle)
            throws WSRPException;

    /**
     * <p>
     * unpublish the offered portlets for a particular registration.
     * </p>
     *
     * @param aRegistrationHandle
     *            the registration handle
     * @param aOfferedPortletHandles
     *            an iterator of the producer offered portlet handles
     */
    void remove(final String aRegistrationHandle, final Iterator aOfferedPortletHandles)
            throws WSRPException;
}
