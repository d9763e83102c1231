/*
 * Holds two portlet taglib identifiers: a .tld path suffix and the JSR portlet taglib URI.
 */
package com.ibm.etools.portal.pagedataview;

public interface IPortletConstants {

    public static final String IBM_PORTLET_TAGLIB = "/portlet.tld"; //$NON-NLS-1$

    public static final String JSR_PORTLET_TAGLIB_URI = "http://java.sun.com/portlet"; //$NON-NLS-1$


}
