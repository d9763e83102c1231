/*
 * Renders the children of the current composition node side by side in a single-row, full-width
 * HTML table. _jspService finds the content node behind the selected navigation node and loads its
 * composition model. It then walks the children of the node that the request marks as current. For
 * each child it writes a spacer cell, a top-aligned, right-aligned cell holding the child's
 * rendered output, and a second spacer cell. Output goes through a JspWriter wrapped around the
 * run data's writer, and failures are handed to the page context.
 */
package com.ibm.wps.emitters.skins.html.Corner.ns4;

import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.skins.InlineContainerView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;
import com.ibm.wps.model.CompositionNodeHelper;
import com.ibm.wps.model.ModelUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UnlayeredContainer_2D_H  extends InlineContainerView{
    public UnlayeredContainer_2D_H()
    {
        
    }

    @Override
	public String toString()
    {
        return "Fast skin for skins.html.Corner.ns4.UnlayeredContainer_2D_H.";
    }

    private static boolean _jspx_inited = false;
    public final void _jspx_init()  throws Exception {
    }

    public void _jspService(RunData _jspx_wps_rundata) throws IOException, ServletException {        
        SimplePageContext pageContext = null;
        PrintWriter _jspx_out = _jspx_wps_rundata.getWriter();
        HttpServletRequest request = _jspx_wps_rundata.getRequest();
        HttpServletResponse response = _jspx_wps_rundata.getResponse();
        javax.servlet.jsp.JspWriter out = new SimpleJspWriter(_jspx_out);
        pageContext = new SimplePageContext(out,request,response);
        // This sits outside the try block, so an IOException from this marker propagates to the
        // caller instead of reaching handlePageException.
        if( InlineSkinView.identifyOurself ) {
            out.print("\n<!-- Fast skins.html.Corner.ns4.UnlayeredContainer_2D_H -->");
        }
        
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        Object page = this;
        String _value = null;
        java.util.Stack _jspxTagObjects = new java.util.Stack(); 
        try {

            // The flag is tested again inside the lock so that a thread that waited for the lock
            // does not run _jspx_init a second time.
            if( !_jspx_inited ) {
                synchronized (this) {
                    if( !_jspx_inited ) {
                        _jspx_init();
                        _jspx_inited = true;
                    }                       
                }
            }

            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out.write("\n<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" align=\"top\"><tr>");
            
    ModelUtil modelUtil = ModelUtil.from(request);
    
    // If nothing is selected, getContentNode is called on null, and the resulting exception is
    // handled by the catch block below.
    ContentNode currentNode = ((NavigationNode) modelUtil.getNavigationSelectionModel().getSelectedNode()).getContentNode();        
    CompositionModel model = modelUtil.getCompositionModel(currentNode.getObjectID());
    CompositionNode currentElement =  CompositionNodeHelper.getCurrentNode(pageContext.getRequest()); 
    
    // With no children the row is written empty as <tr></tr>. With n children it gets 3n cells.
    Iterator iter = model.getChildren(currentElement);    
    while(iter.hasNext())
    {
        CompositionNode child = (CompositionNode) iter.next();
        CompositionMetrics childMetrics = child.getMetrics();
    

            out.write("\t  ");
            out.write("\n\t  <td>&nbsp;</td>");
out.write("\t  <td valign=\"top\" align=\"right\" ");

        // The WIDTH metric is copied as is, so "25%" gives width="25%". When the metric is absent,
        // the attribute is left out.
        String width = (String) childMetrics.getValue("WIDTH");
        if (width != null) {
            out.print("width=\"");
            out.print(width);
            out.print("\"");
        }

            out.write(">");
out.write("\t  ");
    
        
     // The child renders inside the open cell, so this call must come before the closing </td>.
     model.render(child);
  
            out.write("\t  </td>");
out.write("\t  ");
out.write("\n\t  <td>&nbsp;</td>");
out.write("\t  ");
    }
    
            out.write("</tr>\n</table>\n");
        } catch (Throwable t) {
            // Clearing drops partial table markup still held in the buffer before the exception
            // handler responds.
            if (out != null) {
                if (out.getBufferSize() != 0) // only a buffered writer can be cleared
                    out.clearBuffer();
            }
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            while (!_jspxTagObjects.empty()) { ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release(); }
        }
    }
}
