package com.ibm.wps.resolver.mashup.cor;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.MetaData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Context wrapper for COR contexts of unknown type. Resetting the request headers
 * has no effect here.
 * 
 */
public class CorContextWrapper extends AbstractCorContextWrapper
{
	public static final String		COPYRIGHT	= "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	protected static final int		LOG_LEVEL	= 111;

	protected static final Logger	LOGGER		= LogManager.getLogManager().getLogger(
														CorContextWrapper.class);

	/**
	 * Creates a new wrapper around the given context.
	 * 
	 * @param aParent
	 */
	public CorContextWrapper(
			final Context aParent)
	{
		super(aParent);
	}

	/**
	 * The raw MetaData parameter still overrides the generic abstract method. The meta data is not
	 * kept, so later header reads never reflect a reset.
	 */
	@Override
	public void reset(
			final MetaData aMeta)
	{
		// Nothing to reset for unknown context types.
	}
}
