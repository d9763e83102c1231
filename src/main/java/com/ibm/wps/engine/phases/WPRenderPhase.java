package com.ibm.wps.engine.phases;

import com.ibm.portal.DataException;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.StaticContentPage;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.InvalidWindowStateException;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessor;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.engine.RenderInfoHelper;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ThemeHelper;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotPerformRenderingException;
import com.ibm.wps.engine.templates.ThemeTemplate;
import com.ibm.wps.engine.templates.help.SPAHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.information.Constants;
import com.ibm.wps.state.nls.exceptions.NlsPhaseException;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.portlet.PortletException;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;

/**
 * Implementation of {@link WPBaseRenderPhase} for the portlet window rendering.
 *
 * Additionally, this implementation is responsible for rendering of the static pages.
 * 
 * Implementation needs to make sure that {@link com.ibm.portal.navigation.NavigationSelectionModel} is invalidated
 * prior to returning from {@link #processRendering(StateHolder, StateManager)}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class WPRenderPhase extends WPBaseRenderPhase
    implements
        Constants,
        com.ibm.wps.state.accessors.statepartition.Constants
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, " +
                                           "5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - " +
                                           "All Rights reserved. US Government Users Restricted " +
                                           "Rights - Use, duplication or disclosure restricted by GSA " +
                                           "ADP Schedule Contract with Example Corp.";

    /** The level to use for logging. */
    protected static final int LOG_LEVEL = 111;

    /** The logger instance. */
    protected static final Logger LOGGER =
                                         LogManager.getLogManager()
                                                   .getLogger(com.ibm.wps.engine.phases.WPRenderPhase.class);

    // Template name used for every page whenever the current theme is flagged as a mashup theme.
    // It takes precedence over any template from the state and over the static page rules.
    protected static final String TEMPLATE_MASHUP = "Bootstrap";

    // Theme metadata key read by isMashupTheme(). The value must be exactly
    // METADATA_VALUE_MASHUPTHEME to count, and the comparison is case-sensitive.
    protected static final String METADATA_KEY_THEMETYPE = "com.ibm.portal.themetype";
    protected static final String METADATA_VALUE_MASHUPTHEME = "mashup";

    /**
     * Create a new instance.
     *
     * @param params
     *          parameters for this render phase
     * @param request
     *          an HttpServletRequest instance
     * @param response
     *          an HttpServletResponse instance
     * @param nextPhase
     *          the render phase to call next
     */
    public WPRenderPhase( Parameters params, HttpServletRequest request, HttpServletResponse response,
        RenderPhase nextPhase )
    {
        super(params, request, response, nextPhase);
    }

    /**
     * @return true if the current theme is a mashup theme
     */
    protected boolean isMashupTheme()
    {
        final boolean traceIt = LOGGER.isLogging(LOG_LEVEL);
        if (traceIt)
        {
            LOGGER.entry(LOG_LEVEL, "isMashupTheme()");
        }

        // Stays false if the theme does not implement MetaData, if the key is absent, or if it has
        // any other value.
        boolean isMashupTheme = false;
        Theme theme = ThemeHelper.getInstance().getTheme(request);
        if (theme instanceof MetaData)
        {
            MetaData themeMetaData = (MetaData) theme;
            String themeType = (String) themeMetaData.getValue(METADATA_KEY_THEMETYPE);
            // A null value means the key is missing and is treated like any non-mashup value.
            if (themeType != null && themeType.equals(METADATA_VALUE_MASHUPTHEME))
            {
                isMashupTheme = true;
            }
        }

        if (traceIt)
        {
            LOGGER.exit(LOG_LEVEL, "isMashupTheme()", isMashupTheme);
        }
        return isMashupTheme;
    }

    /**
     * Retrieve the theme template that should be used to when serving page page from the given WebSphere state
     * manager.
     *
     * @param state
     *          {@link com.ibm.portal.state.StateHolder} to use
     * @param stateManager
     *          {@link com.ibm.portal.state.StateManager} to use
     *          
     * @return the theme template as a String
     * 
     * @throws ModelException
     *          In case of WebSphere error
     * @throws StateException
     *          In case of WebSphere state error
     */
    protected String getThemeTemplate( StateHolder state, StateManager stateManager )
        throws ModelException,
            StateException
    {

        final boolean traceIt = LOGGER.isLogging(LOG_LEVEL);

        if (traceIt)
            LOGGER.entry(LOG_LEVEL, "getThemeTemplate(aState, aStateManager)");

        /*
         * determine theme template in selected node
         */
        NavigationSelectionModel navModel =
                                          params.getNavigationSelectionModelProvider()
                                                .getNavigationSelectionModel(request, response);
        if (traceIt)
            LOGGER.text(
                         LOG_LEVEL,
                         "getThemeTemplate(aState, aStateManager)",
                         "Navigation selection model: {0}",
                         new Object[] { navModel });

        // The assertions only run with assertions enabled. Without them, a missing selection or
        // content node shows up as a NullPointerException below.
        NavigationNode selectedNode = (NavigationNode) navModel.getSelectedNode();
        assert selectedNode != null;

        ContentNode contentNode = selectedNode.getContentNode();
        assert contentNode != null;

        String autoTemplate = null;

        // Template name held in the render state. It may be null or empty when none was set, and
        // the branches below handle that.
        autoTemplate = processDetermineThemeTemplate(state, stateManager);

        if (traceIt)
            LOGGER.text(
                         LOG_LEVEL,
                         "getThemeTemplate(aState, aStateManager)",
                         "defaultTemplate = [{0}].",
                         new Object[] { autoTemplate });

        // determine theme template in mashups situation
        String themeTemplate = null;

        // mashups theme override for new and classic pages
        if (isMashupTheme())
        {
            // The mashup theme overrides every node type, including embedded static pages.
            themeTemplate = TEMPLATE_MASHUP;
            if (traceIt)
            {
                LOGGER.text(
                             LOG_LEVEL,
                             "getThemeTemplate(aState, aStateManager)",
                             "Set themeTemplate to mashups template [{0}].",
                             new Object[] { themeTemplate });
            }
        }
        // determine theme template for classic but "embed" static pages
        else if (contentNode.getContentNodeType().equals(ContentNodeType.STATICPAGE)
                 && SPAHelper.isPageEmbedType((StaticContentPage) contentNode, request, response))
        {
            // An embedded static page with no template, or with the default "Home", gets "spa".
            // Any other explicit template is kept as is.
            if (!StringUtils.isStringNonEmpty(autoTemplate) || "Home".equals(autoTemplate)) // if theme unspecified or default
            {
                themeTemplate = "spa";
                if (traceIt)
                {
                    LOGGER.text(
                                 LOG_LEVEL,
                                 "getThemeTemplate(aState, aStateManager)",
                                 "Selecing theme template [{0}] for static page rendering.",
                                 new Object[] { themeTemplate });
                }
            }
            else 
            {
                themeTemplate = autoTemplate; 
            }
        }
        // determine theme template in classic situation
        else
        {
            themeTemplate = autoTemplate;
        }
        // Invalidated before returning so the navigation selection is not reused for the rest of
        // the request. processRendering relies on this call for the invalidation its class
        // contract asks for.
        navModel.invalidate(null, null);
        if (traceIt)
            LOGGER.exit(LOG_LEVEL, "getThemeTemplate(aState, aStateManager)", themeTemplate);

        return themeTemplate;
    }

    /**
     * Check whether the markup selected by the client profile is active.
     * 
     * @return true if a markup is selected and that markup is active
     * @throws DataException
     * @throws ObjectNotFoundException
     * @throws ModelException
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    protected boolean isMarkupActive()
        throws DataException,
            ObjectNotFoundException,
            ModelException
    {
        String markupName = null;
        Markup markup = null;

        // query the name of the selected markup
        markupName = CcppUtils.readStringAttribute("MarkupName", params.getProfileFactory().newProfile(request));
        // With no MarkupName in the client profile, no lookup is made and the method returns
        // false.
        if (markupName != null)
        {
            // get the selected Markup from the list of all Markup definitions
            markup = params.getMarkupListProvider().getMarkupList(request).getByName(markupName);
        }

        // A markup that is unknown by name, or known but inactive, also yields false.
        return (markup != null && markup.isActive());
    }

    // Reads the theme template name from the render state through a freshly created accessor. The
    // result may be null.
    private String processDetermineThemeTemplate( com.ibm.portal.state.StateHolder aState, StateManager aStateManager )
        throws ModelException,
            com.ibm.portal.state.exceptions.StateException
    {
        
        ThemeTemplateAccessorFactory factory = 
            aStateManager.getAccessorFactory(ThemeTemplateAccessorFactory.class);
        ThemeTemplateAccessor ttAccessor = factory.getThemeTemplateAccessor(aState);
        
        String templateNameString = ttAccessor.getThemeTemplate();
        
        // The name has already been copied to a local, so the accessor is released before
        // returning it.
        ttAccessor.dispose();
        
        return templateNameString;
    }

    /**
     * Initialize a page by informing the portal container about the set of display portlet windows.
     *
     * @param model
     *          The layout model describing the page layout
     * @param state
     *          {@link com.ibm.portal.state.StateHolder} to use
     * @param stateManager
     *          {@link com.ibm.portal.state.StateManager} to use
     *          
     * @throws PhaseException
     *          in case of WebSphere phase exception
     */
    protected void processInitPage( LayoutModel model, StateHolder state, StateManager stateManager )
        throws PhaseException
    {

        final boolean traceIt = LOGGER.isLogging(LOG_LEVEL);

        if (traceIt)
            LOGGER.entry(LOG_LEVEL, "processInitPage()", model);

            try
            {
                /*
                 * gather the display portlet windows
                 * gather all portlet windows
                 */
                List displayablePortlets = null;
                List allPortlets = null;

                // When portlets may not be rendered, both lists are empty, but the container is
                // still told about the page through initPage below.
                if (RenderInfoHelper.getInstance().mayRenderPortlets(stateManager, state))
                {
                    allPortlets = new ArrayList();
                    WPPhaseUtils.collectAllPortlets(
                                                    request,
                                                    allPortlets,
                                                    WPPhaseUtils.getSelectedLayoutModel(
                                                                                        request,
                                                                                        WPPhaseUtils.getSelectedContentNode(request, response)));

                    // A page without portlets skips the window-state lookups and shares the
                    // immutable empty list.
                    if (allPortlets.isEmpty())
                    {
                        displayablePortlets = Collections.EMPTY_LIST;
                    }
                    else
                    {
                        // Sized for the worst case, since the displayable windows are a subset of
                        // all windows.
                        displayablePortlets = new ArrayList(allPortlets.size());
                        selectDisplayablePortlets(request, state, stateManager, allPortlets, displayablePortlets);
                    }
                }
                else
                {
                    // Shared immutable lists. initPage receives them in place of real collections.
                    allPortlets = Collections.EMPTY_LIST;
                    displayablePortlets = Collections.EMPTY_LIST;
                }
                // The window lists are traced at level 112, independently of the entry/exit trace
                // at LOG_LEVEL.
                if(LOGGER.isLogging(112)) {
                      StringBuffer buf = new StringBuffer();
                      buf.append("calling initPage; ")
                     .append("all portlet windows=").append(allPortlets)
                     .append(", displayable windows=").append(displayablePortlets);
                      LOGGER.text(112, "processInitPage()", buf.toString());
                }

                /*
                 * initiate the page
                 */
                params.getPortletContainer().initPage(allPortlets, displayablePortlets, Collections.EMPTY_LIST, request, response, WPPhaseUtils.getRemoteCacheInfoFrom(request));
            }
            catch (StateException e)
            {
                // All four failure kinds are wrapped alike, so callers only ever see a
                // PhaseException from this method.
                throw new NlsPhaseException(this, e);
            }
            catch (PortletContainerException e)
            {
                throw new NlsPhaseException(this, e);
            }
            catch (PortletException e)
            {
                throw new NlsPhaseException(this, e);
            }
            catch (ModelException e)
            {
                throw new NlsPhaseException(this, e);
            }

        if (traceIt)
            LOGGER.exit(LOG_LEVEL, "processInitPage()");
    }

    /**
     * Removes the expansion states accessor from the request and then calls the super method.
     * 
     * 
     * @see com.ibm.wps.state.phases.RenderPhase#processPostRendering(com.ibm.portal.state.StateHolder,com.ibm.portal.state.StateManager)
     */
    protected void processPostRendering(StateHolder state, StateManager stateManager)
        throws PhaseException
    {
        final boolean traceIt = LOGGER.isLogging(LOG_LEVEL);
        if (traceIt)
            LOGGER.entry(LOG_LEVEL, "processPostRendering()");
        
        // Drops the expansion states accessor that processPreRendering stored under the same key.
        // This happens before the super call.
        Disposer.remove("com.ibm.wps.model.navigation.expansion.accessor", request);
        
        super.processPostRendering(state, stateManager);
        if (traceIt)
            LOGGER.exit(LOG_LEVEL, "processPostRendering()");
    }

    protected void processPreRendering( com.ibm.portal.state.StateHolder aState, StateManager aStateManager )
        throws PhaseException
    {
        final boolean traceIt = LOGGER.isLogging(LOG_LEVEL);
        if (traceIt)
            LOGGER.entry(LOG_LEVEL, "processPreRendering()");

        // initialize the resource collection map by placing an
        // empty map into the request
        try
        {
            // Fresh maps on every render, so entries left by an earlier use of the request are not
            // carried over.
            request.setAttribute("com.ibm.wps.model.content.resource", new HashMap());
            request.setAttribute("com.ibm.wps.model.content.resource.isolated", new HashMap());
            
            ExpansionStatesAccessorFactory factory = 
                aStateManager.getAccessorFactory(ExpansionStatesAccessorFactory.class);
            
            // Stored under the key that processPostRendering removes again. Both places must use
            // the same string.
            request.setAttribute("com.ibm.wps.model.navigation.expansion.accessor",
                                 factory.getExpansionStatesAccessor(aState));
            
            
        }
        catch (UnknownAccessorTypeException e)
        {
            throw new NlsPhaseException(this, e);
        }
        catch (CannotInstantiateAccessorException e)
        {
            throw new NlsPhaseException(this, e);
        }
        // Called after the attributes are set, so the super class pre-rendering can already see
        // them.
        super.processPreRendering(aState, aStateManager);

        if (traceIt)
            LOGGER.exit(LOG_LEVEL, "processPreRendering()");
    }

    /**
     * Render a page.
     * 
     * The page is rendered with the theme template determined for the current request,
     * or with the default template "Home" if none is determined. If the selected markup
     * is not active, rendering fails with an exception.
     *
     * @param aState   
     *          {@link com.ibm.portal.state.StateHolder} to use
     * @param aStateManager 
     *          {@link com.ibm.portal.state.StateManager} to use
     *          
     * @throws PhaseException
     *          in case of WebSphere phase error
     */
    protected void processRendering( StateHolder aState, StateManager aStateManager )
        throws PhaseException
    {
        final boolean traceIt = LOGGER.isLogging(LOG_LEVEL);

        if (traceIt)
            LOGGER.entry(LOG_LEVEL, "processRendering(aState, aStateManager)", new Object[] { aState });

        try
        {
            // The markup is checked before any template lookup. On this path getThemeTemplate is
            // never reached.
            if (!isMarkupActive())
            {
                /* Without an active markup nothing can be rendered, so bail out with an error. */ 
                if (traceIt)
                {
                    LOGGER.text(
                                 LOG_LEVEL,
                                 "processRendering(aState, aStateManager)",
                                 "Neither static page selected, nor markup active, bail out.");
                }
                // This exception is thrown inside the try, so the catch below wraps it in a second
                // NlsCannotPerformRenderingException.
                throw new NlsCannotPerformRenderingException(this);
             }
            
            // we have markup active, render it
        
            String themeTemplate = getThemeTemplate(aState, aStateManager);
            
            // Only null falls back to "Home". Any other value, including one chosen by
            // getThemeTemplate, is rendered as given.
            if (themeTemplate != null)
            {
                if (traceIt)
                {
                    LOGGER.text(
                                 LOG_LEVEL,
                                 "processRendering(aState, aStateManager)",
                                 "themeTemplate: [{0}]",
                                 new Object[] { themeTemplate });
                }
                ThemeTemplate.render(RunData.from(request), themeTemplate);
            }
            else // no theme template determined, render the default one
            {
                String defaultTemplate = "Home";
                if (traceIt)
                {
                    LOGGER.text(
                                 LOG_LEVEL,
                                 "processRendering(aState, aStateManager)",
                                 "themeTemplate use default: [{0}]",
                                 new Object[] { "Home" });
                }
                ThemeTemplate.render(RunData.from(request), defaultTemplate);
            }
        }
        catch (Exception e)
        {
            // Every exception, checked or runtime, leaves this method as
            // NlsCannotPerformRenderingException.
            throw new NlsCannotPerformRenderingException(this, e);
        }
    }

    /**
     * Adds to the displayable portlets all portlets that are not minimized. If a non-standard
     * portlet is maximized, only maximized and standard portlets are added.
     *
     * @throws ModelException
     * @throws InvalidWindowStateException
     * @throws UnknownAccessorTypeException
     * @throws CannotInstantiateAccessorException
     */
    private void selectDisplayablePortlets( 
            HttpServletRequest request, StateHolder state, StateManager stateManager,
            List allPortlets, List<PortletWindow> displayablePortlets )
        throws ModelException,
            InvalidWindowStateException,
            UnknownAccessorTypeException,
            CannotInstantiateAccessorException
    {
        boolean traceIt = LOGGER.isLogging(112);
        if(traceIt) {
            LOGGER.entry(112, "selectDisplayablePortlets", allPortlets);
        }
        
        PortletAccessorFactory factory = stateManager.getAccessorFactory(PortletAccessorFactory.class);
        
        // loop through all portlets on the page, to find if there is a portlet in a maximized state.
        boolean maximizedFound = false;
        // First pass: only a maximized non-standard portlet sets maximizedFound. A maximized
        // standard portlet leaves it false.
        for ( Iterator iter = allPortlets.iterator(); iter.hasNext(); ) {
            PortletWindow window = (PortletWindow) iter.next();

            try {
                boolean isStandardPortlet = WPPhaseUtils.isStandardPortlet(window);
                PortletAccessor portletAcc = factory.getPortletAccessor(window.getObjectID(), state);
                
                if(!isStandardPortlet) {
                    if (WindowState.MAXIMIZED == portletAcc.getWindowState()) {
                        maximizedFound = true;
                    }
                }
                // Windows whose resource was deleted are skipped and do not affect maximizedFound.
                portletAcc.dispose();
            } catch (ResourceDeletedException rde) {
                // do nothing
            }
        }
        
        // Second pass. Minimized windows are never shown and maximized windows always are. Other
        // windows are shown only if no non-standard window is maximized, or if they are standard.
        // Example: non-standard A maximized, standard B normal, non-standard C normal gives A and
        // B, not C.
        for ( Iterator iter = allPortlets.iterator(); iter.hasNext(); ) {

            PortletWindow window = (PortletWindow) iter.next();
            // The accessor is obtained outside the try, so the finally below always disposes one
            // that was actually created.
            PortletAccessor portletAcc = factory.getPortletAccessor(window.getObjectID(), state);
            WindowState wState = portletAcc.getWindowState();
            try {
                if (WindowState.MINIMIZED == wState)
                {
                    continue;
                }

                if (WindowState.MAXIMIZED == wState) {
                    displayablePortlets.add(window);
                } else if (!maximizedFound || WPPhaseUtils.isStandardPortlet(window)) {
                    displayablePortlets.add(window);
                }
            } catch (ResourceDeletedException rde) {
            } finally {
                // Disposed on every path, including the continue for minimized windows.
                portletAcc.dispose();
            }
        }

        if (traceIt)
        {
            LOGGER.exit(112, "selectDisplayablePortlets");
        }
    }

}
