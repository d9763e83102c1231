/*
 * Buffers a response in a WebSphere StoredResponse and later copies it onto a real response. The
 * constructor copies the target's locale and character encoding through the superclass, because
 * this class turns later setLocale, setCharacterEncoding, setContentType, setContentLength and
 * sendError calls into no-ops. Output can only go through the writer, since getOutputStream always
 * throws. Callers run transferResponseStep1 to copy status, headers and cookies, then
 * transferResponseStep2 to print the buffered text; the single-call transferResponse is refused.
 */
package com.ibm.wps.servlet.response;

import com.ibm.websphere.servlet.response.StoredResponse;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Internally used class.  Overrides some methods of the StoredResponse so that
 * calls such as "setContentLength()", "setContentType()" or "sendError()" are ignored.
 */
public class StoredResponseProxy extends StoredResponse {

    private final static Logger logger = LogManager.getLogManager().getLogger(StoredResponseProxy.class);
    
    /**
     * The request parameter is not read; only the response supplies locale and encoding.
     */
    public StoredResponseProxy(HttpServletRequest request, HttpServletResponse response) {
        super();

        //transfer some of the information
        super.setLocale(response.getLocale());
        // Calling super reaches the StoredResponse setter; this class's own override would discard
        // the value.
        super.setCharacterEncoding(response.getCharacterEncoding());
    }
    
    public ServletOutputStream getOutputStream() throws IllegalStateException {
        // All buffered content is therefore character data, which step 2 reads back as a String.
        throw new IllegalStateException("Writer as already been obtained for this Response object");
    }

    public void setContentLength(int len) {}

    public void setContentType(String type) {}

    public void setCharacterEncoding(String arg0) {}

    public void setLocale(Locale arg0) {}

    public void sendError(int sc) throws IOException {}

    public void sendError(int sc, String message) throws IOException {}

    /**
     * Because this always returns false, the guards in both transfer steps stop only on a
     * redirect.
     */
    public boolean containsError() {
        return false;
    }

    public void transferResponse(HttpServletResponse target) throws IOException {
        throw new UnsupportedOperationException();
    }

    public void transferResponseStep1(HttpServletResponse target) throws IOException {
        // close() comes first so the buffer is complete before anything is read from it.
        this.close();

        if (logger.isLogging(112))
            logger.text(112, "transferResponseStep1",
                       "transferring headers and cookies from " + this + " to " + target);

        // check for error status
        if (containsError() || this.isRedirected()) {
            if (logger.isLogging(112))
                logger.text(112,"transferResponseStep1", "illegal response state");
            // On a redirect nothing is copied, so the target keeps its own status and headers.
            return;
        }

        // Transfer status code and status message to target
        if (this.getStatusMessage() == null)
            target.setStatus(this.getStatusCode());
        else
            target.setStatus(this.getStatusCode(), this.getStatusMessage());

        // Transfer all headers to target
        for (Iterator en = this.getHeaderNames().iterator(); en.hasNext();) {
            String header = (String) en.next();
            if (logger.isLogging(112))
                logger.text(112, "transferResponseStep1", "transferring header " + header);
            // Headers and cookies must reach the target before step 2 writes content, since a
            // committed response ignores further header changes.
            target.setHeader(header, this.getHeader(header));
        }
            
        // Transfer all cookies to target
        Cookie cookies[] = this.getCookies();
        for (int i = 0; i < cookies.length; i++) {
            if (logger.isLogging(112))
                logger.text(112, "transferResponseStep1", "transferring cookie " + cookies[i].getName());
            target.addCookie(cookies[i]);
        }
    }

    public void transferResponseStep2(HttpServletResponse target) throws IOException {
        this.close();

        if (logger.isLogging(112))
            logger.text(112, "transferResponseStep2", 
                       "transferring content from " + this + " to " + target);

        // check for error status
        if (containsError() || this.isRedirected()) {
            return;
        }

        // transfer of output stream to target
        String data = this.getOutputBufferAsString();
        if (logger.isLogging(112)) {
            logger.text(112, "transferResponseStep2", data);
        }
        // The target's writer is used, so getOutputStream must not already have been called on the
        // target.
        PrintWriter writer = target.getWriter();
        writer.print(data);
    }
}
