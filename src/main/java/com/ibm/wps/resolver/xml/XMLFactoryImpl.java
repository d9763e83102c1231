/*
 * Builds the XML machinery the resolver needs: SAX content handlers, HTML and XML readers,
 * serializers, XML output streams and writers, and XSLT templates and transformer factories. Most
 * create methods have a no-argument form that builds a bare object and overloads that call it and
 * then attach a handler, stream, writer or parent. Transformer work goes through two factories
 * that each instance builds once: the platform default one, and an XSLTC one picked from a fixed
 * list of class names. A nullable Boolean decides between them, and in createTemplates it also
 * selects the portal identity templates.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.helper.IdentityTemplates;
import com.ibm.portal.resolver.xml.DefaultContentHandler;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.ResolverContentHandler;
import com.ibm.portal.resolver.xml.ResolverXMLFilter;
import com.ibm.portal.resolver.xml.StreamContentHandler;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.resolver.xml.XMLOutputStream;
import com.ibm.portal.resolver.xml.XMLStreamHandler;
import com.ibm.portal.resolver.xml.XMLWriter;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.resolver.atom.DefaultContentHandlerImpl;
import com.ibm.wps.resolver.html.HtmlSerializerContentHandler;
import com.ibm.wps.resolver.xmlparser.CarstenXmlStreamImpl;
import com.ibm.wps.resolver.xmlparser.XMLReaderOnXMLOutputStream;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.xml.sax.ContentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * XML Factory singleton implementation.
 */
public class XMLFactoryImpl implements XMLFactory, DebugParser
{

	// -- Static Declarations --

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	private static final String LOG_CLASS = XMLFactoryImpl.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    private static final String TRANSFORMER_FACTORY_CLASSNAME_JDK5 = "org.apache.xalan.xsltc.trax.TransformerFactoryImpl"; 
    private static final String TRANSFORMER_FACTORY_CLASSNAME_JDK6 = "com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl"; 
    private static final String TRANSFORMER_FACTORY_CLASSNAME_JDK6_XL_TXE_J = "com.ibm.xtq.xslt.jaxp.compiler.TransformerFactoryImpl";
    /**
     * Candidate XSLTC factory classes in the order they are tried; newXsltcFactory uses the first
     * one that loads and instantiates.
     */
    private static final List<String> getFactoryList()
    {
    	List<String> lst = new ArrayList<String>();
    	lst.add(TRANSFORMER_FACTORY_CLASSNAME_JDK6_XL_TXE_J);
    	lst.add(TRANSFORMER_FACTORY_CLASSNAME_JDK6);
    	lst.add(TRANSFORMER_FACTORY_CLASSNAME_JDK5);
    	return lst;
    }

	private static final TransformerFactory newDefaultFactory()
	{
        TransformerFactory tf = TransformerFactory.newInstance();
        tf.setErrorListener(ExceptionErrorListener.SINGLETON);
        return tf;
	}

	/**
	 * Walks the candidate list and stops as soon as one class yields a factory, so a class later
	 * in the list is only tried when all earlier ones failed.
	 */
	private static final TransformerFactory newXsltcFactory()
	{
		TransformerFactory factory = null;
    	List<String> fl = getFactoryList();
    	for (int i = 0, sz = fl.size(); factory == null && i < sz; ++i)
    	{
			try
			{
				// Any Throwable is swallowed, so a missing class, a failing constructor or a class
				// that is not a TransformerFactory just moves the loop on to the next name.
				factory = (TransformerFactory) Class.forName(fl.get(i)).newInstance();
			}
			catch (Throwable macacreer) {
				// nothing to do
			}
    	}
    	// When no candidate could be created, the platform default takes over, so this method
    	// still returns a factory that reports errors through ExceptionErrorListener.
    	if (factory == null)
    	        factory = TransformerFactory.newInstance();

        assert (factory != null);
        factory.setErrorListener(ExceptionErrorListener.SINGLETON);
        return factory;
	}

	public static final XMLFactoryImpl SINGLETON = new XMLFactoryImpl();

	/**
	 * Both factories are built once per instance and then shared by every call through
	 * getTransformerFactory; createTransformerFactory does not use them.
	 */
	private final TransformerFactory defaultFactory = newDefaultFactory();
	private final TransformerFactory xsltcFactory = newXsltcFactory();

    private static final ErrorListener DEFAULT_ERROR_LISTENER = ExceptionErrorListener.SINGLETON;
    private final EntityResolver entityResolver = PortalEntityResolverImpl.SINGLETON;

	// -- Public API --

        public DefaultContentHandler createDefaultContentHandler()
		throws SAXException
        {
                return createDefaultContentHandler(new LeafContentHandler());
        }

	public DefaultContentHandler createDefaultContentHandler(
		ContentHandler complement)
		throws SAXException
	{
                // Builds the handler through the no-argument overload and then installs complement
                // as its content handler, so complement receives whatever the default handler
                // passes on.
                DefaultContentHandler handler =
			createDefaultContentHandler();
                handler.setContentHandler(complement);
                return handler;
        }

	public DefaultContentHandler createDefaultContentHandler(
		ResettableContentHandler delegate)
		throws SAXException
	{
		return new DefaultContentHandlerImpl(delegate);
	}

	public XMLReader createHTMLReader()
	{
		return new HtmlXmlReader(1024);
	}

	public XMLReader createHTMLReader(ContentHandler handler)
	{
		XMLReader reader = createHTMLReader();
		reader.setContentHandler(handler);
		return reader;
	}

	public Templates createJAXPTemplates(
		Boolean bForceXSLTC)
	{
		boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable) LOGGER.entering(LOG_CLASS,
			"createJAXPTemplates(bForceXSLTC)",
			new Object[] { bForceXSLTC });

		// A null or TRUE argument selects the shared XSLTC factory and FALSE selects the shared
		// default factory; the identity templates are bound to that factory.
		TransformerFactory tf = getTransformerFactory(bForceXSLTC);
		assert (tf != null);
		IdentityTemplates relatedTemplates = new IdentityTemplates(tf);
		relatedTemplates.setErrorListener(DEFAULT_ERROR_LISTENER);

		if (isLoggable) LOGGER.exiting(LOG_CLASS,
					"createJAXPTemplates(bForceXSLTC)",
					relatedTemplates.getClass());

		return relatedTemplates;
	}

	public Templates createPortalTemplates()
	{
		boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable) LOGGER.entering(LOG_CLASS,
			"createPortalTemplates()", new Object[0]);
		
		// Unlike createJAXPTemplates, these templates use neither shared factory; they get the
		// instance's entity resolver and the pooled JAXP identity templates.
		IdentityTemplatesImpl tpl = new IdentityTemplatesImpl(
			1024, entityResolver, PooledJAXPIdentityTemplates.SINGLETON);
		tpl.setErrorListener(DEFAULT_ERROR_LISTENER);

		if (isLoggable) LOGGER.exiting(LOG_CLASS,
			"createPortalTemplates()", tpl.getClass());

		return tpl;
	}

	public StreamContentHandler createStreamContentHandler()
        throws SAXException
    {
        return new XmlSerializerContentHandler(1024);
    }

    public StreamContentHandler createStreamContentHandler(OutputStream os)
		throws SAXException
    {
        StreamContentHandler handler = createStreamContentHandler();
        handler.setOutputStream(os);
        return handler;
    }

    public StreamContentHandler createStreamContentHandler(Writer writer)
		throws SAXException
    {
        StreamContentHandler handler = createStreamContentHandler();
        handler.setWriter(writer);
        return handler;
    }

	public Templates createTemplates(Boolean bForceXSLTC)
	{
		boolean ixIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (ixIsLoggable) LOGGER.entering(LOG_CLASS,
			"createTemplates(bForceXSLTC)",
			new Object[] { bForceXSLTC });

		// A non-null argument means the caller chose a factory: TRUE gives JAXP templates on the
		// XSLTC factory and FALSE gives them on the default one. Only null yields the portal
		// templates, even though useXSLTC would treat null as XSLTC.
		Templates tpl = (bForceXSLTC != null)
			? createJAXPTemplates(bForceXSLTC)
			: createPortalTemplates();

		if (ixIsLoggable) LOGGER.exiting(LOG_CLASS,
                	"createTemplates(bForceXSLTC)", tpl.getClass());

		return tpl;
	}

	public Templates createTemplates(Source src, Boolean bForceXSLTC)
	throws TransformerConfigurationException
	{
		boolean ixIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (ixIsLoggable) LOGGER.entering(LOG_CLASS,
			"createTemplates(src, bForceXSLTC)",
			new Object[] { src, bForceXSLTC });

		TransformerFactory tf = getTransformerFactory(bForceXSLTC);
		assert (tf != null);
		// Compiles the stylesheet with the shared factory; a TransformerConfigurationException
		// from the factory reaches the caller without being logged as an exit.
		Templates tpl = tf.newTemplates(src);

		if (ixIsLoggable) LOGGER.exiting(LOG_CLASS,
                	"createTemplates(src, bForceXSLTC)", tpl.getClass());

		return tpl;
	}

	public TransformerFactory createTransformerFactory(Boolean bForceXSLTC)
		throws TransformerFactoryConfigurationError
	{
		boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
                if (isLoggable) LOGGER.entering(LOG_CLASS,
                	"createTransformerFactory(bForceXSLTC)",
                        new Object[] { bForceXSLTC });

		// Unlike getTransformerFactory, every call builds a new factory, so changes the caller
		// makes to it do not affect the shared ones.
		TransformerFactory tf = useXSLTC(bForceXSLTC)
			? newXsltcFactory() : newDefaultFactory();

		if (isLoggable) LOGGER.exiting(LOG_CLASS,
			"createTransformerFactory(bForceXSLTC)", tf.getClass());

		return tf;
	}

	public ResolverContentHandler createXMLBaseContentHandler()
		throws SAXException
        {
                return createXMLBaseContentHandler(new LeafContentHandler());
        }

	public ResolverContentHandler createXMLBaseContentHandler(ContentHandler complement)
		throws SAXException
    {
                // Same pattern as createDefaultContentHandler: build the bare handler through the
                // no-argument overload, then chain complement behind it.
                ResolverContentHandler handler =
			createXMLBaseContentHandler();
                handler.setContentHandler(complement);
                return handler;
	}

        public ResolverContentHandler createXMLBaseContentHandler(ResettableContentHandler delegate)
                throws SAXException
        {
		return new XMLBaseContentHandlerImpl(delegate);
        }

	public ResolverXMLFilter createXMLBaseFilter()
		throws SAXException
        {
		return new XMLBaseContentHandlerImpl(new LeafContentHandler());
	}

        public ResolverXMLFilter createXMLBaseFilter(XMLReader parent)
		throws SAXException
	{
		assert (parent != null);
		// The filter reads from parent and sends its events to a fresh LeafContentHandler until
		// the caller sets another handler.
		return new XMLBaseContentHandlerImpl(new LeafContentHandler(), parent);
        }

	public XMLOutputStream createXMLOutputStream()
		throws SAXException
	{
		return new CarstenXmlStreamImpl();
	}

	public XMLOutputStream createXMLOutputStream(ContentHandler handler)
		throws SAXException, IOException
	{
		assert (handler != null);
		XMLOutputStream ins = createXMLOutputStream();
		ins.setContentHandler(handler);
		// reset runs after the handler has been attached, so the stream is handed back already
		// reset with this handler in place.
		ins.reset();
		return ins;
	}

	public XMLReader createXMLReader()
		throws SAXException
	{
		// Each call asks SAX for a new reader of the platform's default parser.
		return XMLReaderFactory.createXMLReader();
	}

	public XMLReader createXMLReader(XMLOutputStream xin)
		throws SAXException
	{
		return new XMLReaderOnXMLOutputStream(xin);
	}

	public XMLWriter createXMLWriter()
		throws SAXException
	{
		return new CarstenXmlStreamImpl().getXMLWriter();
	}

	public XMLStreamHandler createXMLStreamHandler(Writer writer, String method)
		throws IOException
	{
		// the HTML serializer writes the elements of the XHTML namespace
		final boolean html = "html".equals(method);
		// The comparison is case-sensitive: "html" picks the HTML serializer, while "HTML", null
		// or any other method gets the XML serializer.
		final StreamContentHandler handler = html
			? new HtmlSerializerContentHandler(1024) : new XmlSerializerContentHandler(1024);
		handler.setWriter(writer);
		// The namespace passed along is the XHTML URI for the HTML serializer and the empty string
		// for XML output.
		return new XMLStreamHandlerOnContentHandler(handler, html ? "http://www.w3.org/1999/xhtml" : "");
	}

	public ContentHandler createContentHandler(XMLStreamHandler handler)
	{
		return new ContentHandlerOnXMLStreamHandler(handler);
	}

	public XMLWriter createXMLWriter(ContentHandler handler)
		throws SAXException, IOException
	{
		assert (handler != null);
		XMLWriter wtr = createXMLWriter();
		wtr.setContentHandler(handler);
		// Attaches the handler before reset, the same order as
		// createXMLOutputStream(ContentHandler).
		wtr.reset();
		return wtr;
	}

    public XMLReader getDumpReader(Map addresses)
    {
        // The debug reader dumps both shared transformer factories under their field names and
        // ignores the target it is given.
        return new DebugParserBase(this, addresses)    {
            public void dump(Object target) throws SAXException, IOException
            {
                    dumpObject("defaultFactory", defaultFactory);
                    dumpObject("xsltcFactory", xsltcFactory);
            }
    };
}

	public EntityResolver getEntityResolver()
	{
		return entityResolver;
	}

	// -- Protected Methods --

	protected TransformerFactory getTransformerFactory(Boolean bForceXSLC)
	{
		return (useXSLTC(bForceXSLC)) ? xsltcFactory : defaultFactory;
	}

	// -- Object Overrides --

	public String toString()
	{
		return Helper.toString(this);
	}

	protected boolean useXSLTC(Boolean bForceXSLTC)
	{
		// null and TRUE mean XSLTC and only FALSE means the default factory; for example
		// useXSLTC(Boolean.FALSE) returns false.
		return (bForceXSLTC == null) || bForceXSLTC.booleanValue();
	}

}
