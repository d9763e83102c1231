package com.ibm.wps.resolver.impl.url;

import com.ibm.utilities.streams.charset.Charsets;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.streams.helper.DefaultMultipartEntry;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.streams.charset.CharsetOutputStream;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.DataSource;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeUtility;
import javax.mail.internet.ParseException;
import javax.servlet.http.Cookie;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.SAXException;

/** 
 * Abstract implementation.
 * <p /> 
 * This data source will use a URLConnection as its datasource. Handles cookies,
 * http headers etc
 * 
 */
public class AbstractURLConnectionDataSource extends AbstractHeaderDataSource implements DataSource {
    /**
     * This size is used both for the byte copy buffer and for the decoding buffer of the Writer
     * variant. A new buffer is allocated on every write.
     */
    static private final int DEFAULT_BUFFER_SIZE = 1024;

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static final String LOG_CLASS = AbstractURLConnectionDataSource.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    static private final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * MimeUtility.quote wraps a value in double quotes when it contains any of these characters,
     * so "a b" is sent as "\"a b\"" while "abc" is sent unchanged.
     */
    private static final String RFC2109_TOKENS = ",;\"\t ="; // Tspecials +
                                                             // space
                                                             // tab

    private static final Charset DEFAULT_CHARSET = Charsets.LATIN1;

    /** Path cookie attribute. */
    private static final String COOKIE_PATH = "$Path";

    /** Domain cookie attribute. */
    private static final String COOKIE_DOMAIN = "$Domain";

    /**
     * Convert a servlet cookie to RFC 2109 cookie data.
     * 
     * @param aStringBuilder
     *            a StringBuilder to write to converion to.
     * @param aServletCookie
     *            the servlet cookie to convert.
     * @param aNoSemi
     *            true if no semi-colon needs to be output.
     * @return the supplied StringBuilder.
     */
    private static final StringBuilder append(StringBuilder aStringBuilder, final Cookie aServletCookie, boolean aNoSemi) {
        // The assert runs only when assertions are enabled; otherwise a null cookie fails with a
        // NullPointerException on getName(). The name/value pair comes first and $Path and $Domain
        // follow it, so each attribute applies to the cookie just written.
        assert aServletCookie != null;
        append(aStringBuilder, aServletCookie.getName(), aServletCookie.getValue(), aNoSemi);
        // Path and domain always take a leading semicolon, and each is left out when it is null or
        // empty.
        append(aStringBuilder, COOKIE_PATH, aServletCookie.getPath(), false);
        append(aStringBuilder, COOKIE_DOMAIN, aServletCookie.getDomain(), false);
        return aStringBuilder;
    }

    /**
     * Append a name value pair to the end of a supplied StringBuilder.
     * 
     * @param aStringBuilder
     *            a StringBuilder to write to converion to.
     * @param aName
     *            the name of the value.
     * @param aValue
     *            the value.
     * @param aNoSemi
     *            true if no semi-colon needs to be output.
     * @return the supplied StringBuilder.
     */
    private static final StringBuilder append(StringBuilder aStringBuilder, final String aName,
                                              final String aValue, boolean aNoSemi) {
        // Ensure that the name and value are non-empty.
        if (StringUtils.isStringNonEmpty(aName) && StringUtils.isStringNonEmpty(aValue)) {
            // Output the separation
            if (!aNoSemi) {
                // The separator goes before each pair except the first, e.g. name "a", value "1"
                // and path "/x" give "a=1;$Path=/x".
                aStringBuilder.append(";");
            }

            // Append the value and name.
            aStringBuilder.append(aName);
            aStringBuilder.append("=");
            aStringBuilder.append(quote(aValue));
        }

        // return pass back in
        return aStringBuilder;
    }

    private static final String quote(String aCookieValue) {
        return MimeUtility.quote(aCookieValue, RFC2109_TOKENS);
    }

 // ==========================================================================
    // Instance Variables

    private boolean bIsLogging;

    private StringBuilder builder;

    private List<String> urlConnectionCookies;

    private final DefaultMultipartEntry headers = new DefaultMultipartEntry();

    private URLConnection urlConnection;

    private Charset charset;

    /**
     * The logging state is captured once here and refreshed in reset.
     */
    public AbstractURLConnectionDataSource() {
        super();

        // Determine the initial logging state.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    }

    /**
     * Disposing drops the connection, so the stream, name and URL accessors fail until the next
     * reset.
     */
    @Override
    public void dispose() {
        // If loggable then log the dispose.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }

        // Clear the URL connection.
        urlConnection = null;

        // Remove the cached cookies.
        urlConnectionCookies = null;

        // now dispose the super.
        super.dispose();

        // If loggable then log the dispose.
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * @return the charset
     */
    protected Charset getCharset() {
        return charset;
    }

    /**
     * Get the cookies returned by the connection in its 'Set-Cookie' header, or
     * <code>null</code> if there were none.
     */
    protected List<String> getCookies() {
        // This is the list taken straight from the response header map. It is null when the last
        // response had no Set-Cookie header.
        return urlConnectionCookies;
    }

    /* (non-Javadoc)
     * @see javax.activation.DataSource#getInputStream()
     */
    @Override
    public InputStream getInputStream() throws IOException {
        // reset must have been called first. After dispose the connection is null and this throws
        // a NullPointerException.
        return urlConnection.getInputStream();
    }

    /* (non-Javadoc)
     * @see javax.activation.DataSource#getName()
     */
    @Override
    public String getName() {
        // The full URL string of the connection serves as the data source name.
        return urlConnection.getURL().toString();
    }

    /* (non-Javadoc)
     * @see javax.activation.DataSource#getOutputStream()
     */
    @Override
    public OutputStream getOutputStream() throws IOException {
        return urlConnection.getOutputStream();
    }

    public Source getSource() throws TransformerException, SAXException, IOException {
        final StreamSource result;
        result = new StreamSource( getInputStream());
        // The system id lets relative references in the document resolve against the connection
        // URL.
        result.setSystemId(getURL().toString());

        return result;
    }

    /**
     * One builder is reused per instance and emptied on each call, so a caller must finish with
     * its contents before calling this again.
     */
    private StringBuilder getStringBuilder() {
        if (builder == null) {
            builder = new StringBuilder();
        } else {
            builder.setLength(0);
        }
        return builder;
    }

    protected URL getURL() {
        return urlConnection.getURL();
    }

    public URLConnection getURLConnection() {
        return urlConnection;
    }

    /**
     * Initialize the character set that will be used to decode the body of the
     * response.
     * 
     * @param aConnection
     *            the connection that has just been made and is connected but
     *            has not been read from.
     */
    protected void initCharset(final URLConnection aConnection) {
        // Reading the content type makes the connection connect. From then on request properties
        // can no longer be set, so reset must set headers and cookies before this call.
        assert aConnection != null;

        String contentType;
        
        contentType = aConnection.getContentType();
        if (StringUtils.isStringNonEmpty(contentType)) {
            try {
                ContentType parsedContentType;

                // For example, "text/html; charset=UTF-8" gives UTF-8, while "text/html" with no
                // charset parameter falls back to Latin-1.
                parsedContentType = new ContentType(contentType);
                contentType = parsedContentType.getParameter("charset");
                if (StringUtils.isStringNonEmpty(contentType)) {
                    // Charset.forName throws an unchecked exception for an unknown or illegal
                    // name, which is mapped to the default like a ParseException.
                    charset = Charset.forName(contentType);
                } else {
                    charset = DEFAULT_CHARSET;
                }
            } catch (final ParseException exception) {
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "initCharset(aConnection)", "Unable to parse the content type.", exception);
                }
                charset = DEFAULT_CHARSET;
            } catch (final IllegalArgumentException exception) {
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "initCharset(aConnection)", "Unable to use the charset of the content type.", exception);
                }
                charset = DEFAULT_CHARSET;
            }
        } else {
            charset = DEFAULT_CHARSET;
        }

    }

    /**
     * Set the cookies to be used in the request by setting the 'Cookie' header.
     * The assumption is that the body has not been requested.
     * 
     * @param aCookies
     *            an array of cookies to be used while dereferencing the
     *            datasource.
     */
    protected void initCookies(final Cookie[] aCookies) {

        // A null or empty array adds no Cookie header at all.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "initCookies(aCookies)", new Object[] { aCookies });
        }

        // Process the cookies
        if (aCookies != null && aCookies.length > 0) {
            StringBuilder stringBuilder;
            boolean noSparator;

            // Create a string buffer to hold the cookie information.
            stringBuilder = this.getStringBuilder();
            // The first cookie gets no leading semicolon, and every later cookie does.
            noSparator = true;

            // Loop through all of the cookies and set their values.
            for (final Cookie cookie : aCookies) {
                if (bIsLogging) {
                    // A null element in the array fails here with a NullPointerException.
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "initCookies(aCookies)", "Adding cookie [{0}].", new Object[] { cookie.getName() });
                }

                // Append the cookie.
                append(stringBuilder, cookie, noSparator);

                // Indicate that a separator will be required.
                noSparator = false;

            }

            // Add a cookie header to the URL connection.
            this.initCookies(stringBuilder.toString());
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "initCookies(aCookies)");
        }

    }

    protected void initCookies(String aCookies) {
        assert aCookies != null;
        assert urlConnection != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "initCookies(cookies)");
        }

        // addRequestProperty appends rather than replaces, so calling this twice sends two Cookie
        // values. URLConnection throws IllegalStateException if it is already connected.
        urlConnection.addRequestProperty("Cookie", aCookies);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "initCookies(cookies)");
        }

    }

    /**
     * Initialize the request body that will be send to the remote service.
     * 
     * @exception IOException
     *                it was not possible to get the output stream.
     * @see #initRequestBody(URLConnection)
     */
    protected void initRequestBody() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "initRequestBody()");
        }

        initRequestBody( urlConnection);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "initRequestBody()");
        }
    }

    /**
     * Initialize the request body that will be send to the remote service. The
     * default is to do nothing; extending classes may override this method.
     * 
     * @param aConnection
     *            the connection to initialize.
     * @exception IOException
     *                it was not possible to get the output stream.
     */
    protected void initRequestBody(final URLConnection aConnection) throws IOException {
        // The default writes nothing. Only trace entries are logged, and the logger is checked
        // directly rather than through the cached flag.
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.entering(LOG_CLASS, "initRequestBody(aConnection)", new Object[] { aConnection.getClass() });
            LOGGER.exiting(LOG_CLASS, "initRequestBody(aConnection)");
        }
    }

    /**
     * Initializes any HTTP headers provided by this instance.
     */
    protected void initRequestHeaders() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "initRequestHeaders()");
        }

        initRequestHeaders( urlConnection);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "initRequestHeaders()");
        }
    }

    /**
     * Initialize the HTTP headers for this <code>URLConnection</code>. The
     * default is to do nothing. This is the main method that subclasses with
     * using custom HHTP headers should override, and be sure to call
     * <code>super</code>.
     * 
     * @param aConnection
     *            the connection to initialize.
     */
    protected void initRequestHeaders(final URLConnection aConnection) throws IOException {
        // The default adds no headers. reset calls this before the connection connects, so
        // overrides can still set request properties.
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.entering(LOG_CLASS, "initRequestHeaders(aConnection)", new Object[] { aConnection.getClass() });
            LOGGER.exiting(LOG_CLASS, "initRequestHeaders(aConnection)");
        }
    }

    /**
     * Resets this workflow object with new parameters.
     * 
     * @param uri
     *            the base URI.
     * @param map
     *            the parameters that will be used to resolve the datsource.
     * @param urlConnection
     *            the <code>URLConnection</code> to connect to.
     */
    public void reset(final URI uri, final Map<String, String[]> map, URLConnection urlConnection) throws ParseException, IOException {
        // These preconditions are checked only when assertions are enabled. The connection must
        // allow input and must not yet be set for output.
        assert urlConnection != null;
        assert urlConnection.getDoInput();
        assert !urlConnection.getDoOutput();
        assert uri != null;

        // Update whether logging is enabled.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aURI, aParams, aConnection)", new Object[] { uri, MapHelper.toString(map), urlConnection.getClass() });
        }

        // Store the connection and initialize the http headers.
        this.urlConnection = urlConnection;

        // Process the cookies and the headers.
        this.initRequestHeaders();

        // Initialize the character set that will be used to decode the response.
        initCharset(this.urlConnection);

        // Initialize the request body before reading any information from the
        // input.
        initRequestBody();

        // Clear the headers and the cookies.
        headers.clear();
        urlConnectionCookies = null;

        // Loop through and set all of the headers on the connection.
        final Set headerFieldSet = urlConnection.getHeaderFields().entrySet();
        // Reading the header fields also forces the connection, so the response is available from
        // here on.
        for (final Iterator headerField = headerFieldSet.iterator(); headerField.hasNext();) {
            String key;
            Map.Entry entry;
            List headerValues;

            // Get the next entry.
            entry = (Map.Entry) headerField.next();

            // Get the key and test whether this is the cookies header.
            key = (String) entry.getKey();
            // The match ignores case, and the whole list is kept because a response may carry
            // several Set-Cookie lines.
            if ("Set-Cookie".equalsIgnoreCase(key)) {
                // Cache the cookies.
                urlConnectionCookies = (List) entry.getValue();

                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aURI, aParams, aConnection)", "Cookies received [{0}].",
                            Integer.valueOf(urlConnectionCookies == null ? 0 : urlConnectionCookies.size()));
                }
            } else {
                String headerValue;

                // Convert the value
                headerValues = (List) entry.getValue();
                // Only the first value of a multi-valued header is kept. Later values for the same
                // name are dropped.
                if (!headerValues.isEmpty()) {

                    // Create a header collection and get teh first value.
                    headerValue = (String) headerValues.get(0);

                    // HttpURLConnection reports the status line under a null key. That entry is
                    // skipped because a header needs a name.
                    if (key != null) {
                        headers.setHeader(key, headerValue);
                    }

                    if (bIsLogging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aURI, aParams, aConnection)", "Header [{0}] = [{1}].", new Object[] { key, headerValue });
                    }
                }
            }
        }

        // Reset the super class.
        reset(uri, map, headers);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aURI, aParams, aConnection)");
        }
    }

    /**
     * Write the contents of the data source to an output stream.
     * 
     * @param aOutputStream
     *            the stream to write the data to, and it will be left open
     *            after the copy is complete.
     * @return the supplied output stream, so that method calls can be chained.
     */
    public OutputStream write(final OutputStream aOutputStream) throws IOException {

        // If logging is enabled.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "write(out)");
        }

        // Write the data to the output stream and count the number of bytes
        // copied.
        final long bytesCopied = Utils.copyToAndCloseIn(aOutputStream, this.getInputStream(), new byte[DEFAULT_BUFFER_SIZE]);

        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "write(out)", "Copied [{0}] bytes to the output stream.", new Long(bytesCopied));
            LOGGER.exiting(LOG_CLASS, "write(out)");
        }

        // return the output stream
        return aOutputStream;
    }

    /**
     * Write the contents of the data source to a <code>Writer</code>. The
     * default charset is the charset that will all be used to convert the
     * character encodings to Java characters before dispatching to the stream
     * content handler.
     * 
     * @param aWriter
     *            the stream to write the data to, and it will be left open
     *            after the copy is complete.
     * @return the <code>Writer</code> objects, so that operations can be
     *         chained.
     */
    public Writer write(Writer aWriter) throws IOException {

        // If logging is enabled.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "write(out)");
        }

        // Get the character set.
        Charset charset;

        // The charset is set by initCharset during reset, so it is null if reset has not run.
        charset = this.getCharset();
        assert charset != null;

        // Create an output stream that decodes the data into characters.
        final CharsetOutputStream decoderOuputStream;

        // The stream is built around a LeafWriter and then pointed at the supplied writer by
        // reset. Bytes are decoded with the response charset in chunks of DEFAULT_BUFFER_SIZE.
        decoderOuputStream = new CharsetOutputStream(new LeafWriter(), charset, DEFAULT_BUFFER_SIZE);

        // Adjust the to the supplied writer.
        decoderOuputStream.reset(aWriter);

        // Pass the request through to the output stream.
        this.write(decoderOuputStream);

        // close the encoder stream
        decoderOuputStream.close();

        // If logging is enabled.
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "write(out)");
        }

        // Return the writer.
        return aWriter;
    }
}
