/*
 * Sends a request body over an HttpURLConnection, either as URL-encoded name=value pairs or as raw
 * bytes through a stream that cannot be closed. Header properties must be set before anything is
 * written, because the first parameter, the first writeBody call or close connects and wraps the
 * connection's output stream exactly once. A raw body cannot follow parameters. Close flushes and
 * closes the data stream, and it connects first if nothing was written.
 */
package com.ibm.websphere.personalization.servlet.util;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

public class HttpUrlConnectionWriter
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final Logger log = LogFactory.getLog(HttpUrlConnectionWriter.class);
  private HttpURLConnection _connection = null;
  private OutputStream _coreOutputStream = null;
  private DataOutputStream _writer = null;
  /**
   * Set once the connection is connected and its stream is wrapped; from then on header properties
   * are refused.
   */
  private boolean _fInitialized = false;
  /**
   * Cleared by the first parameter or by writeBody; it decides whether an '&' comes before a
   * parameter and makes writeBody fail once anything has been written.
   */
  private boolean _fFirstParam = true;

  public HttpUrlConnectionWriter(HttpURLConnection connection)
  {
    this._connection = connection;
  }

  public void writeParameter(String parameter, String value)
    throws IOException
  {
    if (!this._fInitialized) {
      initialize();
    }
    // The connection is already open at this point even when a null name means nothing is written.
    if (parameter == null) {
      return;
    }
    if (this._fFirstParam)
      this._fFirstParam = false;
    else {
      // '&' between parameters
      this._writer.write(38);
    }
    // Name and value are each encoded as UTF-8 form data; for example, ("a b","x&y") followed by
    // ("c",null) writes a+b=x%26y&c=.
    this._writer.writeBytes(URLEncoder.encode(parameter, "UTF-8"));
    // '=' between name and value
    this._writer.write(61);
    if (value != null)
      this._writer.writeBytes(URLEncoder.encode(value, "UTF-8"));
  }

  public void writeHeaderParameter(String parameter, String value)
    throws IOException
  {
    if (this._fInitialized) {
      throw new IllegalStateException("The connection writer has already retrieved the output stream from the connection, cannot set header properties");
    }
    if (parameter == null) {
      return;
    }
    if (value == null) {
      value = "";
    }
    this._connection.setRequestProperty(parameter, value);
  }

  public OutputStream writeBody()
    throws IOException
  {
    // A second writeBody call also fails here, because the first call cleared the flag.
    if (!this._fFirstParam) {
      throw new IllegalStateException("Parameters have already been written to this output stream");
    }
    this._fFirstParam = false;
    if (!this._fInitialized) {
      initialize();
    }
    // The returned stream ignores flush and close, so the caller must still call close on this
    // writer to push the bytes to the connection.
    return new ForcedOutputStream(this._writer);
  }

  public void close()
    throws IOException
  {
    if (log.isEntryExitEnabled()) {
      log.entering(HttpUrlConnectionWriter.class.getName(), "finish", new Object[0]);
    }
    if (!this._fInitialized) {
      initialize();
    }
    this._writer.flush();
    this._writer.close();
    if (log.isEntryExitEnabled()) {
      log.exiting(HttpUrlConnectionWriter.class.getName(), "finish", null);
    }
  }

  private void initialize()
    throws IOException
  {
    // The guard makes repeated calls harmless, so the connection is connected and its stream is
    // fetched only once.
    if (!this._fInitialized) {
      this._connection.connect();
      this._coreOutputStream = this._connection.getOutputStream();
      this._writer = new DataOutputStream(this._coreOutputStream);
    }
    this._fInitialized = true;
  }
}
