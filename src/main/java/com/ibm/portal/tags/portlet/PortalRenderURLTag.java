package com.ibm.portal.tags.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.accessors.locale.LocaleAccessorController;
import com.ibm.portal.state.accessors.locale.LocaleAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessorController;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorController;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.wps.engine.tags.EngineTagParameter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.WindowState;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Creates portal render URLs at the time when the JSP renders. After the tag
 * and its sub tags are processed, the new URL is written to the output.
 * <p/>
 * If the 'var' attribute is set, the URL is instead exposed as a PageContext
 * variable with that name.
 * <p/>
 * A new window state can be set with the <i>windowState</i> attribute, a new
 * portlet mode with the <i>portletMode</i> attribute. Both apply only when a
 * content node and a portlet window are given.
 * <p/>
 * Render parameters can be added with nested urlParam tags. A parameter
 * overwrites any previous parameter with the same name.
 */
public class PortalRenderURLTag implements Tag {
    private static final Logger logger =
        LogManager.getLogManager().getLogger(PortalRenderURLTag.class);

    /**
     * Possible value for portal state attribute.
     */
    private static final String PORTAL_SOLO_STATE = "solo";
    /**
     * Possible value for portal state attribute.
     */
    private static final String PORTAL_NORMAL_STATE = "normal";

    private String contentNode;
    private String portletWindow;
    private String locale;
    private String var;
    private String portalState;

    /**
     * Concrete portlet OID.
     */
    private ObjectID portletWindowOID;
    private WindowState windowState;
    private PortletMode portletMode;

    /**
     * Parent tag.
     */
    private Tag myParent;

    /**
     * Page context of the JSP.
     */
    private PageContext pageContext;
    
    /**
     * Portlet request.
     */
    private PortletRequest portletRequest;
    
    /**
     * Portlet response.
     */
    private PortletResponse portletResponse;

    /**
     * Portlet state manager service.
     */
    private static PortletStateManagerService service;

    /**
     * Portlet state manager.
     */
    private PortletStateManager manager;

    /**
     * Portal identification.
     */
    private static Identification identification;

    /**
     * The new URL.
     */
    private EngineURL portalURL;

    /*
     * Whether we're opening a new window.
     */
    private boolean newWindow = false;
    
    /**
     * Interface to encapsulate the dependencies of this class.
     */
    public interface Parameters {
        /**
         * The Engine JNDI identification service.
         */
        public Identification getIdentification ();
        
        /**
         * The PortletStateManager service.
         */
        public PortletStateManagerService getPortletStateManagerService ();
    }
    
    /**
     * Constructs the tag with the singleton TagParameter.
     */
    public PortalRenderURLTag () {
        // Takes its services from the shared EngineTagParameter.SINGLETON.
        this (EngineTagParameter.SINGLETON);
    }

    /**
     * Constructs this tag with special external parameters.
     */
    public PortalRenderURLTag (Parameters parameters) {
        // These fields are static, so every construction overwrites the services for all
        // instances, and the last Parameters passed wins.
        service = parameters.getPortletStateManagerService ();
        identification = parameters.getIdentification();
    }

    /**
     * {@inheritDoc}
     *
     * @see javax.servlet.jsp.tagext.Tag#setPageContext(javax.servlet.jsp.PageContext)
     */
    public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
        // These request attributes hold the portlet request and response. Outside a portlet both
        // are null and are passed on as they are.
        portletRequest = (PortletRequest)pageContext.getRequest ().getAttribute ("javax.portlet.request");
        portletResponse = (PortletResponse)pageContext.getRequest ().getAttribute ("javax.portlet.response");

        // JNDI fallback. Lookup failures are logged and the service stays null; doStartTag then
        // fails and wraps the error in a JspException.
        if (service == null) {
            if (logger.isLogging (112)) {
                logger.text(112, "setPageContext", "service is null and must be set");
            }
            try {
                InitialContext initialContext = new InitialContext ();
                PortletServiceHome	portletStateManagerServiceHome =
            		(PortletServiceHome)initialContext.lookup("portletservice/com.ibm.portal.state.service.PortletStateManagerService");
                service = (PortletStateManagerService)portletStateManagerServiceHome.getPortletService(PortletStateManagerService.class);
            } catch (NamingException nameEx) {
                logger.text(100, "setPageContext", "Error occurred", nameEx);
            } catch (PortletServiceUnavailableException unavailableEx) {
                logger.text(100, "setPageContext", "Error occurred", unavailableEx);
			}
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see javax.servlet.jsp.tagext.Tag#setParent(javax.servlet.jsp.tagext.Tag)
     */
    public void setParent(Tag myParent) {
        this.myParent = myParent;
    }

    /**
     * {@inheritDoc}
     *
     * @see javax.servlet.jsp.tagext.Tag#getParent()
     */
    public Tag getParent() {
        return this.myParent;
    }

    /**
     * {@inheritDoc}
     *
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
        final boolean isDebugging = logger.isLogging (112);
        final String logMethod = "doStartTag";
        if (isDebugging) {
            logger.entry (112, logMethod);
        }
        
        int evalBodyInstruction = Tag.SKIP_BODY;
        try {
            // The manager is kept across calls until reset() or release() disposes it.
            if (manager == null) {
                manager = service.getPortletStateManager (portletRequest, portletResponse);
            }

            // create a new URL based on the current state
            portalURL = manager.newURL(Constants.SMART_COPY);
            
            // switch off solo state in normal mode:

            if (portalState != null && portalState.equalsIgnoreCase (PORTAL_NORMAL_STATE)) {
                
                // 'normal' is matched in any case, but 'solo' further down must be lowercase.
                if (isDebugging) {
                    logger.text (112, logMethod, "set normal state");
                }
                
                // Changes only the new URL's state: the solo portlet is removed there and the
                // current request is left alone.
                final SoloAccessorFactory soloAccessorFactory =
                    manager.getAccessorFactory (SoloAccessorFactory.class);
                final SoloAccessorController soloAccessorController =
                    soloAccessorFactory.getSoloAccessorController (portalURL.getState ());
                soloAccessorController.removeSoloPortlet ();
                soloAccessorController.dispose ();
                
                // The body is included only if some attribute changed the URL. With none set it
                // returns SKIP_BODY, and nested urlParam tags never run.
                evalBodyInstruction = Tag.EVAL_BODY_INCLUDE;
            }

            if (contentNode != null) { // select the content node
                if (isDebugging) {
                    logger.text (112, logMethod, "contentNode is set to " + contentNode);
                }
                
                // contentNode must be a serialized object ID that the identification service
                // accepts.
                final ObjectID contentNodeOID =
                    identification.deserialize (contentNode);
                
                final SelectionAccessorFactory selectionAccessorFactory =
                    manager.getAccessorFactory (SelectionAccessorFactory.class);
                final SelectionAccessorController selectionAccessorController =
                    selectionAccessorFactory.getSelectionAccessorController (portalURL.getState ());
                // The selection goes into the URL's state; the current request still shows the old
                // page.
                selectionAccessorController.setSelection (contentNodeOID);
                selectionAccessorController.dispose ();
                
                if (portletWindow != null) { // then target portlet
                    portletWindowOID = identification.deserialize (portletWindow);
                    // If deserialization yields null, no fragment or target is set.
                    // portletWindowOID then stays null, and later addRenderParameter calls only
                    // log.
                    if (portletWindowOID != null) {
                        // The fragment is the OID serialized again, not the attribute text as
                        // given.
                        portalURL.addFragmentID (identification.serialize (portletWindowOID));
                        
                        final PortletTargetAccessorFactory portletTargetAccessorFactory =
                            manager.getAccessorFactory (PortletTargetAccessorFactory.class);
                        final PortletTargetAccessorController portletTargetAccessorController =
                            portletTargetAccessorFactory.getPortletTargetAccessorController(portalURL.getState ());
                        // Makes the portlet window the render target of the URL.
                        portletTargetAccessorController.setTarget (TargetType.PORTLET_RENDER, portletWindowOID);
                        portletTargetAccessorController.dispose ();
                    }

                    if (portalState != null && portalState.equals (PORTAL_SOLO_STATE)) { // set solo

                        if (isDebugging) {
                            logger.text (112, logMethod, "set solo state");
                        }

                        // Reads from the current request's state holder, not from the URL. So the
                        // return selection is the page shown now, while the URL selects
                        // contentNode.
                        final SelectionAccessor selectionAccessor =
                            selectionAccessorFactory.getSelectionAccessor (manager.getStateHolder());
                        final SoloAccessorController soloAccessorController =
                            (manager.getAccessorFactory (SoloAccessorFactory.class)).
                                getSoloAccessorController (portalURL.getState ());
                        // The solo portlet is set from the raw attribute string, not from the
                        // deserialized OID.
                        soloAccessorController.setSoloPortlet (portletWindow);
                        soloAccessorController.setReturnSelection (selectionAccessor.getSelection ());
                        soloAccessorController.dispose ();
                        selectionAccessor.dispose ();
                    }

                    // The window state and portlet mode are applied only inside this branch, so
                    // they take effect only when both contentNode and portletWindow are set.
                    final PortletAccessorController portletAccessorController = (
                        manager.getAccessorFactory (PortletAccessorFactory.class)).
                            getPortletAccessorController (portletWindowOID, portalURL.getState ());
                    try {
                        if (windowState != null) {
                            portletAccessorController.setWindowState (windowState);
                        }
                        if (portletMode != null) {
                            portletAccessorController.setPortletMode (portletMode);
                        }
                        // For a new window with no explicit windowState, a minimized portlet is
                        // switched to NORMAL so that it shows content. An explicitly given state,
                        // even MINIMIZED, is kept.
                        if (this.newWindow && windowState == null)
                            if (portletAccessorController.getWindowState() == WindowState.MINIMIZED) {
                                portletAccessorController.setWindowState(WindowState.NORMAL);
                            }
                    } finally {
                        // Disposed in finally, so the controller is released even if a setter
                        // throws.
                        portletAccessorController.dispose ();
                    }
                    
                    evalBodyInstruction = Tag.EVAL_BODY_INCLUDE;
                }

                // newWindow is honoured only inside the contentNode branch; without contentNode no
                // partition or template is set.
                if (this.newWindow) {
                    // creating the new window here
                    // and setting the default template to Plain
                    if (isDebugging) {
                        logger.text (112, logMethod, "Create a state partition and set theme template to \"Plain\".");
                    }

                    final StatePartitionAccessorController statePartitionAccessorController =
                        (manager.getAccessorFactory (StatePartitionAccessorFactory.class)).
                            getStatePartitionAccessorController(portalURL.getState ());
                    try {
                        // Adds a state partition ID to the URL's state. The finally below disposes
                        // the controller even if this throws.
                        statePartitionAccessorController.includeStatePartitionId();
                    } 
                    finally {
                        statePartitionAccessorController.dispose ();
                    }

                    final ThemeTemplateAccessorController themeTemplateAccessorController=
                        (manager.getAccessorFactory (ThemeTemplateAccessorFactory.class)).
                            getThemeTemplateAccessorController(portalURL.getState ());
                    try {
                        themeTemplateAccessorController.setThemeTemplate("Plain");
                    } 
                    finally {
                        themeTemplateAccessorController.dispose ();
                    }
                    
                }
                
                evalBodyInstruction = Tag.EVAL_BODY_INCLUDE;
            } //contentNode != null

            // The locale text is split on space, hyphen or underscore. For example "en_US" gives
            // language "en" and country "US", "de-DE-x" adds variant "x", and tokens after the
            // third are ignored.
            if (locale != null) {
                // retrieve access to locale on EngineURL and set it
                final LocaleAccessorController localeAccessorController =
                    manager.getAccessorFactory(LocaleAccessorFactory.class).
                        getLocaleAccessorController(portalURL.getState());
                
                Locale objLocale = null;
                StringTokenizer tokenizer = new StringTokenizer (locale, " -_");
                String country = "";
                String variant = "";
                // An empty or delimiter-only locale string makes nextToken throw
                // NoSuchElementException, which ends up wrapped in a JspException.
                String language = tokenizer.nextToken ();
                if (tokenizer.hasMoreTokens()) {
                    country = tokenizer.nextToken ();
                }
                if (tokenizer.hasMoreTokens()) {
                    variant = tokenizer.nextToken ();
                }
                
                // The Locale constructor normalizes case, so "en-us" yields en_US.
                objLocale = new Locale (language, country, variant);
                localeAccessorController.setLocale(objLocale);
                localeAccessorController.dispose();
                
                evalBodyInstruction = Tag.EVAL_BODY_INCLUDE;
            }  // locale != null

            // Published before the body is evaluated so that nested content can use the variable.
            // addRenderParameter publishes it again after each parameter.
            if (var != null) {
                exposeURL(); // save the URL before body processing
            }

            if (isDebugging) {
                logger.exit (112, logMethod);
            }
            
            return evalBodyInstruction;
            
        } catch (StateException e) {
            throw new JspException (e);        	
        }
        catch (Throwable e) {
            throw new JspException (e);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException {
        // Without var the URL is written to the page output here. With var it is only published as
        // the page attribute.
        if (var == null) {
            try {
                // Writes the URL, then disposes it. The field is nulled in finally, even on
                // failure, so later disposal does not touch it again.
                portalURL.writeDispose (pageContext.getOut ());
            } catch (IOException e) {
                throw new JspException (e);
            } catch (StateException e) {
                throw new JspException (e);
            } finally {
                portalURL = null;
                reset ();
            }
            
            return 0;
        } else {
            // Removing the attribute here matches the NESTED scope the TEI declares: the variable
            // lives only between the start and end tags.
            pageContext.removeAttribute (var);
            reset ();
            
            return Tag.EVAL_PAGE;
        }
    }

    /**
     * Resets the tag handler instance.
     */
    protected void reset() {
        // Clears every attribute, including the parent and the request objects, before the handler
        // is reused. The URL and manager are disposed.
        this.contentNode = null;
        this.portletWindow = null;
        this.portletWindowOID = null;
        this.locale = null;
        this.var = null;
        this.windowState = null;
        this.portletMode = null;
        this.portalState = null;
        this.myParent = null;
        this.newWindow = false;
        portletRequest = null;
        portletResponse = null;
        portalURL = Disposer.dispose (portalURL);
        manager = Disposer.dispose (manager);
    }

    /**
     * Expose the URL to the variable which was provided.
     */
    protected void exposeURL() {
        if (var != null) {
            pageContext.setAttribute (var, portalURL);
        }
    }
    
    /**
     * Adds the given key - value pair to the render parameters.
     * @param key the parameter name
     * @param value the value of the parameter
     */
    void addRenderParameter (String key, String value) {
        // Called by nested urlParam tags. It works only after doStartTag has resolved
        // portletWindowOID; otherwise the parameter is logged and dropped.
        final String m = "addRenderParameter";
        try {
            if (portletWindowOID != null) {
                final PortletAccessorController portletAccessorController =
                    manager.getAccessorFactory(PortletAccessorFactory.class).
                        getPortletAccessorController(portletWindow, portalURL.getState());
                String values[] = {value};
                // put replaces any earlier values for the same key, so the last urlParam with a
                // given name wins.
                portletAccessorController.getParameters().put(key, values);
                portletAccessorController.dispose();
                
                exposeURL(); // save the URL before body processing
            } else {
                logger.text(102, m, "No control is set");
            }
        } catch (StateException e) {
            // A StateException is only logged, so the enclosing tag carries on with the URL
            // without this parameter.
            logger.text (100, m, "Error occurred", e);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    public void release() {
        // Disposes the URL and manager but leaves the attribute fields unchanged.
        portalURL = Disposer.dispose (portalURL);
        manager = Disposer.dispose (manager);
    }

    /** Set the attribute from a tag. */
    public void setContentNode (String contentNode) {
        this.contentNode = contentNode;
    }

    /**
     * Set the attribute from a tag.
     * @param portletWindow the serialized ID of the portlet window
     */
    public void setPortletWindow (String portletWindow) {
        this.portletWindow = portletWindow;
    }

    /** Set the attribute from a tag. */
    public void setVar(String var) {
        this.var = var;
    }
    
    /** Set the attribute from a tag. */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Set the new portlet mode.
     * @param mode portlet mode
     * @see PortletMode
     */
    public void setPortletMode (String mode) {
        // Wraps the mode name as given; it is applied only when contentNode and portletWindow are
        // set.
        this.portletMode = new PortletMode (mode);
    }
    
    /**
     * Set the new portlet window state.
     * @param state portlet window state
     * @see WindowState
     */
    public void setWindowState (String state) {
        // Wraps the state name as given; the same contentNode and portletWindow rule applies.
        this.windowState = new WindowState (state);
    }
    
    /**
     * Set the portal state: 'solo' renders only the target portlet,
     * 'normal' removes the solo state.
     * @param portalState 'solo' or 'normal'
     */
    public void setPortalState (String portalState) {
        this.portalState = portalState;
    }
    
    /**
     * Should we be opening a new window for this URL.
     */
    public void setNewWindow (String newWindow) {
        // Boolean.parseBoolean accepts "true" in any case; null or any other text yields false.
        this.newWindow = Boolean.parseBoolean(newWindow);
    }
    
}
