package com.ibm.wps.engine.commands;

import com.cyanea.wsportal.PortalPmi;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.wps.auth.ErrorBean;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.pmi.Pmi;
import com.ibm.wps.util.HttpUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Base for login commands. It validates the credentials, delegates authentication to
 * doAuthenticate, then fires session events, resumes or discards the previous session and
 * redirects. Subclasses supply doAuthenticate and may extend the pre- and post-login hooks.
 */
public abstract class LoginUser extends Command {
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft,"
			+ " 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted"
			+ " by GSA ADP Schedule Contract with Examplesoft.";

	/** tracing/logging facility */
	private static final Logger logger = LogManager
			.getLogManager().getLogger(
					LoginUser.class);

	/** Error code: no error */
	protected static final int NO_ERROR = 0;
	/** Error code: unspecified error */
	protected static final int OTHER_ERROR = 1;
	/** Error code: user cannot be retrieved */
	protected static final int USER_RETRIEVE_ERROR = 2;
	/** Error code: invalid userID */
	protected static final int USERID_INVALID_ERROR = 3;
	/** Error code: invalid password */
	protected static final int PASSWORD_INVALID_ERROR = 4;
	/** Error code: authentication failed */
	protected static final int AUTHENTICATION_FAILED_ERROR = 5;
	/** Error code: error occurred during JAAS login */
	protected static final int JAAS_LOGIN_FAILED_ERROR = 6;
	/** Error code: invalid access attempt to /portal */
	protected static final int DEV_MODE_MYPORTAL_ERROR = 7;
	/** Error code: user session timed out */
	protected static final int USER_SESSION_TIMEOUT_ERROR = 8;
	/** Base error code for derived class errors */
	protected static final int USER_DEFINED_ERROR = 1000;

	/** Name of the parameter that contains the URL to be redirected after successful login */
	final static String DYNAMIC_REDIRECT_URL_PARAM = "WPSRedirectURL";

	/** Indicates that the created URL shall be redirected to REDIRECT_URL */
	private static final boolean REDIRECT = Config.getParameters().getBoolean(
			"redirect.login", true);
	/** The URL the control shall be redirected to after successful login */
	private static final String REDIRECT_URL = Config.getParameters().getString(
			"redirect.login.url");
	/** Indicates whether Login URL shall be redirected to HTTPS URL*/
	private static final Boolean REDIRECT_SSL;
	/** Indicates whether Logout URL shall be redirected to HTTPS URL*/
	private static final Boolean LOGOUT_REDIRECT_SSL;
	/** Indicates that login shall be resumed too (overrides user's preferences) */
	private static final boolean CONFIG_FORCE_RESUME = Config.getParameters()
			.getBoolean("timeout.resume.session", false);

	/** Saves user's login start time in milliseconds. */
	private long loginStartTime;

	//***** header-grabbing for passing to a callback handler of security providers
	private static final String wpscbhheaderpropfile = "config.callbackheaderslist";
	private static PropertyResourceBundle callbackHeaderBundle = null;
	private static boolean callbackHeaderBundleRead = false;
	
	/**
	 * Fetches configuration parameters from portal.config and loads the
	 * callback header bundle.
	 */
	static {
        REDIRECT_SSL = Config.getParameters().getBoolean("redirect.login.ssl", Boolean.FALSE);
        LOGOUT_REDIRECT_SSL = Config.getParameters().getBoolean("redirect.logout.ssl", Boolean.FALSE);

		boolean tracing = logger
				.isLogging(111);
		if (tracing) {
			logger.entry(111,
					"static:addOtherHeaders");
		}
		try {
			// Loaded once per class load. If the bundle is missing the field stays null, and
			// addOtherHeaders returns immediately for every request.
			callbackHeaderBundle = (PropertyResourceBundle) ResourceBundle
					.getBundle(wpscbhheaderpropfile);
			if (tracing) {
				logger.text(111,
						"static:addOtherHeaders", wpscbhheaderpropfile
								+ " loaded.");
			}
		}
		catch (MissingResourceException mre) {
			// no problem, no propfile config.callbackheaderslist
			if (tracing) {
				logger
						.text(
								111,
								"static:addOtherHeaders",
								"Failed to load callback header properties file"
										+ "No propfile " + wpscbhheaderpropfile
										+ " found.");
			}
		}
		if (tracing) {
			logger.exit(111,
					"static:addOtherHeaders");
		}

	} // end static init

	/**
	 * Process incoming UCS request here. Stops processing if a user is already
	 * logged on.
	 * 
	 * <br>
	 * Parameters:
	 * <dl>
	 * <dt> userid
	 * <dd>user id to be authenticated
	 * <dt> password
	 * <dd>password of the specified user id
	 * <dt> WPSRedirectURL
	 * <dd>The URL to be redirected after successful login (optional).
	 * </dl>
	 * 
	 * @param aRunData
	 * 
	 * @throws WpsException
	 */
	public void execute(RunData aRunData) throws WpsException {
		boolean tracing = logger
				.isLogging(110);
		if (tracing) {
			logger.entry(110, "execute",
					aRunData);
		}

		// When a user is already attached, such as on a refresh after JAAS login, the method does
		// nothing: no events, no redirect, no status code.
		User user = aRunData.getUser();

		//Ignore multiple logins after authentication via JAAS, e.g. because of refresh of my portal
		if (user == null) {
			ErrorBean errorBean = new ErrorBean(NO_ERROR, null);

			String userid = aRunData.getQueryData().getString("userid");
			String password = aRunData.getQueryData().getString("password");

			if (userid != null) {
				// Only the user id is trimmed. A blank user id therefore fails the empty check
				// below, while the password is used as entered.
				userid = userid.trim();
			}

			// Do preliminaries before authentication
			try {
				doPreLogin(aRunData, userid, password);
			} catch (Exception exc) {
				logger.message(
						100,
						"execute",
						EngineMessages.EXCEPTION_OCCURRED_ERROR,
						exc);
				// A failure in doPreLogin skips authentication because errorBean no longer holds
				// NO_ERROR, and the request is routed to the error handling.
				errorBean.setErrorCode(OTHER_ERROR);
				errorBean.setException(exc);
			}

			//Start of PMI performance collection if PMI is selected
			PortalPmi portalPmi = PortalPmi.getInstance();
            // This local shadows the loginStartTime field. The field carries the Pmi measurement
            // from doPreLogin to doPostLogin, and this local carries the PortalPmi one to
            // doPostLogin below.
            long loginStartTime = portalPmi.doPreLogin();			

			//personlized userID and password is null
			boolean taiAuthenticated = isAccessToPrivateArea(aRunData);
			
			if(! taiAuthenticated){
				if(tracing){
					logger.text(110,"execute", "isAccessToPrivateArea is false --> WAS Authentication");
				}

				// check userid
				if ((userid == null) || (userid.length() == 0)) {
					if(tracing){
						logger.text(110,"execute", "UserID is not valid.");
					}
					errorBean.setErrorCode(USERID_INVALID_ERROR);
					aRunData.setProblem(Problem.USERID_INVALID);
				}
				// check password
				else if ((password == null) || (password.length() == 0)) {
					if(tracing){
						logger.text(110,"execute", "Password is not valid.");
					}				
					errorBean.setErrorCode(PASSWORD_INVALID_ERROR);
					aRunData.setProblem(Problem.PASSWORD_INVALID);
				}				
			}else{
				if(tracing){
					logger.text(110,"execute", "isAccessToPrivateArea is true --> User has already been authenticated");
				}
				userid = null;
				password = null;
			}

			if (errorBean.getErrorCode() == NO_ERROR) {
				// If userid and password are OK, try to authenticate
				errorBean = doAuthenticate(aRunData, userid, password);
			}
			
			if(tracing){
				logger.text(110,"execute", "errorBean.getErrorCode() is "+errorBean.getErrorCode());
			}

			if (errorBean.getErrorCode() == NO_ERROR) {
				// doAuthenticate must leave a user on aRunData whenever it returns NO_ERROR, since
				// the user is dereferenced right away.
				user = aRunData.getUser();

				// check if user didn't log out last time
				boolean userGotSessionTimeout = !user.getUserDescriptor()
						.hasLoggedOut();

				// check cookie; if user used the same browser window after
				// logout, then the old session cookie still exists
				boolean shouldForceResume = userGotSessionTimeout
						&& outdatedSessionCookieReceived(aRunData)
						&& isAccessToPrivateArea(aRunData);

				if (shouldForceResume) {

					if (tracing) {
						logger.text(
								110,
								"execute",
								"LoginUser: User >" + user.getId() + "< didn't log out last time. ");
					}
					// Resume is only forced if configured
					if (shouldForceResume && CONFIG_FORCE_RESUME) {
						if (tracing) {
							logger.text(110,
                                            "execute",
                                            "CONFIG_FORCE_RESUME is set --> setting ATTRIBUTE_FORCE_RESUME to 'true'");
						}

						// force resume
						aRunData.setAttribute("is.forced.Resume", Boolean.TRUE);
					} else {
						// Authentication failed
						errorBean.setErrorCode(USER_SESSION_TIMEOUT_ERROR);
						aRunData.setProblem(Problem.SESSION_TIMEOUT);
						
						if (tracing) {
							logger.text(110,"execute", "CONFIG_FORCE_RESUME is not set --> setting ErrorCode to 8");
						}
					}
				}

				try {
					if (tracing) {
						logger.text(110,"execute", "setting user.LoggedOut to 'true'");
					}

					// Set logged-out flag
					user.getUserDescriptor().setLoggedOut(true);

					if (tracing) {
						logger.text(110,"execute", "setting last login time");
					}

					// Update user's last login time
					user.getUserDescriptor().setLastLoginTime(System.currentTimeMillis());
					// Store modified user descriptor
					user.getUserDescriptor().store();
				} catch (Exception e) {
					logger.message(
							100,"execute",
							EngineMessages.EXCEPTION_OCCURRED_ERROR,e);
				}
			}

			UserSessionEventListener trigger = (UserSessionEventListener) EventBroker
					.getTrigger(UserSessionEventListener.class);

			if (errorBean.getErrorCode() != NO_ERROR) {
				// loginFailed is fired before onAuthenticationError sets the screen and any
				// redirect.
				trigger.loginFailed(aRunData.getRequest(), errorBean
						.getErrorCode());

				// route to the error screen
				onAuthenticationError(aRunData, errorBean);
			} else {
				if (tracing) {
					logger.text(110,"execute", "User is logged in: "+ aRunData.getUser().getId());	
				}

				//Notify listeners of session start
				trigger.start(aRunData.getRequest());
				// The redirect below is prepared in finally, so it is set even when doPostLogin or
				// resumeSession throws. The exception still propagates with the 302 already on
				// aRunData.
				try {
					//End of PMI performance collection
					portalPmi.doPostLogin(loginStartTime);

					// Do post login processing
					doPostLogin(aRunData, userid, password);

					//Resume or discard the previous session
					resumeSession(aRunData);

				} finally {
					// On the protected-area path no redirect URL or status code is set here.
					if ( !taiAuthenticated ){
                        // For non SSO scenarios a redirect is necessary
                        String wpsRedirectUrl = aRunData.getQueryData().getString(DYNAMIC_REDIRECT_URL_PARAM);
                        if (tracing) {
                            logger.text(110, "execute", "wpsRedirectUrl is "+wpsRedirectUrl);
                        }
    
                        // WPSRedirectURL is honoured only when it is relative or names this
                        // request's host; any other value is ignored.
                        if(wpsRedirectUrl != null && isSameHostURL(aRunData.getRequest(), wpsRedirectUrl)) {
                            // Set the dynamically given URL for the redirection
                            aRunData.setRedirectURL(wpsRedirectUrl);
                        }
    
                        // A configured redirect.login.url always wins over WPSRedirectURL. With
                        // redirect.login false, the LoggedIn screen URL replaces any
                        // WPSRedirectURL. With it true and no configured URL, a same-host
                        // WPSRedirectURL is kept and LoggedIn is only the fallback.
                        if( REDIRECT && REDIRECT_URL != null) {
                            aRunData.setRedirectURL(REDIRECT_URL);
                            if(tracing) {
                                logger.text(110, "execute", "REDIRECT: setRedirectURL was set to " + REDIRECT_URL);
                            }
                        } else if (!REDIRECT || (REDIRECT && aRunData.getRedirectURL() == null)) {
                            DynamicURL url = new DynamicURL(aRunData, Boolean.TRUE,REDIRECT_SSL);
                            url.addPathData(".scr", "LoggedIn");
                            aRunData.setRedirectURL(url.toString());
                            
                            if(tracing) {
                                logger.text(110,"execute", "!REDIRECT: setRedirectURL was set to " + url.toString());
                            }				
                        }
    
                        if(tracing) {
                            logger.text(110,"execute", "Redirecting to: " + aRunData.getRedirectURL() );
                        }
    
                        aRunData.setStatusCode(302);
                        
                        if (tracing) {
                            logger.exit(110,"execute");
                        }
					}
				}
			}
		}
	}

	/**
	 * Do some common pre login tasks that are needed for any login
	 * 
	 * @param aRunData
	 * @param aUserID
	 * @param aPassword
	 * @throws WpsException
	 */
	protected void doPreLogin(RunData aRunData,String aUserID,String aPassword) throws WpsException{
		// doPostLogin reads this field, so overriding one of the two hooks without calling the
		// other's logic skews the Pmi measurement.
		loginStartTime = Pmi.preCalledLogin();
	}
	
	/**
	 * Do some common post login tasks that are needed for any login
	 * 
	 * @param aRunData
	 * @param aUserID
	 * @param aPassword
	 * @throws WpsException
	 */
	protected void doPostLogin(RunData aRunData,String aUserID,String aPassword) throws WpsException{

		//End of PMI login measurement
		Pmi.postCalledLogin(loginStartTime);
	}

	/**
	 * Authenticates the user by some application specific method.
	 * Subclasses override this; the default returns an ErrorBean with the
	 * "no error" code.
	 * 
	 * @param aRunData
	 * @param aUserID
	 * @param aPassword
	 * @return Error bean containing error code and exception of
	 * authentication process
	 */
	protected ErrorBean doAuthenticate(RunData aRunData, String aUserID, String aPassword) {
		// The default accepts every request that passed the user id and password checks.
		return new ErrorBean(NO_ERROR, null);
	}
	
	/**
	 * Method to compensate a prior authentication via doAuthenticate.
	 * 
	 * @param rundata
	 * @param errorbean
	 */
	protected void compensateDoAuthenticate(RunData rundata, ErrorBean errorbean) throws WpsException {
		//Do nothing
	}

	/**
	 * Authentication failed. routes to Login screen with additional error
	 * message.
	 * 
	 */
	protected void onAuthenticationError(RunData aRunData, ErrorBean aErrorBean) {
		boolean tracing = logger.isLogging(110);
		if (tracing) {
			logger.entry(110,"onAuthenticationError", aRunData, aErrorBean);
		}
		String screenTemplate = null;

		// The three codes tested here end in a 302 to their own screen. Every other code renders
		// the Login screen directly without a redirect, and codes with no cause below, such as
		// OTHER_ERROR or derived-class codes, leave the cause unset.
		if (aErrorBean.getErrorCode() == USER_RETRIEVE_ERROR) {
			screenTemplate = "ErrorLoginRetrieveUser";
		} else if (aErrorBean.getErrorCode() == DEV_MODE_MYPORTAL_ERROR) {
			screenTemplate = "Login";
		} else if (aErrorBean.getErrorCode() == USER_SESSION_TIMEOUT_ERROR) {
			screenTemplate = "ErrorSessionTimeout";
		} else {

			if (aErrorBean.getErrorCode() == USERID_INVALID_ERROR) {
				aErrorBean.setCause("userIDInvalid");
				aRunData.setProblem(Problem.USERID_INVALID);
			}

			if (aErrorBean.getErrorCode() == PASSWORD_INVALID_ERROR) {
				aErrorBean.setCause("passwordInvalid");
				aRunData.setProblem(Problem.PASSWORD_INVALID);
			}

			if ((aErrorBean.getErrorCode() == AUTHENTICATION_FAILED_ERROR) ||
                (aErrorBean.getErrorCode() == JAAS_LOGIN_FAILED_ERROR)){
					aErrorBean.setCause("loginInvalid");
					aRunData.setProblem(Problem.LOGIN_INVALID);
            }

			aRunData.setAttribute("errorBean",aErrorBean);
			screenTemplate = "Login";
			aRunData.setScreenTemplate(screenTemplate);	
			
			if(tracing){
				logger.text(110,"onAuthenticationError", "ErrorBean.cause is: "
								+ aErrorBean.getCause());
				logger.text(110,"onAuthenticationError", "screenTemplate set to: "
								+ screenTemplate);	
				logger.exit(110,"onAuthenticationError");
			}

			return;
		}

		if(tracing){
			logger.text(110,"onAuthenticationError", "screenTemplate set to: "
							+ screenTemplate);
		}

		aRunData.setAttribute("errorBean",aErrorBean);
		aRunData.setScreenTemplate(screenTemplate);
		// LOGOUT_REDIRECT_SSL, not REDIRECT_SSL, decides whether this error redirect uses HTTPS.
		DynamicURL urlTemplate= new DynamicURL(aRunData, Boolean.FALSE, LOGOUT_REDIRECT_SSL);
		urlTemplate.addPathData(".scr", screenTemplate);
		
		if(tracing) {
			logger
			.text(110,
					  "onAuthenticationError",
					  "Redirecting to " + aRunData.getRedirectURL());
		}

		aRunData.setRedirectURL(urlTemplate.toString());
		aRunData.setStatusCode(302);
		
		if(tracing) {
			logger.exit(110,"onAuthenticationError");
		}
	}

	/**
	 * Prepares session for log in. If user hasn't this login, then old session
	 * will be removed.
	 * 
	 * @param aRunData
	 */
	protected void doPrepareSession(RunData aRunData, User aUser) {
		// Passing false avoids creating a session just to inspect it.
		HttpSession session = aRunData.getSession(false);

		if (session != null) {
			boolean tracing = logger
					.isLogging(110);

			if (tracing) {
				logger.text(110,
						"doPrepareSession", "HTTP Session already exists");
			}

			User sessionUser = aRunData.getUser();

			// check if current session really belongs to given user

			if ((sessionUser != null)
					&& (sessionUser.getID().equals(aUser.getID()) == false)) {
				if (tracing) {
					logger.text(
							110,
							"doPrepareSession",
							"HTTP Session seems to belong to another user! ('"
									+ sessionUser.getID()
									+ "'). Deleting all existing attributes.");
				}

				// remove all attributes from session
				Enumeration e = session.getAttributeNames();

				while (e.hasMoreElements()) {
					session.removeAttribute(e.nextElement().toString());
				}
			}
		}
	}

	/**
	 * Checks whether user accesses the protected home servlet
	 * 
	 * @param aRunData
	 * @return <CODE>true</CODE> if user already got authenticated, <CODE>false</CODE> otherwise
	 */
	private boolean isAccessToPrivateArea(RunData aRunData) {
		boolean tracing = logger.isLogging(111);
		if (tracing) {
			logger.entry(111,"isAccessToPrivateArea", aRunData);
		}

		String servletPath = aRunData.getRequest().getServletPath();
		
		if(tracing){
			logger.text(110,"isAccessToPrivateArea", "servletPath is: "+ servletPath);
		}

		// remove leading "/" if any
		if (servletPath.startsWith("/")) {
			servletPath = servletPath.substring(1);
		}
		
		if(tracing){
			logger.text(110,"isAccessToPrivateArea", "servletPath is now: "+ servletPath);
		}

		// A plain prefix test, so any servlet path that begins with the protected prefix counts as
		// the private area.
		boolean result = servletPath.startsWith(Tracker.URI_HOME_PROTECTED);
		
		if (tracing) {
			logger.exit(111,"isAccessToPrivateArea", result);
		}
		
		return result;
	}

	/**
	 * Checks whether the given URL is relative or points to the host of the request.
	 * 
	 * @param aRequest
	 * @param aURL
	 * @return <CODE>true</CODE> if the URL stays on the requested host
	 */
	private static boolean isSameHostURL(HttpServletRequest aRequest, String aURL) {
		// Some browsers treat a backslash like a slash, which could turn a path such as "/\host"
		// into another host, so any backslash refuses the URL.
		if (aURL.indexOf('\\') >= 0) {
			return false;
		}
		try {
			URI uri = new URI(aURL);
			String scheme = uri.getScheme();
			if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
				return false;
			}
			String host = uri.getHost();
			// A host-less URI is accepted only when it has neither scheme nor authority, such as
			// "/wps/x" or "page". "http:page" (scheme but no host) and an authority that does not
			// parse as a server host are refused.
			if (host == null) {
				return scheme == null && uri.getRawAuthority() == null;
			}
			// Only the host name is compared, case-insensitively against the request's server
			// name. A different port, or http versus https, is still accepted.
			return host.equalsIgnoreCase(aRequest.getServerName());
		} catch (URISyntaxException e) {
			return false;
		}
	}

	/**
	 * Checks whether an outdated portal session cookie was received.
	 * 
	 * @param aRunData
	 * @return <CODE>true</CODE> if portal session cookie was received that
	 *         doesn't match current session's id
	 */
	private boolean outdatedSessionCookieReceived(RunData aRunData) {
		boolean tracing = logger.isLogging(111);
		if (tracing) {
			logger.entry(111,"outdatedSessionCookieReceived", aRunData);
		}

		// result flag
		boolean result = false;

		HttpSession session = aRunData.getSession(false);

		if (session != null) {
			String sessionID = session.getId();
			
			if(tracing){
				logger.text(110,"outdatedSessionCookieReceived", "session found");
			}

			Cookie sessionCookie = HttpUtils.extractPortalSessionCookie(aRunData.getRequest());

			if (sessionCookie != null) {
				String cookieSessionID = sessionCookie.getValue();
				
				if(tracing){
					logger.text(110,"outdatedSessionCookieReceived", "portal session cookie found");
				}

				// A cookie naming another session means the browser still holds an older portal
				// session id, as when the same window is reused after logout.
				if (!cookieSessionID.equals(sessionID)) {
					result = true;
					
					if(tracing){
						logger.text(110,"outdatedSessionCookieReceived", "portal session cookie id does NOT match current session id!" );
					}
				}
			}
		}

		if (tracing) {
			logger.exit(111,"outdatedSessionCookieReceived", result);
		}
		return result;
	}

	/**
	 * Resumes user session or cancels resume.
	 * 
	 * @param aRunData
	 * @throws WpsException
	 */
	private void resumeSession(RunData aRunData) throws WpsException {
		boolean tracing = logger.isLogging(110);

		if (tracing) {
			logger.entry(110,"resumeSession", aRunData);
		}

		if (tracing) {
			logger.text(110,"resumeSession", "looking for forceResume flag...");
		}

		// check for forced resume request first
		Boolean forceResume = (Boolean) aRunData.getAttribute("is.forced.Resume");

		// initialize to false if attribute wasn't set
		if (forceResume == null) {
			forceResume = Boolean.FALSE;
		}

		if (tracing) {
			logger.text(110,"resumeSession", "forceResume flag is "	+ forceResume.booleanValue());
		}

		// check whether user wishes a resume or a fresh login
		String resumeSession = aRunData.getRequest().getParameter("resumeSession");

		// Any value other than exactly "false" or "no" asks for a resume, so "true", "yes", "" and
		// "No" all resume, because the comparison is case-sensitive. A forced resume set during
		// execute overrides even "false".
		if (((resumeSession != null) && ((!resumeSession.equals("false") && (!resumeSession.equals("no")))))
				|| forceResume.booleanValue()) {

			if (tracing) {
				logger.text(110,"resumeSession", "executing command 'Resume'.");
			}

			// Exactly one of Resume and NoResume runs after every successful login.
			Command.execute(aRunData, "Resume");
		} else {

			if (tracing) {
				logger.text(110,"resumeSession", "executing command 'NoResume'.");
			}

			Command.execute(aRunData, "NoResume");
		}

		if (tracing) {
			logger.exit(110,"resumeSession");
		}
	}

	/**
	 * Copies request headers and cookies named in the optional config.callbackheaderslist bundle
	 * into info for a security provider's callback handler. Does nothing when that bundle could
	 * not be loaded.
	 */
	protected static void addOtherHeaders(HttpServletRequest req, Hashtable info) {
		boolean tracing = logger.isLogging(112);
		
		if(tracing) {
			logger.entry(112,"addOtherHeaders", req, info);
		}

		// nothing specified in the properties file, skip this
		if (null == callbackHeaderBundle) {
			if (tracing) {
				logger.text(112, "addOtherHeaders","no Callback Handler bundle");
			}
			
			if(tracing) {
				logger.exit(112,"addOtherHeaders");
			}
			
			return; // quit method
		}
		
		// we're only interested in header.n and cookie.n
		String entryname = null;
		
			try {
				int i = 0;
				String headername = null;
				String headervalue = null;

				i = 1;
				while (true) {
					headername = null;
					headervalue = null;
					entryname = "header." + i;				
					if (tracing) {
						logger.text(112, "addOtherHeaders", "looking for entry " + entryname);
					}
					// ResourceBundle.getString throws MissingResourceException for an absent key
					// rather than returning null, so the first missing "header.n" ends the loop
					// via the catch below. Numbering must run without gaps from 1: with header.1,
					// header.2 and header.4 defined, header.4 is never read.
					headername = callbackHeaderBundle.getString(entryname);
					if (headername != null) {
						// retrieve value and put into hashtable
						headervalue = req.getHeader(headername);
						if (headervalue != null && headervalue.length() > 0) {
							if (tracing) {
								logger.text(112, "addOtherHeaders", "placing " + headername
										+ " into Hashtable.");
							}
							// Headers are stored under their configured name and cookies under
							// "cookie." plus the cookie name. The two collide only if a configured
							// header name itself starts with "cookie.".
							info.put(headername, headervalue);
						}
						else {
							if (tracing) {
								logger.text(112, "addOtherHeaders",
										"got null or zero-length for header " + headername);
							}
						}
						// The counter advances even when the header is absent from the request, so
						// a header the client did not send does not end the list.
						i++;
					} else { // got null, none left, quit
						if (tracing) {
							logger.text(112, "addOtherHeaders", "got null for entry " + entryname);
						}
						break;
					}
				}
			}
		// a missing entry ends the list of header entries
		catch (MissingResourceException mre) {
			if (tracing) {
				logger.text(112, "addOtherHeaders", "got MissingResourceException for entry "
						+ entryname);
			}			
		}
		// "cookie." entries
		// this involves a while loop over the entries and a for loop over the cookies
		// make sure to retrieve cookie header from request first
		try {
			// The cookie section runs even if the header section ended with an exception. A
			// request without cookies reads no "cookie.n" entry at all.
			Cookie[] cookies = req.getCookies();
			if (cookies != null && cookies.length > 0) {
				if (tracing) {
					logger.text(112, "addOtherHeaders", "cookie number: name");
					for (int j = 0; j < cookies.length; j++) {
						logger.text(112, "addOtherHeaders", j + " : " + cookies[j].getName());
					}
				}
				String cookieName = null;
				int i = 1;
				while (true) {
				String cookieValue = null;
					entryname = "cookie." + i;				
					if (tracing) {
						logger.text(112, "addOtherHeaders", "looking for entry " + entryname);
					}
					cookieName = callbackHeaderBundle.getString(entryname);
					if (cookieName != null) {
						// retrieve value and put into hashtable
						for (int j = 0; j < cookies.length; j++) {
							if (cookies[j].getName().equals(cookieName)) {
								cookieValue = cookies[j].getValue();
								if (null != cookieValue && cookieValue.length() > 0) {
									if (tracing) {
										logger.text(112, "addOtherHeaders",
												"placing cookie." + cookieName
														+ " into Hashtable.");
									}
									info.put("cookie." + cookieName, cookieValue);
								}
								else {
									if (tracing) {
										logger.text(112, "addOtherHeaders",
												"got null or zero-length for cookie "
														+ cookieName);
									}
								}
								// Only the first cookie with a matching name is used; later
								// cookies with the same name are ignored.
								break; // skip to getting next cookie from config
							} // end if cookies[j] matches
						} // end for (j)
						i++;
					} else { // got null, none left, quit
						if (tracing) {
							logger.text(112, "addOtherHeaders", "got null for entry " + entryname);
						}
						break; // no cookie entries left
					}
				} // end while
			} // end if (cookies)
			else {
				if (tracing) {
					logger
							.text(112, "addOtherHeaders",
									"no cookies present in request header.");
				}
			}
		}
		// a missing entry ends the list of cookie entries
		catch (MissingResourceException mre) {
			if (tracing) {
				logger.text(112, "addOtherHeaders", "got MissingResourceException for entry "
						+ entryname);
			}
		}
		if(tracing) {
			logger.exit(112,"addOtherHeaders");
		}
	} // end addOtherHeaders
}
