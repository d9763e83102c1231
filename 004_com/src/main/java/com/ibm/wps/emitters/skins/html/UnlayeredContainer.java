/*
 * Renders the children of the current composition node as a run of floated div blocks inside one
 * full-size table cell. _jspService first runs a BidiTag with is set to rtl. When that tag
 * evaluates its body, the alignment and image variables swap, so the side each block floats to
 * changes with it. It then looks up the composition model for the content node behind the selected
 * navigation node, reads the current composition node from the request, and renders each child in
 * order into its own div. Errors clear buffered output and go to the page context, and the finally
 * block releases any tags still on the stack.
 */
package com.ibm.wps.emitters.skins.html;

import com.ibm.wps.engine.tags.BidiTag;
import com.ibm.wps.engine.templates.support.SimplePageContext;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;

public class UnlayeredContainer extends com.ibm.wps.engine.templates.skins.InlineContainerView
{

  public java.lang.String toString()
  {
    return "Fast skin for skins.html.UnlayeredContainer.";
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
      out.print("\n<!-- Fast skins.html.UnlayeredContainer -->");
    }



    ServletContext application = null;
    ServletConfig config = null;
    Object page = this;
    String _value = null;
    java.util.Stack<Tag> tagObjects = new java.util.Stack<Tag>();
    // Created fresh on each request, so tag state is never shared between calls.
    BidiTag bidiTag0 = new BidiTag();

    try {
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
    java.lang.String alignRight = "right";
    // Left-to-right defaults, which the bidi body below may overwrite. alignLeft later becomes the
    // float side of every child div.
    java.lang.String alignLeft = "left";
    java.lang.String imageRight = "Right";
    java.lang.String imageLeft = "Left";
    java.lang.String imageSuffix = "";

      ((javax.servlet.jsp.tagext.Tag)bidiTag0).setPageContext(pageContext);
      ((javax.servlet.jsp.tagext.Tag)bidiTag0).setParent(null);
              // The body below runs only if doStartTag returns something other than SKIP_BODY.
              // When it runs, alignLeft becomes right, so each child div is later written with
              // style float:right.
              bidiTag0.setIs("rtl");
              // Pushed before doStartTag, so the finally block still releases the tag if anything
              // below throws or the page is skipped.
              tagObjects.push(bidiTag0);
              int customAction = bidiTag0.doStartTag();
              // for right-to-left pages the body swaps the alignment values
              if (customAction != Tag.SKIP_BODY) {
                // Repeats while doAfterBody returns EVAL_BODY_AGAIN. The assignments give the same
                // result on every pass, so extra passes only add more tab characters to the
                // output.
                do {
out.write("\t");
    alignRight = "left";
    alignLeft = "right";
    imageRight = "Left";
    imageLeft = "Right";
    imageSuffix = "_rtl";
                } while (((javax.servlet.jsp.tagext.TagSupport)bidiTag0).doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
              }
              // SKIP_PAGE ends the method here with no table written. The tag is still on the
              // stack, and the finally block pops and releases it.
              if (bidiTag0.doEndTag() == Tag.SKIP_PAGE) 
                return;
              // On the normal path the tag is released as soon as its end tag is done, which
              // leaves the stack empty for the finally block.
              tagObjects.pop().release();
out.write("\n" + 
"<table border=\"0\" width=\"100%\" height=\"100%\" cellpadding=\"0\" cellspacing=\"0\" align=\"center\">\n" + 
"\t<tr>\t<td width=\"100%\" valign=\"top\">");
com.ibm.wps.model.ModelUtil modelUtil = com.ibm.wps.model.ModelUtil.from(request); 
		// The cast requires the selected node to be a NavigationNode. A failed cast, or a null
		// selected node, goes to the catch block, which clears the output written so far.
		com.ibm.portal.content.ContentNode content = ((com.ibm.portal.navigation.NavigationNode)modelUtil.getNavigationSelectionModel().getSelectedNode()).getContentNode();
		com.ibm.portal.content.CompositionModel layout = modelUtil.getCompositionModel(content.getObjectID());
		com.ibm.portal.content.CompositionNode parent = com.ibm.wps.model.CompositionNodeHelper.getCurrentNode(pageContext.getRequest());
		java.util.Iterator i2 = layout.getChildren(parent);
		// Children are drawn in iterator order, each inside a div floated to alignLeft. With no
		// children the cell stays empty.
		while(i2.hasNext()) {
out.write("\t<div style=\"float:");
out.print(alignLeft);
out.write("\">\t");
layout.render(i2.next());
out.write("\t</div>");

		}
out.write("\t</td>\n" + 
"\t</tr>\n" + 
"</table>");
/*********Fragments that are skinned.**********/

    } catch (java.lang.Throwable t) {
	    if (out != null && out.getBufferSize() != 0)
	      out.clearBuffer();
	    if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!tagObjects.empty()) tagObjects.pop().release();
    }
  } 
}
