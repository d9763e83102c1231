package com.ibm.wps.engine.dpr.atom;

import com.ibm.websphere.servlet.response.ServletOutputStreamAdapter;
import com.ibm.wps.state.utils.WriterOutputStream;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Response wrapper that redirects both the writer and the output stream
 * of the response to a given <code>java.io.Writer</code>.
 */
public class AtomResponseWrapper extends HttpServletResponseWrapper {
    /** Writer wrapping the target writer. */
    protected final PrintWriter atomWriter;
    /**
     * This is a stream view of the same target writer used by atomWriter.
     */
    protected final ServletOutputStream atomOutputStream;
    
    /**
     * Constructs the wrapper.
     * @param response <code>HttpServletResponse</code> to wrap.
     * @param out <code>Writer</code> receiving the content.
     */
    public AtomResponseWrapper(final HttpServletResponse response, final Writer out){
        super(response);
        
        // The wrapped response's own writer and stream are never handed out, so everything
        // rendered goes only to out.
        this.atomWriter = new PrintWriter(out);
        this.atomOutputStream = new ServletOutputStreamAdapter(new WriterOutputStream(out));        
    }
    
    /**
     * @see HttpServletResponseWrapper#getOutputStream()
     */
    public ServletOutputStream getOutputStream() throws IOException {
        // The same instance is returned each time. The wrapper does not enforce the servlet rule
        // that only one of the stream or the writer may be used.
        return this.atomOutputStream;
    }

    /**
     * @see HttpServletResponseWrapper#getWriter()
     */
    public PrintWriter getWriter() throws IOException {
        return this.atomWriter;
    }
}
