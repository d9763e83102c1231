/*
 * Decides per request whether the portal must log a user in or out before the request goes on. It
 * classifies the servlet path as protected or public. For a protected request by an
 * unauthenticated user that carries no login or logout action, it either switches the state to
 * close-window templates, logs out after a detected session timeout, or runs the implicit login
 * filter chain with the virtual portal's realm. Protected requests are then checked for an
 * external timeout flag and for the user's membership in the current virtual portal. An
 * authenticated user on a public path is either redirected to the protected URL or logged out. The
 * "logouturl" request attribute passes the target URL to the logout filter chain.
 */
package com.ibm.wps.auth.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.auth.exceptions.LogoutException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.um.User;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.auth.AuthenticationFilterChainHandler;
import com.ibm.wps.auth.InitialAuthenticationHandler;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.FixedURL;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.util.PumaSubjectHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.state.accessors.action.engine.login.LoginActionAccessor;
import com.ibm.wps.state.accessors.action.engine.login.LoginActionAccessorFactory;
import com.ibm.wps.state.accessors.action.engine.logout.LogoutActionAccessor;
import com.ibm.wps.state.accessors.action.engine.logout.LogoutActionAccessorFactory;
import com.ibm.wps.state.services.SessionSuspendResumeService;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class InitialAuthenticationHandlerImpl implements InitialAuthenticationHandler {
   
   private static final String COPYRIGHT =
         "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. "
               + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private static final Logger logger = LogManager.getLogManager().getLogger(InitialAuthenticationHandlerImpl.class);
   /**
    * Read once when the class is loaded, so a configuration change only takes effect after the
    * class is loaded again; it defaults to false when the key is absent.
    */
   private static final boolean URI_HOME_SUBSTITUTION = Config.getParameters().getBoolean("uri.home.substitution", false);   

   /**
    * Supplies the implicit login and logout filter chains; it is set only by the constructor and
    * is used by every path that logs a user in or out.
    */
   private AuthenticationFilterChainHandler filterChainHandler;

   public InitialAuthenticationHandlerImpl(AuthenticationFilterChainHandler filterChainHandler) {
      
      this.filterChainHandler = filterChainHandler;
   }

   
   /**
    * Returns true only on the paths that finish the handling here: a logout after a session
    * timeout, a logout after an external session timeout, and any public-area request by an
    * authenticated user. All other paths return false, including a completed implicit login and a
    * logout caused by missing realm membership.
    */
   public boolean checkAuthentication(HttpServletRequest req, HttpServletResponse res, StateHolderController stCon) throws LogoutException,
         LoginException, WSSecurityException, com.ibm.portal.auth.exceptions.LoginException {

      // Checked once and handed to the helpers, so each one does not have to ask the logger again.
      final boolean TRACE = logger.isLogging(110);
      final String METHOD_NAME = "checkAuthentication";

      boolean isAccessToPrivateArea = isAccessToPrivateArea(req, TRACE);
      // Evaluated before any state is changed, so a request that already carries a login or logout
      // action does not also trigger the implicit login.
      boolean isLoginLogoutCmd = isLoginLogoutCommand(stCon);

      RunData rundata = RunData.from(req);

      if (TRACE) {
         logger.text(110, METHOD_NAME, "isLoginLogoutCommand " + isLoginLogoutCmd);
      }

      if (isAccessToPrivateArea) {

         // Access to a private area. If the user is not authenticated, invoke
         // the implicit login.

         if (rundata.getUser() == null && !isLoginLogoutCmd) {
            // Used only for tracing.
            String uri = req.getPathInfo();
            if (TRACE) {
               logger.text(110, METHOD_NAME, "uri is " + uri);
            }

            try {
               StateManager stMgr = StateHelper.getStateManager(); 
               StatePartitionAccessorFactory statePartitionAccessorFactory = 
                  stMgr.getAccessorFactory(StatePartitionAccessorFactory.class);
               StatePartitionAccessor statePartitionAccessor = statePartitionAccessorFactory.getStatePartitionAccessor(stCon);
               
               // getSession(false) never creates a session, so this check has no side effects. A
               // state partition id combined with an existing, non-new session selects the
               // close-window path. For example, a request with a partition id whose session was
               // created by this same request (isNew true) goes to the login branch instead.
               if ((statePartitionAccessor.getStatePartitionId() != null) && (req.getSession(false) != null) && !(req.getSession(false).isNew())) { 
                  if (TRACE) {
                     logger.text(110, METHOD_NAME, "getSessionPartitionID is " + statePartitionAccessor.getStatePartitionId());
                     logger.text(112, METHOD_NAME, "Session id is " + req.getSession(false).getId());
                  }

                  ScreenTemplateAccessorFactory screenTemplateAccessorFactory = 
                     stMgr.getAccessorFactory(ScreenTemplateAccessorFactory.class);
                  ScreenTemplateAccessorController screenTemplateAccessorController = 
                     screenTemplateAccessorFactory.getScreenTemplateAccessorController(stCon);
                  
                  ThemeTemplateAccessorFactory themeTemplateAccessorFactory = 
                     stMgr.getAccessorFactory(ThemeTemplateAccessorFactory.class);
                  ThemeTemplateAccessorController themeTemplateAccessorController = 
                     themeTemplateAccessorFactory.getThemeTemplateAccessorController(stCon);               
                  
                  // No implicit login is attempted on this path; the user stays unauthenticated,
                  // and the method continues with the external timeout and realm checks.
                  themeTemplateAccessorController.setThemeTemplate("CloseWindow");
                  screenTemplateAccessorController.setScreenTemplate("CloseWindow");
                  
                  themeTemplateAccessorController.dispose();
                  screenTemplateAccessorController.dispose();
               }
                    
               else {
                  // The partition accessor is disposed here because the early return skips the
                  // dispose call after the if/else.
                  if (checkForSessionTimeout()) {
                     statePartitionAccessor.dispose();
                     logoutAfterSessionTimeout(req, res, stCon);
                     return true;
                  }
   
                  // The realm from the virtual portal mapping is used first; the default realm is
                  // used only when that is null and realm logic is enabled. A lookup failure is
                  // logged and leaves the realm null, and the login still runs with a null realm.
                  String realm = null;
                  try {
                     realm = VirtualPortalMapping.getRealm();
                     if ((realm == null) && Puma.isRealmLogicEnabled()) {
                        realm = Puma.retrieveDefaultRealm();
                     }
                  }
                  catch (DataBackendException dbex) {
                     logger.message(100, METHOD_NAME, AuthenticationMessages.REALM_RETRIEVAL_FAILED_ERROR_0);
                  }
                  catch (VirtualPortalMappingException vpme) {
                     logger.message(100, METHOD_NAME, AuthenticationMessages.REALM_RETRIEVAL_FAILED_ERROR_0);
                  }
   
                  // Invoke the implicit login filter chain
                  filterChainHandler.invokeImplicitLoginFilterChain(req, res, null, realm);
   
                  // A nonzero resume level restores the persisted state into stCon, but only after
                  // the implicit login has run.
                  if (Config.SESSION_RESUME_LEVEL != 0) {
                     SessionSuspendResumeService _suspendService = (SessionSuspendResumeService) ServiceManager.getService(
                           SessionSuspendResumeService.class, true);
                     _suspendService.resumeStateFromPersisted(req, stCon);
                  }
               }
               // Skipped when a StateException is thrown.
               statePartitionAccessor.dispose();
            }
            catch (StateException e) {
               // The exception is logged and then swallowed, so processing goes on with the
               // external timeout check.
               logger.message(100, METHOD_NAME, EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            }
         }

         // Control the session time out of a user which is logged in at an
         // external system.
         boolean isExternalSessionTimeout = checkForExternalSessionTimeout(req);

         // This check also runs for users who are already authenticated, so a timeout flag set by
         // an external component logs out any logged-in user.
         if (isExternalSessionTimeout) {
            logoutAfterSessionTimeout(req, res, stCon);
            return true;
         }

         // Remove the session attribute after validation to avoid repeating
         // further redirections on subsequent requests
         rundata.removeSessionAttribute("com.ibm.wps.engine.redirection.in.progress");

         // Validate the user's membership in the current virtual portal
         checkRealmMembership(rundata);
      }

      else { // Access to a public area
         // If an authenticated user tries to access a public area, perform a
         // redirection if "uri.home.substitution" is set in the config,
         // otherwise invalidate the session.
         if (rundata.getUser() != null) {
            if (TRACE) {
               logger.text(110, METHOD_NAME, "Authenticated user tries to access unprotected page.");
            }

            // The session marker allows only one pending redirection. It is set before the
            // redirect and removed by the next protected request. If the following request reaches
            // a public path again while the marker is still set, it falls into the else branch and
            // the user is logged out.
            if (URI_HOME_SUBSTITUTION == true && rundata.getSessionAttribute("com.ibm.wps.engine.redirection.in.progress") == null) {
               // Mark session for waiting encoded redirection URL
               rundata.setSessionAttribute("com.ibm.wps.engine.redirection.in.progress", Boolean.TRUE);
               // The target is the same path rebuilt as a protected URL, answered with a 302
               // status.
               String url_enc = getSubstituteURL(rundata, Boolean.TRUE, TRACE);
               rundata.setStatusCode(HttpServletResponse.SC_MOVED_TEMPORARILY);
               rundata.setRedirectURL(url_enc);
            }

            else {
               if (TRACE) {
                  logger.text(110, METHOD_NAME, "Invalidating the session.");
               }

               // The logout target is the same path rebuilt as an unprotected URL, so after logout
               // the user lands on the public version of the requested page.
               String url_enc = getSubstituteURL(rundata, Boolean.FALSE, TRACE);
               req.setAttribute("logouturl", url_enc);

               filterChainHandler.invokeImplicitLogoutFilterChain(req, res, null);
            }
            return true;
         }
      }
      return false;
   }  
   
   /**
    * Check if the user's previous session timed out, i.e. the user's principal descriptor records no logout.
    * 
    * @return TRUE, if the user has not logged out, FALSE otherwise.
    */
   public boolean checkForSessionTimeout() {
      boolean isSessionTimeout = false;

      try {
         // The check runs only when the authentication service records logins and logouts in the
         // database and SESSION_RESUME_TIMEOUT is off; in every other case the result stays false.
         if (Authentication.getService().updateDBLoginLogout() && !Config.SESSION_RESUME_TIMEOUT) {
         
            // The user is taken from the caller's WebSphere subject. A missing user or a missing
            // principal descriptor leaves the result false, and so does any exception that is
            // caught below.
            User user = PumaSubjectHelper.getUserForSubject(WSSubject.getCallerSubject());
            if (user != null) {
               PrincipalDescriptorHome _pdh = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
               PrincipalDescriptor _descriptor = _pdh.find(user.getObjectID());
               
               if (_descriptor != null) {
                  isSessionTimeout = !_descriptor.hasLoggedOut();
               }
            }
         }
      }

      catch (WSSecurityException e) {         
         logger.message(100, "checkForSessionTimeout", 
               AuthenticationMessages.SESSION_TIMEOUT_DETERMINATION_ERROR_1, new Object[] {e.getLocalizedMessage()});
      }
      
      catch (DataBackendException dbe) {
         logger.message(100, "checkForSessionTimeout", 
               AuthenticationMessages.SESSION_TIMEOUT_DETERMINATION_ERROR_1, new Object[] {dbe.getLocalizedMessage()});         
      }
      
      if (logger.isLogging(112)) {
         logger.exit(112, "checkForSessionTimeout", isSessionTimeout);         
      }
      
      return isSessionTimeout;
   }
   
   
   /**
    * Check if the user's session was invalidated by a third party component.
    * 
    * @param req  HttpServletRequest
    * @return TRUE, in case of invalidated external session, FALSE otherwise.
    */
   private boolean checkForExternalSessionTimeout(HttpServletRequest req) {
      // Check if an external session timeout has occurred for whatever reason.
      HttpSession session = req.getSession(false);
      // With no existing session the result is false, and no session is created.
      if (session != null) {
         if (logger.isLogging(112)) {
            logger.exit(112, "checkForExternalSessionTimeout", (session.getAttribute("com.ibm.portal.ext.auth.sessiontimeout") != null));
         }
         return (session.getAttribute("com.ibm.portal.ext.auth.sessiontimeout") != null);
      }
      return false;
   }
   
   
   /**
    * Call the logout filter chain after session timeout.
    * 
    * @param req       HTTPServletRequest
    * @param res       HTTPServletResponse
    * @param stCon     State Holder Controller
    * @throws LogoutException
    * @throws LoginException
    */
   private void logoutAfterSessionTimeout(HttpServletRequest req, HttpServletResponse res, StateHolderController stCon) throws LogoutException, LoginException {
      // Builds an unprotected URL to the "ErrorSessionTimeout" screen. If building it fails, the
      // result is null, no logout URL is set, and the logout chain still runs.
      String url_enc = getScreenURL(req, res, stCon, "ErrorSessionTimeout");
      if (url_enc != null) {
         req.setAttribute("logouturl", url_enc);
      }

      // Invoke the implicit logout filterchain
      filterChainHandler.invokeImplicitLogoutFilterChain(req, res, null);
   }   
   
   
   // Builds a URL to the current request path with the given protection
   // flag, used as redirection target or as logout URL.
   private String getSubstituteURL(RunData rdata, Boolean isProtected, boolean TRACE) {
      FixedURL newurl = null;

      // When the "PortalURL" attribute is present, the original mapped path is used, plus the
      // query string if there is one. For example, an original path "/home" with query "a=1" gives
      // "/home?a=1". The secure flag copies rdata.isSecure().
      if (rdata.getAttribute("PortalURL") != null) {
         HttpServletRequest req = rdata.getRequest();
         String orig_path = (String) req.getAttribute("mappingurl.orig.path");
         StringBuffer newpath = new StringBuffer();
         newpath.append(orig_path);
         if (req.getQueryString() != null) {
            newpath.append('?').append(req.getQueryString());
         }

         newurl = new FixedURL(rdata, isProtected, rdata.isSecure() ? Boolean.TRUE : Boolean.FALSE, newpath.toString());
      } else {
         // Without that attribute the request path is used as is, and no query string is added
         // here.
         newurl = new FixedURL(rdata, isProtected, rdata.isSecure() ? Boolean.TRUE : Boolean.FALSE, rdata.getRequestPath());
      }
      if (TRACE) {
         logger.text(110, "getSubstituteURL", "Redirecting to " + newurl);
      }

      return newurl.toString();
   }
   

   /**
    * A non-null accessor counts as a login or logout action. Each accessor that is found is
    * disposed after the check. A StateException yields false, which lets the implicit login go
    * ahead.
    */
   private boolean isLoginLogoutCommand(StateHolderController stCon) {
      final String METHOD_NAME = "isLoginLogoutCommand";

      boolean isLoginLogoutCmd = false;

      try {
         StateManager stMgr = StateHelper.getStateManager();
         LoginActionAccessorFactory loginActionAccessorFactory = stMgr
               .getAccessorFactory(LoginActionAccessorFactory.class);
         LoginActionAccessor loginActionAccessor = loginActionAccessorFactory.getLoginActionAccessor(stCon);

         LogoutActionAccessorFactory logoutActionAccessorFactory = stMgr
               .getAccessorFactory(LogoutActionAccessorFactory.class);
         LogoutActionAccessor logoutActionAccessor = logoutActionAccessorFactory.getLogoutActionAccessor(stCon);

         if (loginActionAccessor != null) {
            isLoginLogoutCmd = true;
            loginActionAccessor.dispose();
         }

         if (logoutActionAccessor != null) {
            isLoginLogoutCmd = true;
            logoutActionAccessor.dispose();
         }
         return isLoginLogoutCmd;
      }

      catch (StateException e) {
         logger.message(100, METHOD_NAME, EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
         return false;
      }
   }

   /**
    * Does nothing unless realm logic is enabled and a user is logged in.
    */
   private void checkRealmMembership(RunData rundata) {
      if (Puma.isRealmLogicEnabled() && rundata.getUser() != null) {
         ObjectID vpID = VirtualPortalIdentification.getVirtualPortalID(null);

         if (rundata.getUser().existsInVP(vpID) == false) {
            if (logger.isLogging(112)) {
               logger.text(112, "checkRealmMembership", "user: " + rundata.getUser() + " does not existin vp: " + vpID);
            }
            // The current request URL becomes the logout target. Virtual portal identification is
            // cleaned up before the logout chain runs. Any exception is logged and swallowed, so
            // checkAuthentication still returns false.
            rundata.getRequest().setAttribute("logouturl", rundata.getRequestURL());
            try {
               VirtualPortalIdentification.cleanUp(rundata.getRequest());
               filterChainHandler.invokeImplicitLogoutFilterChain(rundata.getRequest(), rundata.getResponse(), null);
            } catch (Exception ex) {
               logger.message(100, "checkRealmMembership", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, ex);
            }
         }
      }
   }

   private String getScreenURL(HttpServletRequest req, HttpServletResponse res, StateHolderController stCon, String screen) {

      final boolean TRACE = logger.isLogging(110);
      final String METHOD_NAME = "getScreenURL";

      String resultURL = null;

      try {
         StateManager stMgr = StateHelper.getStateManager();
         URLAccessorFactory urlAccessorFactory = stMgr.getAccessorFactory(URLAccessorFactory.class);
         ScreenTemplateAccessorFactory screenTemplateAccessorFactory = 
            stMgr.getAccessorFactory(ScreenTemplateAccessorFactory.class);
         ScreenTemplateAccessorController screenTemplateAccessorController = screenTemplateAccessorFactory.getScreenTemplateAccessorController(stCon);
         // The screen template is set before the URL is created, so the SMART_COPY state taken by
         // newURL carries the requested screen.
         screenTemplateAccessorController.setScreenTemplate(screen);

         EngineURL url = urlAccessorFactory.newURL(req, res, stCon, Constants.SMART_COPY);
         url.setProtected(Boolean.FALSE);
         resultURL = url.toString();
         url.dispose();
         screenTemplateAccessorController.dispose();

         if (TRACE) {
            logger.text(110, METHOD_NAME, "resultURL could be computed " + resultURL);
         }
      }

      catch (Exception e) {
         // Any failure is logged only when tracing is on, and the method then returns null.
         if (TRACE) {
            logger.text(110, METHOD_NAME, "Exception occurred within screenTemplate URL generation block: " + e
                  + " stack: " + getStackTrace(e));
         }
      }
      return resultURL;
   }

   // Renders the stack trace of the given throwable as a string.
   private String getStackTrace(Throwable aThrowable) {
      final StringWriter result = new StringWriter();
      final PrintWriter printWriter = new PrintWriter(result);
      aThrowable.printStackTrace(printWriter);
      printWriter.flush();
      printWriter.close();
      result.flush();
      try {
         result.close();
      } catch (IOException e) {
         // A failure to close the writer gives null instead of the trace text.
         return null;
      }
      return result.toString();
   }

   /**
    * Package-private. The servlet path is matched against the configured public and protected
    * servlet paths.
    */
   boolean isAccessToPrivateArea(HttpServletRequest req, boolean trace) {
      final String METHOD_NAME = "isAccessToPrivateArea";
      if (trace) {
         logger.entry(111, METHOD_NAME, req);
      }
      
      String servletPath = req.getServletPath();
      
      if (trace) {
         logger.text(110, METHOD_NAME, "servletPath = " + servletPath);
         logger.text(110, METHOD_NAME, "uri_home_protected = " + Config.URI_SERVLET_PATH_PROTECTED);
      }
   
      // The result decides which branch of checkAuthentication runs.
      boolean protectedContent = URLUtils.isProtected(servletPath, Config.URI_SERVLET_PATH_PUBLIC, Config.URI_SERVLET_PATH_PROTECTED, false);
      
      if (trace) {
         logger.exit(110, METHOD_NAME, "Request to " + (protectedContent ? "PROTECTED" : "PUBLIC") + " portal area.");
      }
      return protectedContent;
   }
}
