/*
 * Renders one portlet with no decoration: an anchor named by the portlet ID, then the portlet's
 * own output inside a wpsPortletBody span. This happens only when a wps:if tag on portlet state
 * Normal, Maximized or Solo lets its body run. The method reads the composition Control element
 * from the run data, wraps the response writer in a JSP writer and page context, and drives each
 * tag through doStartTag, doAfterBody and doEndTag. Every tag is pushed on a stack so that each
 * exit path (SKIP_PAGE return, exception or normal end) releases the tags still open, innermost
 * first.
 */
package com.ibm.wps.emitters.skins.html.NoSkin.ns4;

import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.skins.InlineControlView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;
import com.ibm.wps.util.ObjectID;

import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.Portlet;

/**
 * This class extends the InlineControlView.
 * It renders only the portlet content,
 * without graphical decorations.
 */

public class Control extends InlineControlView
{
  /**
   * Returns a string identifying this view.
   * @return String
   */  
  public String toString()
  {    
      return "Fast skin for skins.html.NoSkin.ns4.Control.";
  }

  /**
   * Static flag set once _jspx_init has run; it is checked again inside the lock on this instance
   * so that two threads on the same instance do not both call it.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws Exception {
  }

  public void _jspService(RunData _jspx_wps_rundata) throws java.io.IOException, javax.servlet.ServletException {
    SimplePageContext pageContext = null;
    javax.servlet.jsp.JspWriter out = null;

    java.io.PrintWriter writer              = _jspx_wps_rundata.getWriter();
    javax.servlet.http.HttpServletRequest request  = _jspx_wps_rundata.getRequest();
    javax.servlet.http.HttpServletResponse response = _jspx_wps_rundata.getResponse();
  
    out = new SimpleJspWriter(writer);

    pageContext = new SimplePageContext(out, request, response);

    // When the shared identifyOurself switch is on, an HTML comment naming this view is emitted
    // ahead of the markup.
    if (InlineSkinView.identifyOurself) {
    	out.print("\n<!-- Fast skins.html.NoSkin.ns4.Control -->");
    }

    // The Control element may be missing from the run data; the holder, IDs and mode are then left
    // null.
    com.ibm.wps.composition.elements.Control _jspx_control = (com.ibm.wps.composition.elements.Control) _jspx_wps_rundata.getAttribute("com.ibm.wps.composition.element");
    PortletHolder _jspx_holder = null;
    ObjectID      _jspx_piid   = null;
    ObjectID      _jspx_pid    = null;
    Portlet.Mode        _jspx_portletmode   = null;
    if (_jspx_control != null) {
      _jspx_holder       = _jspx_control.getPortletHolder();
      _jspx_piid         = _jspx_holder.getPortletInstanceID();
      _jspx_pid          = _jspx_holder.getPortletDescriptorID(); 
      _jspx_portletmode  = com.ibm.wps.engine.Tracker.getPortletMode(_jspx_wps_rundata, _jspx_holder.getPortletInstanceID());
    }

    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    Object page = this;

    String _value = null;
    java.util.Stack _jspxTagObjects = new java.util.Stack();
    com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_0 = new com.ibm.wps.engine.tags.IfTag();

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

      // wps:if for portlet_state in Normal,Maximized,Solo
      _jspx_th_wps_if_0.setPageContext(pageContext);
      ((TagSupport)_jspx_th_wps_if_0).setParent(null);
      // The if tag's body runs only when the portlet state matches one entry in this
      // comma-separated list.
      _jspx_th_wps_if_0.setPortletState("Normal,Maximized,Solo");
      // The tag is pushed before doStartTag, so the finally block still releases it if doStartTag
      // throws.
      _jspxTagObjects.push(_jspx_th_wps_if_0);
      int _jspx_eval_wps_if_0 = _jspx_th_wps_if_0.doStartTag();
      if (_jspx_eval_wps_if_0 != Tag.SKIP_BODY) {
        do {
          out.write("\t<a name=\"");
          // portlet:id
          String _jspx_theid;
          _jspx_theid = com.ibm.wps.engine.tags.PortletIDTag.getPortletID(_jspx_control);
          // If no ID is found, nothing is written and the anchor name stays empty.
          if (_jspx_theid != null)
            // end portlet:id
            writer.write(_jspx_theid);
          out.write("\">");
          out.write("</a>");
          out.write("\t<span class=\"wpsPortletBody\">");
          out.write("\t");
          // wps:portletRender
          com.ibm.wps.engine.tags.PortletRenderTag _jspx_th_wps_portletRender_0 = new com.ibm.wps.engine.tags.PortletRenderTag();
          _jspx_th_wps_portletRender_0.setPageContext(pageContext);
          ((TagSupport)_jspx_th_wps_portletRender_0).setParent(_jspx_th_wps_if_0);
          _jspxTagObjects.push(_jspx_th_wps_portletRender_0);
          int _jspx_eval_wps_portletRender_0 = _jspx_th_wps_portletRender_0.doStartTag();
          // The red font block and its problem tag run only when the render tag asks for its body,
          // and are repeated while doAfterBody returns EVAL_BODY_AGAIN.
          if (_jspx_eval_wps_portletRender_0 != Tag.SKIP_BODY) {
            do {
              out.write("\t<font color=\"red\">");
              // wps:problem
              com.ibm.wps.engine.tags.ProblemTag _jspx_th_wps_problem_0 = new com.ibm.wps.engine.tags.ProblemTag();
              _jspx_th_wps_problem_0.setPageContext(pageContext);
              ((TagSupport)_jspx_th_wps_problem_0).setParent(_jspx_th_wps_portletRender_0);
              // The problem tag takes its message text from the nls.problem bundle.
              _jspx_th_wps_problem_0.setBundle("nls.problem");
              _jspxTagObjects.push(_jspx_th_wps_problem_0);
              int _jspx_eval_wps_problem_0 = _jspx_th_wps_problem_0.doStartTag();
              // SKIP_PAGE ends the whole page: every open tag is popped and released, then the
              // method returns without writing the rest, and the finally block finds the stack
              // empty.
              if (_jspx_th_wps_problem_0.doEndTag() == com.ibm.wps.engine.tags.TextTag.SKIP_PAGE) {
                while (true) {
                  if (_jspxTagObjects.empty()) {
                    return;
                  } else {
                    ((Tag) _jspxTagObjects.pop()).release();
                  }
                }
              }
              // end wps:problem
              ((Tag) _jspxTagObjects.pop()).release();
              out.write("</font>");
              out.write("\t");
            } while (_jspx_th_wps_portletRender_0.doAfterBody() == TagSupport.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_wps_portletRender_0.doEndTag() == com.ibm.wps.engine.tags.TextTag.SKIP_PAGE) {
            while (true) {
              if (_jspxTagObjects.empty()) {
                return;
              } else {
                ((Tag) _jspxTagObjects.pop()).release();
              }
            }
          }
          // end wps:portletRender
          ((Tag) _jspxTagObjects.pop()).release();
          out.write("\t</span>");
        } while (_jspx_th_wps_if_0.doAfterBody() == TagSupport.EVAL_BODY_AGAIN);
      }
      // Same SKIP_PAGE handling for the outermost tag; at this point the stack holds only the if
      // tag.
      if (_jspx_th_wps_if_0.doEndTag() == com.ibm.wps.engine.tags.TextTag.SKIP_PAGE) {
        while (true) {
          if (_jspxTagObjects.empty()) {
            return;
          } else {
            ((Tag) _jspxTagObjects.pop()).release();
          }
        }
      }
      // end wps:if
      ((Tag) _jspxTagObjects.pop()).release();
    } catch (Throwable t) {
      // On any Throwable, buffered output is discarded when the writer has a buffer, then the
      // error goes to the page context's handler.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally { while (true) { if (_jspxTagObjects.empty()) { break; } else { ((Tag) _jspxTagObjects.pop()).release();  } } }
  }
}
