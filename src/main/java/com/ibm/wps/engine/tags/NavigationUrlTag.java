package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.resolver.friendly.FriendlyURL;
import com.ibm.portal.resolver.friendly.accessors.url.FriendlyURLFactory;
import com.ibm.portal.resolver.friendly.service.FriendlySelectionService;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.action.engine.EngineActionAccessorController;
import com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorController;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorFactory;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ContentModelHelper;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The NavigationUrlTag is similar to the UrlTag but with the difference that
 * the user provides a NavigationNode from which the URL is to be calculated.
 * Useful when displaying an entire navigation tree. Used together with the
 * NavigationTreeTag.
 */

public class NavigationUrlTag extends TagSupport implements DisposableURL {

	/**
	 * Natural versioning support for Serializable interface.
	 */
	private static final long serialVersionUID = 7000L;

	/**
	 * Unused constant, kept only so the text is present in the class.
	 */
	@SuppressWarnings("unused")
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
			+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Logger
	 */
	private static final Logger cLogger = LogManager.getLogManager().getLogger(NavigationUrlTag.class);
    /**
     * The type attribute maps to these ids; 0 means "no valid type", so doStartTag takes the
     * default branch, logs and renders no URL.
     */
    private static final String  TYPE_LINK = "link";
    private static final int    ID_LINK = 1;
    private static final String TYPE_EXPAND = "expand";
    private static final int    ID_EXPAND = 2;
    private static final String TYPE_COLLAPSE = "collapse";
    private static final int    ID_COLLAPSE = 3;
    private static final String TYPE_LAUNCH = "launch";
    private static final int    ID_LAUNCH = 4;
    
	/**
	 * Content node metadata keys read by getLaunchURL; the transient flag is compared to "true"
	 * ignoring case.
	 */
	public static final String LAUNCH_TRANSIENT_KEY = "wpsLaunchAsTransient";
	public static final String LAUNCH_EXTENSION_NODE_NAME_KEY = "wpsLaunchExtensionNodeName";
	public static final String LAUNCH_REDIRECT_KEY = "wpsLaunchRedirect";
	
	// The ContentModelProvider used to retrieve a ContentModel instance.
	private static ContentModelProvider iContentModelProvider;
	
	/**
	 * Static and shared by every tag instance; set by the first JNDI lookup or by the test setter,
	 * then reused.
	 */
	private static PortalFriendlySelectionServiceHome pfssHome;
	/*
	 * The FriendlySelectionService instance for the tag. The service is
	 * initially set from the PageContext in the {@link #setPageContext(PageContext)} 
	 * method and used in various access methods during the tag's lifecycle. 
	 * The instance is disposed in the {@link #release()} method.
	 */
	private FriendlySelectionService iFriendlySelectionService;

	/**
	 * The type of navigation information.
	 */
	private int iType = 0;

	/**
	 * The NavigationNode from which to generate the URL.
	 */
    private NavigationNode iVarname     = null;

	/**
	 * Set to true if related URLs should be used.
	 */
	private Boolean iAllowRelativeURL = Boolean.FALSE;
	
	/**
	 * Set to true if absolute URLs should be used.
	 */
	private Boolean iForceAbsolute = null;

	/**
	 * The template to use for the new url.
	 */
	private String iThemeTemplate   = null;

	/**
	 * The screen template to use for the new url.
	 */
	private String iScreenTemplate  = null;

	/**
	 * The name of the variable in the PageContext to which the DisposableURL
	 * will be bound.
	 */
	private String iVar = null;

	/**
	 * The DisposableURL used to write out the url (used in copy mode).
	 */
	private DisposableURL iURL = null;

	/**
	 * When false, getSelectionURL builds a friendly URL from an empty state carrying only the
	 * selection instead of copying the current navigational state.
	 */
	private boolean iKeepNavigationalState = true;

	private final Identification identification;
	private final ContentModelHome contentModelHome;

	/**
	 * Null in normal operation, so getStateManager asks StateHelper on each call; only the test
	 * setter fills it.
	 */
	private static StateManager stateManager;

	/**
	 * Interface representing the set of parameters the tag is created with.
	 * 
	 */
    public static interface Parameters {

		/**
		 * Returns the identification of the portal objects.
		 * 
		 * @return the identification, not {@code null}
		 */
		Identification getIdentification();

		/**
		 * Returns the provider of ContentModel instances.
		 * 
		 * @return the content model, not {@code null}
		 */
		ContentModelHome getContentModelHome();
    }

	/**
	 * Default constructor.
	 */
	public NavigationUrlTag() {
		// The no-arg constructor is what the JSP container uses; it takes its identification and
		// content model home from the shared singleton parameters.
		this(EngineTagParameter.SINGLETON);
	}
	
	public NavigationUrlTag(Parameters parameters) {
		identification = parameters.getIdentification();
		contentModelHome = parameters.getContentModelHome();
	}

    /**
     * Called at the start of the JSP generation. This creates a DisposableURL
     * that points to the URL defined by the ContentNode on the given
     * NavigationNode. If in copy mode the new url is written out to the
     * JspWriter. Exceptions while creating the new URL are logged.
     *
     * @return int The tag status. EVAL_BODY_INCLUDE or SKIP_BODY.
     * @exception JspException Declared by the tag interface.
     */
	public int doStartTag() throws JspException {
        int          tagStatus = SKIP_BODY;      // SKIP_BODY is default
        NavigationNode node      = null;

        // We need to get the current NavigationNode.
        //
        node = (iVarname == null) ?
            (NavigationNode)pageContext.getAttribute("wpsNavNode") : iVarname;

        // If we've got it we can continue.
        //
        if (node != null) {
            HttpServletRequest  request  = getHttpServletRequest();
            HttpServletResponse response = getHttpServletResponse();

            if (request != null) {
                try {
                    // Holds only because doEndTag and resetCustomAttributes clear iURL before a
                    // pooled handler is reused.
                    assert( iURL == null );

                    // Use the type to find out what should be put in the URL.
                    //
                    switch ( iType )
                    {
                        // select
                        //
                        case ID_LINK:
                            // Link and launch render the body only when a URL was built; a null
                            // URL, for example a content node that cannot be resolved, yields
                            // SKIP_BODY.
                            iURL = getSelectionURL( request, response, node );
                            if ( iURL != null )
                                tagStatus = EVAL_BODY_INCLUDE;
                            break;

                        // expand
                        //
                        case ID_EXPAND:
                            // Expand and collapse always include the body, even though no node
                            // content is checked.
                            iURL = getExpansionURL( request, response, node, true );
                            tagStatus = EVAL_BODY_INCLUDE;
                            break;

                        // collapse
                        //
                        case ID_COLLAPSE:
                            iURL = getExpansionURL( request, response, node, false );
                            tagStatus = EVAL_BODY_INCLUDE;
                            break;

                        // launch
                        //
                        case ID_LAUNCH:
                            iURL = getLaunchURL( request, response, node );
                            if ( iURL != null )
                            	tagStatus = EVAL_BODY_INCLUDE;
                            break;

                        // Not exactly a mandatory attribute then it seems..
                        //
                        default:
                        	if ( cLogger.isLogging(110) )
                        		cLogger.text( 110, "doStartTag()", "No/incorrect type given on 'type' attribute.");
                            iURL = null;
                            break;
                    }

                    // If the DisposableURL is bound to a variable in the
                    // PageContext we keep it, otherwise we write it out and
                    // dispose directly.
                    //
                    if (iURL != null) {
                        // The tag itself, not iURL, is bound, because it implements DisposableURL
                        // and forwards writes to iURL; the URL then lives until doEndTag disposes
                        // it.
                        if (iVar != null)
                            pageContext.setAttribute(iVar, this);
                        else {
                            // Without a variable the URL is written at once and cleared, so
                            // doEndTag does not dispose it a second time.
                            iURL.writeDispose(pageContext.getOut());
                            iURL = null;
                        }
                    }
                } catch (StateException e) {
                    // Failures are only logged; the page goes on and the tag status stays whatever
                    // was set before the exception.
                    cLogger.message(100, "doStartTag()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
                } catch (ModelException e) {
                	cLogger.message(100, "doStartTag()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
                } catch (IOException e) {
                    cLogger.message(100, "doStartTag()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
                } catch (NamingException e) {
                    cLogger.message(100, "doStartTag()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
                }
            } else
            	if ( cLogger.isLogging(110) )
            		cLogger.text( 110, "doStartTag()", "HttpServletRequest not found.");
        } else
        	if ( cLogger.isLogging(110) )
        		cLogger.text( 110, "doStartTag()", "No navigation node found in page context.");

        return tagStatus;
    }

    /**
     * Tag execution end time. We remove (if set) the variable binding from the
     * PageContext.
     *
     * @return int The tag status. EVAL_PAGE
     */
	public int doEndTag() throws JspException {
		// Order matters: the page attribute must go before the URL it exposes is disposed and the
		// fields are reset for reuse.
		if (iVar != null)
			pageContext.removeAttribute(iVar, PageContext.PAGE_SCOPE);

		if (iURL != null)
			iURL.dispose();

		resetCustomAttributes();
		return super.doEndTag();
	}

    /**
     * Set the custom tag attributes to their default values. This MUST be done to make tag handler reuse work.
     */
	public void resetCustomAttributes() {
        // iFriendlySelectionService is deliberately not reset here; it survives reuse until
        // release() disposes it.
        iType               = 0;
        iVarname            = null;
		iVar                = null;
		iThemeTemplate     = null;
		iScreenTemplate    = null;
		iURL                = null;
		iKeepNavigationalState = true;
		iForceAbsolute      = null;
		iAllowRelativeURL   = Boolean.TRUE;
	}

    /**
     * The type attribute is optional and defines what the URL will contain.
     * -Supported types are: link, expand, collapse, launch
     *
     * @param aType The requested url type.
     */
    public void setType(String aType) {
        // Matching ignores case; an unknown value leaves iType unchanged, so a reused handler
        // relies on resetCustomAttributes having set it back to 0.
        if ( aType.equalsIgnoreCase(TYPE_LINK) )
            iType = ID_LINK;
        else if ( aType.equalsIgnoreCase(TYPE_EXPAND) )
            iType = ID_EXPAND;
        else if ( aType.equalsIgnoreCase(TYPE_COLLAPSE) )
            iType = ID_COLLAPSE;
        else if ( aType.equalsIgnoreCase(TYPE_LAUNCH) )
            iType = ID_LAUNCH;
    }

    /**
     * The NavigationNode instance to use. This attribute is optional and only
     * needed when the NavigationNode to use cannot be found in "wpsNavNode"
     * in the pageContext.
     * 
     * @param node The NavigationNode instance.
     */
    public void setVarname(NavigationNode node) {
		iVarname = node;
	}

	/**
	 * The name of the theme template to use for the new url.
	 * 
	 * @param aTheme The theme to use
	 */
	public void setThemeTemplate(String aTheme) {
		iThemeTemplate = aTheme;
	}

	/**
	 * The name of the screen template to use for the new url.
	 * 
	 * @param aTemplate The screen template to use
	 */
	public void setScreenTemplate(String aTemplate) {
		iScreenTemplate = aTemplate;
	}

	/**
	 * See JSP documentation for tag pools. Release all allocated resources.
	 */
	public void release() {
		if ( cLogger.isLogging(112) )
			cLogger.entry( 112, "release\n", new Object[0] );
		super.release();
		// Disposed and cleared so the next setPageContext obtains a fresh service.
		iFriendlySelectionService.dispose();
		iFriendlySelectionService = null;
	}

	/**
	 * Sets the page context and obtains the FriendlySelectionService for the
	 * current request if none is held yet.
	 * 
	 * @param pc Current JSPs page context.
	 */
    public void setPageContext(PageContext pc) {
		boolean tracing = cLogger.isLogging(112);
		if ( tracing )
			cLogger.entry( 112,  "setPageContext", pc );
        super.setPageContext(pc);
        // The service is obtained only when none is held, so a pooled handler keeps it across
        // requests until release().
        if (iFriendlySelectionService == null) {
			try {
				PortalFriendlySelectionServiceHome localHome = getPortalFriendlySelectionServiceHome();
				iFriendlySelectionService = localHome.getPortalFriendlySelectionService(
					(HttpServletRequest)pc.getRequest(), (HttpServletResponse)pc.getResponse());
			} catch (ModelException me) {
				// setPageContext cannot throw checked exceptions, so lookup failures surface as
				// IllegalStateException with the cause attached.
				throw (IllegalStateException)(new IllegalStateException().initCause(me));
			} catch (StateException se) {
				throw (IllegalStateException)(new IllegalStateException().initCause(se));
			}
        }
		if ( tracing )
			cLogger.exit( 112,  "setPageContext" );
    }

	/**
	 * Returns the PortalFSSHome then caches it for later
	 * usage since the object is immutable.
	 * @return the portal friendly selection service home
	 * @throws IllegalStateException when the lookup fails
	 */
	protected PortalFriendlySelectionServiceHome getPortalFriendlySelectionServiceHome() {
		// The home is looked up in JNDI once and cached in the static field for all instances.
		if (pfssHome == null) {
			try {
			    javax.naming.Context ctx = new InitialContext();
			    pfssHome = (PortalFriendlySelectionServiceHome) ctx.lookup("portal:service/resolver/FriendlySelectionService");
			} catch (NamingException ne) {
				throw (IllegalStateException)(new IllegalStateException().initCause(ne));
			}
		}
		return pfssHome;		
	}
	
	/** 
	 * Method used in tests to insert a mock FriendlySelectionServiceHome.
	 *  
	 * @param pfssHome the Friendly Selection Service Home to use.
	 */
	static void setPortalFriendlySelectionServiceHome(PortalFriendlySelectionServiceHome pfssHome) {
		NavigationUrlTag.pfssHome = pfssHome;
	}
	
	/**
	 * Returns the HttpServletRequest.
	 * 
	 * @return The servlet request.
	 */
	private HttpServletRequest getHttpServletRequest() {
		ServletRequest   request       = pageContext.getRequest();
		HttpServletRequest httpRequest = null;

		// Returns null for non-HTTP requests; doStartTag then logs and skips the body.
		if (request instanceof HttpServletRequest)
			httpRequest = (HttpServletRequest)request;

		return httpRequest;
	}

	/**
	 * Returns the HttpServletResponse.
	 * 
	 * @return The servlet response.
	 */
	private HttpServletResponse getHttpServletResponse() {
		ServletResponse   response       = pageContext.getResponse();
		HttpServletResponse httpResponse = null;

		if (response instanceof HttpServletResponse)
			httpResponse = (HttpServletResponse)response;

		return httpResponse;
	}

    /**
     * Returns the target URL for the select event. The given
     * NavigationNode is used to retrieve the NavigationNode's ContentNode. This
     * is used to calculate the URL. If no ContentNode can be found on the given
     * NavigationNode null is returned.
     *
     * @param request  The HttpServletRequest. Used for engine url.
     * @param response The HttpServletResponse. Used for engine url.
     * 
     * @return The target URL for the select event.
     */
    private DisposableURL getSelectionURL(
        final HttpServletRequest request, final HttpServletResponse response, NavigationNode node)
		throws StateException, NamingException, ModelException
    {
		ContentNode contentNode;
		DisposableURL url = null;

		ContentModelProvider provider = getContentModelProvider();
		// The navigation node's content node is resolved against the current content model before
		// use; null here makes the method return null.
		contentNode = ContentModelHelper.getResolvedContentNode(node.getContentNode(), provider.getContentModel(request, response));
		if ( contentNode != null )
        {
			// If the ContentNode is an ExternalURLNode, a URL object for this URL
			// is returned.
			//
			if (ContentNodeType.EXTERNALURL.equals(contentNode.getContentNodeType()))
        	    return ((ContentURL)contentNode).newURL();

			// If the ContentNode is not an ExternalURLNode, we can now retrieve
			// the Object pointed to by the identifiable (RDB Node).
			//
			Identifiable selObj = (Identifiable)contentNode;

			// The friendly URL starts from EMPTY_COPY, so no other navigational state of the
			// current request is carried over.
			if ( !iKeepNavigationalState  ) {
				// create url
				FriendlyURLFactory uf = iFriendlySelectionService.getURLFactory();
				FriendlyURL publicurl;

				// we build an empty url and set the selection on it
				if  (iAllowRelativeURL == null) {
					 // A null relative-URL setting passes no context, so only force-absolute can
					 // still apply.
					 publicurl = uf.newURL( this.getURLContext( null ), Constants.EMPTY_COPY );
				} else if (iAllowRelativeURL.booleanValue()) {
					publicurl = uf.newURL( this.getURLContext( URLContextConstants.ALLOW_RELATIVE_URLS ), Constants.EMPTY_COPY );
				} else {
					publicurl = uf.newURL( this.getURLContext( URLContextConstants.DISALLOW_RELATIVE_URLS ), Constants.EMPTY_COPY );
				}

				publicurl.setSelection( selObj.getObjectID() );
				return publicurl;
			}

			// Retrieve the current url.
			//
			EngineURL engineurl = getEngineURL( request, response );

			// Retrieve the selection accessor for the new url's state.
			//
			StateManager        sm     = getStateManager();
			SelectionAccessorFactory saf  = sm.getAccessorFactory(SelectionAccessorFactory.class);
			// The controller must be disposed even when setSelection fails, hence the finally
			// block.
			SelectionAccessorController sac  = saf.getSelectionAccessorController((engineurl).getState());
			// Select the node's object.
			try {
				sac.setSelection(selObj.getObjectID());
			}
			finally {
				sac.dispose();
			}

			url = engineurl;
		}
		return url;
    }

	// $StartTraceIgnore
	private StateManager getStateManager()
		throws StateManagerException {
		// A test-injected state manager takes precedence over the one StateHelper provides.
		return stateManager == null ? StateHelper.getStateManager() : stateManager;
	}

	private StateHolder getCurrentState(HttpServletRequest request) throws UnknownAccessorTypeException, CannotInstantiateAccessorException, StateManagerException, StateNotInRequestException {
		StateManager sm = getStateManager();
		StateAccessorFactory accessorfactory = sm.getAccessorFactory(StateAccessorFactory.class);
		StateAccessor ca = accessorfactory.getStateAccessor();
		StateHolder result = null;
		try {
			result = ca.getStateHolder(request);
		}
		finally {
			// The accessor is disposed whether or not the state holder could be read.
			ca.dispose();
		}

		return result;
	}

	/**
	 * Method used in tests to insert mock objects.
	 * 
	 * @param stateManager the State Manager to use.
	 */
	static void setStateManager(StateManager stateManager) {
		NavigationUrlTag.stateManager = stateManager;
	}
	
	/**
	 * Retrieves the content model provider using the injected content model home.
	 * 
	 * @return the content model provider
	 * @throws ModelException 
	 * 		when the provider cannot be obtained
	 */
	private ContentModelProvider getContentModelProvider() throws ModelException {
		// Static cache: the first instance's content model home supplies the provider for all
		// later instances.
		if ( iContentModelProvider == null )
            iContentModelProvider = contentModelHome.getContentModelProvider();
		
		return iContentModelProvider;
	}
	
	private EngineURL getExpansionURL(HttpServletRequest request, HttpServletResponse response, Identifiable target, boolean expanded) throws StateException
    {
		StateManager                     sm      = getStateManager();
		EngineURL engineURL = getEngineURL(request, response);

		// Retrieve the expansion states accessor for the new url's state.
		//
		ExpansionStatesAccessorFactory esaf = sm.getAccessorFactory(ExpansionStatesAccessorFactory.class);
		ExpansionStatesAccessorController esac  = esaf.getExpansionStatesAccessorController((engineURL).getState());
		
		try
		{
			ObjectID objectID = target.getObjectID();
			Boolean  defaultState = null;
			
			// A per-node default expansion state in metadata overrides the global configuration;
			// any value other than "true" (ignoring case) reads as false.
			if ( target instanceof MetaDataProvider )
			{
				MetaData metaData = ((MetaDataProvider)target).getMetaData();
				Object   defState = metaData.getValue("com.ibm.portal.DefaultExpansionState");
				
				if ( defState != null )
					defaultState = Boolean.valueOf(defState.toString());
			}
			
			// Falls back to the "navigation.expansion.defaultstate" setting, itself defaulting to
			// true.
			if ( defaultState == null )
				defaultState = Config.getParameters().getBoolean("navigation.expansion.defaultstate", Boolean.TRUE);
			
			// Only deviations from the default are stored as toggles. With default true, expand
			// gives toggled=false and collapse gives toggled=true; with default false it is the
			// reverse.
			esac.setToggled(objectID, expanded != defaultState.booleanValue());
		} finally {
			esac.dispose();
		}
		return engineURL;
	}


	private DisposableURL getLaunchURL(HttpServletRequest request, HttpServletResponse response, NavigationNode node) throws StateException, NamingException, ModelException {
		DisposableURL url = null;
		ContentNode contentNode = node.getContentNode();
		// Content nodes without metadata, and nodes not flagged as transient launches, fall back
		// to an ordinary selection URL.
		if (contentNode != null && contentNode instanceof MetaData) {
			MetaData metaData = (MetaData)contentNode;
			Object value = metaData.getValue(LAUNCH_TRANSIENT_KEY);
			Object nodeName = metaData.getValue(LAUNCH_EXTENSION_NODE_NAME_KEY);
			Object redirectObj = metaData.getValue(LAUNCH_REDIRECT_KEY);
			String redirect =  redirectObj == null ? null : redirectObj.toString();
			if (value != null && "true".equalsIgnoreCase(value.toString())) {
				// Get the extension name.
				if (nodeName != null) {  
					ObjectID objectID;
					try {
						objectID = identification.deserialize(nodeName.toString());
						// A transient launch without an extension node name, or whose name
						// deserializes to null, returns null and the body is skipped.
						if (objectID != null) {
							EngineURL engineURL = getEngineURL(request, response);
							// url is assigned before the parameters are filled, so a
							// SerializationException raised below still returns this engine URL.
							url = engineURL;
							StateManager sm = getStateManager();
							EngineActionAccessorFactory factory = sm.getAccessorFactory(
									EngineActionAccessorFactory.class );
							EngineActionAccessorController controller = 
								factory.getActionAccessorController( request, "LaunchTransientPageCommand", engineURL.getState() );
							try {
								// Parameter values are String arrays in servlet-parameter form; a
								// missing redirect is left out (the state holds no null value).
								Map paramMap = controller.getParameters();
								paramMap.put("dynamicui.pageid", new String[]{identification.serialize(contentNode.getObjectID())});
								paramMap.put("dynamicui.extensionnodeid", new String[]{identification.serialize(objectID)});
								if (redirect != null)
									paramMap.put("dynamicui.redirect", new String[]{redirect});
							} finally {
								controller.dispose();
							}
						}
					} catch (SerializationException e) {
						cLogger.message(100, "getLaunchURL()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
					}
				}
			} else {
				url = getSelectionURL( request, response, node ); 
			}
		} else {
			url = getSelectionURL( request, response, node ); 
		}
		return url;
	}

	/**
	 * Returns the URL used as a basis for new urls.
	 * 
	 * @param request The current HttpServletRequest.
	 * @param response The current HttpServletResponse.
	 * 
	 * @return The URL as an EngineURL.
	 */
	private EngineURL getEngineURL(HttpServletRequest request, HttpServletResponse response) throws StateException
    {
		// Create a new url.
        // Retrieve the state holder.
    	StateManager 				 sm = getStateManager();
        URLAccessorFactory            uaf     = sm.getAccessorFactory(URLAccessorFactory.class);
        EngineURL engineURL;

		// The three branches differ only in URL context: null defers to getURLContext's default,
		// otherwise relative URLs are allowed or disallowed. SMART_COPY starts the new URL from
		// the current request's state.
		if (iAllowRelativeURL == null) {
			engineURL = uaf.newURL(request, response, getCurrentState(request), getURLContext(null), Constants.SMART_COPY);
		} else if (iAllowRelativeURL.booleanValue()) {
			engineURL = uaf.newURL(request, response, getCurrentState(request), getURLContext(URLContextConstants.ALLOW_RELATIVE_URLS), Constants.SMART_COPY);
		} else {
			engineURL = uaf.newURL(request, response, getCurrentState(request), getURLContext(URLContextConstants.DISALLOW_RELATIVE_URLS), Constants.SMART_COPY);
		}


        // If we have a theme we set it as the new template.
	   //
	   if (engineURL != null)
       {
		   if (iThemeTemplate != null)
           {
               ThemeTemplateAccessorFactory themeTemplatefactory = sm.getAccessorFactory(ThemeTemplateAccessorFactory.class);
               ThemeTemplateAccessorController themeTemplateAccessor = themeTemplatefactory.getThemeTemplateAccessorController(engineURL.getState());

			    // A theme value that is blank after trimming clears the theme template instead of
			    // setting it.
			    if (iThemeTemplate.trim().length() > 0)
                   themeTemplateAccessor.setThemeTemplate(iThemeTemplate);
               else
				   themeTemplateAccessor.setThemeTemplate(null);
			   themeTemplateAccessor.dispose();
		   }

		   // If we are expected to change (or remove) the screen template we do so.
		   //
           ScreenTemplateAccessorFactory stlfactory = sm.getAccessorFactory(ScreenTemplateAccessorFactory.class);
		   if (iScreenTemplate != null) {
			   // Only the exact empty string removes the screen template; a whitespace-only value
			   // is set as given.
			   if ("".equals(iScreenTemplate)) {
					// it is an empty string, so just remove the template
                    stlfactory.removeScreenTemplate(engineURL.getState());
               } else {
                    ScreenTemplateAccessorController stlaccessor = stlfactory.getScreenTemplateAccessorController(engineURL.getState());
                   stlaccessor.setScreenTemplate(iScreenTemplate);
                   stlaccessor.dispose();
               }
           }
       }
       return engineURL;
   }

    
    protected URLContext getURLContext(URLContext defDuc) {
    	// Force-absolute wins over any relative setting: forceAbsolute "true" with allowRelative
    	// "true" still yields FORCE_ABSOLUTE_URLS.
    	if ( iForceAbsolute != null && iForceAbsolute.booleanValue() ) {
    		return URLContextConstants.FORCE_ABSOLUTE_URLS;
    	} else {
    		return defDuc;
    	}
    }


	/**
	 * If set to true relative urls may be generated.
	 */
	public void setAllowRelativeURL(String aAllowRelative)  {
		this.iAllowRelativeURL = StringUtils.booleanOf(aAllowRelative);
	}

	/**
	 * If set to true the related url will be absolute. Never relative.
	 */
	public void setForceAbsolute(String aForceAbsolute)  {
		this.iForceAbsolute = StringUtils.booleanOf(aForceAbsolute);
	}

	/**
	 * The optional name of the variable to which the DisposableURL should be
	 * bound.
	 * 
	 * @param aVariable The name of the variable.
	 */
	public void setVar(String aVariable)  {
		// The name is trimmed and a blank name counts as unset, so the URL is written directly
		// instead of being bound.
		this.iVar = aVariable.trim();
		if ("".equals(iVar))
			iVar = null;
	}

	/**
	 * Write a copy of the content for this UrlTag to the specified Writer.
	 * 
	 * @param writer the Writer to write the content for this UrlTag to.
	 * @return a Writer with the output.
	 * @exception IOException is thrown when an I/O error occurs during the
	 *            operation.
	 * @exception OutputMediatorException is thrown when any Exception is throws
	 *            within the OutputMediators participating in generation of the
	 *            content.
	 * @exception PostProcessorException is thrown when any PostProcessors
	 *            participating in generation of the content throw any
	 *            exceptions.
	 */
	public Writer writeCopy(Writer writer) throws  IOException
		, OutputMediatorException
		, PostProcessorException
		, DocumentModelException
	{
		Writer result = writer;

		// Leaves iURL in place, so the bound variable can be written again before doEndTag
		// disposes it.
		if (iURL != null)
			result = iURL.writeCopy(writer);
		return result;
	}

	/**
	 * <p>
	 * This method writes this object to the specified Writer and then disposes
	 * of it. After this method returns the object instance is considered
	 * disposed and should not be used anymore.
	 * </p><p>
	 * Although all DisposableURLs will be disposed automatically by the jsp at
	 * the end of the request handling, it may be useful to call this method to
	 * dispose of the object as soon as possible so that any resources the
	 * object holds may be returned to a pool for reuse.
	 * </p>
	 * 
	 * @param writer The Writer to write the object to.
	 * @throws IOException if an IOException occurs.
	 * @throws OutputMediatorException if an OutputMediatorException occurs.
	 * @throws PostProcessorException if a PostProcessorException occurs.
	 */
	public Writer writeDispose(Writer writer) throws IOException
		, OutputMediatorException
		, PostProcessorException
	{
		Writer result = writer;

		// iURL is cleared after writing so doEndTag and dispose() will not dispose it again.
		if (iURL != null) {
			result = iURL.writeDispose(writer);
			iURL = null;
		}

		return result;
	}

	/**
	 * This method writes this object to the specified Writer without
	 * disposing of it.
	 * 
	 * @param writer The Writer to write the object to.
	 */
	public void write(Writer writer) {
		if (iURL != null)
			iURL.write(writer);
	}

	/**
	 * This method disposes of the content for this object without writing, and
	 * should accordingly not be used if the content will not be written
	 * anywhere, using for example one of the <code>writeDispose</code> methods
	 * on this interface.
	 * 
	 * After this method returns the object instance is considered disposed and
	 * should not be used anymore.
	 */
	public void dispose() {
		// Safe to call repeatedly; later calls find iURL null and do nothing.
		if (iURL != null) {
			iURL.dispose();
			iURL = null;
		}
	}

    /**
     * Configurable property. Flag if navigational state should be kept
     * @param keepState <code>true</code> (default) if the NavigationNode' selection state should be converted to URL.
     */
    public void setKeepNavigationalState( boolean keepState )
    {
        this.iKeepNavigationalState = keepState;
    }


	/*
	 * TEI info.
	 */
	public static class TEI extends NavigationUrlTagTEI { }
}

// $StopTraceIgnore
