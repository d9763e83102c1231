package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.mashup.DefaultMashupSitemapContentHandler;
import com.ibm.portal.resolver.mashup.MashupXMLReaderFactory;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.charset.CharsetReader;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.compression.ResettableInflaterStream;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** 
 * The Mashup Sitemap Parser
 */

public class MashupSitemapParser extends XMLReaderBase 
    implements com.ibm.portal.resolver.Constants,
               com.ibm.wps.state.parsers.codecs.Constants {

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
     * The delimiters that separate tokens in the sitemap.
     */
    private static final char[] DELIM = { '-', '|' };

    /**
     * End delimiter in the sitemap encoding.
     */
    private static final char END_CHAR = '-';

    /**
     * The escaped char pointing to the '-' char to be encoded.
     * Note that the '-' is the delimiter in the sitemap encoding.
     */
    private static final char ESCAPED_END_TOKEN = '2';

    /**
     * The log class.
     */
    private static final String LOG_CLASS =
        MashupSitemapParser.class.getName();

    /**
     * Trace for methods and params enabled.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logger.
     */
    private static final Logger LOGGER =  Logger.getLogger(LOG_CLASS);

    /**
     * The token used as key, value separator in the sitemap encoding.
     */
    private static final char SEPARATOR_CHAR = '|';

    /**
     * The buffer from which we read tokens.
     */
    private final CharWriter buffer = new CharWriter();

    /**
     * The flag indicating if the code should log.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * The underlying delegate reader.
     */
    private final ResettableReader delegate;

    /**
     * Our output/handler.
     */
    private final DefaultMashupSitemapContentHandler handler;
    
    /**
     * The unescape temporary buffer.
     */
    private final CharWriter unescapeBuffer = new CharWriter();

    /**
     * The list of values, reused for every parameter.
     */
    private final List<String> values = Collections.newList();

    /**
     * Creates a new instance.
     *
     * @param oDeps Our dependencies.
     *
     * @throws SAXException Thrown if the dependent objects cannot be
     *                      instantiated.
     * @throws IOException Thrown if the underlying readers cannot be
     *                     created.
     */
    public MashupSitemapParser(final Dependencies oDeps)
        throws SAXException, IOException {

        // The system id is read as base64 with the URL alphabet, then inflated, then decoded as
        // UTF-8; parse supplies the actual text through delegate.reset.
        this(
            new CharsetReader(
                new ResettableInflaterStream(
                    new Base64InputStream(new LeafReader(), Base64Alphabet.URL)),
                Charsets.UTF8,
                1024),
            oDeps);
    }

    /**
     * Creates a new instance.
     *
     * @param oDelegate Our delegated reader from which to pick up the sitemap.
     * @param oDeps The Dependent objects.
     *
     * @throws SAXException Thrown if the dependent objects cannot be
     *                      instantiated.
     */
    public MashupSitemapParser(final ResettableReader oDelegate,
                               final Dependencies oDeps)
        throws SAXException {

        // The handler is created once and reused for every parse of this instance.
        handler =
            oDeps.getMashupXMLReaderFactory().createMashupSitemapContentHandler(this);
        delegate = oDelegate;
    }

    /**
     * Determines the end of the token starting at the given position, i.e.
     * the position of the next '-' or '|' delimiter.
     *
     * @param iStart The position inside the token array from where to start.
     *
     * @return The position of the next delimiter, or the buffer size if
     *         there is none.
     */
    private final int nextToken(final int iStart) {
        // The offset is absolute: for "ab|c" from 0 this is 2, and with no delimiter left it is
        // the buffer size.
        return (iStart
                + CharacterUtils.strcspn(
                    buffer.getData(),
                    iStart,
                    buffer.getSize() - iStart,
                    DELIM));
    }

    /**
     * Parses the encoded sitemap given as system id of the input.
     *
     * @param oInput The input
     *
     * @throws SAXException Thrown if the internal parse operation fails.
     * @throws IOException Thrown if any I/O occurs while processing the state.
     */
    public void parse(final InputSource oInput)
        throws SAXException, IOException {

        assert oInput != null;
        // Refreshed per parse so a log level change takes effect.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(
                LOG_CLASS,
                "parse(is)",
                new Object [] {
                    oInput.getSystemId()
                });
        }

        // The system id holds the encoded sitemap itself, not a location to fetch. Buffers and
        // lists are shared across calls, so parse calls must not overlap.
        delegate.reset(new StringReader(oInput.getSystemId()));

        buffer.reset();
        // The whole decoded text is buffered before any event is sent, since parsing looks ahead
        // by index.
        buffer.read(delegate);
        // If parsing throws, endSiteMap and endDocument are not sent.
        handler.startDocument();
        handler.startSiteMap();
        parseEntries();
        handler.endSiteMap();
        handler.endDocument();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "parse(is)");
        }
    }

    /**
     * Parses the entries in the sitemap.
     *
     * @throws SAXException Thrown if the above fails.
     */
    private void parseEntries()
        throws SAXException {

        final int iSize = buffer.getSize();
        // Each entry returns the offset past its own terminator, which is at least two past its
        // start, so the loop always advances.
        for (int iEntry = 0; iEntry < iSize; ) {
            iEntry = parseEntry(iEntry);
        }
    }

    /**
     * Parses the entry in the sitemap. Pointer iEntry is pointing at the first
     * char of the sitemap entry.
     *
     * @param iEntry The offset of the entry.
     *
     * @return The position of the character right after the current entry.
     *
     * @throws SAXException Thrown if the SAX handlers throw an exception.
     */
    private int parseEntry(final int iEntry)
        throws SAXException {

        // An entry is URI '-' verb, optionally followed by parameters that each start with '|'.
        // For "u-view|k|a|b--" this gives URI "u", verb "view" and k = [a, b]; "u--" gives URI "u"
        // with the default verb.
        final int iEnd = nextToken(iEntry);
        final String rURI = unescape(iEntry, iEnd);
        final int iNext = iEnd + 1;
        final int iEnd2 = nextToken(iNext);
        final String rVerb = unescape(iNext, iEnd2);
        
        handler.startEntry(rURI, unboxMode(rVerb));

        int iPrev = iEnd2;
        // A parameter ends at a '-'; if the character after it is '|', another parameter follows.
        // Otherwise that character closes the entry and the return skips it, so an entry with
        // parameters ends in "--".
        while(buffer.charAt(iPrev) == SEPARATOR_CHAR) {
            iPrev = parseParameters(iPrev + 1);
        }
        handler.endEntry();

        return (iPrev + 1);
    }

    /**
     * Parses the parameter. Note that the entry part has already been consumed,
     * the pointer is positioned at the first character of the first parameter.
     *
     * @param iParam The offset of the first parameter.
     *
     * @return The position of the first character right after the parameters.
     *
     * @throws SAXException Thrown if the delegate content handler
     *                      throws an exception.
     */
    private int parseParameters(final int iParam)
        throws SAXException {

        // A parameter is a key followed by '|'-prefixed values, up to a '-'. A key without values
        // reaches the handler with an empty list.
        final int iStart = nextToken(iParam);
        final String key = unescape(iParam, iStart);
        values.clear();

        int rover = iStart;

        while (buffer.charAt(rover) == SEPARATOR_CHAR) {
            final int iValue = rover + 1; // Skip the separator
            final int iEnd = nextToken(iValue);
            final String rValue = unescape(iValue, iEnd);
            values.add(rValue);

            rover = iEnd;
        }
        // The handler gets the shared values list, which is cleared for the next parameter;
        // anything it keeps must be copied.
        handler.sitemapParameter(key, values);

        return (rover + 1);
    }

    /**
     * Unboxes the verb. If this is empty, we return <code>"download"</code>.
     *
     * @param rVerb The (escaped) verb to process.
     *
     * @return <code>rVerb</code> or <code>"download"</code>.
     */
    private String unboxMode(final String rVerb) {
        // An empty verb becomes "download".
        return (StringUtils.isStringNonEmpty(rVerb))
            ? rVerb
            : "download";
    }

    /**
     * Unescapes the given section.
     *
     * @param iStart The start offset of the character sequence to process.
     * @param iEnd One past the character that we should process.
     *
     * @return The unescaped string.
     */
    private String unescape(final int iStart, final int iEnd) {

        // One shared buffer, reset so each token starts empty.
        unescapeBuffer.reset();

        // Tokens were split on raw delimiters before this runs, so an escaped '-' or '|' never
        // splits a token: %1 gives '%', %2 gives '-', %0 gives '|'.
        for (int i = iStart; i < iEnd; ++i) {
            char rLookahead = buffer.charAt(i);
            if (rLookahead == '%') {
                switch (buffer.charAt(++i)) {
                    case '1':
                        rLookahead = '%';
                        break;
                    case ESCAPED_END_TOKEN:
                        rLookahead = END_CHAR;
                        break;
                    case '0':
                        rLookahead = SEPARATOR_CHAR;
                        break;
                    default:
                        break;
                }
            }
            unescapeBuffer.append(rLookahead);
        }
        return unescapeBuffer.toString();
    }

    /**
     * Defines the set of dependent objects.
     */
    public static interface Dependencies {

        /**
         * Accessor for the Mashup Handler Factory.
         *
         * @return The Mashup Handler Factory to create the
         *         Mashup Sitemap Content Handler.
         */
        public MashupXMLReaderFactory getMashupXMLReaderFactory();
    }
}
