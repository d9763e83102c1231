package com.ibm.mm.proxy.servlet.util;

import com.ibm.mashups.proxy.connection.HttpURLConnectionFilter;
import com.ibm.mm.proxy.Constants;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Helper class to perform some transformations.
 */
public class Helper implements Constants
{
  protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, , " +
                                            "(C) 5724-U69 Copyright IBM Corp. 2008, 2010, 2012 - " +
                                            "All Rights reserved. US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                            "Contract with IBM Corp.";
  private static final String LOG_CLASS = Helper.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
  /**
   * Lower-case names of request headers that are never copied to the target connection. The loop
   * compares them with the lower-cased incoming name, so entries here must stay lower case.
   */
  private static final String[] skipHeaders = { "host", "connection", "keep-alive" };

  /*
   *  ======================================================================
   *  Helper Methods
   *  ----------------------------------------------------------------------
   */
  
  /**
   * Returns to indicate if the specified URL is a special callback URL. Callback
   * URLs are used by external services to make calls back into the Proxy domain.
   * 
   * @param aURL the URL where to determine if it is a callback URL.
   * @return <code>true</code> if the specified URL is a callback URL, <code>false</code> 
   * 		   otherwise.
   */
  public static boolean isCallbackURL(URL aURL)
  {
	  // A null URL is not a callback URL.
	  boolean rc = false;
	  
	  if (aURL != null)
	  {
		  String url = aURL.toExternalForm().toLowerCase();
		  rc = url.startsWith("http://$proxy/") || url.startsWith("https://$proxy/");
	  }
	  
	  return rc;
  }
  
  /**
   * Copies all parameters from an HttpServletRequest to an HttpURLConnection.
   * @param aRequest The HttpServletRequest where the parameters come from
   * @param aConnection The HttpURLConnection where the parameters are added to
   * @param aInputBean The request bean providing the target host and path for the cookies.
   * @throws ProtocolException If the methode could not be set to the request.
   */
  public static void httpServletRequestToHttpURLConnection(HttpServletRequest aRequest,
                                                           HttpURLConnection aConnection,
                                                           RequestBean aInputBean)
                                                         throws ProtocolException
  {
    boolean isLogFiner = LOGGER.isLoggable(LOG_LEVEL);
    if (isLogFiner) LOGGER.entering(LOG_CLASS, "httpServletRequestToHttpURLConnection(request, connection, requestBean)", new Object[] {aRequest, aConnection, aInputBean });

    // first set the request method
    String method = aRequest.getMethod();
    if (isLogFiner) LOGGER.log(LOG_LEVEL, "Setting request Method to: {0}", method);
    // setRequestMethod throws ProtocolException if the connection does not accept the method, and
    // no header has been added when that happens.
    aConnection.setRequestMethod(method);

    String name, value; // utility variable just to be more readable
    Enumeration headers, headerNames = aRequest.getHeaderNames();
    // The digest is computed once here and reused for every Cookie value of this request;
    // MD5SessionDigest also caches it on the request.
    String digest = getDigest(aRequest);
    while (headerNames.hasMoreElements())
    {
      // get the header name and only process if it is not one of the skipHeaders
      name = (String) headerNames.nextElement();
      // lower case for the comparison with the skipHeaders
      String nameSmall = name.toLowerCase(Locale.ENGLISH);
      boolean contains = false;
      for (String skipHeader : skipHeaders)
      {
        if (skipHeader.equals(nameSmall))
        {
          contains = true;
          break;
        }
      }
      if (!contains)
      {
        // iterate through all header values
        headers = aRequest.getHeaders(name);
        while (headers.hasMoreElements())
        {
          value = (String) headers.nextElement();
          // Only perform stuff with the "Cookie" header
          if ("Cookie".equalsIgnoreCase(name))
          {
            String origValue = value;
            // Only cookies meant for the target host, path and current session digest survive. A
            // plain cookie is dropped when an encoded cookie of the same name is present.
            value = getDecodedCookieString(value, aInputBean.getHost(), aInputBean.getPath(), digest);
            // Values are logged only through secureHeaderValue, never raw.
            if (isLogFiner) LOGGER.log(LOG_LEVEL, "decoding cookie [" + HttpURLConnectionFilter.secureHeaderValue(name, origValue) + "]-->[" + HttpURLConnectionFilter.secureHeaderValue(name, value) + "]");
          }
          if (isLogFiner) LOGGER.log(LOG_LEVEL, "Adding Request header {0} = {1}", new Object[] { name, HttpURLConnectionFilter.secureHeaderValue(name, value) });
          aConnection.addRequestProperty(name, value);
        }
      }
    }
    if (isLogFiner) LOGGER.exiting(LOG_CLASS, "httpServletRequestToHttpURLConnection(request, connection, requestBean)");
  }

  /**
   * Copies all parameters from an HttpURLConnection to an HttpServletResponse
   * @param aConnection The HttpURLConnection where the parameters come from
   * @param aResponse The HttpServletResponse where the parameters are added to
   * @param useCtxPath Whether the cookie path consists of the context path only.
   */
  public static void httpURLConnectionToHttpServletResponse(HttpURLConnection aConnection, 
                                                           HttpServletResponse aResponse, boolean useCtxPath)
  {
    boolean isLogFiner = LOGGER.isLoggable(LOG_LEVEL);
    if (isLogFiner) LOGGER.entering(LOG_CLASS, "httpURLConnectionToHttpServletResponse(connection, response)", new Object[] { aConnection, aResponse });
    
    httpUCToHttpServletResponseWithLocationChange(aConnection, aResponse, null, null, useCtxPath);
    
    if (isLogFiner) LOGGER.exiting(LOG_CLASS, "httpURLConnectionToHttpServletResponse(connection, response)");
  }

  /**
   * Copies every named header from the connection to the response. It rewrites the first Location
   * value to go through the proxy and re-encodes each Set-Cookie value for the browser. The
   * request is read for the cookie path and proxy URL, and aInputBean supplies the target host for
   * Set-Cookie.
   */
  public static void httpUCToHttpServletResponseWithLocationChange(HttpURLConnection aConnection, 
		  														   HttpServletResponse aResponse, HttpServletRequest aRequest, 
		  														   RequestBean aInputBean, boolean useCtxPath)
  {
    boolean isLogFiner = LOGGER.isLoggable(LOG_LEVEL);
    if (isLogFiner) LOGGER.entering(LOG_CLASS, "httpUCToHttpServletResponseWithLocationChange(connection, response, request, requestBean, useCtxPath)", new Object[] { aConnection, aResponse, aRequest, aInputBean, useCtxPath });
    
    /*
     * Just loop through all availabe header fields and add them to the response.
     */
    Iterator enumHeaders;
    List values, tmpValues;

    Map headerMap = aConnection.getHeaderFields();
    // The path given to cookies sent to the browser. With context "/mm" and servlet "/proxy":
    // useCtxPath true gives "/mm/", false gives "/mm/proxy/".
    String contextPrefix = (aRequest == null) ? null : aRequest.getContextPath() + (useCtxPath ? "" : aRequest.getServletPath()) + "/";
    if (isLogFiner) LOGGER.log(LOG_LEVEL, "Cookie path is set to {0}", contextPrefix);
    // HttpURLConnection reports the status line under a null key, which the loop skips.
    for (Object object : headerMap.keySet())
    {
      String key = (String) object;
      // some headers do not come with a name (key=null)
      if (key == null)
      {
        continue;
      }

      if (isLogFiner) LOGGER.log(LOG_LEVEL, "Processing header {0}", new Object[] {key});

      // simply add the header values to the response
      values = new ArrayList();
      tmpValues = (List) headerMap.get(key);
      if (tmpValues != null && tmpValues.size() > 0)
      {
        values.addAll(tmpValues);
      }
      // If the values is empty we have no job to do.
      if (values.size() == 0)
      {
        if (isLogFiner) LOGGER.log(LOG_LEVEL, "Values is empty, continuing");
        continue;
      }

      /* -----------------------------------------------------------------
       * Change Location-headers to proxied locations.
       */
      if ( aRequest != null && "Location".equalsIgnoreCase(key) )
      {
        //The Proxy Servlet URL.
        URL proxySrvUrl;
        //The original request URL.
        URL originalUrl;
        //The URL stored in the location header.
        String locationValue = (String)values.get(0);
        //The URL stored in the location header, converted
        //to an absolute location if it was specified as a
        //relative URL in the header.
        URL absoluteUrl;
        //The proxied URL which will be rendered in the response.
        URL proxifiedLocationURL;
        try
        {
          //We need to prepare the proxy call in any case, for
          //we need the proxy servlet URL.
          StringBuffer proxyURLBuffer = new StringBuffer();
          
          proxyURLBuffer.append(aRequest.getScheme()).append("://").append(aRequest.getServerName());
          proxyURLBuffer.append(":").append(aRequest.getServerPort()).append(aRequest.getContextPath()).append(aRequest.getServletPath()).append("/");
          proxySrvUrl = new URL(proxyURLBuffer.toString());
          
          //The locationValue might be a relative URL in which case it
          //has to be made an absolute URL by utilizing the original
          //request.
          originalUrl = aConnection.getURL();
          absoluteUrl = new URL(originalUrl, locationValue);
          RequestBean inputBean = new RequestBean(absoluteUrl);
          
          // For a callback request the Location value is kept as sent. A relative value throws
          // MalformedURLException here and the header is left unchanged.
          if (isCallbackURL(aConnection.getURL()))
          {
        	  if (isLogFiner) LOGGER.log(LOG_LEVEL, "URL is callback URL!");
       	   	  proxifiedLocationURL = new URL(locationValue);
          }
          else
          {
              //Rewrite the URL to: http://proxy/MashupMaker/<locationValue>
              proxifiedLocationURL = new URL(proxySrvUrl, inputBean.toWellKnownString().substring(1));
              if (isLogFiner)
              {
                  LOGGER.log(LOG_LEVEL, "Original Req. URL: {0}", originalUrl);
                  LOGGER.log(LOG_LEVEL, "Location Hdr. URL: {0}", locationValue);
                  LOGGER.log(LOG_LEVEL, "Abs. Location URL: {0}", absoluteUrl);
                  LOGGER.log(LOG_LEVEL, "Proxy base URL:    {0}", proxySrvUrl);
                  LOGGER.log(LOG_LEVEL, "Generated URL:     {0}", proxifiedLocationURL);
              }
          }
          //set rewritten location back to the values list.
          values.set(0,proxifiedLocationURL.toString());
        }
        catch(MalformedURLException e)
        {
          // On a malformed URL the original Location value is still sent to the browser.
          LOGGER.log(Level.WARNING, "A problem occured while rewriting the location header", e);
        }
      }
      // Parse all cookies and return a new cookie that is ready to be used
      String digest = (aRequest == null) ? null : getDigest(aRequest);
      if ("Set-Cookie".equalsIgnoreCase(key))
      {
        // Without a request the cookies cannot be encoded, so they are dropped.
        if (aRequest == null)
          continue;
    	// Cookie names mapped to "pass" in this request attribute are handled as local
    	// pass-through cookies.
    	@SuppressWarnings("unchecked")
		Map<String, String> allowedCookies = (Map<String, String>) aRequest.getAttribute("com.ibm.mm.proxy.allowed_local_passthru_cookies");
    	// Without the attribute no cookie is passed through.
    	if (allowedCookies == null)
    		allowedCookies = Collections.emptyMap();
    	
        // A null result means the cookie is for another domain and is removed. The i-- keeps the
        // index on the element that moved into the freed slot. If every cookie is removed, no
        // Set-Cookie header is written.
        for (int i = 0; i < values.size(); i++)
        {
          String value = (String) values.get(i);
          
          // aInputBean must be non-null whenever the target sends Set-Cookie.
          String newValue = getEncodedCookieString(value, digest, aInputBean.getHost(), contextPrefix, allowedCookies, aRequest);
          // cookies that are not encoded are dropped from the response
          if (newValue == null)
          {
            values.remove(i);
            i--;
          }
          else
          {
            values.set(i, newValue);
          }
        }
      }

      enumHeaders = values.iterator();
      while (enumHeaders.hasNext())
      {
        String value = (String) enumHeaders.next();
        if (isLogFiner) LOGGER.log(LOG_LEVEL, "Adding Response header {0} = {1}", new Object[] { key, HttpURLConnectionFilter.secureHeaderValue(key, value) });
        aResponse.addHeader(key, value);
      }
    }
    
    if (isLogFiner) LOGGER.exiting(LOG_CLASS, "httpUCToHttpServletResponseWithLocationChange(connection, response, request, requestBean, useCtxPath)");
  }
  
  /**
   * Takes an HttpServletRequest and rewrites the request URL as a proxy
   * URL that can handle a request which is handted over from the browser.
   * @param aRequest the request that comes from the browser originally.
   * @param aLocation a location Header Url that is a remote URL, e.g. http://www.site.example/home
   * @return A URL that can be called from a browser and is pointing to this proxy.
   * @throws MalformedURLException In case something goes wrong with the rewriting.
   */
  public static URL proxifyUrl(HttpServletRequest aRequest, URL aLocation)
    throws MalformedURLException
  {
	//Rewrite the URL to: http://proxy/MashupMaker/<locationValue>
    StringBuffer proxyURLBuffer = new StringBuffer();
    proxyURLBuffer.append(aRequest.getScheme()).append("://").append(aRequest.getServerName());
    proxyURLBuffer.append(":").append(aRequest.getServerPort()).append(aRequest.getContextPath()).append(aRequest.getServletPath()).append("/");
    proxyURLBuffer.append(aLocation.toExternalForm().replaceFirst("://", "/"));
    return new URL(proxyURLBuffer.toString());
  }

  /**
   * Converts the cookie header sent by the browser into the cookie string
   * to be sent to the target server.
   *
   * @param aInputCookie The cookie header value from the servlet's request.
   * @param aServer The target host.
   * @param aPath The target path.
   * @param aDigest The digest of the current session.
   * @return The cookie string for the target server, or null if none was specified.
   */
  public static String getDecodedCookieString(String aInputCookie, String aServer, String aPath, String aDigest)
  {
    boolean isLogFiner = LOGGER.isLoggable(LOG_LEVEL);
    if (isLogFiner) LOGGER.entering(LOG_CLASS, "getDecodedCookieString(rawCookieString, targetHost, path, digest)", new Object[] { aInputCookie, aServer, aPath, aDigest });

    String cookieName;

    // Null or empty input gives null, not an empty string.
    if (aInputCookie == null ||  aInputCookie.length() == 0)
    {
      if (isLogFiner) LOGGER.log(LOG_LEVEL, "No cookie string specified.");
      if (isLogFiner) LOGGER.exiting(LOG_CLASS, "getDecodedCookieString(rawCookieString, targetHost, path, digest)");
      return null;
    }

    Map unencodedCookies = new HashMap();
    Map encodedCookies = new HashMap();

    // Each ";"-separated entry is either an encoded cookie wrapping a remote cookie or a plain
    // cookie from the backend.
    String[] cookies = aInputCookie.split(";");
    
    for (int i = 0; i < cookies.length; i++)
    {
      /* 
       * Extract the cookie pair from the header value.
       * The format of the cookie can be:
       *   a pair of encoded (name, value, path, host)
       *   or 
       *   an unencoded cookie from the backend
       */
      Cookie tempCookie = Cookie.newCookie( cookies[i].trim() );
      // get the cookie's name
      Cookie inputCookie = tempCookie.hasRemoteCookie() ?
                           tempCookie.getRemoteCookie() :
                           tempCookie;
      // Encoded cookies are keyed by the inner remote cookie's name, so an encoded cookie and a
      // plain cookie of the same name share a key in the maps below.
      cookieName = inputCookie.getName();
      
      if (cookieName == null || cookieName.trim().equals(""))
      {
        // can't do anything with a NULL cookie
        LOGGER.warning(LOG_CLASS + "." + "getDecodedCookieString(rawCookieString, targetHost, path, digest)" +" "
                      + "Skipped a cookie which has no name.");
        continue; // next cookie in the for loop
      }
      
      // An encoded cookie is forwarded only when all three hold: its domain equals the target host
      // or is a dot-bounded suffix of it (".example.com" fits "a.example.com"), the target path starts with its path,
      // and its digest equals the current one.
      if ( tempCookie.hasRemoteCookie() )
      {
        if (inputCookie.getDomain() == null)
        {
          /*
           * The domain is mandatory!  If null then cookie could
           * have been tampered with.  Don't process further.
           */
          LOGGER.warning( LOG_CLASS + "." +
                          "getDecodedCookieString(rawCookieString, targetHost, path, digest)" +
                          " " + "Skipped cookie " + cookieName + " which has no domain. (null)");
          continue;
        }
        
        /* Is this cookie destined for the current request? */
        if (!isHostInDomain(aServer, inputCookie.getDomain())) 
        {
            if (isLogFiner)
            {
                LOGGER.log(LOG_LEVEL, "Denying cookie {0} because the domains do not match. Domain of target server is {1} but cookie is for domain {2}.", 
                                       new Object[]{cookieName, aServer, inputCookie.getDomain()});
            }
            continue;
        }    
        
        /* Is this cookie applicable to this path? */
        if (!(aPath.startsWith( inputCookie.getPath() )))
        {
            if (isLogFiner)
            {
                LOGGER.log(LOG_LEVEL, "Denying cookie {0} because URL paths do not match. Path of target server is {1}, but cookie is for path {2}.", 
                             new Object[]{cookieName, aPath, tempCookie.getPath()});
            }
            continue;
        }
                
        /* Can we handle the encoded cookie for this session ? */
        if (!aDigest.equals( inputCookie.getDigest() ))
        {
            if (isLogFiner)
            {
                LOGGER.log(LOG_LEVEL, "Denying cookie {0} because the cookie digest does not match the digest for the current " +  
                                       "request. Request digest is {1}, but cookie digest is {2}.", 
                                       new Object[]{cookieName, aDigest, tempCookie.getDigest()});
            }
            continue;
        }
        // Several cookies of one name are kept in arrival order.
        addCookieToMap(inputCookie, encodedCookies);
      }
      else
      {
        // its an unencoded one, add it to the unencoded cookie map
        addCookieToMap(inputCookie, unencodedCookies);
      }
    }

    // create a nice cookie string (name1=value1;name2=value2;name3=value3)
    StringBuffer buffer = new StringBuffer();
    Cookie cookie;
    // Plain cookies are written first, and are skipped when an encoded cookie of that name exists.
    // HashMap order leaves the order between names undefined; the order within one name is kept.
    for (Object object : unencodedCookies.keySet())
    {
      cookieName = (String) object;
      if (encodedCookies.containsKey(cookieName))
        continue;
      List cookiesPerName = (List) unencodedCookies.get(cookieName);
      for (Object o : cookiesPerName)
      {
        cookie = (Cookie) o;
        // add cookie to buffer.
        addCookieToBuffer(cookie, buffer);
      }
    }
    Iterator iter = encodedCookies.keySet().iterator();
    while (iter.hasNext())
    {
      cookieName = (String) iter.next();
      List cookiesPerName = (List) encodedCookies.get(cookieName);
      for (Iterator localIter = cookiesPerName.iterator(); localIter.hasNext() ; )
      {
        cookie = (Cookie) localIter.next();
        // add cookie to buffer.
        addCookieToBuffer(cookie, buffer);
      }
    }
    // When nothing matches, the result is an empty string, not null.
    String finalCookieString = buffer.toString();
    if (isLogFiner) LOGGER.exiting(LOG_CLASS, "getDecodedCookieString(rawCookieString, targetHost, path, digest)", 
                                  finalCookieString);
    return finalCookieString;
  }
  
  /**
   * Groups cookies by name, keeping a list per name so duplicates are not lost.
   */
  protected static void addCookieToMap(Cookie aCookie, Map<String, List<Cookie>> aCookieMap)
  {
    final boolean isLoggerFinest = LOGGER.isLoggable(LOG_LEVEL);
    if (isLoggerFinest)
    {
      LOGGER.entering(LOG_CLASS, "addCookieToMap(cookie, cookieMap)", new Object[] { aCookie, aCookieMap });
    }

    String cookieName = aCookie.getName();
    if (!aCookieMap.containsKey(cookieName))
      aCookieMap.put(cookieName, new ArrayList<Cookie>());

    aCookieMap.get(cookieName).add(aCookie);

    if (isLoggerFinest)
    {
      LOGGER.exiting(LOG_CLASS, "addCookieToMap(cookie, cookieMap)");
    }
  }

  /**
   * Appends "name=value" with ";" before every cookie but the first, and no space, e.g. "a=1;b=2".
   */
  protected static void addCookieToBuffer(Cookie aCookie, StringBuffer aBuffer)
  {
    final boolean isLoggerFinest = LOGGER.isLoggable(LOG_LEVEL);
    if (isLoggerFinest)
    {
      LOGGER.entering(LOG_CLASS, "addCookieToBuffer(cookie, buffer)", new Object[] { aCookie, aBuffer });
    }

    // Add the semi-colon separator if this isn't the first cookie in the list
    if (aBuffer.length() != 0)
      aBuffer.append(";");
    // name
    aBuffer.append(aCookie.getName());
    // "="
    aBuffer.append("=");
    // value
    aBuffer.append(aCookie.getValue());

    if (isLoggerFinest)
    {
      LOGGER.exiting(LOG_CLASS, "addCookieToBuffer(cookie, buffer)");
    }
  }

  /**
   * Contruct the plain name of the cookie.  This is part of the encoded cookie.
   * @param aInputCookie the plain cookie string
   * @param aDigest the digest of the current session
   * @param aServer the target host
   * @param aContextPrefix the proxy context path used as cookie path
   * @return the name of the encoded cookie, or null if the cookie is skipped
   */
  public static String getEncodedCookieName(String aInputCookie, String aDigest, String aServer, String aContextPrefix) 
  {
    // With no pass-through map, the pass-through branch is never taken, so a null request is never
    // read.
    String encodedCookie = getEncodedCookieString(aInputCookie, aDigest, aServer, aContextPrefix, null, null);
    
    if (encodedCookie == null)
      return null;
    else
      return encodedCookie.substring(0, encodedCookie.indexOf("="));
  }

  /**
   * Encodes a single cookie sent by the target server for the browser.
   * @param aInputCookie The cookie string to encode.
   * @return The encoded cookie, or null if the cookie is for a different domain.
   */
  public static String getEncodedCookieString(String aInputCookie, String aDigest, String aServer, String aContextPrefix, Map<String, String> aLocalPassThruCookies, HttpServletRequest aRequest) 
  {
    boolean isLogFiner = LOGGER.isLoggable(LOG_LEVEL);
    if (isLogFiner) LOGGER.entering(LOG_CLASS, "getEncodedCookieString(plainCookieString, digest)", new Object[] {aInputCookie, aDigest });
    
    // Create an HTTP cookie out of the string
    Cookie plainCookie = Cookie.newCookie(aInputCookie);
    
    plainCookie.setDigest(aDigest);
    if (plainCookie.getDomain() == null)
      plainCookie.setDomain(aServer);
    else if (!aServer.endsWith(plainCookie.getDomain()))
    {
      if (isLogFiner) LOGGER.log(LOG_LEVEL, "Skipping cookie for different domain: {0}", plainCookie.getName());
      if (isLogFiner) LOGGER.exiting(LOG_CLASS, "getEncodedCookieString(plainCookieString, digest)", null);
      return null;
    }
    
    // A pass-through cookie already scoped to the proxy's host and prefix is returned unchanged.
    // Otherwise it is re-scoped to the proxy.
    if ( aLocalPassThruCookies != null && "pass".equals(aLocalPassThruCookies.get(plainCookie.getName())) )
    {
      if ("pass".equals(aLocalPassThruCookies.get(plainCookie.getName())) &&
          isCookieInProxyDomain(plainCookie.getDomain(), plainCookie.getPath(), aContextPrefix, aRequest))
      {
        /* Just pass it through, no more no less, as it is really intended for the proxy domain. 
         */
        if (isLogFiner) LOGGER.exiting(LOG_CLASS, "getEncodedCookieString(plainCookieString, digest)", plainCookie);
        return plainCookie.toString();
      }
      
      /* 
       * The SMSESSION cookie gets the domain of the target host, all other
       * cookies get the domain of the proxy.
       * 
       * The path is set to the proxy context prefix.
       */
      plainCookie.setDomain(isSiteminderCookie(plainCookie)? getDomainFor(aServer):getDomainFor(aRequest));
      plainCookie.setPath(aContextPrefix);
      if (isLogFiner) LOGGER.exiting(LOG_CLASS, "getEncodedCookieString(plainCookieString, digest)", plainCookie);
      return plainCookie.toString();
    }
    
    if (plainCookie.getPath() == null) {
      // Default path "/" for a cookie sent without a path.
      plainCookie.setPath("/");          
    }

    // Clone the original source cookie to add to the outbound
    ProxyCookie cookie = new ProxyCookie(plainCookie);
    // Set the expires to the original so we don't lose it.
    cookie.setExpires(plainCookie.getExpires());
    /*
     * Replace the original cookie path with a path tied to the proxy contex path.
     */
    cookie.setPath(aContextPrefix);
    String rc = cookie.toString();
    if (isLogFiner) LOGGER.exiting(LOG_CLASS, "getEncodedCookieString(plainCookieString, digest)", rc);
    return rc;
  }
  
  private static boolean isHostInDomain(String aHost, String aDomain)
  {
    return aHost.equals(aDomain) || aHost.endsWith(aDomain.startsWith(".") ? aDomain : "." + aDomain);
  }

  private static boolean isSiteminderCookie(Cookie aCookie)
  {
	return "SMSESSION".equals(aCookie.getName());  
  }

  /**
   * True only when both domains are known, the proxy host ends with the cookie domain, and the
   * context prefix starts with the cookie path. A null path counts as "/". A null request gives
   * false.
   */
  private static boolean isCookieInProxyDomain( String aCookieDomain, String aCookiePath, String aProxyContextPrefix,
		                                        HttpServletRequest aRequest )
  {
    boolean result = true;
    final boolean isLoggerFiner = LOGGER.isLoggable(LOG_LEVEL);
    
    if ( isLoggerFiner )
    {
      LOGGER.entering(LOG_CLASS, "isCookieInProxyDomain");
    }
    
    String proxyDomain = null;
    try
    {
      proxyDomain = (aRequest == null)? null:new URL(aRequest.getRequestURL().toString()).getHost();
    }
    catch (MalformedURLException e)
    {
      // If the request URL cannot be parsed, the local host name is used instead.
      proxyDomain = aRequest.getLocalName();
    }    
    
    if ( isLoggerFiner )
    {
      LOGGER.log( LOG_LEVEL, "Cookie domain: {0}, cookie path={1} ", new String []{aCookieDomain,aCookiePath});
      LOGGER.log( LOG_LEVEL, "Proxy host: {0}, proxy path={1} ", new String []{proxyDomain,aProxyContextPrefix});
    }
    aCookiePath = ( aCookiePath == null )?"/":aCookiePath;
    result = ( aCookieDomain != null && proxyDomain != null );
    result = result && proxyDomain.endsWith(aCookieDomain);
    result = result && ((aCookiePath != null )?aProxyContextPrefix.startsWith(aCookiePath):false);

    if ( isLoggerFiner )
    {
      LOGGER.exiting( LOG_CLASS, "isCookieInProxyDomain", Boolean.valueOf(result) );
    }
    
    return result;
  }
  
  /**
   * Determine the domain for this service.  We find the the first '.' past
   * the first character so the returned string contains one or more '.' 
   * sprinkled liberally.
   * 
   * @param aRequest Provides access to the server's name.
   * @return the servers domain name.
   */
  private static String getDomainFor(HttpServletRequest aRequest)
  {
    // Falls back to the local name when the server name yields no domain.
    String domain = getDomainFor(aRequest.getServerName());
    
    if (domain == null)
      domain = getDomainFor(aRequest.getLocalName());
    
    return domain;
  }
  
  private static String getDomainFor(String aServerName)
  {
    boolean isLoggerFiner = LOGGER.isLoggable(LOG_LEVEL);
    String domain = null;
    
    if (aServerName != null)
    {
      int index = aServerName.indexOf(".", 1);
      domain = (index > 0) ? aServerName.substring(index): null; // keeps the leading dot.
      if (isLoggerFiner)
      {
        LOGGER.log( LOG_LEVEL, "Calcucated domain: {0}", domain);
      }
    }
    return domain;
  }

  private static String getDigest(HttpServletRequest aRequest)
  {
    // Cached per request by MD5SessionDigest, so repeated calls return the same string.
    return new MD5SessionDigest(aRequest).toString();
  }
}
