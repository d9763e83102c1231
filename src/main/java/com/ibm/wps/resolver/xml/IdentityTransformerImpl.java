/*
 * Copies a source document to a result by feeding parse events straight into the result's handler,
 * and falls back to a transformer from the pooled templates when no SAX pipeline can be built.
 * transform calls init, which clears per-call state, records the source and result, and dispatches
 * on their runtime types to set the reader, input source and content handler. postInit then lets
 * that content handler also serve as lexical, DTD and declaration handler. When both a reader and
 * a content handler exist, transformSAX parses directly into the handler; otherwise transformJAXP
 * runs. Serializer handlers, the stream-source reader and the combined resolver persist across
 * calls, while per-call fields are shared instance state, so an instance handles one transform at
 * a time.
 */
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

import javax.xml.transform.OutputKeys;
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
 * Output properties live in the superclass; the overridden setters here only add a check on the
 * method key before storing.
 */
public class IdentityTransformerImpl extends AbstractTransformer implements com.ibm.portal.resolver.xml.Constants {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, "
            + "5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static final String LOG_CLASS = IdentityTransformerImpl.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * SAX property key for the declaration handler.
     */
    public static final String KEY_DECL_HANDLER = "http://xml.org/sax/properties/declaration-handler";

    /**
     * SAX property key for the lexical handler.
     */
    public static final String KEY_LEXICAL_HANDLER = "http://xml.org/sax/properties/lexical-handler";

    /**
     * Passed to each serializer handler this class creates.
     */
    private final int bufferSize;

    private ContentHandler contentHandler;

    private DeclHandler declHandler;

    private DTDHandler dtdHandler;

    /**
     * Taken from a SAXSource or built from a StreamSource, then handed to parse in transformSAX.
     */
    private InputSource inputSource;

    /**
     * Supplies a new transformer for each JAXP-path call; that transformer is disposed when the
     * call ends.
     */
    private final PooledTemplates jaxpTransform;

    private LexicalHandler lexicalHandler;

    /**
     * Non-null only when the result gave just a system id and this class opened a file for it;
     * transform closes it in its finally block.
     */
    private OutputStream outputStream;

    /**
     * Reader for the current call: the SAXSource's own reader or the cached xmlReader, and null
     * for DOM sources.
     */
    private XMLReader reader;

    private Result result;

    private Source source;

    /**
     * Serializer handlers are held softly so their memory can be reclaimed between calls; each
     * getter rebuilds its handler when the reference has been cleared.
     */
    private Reference<XmlSerializerContentHandler> streamContentHandler;

    private Reference<XhtmlSerializerContentHandler> xhtmlStreamContentHandler;

    private Reference<HtmlSerializerContentHandler> htmlStreamContentHandler;

    /**
     * System id of the current result, set on the SAXResult that getResult builds.
     */
    private String targetSystemID;

    private final EntityResolver entityResolver;

    /**
     * Chains a reader's existing resolver with entityResolver during a SAX parse; reset before the
     * parse and disposed after it.
     */
    private final CombineEntityResolver combinedResolver = new CombineEntityResolver();

    /**
     * Cached logger level check, refreshed at each transform and reset so a changed log level
     * applies from the next call.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * The reader's resolver before initEntityResolver replaced it; a non-null value tells
     * doneEntityResolver there is one to restore.
     */
    private EntityResolver oldResolver;

    /**
     * Reader created on the first StreamSource and reused by later calls.
     */
    private XMLReader xmlReader;

    /**
     * No-op handlers installed on the reader in place of missing ones, so handlers set by an
     * earlier parse on a reused reader are replaced.
     */
    private static final LexicalHandler EMPTY_LEXICAL_HANDLER = EmptySAXHandler.SINGLETON;

    private static final DeclHandler EMPTY_DECL_HANDLER = EmptySAXHandler.SINGLETON;

    private static final ContentHandler EMPTY_CONTENT_HANDLER = EmptySAXHandler.SINGLETON;

    private static final DTDHandler EMPTY_DTD_HANDLER = EmptySAXHandler.SINGLETON;

    public IdentityTransformerImpl(final int bufferSize, final EntityResolver entityResolver, final PooledTemplates jaxpTransform) {

        super();

        assert (null != jaxpTransform);
        assert (null != entityResolver);

        if (IdentityTransformerImpl.this.bIsLogging) {
            IdentityTransformerImpl.LOGGER.entering(IdentityTransformerImpl.LOG_CLASS, "IdentityTransformerImpl(aBufferSize, aEntityResolver, aJaxpTransform)", new Object[] { Integer
                    .valueOf(bufferSize), Helper.getClass(entityResolver), Helper.getClass(jaxpTransform) });
        }

        this.bufferSize = bufferSize;
        this.jaxpTransform = jaxpTransform;
        this.entityResolver = entityResolver;

        if (IdentityTransformerImpl.this.bIsLogging) {
            IdentityTransformerImpl.LOGGER.exiting(IdentityTransformerImpl.LOG_CLASS, "IdentityTransformerImpl(aBufferSize, aEntityResolver, aJaxpTransform)");
        }
    }

    /**
     * Clears per-call state before every init and after every transform; the cached serializer
     * handlers and xmlReader are kept so later calls reuse them.
     */
    private final void cleanup() {

        this.contentHandler = null;
        this.lexicalHandler = null;
        this.declHandler = null;
        this.dtdHandler = null;
        this.targetSystemID = null;
        this.outputStream = null;
        this.oldResolver = null;

        this.reader = null;
        this.source = null;
        this.result = null;

        this.combinedResolver.dispose();
    }

    private final Reference<HtmlSerializerContentHandler> createHtmlSerializerContentHandler() {

        return new SoftReference<HtmlSerializerContentHandler>(new HtmlSerializerContentHandler(this.bufferSize));
    }

    private final Reference<XhtmlSerializerContentHandler> createXhtmlSerializerContentHandler() {

        return new SoftReference<XhtmlSerializerContentHandler>(new XhtmlSerializerContentHandler(this.bufferSize));
    }

    private final XMLReader createXMLReader() throws SAXException {

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS, "createXMLReader()");
        }

        // Uses the default SAX parser chosen by XMLReaderFactory and throws SAXException when none
        // can be created.
        final XMLReader reader = XMLReaderFactory.createXMLReader();

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "createXMLReader()", Helper.getClass(reader));
        }

        return reader;
    }

    private final Reference<XmlSerializerContentHandler> createXmlSerializerContentHandler() {

        return new SoftReference<XmlSerializerContentHandler>(new XmlSerializerContentHandler(this.bufferSize));
    }

    private final void doneEntityResolver(final XMLReader reader) {

        assert (null != reader);

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS, "doneEntityResolver(reader)", new Object[] { Helper.getClass(reader) });
        }

        // Restores only when initEntityResolver found a previous resolver, and releases the
        // combined resolver so it keeps no references after the parse.
        if (this.oldResolver != null) {
            reader.setEntityResolver(this.oldResolver);
            this.combinedResolver.dispose();
            this.oldResolver = null;
        }

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "doneEntityResolver(reader)");
        }

        return;
    }

    // converts a file URI to a path; otherwise strips a "file://" prefix, dropping the leading
    // slash as well when a drive letter follows
    private final String getFileName(String aSystemId) {

        String fileName;

        // A file URI that java.io.File accepts, such as file:/tmp/out.xml, becomes /tmp/out.xml;
        // URIs that File or URI rejects, for example ones with an authority or query, fall through
        // to the text handling.
        if (aSystemId.startsWith("file:")) {
            try {
                return new File(new URI(aSystemId)).getPath();
            }
            catch (Exception e) {
                // not a plain hierarchical file URI, so the text handling below applies
            }
        }

        if (aSystemId.startsWith("file:///")) {
            if (aSystemId.substring(8).indexOf(":") > 0) {
                fileName = aSystemId.substring(8);
            }
            else {
                fileName = aSystemId.substring(7);
            }
        }
        else {
            // Any other id, a plain path included, is used unchanged.
            fileName = aSystemId;
        }

        return fileName;
    }

    /**
     * Returns the cached HTML serializer, creating it on first use or after its soft reference was
     * cleared.
     */
    private final HtmlSerializerContentHandler getHtmlSerializerContentHandler() {

        HtmlSerializerContentHandler handler;

        if (this.htmlStreamContentHandler == null) {
            this.htmlStreamContentHandler = this.createHtmlSerializerContentHandler();
            handler = this.htmlStreamContentHandler.get();
        }
        else {
            handler = this.htmlStreamContentHandler.get();
            if (handler == null) {
                this.htmlStreamContentHandler = this.createHtmlSerializerContentHandler();
                handler = this.htmlStreamContentHandler.get();
            }
        }

        return handler;
    }

    /**
     * An unset or empty method output property means xml.
     */
    private final String getMethod() {

        String method = this.getOutputProperty(OutputKeys.METHOD);

        if (StringUtils.isStringNonEmpty(method) == false) {
            method = "xml";
        }

        return method;
    }

    /**
     * When a StreamResult supplied the content handler, the JAXP transformer writes into that
     * serializer through a new SAXResult carrying the lexical handler and target system id; a
     * SAXResult is passed on as given, and a result without a content handler, such as a
     * DOMResult, is passed through unchanged.
     */
    private final Result getResult() {

        final Result finalResult;

        if (this.contentHandler != null) {
            if (this.result instanceof SAXResult) {
                finalResult = this.result;
            }
            else {
                final SAXResult saxResult = new SAXResult(this.contentHandler);
                saxResult.setLexicalHandler(this.lexicalHandler);
                saxResult.setSystemId(this.targetSystemID);
                finalResult = saxResult;
            }
        }
        else {
            finalResult = this.result;
        }

        return finalResult;
    }

    private final Source getSource() {

        return this.source;
    }

    /**
     * Picks the serializer by the method output property; all three handler types are returned as
     * XmlSerializerContentHandler. Any other method throws IllegalArgumentException, and the
     * setters in this class reject such values before they are stored.
     */
    private final XmlSerializerContentHandler getStreamContentHandler() {

        final XmlSerializerContentHandler handler;
        final String method = this.getMethod();

        if ("xml".equals(method) == true) {
            handler = this.getXmlSerializerContentHandler();
        }
        else if ("xhtml".equals(method) == true) {
            handler = this.getXhtmlSerializerContentHandler();
        }
        else if ("html".equals(method) == true) {
            handler = this.getHtmlSerializerContentHandler();
        }
        else {
            throw new IllegalArgumentException();
        }

        return handler;
    }

    /**
     * Same caching pattern as the HTML getter, for XHTML output.
     */
    private final XhtmlSerializerContentHandler getXhtmlSerializerContentHandler() {

        XhtmlSerializerContentHandler handler;

        if (this.xhtmlStreamContentHandler == null) {
            this.xhtmlStreamContentHandler = this.createXhtmlSerializerContentHandler();
            handler = this.xhtmlStreamContentHandler.get();
        }
        else {
            handler = this.xhtmlStreamContentHandler.get();
            if (handler == null) {
                this.xhtmlStreamContentHandler = this.createXhtmlSerializerContentHandler();
                handler = this.xhtmlStreamContentHandler.get();
            }
        }

        return handler;
    }

    /**
     * Same caching pattern as the HTML getter, for XML output.
     */
    private final XmlSerializerContentHandler getXmlSerializerContentHandler() {

        XmlSerializerContentHandler handler;

        if (this.streamContentHandler == null) {
            this.streamContentHandler = this.createXmlSerializerContentHandler();
            handler = this.streamContentHandler.get();
        }
        else {
            handler = this.streamContentHandler.get();
            if (handler == null) {
                this.streamContentHandler = this.createXmlSerializerContentHandler();
                handler = this.streamContentHandler.get();
            }
        }

        return handler;
    }

    /**
     * Order matters: cleanup runs before the new source and result are recorded, and postInit must
     * follow initResult because it inspects the content handler that initResult set.
     */
    private final void init(final Source aSource, final Result aResult) throws IOException, SAXException {

        this.preInit();

        this.source = aSource;
        this.result = aResult;

        this.initSource(this.source);
        this.initResult(this.result);

        this.targetSystemID = this.result.getSystemId();

        this.postInit();
    }

    private final void initEntityResolver(final XMLReader reader) {

        assert (null != reader);

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS, "initEntityResolver(reader)", new Object[] { Helper.getClass(reader) });
        }

        // Saved so it can be put back once the parse ends; the reader may be the cached xmlReader
        // or one supplied by a SAXSource.
        this.oldResolver = reader.getEntityResolver();

        final EntityResolver resolver;
        // An existing resolver stays in the chain alongside the configured one instead of being
        // replaced.
        if (this.oldResolver != null) {
            this.combinedResolver.reset(this.oldResolver, this.entityResolver);
            resolver = this.combinedResolver;
        }
        else {
            resolver = this.entityResolver;
        }

        reader.setEntityResolver(resolver);

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "initEntityResolver(reader)", Helper.getClass(resolver));
        }

        return;
    }

    private final void initResult(final DOMResult aResult) {

        assert (null != aResult);

        return;
    }

    /**
     * Dispatches on the runtime type; a result of any other type sets no content handler, so the
     * JAXP path handles it.
     */
    private final void initResult(final Result aResult) throws IOException {

        if (aResult instanceof SAXResult) {
            this.initResult((SAXResult) aResult);
        }
        else if (aResult instanceof StreamResult) {
            this.initResult((StreamResult) aResult);
        }
        else if (aResult instanceof DOMResult) {
            this.initResult((DOMResult) aResult);
        }

        return;
    }

    private final void initResult(final SAXResult aResult) {

        assert (aResult != null);

        // A SAXResult's handlers receive the parse events; together with a non-null reader this
        // selects the SAX path.
        this.contentHandler = aResult.getHandler();
        this.lexicalHandler = aResult.getLexicalHandler();

        return;
    }

    /**
     * Resets the cached serializer and copies the indent property before pointing it at the
     * output. A writer takes precedence over an output stream, which takes precedence over the
     * system id; for the id a file is opened and held until transform closes it. With none of the
     * three set, the handler gets no output target.
     */
    private final void initResult(final StreamResult res) throws IOException {

        assert (res != null);

        final XmlSerializerContentHandler handler = this.getStreamContentHandler();

        handler.reset();

        this.initStreamContentHandler(handler);

        this.contentHandler = handler;

        final Writer w = res.getWriter();
        if (w != null) {
            handler.setWriter(w);
        }
        else {
            final OutputStream stream = res.getOutputStream();
            if (stream != null) {
                handler.setOutputStream(stream);
            }
            else {
                final String systemId = res.getSystemId();
                if (systemId != null) {
                    this.outputStream = new FileOutputStream(this.getFileName(systemId));
                    handler.setOutputStream(this.outputStream);
                }
            }
        }

        return;
    }

    private final void initSource(final DOMSource aSource) {

        assert (null != aSource);

        return;
    }

    private final void initSource(final SAXSource aSource) {

        assert (null != aSource);

        this.reader = aSource.getXMLReader();
        this.inputSource = aSource.getInputSource();

        return;
    }

    /**
     * DOM sources leave reader null, which forces the JAXP path; source types not matched here do
     * the same.
     */
    private final void initSource(final Source aSource) throws SAXException {

        if (aSource instanceof SAXSource) {
            this.initSource((SAXSource) aSource);
        }
        else if (aSource instanceof StreamSource) {
            this.initSource((StreamSource) aSource);
        }
        else if (aSource instanceof DOMSource) {
            this.initSource((DOMSource) aSource);
        }

        return;
    }

    /**
     * Copies each field of the StreamSource into a fresh InputSource for the cached reader; under
     * SAX rules a parser reads the character stream instead of the byte stream when both are set.
     */
    private final void initSource(final StreamSource source) throws SAXException {

        assert (null != source);

        if (this.xmlReader == null) {
            this.xmlReader = this.createXMLReader();
        }

        this.reader = this.xmlReader;

        this.inputSource = new InputSource();
        this.inputSource.setByteStream(source.getInputStream());
        this.inputSource.setCharacterStream(source.getReader());
        this.inputSource.setPublicId(source.getPublicId());
        this.inputSource.setSystemId(source.getSystemId());

        return;
    }

    /**
     * The indent property is the only one passed to the serializer.
     */
    private final void initStreamContentHandler(final StreamContentHandler aContentHandler) {

        this.setOutputProperty(aContentHandler, OutputKeys.INDENT);

        return;
    }

    /**
     * This and the next three getters substitute the empty handlers for null ones.
     */
    private final ContentHandler internalGetContentHandler() {

        return (this.contentHandler != null) ? this.contentHandler : this.EMPTY_CONTENT_HANDLER;
    }

    private final DeclHandler internalGetDeclHandler() {

        return (this.declHandler != null) ? this.declHandler : this.EMPTY_DECL_HANDLER;
    }

    private final DTDHandler internalGetDTDHandler() {

        return (this.dtdHandler != null) ? this.dtdHandler : this.EMPTY_DTD_HANDLER;
    }

    private final LexicalHandler internalGetLexicalHandler() {

        return (this.lexicalHandler != null) ? this.lexicalHandler : this.EMPTY_LEXICAL_HANDLER;
    }

    /**
     * Needs both a reader to parse with and a handler to receive events; a DOMSource or a
     * DOMResult makes this false.
     */
    private boolean isSAXTransform() {

        return (this.reader != null) && (this.contentHandler != null);
    }

    private final boolean isSupportedMethod(final String method) {

        return ("xml".equals(method) == true) || ("xhtml".equals(method) == true) || ("html".equals(method) == true);
    }

    /**
     * A content handler that also implements the lexical, DTD or declaration interface fills
     * whichever of those is still unset, so a serializer also receives comments, DTD and
     * declaration events; a lexical handler given by a SAXResult is kept.
     */
    private final void postInit() {

        if ((this.lexicalHandler == null) && (this.contentHandler instanceof LexicalHandler)) {
            this.lexicalHandler = (LexicalHandler) this.contentHandler;
        }
        if ((this.dtdHandler == null) && (this.contentHandler instanceof DTDHandler)) {
            this.dtdHandler = (DTDHandler) this.contentHandler;
        }
        if ((this.declHandler == null) && (this.contentHandler instanceof DeclHandler)) {
            this.declHandler = (DeclHandler) this.contentHandler;
        }

        return;
    }

    private final void preInit() {

        this.cleanup();

        return;
    }

    @Override
    public void reset() {

        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset()");
        }

        super.reset();

        // Drops per-call state after the superclass reset; cached handlers and the reader remain.
        this.cleanup();

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset()");
        }

        return;
    }

    @Override
    public void setOutputProperties(final Properties properties) throws IllegalArgumentException {

        // Checks every entry before any is stored, so an invalid method leaves the previous
        // properties untouched.
        this.validateOutputProperties(properties);

        super.setOutputProperties(properties);

        return;
    }

    private final void setOutputProperty(final StreamContentHandler handler, final String key) {

        // Copies the transformer's current value for the key, which may be null, onto the handler.
        handler.setOutputProperty(key, this.getOutputProperty(key));

        return;
    }

    @Override
    public void setOutputProperty(final String name, final String value) throws IllegalArgumentException {

        this.validateOutputProperty(name, value);

        super.setOutputProperty(name, value);

        return;
    }

    @Override
    public void transform(final Source aSource, final Result aResult) throws TransformerException {

        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS, "transform(src, res)", new Object[] { Helper.getClass(aSource), Helper.getClass(aResult) });
        }

        try {
            this.init(aSource, aResult);

            // For example a StreamSource into a StreamResult runs on the SAX path, while a
            // DOMSource or a DOMResult runs on the JAXP path.
            if (this.isSAXTransform() == true) {
                this.transformSAX();
            }
            else {
                this.transformJAXP();
            }
        }
        catch (TransformerSAXException e) {
            throw e.getCause();
        }
        catch (SAXException e) {
            throw new SAXTransformerException(e);
        }
        catch (TransformerIOException e) {
            throw e.getCause();
        }
        catch (IOException e) {
            throw new IOTransformerException(e);
        }
        finally {
            // Runs on success and on failure: a file opened for a system id is closed, and
            // per-call state is cleared so the instance can be reused.
            if (this.outputStream != null) {
                Disposer.finallyClose(this.outputStream);
            }
            this.cleanup();
        }

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "transform(src, res)");
        }

        return;
    }

    private final void transformJAXP() throws TransformerException {

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS, "transformJAXP()");
        }

        // A fresh transformer per call takes this instance's output properties and error listener,
        // and is disposed even when transform throws.
        final DisposableTransformer transform = this.jaxpTransform.newTransformer();
        assert (transform != null);

        try {
            transform.setOutputProperties(this.internalGetOutputProperties());
            transform.setErrorListener(this.getErrorListener());

            transform.transform(this.getSource(), this.getResult());
        }
        finally {
            transform.dispose();
        }

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "transformJAXP()");
        }

        return;
    }

    private final void transformSAX() throws SAXException, IOException {

        assert (null != this.reader);
        assert (null != this.contentHandler);

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS, "transformSAX()");
        }

        // Empty handlers replace nulls so a reused reader does not keep handlers from a previous
        // parse.
        this.reader.setContentHandler(this.internalGetContentHandler());
        this.reader.setDTDHandler(this.internalGetDTDHandler());

        try {
            // Readers that do not recognise the lexical or declaration property throw; the failure
            // is only logged at FINER, and the parse goes on without those events.
            this.reader.setProperty(KEY_LEXICAL_HANDLER, this.internalGetLexicalHandler());
        }
        catch (Exception e) {
            if (this.bIsLogging) {
                LOGGER.log(LOG_LEVEL, "Unknown property", e);
            }
        }

        try {
            this.reader.setProperty(KEY_DECL_HANDLER, this.internalGetDeclHandler());
        }
        catch (Exception e) {
            if (this.bIsLogging) {
                LOGGER.log(LOG_LEVEL, "Unknown property", e);
            }
        }

        // The resolver is swapped in just before parse, and the finally block restores a previous
        // resolver even when parsing fails.
        this.initEntityResolver(this.reader);

        try {
            this.reader.parse(this.inputSource);
        }
        finally {
            this.doneEntityResolver(this.reader);
        }

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "transformSAX()");
        }

        return;
    }

    private final void validateOutputProperties(final Properties properties) {

        // Null or empty properties pass without checks.
        if ((properties != null) && (properties.isEmpty() == false)) {

            for (final Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
                final String key = e.nextElement().toString();
                this.validateOutputProperty(key, properties.getProperty(key));
            }

        }

        return;
    }

    private final void validateOutputProperty(final String key, final String value) {

        // Only the method key is checked: xml, xhtml and html pass, any other non-null value
        // throws with that value as message, and a null value is allowed.
        if ((value != null) && OutputKeys.METHOD.equals(key) && (this.isSupportedMethod(value) == false)) {
            throw new IllegalArgumentException(value);
        }

        return;
    }

}
