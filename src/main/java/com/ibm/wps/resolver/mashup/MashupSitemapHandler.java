/*
 * Turns the callbacks of a mashup sitemap content handler into one call per entry on a downstream
 * MashupContentHandler. startEntry records the URI and verb, and startParameter, startValue,
 * characters and endValue gather the value strings for the current key. endParameter stores those
 * values as a String array in the params map, and endEntry passes URI, verb and map to the
 * delegate's handle. The key, value list, params map and character buffer are reused across
 * entries. startDocument must run first, because it creates the buffer that startValue reuses;
 * endDocument clears every field.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.resolver.mashup.helper.EmptyMashupSitemapContentHandler;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Content handler for the Mashup sitemap.
 */
public class MashupSitemapHandler extends EmptyMashupSitemapContentHandler
    implements Addressable, DebugParser {

    /**
     * Production copyright.
     */
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, "
        + "5655-R17, and 5655-M44, (C) Copyright IBM Corp. "
        + "2001, 2009 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with IBM "
        + "Corp.";

    /**
     * The log class.
     */
    private static final String LOG_CLASS =
        MashupSitemapHandler.class.getName();

    /**
     * The log level.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Array type used when converting the value list to an array.
     */
    private static String [] VALUE_TYPE = new String [ 0 ];

    /**
     * The data buffer.
     */
    private CharWriter buffer;

    /**
     * The flag indicating if the code should log.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    /**
     * The downstream handler.
     */
    private MashupContentHandler delegate;

    /**
     * The key being processed, <code>null</code> if not set.
     * Note that for any parameter that we are processing this should not be
     * <code>null</code>.
     */
    private String key;

    /**
     * The story verb.
     */
    private String mode;

    /**
     * The parameter map.
     */
    private final Map<String, String []> params = Collections.newHashMap();

    /**
     * The chosen rURI.
     */
    private URI pocURI;

    /**
     * The data buffer from the current value - possibly <code>null</code>.
     */
    private CharWriter valueBuffer;

    /**
     * The value list of the parameter being processed, cleared every time we
     * process a new key.
     */
    private final List<String> values = Collections.newList();

    /**
     * Creates a new instance.
     */
    public MashupSitemapHandler() {
    }

    /**
     * Creates a new instance.
     *
     * @param oDelegate The delegate.
     */
    public MashupSitemapHandler(final MashupContentHandler oDelegate) {
        // Same as the no-argument constructor but also sets the delegate; without one, the asserts
        // in startDocument, endEntry and endDocument fail when assertions are enabled.
        setMashupContentHandler(oDelegate);
    }

    /**
     * {@inheritDoc}
     */
    public void characters(final char [] rBuf, 
                           final int iStart,
                           final int iLength)
        throws SAXException {

        assert rBuf != null;
        // Text is captured only between startValue and endValue, the only time valueBuffer is
        // non-null; text outside a value, such as whitespace between elements, still goes to the
        // superclass but is dropped here.
        if (valueBuffer != null) {
            valueBuffer.write(rBuf, iStart, iLength);
        }

        super.characters(rBuf, iStart, iLength);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endDocument()
        throws SAXException {

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endDocument()");
        }

        assert delegate != null;
        // The reset after the delegate finishes also drops the buffer, so another startDocument is
        // needed before any further value can be read.
        delegate.endDocument();
        internalReset();
        super.endDocument();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endDocument()");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endEntry()
        throws SAXException {

        assert delegate != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endEntry()");
        }

        // An entry whose startEntry got an empty URI leaves pocURI null, so its parameters are
        // collected but never handed on, and are discarded below.
        if (pocURI != null) {
            assert params != null;
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL,
                            LOG_CLASS,
                            "endEntry()",
                            "uri = [{0}], params = [{1}].",
                            new Object [] {
                                pocURI,
                                StringUtils.printMap(params)
                            });
            }

            // The delegate receives the live params map, which is cleared right after this call,
            // so it must copy anything it wants to keep.
            delegate.handle(pocURI, mode, params);
        }

        // Cleared even when handle was not called, so nothing carries over into the next entry.
        pocURI = null;
        mode = null;
        params.clear();

        super.endEntry();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endEntry()");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endParameter()
        throws SAXException {

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endParameter()");
        }

        // A parameter is kept only with a non-empty key and at least one value. For example, key
        // "a" with values "x" and "y" becomes params {a=[x, y]}, while a parameter with no values
        // is dropped. A repeated key within one entry replaces the earlier array.
        if ((StringUtils.isStringNonEmpty(key))
            && (!values.isEmpty())) {

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL,
                            LOG_CLASS,
                            "endParameter()",
                            "key = [{0}], values = [{1}].",
                            new Object [] { key, values });
            }

            // toArray with a zero-length array allocates a new array for a non-empty list, so
            // clearing values below does not change the stored array.
            params.put(key, values.toArray(VALUE_TYPE));
        }

        key = null;
        values.clear();

        super.endParameter();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endParameter()");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endValue()
        throws SAXException {

        // valueBuffer is set only by startValue, so each endValue must follow a matching
        // startValue.
        assert valueBuffer != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endValue()");
        }

        valueBuffer.trim();
        final String value = valueBuffer.toString();
        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "endValue()", "Value [{0}].", value);
        }

        // Values are added in document order. Setting valueBuffer to null stops characters from
        // appending until the next startValue.
        values.add(value);
        valueBuffer = null;

        super.endValue();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endValue()");
        }
    }

    /**
     * {@inheritDoc}
     */
    public XMLReader getDumpReader(final Map oCfg) {
        // The dump reader reads the handler's fields when the dump runs, so its output shows
        // whatever entry is in progress at that moment.
        return new DebugParserBase(this, oCfg) {
            public void dump(final Object oParam)
                throws SAXException, IOException {

                dumpObject("delegate", MashupSitemapHandler.this.delegate);
                dumpObject("pocURI", MashupSitemapHandler.this.pocURI);
                dumpString("verb", MashupSitemapHandler.this.mode);
                dumpMap("params", MashupSitemapHandler.this.params);
            }
        };
    }

    /**
     * Accessor for the delegate handler.
     *
     * @return The delegate handler.
     */
    public MashupContentHandler getMashupContentHandler() {
        return delegate;
    }

    /**
     * Accessor for the parameter map.
     *
     * @return The parameter map. Map has String for the name, and
     *         String[] for the value.
     */
    public Map<String, String []> getParameters() {
        // Returns the live map, which startEntry, endEntry and the resets clear; a caller that
        // needs the contents after an entry must copy them.
        return params;
    }

    /**
     * {@inheritDoc}
     */
    public URI getURI()
        throws URISyntaxException {

        // Null before any entry with a URI, after each endEntry, and after a reset.
        return pocURI;
    }

    /**
     * Does the actual reset.
     */
    private void internalReset() {
        // Drops both buffer references, so startValue cannot run again until startDocument creates
        // a new buffer.
        mode = null;
        pocURI = null;
        values.clear();
        key = null;
        buffer = null;
        valueBuffer = null;
        params.clear();
    }

    /**
     * Sets the delegate handler.
     *
     * @param oDelegate Delegate Content Handler.
     */
    public void setMashupContentHandler(final MashupContentHandler oDelegate) {
        delegate = oDelegate;
    }

    /**
     * {@inheritDoc}
     */
    public void startDocument()
        throws SAXException {

        assert delegate != null;

        // Read again for each document so that a change in log level takes effect on the next
        // parse; the field initializer covers only the time before the first document.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startDocument()");
        }

        super.startDocument();
        // The reset must come before the buffer is created, because internalReset would otherwise
        // set it back to null; one buffer then serves every value in the document.
        internalReset();
        buffer = new CharWriter();
        delegate.startDocument();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startDocument()");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startEntry(final String rURI,
                               final String oVerb,
                               final Attributes oAttrs)
        throws SAXException {

        if (bIsLogging) {
            LOGGER.entering(
                LOG_CLASS,
                "startEntry(rURI, oVerb, attrs)",
                new Object [] {rURI, oVerb, oAttrs});
        }

        super.startEntry(rURI, oVerb, oAttrs);

        try {
            // An empty or null URI only logs a warning and leaves pocURI null, which makes
            // endEntry skip the delegate for this entry; a malformed URI fails the parse with a
            // SAXException.
            if (StringUtils.isStringNonEmpty(rURI)) {
                pocURI = new URI(rURI);
            } else if (bIsLogging) {
                LOGGER.logp(
                    LOG_LEVEL,
                    LOG_CLASS,
                    "startEntry(rURI, oVerb, attrs)",
                    "Warning, no URI given.");
            }
            mode = oVerb;
            // Starting an entry discards any parameters left over from before it.
            params.clear();

        } catch (URISyntaxException oEx) {
            throw new LocalizedSAXException(oEx);
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startEntry(rURI, oVerb, attrs)");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startParameter(final String rKey,
                               final Attributes oAttrs)
        throws SAXException {

        if (bIsLogging) {
            LOGGER.entering(
                LOG_CLASS,
                "startParameter(rKey, attrs)",
                new Object [] {rKey, oAttrs});
        }

        super.startParameter(rKey, oAttrs);

        // key must have been cleared by the previous endParameter, so parameters cannot nest.
        assert key == null;
        key = rKey;

        values.clear();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startParameter(rKey, attrs)");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startValue(final Attributes oAttrs)
        throws SAXException {

        if (bIsLogging) {
            LOGGER.entering(
                LOG_CLASS,
                "startValue(attrs)",
                new Object [] { oAttrs });
        }

        super.startValue(oAttrs);

        // Every value reuses the one buffer from startDocument; reset empties it so that text from
        // the previous value does not carry over.
        valueBuffer = buffer;
        valueBuffer.reset();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startValue(attrs)");
        }
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        return Helper.toString(this);
    }
}
