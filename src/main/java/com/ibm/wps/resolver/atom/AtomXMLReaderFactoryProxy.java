/*
 * Supplies the shared atom XMLReader factory to the Eclipse extension framework. create returns
 * AtomXMLReaderFactoryImpl.SINGLETON, so every call yields the same factory object, and entry and
 * exit are traced at FINER when that level is enabled.
 */
package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

public class AtomXMLReaderFactoryProxy implements IExecutableExtensionFactory {

	// [======================================================================]
	//
	//
	//	Static Definitions
	//
	//
	// [======================================================================]
	
	/**
	 * Defines the copyright notice between the program and the customer.
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = AtomXMLReaderFactoryProxy.class.getCanonicalName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	
	// [======================================================================]
	//
	//
	//	Method Declarations
	//
	//
	// [======================================================================]
	
	/**
	 * Called by the eclipse framework
	 */
	@Override
	public AtomXMLReaderFactory create() throws CoreException {
		// The level is checked once per call, so entering and exiting are either both logged or
		// both skipped.
		final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
		if (logging) { LOGGER.entering(LOG_CLASS, "create()"); }
		
		// No new factory is built here; all callers share the static instance.
		final AtomXMLReaderFactory result = AtomXMLReaderFactoryImpl.SINGLETON;
		
		if (logging) { LOGGER.exiting(LOG_CLASS, "create()"); }
		return result;
	}

}
