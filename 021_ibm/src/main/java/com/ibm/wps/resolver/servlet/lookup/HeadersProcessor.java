package com.ibm.wps.resolver.servlet.lookup;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.ResolverContentHandler;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.resolver.helper.xml.PooledTransformationProcessor;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Result;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Object pool based wrapper around {@link HeadersHandler} and a pooled transformation. This is to be used wherever a
 * "stylesheet-like" transformation is to be applied within an object pool.
 * <p>
 * Clients are expected to create {@link HeadersProcessor} objects through the constructor, bootstrap them through
 * {@link #reset(ServerContext, int, HttpServletRequest , HttpServletResponse)} before the transformation and call
 * {@link #dispose()} when done.
 */
public class HeadersProcessor
		extends PooledTransformationProcessor
		implements DebugParser
{
	static private final String COPYRIGHT =
			"Licensed Materials - Property of Example Vendor, " + "5724-E76, 5655-R17, and 5655-M44, "
					+ "(C) Copyright Example Vendor. " + "2001, 2009 - " + "All Rights reserved. "
					+ "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by "
					+ "GSA ADP Schedule Contract with Example Vendor.";

	// ---- nested classes -----------------------------------

	/**
	 * A core object's collaborators.
	 */
	public static interface Parameters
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

	// ---- instance data ------------------------------------

	/**
	 * Reference to {@link HeadersHandler}. This field is initialized upon construction of this object and remains
	 * constant throughout its lifetime. It is reset in
	 * {@link #reset(ServerContext, int, HttpServletRequest , HttpServletResponse)}.
	 */
	private final HeadersHandler handler;

	/**
	 * The result for the transformation that this object implements. Results are fixed and don't change throughout the
	 * object's lifetime.
	 */
	private final Result result;

	// ---- methods ------------------------------------------

	/**
	 * The constructor.
	 * @param aTemplates
	 *            The stylesheet templates. Must not be <code>null</code>.
	 * @param aPool
	 *            The pool of which <i>this</i> object is a member. Must not be <code>null</code>.
	 * @param aParms
	 *            The collaborators for the object. Must not be <code>null</code>.
	 * @throws SAXException
	 *             if any problem occurs.
	 */
	public HeadersProcessor(PooledTemplates aTemplates,
							ObjectPool<HeadersProcessor> aPool,
							Parameters aParms)
			throws SAXException
	{
		/*
		 * Set up the core parent object.
		 */
		super(aTemplates, aPool);
		/*
		 * Set up the handler: the XML base content handler forwards to an atom content handler, which in turn
		 * reports to the {@link HeadersHandler}.
		 */
		ResolverContentHandler xmlBaseContentHandler = aParms.getXMLFactory().createXMLBaseContentHandler();
		// The handler must exist before the atom content handler, which is built around it. The
		// chain from base handler to atom handler to HeadersHandler is complete only after
		// setContentHandler on the next line.
		handler = new HeadersHandler(xmlBaseContentHandler);
		xmlBaseContentHandler.setContentHandler(aParms.getAtomXMLReaderFactory().createContentHandler(handler));
		/*
		 * Set up the result.
		 */
		result = new SAXResult(xmlBaseContentHandler);
	}

	@Override
	public void dispose()
	{
		// This releases the handler's per-request state before the parent is disposed. The handler
		// object itself is final and is reused after the next reset.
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
				dumpObject("result", HeadersProcessor.this.result);
				dumpObject("handler", HeadersProcessor.this.handler);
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
		// Every transformation gets the same SAXResult and so the same handler chain. One
		// processor must therefore not run two transformations at once.
		return result;
	}

	/**
	 * Object recycling.
	 * @param aSrvcCntxt
	 *            The server context under consideration. Must not be <code>null</code>.
	 * @param aRrType
	 *            See {@link HeadersHandler#reset}.
	 * @param aReq
	 *            The request. See {@link HeadersHandler#reset}.
	 * @param aResp
	 *            The response. See {@link HeadersHandler#reset}.
	 * @throws IOException
	 *             if any problem occurs.
	 */
	public void reset(ServerContext aSrvcCntxt, int aRrType, HttpServletRequest aReq, HttpServletResponse aResp)
			throws IOException
	{
		// These checks run only with assertions enabled; otherwise a null argument reaches the
		// handler unchecked.
		assert null != aSrvcCntxt;
		assert null != aReq;
		assert null != aResp;
		assert null != handler;

		// Only the handler carries request state; the chain and result built in the constructor
		// stay unchanged.
		handler.reset(aSrvcCntxt, aRrType, aReq, aResp);
	}
}
