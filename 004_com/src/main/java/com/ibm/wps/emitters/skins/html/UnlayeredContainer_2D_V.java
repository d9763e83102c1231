/*
 * Stacks the children of the current composition node vertically, giving each one its own
 * full-width table row. _jspService opens the table, resolves the composition model for the
 * content node behind the selected navigation node, reads the current composition node from the
 * request, and renders each child inside a top-aligned cell. No per-child metrics are read, so
 * every row spans the whole width. Failures clear buffered output and are passed to the page
 * context.
 */
package com.ibm.wps.emitters.skins.html;

import com.ibm.wps.engine.templates.support.SimplePageContext;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;

public class UnlayeredContainer_2D_V extends com.ibm.wps.engine.templates.skins.InlineContainerView
{

  public java.lang.String toString()
  {
    return "Fast skin for skins.html.UnlayeredContainer_2D_V.";
  }

  private static boolean initialized = false;

  public final void _jspx_init() throws Exception {
  } // end method

  public void _jspService(com.ibm.wps.engine.RunData runData) throws java.io.IOException, javax.servlet.ServletException {
  SimplePageContext pageContext = null;

  java.io.PrintWriter pw = runData.getWriter();
  HttpServletRequest request = runData.getRequest();
  HttpServletResponse response = runData.getResponse();
  javax.servlet.jsp.JspWriter out = new com.ibm.wps.engine.templates.support.SimpleJspWriter(pw);
  pageContext = new com.ibm.wps.engine.templates.support.SimplePageContext(out, request, response);


    if (com.ibm.wps.engine.templates.skins.InlineSkinView.identifyOurself) {
      out.print("\n<!-- Fast skins.html.UnlayeredContainer_2D_V -->");
    }



    ServletContext application = null;
    ServletConfig config = null;
    Object page = this;
    String _value = null;
    java.util.Stack<Tag> tagObjects = new java.util.Stack<Tag>();

    try {
      // initialized is static, so the check covers every instance, and only the first requests
      // contend for the lock.
      if (!initialized) {
        synchronized (this) {
          if (!initialized) {
            _jspx_init();
            initialized = true;
          } // end if
        } // end block
      } // end block

      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();

/*********Fragments that are skinned.**********/
out.write("\n" + 
"<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" align=\"center\">");
com.ibm.wps.model.ModelUtil modelUtil = com.ibm.wps.model.ModelUtil.from(request); 
	// The selected node must be a NavigationNode with a content node. Otherwise this line throws,
	// and the catch block clears the table opening already written.
	com.ibm.portal.content.ContentNode content = ((com.ibm.portal.navigation.NavigationNode)modelUtil.getNavigationSelectionModel().getSelectedNode()).getContentNode();
	com.ibm.portal.content.CompositionModel layout = modelUtil.getCompositionModel(content.getObjectID());
	com.ibm.portal.content.CompositionNode parent = com.ibm.wps.model.CompositionNodeHelper.getCurrentNode(pageContext.getRequest());
	java.util.Iterator i2 = layout.getChildren(parent);
  
	// Each child becomes one row below the previous one, in the iterator's order. With no children
	// the table is written with no rows.
	while(i2.hasNext()) {
out.write("\t<tr>\t<td width=\"100%\" valign=\"top\">\t");
layout.render(i2.next());
out.write("\n" + 
"\t</td>\t</tr>");

	}
out.write("\n" + 
"</table>\n");
/*********Fragments that are skinned.**********/

    } catch (java.lang.Throwable t) {
	    // Clears what this fragment buffered, so a partial row is not sent. An unbuffered writer
	    // reports a size of zero and is left alone.
	    if (out != null && out.getBufferSize() != 0)
	      out.clearBuffer();
	    // Every Throwable is passed on instead of rethrown, so the caller sees only what the page
	    // context's handler throws.
	    if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!tagObjects.empty()) tagObjects.pop().release();
    }
  } 
}
