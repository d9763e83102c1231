package com.ibm.wps.wsrp.producer.provider;

import java.util.Iterator;

/**
 * <p>
 * Filters the availability of portlets per registration
 * </p>
 */
public interface PortletRegistrationFilter {
    /**
     * <p>
     * get all the portlets available for the registration handle
     * </p>
     *
     * @param aRegistrationHandle
     *            the registration handle
     * @return an iterator containing all available portlet handles
     */
    Iterator getAvailable(final String aRegistrationHandle);

    /**
     * <p>
     * determine whether a particular portlet is available for the registration handle
     * </p>
     *
     * @param aRegistrationHandle
     *            the registration handle
     * @param aPortletHandle
     *            the portlet handle
     * @return true if available
     */
    boolean isAvailable(final String aRegistrationHandle, final String aPortletHandle);
}
