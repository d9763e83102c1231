package com.ibm.sdcommons.net.http.impl;

import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;

import java.io.Serializable;
import java.net.URI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An HTTP request: the request-line parts (method, URI, version) on top of HTTPMessage.
 */
public class HTTPRequest extends HTTPMessage implements Serializable, Cloneable
{
    private String fMethod;

    private URI fURL;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, " + "5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Example Corp. 2001, 2012 - " + "All Rights reserved. US Government Users " + "Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule " + "Contract with Example Corp.";
    private static final Log Debug = LogFactory.getLog(HTTPRequest.class);

    /**
     * Create a request with the passed 'method', 'url', 'version' of the protocol, 'headers'
     * and 'body' set.
     * @param aMethod Request Method
     * @param aURL    Request URL
     * @param aVersion Request Version
     * @param aHeaders Request MIME Headers
     * @param aBody Request MIME Body
     */
    public HTTPRequest(String aMethod, URI aURL, HTTPVersion aVersion, MimeHeaders aHeaders,
                       MimeBody aBody)
    {
        super(aVersion, aHeaders, aBody);

        fMethod = aMethod;

        fURL = aURL;
    }

    /**
     * Copy constructor for HTTPRequest
     * @param aRequest Request Copy
     */
    protected HTTPRequest(HTTPRequest aRequest)
    {
        super(aRequest);
        fMethod = aRequest.fMethod;
        // java.net.URI is immutable, so the copy can share it.
        fURL = aRequest.fURL;
    }

    /**
     * Builds the copy through the copy constructor rather than Object.clone, so a subclass that
     * does not override this gets a plain HTTPRequest.
     */
    public Object clone()
    {
        return new HTTPRequest(this);
    }

    /**
     * Return a string description of this request 
     * @return a string description of this request
     */
    public String toString()
    {
        // The URL and version must both be set here, because toString is called on each of them.
        StringBuffer sb = new StringBuffer();

        sb.append(super.toString());

        sb.append("[ HTTPRequest [ ");
        sb.append(getMethod());
        sb.append(' ');
        sb.append(getURL().toString());
        sb.append(' ');
        sb.append(getVersion().toString());
        sb.append(" ] ]");

        return sb.toString();
    }
    
    public String getMethod()
    {
        return fMethod;
    }

    public URI getURL()
    {
        return fURL;
    }
}
