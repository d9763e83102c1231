/*
 * Lays the children of the request's current composition node out horizontally as cells of one
 * full-width table row. _jspService resolves the selected navigation node to its content node,
 * obtains that node's composition model, and iterates the model's children of the current node.
 * Each child contributes three cells: an empty spacer, a content cell aligned top and right into
 * which the model renders the child, and another spacer. All markup goes through a JspWriter over
 * the run data's writer, and any Throwable is passed to the page context.
 */
package com.ibm.wps.emitters.skins.html.CornerHighPerformance.ns4;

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

    public String toString()
    {
        return "Fast skin for skins.html.CornerHighPerformance.ns4.UnlayeredContainer_2D_H.";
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
        // Because this is written before the try block, a write failure here bypasses the catch
        // handling below.
        if( InlineSkinView.identifyOurself ) {
            out.print("\n<!-- Fast skins.html.CornerHighPerformance.ns4.UnlayeredContainer_2D_H -->");
        }
        
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        Object page = this;
        String _value = null;
        java.util.Stack _jspxTagObjects = new java.util.Stack(); 
        try {

            // The second check inside the synchronized block stops a thread that was blocked on
            // the lock from repeating the init.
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
            out.write("\n<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" align=\"top\">");
out.write("\t<tr>");
            
    ModelUtil modelUtil = ModelUtil.from(request);
    // A missing selection makes this dereference null; the exception then goes to the catch block.
    ContentNode currentNode = ((NavigationNode) modelUtil.getNavigationSelectionModel().getSelectedNode()).getContentNode();        
    CompositionModel model = modelUtil.getCompositionModel(currentNode.getObjectID());
    CompositionNode currentElement =  CompositionNodeHelper.getCurrentNode(pageContext.getRequest()); 
    
    // An empty iterator yields a row with no cells. Three children would yield nine cells.
    Iterator iter = model.getChildren(currentElement);    
    while(iter.hasNext())
    {
        CompositionNode child = (CompositionNode) iter.next();
        CompositionMetrics childMetrics = child.getMetrics();
    

            out.write("\t");
            out.write("\n\t<td>&nbsp;</td>");
out.write("\t<td valign=\"top\" align=\"right\" ");

        // The metric must be a String for this cast. A value such as "120" becomes width="120",
        // and null writes no width at all.
        String width = (String) childMetrics.getValue("WIDTH");
        if (width != null) {
            out.print("width=\"");
            out.print(width);
            out.print("\"");
        }

            out.write(">");
out.write("\t");
    
        
     // Rendering happens between the open cell tag and its </td>, so the child's markup lands
     // inside the cell.
     model.render(child);
  
            out.write("\t</td>");
out.write("\t");
out.write("\n\t<td>&nbsp;</td>");
out.write("\t");
    }
    
            out.write("\t</tr>");
out.write("\n</table>\n");
        } catch (Throwable t) {
            // Only a writer with a nonzero buffer size can be cleared. Doing so discards partial
            // markup before handlePageException runs.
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
