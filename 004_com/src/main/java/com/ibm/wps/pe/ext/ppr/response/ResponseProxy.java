/*
 * Wraps a PipeWriter as a stored servlet response, so output written for the response goes into
 * the pipe, and it carries one exception raised while that output was produced. Callers end the
 * pipe either normally through closeWriter or by aborting it through cancelPipe.
 */
package com.ibm.wps.pe.ext.ppr.response;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.PortletContainerExtensionMessages;
import com.ibm.wps.pe.ext.ppr.pipes.PipeWriter;
import com.ibm.wps.servlet.response.GenericStoredResponse;

/**
 * <p>
 * Stored response whose output is written into a <code>PipeWriter</code>.
 * It keeps an exception that occurred while producing the response and
 * allows closing or cancelling the underlying pipe.
 */
public class ResponseProxy extends GenericStoredResponse {

    private final static String copy = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private boolean ready = false;
    private boolean failed = false;
    private Exception e = null;
    
    private final static Logger logger = LogManager.getLogManager().getLogger(ResponseProxy.responseProxyClass == null ? (responseProxyClass = loadClass("com.ibm.wps.pe.ext.ppr.response.ResponseProxy")) : ResponseProxy.responseProxyClass);
    
    /**
     * The writer given here is what getInternalWriter later returns, and cancelPipe relies on that
     * when it casts the writer back to PipeWriter.
     */
    public ResponseProxy( PipeWriter writer ) {
        super( writer );
    }

    public void closeWriter() {
        try {
            this.getInternalWriter().close();           
        } catch( Exception e ) {
            // A failure on close is logged rather than thrown, so the caller cannot tell whether
            // the pipe closed.
            logger.message(100, "closeWriter()", PortletContainerExtensionMessages.ERROR_CLOSE_WRITER, e );
        }
    }

    public void setException( Exception e ) {
        // Holds only the latest exception, so a second call replaces the first.
        this.e = e;
    }

    public Exception getException() {
        return e;
    }

    public void cancelPipe() {
        ((PipeWriter)this.getInternalWriter()).cancel();
    }
    
    static Class responseProxyClass;

    static Class loadClass(String pName){
    	 try {
        	return Class.forName(pName);
        	}catch (ClassNotFoundException e) {
        		throw new NoClassDefFoundError(e.getMessage());
        	}
    }

}
