package com.ibm.etools.portal.model;

import com.ibm.etools.j2ee.common.XMLResource;

/** The resource of a portlet deployment descriptor (WEB-INF/portlet.xml). */
public interface PortletAppResource extends XMLResource {
	/** getPortletType() of a descriptor whose root is <portlet-app-def> (the legacy portlet API). */
	int LEGACY_PORTLET = 1;

	/** getPortletType() of a descriptor whose root is <portlet-app> (JSR 168). */
	int JSR_PORTLET = 2;

	/** LEGACY_PORTLET or JSR_PORTLET by the root that the descriptor holds; 0 when it holds none. */
	int getPortletType();
}
