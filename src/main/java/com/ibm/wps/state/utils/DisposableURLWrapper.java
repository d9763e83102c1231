/*
 * Adapts a URL to the DisposableURL interface. Each of the three write methods delegates to the
 * URL's write on the given writer, and disposal does nothing, so copying and disposing writes
 * produce the same output.
 */
package com.ibm.wps.state.utils;

import com.ibm.portal.URL;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;

import java.io.IOException;
import java.io.Writer;

/**
 * {@link DisposableURL} instance wrapping an {@link URL} instance.
 */
public class DisposableURLWrapper implements DisposableURL {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Set once by the constructor; this wrapper never disposes or releases it.
     */
    protected final URL url;

    /**
     * Default constructor.
     * 
     * @param url
     *            Url source for data
     */
    public DisposableURLWrapper(URL url) {
        this.url = url;
    }

    /**
     * @see com.ibm.portal.state.DisposableURL#writeCopy(java.io.Writer)
     */
    public Writer writeCopy(Writer writer) throws IOException, OutputMediatorException, PostProcessorException, DocumentModelException {
        url.write(writer);
        // Returning the same writer lets callers chain further output onto it.
        return writer;
    }

    /**
     * @see com.ibm.portal.state.DisposableURL#writeDispose(java.io.Writer)
     */
    public Writer writeDispose(Writer writer) throws IOException, OutputMediatorException, PostProcessorException {
        url.write(writer);
        // Disposal runs only after the URL has written without throwing. It is a no-op here, so
        // this behaves like writeCopy.
        dispose();
        return writer;
    }

    /**
     * @see com.ibm.portal.state.DisposableURL#write(java.io.Writer)
     */
    public void write(Writer writer) {
        // Unlike the other two write methods, this returns nothing and declares no checked
        // exceptions.
        url.write(writer);
    }

    /**
     * This method has no effect.
     */
    public void dispose() {
    }
}
