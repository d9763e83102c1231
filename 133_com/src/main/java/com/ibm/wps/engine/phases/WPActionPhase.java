/*
 * Runs the action phase of a portal request. It reads the request's state holder, applies the
 * locale, and runs session validation. It then handles login or logout, then engine actions, then
 * portlet actions, and stops after any step that leaves a redirect pending. After portlet actions
 * it collects the page's portlet windows, creates portlet shadows, fires portlet container events,
 * fills the request's remote cache info from theme and page metadata, and runs the optional
 * selection validation. It then settles the theme and screen templates. The isNextPhaseRedirect
 * flag that execute sets is read later by next, which picks either a redirect phase or a render
 * phase; each accessor taken from the state manager is disposed after use.
 */
package com.ibm.wps.engine.phases;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.LocatorFilter;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.InvalidPortletModeException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.StorageException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.auth.AuthenticationCommandFactory;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.DynamicCommand;
import com.ibm.wps.command.DynamicCommandImpl;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.LocaleModifier;
import com.ibm.wps.engine.PortalResponseWrapper;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.SelectionValidation;
import com.ibm.wps.engine.ThemeHelper;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.ValidationException;
import com.ibm.wps.engine.WpsServletException;
import com.ibm.wps.engine.WrappedValidationException;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.engine.phases.exceptions.CannotExecuteEngineActionException;
import com.ibm.wps.engine.phases.exceptions.CannotExecutePortletActionException;
import com.ibm.wps.engine.phases.exceptions.CannotPerformLoginException;
import com.ibm.wps.engine.phases.exceptions.CannotPerformLogoutException;
import com.ibm.wps.engine.phases.exceptions.CannotPerformSessionValidationException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotExecuteEngineActionException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotExecutePortletActionException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotExecutePortletShadowCommandException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotPerformLoginActionException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotPerformLogoutActionException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotPerformSessionValidationException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotSetRemoteCacheInfoException;
import com.ibm.wps.engine.phases.util.ActionResultImpl;
import com.ibm.wps.engine.phases.util.InformationProviderImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.filters.ControlFilter;
import com.ibm.wps.pe.factory.information.FactoryAccess;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.EventResult;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactory;
import com.ibm.wps.state.accessors.action.engine.EngineActionListAccessor;
import com.ibm.wps.state.accessors.action.engine.exceptions.EngineActionAccessorException;
import com.ibm.wps.state.accessors.action.engine.login.LoginActionAccessor;
import com.ibm.wps.state.accessors.action.engine.login.LoginActionAccessorFactory;
import com.ibm.wps.state.accessors.action.engine.logout.LogoutActionAccessor;
import com.ibm.wps.state.accessors.action.engine.logout.LogoutActionAccessorFactory;
import com.ibm.wps.state.accessors.action.manager.ActionManager;
import com.ibm.wps.state.accessors.action.manager.ActionManagerAccessorFactory;
import com.ibm.wps.state.accessors.locale.LocaleAccessorController;
import com.ibm.wps.state.accessors.locale.LocaleAccessorFactory;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessor;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.accessors.portlet.exceptions.PortletTargetAccessorException;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorController;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorFactory;
import com.ibm.wps.state.accessors.utils.DocumentNodeProvider;
import com.ibm.wps.state.information.Constants;
import com.ibm.wps.state.information.InformationProviderFactory;
import com.ibm.wps.state.information.ThreadSafePlutoInformationProviderProxy;
import com.ibm.wps.state.keymanager.Group;
import com.ibm.wps.state.keymanager.KeyManager;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.nls.exceptions.NlsPhaseException;
import com.ibm.wps.state.phases.AbstractActionPhase;
import com.ibm.wps.state.phases.ActionPhase;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.services.SessionSuspendResumeService;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.BasicMap;
import com.ibm.wps.util.PortletHelper;
import com.ibm.wps.util.RemoteCacheInfo;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.security.auth.Subject;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.common.Parameter;
import org.apache.pluto.om.portlet.PortletDefinition;

/**
 * Constants such as SESSION_MAP, STATE_CONTROLLER_ATTRIBUTE and SMART_COPY are used unqualified
 * below; they come from the superclass or the implemented constant interfaces.
 */
public class WPActionPhase extends AbstractActionPhase implements Constants, com.ibm.wps.state.accessors.statepartition.Constants, com.ibm.wps.state.accessors.state.Constants, com.ibm.portal.state.Constants {
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
   /**
    * Assigned once in the static initializer and shared by all instances and by the inner classes.
    */
   private static final Logger LOGGER;
   /**
    * Optional validator built from the "selection.validation" config value. It stays null when
    * that value is absent or the class cannot be instantiated, and processPortlets skips selection
    * validation while it is null.
    */
   private static SelectionValidation cSelectionValidation;
   private static final int ARRAY_INIT_10 = 10;
   private static LocatorFilter CONTROL_FILTER;
   /**
    * These three strings are init parameter names looked up on a portlet definition, each compared
    * case-insensitively to "true". They are read in isRedirectRequired and
    * multipleActionExecutionAllowed.
    */
   private static final String REDIRECT_ACTION_WITHOUT_SESSION = "redirect.action.without.session";
   private static final String PROHIBIT_IMPLICIT_REDIRECT = "prohibit.implicit.redirect";
   private static final String MULTIPLE_ACTION_EXECUTION_ALLOWED = "wps.multiple.action.execution";
   private static final String TRUE = "true";
   /**
    * Per-request flag that execute sets when a step leaves a redirect. next turns it into a
    * WPRedirection, but only when neither information provider supplies its own redirect URL.
    */
   private boolean isNextPhaseRedirect;

   // Lazily resolved class objects used for the factory and service lookups
   static Class wpActionPhaseClass;
   static Class screenTemplateAccessorFactoryClass;
   static Class statePartitionAccessorFactoryClass;
   static Class themeTemplateAccessorFactoryClass;
   static Class modelContextClass;
   static Class userClass;
   static Class portletWindowClass;
   static Class portletEntityClass;
   static Class sessionSuspendResumeServiceClass;
   static Class informationProviderFactoryClass;
   static Class engineActionAccessorFactoryClass;
   static Class actionManagerAccessorFactoryClass;
   static Class loginActionAccessorFactoryClass;
   static Class logoutActionAccessorFactoryClass;
   static Class portletTargetAccessorFactoryClass;
   static Class portletAccessorFactoryClass;
   static Class localeAccessorFactoryClass;
   static Class urlAccessorFactoryClass;
   static Class redirectAccessorFactoryClass;
   static Class selectionAccessorFactoryClass;

   static {
      // The logger's Class object is resolved through classForName on first use, in the same way
      // as the other cached class fields.
      LOGGER = LogManager.getLogManager().getLogger(wpActionPhaseClass == null ? (wpActionPhaseClass = classForName("com.ibm.wps.engine.phases.WPActionPhase")) : wpActionPhaseClass);
      // A null class name means no selection validation is configured.
      String classname = Config.getParameters().getString("selection.validation", (String)null);
      Object validation;
      if (classname != null) {
         validation = null;

         try {
            // Any Throwable here, such as an unknown class, a class that is not a
            // SelectionValidation, or a failing constructor, is logged and not rethrown.
            // Validation then stays null, so a bad setting disables validation instead of failing
            // class loading.
            validation = (SelectionValidation)Class.forName(classname).newInstance();
         } catch (Throwable t) {
            LOGGER.text(101, "WPActionPhase.static", "ERROR during initialization", t);
         }

         cSelectionValidation = (SelectionValidation)validation;
      } else {
         cSelectionValidation = null;
      }

      CONTROL_FILTER = new ControlFilter();
   }

   public WPActionPhase(HttpServletRequest aReq, HttpServletResponse aResp, ActionPhase aParent) {
      super(aReq, aResp, aParent);
      // Starts false; only execute sets it, and only when a redirect ends the pipeline early.
      this.isNextPhaseRedirect = false;
   }

   /**
    * Asks ThemeHelper for the request's theme and records its object ID and resource root in
    * RunData. When no theme is found, RunData is left unchanged and null is returned, and
    * setRemoteCacheInfoForTheme then falls back to the global defaults.
    */
   private Theme determineTheme(ServletRequest aRequest) throws ModelException {
      boolean tracing = LOGGER.isLogging(112);
      if (tracing) {
         LOGGER.entry(112, "determineTheme", aRequest);
      }

      Theme aTheme = ThemeHelper.getInstance().getTheme(aRequest);
      RunData rundata = RunData.from(aRequest);
      if (aTheme != null) {
         rundata.setThemeID(aTheme.getObjectID());
         rundata.setTheme(aTheme.getResourceRoot());
      }

      if (tracing) {
         LOGGER.exit(112, "determineTheme");
      }

      return aTheme;
   }

   /**
    * Delegates the check to PortletHelper for the given node, window and mode. On denial it also
    * logs the request URI and sets the "ErrorNotAuthorized" screen template on the request's
    * current state controller, so a false result already changes what will be rendered.
    */
   private static boolean isAuthorized(HttpServletRequest request, ContentNode aContentNode, PortletWindow aPortletWindow, Portlet.Mode aMode, StateManager manager) throws UnknownAccessorTypeException, CannotInstantiateAccessorException, StateNotWriteableException, StateNotInRequestException, StateManagerException {
      boolean result = PortletHelper.isAuthorized(RunData.from(request), aContentNode, aPortletWindow, aMode);
      if (!result) {
         LOGGER.message(100, "isAuthorized", EngineMessages.INFO_UNAUTHORIZED_ACCESS_TO_URI, new Object[]{request.getRequestURI()});
         ScreenTemplateAccessorFactory factory = (ScreenTemplateAccessorFactory)manager.getAccessorFactory(screenTemplateAccessorFactoryClass == null ? (screenTemplateAccessorFactoryClass = classForName("com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory")) : screenTemplateAccessorFactoryClass);
         ScreenTemplateAccessorController ctrl = factory.getScreenTemplateAccessorController(StateHelper.getCurrentStateController(request));
         ctrl.setScreenTemplate("ErrorNotAuthorized");
         // The controller is disposed straight after the single write.
         ctrl.dispose();
      }

      return result;
   }

   /**
    * Settles the templates that rendering will use. When the state carries a state partition ID
    * and the theme template is not "CloseWindow", the theme template is forced to "Plain" and the
    * theme ID is refreshed. A missing screen template then defaults to "Home", and a missing theme
    * template copies the screen template. For example, with no partition and neither template set,
    * both end up "Home".
    */
   protected void processSetThemeTemplate(HttpServletRequest request, StateHolderController state, StateManager manager) throws UnknownAccessorTypeException, CannotInstantiateAccessorException, StateNotInRequestException {
      RunData aRunData = RunData.from(request);
      StatePartitionAccessorFactory partitionFactory = (StatePartitionAccessorFactory)manager.getAccessorFactory(statePartitionAccessorFactoryClass == null ? (statePartitionAccessorFactoryClass = classForName("com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory")) : statePartitionAccessorFactoryClass);
      StatePartitionAccessor statePartitionAcc = partitionFactory.getStatePartitionAccessor(state);
      ThemeTemplateAccessorFactory themeFactory = (ThemeTemplateAccessorFactory)manager.getAccessorFactory(themeTemplateAccessorFactoryClass == null ? (themeTemplateAccessorFactoryClass = classForName("com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory")) : themeTemplateAccessorFactoryClass);
      ThemeTemplateAccessorController themeAccessorController = themeFactory.getThemeTemplateAccessorController(state);
      // A state partition ID switches rendering to the plain theme template unless the window is
      // being closed. Theme ID is updated only if ThemeHelper returns a theme.
      if (statePartitionAcc.getStatePartitionId() != null && !"CloseWindow".equals(themeAccessorController.getThemeTemplate())) {
         themeAccessorController.setThemeTemplate("Plain");
         Theme theme = ThemeHelper.getInstance().getTheme(request);
         if (theme != null) {
            aRunData.setThemeID(theme.getObjectID());
         }
      }

      ScreenTemplateAccessorFactory screenTempAccFac = (ScreenTemplateAccessorFactory)manager.getAccessorFactory(screenTemplateAccessorFactoryClass == null ? (screenTemplateAccessorFactoryClass = classForName("com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory")) : screenTemplateAccessorFactoryClass);
      ScreenTemplateAccessorController screenAccessorController = screenTempAccFac.getScreenTemplateAccessorController(state);
      // Has to run before the theme default below, so that a theme template copied from the screen
      // template is never null.
      if (screenAccessorController.getScreenTemplate() == null) {
         screenAccessorController.setScreenTemplate("Home");
      }

      if (themeAccessorController.getThemeTemplate() == null) {
         themeAccessorController.setThemeTemplate(screenAccessorController.getScreenTemplate());
      }

      // All three accessors are released only on normal completion; an exception above skips these
      // calls.
      themeAccessorController.dispose();
      screenAccessorController.dispose();
      statePartitionAcc.dispose();
   }

   /**
    * Runs the stages in a fixed order: locale, session validation, login/logout, engine actions,
    * portlet actions. After every stage from session validation on, a pending redirect (status
    * 301/302 or a wrapper redirect) sets isNextPhaseRedirect and ends the method. Key manager
    * setup, template selection and the superclass execute run only when no stage asked for a
    * redirect.
    */
   protected void execute(HttpServletRequest req, HttpServletResponse resp, StateManager manager) throws StateException, IOException, PhaseException {
      if (LOGGER.isLogging(112)) {
         LOGGER.entry(112, "execute", req);
      }

      StateHolderController state = null;

      try {
         // Without a current state controller nothing later can run, so the failure becomes a
         // phase exception.
         state = StateHelper.getCurrentStateController(req);
      } catch (StateManagerException e) {
         throw new NlsPhaseException(this, e);
      }

      WPPhaseUtils.initSessionMap(req, manager, state);
      // The locale is applied before session validation and the action stages, so they see the
      // request locale taken from state or from the portal URL.
      this.processLocaleModification(req, state, manager);
      this.processSessionValidation(req, state, manager);
      // Login/logout runs only if session validation has not already started a redirect.
      if (this.isRedirectSet(req)) {
         this.isNextPhaseRedirect = true;
         if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "execute");
         }

      } else {
         this.processLoginLogout(req, state, manager);
         if (this.isRedirectSet(req)) {
            this.isNextPhaseRedirect = true;
            if (LOGGER.isLogging(112)) {
               LOGGER.exit(112, "execute");
            }

         } else {
            this.processEngineActions(req, state, manager);
            if (this.isRedirectSet(req)) {
               this.isNextPhaseRedirect = true;
               if (LOGGER.isLogging(112)) {
                  LOGGER.exit(112, "execute");
               }

            } else {
               this.processPortlets(req, state, manager);
               if (this.isRedirectSet(req)) {
                  this.isNextPhaseRedirect = true;
                  if (LOGGER.isLogging(112)) {
                     LOGGER.exit(112, "execute");
                  }

               } else {
                  try {
                     // The key manager is bound to the session, so this is skipped on redirects
                     // and when there is no session.
                     this.initKeyManager(req, manager);
                  } catch (ModelException e) {
                     throw new NlsPhaseException(this, e);
                  } catch (StateException e) {
                     throw new NlsPhaseException(this, e);
                  }

                  this.processSetThemeTemplate(req, state, manager);
                  // Reached only on the no-redirect path, after the templates have been set.
                  super.execute(req, resp, manager);
                  if (LOGGER.isLogging(112)) {
                     LOGGER.exit(112, "execute");
                  }

               }
            }
         }
      }
   }

   /**
    * Reads the RemoteCacheInfo object that the request carries under its class-name attribute. The
    * theme and content node cache settings are written into this same object.
    */
   private RemoteCacheInfo getRemoteCacheInfoFrom(HttpServletRequest aRequest) {
      return (RemoteCacheInfo)aRequest.getAttribute("com.ibm.wps.util.RemoteCacheInfo");
   }

   /**
    * A redirect counts as set when RunData's status code is 301 or 302. Otherwise, if RunData's
    * response is a PortalResponseWrapper, the answer is whether that wrapper has a redirect
    * pending. Any other response gives false, for example status 200 with a plain response.
    */
   private boolean isRedirectSet(RunData runData) throws IOException {
      if (runData.getStatusCode() != 301 && runData.getStatusCode() != 302) {
         if (runData.getResponse() instanceof PortalResponseWrapper) {
            return ((PortalResponseWrapper)this.response).isRedirectPending();
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   /**
    * Convenience overload that looks up the request's RunData first.
    */
   private boolean isRedirectSet(ServletRequest aRequest) throws IOException {
      return this.isRedirectSet(RunData.from(aRequest));
   }

   /**
    * Builds the base URL (a smart copy of the current state) and serializes it; writeDispose also
    * releases the URL object.
    */
   protected String getRedirectURL(StateManager manager) throws StateException, IOException {
      EngineURL url = this.getBaseURL(manager);
      return url.writeDispose(new StringWriter()).toString();
   }

   /**
    * Chooses the phase after the action phase. It first stores the navigational state in the
    * session through the suspend/resume service, or logs when that service is not registered. It
    * then ends legacy action handling and picks, in priority order: the Pluto provider's redirect
    * URL, the legacy wrapper's redirect URL, the isNextPhaseRedirect flag, and otherwise a render
    * phase with a newly registered information provider.
    */
   protected RenderPhase next(HttpServletRequest request, HttpServletResponse response, StateManager manager, RenderPhase aParent) throws StateNotWriteableException, StateNotInRequestException, UnknownAccessorTypeException, CannotInstantiateAccessorException, StorageException, IOException, PhaseException {
      boolean tracing = LOGGER.isLogging(112);
      if (tracing) {
         LOGGER.entry(112, "next", new Object[]{request, aParent});
      }

      SessionSuspendResumeService sesSusResService = (SessionSuspendResumeService)ServiceManager.getService(sessionSuspendResumeServiceClass == null ? (sessionSuspendResumeServiceClass = classForName("com.ibm.wps.state.services.SessionSuspendResumeService")) : sessionSuspendResumeServiceClass, false);
      if (sesSusResService != null) {
         // Done before any branch, so the state is stored in the session on both the redirect and
         // the render path.
         sesSusResService.storeStateInSession(request);
      } else {
         LOGGER.message(101, "next", StateHandlingMessages.FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0);
      }

      RenderPhase next = null;
      DynamicInformationProvider providerLegacy = FactoryAccess.getLegacyDynamicProvider(request, response);
      if (providerLegacy != null) {
         // Legacy action handling ends here whichever phase is chosen next.
         providerLegacy.destroyActionHandling();
      }

      com.ibm.wps.state.information.DynamicInformationProvider providerPluto = (com.ibm.wps.state.information.DynamicInformationProvider)request.getAttribute("org.apache.pluto.services.information.DynamicInformationProvider");
      // A redirect URL set by a standard portlet during its action wins over all other redirect
      // sources.
      if (providerPluto != null && providerPluto.getRedirectURL() != null) {
         next = new WPRedirection(providerPluto.getRedirectURL(), request, response, aParent);
      } else if (providerLegacy != null && ((PortalResponseWrapper)response).getRedirectURL() != null) {
         next = new WPRedirection(((PortalResponseWrapper)response).getRedirectURL(), request, response, aParent);
      } else if (this.isNextPhaseRedirect) {
         // Used when execute stopped at a redirect. No URL is passed here, unlike the two branches
         // above.
         next = new WPRedirection(request, response, aParent);
      } else {
         try {
            InformationProviderFactory infoFactory = (InformationProviderFactory)manager.getAccessorFactory(informationProviderFactoryClass == null ? (informationProviderFactoryClass = classForName("com.ibm.wps.state.information.InformationProviderFactory")) : informationProviderFactoryClass);
            // The render path gets a fresh provider proxy built on the state manager's information
            // provider factory. It is registered with Disposer under the Pluto provider attribute
            // name for this request.
            ThreadSafePlutoInformationProviderProxy providerProxy = new ThreadSafePlutoInformationProviderProxy();
            providerProxy.reset(infoFactory, new InformationProviderImpl(request, manager), request, response);
            Disposer.put("org.apache.pluto.services.information.DynamicInformationProvider", providerProxy, request);
         } catch (StateException e) {
            throw new NlsPhaseException(this, e);
         }

         next = new WPRenderPhase(request, response, aParent);
      }

      if (tracing) {
         LOGGER.exit(112, "next");
      }

      return next;
   }

   /**
    * Runs the engine actions that the state lists. It picks an action manager by the list's ID, or
    * a default one when the ID is null, and executes the actions lazily resolved by
    * EngineActionListModel. It then publishes the resulting state, saves the result when something
    * ran, handles any explicit redirect selection, and adds an implicit 302 when
    * isRedirectRequired says so and no redirect is set yet. The action manager is always disposed
    * in the outer finally, also on the early return.
    */
   protected void processEngineActions(HttpServletRequest request, StateHolderController state, StateManager manager) throws CannotExecuteEngineActionException, IOException, StateException {
      boolean tracing = LOGGER.isLogging(112);
      if (tracing) {
         LOGGER.entry(112, "processEngineActions", StateHelper.writeState(state));
      }

      ActionManager actionManager = null;

      try {
         EngineActionAccessorFactory factory = (EngineActionAccessorFactory)manager.getAccessorFactory(engineActionAccessorFactoryClass == null ? (engineActionAccessorFactoryClass = classForName("com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactory")) : engineActionAccessorFactoryClass);
         EngineActionListAccessor actionListAccessor = factory.getActionListAccessor(state);
         String id = actionListAccessor.getId();
         ActionManagerAccessorFactory actionManagerFactory = (ActionManagerAccessorFactory)manager.getAccessorFactory(actionManagerAccessorFactoryClass == null ? (actionManagerAccessorFactoryClass = classForName("com.ibm.wps.state.accessors.action.manager.ActionManagerAccessorFactory")) : actionManagerAccessorFactoryClass);
         ActionManager.ActionResult actionResult;
         if (id != null) {
            actionManager = actionManagerFactory.getActionManager(id);
            // The result carries the same ID as the manager, so isRedirectRequired later sees a
            // non-null action ID for this case.
            actionResult = new ActionResultImpl(id);
         } else {
            actionManager = actionManagerFactory.getActionManager();
            actionResult = new ActionResultImpl();
         }

         ListModel actions = new WPActionPhase.EngineActionListModel(factory, state, request);
         // hasNext only looks at the action IDs read in the constructor, so the empty check
         // resolves no action accessors. The early return still runs the outer finally, which
         // disposes the action manager.
         if (!actions.iterator().hasNext()) {
            actionListAccessor.dispose();
            return;
         }

         BasicMap sessionMap = (BasicMap)request.getAttribute(SESSION_MAP);

         try {
            // The list accessor is released whether or not execution throws.
            actionManager.executeEngineActions(actionResult, state, actions, sessionMap, request);
         } finally {
            actionListAccessor.dispose();
         }

         StateHolderController resultState = actionResult.getState();
         // Later stages read the state controller from this request attribute, so they continue
         // with the state the actions produced.
         if (resultState != null) {
            request.setAttribute(STATE_CONTROLLER_ATTRIBUTE, resultState);
         }

         // Saving happens only when an action actually ran. resultState is passed as is, even when
         // it is null.
         if (actionResult.wasExecuted()) {
            actionManager.saveActionResult(resultState, sessionMap);
         }

         // An explicit redirect selection in the state is handled before the implicit redirect. A
         // 302 set by it makes the isRedirectSet test below false, so its URL is not replaced.
         this.processRedirect(state, manager);
         RunData runData = RunData.from(request);
         // No portlet window is passed here. For example, with redirect commands enabled and an
         // action executed, isRedirectRequired returns true and a 302 to the base URL is set.
         if (this.isRedirectRequired(actionResult, (PortletWindow)null) && !this.isRedirectSet(request)) {
            runData.setStatusCode(302);
            runData.setRedirectURL(this.getRedirectURL(manager));
         }

         return;
      } catch (com.ibm.wps.state.accessors.action.manager.exceptions.CannotExecuteEngineActionException e) {
         throw new NlsCannotExecuteEngineActionException(this, e);
      } catch (ModelException e) {
         throw new NlsCannotExecuteEngineActionException(this, e);
      } finally {
         if (actionManager != null) {
            actionManager.dispose();
         }

         if (tracing) {
            LOGGER.exit(112, "processEngineActions");
         }

      }
   }

   /**
    * Executes a login or a logout command that the state carries. Login wins: the logout accessor
    * is consulted only when there is no login accessor. Each accessor's state node is removed from
    * the model in a finally block, even when reading the action fails, so the request is not left
    * in the navigational state.
    */
   protected void processLoginLogout(HttpServletRequest request, StateHolderController state, StateManager manager) throws CannotPerformLoginException, CannotPerformLogoutException, UnknownAccessorTypeException, CannotInstantiateAccessorException, IOException {
      boolean tracing = LOGGER.isLogging(112);
      if (tracing) {
         LOGGER.entry(112, "processLoginLogout", StateHelper.writeState(state));
      }

      RunData runData = RunData.from(request);
      LoginActionAccessorFactory loginFac = (LoginActionAccessorFactory)manager.getAccessorFactory(loginActionAccessorFactoryClass == null ? (loginActionAccessorFactoryClass = classForName("com.ibm.wps.state.accessors.action.engine.login.LoginActionAccessorFactory")) : loginActionAccessorFactoryClass);
      LoginActionAccessor loginAcc = loginFac.getLoginActionAccessor(state);
      LogoutActionAccessorFactory logoutFac = (LogoutActionAccessorFactory)manager.getAccessorFactory(logoutActionAccessorFactoryClass == null ? (logoutActionAccessorFactoryClass = classForName("com.ibm.wps.state.accessors.action.engine.logout.LogoutActionAccessorFactory")) : logoutActionAccessorFactoryClass);
      LogoutActionAccessor logoutAcc = logoutFac.getLogoutActionAccessor(state);
      if (loginAcc != null) {
         try {
            EngineCommand loginAction = null;

            try {
               loginAction = loginAcc.getAction(request);
            } catch (EngineActionAccessorException e) {
               throw new NlsCannotPerformLoginActionException(this, e);
            } finally {
               if (loginAcc instanceof DocumentNodeProvider) {
                  Node node = ((DocumentNodeProvider)loginAcc).getNode();
                  // Removes the accessor's document node from the state model; this applies only
                  // to accessors that expose their node.
                  state.getModelController().remove(node);
               }

            }

            // The command runs against RunData and may set a status code or redirect, which
            // execute checks right after this method.
            loginAction.execute(runData);
         } catch (WpsException e) {
            throw new NlsCannotPerformLoginActionException(this, e);
         } finally {
            // The accessor is disposed in all outcomes of this branch, including failures.
            loginAcc.dispose();
            if (tracing) {
               LOGGER.exit(112, "processLoginLogout");
            }

         }
      } else if (logoutAcc != null) {
         try {
            EngineCommand logoutAction = null;

            try {
               logoutAction = logoutAcc.getAction(request);
            } catch (EngineActionAccessorException e) {
               throw new NlsCannotPerformLogoutActionException(this, e);
            } finally {
               if (logoutAcc instanceof DocumentNodeProvider) {
                  Node node = ((DocumentNodeProvider)logoutAcc).getNode();
                  state.getModelController().remove(node);
               }

            }

            logoutAction.execute(runData);
         } catch (WpsException e) {
            throw new NlsCannotPerformLogoutActionException(this, e);
         } finally {
            logoutAcc.dispose();
            if (tracing) {
               LOGGER.exit(112, "processLoginLogout");
            }

         }
      }

      if (tracing) {
         LOGGER.exit(112, "processLoginLogout");
      }

   }

   /**
    * Handles the portlet side of the request. It runs a targeted portlet action, or dispatches a
    * render target. It then collects the portlet windows of the selected page, creates legacy and
    * standard portlet shadows, and fires the user-login event when a user is present. It also sets
    * theme and page cache info, validates the selection, delivers portlet events, saves the action
    * result, and applies explicit and implicit redirects. The action manager is disposed in
    * finally on every path.
    */
   protected void processPortlets(HttpServletRequest request, StateHolderController state, StateManager manager) throws CannotExecutePortletActionException, StateException, IOException {
      boolean tracing = LOGGER.isLogging(112);
      if (tracing) {
         LOGGER.entry(112, "processPortletAction", StateHelper.writeState(state));
      }

      ActionManager actionManager = null;
      ActionManager.ActionResult actionResult = null;
      ObjectID actionTarget = null;

      try {
         PortletTargetAccessorFactory portletTargetFactory = (PortletTargetAccessorFactory)manager.getAccessorFactory(portletTargetAccessorFactoryClass == null ? (portletTargetAccessorFactoryClass = classForName("com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory")) : portletTargetAccessorFactoryClass);
         PortletTargetAccessor acc = portletTargetFactory.getTargetAccessor(state);
         if (acc != null) {
            // An action target goes through the action manager. A non-action target has its
            // dispatcher executed directly and leaves actionTarget null, which turns off the
            // implicit redirect check at the end.
            if (acc.isAction()) {
               if (tracing) {
                  LOGGER.text(112, "processPortletAction()", "Portlet action detected.");
               }

               actionTarget = acc.getObjectID();
               ActionManagerAccessorFactory actionManagerFactory = (ActionManagerAccessorFactory)manager.getAccessorFactory(actionManagerAccessorFactoryClass == null ? (actionManagerAccessorFactoryClass = classForName("com.ibm.wps.state.accessors.action.manager.ActionManagerAccessorFactory")) : actionManagerAccessorFactoryClass);
               String actionId = acc.getActionId();
               // As with engine actions, a non-null action ID selects a matching manager and
               // result; otherwise defaults are used.
               if (actionId != null) {
                  actionManager = actionManagerFactory.getActionManager(actionId);
                  actionResult = new ActionResultImpl(actionId);
               } else {
                  actionManager = actionManagerFactory.getActionManager();
                  actionResult = new ActionResultImpl();
               }

               BasicMap sessionMap = (BasicMap)request.getAttribute(SESSION_MAP);
               actionManager.executePortletAction(actionResult, state, acc.getDispatcher(), sessionMap, request);
               StateHolderController resultState = actionResult.getState();
               // The local state variable is swapped as well, so the later saveActionResult and
               // redirect handling work on the state the action produced.
               if (resultState != null) {
                  request.setAttribute(STATE_CONTROLLER_ATTRIBUTE, resultState);
                  state = resultState;
               }

               if (tracing) {
                  LOGGER.text(112, "processPortletAction()", "Portlet action successfully processed.");
               }
            } else {
               if (LOGGER.isLogging(112)) {
                  LOGGER.text(112, "prepareTargetPortlet()", "RenderRequest detected.");
               }

               try {
                  acc.getDispatcher().execute(RunData.from(request));
               } catch (PortletTargetAccessorException e) {
                  throw new NlsPhaseException(this, e);
               } catch (WpsException e) {
                  throw new NlsPhaseException(this, e);
               }
            }

            // Disposed only after the dispatcher has been used in either branch.
            acc.dispose();
         } else if (tracing) {
            LOGGER.text(112, "processPortletAction()", "No portlet action detected.");
         }

         // Windows are collected from the layout model of the currently selected content node into
         // a list presized to 10.
         ContentNode selectedContentNode = WPPhaseUtils.getSelectedContentNode(request);
         List portletWindowList = new ArrayList(10);

         try {
            WPPhaseUtils.collectAllPortlets(request, portletWindowList, WPPhaseUtils.getSelectedLayoutModel(request, selectedContentNode));
         } catch (ModelException e) {
            throw new NlsPhaseException(this, e);
         }

         // Legacy shadow creation can change the selection, so the selected node and the portlet
         // windows are read again from it when any shadow was created.
         if (this.processLegacyShadowCreation(request, state, manager, portletWindowList, selectedContentNode)) {
            selectedContentNode = WPPhaseUtils.getSelectedContentNode(request);

            try {
               WPPhaseUtils.collectAllPortlets(request, portletWindowList, WPPhaseUtils.getSelectedLayoutModel(request, selectedContentNode));
            } catch (ModelException e) {
               throw new NlsPhaseException(this, e);
            }
         }

         // The request-user attribute is set only for an authenticated user, so anonymous requests
         // do not fire the legacy USER_LOGGED_IN event.
         if (request.getAttribute("com.ibm.portal.puma.request-user") != null) {
            try {
               PortletContainerMgr.getContainer().perform(LegacyPortletContainer.Event.USER_LOGGED_IN, request, response, Collections.EMPTY_MAP);
            } catch (PortletContainerException e) {
               throw new NlsPhaseException(this, e);
            } catch (PortletException e) {
               throw new NlsPhaseException(this, e);
            }
         }

         // Re-read because the event handlers above may have changed the selection.
         selectedContentNode = WPPhaseUtils.getSelectedContentNode(request);

         try {
            // Theme cache info is applied before the page's cache info, and both write to the
            // request's one RemoteCacheInfo object.
            Theme aTheme = this.determineTheme(request);
            this.setRemoteCacheInfoForTheme(aTheme, this.getRemoteCacheInfoFrom(request));
            this.setRemoteCacheInfoForContentNode(request);
            if (cSelectionValidation != null) {
               this.processSelectionValidation(request, portletWindowList, selectedContentNode);
            }
         } catch (ModelException e) {
            throw new NlsCannotSetRemoteCacheInfoException(this, e);
         }

         // Delivers portlet events for all collected windows. The returned map of entity changes
         // drives standard shadow creation below.
         EventResult eventResult = PortletContainerMgr.getContainer().performEvents(portletWindowList, request, response);
         BasicMap sessionMap = (BasicMap)request.getAttribute(SESSION_MAP);
         // Looks up the action target's window on the current page. It is null when there was no
         // action or the target is not on the page.
         PortletWindow portletWindow = this.getPortletWindow(actionTarget, WPPhaseUtils.getSelectedLayoutModel(request, selectedContentNode));
         // A non-null action manager implies a non-null actionResult here. The result is not saved
         // when the target portlet's definition sets "wps.multiple.action.execution" to true.
         if (actionManager != null && actionResult.wasExecuted() && !this.multipleActionExecutionAllowed(portletWindow)) {
            actionManager.saveActionResult(state, sessionMap);
         }

         selectedContentNode = WPPhaseUtils.getSelectedContentNode(request);
         Map changes = eventResult.getPortletEntityChanges();
         // Returns true only when at least one entity change produced a shadow, and in that case
         // the selection is read again.
         boolean shadowCreated = this.processStandardShadowCreation(request, state, manager, changes, selectedContentNode);
         if (shadowCreated) {
            selectedContentNode = WPPhaseUtils.getSelectedContentNode(request);
         }

         this.processRedirect(state, manager);
         RunData runData = RunData.from(request);
         // The window is looked up again because shadow creation may have replaced the page
         // layout.
         PortletWindow portlet = this.getPortletWindow(actionTarget, WPPhaseUtils.getSelectedLayoutModel(request, selectedContentNode));
         // The implicit redirect applies only to real portlet actions, and only when no redirect
         // (explicit or from the portlet) is set yet.
         if (actionResult != null && actionTarget != null && this.isRedirectRequired(actionResult, portlet) && !this.isRedirectSet(request)) {
            runData.setStatusCode(302);
            runData.setRedirectURL(this.getRedirectURL(manager));
         }

         return;
      } catch (com.ibm.wps.state.accessors.action.manager.exceptions.CannotExecutePortletActionException e) {
         throw new NlsCannotExecutePortletActionException(this, e);
      } catch (PortletContainerException e) {
         throw new NlsCannotExecutePortletActionException(this, e);
      } catch (PortletException e) {
         throw new NlsCannotExecutePortletActionException(this, e);
      } catch (IOException e) {
         throw new NlsCannotExecutePortletActionException(this, e);
      } catch (ModelException e) {
         throw new NlsCannotExecutePortletActionException(this, e);
      } finally {
         if (actionManager != null) {
            actionManager.dispose();
         }

         if (tracing) {
            LOGGER.exit(112, "processPortletAction");
         }

      }
   }

   /**
    * For a selected node of type PAGE, creates one shadow per entry in the container's entity
    * change map, passing the new entity for each window. Returns true if at least one entry was
    * handled; it returns false for an empty map, a null node or any other node type.
    */
   private boolean processStandardShadowCreation(HttpServletRequest request, StateHolder state, StateManager manager, Map changes, ContentNode cn) throws StateException {
      boolean tracing = LOGGER.isLogging(112);
      if (tracing) {
         LOGGER.entry(112, "processStandardShadowCreation", changes);
      }

      try {
         if (cn != null && ((ContentNodeType)cn.getContentNodeType()).equals(ContentNodeType.PAGE)) {
            boolean result = false;
            Iterator iterator = changes.entrySet().iterator();

            while(iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               PortletWindow aPortletWindow = (PortletWindow)entry.getKey();
               PortletEntity newPortletEntity = (PortletEntity)entry.getValue();
               createShadow(aPortletWindow, cn, request, newPortletEntity);
               result = true;
            }

            return result;
         } else {
            return false;
         }
      } catch (ModelException e) {
         throw new NlsCannotExecutePortletShadowCommandException(this, e);
      } catch (CommandException e) {
         throw new NlsCannotExecutePortletShadowCommandException(this, e);
      } finally {
         if (tracing) {
            LOGGER.exit(112, "processPortletShadowCommands");
         }

      }
   }

   /**
    * For a selected PAGE node, creates a shadow for every legacy portlet window that is not
    * transient, is in EDIT mode in the state, and is authorized for EDIT. Standard portlets are
    * skipped here because processStandardShadowCreation handles them from event results. Returns
    * true if any shadow was created.
    */
   private boolean processLegacyShadowCreation(HttpServletRequest request, StateHolder state, StateManager manager, List allPortletsOnPage, ContentNode cn) throws StateException {
      boolean tracing = LOGGER.isLogging(112);
      if (tracing) {
         LOGGER.entry(112, "processLegacyShadowCreation", StateHelper.writeState(state));
      }

      try {
         if (cn != null && ((ContentNodeType)cn.getContentNodeType()).equals(ContentNodeType.PAGE)) {
            PortletAccessorFactory portletFactory = (PortletAccessorFactory)manager.getAccessorFactory(portletAccessorFactoryClass == null ? (portletAccessorFactoryClass = classForName("com.ibm.portal.state.accessors.portlet.PortletAccessorFactory")) : portletAccessorFactoryClass);
            boolean result = false;
            Iterator iterator = allPortletsOnPage.iterator();

            while(iterator.hasNext()) {
               PortletWindow aPortletWindow = (PortletWindow)iterator.next();
               if (!WPPhaseUtils.isStandardPortlet(aPortletWindow) && !IdentificationMgr.getIdentification().isTransient(aPortletWindow.getId())) {
                  PortletAccessor portletAccessor = portletFactory.getPortlet(aPortletWindow.getId(), state);
                  // The mode is tested first, so isAuthorized and its error screen side effect run
                  // only for windows in EDIT mode.
                  if (portletAccessor.getPortletMode().equals(PortletMode.EDIT) && isAuthorized(request, cn, aPortletWindow, Portlet.Mode.EDIT, manager)) {
                     // Legacy shadows are created without a replacement entity.
                     createShadow(aPortletWindow, cn, request, (PortletEntity)null);
                     result = true;
                  }

                  portletAccessor.dispose();
               }
            }

            return result;
         } else {
            return false;
         }
      } catch (ModelException e) {
         throw new NlsCannotExecutePortletShadowCommandException(this, e);
      } catch (InvalidPortletModeException e) {
         throw new NlsCannotExecutePortletShadowCommandException(this, e);
      } catch (CommandException e) {
         throw new NlsCannotExecutePortletShadowCommandException(this, e);
      } finally {
         if (tracing) {
            LOGGER.exit(112, "processPortletShadowCommands");
         }

      }
   }

   /**
    * Builds and runs the CreatePortletShadowCommand with the model context, user, portlet instance
    * key, composition key and window. When no user is on the request, the method returns without
    * running the command.
    */
   private static void createShadow(PortletWindow aPortletWindow, ContentNode aContentNode, HttpServletRequest request, PortletEntity newPortletEntity) throws CommandException, ModelException {
      boolean tracing = LOGGER.isLogging(112);
      if (tracing) {
         LOGGER.entry(112, "createShadow", aPortletWindow.getId());
      }

      DynamicCommand command = new DynamicCommandImpl("com.ibm.wps.command.composition.CreatePortletShadowCommand");
      User user = (User)request.getAttribute("com.ibm.portal.puma.request-user");
      if (user == null) {
         if (tracing) {
            LOGGER.exit(110, "createShadow", "No user found");
         }

      } else {
         command.setCmdAttribute("ModelContext", ModelUtil.from(request).getModelContext(), modelContextClass == null ? (modelContextClass = classForName("com.ibm.wps.model.factory.ModelContext")) : modelContextClass);
         command.setCmdAttribute("User", user, userClass == null ? (userClass = classForName("com.ibm.portal.puma.User")) : userClass);
         // The portlet instance and the composition are passed as ObjectKeys of the window's
         // entity ID and the page's object ID.
         command.setCmdAttribute("PortletInstance", ObjectKey.getObjectKey(aPortletWindow.getPortletEntity().getId()));
         command.setCmdAttribute("Composition", ObjectKey.getObjectKey(aContentNode.getObjectID()));
         command.setCmdAttribute("PortletWindow", aPortletWindow, portletWindowClass == null ? (portletWindowClass = classForName("com.ibm.wps.pe.om.window.PortletWindow")) : portletWindowClass);
         // The entity attribute is set only for standard shadows; legacy shadows pass null.
         if (newPortletEntity != null) {
            command.setCmdAttribute("PortletEntity", newPortletEntity, portletEntityClass == null ? (portletEntityClass = classForName("com.ibm.wps.pe.om.entity.PortletEntity")) : portletEntityClass);
         }

         command.execute();
         if (tracing) {
            LOGGER.exit(112, "createShadow");
         }

      }
   }

   /**
    * Builds one IdentifiableImpl per collected window, each wrapping that window's portlet
    * definition ID, and hands them to the configured validator with the selected node's ID. The
    * subject is null for an anonymous request. Nothing is validated when no content node is
    * selected.
    */
   private void processSelectionValidation(HttpServletRequest aRequest, List aPortletWindowList, ContentNode cn) throws PhaseException {
      boolean tracing = LOGGER.isLogging(112);
      if (tracing) {
         LOGGER.entry(112, "processSelectionValidation", aPortletWindowList);
      }

      RunData rd = RunData.from(aRequest);
      if (cn != null) {
         Subject subject = rd.getUser() != null ? rd.getUser().getSubject() : null;
         // Presized to one more than the window count.
         List portletDefinitions = new ArrayList(1 + aPortletWindowList.size());
         Iterator iterator = aPortletWindowList.iterator();

         while(iterator.hasNext()) {
            PortletWindow pw = (PortletWindow)iterator.next();

            try {
               portletDefinitions.add(new IdentifiableImpl(pw.getPortletEntity().getPortletDefinition()));
            } catch (ResourceDeletedException ignore) {
               LOGGER.text(101, "processSelectionValidation()", "ignore obsoloete portlet windows for deleted portlets");
            }
         }

         try {
            cSelectionValidation.validate(aRequest, rd.getResponse(), subject, cn.getObjectID(), portletDefinitions);
         } catch (ValidationException ex) {
            // Validation failures are passed on wrapped, not turned into an NLS phase error, so
            // their own handling is kept.
            throw new WrappedValidationException(this, ex);
         }
      }

      if (tracing) {
         LOGGER.exit(112, "processSelectionValidation");
      }

   }

   /**
    * Runs the session validator command named by AuthenticationCommandFactory against RunData. A
    * ValidationException inside a WpsServletException is rethrown wrapped as is. Any other servlet
    * or WPS failure becomes a session validation phase exception.
    */
   protected void processSessionValidation(HttpServletRequest request, StateHolder state, StateManager manager) throws CannotPerformSessionValidationException, PhaseException {
      boolean tracing = LOGGER.isLogging(112);
      if (tracing) {
         LOGGER.entry(112, "processSessionValidation", StateHelper.writeState(state));
      }

      try {
         RunData runData = RunData.from(request);
         String sessionValidatorCommand = AuthenticationCommandFactory.getSessionValidatorCommandClassName();
         if (LOGGER.isLogging(110)) {
            LOGGER.text(110, "processSessionValidation", ">> Command.execute cmd=" + sessionValidatorCommand);
         }

         try {
            Command.execute(runData, sessionValidatorCommand);
         } catch (WpsServletException e) {
            ServletException se = e.getServletException();
            if (se instanceof ValidationException) {
               throw new WrappedValidationException(this, (ValidationException)se);
            }

            throw new NlsCannotPerformSessionValidationException(this, e);
         }

         if (LOGGER.isLogging(110)) {
            // The status code is logged because the command can set a redirect, which execute
            // checks right after this method.
            LOGGER.text(110, "processSessionValidation", "<< Command.execute rc=" + runData.getStatusCode());
         }
      } catch (WpsException e) {
         throw new NlsCannotPerformSessionValidationException(this, e);
      }

      if (tracing) {
         LOGGER.exit(112, "processSessionValidation");
      }

   }

   /**
    * When the state holds no locale and the request carries a PortalURL attribute, the URL's
    * locale is stored in the state. The locale that the state then holds is pushed onto the
    * request if the request is a LocaleModifier. The controller is disposed in finally even if a
    * step throws.
    */
   private void processLocaleModification(HttpServletRequest req, StateHolderController stateCntr, StateManager mgr) throws StateException {
      LocaleAccessorFactory accFac = (LocaleAccessorFactory)mgr.getAccessorFactory(localeAccessorFactoryClass == null ? (localeAccessorFactoryClass = classForName("com.ibm.wps.state.accessors.locale.LocaleAccessorFactory")) : localeAccessorFactoryClass);
      PortalURL portalURL = (PortalURL)this.request.getAttribute("PortalURL");
      LocaleAccessorController localeAccCntr = accFac.getLocaleAccessorController(stateCntr);

      Locale loc;
      try {
         // An existing state locale always wins over the URL's locale.
         if (localeAccCntr.getLocale() == null && portalURL != null) {
            loc = portalURL.getLocale();
            if (loc != null) {
               localeAccCntr.setLocale(loc);
            }
         }

         loc = localeAccCntr.getLocale();
         if (loc != null && req instanceof LocaleModifier) {
            ((LocaleModifier)req).setLocale(loc);
         }
      } finally {
         localeAccCntr.dispose();
      }

   }

   /**
    * Applies an expiry value from metadata. A null value or one that does not parse as an int uses
    * minGlobalDefaultExpiry instead; for example "abc" logs the NumberFormatException and falls
    * back, while "600" calls minExpiry(600).
    */
   private void setExpiry(RemoteCacheInfo rci, String expiry) {
      boolean tracing = LOGGER.isLogging(112);
      if (tracing) {
         LOGGER.entry(112, "setExpiry", expiry);
      }

      if (expiry == null) {
         rci.minGlobalDefaultExpiry();
      } else {
         try {
            rci.minExpiry(Integer.parseInt(expiry));
         } catch (NumberFormatException e) {
            LOGGER.message(100, "setRemoteCacheInfoForTheme", EngineMessages.EXCEPTION_OCCURRED_ERROR_0, new Object[]{e.getMessage()}, e);
            rci.minGlobalDefaultExpiry();
         }
      }

      if (tracing) {
         LOGGER.exit(112, "setExpiry");
      }

   }

   /**
    * Reads cache settings from the content node of the currently selected navigation node. If that
    * node is MetaData, its IgnoreAccessControlInCaches, remote-cache-expiry and remote-cache-scope
    * values are applied in that order. If there is no selected node or it carries no metadata, the
    * global default expiry and scope are applied.
    */
   private void setRemoteCacheInfoForContentNode(HttpServletRequest request) throws ModelException {
      boolean tracing = LOGGER.isLogging(112);
      if (tracing) {
         LOGGER.entry(112, "setRemoteCacheInfoForContentNode", request);
      }

      RemoteCacheInfo rci = this.getRemoteCacheInfoFrom(request);
      ModelUtil util = ModelUtil.from(request);
      NavigationSelectionModel nsm = util.getNavigationSelectionModel();
      NavigationNode nn = (NavigationNode)nsm.getSelectedNode();
      ContentNode cn = nn != null ? nn.getContentNode() : null;
      if (cn instanceof MetaData) {
         if (tracing) {
            LOGGER.text(112, "setRemoteCacheInfoForContentNode", "MetaData found");
         }

         String cnIgnoreACInCaches = (String)((MetaData)cn).getValue("IgnoreAccessControlInCaches");
         this.setIgnoreACInCaches(rci, cnIgnoreACInCaches);
         String cnExpiry = (String)((MetaData)cn).getValue("remote-cache-expiry");
         this.setExpiry(rci, cnExpiry);
         String cnScope = (String)((MetaData)cn).getValue("remote-cache-scope");
         this.setScope(rci, cnScope);
      } else {
         if (tracing) {
            LOGGER.text(112, "setRemoteCacheInfoForContentNode", "MetaData not found");
         }

         rci.minGlobalDefaultExpiry();
         rci.minGlobalDefaultScope();
      }

      if (tracing) {
         LOGGER.exit(112, "setRemoteCacheInfoForContentNode");
      }

   }

   /**
    * Same as the content node version but for the theme, and without the access control flag. A
    * null theme is not MetaData, so it takes the global defaults.
    */
   private void setRemoteCacheInfoForTheme(Theme aTheme, RemoteCacheInfo rci) throws ModelException {
      boolean tracing = LOGGER.isLogging(112);
      if (tracing) {
         LOGGER.entry(112, "setRemoteCacheInfoForTheme", aTheme);
      }

      if (aTheme instanceof MetaData) {
         MetaData md = (MetaData)aTheme;
         if (tracing) {
            LOGGER.text(112, "setRemoteCacheInfoForTheme", "MetaData found");
         }

         String thExpiry = (String)md.getValue("remote-cache-expiry");
         this.setExpiry(rci, thExpiry);
         String thScope = (String)md.getValue("remote-cache-scope");
         this.setScope(rci, thScope);
      } else {
         if (tracing) {
            LOGGER.text(112, "setRemoteCacheInfoForTheme", "MetaData not found");
         }

         rci.minGlobalDefaultExpiry();
         rci.minGlobalDefaultScope();
      }

      if (tracing) {
         LOGGER.exit(112, "setRemoteCacheInfoForTheme");
      }

   }

   /**
    * A null scope name, or one that RemoteCacheInfo.getScopeValueOf does not recognise, falls back
    * to minGlobalDefaultScope; a recognised name is passed to minScope.
    */
   private void setScope(RemoteCacheInfo rci, String scopeValue) {
      boolean tracing = LOGGER.isLogging(112);
      if (tracing) {
         LOGGER.entry(112, "setScope", scopeValue);
      }

      if (scopeValue == null) {
         rci.minGlobalDefaultScope();
      } else {
         RemoteCacheInfo.Scope tempScope = RemoteCacheInfo.getScopeValueOf(scopeValue);
         if (tempScope != null) {
            rci.minScope(tempScope);
         } else {
            rci.minGlobalDefaultScope();
         }
      }

      if (tracing) {
         LOGGER.exit(112, "setScope");
      }

   }

   /**
    * Only a non-null value other than "true" (in any case) applies NON_SHARED; for example "false"
    * or "no" do. A null value or "TRUE" leaves the scope unchanged.
    */
   private void setIgnoreACInCaches(RemoteCacheInfo rci, String ignoreACInCaches) {
      boolean tracing = LOGGER.isLogging(112);
      if (tracing) {
         LOGGER.entry(112, "setIgnoreACInCaches", ignoreACInCaches);
      }

      if (ignoreACInCaches != null && !ignoreACInCaches.equalsIgnoreCase("true")) {
         rci.minScope(RemoteCacheInfo.Scope.NON_SHARED);
      }

   }

   /**
    * Builds a CC/PP client profile from the request and returns its "MarkupName" string attribute.
    */
   protected String determineMarkupName(HttpServletRequest aRequest) {
      boolean tracing = LOGGER.isLogging(112);
      if (tracing) {
         LOGGER.entry(112, "determineMarkupName");
      }

      ProfileFactory factory = ProfileFactory.getInstance();
      Profile clientProfile = factory.newProfile(aRequest);
      String markupName = CcppUtils.readStringAttribute("MarkupName", clientProfile);
      if (tracing) {
         LOGGER.exit(112, "determineMarkupName", markupName);
      }

      return markupName;
   }

   /**
    * Does nothing without an existing session, because getSession(false) never creates one.
    * Otherwise it fetches the session's key manager, registers it with Disposer for this request,
    * and resets it to the group that the factory derives from the request.
    */
   protected void initKeyManager(HttpServletRequest request, StateManager manager) throws StateException, ModelException {
      HttpSession session = request.getSession(false);
      if (session != null) {
         // The cast ties this method to the StateManagerImpl implementation, the only one that
         // offers getKeyManagerFactory.
         KeyManagerFactory keyManagerFactory = ((StateManagerImpl)manager).getKeyManagerFactory();
         KeyManager keyManager = keyManagerFactory.getKeyManager(session);
         Disposer.put("com.ibm.wps.state.keymanager.KeyManager", keyManager, request);
         Group group = keyManagerFactory.getGroup(request);
         keyManager.reset(group);
         if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "initKeyManager", "Key manager \"" + keyManager + "\" initialized with group \"" + group + "\".");
         }
      }

   }

   /**
    * Reads Tracker's redirect-commands flag; isRedirectRequired uses it to force redirects after
    * executed actions.
    */
   private static boolean alwaysRedirect() {
      return Tracker.REDIRECT_COMMANDS;
   }

   /**
    * Reads Tracker's avoid-redirect-commands flag.
    */
   private static boolean avoidRedirect() {
      return Tracker.AVOID_REDIRECT_COMMANDS;
   }

   /**
    * Scans the controls on the given layout in order and returns the first window whose ID equals
    * the given ID, or null. A null ID matches nothing, because equals with a null argument returns
    * false.
    */
   protected PortletWindow getPortletWindow(ObjectID portletWindowId, LayoutModel layoutModel) throws ModelException {
      PortletWindow result = null;
      ListModel portlets = WPPhaseUtils.collectControlsOnPage(this.request, layoutModel);
      Iterator iterator = portlets.iterator();

      while(iterator.hasNext()) {
         PortletWindow current = (PortletWindow)iterator.next();
         if (current.getId().equals(portletWindowId)) {
            result = current;
            break;
         }
      }

      return result;
   }

   /**
    * Returns false when nothing was executed. With the redirect-commands flag on, it returns true
    * unless the portlet's definition sets "prohibit.implicit.redirect" to true. With the flag off,
    * an action with an ID is redirected only when a redirect is already set, and one without an ID
    * only when the portlet sets "redirect.action.without.session" to true. Example: flag off, no
    * ID, null portlet gives false.
    */
   protected boolean isRedirectRequired(ActionManager.ActionResult actionResult, PortletWindow portlet) throws IOException {
      if (!actionResult.wasExecuted()) {
         return false;
      } else if (alwaysRedirect()) {
         if (portlet != null) {
            // A null portlet skips this check, so engine actions (which pass null) are always
            // redirected while the flag is on.
            Parameter prohibitRedirect = portlet.getPortletEntity().getPortletDefinition().getInitParameterSet().get("prohibit.implicit.redirect");
            if (prohibitRedirect != null && "true".equalsIgnoreCase(prohibitRedirect.getValue())) {
               return false;
            }
         }

         return true;
      } else {
         if (actionResult.getActionId() != null) {
            if (this.isRedirectSet(this.request)) {
               return true;
            }
         } else if (portlet != null) {
            Parameter redirectAct = portlet.getPortletEntity().getPortletDefinition().getInitParameterSet().get("redirect.action.without.session");
            if (redirectAct != null && "true".equalsIgnoreCase(redirectAct.getValue())) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Creates a new URL from this phase's request and response using a SMART_COPY of the current
    * state. Both redirect helpers start from this URL.
    */
   protected EngineURL getBaseURL(StateManager manager) throws StateException {
      URLAccessorFactory urlFactory = (URLAccessorFactory)manager.getAccessorFactory(urlAccessorFactoryClass == null ? (urlAccessorFactoryClass = classForName("com.ibm.portal.state.accessors.url.URLAccessorFactory")) : urlAccessorFactoryClass);
      EngineURL url = urlFactory.newURL(this.request, this.response, SMART_COPY);
      return url;
   }

   /**
    * Handles an explicit redirect selection stored in state. The selection is cleared first so it
    * is handled only once, then a base URL with that node selected is written into RunData with
    * status 302. When no selection is set, only the controller is disposed.
    */
   protected void processRedirect(StateHolderController state, StateManager manager) throws StateException, IOException {
      RedirectAccessorFactory redFactory = (RedirectAccessorFactory)manager.getAccessorFactory(redirectAccessorFactoryClass == null ? (redirectAccessorFactoryClass = classForName("com.ibm.wps.state.accessors.redirect.RedirectAccessorFactory")) : redirectAccessorFactoryClass);
      RedirectAccessorController redCtrl = redFactory.getRedirectController(state);
      ObjectID redirectTo = redCtrl.getRedirectSelection();
      if (redirectTo != null) {
         redCtrl.setRedirectSelection((ObjectID)null);
         EngineURL url = this.getBaseURL(manager);
         // The selection accessor comes from the global state manager and is applied to the new
         // URL's own state, not to the request state.
         SelectionAccessorFactory fac = (SelectionAccessorFactory)StateHelper.getStateManager().getAccessorFactory(selectionAccessorFactoryClass == null ? (selectionAccessorFactoryClass = classForName("com.ibm.portal.state.accessors.selection.SelectionAccessorFactory")) : selectionAccessorFactoryClass);
         SelectionAccessorController selCtrl = fac.getSelectionController(url.getState());
         selCtrl.setSelection(redirectTo);
         selCtrl.dispose();
         RunData runData = RunData.from(this.request);
         runData.setRedirectURL(url.writeDispose(new StringWriter()).toString());
         runData.setStatusCode(302);
      }

      redCtrl.dispose();
   }

   /**
    * True only when the window exists and its portlet definition's "wps.multiple.action.execution"
    * init parameter equals "true" ignoring case. A null window gives false.
    */
   protected boolean multipleActionExecutionAllowed(PortletWindow portletWindow) {
      if (portletWindow != null) {
         PortletDefinition portletDef = portletWindow.getPortletEntity().getPortletDefinition();
         Parameter multipleActionsFlag = portletDef.getInitParameterSet().get("wps.multiple.action.execution");
         if (multipleActionsFlag != null && "true".equalsIgnoreCase(multipleActionsFlag.getValue())) {
            if (LOGGER.isLogging(112)) {
               LOGGER.text(112, "multipleActionExecutionAllowed", "Multiple action execution enabled for portlet window " + portletWindow);
            }

            return true;
         }
      }

      return false;
   }

   // Resolves a class by name, turning a missing class into a NoClassDefFoundError
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // The ClassNotFoundException is kept as the cause of the error thrown.
         throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
      }
   }

   /**
    * Presents the state's engine actions as a ListModel. The action IDs are read once when the
    * model is built, and each ID is turned into its action only when the iterator reaches it.
    */
   protected class EngineActionListModel implements ListModel {
      protected final List actionIds;
      protected final EngineActionAccessorFactory iFactory;
      protected final HttpServletRequest iRequest;
      protected final StateHolder iState;

      public EngineActionListModel(EngineActionAccessorFactory accessorFactory, StateHolder state, HttpServletRequest request) {
         this.iState = state;
         this.iRequest = request;
         this.iFactory = accessorFactory;
         EngineActionListAccessor actionListAccessor = this.iFactory.getActionListAccessor(state);
         // The list accessor is disposed right after the IDs are copied, so later changes to the
         // state's list do not affect this model.
         this.actionIds = actionListAccessor.getActions(new ArrayList());
         actionListAccessor.dispose();
      }

      public Iterator iterator() throws ModelException {
         return new WPActionPhase.EngineActionListModel.EngineActionIterator();
      }

      protected class EngineActionIterator implements Iterator {
         protected final Iterator iIterator;

         /**
          * Each iterator walks its own iterator over the shared ID list, so it can be called more
          * than once, as processEngineActions does.
          */
         public EngineActionIterator() {
            this.iIterator = EngineActionListModel.this.actionIds.iterator();
         }

         public boolean hasNext() {
            return this.iIterator.hasNext();
         }

         /**
          * Resolves one ID into its action through a fresh accessor and disposes the accessor in
          * all cases. If resolution fails, the error is logged and null is returned for that
          * element instead of ending the iteration.
          */
         public Object next() {
            String id = (String)this.iIterator.next();
            EngineActionAccessor acc = EngineActionListModel.this.iFactory.getActionAccessor(id, EngineActionListModel.this.iState);

            Object action;
            try {
               action = acc.getAction(EngineActionListModel.this.iRequest);
            } catch (EngineActionAccessorException e) {
               WPActionPhase.LOGGER.message(112, "next()", StateHandlingMessages.FWST_PHASE_EXECUTION_EXCEPTION_1, new Object[]{id}, e);
               return null;
            } finally {
               acc.dispose();
            }

            return action;
         }

         /**
          * The model is read-only; removal always throws.
          */
         public void remove() {
            throw new UnsupportedOperationException();
         }
      }
   }

   /**
    * Lightweight adapter that exposes a portlet definition's ID both as an Identifiable and as an
    * ObjectID, for the selection validator. getObjectID returns the wrapped ID, not this object,
    * and the object type is simply the wrapped ID's resource type.
    */
   private static class IdentifiableImpl implements Identifiable, ObjectID {
      private final ObjectID iID;

      public IdentifiableImpl(PortletDefinition aPD) {
         this.iID = aPD.getId();
      }

      public ObjectID getObjectID() {
         return this.iID;
      }

      public ObjectType getObjectType() {
         return this.getResourceType();
      }

      public ResourceType getResourceType() {
         return this.iID.getResourceType();
      }

      public String getUniqueName() {
         return this.iID.getUniqueName();
      }
   }
}
