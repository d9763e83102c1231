/*
 * Resettable output stream adapter whose two write overrides reject data by throwing IOException.
 * Construction and everything apart from these writes come from ResettableOutputStreamAdapter.
 */
package com.ibm.wps.resolver.httpclient;

import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableOutputStreamAdapter;

import java.io.IOException;

public class ResettableInvalidOutputStream extends ResettableOutputStreamAdapter {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    public ResettableInvalidOutputStream() {
        super();
    }

    /**
     * The target stream is handed to the superclass, though neither write override uses it.
     */
    public ResettableInvalidOutputStream(ResettableOutputStream out) throws IOException {
        super(out);
    }

    /**
     * Throws always an exception
     * 
     * @throws IOException
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    public void write(byte b[], int off, int len) throws IOException {
        // Throws even for len 0, so no call to this method succeeds.
        throw new IOException("this stream must not be written to");
    }

    /**
     * Throws always an exception
     * 
     * @throws IOException
     * @see java.io.OutputStream#write(int)
     */
    public void write(int b) throws IOException {
        throw new IOException("this stream must not be written to");
    }
}
