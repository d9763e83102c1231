/*
 * Computes a login URL for the virtual portal that a given URL addresses, based on the current
 * HTTP request. execute first parses the origin URL against the real request so the virtual portal
 * identification service learns which portal is meant. It then builds an engine URL on a new
 * state, using a server context made from the request's charset, host, port and security together
 * with that service. That state selects either the "Login" screen template or the login page found
 * by unique name. The caller sets the request and origin URL, calls execute, then reads
 * getLoginURL; reset clears every input except the cached page name.
 */
package com.ibm.wps.command.vp;

import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.engine.ServerData;
import com.ibm.wps.engine.state.ServerContextOnServerData;
import com.ibm.wps.engine.state.WPServerContext;
import com.ibm.wps.engine.state.WPServerVPContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.shared.AdminUniqueNamesMappingService;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.parsers.ParserAccessorFactory;
import com.ibm.wps.state.parsers.misc.VirtualPortalIDParser;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.WPObjectIDMapper;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.servlet.http.HttpServletRequest;

/**
 * Computes the login URL of the virtual portal addressed by a given URL.
 */

public class GetVPLoginURLCommand extends AbstractCommand {

   /**
    * 
    * the standard copyright text.
    * 
    */private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   
   private static Logger logger = LogManager.getLogManager().getLogger(GetVPLoginURLCommand.class);

   // the real request where the request was aborted;
   private HttpServletRequest request;

   // the computed login URL
   private String loginURL;

   // the URL where the original request was aborted
   private String originURL;

   // names of missing parameters
   private static String MISSING_REQUEST = "request";

   /**
    * Reported as the missing parameter when the request is set but the origin URL (set through
    * setLoginURL) is not.
    */
   private static String MISSING_VPURL = "givenVPURL";

   /**
    * Unique name of the login page, looked up once by getPageUniqueName and then reused; reset
    * does not clear it, so later runs on the same instance skip the lookup.
    */
   private String pageName;

   /**
    * True selects the "Login" screen template; false, the default after reset, selects the login
    * page instead.
    */
   private boolean screenLogin = false;

   // whether the login URL points to the protected area; null leaves it as the state gives it
   private Boolean isProtected;

   // the default login page
   private static String SCREEN_NAME = "Login";

   /*
    *  (non-Javadoc)
    * 
    * @see com.ibm.wps.command.Command#isReadyToCallExecute()
    */
   public boolean isReadyToCallExecute() {
      // setLoginURL stores the origin URL, so both setRequest and setLoginURL must have been
      // called.
      return request != null && originURL != null;
   }

   /*
    *  (non-Javadoc)
    * 
    * @see com.ibm.wps.command.Command#execute()
    */
   public void execute() throws CommandException {
      // Read once so entry, text and exit tracing stay consistent within one run.
      boolean tracing = logger.isLogging(111);

      if (tracing)
         logger.entry(111, "execute", new Object[]{request});

      if (!isReadyToCallExecute()) {
         // The request is checked first, so when both inputs are missing only "request" is
         // reported.
         if (request == null)
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[]{MISSING_REQUEST});
         else
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[]{MISSING_VPURL});
      }

      // access to the state, to parse the request
      StateManager stateManager = null;

      // Assigned inside the try block; both catch clauses throw, so it is always assigned once the
      // second block is reached.
      final VirtualPortalIdentificationService vpIDService;

      HttpServletRequest adaptedRequest = null;

      // first: parse the givenVPURL to get the VPs OID
      try {
         stateManager = StateHelper.getStateManager();

         ParserAccessorFactory parserAccessorFactory = stateManager.getAccessorFactory(ParserAccessorFactory.class);
         VirtualPortalIDParser vpIDParser = parserAccessorFactory.newVirtualPortalIDParser();

         vpIDService = (VirtualPortalIdentificationService) ServiceManager.getService(VirtualPortalIdentificationService.class, true);

         // Wraps the real request so the parser sees the origin URL while the other request data
         // comes from the real request.
         adaptedRequest = parserAccessorFactory.newRequest(originURL, request);

         if (tracing)
            logger.text(111, "execute", "could initialize all State parameters");

         // The service is the parser's handler, so the portal ID found in the adapted request is
         // recorded in it and can be read back with getVirtualPortalID(null).
         vpIDParser.setHandler(vpIDService);
         vpIDParser.parse(adaptedRequest);

         if (tracing)
            logger.text(111, "execute", "got VPID: " + vpIDService.getVirtualPortalID(null));

      } catch (StateException e) {
         // Both failure kinds are logged and turned into the same VPCommandException, so callers
         // see one error for a failed portal lookup.
         logger.message(100, " doFilter", FrameworkCommandMessages.VP_REDIRECTION_STATE_EXCEPTION_1, new Object[]{e});
         throw new VPCommandException(FrameworkCommandMessages.VP_OID_RETRIEVAL_FAILED_0, e);
      } catch (IOException e) {
         logger.message(100, " doFilter", FrameworkCommandMessages.VP_REDIRECTION_STATE_EXCEPTION_1, new Object[]{e});
         throw new VPCommandException(FrameworkCommandMessages.VP_OID_RETRIEVAL_FAILED_0, e);
      }

      // the state handling needs a server context to process URLs. This is done here
      try {
         URLAccessorFactory urlAccFac = stateManager.getAccessorFactory(URLAccessorFactory.class);

         // The URL starts from a newly created state and uses the request's security flag. The
         // parsed portal ID reaches it only through the server context built from vpIDService.
         EngineURL engineURL = urlAccFac.newURL(getServerContext(vpIDService), request.isSecure(), false, stateManager.newState(), Constants.EMPTY_COPY);

         // Left unset, the protected flag stays as the engine URL gives it; it is only changed
         // after setProtected has been called since the last reset.
         if (isProtected != null)
            engineURL.setProtected(isProtected);

         StateHolderController cntr = engineURL.getState();

         // screen login: the login screen template is selected
         if (screenLogin) {
            ScreenTemplateAccessorFactory screenTemplFac = stateManager.getAccessorFactory(ScreenTemplateAccessorFactory.class);

            // The controller works on the URL's own state holder, so setting the template changes
            // what the URL renders.
            ScreenTemplateAccessorController screenTemplCtr = screenTemplFac.getScreenTemplateAccessorController(cntr);

            screenTemplCtr.setScreenTemplate(SCREEN_NAME);

            // Disposed right after the one change, before the URL is turned into a string.
            screenTemplCtr.dispose();

         } else {
            // page login: the login page of the vp is selected
            SelectionAccessorFactory selecAccFac = stateManager.getAccessorFactory(SelectionAccessorFactory.class);

            SelectionAccessorController selAccCntl = selecAccFac.getSelectionController(cntr);

            // Can throw VPCommandException when the unique name service or the LOGIN name is
            // missing; that is not a StateException, so it goes to the general catch below.
            selAccCntl.setSelection(getPageUniqueName());

            selAccCntl.dispose();
         }

         if (engineURL == null) {
            logger.text(100, " doFilter", "engineURL is null");
            throw new VPCommandException(FrameworkCommandMessages.VP_REDIRECTION_COMPUTATION_FAILED_0);
         }

         // The string must be taken before dispose, since the URL object is not used afterwards.
         loginURL = engineURL.toString();

         engineURL.dispose();

         if (tracing)
            logger.text(111, "execute", "built URl sucessfully: " + loginURL);

      } catch (StateException e) {
         logger.text(100, " doFilter", "StateException occurred during redirection: " + e);
         throw new VPCommandException(FrameworkCommandMessages.VP_REDIRECTION_COMPUTATION_FAILED_0, e);
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (tracing)
         logger.exit(111, "execute", loginURL);
   }

   public void setRequest(HttpServletRequest request) {
      this.request = request;
   }

   public void setLoginURL(String originURL) {
      this.originURL = originURL;
   }

   public void setScreenLogin(boolean isScreenLogin) {
      screenLogin = isScreenLogin;
   }

   public void setProtected(boolean isProtected) {
      // Kept as a Boolean so null can mean "never set"; reset returns it to null.
      this.isProtected = Boolean.valueOf(isProtected);
   }

   public String getLoginURL() {
      return loginURL;
   }

   /*
    *  (non-Javadoc)
    * 
    * @see com.ibm.wps.command.Command#reset()
    */
   public void reset() {
      super.reset();
      request = null;
      loginURL = null;
      originURL = null;

      screenLogin = false;
      isProtected = null;
   }

   // looks up the unique name of the login page.
   private String getPageUniqueName() throws VPCommandException {
      // The lookup runs only while pageName is null; once found, the name is reused.
      if (pageName == null) {
         AdminUniqueNamesMappingService uniqueNameService = (AdminUniqueNamesMappingService) ServiceManager.getService(AdminUniqueNamesMappingService.class);

         if (uniqueNameService == null) {
            logger.text(100, " getPageUniqueName", "AdminUniqueNamesMappingService not found ");
            throw new VPCommandException(FrameworkCommandMessages.ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0);
         }

         // "LOGIN" is the key the admin unique names service maps to the login page's unique name;
         // a null answer fails the command.
         pageName = uniqueNameService.getUniqueName("LOGIN");

         if (pageName == null) {
            logger.text(100, " getPageUniqueName", "getUniqueName(AdminUniqueNamesMappingService.LOGIN) returns null ");
            throw new VPCommandException(FrameworkCommandMessages.NO_UNIQUE_NAME_SET_0);
         }
      }

      return pageName;
   }

   /**
    * Get the context for the portal server associated with this request.
    * 
    * @return the context for the portal server
    * 
    * @throws InvalidStringRepresentationException
    * @throws DataBackendException
    */
   private ServerContext getServerContext(VirtualPortalIdentificationService vpIDService) throws InvalidStringRepresentationException, DataBackendException {
      // The base context uses the request's charset and server data. WPServerVPContext adds the
      // request and the portal-aware context on top of it.
      ServerContext delegate = new ServerContextOnServerData(getCharset(), getServerData());
      return new WPServerVPContext(request, delegate, getWPServerContext(vpIDService));
   }

   private WPServerContext.Context getWPServerContext(final VirtualPortalIdentificationService vpIDService) {
      // Every call to getIDMapper returns a new WPObjectIDMapper, and getVpMappingService looks
      // the service up again on each call. The identification service is the one the parser filled
      // in execute.
      return new WPServerContext.Context() {
         public ObjectIDMapper getIDMapper() {
            return new WPObjectIDMapper();
         }

         public VirtualPortalIdentificationService getVpMapper() {
            return vpIDService;
         }

         public VirtualPortalMappingService getVpMappingService() {
            return (VirtualPortalMappingService) ServiceManager.getService(VirtualPortalMappingService.class, true);
         }
      };
   }

   protected Charset getCharset() {
      // A request without a declared encoding falls back to UTF-8; a declared but unknown name
      // makes Charset.forName throw an unchecked exception.
      String encoding = request.getCharacterEncoding();

      if (encoding != null) {
         return Charset.forName(encoding);
      } else {
         return Charsets.UTF8;
      }
   }

   /**
    * @return the server data built from the server name, port and security of the request
    */
   protected ServerData getServerData() {
      ServerData serverData;

      // Both branches pass the same host and port, so the flag always equals request.isSecure(); a
      // plain request on port 80 gives ServerData(serverName, 80, false).
      if (request.isSecure()) {
         // An HTTPS request on port 443 gives ServerData(serverName, 443, true).
         serverData = new ServerData(request.getServerName(), request.getServerPort(), true);
      } else {
         serverData = new ServerData(request.getServerName(), request.getServerPort(), false);
      }

      return serverData;
   }

}
