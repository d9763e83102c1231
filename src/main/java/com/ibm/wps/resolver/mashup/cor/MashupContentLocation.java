/*
 * Content location fixed to the scheme "mashup", with only the name supplied by the caller.
 */
package com.ibm.wps.resolver.mashup.cor;

import com.ibm.portal.resolver.helper.cor.DefaultContentLocation;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Content location for the {@code mashup:} scheme.
 * 
 */
public class MashupContentLocation
		extends DefaultContentLocation
		implements Constants
{
	public static final String	COPYRIGHT	= "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	protected static final Logger	LOGGER		= LogManager.getLogManager().getLogger(
														MashupContentLocation.class);

	protected static final int		LOG_LEVEL	= 111;

	public MashupContentLocation(
			final String aName)
	{
		// The scheme is hard-coded rather than configured, and it matches the value that
		// MashupContentLocationFactory asserts after initialization.
		super(aName, "mashup");
	}
}
