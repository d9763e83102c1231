/*
 * Provides a JSP tag that builds a portal engine URL from the current request's navigational
 * state, changes that URL's state according to the tag attributes, and writes the URL into the
 * page. The attribute setters fill instance fields. doStartTag then creates the URL, stores it in
 * iURL and applies the screen, theme, command and request id settings to the URL's own state.
 * While the body runs, nested code can add query or path data through addQueryData and
 * addPathData. doEndTag writes and clears the URL and restores every attribute to its default, so
 * a reused tag instance starts clean.
 */
package com.ibm.wps.engine.tags2;

import com.ibm.portal.Disposable;
import com.ibm.portal.URL;
import com.ibm.portal.WpsException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.action.engine.EngineActionAccessorController;
import com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory;
import com.ibm.portal.state.accessors.action.engine.login.LoginActionAccessorFactory;
import com.ibm.portal.state.accessors.action.engine.logout.LogoutActionAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessorController;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.auth.AuthenticationCommandFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;
import com.ibm.wps.state.accessors.locale.LocaleAccessorController;
import com.ibm.wps.state.accessors.locale.LocaleAccessorFactory;
import com.ibm.wps.state.accessors.requestid.RequestIdAccessorController;
import com.ibm.wps.state.accessors.requestid.RequestIdAccessorFactory;
import com.ibm.wps.state.accessors.url.EngineUrlEx;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag handler whose attribute fields persist between doStartTag and doEndTag. doEndTag and release
 * clear the held URL, and only doEndTag also restores the attribute defaults.
 */
public class UrlTag extends TagSupport
{

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   // Constants
   private static final int HOME_CURRENT = 0;

   private static final int HOME_PUBLIC = 1;

   private static final int HOME_PROTECTED = 2;

   // Logging
   private static final Logger logger = LogManager.getLogManager().getLogger(UrlTag.urlTagClass == null ? (UrlTag.urlTagClass = loadClass("com.ibm.wps.engine.tags2.UrlTag")) : UrlTag.urlTagClass);

   // Custom Attributes
   private String iAlias = null;

   private String iCommand = null;

   /**
    * Has three roles: the locale text for ChangeLanguage, the HTTP command parameter for other
    * commands, or, when no command is set, the parameter of a RedirectCommand action.
    */
   private String iCommandParam = null;

   private int iHome = HOME_CURRENT;

   /**
    * Used only when request id mode is enabled; true adds an id to the URL state if none is
    * present, false removes any id already there.
    */
   private boolean iRequestID = true;

   /**
    * true copies the request state into the new URL with SMART_COPY, false starts it from
    * EMPTY_COPY.
    */
   private boolean iKeepNavigationalState = true;

   /**
    * Default screen template; a null set through setScreen skips the screen template step
    * entirely.
    */
   private String iScreen = "Home";

   /**
    * Passed unchanged to setProtected on the new URL, null included.
    */
   private Boolean iSSL = null;

   /**
    * Three-way switch: null selects the factory overload without a relative URL flag, while true
    * or false select ALLOW_RELATIVE_URLS or DISALLOW_RELATIVE_URLS.
    */
   private Boolean iAllowRelativeURL = null;

   private String iTheme = null;

   /**
    * Created in doStartTag, extended by nested tags while the body runs, then written and cleared
    * in doEndTag.
    */
   private URL iURL = null;

   /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.Tag#doEndTag()
    */
   public int doEndTag() throws javax.servlet.jsp.JspException
   {
      try
      {
         // iURL is null when doStartTag failed, because its catch block releases the URL, so
         // nothing is written then.
         if (iURL != null)
         {
            // An EngineURL is written with writeDispose, which also disposes its state; other URL
            // types are only written.
            if (iURL instanceof EngineURL)
            {
               ((EngineURL) iURL).writeDispose(pageContext.getOut());
            }
            else
            {
               iURL.write(pageContext.getOut());
            }
            // Cleared so that releaseURL, called by resetCustomAttributes below, does not dispose
            // the already disposed URL a second time.
            iURL = null;
         }
      }
      catch (Throwable _ex)
      {
         // Any Throwable, Errors included, is logged and swallowed so the rest of the page still
         // renders.
         logger.message(100, "doEndTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, _ex);
      }
      // Runs after both success and failure, so every attribute is back at its default before the
      // instance is used again.
      resetCustomAttributes();
      return EVAL_PAGE;
   }

   /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.Tag#doStartTag()
    */
   public int doStartTag() throws javax.servlet.jsp.JspException
   {
      // EVAL_BODY_INCLUDE lets body content run while iURL is held, so nested tags can call
      // addQueryData or addPathData.
      int _result = EVAL_BODY_INCLUDE;
      // Disposes any URL left from an earlier start that never reached doEndTag.
      this.releaseURL();
      try
      {
         HttpServletRequest _request = (HttpServletRequest) pageContext.getRequest();
         HttpServletResponse _response = (HttpServletResponse) pageContext.getResponse();
         StateManager _stateManager = ((StateManagerService) ServiceManager.getService(stateManagerServiceClass == null ? (stateManagerServiceClass = loadClass("com.ibm.wps.state.services.StateManagerService")) : stateManagerServiceClass, true)).getStateManager();
         StateAccessor _state = ((StateAccessorFactory) _stateManager.getAccessorFactory(stateAccessorFactoryClass == null ? (stateAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.StateAccessorFactory")) : stateAccessorFactoryClass)).getState();
         StateHolder _stateHolder = null;
         // A request that carries no state gets a fresh empty state from the state manager
         // instead.
         try
         {
            _stateHolder = _state.getStateHolder(_request);
         }
         catch (StateNotInRequestException _notInRequest)
         {
            _stateHolder = _stateManager.newState();
         }
         // Only the accessor is disposed here; the state holder it returned is still used to build
         // the URL.
         _state.dispose();
         // RENDER URL
         URLAccessorFactory _urlAccessorFactory = (URLAccessorFactory) _stateManager.getAccessorFactory(urlAccessorFactoryClass == null ? (urlAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.url.URLAccessorFactory")) : urlAccessorFactoryClass);
         EngineURL _url = null;
         // Example: keep=true with allowRelativeURL unset calls newURL(..., SMART_COPY);
         // keep=false with allowRelativeURL=false calls newURL(..., DISALLOW_RELATIVE_URLS,
         // EMPTY_COPY).
         if (this.iKeepNavigationalState)
         {
            if (this.iAllowRelativeURL == null)
            {
               _url = _urlAccessorFactory.newURL(_request, _response, _stateHolder, Constants.SMART_COPY);
            }
            else if (this.iAllowRelativeURL.booleanValue())
            {
               _url = _urlAccessorFactory.newURL(_request, _response, _stateHolder, URLContextConstants.ALLOW_RELATIVE_URLS, Constants.SMART_COPY);
            }
            else
            {
               _url = _urlAccessorFactory.newURL(_request, _response, _stateHolder, URLContextConstants.DISALLOW_RELATIVE_URLS, Constants.SMART_COPY);
            }
         }
         else
         {
            if (this.iAllowRelativeURL == null)
            {
               _url = _urlAccessorFactory.newURL(_request, _response, _stateHolder, Constants.EMPTY_COPY);
            }
            else if (this.iAllowRelativeURL.booleanValue())
            {
               _url = _urlAccessorFactory.newURL(_request, _response, _stateHolder, URLContextConstants.ALLOW_RELATIVE_URLS, Constants.EMPTY_COPY);
            }
            else
            {
               _url = _urlAccessorFactory.newURL(_request, _response, _stateHolder, URLContextConstants.DISALLOW_RELATIVE_URLS, Constants.EMPTY_COPY);
            }
         }
         // Stored early so that, if a later step throws, the catch block's releaseURL disposes
         // this URL.
         this.iURL = _url;
         _url.setProtected(this.iSSL);
         // Subclass hook that runs before the screen, theme and command steps, so those steps may
         // overwrite what it sets.
         prepareState(_url.getState(), _stateManager);
         // RENDER TEMPLATE
         if (this.iScreen != null)
         {
            ScreenTemplateAccessorController _screenTemplateController = ((ScreenTemplateAccessorFactory) _stateManager.getAccessorFactory(screenTemplateAccessorFactoryClass == null ? (screenTemplateAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory")) : screenTemplateAccessorFactoryClass)).getScreenTemplateAccessorController(_url.getState());
            _screenTemplateController.setScreenTemplate(this.iScreen);
            _screenTemplateController.dispose();
         }
         // RENDER THEME TEMPLATE
         if (this.iTheme != null)
         {
            ThemeTemplateAccessorController _themeTemplateController = ((ThemeTemplateAccessorFactory) _stateManager.getAccessorFactory(themeTemplateAccessorFactoryClass == null ? (themeTemplateAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory")) : themeTemplateAccessorFactoryClass)).getThemeTemplateAccessorController(_url.getState());
            _themeTemplateController.setThemeTemplate(this.iTheme);
            _themeTemplateController.dispose();
         }
         // COMMAND
         if (this.iCommand != null)
         {
            if (logger.isLogging(112))
               logger.text(112, "doStart()", "UrlTag - iCommand: " + iCommand);
            // The three logout names are compared ignoring case. setCommand may already have
            // replaced "LogoutUser" with the logout command name from
            // AuthenticationCommandFactory, and unless that name matches one of these it reaches
            // the generic branch.
            if (iCommand.equalsIgnoreCase("LogoutUser") || iCommand.equalsIgnoreCase("LogoutUserNoAuth") || iCommand.equalsIgnoreCase("LogoutUserAuth"))
            {
               LogoutActionAccessorFactory _logoutAccessorFactory = ((LogoutActionAccessorFactory) _stateManager.getAccessorFactory((logoutActionAccessorFactoryClass == null ? (logoutActionAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.action.engine.logout.LogoutActionAccessorFactory")) : logoutActionAccessorFactoryClass)));
               // The controller is created against the URL state and disposed at once; no other
               // call is made on it.
               _logoutAccessorFactory.newLogoutActionController(_request, _url.getState()).dispose();
            }
            else if (iCommand.equalsIgnoreCase("LoginUser") || iCommand.equalsIgnoreCase("LoginUserNoAuth"))
            {
               LoginActionAccessorFactory _loginAccessorFactory = ((LoginActionAccessorFactory) _stateManager.getAccessorFactory((loginActionAccessorFactoryClass == null ? (loginActionAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.action.engine.login.LoginActionAccessorFactory")) : loginActionAccessorFactoryClass)));
               _loginAccessorFactory.newLoginActionController(_request, _url.getState()).dispose();
            }
            else if (iCommand.equalsIgnoreCase("ShowTools"))
            {
               ShowToolsAccessorFactory _showToolsAccessorFactory = ((ShowToolsAccessorFactory) _stateManager.getAccessorFactory((showToolsAccessorFactoryClass == null ? (showToolsAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory")) : showToolsAccessorFactoryClass)));
               ShowToolsAccessorController _showToolsAccessorController = _showToolsAccessorFactory.getShowToolsController(_url.getState());
               // Flips the current flag: if tools are active in the copied state the link turns
               // them off, otherwise it turns them on.
               if (_showToolsAccessorController.isActive())
                  _showToolsAccessorController.setActive(false);
               else
                  _showToolsAccessorController.setActive(true);
               _showToolsAccessorController.dispose();
            }
            else if (iCommand.equalsIgnoreCase("ChangeLanguage"))
            {
               LocaleAccessorFactory _localeAccessorFactory = ((LocaleAccessorFactory) _stateManager.getAccessorFactory((localeAccessorFactoryClass == null ? (localeAccessorFactoryClass = loadClass("com.ibm.wps.state.accessors.locale.LocaleAccessorFactory")) : localeAccessorFactoryClass)));
               LocaleAccessorController _localeAccessorController = _localeAccessorFactory.getLocaleAccessorController(_url.getState());
               // iCommandParam is parsed as the locale to store in the URL state.
               _localeAccessorController.setLocale(LocaleUtils.parseLocale(this.iCommandParam));
               _localeAccessorController.dispose();
            }
            else
            {
               // Any other command name becomes an engine action on the URL state, with the
               // parameter and alias stored as single-element string arrays.
               EngineActionAccessorFactory _engineActionAccessorFactory = ((EngineActionAccessorFactory) _stateManager.getAccessorFactory((engineActionAccessorFactoryClass == null ? (engineActionAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory")) : engineActionAccessorFactoryClass)));
               EngineActionAccessorController _actionController = _engineActionAccessorFactory.getActionController(_request, iCommand, _url.getState());
               try
               {
                  if (this.iCommandParam != null)
                     _actionController.getParameters().put(Tracker.PARAMETER_HTTP_COMMAND, new String[] { this.iCommandParam });
                  if (this.iAlias != null)
                     _actionController.getParameters().put(Tracker.PARAMETER_ALIAS, new String[] { this.iAlias });
               }
               finally
               {
                  // finally disposes the controller even if storing a parameter throws.
                  _actionController.dispose();
               }
            }
         }
         // A parameter without a command is sent as the HTTP command parameter of a
         // RedirectCommand action.
         if (this.iCommandParam != null && this.iCommand == null)
         {
            EngineActionAccessorFactory _engineActionAccessorFactory = ((EngineActionAccessorFactory) _stateManager.getAccessorFactory((engineActionAccessorFactoryClass == null ? (engineActionAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory")) : engineActionAccessorFactoryClass)));
            EngineActionAccessorController _actionController = _engineActionAccessorFactory.getActionController(_request, "RedirectCommand", _url.getState());
            _actionController.getParameters().put(Tracker.PARAMETER_HTTP_COMMAND, new String[] { this.iCommandParam });
            _actionController.dispose();
         }
         // Set or clear the request id in the URL state
         if (this.isRequestIdModeEnabled())
         {
            RequestIdAccessorFactory _requestIdAccessorFactory = ((RequestIdAccessorFactory) _stateManager.getAccessorFactory((requestIdAccessorFactoryClass == null ? (requestIdAccessorFactoryClass = loadClass("com.ibm.wps.state.accessors.requestid.RequestIdAccessorFactory")) : requestIdAccessorFactoryClass)));
            RequestIdAccessorController _requestIdController = _requestIdAccessorFactory.getRequestIdController(_url.getState());
            if (!this.iRequestID)
            {
               // Check if already set, no need to set it each time
               if (_requestIdController.getRequestId() != null)
                  _requestIdController.setRequestId(null);
            }
            else
            {
               // An id is added only when none is present, and only when getCurrentRequestId can
               // produce one; without a session the URL stays without an id.
               if (_requestIdController.getRequestId() == null)
               {
                  String _requestID = getCurrentRequestId(_request, _stateManager, _url.getState());
                  if (_requestID != null)
                     _requestIdController.setRequestId(_requestID);
               }
            }
            _requestIdController.dispose();
         }
         // State dump is built only when level 112 is being logged, so its cost is skipped
         // otherwise.
         if (logger.isLogging(112))
            logger.text(112, "doStartTag()", StateHelper.writeState(_url.getState()));
         // Keep the URL until doEndTag writes it
         this.iURL = _url;
      }
      catch (Throwable _exception)
      {
         // On failure the URL is disposed and the body is skipped, so nested tags never see a
         // half-built URL and doEndTag writes nothing.
         logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, _exception);
         this.releaseURL();
         _result = SKIP_BODY;
      }
      return _result;
   }

   /**
    * addPathData uses this test to require a command before it changes the URL.
    */
   public boolean hasCommand()
   {
      return iCommand != null;
   }

   /**
    * Empty in this class; an override receives the new URL's state and the state manager, and may
    * throw StateException, which doStartTag's catch handles.
    */
   protected void prepareState(StateHolderController controller, StateManager stateManager) throws StateException
   {
   }

   /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.Tag#release()
    */
   public void release()
   {
      // Disposes any URL still held before the base class clears its own fields.
      this.releaseURL();
      super.release();
   }

   /**
    * Disposes the URL only when it implements Disposable, but always drops the reference so a
    * second call does nothing.
    */
   protected void releaseURL()
   {
      if (iURL != null)
      {
         // dispose possible state holder
         if (iURL instanceof Disposable)
         {
            ((Disposable) iURL).dispose();
         }
         iURL = null;
      }
   }

   /**
    * Restores the same defaults as the field initializers; doEndTag calls it after every use.
    */
   public void resetCustomAttributes()
   {
      // Reset custom attributes
      this.releaseURL();
      this.iHome = HOME_CURRENT;
      this.iSSL = null;
      this.iAllowRelativeURL = null;
      this.iTheme = null;
      this.iScreen = "Home";
      this.iCommand = null;
      this.iCommandParam = null;
      this.iAlias = null;
      this.iRequestID = true;
      this.iKeepNavigationalState = true;
   }

   /**
    * Add a query parameter to the URL if the URL supports it.
    */
   public void addQueryData(String key, String value)
   {
      // Silently ignored when no URL is held or the URL does not support query parameters.
      if (this.iURL instanceof EngineUrlEx)
      {
         ((EngineUrlEx) this.iURL).addQueryParameter(key, value);
      }
   }

   /**
    * Add path data to the URL based on the command
    */
   public void addPathData(String key, String value)
   {
      // Needs both an EngineURL and a command; without either the call has no effect.
      if (this.iURL instanceof EngineURL && hasCommand())
      {
         try
         {
            // ChangeLanguage with key "locale" in any case sets the locale from value. Any other
            // key, or any other command, falls through to the engine action branch.
            if (this.iCommand.equalsIgnoreCase("ChangeLanguage") && key != null && key.equalsIgnoreCase("locale"))
            {
               // Takes the state manager from StateHelper rather than from the service lookup used
               // in doStartTag.
               LocaleAccessorController _localeAccessorController = ((LocaleAccessorFactory) StateHelper.getStateManager().getAccessorFactory((localeAccessorFactoryClass == null ? (localeAccessorFactoryClass = loadClass("com.ibm.wps.state.accessors.locale.LocaleAccessorFactory")) : localeAccessorFactoryClass))).getLocaleAccessorController(((EngineURL) iURL).getState());
               _localeAccessorController.setLocale(LocaleUtils.parseLocale(value));
               _localeAccessorController.dispose();
            }
            else
            {
               // Standard command
               EngineActionAccessorController _actionController = ((EngineActionAccessorFactory) StateHelper.getStateManager().getAccessorFactory((engineActionAccessorFactoryClass == null ? (engineActionAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory")) : engineActionAccessorFactoryClass))).getActionController((HttpServletRequest) pageContext.getRequest(), iCommand, ((EngineURL) iURL).getState());
               if (this.iCommandParam != null)
               {
                  _actionController.getParameters().put(key, new String[] { value });
               }
               _actionController.dispose();
            }
         }
         catch (StateException _ex)
         {
            // Only StateException is caught; other exceptions propagate to the calling tag.
            logger.message(100, "addPathData()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, _ex);
         }
      }
   }

   public void setAlias(String value)
   {
      this.iAlias = value;
   }

   /**
    * value must not be null. Example: "logoutuser" is replaced by the name from
    * AuthenticationCommandFactory, while "LoginUser" or any other text is stored as given.
    */
   public void setCommand(String value) throws WpsException
   {
      if (!value.equalsIgnoreCase("LoginUser") && value.equalsIgnoreCase("LogoutUser"))
      {
         value = AuthenticationCommandFactory.getLogoutCommandClassName();
      }
      this.iCommand = value;
   }

   public void setCommandParam(String value)
   {
      this.iCommandParam = value;
   }

   /**
    * "public" and "protected" are matched ignoring case; any other value is logged and the
    * previous setting stays in place.
    */
   public void setHome(String value)
   {
      if (value.equalsIgnoreCase("public"))
      {
         this.iHome = HOME_PUBLIC;
      }
      else if (value.equalsIgnoreCase("protected"))
      {
         this.iHome = HOME_PROTECTED;
      }
      else
      {
         logger.message(100, "setHome", EngineMessages.ERROR_UNKNOWN_PARAMETER, new Object[] { value, "home" });
      }
   }

   /**
    * Text is converted with StringUtils.booleanOf; the setters for keepNavigationalState, ssl and
    * allowRelativeURL below do the same.
    */
   public void setReqid(String value)
   {
      this.iRequestID = StringUtils.booleanOf(value);
   }

   public void setKeepNavigationalState(String value)
   {
      this.iKeepNavigationalState = StringUtils.booleanOf(value);
   }

   public void setScreen(String value)
   {
      this.iScreen = value;
   }

   public void setSsl(String value)
   {
      this.iSSL = StringUtils.booleanOf(value);
   }

   public void setAllowRelativeURL(String value)
   {
      iAllowRelativeURL = StringUtils.booleanOf(value);
   }

   public void setTheme(String value)
   {
      this.iTheme = value;
   }

   /**
    * getSession(false) never creates a session, so with no session the result is null. Otherwise
    * the handler generates the id from the state partition map of the given holder.
    */
   protected String getCurrentRequestId(HttpServletRequest request, StateManager stateManager, StateHolder stateHolder) throws StateException
   {
      String _id = null;
      HttpSession _session = request.getSession(false);
      if (_session != null)
      {
         ActionIdHandler _actionIdHandler = getIdHandler(stateManager);
         _id = _actionIdHandler.generateId(StateHelper.getStatePartitionMap(stateHolder, stateManager, _session));
      }
      return _id;
   }

   /**
    * Reads the Tracker flag on every call, so a change to it takes effect on the next tag.
    */
   protected static boolean isRequestIdModeEnabled()
   {
      return Tracker.URI_REQUEST_ID;
   }

   /**
    * Casts to StateManagerImpl, so the manager passed in must be that implementation.
    */
   protected ActionIdHandler getIdHandler(StateManager stateManager)
   {
      return ((StateManagerImpl) stateManager).getActionManagerContextFactory().getActionActionIdHandler(true);
   }

   /**
    * Wraps ClassNotFoundException in a NoClassDefFoundError with the original as cause, so
    * callers, static initializers included, need no checked exception handling.
    */
   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException _ex)
      {
         throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(_ex);
      }
   }

   /**
    * Each Class field below starts null and is filled by loadClass the first time its ternary
    * check runs, then reused.
    */
   static Class urlTagClass;

   static Class localeAccessorFactoryClass;

   static Class engineActionAccessorFactoryClass;

   static Class stateManagerServiceClass;

   static Class stateAccessorFactoryClass;

   static Class urlAccessorFactoryClass;

   static Class screenTemplateAccessorFactoryClass;

   static Class themeTemplateAccessorFactoryClass;

   static Class logoutActionAccessorFactoryClass;

   static Class loginActionAccessorFactoryClass;

   static Class showToolsAccessorFactoryClass;

   static Class requestIdAccessorFactoryClass;
}
