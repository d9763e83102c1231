/*
 * Lays out the children of the current composition node side by side in a one-row HTML table. Each
 * child gets a top-aligned cell with an empty spacer cell on either side. The composition model is
 * resolved from the content node behind the selected navigation node. The current node's children
 * are then iterated, and model.render is called on each between the cell tags written here. Any
 * error clears the writer's buffer and is handed to the page context's exception handler.
 */
package com.ibm.wps.emitters.skins.html.Outline.ns4;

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

import java.util.Iterator;

import javax.servlet.jsp.tagext.Tag;

/**
 * This class extends the InlineContainerView.
 * It renders the children of the current container side by side in a single table row.
 */
public class UnlayeredContainer_2D_H extends InlineContainerView
{
  /**
   * Returns a string identifying this view.
   * @return String
   */  
  public String toString()
  {    
      return "Fast skin for skins.html.Outline.ns4.UnlayeredContainer_2D_H.";
  }

  /**
   * Static flag that keeps _jspx_init from being called twice by threads on the same instance,
   * checked before and inside the lock.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws Exception {
  }

  public void _jspService(RunData _jspx_wps_rundata) throws java.io.IOException, javax.servlet.ServletException {
    SimplePageContext pageContext = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;

    java.io.PrintWriter writer              = _jspx_wps_rundata.getWriter();
    javax.servlet.http.HttpServletRequest request  = _jspx_wps_rundata.getRequest();
    javax.servlet.http.HttpServletResponse response = _jspx_wps_rundata.getResponse();
  
    out = new SimpleJspWriter(writer);

    pageContext = new SimplePageContext(out, request, response);

    if (InlineSkinView.identifyOurself) {
      out.print("\n<!-- Fast skins.html.Outline.ns4.UnlayeredContainer_2D_H -->");
    }

    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;

    String _value = null;
    java.util.Stack _jspxTagObjects = new java.util.Stack();
    try {
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();

      out.write("\n<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" align=\"top\">");
      out.write("\t<tr>");
      {
        CompositionNode currentElement;
        ModelUtil modelUtil = ModelUtil.from(request);
        // A null selected node or content node would throw here; the catch block below then
        // handles it like any other error.
        NavigationNode selectionNode = (NavigationNode) modelUtil.getNavigationSelectionModel().getSelectedNode();
        ContentNode currentNode = selectionNode.getContentNode();
        CompositionModel model = modelUtil.getCompositionModel(currentNode.getObjectID());
        // The node whose children are laid out comes from the request, while the model comes from
        // the navigation selection.
        currentElement = CompositionNodeHelper.getCurrentNode(pageContext.getRequest()); 
        Iterator iter = model.getChildren(currentElement);
        while(iter.hasNext()){
            CompositionNode node =  (CompositionNode) iter.next();
            CompositionMetrics metrics = node.getMetrics();          
            out.write("\t");         
            // Each child produces three cells (spacer, content, spacer), so two children give six
            // cells in the row.
            out.write("\n\t<td>&nbsp;</td>");
            out.write("\t<td valign=\"top\" align=\"right\" ");
            // The WIDTH metric is optional; when it is null no width attribute is written and the
            // browser sizes the cell. Otherwise the value is copied as-is, e.g. "50%" gives
            // width="50%".
            String width = (String) metrics.getValue("WIDTH"); 
            if (width!=null) {
               out.print("width=\"");
               out.print(width);
               out.print("\"");
            }
            out.write(">");
            out.write("\t");
            // The child's markup must be rendered between the opening and closing td writes so
            // that it lands inside its own cell.
            model.render(node);
            out.write("\t</td>");
            out.write("\t");
            out.write("\n\t<td>&nbsp;</td>");
            out.write("\t");
          }
      }
      out.write("\t</tr>");
      out.write("\n</table>\n");
    } catch (Throwable t) {
      // The buffer is cleared only when the writer reports a non-zero buffer size, then the error
      // is passed to handlePageException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally { while (true) { if (_jspxTagObjects.empty()) { break; } else { ((Tag) _jspxTagObjects.pop()).release();  } } }
  }
}
