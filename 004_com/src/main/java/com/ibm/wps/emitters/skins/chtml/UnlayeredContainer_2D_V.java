/*
 * Produces one container skin by letting the portal's component loop tag move over the container's
 * children while a component render tag draws each child. The lone service method derives a
 * JspWriter and SimplePageContext from the RunData and then steps the tags manually in protocol
 * order: begin the loop tag, render a child, query the loop tag for another pass, finish the loop
 * tag. Tags are tracked on a local stack while in use, so the finally block can release any that
 * an early return or an exception strands.
 */
package com.ibm.wps.emitters.skins.chtml;

import com.ibm.wps.engine.RunData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UnlayeredContainer_2D_V extends com.ibm.wps.engine.templates.skins.InlineContainerView
{

  private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                          "5724-E76 and 5724-E77, " +
                                          "(C) Copyright Example Corp. 2001, 2003 - " +
                                          "All Rights reserved. US Government Users " +
                                          "Restricted Rights - Use, duplication or " + 
                                          "disclosure restricted by GSA ADP Schedule " +
                                          "Contract with Example Corp.";

  /**
   * Yields an unchanging label that names this skin regardless of the request.
   */
  public String toString() {
    return "Fast skin for skins.chtml.UnlayeredContainer_2D_V.";
  }

  /**
   * Static, so one instance setting it stops every instance of this class from calling _jspx_init
   * afterwards.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws Exception {
  }

  /**
   * Writing happens through a SimpleJspWriter layered over the RunData's PrintWriter, and that
   * writer backs the page context handed to each tag.
   */
  public void _jspService(RunData _jspx_wps_rundata) throws java.io.IOException, javax.servlet.ServletException {    com.ibm.wps.engine.templates.support.SimplePageContext pageContext = null;
    java.io.PrintWriter _jspx_out = _jspx_wps_rundata.getWriter();
    HttpServletRequest request= _jspx_wps_rundata.getRequest();
    HttpServletResponse response= _jspx_wps_rundata.getResponse();
    javax.servlet.jsp.JspWriter out = new com.ibm.wps.engine.templates.support.SimpleJspWriter(_jspx_out);
    pageContext = new com.ibm.wps.engine.templates.support.SimplePageContext(out,request,response);
    // Only when InlineSkinView's shared flag is enabled is the marker comment printed, and it
    // comes before any output from the tags.
    if (com.ibm.wps.engine.templates.skins.InlineSkinView.identifyOurself) {
      out.print("\n<!-- Fast skins.chtml.UnlayeredContainer_2D_V -->");
    }
 
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    Object page = this;
    String _value = null;
    // Stores the loop tag and, for the duration of a pass, the render tag in use, so its depth
    // never exceeds two.
    java.util.Stack _jspxTagObjects = new java.util.Stack();
    com.ibm.wps.engine.tags.ComponentLoopTag _jspx_th_wps_componentLoop_0 = new com.ibm.wps.engine.tags.ComponentLoopTag();
    try {
      // The second test inside the lock stops a thread that was waiting from invoking _jspx_init
      // again after another thread already completed it.
      if (!_jspx_inited) {
        synchronized(this) {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
        }
      }
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      _jspx_th_wps_componentLoop_0.setPageContext(pageContext);
      _jspx_th_wps_componentLoop_0.setParent(null);
      _jspxTagObjects.push(_jspx_th_wps_componentLoop_0);
      // No child is rendered when the start returns SKIP_BODY; otherwise the do-while guarantees
      // at least one render.
      int _jspx_eval_wps_componentLoop_0 = _jspx_th_wps_componentLoop_0.doStartTag();
      if (_jspx_eval_wps_componentLoop_0 != com.ibm.wps.engine.tags.ComponentLoopTag.SKIP_BODY) {
        // Suppose doAfterBody yields EVAL_BODY_AGAIN two times and then a different value: the
        // body executes three times, producing and releasing three render tags.
        do {
          com.ibm.wps.engine.tags.ComponentRenderTag _jspx_th_wps_componentRender_0 = new com.ibm.wps.engine.tags.ComponentRenderTag();
          _jspx_th_wps_componentRender_0.setPageContext(pageContext);
          // Every pass constructs a new render tag and sets the loop tag as its parent.
          _jspx_th_wps_componentRender_0.setParent(_jspx_th_wps_componentLoop_0);
          _jspxTagObjects.push(_jspx_th_wps_componentRender_0);
          _jspx_th_wps_componentRender_0.doStartTag();
          // A SKIP_PAGE result returns right away, and the finally block releases the two tags
          // still on the stack.
          if (_jspx_th_wps_componentRender_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
        } while (_jspx_th_wps_componentLoop_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      // Executes once the passes end or immediately after a SKIP_BODY start; a SKIP_PAGE return
      // bypasses the pop, so the finally block releases the loop tag.
      if (_jspx_th_wps_componentLoop_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
    } catch (Throwable t) {
      // When the writer's buffer size is nonzero, pending output is cleared before the error is
      // passed to handlePageException.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Empties the stack whichever way the method exits; following a normal finish it is already
      // empty.
      while (!_jspxTagObjects.empty())
        ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
    }
  }
}
