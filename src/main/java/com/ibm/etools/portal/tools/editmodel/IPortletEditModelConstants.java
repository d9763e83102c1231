/*
 * Shared constants for locating the portlet deployment descriptor, as a relative path and as a
 * parsed EMF URI, plus the two portlet-type labels.
 */
package com.ibm.etools.portal.tools.editmodel;

import org.eclipse.emf.common.util.URI;

public interface IPortletEditModelConstants {

	public static final String PORTLETAPP_DD_URI = "WEB-INF/portlet.xml";

	public static final URI PORTLETAPP_DD_URI_OBJ = URI
			.createURI(PORTLETAPP_DD_URI);

	public static final String PORTLETAPP_DD_SHORT_NAME = "portlet.xml";

	public static final String PORTLET_WP4 = "WP4";

	public static final String PORTLET_JSR168 = "JSR168";
}
