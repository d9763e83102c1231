package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.layout.rendering.PortalLayoutModelRenderServiceHome;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunDataWrapper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Renders a single layout node of the selected page. The node is either passed
 * in as an attribute or taken from an enclosing ComponentLoopTag.
 */
public class ComponentRenderTag extends TagSupport implements DynamicAttributes 
{
    /**
     * Supplies the homes for the selection model, the content model and the render service. The
     * no-arg constructor uses EngineTagParameter.SINGLETON; the other constructor takes any
     * instance.
     */
    public interface Parameters
    {
        public NavigationSelectionModelHome getNavigationSelectionModelHome();
        public ContentModelHome getContentModelHome();    
        public PortalLayoutModelRenderServiceHome getPortalLayoutModelRenderServiceHome();
    }

    private static final long serialVersionUID = 8000L;
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";    
    
   /************************************************************************
    *
    * Static Members
    *
    ***********************************************************************/
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(ComponentRenderTag.class);

   /************************************************************************
    *
    * Instance Members
    *
    ***********************************************************************/
    private final Parameters parameters;
    /**
     * Set through setLayoutNode. Only its object ID is used, to look the node up again in the
     * layout model of the selected page. When null, doStartTag searches for an enclosing
     * ComponentLoopTag instead.
     */
    private Identifiable layoutNode;
    private ContentModel<ContentNode> contentModel;
    private NavigationSelectionModel<NavigationNode> selectionModel;
    
   /************************************************************************
    *
    * Constructors
    *
    ***********************************************************************/
    public ComponentRenderTag()
    {
        this(EngineTagParameter.SINGLETON);
    }
    public ComponentRenderTag(Parameters params)
    {
    	parameters = params;
    }

	/**
	* Configures the tag with the navigation selection model and the content
	* model that it uses for rendering.
	* <p>A ModelException is turned into an IllegalStateException.
   * @param inPageContext the page context of the JSP that contains this tag.
	*/
	@Override
    public void setPageContext(PageContext inPageContext)
	{
        final boolean entering = LOGGER.isLogging(112);
        if (entering) {
        	LOGGER.entry(112, "setPageContext(PageContext pageContext)");
        }
        // This stores the context in pageContext, which doStartTag later hands to RunDataWrapper.
        super.setPageContext(inPageContext);
        try {
        	// get access to the current navigation selection model
        	final HttpServletRequest request	= (HttpServletRequest)inPageContext.getRequest();
        	final HttpServletResponse response	= (HttpServletResponse)inPageContext.getResponse();
        	// Both models are fetched once per page context, so doStartTag works with the models
        	// bound to this request and response.
        	selectionModel = parameters.getNavigationSelectionModelHome().getNavigationSelectionModelProvider().getNavigationSelectionModel(request, response);
        	contentModel = parameters.getContentModelHome().getContentModelProvider().<ContentNode>getContentModel(inPageContext.getRequest(), inPageContext.getResponse());
        } catch (ModelException e) {
            LOGGER.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e );
            // The ModelException is logged here because it is not passed on with the
            // IllegalStateException. The exit trace is not written on this path.
            throw new IllegalStateException();
        }
        if (entering) {
        	LOGGER.exit(112, "setPageContext(PageContext pageContext)");
        }
	}

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    @Override
    public int doStartTag()
    {
        // Exceptions are caught and logged here, never propagated.
        try {
        	// Any failure in this block, including no selected node, reaches the Throwable handler
        	// below, and the tag then outputs nothing.
        	NavigationNode navigationNode  = selectionModel.getSelectedNode();
            // Only a ContentPage gets a layout model here. For any other content node nothing is
            // rendered.
            ContentNode contentNode = navigationNode.getContentNode();
            // grab the layout model.  We need this for rendering and for layout node
            // node resolution.
            if (contentNode instanceof ContentPage) {
                final LayoutModel layoutModel = contentModel.getLayoutModel((ContentPage)contentNode);
                
                // the layout node can be passed in as an attribute (of the ID) or
                // found in a surrounding ComponentLoopTag
                LayoutNode ln = null;
                if (layoutNode != null) {
                    // The ID is resolved in the layout model of this page. An ID that is not in it
                    // throws IllegalArgumentException, which the outer handler logs, so nothing is
                    // rendered.
                    ln = (LayoutNode) layoutModel.getLocator().findByID(layoutNode.getObjectID());
                    if (ln == null) {
                    	throw new IllegalArgumentException();
                    }
                }
                else {
            		/**
            		 * Look for an enclosing ComponentLoopTag by walking up
            		 * the parent tags.
            		 */
            		Tag t = this;
            		// The assignment in the condition moves up one parent per pass. The walk stops
            		// at the top, or when a loop tag returns a node. A loop tag whose getComponent
            		// gives null does not stop the search.
            		while ((ln == null) && ((t = t.getParent()) != null)) {
            			if (t instanceof ComponentLoopTag) {
            				ln = ((ComponentLoopTag)t).getComponent();
            			}
            		}
            	}
            	
                // If no node was found either way, the tag outputs nothing and logs nothing.
                if (ln != null) {
                    // get a new RunDataWrapper that has been bound to the request
                    // and response.
                    RunDataWrapper rdw = new RunDataWrapper(pageContext);
                    
                    // A failed render is logged with ERROR_CHILD_RENDER_0 and does not stop the
                    // rest of the page.
                    try {
                    	final PortalLayoutModelRenderServiceHome h = parameters.getPortalLayoutModelRenderServiceHome();
                    	final HttpServletRequest request 		= rdw.getRequest();
                    	final HttpServletResponse response 	= rdw.getResponse();
                    	h.getLayoutModelRenderService(request, response).render(layoutModel, ln, null, request, response);
                    }
                    catch(Exception e)
                    {
                        LOGGER.message(100, "doStartTag", EngineMessages.ERROR_CHILD_RENDER_0, e );
                    }
                    finally {
                    	// This runs in finally so the wrapper is closed even when rendering
                    	// throws.
                    	rdw.close();
                    }
                }
            }
        } catch (Throwable t) {
            LOGGER.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t );
        }
        // The body is never evaluated, whatever happened above.
        return SKIP_BODY;
	}

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.TagSupport#release()
     */
    @Override
    public void release() {
		super.release();
		
        // Per-use state is cleared so a pooled handler does not keep the previous node or models.
        layoutNode = null;
        contentModel = null;
        selectionModel = null;
    }

    /**
     * @param aLayoutNode the layout node to render
     */
    public void setLayoutNode(Identifiable aLayoutNode) {
        layoutNode = aLayoutNode;
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.DynamicAttributes#setDynamicAttribute(java.lang.String, java.lang.String, java.lang.Object)
     */
    public void setDynamicAttribute(String uri, String localName, Object  aValue) throws JspException
    {
        // No-op, all other attributes passed in are ignored.
    }

}
