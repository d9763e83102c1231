package com.ibm.wps.parser;

import com.ibm.portal.Disposable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.parser.exceptions.HTMLEditorKitParserIOException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.LeafInputStream;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.charset.CharsetReader;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.charset.ResettableBOMInputStream;
import com.ibm.wps.state.streams.misc.ResettableMarkInputStream;
import com.ibm.wps.state.streams.misc.ResettableTeeReader;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.LeafReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Map;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;
import javax.swing.text.ChangedCharSetException;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * HTMLParser
 * 
 * The {@link HTMLEditorKitParser} class makes use of {@link ParserDelegator} to
 * parse a HTML document read from an {@link InputStream}.
 * <p>
 * The character set is taken from a byte order mark if there is one. Otherwise the
 * document header is parsed with the default character set until either a
 * <code>charset</code> declaration or the <code>body</code>-tag is found.
 * </p>
 */
public class HTMLEditorKitParser implements DebugParser, Disposable {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5655-R17, and 5655-M44, " +
                                           "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted " +
                                           "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
                                           "IBM Corp.";

    public static final String KEY_CHARSET = "charset";

    protected static final int LOG_LEVEL = 111;

    /**
     * <p>
     * I extend {@link HTMLEditorKitRecorder} to record the callbacks of the document header.
     * </p>
     * <p>
     * When I find the <code>body</code>-tag, I mark the end of the header. On the next callback
     * the streams are switched and the recorded callbacks are passed on to the actual handler.
     * </p>
     */
    private final class Handler extends HTMLEditorKitRecorder {

        /**
         * Set when the body tag is seen; the switch happens on the following callback, after the
         * body tag has been recorded too. clear() resets it.
         */
        private boolean bEndOfHeader;

        public Handler() {
            super();
        }

        /**
         * @see com.ibm.wps.state.logging.ParserCallbackRecorder#clear()
         */
        public void clear() {
            bEndOfHeader = false;
            super.clear();
        }

        /**
         * @see com.ibm.wps.state.logging.ParserCallbackRecorder#handleComment(char[], int)
         */
        public void handleComment(char[] arrayOfChar, int pos) {
            super.handleComment(arrayOfChar, pos);
            handleSwitch();
        }

        /**
         * @see com.ibm.wps.state.logging.ParserCallbackRecorder#handleEndOfLineString(java.lang.String)
         */
        public void handleEndOfLineString(String data) {
            super.handleEndOfLineString(data);
            handleSwitch();
        }

        /**
         * @see com.ibm.wps.state.logging.ParserCallbackRecorder#handleSimpleTag(javax.swing.text.html.HTML.Tag,
         *      javax.swing.text.MutableAttributeSet, int)
         */
        public void handleSimpleTag(HTML.Tag t, MutableAttributeSet a, int pos) {
            super.handleSimpleTag(t, a, pos);
            handleTag(t);
        }

        /**
         * @see com.ibm.wps.state.logging.ParserCallbackRecorder#handleStartTag(javax.swing.text.html.HTML.Tag,
         *      javax.swing.text.MutableAttributeSet, int)
         */
        public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
            super.handleStartTag(t, a, pos);
            handleTag(t);
        }

        /**
         * @see com.ibm.wps.state.logging.ParserCallbackRecorder#handleText(char[], int)
         */
        public void handleText(char[] arrayOfChar, int pos) {
            super.handleText(arrayOfChar, pos);
            handleSwitch();
        }

        /**
         * <p>
         * This method will switch the streams if {@link #bEndOfHeader} is <code>true</code>.
         * </p>
         * <p>
         * This method returns <code>true</code>, if we switched the streams. Otherwise it returns
         * <code>false</code>.
         * </p>
         */
        protected boolean handleSwitch() {
            // Called only after the callback has been recorded, so the callback that triggers the
            // switch is replayed along with the rest of the header.
            if (bEndOfHeader) {
                try {
                    switchStreams();
                } catch (IOException e) {
                    // ParserCallback methods cannot throw IOException, so it is wrapped in an
                    // unchecked exception here and unwrapped again in parse.
                    throw new HTMLEditorKitParserIOException(e);
                }
            }
            return bEndOfHeader;
        }

        /**
         * <p>
         * This method checks, if this is the <code>body</code>-tag. If yes and {@link #handleSwitch()} was
         * not successful, {@link #bEndOfHeader} is set to <code>true</code>.
         * </p>
         */
        protected void handleTag(HTML.Tag tag) {
            // A switch resets the flag through clear(), and from then on switchHandler sends
            // callbacks straight to handler, so this recorder sees no more of the document.
            if (!handleSwitch()) {
                if (HTML.Tag.BODY == tag) {
                    bEndOfHeader = true;
                }
            }
        }

    }

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(HTMLEditorKitParser.class);

    /**
     * <p>
     * This flag indicates whether trace logging is enabled.
     * </p>
     */
    private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

    /**
     * This is the {@link ResettableBOMInputStream} for the BOM detection.
     */
    private final ResettableBOMInputStream bomInputStream;

    /**
     * <p>
     * This is the number of bytes, which were buffered during parsing.
     * </p>
     */
    private int bufferedBytes;

    /**
     * <p>
     * This is the number of characters, which were buffered during parsing.
     * </p>
     */
    private int bufferedCharacters;

    /**
     * <p>
     * This is the buffer size for the charset readers.
     * </p>
     */
    private final int bufferSize;

    /**
     * <p>
     * This is the buffer, for the intermediate writer.
     * </p>
     */
    private final CharWriter charBuffer;

    /**
     * <p>
     * This is the charset of the input-stream.
     * </p>
     */
    private Charset charset;

    /**
     * <p>
     * This is the charset for the default encoding.
     * </p>
     */
    private final Charset defaultCharset;

    /**
     * <p>
     * This is used as {@link HTMLEditorKit.ParserCallback} for the parser;
     * </p>
     */
    private HTMLEditorKit.ParserCallback handler;

    /**
     * <p>
     * This is the handler used for parsing the document the first time.
     * </p>
     */
    private final Handler initialHandler;

    /**
     * <p>
     * This is the leaf input stream used for BOM detection.
     * </p>
     */
    private final LeafInputStream leafBOMInputStream;

    /**
     * <p>
     * This is the leaf input stream used as input-stream for the expensive {@link #slowCharsetReader}.
     * </p>
     */
    private final LeafInputStream leafInputStream;

    /**
     * <p>
     * This is the leaf reader used as reader for the parser.
     * </p>
     */
    private final LeafReader leafReader;

    /**
     * <p>
     * This is the markable stream on which the first parsing happens.
     * </p>
     */
    private final ResettableMarkInputStream markableStream;

    /**
     * <p>
     * This is the parser used for parsing the HTML.
     * </p>
     */
    private final HTMLEditorKit.Parser parser;

    /**
     * <p>
     * This reader decodes the header with the default charset, one byte at a time.
     * </p>
     */
    private final ResettableReader slowCharsetReader;

    /**
     * <p>
     * This handler switches the delegate.
     * </p>
     */
    private final HTMLEditorKitSwitch switchHandler;

    /**
     * <p>
     * This flag is set once the streams have been switched during the current parse.
     * </p>
     */
    private boolean bSwitched;

    /**
     * <p>
     * This writer receives all characters read by the parser.
     * </p>
     */
    private Writer writer;

    /**
     * <p>
     * Creates a new default instance of {@link HTMLEditorKitParser}.
     * </p>
     */
    public HTMLEditorKitParser() {
        // Defaults to Latin-1 for the header and a 1024-character buffer for the charset readers.
        this(Charsets.LATIN1, 1024);
    }

    /**
     * <p>
     * Creates a new instance of {@link HTMLEditorKitParser}.
     * </p>
     * 
     * @param defaultCharset
     * @param bufferSize
     */
    public HTMLEditorKitParser(Charset defaultCharset, int bufferSize) {
        super();
        this.charBuffer = new CharWriter();
        this.defaultCharset = defaultCharset;
        this.initialHandler = new Handler();
        this.leafInputStream = new LeafInputStream();
        this.leafReader = new LeafReader();
        this.markableStream = new ResettableMarkInputStream(leafInputStream);
        this.parser = new ParserDelegator();
        this.switchHandler = new HTMLEditorKitSwitch();
        // The reparse after a charset declaration depends on mark and reset of this stream.
        assert this.markableStream.markSupported();
        // A buffer of one keeps this decoder from reading bytes ahead, so no undecoded bytes are
        // stranded in it when the streams are switched.
        this.slowCharsetReader = new CharsetReader(markableStream, this.defaultCharset, 1);
        this.bufferSize = bufferSize;
        this.leafBOMInputStream = new LeafInputStream();
        // BOM detection reads through its own leaf stream, so the caller's stream can be exchanged
        // for each parse and the instance reused.
        this.bomInputStream = new ResettableBOMInputStream(leafBOMInputStream);
    }

    /**
     * Creates a reader that decodes the markable stream with the given charset and copies the
     * characters to the writer.
     */
    private ResettableReader createCharsetReader(Charset cs) throws IOException {
        // setWriter must be called before parse, because every reader built here copies its
        // characters to the writer.
        assert this.writer != null;
        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "createCharsetReader(cs)", new Object[] { cs });
        }
        ResettableReader resettableTeeStreamReader;
        resettableTeeStreamReader = new ResettableTeeReader(writer, new CharsetReader(new LeafInputStream(markableStream), cs,
                bufferSize));
        resettableTeeStreamReader.reset(null);

        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "createCharsetReader(cs)", resettableTeeStreamReader);
        }
        return resettableTeeStreamReader;
    }

    /**
     * @see com.ibm.portal.Disposable#dispose()
     */
    public void dispose() {
        // Drops the per-document state; before reuse, setContentHandler and setWriter must be
        // called again.
        charset = null;
        handler = null;
        writer = null;
        initialHandler.clear();
        charBuffer.reset();
    }

    /**
     * @return Returns the bufferedBytes.
     */
    public int getBufferedBytes() {
        return bufferedBytes;
    }

    /**
     * @return Returns the bufferedCharacters.
     */
    public int getBufferedCharacters() {
        return bufferedCharacters;
    }

    /**
     * @return Returns the charset.
     */
    public Charset getCharset() {
        return charset;
    }

    /**
     * <p>
     * This method asks the exception for the character set and returns it.
     * </p>
     * 
     * @param ex
     * @return The character set of the exception.
     * @throws ParseException
     * @throws UnsupportedCharsetException
     * @throws IllegalCharsetNameException
     */
    protected Charset getCharSet(ChangedCharSetException ex) throws ParseException {
        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "getCharSet(ex)", new Object[] { ex });
        }

        ContentType contentType;
        // For a declaration such as text/html; charset=UTF-8, the content type yields the
        // parameter UTF-8.
        contentType = new ContentType(ex.getCharSetSpec());
        if (bIsLogging) {
            LOGGER.text(LOG_LEVEL,
                    "getCharSet(ex)",
                    "ContentType = [{0}]",
                    new Object[] { contentType });
        }

        String cs;
        cs = contentType.getParameter(KEY_CHARSET);
        if (bIsLogging) {
            LOGGER.text(LOG_LEVEL,
                    "getCharSet(ex)",
                    "Charset name = [{0}]",
                    new Object[] { cs });
        }

        Charset result;
        // A declaration without a charset parameter gives null here, and Charset.forName then
        // throws IllegalArgumentException; an unknown name throws UnsupportedCharsetException.
        result = Charset.forName(cs);
        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "getCharSet(ex)", result);
        }
        return result;
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map options) {
        // Exposes the internal streams and the current handler and writer for debug dumps.
        return new DebugParserBase(this, options) {

            /**
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(final Object object) throws SAXException, IOException {
                dumpObject("leafInputStream", leafInputStream);
                dumpObject("leafReader", leafReader);
                dumpObject("markableStream", markableStream);
                dumpObject("charBuffer", charBuffer);
                dumpObject("handler", handler);
                dumpObject("writer", writer);
            }
        };
    }

    /**
     * Parses an {@link InputStream} and calls the callback methods of the
     * {@link HTMLEditorKit.ParserCallback} specified by {@link #setContentHandler}.
     * <p>
     * If the stream has no byte order mark, the header is parsed with the default charset first. If a
     * <code>charset</code> declaration is found, the document is parsed again with that charset.
     * </p>
     * <p>
     * As soon as the <code>&lt;body&gt;</code>-tag has been encountered, no further tracking is
     * performed, but forwarding directly.
     * </p>
     * 
     * @param inputStream
     *            The input stream.
     * @throws IOException
     *             in case of an I/O error.
     * @throws ParseException
     *             if the declared content type cannot be parsed.
     */
    public void parse(InputStream inputStream) throws IOException, ParseException {
        // setContentHandler and setWriter must be called first; handler receives every callback,
        // either directly or replayed from the recording.
        assert this.handler != null;
        assert inputStream != null;
        // Re-read on every parse, so a change of trace level takes effect on the next document.
        bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "parse(is)", new Object[] { inputStream });
        }

        // First we setup the handlers
        initialHandler.clear();
        bSwitched = false;
        // Both counts stay 0 when a BOM fixes the charset, since nothing is buffered then.
        bufferedCharacters = 0;
        bufferedBytes = 0;
        leafBOMInputStream.setDelegate(inputStream);
        bomInputStream.reset(null);
        // Null when the stream has no byte order mark.
        charset = bomInputStream.getCharset();
        if (bIsLogging) {
            LOGGER.text(LOG_LEVEL, "parse(is)", "Charset from BOM [{0}].", new Object[] { charset });
        }

        // Then we set-up the streams.
        leafInputStream.setDelegate(bomInputStream);
        try {
            // Without a BOM the header is parsed with the default charset, recording callbacks and
            // characters until either the body tag or a charset declaration is seen.
            if (charset == null) {
                charBuffer.reset();
                // The tee copies the decoded header into charBuffer, so it can be passed to the
                // writer on a switch or dropped on a reparse.
                ResettableReader stream = new ResettableTeeReader(charBuffer, slowCharsetReader);
                stream.reset(null);
                leafReader.reset(stream);
                // This can cause the file to be read twice, so we
                // need to set the read limit quite high.
                markableStream.mark(Integer.MAX_VALUE);
                try {
                    switchHandler.setContentHandler(initialHandler);
                    // With ignoreCharSet false, ParserDelegator throws ChangedCharSetException
                    // when it meets a charset declaration.
                    parser.parse(leafReader, switchHandler, false);
                    // Without a switch the recorded header is passed on once the document ends.
                    if (!bSwitched) {
                        bufferedBytes = markableStream.getBufferedBytes();
                        bufferedCharacters = charBuffer.getSize();
                        charBuffer.write(this.writer);
                        initialHandler.parse(handler);
                    }
                } catch (ChangedCharSetException cse) {
                    // After the switch the header has been passed on and no bytes are retained,
                    // so the document cannot be parsed again.
                    if (bSwitched) {
                        throw cse;
                    }
                    // The document declares its charset, so parse it again from the start with that charset.
                    if (bIsLogging) {
                        LOGGER.text(LOG_LEVEL, "parse(is)", "The characterset changed, parsing the document again.");
                    }
                    // The counts describe the first pass and are taken before the buffer is
                    // cleared.
                    bufferedBytes = markableStream.getBufferedBytes();
                    bufferedCharacters = charBuffer.getSize();
                    // The header decoded with the wrong charset is dropped and never reaches the
                    // writer.
                    charBuffer.reset();
                    charset = getCharSet(cse);
                    ResettableReader anotherStream = createCharsetReader(this.charset);
                    try {
                        // Returns to the mark set before the first pass; that mark kept every
                        // byte, so the document is decoded again from its start.
                        markableStream.reset();
                        // ignoreCharSet true means a declaration met on the second pass does not
                        // throw again, and callbacks now go to handler without recording.
                        parser.parse(anotherStream, handler, true);
                    } finally {
                        Disposer.finallyClose(anotherStream);
                    }
                }
            } else {
                markableStream.reset(null);
                // The BOM fixes the charset, so the document goes to handler and writer in a
                // single pass; ignoreCharSet true keeps a declaration in the document from
                // overriding the BOM.
                ResettableReader stream = createCharsetReader(charset);
                try {
                    parser.parse(stream, handler, true);
                } finally {
                    Disposer.finallyClose(stream);
                }
            }

        } catch (HTMLEditorKitParserIOException e) {
            // Restores the IOException that a callback had to wrap.
            throw e.getIOException();
        } finally {
            // Runs on success and on failure, so the next parse starts with an empty recording and
            // an empty character buffer.
            initialHandler.clear();
            charBuffer.reset();
            Disposer.finallyClose(bomInputStream);
            Disposer.finallyClose(leafBOMInputStream);
            Disposer.finallyClose(leafInputStream);
        }

        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "parse(is)");
        }
    }

    /**
     * <p>
     * This method sets the content handler used for the switch.
     * </p>
     * 
     * @param contentHandler
     *            The content handler.
     */
    public void setContentHandler(HTMLEditorKit.ParserCallback contentHandler) {
        this.handler = contentHandler;
    }

    /**
     * <p>
     * This method sets the writer that receives the parsed characters.
     * </p>
     * 
     * @param writer
     *            The writer.
     */
    public void setWriter(Writer writer) {
        this.writer = writer;
    }

    /**
     * <p>
     * This method switches the streams
     * </p>
     * 
     * @throws IOException
     */
    private void switchStreams() throws IOException {
        assert this.writer != null;
        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "switchStreams()");
        }

        // Build up the writer and handler chain.
        bufferedBytes = markableStream.getBufferedBytes();
        bufferedCharacters = charBuffer.getSize();
        // The buffered header characters are written before the new reader starts copying to the
        // writer, so the writer receives characters in document order.
        charBuffer.write(this.writer);
        charBuffer.reset();
        // The recorded header callbacks are replayed before switchHandler is redirected, so
        // handler sees them ahead of any later callback.
        initialHandler.parse(handler);
        initialHandler.clear();
        // The parser keeps reading through leafReader, now served by a buffered reader; with no
        // declaration found in the header, the default charset is kept.
        leafReader.reset(createCharsetReader(defaultCharset));
        // After the body tag no reparse can happen, so the stream no longer needs to retain bytes.
        markableStream.mark(0);
        switchHandler.setContentHandler(handler);
        bSwitched = true;

        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "switchStreams()");
        }
    }

    /**
     * <p>
     * This method returns a string representation of this class. Mainly used for debugging.
     * </p>
     * 
     * @return A string representation of this class.
     */
    public String toString() {
        return Helper.toString(this);
    }
}
