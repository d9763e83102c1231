package com.ibm.wps.resolver.httpclient.methods;

import static com.ibm.wps.state.utils.collections.Collections.newHashMap;
import static com.ibm.wps.state.utils.collections.Collections.newList;
import static java.util.Collections.emptyList;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.httpclient.HttpContentHandlerFilter;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Abstract implementation of an HTTP response.
 */
public class AbstractHttpResponse extends HttpContentHandlerFilter implements HttpResponse{
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(AbstractHttpResponse.class);
    protected static final int LOG_LEVEL = 111;

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private static final List<String> EMPTY_LIST = emptyList();

    /**
     * Header values keyed by name as received. Each name maps to a non-empty list in arrival
     * order, so repeated headers keep every value. The map is cleared at each startMessage.
     */
    private final Map<String,List<String>> headers = newHashMap();
    private int statusCode;

    public AbstractHttpResponse() {
        this(DefaultHttpContentHandler.SINGLETON);
    }

    public AbstractHttpResponse(final HttpContentHandler aHandler) {
        super(aHandler);
    }

    /**
     * Appends to the existing list for a repeated name, otherwise stores a new one-element list.
     */
    private void addHeader(final String aKey, final String aValue) {
        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if(log) LOGGER.entry(LOG_LEVEL, "addHeader(key, value)\n", new Object[]{aKey, aValue});

        final List<String> values = this.headers.get(aKey);
        if(values != null) {
            values.add(aValue);
        }else {
            final List<String> newValues = newList();
            newValues.add(aValue);
            this.headers.put(aKey, newValues);
        }

        if(log) LOGGER.exit(LOG_LEVEL, "addHeader(key, value)\n");
    }

    /**
     * Hook for subclasses to inspect each header. An override must call super, or the header is
     * not stored.
     */
    protected void onHeader(final String aKey, final String aValue) {
        this.addHeader(aKey, aValue);
    }

    /**
     * Reads the characters as an unsigned decimal number and assumes they are ASCII digits. For
     * "200" the value builds up as 2, 20, 200. A zero length gives 0.
     */
    private static int parseInt(final char[] aBuffer, final int anOffset, final int aLength) {
        int i = 0;

        for(int j = 0; j < aLength; j++) {
            i = 10 * i + ((aBuffer[j + anOffset] - '0') % 10);
        }

        return i;
    }

    /**
     * Get an XMLReader for dumping the internal state of this object.
     * 
     * @param params  The parameters. 
     * @return an XMLReader - must not be null. 
     */
    public XMLReader getDumpReader(final Map params) {
        // Extends the parent's dump with the status code and the headers.
        return new DebugParserBase(this, params, super.getDumpReader(params)) {
            public void dump(final Object params) throws SAXException, IOException {
                this.dumpInt("status", AbstractHttpResponse.this.statusCode);
                this.dumpMap("headers", AbstractHttpResponse.this.headers);
            }
        };
    }

    /**
     * Get the first value of the specified header.
     *  
     * @param aName  the header name. 
     * @return the first value or null if not found. 
     */
    public String getHeader(final String aName) {
        /*
         * Get the list of values for this specified header.
         */
        final List<String> values = this.headers.get(aName);
        if(values != null && ! values.isEmpty()) {
            /*
             * Return first entry, if found.
             */
            return values.get(0);
        }else {
            /*
             * Header not found.
             */
            return null;
        }
    }

    /**
     * Get all values of the specified header.
     *  
     * @param aName  the header name. 
     * @return the list of values or an empty list, if not found. 
     */
    public List<String> getHeaders(final String aName) {
        /*
         * Get the list of values for this specified header.
         */
        final List<String> values = this.headers.get(aName);
        // Returns the stored list itself, not a copy. The not-found case is a shared immutable
        // empty list, so callers must not add to it.
        if(values != null) {
            /*
             * Return list of values, if found.
             */
            return values;
        }else {
            /*
             * Header not found.
             */
            return EMPTY_LIST;
        }
    }

    /**
     * Get the status code for the message 
     *  
     * @return the status code. 
     */
    public int getStatusCode() {
        return this.statusCode;
    }

    public void header(final char[] aBuffer, final int aNameOffset, final int aNameLength, final int aValueOffset, final int aValueLength) throws IOException {
        // Records the header here before forwarding, so subclasses have seen it by the time the
        // wrapped handler gets it.
        this.onHeader(String.valueOf(aBuffer, aNameOffset, aNameLength), String.valueOf(aBuffer, aValueOffset, aValueLength));
        super.header(aBuffer, aNameOffset, aNameLength, aValueOffset, aValueLength);
    }

    /**
     * This method is called before the conversation begins. 
     * It may be used to reset the state of this object.
     */
    private void internalReset() {
        // A status of 0 means no status line has been read for the current message.
        this.statusCode = 0;
        this.headers.clear();
    }

    /**
     * The status code is parsed before forwarding, so getStatusCode is current when the wrapped
     * handler is called.
     */
    public void startHeaders(final char[] aBuffer, final int aVersionOffset, final int aVersionLength, final int aStatusCodeOffset, final int aStatusCodeLength) throws IOException {
        /*
         * Prepare the status code.
         */
        this.statusCode = parseInt(aBuffer, aStatusCodeOffset, aStatusCodeLength);
        super.startHeaders(aBuffer, aVersionOffset, aVersionLength, aStatusCodeOffset, aStatusCodeLength);
    }

    public void startMessage() throws IOException {
        // Clears state before forwarding so nothing from a previous message carries over.
        // internalReset is private, so each class level resets only its own fields.
        this.internalReset();
        super.startMessage();
    }
}
