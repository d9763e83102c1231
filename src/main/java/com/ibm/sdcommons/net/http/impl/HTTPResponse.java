package com.ibm.sdcommons.net.http.impl;

import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** A class which encapsulates a HTTP response message. <p>
  * 
  * An object of this type can be constructed by reading a response message
  * from a HTTP stream using an <code>HTTPUnmarshall</code> object. It can
  * be marshalled into a HTTP stream using an <code>HTTPMarshall</code> 
  * object.
  **/

public class HTTPResponse extends HTTPMessage implements Serializable, Cloneable 
{
  /**
   * The COPYRIGHT statement.
   **/

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /** OSGi/Commons-Logging Debug object **/

  private static final Log Debug = LogFactory.getLog(HTTPResponse.class);

  /** A member variable to store the response code of the response message **/

  private int fResponseCode;

  /** A member variable to store the reason phrase of the response message **/

  private String fReasonPhrase;

  /** Protected constructor. 
    *
    * @param responseCode The HTTP response code
    * @param reasonPhrase The reason phrase of the response message.
    * @param version The HTTP version of the response message.
    * @param headers The MIME headers of the response message.
    * @param mimeBody The body entity of the response message.
    **/

  protected HTTPResponse(int responseCode, String reasonPhrase, HTTPVersion version, 
              MimeHeaders headers, MimeBody mimeBody) 
  {
    // The version, headers and body go to HTTPMessage; only the status code and reason phrase are
    // held here. The constructor is protected, so instances come from this package or from
    // subclasses.
    super(version, headers, mimeBody);
    fResponseCode = responseCode;
    fReasonPhrase = reasonPhrase;
  }

  /** A copy constructor. 
    *
    * @param response A response message to copy from.
    **/

  protected HTTPResponse(HTTPResponse response) 
  {
    // Copying the shared message parts is left to the HTTPMessage copy constructor; the code and
    // phrase are copied directly.
    super(response);
    fResponseCode = response.fResponseCode;
    fReasonPhrase = response.fReasonPhrase;
  }

  /** Clone this HTTP message object. 
    *
    * @return The cloned object.
    **/

  @Override
  public Object clone() 
  {
    // Builds through the copy constructor rather than Object.clone, so a subclass that does not
    // override this gets back a plain HTTPResponse.
    return new HTTPResponse(this);
  }

  /** Get this HTTP response object as a printable string value. 
    *
    * @return A string representation of this HTTP response.
    **/

  @Override
  public String toString() 
  {
    StringBuffer sb = new StringBuffer();

    sb.append(super.toString());

    sb.append("[ ");
    sb.append("HTTPResponse [ ");

    // getVersion() must be non-null here. For a 200 OK reply the output ends in "[ HTTPResponse [
    // <version text> 200 OK ] ]".
    sb.append(getVersion().toString());
    sb.append(' ');

    sb.append(getResponseCode());
    sb.append(' ');

    sb.append(getReasonPhrase());
    sb.append(" ] ");

    sb.append("]");

    return sb.toString();
  }

  /** Get the HTTP response code of the response message. 
    *
    * @return The HTTP response code for this HTTP response object.
    **/

  public int getResponseCode() 
  {
    return fResponseCode;
  }

  /** Get the HTTP response reason phrase of the response message. 
    *
    * @return The HTTP response reason phrase for this HTTP response
    * object.
    **/

  public String getReasonPhrase() 
  {
    return fReasonPhrase;
  }
}

// End-of-File
