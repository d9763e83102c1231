package com.ibm.wps.resolver.servlet.lookup;

import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.ResolverContentHandler;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.wps.resolver.helper.xml.PooledTransformationProcessor;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.exceptions.ServerContextException;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Result;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Object pool based wrapper around {@link RedirectHandler} and a pooled transformation. This is to be used wherever a
 * "stylesheet-like" transformation is to be applied within an object pool.
 * <p>
 * Clients are expected to create {@link RedirectProcessor} objects through the constructor, bootstrap them through
 * {@link #reset(Object, HttpServletRequest , HttpServletResponse)} before the transformation and call
 * {@link #dispose()} when done.
 */
public class RedirectProcessor
		extends PooledTransformationProcessor
		implements DebugParser
{
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Vendor, " + "5724-E76, 5655-R17, and 5655-M44, "
					+ "(C) Copyright Example Vendor. " + "2001, 2009 - " + "All Rights reserved. "
					+ "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by "
					+ "GSA ADP Schedule Contract with Example Vendor.";

	// ---- logging ------------------------------------------

	/** The class name for Logging and tracing. */
	private static final String LOG_CLASS = RedirectProcessor.class.getName();

	/** The level for logging and tracing. */
	private static final Level LOG_LEVEL = Level.FINER;

	/** The logger for output of log messages. */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	// ---- instance data ------------------------------------

	/**
	 * Flag to indicate whether logging at {@link #LOG_LEVEL} is enabled.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/** The {@link RedirectHandler} used in this processor. */
	private final RedirectHandler handler;
	/** The result to be used in the transformation. */
	private final Result result;

	// ---- nested classes -----------------------------------

	/**
	 * The combination of parameters to a core object constructor.
	 */
	public static interface Parameters
		extends RedirectHandler.Parameters
	{
		/**
		 * Return a reference to an atom reader factory.
		 * @return A reference to an atom reader factory. Never is <code>null</code>.
		 */
		public AtomXMLReaderFactory getAtomXMLReaderFactory();

		/**
		 * Return a reference to a XML factory.
		 * @return A reference to an XML factory. Never is <code>null</code>.
		 */
		public XMLFactory getXMLFactory();
	}

	// ---- methods ------------------------------------------

	/**
	 * The constructor.
	 * @param aTemplates
	 *            The stylesheet templates. Must not be <code>null</code>.
	 * @param aPool
	 *            The pool of which <i>this</i> object is a member.
	 * @param aParms
	 *            The collaborators for the object. Must not be <code>null</code>.
	 * @throws IOException
	 *             if any problem occurs.
	 * @throws SAXException
	 *             if any problem occurs.
	 */
	public RedirectProcessor(PooledTemplates aTemplates, ObjectPool<RedirectProcessor> aPool, Parameters aParms)
			throws SAXException, IOException
	{
		/*
		 * Set up the core parent object.
		 */
		super(aTemplates, aPool);
		/*
		 * Set up the handler: the XML base content handler forwards to an atom content handler, which in turn
		 * reports to the {@link RedirectHandler}.
		 */
		ResolverContentHandler xmlBaseContentHandler = aParms.getXMLFactory().createXMLBaseContentHandler();
		// The base content handler also serves as the handler's URL resolver. The base URL set in
		// reset therefore configures the object that first receives the transformation's events.
		// Creating the handler fetches the authentication service, hence the IOException.
		handler = new RedirectHandler(xmlBaseContentHandler, aParms);
		// The atom content handler wraps the already built RedirectHandler. The chain is complete
		// only after it is installed into the base handler.
		xmlBaseContentHandler.setContentHandler(aParms.getAtomXMLReaderFactory().createContentHandler(handler));
		/*
		 * Set up the result.
		 */
		result = new SAXResult(xmlBaseContentHandler);
	}

	@Override
	public void dispose()
	{
		// Clears the handler's request, response, server context and cache control before the
		// parent is disposed. The handler itself is final and is reused after the next reset.
		handler.dispose();
		super.dispose();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader
	 */
	@Override
	public XMLReader getDumpReader(Map aMap)
	{
		// Chains to the parent's dump reader, so the parent's state is dumped along with the
		// result and the handler.
		return new DebugParserBase(this, aMap, super.getDumpReader(aMap))
		{
			/*
			 * (non-Javadoc)
			 * @see com.ibm.wps.state.logging.DebugParserBase#dump
			 */
			public void dump(Object aState)
				throws SAXException, IOException
			{
				dumpObject("result", RedirectProcessor.this.result);
				dumpObject("handler", RedirectProcessor.this.handler);
			}
		};
	}

	/**
	 * Return the transformation result of this object, which is fixed upon construction.
	 * @return The transformation result of this object. Never is <code>null</code>.
	 */
	@Override
	protected Result newResult()
		throws TransformerException
	{
		// Every transformation gets the same SAXResult and handler chain, so one processor must
		// not run two transformations at once.
		return result;
	}

	/**
	 * Object recycling.
	 * @param aCacheControl
	 *            The deployment time caching parameters for the resolved resource.
	 * @param aReq
	 *            The current request. Must not be <code>null</code>.
	 * @param aResp
	 *            The current response. Must not be <code>null</code>.
	 * @throws IOException
	 *             if any problem occurs.
	 * @throws ServerContextException
	 *             if the server context cannot be created.
	 * @throws SecurityContextNotRetrievableException
	 *             if the login state of the user cannot be determined.
	 */
	public void reset(Object aCacheControl, HttpServletRequest aReq, HttpServletResponse aResp)
			throws IOException, SecurityContextNotRetrievableException, ServerContextException
	{
		// Re-read on each reset so a changed log level takes effect for pooled instances.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "reset(aCacheControl, aReq, aResp)", new Object[] { toString(aReq),
					toString(aResp)});
		}

		/*
		 * Delegate to the handler.
		 */
		handler.reset(aCacheControl, aReq, aResp);

		// Reached only if the handler's reset succeeded; an exception from it skips the exit
		// trace.
		if (bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS, "reset(aCacheControl, aReq, aResp)");
		}
	}

	/**
	 * Return a String representation of <code>aReq</code>.
	 * @param aReq
	 *            The request that to be represented as a string.
	 * @return A String representation of <code>aReq</code>.
	 */
	protected String toString(HttpServletRequest aReq)
	{
		return Helper.toString(aReq);
	}

	/**
	 * Return a String representation of <code>aResp</code>.
	 * @param aResp
	 *            The response that to be represented as a string.
	 * @return A String representation of <code>aResp</code>.
	 */
	protected String toString(HttpServletResponse aResp)
	{
		return Helper.toString(aResp);
	}
}
