package com.ibm.wps.services.siteanalyzer;

import com.ibm.portal.events.UserSessionEventListener;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>
 * Logs IBM WebSphere Portal user session events in SiteAnalyzer format.
 * </p>
 * <p>
 * Session start and end are logged as /Command/Login and /Command/Logout.
 * A failed login is logged with status 403 and the error code in the query
 * string; a timed out session is logged as a logout with the reason
 * SessionTimedOut.
 * </p>
 */
public class SiteAnalyzerSessionLogger extends SiteAnalyzerLogger implements UserSessionEventListener {
	
 	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";   
	
    // URIs
    final private static String URI_LOGIN = "/Command/Login";
    final private static String URI_LOGOUT = "/Command/Logout";
    
    // Status
    final private static String STATUS_NOT_ALLOWED = "403";
    
    // URI Query keys
    final private static String KEY_REASON = "Reason=";    
    final private static String KEY_ERROR_CODE = "ErrorCode=";  
    
    // Reason keys
    final private static String REASON_SESSION_TIMED_OUT = "SessionTimedOut";
    
    /**
     * Creates an uninitialized SiteAnalyzerSessionLogger
     */
    public SiteAnalyzerSessionLogger() {
        super();
    }
    
    /**
     * Creates a SiteAnalyzerSessionLogger with the specified name
     * @param name The name of the logger
     */
    public SiteAnalyzerSessionLogger(String name) {
        this();
        setName(name);
    }
    
    /**
     * Creates a SiteAnalyzerSessionLogger with the specified name and description
     * @param name The name of the logger
     * @param desc The description of the logger
     */
    public SiteAnalyzerSessionLogger(String name, String desc) {
        this(name);
        setDescription(desc);
    }
    
    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.UserSessionEventListener#end(javax.servlet.http.HttpServletRequest)
     */
    public void end(HttpServletRequest request) {
    	// Logged as a plain logout with no query string. This separates a normal session end from
    	// timedOut, which adds a reason.
    	SiteAnalyzerLogRecord logRecord = new SiteAnalyzerLogRecord(request);
    	
    	logRecord.setRequestUri(URI_LOGOUT);
    	
    	log(logRecord);
    }
    
    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.UserSessionEventListener#loginFailed(javax.servlet.http.HttpServletRequest, int)
     */
    public void loginFailed(HttpServletRequest request, int errorCode) {
        SiteAnalyzerLogRecord logRecord = new SiteAnalyzerLogRecord(request);
        
        // A failed login reuses the login URI. Only the 403 status and the error code set it apart
        // from a successful start.
        logRecord.setRequestUri(URI_LOGIN);
        logRecord.setStatusCode(STATUS_NOT_ALLOWED);
        // For example, errorCode 5 gives the query string "ErrorCode=5".
        logRecord.setQueryString(new StringBuffer(KEY_ERROR_CODE).append(Integer.toString(errorCode)).toString());
        
        log(logRecord);
    }
    
    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.UserSessionEventListener#start(javax.servlet.http.HttpServletRequest)
     */
    public void start(HttpServletRequest request)
    {
        SiteAnalyzerLogRecord logRecord = new SiteAnalyzerLogRecord(request);
        
        logRecord.setRequestUri(URI_LOGIN);
        
        log(logRecord);
    }
    
    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.UserSessionEventListener#timedOut(javax.servlet.http.HttpSession)
     */
    public void timedOut(HttpSession session)
    {
        // A timeout has no request, so the record is built from the session alone.
        SiteAnalyzerLogRecord logRecord = new SiteAnalyzerLogRecord(session);
        
        logRecord.setRequestUri(URI_LOGOUT);
        // Gives the query string "Reason=SessionTimedOut".
        logRecord.setQueryString(KEY_REASON + REASON_SESSION_TIMED_OUT);
        
        log(logRecord);
    }
}
