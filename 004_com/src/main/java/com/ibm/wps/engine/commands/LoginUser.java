package com.ibm.wps.engine.commands;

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
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.pmi.Pmi;
import com.ibm.wps.util.HttpUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Enumeration;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

/**
 * This command is executed after the user enters his/her userID and Password
 * This command calls the <code>doAuthenticate</code> method to do the actual authentication work.
*/
public abstract class LoginUser extends com.ibm.wps.engine.Command {

    private static final String       COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) "
                                                    + "Copyright Example Vendor 2001, 2003 - All Rights reserved."
                                                    + " US Government Users Restricted Rights - Use, "
                                                    + "duplication or disclosure restricted by GSA ADP "
                                                    + "Schedule Contract with Example Vendor.";

    private static final Logger       logger    = LogManager.getLogManager().getLogger(LoginUser.class);

    protected static final int        NO_ERROR                     = 0;
    protected static final int        OTHER_ERROR                  = 1;
    protected static final int        USER_RETRIEVE_ERROR          = 2;
    protected static final int        USERID_INVALID_ERROR         = 3;
    protected static final int        PASSWORD_INVALID_ERROR       = 4;
    protected static final int        AUTHENTICATION_FAILED_ERROR  = 5;

    protected static final int        JAAS_LOGIN_FAILED_ERROR      = 6;
    protected static final int        DEV_MODE_MYPORTAL_ERROR      = 7;
    protected static final int        USER_SESSION_TIMEOUT_ERROR   = 8;

    // first error code available to subclasses
    protected static final int        USER_DEFINED_ERROR = 1000;

    static final String                     DYNAMIC_REDIRECT_URL_PARAM = "WPSRedirectURL";

    /**
     * These settings are read once, when the class is initialized. A later configuration change
     * has no effect here.
     */
    private static final boolean            REDIRECT = Config.getParameters().getBoolean("redirect.login", true);
    private static final String             REDIRECT_URL = Config.getParameters().getString("redirect.login.url");
    private static final Boolean            REDIRECT_SSL = Config.getParameters().getBoolean("redirect.login.ssl", Boolean.FALSE);
    private static final Boolean            LOGOUT_REDIRECT_SSL = Config.getParameters().getBoolean("redirect.logout.ssl", Boolean.FALSE);

    private static final boolean      CONFIG_FORCE_RESUME = Config.getParameters().getBoolean("timeout.resume.session", false);

    private long loginStartTime;

    /**
     * The main method of this command which will do the following actions:
     * <br>. set up the ErrorBean
     * <br>. retrieve userID and Password from the request
     * <br>. validate these retrieved parameters
     * <br>. do actual authentication by invoking the doAuthenticate method
     * <br>. after successful authentication, do post work by invoking the doPostLogin method
     *
     *
        @param aRunData
            RunData
        @exception
            com.ibm.portal.WpsException
    */

    public void execute(RunData aRunData) throws com.ibm.portal.WpsException {
        final boolean logTraceEnabledForClass = logger.isLogging(110);

        if (logTraceEnabledForClass) {
            logger.entry(110, "execute", aRunData);
        }

        // If the user is already logged in, we do nothing.
        if (aRunData.getUser() != null)
            return;

        ErrorBean errorBean;
        errorBean = new ErrorBean(NO_ERROR, null);

        String userid = aRunData.getQueryData().getString("userid");
        String password = aRunData.getQueryData().getString("password");

        // Trim whitespace from the beginning and end of the userid.
        if (userid != null) {
            userid = userid.trim();
        }

        // Before login code. Subclasses can override this method
        // to do some work before the login process starts.
        try {
            doPreLogin(aRunData, userid, password);
        } catch (Exception exc) {
            logger.message(100,"execute",EngineMessages.EXCEPTION_OCCURRED_ERROR, exc);  
            errorBean.setErrorCode(OTHER_ERROR);
            errorBean.setException(exc);
        }

        // A servlet path under the protected home means the container has already authenticated
        // the request. Userid and password are then set to null, and the null values tell
        // doAuthenticate to skip the credential check.
        boolean taiAuthenticated = isAccessToPrivateArea(aRunData);
        
        if (taiAuthenticated == false) {
	        if (logTraceEnabledForClass) { logger.text(110, "execute", "isAccessToPrivateArea is false --> WAS Authentication"); }

	        // A userid made only of whitespace is empty after trimming and is rejected here. The
	        // password is never trimmed.
	        if (userid == null || userid.length() == 0) {
	            if (logTraceEnabledForClass) { logger.text(110, "execute", "UserID is not valid."); }
	            // This replaces an OTHER_ERROR set by a failed doPreLogin, although the exception
	            // stays in the bean.
	            errorBean.setErrorCode(USERID_INVALID_ERROR);
	            aRunData.setProblem(Problem.USERID_INVALID);
	        } else if (password == null || password.length() == 0) {
	            if (logTraceEnabledForClass) { logger.text(110, "execute", "Password is not valid."); }
	            errorBean.setErrorCode(PASSWORD_INVALID_ERROR);
	            aRunData.setProblem(Problem.PASSWORD_INVALID);
	        }
        } else {
        	if (logTraceEnabledForClass) 
        	{ 
        		logger.text(110, "execute", "isAccessToPrivateArea is true --> User has already been authenticated"); 
        	}
	        //no need for authentication at this point - user has already been authenticated
	        userid   = null; //will skip authentication.
	        password = null; //will skip authentication.
        }

        // Any error from doPreLogin or from the field checks skips doAuthenticate.
        if (errorBean.getErrorCode() == NO_ERROR) {
            errorBean = doAuthenticate(aRunData, userid, password);
        }

        if (logTraceEnabledForClass) { logger.text(110, "execute", "errorBean.getErrorCode() is " + errorBean.getErrorCode()); }
        
        if (errorBean.getErrorCode() == NO_ERROR) {
        	
            // A subclass doAuthenticate that returns NO_ERROR must have set the user on aRunData,
            // because the user is dereferenced right away.
            User user = aRunData.getUser();
            
            // 0.5 handle user session timeout        	
	        boolean userGotSessionTimeout =  !user.getUserDescriptor().hasLoggedOut();
	        // A forced resume needs all three: the previous session ended without a logout, the
	        // portal session cookie names a different session, and the request came through the
	        // protected path.
	        boolean shouldForceResume = userGotSessionTimeout && outdatedSessionCookieReceived(aRunData) && isAccessToPrivateArea(aRunData);
	        
	        if(shouldForceResume) {
	            if (logTraceEnabledForClass) {
	            	logger.text(110, "execute", "LoginUser: User >" + ((Principal)user).getId() + "< didn't log out last time. ");
	            }
	            
		        // With timeout.resume.session on, the flag tells resumeSession to run Resume.
		        // Otherwise the whole login is turned into a session-timeout failure.
		        if(shouldForceResume && CONFIG_FORCE_RESUME) {
		            if (logTraceEnabledForClass) { logger.text(110, "execute", "CONFIG_FORCE_RESUME is set --> setting ATTRIBUTE_FORCE_RESUME to 'true'"); }
		        	aRunData.setAttribute("is.forced.Resume",Boolean.TRUE);
		        } else {
		            if (logTraceEnabledForClass) { logger.text(110, "execute", "CONFIG_FORCE_RESUME is not set --> setting ErrorCode to " + USER_SESSION_TIMEOUT_ERROR); }
		            errorBean.setErrorCode(USER_SESSION_TIMEOUT_ERROR); 
		            aRunData.setProblem(Problem.SESSION_TIMEOUT);
		        }
	        }

	        // This runs even when the session-timeout error was just set, so the descriptor is
	        // stored on that path too. A store failure is only logged and does not fail the login.
	        try {
	            // 1. set user.LoggedOut flag
	            if (logTraceEnabledForClass) { logger.text(110, "execute", "setting user.LoggedOut to 'true'"); }
	            user.getUserDescriptor().setLoggedOut(true);
	            
	            // 2. set lastLoginTime
           		if (logTraceEnabledForClass) { logger.text(110, "execute", "setting last login time"); }
	            user.getUserDescriptor().setLastLoginTime(System.currentTimeMillis());
	            
	            user.getUserDescriptor().store();
	        }
	        catch(Exception e) {
	        	logger.message(100,"execute",EngineMessages.EXCEPTION_OCCURRED_ERROR, e);
			}
        }
        
        // The same trigger reports both outcomes: loginFailed with the error code, or start on
        // success.
        UserSessionEventListener trigger = (UserSessionEventListener) EventBroker.getTrigger(com.ibm.portal.events.UserSessionEventListener.class);
        
        // If the login has failed
        if (errorBean.getErrorCode() != NO_ERROR) {
            trigger.loginFailed(aRunData.getRequest(), errorBean.getErrorCode());

            onAuthenticationError(aRunData, errorBean);

        } // If the login was successful
        else {
            if (logTraceEnabledForClass) { logger.text(110, "execute", "User is logged in: " + ((Principal)aRunData.getUser()).getId()); }
            trigger.start(aRunData.getRequest());
            
            try {
                // post login callback
                doPostLogin(aRunData, userid, password);

                //call the Resume command to restore user settings
                resumeSession(aRunData);
            }
            finally {
                // This sits in finally, so the redirect and the 302 are set even when doPostLogin
                // or resumeSession throws; the exception still propagates afterwards. Requests on
                // the protected path get no redirect at all.
                if(taiAuthenticated == false) {
                    // Redirect to the requested URL, the configured login URL or the LoggedIn screen.
                    String wpsRedirectUrl = aRunData.getQueryData().getString(DYNAMIC_REDIRECT_URL_PARAM);
                    
                    if (logTraceEnabledForClass) { logger.text(110, "execute", "wpsRedirectUrl is " + wpsRedirectUrl); }
                    if(wpsRedirectUrl != null && isLocalRedirect(aRunData, wpsRedirectUrl)) {
                        aRunData.setRedirectURL(wpsRedirectUrl);
                    } 
                    // A configured login URL replaces any local WPSRedirectURL set just above. The
                    // requested URL is kept only when redirect.login is on and no
                    // redirect.login.url is configured. When redirect.login is off, the LoggedIn
                    // screen URL always replaces it.
                    if (REDIRECT  && REDIRECT_URL != null) {
                        aRunData.setRedirectURL(REDIRECT_URL);
                        if (logTraceEnabledForClass) { logger.text(110, "execute", "REDIRECT: setRedirectURL was set to " + REDIRECT_URL); }
                    }
                    else if ( REDIRECT == false || (REDIRECT && aRunData.getRedirectURL() == null)) {
                        DynamicURL url = new DynamicURL(aRunData, Boolean.TRUE, REDIRECT_SSL);
                        url.addPathData(Tracker.PARAMETER_SCREEN, "LoggedIn");
                        aRunData.setRedirectURL(url.toString());
                        if (logTraceEnabledForClass) { logger.text(110, "execute", "!REDIRECT: setRedirectURL was set to " + url.toString()); }
                    }
                    if (logTraceEnabledForClass) { logger.text(110, "execute", "Redirecting to: " + aRunData.getRedirectURL()); }
                    aRunData.setStatusCode(302);

                    if (logTraceEnabledForClass) { 	logger.exit(110, "execute"); }
                }
            }
        }
        
        return;

    } // execute() method

    /**
     * Pre-login callback method that can be overridden by the subclasses
     * in order to do some work before the login operation is attempted.
     *
     * @param aRunData RunData
     * @param aUserID String
     * @param aPassword String
     * @exception com.ibm.portal.WpsException
     */
    protected void doPreLogin(RunData aRunData, String aUserID,
                              String aPassword)
        throws com.ibm.portal.WpsException {

        // doPostLogin on the same command instance reads this start time. A subclass that
        // overrides either method without calling super breaks the timing pair.
        loginStartTime = Pmi.preCalledLogin();
    }

    /**
     * Post-login callback method that can be overridden by the subclasses
     * in order to do anything after the login is successful.
     *
     * @param aRunData RunData
     * @param aUserID String
     * @param aPassword String
     * @exception com.ibm.portal.WpsException
     */
    protected void doPostLogin(RunData aRunData, String aUserID,
                               String aPassword)
        throws com.ibm.portal.WpsException {

        Pmi.postCalledLogin(loginStartTime);
    }

    /**
     * Authenticates the user
     *
     * @param aRunData RunData
     * @param aUserID String
     * @param aPassword String
     * @return ErrorBean
     */
    protected ErrorBean doAuthenticate(RunData aRunData, String aUserID,
                                       String aPassword) {
        return new ErrorBean(NO_ERROR, null);
    }

    /**
     * Compensation code for the doAuthenticate method. Subclasses can override
     * this method to roll back any work done by the doAuthenticate() method.
     *
     * @param aRunData RunData
     * @param aErrorBean ErrorBean
     * @exception com.ibm.portal.WpsException
     */
    protected void compensateDoAuthenticate(RunData aRunData,
                                            ErrorBean aErrorBean) throws com.ibm.portal.WpsException {
    }

    /**
     * Called on any kind of login error/failure
     *
     * @param aRunData RunData
     * @param aErrorBean ErrorBean
     */
    protected void onAuthenticationError(RunData aRunData,
                                         ErrorBean aErrorBean) {
        final boolean logTraceEnabledForClass = logger.isLogging(110);

        if (logTraceEnabledForClass) {
            logger.entry(110, "onAuthenticationError", aRunData, aErrorBean);
        }

        String screenTemplate = null;

        // This will let me determine the screen where my client will be redirected.
        if (aErrorBean.getErrorCode() == USER_RETRIEVE_ERROR) {
            screenTemplate = "ErrorLoginRetrieveUser";
        }
        else if (aErrorBean.getErrorCode() == DEV_MODE_MYPORTAL_ERROR) {
            screenTemplate = "Login";
        }
        //if the portal-session-cookie returned to the user contains a different portal session id
        else if (aErrorBean.getErrorCode() == USER_SESSION_TIMEOUT_ERROR) {
            screenTemplate = "ErrorSessionTimeout";
        } else {
            // OTHER_ERROR and subclass codes from 1000 upward fall through with no cause and no
            // problem set, and only show the Login screen.
            if (aErrorBean.getErrorCode() == USERID_INVALID_ERROR) {
                aErrorBean.setCause("userIDInvalid");
                aRunData.setProblem(Problem.USERID_INVALID);
            }

            if (aErrorBean.getErrorCode() == PASSWORD_INVALID_ERROR) {
                aErrorBean.setCause("passwordInvalid");
                aRunData.setProblem(Problem.PASSWORD_INVALID);
            }

            if ((aErrorBean.getErrorCode() == AUTHENTICATION_FAILED_ERROR) ||
                (aErrorBean.getErrorCode() == JAAS_LOGIN_FAILED_ERROR)) {
                aErrorBean.setCause("loginInvalid");
                aRunData.setProblem(Problem.LOGIN_INVALID);
            }
            // aErrorBean contains information about the error occurred.
            aRunData.setAttribute("errorBean", aErrorBean);
            screenTemplate = "Login";

            //login screen is a static, direct hit jsp, and no redirect is required
            aRunData.setScreenTemplate(screenTemplate);

            // Print out the error with the trace file.
            if (logTraceEnabledForClass) {
                logger.text(110, "onAuthenticationError",
                                 "ErrorBean.cause is: " +
                                 aErrorBean.getCause());
                logger.text(110, "onAuthenticationError",
                                 "screenTemplate set to: " + screenTemplate);

                logger.exit(110, "onAuthenticationError");
            }
            return;
        }

        if (logTraceEnabledForClass) {
            logger.text(110, "onAuthenticationError",
                             "screenTemplate set to: " + screenTemplate);
        }
        // aErrorBean contains information about the error occurred.
        aRunData.setAttribute("errorBean", aErrorBean);
        aRunData.setScreenTemplate(screenTemplate);

        DynamicURL urlTemplate = new DynamicURL(aRunData, Boolean.FALSE,LOGOUT_REDIRECT_SSL);
        urlTemplate.addPathData(Tracker.PARAMETER_SCREEN, screenTemplate);

        if (logTraceEnabledForClass) {
            logger.text(110, "onAuthenticationError",
                             "Redirecting to " + aRunData.getRedirectURL());
        }
        aRunData.setRedirectURL(urlTemplate.toString());

        aRunData.setStatusCode(302);

        if (logTraceEnabledForClass) { logger.exit(110, "onAuthenticationError"); }
    }

    /**
     * Clears all attributes of an existing HTTP session that belongs to another user than the given one.
     */
    protected void doPrepareSession(RunData aRunData, User aUser)
    {
        HttpSession session = aRunData.getSession(false);
        
            if( session != null)
            {
            	boolean logTraceEnabledForClass = logger.isLogging(110);
            	if (logTraceEnabledForClass) { logger.text(110, "doPrepareSession", "HTTP Session already exists"); }

                User sessionUser = aRunData.getUser();
                // With no user on the request, or the same user id, the session is kept as it is.
                // Only a session held by a different user has all its attributes removed.
                if (sessionUser == null || sessionUser.getID().equals(aUser.getID()))
                {
                    // all is fine.
                    return;
                }
                
                if (logTraceEnabledForClass) { logger.text(110, "doPrepareSession", "HTTP Session seems to belong to another user! ('" + sessionUser.getID() + "'). Deleting all existing attributes."); }
                Enumeration e = session.getAttributeNames();
                while(e.hasMoreElements())
                {
                    session.removeAttribute(e.nextElement().toString());
                }
               
            }
    }
    
    private static boolean isLocalRedirect(RunData aRunData, String url)
    {
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            // A URI with no scheme and no authority is a relative path and is accepted. A leading
            // "//" is still refused because browsers treat it as a link to another host.
            if (scheme == null && uri.getRawAuthority() == null) {
                return !url.startsWith("//");
            }
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return false;
            }
            String host = uri.getHost();
            return host != null && host.equalsIgnoreCase(aRunData.getRequest().getServerName());
        } catch (URISyntaxException e) {
            // A string that cannot be parsed as a URI is never used as a redirect target.
            return false;
        }
    }

    private boolean isAccessToPrivateArea(RunData aRunData)
    {
        boolean logTraceEnabledForClass = logger.isLogging(111);
        
        if (logTraceEnabledForClass) {
            logger.entry(111, "isAccessToPrivateArea", aRunData);
        }

        String servletPath = aRunData.getRequest().getServletPath();
        if (logTraceEnabledForClass) { logger.text(110, "isAccessToPrivateArea", "servletPath is: " + servletPath); }

        // The leading slash is dropped before the prefix test, so "/abc" is compared as "abc".
        if(servletPath.startsWith("/")){
            servletPath = servletPath.substring(1);
        }
        
        if (logTraceEnabledForClass) { logger.text(110, "isAccessToPrivateArea", "servletPath is now: " + servletPath); }
    	
        boolean result = servletPath.startsWith(Tracker.URI_HOME_PROTECTED);
        
        if (logTraceEnabledForClass) { 	logger.exit(111, "isAccessToPrivateArea", result); }
        
    	return result;
    }
    
	private boolean outdatedSessionCookieReceived(RunData aRunData)
	{
	    boolean logTraceEnabledForClass = logger.isLogging(111);
	    
	    if (logTraceEnabledForClass) {
	        logger.entry(111, "outdatedSessionCookieReceived", aRunData);
	    }

	    boolean result = false;
	    
	    HttpSession session = aRunData.getSession(false);

		if (session != null) 
		{
		    String sessionID = session.getId();
		    
		    if (logTraceEnabledForClass) { logger.text(110, "outdatedSessionCookieReceived", "session found with id: " + sessionID); }
			
			Cookie sessionCookie = HttpUtils.extractPortalSessionCookie(aRunData.getRequest());	
					
			if(sessionCookie != null)
			{	
				String cookieSessionID = sessionCookie.getValue();
				
				if (logTraceEnabledForClass) { logger.text(110, "outdatedSessionCookieReceived", "portal session cookie found with session id:" + cookieSessionID ); }

				// The result is true only when a session exists, a portal session cookie is
				// present, and its value differs from the current session id. A missing session or
				// cookie yields false.
				if (!cookieSessionID.equals(sessionID)) {
					result = true;
				    if (logTraceEnabledForClass) { logger.text(110, "outdatedSessionCookieReceived", "portal session cookie id does NOT match current session id!"); }
				}
			}
		}
		
        
        if (logTraceEnabledForClass) { 	logger.exit(111, "outdatedSessionCookieReceived", result); }
        
		return result;
	}

	private void resumeSession(RunData aRunData)
	throws com.ibm.portal.WpsException
	{
		boolean 	logTraceEnabledForClass = logger.isLogging(110);

		//call the Resume command to restore user settings
		if (logTraceEnabledForClass) { logger.entry(110, "resumeSession", aRunData); }

		//Execute Resume if requested by the request parameter or forced by the Force Resume flag, NoResume otherwise

		if (logTraceEnabledForClass) { logger.text(110, "resumeSession", "looking for forceResume flag..."); }
		Boolean forceResume = (Boolean)aRunData.getAttribute("is.forced.Resume");
		
		if(forceResume == null) {
			forceResume = Boolean.FALSE;
		}

		if (logTraceEnabledForClass) { logger.text(110, "resumeSession", "forceResume flag is " + forceResume.booleanValue()); }
		
		String resumeSession = aRunData.getRequest().getParameter("resumeSession");

		// The comparison is case-sensitive. Any value other than exactly "false" or "no",
		// including an empty one, runs Resume. Exactly one of Resume and NoResume is always
		// executed.
		if ((resumeSession != null && !resumeSession.equals("false") && !resumeSession.equals("no")) || forceResume.booleanValue()) 
		{
		    if (logTraceEnabledForClass) { logger.text(110, "resumeSession", "executing command 'Resume'."); }
			Command.execute(aRunData, "Resume");
		}
		else
		{
            if (logTraceEnabledForClass) { logger.text(110, "resumeSession", "executing command 'NoResume'."); }
			Command.execute(aRunData, "NoResume");
		}

		if (logTraceEnabledForClass) { 	logger.exit(110, "resumeSession"); }
	}
}
