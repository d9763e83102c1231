/*
 * Logs the current user out of the portal and finishes by setting a temporary redirect. execute
 * first calls the doPreLogout hook. If a user is set, it then runs the Suspend command, fires the
 * user-logged-out portlet container event and the user session end event, and clears the subject
 * and the user. doPostLogout follows. Any exception in that sequence is logged and the user is
 * cleared anyway. The finally block then invalidates the portal session cookie and picks the
 * redirect target from the WPSRedirectURL query parameter, the configured logout URL or a
 * LoggedOut screen URL.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.HttpUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Executed to log out current user and clear out the associated run data.
 */
public abstract class LogoutUser extends Command
{


    /** 
     * @see com.ibm.wps.engine.Command#execute(RunData)
     */
    public void execute(RunData aRunData) throws WpsException
    {
        boolean trace = logger.isLogging(110);
        if (trace)
            logger.entry(110, "execute", aRunData);
        
        try
        {
                // subclass tasks before the logout
                doPreLogout(aRunData);
                
                // Without a user, the suspend, container and session-end steps are skipped, but
                // both hooks still run and the redirect is still set.
                if (aRunData.getUser() != null)
                {
					// Suspend, the container event and the session end event all run while the
					// user is still set on aRunData; the user is cleared only after them.
					Command.execute(aRunData, "Suspend");
                        
					HashMap param = new HashMap();
                    PortletContainer.perform( LegacyPortletContainer.Event.USER_LOGGED_OUT, 
							aRunData.getRequest(), aRunData.getResponse(), param);
                    
                    UserSessionEventListener event = (UserSessionEventListener) EventBroker.getTrigger(UserSessionEventListener.class);
                    event.end(aRunData.getRequest());

                    // clear the session data.
                    aRunData.getUser().setSubject(null);
                    // The subject is cleared through the user object first, because that reference
                    // is dropped here.
                    aRunData.setUser(null);

                    if (trace)
                    {
                        logger.text(110, 
                                        "execute", 
                                        "User has been successfully logged out.");
                    }
                }
                // subclass tasks after the logout
                doPostLogout(aRunData);
        }
        
        catch (Exception ex)
        {
            // Any Exception, including a WpsException from either hook, ends here and is not
            // rethrown, so the caller sees a normal return; the user is detached even when a step
            // failed.
            logger.message(100, 
                           "execute", 
                           EngineMessages.EXCEPTION_OCCURRED_ERROR, 
                           ex);
            // clear the session data.
            if (aRunData.getUser() != null)
            {
                aRunData.getUser().setSubject(null);
            }
            aRunData.setUser(null);
        }
        finally
        {
            // This runs whether or not the logout succeeded, so the cookie is invalidated and a
            // redirect is set in both cases.
            Cookie portalSessionCookie = HttpUtils.extractPortalSessionCookie(aRunData.getRequest());
            if(portalSessionCookie != null)
            {         
              HttpUtils.invalidateCookie(portalSessionCookie, aRunData.getResponse()); // invalidate the cookie on the client
            }

            String wpsRedirectURL = aRunData.getQueryData().getString("WPSRedirectURL");

            if (trace)
            {
                    logger.text(110,
                                    "execute",
                                    "wpsRedirectUrl is " + wpsRedirectURL);
            }

            // The caller-supplied URL is taken only when it points at this server.
            if (wpsRedirectURL != null && isRedirectToThisServer(wpsRedirectURL, aRunData.getRequest()))
            {
                    aRunData.setRedirectURL(wpsRedirectURL);
            }

            // With redirect.logout on and redirect.logout.url set, the configured URL replaces any
            // WPSRedirectURL. With redirect.logout off, the next branch builds the LoggedOut URL,
            // which replaces WPSRedirectURL too. Only with redirect.logout on and no URL
            // configured does a redirect already set, such as an accepted WPSRedirectURL, survive;
            // the LoggedOut URL is used when none was set.
            if (REDIRECT && REDIRECT_URL != null)
            {
                aRunData.setRedirectURL(REDIRECT_URL);
            }
	          else if (!REDIRECT || REDIRECT && (aRunData.getRedirectURL() == null))
            {
                DynamicURL url = new DynamicURL(aRunData, Boolean.FALSE, REDIRECT_SSL);
                url.addPathData(Tracker.PARAMETER_SCREEN, "LoggedOut");
                aRunData.setRedirectURL(url.toString());
            }
            
            if (trace)
            {
                logger.text(110, "execute", "LogoutUser: Redirecting to: " + aRunData.getRedirectURL());
            }

			// set status code to redirect
        	aRunData.setStatusCode(HttpServletResponse.SC_MOVED_TEMPORARILY);
        }        
        
        if (trace)
            logger.exit(110, "execute");
    }

    public void onUserSessionTimeout(HttpSession aSession)
	{
	}

    /**
     * Subclasses should override this method to implement special behaviour in the portal 
     * if the user is about the logout.
     */
    protected void doPreLogout(RunData aRunData) throws WpsException{}
    
    /**
     * Subclasses should override this method to implement special behaviour after the user 
     * has logged out of the portal.
     */
    protected void doPostLogout(RunData aRunData) throws WpsException{}
    
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor Ltd., 5724-E76 and 5724-E77, (C) Copyright Example Vendor Ltd. 2001, 2003" +
			" - All Rights reserved. US Government Users Restricted Rights -" +
			" Use, duplication or disclosure restricted by GSA ADP Schedule" +
			" Contract with Example Vendor Ltd.";


	static Class logoutUserClass;

	/**
	 * The class object is cached in logoutUserClass and loaded by name only while that field is
	 * still null.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(logoutUserClass == null ? (logoutUserClass = classForName("com.ibm.wps.engine.commands.LogoutUser")) : logoutUserClass);
	private static final boolean REDIRECT = Config.getParameters().getBoolean("redirect.logout", false);
	private static final String REDIRECT_URL = Config.getParameters().getString("redirect.logout.url");

	private static final Boolean REDIRECT_SSL = Config.getParameters().getBoolean("redirect.logout.ssl", Boolean.FALSE);
	
	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked Error, so it can be called
	 * from a static field initializer.
	 */
	static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	private static boolean isRedirectToThisServer(String aURL, HttpServletRequest aRequest)
	{
		try
		{
			URI uri = new URI(aURL);
			String host = uri.getHost();
			if (host == null)
			{
				return uri.getScheme() == null && uri.getRawAuthority() == null;
			}
			String scheme = uri.getScheme();
			// A host with no scheme, as in '//host/path', passes this check and is judged by host
			// alone.
			if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
			{
				return false;
			}
			return host.equalsIgnoreCase(aRequest.getServerName());
		}
		catch (URISyntaxException e)
		{
			return false;
		}
	}

}
