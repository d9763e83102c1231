/*
 * Stores a response's output through the PipeWriter given to GenericStoredResponse, and holds a
 * Throwable that callers can set and later read back. closeWriter closes the internal writer and
 * logs any failure instead of throwing it.
 */
package com.ibm.wps.pe.ext.ppr.response;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.ppr.pipes.PipeWriter;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.servlet.response.GenericStoredResponse;

import javax.servlet.http.HttpServletResponse;

public class ResponseProxy extends GenericStoredResponse {

    /**
     * Holds the value last passed to setException; it is null until then.
     */
    private Throwable      e             = null;
    private static final Logger logger = LogManager.getLogManager().getLogger(ResponseProxy.class);

    public ResponseProxy(HttpServletResponse p_response, PipeWriter p_writer) {
        super(p_response, p_writer);
    }


    public void closeWriter() {
        try {
            getInternalWriter().close();
        } catch (Exception e) {
            // The failure is logged, not rethrown, so a caller cannot tell that the close failed.
            logger.message(100, "closeWriter()", PortletContainerMessages.ERROR_CLOSE_WRITER_0, e);
        }
    }

    public void setException(Throwable p_e) {
        e = p_e;
    }

    public Throwable getException() {
        return e;
    }

}
