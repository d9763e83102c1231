/*
 * Lays out the child components of the current composition node side by side, as the cells of one
 * HTML table row. _jspService wraps the RunData writer in a JspWriter and page context, finds the
 * selected page's composition model through ModelUtil and takes the current container node from
 * the request. It then writes one cell per child and lets the model render the child inside that
 * cell. Any Throwable clears buffered output and goes to the page context's exception handler.
 */
package com.ibm.wps.emitters.skins.html.ns4;

import java.util.Iterator;

public class UnlayeredContainer_2D_H extends com.ibm.wps.engine.templates.skins.InlineContainerView
{
    public String toString()
    {
        return "Fast skin for skins.html.ns4.UnlayeredContainer_2D_H.";
    }
    
    /**
     * Static, so one flag is shared by every instance of this class; it is set after the first
     * _jspx_init call so later requests skip the guarded block.
     */
    private static boolean _jspx_inited = false;
    
    /**
     * Empty, so the one-time initialisation run under the guard in _jspService has no effect.
     */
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
        // The HTML comment naming this skin is written only while the shared identifyOurself
        // switch is on, and it comes before the table.
        if (com.ibm.wps.engine.templates.skins.InlineSkinView.identifyOurself)
        {
            out.print(
                    "\n<!-- Fast skins.html.ns4.UnlayeredContainer_2D_H -->");
        }
        
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        Object page = this;
        String _value = null;
        
        java.util.Stack _jspxTagObjects = new java.util.Stack();
        try
        {
            // The flag is tested outside and again inside the lock, so once it is set no request
            // has to synchronise.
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
            out.write(
                    "\n<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" align=\"top\">\t<tr>");
            com.ibm.wps.model.ModelUtil modelUtil = com.ibm.wps.model.ModelUtil
                    .from(request);
            // The selected navigation node is cast to NavigationNode, and its content node's
            // object ID picks the composition model for the page being shown.
            com.ibm.portal.content.ContentNode currentNode = ((com.ibm.portal.navigation.NavigationNode) modelUtil
                    .getNavigationSelectionModel().getSelectedNode())
                            .getContentNode();
            com.ibm.portal.content.CompositionModel model = modelUtil
                    .getCompositionModel(currentNode.getObjectID());
            com.ibm.portal.content.CompositionNode currentElement = com.ibm.wps.model.CompositionNodeHelper
                    .getCurrentNode(pageContext.getRequest());
            // A container with no children still produces the table, with an empty row.
            Iterator iterator = model.getChildren(currentElement);
            while (iterator.hasNext())
            {
                com.ibm.portal.content.CompositionNode child = (com.ibm.portal.content.CompositionNode) iterator
                        .next();
                com.ibm.portal.content.CompositionMetrics childMetrics = child
                        .getMetrics();
                out.write("\t<td valign=\"top\" align=\"right\" ");
                // WIDTH is optional: when it is null the cell gets no width attribute, and a value
                // of 30% gives <td valign="top" align="right" width="30%">.
                String width = (String) childMetrics.getValue("WIDTH");
                if (width != null)
                {
                    out.print("width=\"");
                    out.print(width);
                    out.print("\"");
                }
                out.write(">\t");
                // The child writes its markup straight to the response between the opening and
                // closing cell tags, so these writes must stay in this order.
                model.render(child);
                out.write(
                        "\n\t</td>\t");
                
            }
            out.write("\t</tr>\n</table>\n");
        }
        catch (java.lang.Throwable t)
        {
            // Output still held in the writer's buffer is discarded before handlePageException
            // deals with the error.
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
