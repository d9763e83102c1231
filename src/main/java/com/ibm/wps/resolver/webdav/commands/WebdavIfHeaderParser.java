/*
 * Parses a WebDAV If header that is pushed in as characters through the Writer methods, and
 * reports its structure as events to a WebdavIfHeaderContentHandler. A URI in angle brackets at
 * header level opens a tagged list, parentheses hold a list, and inside a list each URI in angle
 * brackets becomes a state token and each bracketed value becomes an entity tag. A stack of states
 * drives the parse: only the token search state consumes input, and every other state returns zero
 * and just rewrites the stack or fires handler events. Input may be split across any number of
 * write calls, because a search that runs out of data waits for the next call. Callers call reset
 * with a handler, then write, then close, which feeds end of input until the stack is back at its
 * start and then ends the document.
 */
package com.ibm.wps.resolver.webdav.commands;

import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.webdav.commands.exceptions.WebdavIfHeaderParserException;
import com.ibm.wps.resolver.webdav.commands.exceptions.WebdavTokenExpectedException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.state.utils.Stack;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * One instance parses one header at a time, because the stack, the buffers and the last token are
 * instance fields. close drops the handler, so reset must be called again before the parser is
 * used for another header.
 */
@SuppressWarnings("nls")
public class WebdavIfHeaderParser extends Writer implements DebugParser {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private final static char END_ETAG_TOKEN = ']';
    private final static char[] END_ETAG_TOKENS = { END_ETAG_TOKEN };
    private final static char END_NO_TAG_LIST_TOKEN = ')';
    private final static char END_URI_TOKEN = '>';
    private final static char[] END_URI_TOKENS = { END_URI_TOKEN };
    /**
     * Marks end of input; toFindToken also stores it as the token before a search has found
     * anything.
     */
    private final static char EOF_TOKEN = '\0';

    private final static String LOG_CLASS = WebdavIfHeaderParser.class.getName();
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final static char START_ETAG_TOKEN = '[';
    private final static char START_NO_TAG_LIST_TOKEN = '(';
    private final static char START_TAG_LIST_TOKEN = '<';
    /**
     * Delimiters that open a tagged list or an untagged list; they are searched for at header
     * level and again after each list closes.
     */
    private final static char[] START_TOKENS = { START_TAG_LIST_TOKEN, START_NO_TAG_LIST_TOKEN };
    /**
     * Delimiters that end a search inside a list: '<' opens a state token, '[' opens an entity tag
     * and ')' closes the list.
     */
    private static final char[] TOKEN_DELIMITER = { START_TAG_LIST_TOKEN, START_ETAG_TOKEN, END_NO_TAG_LIST_TOKEN };

    /**
     * Flat Finite State Automation for WebdavIfHeaderParser.
     */
    private enum STATE {
        END_ETAG,
        END_LIST,
        END_NO_TAG_LIST,
        END_TAG_LIST,
        END_TOKENS,
        END_URI,
        ENTITY_TOKEN,
        FIND_LIST,
        /**
         * The only state that consumes characters; it is always pushed on top of the state that
         * will interpret the delimiter it finds.
         */
        FIND_TOKEN,
        IN_LIST,
        START_ETAG,
        START_HEADER,
        START_IN_TAG_LIST,
        START_LIST,
        START_NO_TAG_LIST,
        START_TAG_LIST,
        START_TOKENS,
        START_URI,
        STATE_TOKEN,
        /**
         * On the stack right after reset, and again once end of input reaches header level; close
         * loops until it sees this state.
         */
        UNINITIALIZED
    }

    /**
     * Scratch buffer for write(int) and write(String, ...), which copy their input into it so that
     * internalWrite can work on a char array; each such call replaces its content.
     */
    private final CharWriter buffer = new CharWriter();
    /**
     * Text between '[' and ']' of the entity tag just read, which processEntityToken passes to the
     * handler.
     */
    private String eTag;
    private WebdavIfHeaderContentHandler handler;
    /**
     * The top entry is the current state; the entries below are states to resume when a sub-parse,
     * such as a token search or a URI read, pops itself.
     */
    private final Stack<STATE> stateStack = new Stack<STATE>();
    /**
     * Delimiter that ended the last search, or EOF_TOKEN when input ended first; the states that
     * follow a search branch on it.
     */
    private char token;
    /**
     * Collects the characters skipped by the current search. Only the URI and entity tag states
     * read it, so text skipped by the other searches, such as spaces between lists, is dropped.
     */
    private final CharWriter tokenBuffer = new CharWriter();
    /**
     * Delimiter set of the current search, set by toFindToken.
     */
    private char[] tokens;
    /**
     * URI read by the last END_URI step; it is used either as the resource of a tagged list or as
     * a state token.
     */
    private URI uri;

    @Override
    public void close() throws IOException
    {
        // A negative length makes a pending search see end of input, and the other states then
        // unwind until START_HEADER, on EOF, sets UNINITIALIZED. A URI or entity tag left open, or
        // a list with no ')', throws here instead. If nothing was written, the stack is still
        // UNINITIALIZED and only endDocument is sent.
        while (getState() != STATE.UNINITIALIZED) {
            process(null, 0, -1);
        }
        handler.endDocument();
        // Dropped so the parser holds no handler after the document ends; reset must supply a
        // handler again.
        handler = null;
    }

    private final URI createURI(final String aUriString) throws URISyntaxException
    {
        return new URI(aUriString);
    }

    @Override
    public void flush() throws IOException
    {
    }

    @Override
    public XMLReader getDumpReader(final Map aParams)
    {
        return new DebugParserBase(this, aParams) {

            public void dump(final Object aObject) throws SAXException, IOException
            {
                dumpObject("handler", WebdavIfHeaderParser.this.handler);
            }
        };
    }

    private final STATE getState()
    {
        return stateStack.peek();
    }

    private final void internalWrite(final char[] aData, final int aOffset, final int aLength) throws IOException
    {
        assert aData != null;
        assert aOffset >= 0;
        assert aLength >= 0 && aOffset + aLength <= aData.length;

        // Each process call returns how many characters it consumed, and the loop advances the
        // offset by that amount. States that only change the stack return 0, so the loop runs
        // again on the same data until a search consumes the rest. Example: with 5 characters and
        // a first search step that consumes 2, the next call starts at aOffset + 2 with 3
        // characters left.
        for (int theLength = aLength; theLength > 0; theLength -= process(aData, aOffset + aLength - theLength, theLength)) {
        }
    }

    private final void popState()
    {
        stateStack.pop();
    }

    /**
     * Runs one step for the current state and returns the number of characters that step consumed.
     */
    private final int process(final char[] aData, final int aOffset, final int aLength) throws IOException
    {
        int theResult;

        try {
            switch (getState()) {
            case UNINITIALIZED:
                theResult = processUninitialized(aData, aOffset, aLength);
                break;
            case FIND_LIST:
                theResult = processFindList(aData, aOffset, aLength);
                break;
            case FIND_TOKEN:
                theResult = processFindTokens(aData, aOffset, aLength);
                break;
            case START_HEADER:
                theResult = processStartHeader(aData, aOffset, aLength);
                break;
            case START_TAG_LIST:
                theResult = processStartTagList(aData, aOffset, aLength);
                break;
            case END_TAG_LIST:
                theResult = processEndTagList(aData, aOffset, aLength);
                break;
            case START_IN_TAG_LIST:
                theResult = processStartInTagList(aData, aOffset, aLength);
                break;
            case START_NO_TAG_LIST:
                theResult = processStartNoTagList(aData, aOffset, aLength);
                break;
            case END_NO_TAG_LIST:
                theResult = processEndNoTagList(aData, aOffset, aLength);
                break;
            case START_URI:
                theResult = processStartURI(aData, aOffset, aLength);
                break;
            case END_URI:
                theResult = processEndURI(aData, aOffset, aLength);
                break;
            case START_ETAG:
                theResult = processStartETag(aData, aOffset, aLength);
                break;
            case END_ETAG:
                theResult = processEndETag(aData, aOffset, aLength);
                break;
            case START_LIST:
                theResult = processStartList(aData, aOffset, aLength);
                break;
            case IN_LIST:
                theResult = processInList(aData, aOffset, aLength);
                break;
            case END_LIST:
                theResult = processEndList(aData, aOffset, aLength);
                break;
            case START_TOKENS:
                theResult = processStartTokens(aData, aOffset, aLength);
                break;
            case END_TOKENS:
                theResult = processEndTokens(aData, aOffset, aLength);
                break;
            case STATE_TOKEN:
                theResult = processStateToken(aData, aOffset, aLength);
                break;
            case ENTITY_TOKEN:
                theResult = processEntityToken(aData, aOffset, aLength);
                break;
            default:
                throw new IllegalStateException(getState().toString());
            }
        } catch (final URISyntaxException e) {
            // URI errors from END_URI are wrapped so that they fit the IOException declared by the
            // Writer methods.
            throw new URISyntaxIOException(e);
        }
        return theResult;
    }

    private final int processEndETag(final char[] aData, final int aOffset, final int aLength)
            throws URISyntaxException, WebdavIfHeaderParserException
    {
        int theResult;
        // Reached after the ']' search popped; any other token means input ended inside the entity
        // tag.
        if (token == END_ETAG_TOKEN) {
            eTag = tokenBuffer.toString();
            theResult = 0;
            popState();
        } else {
            throw new WebdavTokenExpectedException("", aOffset, END_ETAG_TOKEN);
        }
        return theResult;
    }

    private final int processEndList(final char[] aData, final int aOffset, final int aLength) throws IOException
    {
        // A list was closed with ')'; START_LIST then looks for the next '(' or '<', or for end of
        // input.
        handler.endList();
        setState(STATE.START_LIST);
        return 0;
    }

    private final int processEndNoTagList(final char[] aData, final int aOffset, final int aLength)
    {
        // The last token, '<' or EOF, is still set, so START_HEADER either opens a tagged list or
        // ends the header.
        setState(STATE.START_HEADER);
        return 0;
    }

    private final int processEndTagList(final char[] aData, final int aOffset, final int aLength) throws IOException
    {
        // IN_LIST popped on '<' or end of input, so this tagged list has no more lists;
        // START_HEADER then branches on that same token.
        handler.endTaggedList();
        setState(STATE.START_HEADER);
        return 0;
    }

    private final int processEndTokens(final char[] aData, final int aOffset, final int aLength)
            throws WebdavIfHeaderParserException
    {
        int theResult;
        // Branches on the delimiter that ended the search inside a list: '[' and '<' leave the
        // matching event state below a new sub-parse, and ')' pops back to END_LIST. Example: for
        // (<a:b>) the search after '(' stops at '<', a URI is read and reported as a state token,
        // and the next search stops at ')'.
        switch (token) {
        case START_ETAG_TOKEN:
            setState(STATE.ENTITY_TOKEN);
            pushState(STATE.START_ETAG);
            theResult = 0;
            break;
        case START_TAG_LIST_TOKEN:
            setState(STATE.STATE_TOKEN);
            pushState(STATE.START_URI);
            theResult = 0;
            break;
        case END_NO_TAG_LIST_TOKEN:
            theResult = 0;
            popState();
            break;
        case EOF_TOKEN:
            // End of input inside a list means its ')' is missing.
            throw new WebdavTokenExpectedException("", 0, END_NO_TAG_LIST_TOKEN);
        default:
            throw new IllegalStateException();
        }
        return theResult;
    }

    private final int processEndURI(final char[] aData, final int aOffset, final int aLength)
            throws URISyntaxException, WebdavIfHeaderParserException
    {
        int theResult;
        if (token == END_URI_TOKEN) {
            // The text between '<' and '>' must form a valid URI; otherwise the URISyntaxException
            // leaves process as an IOException.
            uri = createURI(tokenBuffer.toString());
            theResult = 0;
            popState();
        } else {
            throw new WebdavTokenExpectedException("", 0, END_URI_TOKEN);
        }
        return theResult;
    }

    private final int processEntityToken(final char[] aData, final int aOffset, final int aLength) throws IOException
    {
        // Start and end events are sent as a pair because an entity tag has no content; the list
        // then searches for its next item.
        handler.startEntityTag(eTag);
        handler.endEntityTag();
        setState(STATE.START_TOKENS);
        return 0;
    }

    private final int processFindList(final char[] aData, final int aOffset, final int aLength)
    {
        // The state to resume is set first and the search is pushed on top of it, so once '<', '('
        // or end of input is found, START_HEADER runs next.
        setState(STATE.START_HEADER);
        toFindToken(START_TOKENS);
        return 0;
    }

    private final int processFindTokens(final char[] aData, final int aOffset, final int aLength)
    {
        int theResult;
        if (aLength > 0) {
            // Counts the leading characters that are not in the current delimiter set and keeps
            // them in tokenBuffer. If a delimiter is found, it is stored, counted as consumed, and
            // the search pops; otherwise the whole chunk is consumed and the search stays on top
            // to wait for more input. Example: with delimiter '>' and data "ab>c", 2 characters
            // are buffered, 3 are returned, and "c" is left for the next state.
            theResult = CharacterUtils.strcspn(aData, aOffset, aLength, tokens, 0, tokens.length);
            tokenBuffer.write(aData, aOffset, theResult);
            if (theResult < aLength) {
                token = aData[aOffset + theResult++];
                popState();
            }
        } else {
            // A zero or negative length, as sent by close, means end of input.
            theResult = 0;
            token = EOF_TOKEN;
            popState();
        }
        return theResult;
    }

    private final int processInList(final char[] aData, final int aOffset, final int aLength) throws IOException
    {
        int theResult;
        // Outside a list, '(' opens another list of the current header entry, while '<' or end of
        // input closes the entry by popping to the state below, END_TAG_LIST or END_NO_TAG_LIST.
        switch (token) {
        case START_NO_TAG_LIST_TOKEN:
            theResult = 0;
            handler.startList();
            setState(STATE.END_LIST);
            pushState(STATE.START_TOKENS);
            break;
        case START_TAG_LIST_TOKEN:
            theResult = 0;
            popState();
            break;
        case EOF_TOKEN:
            theResult = 0;
            popState();
            break;
        default:
            throw new IllegalStateException();
        }
        return theResult;
    }

    private final int processStartETag(final char[] aData, final int aOffset, final int aLength)
    {
        // eTag is cleared before the search so that no value from an earlier tag survives.
        setState(STATE.END_ETAG);
        toFindToken(END_ETAG_TOKENS);
        eTag = null;
        return 0;
    }

    private final int processStartHeader(final char[] aData, final int aOffset, final int aLength)
    {
        // Dispatches on the token found by the last header-level search.
        switch (token) {
        case EOF_TOKEN:
            setState(STATE.UNINITIALIZED);
            break;
        case START_NO_TAG_LIST_TOKEN:
            setState(STATE.START_NO_TAG_LIST);
            break;
        case START_TAG_LIST_TOKEN:
            setState(STATE.START_TAG_LIST);
            break;
        default:
            break;
        }
        return 0;
    }

    private final int processStartInTagList(final char[] aData, final int aOffset, final int aLength) throws IOException
    {
        // Reached after START_URI and END_URI have read the resource URI that opens the tagged
        // list.
        handler.startTaggedList(uri);
        setState(STATE.START_LIST);
        return 0;
    }

    private final int processStartList(final char[] aData, final int aOffset, final int aLength)
    {
        setState(STATE.IN_LIST);
        toFindToken(START_TOKENS);
        return 0;
    }

    private final int processStartNoTagList(final char[] aData, final int aOffset, final int aLength)
    {
        // END_NO_TAG_LIST waits below IN_LIST, which still sees the '(' token that led here and
        // opens the first list.
        setState(STATE.END_NO_TAG_LIST);
        pushState(STATE.IN_LIST);
        return 0;
    }

    private final int processStartTagList(final char[] aData, final int aOffset, final int aLength)
    {
        // The states are pushed in reverse order of execution: the URI is read first, then the
        // tagged list starts, and END_TAG_LIST runs once its lists are done.
        setState(STATE.END_TAG_LIST);
        pushState(STATE.START_IN_TAG_LIST);
        pushState(STATE.START_URI);
        return 0;
    }

    private final int processStartTokens(final char[] aData, final int aOffset, final int aLength)
    {
        setState(STATE.END_TOKENS);
        toFindToken(TOKEN_DELIMITER);
        return 0;
    }

    private final int processStartURI(final char[] aData, final int aOffset, final int aLength)
    {
        setState(STATE.END_URI);
        toFindToken(END_URI_TOKENS);
        // uri is cleared before the '>' search begins.
        uri = null;
        return 0;
    }

    private final int processStateToken(final char[] aData, final int aOffset, final int aLength) throws IOException
    {
        // The URI read between '<' and '>' inside a list is reported as a state token; the list
        // then searches for its next item.
        handler.startStateToken(uri);
        handler.endStateToken();
        setState(STATE.START_TOKENS);
        return 0;
    }

    private final int processUninitialized(final char[] aData, final int aOffset, final int aLength)
    {
        // First step of every parse; it consumes nothing and moves to the header-level search.
        setState(STATE.FIND_LIST);
        return 0;
    }

    private final void pushState(final STATE aState)
    {
        stateStack.push(aState);
    }

    public void reset(final WebdavIfHeaderContentHandler aHandler) throws IOException
    {
        assert aHandler != null;

        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aHandler)", new Object[] { aHandler });
        }
        handler = aHandler;
        handler.startDocument();
        // Clearing drops any stack left by an earlier parse that was never closed; UNINITIALIZED
        // then starts a fresh header.
        stateStack.clear();
        pushState(STATE.UNINITIALIZED);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aHandler)");
        }
    }

    private final void setState(final STATE aState)
    {
        // Replaces the top entry instead of pushing, so the stack depth stays the same.
        stateStack.replace(aState);
    }

    private final void toFindToken(final char[] aTokens)
    {
        assert aTokens != null;
        // The delimiters, the token and the buffer are shared fields, so only one search is active
        // at a time, and the state that uses its result must already sit below it.
        tokens = aTokens;
        token = '\0';
        tokenBuffer.reset();
        pushState(STATE.FIND_TOKEN);
    }

    @Override
    public String toString()
    {
        return Helper.toString(this);
    }

    @Override
    public void write(final char[] aData) throws IOException
    {
        internalWrite(aData, 0, aData.length);
    }

    @Override
    public void write(final char[] aData, final int aOffset, final int aLength) throws IOException
    {
        internalWrite(aData, aOffset, aLength);
    }

    @Override
    public void write(final int aC) throws IOException
    {
        buffer.reset();
        buffer.write(aC);
        // A single char takes the same path as an array by way of the scratch buffer.
        internalWrite(buffer.getData(), buffer.getBegin(), buffer.getSize());
    }

    @Override
    public void write(final String aData) throws IOException
    {
        write(aData, 0, aData.length());
    }

    @Override
    public void write(final String aData, final int aOffset, final int aLength) throws IOException
    {
        buffer.reset();
        // The string range is copied into the scratch buffer because the parser works on char
        // arrays.
        buffer.write(aData, aOffset, aLength);
        internalWrite(buffer.getData(), buffer.getBegin(), buffer.getSize());
    }
}
