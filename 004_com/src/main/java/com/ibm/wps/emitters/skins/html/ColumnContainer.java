/*
 * Renders the child elements of the current composition node as a full-width, one-column table
 * with one row per child. The service method wraps the request writer and optionally writes an
 * identifying comment. It then resolves the selected navigation node, its content node, the
 * composition model for that content node's object ID, and the current composition node from the
 * request. The row and cell markup is written here, while each child's own output comes from the
 * composition model's render call placed between it.
 */
package com.ibm.wps.emitters.skins.html;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.skins.InlineContainerView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimplePageContext;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;

public class ColumnContainer extends InlineContainerView   {
    
    public String toString() {
	return "Fast skin for skins.html.ColumnContainer.";
    }
    private static boolean _jspx_initialized = false;

    public final void _jspx_init() throws Exception {

	//! Initializers for page-level directives and declarations.
    }

    public void _jspService(RunData runData) throws IOException, ServletException {

        SimplePageContext pageContext = null;  
        PrintWriter writer = runData.getWriter();
        HttpServletRequest request = runData.getRequest();
        HttpServletResponse response = runData.getResponse();
        javax.servlet.jsp.JspWriter out = new com.ibm.wps.engine.templates.support.SimpleJspWriter(writer);
        pageContext = new com.ibm.wps.engine.templates.support.SimplePageContext( out, request, response );
       
        if(InlineSkinView.identifyOurself){
            out.print("\n<!-- Fast skins.html.ColumnContainer -->");
        } 
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        Object page = this;
        java.lang.String _value = null;


        Stack tagObjects;
        tagObjects = new Stack();

        try {

        
            // Runs _jspx_init only until it first completes; the static flag is set after init
            // returns, so an init that throws is tried again on the next request.
            if (!_jspx_initialized) {
                synchronized (this) {
                    if (!_jspx_initialized) {
                    _jspx_init();
                      
                      _jspx_initialized = true;
                    }
                }
            }


	        application = pageContext.getServletContext();
	        config = pageContext.getServletConfig();

      out.write("\n<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" align=\"center\">");
      
  
    com.ibm.wps.model.ModelUtil modelUtil = (com.ibm.wps.model.ModelUtil)com.ibm.wps.model.ModelUtil.from(request);


    com.ibm.portal.content.ContentNode currentNode = null;

    // A selected navigation node must exist, since it and its content node are dereferenced
    // directly; that content node's object ID picks the composition model.
    com.ibm.portal.navigation.NavigationNode node = (com.ibm.portal.navigation.NavigationNode)modelUtil.getNavigationSelectionModel().getSelectedNode();
    currentNode = node.getContentNode();
    
    java.util.Iterator i = null;
    com.ibm.portal.content.CompositionModel model = (com.ibm.portal.content.CompositionModel)modelUtil.getCompositionModel(currentNode.getObjectID());
    // The element whose children are laid out is read from the request rather than from the
    // navigation selection.
    com.ibm.portal.content.CompositionNode currentElement = (com.ibm.portal.content.CompositionNode)com.ibm.wps.model.CompositionNodeHelper.getCurrentNode(pageContext.getRequest());
    java.lang.Object child = null;
    // With no children, only the opening and closing table tags are written.
    for (i = model.getChildren(currentElement); i.hasNext();) {
        child = i.next();
          
      out.write("\t<tr>\t<td width=\"100%\" valign=\"top\">\t");
  
    // Each child is rendered by the model into the same output, inside a top-aligned cell that
    // takes the full table width.
    model.render(child);

      out.write("\n\t</td>\t</tr>");
      
   }

      out.write("\n</table>\n");
      
      } catch (Throwable t) {
          // On failure, buffered output is cleared if the writer buffers, and the page context
          // handles the throwable.
          if(out != null && out.getBufferSize() != 0)
          out.clearBuffer();
          if(pageContext != null)
          pageContext.handlePageException( t );
      } finally {
          while (!tagObjects.empty()) {
              Tag xTag = (Tag)tagObjects.pop();
              xTag.release();
          }
      }
    }
}
