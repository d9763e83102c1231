package com.ibm.wps.resolver.accessors.ac;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.services.ac.PermissionFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Instances of this class produce a
 * {@link PermissionCollectionAccessor} for an object.
 */
public abstract class AbstractPermissionCollectionAccessorFactory implements PermissionCollectionAccessorFactory, DebugParser {
	/**
	 * Supplies the factory used to create the combined permission collection.
	 */
	public interface Parameters {
		PermissionFactory getPermissionFactory();
	}

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/** The logger */
	private final static String LOG_CLASS = AbstractPermissionCollectionAccessorFactory.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private final Parameters params;

	/**
	 * Construct the instance.
	 */
	public AbstractPermissionCollectionAccessorFactory(final Parameters params) {
		// params is kept rather than the factory itself, so getPermissionFactory reads through it
		// on every call.
		this.params = params;
	}

	/**
	 * {@inheritDoc}
	 */
	public void compact() {
	}

	/**
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader( final Map options ) {
		return new DebugParserBase( this, options ) {

			public void dump( final Object options ) throws SAXException, IOException {
			}
		};
	}

	/**
	 * {@inheritDoc}
	 */
	public PermissionCollectionAccessor getPermissionCollectionAccessor( final Collection<?> objects ) {
		final boolean bLog = LOGGER.isLoggable(LOG_LEVEL);
		if( bLog ) LOGGER.entering(LOG_CLASS, "getPermissionCollectionAccessor(coll)", new Object[]{objects});

		// - Build the permission collection for the input objects...
		final PermissionCollection pc = getPermissionFactory().createPermissionCollection();
		// Merges the permissions of every object into one collection. An empty input yields an
		// accessor over a freshly created collection with nothing added. A null input collection
		// throws NullPointerException.
		for( final Object object : objects ) {
			final PermissionCollectionAccessor pcp = getPermissionCollectionAccessor(object);
			// The permissions are read before dispose, because dispose clears the accessor's
			// collection reference.
			pc.add(pcp.getPermissionCollection());
			// Each per-object accessor is disposed here, so the result holds none of them.
			pcp.dispose();
		}

		// - Now build the result and return...
		final PermissionCollectionAccessorImpl result = getPermissionCollectionAccessorImpl();
		// Without this reset, getPermissionCollection on the result would return null.
		result.reset(pc);

		if( bLog ) LOGGER.exiting(LOG_CLASS, "getPermissionCollectionAccessor(coll)", result);

		return result;
	}

	/**
	 * @see com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessorFactory#getPermissionCollectionAccessor(java.lang.Object)
	 */
	@Override
	public PermissionCollectionAccessor getPermissionCollectionAccessor( final Object aObject ) {
		// The object is not passed on; the no-argument variant alone decides the result.
		return getPermissionCollectionAccessor();
	}

	/**
	 * Get the instance for a possible subclass.
	 *
	 * @return the instance for concrete definition. Must not be null.
	 */
	protected PermissionCollectionAccessorImpl getPermissionCollectionAccessorImpl() {
		// A new instance on every call. The caller resets it and owns it.
		return new PermissionCollectionAccessorImpl();
	}

	/**
	 * Get the permission factory.
	 *
	 * @return The permission factory. Must not be null.
	 */
	protected PermissionFactory getPermissionFactory() {
		return params.getPermissionFactory();
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return Helper.toString(this);
	}
}
