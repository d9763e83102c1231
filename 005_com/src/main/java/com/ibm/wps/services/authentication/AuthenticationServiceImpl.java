/*
 * Authenticates a user against the application server, then builds the portal's own subject from
 * the server credential. doAppServerLogin turns a user ID and password into server credentials,
 * installs them as the thread's invocation credentials and returns the resulting run-as subject.
 * doPortalLogin takes a server subject, reads the unique security name and credential token from
 * its first WSCredential, and adds them to a user subject. When the configuration flag allows, it
 * then runs a JAAS login whose callback handler receives a shared-state table. That table holds
 * the request, the DN, an optional user ID, and any request headers and cookies named in the
 * properties bundle that init loads into static state.
 */
package com.ibm.wps.services.authentication;

import com.ibm.portal.WpsException;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.sso.LTPATokenCredential;
import com.ibm.wps.sso.PortalCallbackHandler;
import com.ibm.wps.sso.UserDNPrincipal;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.util.Properties;
import com.ibm.ws.security.util.LoginHelper;
import com.ibm.ws.security.util.ServerSideAuthenticator;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.SecurityLevel2.Credentials;

/**
 * Authentication service that logs users in to the application server and
 * performs the portal JAAS login based on the WSCredential of the WAS subject.
 */
public class AuthenticationServiceImpl extends AuthenticationService {

   /** Copyright */
   private static final String COPYRIGHT = "Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; 
    
   /** Logger */
   private final static Logger logger = LogManager.getLogManager().getLogger((AuthenticationServiceImpl.authenticationServiceImplClass == null) ? (AuthenticationServiceImpl.authenticationServiceImplClass = classForName("com.ibm.wps.services.authentication.AuthenticationServiceImpl")) : AuthenticationServiceImpl.authenticationServiceImplClass);

   /**
    * Read once from the service configuration when the class loads and false when the key is
    * absent; while false, doPortalLogin still adds the DN principal and token credential but skips
    * the JAAS login.
    */
   final static boolean EXECUTE_PORTAL_JAAS_LOGIN = Config.getParameters().getBoolean("execute.portal.jaas.login", false);;
   
    /**
     * The file containing the names of the Headers used for LoginUserAuth.
     */
    private static final String wpscbhheaderpropfile = "config.callbackheaderslist";

    /**
     * Static, so every instance shares it; init sets it, and while it is null addOtherHeaders adds
     * no headers or cookies.
     */
    private static PropertyResourceBundle wpscallbackHeaderBundle = null;

    private static boolean wpscallbackHeaderBundleRead = false;

    /**
     * Filled lazily through classForName on first use; later uses reuse the cached Class object.
     */
    static Class authenticationServiceImplClass;

    /**
     * Lazily resolved class used to filter the server subject's public credentials in
     * doPortalLogin.
     */
    static Class wsCredentialClass;

   /**
    * Constructor
    */
   public AuthenticationServiceImpl() {
      super();
   }
   
   /**
    * Initializes the service.
    *
    * @param aContext        the servlet context.
    * @param aProperties     properties for the service.
    *
    * @throws Exception if initialization fails.
    */
    public void init(ServletContext aContext, Properties aProperties) throws Exception {
       final boolean tracing = logger.isLogging(111);
       if (tracing)
          logger.entry(111, "init");
       // read the properties file
       try
       {
        // For a properties file on the class path this base name maps to
        // config/callbackheaderslist.properties; the cast expects a property-file bundle.
        wpscallbackHeaderBundle =
         (PropertyResourceBundle) ResourceBundle.getBundle(
          wpscbhheaderpropfile
         );
        if (tracing)
         logger.text(111, "init", wpscbhheaderpropfile + " loaded.");
       }
       catch (MissingResourceException mre)
       {
        // A missing bundle is not an error: it is only traced, init returns normally and the
        // static bundle keeps its previous value.
        if (tracing)
         logger.text(
          111,
          "init",
          "Failed to load callback header properties file. No propfile "
           + wpscbhheaderpropfile
           + " found."
         );
       }      
       if (tracing)
          logger.exit(111, "init");
    }
    
    //-------------------------------------------------------------------------
   /**
     * Login the (portlet) application server 
     * @return a non-null unfinalized Subject for the application server
     * @param    aRequest        The servlet request being processed
     * @param    aResponse    The servlet response being processed
     * @exception    WpsException    if authentication failed
     */
    public Subject doAppServerLogin( String aUserID, String aPassword, HttpServletRequest aRequest, HttpServletResponse aResponse ) throws WpsException {
       final boolean tracing = logger.isLogging(110);
       if (tracing)
           logger.entry(110, "doAppServerLogin", new Object[] {aUserID, aRequest, aResponse});
        
        Subject wasSubject = null;
        
        try {
            if (tracing)
                logger.text(110, "doAppServerLogin", "creating new authenticator");

            final ServerSideAuthenticator authenticator = new ServerSideAuthenticator();
            if (tracing)
                logger.text(110, "doAppServerLogin", "calling authenticator.authenticate({0}, <password>)", new Object[] {aUserID});
            
            // The server-side authenticator checks the ID and password and returns CORBA security
            // credentials; a null result counts as a failed login.
            final Credentials retCreds = authenticator.authenticate(aUserID, aPassword ); 
         
            if (retCreds == null) {
                if (tracing)
                    logger.text(110, "doAppServerLogin", "Authentication failed, retCreds are null");
               
                throw new WpsException(EngineMessages.WAS_AUTHENTICATION_FAILED_ERROR);
            }
            
            ((LoginHelper)authenticator).setInvocationCredentials(retCreds);
            
            if (tracing)
                logger.text(110, "doAppServerLogin", "getCallerSubject");
            
           // Read only after the invocation credentials are set, so the run-as subject of the
           // current thread belongs to the user just authenticated rather than the earlier caller.
           wasSubject = WSSubject.getRunAsSubject();
            
            if (tracing)
                logger.text(110, "doAppServerLogin", "Credentials set");
                
        } catch(Exception ex) {            
            if (tracing)
                logger.text(100, "doAppServerLogin", "Error during WAS authentication");
            // Any exception during authentication is logged as a message and rethrown as
            // WAS_AUTHENTICATION_FAILED_ERROR with the original kept as cause, so callers see one
            // error code.
            logger.message(100, "doAppServerLogin", GeneralMessages.EXCEPTION_0, ex);
            throw new WpsException(EngineMessages.WAS_AUTHENTICATION_FAILED_ERROR, new Object[0], ex );
        } 
        
      if (tracing)
         logger.exit(110, "doAppServerLogin", wasSubject);

      return wasSubject;
    }
    
    /**
     * Adds an access control principal for the given user to the subject.
     */
   public void addACPrincipal( final Subject subject, User user ) throws WpsException {
      final boolean tracing = logger.isLogging(110);
      if (tracing)
          logger.entry(110, "addACPrincipal");
      
      // The access-control component creates the principal for the user; subject must be non-null
      // because its principal set is changed in place.
      subject.getPrincipals().add(ACManager.getAccessControl().createPrincipal(user));
      
      if (tracing)
         logger.exit(110, "addACPrincipal");
   }
   
     /**
     * Login the portal.
     *
     * @return                a non-null unfinalized Subject for the portal.
     * @param                aRequest         The Servlet request being processed 
     * @exception           WpsException        if authentication failed.
     */
    public Subject doPortalLogin( final HttpServletRequest aRequest ) throws WpsException {
       final boolean tracing = logger.isLogging(110);

       try {
          if (tracing)
              logger.text(110, "doPortalLogin", "WSSubject.getCallerSubject");

          Subject subject = WSSubject.getCallerSubject();
          // Passes the caller subject as the server subject, the "Portal_Login" target, no user
          // subject (so a new one is created) and no user ID, so the shared state gets no USER_ID
          // entry.
          return doPortalLogin("Portal_Login", aRequest, subject, null, null);
        } catch (WSSecurityException e) {
           if (tracing) 
               logger.text(110, "doPortalLogin", "Could not get caller's subject.", e);
          // Only a failure to obtain the caller subject is mapped here; a WpsException from the
          // five-argument login passes up unchanged.
          throw new WpsException(EngineMessages.NO_USER_WSCREDENTIAL_ERROR);
        }
    }

   /**
    * Takes the DN and token from wasSubject, which must be non-null, and attaches them to
    * userSubject; the result is that subject, or the one the LoginContext reports after a JAAS
    * login.
    */
   public Subject doPortalLogin(String jaasTarget, HttpServletRequest aRequest, Subject wasSubject, Subject userSubject, String aUserID) throws WpsException {
      final boolean tracing = logger.isLogging(110);
      if (tracing)
          logger.entry(110, "doPortalLogin");

      String userDN = null;
      byte token[] = null;
      try {
         if (tracing)
             logger.text(110, "doPortalLogin", "(4) getPublicCredentials");
         // Only public credentials of the WSCredential type are considered; the Class object is
         // resolved by name once and cached in wsCredentialClass.
         Iterator credentials = wasSubject.getPublicCredentials(wsCredentialClass == null ? (wsCredentialClass = classForName("com.ibm.websphere.security.cred.WSCredential")) : wsCredentialClass).iterator();
         if (credentials.hasNext()) {
            if (tracing)
                logger.text(110, "doPortalLogin", "(5a) credential found.");
         } else {
            if (tracing)
                logger.text(110, "doPortalLogin", "LoginUserAuth: (5b) no credential found.");
            // The retrieval error is logged as a message before the no-credential error is thrown.
            logger.message(100, "doPortalLogin", EngineMessages.WSCREDENTIAL_RETRIEVE_ERROR);
            throw new WpsException(EngineMessages.NO_USER_WSCREDENTIAL_ERROR);
         }
         // Only the first WSCredential is used even if the subject holds several.
         WSCredential wsCredential = (WSCredential) credentials.next();
         if (tracing)
             logger.text(110, "doPortalLogin", "(5a) getUserDN");
         // The unique security name becomes the user DN, and the credential token below supplies
         // the bytes for the LTPA token credential.
         userDN = wsCredential.getUniqueSecurityName();
         token = wsCredential.getCredentialToken();

         if (tracing)
             logger.text(110, "doPortalLogin", "Authenticated user is: " + userDN);
      } catch (Exception e) {
         if (tracing)
             logger.text(110, "doPortalLogin", "LoginUserAuth: Could retrieve user DN.", e);
         // A failure while reading the name or token surfaces as WSCREDENTIAL_RETRIEVE_ERROR; the
         // underlying exception appears only in the trace.
         throw new WpsException(EngineMessages.WSCREDENTIAL_RETRIEVE_ERROR);
      }

      // If there was no subject, create a new one
      if (userSubject == null) {
         // A caller-supplied subject is extended in place, so principals and credentials already
         // in it stay alongside the new ones.
         userSubject = new Subject();
      }
      try {
         /**
          * LoginUserAuth the portal.
          * The login module behind the JAAS target needs some values
          * extracted from the request, which are handed over through
          * the callback handler in the shared state.
          * The DN and the LTPA token are added to the subject.
          */
         Hashtable sharedState = new Hashtable();
         // Hashtable rejects null values, so a null request or DN makes put throw
         // NullPointerException, which the catch below turns into EXCEPTION_OCCURRED_ERROR;
         // USER_ID is stored only when given for the same reason.
         sharedState.put("REQUEST", aRequest);
         sharedState.put("USER_DN", userDN);
         if (aUserID != null) {
            sharedState.put("USER_ID", aUserID);
         }
         if (tracing)
             logger.text(110, "doPortalLogin", "(0)(portal) addOtherHeaders");
         // Bundle-listed headers and cookies are added after the fixed entries, keyed by their
         // names from the bundle.
         addOtherHeaders(aRequest, sharedState);
         // The DN principal and token credential are added whether or not the JAAS step runs, so
         // they are present even with portal JAAS login disabled.
         userSubject.getPrincipals().add(new UserDNPrincipal(userDN));
         userSubject.getPrivateCredentials().add(new LTPATokenCredential(token));
         if (EXECUTE_PORTAL_JAAS_LOGIN)
         {
            if (tracing)
                logger.text(110, "doPortalLogin", "(1)(portal) new LoginContext");
            // The LoginContext works on the prepared user subject, so the login modules configured
            // for jaasTarget add to that same subject and read the shared state through the
            // callback handler.
            LoginContext lc = new LoginContext(
               jaasTarget,
               userSubject,
               getCallbackHandler(aRequest, sharedState)
            );
            if (tracing)
                logger.text(110, "doPortalLogin", "(2)(portal) lc.login");
            lc.login();
            if (tracing)
                logger.text(110, "doPortalLogin", "(3)(portal) lc.getSubject");
            // After a successful login this returns the subject handed to the constructor, now
            // including whatever the login modules committed.
            userSubject = lc.getSubject();
         }
         else
         {
            if (tracing)
                logger.text(110, "doPortalLogin", "Portal JAAS login is disabled - not executed");
         }
      } catch (Exception e) {
         if (tracing)
            logger.text(110, "doPortalLogin", "JAAS login failed for user ('" + userDN + "').", e);
         // A failure in shared-state setup, LoginContext creation or login yields
         // EXCEPTION_OCCURRED_ERROR; the cause is only traced.
         throw new WpsException(EngineMessages.EXCEPTION_OCCURRED_ERROR);
      }
      if (tracing)
          logger.exit(110, "doPortalLogin", userSubject);

      return userSubject;
   }
   
   /**
    * Creates the callback handler for the portal JAAS login.
    */
   protected static CallbackHandler getCallbackHandler( final HttpServletRequest request, final Hashtable sharedState ) {
      // The handler is built from the shared state alone; the request reaches login modules only
      // through its "REQUEST" entry.
      return new PortalCallbackHandler( sharedState );
   }

      /**
     * retrieve specific Header or Cookie values from request and place them
     * into Hashtable which will be passed to CallbackHandler.
     *
     * @param   req   Servlet request
     * @param   info  Information Hashtable, which will be enhanced
     */
    protected static void addOtherHeaders(HttpServletRequest req,
      Hashtable info) {
      
      final boolean tracing = logger.isLogging(112);
      if (tracing)
          logger.entry(112, "addOtherHeaders", req, info);

      // With no bundle loaded by init, neither headers nor cookies are examined.
      if (null == wpscallbackHeaderBundle) {
         if (tracing)
             logger.text(112, "addOtherHeaders", "no Callback Handler bundle");
         if (tracing)
             logger.exit(112, "addOtherHeaders");
         return;
      }
      // Declared outside both try blocks so each catch handler can trace the entry whose lookup
      // ran past the last key.
      String entryname = null;
      try {
         int i = 0;
         String headername = null;
         String headervalue = null;
         // search for header.1, header.2 ... until an entry is missing.
         // A null or zero-length header value doesn't stop the loop.
         for (i = 1;; i++) {
            entryname = "header." + i;
            if (tracing)
                logger.text(112, "addOtherHeaders", "looking for entry " + entryname);

            // ResourceBundle.getString throws MissingResourceException for an absent key, and that
            // ends the loop: with header.1=X-A, header.2=X-B and no header.3, lookups go 1, 2,
            // then header.3 throws and control moves to the cookie section, so entries after a
            // numbering gap are never read.
            headername = wpscallbackHeaderBundle.getString(entryname);
            if (null == headername) {
               if (tracing)
                   logger.text(112, "addOtherHeaders", "got null for entry " + entryname);
               break;
            }
            // The servlet API matches header names case-insensitively; the value is stored under
            // the name exactly as written in the bundle.
            headervalue = req.getHeader(headername);
            // An absent or empty header is skipped without ending the loop, so header.3 is still
            // tried when the request lacks the header named by header.2.
            if (null != headervalue && 0 < headervalue.length()) {
               if (tracing)
                   logger.text(112, "addOtherHeaders", "placing " + headername + ", " + headervalue + " into Hashtable.");

               info.put(headername, headervalue);
            }
            else {
               if (tracing)
                   logger.text(112, "addOtherHeaders", "got null or zero-length for header " + headername);
            }
         }
      } catch (MissingResourceException mre) {
         // The expected way the header loop ends, not an error; cookie processing follows
         // regardless.
         if (tracing)
             logger.text(112, "addOtherHeaders", "got MissingResourceException for entry " + entryname);
      }
      try {
         Cookie[] cookies = req.getCookies();
         // When the request carries no cookies, the cookie.N entries are never looked up.
         if (null != cookies && 0 < cookies.length) {
            // cookie names are case-sensitive, so the names in the
            // properties file must match the cookie names exactly.
            if (tracing) {
                logger.text(112, "addOtherHeaders", "cookie number: name : value");
               
                // Only cookie names are traced; values are masked.
                for (int j = 0; j < cookies.length; j++)
                   logger.text(112, "addOtherHeaders", j + " : " + cookies[j].getName() + " : <hidden>");
            }
            int i = 0;
            String cookieName = null;
            String cookieValue = null;
            // Same numbering scheme as for headers: cookie.1, cookie.2 and so on until getString
            // throws, which the catch below absorbs.
            for (i = 1;; i++) {
               entryname = "cookie." + i;
               if (tracing)
                   logger.text(112, "addOtherHeaders", "looking for entry " + entryname);

               cookieName = wpscallbackHeaderBundle.getString(entryname);
               if (null == cookieName) {
                  if (tracing)
                      logger.text(112, "addOtherHeaders", "got null for entry " + entryname);
                  break;
               }
               for (int j = 0; j < cookies.length; j++) {
                  // Linear search where the first cookie with exactly the bundle name wins and
                  // break stops there; for cookies [A=1, A=2] with cookie.1=A only "cookie.A" →
                  // "1" is stored, and an empty first match stores nothing.
                  if (cookies[j].getName().equals(cookieName)) {
                     cookieValue = cookies[j].getValue();
                     if (null != cookieValue && 0 < cookieValue.length()) {
                        if (tracing)
                            logger.text(112, "addOtherHeaders", "placing cookie." + cookieName + ", <hidden> into Hashtable.");

                        // put the cookie into the hashtable with
                        // a prefix to try to keep it from stomping
                        // on a header of the same name
                        info.put("cookie." + cookieName, cookieValue);
                     }
                     else {
                        if (tracing)
                            logger.text(112, "addOtherHeaders", "got null or zero-length for cookie " + cookieName);
                     }
                     break;
                  }
               }
            }
            if (tracing)
                logger.text(112, "addOtherHeaders", "got null for entry " + entryname);
         }
         else {
            if (tracing)
                logger.text(112, "addOtherHeaders", "no cookies present in request header.");
         }
      }
      catch (MissingResourceException mre) {
         // The normal end of the cookie entries; the shared state keeps whatever headers and
         // cookies were added before it.
         if (tracing)
             logger.text(112, "addOtherHeaders", "got MissingResourceException for entry " + entryname);
         }
      if (tracing)
          logger.exit(112, "addOtherHeaders");
   }

   /**
    * Resolves a class by name for the lazily cached Class fields.
    */
   static Class classForName(final String className) {
      try {
         return Class.forName(className);
      } catch (final ClassNotFoundException e) {
         // ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked error, so
         // static initializers and expressions can call this without handling a checked exception.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
