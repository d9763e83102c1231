/*
 * Content location whose location type and content type are fixed by constants from Constants and
 * passed to DefaultContentLocation; it adds no state or behavior of its own.
 */
package com.ibm.wps.resolver.impl.cor;

import com.ibm.portal.resolver.helper.cor.DefaultContentLocation;

public class PortletContentLocation extends DefaultContentLocation implements Constants {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public PortletContentLocation() {

		super(PORTLET_CONTENT_LOCATION_TYPE, PORTLET_CONTENT_TYPE);
	}
}
