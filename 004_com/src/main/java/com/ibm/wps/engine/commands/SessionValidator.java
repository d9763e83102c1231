package com.ibm.wps.engine.commands;

import com.ibm.portal.URL;
import com.ibm.portal.WpsException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.FixedURL;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.StringUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Validates the session to ensure that access is allowed to requested pages.
 */
public class SessionValidator extends Command
{
    
	/**
	 * Constructor.
	 */
    public SessionValidator()
    {
        super();
    }

    /**
     * @see com.ibm.wps.engine.Command#execute(RunData)
     */
    public void execute(RunData aRunData) throws WpsException
    {
        boolean trace = logger.isLogging(110);
        if (trace)
            logger.entry(110, "execute", aRunData);
        
        // Subclass pre-validation runs before the protected-area check.
        doPreValidate(aRunData);
        
        // check to see if the request is for a secure home page
        boolean isSecure = isAccessToPrivateArea(aRunData);

        // Protected area: a user-less request is routed to login, unless it already is the login
        // or logout command. The in-progress flag is cleared on every protected request, which
        // ends a substitution redirect.
        String command = aRunData.getCommand();
        if (trace)
        	logger.entry(110, "execute", "command is " + command);

        // request to the protected area
        if (isSecure)
        {
                // user not authenticated, but command is different from login and logout
              if (aRunData.getUser() == null &&
                              (command == null || !(command.equals(Tracker.COMMAND_LOGIN) || command.equals(Tracker.COMMAND_LOGOUT))))
              {
                                HttpServletRequest request = aRunData.getRequest();
                                String uri = request.getPathInfo();

                                if (trace)
                                    logger.entry(110, "execute", "uri is " + uri);

                                // if command is from portlet (partition creation) or partition ID is set, close the window
                                if (command != null && (command.equals(StringUtils.nameOf(CreatePartition.class)) ||
                                                Tracker.getSessionPartitionID(aRunData) != null))
                                {
                                        // The CreatePartition command or a session partition ID
                                        // gets the CloseWindow screen and theme instead of a login
                                        // page.
                                        if (trace)
                                         logger.entry(110, "execute", "getSessionPartitionID is " + Tracker.getSessionPartitionID(aRunData));

                                        // Just close the window, so that the login page does not appear in a popup window
                                        aRunData.setScreenTemplate("CloseWindow");
                                        aRunData.setThemeTemplate("CloseWindow");
                                }
                                else
                                {
                                        // request login page
                                        Command.execute(aRunData, Tracker.COMMAND_LOGIN);
                                }
                }

				// remove in progress flag
				aRunData.removeSessionAttribute(IN_PROGRESS);
        }

        // request to the open area
        else
        {
            // Open area: only an authenticated user is redirected. Anonymous requests pass
            // through.
            if (aRunData.getUser() != null)
            {
                if (trace)
                    logger.entry(110, "execute", 
                                 "Authenticated user tries to access unprotected page.");

                // user is authenticated and trying to access open portal area
                URL u;

                // The first redirect sets IN_PROGRESS and sends the user to the protected home
                // with the current security. If the flag is still set on a later open-area
                // request, the protected request never cleared it. With uri.home.substitution
                // false, every authenticated open-area request takes the else branch.
                if (URI_HOME_SUBSTITUTION &&
                        aRunData.getSessionAttribute(IN_PROGRESS) == null)
                {
                    aRunData.setSessionAttribute(IN_PROGRESS, Boolean.TRUE);

                    // ...redirect to secure home page URL
                    u = new FixedURL(aRunData, Boolean.TRUE, aRunData.isSecure() ? Boolean.TRUE : Boolean.FALSE, aRunData.getRequestPath());
                }
                else
                {
                        // already in a redirection loop, drop the user, redirect to URL with secure flag from initial URL
                        if (trace)
                                logger.entry(110, "execute", "Already in a redirection loop! Invalidating the session.");

                        // Only the run data user is cleared here. The target URL is the open area,
                        // so the next request arrives anonymous.
                        aRunData.setUser(null);
                        u = new FixedURL(aRunData, Boolean.FALSE, aRunData.isSecure() ? Boolean.TRUE : Boolean.FALSE,
                                        aRunData.getRequestPath());
                }
            
                if (trace)
                    logger.entry(110, "execute", "Redirecting to " + u.toString());

                aRunData.setStatusCode(HttpServletResponse.SC_MOVED_TEMPORARILY);
                aRunData.setRedirectURL(u.toString());
            }
        }

        // This runs on every path, including after the login command or a redirect has been set.
        doPostValidate(aRunData);

        if (trace)
            logger.exit(110, "execute");
    }

    /**
     * Subclasses should override this method to implement special behaviour
     * before the session is validated.
     */
    protected void doPreValidate(RunData aRunData) throws WpsException{}
    
    /**
     * Subclasses should override this method to implement special behaviour
     * after the session has been validated.
     */
    protected void doPostValidate(RunData aRunData) throws WpsException{}
    
    /**
     * Determine whether request is for a secure home page
     */
    private boolean isAccessToPrivateArea(RunData aRunData)
    {
        // Strips one leading slash and then does a prefix match. For example, if the protected URI
        // were "myportal", the servlet path "/myportal" matches, and so does "/myportalx".
        boolean trace = logger.isLogging(110);
        if (trace)
            logger.entry(110, "isAccessToPrivateArea", aRunData);        
        
        // goal : check whether or not this request from user is a request to the protected area

        // get request's servletPath
        String servletPath = aRunData.getRequest().getServletPath();

        // strip off leading slash to be consistent with uri_home_protected defs
        if (servletPath.startsWith("/"))
            servletPath = servletPath.substring(1);
        
        if (trace)
        {
            logger.text(110, "isAccessToPrivateArea", "servletPath = " + servletPath);
            logger.text(110, "isAccessToPrivateArea", "uri_home_protected = " +
                Tracker.URI_HOME_PROTECTED);
        }

		boolean result = false;
        if (servletPath.startsWith(Tracker.URI_HOME_PROTECTED))
        {
            if (trace)
            	logger.entry(110, "isAccessToPrivateArea", "Request to PROTECTED portal area.");

            result = true;
       }
        else
        {
        	if (trace)
        		logger.entry(110, "isAccessToPrivateArea", "Request to OPEN portal area.");
        }
        	
        if (trace)
            logger.exit(110, "isAccessToPrivateArea", result);
        
        return result;        
    }
	
		/**
		 * Session flag marking a substitution redirect to the protected home that has not yet
		 * landed.
		 */
		private static final String IN_PROGRESS = "com.ibm.wps.engine.redirection.in.progress";

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor Ltd., 5724-E76 and 5724-E77, (C) Copyright Example Vendor Ltd. 2001, 2003" +
			" - All Rights reserved. US Government Users Restricted Rights -" +
			" Use, duplication or disclosure restricted by GSA ADP Schedule" +
			" Contract with Example Vendor Ltd.";

	static Class sessionValidatorClass;
	private static final Logger logger = LogManager.getLogManager().getLogger(sessionValidatorClass == null ? (sessionValidatorClass = classForName("com.ibm.wps.engine.commands.SessionValidator")) : sessionValidatorClass);
	/**
	 * Read once at class initialization. The default is false.
	 */
	private static final boolean URI_HOME_SUBSTITUTION = Config.getParameters().getBoolean("uri.home.substitution", false);
	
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
}
