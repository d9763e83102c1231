package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.resolver.helper.IdentityTemplates;
import com.ibm.portal.resolver.xml.DefaultContentHandler;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.ResolverContentHandler;
import com.ibm.portal.resolver.xml.ResolverXMLFilter;
import com.ibm.portal.resolver.xml.StreamContentHandler;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.resolver.xml.XMLOutputStream;
import com.ibm.portal.resolver.xml.XMLWriter;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.resolver.atom.DefaultContentHandlerImpl;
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

import javax.xml.parsers.SAXParserFactory;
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

/**
 * <p>
 * A class with methods to create instances of the most frequently used XML
 * users.
 * </p>
 * <p>
 * This factory knows two different types of returned <code>Templates</code>
 * objects and two types of <code>TransformerFactory</code> objects.
 * <code>Templates</code> can be based on either the Portal implementation
 * or on the JAXP implementation. <code>TransformerFactory</code> objects
 * are either the XSLTC implementation or the JAXP default.
 * </p>
 * 
 * @see <code>DefaultContentHandler</code>
 * @see <code>Templates</code>
 * @see <code>TransformerFactory</code>
 */
public class XMLFactoryImpl
    implements XMLFactory, DebugParser
{
// ----------------------------------------------------------- COPYRIGHT

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

// -------------------------------------------------------------- FIELDS

    private static final String LOG_CLASS = XMLFactoryImpl.class.getName();

    /**
     * Logger.entering and exiting log at FINER; this is the level checked before tracing.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Static fields initialize in text order, so this instance is built while
     * DEFAULT_ERROR_LISTENER and saxParserFactory below are still null. Instance initializers must
     * therefore not read them; the ones below do not, and methods read them only after class
     * initialization has finished.
     */
    public static final XMLFactoryImpl SINGLETON = new XMLFactoryImpl();

/**
 * The name of the Apache XSLTC implementation of the
 * <code>TransformerFactory</code>.
 */
    private static final String TRANSFORMER_FACTORY_CLASSNAME_JDK5 =
                                            "org.apache.xalan.xsltc.trax.TransformerFactoryImpl";

/**
 * The name of the XSLTC implementation bundled in the JRE.
 */
    private static final String TRANSFORMER_FACTORY_CLASSNAME_JDK6 =
        "com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl";

/**
 * The name of the XL TXE-J <code>TransformerFactory</code>.
 */
    private static final String TRANSFORMER_FACTORY_CLASSNAME_JDK6_XL_TXE_J =
    	"com.ibm.xtq.xslt.jaxp.compiler.TransformerFactoryImpl";

    
    /**
     * A fresh list on each call. The order decides preference: the XL TXE-J class first, then the
     * XSLTC class bundled in the JRE, then the Apache XSLTC class.
     */
    private static final List<String> getFactoryList() {
    	List<String> fct = new ArrayList<String>();
    	// keep this order: the first class that can be loaded is used
    	fct.add(TRANSFORMER_FACTORY_CLASSNAME_JDK6_XL_TXE_J);
    	fct.add(TRANSFORMER_FACTORY_CLASSNAME_JDK6);
    	fct.add(TRANSFORMER_FACTORY_CLASSNAME_JDK5);
    	return fct;
    }

    /**
     * Creates the default <code>TransformerFactory</code> through
     * <code>TransformerFactory.newInstance()</code>.
     */
    private static final TransformerFactory newDefaultFactory()
    {

   		TransformerFactory fct = TransformerFactory.newInstance();
   		// Both factory kinds get the same error listener, so choosing one or the other does not
   		// change how errors are reported.
   		fct.setErrorListener(ExceptionErrorListener.SINGLETON);
    	return fct;
    	
    }

    /**
     * Creates a <code>TransformerFactory</code> from the first class of
     * the list {@link #getFactoryList()} that can be instantiated.
     * 
     * If none of the list entries can be instantiated, the default
     * <code>TransformerFactory</code> is taken.
     */
    private static final TransformerFactory newXsltcFactory()
    {
        TransformerFactory factory = null;
        
        List<String> factories = getFactoryList();
        final int count= factories.size();
        
        // Stops at the first class that loads and instantiates; the remaining names are not tried.
        for (int i=0 ; (factory == null && i < count); i++) {
        	// Catching Throwable means a missing class, a class that is not a TransformerFactory,
        	// or a linkage or instantiation error only moves the loop on to the next name.
        	try
        	{
        	    factory = (TransformerFactory)(Class.forName(factories.get(i)).newInstance());
        	}
        	catch (Throwable unexpected) { /* try the next class */ }

        }

        // none of the listed classes could be instantiated
        if (factory == null){
        	// With no listed class available, the result is the same kind of factory as
        	// newDefaultFactory and honours the javax.xml.transform.TransformerFactory system
        	// property.
        	factory = TransformerFactory.newInstance();
        }
        assert(factory != null);
        factory.setErrorListener(ExceptionErrorListener.SINGLETON);
        return factory;
    }

/**
 * The <code>TransformerFactory</code> instance that is used by default.
 * It can be overridden by the Java system property
 * <code>javax.xml.transform.TransformerFactory</code>.
 */
    private final TransformerFactory defaultFactory = newDefaultFactory();

/**
 * The <code>TransformerFactory</code> instance that is used to force
 * the use of the XSLTC <code>TransformerFactory</code> implementation.
 */
    private final TransformerFactory xsltcFactory = newXsltcFactory();

    /**
     * The same listener the factories carry; templates created here get it as well.
     */
    private static final ErrorListener DEFAULT_ERROR_LISTENER = ExceptionErrorListener.SINGLETON;

    private final EntityResolver entityResolver = PortalEntityResolverImpl.SINGLETON;

// --------------------------------------------------------- METHODS

    /**
     * Creates a <code>DefaultContentHandler</code> object that forwards
     * its events to a <code>LeafContentHandler</code>.
     *
     * @return a new <code>DefaultContentHandler</code>
     * @throws SAXException
     *
     * @see DefaultContentHandler
     */
    public DefaultContentHandler createDefaultContentHandler()
        throws SAXException
    {
        return createDefaultContentHandler(new LeafContentHandler());
    }

    /**
     * Creates a <code>DefaultContentHandler</code> object which forwards
     * all handler events to the specified <code>ContentHandler</code>.
     *
     * @param aHandler the <code>ContentHandler</code> receiving the events
     * after this handler has processed them
     * @return a new <code>DefaultContentHandler</code>
     * @throws SAXException
     */
    public DefaultContentHandler createDefaultContentHandler(
        ContentHandler aHandler) throws SAXException
    {
        // Builds the handler with its default receiver first; setContentHandler then points it at
        // aHandler.
        final DefaultContentHandler result = createDefaultContentHandler();
        result.setContentHandler(aHandler);
        return result;
    }

    public DefaultContentHandler createDefaultContentHandler(
        ResettableContentHandler aHandler) throws SAXException
    {
        return new DefaultContentHandlerImpl(aHandler);
    }

    /**
     * Creates an <code>XMLReader</code> for HTML input.
     *
     * @return an HTML reader
     */
    public XMLReader createHTMLReader()
    {
        return new HtmlXmlReader(1024);
    }

    /**
     * Creates an <code>XMLReader</code> for HTML input that sends its
     * events to the specified <code>ContentHandler</code>.
     *
     * @return an HTML reader
     */
    public XMLReader createHTMLReader(ContentHandler aDelegate)
    {
        final XMLReader result = createHTMLReader();
        result.setContentHandler(aDelegate);

        return result;
    }

    /**
     * Creates a <code>Templates</code> object that relies only on JAXP objects,
     * based on the <code>TransformerFactory</code> selected by
     * {@link #getTransformerFactory(Boolean)}.
     *
     * @param bForceXSLTC
     *  if it is <code>null</code> or <code>true</code> the XSLTC
     *  <code>TransformerFactory</code> is used, otherwise the default one.
     *
     * @return JAXP templates
     *
     * @see #createPortalTemplates()
     * @see #getTransformerFactory(Boolean)
     */
    public Templates createJAXPTemplates(Boolean bForceXSLTC)
    {
        final String LOG_METHOD = "createJAXPTemplates(bForceXSLTC)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] {bForceXSLTC});

        // A null bForceXSLTC selects the XSLTC factory here, unlike createTemplates, where null
        // selects Portal templates.
        final TransformerFactory fct = this.getTransformerFactory(bForceXSLTC);
        assert(fct != null);

        // The factory passed in is one of the two shared instances held by this object, not a new
        // one.
        final IdentityTemplates result = new IdentityTemplates(fct);

        result.setErrorListener(DEFAULT_ERROR_LISTENER);

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, result.getClass());

        return result;
    }

    /**
     * Creates a Portal <code>Templates</code> object which resolves entities
     * through <code>PortalEntityResolverImpl.SINGLETON</code> and is backed
     * by the pooled JAXP identity templates.
     *
     * @return Portal templates
     *
     * @see #createJAXPTemplates(Boolean)
     */
    public Templates createPortalTemplates()
    {
        final String LOG_METHOD = "createPortalTemplates()";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[0]);

        // Entities are resolved through the portal resolver held by this factory, not through a
        // TransformerFactory chosen by bForceXSLTC.
        final IdentityTemplatesImpl result = new IdentityTemplatesImpl(1024, this.entityResolver, PooledJAXPIdentityTemplates.SINGLETON);
        result.setErrorListener(DEFAULT_ERROR_LISTENER);

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, result.getClass());

        return result;
    }

    /**
     * Creates a <code>StreamContentHandler</code> object
     * that can be configured after it has been created
     * but before it is used.
     * 
     * @return a <code>StreamContentHandler</code> instance
     * @throws SAXException
     */
    public StreamContentHandler createStreamContentHandler()
        throws SAXException
    {
        return new XmlSerializerContentHandler(1024);
    }

    public StreamContentHandler createStreamContentHandler(OutputStream aStream)
        throws SAXException
    {
        final StreamContentHandler result = createStreamContentHandler();
        result.setOutputStream(aStream);
        return result;
    }

    public StreamContentHandler createStreamContentHandler(Writer aWriter)
        throws SAXException
    {
        final StreamContentHandler result = createStreamContentHandler();
        result.setWriter(aWriter);
        return result;
    }

    /**
     * Creates a <code>Templates</code> object
     * depending on the optional <code>bForceXSLTC</code> parameter.
     *
     * @param bForceXSLTC
     *  If this parameter is absent (<code>null</code>) Portal
     *  <code>Templates</code> are created. Otherwise JAXP
     *  <code>Templates</code> are created with the
     *  <code>TransformerFactory</code> selected by this value.
     *
     * @return a <code>Templates</code> object
     *
     * @see #createJAXPTemplates(Boolean)
     * @see #createPortalTemplates()
     */
    public Templates createTemplates(Boolean bForceXSLTC)
    {
        final String LOG_METHOD = "createTemplates(bForceXSLTC)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] {bForceXSLTC});

        // Null means Portal templates; TRUE forces the XSLTC factory and FALSE the default one,
        // both via JAXP templates.
        final Templates result =
            (bForceXSLTC != null)
            ? createJAXPTemplates(bForceXSLTC)
            : createPortalTemplates();

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, result.getClass());
        
        return result;
    }

    @Override
    public Templates createTemplates(Source aSource, Boolean bForceXSLTC) throws TransformerConfigurationException
    {
        final String LOG_METHOD = "createTemplates(src, bForceXSLTC)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] {aSource, bForceXSLTC});

        final TransformerFactory fct = this.getTransformerFactory(bForceXSLTC);
        assert(fct != null);
        // Compiles aSource with a shared factory; compilation failures surface as
        // TransformerConfigurationException.
        final Templates result = fct.newTemplates(aSource);

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, result.getClass());

        return result;
    }

    /**
     * Creates a new <code>TransformerFactory</code> object using the
     * <code>newInstance()</code> static method
     * unless the XSLTC implementation is requested.
     * 
     * @param bForceXSLTC
     *  If this parameter is absent (<code>null</code>) or its value is
     *  <code>true</code> the XSLTC implementation is used.
     *
     * @return a new <code>TransformerFactory</code> object
     *
     * @see #getTransformerFactory(Boolean)
     */
    public TransformerFactory createTransformerFactory(Boolean bForceXSLTC)
    throws TransformerFactoryConfigurationError
    {
        final String LOG_METHOD = "createTransformerFactory(bForceXSLTC)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] {bForceXSLTC});

        final TransformerFactory fct;
        // Unlike getTransformerFactory, every call builds a new factory, which re-runs the class
        // search for XSLTC.
        if (useXSLTC(bForceXSLTC))
        {
            fct = newXsltcFactory();
        } else
        {
        	fct = newDefaultFactory();
        }

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, fct.getClass());

        return fct;
    }

    /**
     * Creates a handler that processes xml:base attributes and forwards
     * its events to a <code>LeafContentHandler</code>.
     *
     * @return receiver for content events
     * @throws SAXException
     */
    @Override
    public ResolverContentHandler createXMLBaseContentHandler()
        throws SAXException
    {
        return createXMLBaseContentHandler(new LeafContentHandler());
    }

    public ResolverContentHandler createXMLBaseContentHandler(ContentHandler aDelegate)
        throws SAXException
    {
        // Builds the handler with its default receiver first; setContentHandler then points it at
        // aDelegate.
        final ResolverContentHandler result = createXMLBaseContentHandler();
        result.setContentHandler(aDelegate);
        return result;
    }

    public ResolverContentHandler createXMLBaseContentHandler(ResettableContentHandler aDelegate)
        throws SAXException
    {
        return new XMLBaseContentHandlerImpl(aDelegate);
    }

    /**
     * Creates an event filter for XMLBase processing.
     * This filter automatically creates the receiver for the event
     * stream.
     * @see #createXMLBaseContentHandler()
     * @return a receiver of XML content
     * @throws SAXException
     */
    public ResolverXMLFilter createXMLBaseFilter()
        throws SAXException
    {
        return new XMLBaseContentHandlerImpl(new LeafContentHandler());
    }

    /**
     * Creates a XMLBase content handler as an event filter
     * on top of the specified parent reader.
     *
     * @see #createXMLBaseContentHandler()
     * @param aParent the parent <code>XMLReader</code> of the filter
     * 
     * @return a receiver of XML content
     * @throws SAXException
     */
    public ResolverXMLFilter createXMLBaseFilter(XMLReader aParent)
        throws SAXException
    {
        // Checked only when assertions are enabled; otherwise a null parent is passed on.
        assert(aParent != null);
        return new XMLBaseContentHandlerImpl(new LeafContentHandler(), aParent);
    }

    /**
     * Creates a new <code>XMLOutputStream</code> object instance.
     *
     * @return a new <code>XMLOutputStream</code>
     * @throws SAXException
     */
    @Override
    public XMLOutputStream createXMLOutputStream()
    throws SAXException
    {
        return new CarstenXmlStreamImpl();
    }

    /**
     * @see #createXMLOutputStream()
     */
    public XMLOutputStream createXMLOutputStream(ContentHandler aHandler)
    throws SAXException, IOException
    {
        assert(aHandler != null);
        final XMLOutputStream xmlOut = createXMLOutputStream();
        xmlOut.setContentHandler(aHandler);
        // reset() runs only after the handler is attached, and both steps happen before the stream
        // is handed out.
        xmlOut.reset();
        return xmlOut;
    }

    /**
     * Creates a namespace-aware, non-validating <code>XMLReader</code>
     * with secure processing enabled.
     *
     * @return a preconfigured <code>XMLReader</code>
     * @throws SAXException
     */
    @Override
    public XMLReader createXMLReader()
    throws SAXException
    {
    	try
    	{
    		// Each call gets a new parser from the shared, preconfigured factory.
    		final XMLReader result = saxParserFactory.newSAXParser().getXMLReader();
    		// Runs only with assertions enabled. If the reader does not recognize the feature,
    		// getFeature throws a SAXException, which is passed through below.
    		assert(result.getFeature("http://javax.xml.XMLConstants/feature/secure-processing"));

    		return result;
    	}
    	catch (SAXException ex)
    	{
    		// SAXExceptions pass through unchanged; anything else, such as
    		// ParserConfigurationException, is wrapped below.
    		throw ex;
    	}
    	catch (Exception ex)
    	{
    		throw new LocalizedSAXException(ex);
    	}
    }

    /**
     * @see #createXMLReader()
     */
    public XMLReader createXMLReader(final XMLOutputStream aStream)
    throws SAXException
    {
    	return new XMLReaderOnXMLOutputStream(aStream);
    }

    /**
     * Built once at class initialization and shared by all readers this class creates.
     */
    private static final SAXParserFactory saxParserFactory = newSAXParserFactory();

    private static final SAXParserFactory newSAXParserFactory()
    {

        final SAXParserFactory spf = SAXParserFactory.newInstance();
        // All settings share one try block: if one setter throws, the ones after it are skipped,
        // the exception is only logged, and the partly configured factory is still returned.
        // Secure processing comes first so it is applied before any setter can fail.
        try
        {
        	spf.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            spf.setNamespaceAware(true);
            spf.setXIncludeAware(false);
            spf.setValidating(false);
            // With external general and parameter entities off, entity references are not fetched
            // from outside the document.
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // An Apache Xerces feature name; with validation off, external DTDs are then not
            // loaded at all.
            spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        }
        catch (Exception ex){
        	ExceptionLogger.logThrowable(ex);
        }

        return spf;
    }

    @Override
    public XMLWriter createXMLWriter()
    throws SAXException
    {
    	final CarstenXmlStreamImpl stream = new CarstenXmlStreamImpl();
        // The writer comes from a fresh CarstenXmlStreamImpl, the same class createXMLOutputStream
        // returns.
        return stream.getXMLWriter();
    }

    /**
     * @see #createXMLWriter()
     */
    public XMLWriter createXMLWriter(ContentHandler aHandler)
    throws SAXException, IOException
    {
        assert(aHandler != null);
        final XMLWriter xmlOut = createXMLWriter();
        xmlOut.setContentHandler(aHandler);
        xmlOut.reset();
        return xmlOut;
    }

    public XMLReader getDumpReader(final Map duplicates)
    {
        return new DebugParserBase(this, duplicates)
        {
            public void dump(Object aDumpTo)
                throws SAXException, IOException
            {
                // Only the two cached factories are dumped; the parser factory and entity resolver
                // are not.
                dumpObject("defaultFactory", XMLFactoryImpl.this.defaultFactory);
                dumpObject("xsltcFactory", XMLFactoryImpl.this.xsltcFactory);
            }
        };
    }

    @Override
    public EntityResolver getEntityResolver()
    {
        return this.entityResolver;
    }

    /**
     * Selects either the XSLTC TransformerFactory or the default
     * TransformerFactory.
     * 
     * @param bForceXSLTC
     *  If {@link #useXSLTC(Boolean)} returns <code>true</code> for this
     *  parameter, the XSLTC <code>TransformerFactory</code> is returned,
     *  otherwise the default one.
     *  
     * @return a <code>TransformerFactory</code>
     */
    protected TransformerFactory getTransformerFactory(Boolean bForceXSLTC)
    {
        // Returns one of the two instances created with this object, so callers share them.
        return (useXSLTC(bForceXSLTC) ? this.xsltcFactory : this.defaultFactory);
    }

    @Override
    public String toString()
    {
        return Helper.toString(this);
    }

    /**
     * Used to select one of two different implementations of
     * <code>TransformerFactory</code>.
     *
     * @return true if the XSLTC implementation of <code>TransformerFactory</code>
     * is to be used, i.e. if the parameter is <code>null</code> or <code>true</code>.
     * 
     * @param bForceXSLTC the optional selection of the XSLTC implementation
     */
    protected boolean useXSLTC(Boolean bForceXSLTC)
    {
        // An absent value counts as true, so only Boolean.FALSE selects the default factory.
        return (bForceXSLTC == null) || bForceXSLTC.booleanValue();
    }
}
