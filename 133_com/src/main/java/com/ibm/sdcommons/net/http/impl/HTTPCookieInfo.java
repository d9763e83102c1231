/*
 * Holds one cookie taken from a response header, together with the header name, the request URI
 * and its attributes, and decides whether to accept it. Callers store attributes and the byte
 * size, then call acceptCookie. That method runs the size, version, path, domain and port checks
 * in that order and returns null at the first failure. Otherwise it builds an HttpCookie, fills
 * unset domain and path from the URI, and copies the recognised attributes onto it.
 */
package com.ibm.sdcommons.net.http.impl;

import com.ibm.sdcommons.net.http.HttpCookie;
import com.ibm.sdcommons.net.http.impl.client.AbstractHttpClientLoop;

import java.net.URI;
import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HTTPCookieInfo {
	private String 		fHeader;
	private URI    		fURI;
	private String 		fName;
	private String 		fData;
	/**
	 * Keys are always lower-cased by setAttribute and getAttribute. Being a Hashtable, a null
	 * value makes put throw NullPointerException.
	 */
	private Map  		fAttributes;
	/**
	 * Stays 0 unless setSize is called, so the size test in acceptCookie then passes for any
	 * non-negative maximum.
	 */
	private int            size;    // number of bytes in cookie
	
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, " + //$NON-NLS-1$
		"5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + //$NON-NLS-1$
		"(C) Copyright Example Vendor 2001, 2014 - All Rights reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

		/**
		 * Messages go to the logger named after AbstractHttpClientLoop, not this class.
		 */
		private static final Log Debug = LogFactory.getLog(AbstractHttpClientLoop.class);
	HTTPCookieInfo(String header, URI url, String name, String data) {
		fHeader = header;
		fURI    = url;
		fName   = name;
		fData   = data;
		fAttributes = new Hashtable();
	}
		
	public String getHeader() { return fHeader ; }
	public URI    getURL()    { return fURI    ; }
	public String getName()   { return fName   ; }
	public String getData()   { return fData   ; }
	
	/**
	 * Lower-casing makes "Path" and "path" the same key; a null key throws NullPointerException.
	 */
	public String getAttribute(String key) {
		return (String)fAttributes.get(key.toLowerCase());
	}
	public void setAttribute(String key, String value) {
		fAttributes.put(key.toLowerCase(), value);
	}
	
	public void setSize(int size) {
		this.size = size;
	}
	/**
	 * Integer.decode also reads "0x1" as hex and "010" as octal 8. Returns null when the attribute
	 * is absent or unparsable, which acceptCookie treats the same way.
	 */
	private Integer getVersion() {
		Integer version=null;
		String v=getAttribute("version");
		if (null!=v) {
			try {
				version=Integer.decode(v);
			}
			catch (NumberFormatException nfe) {
				// an unparsable version is treated as missing
				version=null;
			}
		}
		return version;
	}
	
	private String  getPath() {
		String path = getAttribute("path");
		return path;
	}
	private String  getDomain() {
		String domain = getAttribute("domain");
		return domain;
	}	
	
	/**
	 * Returns null when there is no port attribute, and isValidPort then accepts any port. Tokens
	 * are not trimmed, so " 8080" fails to parse and is skipped. If no token parses, the URI's own
	 * port is used, so a non-null result always has at least one entry.
	 */
	private int[] getPortList() {
		int[] ports = null;
		String portVal = getAttribute("port");
		if (portVal != null) {
			StringTokenizer st = new StringTokenizer(portVal, ",");
			int arySize;
			int[] tmp = new int[5]; // default to 5, but expand if needed
			arySize = tmp.length;
			int i=0;
			
			while (st.hasMoreTokens()) {
				String portStr = st.nextToken();
				try {
					int portNum = Integer.parseInt(portStr);
					// Grows by doubling: the sixth port finds i equal to 5 and moves the data into
					// a 10-slot array.
					if (i >= arySize) {
						arySize *= 2;
						int[] tmp2 = new int[arySize];
						System.arraycopy(tmp, 0, tmp2, 0, i);
						tmp = tmp2;
					}
					tmp[i++] = portNum;
				} catch (NumberFormatException nfe) {
				}
			}
			if (i == 0) {
				tmp[i++] = HTTPCookieSupport.getPort(fURI);
			}
			ports = new int[i];
			System.arraycopy(tmp, 0, ports, 0, i);
		}
		return ports;
	}
	protected boolean isValidPath(String path) {
		boolean validPath=false;
		validPath=HTTPCookieSupport.pathsMatch(fURI,path);
		return (validPath);
	}
	// the domain is rejected unless the domain checks pass
	protected boolean isValidDomain(String domain) {
		String[] domainTokens = HTTPCookieSupport.splitDomain(domain);
		
		// Passes only if there are at least two labels or the domain is ".local", the last label
		// is a top-level domain or there are three or more labels, and the URI's host matches the
		// domain.
		if (((domainTokens.length >= 2) || domain.equalsIgnoreCase(".local"))
				&& ((HTTPCookieSupport.isTopLevelDomain(domainTokens[domainTokens.length - 1]))
				  || (domainTokens.length >= 3))
				&& HTTPCookieSupport.domainsMatch(fURI, domain)) {
			String host  = fURI.getHost().toLowerCase();
			if (HTTPCookieSupport.isHDN(host)) {
				int index = host.indexOf(domain.toLowerCase());
				if (index < 0) {
					return false;
				}
				String tmpHost = host.substring(0,index);
				// Example: host "a.b.example.com" with domain ".example.com" leaves the prefix
				// "a.b". It holds a dot, so a Set-Cookie2 header is rejected while other headers
				// pass.
				boolean H = tmpHost.indexOf('.') < 0;
				if (!H && fHeader.equalsIgnoreCase(HTTPConstants.SET_COOKIE2_HEADER)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
	protected boolean isValidPort(int[] ports) {
		boolean isValidPort = false;
		
		if (ports == null) {
			isValidPort = true;
		}
		else {
			int uriPort = HTTPCookieSupport.getPort(fURI);
			for (int i = 0; i < ports.length; i++){
				if (ports[i] == uriPort){
					isValidPort = true;
					break;
				}
			}
		}
		return isValidPort;
	}
	
	// applies the rejection criteria and builds the cookie
	public HttpCookie acceptCookie(int maxSize) {
		// first test - are they sending us more than we can support
		if (size > maxSize) {
			return null;
		}
		// 2nd test - Set-Cookie2 without Version 
		// If I get a Set-Cookie2 header, then Version is required: reject without
		Integer version = null;
		// Version is read only for Set-Cookie2, so for other headers it stays null and the cookie
		// gets version 0 below.
		if (fHeader.equalsIgnoreCase(HTTPConstants.SET_COOKIE2_HEADER)) {
			version = getVersion();
			if (version == null) {
				return null;
			}
		}
		//		 3rd test - if they give us a bogus path then stop
		String path=getPath();
		if (null!=path) {
			if (!isValidPath(path)) {
				return null;
			}
		}
		
		// 4th test - are they giving us a domain - is it valid
		String domain = getDomain();
		if (null!=domain) {
			if (!isValidDomain(domain)) {
				return null;
			}
		}
		
		// 5th test - verify port is valid
		int[] portList = getPortList();
		if (!isValidPort(portList)) {
			return null;
		}
		
		HttpCookie httpCookie = new HttpCookie(this.fName, this.fData);
		if (version != null) {
			httpCookie.setVersion(version.intValue());
		} else {
			httpCookie.setVersion(0);
		}
		
		// Lower-case keys are needed here because setAttribute lowered them. The value is null
		// when the attribute was not sent.
		String rawDomain = (String) fAttributes.get("domain");
		httpCookie.setRawDomain(rawDomain);
		
		String rawPath = (String) fAttributes.get("path");
		httpCookie.setRawPath(rawPath);
		
		String rawPort = (String) fAttributes.get("port");
		httpCookie.setRawPort(rawPort);

		// finish loading up the default values
		if (domain == null) {
			domain = fURI.getHost();
		}
		httpCookie.setDomain(domain);
		
		// The default path keeps the URI path up to and including its last slash: "/app/page.html"
		// becomes "/app/". A path with no slash becomes "".
		if (path == null) {
			String dpath = HTTPCookieSupport.getPath(fURI);
			if (dpath != null) {
				int pos = dpath.lastIndexOf('/');
				dpath = dpath.substring(0,pos+1);
			}
			path = dpath;
		}
		httpCookie.setPath(path);
		
		// A non-null list is never empty, so this sets the ports whenever a port attribute was
		// sent.
		if (portList != null) {
			if (portList.length > 0){
				httpCookie.setPortList(portList);
			}
		}
		
		// now, loop thru and handle each of the attributes                                     
		for (String key : (Set<String>) fAttributes.keySet()) {
			String value=(String)fAttributes.get(key);
			
			if (key.equalsIgnoreCase("Comment")) {
				httpCookie.setComment(value);
			}
			else if (key.equalsIgnoreCase("CommentURL")) {
				httpCookie.setCommentURL(value);
			}
			else if (key.equalsIgnoreCase("Discard")) {
				// Only the key's presence matters; its value is ignored.
				httpCookie.setDiscard(true);
			}
			else if (key.equalsIgnoreCase("Expires")) {
				Date dt=null;
				if (Debug.isDebugEnabled()) {
					Debug.debug("Parsing expire date format="+value);
				}
				// check the format
				try {
					// The three formats are tried in turn and the first that parses wins. If none
					// parses, expiry stays unset.
					dt = HTTPCookieSupport.sfCookieExpiresDateFormat.parse(value);
					httpCookie.setExpires(dt);
				} catch (ParseException e) {
					try {
						dt = HTTPCookieSupport.sfCookieExpiresDateFormat1.parse(value);
						httpCookie.setExpires(dt);
					} catch (ParseException e2) {
						try {
							dt = HTTPCookieSupport.sfCookieExpiresDateFormat2.parse(value);
							httpCookie.setExpires(dt);
						} catch (ParseException e3) {
							if (Debug.isDebugEnabled()) {
								Debug.debug("Expire date parsing EXCEPTION: format does not match any known date format. " +
										"Ignoring Expire date.");
							}
						}
					}
				}
			}
			else if (key.equalsIgnoreCase("Max-Age")) {
				try {
					// Any value Long.parseLong accepts is stored, negatives included; both Max-Age
					// and Expires may end up set.
					long maxAge = Long.parseLong(value);
					httpCookie.setMaxAge(maxAge);
				}
				catch (NumberFormatException nfe) {
					// an unparsable Max-Age is ignored
				}
			}
			else if (key.equalsIgnoreCase("Secure")) {
				httpCookie.setSecure(true);
			}
		}
		return(httpCookie);
	}
}
