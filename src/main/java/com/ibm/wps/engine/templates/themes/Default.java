package com.ibm.wps.engine.templates.themes;

import com.ibm.portal.admin.Theme;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessor;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ThemeHelper;
import com.ibm.wps.engine.templates.ThemeTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.dispatcher.Dispatcher;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.state.services.StateManagerService;

import java.io.IOException;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * Default theme template for the Portal.
 * This template determines the theme template for the current request, finds it
 * for the selected theme and dispatches the request to it.
 */

public class Default extends ThemeTemplate {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
       
    /**
     * Protected so subclasses can log under this class's logger.
     */
    protected final static Logger LOGGER = LogManager.getLogManager()
            .getLogger(Default.class);

    /**
     * LOG_LEVEL + 1 is used for the finer messages below. The dispatch message uses 110.
     */
    protected final static int LOG_LEVEL = 111;

    /**
     * Make sure you don't try to remove (or change the access modifier) on this
     * method. It is only "protected final" to guarantee that subclasses do not
     * fiddle with the theme selection code
     */
    @Override
    @Deprecated
    protected final void render(RunData aRunData) throws Exception {
        // Checked once at entry and reused for all parameter traces in this call.
        boolean traceParams = LOGGER.isLogging(LOG_LEVEL);

        if (traceParams) {
            LOGGER.entry(LOG_LEVEL, "render(aRunData)", new Object[] { aRunData });
        }

        try {
            doPreRender(aRunData);

            // Get the appropriate theme template depending on the page and user context
            final StateManagerService stateManagerService = 
                (StateManagerService) ServiceManager.getService(
                    StateManagerService.class, true);
            
            final StateManager stateManager = stateManagerService.getStateManager();

            final StateAccessorFactory stateAccessorFactory = 
                stateManager.getAccessorFactory(StateAccessorFactory.class);
            
            final StateAccessor stateAccessor = 
                stateAccessorFactory.getStateAccessor();
            
            final HttpServletRequest request = aRunData.getRequest();
            
            // The holder is taken before its accessor is disposed and is still used afterwards.
            final StateHolder stateHolder = 
                stateAccessor.getStateHolder(request);
            
            // Disposed as soon as the holder has been read.
            stateAccessor.dispose();

            final ThemeTemplateAccessorFactory themeTemplateAccessorFactory = 
                stateManager.getAccessorFactory(ThemeTemplateAccessorFactory.class);
            
            final ThemeTemplateAccessor themeTemplateAccessor = 
                themeTemplateAccessorFactory.getThemeTemplateAccessor(stateHolder);
            
            String themeTemplateName = 
                themeTemplateAccessor.getThemeTemplate();

            // Disposed right after reading. A null template name skips rendering and only writes a
            // trace line.
            themeTemplateAccessor.dispose();
            
            if (LOGGER.isLogging(LOG_LEVEL + 1)) {
                LOGGER.text(LOG_LEVEL + 1, "render", "ThemeTemplate: {0}; Theme: {1}",
                        new Object[] { themeTemplateName, aRunData.getTheme() });
            }

            if (themeTemplateName != null) {
                Profile profile = ProfileFactory.getInstance().newProfile(request);

                String themeName = null;
                ServletContext perfectContext = null;

                // May be null. In that case the run data's theme name is used with the local
                // context.
                Theme theme = ThemeHelper.getInstance().getTheme(request);

                if (traceParams) {
                    LOGGER.text(LOG_LEVEL, "render(aRunData)", 
                        "Theme from the request: [{0}].", new Object[] { theme });
                }

                if (theme != null) {
                    // Theme info comes from the Portal database
                    String contextRoot = theme.getContextRoot();
                    themeName = theme.getResourceRoot();

                    if (traceParams) {
                        LOGGER.text(LOG_LEVEL, "render(aRunData)", 
                            "From [{2}]: contextRoot [{0}], resourceRoot [{1}].", 
                            new Object[] { contextRoot, themeName, theme });
                    }

                    // if theme.getContextRoot() is null, that means the theme we
                    // want is local
                    if (contextRoot != null) {
                        // Null when the root is not deployed or cannot be reached from this
                        // context.
                        ServletContext themeContext = aRunData.getContext().getContext(
                                contextRoot);

                        if (traceParams) {
                            LOGGER.text(LOG_LEVEL, "render(aRunData)", "From [{1}]: Context [{0}].", new Object[] { themeContext, contextRoot });
                        }

                        if (themeContext == null) {
                            // neither context root nor resource root for a specified theme resolved
                            // so refer to default
                            theme =
                                ThemeHelper.getInstance().getDefaultTheme();
                            if (traceParams) {
                                LOGGER.text(LOG_LEVEL, "render(aRunData)", "Fallback to the default theme [{0}].",
                                        new Object[] { theme });
                            }

                            if (theme != null) {
                                contextRoot = theme.getContextRoot();
                                themeName = theme.getResourceRoot();

                                if (traceParams) {
                                    LOGGER.text(LOG_LEVEL, "render(aRunData)", 
                                        "From [{2}]: contextRoot [{0}], resourceRoot [{1}].",
                                        new Object[] { contextRoot, themeName, theme });
                                }

                                // if the default theme's context root is null,
                                // that means the theme we want is local
                                if (contextRoot != null) {
                                    themeContext = aRunData.getContext().getContext(contextRoot);
                                    if (traceParams) {
                                        LOGGER.text(LOG_LEVEL, "render(aRunData)", "From [{1}]: Context [{0}].", new Object[] { themeContext, contextRoot });
                                    }
                                }

                                // A local default theme, or one whose context does not resolve,
                                // leaves perfectContext null, so the local context is used.
                                if (themeContext != null) {
                                    perfectContext = themeContext;
                                }

                            }
                        } else {
                            perfectContext = themeContext;
                        }
                    }
                } else {

                    // no theme info so we fall back on the theme of the run data
                    themeName = aRunData.getTheme();

                }
                // The request's theme is replaced only when a non-local context was resolved.
                // Local themes and unresolved fallbacks leave it unchanged.
                if (perfectContext == null) {
                    perfectContext = aRunData.getContext();
                    if (traceParams) {
                        LOGGER.text(LOG_LEVEL, "render(aRunData)", "Default: Context [{0}].", new Object[] { perfectContext });
                    }
                }
                else {
                    ThemeHelper.getInstance().setTheme(request, theme);
                }

                // ok, we got everything we needed, so render the right template to the client
                // we then pass this one request off

                if (traceParams) {
                    LOGGER.text(LOG_LEVEL, "render(aRunData)", 
                        "Finally we computed: context [{0}], resourceRoot [{1}], themeTemplate [{2}].", 
                        new Object[] { perfectContext, themeName, themeTemplateName });
                }

                // Resolves the template inside the chosen context using the device profile and the
                // request locale.
                themeTemplateName = Finder.findThemeTemplate(perfectContext, profile, request.getLocale(),
                        themeName, themeTemplateName);

                if (LOGGER.isLogging(110)) {
                    LOGGER
                            .text(110, "render", "Default: Passing request on to " + themeTemplateName);
                }

                // Goes through the overridable doDispatch: it includes here and forwards in
                // DefaultForwarding.
                doDispatch(perfectContext, request, aRunData.getResponse(), themeTemplateName);
            } 
            else {
                if (LOGGER.isLogging(LOG_LEVEL + 1)) {
                    LOGGER.text(LOG_LEVEL + 1, "render", "nothing to render");
                }
            }
        } catch (IOException e) {
            // The IOException is wrapped in a JspException and aborts the render. It is logged
            // only when the finer level is enabled.
            if (LOGGER.isLogging(LOG_LEVEL + 1)) {
                LOGGER.message(101, "render", EngineMessages.WARNING_IO_OCCURED_0, e);
            }

            // because these exceptions necessitate aborting the render.
            throw new JspException(e);

            // catch Exception to ensure we execute the doPostRender
        } catch (Exception e) {
            // Any other exception is rethrown unchanged. It is caught here only so it can be
            // traced before the finally block.
            if (LOGGER.isLogging(LOG_LEVEL + 1)) {
                LOGGER.text(LOG_LEVEL + 1, "render", "Exception during rendering", e);
            }

            throw e;

        } finally {
            // Runs on success, on the null-template path and after either catch block.
            doPostRender(aRunData);
        }

        // Written only when render completes normally.
        if (traceParams) {
            LOGGER.exit(LOG_LEVEL, "render(aRunData)"); 
        }
    }

    /**
     * Dispatches the request to the found theme template. This implementation
     * includes the template; subclasses can override it to dispatch differently.
     */
   protected void doDispatch(ServletContext perfectContext, ServletRequest request,
                                                                         ServletResponse response, String themeTemplateName) throws IOException {
        // With an include, control returns here, so doPostRender runs after the template's output.
        Dispatcher.include(perfectContext, request, response, themeTemplateName);
    }

    /**
     * Default (does nothing) method that subclasses of this theme renderer
     * can implement to provide for processing prior to rendering.  
     * @param runData
     * @throws Exception
     */
    @Deprecated
    protected void doPreRender(RunData runData) throws Exception {
    }

    /**
     * Default (does nothing) method that subclasses of this theme renderer
     * can implement to provide for processing following rendering.  This method
     * will be called regardless of any errors encountered in the rendering.
     * @param runData
     * @throws Exception
     */
    @Deprecated
    protected void doPostRender(RunData runData) throws Exception {
    }

}
