package com.ibm.wps.sso;

import com.ibm.wps.auth.principalcache.PrincipalMap;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

/** This is the login module that is executed when a user authenticates using the SiteMinder Authenticator. It places the SiteMinder session ID, session spec and session cookie as principals in the subject.
 <p>
 *
 * The user name or DN is read from the shared state key "USER_DN" when the
 * SiteMinder principals are stored in or removed from the principal map.
 */

public class SiteMinderLoginModule extends AbstractPortalLoginModule {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The Logger instance for this class.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(SiteMinderLoginModule.class);
    
    /**
     * SiteMinder SessionID value to be authenticated.
     */
    private String sessionId;

  
    /**
    * SessionSpec value to be authenticated.
    */
    private String sessionSpec;
    /**
     * Session is the SMSESSION cookie.
     */
    private String session;
    
    /**
     * This flag will be set to true if passive login is desired i.e. anonymous access is to be allowed
     */
    private boolean isPassive = false;
    
    /**
     * Option name read in initialize. Passive login is turned on only when its value is "true"
     * (case-insensitive).
     */
    private static final String PASSIVE_KEY = "isPassive";
   
    /**
     * Shared state key holding "true" or "false" to tell whether the login was passive.
     */ 
    public static final String PASSIVE_STATUS_KEY = "SITEMINDER_PASSIVE_LOGIN_STATUS";
   

      
    /* (non-Javadoc)
     * @see javax.security.auth.spi.LoginModule#abort()
     */
    public boolean abort() throws LoginException {
        
        logger.entry(112, "abort");
                
        // JAAS takes a false return as "ignore this module". A failed login added nothing to the
        // subject, so there is nothing to undo.
        if (loggedIn == false) {
            
            logger.exit(112, "abort");
  
            return false;
        }
        boolean derivedClassCall = false;
        
        // Check to see if this is a passive session
        // IMPT:  Developer, the following check for PASSIVE login status is dependent on sharedState.  If you have 
        //        overridden this method and are calling it in your derived class before having set the status
        //        to true or false, nothing will be removed from the subject in the try block and you may have
        //        instances of SiteMinderSession,SiteMinderSessionID or SiteMinderSessionSpec in the Subject.
        if (Boolean.parseBoolean((String)sharedState.get(PASSIVE_STATUS_KEY))) {
            
            // Reset the passive status of the LoginModule
            sharedState.remove(PASSIVE_STATUS_KEY);
            
            // A passive login added no principals in commit, so abort only clears the status key.
            // A missing key parses as false for any later call that shares this state.
            return true;
         }
        
        // Remove principals from the subject
        try {
            // getPrincipals() is backed by the subject, while getPrincipals(Class) returns a new
            // set. Removing that set's members from the backed set is what changes the subject.
            Set principals = subject.getPrincipals();
            principals.removeAll(subject.getPrincipals(SiteMinderSessionIdPrincipal.class));
            
            if (logger.isLogging(111)) {
                logger.text(111, "abort", "SiteMinder SessionID was successfully removed");
            }
            
            principals.removeAll(subject.getPrincipals(SiteMinderSessionSpecPrincipal.class));
            
            if (logger.isLogging(111)) {
                logger.text(111, "abort", "SiteMinder SessionSpec was successfully removed");
            }
            
            principals.removeAll(subject.getPrincipals(SiteMinderSessionPrincipal.class));
            
            if (logger.isLogging(111)) {
                logger.text(111, "abort", "SiteMinder Session was successfully removed");
            }
            
            
            // This matches commit, which stores principals in the map only when a session cookie
            // was present. The map is keyed by the value under "USER_DN". A non-String value or
            // any other failure is swallowed, so removal from the subject still counts.
            if (null != session) {
            
                // We have a SiteMinder Session on a request. We need to
                // remove the stored principals of this user from the
                // principal map. Failures are ignored.
                
                // Remove the placed principals.
                try
                {
                    String userDn = (String) sharedState.get("USER_DN");
                    PrincipalMap.removePrincipal(userDn);
                    PrincipalMap.removePrincipal(userDn);
                }
                catch (ClassCastException e) {}
                catch(Exception e){}
            }
        }
        catch (RuntimeException e) {
            
            // Reached, for example, when the subject is read-only and its principal set throws
            // IllegalStateException on removal.
            if (logger.isLogging(111)) {
                logger.text(111, "abort", "Could not remove SiteMinder SessionId, SessionSpec, or Session from the set of Principals.", e);
            }
            logger.message(100, "abort", SSOMessages.COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0);
            
              throw new FailedLoginException("Could not remove the Session Id, SessionSpec, or Session from the set of Principals.");
        }
        
        // Ensure that the session cookie, sessionID and sessionSpec are reset.
        session = null;
        sessionSpec = null;
        sessionId = null;

        logger.exit(112, "abort");
        
        return true;
    }
    
    /* (non-Javadoc)
     * @see javax.security.auth.spi.LoginModule#commit()
     */
    public boolean commit() throws LoginException {
        
        logger.entry(112, "commit");
        
        // As in abort, false tells JAAS to ignore this module.
        if (loggedIn == false) {
            
            logger.exit(112, "commit");
  
            return false;
        }
        
        boolean derivedClassCall = false;
        
        // Check to see if this is a passive session; if so, no SiteMinder
        // principals are added to the Subject.
        if (Boolean.parseBoolean((String)sharedState.get(PASSIVE_STATUS_KEY))) {
            
            // Passive logins may have a blank sessionId or sessionSpec, so no principals are built
            // or added for them.
            logger.text(112, "commit", "This is a passive login. No Siteminder credentials added");
            
            logger.exit(112, "commit");
  
            return true;
         }
        
        // Only reached with a non-blank sessionId and sessionSpec, so these principals have
        // non-null names and the principal set can hash them. The same instances go into both the
        // principal map and the subject.
        SiteMinderSessionIdPrincipal smSessionIdPrincipal = new SiteMinderSessionIdPrincipal(sessionId);
        SiteMinderSessionSpecPrincipal smSessionSpecPrincipal = new SiteMinderSessionSpecPrincipal(sessionSpec);  
        // Built even when session is null, but added to the subject below only when it is
        // non-null, since its hashCode needs a name.
        SiteMinderSessionPrincipal smSessionPrincipal = new SiteMinderSessionPrincipal(session);
        
      

        // Map storage depends on the cookie being present. abort removes the entries under the
        // same condition.
        if (null != session) {
            
            
            try
            {
                // Failures here are ignored.
                String userDn = (String) sharedState.get("USER_DN");
                PrincipalMap.setPricipal(userDn, smSessionIdPrincipal);
                PrincipalMap.setPricipal(userDn, smSessionSpecPrincipal);
            }
            catch (ClassCastException e) {}
            catch(Exception e){}
            
        }
        
        // Tracks the principal being added, so the failure message names the one that threw.
        String whichPrincipal = "SiteMinder Session ID";
        
        try {
            
            // Add the SiteMinder SessionID Principal
            subject.getPrincipals().add(smSessionIdPrincipal);
            whichPrincipal = "SiteMinder Session Spec";
            
            // Add the Site Minder SessionSpec Principal.
            subject.getPrincipals().add(smSessionSpecPrincipal);
            
            // Add the Site Minder SessionPrincipal. Note that this one may or may not exist.
            if (null != session)
            {
                whichPrincipal = "SiteMinder Session";
                subject.getPrincipals().add(smSessionPrincipal);                
            }
            else
            {
                if (logger.isLogging(111)) {
                    logger.text(111, "commit", "The SiteMinder Session Cookie was not available");
                }
            }
            
        }
        catch (RuntimeException e) {
            
            if (logger.isLogging(111)) {
                logger.text(111, "commit", "Could not add the " + whichPrincipal + " Principal!", e);
            }
            logger.message(100, "commit", SSOMessages.COULD_NOT_PLACE_IN_PRINCIPAL_SET_1, new Object[] {whichPrincipal});
            // Lets a following abort return false at once instead of attempting removal.
            loggedIn = false;
            
            throw new FailedLoginException("Could not place the " + whichPrincipal + " in the principal set.");
        }

        logger.exit(112, "commit");
        
        return true;
    }

    /* (non-Javadoc)
     * @see javax.security.auth.spi.LoginModule#login()
     */
    public boolean login() throws LoginException {
        
        logger.entry(112, "login");
        
        // The handler fills this single callback. The casts below rely on it staying a
        // SiteMinderCallback.
        Callback callbacks[] = new Callback[1];
        callbacks[0] = new SiteMinderCallback();
        
        // Get the SiteMinder authentication data by using the callback handler.
        try {
            callbackHandler.handle(callbacks);
            
            sessionSpec =   ((SiteMinderCallback) callbacks[0]).getSessionSpec();        
            sessionId   =   ((SiteMinderCallback) callbacks[0]).getSessionId();         
            session     =   ((SiteMinderCallback) callbacks[0]).getSession();  
            if (logger.isLogging(111))
            {
                logger.text(111, "login", "login session " + (session != null ? "present" : "null"));
            }
            
            
        }
        catch (IOException e) {
            
            // I/O problem getting the Site Minder Session ID, SessionSpec, or Session.
            if (logger.isLogging(111)) {
                logger.text(111, "login", "Could not get SiteMinder Session Spec, Session ID, or Session", e);
            }
            
            // If Anonymous access is denied then - abort authentication.
            if (!isPassive) 
            {
                // In passive mode the exception is only logged. Execution continues with the
                // fields left unassigned, which the check below treats as a passive login.
                throw new LoginException(e.toString());
            }  
            logger.text(102, "login()", "isPassive is true. Allowing access with limited Subject");
            }
        catch (UnsupportedCallbackException e) {
            
            if (logger.isLogging(111)) {
                logger.text(111, "login", "Could not get SiteMinder Session Spec, Session ID, or Session", e);
            }
            
            // Unlike an I/O failure, a missing callback ends the login even in passive mode.
            throw new LoginException("Callback module " + e.getCallback().toString() + "not available to get SiteMinder authentication data");
        }
           
        
       // Both ID and spec must be non-null and non-blank after trim. The session cookie is
       // optional. For example, a sessionId of "  " trims to length 0 and fails.
       loggedIn = sessionSpec != null && sessionSpec.trim().length() > 0 &&
                      sessionId != null && sessionId.trim().length() > 0;
       
       // Reset the flag
       sharedState.put(PASSIVE_STATUS_KEY, "false");
       
       // The status was just reset to "false", so a "true" left by an earlier login in the same
       // shared state cannot make commit skip the principals.
       if (!loggedIn) {
           // If Anonymous access is denied then - abort authentication.
           if (logger.isLogging(111))
           {
               logger.text(111, "login", "Site Minder Session ID or Session Spec null or empty");
           }
           if (!isPassive)
           {
               throw new FailedLoginException ("SiteMinder Session ID or Session Spec null or empty");
           }
           // No problem if login is successful and abort is called we have either a valid user or user is anonymous and abort will suffice 
           loggedIn = true;
           // loggedIn is true, so commit and abort still run. This status makes both return early
           // without touching the subject.
           sharedState.put(PASSIVE_STATUS_KEY, "true");
           // This will not cause the abort() call any issues when abort is called.  abort() checks for this setting and executes appropriately
           logger.text(102, "login()", "isPassive is true. Allowing access with limited Subject");
       } 
                   
        logger.exit(112, "login");
        
        // True for a passive login as well as a full one.
        return loggedIn;
    }

    /* (non-Javadoc)
     * @see javax.security.auth.spi.LoginModule#logout()
     */
    public boolean logout() throws LoginException {
        
        if (logger.isLogging(111)) {
            logger.text(111, "logout", "Calling abort() to handle this. . .");
        }

        // Reuses abort, so logout removes the committed principals and clears the fields. It
        // returns false when not logged in.
        return abort();
    }

   /**
     * Initialize this <code>LoginModule</code>.
     * @param subject The subject to initialize.
     * @param callbackHandler The callback handler for initialize.
     * @param sharedState Shared state between login modules.
     * @param options Options for this subject.
     * @see com.ibm.wps.sso.AbstractPortalLoginModule#initialize(javax.security.auth.Subject, javax.security.auth.callback.CallbackHandler, java.util.Map, java.util.Map)
     */
    
    @Override
    public void initialize(Subject subject,
                           CallbackHandler callbackHandler,
                           Map sharedState,
                           Map options) {
       
                      
        // Initialize the base class variables of this class.
        super.initialize(subject, callbackHandler, sharedState, options);
        
        // Initialize the isPassive flag from the options 
        isPassive = Boolean.parseBoolean(String.valueOf(options.get(PASSIVE_KEY)));
        
        logger.text(102, "initialize()", "isPassive is : " + isPassive);

    }
}
