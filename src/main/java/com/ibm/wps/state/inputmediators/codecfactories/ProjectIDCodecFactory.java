/*
 * Creates a ProjectIDFactory for each codec id it is asked for. The constructor and newCodec trace
 * entry and exit through java.util.logging at FINER. Each method checks the level once and builds
 * the logged argument arrays only when that level is enabled. The constructor does no work beyond
 * the superclass call, so its entering and exiting records are logged back to back.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.factories.ProjectIDFactory;
import com.ibm.wps.state.xml.Factory;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ProjectIDCodecFactory extends DefaultCodecFactory
{

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static final String LOG_CLASS = ProjectIDCodecFactory.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	public ProjectIDCodecFactory(CodecFactory.Context context)
	{
		super(context);
		boolean isDebug = LOGGER.isLoggable(LOG_LEVEL);
		if (isDebug)
		{
			LOGGER.entering(LOG_CLASS,
								 "ProjectIDCodecFactory(context)", new Object[] {context.getClass()});
			LOGGER.exiting(LOG_CLASS, "ProjectIDCodecFactory(context)");
		}
	}

	@Override
	public Factory newCodec(ObjectID codecId)
	{
		// The level is read once, so the entering and exiting records stay paired even if the
		// level changes during the call.
		boolean isDebug = LOGGER.isLoggable(LOG_LEVEL);
		if (isDebug)
		{
			LOGGER.entering(LOG_CLASS,
								 "newCodec(codecId)", new Object[] {codecId});
		}
		Factory result = new ProjectIDFactory(codecId);
		if (isDebug)
		{
			// The new factory is logged as the method's return value before it is handed back.
			LOGGER.exiting(LOG_CLASS, "newCodec(codecId)", result);
		}
		return result;
	}
}
