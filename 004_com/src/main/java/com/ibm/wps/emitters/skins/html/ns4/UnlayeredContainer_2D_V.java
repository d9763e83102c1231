/*
 * Renders the child components of the current composition node one after another, adding no markup
 * of its own, so the children's output alone sets the layout. _jspService builds a JspWriter and
 * page context over the RunData and finds the selected page's composition model through ModelUtil.
 * It then takes the current container node from the request and asks the model to render each
 * child in iteration order. Any Throwable clears buffered output and is handed to the page
 * context.
 */
package com.ibm.wps.emitters.skins.html.ns4;

import java.util.Iterator;

public class UnlayeredContainer_2D_V extends com.ibm.wps.engine.templates.skins.InlineContainerView
{
    public String toString()
    {
        return "Fast skin for skins.html.ns4.UnlayeredContainer_2D_V.";
    }
    
    /**
     * Static, so one flag covers all instances; it turns true after the first _jspx_init call.
     */
    private static boolean _jspx_inited = false;
    
    public final void _jspx_init()
        throws Exception
    {
    }
    
    public void _jspService(com.ibm.wps.engine.RunData _jspx_wps_rundata)
        throws java.io.IOException, javax.servlet.ServletException
    {
        com.ibm.wps.engine.templates.support.SimplePageContext pageContext = null;
        java.io.PrintWriter writer = _jspx_wps_rundata.getWriter();
        javax.servlet.http.HttpServletRequest request = _jspx_wps_rundata
                .getRequest();
        javax.servlet.http.HttpServletResponse response = _jspx_wps_rundata
                .getResponse();
        javax.servlet.jsp.JspWriter out = new com.ibm.wps.engine.templates.support.SimpleJspWriter(
                writer);
        pageContext = new com.ibm.wps.engine.templates.support.SimplePageContext(
                out, request, response);
        // The marker comment is written only while the shared identifyOurself switch is on.
        if (com.ibm.wps.engine.templates.skins.InlineSkinView.identifyOurself)
        {
            out.print(
                    "\n<!-- Fast skins.html.ns4.UnlayeredContainer_2D_V -->");
        }
        
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        Object page = this;
        String _value = null;
        
        java.util.Stack _jspxTagObjects = new java.util.Stack();
        try
        {
            if (!_jspx_inited)
            {
                synchronized (this)
                {
                    if (!_jspx_inited)
                    {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            
            com.ibm.wps.model.ModelUtil modelUtil = com.ibm.wps.model.ModelUtil
                    .from(request);
            // The cast expects the selected node to be a NavigationNode; any other type throws
            // ClassCastException, which the catch block passes to handlePageException.
            com.ibm.portal.content.ContentNode currentNode = ((com.ibm.portal.navigation.NavigationNode) modelUtil
                    .getNavigationSelectionModel().getSelectedNode())
                            .getContentNode();
            com.ibm.portal.content.CompositionModel model = modelUtil
                    .getCompositionModel(currentNode.getObjectID());
            com.ibm.portal.content.CompositionNode currentElement = com.ibm.wps.model.CompositionNodeHelper
                    .getCurrentNode(pageContext.getRequest());
            // A container with no children writes nothing beyond the optional marker.
            Iterator i = model.getChildren(currentElement);
            while (i.hasNext())
            {
                // Each child writes directly to the response, so the children appear back to back
                // with no separator between them.
                model.render(i.next());
            }
        }
        catch (java.lang.Throwable t)
        {
            // Buffered output is dropped so that the error handler starts without a partial
            // rendering in the buffer.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null)
                pageContext.handlePageException(t);
        }
        finally
        {
            while (!_jspxTagObjects.empty())
                ((javax.servlet.jsp.tagext.Tag) _jspxTagObjects.pop())
                        .release();
        }
    }
}
