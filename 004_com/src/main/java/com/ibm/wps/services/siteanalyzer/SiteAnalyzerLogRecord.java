/*
 * Captures one request's access-log fields (remote host, portal user id, HTTP method, user agent,
 * protocol, content length and a JSESSIONID cookie string) as plain strings for the site analyzer
 * formatter and file handler, which register this class by name. The constructors fill what they
 * can from a servlet request, a session alone, or a free-text originator. Request URI, query
 * string, referrer and status code are filled afterwards through the setters. The ILogRecord
 * members let the logging framework chain records through setNext and getNext, while the
 * timestamp, type, text, parameter and attribute members hold nothing.
 */
package com.ibm.wps.services.siteanalyzer;

import com.ibm.logging.IConstants;
import com.ibm.logging.ILogRecord;
import com.ibm.logging.IRecordType;
import com.ibm.wps.puma.User;

import java.util.Hashtable;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Every field is held as a String, the status code and byte count included, and any field no
 * constructor or setter filled stays null.
 */
public class SiteAnalyzerLogRecord extends Hashtable implements IConstants, IRecordType, ILogRecord {
      
    public static final String KEY_REMOTE_HOST = "remoteHost";
    public static final String KEY_AUTH_USER = "authUser";
    public static final String KEY_REQUEST_METHOD = "requestMethod";
    public static final String KEY_REQUEST_URI = "requestUri";
    public static final String KEY_QUERY_STRING = "queryString";
    public static final String KEY_PROTOCOL = "protocol";
    public static final String KEY_STATUS_CODE = "statusCode";    
    public static final String KEY_BYTES = "bytes";
    public static final String KEY_REFERRER = "referrer";
    public static final String KEY_USER_AGENT = "userAgent";
    public static final String KEY_COOKIE_DATA = "cookieData";
    public static final String KEY_SESSION_ID = "sessionID";
    
    private String remoteHost = null;
    private String authUser = null;
    private String method = null;
    private String requestUri = null;
    private String queryString = null;
    private String protocol = null;    
    private String statusCode = null;
    private String bytes = null;
    private String referrer = null;
    private String userAgent = null;
    private String cookies = null;
    private String sessionID = null;

    /**
     * Link read and written only by the ILogRecord chaining methods; a new record starts unlinked.
     */
    private ILogRecord nextRecord = null;

    //-------------------------------------------------------------------------
	// Constructor
    //-------------------------------------------------------------------------    
    public SiteAnalyzerLogRecord() {              
    }
    
    /**
     * Reads connection data from any ServletRequest, but takes the session user, method and user
     * agent only when the request is an HttpServletRequest, so a plain ServletRequest leaves those
     * null.
     */
    public SiteAnalyzerLogRecord(ServletRequest servletRequest) {      
        this.remoteHost = servletRequest.getRemoteHost();
        
        // Falls back to the numeric address when no host name is available.
        if (this.remoteHost==null) {
            this.remoteHost = servletRequest.getRemoteAddr();
        }
        
        // set only if we are dealing with HttpServletRequest
        if (servletRequest instanceof HttpServletRequest) {
            HttpServletRequest httpServletRequest = (HttpServletRequest)servletRequest;
            
            // getSession(false) never creates a session, so a request without one leaves authUser,
            // sessionID and cookies null.
            HttpSession httpSession = httpServletRequest.getSession(false);
            if (httpSession!=null) {
                // If the session holds no portal user under this attribute, getUid throws on the
                // null and the catch leaves both authUser and sessionID null. sessionID is
                // assigned only after getUid succeeds, so an anonymous session yields no cookie
                // string either.
                try {
                    User portalUser = (User) httpSession.getAttribute("com.ibm.wps.util.session_user");
                    this.authUser = portalUser.getUid();
                    this.sessionID = httpSession.getId();
                } catch (Exception e) {
                  
                }
            }
            
            this.method = httpServletRequest.getMethod();
            this.userAgent = httpServletRequest.getHeader("user-agent");            
        }
        
        this.protocol = servletRequest.getProtocol();  
        
        // This is the request body length, not the response size; the servlet API reports -1 when
        // it is unknown, which is stored as "-1".
        this.bytes = Integer.toString(servletRequest.getContentLength());
        
        // The cookie text is rebuilt from the session id alone, e.g. id abc123 gives
        // "JSESSIONID=abc123"; other request cookies are not recorded.
        if (this.sessionID!=null) {
            this.cookies = "JSESSIONID=" + this.sessionID;
        }
    }
    
    /**
     * Builds a record outside a request, where only authUser, sessionID and cookies can be filled;
     * a null session leaves all three null.
     */
    public SiteAnalyzerLogRecord(HttpSession aHttpSession) {
        if (aHttpSession!=null) {
            try {
                User portalUser = (User) aHttpSession.getAttribute("com.ibm.wps.util.session_user");
                this.authUser = portalUser.getUid();
                this.sessionID = aHttpSession.getId();
            } catch (Exception e) {
            }
        }
        
        if (this.sessionID!=null) {
            this.cookies = "JSESSIONID=" + this.sessionID;
        }
    }
    
    // for logging all non servlet events
    public SiteAnalyzerLogRecord(String originator) {
        // The originator is stored in the user-agent slot, so getUserAgent reports who raised the
        // event.
        this.userAgent = originator;
    }
    
    // setter for request uri 
    public void setRequestUri(String value) {
        this.requestUri = value;
    }
    
    public void setQueryString(String value) {
        this.queryString = value;
    }
    
    public void setReferrer(String value) {
        this.referrer = value;
    }
    
    public void setStatusCode(String value) {
        this.statusCode = value;
    }
    
    // getter for all properties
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
    
    public String getRemoteHost() {
        return this.remoteHost;
    }
    
    public String getAuthUser() {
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

    // ILogRecord methods

    public ILogRecord getNext() {
        return this.nextRecord;
    }

    public void setNext(ILogRecord next) {
        this.nextRecord = next;
    }

    /**
     * This getter and every ILogRecord member below it up to toString hold no state: each setter
     * discards its argument and each getter returns 0 or null.
     */
    public long getTimeStamp() {
        return 0;
    }

    public void setTimeStamp(long timestamp) { 
    }

    public long getType() {
        return 0;
    }

    public void setType(long type) { 
    }

    public String getText() {
        return null;
    }

    public void setText(String text) { 
    }

    public String[] getParameters() {
        return null;
    }

    public void setParameters(String[] parms) { 
    }

    public String getMessageFile() { 
        return null; 
    }

    public void setMessageFile(String bundle) { 
    }

    public Object getAttribute(String key) { 
        return null; 
    }

    public void setAttribute(String key, Object value) { 
    }

    public Hashtable getSupportedTypes() {
        return null;
    }

    public long maskLongValue(String mask) {
        return 0;
    }

    public String maskToString(long mask) {
        return null;
    }
    
    public String toString() {
        // Renders ten of the fields one per line with padded labels and the platform line
        // separator; unset fields print as "null".
        String lineSep = System.getProperty("line.separator");
        StringBuffer bfr = new StringBuffer(256);
        bfr.append("remoteHost:     ").append(this.remoteHost).append(lineSep);
        bfr.append("authUser:       ").append(this.authUser).append(lineSep);
        bfr.append("method:         ").append(this.method).append(lineSep);
        bfr.append("requestUri:     ").append(this.requestUri).append(lineSep);
        bfr.append("queryString:    ").append(this.queryString).append(lineSep);
        bfr.append("protocol:       ").append(this.protocol).append(lineSep);
        bfr.append("bytes:          ").append(this.bytes).append(lineSep);
        bfr.append("referrer:       ").append(this.referrer).append(lineSep);
        bfr.append("userAgent:      ").append(this.userAgent).append(lineSep);
        bfr.append("cookies:        ").append(this.cookies).append(lineSep);
        return bfr.toString();
    }

}
