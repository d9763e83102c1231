package com.ibm.sdcommons.net.http.impl;

import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;
import com.ibm.sdcommons.net.impl.mime.MimeMessage;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A MIME message that also carries the HTTP protocol version. Headers and body are handled by
 * MimeMessage.
 */
public abstract class HTTPMessage extends MimeMessage implements Serializable, Cloneable
{
    private HTTPVersion fVersion;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, " + "5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Example Corp. 2001, 2012 - " + "All Rights reserved. US Government Users " + "Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule " + "Contract with Example Corp.";
    private static final Log Debug = LogFactory.getLog(HTTPMessage.class);
    /**
     * Create a message with the given 'version' of the protocol, 'headers' and
     * 'body'.
     * @param aVersion   Content Version
     * @param aHeaders   Mime Headers
     * @param aBody      Mime Body
     */
    protected HTTPMessage(HTTPVersion aVersion,
                          MimeHeaders aHeaders,
                          MimeBody        aBody)
    {
        super(aHeaders, aBody);
        fVersion = aVersion;
    }

    /**
     * Copy HTTPMessage for use in sub-class copy constructor
     * @param aMessage
     */
    protected HTTPMessage(HTTPMessage aMessage)
    {
        super(aMessage);
        // The version object is shared with the source message, not copied.
        fVersion = aMessage.fVersion;
    }

    /**
     * Return a string description of this message.
     * @return a string description of this message.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        // The version is not printed here; HTTPRequest adds it together with the method and URL.
        sb.append("[ HTTPMessage [ ");
        sb.append(" ] ]");
        return sb.toString();
    }

    /**
     * Get the HTTP protocol version used in this message.
     * @return the HTTP version used in this message.
     */
    public HTTPVersion getVersion()
    {
        return fVersion;
    }

    /**
     * Return the bytes of this message body.
     * @return the bytes making up the body of this message.
     */
    public byte[] getBytes()
    {
        // Returns the body data only, without the start line or headers.
        return getBody().getData();
    }

}
