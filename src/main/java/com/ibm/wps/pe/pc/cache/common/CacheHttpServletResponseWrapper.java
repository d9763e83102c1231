/*
 * Wraps a servlet response so that getWriter returns the PrintWriter given at construction, while
 * the other calls go to the wrapped response. Asking for an output stream throws IOException, so
 * only character output can be written through this wrapper, and it all reaches the supplied
 * writer.
 */
package com.ibm.wps.pe.pc.cache.common;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Response wrapper that hands out a given writer and no output stream.
 */
public class CacheHttpServletResponseWrapper extends HttpServletResponseWrapper {
    
    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private PrintWriter writer;

    public CacheHttpServletResponseWrapper(PrintWriter p_out, HttpServletResponse p_res) {
        super(p_res);
        writer = p_out;
    }

    public ServletOutputStream getOutputStream() throws IOException {
        // Thrown with no message on every call; callers must write through getWriter instead.
        throw new IOException();
    }

    public PrintWriter getWriter() throws IOException {
        return writer;
    }
}
