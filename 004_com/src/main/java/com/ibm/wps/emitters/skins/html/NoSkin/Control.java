/*
 * Writes a single portlet's markup into an undecorated table by driving portal tags through the
 * standard start, body, end and release calls. _jspService first reads the composition Control
 * from the run data. When it is present, the method derives the portlet holder, the instance and
 * descriptor IDs, and the current portlet mode. A constants tag runs next, followed by an IfTag
 * limited to states Normal, Maximized and Solo that wraps an anchor named with the portlet ID, the
 * table, a bidi-controlled dir attribute and the render tag. Each tag is pushed on a stack before
 * starting and popped and released after ending, so the finally block can release any that remain.
 */
package com.ibm.wps.emitters.skins.html.NoSkin;

import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.tags.BidiTag;
import com.ibm.wps.engine.tags.ConstantsTag;
import com.ibm.wps.engine.tags.IfTag;
import com.ibm.wps.engine.tags.PortletIDTag;
import com.ibm.wps.engine.tags.PortletRenderTag;
import com.ibm.wps.engine.tags.ProblemTag;
import com.ibm.wps.engine.templates.skins.InlineControlView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;
import com.ibm.wps.util.ObjectID;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;

/**
 * HTML skin for the Control template without decoration. It renders the portlet only in the
 * Normal, Maximized or Solo state; the body of the render tag shows a problem message.
 */

public class Control extends InlineControlView {


    public Control() {}
    
    public String toString() {
        return "Fast skin for skins.html.NoSkin.Control.";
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
        if( InlineSkinView.identifyOurself ) {
            out.print("\n<!-- Fast skins.html.NoSkin.Control -->");
        }
        
        // The Control is read under a fixed attribute key. If it is absent, the holder, both IDs
        // and the mode all stay null.
        com.ibm.wps.composition.elements.Control _jspx_control = 
                (com.ibm.wps.composition.elements.Control)_jspx_wps_rundata.getAttribute("com.ibm.wps.composition.element");
        PortletHolder _jspx_holder = null;
        ObjectID _jspx_piid = null;
        ObjectID _jspx_pid = null;
        Portlet.Mode _jspx_portletmode = null;
        if( _jspx_control != null ) {
            _jspx_holder = _jspx_control.getPortletHolder();
            _jspx_piid = _jspx_holder.getPortletInstanceID();
            _jspx_pid = _jspx_holder.getPortletDescriptorID();
            _jspx_portletmode = Tracker.getPortletMode(_jspx_wps_rundata,_jspx_holder.getPortletInstanceID());
        }

        
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        Object page = this;
        String _value = null;
        java.util.Stack _jspxTagObjects = new java.util.Stack(); 
        ConstantsTag _jspx_th_wps_constants_0 = new ConstantsTag();
        try {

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
            _jspx_th_wps_constants_0.setPageContext(pageContext);
            _jspx_th_wps_constants_0.setParent(null);
            String wpsBaseURL = null;
            String wpsTheme = null;
            String wpsDocURL = null;
            // The tag is pushed before doStartTag, so a throw from the tag still leaves it on the
            // stack for the finally block to release.
            _jspxTagObjects.push(_jspx_th_wps_constants_0);
            _jspx_th_wps_constants_0.doStartTag();
            // findAttribute searches page, request, session and application scope in that order
            // and returns null if none holds the name. These reads come after doStartTag, so they
            // see whatever the tag stored.
            wpsBaseURL = (String)pageContext.findAttribute("wpsBaseURL");
wpsTheme = (String)pageContext.findAttribute("wpsTheme");
wpsDocURL = (String)pageContext.findAttribute("wpsDocURL");
            // A SKIP_PAGE result returns immediately with the tag still on the stack, and the
            // finally block pops and releases it. The same pattern follows every doEndTag below.
            if (_jspx_th_wps_constants_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) 
              return;
            ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
            IfTag _jspx_th_wps_if_0 = new IfTag();
            _jspx_th_wps_if_0.setPageContext(pageContext);
            _jspx_th_wps_if_0.setParent(null);
            // The state list is comma separated. If doStartTag returns SKIP_BODY, neither the
            // anchor nor the table is written.
            _jspx_th_wps_if_0.setPortletState("Normal,Maximized,Solo");
            _jspxTagObjects.push(_jspx_th_wps_if_0);
            int _jspx_eval_wps_if_0 = _jspx_th_wps_if_0.doStartTag();
            if (_jspx_eval_wps_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                // The whole anchor and table body is written again each time doAfterBody returns
                // EVAL_BODY_AGAIN.
                do {
                    out.write("\t<a name=\"");
                  String _jspx_portletID = PortletIDTag.getPortletID(_jspx_control);
                        // A null ID writes nothing and leaves name="". The ID is written to the
                        // underlying PrintWriter, not through out.
                        if( _jspx_portletID != null ) 
                            _jspx_out.write(_jspx_portletID);
                            out.write("\"></a>\t<table width=\"100%\" ");
// A nested IfTag with the same state list, parented to the outer one, decides whether
// height="100%" goes into the table tag.
IfTag _jspx_th_wps_if_1 = new IfTag();
            _jspx_th_wps_if_1.setPageContext(pageContext);
            _jspx_th_wps_if_1.setParent(_jspx_th_wps_if_0);
            _jspx_th_wps_if_1.setPortletState("Normal,Maximized,Solo");
            _jspxTagObjects.push(_jspx_th_wps_if_1);
            int _jspx_eval_wps_if_1 = _jspx_th_wps_if_1.doStartTag();
            if (_jspx_eval_wps_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("height=\"100%\"");
                } while (_jspx_th_wps_if_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_wps_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) 
              return;
            ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
            out.write(" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" align=\"center\" class=\"wpsPortletBody\">");
out.write("\t<tr height=\"100%\">");
out.write("\t<td ");
// This tag is given direction ltr and attribute "portlet". Its body, dir="ltr", is written only
// when doStartTag does not return SKIP_BODY.
BidiTag _jspx_th_wps_bidi_0 = new BidiTag();
            _jspx_th_wps_bidi_0.setPageContext(pageContext);
            _jspx_th_wps_bidi_0.setParent(_jspx_th_wps_if_0);
            _jspx_th_wps_bidi_0.setDir("ltr");
            _jspx_th_wps_bidi_0.setAttribute("portlet");
            _jspxTagObjects.push(_jspx_th_wps_bidi_0);
            int _jspx_eval_wps_bidi_0 = _jspx_th_wps_bidi_0.doStartTag();
            if (_jspx_eval_wps_bidi_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("dir=\"ltr\"");
                } while (_jspx_th_wps_bidi_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_wps_bidi_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) 
              return;
            ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
            out.write(" width=\"100%\" valign=\"top\">");
out.write("\t");
// The render tag's parent is the outer IfTag. Its body is written only if doStartTag does not
// return SKIP_BODY and is repeated while doAfterBody returns EVAL_BODY_AGAIN.
PortletRenderTag _jspx_th_wps_portletRender_0 = new PortletRenderTag();
            _jspx_th_wps_portletRender_0.setPageContext(pageContext);
            _jspx_th_wps_portletRender_0.setParent(_jspx_th_wps_if_0);
            _jspxTagObjects.push(_jspx_th_wps_portletRender_0);
            int _jspx_eval_wps_portletRender_0 = _jspx_th_wps_portletRender_0.doStartTag();
            if (_jspx_eval_wps_portletRender_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\n");
out.write("\t<font color=\"red\">");
// The problem tag has no body, so the doStartTag result is ignored and only doEndTag is checked.
// Its parent is the render tag, not the outer IfTag.
ProblemTag _jspx_th_wps_problem_0 = new ProblemTag();
            _jspx_th_wps_problem_0.setPageContext(pageContext);
            _jspx_th_wps_problem_0.setParent(_jspx_th_wps_portletRender_0);
            _jspx_th_wps_problem_0.setBundle("nls.problem");
            _jspxTagObjects.push(_jspx_th_wps_problem_0);
            _jspx_th_wps_problem_0.doStartTag();
            if (_jspx_th_wps_problem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) 
              return;
            ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
            out.write("</font>");
out.write("\t");
                } while (_jspx_th_wps_portletRender_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_wps_portletRender_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) 
              return;
            ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
            out.write("\n");
out.write("\t</td>");
out.write("\t</tr>");
out.write("\t</table>");
                } while (_jspx_th_wps_if_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            // The outer IfTag ends last, after every nested tag has been popped, so it is the
            // final entry removed from the stack on a normal run.
            if (_jspx_th_wps_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) 
              return;
            ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
        } catch (Throwable t) {
            // Partial table markup still in the buffer is discarded before the page context
            // handles the exception.
            if (out != null) {
                if (out.getBufferSize() != 0) // only a buffered writer can be cleared
                    out.clearBuffer();
            }
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // The stack is empty after a normal run. After an early return or an exception, this
            // loop releases the remaining tags, innermost first.
            while (!_jspxTagObjects.empty()) { ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release(); }
        }
    }
}
