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
 * <b>Package:</b> com.ibm.wcp.analysis.event
 * <p><b>Description:</b> Common superclass for all events fired in the system which
 * contain information about a single page event.
 *
 */
public class LogEvent extends Event
    implements Serializable {

    // Date format for logged event.
    private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss ", Locale.US); //$NON-NLS-1$

    /**
     * Each field is filled once from the request in initialize(). The public setters can overwrite
     * them afterwards.
     */
    private String ipAddress;
    /**
     * initialize() never sets this, so it stays null unless setRemoteHost() is called.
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
    private Cookie[] cookies;
    /**
     * Built from request.hashCode(). Events created from the same request object share this id,
     * and hash codes are not guaranteed unique across requests.
     */
    private Integer requestId;
    /**
     * The three enable flags are reset to false in initialize(). The related values are still
     * captured; these flags only record whether they should be logged.
     */
    private boolean enableCookies;
    private boolean enableQuery;
    private boolean enableReferral;

    /**
     * A fixed name, so trace entries from subclasses also report "LogEvent".
     */
    private static String CLASSNAME = "LogEvent";

    // Method names used in tracing.
    private static final String METHOD_CTOR = "LogEvent";
    private static final String METHOD_INITIALIZE = "initialize";
    private static final String METHOD_GETIPADDRESS = "getIPAddress";
    private static final String METHOD_SETIPADDRESS = "setIPAddress";
    private static final String METHOD_GETREMOTEHOST = "getRemoteHost";
    private static final String METHOD_SETREMOTEHOST = "setRemoteHost";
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

    // Labels used in toString().
    private static final String STRING_NULL = ""; //$NON-NLS-1$
    private static final String STRING_IP = "IP address = "; //$NON-NLS-1$
    private static final String STRING_SERVER = "; Server name = "; //$NON-NLS-1$
    private static final String STRING_REFERRER = "; Referrer = "; //$NON-NLS-1$
    private static final String STRING_TIMESTAMP = "; Timestamp = "; //$NON-NLS-1$
    private static final String STRING_URL = "; URL = "; //$NON-NLS-1$
    private static final String STRING_USER = "; User = "; //$NON-NLS-1$
    private static final String STRING_AGENT = "; Agent = "; //$NON-NLS-1$
    private static final String STRING_SESSION = "; Session id = "; //$NON-NLS-1$
    private static final String STRING_METHOD = "; Method = "; //$NON-NLS-1$
    private static final String STRING_COOKIES = "; Cookies = "; //$NON-NLS-1$

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n\n" +
                                                "5724-B88\n\n" +
                                                "\u00A9 Copyright IBM Corp.  2001, 2002"; //$NON-NLS-1$


    /**
     * Constructs a new page event.
     *
     * @param request the servlet request with page event information.
     */
    protected LogEvent(HttpServletRequest request) {
        super();

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
            Logger.traceEntry(CLASSNAME,METHOD_CTOR, request);

        initialize(request);

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
            Logger.traceExit(CLASSNAME,METHOD_CTOR);
    }

    /**
     * Extracts the request variables and stores them in the event.
     *
     * @param request the servlet request with page event information.
     */
    private void initialize(HttpServletRequest request) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_INITIALIZE);

        // Both the plain request values and the personalization context are read through this
        // wrapper. Only the request id below uses the raw request.
        LogRequestObjectInterface requestObject = new LogRequestObjectWrapper(request);

        // Used only for the request date and the user name.
        RequestContext pznContext = PersonalizationContext.getRequestContext(requestObject,null);

        // Set up defaults for logging.
        enableLogCookies(false);
        enableLogQueryParms(false);
        enableLogReferralParms(false);

        // Save the information from the request.
        setCookies(requestObject.getCookies());
        setIPAddress(requestObject.getRemoteAddress());
        setServerName(requestObject.getServerName());
        // "Referer" is the header name as spelled in HTTP. The field and accessors use the
        // spelling "referrer".
        setReferrer(requestObject.getHeader("Referer"));
        // The timestamp is the request date from the personalization context, not the time this
        // event is built.
        setTimestamp(pznContext.getRequestDate());
        setUrl(requestObject.getURL());
        setQueryString(requestObject.getQueryString());
        setMethod(requestObject.getMethod());
        setProtocol(requestObject.getProtocol());
        setUser(pznContext.getRequestUsername());
        setUserAgent(requestObject.getHeader("User-Agent"));
        setSessionId(requestObject.getSessionId());
        // Must be the original request and not the wrapper, so that events from the same request
        // get equal ids.
        setRequestId(new Integer(request.hashCode()));

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_INITIALIZE);
    }

    /**
     * Returns value of the IP address (value of the REMOTE_ADDR server variable).
     *
     * @return value of REMOTE_ADDR server variable.
     */
    public String getIPAddress() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_GETIPADDRESS);
            Logger.traceExit(CLASSNAME,METHOD_GETIPADDRESS,ipAddress);
        }
        return ipAddress;
    }

    /**
     * Sets the value of the IP address (from the REMOTE_ADDR server variable).
     *
     * @param ipAddress the value of the IP address.
     */
    private void setIPAddress(String ipAddress) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_SETIPADDRESS,ipAddress);

        this.ipAddress = ipAddress;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_SETIPADDRESS);
    }

    /**
     * Returns value of the host name (value of the REMOTE_HOST server variable).
     *
     * @return value of REMOTE_HOST server variable.
     */
    public String getRemoteHost() {

        // Returns null unless setRemoteHost() has been called.
        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_GETREMOTEHOST);
            Logger.traceExit(CLASSNAME,METHOD_GETREMOTEHOST,hostname);
        }
        return hostname;
    }

    /**
     * Sets the value of the host name (from the REMOTE_HOST server variable).
     *
     * @param hostname the value of the host name.
     */
    public void setRemoteHost(String hostname) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_SETREMOTEHOST,hostname);

        this.hostname = hostname;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_SETREMOTEHOST);
    }

    /**
     * Returns the name of the server.
     *
     * @return the name of the server.
     */
    public String getServerName() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_GETSERVERNAME);
            Logger.traceExit(CLASSNAME,METHOD_GETSERVERNAME,serverName);
        }
        return serverName;
    }

    /**
     * Sets the name of the server.
     *
     * @param serverName the name of the server.
     */
    public void setServerName(String serverName) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_SETSERVERNAME,serverName);

        this.serverName = serverName;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_SETSERVERNAME);
    }

    /**
     * Gets the contents of any cookies in the page request.
     *
     * @return the contents of the cookie.
     */
    public Cookie[] getCookies() {

        // The stored array itself is returned, so a caller's changes to it show in this event. It
        // may be null.
        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_GETCOOKIES);
            Logger.traceExit(CLASSNAME,METHOD_GETCOOKIES,cookies);
        }
        return cookies;
    }

    /**
     * Sets the contents of any cookies in the page request.
     *
     * @param cookies the contents of the cookie.
     */
    public void setCookies(Cookie[] cookies) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_SETCOOKIES,cookies);

        // The array is kept by reference, not copied.
        this.cookies = cookies;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_SETCOOKIES);
    }

    /**
     * Returns whether cookies should be saved in logs.
     *
     * @return the flag to save cookies to logs.
     */
    public boolean logCookies() {

        // False unless enableLogCookies() or enableLogCookies(true) has been called after
        // construction.
        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_LOGCOOKIES);
            Logger.traceExit(CLASSNAME,METHOD_LOGCOOKIES,new Boolean(enableCookies));
        }
        return enableCookies;
    }

    /**
     * Sets whether cookies should be saved in logs.
     *
     * @param enable the flag to save cookies to logs.
     */
    public void enableLogCookies(boolean enable) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_ENABLELOGCOOKIES,new Boolean(enable));

        enableCookies = enable;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_ENABLELOGCOOKIES);
    }

    /**
     * Enables cookies to be saved in logs.
     */
    public void enableLogCookies() {

        this.enableLogCookies(true);
    }

    /**
     * Gets the value of the referrer (value of the Referer header field).
     *
     * @return value of Referer header field.
     */
    public String getReferrer() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_GETREFERRER);
            Logger.traceExit(CLASSNAME,METHOD_GETREFERRER,referrer);
        }
        return referrer;
    }

    /**
     * Sets the value of the referrer (from the Referer header field).
     *
     * @param referrer value of the Referer header field.
     */
    public void setReferrer(String referrer) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_SETREFERRER,referrer);

        this.referrer = referrer;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_SETREFERRER);
    }

    /**
     * Returns whether the referrer should be saved in logs.
     *
     * @return the flag to save the referrer to logs.
     */
    public boolean logReferralParms() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_LOGREFERRAL);
            Logger.traceExit(CLASSNAME,METHOD_LOGREFERRAL,new Boolean(enableReferral));
        }
        return enableReferral;
    }

    /**
     * Sets whether the referrer should be saved in logs.
     *
     * @param enable the flag to save the referrer to logs.
     */
    public void enableLogReferralParms(boolean enable) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_ENABLELOGREFERRAL,new Boolean(enable));

        enableReferral = enable;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_ENABLELOGREFERRAL);
    }

    /**
     * Enables the referrer to be saved in logs.
     */
    public void enableLogReferralParms() {

        this.enableLogReferralParms(true);
    }

    /**
     * The request date as given by the personalization context. The stored Date object itself is
     * returned.
     */
    public Date getTimestamp() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_GETTIMESTAMP);
            Logger.traceExit(CLASSNAME,METHOD_GETTIMESTAMP,timestamp);
        }
        return timestamp;
    }

    /**
     * Replaces the request date. The Date is kept by reference, so later changes to it by the
     * caller show here.
     */
    public void setTimestamp(Date timestamp) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_SETTIMESTAMP,timestamp);

        this.timestamp = timestamp;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_SETTIMESTAMP);
    }

    public String getUrl() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_GETURL);
            Logger.traceExit(CLASSNAME,METHOD_GETURL,url);
        }
        return url;
    }

    public void setUrl(String url) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_SETURL,url);

        this.url = url;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_SETURL);
    }

    public String getQueryString() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_GETQUERY);
            Logger.traceExit(CLASSNAME,METHOD_GETQUERY,queryString);
        }
        return queryString;
    }

    public void setQueryString(String queryString) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_SETQUERY,queryString);

        this.queryString = queryString;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_SETQUERY);
    }

    /**
     * Returns whether the query string should be logged. It is false unless enabled after
     * construction.
     */
    public boolean logQueryParms() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_LOGQUERY);
            Logger.traceExit(CLASSNAME,METHOD_LOGQUERY,new Boolean(enableQuery));
        }
        return enableQuery;
    }

    /**
     * Sets whether the HTTP query string is saved in logs.
     *
     * @param enable flag to save the HTTP query string to logs.
     */
    public void enableLogQueryParms(boolean enable) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_ENABLELOGQUERY,new Boolean(enable));

        enableQuery = enable;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_ENABLELOGQUERY);
    }

    /**
     * Enables the HTTP query string to be saved in logs.
     */
    public void enableLogQueryParms() {

        this.enableLogQueryParms(true);
    }

    public String getMethod() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_GETMETHOD);
            Logger.traceExit(CLASSNAME,METHOD_GETMETHOD,method);
        }
        return method;
    }

    public void setMethod(String method) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_SETMETHOD,method);

        this.method = method;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_SETMETHOD);
    }

    public String getProtocol() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_GETPROTOCOL);
            Logger.traceExit(CLASSNAME,METHOD_GETPROTOCOL,protocol);
        }
        return protocol;
    }

    public void setProtocol(String protocol) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_SETPROTOCOL,protocol);

        this.protocol = protocol;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_SETPROTOCOL);
    }

    /**
     * Gets the value of the user.
     *
     * @return value of user.
     */
    public String getUser() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_GETUSER);
            Logger.traceExit(CLASSNAME,METHOD_GETUSER,userName);
        }
        return userName;
    }

    /**
     * Set the value of the user.
     *
     * @param userName the name of the user.
     */
    public void setUser(String userName) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_SETUSER,userName);

        this.userName = userName;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_SETUSER);
    }

    public String getUserAgent() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_GETUSERAGENT);
            Logger.traceExit(CLASSNAME,METHOD_GETUSERAGENT,userAgent);
        }
        return userAgent;
    }

    public void setUserAgent(String userAgent) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_SETUSERAGENT,userAgent);

        this.userAgent = userAgent;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_SETUSERAGENT);
    }

    public String getSessionId() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_GETSESSIONID);
            Logger.traceExit(CLASSNAME,METHOD_GETSESSIONID,sessionId);
        }
        return sessionId;
    }

    public void setSessionId(String sessionId) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_SETSESSIONID,sessionId);

        this.sessionId = sessionId;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_SETSESSIONID);
    }

    /**
     * With tracing on, a null requestId makes toString() throw NullPointerException before the
     * value is returned.
     */
    protected Integer getRequestId() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME,METHOD_GETREQUESTID);
            Logger.traceExit(CLASSNAME,METHOD_GETREQUESTID,requestId.toString());
        }
        return requestId;
    }

    /**
     * With ENTRY tracing on, passing null throws NullPointerException before the field is set.
     */
    protected void setRequestId(Integer requestId) {

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME,METHOD_SETREQUESTID,requestId.toString());

        this.requestId = requestId;

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME,METHOD_SETREQUESTID);
    }

    /**
     * Displays a text representation of the event and the key fields.
     *
     * @return a string with key elements of the event.
     */
    public String toString() {
        // All fields are printed whatever the enable flags say. Null values appear as "null". The
        // timestamp uses Date.toString() rather than dateFormatter. The cookies are shown by the
        // array's default toString(), not their contents. Host name, protocol and query string are
        // left out.
        return STRING_IP + ipAddress + STRING_SERVER + serverName + STRING_REFERRER +
                    referrer + STRING_TIMESTAMP + timestamp + STRING_URL + url +
                    STRING_USER + userName + STRING_AGENT + userAgent +
                    STRING_SESSION + sessionId + STRING_METHOD + method + STRING_COOKIES + cookies;
    }
}
