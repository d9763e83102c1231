package com.ibm.wcp.analysis.event;

import com.ibm.wcm.utils.Logger;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.PersonalizationContext;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * The LogEvent class represents all data that may be entered
 * into the Service Log when a servlet receives an HTTP request.  Some
 * data elements are always entered into the log; other data
 * (such as cookies and query parms) can be controlled using 
 * enablement methods.
 *
 * @see Event
 * @see java.io.Serializable
 */
public class LogEvent extends Event implements Serializable
{
   /**
    * Locale.US keeps the month abbreviations in English whatever the default locale is. The
    * pattern ends with a space. SimpleDateFormat keeps state while it formats, so callers sharing
    * this static instance across threads must synchronize on it.
    */
   private static final SimpleDateFormat dateFormatter =
	  new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss ", Locale.US);

   private String ipAddress;
   /**
    * The constructor never sets the remote host, so it stays null until setRemoteHost is called.
    */
   private String hostname = null;
   private String serverName;
   private String referrer;
   private String url;
   private String protocol;
   private String queryString;
   private String userName;
   private String userAgent;
   private String sessionId;
   private String method;
   private Date timestamp;
   /**
    * This holds the array passed in, not a copy. getCookies returns the same array, so changes
    * made through either one are seen by both.
    */
   private Cookie[] cookies;
   /**
    * This is set once in initialize from a hash of the request. See the comment there.
    */
   private Integer requestId;
   /**
    * These three flags only record whether cookies, query parms and referral parms should be
    * logged. The constructor sets all of them to false.
    */
   private boolean enableCookies;
   private boolean enableQuery;
   private boolean enableReferral;

   // TRACE RELATED
   private static String CLASSNAME = null;
   /**
    * These names are passed to Logger so that each trace line identifies its method. Keep them in
    * step with the method names.
    */
   private static final String METHOD_CTOR = "LogEvent";
   private static final String METHOD_INITIALIZE =  "initialize";
   private static final String METHOD_GETIPADDRESS = "getIPAddress";
   private static final String METHOD_SETIPADDRESS = "setIPAddress";
   private static final String METHOD_GETREMOTEHOST =  "getRemoteHost";
   private static final String METHOD_SETREMOTEHOST =  "setRemoteHost";
   private static final String METHOD_GETSERVERNAME = "getServerName";
   private static final String METHOD_SETSERVERNAME = "setServerName";
   private static final String METHOD_GETCOOKIES = "getCookies";
   private static final String METHOD_SETCOOKIES = "setCookies";
   private static final String METHOD_LOGCOOKIES = "logCookies";
   private static final String METHOD_ENABLELOGCOOKIES = "enableLogCookies";
   private static final String METHOD_GETREFERRER = "getReferrer";
   private static final String METHOD_SETREFERRER = "setReferrer";
   private static final String METHOD_LOGREFERRAL = "logReferralParms";
   private static final String METHOD_ENABLELOGREFERRAL = "enableLogReferralParms";
   private static final String METHOD_GETTIMESTAMP = "getTimestamp";
   private static final String METHOD_SETTIMESTAMP = "setTimestamp";
   private static final String METHOD_GETURL = "getUrl";
   private static final String METHOD_SETURL = "setUrl";
   private static final String METHOD_GETQUERY = "getQueryString";
   private static final String METHOD_SETQUERY = "setQueryString";
   private static final String METHOD_LOGQUERY = "logQueryParms";
   private static final String METHOD_ENABLELOGQUERY = "enableLogQueryParms";
   private static final String METHOD_GETMETHOD = "getMethod";
   private static final String METHOD_SETMETHOD = "setMethod";
   private static final String METHOD_GETPROTOCOL = "getProtocol";
   private static final String METHOD_SETPROTOCOL = "setProtocol";
   private static final String METHOD_GETUSER = "getUser";
   private static final String METHOD_SETUSER = "setUser";
   private static final String METHOD_GETUSERAGENT = "getUserAgent";
   private static final String METHOD_SETUSERAGENT = "setUserAgent";
   private static final String METHOD_GETSESSIONID = "getSessionId";
   private static final String METHOD_SETSESSIONID = "setSessionId";
   private static final String METHOD_SETREQUESTID = "setRequestId";
   private static final String METHOD_GETREQUESTID = "getRequestId";
   private static final String METHOD_SETSESSION = "setSession";
   private static final String METHOD_GETSESSION = "getSession";
   
   // Static Strings for the toString() method
   private static final String STRING_NULL = "";
   /**
    * Every label after this one starts with "; ", so the IP address must stay first in toString()
    * for the output to read correctly.
    */
   private static final String STRING_IP = "IP address = ";
   private static final String STRING_SERVER = "; Server name = ";
   private static final String STRING_REFERRER = "; Referrer = ";
   private static final String STRING_TIMESTAMP = "; Timestamp = ";
   private static final String STRING_URL = "; URL = ";
   private static final String STRING_USER = "; User = ";
   private static final String STRING_AGENT = "; Agent = ";
   private static final String STRING_SESSION = "; Session id = ";
   private static final String STRING_METHOD = "; Method = ";
   private static final String STRING_COOKIES = "; Cookies = ";

   private static final String COPYRIGHT = 
   "Licensed Materials - Property of IBM\n\n5724-B88\n\n\u00a9 Copyright IBM Corp.  2001, 2002";

   /**
    * Constructor for <code>LogEvent</code> that takes a
    * <code>HttpServletRequest</code> as input and extracts
    * session and request specific information.
    */
   protected LogEvent(HttpServletRequest request)
   {
    // CLASSNAME is static and set only once, so the class of the first instance built, this class
    // or a subclass, names the trace output of every later instance.
    if(CLASSNAME == null)
	   CLASSNAME=getClass().getName();
	if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
	   Logger.traceEntry(CLASSNAME, this.METHOD_CTOR, request);
	
      // The request is passed to initialize, which fills every standard field and the request id
      // before the constructor returns.
      initialize(request);
	
	if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
	   Logger.traceExit(CLASSNAME, this.METHOD_CTOR);
   }


   /**
    * This fills the standard fields from a wrapper around the request, with the defaults set
    * first. It then derives the request id from the URL, the referrer and the request's string
    * form.
    */
   private void initialize(HttpServletRequest request)
   {
  	if (Logger.isTraceEnabled(Logger.ENTRY))
  	   Logger.traceEntry(CLASSNAME, this.METHOD_INITIALIZE);
      
      // Take first stab at populating LogEvent object from inbound request
      LogRequestObjectInterface requestObject = new LogRequestObjectWrapper(request);
      // The request date and user name come from this personalization context, not from the
      // servlet request directly, so the timestamp is the date that context reports.
      RequestContext pznContext =
         PersonalizationContext.getRequestContext(requestObject, null);

      // Use default setting for enable Cookies, QueryParms, and
      // ReferralParms.  These may be overridden by methods like
      // enableLogCookies(), enableLogQueryParms(), enableLogReferralParms().
      enableLogCookies(false);
      enableLogQueryParms(false);
      enableLogReferralParms(false);

      // Now populate the LogEvent data elements with the
      // standard data that is always logged.
      setCookies(requestObject.getCookies());
      // Every value is copied from the request once, at construction. Later changes to the request
      // are not seen unless a setter is called.
      setIPAddress(requestObject.getRemoteAddress());
      setServerName(requestObject.getServerName());
      // The header name is spelled "Referer", as HTTP defines it. The field and methods use
      // "referrer".
      setReferrer(requestObject.getHeader("Referer"));
      // The timestamp comes from the personalization context, not from the time this object is
      // built.
      setTimestamp(pznContext.getRequestDate());
      setUrl(requestObject.getURL());
      setQueryString(requestObject.getQueryString());
      setMethod(requestObject.getMethod());
      setProtocol(requestObject.getProtocol());
      setUser(pznContext.getRequestUsername());
      setUserAgent(requestObject.getHeader("User-Agent"));
      setSessionId(requestObject.getSessionId());
      
      // The request id is the 32-bit String.hashCode() of the request URL, then the referrer if
      // present, then request.toString(). For example, a base of "ab" gives 97*31 + 98 = 3105. The
      // result can be negative, and equal bases always give the same id.
      String requestIdBase = new String (request.getRequestURL());
      // This reads the field that setReferrer filled from the Referer header above, so it must
      // stay after that call.
      String referrer = this.getReferrer();
      // The referrer is appended only when present, so a request without one does not get the text
      // "null" in its base.
      if (referrer != null){
          requestIdBase = requestIdBase + referrer; 		
      }	
      
      // request.toString() is part of the base, so two requests with the same URL and referrer
      // still hash from different text whenever their string forms differ.
      requestIdBase  = requestIdBase +  request.toString();    
      Logger.trace(CLASSNAME, this.METHOD_INITIALIZE, "referrer:" + referrer);
      Logger.trace(CLASSNAME, this.METHOD_INITIALIZE, "request string rep:" + request.toString());      
      Logger.trace(CLASSNAME,this.METHOD_INITIALIZE, "requestIdBase:" +requestIdBase);
      Logger.trace(CLASSNAME,this.METHOD_INITIALIZE, "requestId: " +	 new Integer(requestIdBase.hashCode() ));      
      this.setRequestId (new Integer(requestIdBase.hashCode() ));
   
      if ( Logger.isTraceEnabled(Logger.EXIT) )
         Logger.traceExit(CLASSNAME, this.METHOD_INITIALIZE);
   }


   /**
    * This method retrieves the IP Address from the <code>LogEvent</code>.
    *
    * @return ipAddress IP address
    */
   public String getIPAddress()
   {
   	// A getter does no work between entry and exit, so both are traced together under the one
   	// ENTRYEXIT check.
   	if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
          Logger.traceEntry(CLASSNAME, this.METHOD_GETIPADDRESS);
          Logger.traceExit(CLASSNAME, this.METHOD_GETIPADDRESS, ipAddress);
        }
      return ipAddress;
   }


   /**
    * This method sets the IP Address for the <code>LogEvent</code>.
    *
    * @param ipAddress IP address
    */
   public void setIPAddress(String ipAddress)
   {
    // Entry and exit are checked separately, so either can be traced alone.
    if (Logger.isTraceEnabled(Logger.ENTRY))
        Logger.traceEntry(CLASSNAME, this.METHOD_SETIPADDRESS,ipAddress);
   	this.ipAddress = ipAddress;
   	
   	if (Logger.isTraceEnabled(Logger.EXIT))
        Logger.traceExit(CLASSNAME, this.METHOD_SETIPADDRESS);
   }


 /**
   * This method retrieves the Remote Host from the <code>LogEvent</code>.
   * @return hostname Remote Host.
   */
  public String getRemoteHost()
  {
   	if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
     	{
        	Logger.traceEntry(CLASSNAME, this.METHOD_GETREMOTEHOST);
          	Logger.traceExit(CLASSNAME, this.METHOD_GETREMOTEHOST, hostname);
     	}
        return hostname;
  }


  /**
   * This method sets the Remote Host attribute of the <code>LogEvent</code>.
   *
   * @param hostname Remote Host.
   */
  public void setRemoteHost(String hostname)
  {
    if (Logger.isTraceEnabled(Logger.ENTRY))
        Logger.traceEntry(CLASSNAME, this.METHOD_SETREMOTEHOST, hostname);
        this.hostname = hostname;
   	
   	if (Logger.isTraceEnabled(Logger.EXIT))
        Logger.traceExit(CLASSNAME, this.METHOD_SETREMOTEHOST);
  }


   /**
    * This method retrieves the Server Name from the <code>LogEvent</code>.
    *
    * @return serverName Server Name
    */
   public String getServerName()
   {
	  if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
        	Logger.traceEntry(CLASSNAME, this.METHOD_GETSERVERNAME);
          	Logger.traceExit(CLASSNAME, this.METHOD_GETSERVERNAME, serverName);
        }
      return serverName;
   }


   /**
    * This method sets the Server Name for the <code>LogEvent</code>.
    *
    * @param serverName Server Name
    */
   public void setServerName(String serverName)
   {
	  if (Logger.isTraceEnabled(Logger.ENTRY))
          Logger.traceEntry(CLASSNAME, this.METHOD_SETSERVERNAME, serverName);
      this.serverName = serverName;
      
      if (Logger.isTraceEnabled(Logger.EXIT))
          Logger.traceExit(CLASSNAME, this.METHOD_SETSERVERNAME);
   }


   /**
    * This method retrieves the Cookies from the <code>LogEvent</code>.
    *
    * @return cookies the Cookies
    */
   public Cookie[] getCookies()
   {
      if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
       	Logger.traceEntry(CLASSNAME, this.METHOD_GETCOOKIES);
          	Logger.traceExit(CLASSNAME, this.METHOD_GETCOOKIES, cookies);
        }       	
        return cookies;
   }


   /**
    * This method sets the Cookies for the <code>LogEvent</code>.
    *
    * @param cookies the Cookies
    */
   public void setCookies(Cookie[] cookies)
   {
	if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, this.METHOD_SETCOOKIES, cookies);
        this.cookies = cookies;
        
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, this.METHOD_SETCOOKIES);
   }


   /**
    * This flag determines whether or not Cookies are logged for the
    * <code>LogEvent</code>.
    *
    * @return enableCookie flag indicating whether cookies should be
    *                      added to the log
    */
   public boolean logCookies()
   {
      if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
        	Logger.traceEntry(CLASSNAME, this.METHOD_LOGCOOKIES);
          	Logger.traceExit(CLASSNAME, this.METHOD_LOGCOOKIES, new Boolean(enableCookies));
        }
        return enableCookies;
   }


   /**
    * This setting allows the user to turn on/off logging for Cookies.
    * @param enable flag indicating whether cookies should be
    *                      added to the log.
    */
   public void enableLogCookies(boolean enable)
   {
	if(Logger.isTraceEnabled(Logger.ENTRY))
	    Logger.traceEntry(CLASSNAME, this.METHOD_ENABLELOGCOOKIES,new Boolean(enable));
	// Only the flag changes here. Any cookies already stored stay as they are.
	enableCookies = enable;
	if(Logger.isTraceEnabled(Logger.EXIT))
	    Logger.traceExit(CLASSNAME, this.METHOD_ENABLELOGCOOKIES);
   }


   /**
    * This setting allows the user to turn on logging for Cookies.
    */
   public void enableLogCookies()
   {
   	// This is the same as enableLogCookies(true). There is no no-argument way to turn cookies off.
   	this.enableLogCookies(true);
   }

   
   /**
    * This method retrieves the Referrer from the <code>LogEvent</code>.
    *
    * @return referrer Referrer
    */
   public String getReferrer()
   {
    if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
          Logger.traceEntry(CLASSNAME, this.METHOD_GETREFERRER);
          Logger.traceExit(CLASSNAME, this.METHOD_GETREFERRER, referrer);
        }
      return referrer;
   }


   /**
    * This method sets the Referrer for the <code>LogEvent</code>.
    *
    * @param referrer Referrer
    */
   public void setReferrer(String referrer)
   {
    if (Logger.isTraceEnabled(Logger.ENTRY))
        Logger.traceEntry(CLASSNAME, this.METHOD_SETREFERRER, referrer);
      this.referrer = referrer;
      
      if (Logger.isTraceEnabled(Logger.EXIT))
          Logger.traceExit(CLASSNAME, this.METHOD_SETREFERRER);
   }


   /**
    * This flag determines whether or not Referrer Parms are logged
    * for the <code>LogEvent</code>.
    *
    * @return enableReferral flag indicating whether or not Referrer
    *                        Parms are logged for the request.
    */
   public boolean logReferralParms()
   {
      if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
          Logger.traceEntry(CLASSNAME, this.METHOD_LOGREFERRAL);
          Logger.traceExit(CLASSNAME, this.METHOD_LOGREFERRAL, new Boolean(enableReferral));
        }
        return enableReferral;
   }


   /**
    * This setting allows the user to turn on/off logging for Referrer Parms.
    * @param enable flag indicating whether Referrer Parms are logged for request.
    */
   public void enableLogReferralParms(boolean enable)
   {
    if (Logger.isTraceEnabled(Logger.ENTRY))
        Logger.traceEntry(CLASSNAME, this.METHOD_ENABLELOGREFERRAL,new Boolean(enable));
	// Only the flag changes here. The stored referrer is kept whether the flag is on or off.
	enableReferral = enable;
	
	if(Logger.isTraceEnabled(Logger.EXIT))
	    Logger.traceExit(CLASSNAME, this.METHOD_ENABLELOGREFERRAL);
   }


   /**
    * This setting allows the user to enable log Referrer Parms (i.e. on).
    */
   public void enableLogReferralParms()
   {
   	// This is the same as enableLogReferralParms(true).
   	this.enableLogReferralParms(true);
   }

   
   /**
    * This method retrieves the Timestamp from the <code>LogEvent</code>.
    *
    * @return timestamp Timestamp
    */
   public Date getTimestamp()
   {
	  if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
          Logger.traceEntry(CLASSNAME, this.METHOD_GETTIMESTAMP);
          Logger.traceExit(CLASSNAME, this.METHOD_GETTIMESTAMP, timestamp);
        }
      return timestamp;
   }


   /**
    * This method sets the Timestamp for the <code>LogEvent</code>.
    *
    * @param timestamp Timestamp
    */
   public void setTimestamp(Date timestamp)
   {
    if (Logger.isTraceEnabled(Logger.ENTRY))
        Logger.traceEntry(CLASSNAME, this.METHOD_SETTIMESTAMP, timestamp);
      this.timestamp = timestamp;
      
      if (Logger.isTraceEnabled(Logger.EXIT))
          Logger.traceExit(CLASSNAME, this.METHOD_SETTIMESTAMP);
   }


   /**
    * This method retrieves the URL from the <code>LogEvent</code>.
    *
    * @return url the URL
    */
   public String getUrl()
   {
 	  if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
          Logger.traceEntry(CLASSNAME, this.METHOD_GETURL);
          Logger.traceExit(CLASSNAME, this.METHOD_GETURL, url);
        }
      return url;
   }


   /**
    * This method sets the URL for the <code>LogEvent</code>.
    *
    * @param url the URL
    */
   public void setUrl(String url)
   {
    if (Logger.isTraceEnabled(Logger.ENTRY))
        Logger.traceEntry(CLASSNAME, this.METHOD_SETURL, url);
      this.url = url;
      
      if (Logger.isTraceEnabled(Logger.EXIT))
          Logger.traceExit(CLASSNAME, this.METHOD_SETURL);
   }


   /**
    * This method retrieves the Query String from the <code>LogEvent</code>.
    *
    * @return queryString Query String
    */
   public String getQueryString()
   {
	  if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
          Logger.traceEntry(CLASSNAME, this.METHOD_GETQUERY);
          Logger.traceExit(CLASSNAME, this.METHOD_GETQUERY, queryString);
        }
      return queryString;
   }


   /**
    * This method sets the Query String for the <code>LogEvent</code>.
    *
    * @param queryString Query String
    */
   public void setQueryString(String queryString)
   {
      if (Logger.isTraceEnabled(Logger.ENTRY))
          Logger.traceEntry(CLASSNAME, this.METHOD_SETQUERY, queryString);
      
      this.queryString = queryString;
      
      if (Logger.isTraceEnabled(Logger.EXIT))
          Logger.traceExit(CLASSNAME, this.METHOD_SETQUERY);
   }


   /**
    * This flag determines whether or not Query Parms are logged for
    * the <code>LogEvent</code>.
    *
    * @return enableQuery flag indicating whether query parms
    *                     should be logged
    */
   public boolean logQueryParms()
   {
   	if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
        	Logger.traceEntry(CLASSNAME, this.METHOD_LOGQUERY);
          	Logger.traceExit(CLASSNAME, this.METHOD_LOGQUERY, new Boolean(enableQuery));
        }
      return enableQuery;
   }


   /**
    * This setting allows the user to enable/disable query parms logging.
    *
    * @param enable flag indicating whether query parms
    *		            should be logged
    */
   public void enableLogQueryParms(boolean enable)
   {
   	if(Logger.isTraceEnabled(Logger.ENTRY))
   	    Logger.traceEntry(CLASSNAME, this.METHOD_ENABLELOGQUERY,new Boolean(enable));
      // Only the flag changes here. The stored query string is kept whether the flag is on or off.
      enableQuery = enable;
      
      if (Logger.isTraceEnabled(Logger.EXIT))
   	    Logger.traceExit(CLASSNAME, this.METHOD_ENABLELOGQUERY);
   }


   /**
    * This setting allows the user to turn on logging for Query Parms.
    */
   public void enableLogQueryParms()
   {
   	// This is the same as enableLogQueryParms(true).
   	this.enableLogQueryParms(true);
   }

   
   /**
    * This method retrieves the Method attribute from the <code>LogEvent</code>.
    *
    * @return method Method
    */
   public String getMethod()
   {
 	if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
       		Logger.traceEntry(CLASSNAME, this.METHOD_GETMETHOD);
          	Logger.traceExit(CLASSNAME, this.METHOD_GETMETHOD, method);
        }
      	return method;
   }


   /**
    * This method sets the Method attribute of the <code>LogEvent</code>.
    *
    * @param method Method
    */
   public void setMethod(String method)
   {
    if (Logger.isTraceEnabled(Logger.ENTRY))
        Logger.traceEntry(CLASSNAME, this.METHOD_SETMETHOD, method);
      this.method = method;
      
      if (Logger.isTraceEnabled(Logger.EXIT))
         Logger.traceExit(CLASSNAME, this.METHOD_SETMETHOD);
   }


   /**
    * This method retrieves the Protocol from the <code>LogEvent</code>.
    *
    * @return protocol Protocol
    */
   public String getProtocol()
   {
  	if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
          Logger.traceEntry(CLASSNAME, this.METHOD_GETPROTOCOL);
          Logger.traceExit(CLASSNAME, this.METHOD_GETPROTOCOL, protocol);
        }
      return protocol;
   }


   /**
    * This method sets the Protocol for the <code>LogEvent</code>.
    *
    * @param protocol Protocol
    */
   public void setProtocol(String protocol)
   {
    if (Logger.isTraceEnabled(Logger.ENTRY))
        Logger.traceEntry(CLASSNAME, this.METHOD_SETPROTOCOL, protocol);
      this.protocol = protocol;
      
      if (Logger.isTraceEnabled(Logger.EXIT))
         Logger.traceExit(CLASSNAME, this.METHOD_SETPROTOCOL);
   }


   /**
    * This method retrieves the User from the <code>LogEvent</code>.
    *
    * @return userName User
    */
   public String getUser()
   {
      if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
          Logger.traceEntry(CLASSNAME, this.METHOD_GETUSER);
          Logger.traceExit(CLASSNAME, this.METHOD_GETUSER, userName);
        }
      return userName;
   }


   /**
    * This method sets the User for the <code>LogEvent</code>.
    *
    * @param userName User
    */
   public void setUser(String userName)
   {
    if (Logger.isTraceEnabled(Logger.ENTRY))
        Logger.traceEntry(CLASSNAME, this.METHOD_SETUSER, userName);
      this.userName = userName;
      
      if (Logger.isTraceEnabled(Logger.EXIT))
          Logger.traceExit(CLASSNAME, this.METHOD_SETUSER);
   }


   /**
    * This method retrieves the User Agent from the <code>LogEvent</code>.
    *
    * @return userAgent UserAgent
    */
   public String getUserAgent()
   {
  	if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
          Logger.traceEntry(CLASSNAME, this.METHOD_GETUSERAGENT);
          Logger.traceExit(CLASSNAME, this.METHOD_GETUSERAGENT, userAgent);
        }
      return userAgent;
   }


   /**
    * This method sets the User Agent for the <code>LogEvent</code>.
    *
    * @param userAgent UserAgent
    */
   public void setUserAgent(String userAgent)
   {
      if (Logger.isTraceEnabled(Logger.ENTRY))
          Logger.traceEntry(CLASSNAME, this.METHOD_SETUSERAGENT, userAgent);
      this.userAgent = userAgent;
      
      if (Logger.isTraceEnabled(Logger.EXIT))
          Logger.traceExit(CLASSNAME, this.METHOD_SETUSERAGENT);
   }


   /**
    * This method retrieves the Session ID from the <code>LogEvent</code>.
    *
    * @return sessionId Session ID
    */
   public String getSessionId()
   {
	if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
          Logger.traceEntry(CLASSNAME, this.METHOD_GETSESSIONID);
          Logger.traceExit(CLASSNAME, this.METHOD_GETSESSIONID, sessionId);
        }
      return sessionId;
   }


   /**
    * This method sets the Session ID for the <code>LogEvent</code>.
    *
    * @param sessionId Session ID
    */
   public void setSessionId(String sessionId)
   {
    if (Logger.isTraceEnabled(Logger.ENTRY))
        Logger.traceEntry(CLASSNAME, this.METHOD_SETSESSIONID, sessionId);
      this.sessionId = sessionId;
      
      if (Logger.isTraceEnabled(Logger.EXIT))
        Logger.traceExit(CLASSNAME, this.METHOD_SETSESSIONID);
   }

   /**
    * This returns the hash-derived id set in initialize. It is the same Integer instance each
    * time.
    */
   protected Integer getRequestId()
   {
   	// This relies on initialize having stored a non-null id. With entry/exit tracing on, a null id
   	// fails on toString() here.
   	if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
          Logger.traceEntry(CLASSNAME, this.METHOD_GETREQUESTID);
          Logger.traceExit(CLASSNAME, this.METHOD_GETREQUESTID, requestId.toString());
        }
      return requestId;
   }
 
   protected void setRequestId(Integer requestId)
   {	
	  // The id must not be null: with entry tracing on, toString() is called on it before it is
	  // stored.
	  if (Logger.isTraceEnabled(Logger.ENTRY))
        Logger.traceEntry(CLASSNAME, this.METHOD_SETREQUESTID, requestId.toString());
      this.requestId = requestId;
      
      if (Logger.isTraceEnabled(Logger.EXIT))
        Logger.traceExit(CLASSNAME, this.METHOD_SETREQUESTID);
   }

   /**
    * This method returns a String representation of the <code>LogEvent</code>
    * object.
    *
    * @return String String representation of a LogEvent
    */
   public String toString()
   {
      // Fields that are null appear as "null". The timestamp uses Date.toString(), not
      // dateFormatter. Cookies print as the array's default form, not their values. Remote host,
      // protocol, query string and the enable flags are left out.
      String result = 
         STRING_IP + ipAddress + 
         STRING_SERVER + serverName + 
         STRING_REFERRER + referrer +
         STRING_TIMESTAMP + timestamp +
         STRING_URL + url +
		 STRING_USER + userName +
         STRING_AGENT + userAgent +
         STRING_SESSION + sessionId + 
         STRING_METHOD + method +
         STRING_COOKIES + cookies;
      return result;
   }
}
