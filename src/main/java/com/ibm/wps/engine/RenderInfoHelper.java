package com.ibm.wps.engine;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessor;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessor;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.state.utils.StateHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Provides helper methods for getting render information.
 */
public class RenderInfoHelper
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    
    /**
     * The instance is built during static initialization, before the logger declared further down
     * is assigned, so nothing reached from the constructor may log. Configuration is read only
     * this once.
     */
    private static RenderInfoHelper instance = new RenderInfoHelper();
    
    
    /**
     * Screen templates that mark a request as a fragment request.
     */
    private final Set fragmentScreenTemplates;

    /**
     * Theme templates that mark a request as a fragment request.
     */
    private final Set fragmentThemeTemplates;

    /**
     * Templates that must not handle portlets
     */
    private final Set portletFreeThemeTemplates;    
    
    /**
     * Private constructor cause this is a singleton.
     */
    private RenderInfoHelper()
    {
        super();
        
        // Each set is read from configuration once and wrapped unmodifiable because this single
        // instance is shared by all requests.
        fragmentScreenTemplates = Collections.unmodifiableSet(
                getBlockedScreenTemplates());
        fragmentThemeTemplates = Collections.unmodifiableSet(
                getBlockedThemeTemplates());
        portletFreeThemeTemplates = Collections.unmodifiableSet(
                getPortletFreeThemeTemplates());
        
    }

    /**
     * Getter for the RenderInfoHelper instance.
     * @return The RenderInfoHelper instance
     */
    public static RenderInfoHelper getInstance()
    {
        return instance;
    }
    
    /**
     * Configuration key for the theme templates that block the state suspend feature.
     */
    private static final String BLOCKED_THEME_TEMPLATES = "state.suspend.blocked.themetemplates";
    /**
     * This is the blocked theme default without Plain. A Plain theme template therefore marks a
     * fragment request but may still render portlets.
     */
    private static final String PORTLET_FREE_THEME_TEMPLATES_DEFAULT = "mainMenu pageContextMenu portletContextMenu"; 
    private static final String PORTLET_FREE_THEME_TEMPLATES = "state.portlet.free.themetemplates";    
    
    /**
     * Default theme templates that block the state suspend feature.
     */
    private static final String BLOCKED_THEME_TEMPLATES_DEFAULT = 
        "Plain mainMenu pageContextMenu portletContextMenu";
    
    /**
     * Configuration key for the screen templates that block the state suspend feature.
     */
    private static final String BLOCKED_SCREEN_TEMPLATES =  "state.suspend.blocked.screentemplates";
    
    /**
     * Default screen templates that block the state suspend feature.
     */
    private static final String BLOCKED_SCREEN_TEMPLATES_DEFAULT = "Error Login";
    
    /**
     * Logger to be used.
     */
    private static final Logger logger = LogManager.getLogManager()
        .getLogger(RenderInfoHelper.class);   

    
    /**
     * Reads the theme templates that mark a fragment request from the configuration.
     * @return The set of theme templates indicating that the request is a 
     * fragment request.
     */
    protected Set<String> getBlockedThemeTemplates()
    {
        Set blockedThemeTemplates = new HashSet();
        // The value is split on whitespace, so "Plain mainMenu" gives {"Plain", "mainMenu"}. An
        // empty or blank value gives an empty set, and then no theme template marks a fragment
        // request. Duplicates collapse, and names match case-sensitively.
        String blockedThemeTemplateNamesString = Config.getParameters().
            getString(BLOCKED_THEME_TEMPLATES, BLOCKED_THEME_TEMPLATES_DEFAULT);

        StringTokenizer tokenizer = new StringTokenizer(
            blockedThemeTemplateNamesString);
        while (tokenizer.hasMoreTokens())
        {
            String blockedThemeTemplateName = tokenizer.nextToken(); 
            blockedThemeTemplates.add(blockedThemeTemplateName);
        }
        return blockedThemeTemplates;
    }
    
    /**
     * Reads the screen templates that mark a fragment request from the configuration.
     * @return The set of screen templates indicating that the request is a 
     * fragment request.
     */
    protected Set<String> getBlockedScreenTemplates()
    {
        Set blockedScreenTemplates = new HashSet();
        
        // With the default value the set is {"Error", "Login"}.
        String blockedThemeTemplateNamesString = Config.getParameters().
            getString(BLOCKED_SCREEN_TEMPLATES, BLOCKED_SCREEN_TEMPLATES_DEFAULT);

        StringTokenizer tokenizer = new StringTokenizer(
            blockedThemeTemplateNamesString);
        while (tokenizer.hasMoreTokens())
        {
            String blockedScreenTemplateName = tokenizer.nextToken();
            blockedScreenTemplates.add(blockedScreenTemplateName);
        }
        return blockedScreenTemplates;
    }
    
    /**
     * Initializes the portletFreeThemeTemplates
     * @return The set of theme templates that must not render portlets.
     */
    protected Set<String> getPortletFreeThemeTemplates()
    {
        Set portletFreeThemeTemplates = new HashSet();
        // An empty or blank value gives an empty set, and then every theme template may render
        // portlets.
        String portletFreeThemeTemplatesNamesString = Config.getParameters().
            getString(PORTLET_FREE_THEME_TEMPLATES,
                PORTLET_FREE_THEME_TEMPLATES_DEFAULT);
        
        StringTokenizer tokenizer = 
            new StringTokenizer(portletFreeThemeTemplatesNamesString);
        while (tokenizer.hasMoreTokens())
        {
            String blockedThemeTemplateName = tokenizer.nextToken(); 
            portletFreeThemeTemplates.add(blockedThemeTemplateName);
        }
        return portletFreeThemeTemplates;        
    }
    
    /**
     * Returns false only if the state represented by the given
     * <code>stateHolder</code> has no state partition id and neither
     * its screen template nor its theme template is one of the
     * configured fragment templates.
     * @param stateManager The state manager
     * @param stateHolder The state holder
     * @return true if the request is a fragment request, otherwise false
     */
    public boolean isFragmentRequest(StateManager stateManager,
        StateHolder stateHolder)
        throws StateException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112,
                "isFragmentRequest()", StateHelper.writeState(stateHolder));
        }
        
        // The result starts as true. Only the path where all three checks fail sets it to false.
        boolean isFragmentRequest = true;
        try
        {
            StatePartitionAccessor statePartitionAccessor =
                stateManager.getAccessorFactory(
                    StatePartitionAccessorFactory.class).
                        getStatePartitionAccessor(stateHolder);
            try
            {
                // A state partition id alone makes this a fragment request; the templates are not
                // read.
                if (statePartitionAccessor.getStatePartitionId() == null)
                {
                    // Condition A: Current screen template must be in the set
                    // of fragmentScreenTemplates OR
                    // Condition B: The current theme template must be 
                    // in the set of fragmentThemeTemplates

                    ScreenTemplateAccessor screenTemplateAccessor =
                        (stateManager.
                            getAccessorFactory(ScreenTemplateAccessorFactory.class)).
                                getScreenTemplateAccessor(stateHolder);
                    try
                    {
                        String screenTemplate = 
                            screenTemplateAccessor.getScreenTemplate();
                        // The screen template is checked first, and the theme accessor is created
                        // only when that check fails. A null template is in neither set, so it
                        // counts as not a fragment template.
                        if (!fragmentScreenTemplates.contains(screenTemplate))
                        {
                            ThemeTemplateAccessor themeTemplateAccessor = 
                                (stateManager.
                                getAccessorFactory(ThemeTemplateAccessorFactory.class)).
                                getThemeTemplateAccessor(stateHolder);
                            try
                            {
                                String themeTemplate = 
                                    themeTemplateAccessor.getThemeTemplate();
                                if (!fragmentThemeTemplates.contains(themeTemplate))
                                {
                                    isFragmentRequest = false;
                                }
                            }
                            finally
                            {
                                // Each accessor is disposed in its own finally, innermost first,
                                // even when a getter throws.
                                themeTemplateAccessor.dispose();
                            }
                        }
                    }
                    finally
                    {
                        screenTemplateAccessor.dispose();
                    }
                }
            }
            finally
            {
                statePartitionAccessor.dispose();
            }
        }
        finally
        {
            // The exit is traced in finally, so it also appears when a StateException propagates.
            // It then shows the initial true, although no value is returned.
            if (logger.isLogging(112))
            {
                logger.exit(112,
                    "isFragmentRequest()", isFragmentRequest);
            }
        }
        return isFragmentRequest;
    }

    /**
     * Returns true unless the theme template of the given state is one
     * of the configured portlet-free theme templates.
     * @param stateManager The state manager
     * @param stateHolder The state holder
     * @return true if the request may render portlets, otherwise false
     */
    public boolean mayRenderPortlets(StateManager stateManager,
        StateHolder stateHolder)
        throws StateException
    {
        // The level is read once so the entry and exit traces stay paired even if the level
        // changes during the call.
        boolean log = logger.isLogging(112);
        if (log)
        {
            logger.entry(112,
                "mayRenderPortlets()", StateHelper.writeState(stateHolder));
        }

        boolean mayRenderPortlets = false;
        ThemeTemplateAccessor themeTemplateAccessor = 
            stateManager.getAccessorFactory(
                ThemeTemplateAccessorFactory.class).getThemeTemplateAccessor(
                    stateHolder);
            
        try
        {
            String themeTemplate = themeTemplateAccessor.getThemeTemplate();
            // A null theme template is not in the set, so it may render portlets.
            if (!portletFreeThemeTemplates.contains(themeTemplate))
            {
                mayRenderPortlets = true;
            }
        }
        finally
        {
            themeTemplateAccessor.dispose();
        }

        // Unlike isFragmentRequest, no exit trace is written when the accessor throws.
        if (log)
        {
            logger.exit(112,
                "mayRenderPortlets()", mayRenderPortlets);
        }
        return mayRenderPortlets;
    }
}
