package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.StreamContentHandler;
import com.ibm.wps.resolver.html.HtmlSerializerContentHandler;
import com.ibm.wps.resolver.servlet.exceptions.IOTransformerException;
import com.ibm.wps.resolver.servlet.exceptions.SAXTransformerException;
import com.ibm.wps.resolver.servlet.exceptions.TransformerIOException;
import com.ibm.wps.resolver.servlet.exceptions.TransformerSAXException;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.net.URI;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DeclHandler;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * The <b>IdentityTransformerImpl</b> object performs identity transforms.
 * If a reader and a content handler are available the SAX events are
 * forwarded directly, otherwise the transform is delegated to a pooled
 * JAXP transformer.
 */
public class IdentityTransformerImpl extends AbstractTransformer implements com.ibm.portal.resolver.xml.Constants {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    // Logging
    private static final String LOG_CLASS = IdentityTransformerImpl.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    public static final String KEY_DECL_HANDLER = "http://xml.org/sax/properties/declaration-handler";

    public static final String KEY_LEXICAL_HANDLER = "http://xml.org/sax/properties/lexical-handler";

    /**
     * Each serializer created later receives bufferSize. The resolver and templates must be
     * non-null, which only assertions check.
     */
    public IdentityTransformerImpl(final int aBufferSize, final EntityResolver aEntityResolver, final PooledTemplates aJaxpTransform) {
        super();
        assert aJaxpTransform != null;
        assert aEntityResolver != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "IdentityTransformerImpl(aBufferSize, aEntityResolver, aJaxpTransform)", new Object[] { Integer.valueOf(aBufferSize), Helper.getClass(aEntityResolver),
                    Helper.getClass(aJaxpTransform),

            });
        }
        // Initialize fields
        bufferSize = aBufferSize;
        jaxpTransform = aJaxpTransform;
        entityResolver = aEntityResolver;

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "IdentityTransformerImpl(aBufferSize, aEntityResolver, aJaxpTransform)");

    }

    /**
     * Allow instances of Transformer to be released
     */
    private final void cleanup() {
        // Reset all instance fields (we don't want any state retained from
        // initialization)
        contentHandler = null;
        lexicalHandler = null;
        declHandler = null;
        dtdHandler = null;
        targetSystemID = null;
        outputStream = null;
        oldResolver = null;
        reader = null;
        source = null;
        result = null;
        // Releases any resolvers combinedResolver still holds. xmlReader, inputSource and the
        // cached serializers are not cleared here and survive across transforms.
        combinedResolver.dispose();
    }

    /**
     * @return the html content handler
     */
    private final Reference<HtmlSerializerContentHandler> createHtmlSerializerContentHandler() {
        // The SoftReference lets the collector reclaim the cached serializer when memory runs low;
        // the getters then build a new one.
        final HtmlSerializerContentHandler xhtmlStreamContentHandler = new HtmlSerializerContentHandler(bufferSize);
        final Reference<HtmlSerializerContentHandler> result = new SoftReference<HtmlSerializerContentHandler>(xhtmlStreamContentHandler);
        return result;
    }

    /**
     * Create the xhtml content handler
     * 
     * @return the xhtml content handler
     */
    private final Reference<XhtmlSerializerContentHandler> createXhtmlSerializerContentHandler() {
        final XhtmlSerializerContentHandler xhtmlStreamContentHandler = new XhtmlSerializerContentHandler(bufferSize);
        final Reference<XhtmlSerializerContentHandler> result = new SoftReference<XhtmlSerializerContentHandler>(xhtmlStreamContentHandler);
        return result;
    }

    /**
     * @return a new SAX reader
     */
    private final XMLReader createXMLReader() throws SAXException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "createXMLReader()");
        final XMLReader reader = XMLReaderFactory.createXMLReader();
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "createXMLReader()", Helper.getClass(reader));
        return reader;
    }

    /**
     * Create the stream content handler to use as the result of the
     * transform
     * 
     * @return the stream content handler
     */
    private final Reference<XmlSerializerContentHandler> createXmlSerializerContentHandler() {
        final XmlSerializerContentHandler xmlStreamContentHandler = new XmlSerializerContentHandler(bufferSize);
        final Reference<XmlSerializerContentHandler> result = new SoftReference<XmlSerializerContentHandler>(xmlStreamContentHandler);
        return result;
    }

    /**
     * We reset the entity resolver on the reader back to what it was
     * before we did the initialization.
     * 
     * @param aReader
     *            the Reader that is doing the parsing
     */
    private final void doneEntityResolver(final XMLReader aReader) {
        assert aReader != null;
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "doneEntityResolver(reader)", new Object[] { Helper.getClass(aReader)

            });
        // combinedResolver was loaded only when the reader had a resolver of its own, so it is
        // disposed only in that case.
        if (oldResolver != null) {
            aReader.setEntityResolver(oldResolver);
            combinedResolver.dispose();
            oldResolver = null;
        } else {
            aReader.setEntityResolver(null);
        }
        // The shared proxy holds no resolver between parses.
        leafEntityResolver.setEntityResolver(null);
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "doneEntityResolver(reader)");
    }

    /**
     * Converts a file URI into a file name.
     * 
     * @param aUri
     *            the system ID of the result
     * @return the file name to write to
     */
    private final String getFileName(final String aUri) {
        String result;
        if (aUri.startsWith("file:")) {
            try {
                return new File(new URI(aUri)).getPath();
            } catch (Exception e) {
                // not a plain hierarchical file URI, so the text handling below applies
            }
        }
        if (aUri.startsWith("file:///")) {
            // See if it's a fully qualified path, or just /foo
            if (aUri.substring(8).indexOf(":") > 0) {
                result = aUri.substring(8);
            } else {
                // just starting with /. Keep the leading slash
                result = aUri.substring(7);
            }
        } else {
            result = aUri;
        }
        return result;
    }

    /**
     * Return the html content handler
     * 
     * @return an initialized stream handler
     */
    private final HtmlSerializerContentHandler getHtmlSerializerContentHandler() {
        // A never-created or cleared reference is replaced by a new serializer; otherwise the
        // cached instance is reused.
        final HtmlSerializerContentHandler result;
        if (htmlStreamContentHandler == null) {
            htmlStreamContentHandler = createHtmlSerializerContentHandler();
            result = htmlStreamContentHandler.get();
        } else {
            final HtmlSerializerContentHandler xhtmlStreamContentHandler = htmlStreamContentHandler.get();
            if (xhtmlStreamContentHandler == null) {
                htmlStreamContentHandler = createHtmlSerializerContentHandler();
                result = htmlStreamContentHandler.get();
            } else {
                result = xhtmlStreamContentHandler;
            }
        }
        return result;
    }

    /**
     * @return the method to use to create the output
     */
    private final String getMethod() {
        // A null or empty method property means "xml".
        final String result = getOutputProperty("method");
        return StringUtils.isStringNonEmpty(result) ? result : "xml";
    }

    /**
     * Return the result for the JAXP transformer
     * 
     * @return the <code>Result</code> for the transform
     */
    private final Result getResult() {
        // A StreamResult is never handed to JAXP as is. It is wrapped in a SAXResult around the
        // serializer chosen in initResult, so JAXP output goes through the same serializer as a
        // direct SAX parse. A caller's SAXResult passes through unchanged, and DOM or other
        // results pass as they are because contentHandler is null for them.
        final Result result;
        // See if we're overriding the stream content handler
        // result
        if (contentHandler != null) {
            // See if we need to wrap the content handler
            if (this.result instanceof SAXResult) {
                result = this.result;
            } else {
                // We need to wrap the content handler
                final SAXResult wrapper = new SAXResult(contentHandler);
                wrapper.setLexicalHandler(lexicalHandler);
                wrapper.setSystemId(targetSystemID);
                result = wrapper;
            }
        } else {
            result = this.result;
        }
        return result;
    }

    /**
     * @return the source for the current transfer
     */
    private final Source getSource() {
        return source;
    }

    /**
     * Look up the stream content handler that should be used for
     * outputing the transform result. The method output property
     * identifies the type of output that should be generated.
     * 
     * @return the content handler to use to generate the output
     */
    private final XmlSerializerContentHandler getStreamContentHandler() {
        // Any method other than xml, xhtml or html throws IllegalArgumentException. The overriding
        // setters reject such values, so reaching this branch needs a value stored outside them.
        final String method = getMethod();
        if ("xml".equals(method)) {
            return getXmlSerializerContentHandler();
        } else if ("xhtml".equals(method)) {
            return getXhtmlSerializerContentHandler();
        } else if ("html".equals(method)) {
            return getHtmlSerializerContentHandler();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Return the xhtml content handler
     * 
     * @return an initialized stream handler
     */
    private final XhtmlSerializerContentHandler getXhtmlSerializerContentHandler() {
        final XhtmlSerializerContentHandler result;
        if (xhtmlStreamContentHandler == null) {
            xhtmlStreamContentHandler = createXhtmlSerializerContentHandler();
            result = xhtmlStreamContentHandler.get();
        } else {
            final XhtmlSerializerContentHandler xhtmlStreamContentHandler = this.xhtmlStreamContentHandler.get();
            if (xhtmlStreamContentHandler == null) {
                this.xhtmlStreamContentHandler = createXhtmlSerializerContentHandler();
                result = this.xhtmlStreamContentHandler.get();
            } else {
                result = xhtmlStreamContentHandler;
            }
        }
        return result;
    }

    /**
     * Return the stream content handler
     * 
     * @return an initialized stream handler
     */
    private final XmlSerializerContentHandler getXmlSerializerContentHandler() {
        final XmlSerializerContentHandler result;
        if (streamContentHandler == null) {
            streamContentHandler = createXmlSerializerContentHandler();
            result = streamContentHandler.get();
        } else {
            final XmlSerializerContentHandler xmlStreamContentHandler = streamContentHandler.get();
            if (xmlStreamContentHandler == null) {
                streamContentHandler = createXmlSerializerContentHandler();
                result = streamContentHandler.get();
            } else {
                result = xmlStreamContentHandler;
            }
        }
        return result;
    }

    /**
     * Initialize the transformer for the call to the transform
     * method
     * 
     * @param aSource
     *            the <code>Source</code> for this transform
     * @param aResult
     *            the <code>Result</code> for this transform
     * @throws java.io.IOException
     *             thrown for I/O errors in the process of doing the transform
     */
    private final void init(final Source aSource, final Result aResult) throws IOException, SAXException {
        // Order matters. preInit clears the previous call's state, and initResult chooses a
        // serializer from the current output method. postInit can only derive the extra handlers
        // once contentHandler is known. A null result fails with NullPointerException at
        // getSystemId.
        preInit();
        // Stash away the source and result
        source = aSource;
        result = aResult;
        // Initialize the source object
        initSource(source);
        // Initialize the result object
        initResult(result);
        // Get the target system ID from the result object
        targetSystemID = result.getSystemId();
        postInit();
    }

    /**
     * Installs the entity resolver of this transformer on the reader.
     * 
     * @param aReader
     *            the Reader that is doing the parsing
     */
    private final void initEntityResolver(final XMLReader aReader) {
        // The reader's own resolver is saved so doneEntityResolver can put it back. The reader
        // always receives the same leafEntityResolver instance. Only its target changes per parse:
        // either the given resolver alone, or the combination of the reader's resolver and the
        // given one.
        assert aReader != null;
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "initEntityResolver(reader)", new Object[] { Helper.getClass(aReader)

            });
        // Get the user's entity resolver
        oldResolver = aReader.getEntityResolver();
        // See if the user gave us a resolver
        final EntityResolver resolver;
        if (oldResolver != null) {
            // We need to combine both resolvers
            combinedResolver.reset(oldResolver, entityResolver);
            resolver = combinedResolver;
        } else {
            // Use the standard entity resolver
            resolver = entityResolver;
        }
        leafEntityResolver.setEntityResolver(resolver);
        aReader.setEntityResolver(leafEntityResolver);
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "initEntityResolver(reader)", Helper.getClass(resolver));
    }

    /**
     * A DOM result leaves contentHandler null, so the JAXP transformer builds the DOM.
     */
    private final void initResult(final DOMResult aResult) {
        assert aResult != null;
    }

    /**
     * The casts select the typed overloads at compile time; without them this method would call
     * itself forever. Any other Result type leaves contentHandler null, which forces the JAXP
     * path.
     */
    private final void initResult(final Result aResult) throws IOException {
        // Check for a SAX result
        if (aResult instanceof SAXResult) {
            initResult((SAXResult) aResult);
        }
        // Check for a stream result
        else if (aResult instanceof StreamResult) {
            initResult((StreamResult) aResult);
        }
        // Check for a DOM result
        else if (aResult instanceof DOMResult) {
            initResult((DOMResult) aResult);
        } else {
            // We let JAXP take care of the quirkiness here
        }
    }

    /**
     * The lexical handler may be null here; postInit may then take it from the content handler.
     */
    private final void initResult(final SAXResult aResult) {
        assert aResult != null;
        contentHandler = aResult.getHandler();
        lexicalHandler = aResult.getLexicalHandler();
    }

    /**
     * The serializer is cached per output method and reused, so reset clears whatever the previous
     * transform left in it. Output goes to the Writer if one is set, else to the OutputStream,
     * else to a file opened from the system ID.
     */
    private final void initResult(final StreamResult aResult) throws IOException {
        assert aResult != null;
        final XmlSerializerContentHandler xmlStreamContentHandler = getStreamContentHandler();
        xmlStreamContentHandler.reset();
        initStreamContentHandler(xmlStreamContentHandler);
        contentHandler = xmlStreamContentHandler;
        final Writer writer = aResult.getWriter();
        if (writer != null) {
            xmlStreamContentHandler.setWriter(writer);
        } else {
            final OutputStream outStream = aResult.getOutputStream();
            if (outStream != null) {
                xmlStreamContentHandler.setOutputStream(outStream);
            } else {
                final String systemId = aResult.getSystemId();
                if (systemId != null) {
                    // Create an output stream
                    outputStream = new FileOutputStream(getFileName(systemId));
                    xmlStreamContentHandler.setOutputStream(outputStream);
                }
            }
        }
    }

    /**
     * A DOM source leaves reader null, so it is always transformed through JAXP.
     */
    private final void initSource(final DOMSource aSource) {
        // @todo figure out what to do with a DOM source
        assert aSource != null;
    }

    /**
     * A SAXSource without an XMLReader leaves reader null, so it takes the JAXP path even when the
     * result has a content handler.
     */
    private final void initSource(final SAXSource aSource) {
        // Initialize the fields from the source object
        assert aSource != null;
        reader = aSource.getXMLReader();
        inputSource = aSource.getInputSource();
    }

    /**
     * The casts select the typed overloads, as in initResult. An unknown Source type leaves reader
     * null and so takes the JAXP path.
     */
    private final void initSource(final Source aSource) throws SAXException {
        // Check for a SAX source
        if (aSource instanceof SAXSource) {
            initSource((SAXSource) aSource);
        }
        // See if we have a stream source
        else if (aSource instanceof StreamSource) {
            initSource((StreamSource) aSource);
        }
        // See if we have a DOM source
        else if (aSource instanceof DOMSource) {
            initSource((DOMSource) aSource);
        } else {
            // We let the JAXP utilities figure out what
            // to do here
        }
    }

    /**
     * xmlReader survives cleanup; reader points at it only for this transform.
     */
    private final void initSource(final StreamSource aSource) throws SAXException {
        assert aSource != null;
        // The default reader is created lazily and reused
        if (xmlReader == null) {
            xmlReader = createXMLReader();
        }
        reader = xmlReader;

        // Set the input source parameters
        inputSource = new InputSource();
        // Both streams are copied. Under SAX rules a parser uses the character stream when one is
        // set, and the byte stream otherwise.
        inputSource.setByteStream(aSource.getInputStream());
        inputSource.setCharacterStream(aSource.getReader());
        inputSource.setPublicId(aSource.getPublicId());
        inputSource.setSystemId(aSource.getSystemId());
    }

    /**
     * Only indent is carried over; if it is unset, null is passed.
     */
    private final void initStreamContentHandler(final StreamContentHandler aStreamContentHandler) {
        // Carry the indent setting over to the serializer
        setOutputProperty(aStreamContentHandler, "indent");
    }

    /**
     * The EMPTY_* fallbacks mean the reader is always given a non-null handler; events with no
     * target are discarded.
     */
    private final ContentHandler internalGetContentHandler() {
        return contentHandler != null ? contentHandler : EMPTY_CONTENT_HANDLER;
    }

    private final DeclHandler internalGetDeclHandler() {
        return declHandler != null ? declHandler : EMPTY_DECL_HANDLER;
    }

    private final DTDHandler internalGetDTDHandler() {
        return dtdHandler != null ? dtdHandler : EMPTY_DTD_HANDLER;
    }

    private final LexicalHandler internalGetLexicalHandler() {
        return lexicalHandler != null ? lexicalHandler : EMPTY_LEXICAL_HANDLER;
    }

    /**
     * We can send SAX events directly if we have both a reader to
     * parse the source and a content handler to receive the events.
     * 
     * @return <code>true</code> if we perform a transform that generate SAX events.
     */
    private boolean isSAXTransform() {
        // True only for a SAXSource with its own reader, or a StreamSource, combined with a
        // SAXResult that has a handler or a StreamResult. A DOM source or result, or a SAXSource
        // without a reader, goes through the pooled JAXP transformer instead.
        return (reader != null) && (contentHandler != null);
    }

    /**
     * @param aMethod
     *            the output method
     * @return <code>true</code> if this method is supported by this version
     *         of the transformer.
     */
    private final boolean isSupportedMethod(final String aMethod) {
        return "xml".equals(aMethod) || "xhtml".equals(aMethod) || "html".equals(aMethod);
    }

    /**
     * Any additional initialization required after we have the
     * source and result set
     */
    private final void postInit() {
        // If we didn't get a lexical handler, then see if we're
        // wiring up a lexical stream content handler
        if (lexicalHandler == null) {
            // Optional handlers are taken from the content handler when it implements those SAX
            // interfaces, as a serializer or a caller's handler may. cleanup always leaves
            // dtdHandler and declHandler null, so those two always come from the content handler.
            // A lexical handler supplied by a SAXResult is kept.
            if (contentHandler instanceof LexicalHandler) {
                lexicalHandler = (LexicalHandler) contentHandler;
            }
        }
        // See if we have a dtd handler
        if (dtdHandler == null) {
            if (contentHandler instanceof DTDHandler) {
                dtdHandler = (DTDHandler) contentHandler;
            }
        }
        // See if we have a decl handler
        if (declHandler == null) {
            if (contentHandler instanceof DeclHandler) {
                declHandler = (DeclHandler) contentHandler;
            }
        }
    }

    /**
     * Basically clean up the instance so it looks like there is no
     * information about the target
     */
    private final void preInit() {
        cleanup();
    }

    /**
     * Reset any state information the transformer may carry
     */
    public void reset() {
        // The logging flag is refreshed here, as in transform, so level changes apply from the
        // next use. The superclass state is reset before our own.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "reset()");
        super.reset();
        // Cleanup anything in our own state
        cleanup();
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "reset()");
    }

    /**
     * @see javax.xml.transform.Transformer#setOutputProperties(java.util.Properties)
     */
    public void setOutputProperties(final Properties aProperties) throws IllegalArgumentException {
        // The whole set is checked before any of it is stored, so an invalid method leaves the
        // current properties untouched. Null or empty sets skip the check and go straight to the
        // superclass.
        validateOutputProperties(aProperties);
        super.setOutputProperties(aProperties);
    }

    /**
     * @param aStreamContentHandler
     *            the handler to use in a stream transform
     * @param aName
     *            the name of the property to carry over to the stream content handler
     */
    private final void setOutputProperty(final StreamContentHandler aStreamContentHandler, final String aName) {
        aStreamContentHandler.setOutputProperty(aName, getOutputProperty(aName));
    }

    /**
     * @see javax.xml.transform.Transformer#setOutputProperty(java.lang.String, java.lang.String)
     */
    public void setOutputProperty(final String aName, final String aValue) throws IllegalArgumentException {
        // The check runs first, so a rejected method value is never stored.
        validateOutputProperty(aName, aValue);
        super.setOutputProperty(aName, aValue);
    }

    /**
     * Perform the transform from the stream, using the Source and
     * Result objects specified in the setup phase.
     * 
     * @param aSource
     *            the <code>Source</code> for this transform
     * @param aResult
     *            the <code>Result</code> for this transform
     * @throws javax.xml.transform.TransformerException
     *             thrown for a variety of problems that can arise
     *             during the transform operation.
     */
    public void transform(final Source aSource, final Result aResult) throws TransformerException {
        // The logging flag is sampled once per transform, so a level change takes effect on the
        // next call rather than midway.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "transform(src, res)", new Object[] { Helper.getClass(aSource), Helper.getClass(aResult)

            });
        // TransformerSAXException and TransformerIOException have their cause rethrown as is, so a
        // transform failure raised inside a SAX or I/O path reaches the caller without a second
        // wrapper. Only other SAX and I/O failures get a new wrapper. Keep each specific catch
        // ahead of its general one.
        try {
            // Initialize the transformer
            init(aSource, aResult);
            // See if we're doing a SAX transform
            if (isSAXTransform()) {
                transformSAX();
            } else {
                transformJAXP();
            }
        } catch (TransformerSAXException exception) {
            throw exception.getCause();
        } catch (SAXException exception) {
            throw new SAXTransformerException(exception);
        }
        // catch an IO exception
        catch (TransformerIOException exception) {
            throw exception.getCause();
        } catch (IOException exception) {
            throw new IOTransformerException(exception);
        } finally { // Close down any output stream
            // Only the stream this class opened from a file system ID is closed here. A Writer or
            // OutputStream supplied in the StreamResult stays open for the caller. This close must
            // run before cleanup, which nulls the field.
            if (outputStream != null) {
                Disposer.finallyClose(outputStream);
            }
            // Runs on failure too, so no source, result, handler or caller reader stays referenced
            // until the next transform.
            cleanup();
        }
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "transform(src, res)");
    }

    /**
     * Perform a transform using the JAXP framework
     * 
     * @throws TransformerException
     *             thrown for a variety of problems that can arise
     *             during the transform operation.
     */
    private final void transformJAXP() throws TransformerException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "transformJAXP()");
        // A new transformer is taken from the pooled templates for every call and is disposed in
        // the finally block even when the transform throws.
        final DisposableTransformer transformer = jaxpTransform.newTransformer();
        assert transformer != null;
        // The pooled transformer receives this transformer's output properties and error listener
        // before each transform.
        try {
            // Initialize the JAXP transform
            transformer.setOutputProperties(internalGetOutputProperties());
            // We always pass along the ErrorListener even if null
            transformer.setErrorListener(getErrorListener());
            // Now do the transform
            transformer.transform(getSource(), getResult());
        } finally { // Release our reference to the JAXP transform
            transformer.dispose();
        }
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "transformJAXP()");
    }

    /**
     * Perform a SAX transform
     */
    private final void transformSAX() throws SAXException, IOException {
        assert reader != null;
        assert contentHandler != null;
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "transformSAX()");
        // Set the content handler and DTD handler
        reader.setContentHandler(internalGetContentHandler());
        reader.setDTDHandler(internalGetDTDHandler());
        // The lexical and declaration handlers are set separately; a reader
        // that does not support one of these properties is logged and skipped
        try {
            // Catches Exception, so any failure from setProperty is swallowed here, not just an
            // unrecognised property.
            reader.setProperty(KEY_LEXICAL_HANDLER, internalGetLexicalHandler());
        } catch (Exception exception) {
            if (bIsLogging)
                LOGGER.log(LOG_LEVEL, "Unknown property", exception);
        }
        try {
            reader.setProperty(KEY_DECL_HANDLER, internalGetDeclHandler());
        } catch (Exception exception) {
            if (bIsLogging)
                LOGGER.log(LOG_LEVEL, "Unknown property", exception);
        }
        // Start interfering with the entity resolver
        initEntityResolver(reader);
        // The resolver is installed after the handlers and restored in the finally block, so a
        // caller's reader gets its own resolver back even when the parse fails.
        try {
            // Do the SAX parse
            reader.parse(inputSource);
        } finally { // We now reset the entity resolver
            doneEntityResolver(reader);
        }
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "transformSAX()");
    }

    /**
     * Makes sure all of the given output property key/values are valid.
     */
    private final void validateOutputProperties(final Properties aOutputProperties) {
        // propertyNames also yields keys from the defaults of aProperties, so defaulted values are
        // checked too.
        if (aOutputProperties == null || aOutputProperties.isEmpty())
            return;

        final Enumeration mykeys = aOutputProperties.propertyNames();
        String key;
        String value;
        while (mykeys.hasMoreElements()) {
            key = mykeys.nextElement().toString();
            value = aOutputProperties.getProperty(key);
            validateOutputProperty(key, value);
        }
    }

    /**
     * Only a non-null "method" value is checked, and case-sensitively: "XML" is rejected, and null
     * is let through.
     */
    private final void validateOutputProperty(final String aKey, final String aValue) {
        // Right now we only do one check whether the specified
        // method property is either XML, XHTML, or HTML
        if (aValue != null && "method".equals(aKey)) {
            // The value of the "method" property can only be "xml",
            // "xhtml", or "html"
            if (isSupportedMethod(aValue) == false) {
                throw new IllegalArgumentException(aValue);
            }
        }
    }
    /**
     * A reference to the lexical handler attached to this transformer.
     */
    private LexicalHandler lexicalHandler;

    /**
     * A reference to the DTD handler.
     */
    private DTDHandler dtdHandler;

    /**
     * A reference to the declaration handler.
     */
    private DeclHandler declHandler;

    /**
     * A reference to the content handler for this tranformer if there is one
     */
    private ContentHandler contentHandler;

    /**
     * Cached serializer for the xml output method.
     */
    private Reference<XmlSerializerContentHandler> streamContentHandler;

    /**
     * Cached serializer for the xhtml output method.
     */
    private Reference<XhtmlSerializerContentHandler> xhtmlStreamContentHandler;

    /**
     * Cached serializer for the html output method.
     */
    private Reference<HtmlSerializerContentHandler> htmlStreamContentHandler;

    /** [INITIALIZATION FIELDS] */
    /**
     * The <b>source</b> fields record state information for the current transform
     */
    private Source source;

    /**
     * The <b>result</b> fields record state information for the current transform
     */
    private Result result;

    /**
     * The <b>targetSystemID</b> field is the system ID of the transform's result object.
     */
    private String targetSystemID;

    /**
     * The <b>entityResolver</b> field is the resolver used while parsing the source
     */
    private final EntityResolver entityResolver;

    // Caching
    private final int bufferSize;

    /**
     * The <b>outputStream</b> field is the output stream to send result bytes to
     */
    private OutputStream outputStream;

    /**
     * The <b>xmlReader</b> field is the default parser for transforming XML
     * input sources
     */
    private XMLReader xmlReader;

    /**
     * The <b>inputSource/reader</b> fields are used to record state information about the current transform
     */
    private InputSource inputSource;

    /**
     * Either the caller's reader from a SAXSource or the shared xmlReader for a StreamSource; null
     * selects the JAXP path.
     */
    private XMLReader reader;

    /**
     * The <b>jaxpTransform</b> object is the pooled JAXP transformer used to perform document transformations
     */
    private final PooledTemplates jaxpTransform;

    /**
     * The <b>combinedResolver</b> instance is used when the reader already carries its own resolver.
     * In this case it is a CombineEntityResolver that forwards to both of them.
     */
    private final CombineEntityResolver combinedResolver = new CombineEntityResolver();

    /**
     * The <b>leafEntityResolver</b> instance is a forwarding proxy to the
     * resolver in effect for the current parse
     */
    private final LeafEntityResolver leafEntityResolver = new LeafEntityResolver();

    /** [LOGGING FIELDS] */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /** [PARSER FIELDS] */
    /**
     * The <b>oldResolver</b> field holds the user's entity resolver supplied with the XMLReader
     */
    private EntityResolver oldResolver;

    /**
     * The <b>EMPTY_* handler</b> fields use the singleton instance of EmptySAXHandler as fallback handlers
     */
    private static final LexicalHandler EMPTY_LEXICAL_HANDLER = EmptySAXHandler.SINGLETON;

    private static final DeclHandler EMPTY_DECL_HANDLER = EmptySAXHandler.SINGLETON;

    private static final ContentHandler EMPTY_CONTENT_HANDLER = EmptySAXHandler.SINGLETON;

    private static final DTDHandler EMPTY_DTD_HANDLER = EmptySAXHandler.SINGLETON;

}
