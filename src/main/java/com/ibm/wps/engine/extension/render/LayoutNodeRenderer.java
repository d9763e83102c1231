/*
 * Renders one layout node of the page currently selected in navigation. reset assigns the node,
 * and render looks up the navigation selection and content models through JNDI. render takes the
 * selected node's content page, obtains its layout model and publishes that model as a request
 * attribute while the layout model renders the node. dispose clears the node so the renderer can
 * be reset for reuse. Any failure during rendering is reported as a DefaultRenderException.
 */
package com.ibm.wps.engine.extension.render;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.extensions.render.RenderException;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.wps.engine.extension.render.exceptions.DefaultRenderException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LayoutNodeRenderer implements Renderer {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private static final Logger logger = LogManager.getLogManager().getLogger(LayoutNodeRenderer.class);
    
    /**
     * Set only by reset and cleared by dispose; render refuses to run while it is null.
     */
    private LayoutNode renderObject;
    

    /**
     * A new InitialContext is created for each call. If the home lookup yields null, the method
     * returns null instead of a model.
     */
    private NavigationSelectionModel getNavigationSelectionModel(ServletRequest request, ServletResponse response) throws NamingException, ModelException {
        InitialContext servicesLocator = new InitialContext();
        NavigationSelectionModelHome navigationSelectionModelHome =  (NavigationSelectionModelHome)servicesLocator.lookup("portal:service/model/NavigationSelectionModel");
        NavigationSelectionModel navigationSelectionModel = null;
        // The provider is asked for the model bound to this particular request and response, not a
        // shared instance.
        if (navigationSelectionModelHome != null) {
            navigationSelectionModel = navigationSelectionModelHome.getNavigationSelectionModelProvider().getNavigationSelectionModel(request, response);
        }
        return navigationSelectionModel;
    }
    
    /**
     * Obtains the content model
     * @param request current servlet request 
     * @param response current servlet response 
     * @return the content model
     */
    public ContentModel getContentModel(ServletRequest request, ServletResponse response) throws ModelException, NamingException {
        ContentModel contentModel = null;
        InitialContext sl = new InitialContext();
        // As with the navigation model, a null home leads to a null content model being returned
        // rather than an exception.
        ContentModelHome contentModelHome = (ContentModelHome) sl.lookup("portal:service/model/ContentModel");
        if (contentModelHome != null)
            contentModel = contentModelHome.getContentModelProvider().getContentModel(request, response);
        return contentModel;
    }
    
    

    public void render(HttpServletRequest request, HttpServletResponse response) throws RenderException {
        try{
            // This exception is thrown inside the try, so the caller receives it wrapped in
            // DefaultRenderException like every other failure.
            if(renderObject == null)
                throw new IllegalArgumentException("Render object is not set");
            boolean logit = logger.isLogging(112);
            // Get the Navigation Selection Model
            NavigationSelectionModel navModel = this.getNavigationSelectionModel(request, response);
            
            // Get the selected Navigation Node
            NavigationNode selectedNodeNav = (NavigationNode)navModel.getSelectedNode();

            // Get the Content Model
            ContentModel contentModel = getContentModel(request, response);
            
            // Only a content page has a layout model; for any other kind of node nothing is
            // rendered and only a trace line is written.
            ContentNode contentNode = selectedNodeNav.getContentNode();
            
            if(contentNode instanceof ContentPage){
                LayoutModel layoutModel = contentModel.getLayoutModel((ContentPage)contentNode);
        
                if(logit) logger.text(112,"render()", "Start rendering node " + renderObject.toString());
                
                // The previous value is saved so nested renders can be undone. For example, if an
                // outer render set layout A and this one sets B, then after this render finishes
                // the attribute holds A again.
                Object oldLayout=request.getAttribute("com.ibm.wps.composition");
                request.setAttribute("com.ibm.wps.composition",layoutModel);
            
                try{
                    layoutModel.render(renderObject);
                }
                finally{
                    
                    // The attribute is removed first and restored only when an earlier value
                    // existed, so a render with no outer layout leaves the attribute absent. This
                    // runs in finally, so it also happens when rendering throws.
                    request.removeAttribute("com.ibm.wps.composition");
                    if(oldLayout!=null) request.setAttribute("com.ibm.wps.composition",oldLayout);
                }
                } 
                else if(logit) logger.text(112,"render()", "Selected node is not type contentpage"); 
            }catch(Exception e){
                // Every exception, including the unset render object and any model lookup failure,
                // reaches the caller as a DefaultRenderException.
                throw new DefaultRenderException(e);
            }
    }

    public void dispose() {
        // Clearing the node is what allows a later reset to pass its precondition.
        renderObject=null;
        if (logger.isLogging(112)) logger.text(112,"dispose()", "object disposed");
        
    }

    public void reset(Object renderObject) {
        // When assertions are enabled, reset may only follow construction or dispose; resetting
        // twice without dispose fails here.
        assert(this.renderObject==null);
        if(renderObject instanceof LayoutNode){
            this.renderObject=(LayoutNode)renderObject;
            if (logger.isLogging(112)) logger.text(112,"reset()", "layout node set to " + renderObject);
        } else{
            // Only LayoutNode instances are accepted; a null argument fails too, because its class
            // cannot be read for the message.
            throw new IllegalArgumentException("This object type (" + renderObject.getClass().getName() + ") is not supported by this renderer");
        }
    }

}
