/*
 * Builds a portal engine URL from the tag's attributes, starting from the request's navigational
 * state or from a new state, and writes it to the page. setPageContext must run first because it
 * obtains the per-request state manager service that every later step uses. doStartTag copies the
 * state, applies the security, home, page-mode, tools, template and command settings, and keeps
 * the URL in iURL while the body runs. During that time addPathData and addQueryData can add
 * parameters to the URL or to an open action controller. doEndTag writes the URL, XML-escaped by
 * default, and then resets every attribute and disposes the service.
 */
package com.ibm.wps.engine.tags2;

import com.ibm.portal.Disposable;
import com.ibm.portal.URL;
import com.ibm.portal.WpsException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.action.engine.EngineActionAccessorController;
import com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory;
import com.ibm.portal.state.accessors.action.engine.login.LoginActionAccessorController;
import com.ibm.portal.state.accessors.action.engine.login.LoginActionAccessorFactory;
import com.ibm.portal.state.accessors.action.engine.logout.LogoutActionAccessorController;
import com.ibm.portal.state.accessors.action.engine.logout.LogoutActionAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.locale.LocaleAccessorController;
import com.ibm.portal.state.accessors.locale.LocaleAccessorFactory;
import com.ibm.portal.state.accessors.pagemode.PageMode;
import com.ibm.portal.state.accessors.pagemode.PageModeAccessor;
import com.ibm.portal.state.accessors.pagemode.PageModeAccessorController;
import com.ibm.portal.state.accessors.pagemode.PageModeAccessorFactory;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessor;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessorController;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.tags.EngineTagParameter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.accessors.url.EngineUrlEx;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableXmlEscapeWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Creates a portal URL from the tag attributes and writes it to the page.
 */
public class UrlTag extends TagSupport implements DynamicAttributes {

    private static final long serialVersionUID = 7000L;

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * The home constants are chosen by setHome; HOME_CURRENT means doStartTag never calls
     * setProtected, so the URL keeps whatever the state already implies.
     */
    private static final int HOME_CURRENT   =  0;   // Default
    private static final int HOME_PUBLIC    =  1;
    private static final int HOME_PROTECTED =  2;

    private static final Logger logger = 
            LogManager.getLogManager().getLogger(UrlTag.class);
    
    /**
     * Alias name of the portlet for which a link has to be created.
     */
    private String iAlias = null;

    /**
     * The command is matched case-insensitively in doStartTag; null means no command, which
     * hasCommand reports so that addPathData stays inactive.
     */
    private String iCommand = null;

    /**
     * Locale for the ChangeLanguage command.
     */
    private String iCommandParam = null;

    /**
     * Holds one of the HOME_* constants and stays HOME_CURRENT unless setHome recognizes its
     * value.
     */
    private int iHome = HOME_CURRENT;

    /**
     * When true, the new URL takes the request state with Constants.SMART_COPY; when false, it
     * starts from Constants.EMPTY_COPY.
     */
    private boolean iKeepNavigationalState = true;

    /**
     * When true, doEndTag writes through a ResettableXmlEscapeWriter; when false, it writes
     * through a plain LeafWriter.
     */
    private boolean iEscapeXml = true;
    
    /**
     * Null leaves the show-tools flag of the copied state unchanged; setEditState may set this to
     * TRUE before the URL is built.
     */
    private Boolean iShowTools = null;
    
    /**
     * Null leaves page edit mode unchanged; like iShowTools, setEditState may force it to TRUE.
     */
    private Boolean iPageEditMode = null;
    
    /**
     * Passed unchanged to setSecure, so null is passed through as well.
     */
    private Boolean iSSL = null;
    
    /**
     * Defaults to FALSE, which selects DISALLOW_RELATIVE_URLS; a null value makes doStartTag pass
     * a null context.
     */
    private Boolean iAllowRelativeURL = Boolean.FALSE;

    /**
     * Only a TRUE value matters: getURLContext then returns FORCE_ABSOLUTE_URLS whatever the
     * relative-URL setting is.
     */
    private Boolean iForceAbsolute = null;    

    /**
     * An empty string removes the screen template from the URL state, while a non-empty one sets
     * it.
     */
    private String iScreen = null;

    /**
     * An empty string sets the theme template to null, while a non-empty one sets it.
     */
    private String iThemeTemplate = null;

    /**
     * Non-null only between a successful doStartTag and doEndTag; addPathData and addQueryData
     * modify it during that time.
     */
    protected URL iURL = null;
    
    /**
     * Static cache shared by all instances; it is filled on the first call to
     * isKeepEditStateEnabled and never read from the configuration again.
     */
    protected static Boolean isKeepEditStateEnabled = null;

    /**
     * Set only when the command becomes an engine action; it stays open so addPathData can add
     * parameters, and releaseURL disposes it.
     */
    private EngineActionAccessorController actionController = null;

    /**
     * Both services come from the Parameters given to the constructor and stay fixed for the life
     * of the tag.
     */
    private final PortalStateManagerServiceHome stateManagerServiceHome;
    
    private final ConfigService configService;
    
    /**
     * Per-request service obtained in setPageContext and disposed in resetCustomAttributes, which
     * sets it to null until the next setPageContext.
     */
    private PortalStateManagerService stateManagerService;
    

    
    /**
     * The no-argument constructor, which a JSP container uses to create tag handlers, takes its
     * services from EngineTagParameter.SINGLETON.
     */
    public UrlTag() {
        this(EngineTagParameter.SINGLETON);
    }

    /**
     * Lets callers supply the state manager home and configuration service directly instead of
     * using the singleton.
     */
    public UrlTag(final Parameters parameters) {
        this.stateManagerServiceHome = parameters.getPortalStateManagerServiceHome();
        this.configService = parameters.getConfigService();
    }


    @Override
    public void setPageContext(final PageContext pageContext) {
        // The superclass call stores pageContext first, because doStartTag and doEndTag later read
        // the request and the writer from it.
        super.setPageContext(pageContext);
        final HttpServletRequest request= (HttpServletRequest) pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        try {
            // The service is bound to this request and response, so it must be obtained again for
            // every page context.
            this.stateManagerService = this.stateManagerServiceHome.getPortalStateManagerService(request, response);
        }
        catch(final StateManagerException e) { 
            // setPageContext cannot throw checked exceptions, so the state manager failure is
            // rethrown as an unchecked NLS exception.
            throw new NlsStateRuntimeException(e);
         } 
    }




	/**
	 * Acts only while an EngineURL is open and a command is set; otherwise the pair is ignored.
	 * With command "ChangeLanguage" and name "locale", a value such as "de" replaces the locale on
	 * the URL state. Any other name goes to the action controller if one is open, and otherwise to
	 * the query string.
	 */
	public void addPathData(String aName, String aValue) {

		if ((iURL instanceof EngineURL) && hasCommand()) {
			try {
				if (iCommand.equalsIgnoreCase("ChangeLanguage") 
                    && aName != null
                    && aName.equalsIgnoreCase("locale")) {
				    final LocaleAccessorFactory localeAccessorFactory = this.stateManagerService.getAccessorFactory(LocaleAccessorFactory.class);
					final LocaleAccessorController localeController = localeAccessorFactory.getLocaleAccessorController(((EngineURL) iURL).getState());
					localeController.setLocale(LocaleUtils.parseLocale(aValue));
					// The controller is disposed right after use; the locale stays in the URL
					// state.
					localeController.dispose();
				} else {
					if (actionController != null) {
					    // The value is stored as a one-element array, replacing any earlier value
					    // with the same name.
					    actionController.getParameters().put(aName, new String[] {aValue});
					} 
					else {
					    // Reached for login, logout, ShowTools and ChangeLanguage commands,
					    // because those never open an action controller.
					    addQueryData(aName, aValue);
					}
				}
			}
			catch(StateException e) {
				// A state failure is only logged, so that parameter is dropped and the page keeps
				// rendering.
				logger.message(100,"addPathData()",EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
			}
		}
	}
    

	/**
	 * Only an EngineUrlEx can take query parameters; any other URL type, or a null iURL, ignores
	 * the call silently.
	 */
	public void addQueryData(final String aName, final String aValue) {
		if (logger.isLogging(112))
			logger.entry(112,"addQueryData(String,String)");

		if (iURL instanceof EngineUrlEx) {
			if (logger.isLogging(112))
				logger.text(112,"addQueryData(String,String)", "Looks like the parameter gets set" );
			((EngineUrlEx) iURL).addQueryParameter(aName, aValue);
		}

	}

    /**
     * Write the generated URL back to the JspWriter
     * @return EVAL_PAGE
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() 
    throws JspException {
        // Throwable is caught so that a failed write only logs and the page still continues with
        // EVAL_PAGE.
        try {
            // iURL is null when doStartTag failed or has not run, and then nothing is written.
            if (iURL != null) {
                if (logger.isLogging(112)) {
                    logger.text(112,"doEndTag()", // $NON-NLS-1$
                            "Generated URL look like this "+iURL.toString()); // $NON-NLS-1$
                }
                
                ResettableWriter writer;
                if (iEscapeXml) {
                    // The escaping writer is cached in the page context under "escapeXmlWriter",
                    // so every URL tag on the same page reuses one instance.
                    final ResettableWriter cached =(ResettableWriter) this.pageContext.getAttribute("escapeXmlWriter");
                    if (cached == null) {
                        if (logger.isLogging(112)) {
                            logger.text(112, "doEndTag()", "No writer found in pageContext");
                        }
                        writer = new ResettableXmlEscapeWriter(new LeafWriter());
                        this.pageContext.setAttribute("escapeXmlWriter", writer);
                    }
                    else {
                        writer = cached;
                    }
                }
                else {
                    writer = new LeafWriter();
                }
                // reset binds the writer to the current JspWriter, which is needed because a
                // cached writer may still point at the output of an earlier tag.
                writer.reset(pageContext.getOut());
                
                // writeDispose writes the EngineURL and releases it in one step; any other URL
                // type is only written.
                if (iURL instanceof EngineURL) {
                    ((EngineURL) iURL).writeDispose(writer);
                } else {
                    iURL.write(writer);
                }
                // Clearing iURL stops resetCustomAttributes from disposing a URL that writeDispose
                // already released; if the write throws, iURL stays set and is disposed there.
                iURL = null;
            }
        } catch(final Throwable e) {
            logger.message(100,"doEndTag",EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }
        // Runs even after a failure, so the next use starts from the default attributes; it also
        // disposes the state manager service.
        resetCustomAttributes();
        return Tag.EVAL_PAGE;
    }

    public int doStartTag() 
    throws JspException {
        // EVAL_BODY_INCLUDE lets the body run while iURL is open, so calls to addPathData and
        // addQueryData can still change the URL.
        int rc = Tag.EVAL_BODY_INCLUDE;
        // Disposes any URL or action controller left from an earlier use of this handler instance.
        releaseURL();           // re-entrant support
        // Holds the URL as soon as it exists, so the catch block can dispose it if a later step
        // fails.
        EngineURL pending = null;
        
        try {
            final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
            final StateAccessorFactory saf = this.stateManagerService.getAccessorFactory(StateAccessorFactory.class);
            final StateAccessor stateAccessor = saf.getStateAccessor();
            
            final StateHolder stateHolder;
            StateHolder s = null;
            try {
                // When the request carries no state, the catch falls back to a fresh state from
                // the service.
                s = stateAccessor.getStateHolder(request);
            } catch (StateNotInRequestException e) {
                // no state in the request, start with a new one
                s = this.stateManagerService.newState();
            } 

            stateHolder = s;

            // The accessor is no longer needed once the state holder is obtained.
            stateAccessor.dispose();
            
            final URLAccessorFactoryEx uaf = this.stateManagerService.getAccessorFactory(URLAccessorFactoryEx.class);
            
            final EngineURL result;
            // Must run before the attribute blocks below: it may set iShowTools or iPageEditMode
            // to TRUE from the request state, even when the attribute was "false".
            setEditState();
            // The copy mode comes from iKeepNavigationalState and the context from
            // iAllowRelativeURL, routed through getURLContext. With the defaults, the URL uses
            // SMART_COPY with DISALLOW_RELATIVE_URLS, and forceAbsolute="true" swaps the context
            // for FORCE_ABSOLUTE_URLS.
            if (iKeepNavigationalState) {
                if (iAllowRelativeURL == null) {
                    result = (EngineURL) uaf.newURL(request, response, stateHolder, getURLContext(null), Constants.SMART_COPY);
                } else if (iAllowRelativeURL.booleanValue()) {
                    result = (EngineURL) uaf.newURL(request, response, stateHolder, getURLContext(URLContextConstants.ALLOW_RELATIVE_URLS), Constants.SMART_COPY);
                } else {
                    result = (EngineURL) uaf.newURL(request, response, stateHolder, getURLContext(URLContextConstants.DISALLOW_RELATIVE_URLS), Constants.SMART_COPY);
                }
            } else {
                if (iAllowRelativeURL == null) {
                   result = (EngineURL) uaf.newURL(request, response, stateHolder, getURLContext(null), Constants.EMPTY_COPY);
                } else if (iAllowRelativeURL.booleanValue()) {
                    result = (EngineURL) uaf.newURL(request, response, stateHolder, getURLContext(URLContextConstants.ALLOW_RELATIVE_URLS), Constants.EMPTY_COPY);
                } else {
                    result = (EngineURL) uaf.newURL(request, response, stateHolder, getURLContext(URLContextConstants.DISALLOW_RELATIVE_URLS), Constants.EMPTY_COPY);
                }
            }
            pending = result;

            // Set the security scheme for the URL generation 
            result.setSecure(iSSL); 

            // HOME_PROTECTED forces the protected form and HOME_PUBLIC the public form;
            // HOME_CURRENT leaves setProtected uncalled.
            if (iHome == HOME_PROTECTED) {
                result.setProtected(Boolean.TRUE);
            } else if (iHome == HOME_PUBLIC) {
                result.setProtected(Boolean.FALSE);
            }

            // The hook runs before the attribute-specific changes, so the page mode, tools,
            // templates and command set below take precedence over it.
            prepareState(result.getState(), this.stateManagerService);
            
            // The controller is disposed in finally so it is released even if setActive throws.
            if (iPageEditMode != null) {
        		final PageModeAccessorFactory pmaf =this.stateManagerService.getAccessorFactory(PageModeAccessorFactory.class);
               // Set the Edit mode for the URL generation 
               PageModeAccessorController pageModeController = pmaf.getPageModeAccessorController(result.getState());
               try {
                   pageModeController.setActive(PageMode.EDIT, iPageEditMode.booleanValue()); 
               } finally {
                   pageModeController.dispose();
               }
            }
            
            if (iShowTools != null) {
                final ShowToolsAccessorFactory stfa =this.stateManagerService.getAccessorFactory(ShowToolsAccessorFactory.class);
                // Set the showTools mode for the URL generation 
                ShowToolsAccessorController showToolsController = stfa.getShowToolsAccessorController(result.getState());
                try {
                    showToolsController.setActive(iShowTools.booleanValue());
                } finally {
                    showToolsController.dispose();
                }
            }
            
            // The factory is needed in both branches, because the empty-string case removes the
            // template through the factory rather than through a controller.
            if (iScreen != null) {
                final ScreenTemplateAccessorFactory factory =this.stateManagerService.getAccessorFactory(ScreenTemplateAccessorFactory.class);
                if (iScreen.length() > 0) {
                    final ScreenTemplateAccessorController controller = factory.getScreenTemplateAccessorController(result.getState());
                    controller.setScreenTemplate(iScreen);
                    controller.dispose();
                } else {
                    factory.removeScreenTemplate(result.getState());
                }
            }

            // An empty theme template is set as null, which clears it on the URL state.
            if (iThemeTemplate != null) {
                final ThemeTemplateAccessorFactory factory =this.stateManagerService.getAccessorFactory(ThemeTemplateAccessorFactory.class);
                final ThemeTemplateAccessorController controller = 
                      factory.getThemeTemplateAccessorController(result.getState());
                if (iThemeTemplate.length() > 0) {
                    controller.setThemeTemplate(iThemeTemplate);
                } else {
                    controller.setThemeTemplate(null);
                }
                
                controller.dispose();
            }
            
            // Commands are compared case-insensitively; each group of three logout or login
            // variants is handled in exactly the same way.
            if (iCommand != null) {
                if (logger.isLogging(112))
                    logger.text(112,"doStart()","UrlTag - iCommand: " + iCommand );
                    
                if (iCommand.equalsIgnoreCase("LogoutUser") 
                        || iCommand.equalsIgnoreCase("LogoutUserAuth") 
                        || iCommand.equalsIgnoreCase("LogoutUserNoAuth")) {
                    
                    final LogoutActionAccessorFactory factory =this.stateManagerService.getAccessorFactory(LogoutActionAccessorFactory.class);
                    // The controller is created against the URL state and disposed at once, with
                    // no further settings.
                    final LogoutActionAccessorController controller = 
                      factory.newLogoutActionController(request, result.getState());
                    controller.dispose();
                } else if (iCommand.equalsIgnoreCase("LoginUser") 
                        || iCommand.equalsIgnoreCase("LoginUserAuth") 
                        || iCommand.equalsIgnoreCase("LoginUserNoAuth")) {
                    
                    final LoginActionAccessorFactory factory =this.stateManagerService.getAccessorFactory(LoginActionAccessorFactory.class);
                    final LoginActionAccessorController controller = 
                        factory.newLoginActionController(request, result.getState());
                    controller.dispose();
                }
                else if (iCommand.equalsIgnoreCase("ShowTools")) {
                    final ShowToolsAccessorFactory stfa =this.stateManagerService.getAccessorFactory(ShowToolsAccessorFactory.class);
                    final ShowToolsAccessorController showToolsController = stfa.getShowToolsAccessorController(result.getState());
                    if (showToolsController.isActive()) {
                        showToolsController.setActive(false);
                    }
                    else {
                        showToolsController.setActive(true);
                    }
                    showToolsController.dispose();
                } else if (iCommand.equalsIgnoreCase("ChangeLanguage")) {
                    final LocaleAccessorFactory localeAccessorFactory =this.stateManagerService.getAccessorFactory(LocaleAccessorFactory.class);
                    final LocaleAccessorController localeController = 
                      localeAccessorFactory.getLocaleAccessorController(result.getState());
                    // iCommandParam supplies the locale here, and a later addPathData call with
                    // name "locale" can still replace it.
                    localeController.setLocale(LocaleUtils.parseLocale(iCommandParam));
                    localeController.dispose();
                } else {
                    // All other commands become engine actions
                    final EngineActionAccessorFactory factory =this.stateManagerService.getAccessorFactory(EngineActionAccessorFactory.class);
                    // Unlike the other controllers, this one is kept open so addPathData can add
                    // parameters; releaseURL disposes it.
                    actionController = 
                            factory.getActionAccessorController(request, iCommand, result.getState());
                    try {
                        if (iAlias != null) {
                            // The alias travels as the action parameter
                            // "com.ibm.wps.parameter.alias" and is used only for engine-action
                            // commands.
                            actionController.getParameters().put("com.ibm.wps.parameter.alias", new String []{iAlias});
                        }
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            } 
            if (logger.isLogging(112)) {
                logger.text(112,"doStartTag()",StateHelper.writeState(result.getState()));
            }

            // iURL is assigned only after every step has succeeded, so a failure leaves it null
            // and doEndTag writes nothing.
            iURL = result;
        } catch (Throwable e) {
            // Any failure is logged, the partly built URL is disposed, and the body is skipped.
            logger.message(100,"doStartTag",EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            if (pending instanceof Disposable) {
                ((Disposable) pending).dispose();
            }
            rc = Tag.SKIP_BODY;
        }
        return rc;
    }


    /**
     * Check if the Url tag will generate a command link. 
     */
    public boolean hasCommand(){
        // addPathData relies on this to decide whether path data may change the URL.
        return (iCommand != null);
    }
    /**
     * Called while building the link to give subclasses the chance to change the state.
     * @param stateHolderController the state of the URL being built.
     * @param psms the state manager service
     * @throws StateException
     */
     protected void prepareState(
            final StateHolderController stateHolderController,
            final PortalStateManagerService  psms) throws StateException {
        // empty. For backward compatibility only.
    }


    /**
     * Release the acquired objects
     * 
     * @see javax.servlet.jsp.tagext.TagSupport#release()
     */
    public void release() {
        // Disposes any open URL and action controller before the container discards the handler
        // state.
        releaseURL();
        super.release();
    }

    
    /**
     * Non-Disposable objects are simply dropped; both fields are null afterwards.
     */
    protected void releaseURL() {
        if(this.iURL != null) {
            if(this.iURL instanceof Disposable) {
                ((Disposable) this.iURL).dispose();
            }
            this.iURL = null;
        }
        if(this.actionController != null) {
            if(this.actionController instanceof Disposable) {
                ((Disposable) this.actionController).dispose();
            }
            this.actionController = null;
        }
    }

    /**
     * Returns the absolute URL context if forceAbsolute is set, otherwise the given context.
     * 
     * @param absoluteURLContext the context to use, may be null
     * @return the URL context to use
     */
    protected URLContext getURLContext(URLContext absoluteURLContext) {
        
        // Only an explicit TRUE overrides; otherwise the caller's context, possibly null, is
        // returned unchanged.
        if ((iForceAbsolute != null) && iForceAbsolute.booleanValue()) {
            // Overwrite the relative URL context to absolute url context 
            return URLContextConstants.FORCE_ABSOLUTE_URLS;
        }        
        
        return absoluteURLContext;
    }
    
    
    /**
     * Reset all custom attributes, which were previously set by calling the setters.
     */
    public void resetCustomAttributes() {
        // actionController is not cleared here; releaseURL handles it. A URL left by a failed
        // write is disposed before it is dropped.
        if (this.iURL instanceof Disposable) {
            ((Disposable) this.iURL).dispose();
        }
        this.iURL                = null;
        // The defaults match the field initializers, including FALSE for iAllowRelativeURL and
        // true for both iKeepNavigationalState and iEscapeXml.
        this.iHome               = HOME_CURRENT;
        this.iSSL                = null;
        this.iAllowRelativeURL   = Boolean.FALSE;
        this.iForceAbsolute      = null;
        this.iScreen             = null;
        this.iThemeTemplate      = null;
        this.iCommand            = null;
        this.iCommandParam       = null;
        this.iAlias              = null;
        this.iKeepNavigationalState = true;
        this.iEscapeXml          = true;
        this.iPageEditMode       = null;
        this.iShowTools          = null;
        // After this point a later doStartTag needs setPageContext to run again to obtain a new
        // service.
        if(this.stateManagerService != null) {
            this.stateManagerService.dispose();
            this.stateManagerService = null;
        }
    }
    
    /**
     * Check if the minimal edit state has to be kept auomatically.
     * 
     * @return <code>true</code> if this feature is enabled in the configuration, <code>false</code> otherwise. 
     */
	boolean isKeepEditStateEnabled() {
		final boolean logging = logger.isLogging(112);
		if (logging) {
			logger.entry(112, "isKeepEditStateEnabled");
		}
		// The configuration key KEY_KEEP_EDIT_STATE defaults to true when it is absent, and it is
		// read only on the first call.
		if (isKeepEditStateEnabled == null) {
			isKeepEditStateEnabled = Boolean.valueOf(this.configService.getParameters().getBoolean(com.ibm.wps.engine.Constants.KEY_KEEP_EDIT_STATE, true));			
		}
		if (logging) {
			logger.exit(112, "isKeepEditStateEnabled", isKeepEditStateEnabled.booleanValue());
		}

		return isKeepEditStateEnabled.booleanValue();
	}

    /**
     * If the keep minimal edit state feature is on, take over the edit mode and
     * showTools from the previous state where they were active.
     * 
     * @throws StateException
     */
    private void setEditState() throws StateException {
		final boolean logging = logger.isLogging(112);
		if (logging) {
			logger.entry(112, "setEditState");
		}
		// With the feature off, the attribute values are left exactly as they were set.
		if (isKeepEditStateEnabled()) {
	    	final StateAccessorFactory saf = this.stateManagerService.getAccessorFactory(StateAccessorFactory.class);
	    	StateAccessor stateAccessor = saf.getStateAccessor();
	    	try {
	    	// getStateHolder throws StateNotInRequestException when the request has no state, and
	    	// that case is caught below.
	    	StateHolder previousState = stateAccessor.getStateHolder((HttpServletRequest) this.pageContext.getRequest());
			final ShowToolsAccessorFactory stfa =this.stateManagerService.getAccessorFactory(ShowToolsAccessorFactory.class);
			ShowToolsAccessor showToolsAccessor = stfa.getShowToolsAccessor(previousState);
			try {
				// Only ever sets TRUE; an inactive flag in the previous state leaves the attribute
				// value as it was.
				if (showToolsAccessor.isActive()) {
					iShowTools = Boolean.TRUE;	
					if (logging) {
						logger.text(112, "setEditState", "iShowTools = {0}", new Object[] {iShowTools});
					}
				}	
			} finally {
				Disposer.dispose(showToolsAccessor);
			}
			final PageModeAccessorFactory pmaf =this.stateManagerService.getAccessorFactory(PageModeAccessorFactory.class);
			PageModeAccessor pageModeAccessor = pmaf.getPageModeAccessor(previousState);
			try {
				if (pageModeAccessor.isActive(PageMode.EDIT)) {
					iPageEditMode = Boolean.TRUE;			
					if (logging) {
						logger.text(112, "setEditState", "iPageEditMode = {0}", new Object[] {iPageEditMode});
					}
				}	
			} finally {
				Disposer.dispose(pageModeAccessor);
			}
	    	} catch (StateNotInRequestException e) {
	    		// no state in the request, so there is no edit state to keep
	    	} finally {
	    		// The state accessor is disposed on every path, including when the request has no
	    		// state.
	    		Disposer.dispose(stateAccessor);
	    	}
		}
		if (logging) {
			logger.exit(112, "setEditState");
		}
    }
   
    // =========================================================================
    // PROPERTY METHODS
    // =========================================================================
  
    public void setAlias(String value) {
        // The warning flags are static, so each warning is logged once across all instances, not
        // once per tag.
        if (!warningAliasLogged) {
            logger.text(101,"setReqid","attribute \"alias\" is not supported anymore");
            warningAliasLogged = true;
        } 
        this.iAlias = value;
    }

    public void setCommand(String value) throws WpsException {
        // No validation happens here; doStartTag decides how the value is treated.
        iCommand = value;
    }
    
    public void setCommandParam(String value) {
        if (!warningCommandParamLogged) {
            logger.text(101,"setReqid","attribute \"commandParam\" is not supported anymore");
            warningCommandParamLogged = true;
        } 
        this.iCommandParam = value;
    }
    
    public void setHome(String value) {
        // Accepts only "public" or "protected", ignoring case; any other value logs an error and
        // keeps the previous setting.
        if (value.equalsIgnoreCase("public")) {
            iHome = HOME_PUBLIC;
        } else if (value.equalsIgnoreCase("protected")) {
            iHome = HOME_PROTECTED;
        } else {
            logger.message(100,"setHome",EngineMessages.ERROR_UNKNOWN_PARAMETER_2,new Object[]{value,"home"});
        }
    }
    
    public void setEscapeXml(String value) {
        // The attribute string is converted with StringUtils.booleanOf.
        iEscapeXml = StringUtils.booleanOf(value);
    }
    

    public void setReqid(String value) {
        if (!warningReqidLogged) {
            // The reqid value is discarded; only the one-time warning remains.
            logger.text(101,"setReqid","attribute \"reqid\" is not supported anymore");
            warningReqidLogged = true;
        } 
    }
    
    public void setKeepNavigationalState(String value) {
        iKeepNavigationalState = StringUtils.booleanOf(value);
    }

    public void setScreen(String value) {
        // The value is trimmed, so an all-blank value becomes empty and removes the screen
        // template.
        iScreen = value.trim();
    }
    
    public void setTheme(String value) {
        if (!warningThemeLogged) {
            logger.text(101,"setTheme","attribute \"theme\" is not supported anymore");
            warningThemeLogged = true;
        } 
        // The deprecated "theme" attribute ends up in the same field as "themeTemplate".
        setThemeTemplate(value);
    }

    public void setThemeTemplate(String value) {
        // Trimmed like the screen, so a blank value clears the theme template.
        iThemeTemplate = value.trim();
    }

    public void setSsl(final String ssl) {
        this.iSSL = StringUtils.booleanOf(ssl);
    }

    public void setAllowRelativeURL(final String allowRelativeURL) {
        this.iAllowRelativeURL = StringUtils.booleanOf(allowRelativeURL);
    }

    public void setForceAbsolute(String forceAbsolute) {
        this.iForceAbsolute = StringUtils.booleanOf(forceAbsolute);
    }
    
    /**
     * Set the dynamic attributes. The deprecated attributes reqid, commandParam,
     * alias and theme are accepted; any other attribute is rejected.
     */
    public void setDynamicAttribute(final String uri, final String localName,
            final Object value) throws JspException {

        // Attribute names are compared case-sensitively, unlike command names; any unknown name
        // raises a JspException.
        if (localName.equals("reqid")) { //$NON-NLS-1$
            setReqid((String) value);
        } else if (localName.equals("commandParam")) { //$NON-NLS-1$
            setCommandParam((String) value);
        } else if (localName.equals("alias")) {//$NON-NLS-1$
            setAlias((String) value);
        } else if (localName.equals("theme")) {//$NON-NLS-1$
            setTheme((String) value);
        } else {
            // throw JspException to signal an unrecognized attribute.
            throw new JspException("Attribute \"" + localName + "\" is not supported"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Static and shared by all instances; each flag goes from false to true once and is never
     * reset.
     */
    private static boolean warningReqidLogged = false;
    private static boolean warningCommandParamLogged = false;
    private static boolean warningThemeLogged = false;
    private static boolean warningAliasLogged = false;
    

    /**
     * Interface for containing class specific parameters for constructors.
     * 
     */
    public static interface Parameters {
        /**
         * Supplies the two services the constructor needs, so callers can replace the singleton.
         */
        public PortalStateManagerServiceHome getPortalStateManagerServiceHome();
        public ConfigService getConfigService();
    }
}
