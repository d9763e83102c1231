/*
 * Provides an HttpURLConnection for http URLs that puts off all network work until a response
 * value is first asked for. The constructor chooses a ContentAccess strategy from the proxy type:
 * HTTP proxy, SOCKS4, SOCKS5 or direct. The first call to getInputStream or to any header or
 * response accessor runs executeFetchIfNecessary. That call sends the collected request headers
 * and any buffered body, keeps the returned stream and stores the parsed response header. The
 * indexed header accessors read two parallel key/value lists that are built once from that header.
 */
package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class ProxiedURLConnection extends HttpURLConnection {
	
  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
  
	/**
	 * Proxy type codes read by the constructor; PROXY_NONE and any unknown value both select
	 * direct access.
	 */
	public final static int PROXY_NONE = 0;
	public final static int PROXY_HTTP = 1;
	public final static int PROXY_SOCKS = 2;
	public final static int PROXY_SOCKS5 = 3;

	protected ProxiedURLConnection(URL url) {  
		this(url, null, 0, PROXY_NONE, null, null);
	};  

	protected ProxiedURLConnection(URL url,
						String proxyHost,
						int proxyPort,
						int proxyType,
						String proxyUser,
						String proxyPassword)	{  

		super(url);

		// Any other scheme, such as https, throws before the connection's state is set up.
		if (!url.getProtocol().equals("http"))
			throw new IllegalArgumentException("Only http:// URLs are supported");

		this.byteArrayOutputStream = new ByteArrayOutputStream();

		requestHeaderFields = new HashMap();
		requestHeaderFieldNames = new ArrayList();
		
		// Only the HTTP and SOCKS5 strategies receive the user and password; SOCKS4 gets just the
		// host and port.
		switch (proxyType) {
         case PROXY_HTTP:
				contentAccess = new HttpProxyContentAccess(proxyHost, proxyPort, proxyUser, proxyPassword);
				break;

         case PROXY_SOCKS:
				contentAccess = new Socks4ContentAccess(proxyHost, proxyPort);
				break;

         case PROXY_SOCKS5:
				contentAccess = new Socks5ContentAccess(proxyHost, proxyPort, proxyUser, proxyPassword);
				break;

			default:
				contentAccess = new DirectContentAccess();
				break;
		}
	} // end constructor


	/**
	 * Does no network I/O; the request is sent only when the stream or response data is first
	 * read.
	 */
	public void connect() throws IOException {

		connected = true;
	}	

	public void disconnect() {
	}

	public InputStream getInputStream() throws IOException {

		executeFetchIfNecessary();
		return inputStream;
	}	


	public OutputStream getOutputStream() throws IOException {

		// Once the request has run, the body can no longer change, so asking for the output stream
		// then throws.
		if (inputStream != null)
			throw new IllegalAccessError("Already read from connection - cannot write to it any longer");		

		// Output is buffered and sent when the request is executed
		return byteArrayOutputStream;
	}


	/**
	 * The request runs at most once; later calls find inputStream set and reuse the same stream
	 * and header.
	 */
	protected void executeFetchIfNecessary() throws IOException {
	
		// Delayed connect to the target

		if (inputStream == null) {

			// The whole buffered body is sent as post data, and Content-Length is set first so it
			// goes out with the request headers; writing 12 bytes gives "12".
			if (getDoOutput()) {
				ByteArrayInputStream	postData= new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
				setRequestProperty("Content-Length", "" + byteArrayOutputStream.size());
				inputStream = contentAccess.getInputStream(getURL(), requestHeaderFields, getInstanceFollowRedirects(),
																										postData);
			}

			else {				
				inputStream = contentAccess.getInputStream(getURL(), requestHeaderFields, getInstanceFollowRedirects());
			}

			// The connect automatically parses the response header
			responseHeader = contentAccess.getHttpResponseHeader();	
		}
	}

	public String getHeaderField(int index) {
		prepareIndexedFields();
		// An index past the end of the flattened list returns null instead of throwing.
		if (headerFieldKeys != null && headerFieldValues.size() > 0 && index < headerFieldValues.size())
			return (String)headerFieldValues.get(index);
		else
			return null;
	}


	public String getHeaderField(String name) {

		// An IOException is swallowed; if the fetch failed, responseHeader stays null and null is
		// returned.
		try { getInputStream(); } catch (IOException ex) {};

		if (name == null || responseHeader == null)
			return null;
		else
			return responseHeader.get(name);
	}


	public String getHeaderFieldKey(int index) {
    
      prepareIndexedFields();
		if (headerFieldKeys != null && headerFieldKeys.size()- 1 >= index && index < headerFieldKeys.size())
			return (String)headerFieldKeys.get(index);
		else
			return null;
	}

   /**
    * This method guarantees that the parallel indexed fields have been set up,
    * in a multithread friendly way.
    */
   protected void prepareIndexedFields() {

		try { getInputStream(); } catch (IOException ex) {};

      // The lists are built under a double check on volatile fields. Values are assigned before
      // keys, so a thread that sees non-null keys also sees the values.
      if (headerFieldKeys == null && responseHeader != null) {
         synchronized (this) {
            // Repeat check if work didn't need to be done
            if (headerFieldKeys == null) {
               List keyList= new ArrayList();
               List valueList= new ArrayList();

    				Enumeration keys = responseHeader.keys();
			      while (keys.hasMoreElements()) {
			      	String key = (String)keys.nextElement();
			      	// A header with several values yields one pair per value, so two Set-Cookie
			      	// values give two entries with the same key.
			      	Vector v = responseHeader.getAll(key);
			      	for (int i=0; i < v.size(); i++) {
    					keyList.add(key);
    					valueList.add(v.get(i));
    				}
				}
               headerFieldValues= valueList;
               headerFieldKeys= keyList;
            }
         }
      }
	}	

	public void setRequestProperty(String key, String value) {

		// HashMap.put means a repeated key replaces the earlier value instead of adding a second
		// header.
		requestHeaderFields.put(key, value);
		requestHeaderFieldNames.add(key.toLowerCase());
	}

	public boolean usingProxy() {

		// Returns true for the HTTP, SOCKS4 and SOCKS5 strategies.
		return (!(contentAccess instanceof DirectContentAccess));
	}

	public String getRequestMethod() {
		return super.getRequestMethod();
	}

	public int getResponseCode() throws IOException {

		getInputStream();
		HttpResponseHeader	temp = contentAccess.getHttpResponseHeader();
		// The status code is kept as a string; a non-numeric code makes Integer.parseInt throw
		// NumberFormatException.
		return Integer.parseInt(temp.getCode());
	}	

	public String getResponseMessage() throws IOException {

		getInputStream();
		HttpResponseHeader	temp = contentAccess.getHttpResponseHeader();
		return temp.getMessage();
	}	

	public String getContentEncoding() {

		try { getInputStream(); } catch (IOException ex) {};

		return contentAccess.getHttpResponseHeader().get("content-encoding");
	}

	public int getContentLength() {
		
		try { getInputStream(); } catch (IOException ex) {};
		// If the response has no content-length header, -1 is returned.
		String length = contentAccess.getHttpResponseHeader().get("content-length");
		// A header of "512" gives 512.
		return length == null ? -1 : Integer.parseInt(length);		
	}

	public String getContentType() {

		try { getInputStream(); } catch (IOException ex) {};
		return contentAccess.getHttpResponseHeader().get("content-type");
	}	


	// Concrete members
	private HashMap requestHeaderFields = null;
	private ArrayList requestHeaderFieldNames = null;
	private HttpResponseHeader responseHeader = null;
	private ByteArrayOutputStream byteArrayOutputStream = null;
	private InputStream inputStream = null;
	private ContentAccess contentAccess = null;

   /**
    * These are filled lazily by prepareIndexedFields; index i in keys pairs with index i in
    * values.
    */
   private volatile List headerFieldKeys = null;
   private volatile List headerFieldValues = null;
} // end class ProxiedURLConnection
