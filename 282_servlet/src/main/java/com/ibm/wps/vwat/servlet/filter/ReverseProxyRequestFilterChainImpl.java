/*
 * Forwards an incoming servlet request to a backend over an HttpURLConnection as the last step of
 * an inbound reverse-proxy filter chain. invoke wraps the servlet request in a ReverseProxyRequest
 * bound to the inherited connection and starts doFilter. The finish override then writes the
 * request body to the connection for POST and PUT, or only connects for other methods. Bodies are
 * read whole into memory by readStream and gunzipped when Content-Encoding names gzip. Text bodies
 * are also rewritten so that proxy host, port, scheme and some path markers point at the backend.
 * When finish returns normally, the request and response it received are kept for the two getters.
 */
package com.ibm.wps.vwat.servlet.filter;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.ReverseProxyException;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;
import com.ibm.wps.vwat.servlet.handler.ErrorConstants;
import com.ibm.wps.vwat.servlet.utils.BytePool;
import com.ibm.wps.vwat.servlet.utils.ReverseProxyUtils;
import com.ibm.wps.wab.model.util.VWATEnumTypes;
import com.ibm.wps.wab.outbound.model.api.HostConfig;
import com.ibm.wps.wab.outbound.model.api.PolicyConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Filter chain for the inbound direction: addFilters supplies INBOUND filters, and finish pushes
 * the body upstream.
 */
public class ReverseProxyRequestFilterChainImpl extends AbstractReverseProxyFilterChain implements FilterChain {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ReverseProxyRequestFilterChainImpl.class);

    /**
     * Buffer size given to GZIPInputStream when the request body is gzip-encoded.
     */
    private static final int CHUNK_SIZE = 8192;

    /**
     * Size of the copy buffer in readStream and the largest number of bytes asked for in one read.
     */
    private static final int BYTE_BUFFER_SIZE = 8192;

    /**
     * Marker searched for in text bodies and replaced by "j_security_check" before forwarding.
     */
    private static final String JSEC_REPLACE = "jsecuritycheck";

    /**
     * Set only at the end of a finish call that throws nothing, so the getters return null until
     * then.
     */
    private HttpServletRequest servletRequest = null;

    private HttpServletResponse servletResponse = null;

    /**
     * <p>
     * Constructs a new instance of a reverse proxy request filter chain.
     */
    public ReverseProxyRequestFilterChainImpl(ServletContext context, HttpURLConnection connection, HostConfig hostConfig, PolicyConfig policyConfig, BytePool pool) {
        super(context, connection, hostConfig, policyConfig);
    }

    @Override
    protected void finish(HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws ServletException {
        // The log level is checked once, and the same flag guards the entry, exit and trace
        // messages below.
        final boolean isLoggingEntryExit = LOGGER.isLogging(112);
        if (isLoggingEntryExit) {
            LOGGER.entry(112, "finish");
        }

        // finish assumes the chain passes the ReverseProxyRequest built in invoke, since the cast
        // fails for any other request type.
        ReverseProxyRequest request = (ReverseProxyRequest) servletRequest;

        Enumeration headersEnum = request.getHeaderNames();
        String method = servletRequest.getMethod();

        // Only POST and PUT carry a body upstream; every other method takes the else branch and
        // just connects.
        if (method.equalsIgnoreCase(VWATEnumTypes.HTTPMethodType.POST.toString()) || method.equalsIgnoreCase(VWATEnumTypes.HTTPMethodType.PUT.toString())) {
            String contentLengthStr = servletRequest.getHeader("Content-Length");
            String transferEncodingStr = servletRequest.getHeader("Transfer-Encoding");

            boolean isTextContent = false;
            boolean isZippedContent = false;
            byte[] input = new byte[0];

            // && binds tighter than ||, so this is true for Content-Length "0" or for a
            // Transfer-Encoding header that is present but blank. Either way the body is empty,
            // the header scan is skipped and the method returns early.
            if (contentLengthStr != null && Integer.parseInt(contentLengthStr) == 0 || transferEncodingStr != null && transferEncodingStr.trim().length() == 0) {
                try {
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoOutput(true);
                    // Opening and closing the output stream without writing sends the request with
                    // an empty body.
                    DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                    dos.flush();
                    dos.close();
                } catch (IOException e) {
                    LOGGER.text(100, "finish", "Exception while making connection...");
                    throw new ServletException(new ReverseProxyException(request, servletResponse, ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED));
                }

                // The early return would skip the assignments at the end of the method, so the
                // fields are set here as well.
                this.servletRequest = servletRequest;
                this.servletResponse = servletResponse;

                if (isLoggingEntryExit)
                    LOGGER.exit(112, "finish");

                return;
            }

            // Header names are trimmed and matched case-insensitively, and every value of a
            // matching header is checked, so one qualifying value is enough to set a flag.
            while (headersEnum.hasMoreElements()) {

                String inHeader = (String) headersEnum.nextElement();

                if (null != inHeader) {

                    if (inHeader.trim().equalsIgnoreCase("Content-Type")) {

                        String headerVal = null;

                        Enumeration headerValEnum = servletRequest.getHeaders(inHeader);
                        while (headerValEnum.hasMoreElements()) {

                            headerVal = (String) headerValEnum.nextElement();
                            // Substring matching is case-sensitive. For example,
                            // "application/json; charset=UTF-8" counts as text, but any value
                            // containing "multipart" does not, even if it also contains "text".
                            if ((headerVal.indexOf("text") != -1 || headerVal.indexOf("javascript") != -1 || headerVal.indexOf("json") != -1 || headerVal.indexOf("application/x-www-form-urlencoded") != -1) && headerVal.indexOf("multipart") == -1) {
                                isTextContent = true;
                            }
                        }
                    }

                    if (inHeader.trim().equalsIgnoreCase("Content-Encoding")) {
                        String headerVal = null;

                        Enumeration headerValEnum = servletRequest.getHeaders(inHeader);
                        while (headerValEnum.hasMoreElements()) {
                            headerVal = (String) headerValEnum.nextElement();
                            if (headerVal.indexOf("gzip") != -1) {
                                isZippedContent = true;
                            }
                        }
                    }
                }
            }

            InputStream requestInputStream = null;
            // For gzip the request stream is wrapped, so the bytes read later are already
            // decompressed.
            if (isZippedContent) {
                try {
                    requestInputStream = new GZIPInputStream(request.getInputStream(), CHUNK_SIZE);
                } catch (IOException ioe) {
                    LOGGER.text(100, "finish", "Exception while processing zipped stream...");
                    throw new ServletException(new ReverseProxyException(request, servletResponse, ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED));
                }
            } else {
                try {
                    requestInputStream = request.getInputStream();
                } catch (IOException ioe) {
                    LOGGER.text(100, "finish", "Exception while processing stream...");
                    throw new ServletException(new ReverseProxyException(request, servletResponse, ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED));
                }
            }

            // Content-Length takes precedence over Transfer-Encoding. If neither header has a
            // non-blank value, input stays the empty array and an empty body is written.
            if (contentLengthStr != null && (contentLengthStr = contentLengthStr.trim()).length() > 0) {
                if (isLoggingEntryExit)
                    LOGGER.text(112, "finish", "Content-Length present on this request, request body will be streamed...");

                // Read the entire message body for the specified content length
                try {
                    // For gzip, Content-Length counts compressed bytes, so the decompressed stream
                    // is read to its end (-1) rather than stopping at that count.
                    input = readStream(requestInputStream, isZippedContent ? -1 : Integer.parseInt(contentLengthStr));
                } catch (IOException ioe) {
                    LOGGER.text(100, "finish", "Exception while reading stream...");
                    throw new ServletException(new ReverseProxyException(request, servletResponse, ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED));
                }
            } else if (transferEncodingStr != null && (transferEncodingStr = transferEncodingStr.trim()).length() > 0) {
                if (isLoggingEntryExit)
                    LOGGER.text(112, "finish", "Transfer-Encoding present on this request, request body must be locally buffered...");

                // Read the entire message body without a specific content length
                try {
                    // Without a length, the whole body is buffered by reading until end of stream.
                    input = readStream(requestInputStream, -1);
                } catch (IOException ioe) {
                    LOGGER.text(100, "finish", "Exception while buffering stream...");
                    throw new ServletException(new ReverseProxyException(request, servletResponse, ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED));
                }
            }

            // Redirects are not followed, so a redirect from the backend comes back on this
            // connection instead of being chased.
            try {
                connection.setInstanceFollowRedirects(false);
                connection.setDoOutput(true);
                connection.setDoInput(true);

                // A missing or blank request charset falls back to UTF-8, and the same charset is
                // used to decode and re-encode the body.
                String requestCharset = request.getCharacterEncoding();
                if ((requestCharset == null) || (requestCharset.trim().isEmpty()))
                    requestCharset = "UTF-8";

                // Only text bodies are rewritten; binary bodies are forwarded byte for byte.
                if (isTextContent) {
                    String inputString = null;
                    try {
                        inputString = new String(input, requestCharset);

                        // determine replacements
                        final Map<String, String> replaceMap = ReverseProxyUtils.collectReplacements(request);

                        // do the replacements
                        inputString = ReverseProxyUtils.doReplacements(inputString, replaceMap);

                        String servletServerName = request.getHostConfig().getHostUrl().startsWith("https") ? request.getHostConfig().getHostUrl().substring("https://".length()) : request.getHostConfig().getHostUrl().substring("http://".length());

                        int port = request.getServerPort();

                        // The port is left out for 80, 443 or a negative port. For example, server
                        // "proxy" on port 10039 gives "proxy:10039", and every occurrence of it
                        // becomes the backend host from the line above.
                        String hostAndPort = (80 == port || 443 == port || port < 0) ? request.getServerName() : (request.getServerName() + ":" + port);
                        inputString = inputString.replace(hostAndPort, servletServerName);

                        String httpConst = request.getHostConfig().getHostUrl().startsWith("https://") ? "https://" : "http://";
                        inputString = inputString.replace(request.getScheme().toLowerCase() + "://", httpConst);

                        // replaceAll takes a regex, so the dot is escaped to match only a literal
                        // ".jsqcvrtai", which becomes ".jsp".
                        inputString = inputString.replaceAll("\\.jsqcvrtai", ".jsp");

                        if (inputString.indexOf(JSEC_REPLACE) != -1) {
                            inputString = inputString.replace(JSEC_REPLACE, "j_security_check");
                        }

                        // The rewritten text replaces input, so its byte length can differ from
                        // the incoming Content-Length.
                        input = inputString.getBytes(requestCharset);
                    } catch (UnsupportedEncodingException uee) {
                        LOGGER.text(100, "finish", "Exception while encoding content ...");
                        throw new ServletException(new ReverseProxyException(request, servletResponse, ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED));
                    }

                }

                // Send the request stream to the final destination
                DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                // The whole buffered body goes out in one write, and closing the stream completes
                // the request body.
                dos.write(input);
                dos.flush();
                dos.close();
            } catch (IOException e) {
                LOGGER.text(100, "finish", "Exception while setting modified request stream...");
                throw new ServletException(new ReverseProxyException(request, servletResponse, ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED));
            }
        } else {
            try {
                // Open connection to final destination
                connection.connect();
            } catch (IOException e) {
                LOGGER.text(100, "finish", "Exception while making connection...");
                throw new ServletException(new ReverseProxyException(request, servletResponse, ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED));
            }
        }

        // Reached only when no exception was thrown above, so the getters never return a request
        // whose forwarding failed.
        this.servletRequest = servletRequest;
        this.servletResponse = servletResponse;

        if (isLoggingEntryExit) {
            LOGGER.exit(112, "finish");
        }
    }

    /**
     * Returns a negative contentLength's worth of data by reading to end of stream. Otherwise it
     * stops after exactly contentLength bytes, or earlier if the stream ends first. A null stream
     * throws IllegalArgumentException.
     */
    public static byte[] readStream(InputStream is, int contentLength) throws IOException, IllegalArgumentException {
        if (is == null)
            throw new IllegalArgumentException();

        ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();

        byte[] buffer = new byte[BYTE_BUFFER_SIZE];
        boolean moreData = true;
        int totalRead = 0;

        // A negative length reads until the end of the stream
        int len = contentLength;
        while (moreData) {
            // Each read asks for at most the bytes still wanted. For 20000, the reads request
            // 8192, 8192 and then 3616, and len reaches 0. For 0, a zero-length read returns 0,
            // len stays 0 and the loop ends with an empty result.
            int read = is.read(buffer, 0, len < 0 ? BYTE_BUFFER_SIZE : Math.min(BYTE_BUFFER_SIZE, len));
            // End of stream stops the loop in both modes, so a short stream yields fewer bytes
            // than requested.
            if (read == -1) {
                moreData = false;
            } else {
                bytesOut.write(buffer, 0, read);
                totalRead += read;

                if (len >= 0) {
                    len -= read;
                    moreData = len == 0 ? false : true;
                }
            }
        }

        bytesOut.flush();
        bytesOut.close();

        return bytesOut.toByteArray();
    }

    /**
     * Adds the INBOUND filters that FilterManager returns for this chain's host and policy
     * configuration.
     */
    @Override
    protected void addFilters(ServletContext context, List<Filter> chain) {
        // Get the reverse proxy request filters
        chain.addAll(FilterManager.getInstance().getFiltersForZonePolicy(context, hostConfig, policyConfig, VWATEnumTypes.DirectionType.INBOUND));
    }

    /**
     * The wrapper is built with the inherited connection field, so finish writes to that
     * connection.
     */
    @Override
    public void invoke(HttpServletRequest servletRequest, HttpServletResponse servletResponse, HttpURLConnection connection) throws IOException, ServletException {
        // Pass the request off and start the filter chain.
        doFilter(new ReverseProxyRequest(servletRequest, hostConfig, policyConfig, this.connection), servletResponse);
    }

    /**
     * Null until a finish call has completed without throwing.
     */
    public HttpServletRequest getServletRequest() {
        return servletRequest;
    }

    public HttpServletResponse getServletResponse() {
        return servletResponse;
    }

}
