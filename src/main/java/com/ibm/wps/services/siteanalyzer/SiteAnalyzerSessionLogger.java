package com.ibm.wps.services.siteanalyzer;

import com.ibm.portal.events.UserSessionEventListener;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Site Analyzer session logger.
 * 
 * Writes start and end of user sessions and failed logins.
 */
public class SiteAnalyzerSessionLogger 
  extends SiteAnalyzerLogger 
  implements UserSessionEventListener {

  private final static String COPYRIGHT = "Licensed Materials - "
            + "Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) "
            + "Copyright Example Corp. 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private final static String URI_LOGIN = "/Command/Login";

  private final static String URI_LOGOUT = "/Command/Logout";

  /**
   * Failed logins are recorded as a 403 on the login URI, while successful logins carry no
   * explicit status.
   */
  private final static String STATUS_NOT_ALLOWED = "403";

  private final static String KEY_REASON = "Reason=";

  private final static String KEY_ERROR_CODE = "ErrorCode=";

  private final static String REASON_SESSION_TIMED_OUT = "SessionTimedOut";

  /**
   * Initialize a new logger of this class.
   */
  public SiteAnalyzerSessionLogger() {
    super();
  }

  /**
   * Initialize a new logger of this class with a given name.
   * 
   * @param name The name of the logger.
   */
  public SiteAnalyzerSessionLogger(String name) {
    this();
    setName(name);
  }

  /**
   * Initialize a new logger of this class with a given name and description.
   * 
   * @param name The name of the logger.
   * @param description The description of the logger.
   */
  public SiteAnalyzerSessionLogger(String name, String description) {
    this(name);
    setDescription(description);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.portal.events.UserSessionEventListener#end(javax.servlet.http.HttpServletRequest)
   */
  public void end(HttpServletRequest request) {
    // Logout and timeout share the logout URI. Only a timeout adds a Reason query.
    SiteAnalyzerLogRecord rec = new SiteAnalyzerLogRecord(request);
    rec.setRequestUri(URI_LOGOUT);
    log(rec);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.portal.events.UserSessionEventListener#loginFailed(javax.servlet.http.HttpServletRequest,
   *      int)
   */
  public void loginFailed(HttpServletRequest request, int errorCode) {
    SiteAnalyzerLogRecord rec = new SiteAnalyzerLogRecord(request);
    rec.setRequestUri(URI_LOGIN);
    rec.setStatusCode(STATUS_NOT_ALLOWED);
    // errorCode 3 gives "ErrorCode=3".
    rec.setQueryString(KEY_ERROR_CODE + Integer.toString(errorCode));
    log(rec);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.portal.events.UserSessionEventListener#start(javax.servlet.http.HttpServletRequest)
   */
  public void start(HttpServletRequest request) {
    SiteAnalyzerLogRecord rec = new SiteAnalyzerLogRecord(request);
    rec.setRequestUri(URI_LOGIN);
    log(rec);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.portal.events.UserSessionEventListener#timedOut(javax.servlet.http.HttpSession)
   */
  public void timedOut(HttpSession session) {
    // No request exists at timeout, so the record is built from the session.
    SiteAnalyzerLogRecord rec = new SiteAnalyzerLogRecord(session);
    rec.setRequestUri(URI_LOGOUT);
    rec.setQueryString(KEY_REASON + REASON_SESSION_TIMED_OUT);
    log(rec);
  }
}
