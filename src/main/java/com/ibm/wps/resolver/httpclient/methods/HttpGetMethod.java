/*
 * Builds requests whose parameters travel in the query string instead of a body. The method name
 * comes from internalGetMethod, which subclasses override, and is stored when the request starts.
 * At header time, if parameters exist, the request line is assembled in a reusable character
 * buffer and passed to the HttpOutput registered through setHttpOutput; otherwise the inherited
 * header start runs.
 */
package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.portal.resolver.http.HttpOutput;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;

import java.io.IOException;

/**
 * Support for HTTP requests using the GET method.
 */
public class HttpGetMethod extends AbstractHttpParametrizedMethod {
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(HttpGetMethod.class);
    protected static final int LOG_LEVEL = 111;

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private static final String METHOD = "GET";

    /**
     * Created on first use and reused for later requests. It is reset each time before a new
     * request line is written.
     */
    private CharWriter buffer;

    /**
     * Holds the same output that setHttpOutput hands to the parent. reset() clears it, so it must
     * be set again before a request with parameters starts its headers.
     */
    private HttpOutput delegate;

    protected void internalStartHeaders() throws IOException {
        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if(log) LOGGER.entry(LOG_LEVEL, "internalStartHeaders()");

        if (this.hasParameters()) {
            if (this.buffer == null) {
                this.buffer = new CharWriter();
            }

            this.buffer.reset();

            final String method = this.getMethod();
            this.buffer.write(method);
            final int methodLength = method.length();

            final String path = this.getPath();
            this.buffer.write(path);

            // If the path already carries a query, the parameters are appended after '&';
            // otherwise '?' opens the query.
            if (path.contains("?")) {
                this.buffer.write("&");
            }else {
                this.buffer.write("?");
            }

            this.encodeParameters(this.buffer);
            this.buffer.close();

            // The buffer holds the method followed by the path and query. For example, GET, then
            // /a?x=1, then &, then y=2 gives GET/a?x=1&y=2. The first span covers the 3 method
            // characters, and the second starts right after them and covers the remaining size
            // minus 3.
            final int offset = this.buffer.getBegin();
            this.delegate.startHeaders(this.buffer.getData(), offset, methodLength,
                    offset + methodLength, this.buffer.getSize() - methodLength);
        }else {
            super.internalStartHeaders();
        }

        if(log) LOGGER.exit(LOG_LEVEL, "internalStartHeaders()");
    }

    /**
     * Get the internal hardcoded method.
     */
    protected String internalGetMethod() {
        return METHOD;
    }

    protected void internalStartRequest() throws IOException {
        super.setMethod(this.internalGetMethod());
        super.internalStartRequest();
    }

    public void reset() {
        super.reset();
        this.delegate = null;
    }

    /**
     * The content type is only logged and not stored, since these requests send no body.
     */
    public void setContentType(final String aMimeType) {
        LOGGER.text(101, "setContentType(mimeType)",
                "Calling this method does not make sense for GET requests, content-type = [{0}].", new Object[]{aMimeType});
    }

    public HttpOutput setHttpOutput(final HttpOutput aHttpOutput) {
        this.delegate = aHttpOutput;
        return super.setHttpOutput(aHttpOutput);
    }

    public String setMethod(final String aMethod) {
        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if(log) LOGGER.entry(LOG_LEVEL, "setMethod(aMethod)", new Object[]{aMethod});
        final String method = this.internalGetMethod();
        if(log) {
            LOGGER.text(LOG_LEVEL, "setMethod(aMethod)",
                "Ignoring method request for [{0}] because the method is hardcoded to [{1}].",
                new Object[]{aMethod, METHOD});
            LOGGER.exit(LOG_LEVEL, "setMethod(aMethod)", method);
        }
        return METHOD;
    }
}
