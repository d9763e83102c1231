/*
 * Eclipse executable extension factory whose create hands back XMLFactoryImpl.SINGLETON. Every
 * extension created through it shares one factory instance instead of getting a new one, and entry
 * and exit are logged at FINER.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.XMLFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

/**
 * Executable extension factory that hands out the shared
 * <code>XMLFactory</code> singleton.
 */
public class XmlFactoryProxy 
	implements IExecutableExtensionFactory {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, " //$NON-NLS-1$
		+ "5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - " //$NON-NLS-1$
		+ "All Rights reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
		+ "Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
			
	/**
	 * The logger is named by the canonical class name, which for this top-level class equals the
	 * binary name.
	 */
	private static final String LOG_CLASS = XmlFactoryProxy.class.getCanonicalName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	
	/**
	 * Return the shared factory instance.
	 *
	 * @return the shared <code>XMLFactory</code> instance.
	 */
	@Override
	public XMLFactory create() 
		throws CoreException {
		
		boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "create()"); //$NON-NLS-1$
		}
		
		// No instance is built here; the same object is returned on every call, so any state in it
		// is shared by all callers.
		XMLFactoryImpl singleton = XMLFactoryImpl.SINGLETON;

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "create()"); //$NON-NLS-1$
		}
		
		return singleton;
	}
		
}
