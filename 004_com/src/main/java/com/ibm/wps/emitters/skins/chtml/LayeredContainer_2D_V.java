/*
 * Renders a skin whose only own output is an optional identifying HTML comment, followed by the
 * composition render tag with a nested problem tag inside each body pass. _jspService builds a
 * JspWriter and page context over the request's writer and runs the tags' start, body and end
 * calls in order. Every started tag sits on a stack until it is released, so the finally block can
 * release any that an early return or exception left behind. Errors clear the buffer, go to the
 * page context's handler, and are rethrown with their checked type kept.
 */
package com.ibm.wps.emitters.skins.chtml;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

public class LayeredContainer_2D_V extends com.ibm.wps.engine.templates.skins.InlineLcView
{
   public String toString() {
      return ("Fast skin for skins.chtml.LayeredContainer_2D_V.");

   }
   public LayeredContainer_2D_V(){ };
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  /**
   * Once true, later requests skip the synchronized block; the guarded _jspx_init is empty.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws Exception {
  }

  public void _jspService(com.ibm.wps.engine.RunData _jspx_wps_rundata)
    throws java.io.IOException, javax.servlet.ServletException {
    try {
      com.ibm.wps.engine.templates.support.SimplePageContext pageContext = null;
      java.io.PrintWriter _jspx_out = _jspx_wps_rundata.getWriter();
      javax.servlet.http.HttpServletRequest request = _jspx_wps_rundata.getRequest();
      javax.servlet.http.HttpServletResponse response = _jspx_wps_rundata.getResponse();
      // All tag output passes through this JspWriter wrapper over the request's PrintWriter.
      javax.servlet.jsp.JspWriter out = new com.ibm.wps.engine.templates.support.SimpleJspWriter(_jspx_out);

      pageContext = new com.ibm.wps.engine.templates.support.SimplePageContext(out,request,response);

       // The skin-naming comment is written only when the shared identifyOurself flag is on.
       if (com.ibm.wps.engine.templates.skins.InlineSkinView.identifyOurself)
          out.print("\n<!-- Fast skins.chtml.LayeredContainer_2D_V -->");
      ServletContext application = null;
      ServletConfig config = null;
      Object page = this;
      String _value = null;
      java.util.Stack _jspxTagObjects = new java.util.Stack();

      com.ibm.wps.engine.tags.CompositionRenderTag _jspx_th_wps_compositionRender_0 = (com.ibm.wps.engine.tags.CompositionRenderTag) new com.ibm.wps.engine.tags.CompositionRenderTag();
      try {

        if (_jspx_inited == false) {
            synchronized(this) {
              if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
              }
            }
          }
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();

            _jspx_th_wps_compositionRender_0.setPageContext(pageContext);
            _jspx_th_wps_compositionRender_0.setParent(null);

            // Because the tag is pushed before doStartTag, a throw from the start call still leads
            // to its release in the finally block.
            _jspxTagObjects.push(_jspx_th_wps_compositionRender_0);
        int _jspx_eval_wps_compositionRender_0 = _jspx_th_wps_compositionRender_0.doStartTag();
        // SKIP_BODY from doStartTag skips the loop; otherwise the body repeats while doAfterBody
        // returns EVAL_BODY_AGAIN.
        if (_jspx_eval_wps_compositionRender_0 != Tag.SKIP_BODY) {
          do {

                com.ibm.wps.engine.tags.ProblemTag _jspx_th_wps_problem_0 = (com.ibm.wps.engine.tags.ProblemTag) new com.ibm.wps.engine.tags.ProblemTag();
                _jspx_th_wps_problem_0.setPageContext(pageContext);
                _jspx_th_wps_problem_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_compositionRender_0);
                // Each pass makes its own problem tag with the nls.problem bundle and the render
                // tag as parent, then releases it before the next pass.
                _jspx_th_wps_problem_0.setBundle("nls.problem");

                 _jspxTagObjects.push(_jspx_th_wps_problem_0);
            _jspx_th_wps_problem_0.doStartTag();
            // SKIP_PAGE ends the page immediately, and the finally block releases the tags left on
            // the stack.
            if (_jspx_th_wps_problem_0.doEndTag()==Tag.SKIP_PAGE) return;
            ((Tag) _jspxTagObjects.pop()).release();
            if (_jspx_th_wps_compositionRender_0.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_wps_compositionRender_0.doEndTag()==Tag.SKIP_PAGE) return;
        ((Tag) _jspxTagObjects.pop()).release();
        return;
      }
      catch (Throwable t) {
        // Output still in the buffer is cleared before handlePageException gets the error.
        if (out != null && out.getBufferSize() != 0) {
          out.clearBuffer();
        }
        if (pageContext != null) pageContext.handlePageException(t);
      }
      finally {
        // Normally the stack is empty by now, so this loop only acts after an early return or an
        // exception.
        while (!_jspxTagObjects.empty()) {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      }
    } catch (Throwable t) {
      // Checked I/O and servlet exceptions, unchecked exceptions and errors are rethrown
      // unchanged; other Throwables are wrapped in a RuntimeException.
      if (t instanceof java.io.IOException)
        throw (java.io.IOException) t;
      if (t instanceof javax.servlet.ServletException)
        throw (javax.servlet.ServletException) t;
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      if (t instanceof Error)
        throw (Error) t;
      throw new RuntimeException(t);
    }

  }
}
