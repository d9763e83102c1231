package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.resolver.html.HtmlFactory;
import com.ibm.portal.resolver.xml.XMLContentHandlerProvider;
import com.ibm.portal.resolver.xml.XMLWriter;
import com.ibm.portal.resolver.xml.exception.SAXIOException;
import com.ibm.utilities.streams.LeafWriter;
import com.ibm.utilities.streams.ResettableOutput;
import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.utilities.streams.charset.CharsetHandler;
import com.ibm.utilities.streams.charset.Charsets;
import com.ibm.utilities.streams.servlet.ResettableServletCharsetOutputStream;
import com.ibm.utilities.streams.util.ResettablePrintWriter;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.engine.phases.util.NullHttpServletResponse;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.xml.utils.SaxAttributes;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.channels.Channel;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * A wrapper for a response that contains Atom markup.
 * 
 * <p>Instances of this class transform Atom markup sent through the {@link ContentHandler} interface into XHTML, which is sent to the client with
 * <code>application/xhtml+xml</code> as MIME type.
 * 
 */
public class AtomXHTMLResponseWrapper extends HttpServletResponseWrapper implements XMLContentHandlerProvider, ContentHandler, Closeable, ResettableOutput<HttpServletResponse>, CharsetHandler, Channel
{

    /**
     * A set of dependencies for an Atom XHTML response wrapper.
     * 
     */
    public interface Dependencies
    {

        /**
         * Returns the HTML factory responsible for creating the XHTML writer.
         * 
         * @return
         *          the HTML factory
         * 
         */
        HtmlFactory getHtmlFactory();

    }

    /** The MIME type for XHTML content. */
    private static final String CONTENT_TYPE = "application/xhtml+xml"; //$NON-NLS-1$

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Company, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    		"(C) Copyright Sample Company 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication " +
    		"or disclosure restricted by GSA ADP Schedule Contract with Sample Company.";  //$NON-NLS-1$

    /** A debugging flag. */
    private static final boolean DEBUG = false;

    /** The default character set. */
    private static final Charset DEFAULT_CHARSET = Charsets.UTF8;

    /** The logging category. */
    private static final String LOG_CLASS = AtomXHTMLResponseWrapper.class.getName();

    /** The level at which logging occurs. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The logger. */
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** The initial value of the element nesting count. */
    private static final int NOT_INITIALIZED = Integer.MIN_VALUE;

    /** An empty set of XML attributes. */
    private static final Attributes NULL_ATTRS = SaxAttributes.NULL_ATTRS;

    /** The default response wrapped by this wrapper until {@link #reset(HttpServletResponse)} is invoked for the first time. */
    private static final HttpServletResponse NULL_RESPONSE = NullHttpServletResponse.NULL_RESPONSE;

    /** The prefix for XHTML namespace elements. */
    private static final String XHTML_PREFIX = ""; //$NON-NLS-1$

    /** A flag, indicating whether or not the class is currently logging. */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /** The character set used for processing the output. */
    private Charset charset = DEFAULT_CHARSET;

    /** The SAX handler processing events sent to this wrapper. */
    private ContentHandler handler;

    /** The count of elements processed. */
    private int nesting;

    /** The <em>cached</em> print writer exposed to clients. */
    private final ResettablePrintWriter<XMLWriter> printWriter;

    /** The servlet output stream. */
    private ResettableServletCharsetOutputStream<PrintWriter> resettableServletOut;

    /** The servlet output stream. */
    private ServletOutputStream servletOut;

    /** The <em>cached</em> XML writer processing the XHTML events. */
    private final XMLWriter xmlOut;

    /**
     * Constructs a new Atom XHTML response wrapper.
     * 
     * @param deps
     *             the dependencies of the response wrapper
     * @throws SAXException
     *                      thrown if the SAX content handler does not accept SAX events
     * 
     */
    public AtomXHTMLResponseWrapper(Dependencies deps) throws SAXException
    {
        // Starts bound to NULL_RESPONSE so an instance can exist before any real response. reset
        // binds a response and close returns it to NULL_RESPONSE, allowing reuse over many cycles.
        super(NULL_RESPONSE);
        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"AtomXHTMLResponseWrapper(aResponse, aDeps)"); //$NON-NLS-1$
        }

        // The XML writer is created once and reused by every reset/close cycle.
        this.xmlOut = deps.getHtmlFactory().createXMLWriter();

        @SuppressWarnings("unchecked")
        ResettableWriter writer = ((ResettableWriter)new LeafWriter());
        // The print writer starts on an unattached LeafWriter. reset retargets it at the XML
        // writer, so writing before the first reset does not reach xmlOut.
        this.printWriter = new ResettablePrintWriter<XMLWriter>(writer);

        // NOT_INITIALIZED (Integer.MIN_VALUE) means no inner document is open. startDocument sets
        // it to 0 and elements count up and down from there, so the assertions catch events that
        // arrive out of order.
        this.nesting = NOT_INITIALIZED;

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"AtomXHTMLResponseWrapper(aResponse, aDeps)"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see org.xml.sax.ContentHandler#characters(char[], int, int)
     */
    public void characters(char[] ch,
                           int start,
                           int length) throws SAXException
    {
        assert this.nesting >= 0;

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"characters(ch, start, length)",new Object[] { String.valueOf(ch,start,length) }); //$NON-NLS-1$
        }

        // Forwarded unchanged; setContentHandler must have been called first or this throws
        // NullPointerException.
        this.handler.characters(ch,start,length);

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"characters(ch, start, length)"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.io.Closeable#close()
     */
    public void close() throws IOException
    {
        // Valid only after reset has opened a cycle with a content handler set.
        assert this.xmlOut.isOpen();
        assert this.printWriter.isOpen();
        assert this.handler != null;

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"close()"); //$NON-NLS-1$
            CloseableLogger.logClose();
        }

        try {

            /*
             * First release all resources referenced.
             */

            if (this.servletOut != null) {
                if (this.bIsLogging) {
                    LOGGER.log(LOG_LEVEL,"Closing the servlet output stream ..."); //$NON-NLS-1$
                }
                // If getOutputStream was used, closing that stream also closes the print writer it
                // feeds; otherwise the print writer is closed directly. The assertion after the
                // finally block expects Utils.close to return null here.
                this.servletOut = Utils.close(this.servletOut);
            } else {
                if (this.bIsLogging) {
                    LOGGER.log(LOG_LEVEL,"Closing the print writer ..."); //$NON-NLS-1$
                }
                this.printWriter.close();
            }
            // The XML writer is closed first so its inner document has ended. The closing events
            // below go straight to the handler and not through this wrapper's own nesting checks.
            this.xmlOut.close();

            /*
             * Then finish the XHTML output.
             */

            assert this.nesting == NOT_INITIALIZED;
            // These close, in reverse order, the div, prefix mapping and document that reset
            // opened around the inner content.
            this.handler.endElement("http://www.w3.org/1999/xhtml","div","div"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            this.handler.endPrefixMapping(XHTML_PREFIX);
            this.handler.endDocument();

        } catch (SAXException se) {
            // close may only throw IOException, so SAX failures are wrapped in an IOException
            // subtype.
            throw new SAXIOException(se);
        } finally {

            /*
             * Finally release external resources.
             */

            setResponse(NULL_RESPONSE);
            // This runs even after a failure, so the instance can be reset again. reset asserts
            // that no response is still bound.
            this.handler = null;
            this.nesting = NOT_INITIALIZED;

        }

        assert this.servletOut == null;
        assert !this.xmlOut.isOpen();
        assert !this.printWriter.isOpen();
        assert this.handler == null;
        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"close()"); //$NON-NLS-1$
        }
    }

    /**
     * Encodes the specified URL.
     * 
     * @param url
     *            the URL to encode
     * @return
     *         the encoded URL
     * 
     */
    @Override
    public String encodeURL(String url)
    {
        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"encodeURL(url)",new Object[] { url, toString(getResponse()) }); //$NON-NLS-1$
        }

        // This delegates to the wrapped response, which is NULL_RESPONSE outside a reset/close
        // cycle.
        String encodedURL = super.encodeURL(url);

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"encodeURL(url)",encodedURL); //$NON-NLS-1$
        }
        return encodedURL;
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see org.xml.sax.ContentHandler#endDocument()
     */
    public void endDocument() throws SAXException
    {
        // The inner document must have closed every element it opened. This event is not forwarded
        // because the outer document opened in reset stays open until close.
        assert this.nesting == 0;

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"endDocument()"); //$NON-NLS-1$
        }

        /*
         * The nesting value is reset to the least valid value.
         */
        this.nesting = NOT_INITIALIZED;

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"endDocument()"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    public void endElement(String uri,
                           String localName,
                           String qName) throws SAXException
    {
        assert this.nesting > 0;

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"endElement(uri, localName, qName)",new Object[] { uri, localName, qName }); //$NON-NLS-1$
        }

        this.handler.endElement(uri,localName,qName);
        // The count changes only after the handler accepts the event, so a throwing handler leaves
        // it unchanged.
        this.nesting--;

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"endElement(uri, localName, qName)"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see org.xml.sax.ContentHandler#endPrefixMapping(java.lang.String)
     */
    public void endPrefixMapping(String prefix) throws SAXException
    {
        assert this.nesting >= 0;

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"endPrefixMapping(prefix)",new Object[] { prefix }); //$NON-NLS-1$
        }

        this.handler.endPrefixMapping(prefix);

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"endPrefixMapping(prefix)"); //$NON-NLS-1$
        }
    }

    /**
     * (non-Javadoc)
     * 
     * @return the character encoding of this response
     * @see javax.servlet.http.HttpServletResponseWrapper#getCharacterEncoding()
     */
    @Override
    public String getCharacterEncoding()
    {
        // The charset is tracked locally and is never taken from the wrapped response; reset sets
        // it back to UTF-8.
        return this.charset.name();
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see com.ibm.portal.resolver.xml.XMLContentHandlerProvider#getContentHandler()
     */
    public ContentHandler getContentHandler()
    {
        // SAX events sent to this handler pass through the XML writer and come back into this
        // wrapper, which forwards them inside the outer div.
        return this.xmlOut.getContentHandler();
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see javax.servlet.ServletResponse#getContentType()
     */
    public String getContentType()
    {
        return CONTENT_TYPE;
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see javax.servlet.ServletResponse#getOutputStream()
     */
    public ServletOutputStream getOutputStream() throws IOException
    {
        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"getOutputStream()"); //$NON-NLS-1$
        }

        // The stream is built once and reused. The charset is applied only when a cycle first asks
        // for the stream, so setCharacterEncoding after that has no effect on it until the next
        // reset. For example, after setCharacterEncoding("ISO-8859-1"), bytes are decoded as
        // Latin-1 before reaching the print writer.
        if (this.servletOut == null) {
            if (this.resettableServletOut == null) {
                this.resettableServletOut = new ResettableServletCharsetOutputStream<PrintWriter>((ResettableWriter)new LeafWriter(),DEFAULT_CHARSET);
            }
            this.resettableServletOut.setCharset(this.charset);
            this.resettableServletOut.reset(this.printWriter);
            this.servletOut = this.resettableServletOut;
        }

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"getOutputStream()",this.servletOut); //$NON-NLS-1$
        }
        return this.servletOut;
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see javax.servlet.ServletResponse#getWriter()
     */
    public PrintWriter getWriter()
    {
        // Characters written here go into the XML writer, not directly to the client.
        return this.printWriter;
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see org.xml.sax.ContentHandler#ignorableWhitespace(char[], int, int)
     */
    public void ignorableWhitespace(char[] ch,
                                    int start,
                                    int length) throws SAXException
    {
        assert this.nesting >= 0;

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"ignorableWhitespace(ch, start, length)",new Object[] { String.valueOf(ch,start,length) }); //$NON-NLS-1$
        }

        this.handler.ignorableWhitespace(ch,start,length);

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"ignorableWhitespace(ch, start, length)"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see java.nio.channels.Channel#isOpen()
     */
    public boolean isOpen()
    {
        // The open state is the XML writer's; close leaves it false.
        return this.xmlOut.isOpen();
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see org.xml.sax.ContentHandler#processingInstruction(java.lang.String, java.lang.String)
     */
    public void processingInstruction(String target,
                                      String data) throws SAXException
    {
        assert this.nesting >= 0;

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"processingInstruction(target, data)",new Object[] { target, data }); //$NON-NLS-1$
        }

        this.handler.processingInstruction(target,data);

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"processingInstruction(target, data)"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.utilities.streams.ResettableOutput#reset(java.lang.Object)
     */
    public void reset(HttpServletResponse response) throws IOException
    {
        // setContentHandler must be called before each reset, and the previous cycle must have
        // been closed.
        assert this.handler != null;
        assert response != null;
        /*
         * Reset does not allow exchanging the wrapped response until {@link #close()} is invoked.
         */
        assert getResponse() == NULL_RESPONSE;
        assert this.nesting == NOT_INITIALIZED;

        // The logging level is read again on every cycle, so a change takes effect on a reused
        // instance.
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"reset(aResponse)",new Object[] { toString(response) }); //$NON-NLS-1$
        }

        try {
            // Per-response state goes back to defaults so nothing carries over from the previous
            // response.
            setResponse(response);

            /*
             * Reset all implementation specific attributes.
             */

            setCharset(DEFAULT_CHARSET);
            this.servletOut = null;

            /*
             * Reset (and continue with) the XHTML output.
             */

            this.printWriter.reset(this.xmlOut);
            // The outer document and its div are sent directly to the handler. Only afterwards is
            // the XML writer routed through this wrapper, which swallows its startDocument and
            // endDocument.
            this.handler.startDocument();
            this.handler.startPrefixMapping(XHTML_PREFIX,"http://www.w3.org/1999/xhtml"); //$NON-NLS-1$
            this.handler.startElement("http://www.w3.org/1999/xhtml","div","div",NULL_ATTRS); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            this.xmlOut.setContentHandler(this);
            this.xmlOut.reset();

        } catch (SAXException se) {
            throw new SAXIOException(se);
        }
        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"reset(aResponse)"); //$NON-NLS-1$
        }
    }

    /**
     * (non-Javadoc)
     * 
     * @param charset
     *            the name of a supported character encoding
     * @exception IllegalArgumentException
     *                thrown, if the specified character encoding is not supported
     * @see javax.servlet.http.HttpServletResponseWrapper#setCharacterEncoding(java.lang.String)
     * @see #setCharset(Charset)
     */
    @Override
    public void setCharacterEncoding(String charset)
    {
        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"setCharacterEncoding(aCharset)",new Object[] { charset }); //$NON-NLS-1$
        }

        // Charset.forName throws an IllegalArgumentException subtype for a null, illegal or
        // unsupported name, and the current charset then stays unchanged.
        setCharset(Charset.forName(charset));

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"setCharacterEncoding(aCharset)"); //$NON-NLS-1$
        }
    }

    /**
     * Sets the character set able to process the output.
     * 
     * @param charset
     *                the character set
     * @return
     *        the previous character set
     * @see #setCharacterEncoding(String)
     * 
     */
    public Charset setCharset(Charset charset)
    {

        // The parameter variable is reused to hold the previous charset, which is returned.
        Charset _charset = charset;

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"setCharset(aCharset)",new Object[] { charset }); //$NON-NLS-1$
        }

        charset = this.charset;
        this.charset = _charset;

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"setCharset(aCharset)",charset); //$NON-NLS-1$
        }
        return charset;
    }

    /**
     * Sets the SAX handler processing events sent to this wrapper.
     * 
     * @param contentHandler
     *                       the SAX handler
     * 
     */
    public void setContentHandler(ContentHandler contentHandler)
    {
        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"setContentHandler(aHandler)",new Object[] { contentHandler }); //$NON-NLS-1$
        }

        // close clears the handler, so it has to be set again before every reset.
        this.handler = contentHandler;

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"setContentHandler(aHandler)"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see org.xml.sax.ContentHandler#setDocumentLocator(org.xml.sax.Locator)
     */
    public void setDocumentLocator(Locator locator)
    {
        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"setDocumentLocator(locator)",new Object[] { locator }); //$NON-NLS-1$
        }

        // Unlike the other events, this one has no nesting assertion, but it still needs a handler
        // to be set.
        this.handler.setDocumentLocator(locator);

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"setDocumentLocator(locator)"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see org.xml.sax.ContentHandler#skippedEntity(java.lang.String)
     */
    public void skippedEntity(String name) throws SAXException
    {
        assert this.nesting >= 0;

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"skippedEntity(name)",new Object[] { name }); //$NON-NLS-1$
        }

        this.handler.skippedEntity(name);

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"skippedEntity(name)"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see org.xml.sax.ContentHandler#startDocument()
     */
    public void startDocument() throws SAXException
    {
        assert this.nesting == NOT_INITIALIZED;

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"startDocument()"); //$NON-NLS-1$
        }

        // The inner startDocument is not forwarded; the outer document was already started by
        // reset.
        this.nesting = 0;

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"startDocument()"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    public void startElement(String uri,
                             String localName,
                             String qName,
                             Attributes atts) throws SAXException
    {
        assert this.nesting >= 0;

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"startElement(uri, localName, qName, atts)",new Object[] { uri, localName, qName, toString(atts) }); //$NON-NLS-1$
        }

        this.handler.startElement(uri,localName,qName,atts);
        // Incremented only after the handler accepts the element.
        this.nesting++;

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"startElement(uri, localName, qName, atts)"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see org.xml.sax.ContentHandler#startPrefixMapping(java.lang.String, java.lang.String)
     */
    public void startPrefixMapping(String prefix,
                                   String uri) throws SAXException
    {
        assert this.nesting >= 0;

        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"startPrefixMapping(prefix, uri)",new Object[] { prefix, uri }); //$NON-NLS-1$
        }

        this.handler.startPrefixMapping(prefix,uri);

        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"startPrefixMapping(prefix, uri)"); //$NON-NLS-1$
        }
    }

    /**
     * Returns a string representation of the given XML attributes.
     * 
     * @param attrs
     *              the XML attributes
     * @return
     *        the string representation
     * @see Helper#toString(Attributes)
     * 
     */
    protected String toString(Attributes attrs)
    {
        return Helper.toString(attrs);
    }

    /**
     * Returns a string representation of the given servlet response.
     * 
     * @param response
     *                 the servlet response
     * @return
     *        the string representation
     * @see Helper#toString(ServletResponse)
     * 
     */
    protected String toString(ServletResponse response)
    {
        return Helper.toString(response);
    }

}
