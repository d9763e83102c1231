/*
 * Captures the fields of one incoming request (remote host, session user and id, method, user
 * agent, cookies, protocol, content length) as a record the Site Analyzer logging chain can carry.
 * Three constructors fill it from a servlet request, from a session alone, or from a single
 * originator string. Callers then add request URI, query string, referrer and status code through
 * setters, because no constructor sets them. Records link to one another through setNext/getNext.
 * The other ILogRecord members return fixed zero or null values, and toString renders the fields
 * one per line.
 */
package com.ibm.wps.services.siteanalyzer;

import com.ibm.logging.IConstants;
import com.ibm.logging.ILogRecord;
import com.ibm.logging.IRecordType;
import com.ibm.wps.puma.User;

import java.util.Hashtable;

import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The SiteAnalyzerLogRecord represents a log record for the WebSphere Portal Site Analyzer.
 */
public class  SiteAnalyzerLogRecord
                     extends Hashtable
                  implements IConstants, IRecordType, ILogRecord {

   private static final String COPYRIGHT = 
      "Licensed Materials - (C) Copyright Example Corp. - All Rights reserved.";

   public static final String KEY_REMOTE_HOST    = "remoteHost";
   public static final String KEY_AUTH_USER      = "authUser";
   public static final String KEY_REQUEST_METHOD = "requestMethod";
   public static final String KEY_REQUEST_URI    = "requestUri";
   public static final String KEY_QUERY_STRING   = "queryString";
   public static final String KEY_PROTOCOL       = "protocol";
   public static final String KEY_STATUS_CODE    = "statusCode";
   public static final String KEY_BYTES          = "bytes";
   public static final String KEY_REFERRER       = "referrer";
   public static final String KEY_USER_AGENT     = "userAgent";
   public static final String KEY_COOKIE_DATA    = "cookieData";
   public static final String KEY_SESSION_ID     = "sessionID";

   /**
    * Every field starts null, and a field stays null unless the constructor used, or one of the
    * four setters, assigns it.
    */
   private String                remoteHost        = null; 
   private User                  authUser          = null;    
   private String                method            = null; 
   private String                requestUri        = null; 
   private String                queryString       = null; 
   private String                protocol          = null; 
   private String                statusCode        = null; 
   /**
    * Holds the request's content length as decimal text, not as a number.
    */
   private String                bytes             = null; 
   private String                referrer          = null; 
   private String                userAgent         = null; 
   private String                cookies           = null; 
   private String                sessionID         = null;
   /**
    * Link to the following record, read and written only through getNext and setNext.
    */
   private ILogRecord            nextRecord        = null;

   /**
    *  Creates a new instance. Allows JavaBeans instantiation, but it creates an invalid state.
    */
   public SiteAnalyzerLogRecord() {
      // Every field stays null, so only the values later given to the four setters are ever
      // non-null.
      super();
   }


   /**
    *  Creates a new instance of the log record with required values set.
    *  @param servletRequest
    */
   public SiteAnalyzerLogRecord(ServletRequest servletRequest) {
      super();
      ////
      this.remoteHost = servletRequest.getRemoteHost();
      // getRemoteHost can return null when the host name is not available, so the numeric address
      // is stored instead.
      if (this.remoteHost == null) {
         this.remoteHost = servletRequest.getRemoteAddr();
      }

      // Only an HTTP request carries a session, method, headers and cookies, so for a plain
      // ServletRequest those fields stay null.
      if ( servletRequest instanceof HttpServletRequest ) {
         HttpServletRequest httpServletRequest = (HttpServletRequest)servletRequest;
         // Passing false never creates a session for a visitor without one; in that case authUser
         // and sessionID remain null.
         HttpSession httpSession = httpServletRequest.getSession( false );
         if ( httpSession != null ) {
            try {
               // If the attribute is not a User, the cast throws before getId runs, so sessionID
               // stays null too; an invalidated session throws IllegalStateException here, which
               // is swallowed the same way.
               this.authUser  = (User) httpSession.getAttribute("com.ibm.wps.util.session_user");
               this.sessionID = httpSession.getId();
            } catch (Exception ex) {}
         }
         this.method    = httpServletRequest.getMethod();
         this.userAgent = httpServletRequest.getHeader("User-Agent");
         ////
         Cookie [] cookieArray = httpServletRequest.getCookies();
         // getCookies returns null, not an empty array, when the request sent no cookies, so both
         // cases are tested.
         if ( cookieArray != null && cookieArray.length > 0 ) {
            // 20 is only the starting capacity; the buffer grows as cookies are appended.
            StringBuffer cookieBuffer = new StringBuffer(20);
            Cookie cookie;
            for ( int i = 0 ; i < cookieArray.length; i++ ) {
               cookie = cookieArray[i];
               // Pairs are joined with ';' and no trailing separator, for example cookies a=1 and
               // b=2 give "a=1;b=2".
               cookieBuffer.append(cookie.getName()).append("=").append(cookie.getValue());
               if ( i < cookieArray.length-1 ) {
                  cookieBuffer.append(";");
               }
            }
            this.cookies = cookieBuffer.toString();
         } else {
           // With no cookies but a known session, a "JSESSIONID=<id>" string is built so the
           // record still carries the session cookie.
           if (this.sessionID != null) {
             this.cookies = new StringBuffer().append("JSESSIONID=").append(this.sessionID).toString();
           }
         }
      }
      this.protocol = servletRequest.getProtocol();
      // getContentLength returns -1 when the length is unknown, for example on a GET without a
      // body, so bytes then holds "-1".
      this.bytes    = Integer.toString(servletRequest.getContentLength());
   }


   /**
    * Creates a new instance of the log record with required values set.
    *
    * @param aHttpSession
    */
   public SiteAnalyzerLogRecord(HttpSession aHttpSession) {
      super();
      ////
      if (aHttpSession != null) {
        try {
          this.authUser  = (User)aHttpSession.getAttribute("com.ibm.wps.util.session_user");
          this.sessionID = aHttpSession.getId();
        } catch (Exception ex) {}
      }
      // sessionID is non-null only if the cast and getId both succeeded, so a JSESSIONID string is
      // built only then.
      if (this.sessionID != null) {
        this.cookies = new StringBuffer().append("JSESSIONID=").append(this.sessionID).toString();
      }
   }


   /**
    * Creates a new instance of the log record with required values set.
    *
    * @param originator stored as the user agent of this record
    */
   public SiteAnalyzerLogRecord(String originator) {
      super();
      ////
      this.userAgent = originator;
   }


///////////////////////////////////////////////////////////////////////////////////////////////////
////   Setters for specific values:
///////////////////////////////////////////////////////////////////////////////////////////////////

   public void setRequestUri(String requestUri) {
      // This and the next three setters are the only way to change a field after construction.
      this.requestUri = requestUri;
   }


   public void setQueryString(String queryString) {
      this.queryString = queryString;
   }


   public void setReferrer(String referrer) {
      this.referrer = referrer;
   }


   public void setStatusCode(String statusCode) {
      // The status code is kept as given, as a string.
      this.statusCode = statusCode;
   }


///////////////////////////////////////////////////////////////////////////////////////////////////
////   Getters for specific values:
///////////////////////////////////////////////////////////////////////////////////////////////////

   public String getProtocol() {
      return this.protocol;
   }


   public String getStatusCode() {
      return this.statusCode;
   }


   public String getBytes() {
      return this.bytes;
   }


   public String getUserAgent() {
      return this.userAgent;
   }


   public String getCookies() {
      return this.cookies;
   }


   /**
    *  @return Returns the remoteHost.
    */   
   public String getRemoteHost() {
      return this.remoteHost;
   }
   
   
   /**
    *  @return Returns the authUser.
    */
   public User getAuthUser() {
      return this.authUser;
   }
   
   
   public String getMethod() {
      return this.method;
   }  
   
   
   public String getQueryString() {
      return this.queryString;
   }
   
   
   public String getRequestUri() {
      return this.requestUri;
   }

   
   public String getReferrer() {
      return this.referrer;
   }
   

///////////////////////////////////////////////////////////////////////////////////////////////////
   // ILogRecord methods; apart from the record chaining they are no-ops
///////////////////////////////////////////////////////////////////////////////////////////////////
   

   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#getNext()
    */
   public ILogRecord getNext() {
      return this.nextRecord;
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#setNext(com.ibm.logging.ILogRecord)
    */
   public void setNext(ILogRecord record) {
      this.nextRecord = record;
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#getTimeStamp()
    */
   public long getTimeStamp() {
      return 0L;
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#setTimeStamp(long)
    */
   public void setTimeStamp(long timeStamp) {
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#getType()
    */
   public long getType() {
      return 0L;
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#setType(long)
    */
   public void setType(long type) {
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#getText()
    */
   public String getText() {
      return null;
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#setText(java.lang.String)
    */
   public void setText(String text) {
   }

   
   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#getParameters()
    */
   public String [] getParameters() {
      return null;
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#setParameters(java.lang.String[])
    */
   public void setParameters(String[] parms) {
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#getMessageFile()
    */
   public String getMessageFile() {
      return null;
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#setMessageFile(java.lang.String)
    */
   public void setMessageFile(String msgFile) {
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#getAttribute(java.lang.String)
    */
   public Object getAttribute( String name ) {
      return null;
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#setAttribute(java.lang.String, java.lang.Object)
    */
   public void setAttribute( String name, Object attrib ) {
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#getSupportedTypes()
    */
   public Hashtable getSupportedTypes() {
      return null;
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#maskLongValue(java.lang.String)
    */
   public long maskLongValue( String types ) {
      return 0L;
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.logging.ILogRecord#maskToString(long)
    */
   public String maskToString( long types ) {
      return null;
   }

   
   public String toString() {
      // The platform line separator is used, so the output differs between operating systems.
      String lineSep = System.getProperty("line.separator"); 
      // 256 is only an initial capacity hint.
      StringBuffer bfr = new StringBuffer(256);
      bfr.append("remoteHost:     ").append(this.remoteHost).append(lineSep);
      // authUser is rendered with its own toString; any null field, this one included, prints as
      // the text "null".
      bfr.append("authUser:       ").append(this.authUser)  .append(lineSep);
      bfr.append("method:         ").append(this.method)    .append(lineSep);
      bfr.append("requestUri:     ").append(this.requestUri).append(lineSep);
      bfr.append("queryString:    ").append(this.queryString).append(lineSep);
      bfr.append("protocol:       ").append(this.protocol)  .append(lineSep);
      bfr.append("bytes:          ").append(this.bytes)     .append(lineSep);
      bfr.append("referrer:       ").append(this.referrer)  .append(lineSep);
      bfr.append("userAgent:      ").append(this.userAgent) .append(lineSep);
      bfr.append("cookies:        ").append(this.cookies)   .append(lineSep);
      return bfr.toString();
   }

}
