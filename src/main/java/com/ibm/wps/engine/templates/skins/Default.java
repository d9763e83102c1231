package com.ibm.wps.engine.templates.skins;

import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.SkinHelper;
import com.ibm.wps.engine.ThemeHelper;
import com.ibm.wps.engine.templates.SkinTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.services.dispatcher.Dispatcher;
import com.ibm.wps.services.finder.Finder;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * Skin template that picks the servlet context holding the skin's resources, finds the skin
 * template there and includes it. Subclasses hook in only through doPreRender and doPostRender.
 */
public class Default extends SkinTemplate {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private static final Logger logger = LogManager.getLogManager().getLogger(Default.class);

    /**
     * Make sure you don't try to remove (or change the access modifier) on this method.
     * It is only "protected final" to guarantee that subclasses do not fiddle
     * with the skin selection code 
     */
    @Override
    protected final void render(RunData runData) throws Exception {
        if (logger.isLogging(112)) {
            logger.entry(112, "render", runData);
        }

        // doPostRender runs in the finally block even when doPreRender, the lookup or the include
        // throws. The exit trace below is written only on a normal return.
        try {
            doPreRender(runData);

            HttpServletRequest request = runData.getRequest();

            // we only need to call the middle tier if there is actually something we can call.
            // Otherwise, our rendering logic is a bust.
            String skinTemplate = runData.getSkinTemplate();

            // With no skin template name nothing is dispatched, but both hooks still run.
            if (skinTemplate != null) {
                Profile profile = ProfileFactory.getInstance().newProfile(request);
                Skin skin = SkinHelper.getInstance().getSkin(request);
                String skinName;
                // Stays null for a local skin (null context root), so the local context is used
                // further down.
                ServletContext perfectContext = null;
                if (skin != null) {
                    String contextRoot = skin.getContextRoot();
                    skinName = skin.getResourceRoot();
                    // if skin.getContextRoot() is null, that means the skin we want is local
                    if (contextRoot != null) {
                        // ServletContext.getContext returns null when the root is not deployed or
                        // cannot be reached from this context. That null starts the fallback
                        // below.
                        perfectContext = runData.getContext().getContext(contextRoot);
                        if (perfectContext == null) {
                            // neither context root nor resource root for a specified skin resolved so refer to default
                            Theme theme = ThemeHelper.getInstance().getTheme(request);
                            ModelUtil util = ModelUtil.from(request);
                            if(theme != null) {
                                // Fallback order: the theme's default skin, then, only if that
                                // one's context root also fails to resolve, the overall default
                                // skin. With no theme or no theme default, skinName keeps the
                                // first skin's resource root.
                                skin = util.getSkinList().getDefaultForTheme(theme);
                                if (skin!=null) {
                                    contextRoot = skin.getContextRoot();
                                    skinName = skin.getResourceRoot();
                                    // if skin.getContextRoot() is null, that means the skin we want is local
                                    if (contextRoot != null) {
                                        perfectContext = runData.getContext().getContext(contextRoot);
                                        if (perfectContext == null) {
                                            skin = util.getSkinList().getDefault();
                                        }
                                        // If getDefault returns null, skin and skinName keep the
                                        // theme default's values and perfectContext stays null.
                                        if (skin != null) {
                                            contextRoot = skin.getContextRoot();
                                            skinName = skin.getResourceRoot();
                                            // if skin.getContextRoot() is null, that means the skin we want is local
                                            if (contextRoot != null) {
                                                perfectContext = runData.getContext().getContext(contextRoot);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                    // No skin object for the request, so the run data's skin name is used with the
                    // local context.
                    skinName = runData.getSkin();
                }

                // Covers local skins and every fallback that did not resolve to a context.
                if (perfectContext == null) {
                    // no context resolved for the skin, so use the local context root
                    perfectContext = runData.getContext();
                }

                // Resolves the template name against the chosen context, the device profile and
                // the run data locale. The result replaces skinTemplate as the path to include.
                skinTemplate = Finder.findSkinTemplate(perfectContext,  profile, runData.getLocale(), skinName, runData.getSkinTemplate());
                
                if (logger.isLogging(110)) {
                    logger.text(110, "render", "Passing request on to " + skinTemplate);
                }

                // The include targets the same context the template was found in, so its relative
                // resources resolve there.
                Dispatcher.include(perfectContext, runData.getRequest(), runData.getResponse(), skinTemplate);
            }
        }
        finally {
            doPostRender(runData);
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "render");
        }

    }

    /**
     * Default (does nothing) method that subclasses of this default skin renderer
     * can implement to provide for processing prior to rendering.  
     * @param runData
     * @throws Exception
     */
    protected void doPreRender(RunData runData) throws Exception {
    }

    /**
     * Default (does nothing) method that subclasses of this default skin renderer
     * can implement to provide for processing following rendering.  This method
     * will be called regardless of any errors encountered in the rendering.
     * @param runData
     * @throws Exception
     */
    protected void doPostRender(RunData runData) throws Exception {
    }
    
}
