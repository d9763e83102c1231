/*
 * Reacts to the servlet container's session lifecycle callbacks. Creation is only traced. On
 * destruction the session is invalidated, the portal user stored under
 * "com.ibm.wps.util.session_user" is read, and the method takes one of two paths. The first treats
 * it as a user timeout: it fires the UserSessionEventListener trigger, resets the stored
 * logged-out flag and runs the session-timeout filter chain. The second fires only the plain
 * HttpSessionEventListener trigger. Removal from the session cache is forwarded by id to
 * SessionRemovedFromCacheListener. Every trigger goes through getEventBrokerService, which can
 * return null, so each use is guarded.
 */
package com.ibm.wps.engine;

import com.ibm.portal.events.HttpSessionEventListener;
import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.websphere.servlet.session.IBMSessionListener;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.SessionRemovedFromCacheListener;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wsspi.servlet.session.IBMSessionExt;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;

/**
 * Listener for session events
 */
public class SessionListener implements IBMSessionListener {

    private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
		+ "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government "
		+ "Users Restricted Rights - Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with IBM Corp.";
    
    private static final Logger logger = LogManager.getLogManager().getLogger(SessionListener.class);

    
    /**
     * Only logs the event.
     * @param event
     */
    public void sessionCreated(HttpSessionEvent event) {    
        // Level-110 tracing only; the null check keeps getId() from being called on a missing
        // session.
        if (logger.isLogging(110))
        {
           String methodName = "sessionCreated";
           
           if (event.getSession() != null) {
           
               String logEntry = "Event: " + event + " event.getSession(): " + event.getSession() + " event.getSession().getId(): " + event.getSession().getId();                
               logger.entry(110, methodName, logEntry);
               
           } else {
               
               String logEntry = "Event: " + event + " event.getSession(): " + event.getSession();                
               logger.entry(110, methodName, logEntry);
               
           }
        }
    }
    
    
    /**
     * Looks for a user session attribute in the servlet session being destroyed.  If the user is found, the
     * session timeout is signalled and, where needed, the user's logged-out flag is reset to false.
     * @param event
     */
    public void sessionDestroyed(HttpSessionEvent event) {
                       
        // Read once so the entry, per-step and exit traces of one call are either all written or
        // all skipped.
        boolean isPathSpecific = logger.isLogging(110);
                
        final String methodName = "sessionDestroyed";
        
        if (isPathSpecific == true) {
            
            if (event.getSession() != null) {
                
                String logEntry = "Event: " + event + " event.getSession(): " + event.getSession() + " event.getSession().getId(): " + event.getSession().getId();                
                logger.entry(110, methodName, logEntry);
                
            } else {
                
                String logEntry = "Event: " + event + " event.getSession(): " + event.getSession();                
                logger.entry(110, methodName, logEntry);
                
            }
        }

        try {

            PrincipalDescriptor logoutUser = null;
            // Fetched up front; a null broker only suppresses the two timedOut triggers, not the
            // datastore update or the filter chain.
            EventBrokerService eventBrokerService = getEventBrokerService();
            HttpSession session = event.getSession();
            
            ((IBMSessionExt) session).invalidateAll(true); 

            // A session with no stored user, for example one that never logged in, skips all
            // timeout handling.
            User user = (User) session.getAttribute("com.ibm.wps.util.session_user");

            if (isPathSpecific) {
                logger.entry(110, methodName, "User found: " + user);
            }
            
            // Only proceed for a known user while the ServiceManager is still initialized.
            if ((user != null) && ServiceManager.isInitialized()) {                    
                
                // When datastore updating is off, logoutUser stays null and is never consulted.
                if (Authentication.getService().updateDBLoginLogout()) {
                    PrincipalDescriptorHome userHome = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
                    logoutUser = userHome.find(user.getObjectID());
                }

                // The user-timeout path runs when updating is disabled, or when the stored
                // descriptor exists and hasLoggedOut() is true. With updating enabled and a
                // descriptor that is missing or not flagged, only the HTTP session timeout fires.
                if (!Authentication.getService().updateDBLoginLogout() || (logoutUser != null && logoutUser.hasLoggedOut())) {
                    
                    if (isPathSpecific) {
                        logger.text(110, methodName, "Setting user timeout flag.");
                    }
                    
                    if (eventBrokerService != null) {
                        ((UserSessionEventListener) eventBrokerService.getTrigger(UserSessionEventListener.class)).timedOut(session);
                    }

                    if (Authentication.getService().updateDBLoginLogout()) {
                        try {
                            // Re-checked here because the timeout trigger above has already run
                            // before the datastore is touched.
                            if (ServiceManager.isInitialized()) {
                                    if((isPathSpecific)) {
                                        logger.text(110, "execute", "setting user.LoggedOut to 'false'"); //$NON-NLS-1$ 
                                    }
                                    // read again: the timeout's listeners may have stored the user's state meanwhile
                                    logoutUser = ((PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null)).find(user.getObjectID());
                                    // If find returns null, the resulting exception lands in the
                                    // catch below and is logged; the session-timeout filter chain
                                    // still runs afterwards.
                                    logoutUser.setLoggedOut(false);
                                    logoutUser.store();    
                            }
                        } catch (Exception e) {
                            // The dedicated concurrency message naming the user is used only when
                            // tracing is off; with tracing on, every exception,
                            // ConcurrentModificationException included, is logged with the full
                            // exception.
                            if (!(isPathSpecific) && (e instanceof ConcurrentModificationException)) {
                                logger.message(100, methodName, AuthenticationMessages.CONCURRENCY_ERROR_1, new Object[] { user.getName() });
                            } else {
                                logger.message(100, methodName, AuthenticationMessages.EXCEPTION_OCCURRED_ERROR_0, e);
                            }
                        }
                    } else {
                        if((isPathSpecific)) {
                            logger.text(110, "execute", "Updating user on logout is disabled"); //$NON-NLS-1$ 
                        }
                    }
                    
                    if (isPathSpecific) {
                        logger.text(110, methodName, "Calling <LogoutAction>.userSessionTimeout.");
                    }
                    
                    // Checked again so the filter chain is not looked up through Authentication
                    // once the service manager has gone down.
                    if (ServiceManager.isInitialized()) {
                        Authentication.getService().getAuthenticationFilterChainHandler().invokeSessionTimeoutFilterChain(session);
                    }
                    
                } else if (eventBrokerService != null) {
                    
                    ((HttpSessionEventListener) (eventBrokerService.getTrigger(HttpSessionEventListener.class))).timedOut(session);
                    
                }
            }
        }
        catch (Exception e) {
            // Any failure after the entry trace is logged instead of reaching the container, for
            // example a session that is not an IBMSessionExt, or a null session dereferenced
            // above. The exit trace below still runs.
            logger.message(100, methodName, AuthenticationMessages.EXCEPTION_OCCURRED_ERROR_0, e);
        }
        
        if (isPathSpecific) {
            
            logger.exit(110, methodName);
            
        }
    }


    /**
     * Notify listeners of event.
     * @param sessionId Id of the session removed from the cache.
     */
    public void sessionRemovedFromCache(String sessionId)
    {
        // With no broker the cache-removal notice is dropped silently.
        EventBrokerService eventBrokerService = getEventBrokerService();
        
        if (eventBrokerService != null)
        {
            ((SessionRemovedFromCacheListener)eventBrokerService.getTrigger(SessionRemovedFromCacheListener.class)).
                sessionRemovedFromCache(sessionId);
        }        
    }

    
    /**
     * Get EventBrokerService, if available.  May return null.
     * @return EventBrokerService 
     */
    protected EventBrokerService getEventBrokerService() {
        EventBrokerService eventBrokerService = (EventBrokerService) ServiceManager.getService(
                EventBrokerService.class, false);
        boolean isPathSpecific = logger.isLogging(110);
        final String methodName = "getEventBrokerService()";
           
        // Unavailability is reported at level 101, but only when level-110 tracing is on.
        if (eventBrokerService == null && isPathSpecific) {
            logger.text(101, methodName, "EventBrokerService not available - ServiceManager.isInitialized=" + ServiceManager.isInitialized()); 
        }
        
        return eventBrokerService;
    }

} // end class SessionListener
