/*
 * Adds one content location type to the inherited mashup URI constants.
 */
package com.ibm.wps.resolver.mashup.cor;

public interface Constants extends com.ibm.portal.resolver.mashup.uri.Constants
{

	/**
	 * Taken at runtime from the mashup Constants class's package name.
	 */
	String MASHUP_CONTENT_LOCATION_TYPE = com.ibm.wps.resolver.mashup.Constants.class.getPackage().getName();

}
