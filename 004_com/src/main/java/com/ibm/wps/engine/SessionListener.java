package com.ibm.wps.engine;

import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.wps.engine.commands.LogoutUser;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.loader.Loader;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/** 
 * A class listening for servlet events that are sent when a user session either
 * is created or destroyed.
 * 
 * <p>When a session of a user with the logged-out flag set is destroyed, the
 * session timeout is signalled, the session state is suspended, the user's flag
 * is reset and the logout command is told about the timeout.
 */

public class SessionListener implements HttpSessionListener
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger ( SessionListener.class );
    
    /**
     * Required public constructor.
     */
    public SessionListener() {
        // nop
    }
    /**
     * @see javax.servlet.http.HttpSessionListener#sessionCreated(HttpSessionEvent)
     */
    public void sessionCreated(HttpSessionEvent aEvent) {
        // nop
    }
    /**
     * Upon session destruction, update model information about the user
     * being logged out and invoke any logout cleanup code within a command.
     * 
     * @see javax.servlet.http.HttpSessionListener#sessionDestroyed(HttpSessionEvent)
     */
    public void sessionDestroyed(HttpSessionEvent aEvent)
    {

        // The trace level is checked once, so every trace call below uses the same decision.
        boolean isLogging = logger.isLogging ( 110 );

        if ( isLogging ) {
            logger.entry ( 110, "sessionDestroyed", aEvent );
        }
        try {
            HttpSession session = aEvent.getSession();
            // This key is set by RunData.setUser(). Sessions without a user are ignored.
            User user = (User)session.getAttribute ( "com.ibm.wps.util.session_user" );
            if ( isLogging ) {
                logger.entry ( 110, "sessionDestroyed", "User found: " + user );
            }

            if (user != null)
            {
                // Only sessions whose user carries the logged-out flag get timeout handling.
                if (user.getUserDescriptor().hasLoggedOut())
                {
                    if ( isLogging ) {
                        logger.text ( 110, "sessionDestroyed", "Setting user timeout flag." );
                    }
                    UserSessionEventListener aUserSessionEventListener = null;
                    aUserSessionEventListener =
                        (UserSessionEventListener) EventBroker.getTrigger(UserSessionEventListener.class);
                    
                    // The timeout is signalled before the session's state map is suspended.
                    aUserSessionEventListener.timedOut(session);
                    
                    //
                    // suspend the state map of the destroyed session
                    //
                    StateMap sessionMap = (StateMap) session.getAttribute( "com.ibm.wps.engine.state.map");
                    // No request exists during session destruction, so null is passed in its
                    // place.
                    Tracker.suspend( null,  sessionMap);

                    try	{
                        // The flag is reset only when services are initialized. Refreshing first
                        // makes store() write onto the current descriptor data.
                        if (ServiceManager.isInitialized()) {
                            user.getUserDescriptor().refresh();
                            if ( isLogging ) {
                                logger.text ( 110, "execute", "setting user.LoggedOut to 'false'" );
                            }
                            
                            // reset the logged-out flag of the user
                            user.getUserDescriptor().setLoggedOut(false);
                            user.getUserDescriptor().store();
                        }
                    } catch (Exception e) {
                        // A failure here is only logged and does not stop the logout command
                        // below.
                        logger.message(100, "sessionDestroyed", EngineMessages.EXCEPTION_OCCURRED_ERROR, e);    		 	
                    }
                    
                    if ( isLogging ) {
                        logger.text ( 110, "sessionDestroyed", "Calling <LogoutAction>.userSessionTimeout." );
                    }
                    // Let the logout command handle the session timeout
                    LogoutUser logoutCommand = (LogoutUser) Loader.loadCommand(Tracker.COMMAND_LOGOUT);
                    // This runs even when the flag reset was skipped or failed.
                    logoutCommand.onUserSessionTimeout(session);
                }
            }

        }
        catch ( Exception e ) {
            // Any exception is logged rather than passed to the container, and the exit trace
            // below is still written.
            logger.message(100, "sessionDestroyed", EngineMessages.EXCEPTION_OCCURRED_ERROR, e);			
        }
        if ( isLogging ) {
            logger.exit ( 110, "sessionDestroyed" );
        }
    }
}
