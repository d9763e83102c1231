/*
 * Holds one permission collection and lets the same instance be refilled with another. reset
 * stores the collection and rereads whether logging is on; getPermissionCollection returns it, and
 * dispose clears it, after which the getter yields null until the next reset. The debug dump
 * reader shows the held collection.
 */
package com.ibm.wps.resolver.accessors.ac;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class holds a {@link PermissionCollection}. Instances can be reused
 * by calling {@link #reset(PermissionCollection)}.
 */
public class PermissionCollectionAccessorImpl implements PermissionCollectionAccessor, DebugParser {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/** The logger */
	private final static String LOG_CLASS = PermissionCollectionAccessorImpl.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Captured at construction and refreshed on each reset, so dispose logs according to the level
	 * seen at the last reset.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	private PermissionCollection pc;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void dispose() {
		if( bIsLogging ) {
			LOGGER.entering(LOG_CLASS, "dispose()");

			// DisposableLogger is only told about the disposal when logging is on.
			DisposableLogger.logDispose();
		}

		// From here on getPermissionCollection returns null until reset is called again.
		pc = null;

		if( bIsLogging ) LOGGER.exiting(LOG_CLASS, "dispose()");
	}

	/**
	 * {@inheritDoc}
	 */
	public XMLReader getDumpReader( final Map options ) {
		return new DebugParserBase( this, options ) {

			public void dump( final Object options ) throws SAXException, IOException {
				dumpObject("permissions", pc );
			}
		};
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public PermissionCollection getPermissionCollection() {
		// Returns the collection as stored by reset; null before the first reset or after dispose.
		return this.pc;
	}

	/**
	 * Reset the object with the given {@link PermissionCollection}.
	 *
	 * @param pc
	 *            the permissions for the wrapped target. Must not be null.
	 */
	public void reset(final PermissionCollection pc) {
		// Rereading the level here lets a reused instance follow logging changes made since it was
		// created.
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if( bIsLogging ) LOGGER.entering(LOG_CLASS, "reset(aCollection)", new Object[]{pc});

		this.pc = pc;

		if( bIsLogging ) LOGGER.exiting(LOG_CLASS, "reset(aCollection)");
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return Helper.toString(this);
	}
}
