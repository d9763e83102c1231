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
import com.ibm.portal.state.accessors.action.engine.login.LoginActionAccessorController;
import com.ibm.portal.state.accessors.action.engine.login.LoginActionAccessorFactory;
import com.ibm.portal.state.accessors.action.engine.logout.LogoutActionAccessorController;
import com.ibm.portal.state.accessors.action.engine.logout.LogoutActionAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessorController;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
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
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableXmlEscapeWriter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 *  JSP tag that generates a portal URL from the navigational state.
 *  All the parameters that can be set by the jsp are
 *  instance variables, so anyone can see exactly what is happening.
 */
public class UrlTag extends TagSupport {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // home mode flags
    private static final int HOME_CURRENT = 0;
    private static final int HOME_PUBLIC = 1;
    private static final int HOME_PROTECTED = 2;

    // Trace specifications
    private static final Logger logger = LogManager.getLogManager().getLogger(UrlTag.class);

    // individual instance data for a single URL tag

    // this is the alias value from the html command
    private String iAlias = null;

    // this is the command string from the html command
    private String iCommand = null;

    // the command parameter value will be passed to the dynamic url
    // in the WPS_COMMAND parameter
    private String iCommandParam = null;

    // HOME Mode
    private int iHome = HOME_CURRENT;

    // REQUESTID Mode    
    private boolean iRequestID = true;

    // KeepNavigationalState Mode    
    private boolean iKeepNavigationalState = true;

    // escapeXml Mode    
    private boolean iEscapeXml = true;

    // SCREEN Mode   
    private String iScreen = "Home";

    // Stores old screen value if screen is modified
    private String iScreenOld = null;

    // SSL mode -- this is a Boolean rather than a simple variable.
    // None = don't know, True = SSL, False = non-SSL
    private Boolean iSSL = null;

    // Allow/Disallow Relative URL 
    private Boolean iAllowRelativeURL = null;
    
    // THEME Mode
    private String iTheme = null;

    // this is the URL from which addQueryData() will replace a parameter
    private URL iURL = null;

    // The action controller used in addPathData to get a valid StateHolder back
    private EngineActionAccessorController actionController = null;

    /**
     *  Add the name/value pair to the URL as either a
     *  query parameter or a path parameter, depending on
     *  the type of URL that is being processed.  If 
     *  an action controller is created as the result of a
     *  command being supplied, the data pair will be stored
     *  in the action controller parameter map instead of 
     *  in the URL as either query or path parameter data.
     */
    public void addPathData(String aName, String aValue) {
        // Pairs are used only for an engine URL that has a command set; in every other case the
        // name and value are silently dropped.
        if (iURL instanceof EngineURL) {
           if (hasCommand()) {
              try {
                 // Setting new locale will result in page being rendered using new locale
                 // Also restore the screen template that was replaced in doStartTag
                 if(iCommand.equalsIgnoreCase("ChangeLanguage") && aName != null &&aName.equalsIgnoreCase("locale")){
                    LocaleAccessorFactory fac = (LocaleAccessorFactory)StateHelper.getStateManager().getAccessorFactory(LocaleAccessorFactory.class);
                    LocaleAccessorController acc = fac.getLocaleAccessorController(((EngineURL)iURL).getState()); 
                    Locale locale = LocaleUtils.parseLocale(aValue);
                    acc.setLocale(locale);
                    acc.dispose();
                    // iScreenOld holds the template that was in the state before doStartTag
                    // applied iScreen, so this puts the state's own screen back in place of the
                    // tag's screen attribute.
                    if(iScreenOld != null){
                     ScreenTemplateAccessorFactory screenFactory = (ScreenTemplateAccessorFactory)StateHelper.getStateManager().getAccessorFactory(ScreenTemplateAccessorFactory.class);
                     ScreenTemplateAccessorController screenController=screenFactory.getScreenTemplateAccessorController(((EngineURL)iURL).getState());   
                     screenController.setScreenTemplate(iScreenOld); 
                     screenController.dispose();
                    }     
                }
                 // Now add the path parameter or the query parameter as appropriate
                 else if (actionController!=null) {
                    actionController.getParameters().put(aName,new String[]{aValue});
                 }
                 else
                    addQueryData(aName,aValue);
              }   
              catch (StateException e) {
                 // The failure is logged and not rethrown, so the page keeps rendering and the URL
                 // is written without this pair.
                 logger.message(100,"addPathData()",EngineMessages.ERROR_UNEXPECTED_EXCEPTION,e);
              }
           }  
        }
    }

    /**
     * Adds the name/value pair as a query parameter if the URL
     * supports query parameters.
     */
    public void addQueryData(String aName, String aValue) {
       logger.entry(112,"addQueryData(String,String)");
       // Other URL types have no query parameters, so the pair is dropped for them.
       if (iURL instanceof EngineUrlEx) {
          logger.text(112,"addQueryData(String,String)","Looks like the parameter gets set");
          ((EngineUrlEx)iURL).addQueryParameter(aName,aValue);
       }
    }

    /**
     *  Generates the correct URL and prints it out.
     */
    public int doEndTag() throws JspException {
        try {
            if (iURL != null) {

                if (logger.isLogging(112)) {
                    logger.text(112, "doEndTag()", "Generated URL look like this " + iURL.toString());
                }
    
                ResettableWriter w = null;

                // the escaping writer is cached in the page context for reuse
                if(iEscapeXml){
                    ResettableWriter cachedWriter = (ResettableWriter) pageContext.getAttribute("escapeXmlWriter");
                    if (cachedWriter == null) {
                        if (logger.isLogging(112)) {
                            logger.text(112, "doEndTag()", "No writer found in pageContext");
                        }
                        w = new ResettableXmlEscapeWriter(new LeafWriter());
                        pageContext.setAttribute("escapeXmlWriter", w);
                    } else {
                        w = cachedWriter;
                    }
                    
                } else{
                    // A writer without escaping is not cached and is created for every tag.
                    w = new LeafWriter();
                }

                w.reset(pageContext.getOut());
                if (iURL instanceof EngineURL) {
                   EngineURL engineURL = (EngineURL)iURL;
                   // writes the URL and disposes it afterwards
                   engineURL.writeDispose(w);
                }  
                else {
                   iURL.write(w);
                }  

                iURL = null;
            }
        } catch (Throwable t) {
            logger.message(100, "doEndTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        
        // This runs on success and on failure, so a reused tag handler starts the next tag with
        // default attributes. The action controller stays open until releaseURL runs.
        resetCustomAttributes();

        return EVAL_PAGE;
    }

    /**
     *  Creates the URL from the current navigational state and applies
     *  all the tag attributes (home, ssl, screen, theme, command, request id).
     *  The URL is written in doEndTag.
     */
    public int doStartTag() throws JspException {
        int result = EVAL_BODY_INCLUDE;

        // Disposes a URL or action controller left over when a previous doEndTag did not run,
        // before a new one is created.
        this.releaseURL();
        
        try {
            // Retrieve the HttpServletRequest and HttpServletResponse
            HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
            HttpServletResponse resp = (HttpServletResponse) pageContext.getResponse();
            StateManagerService stateService = (StateManagerService) ServiceManager.getService(StateManagerService.class,true);
            StateManager manager = stateService.getStateManager();
            StateAccessorFactory stateFactory = (StateAccessorFactory) manager.getAccessorFactory(StateAccessorFactory.class);
            StateAccessor stateAccessor = stateFactory.getState();
            StateHolder state = null;
            try {
                state = stateAccessor.getStateHolder(req);
            }
            catch (StateNotInRequestException e) {
                // With no state in the request, the URL is built from a new state instead of
                // failing.
                state = manager.newState();
            }
            // The holder was already taken from the accessor, so the accessor can be released
            // here.
            stateAccessor.dispose();
            URLAccessorFactoryEx urlFactory = (URLAccessorFactoryEx) manager.getAccessorFactory(URLAccessorFactoryEx.class);
            EngineURL url = null;
    
            // create a url based on the current state or on an empty copy of it
            if (iKeepNavigationalState) {
                if (iAllowRelativeURL == null) {
                    url = urlFactory.newURL(req, resp, state, Constants.SMART_COPY);
                } else if(iAllowRelativeURL.booleanValue()) {
                    url = urlFactory.newURL(req, resp, state, URLContextConstants.ALLOW_RELATIVE_URLS, Constants.SMART_COPY);
                } else {
                	url = urlFactory.newURL(req, resp, state, URLContextConstants.DISALLOW_RELATIVE_URLS, Constants.SMART_COPY);
                }    
            } else {
                if (iAllowRelativeURL == null) {
                    url = urlFactory.newURL(req, resp, state, Constants.EMPTY_COPY);
                } else if(iAllowRelativeURL.booleanValue()) {
                	url = urlFactory.newURL(req, resp, state, URLContextConstants.ALLOW_RELATIVE_URLS, Constants.EMPTY_COPY);
                } else {
                	url = urlFactory.newURL(req, resp, state, URLContextConstants.DISALLOW_RELATIVE_URLS, Constants.EMPTY_COPY);
                }
            }            
            
            this.iURL = url;
            // A null value leaves the URL's secure setting as the factory created it.
            url.setSecure(iSSL);

            // HOME_CURRENT changes nothing, so the URL keeps the protection it was created with.
            if (iHome == HOME_PROTECTED) {
                url.setProtected(Boolean.TRUE);
            } else if (iHome == HOME_PUBLIC) {
                url.setProtected(Boolean.FALSE);
            } 
            
            // Subclasses hook in here, after the URL exists and before the screen, theme and
            // command are applied.
            prepareState(url.getState(),manager);
            
            // set the screen

            if(iScreen != null){
                ScreenTemplateAccessorFactory screenFactory = (ScreenTemplateAccessorFactory)manager.getAccessorFactory(ScreenTemplateAccessorFactory.class);
                ScreenTemplateAccessorController screenController = screenFactory.getScreenTemplateAccessorController( url.getState());                
                // Saved so that a ChangeLanguage locale pair in addPathData can restore the
                // previous screen template.
                iScreenOld = screenController.getScreenTemplate();
                screenController.setScreenTemplate(iScreen);
                screenController.dispose();
            } 

            if(iTheme != null){
                ThemeTemplateAccessorFactory themeFactory = (ThemeTemplateAccessorFactory)manager.getAccessorFactory(ThemeTemplateAccessorFactory.class);
                ThemeTemplateAccessorController themeController = themeFactory.getThemeTemplateAccessorController( url.getState());                
                themeController.setThemeTemplate(iTheme);
                themeController.dispose();
            } 
                                 
            // has a command?
            if (iCommand != null) {
               if (logger.isLogging(112)) {
                  logger.text(112,"doStart()","UrlTag - iCommand: " + iCommand);
               }                  

               // Logout and Login accessors take care of themselves
               if(iCommand.equalsIgnoreCase("LogoutUser") || iCommand.equalsIgnoreCase("LogoutUserNoAuth") || iCommand.equalsIgnoreCase("LogoutUserAuth")){
                  LogoutActionAccessorFactory accFactory = (LogoutActionAccessorFactory)manager.getAccessorFactory(LogoutActionAccessorFactory.class);
                  LogoutActionAccessorController logOutAccessor = accFactory.newLogoutActionController(req, url.getState());
                  logOutAccessor.dispose();
               }
               else if(iCommand.equalsIgnoreCase("LoginUser") || iCommand.equalsIgnoreCase("LoginUserNoAuth")){
                  LoginActionAccessorFactory accFactory = (LoginActionAccessorFactory)manager.getAccessorFactory(LoginActionAccessorFactory.class);
                  LoginActionAccessorController loginAccessor = accFactory.newLoginActionController(req, url.getState());
                  loginAccessor.dispose();
               }
               else if(iCommand.equalsIgnoreCase("ShowTools")){
                  // Toggle Show Tools state 
                  ShowToolsAccessorFactory accFactory = (ShowToolsAccessorFactory)manager.getAccessorFactory(ShowToolsAccessorFactory.class);                  
                  ShowToolsAccessorController showToolsAccessor = accFactory.getShowToolsController(url.getState());
                  // Toggles relative to the show tools state in the URL, which depends on whether
                  // navigational state was kept.
                  if(showToolsAccessor.isActive())
                     showToolsAccessor.setActive(false);
                  else
                     showToolsAccessor.setActive(true);
                  showToolsAccessor.dispose();
               }
               else if(iCommand.equalsIgnoreCase("ChangeLanguage")){
                  // Setting new locale will result in page being rendered using new locale
                  LocaleAccessorFactory fac = (LocaleAccessorFactory)manager.getAccessorFactory(LocaleAccessorFactory.class);
                  LocaleAccessorController acc = fac.getLocaleAccessorController(url.getState()); 
                  // The command parameter holds the locale here. A later "locale" pair in
                  // addPathData can set it again.
                  Locale locale = LocaleUtils.parseLocale(iCommandParam);
                  acc.setLocale(locale);
                  acc.dispose();
               }
               else {
                  // all other commands we fall back to the action controller;
                  // it stays open for addPathData and is disposed in releaseURL
                  EngineActionAccessorFactory actionFactory = 
                      (EngineActionAccessorFactory) manager.getAccessorFactory(EngineActionAccessorFactory.class);
                  // Kept in the field so that addPathData can add parameters to this controller;
                  // it is disposed in releaseURL.
                  actionController = actionFactory.getActionController(req,iCommand,url.getState());
                  if (iCommandParam!=null) {
                      actionController.getParameters().put(Tracker.PARAMETER_HTTP_COMMAND,new String[] {iCommandParam});
                  }
                  if (iAlias!=null) {
                      actionController.getParameters().put(Tracker.PARAMETER_ALIAS,new String[] {iAlias});
                  }
               }
            }
            // The command parameter is set but the actual command is not.
            // Use redirect command.
            if (iCommandParam != null && iCommand == null) {
              EngineActionAccessorFactory actionFactory =
                (EngineActionAccessorFactory)manager.getAccessorFactory(EngineActionAccessorFactory.class);
              // This local variable shadows the field and is disposed at once. With no command
              // set, addPathData ignores every pair for this URL.
              EngineActionAccessorController actionController = actionFactory.getActionController(req,"RedirectCommand",url.getState());
              actionController.getParameters().put(Tracker.PARAMETER_HTTP_COMMAND,new String[]{iCommandParam});
              actionController.dispose();
            }
    
    
            // set the request id if request id mode is enabled
            if (isRequestIdModeEnabled()) {
                RequestIdAccessorFactory requestIdFac = (RequestIdAccessorFactory)manager.getAccessorFactory(RequestIdAccessorFactory.class);
                RequestIdAccessorController requestIdCtrl = requestIdFac.getRequestIdController(url.getState());
                // default is to generate a requestId only if none present
                if (!iRequestID) {
                    // clear requestId
                    if (null != requestIdCtrl.getRequestId()) {
                        requestIdCtrl.setRequestId(null);
                    }
                } else {
                    if (null == requestIdCtrl.getRequestId()) {
                        // add requestId only if it isn't there yet
                        String currentRequestId = getCurrentRequestId(req,manager,url.getState());
                        if(currentRequestId != null) {
                            requestIdCtrl.setRequestId(currentRequestId);
                        }
                    }
                }                    
                requestIdCtrl.dispose();
            }
                
            // Checked first because writing the state to a string is costly.
            if (logger.isLogging(112)) {
                logger.text(112, "doStartTag()", StateHelper.writeState(url.getState()));
            }
        }
        catch (Throwable t) {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
            // Released, so after a failure doEndTag finds iURL null and writes nothing.
            this.releaseURL();
            // Skipping the body keeps nested parameter tags from adding data to a URL that was
            // never created.
            result = SKIP_BODY;
        }
        return result;
    }

    public boolean hasCommand() {         
        return iCommand != null;
    }
    
    /**
     * Empty hook for subclasses; an exception thrown here aborts the URL like any other failure in
     * doStartTag.
     */
    protected void prepareState(StateHolderController urlState, StateManager manager) throws StateException {
        // nothing to do
    } 

    public void release() {
        // Disposes whatever doEndTag left behind before the container discards the handler.
        this.releaseURL();
        super.release();
    }
    
    protected void releaseURL() {
        // Both fields are cleared, so calling this twice is harmless.
        if (iURL!=null) {
           if (iURL instanceof Disposable) {
              Disposable disp = (Disposable)iURL;
              disp.dispose();
           }
           iURL = null;
        }
        if (actionController!=null) {
           if (actionController instanceof Disposable) {
              Disposable disp = (Disposable)actionController;
              disp.dispose();
           }
           actionController = null;
        }
    }

    /**
     *  reset mode flags back to default.
     */
    public void resetCustomAttributes() {
        // A URL left by a failed write is disposed before it is dropped.
        if (iURL instanceof Disposable) {
            ((Disposable)iURL).dispose();
        }
        iURL = null;
        iHome = HOME_CURRENT;
        iSSL = null;
        iAllowRelativeURL = null;
        iTheme = null;
        iScreen = "Home";
        iCommand = null;
        iCommandParam = null;
        iAlias = null;
        iRequestID = true;
        iKeepNavigationalState = true;
        iEscapeXml=true;
    }

    public void setAlias(String aAlias) {
        iAlias = aAlias;
    }
    
    public void setCommand(String aCommand) throws WpsException {
        iCommand = aCommand;
    }
    
    public void setCommandParam(String aCommandParam) {
        iCommandParam = aCommandParam;
    }
    
    public void setHome(String aHome) {
        // A null argument throws NullPointerException. Unknown values are logged and the previous
        // home mode is kept.
        if (aHome.equalsIgnoreCase("public")) {
           iHome = HOME_PUBLIC;
        }
        else if (aHome.equalsIgnoreCase("protected")) {
           iHome = HOME_PROTECTED;
        }
        else {
           logger.message(100,"setHome",EngineMessages.ERROR_UNKNOWN_PARAMETER,new Object[]{aHome,"home"});
        }
    }

    /**
     * Takes a String argument that is converted with StringUtils.booleanOf.
     * 
     * @param value
     */
    public void setEscapeXml(String value){
        this.iEscapeXml = StringUtils.booleanOf(value);
    }
    
    public void setReqid(String aRequestID) {
       this.iRequestID = StringUtils.booleanOf(aRequestID);
    }
    
    public void setKeepNavigationalState(String aKeepNavigationalState) {
       this.iKeepNavigationalState = StringUtils.booleanOf(aKeepNavigationalState);
    }
    
    /**
     *  sets the screen template name.
     */
    public void setScreen(String aScreen) {
        iScreen = aScreen;
    }
    
    /**
     *  set SSL mode.  If set to true, the next URL written will be
     *  SSL, if set to false, the next URL is not, if not set, the
     *  next URL is as is.
     */
    public void setSsl(String aSSL) {
        iSSL = StringUtils.booleanOf(aSSL);
    }
    
    public void setAllowRelativeURL(String aAllowRelative) {
       iAllowRelativeURL = StringUtils.booleanOf(aAllowRelative);
    }
    
    public void setTheme(String aTheme) {
        iTheme = aTheme;
    }
    
    /**
     * Utility method to get the current requestID of the session
     */
    protected String getCurrentRequestId(HttpServletRequest request, StateManager manager, StateHolder state) throws StateException{
        // Passing false means no session is created just to build a URL; with no session the
        // result is null.
        HttpSession session = request.getSession(false);
        if(session != null) {
        	// getIdHandler may be overridden by subclasses
        	ActionIdHandler h = this.getIdHandler(manager);
        	return h.generateActionID(StateHelper.getStatePartitionMap(state,manager,session));
        }
        else {
            return null;
        }
    }
    
    /**
     * Returns the current Mode setting for requestIDs
     * 
     * @return boolean True, if requestId support is turned on
     */
    protected static boolean isRequestIdModeEnabled() {
        // A global switch, the same for every tag instance.
        return Tracker.URI_REQUEST_ID;
    }


    protected ActionIdHandler getIdHandler(StateManager manager) {
        // Works only when the manager is the StateManagerImpl; any other implementation throws
        // ClassCastException.
        StateManagerImpl mgr = (StateManagerImpl)manager;
        return mgr.getActionManagerContextFactory().getActionActionIdHandler(true);
    }

}
