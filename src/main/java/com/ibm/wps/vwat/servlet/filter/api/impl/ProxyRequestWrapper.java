package com.ibm.wps.vwat.servlet.filter.api.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;
import com.ibm.wps.vwat.servlet.utils.IOSupport;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.servlet.ServletInputStream;

/**
 * 
 * This class wraps around com.ibm.wps.vwat.servlet.ReverseProxyRequest allowing an implementation
 * of a ProxyRequest API interface.
 * 
 */
public class ProxyRequestWrapper extends ReverseProxyRequest {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ProxyResponseImpl.class);

    private byte[] bytes = null;

    /**
     * getBytes
     * 
     * @return byte[]
     */
    public byte[] getBytes() {
        return bytes;
    }

    /**
     * setBytes
     * 
     * @param bytes
     */
    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Constructor
     * 
     * @param request
     * @throws IOException
     */
    public ProxyRequestWrapper(ReverseProxyRequest request) throws IOException {
        // The wrapper shares the original host config, policy config and connection, so header
        // changes made on the connection apply to the wrapped request too.
        super(request, request.getHostConfig(), request.getPolicyConfig(), request.getConnection());
        // The whole body is read into memory once, here. The original stream is used up after
        // this, so later reads must go through this wrapper.
        try {
            // try and get the data from the request
            if (request.getInputStream() != null) {
                // store the bytes
                setBytes(IOSupport.readStream(request.getInputStream()));

            }
        } catch (IllegalArgumentException e) {
            // if there is no message body in the request don't worry.
            // we just proxy the request without a message body.
        }

    }

    /**
     * getInputStream - Creates a new input stream with the (possibly) modified bytes.
     * 
     * @return a new ServletInputStreamWrapper
     */
    public ServletInputStream getInputStream() throws IOException {

        // Each call returns a new stream over the current bytes, so the body can be read more than
        // once and reflects setBytes. bytes must be non-null.
        return new ServletInputStreamWrapper(new ByteArrayInputStream(bytes));
    }

    /**
     * getContentLength - Overrides the com.ibm.wps.vwat.servlet.ReverseProxyRequest method.
     * 
     * @return content length
     */
    public int getContentLength() {
        // The length comes from the current buffer, not from the incoming header. Without a
        // buffered body the wrapped request's length is used.
        if (bytes == null) {
            return super.getContentLength();
        }
        return bytes.length;
    }

    /**
     * getHeader - overrides the com.ibm.wps.vwat.servlet.ReverseProxyRequest method.
     * 
     * @return the actual modified header according to the input stream
     */
    public String getHeader(String name) {

        boolean debug = LOGGER.isLogging(112);

        if (debug)
            LOGGER.entry(112, "getHeader", name);
        // Content-Length is always taken from the buffer. After a 12-byte setBytes it reads "12"
        // whatever the client sent. All other headers are passed through.
        String value = null;
        // some cheating, we don't care what the user has
        // set the content length to. It has been modified.
        if (name.equalsIgnoreCase("Content-Length") && bytes != null) {
            // if we have modified the message body we need to modify the
            // content length.
            value = getContentLength() + "";
        } else {
            value = super.getHeader(name);
        }
        if (debug)
            LOGGER.entry(112, "getHeader", value);

        return value;
    }

}
