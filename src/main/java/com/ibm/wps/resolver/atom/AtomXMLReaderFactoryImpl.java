package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.AtomContentHandler;
import com.ibm.portal.resolver.atom.AtomDateParser;
import com.ibm.portal.resolver.atom.AtomPublishingContentHandler;
import com.ibm.portal.resolver.atom.AtomPublishingXMLReader;
import com.ibm.portal.resolver.atom.AtomThreadingContentHandler;
import com.ibm.portal.resolver.atom.AtomThreadingXMLReader;
import com.ibm.portal.resolver.atom.AtomXMLReader;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.resolver.atom.DefaultAtomPublishingContentHandler;
import com.ibm.portal.resolver.atom.DefaultAtomThreadingContentHandler;
import com.ibm.portal.resolver.atom.ResettableAtomContentHandler;
import com.ibm.portal.resolver.atom.ResettableAtomPublishingContentHandler;
import com.ibm.portal.resolver.atom.ResettableAtomThreadingContentHandler;
import com.ibm.portal.resolver.atom.helper.LeafAtomContentHandler;
import com.ibm.portal.resolver.atom.helper.LeafAtomPublishingContentHandler;
import com.ibm.portal.resolver.atom.helper.LeafAtomThreadingContentHandler;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Atom XMLReader factory implementation.
 * 
 */
public class AtomXMLReaderFactoryImpl
	implements AtomXMLReaderFactory, IExecutableExtensionFactory
{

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
	
	/**
	 * One name serves both as the logger name and as the source class in entering and exiting.
	 */
	private static final String LOG_CLASS = AtomXMLReaderFactoryImpl.class.getCanonicalName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	
	/**
	 * The one shared factory. It is returned by create() here and in AtomXMLReaderFactoryProxy.
	 */
	public static final AtomXMLReaderFactory SINGLETON = new AtomXMLReaderFactoryImpl();
	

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
	public Object create() throws CoreException {
		// The level is read once, so the entering and exiting records are either both written or
		// both skipped.
		final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
		if (logging) { LOGGER.entering(LOG_CLASS, "create()"); }
		
		// Every call returns the same shared factory, not a new one.
		final AtomXMLReaderFactory result = AtomXMLReaderFactoryImpl.SINGLETON;
		
		if (logging) { LOGGER.exiting(LOG_CLASS, "create()"); }
		return result;
	}

	/**
	 * {@inheritDoc}
	 * The current implementation delegates to
	 * {@link #createAtomContentHandler(ResettableContentHandler)}
	 * with an instance of {@link LeafContentHandler}.
	 * Subclasses may choose to override this method.
	 */
	@Override
	public DefaultAtomContentHandler createAtomContentHandler() throws SAXException {
		// Chain: no-arg, then ResettableContentHandler overload with a leaf, then the leaf atom
		// handler wrapped by AtomContentHandlerImpl.
		return createAtomContentHandler(new LeafContentHandler());
	}
	
	/**
	 * {@inheritDoc}
	 * The current implementation delegates to
	 * {@link #createAtomContentHandler()} with
	 * {@link DefaultAtomContentHandler#setContentHandler(ContentHandler)}.
	 * Subclasses may choose to override this method.
	 * @see com.ibm.portal.resolver.atom.AtomXMLReaderFactory#createAtomContentHandler(org.xml.sax.ContentHandler)
	 */
	@Override
	public DefaultAtomContentHandler createAtomContentHandler(ContentHandler handler) throws SAXException {
		// Goes through the no-arg overload, so a subclass override there also shapes this result;
		// only the downstream handler is then replaced.
		final DefaultAtomContentHandler h = createAtomContentHandler();
		h.setContentHandler(handler);
		return h;
	}
	
	/**
	 * {@inheritDoc}
	 * The current implementation returns the default implementation:
	 * <code>new DefaultAtomContentHandlerImpl(handler)</code>.
	 * Subclasses may choose to override this method.
	 * @see com.ibm.portal.resolver.atom.AtomXMLReaderFactory#createAtomContentHandler(com.ibm.portal.resolver.atom.ResettableAtomContentHandler)
	 */
	public DefaultAtomContentHandler createAtomContentHandler(ResettableAtomContentHandler handler) throws SAXException {
		// The base builder that the other atom content handler overloads end in.
		return new DefaultAtomContentHandlerImpl(handler);
	}
	
	/**
	 * {@inheritDoc}
	 * The current implementation delegates to
	 * {@link #createAtomContentHandler(ResettableAtomContentHandler)}
	 * with an instance of {@link LeafAtomContentHandler} and sets
	 * an {@link AtomContentHandlerImpl} wrapping <code>handler</code>.
	 * Subclasses may choose to override this method.
	 */
	public DefaultAtomContentHandler createAtomContentHandler(ResettableContentHandler handler) throws SAXException {
		// Builds over a leaf atom handler and then replaces it with an AtomContentHandlerImpl
		// writing into handler.
		final DefaultAtomContentHandler h = createAtomContentHandler(new LeafAtomContentHandler());
		h.setAtomContentHandler(new AtomContentHandlerImpl(handler));
		return h;
	}
	
	/**
	 * @see com.ibm.portal.resolver.atom.AtomXMLReaderFactory#createAtomDateParser()
	 */
	public AtomDateParser createAtomDateParser() {
		return new AtomDateParserImpl();
	}

	/**
	 * {@inheritDoc}
	 * The current implementation delegates to
	 * {@link #createAtomPublishingContentHandler(ResettableContentHandler)}
	 * with an instance of LeafContentHandler
	 * Subclasses may choose to override this method.
	 * @see com.ibm.portal.resolver.atom.AtomXMLReaderFactory#createAtomPublishingContentHandler()
	 */
	public DefaultAtomPublishingContentHandler createAtomPublishingContentHandler() throws SAXException {
		// Same chain as the atom overloads, built with publishing types.
		return createAtomPublishingContentHandler(new LeafContentHandler());
	}
	
	/**
	 * {@inheritDoc}
	 * The current implementation delegates to
	 * {@link #createAtomPublishingContentHandler()} with
	 * {@link DefaultAtomPublishingContentHandler#setContentHandler(ContentHandler)}.
	 * Subclasses may choose to override this method.
	 * @see com.ibm.portal.resolver.atom.AtomXMLReaderFactory#createAtomPublishingContentHandler(org.xml.sax.ContentHandler)
	 */
	public DefaultAtomPublishingContentHandler createAtomPublishingContentHandler(ContentHandler handler)
			throws SAXException
	{
		// Goes through the no-arg overload, so subclass overrides there apply; only the downstream
		// handler is replaced.
		final DefaultAtomPublishingContentHandler h = createAtomPublishingContentHandler();
		h.setContentHandler(handler);
		return h;
	}
	
	/**
	 * {@inheritDoc}
	 * The current implementation returns the default implementation:
	 * <code>new DefaultAtomPublishingContentHandlerImpl(handler)</code>.
	 * Subclasses may choose to override this method.
	 * @see com.ibm.portal.resolver.atom.AtomXMLReaderFactory#createAtomPublishingContentHandler(com.ibm.portal.resolver.atom.ResettableAtomPublishingContentHandler)
	 */
	public DefaultAtomPublishingContentHandler createAtomPublishingContentHandler(ResettableAtomPublishingContentHandler handler)
			throws SAXException
	{
		return new DefaultAtomPublishingContentHandlerImpl(handler);
	}
	
	/**
	 * {@inheritDoc}
	 * The current implementation delegates to
	 * {@link #createAtomPublishingContentHandler(ResettableAtomPublishingContentHandler)}
	 * with an instance of {@link LeafAtomPublishingContentHandler} and sets
	 * an {@link AtomPublishingContentHandlerImpl} wrapping <code>handler</code>.
	 * Subclasses may choose to override this method.
	 */
	public DefaultAtomPublishingContentHandler createAtomPublishingContentHandler(ResettableContentHandler handler)
			throws SAXException
	{
		final DefaultAtomPublishingContentHandler h =
			createAtomPublishingContentHandler(new LeafAtomPublishingContentHandler());
		// Replaces the leaf publishing handler with one writing into handler.
		h.setAtomPublishingContentHandler(new AtomPublishingContentHandlerImpl(handler));
		return h;
	}

	/**
	 * @throws SAXException 
	 * @see com.ibm.portal.resolver.atom.AtomXMLReaderFactory#createAtomPublishingXMLReader()
	 */
	public AtomPublishingXMLReader createAtomPublishingXMLReader() throws SAXException {
		// Uses createXMLReader, so external entities are switched off where the parser supports
		// it.
		return createAtomPublishingXMLReader(createXMLReader());
	}
	
	/**
	 * @throws SAXException 
	 * @see com.ibm.portal.resolver.atom.AtomXMLReaderFactory#createAtomPublishingXMLReader(org.xml.sax.XMLReader)
	 */
	public AtomPublishingXMLReader createAtomPublishingXMLReader(XMLReader parent) throws SAXException {
		// The returned reader filters the events that parent produces while parsing.
		return new AtomPublishingXMLReaderImpl(parent);
	}
	
	/**
	 * {@inheritDoc}
	 * The current implementation delegates to
	 * {@link #createAtomThreadingContentHandler(ResettableContentHandler)}
	 * with an instance of LeafContentHandler
	 * Subclasses may choose to override this method.
	 * @see com.ibm.portal.resolver.atom.AtomXMLReaderFactory#createAtomThreadingContentHandler()
	 */
	public DefaultAtomThreadingContentHandler createAtomThreadingContentHandler() throws SAXException {
		// Same chain as the atom overloads, built with threading types.
		return createAtomThreadingContentHandler(new LeafContentHandler());
	}
	
	/**
	 * {@inheritDoc}
	 * The current implementation delegates to
	 * {@link #createAtomThreadingContentHandler()} with
	 * {@link DefaultAtomThreadingContentHandler#setContentHandler(ContentHandler)}.
	 * Subclasses may choose to override this method.
	 * @see com.ibm.portal.resolver.atom.AtomXMLReaderFactory#createAtomThreadingContentHandler(org.xml.sax.ContentHandler)
	 */
	public DefaultAtomThreadingContentHandler createAtomThreadingContentHandler(ContentHandler handler)
			throws SAXException
	{
		// Goes through the no-arg overload, so subclass overrides there apply; only the downstream
		// handler is replaced.
		final DefaultAtomThreadingContentHandler h = createAtomThreadingContentHandler();
		h.setContentHandler(handler);
		return h;
	}
	
	/**
	 * {@inheritDoc}
	 * The current implementation returns the default implementation:
	 * <code>new DefaultAtomThreadingContentHandlerImpl(handler)</code>.
	 * Subclasses may choose to override this method.
	 * @see com.ibm.portal.resolver.atom.AtomXMLReaderFactory#createAtomThreadingContentHandler(com.ibm.portal.resolver.atom.ResettableAtomThreadingContentHandler)
	 */
	public DefaultAtomThreadingContentHandler createAtomThreadingContentHandler(ResettableAtomThreadingContentHandler handler)
			throws SAXException
	{
		return new DefaultAtomThreadingContentHandlerImpl(handler);
	}
	
	/**
	 * {@inheritDoc}
	 * The current implementation delegates to
	 * {@link #createAtomThreadingContentHandler(ResettableAtomThreadingContentHandler)}
	 * with an instance of {@link LeafAtomThreadingContentHandler} and sets
	 * an {@link AtomThreadingContentHandlerImpl} wrapping <code>handler</code>.
	 * Subclasses may choose to override this method.
	 */
	public DefaultAtomThreadingContentHandler createAtomThreadingContentHandler(ResettableContentHandler handler)
			throws SAXException
	{
		final DefaultAtomThreadingContentHandler h =
			createAtomThreadingContentHandler(new LeafAtomThreadingContentHandler());
		// Replaces the leaf threading handler with an AtomThreadingContentHandlerImpl. That class
		// declares the "thr" prefix once per document and writes into handler.
		h.setAtomThreadingContentHandler(new AtomThreadingContentHandlerImpl(handler));
		return h;
	}
	
	/**
	 * @throws SAXException 
	 * @see com.ibm.portal.resolver.atom.AtomXMLReaderFactory#createAtomThreadingXMLReader()
	 */
	public AtomThreadingXMLReader createAtomThreadingXMLReader() throws SAXException {
		// Uses createXMLReader, so external entities are switched off where the parser supports
		// it.
		return createAtomThreadingXMLReader(createXMLReader());
	}
	
	/**
	 * @throws SAXException 
	 * @see com.ibm.portal.resolver.atom.AtomXMLReaderFactory#createAtomThreadingXMLReader(org.xml.sax.XMLReader)
	 */
	public AtomThreadingXMLReader createAtomThreadingXMLReader(XMLReader parent) throws SAXException {
		// The returned reader sets itself, or a logging wrapper, as parent's handler on each
		// parse.
		return new AtomThreadingXMLReaderImpl(parent);
	}
	
	public AtomXMLReader createAtomXMLReader() throws SAXException {
		return createAtomXMLReader(createXMLReader());
	}
	
	public AtomXMLReader createAtomXMLReader(XMLReader parent) throws SAXException {
		// The returned reader sets itself as parent's handler on each parse.
		return new AtomXMLReaderImpl(parent);
	}
	
	/**
	 * {@inheritDoc}
	 * The current implementation returns
	 * <code>new AtomXmlParserImpl(handler);</code>
	 * Subclasses may choose to override this method.
	 */
	@Override
	public ResettableContentHandler createContentHandler(AtomContentHandler handler) throws SAXException {
		// The result turns SAX events in the Atom namespace into calls on handler.
		return new AtomXmlParserImpl(handler);
	}
	
	/**
	 * {@inheritDoc}
	 * The current implementation returns
	 * <code>new AtomPublishingXmlParserImpl(handler);</code>
	 * Subclasses may choose to override this method.
	 */
	@Override
	public ResettableContentHandler createContentHandler(AtomPublishingContentHandler handler) throws SAXException {
		return new AtomPublishingXmlParserImpl(handler);
	}
	
	/**
	 * {@inheritDoc}
	 * The current implementation returns
	 * <code>new AtomThreadingXmlParserImpl(handler);</code>
	 * Subclasses may choose to override this method.
	 */
	@Override
	public ResettableContentHandler createContentHandler(AtomThreadingContentHandler handler) throws SAXException {
		return new AtomThreadingXmlParserImpl(handler);
	}
	
	/**
	 * Protected, so a subclass can supply another parser. The reader is shared by all the
	 * create*XMLReader() methods.
	 */
	protected XMLReader createXMLReader() throws SAXException {
		// SAX picks the implementation from the org.xml.sax.driver system property or the service
		// configuration, or else uses the platform default.
		final XMLReader reader = XMLReaderFactory.createXMLReader();
		// do not resolve external entities of the parsed documents
		try {
			// With both features off, the parser does not fetch entity content from outside the
			// document.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (SAXException e) {
			// the underlying parser does not support these features
		}
		return reader;
	}

}
