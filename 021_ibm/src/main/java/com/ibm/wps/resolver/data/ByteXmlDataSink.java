package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSink;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.XmlDataSink;
import com.ibm.portal.resolver.xml.XMLEntityResolverProvider;
import com.ibm.portal.resolver.xml.XMLErrorHandlerProvider;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.exceptions.TransformerIOException;
import com.ibm.wps.resolver.xml.ExceptionErrorHandler;
import com.ibm.wps.resolver.xml.ExceptionErrorListener;
import com.ibm.wps.resolver.xmlparser.SaxConstants;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.xml.utils.EmptyXMLReader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * Reads the inbound XML markup from a byte stream.
 */
public class ByteXmlDataSink
        extends AbstractDataSink
        implements ByteDataSink, XMLEntityResolverProvider, XMLErrorHandlerProvider, ErrorHandler, 
        EntityResolver, SaxConstants {

    /**
     */
    protected static final String COPYRIGHT =
          "Licensed Materials - Property of IBM, 5724-E76, 5655-R17," 
        + " and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved."
        + " US Government Users Restricted Rights - Use, duplication or disclosure"
        + " restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    //
    // Logging constants.
    private static final String LOG_CLASS = ByteXmlDataSink.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    //
    // Cached logging flag, refreshed on reset.
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    /**
     * Expresses the dependencies this class has on other classes.
     */
    public interface Dependencies {
        XMLFactory getXMLFactory();
    }
    
    //
    // The delegate - rather then subclass it is easier to delegate the calls to the existing
    //                sink.
    //
    private XmlDataSink delegate;
    
    //
    // Error handler - defaults to the exception throwing handler until the publisher
    //                 provides one.
    private com.ibm.portal.resolver.xml.ErrorHandler errorHandler = ExceptionErrorHandler.SINGLETON;
    
    //
    // Entity resolver - may be null.
    private EntityResolver entityResolver;
    
    //
    // The factory for formulating the processor.
    private final XMLFactory xmlFactory;

    //
    // Size of the buffer used to peek at the inbound stream.
    private static final int PREFETCH_BUFFER_SIZE = 256;

    /**
     * Implements the dependency injection pattern.  The dependencies are specified
     * explicitly and independently of any context so we have the ability to inject
     * different dependencies.
     * 
     * @param aDep Called a <em>dep</em> in reference to a dependency.  The dependency 
     *             injected into our object's constructor.  Must not be null.
     */
    public ByteXmlDataSink(Dependencies aDep) {
        
        // Checked only when assertions are enabled; otherwise a null dependency fails on the next
        // line with a NullPointerException.
        assert aDep != null;
        
        // The factory is captured once, so every reader this sink creates comes from it.
        xmlFactory = aDep.getXMLFactory();
    }
    
    /**
     * Obtains the appropriate source.  An empty stream yields an empty source, otherwise
     * a SAX source reading the stream is created.
     * 
     * @param aIn The inbound stream.  The parameter must not be null
     * @return The source of XML for the downstream processor.  Will not be null.
     * @throws IOException Thrown for an IO error during creation or reseting the stream.
     * @throws SAXException Thrown if there is a problem creating the reader.
     */
    protected Source createSource(InputStream aIn) throws IOException, SAXException {
        
        assert aIn != null;
        
        // Reads the logger level afresh instead of using the cached field, so this method traces
        // correctly even when the flag has not been refreshed by reset.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "createSource(in)", new Object[] { aIn.getClass() });
        }

        //
        // 1.  Create the buffered stream.
        BufferedInputStream rIn = new BufferedInputStream(aIn, PREFETCH_BUFFER_SIZE);
        
        // BufferedInputStream always supports mark and reset, and the one-byte peek below depends
        // on that.
        assert rIn.markSupported();
        
        Source rSource;
        
        //
        // 2.  Read the first character.
        rIn.mark(1);
        // Only one byte is read after mark(1), which stays inside the 256-byte buffer, so the
        // reset that follows cannot fail for an exceeded read limit.
        final int PEEK = rIn.read();
        // -1 means the stream ended before its first byte, so an empty body never reaches the
        // parser.
        if (PEEK < 0) {
            
            //
            // If we have an empty stream then return an empty source.
            rSource = EmptyXMLReader.createSource();
        } else {
            
            //
            // Otherwise reset the stream and continue processing.
            rIn.reset();
            
            //
            // 3.  Create.
            XMLReader rXmlReader = createXMLReader();

            // Only the handler is logged here. The reader gets this object, so a handler set later
            // with setErrorHandler still receives the parse errors.
            if (bIsLogging) {

                LOGGER.logp(
                        LOG_LEVEL, 
                        LOG_CLASS, 
                        "createSource(in)",
                        "ErrorHandler: [{0}].",
                        toString(errorHandler));
            }

            //
            // 4.  Set the error handler.
            rXmlReader.setErrorHandler(this);

            //
            // 5.  Set the entity resolver.
            if (entityResolver != null && bIsLogging) {

                // Logged only when a resolver is configured. A null resolver is handled in
                // resolveEntity, not here.
                LOGGER.logp(
                        LOG_LEVEL, 
                        LOG_CLASS, 
                        "createSource(in)",
                        "EntityResolver: [{0}].",
                        toString(entityResolver));
            }
            //
            // Always set ourselves as the entity resolver; the calls are forwarded
            // to the configured resolver, if any.
            //
            // See: {@link ByteXmlDataSink#resolveEntity(String,String)}.
            rXmlReader.setEntityResolver(this);

            //
            // 6. Set the namespace awareness.
            rXmlReader.setFeature("http://xml.org/sax/features/namespaces", Boolean.TRUE);

            //
            // 7.  Set the validation support.
            rXmlReader.setFeature("http://xml.org/sax/features/validation",Boolean.FALSE);

            // The parser must read the buffered stream, rewound to the first byte. Handing it aIn
            // would lose the peeked byte and any bytes already pulled into the buffer.
            InputSource rSaxIn = new InputSource(rIn);

            //
            // 8.
            rSource = new SAXSource(rXmlReader,rSaxIn);

        }

        
        if (bIsLogging) {
            
            // The source traced here is either the empty source or the SAX source built above.
            LOGGER.exiting(LOG_CLASS, "createSource(in)", toString(rSource));
        }
        
        return rSource;
    }
    
    /**
     * Creates the XML reader from the factory.
     * 
     * @return A non null reference to the reader.
     * @throws SAXException Thrown for a process error 
     */
    protected XMLReader createXMLReader() throws SAXException {
        // Subclasses may override this to supply a differently configured reader. The features set
        // in createSource still apply to whatever reader is returned.
        return xmlFactory.createXMLReader();
    }
    
    /**
     * Helper method for disposing of the object.  All external references must be
     * removed.
     * 
     * @see com.ibm.portal.resolver.Disposable#dispose()
     */
    @Override
    public void dispose() {

        // Uses the flag cached at the last reset, not the current logger level.
        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
        //
        // Restore the default error handler.
        errorHandler = ExceptionErrorHandler.SINGLETON;
        
        //
        // Always forget.
        entityResolver = null;
        
        //
        // Remove the delegate.
        delegate = null;
        
        //
        // Dispose the parent.
        super.dispose();
        
        if (bIsLogging) {
            
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }
    
    /**
     * Called from the framework when a recoverable error has occurred.  Forwards the
     * exception to the error handler.
     * 
     * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
     */

    @Override
    public void error(SAXParseException aEx) throws SAXException {
        
        //
        // 1.  Forward to the error handler.
        errorHandler.error(aEx);
    }
    
    /**
     * Called from the framework when a fatal exception has occurred.  Forwards the
     * exception to the error handler.
     *
     * @param aEx The exception to be processed.  Must not be null.
     * 
     * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
     */

    @Override
    public void fatalError(SAXParseException aEx) throws SAXException {

        //
        // 1.  Report the error.
        errorHandler.error(aEx);
    }

    /**
     * Returns the entity resolver or a null reference if missing.
     * 
     * @return A reference to the resolver or a null reference.
     */
    public EntityResolver getEntityResolver() {
        
        // May be null. resolveEntity treats null as having no resolver.
        return entityResolver;
        
    }
    
    /** 
     * Returns the current error handler instance.
     * 
     * @return A non null reference to the error handler.
     */
    public com.ibm.portal.resolver.xml.ErrorHandler getErrorHandler() {
        
        // Starts as the exception-throwing default, and dispose restores that default.
        return errorHandler;
    }
    
    //
    // Hook to allow/disallow logging the source buffer.
    //
    private final Source newLoggingSource(Source aSource, String aMethodName) throws TransformerConfigurationException,
            TransformerFactoryConfigurationError {
        
        // Returns the source unchanged. read passes every stream-based source through here.
        return aSource;
    }
    
    /**
     * Parses the stream of data that is being sourced from the specified stream and the media type of
     * the bytes in the stream.
     *
     * @param aIn The application's source streams.  May be null or an eof stream when there is no data.
     * @param aMediaType The media type used by this source to coerce the data into a compatible
     *                   sink.
     * @return The validated representation of the data read.The return value must not be presented
     *         to this method as a parameter.  The return value must not be null.
     * @throws IOException Thrown when IO goes awry during the read of the source.
     */
    @Override
    public DataSource read(InputStream aIn, String aMediaType) throws IOException {
    
        // Uses the flag cached by reset(XmlDataSink).
        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, "read(in, mimeType)", new Object[] { aMediaType });
        }
        DataSource rDataSource;
        try {
            
            Source rSource;
            
            // A null stream is treated like an empty one: both yield an empty source.
            if (aIn != null) {
                
                rSource = newLoggingSource(createSource(aIn), "read(in, mimeType)");
            } else {
                
                rSource = EmptyXMLReader.createSource();
            }
            
            // Requires reset(XmlDataSink) first. On a new or disposed instance the delegate is
            // null and this call fails.
            rDataSource = delegate.parse(rSource, aMediaType);
            
        } catch (SAXException e) {
            
            //
            // 1.  Wrap.
            
            throw new SAXIOException(e);
            
        } catch (TransformerException e) {
            
            //
            // 2.  Wrap.
            
            throw new TransformerIOException(e);
            
        } // try
        
        if (bIsLogging) {
            
            LOGGER.exiting(LOG_CLASS, "read(in, mimeType)");
        }
        
        return rDataSource;
    }
    
    /**
     * Not supported; always throws.
     * 
     * @see com.ibm.portal.resolver.data.DataSink#reset(com.ibm.portal.resolver.data.DataSink)
     */
    @Override
    public void reset(DataSink aDst) {
    
        //
        // 1.  Not supported.

        throw new UnsupportedOperationException();
    }
    
    /**
     * Resets the reader using the delegate specified.
     * <p>
     * The delegate cannot be a null.<p>
     * 
     * @param aDelegate The delegate to be used.  Must not be null.
     */
    public void reset(XmlDataSink aDelegate) {
        assert aDelegate != null;
        // A fresh or disposed instance is required here: no delegate and no entity resolver.
        // setEntityResolver must therefore follow reset, not precede it.
        assert delegate == null;
        assert entityResolver == null;
        // Refreshed so that a logging level change reaches a reused instance.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[] { toString(aDelegate) });
        }

        //
        // 1.  Reset the parent.
        super.reset(aDelegate);

        //
        // 2.  Set the delegate.
        this.delegate = aDelegate;

        if (bIsLogging) {

            LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
        }
    
    }

    /**
     * Responds to a request to resolve a specific entity.
     * <p>
     * We simply forward the call to the configured entity resolver.  If there is no resolver
     * then we return a null reference.</p>
     *<p>
     * Note that there is no logging.  You should implement logging by using an
     * implementation of {@link EntityResolver} and configuring the object by using {@link #setEntityResolver(EntityResolver)}.
     * </p>
     * @param aPublicId The public id.
     * @param aSystemId The system id. 
     * @return A newly created source for reading or a null reference.
     *         
     * @see org.xml.sax.EntityResolver#resolveEntity(java.lang.String, java.lang.String)
     */

    @Override
    public InputSource resolveEntity(String aPublicId, String aSystemId) throws SAXException,
            IOException {
        
        // Returning null tells the SAX parser to open the system identifier itself.
        return entityResolver != null ? entityResolver.resolveEntity(aPublicId, aSystemId) : null;
    }

    /**
     * Sets the entity resolver.
     * 
     * @param aEr The resolver, may be a null reference.
     * 
     * @see com.ibm.portal.resolver.xml.XMLEntityResolverProvider#setEntityResolver(org.xml.sax.EntityResolver)
     */
    @Override
    public void setEntityResolver(EntityResolver aEr) {

        // Null is allowed and means no resolver. It takes effect for readers already created,
        // because they call back into this object.
        entityResolver = aEr;
    }
    
    /**
     * {@inheritDoc}
     * <p>
     * The handler is boxed before it is used for the SAX errors.</p>
     * 
     * @see com.ibm.portal.resolver.xml.XMLErrorHandlerProvider
     */
    public void setErrorHandler(com.ibm.portal.resolver.xml.ErrorHandler aHandler) {
        
        // The boxed handler, not aHandler itself, is what error, fatalError and warning call.
        errorHandler = ExceptionErrorListener.box(aHandler);
    }

    
    /**
     * Formulates a pithy string for the message.  The message is a debug aid.  It will never
     * appear as part of the message delivered to the client.
     * 
     * @param aSink A non null reference to a parent.
     * @return A non null reference that can be reported.
     */
    protected String toString(DataSink aSink) {
        
        return Helper.toString(aSink);
    }
    
    /**
     * Formulates a pithy string for the message.  The message is a debug aid.  It will never
     * appear as part of the message delivered to the client.
     * 
     * @param aResolver A non null reference to an entity resolver.
     * @return A non null reference that can be reported.
     */
    protected String toString(EntityResolver aResolver) {
        
        return Helper.toString(aResolver);
    }
    
    /**
     * Formulates a pithy string for the message.  The message is a debug aid.  It will never
     * appear as part of the message delivered to the client.
     * 
     * @param aErrorHandler The non null reference to the error handler.
     * @return A non null reference that can be reported.
     */
    protected String toString(com.ibm.portal.resolver.xml.ErrorHandler aErrorHandler) {
        
        return Helper.toString(aErrorHandler);
    }
    
    /**
     * Formulates a pithy string for the debug message.  The message is a debug aid.  It will never
     * appear as part of the message delivered to the client.
     * 
     * @param aSource The source to describe.
     * 
     * @return A string describing the source.
     */
    protected String toString(Source aSource) {
        
        return Helper.toString(aSource);
    }

    /**
     * Called from the framework when a warning is reported.  Forwards the exception
     * to the error handler.
     *
     * @param aEx The exception to be processed.  Must not be <code>null</code>.
     *
     * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
     */

    @Override
    public void warning(SAXParseException aEx) throws SAXException {


        //
        // 1.  Forward to the error handler.
        errorHandler.error(aEx);
    }
}
