package com.ibm.wps.transformation.pagelaunching.util;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.RenderAspect;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ThemeHelper;
import com.ibm.wps.engine.templates.SkinTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.RuntimeModelFactory;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.transformation.pagelaunching.TransformationMessages;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Utility class that passes a RenderAspect to SkinTemplate.render().
 */
public class Renderer {

    //==============================================
    // Class specific - Constants
    //==============================================  
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    //==============================================
    // Class specific - Class variables
    //==============================================
    private final static RuntimeModelFactory factory = ((ModelFactoryService) ServiceManager.getService(ModelFactoryService.class, true)).getRuntimeModelFactory();
    
    /**
     * Cache for the logger.
     */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(Renderer.class);


    //==================================================
    // Public static methods
    //==================================================        
    
    /**
     * Renders the given render aspect using the given model source.
     * 
     * @param aspect Component to render
     * @param model The model to be used (the "source")
     * @param data The RunData object for the request being handled
     * @throws IOException
     */
    public static void render(CompositionNode aspect, RuntimeLayoutModel model, RunData data) throws IOException {
        // The flag is read once, so every trace call in this method depends on level 111 being
        // enabled.
        boolean mideng = LOGGER.isLogging(111);
        if(mideng) {
            LOGGER.entry(111, "render()", aspect, data);
        }
        
        // get the current aspect 
        RenderAspect caller = (RenderAspect) data.getAttribute("com.ibm.wps.composition.element");
        // A null caller is only logged. The finally block then leaves this aspect as the
        // composition element instead of restoring a previous one.
        if(mideng && null == caller) {
            LOGGER.text(111, "render()", "Caller is null."); 
        }
        
        // set the new aspect
        data.setAttribute("com.ibm.wps.composition.element", aspect);
        
        // The template name is both stored as the skin template and passed to SkinTemplate.render,
        // so both must be set before rendering.
        String resourceUri = aspect.getTemplateName();
        data.setSkinTemplate(resourceUri);
        
        /*
         * Save the current skinName so that it can be restored afterwards
         */
        String oldSkinName = data.getSkin();

        // IOException here is logged and rethrown to callers of render(); other exceptions are
        // logged with their cause only. The finally block still restores the previous state.
        try {
            HttpServletRequest request = data.getRequest();
            
            /*
             * No skin is forced for the current request.
             * We scan from the bottom of the component tree upwards to find the nearest defined skin
             */ 
            if(!data.isSkinForce()) {

                // Skin lookup order is the aspect itself, then its ancestors, then the theme's
                // default skin, then the portal default skin, and finally an empty skin name. When
                // a skin is forced for the request, this is skipped and the current skin stays as
                // it is.
                Skin skin = null;
                RenderAspect ra = (RenderAspect) aspect;
                while (null != ra) {
                    skin = ra.getSkin();
                    if (null != skin)
                        break;
                    // The walk ends when getParent returns null at the root. Each parent is cast
                    // to RenderAspect.
                    ra = (RenderAspect) model.getParent(null, ra);
                }
                if (null == skin) {
                    if(mideng) {
                        LOGGER.text(112, "render()", "No skin found in component hierarchy, using themes default skin."); 
                    }
                    // Without a theme for the request, the theme default is skipped and the portal
                    // default is tried next.
                    Theme theme = ThemeHelper.getInstance().getTheme(request);
                    if (null != theme) {
                        ModelUtil util = ModelUtil.from(request);
                        skin = util.getSkinList().getDefaultForTheme(theme);
                    }
                    if (null == skin) {
                        if(mideng) {
                            LOGGER.text(112, "render()", "No default skin found theme, using portals default skin."); 
                        }
                        ModelUtil util = ModelUtil.from(request);
                        skin = util.getSkinList().getDefault();
                    }
                }
                if (null != skin) {
                    // The data holds the skin's resource root, not a skin object.
                    data.setSkin(skin.getResourceRoot());
                } else {
                    if(mideng) {
                        LOGGER.text(112, "render()", "No portal default skin found, using skin in root skin directory"); 
                    }
                    data.setSkin("");
                }
                if(mideng) {
                    LOGGER.text(112, "render()", "Using skin " + data.getSkin()); 
                }
            }
            final boolean renderedWithJspInclude = false;
            if(mideng) {
                LOGGER.text(112, "render()", "Using JSP include - invoking SkinTemplate.render(" +  data + ", " + resourceUri + ")");
            }
            // Renders with this aspect as the composition element and the skin chosen above.
            SkinTemplate.render(data, resourceUri);
        } catch (ModelException e) {
            LOGGER.message(100, "render()", TransformationMessages.ERROR_MODEL_EXCEPTION, e);
        } catch (ModelFactoryException e) {
            LOGGER.message(100, "render()", TransformationMessages.ERROR_MODELFACTORY_EXCEPTION, e);
        } catch (IOException e) {
            LOGGER.message(100, "render()", TransformationMessages.ERROR_EXCEPTION, e);
            throw e;
        } catch (Exception e) {
            LOGGER.message(100, "render()", TransformationMessages.ERROR_EXCEPTION, e);
        } finally {
            if(caller != null) {
                // reset the caller.
                data.setAttribute("com.ibm.wps.composition.element", caller);
            }
            // Set the original/previous skinName as required
            data.setSkin(oldSkinName);
        }
    }

    /**
     * Returns the first markup the client lists, or null when the list is null or empty.
     */
    private Markup extractMarkup(Client client) throws ModelException {
        Markup markup = null;
        ListModel markups = client.getMarkups();
        if(null != markups) {
            Iterator walker = markups.iterator();
            if(walker.hasNext()) {
                markup = (Markup) walker.next(); 
            }
        }
        
        return markup;
    }

}
