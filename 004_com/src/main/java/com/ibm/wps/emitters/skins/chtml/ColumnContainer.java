/*
 * Renders a column container by writing an optional identifying HTML comment, then driving a
 * component loop tag whose body renders each child component through a render tag. It follows the
 * JSP tag life cycle by hand. Each tag is pushed on a stack when started and popped just before
 * release, so any tags still on the stack are released if an exception or early return cuts
 * rendering short. A thrown error clears buffered output and goes to the page context. A static
 * flag makes the init hook run once.
 */
package com.ibm.wps.emitters.skins.chtml;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.tags.ComponentLoopTag;
import com.ibm.wps.engine.tags.ComponentRenderTag;
import com.ibm.wps.engine.templates.skins.InlineContainerView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;

import java.io.PrintWriter;
import java.util.Stack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;

/**
 * Fast skin that renders each child component of the chtml column container.
 */
public class ColumnContainer extends InlineContainerView {

	@SuppressWarnings("unused")
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
	                                        "5724-E76 and 5724-E77, " +
	                                        "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
	                                        "US Government Users Restricted Rights - Use, duplication " + 
	                                        "or disclosure restricted by GSA ADP Schedule Contract with " +
	                                        "Example Corp.";
    public String toString() {
		return "Fast skin for skins.chtml.ColumnContainer.";
	}


	/**
	 * Static, so it is shared by every instance; it is set to true right after the first call to
	 * the init hook.
	 */
	private static boolean _jspx_inited = false;

	public final void _jspx_init() throws java.lang.Exception {
	}






    /**
     * Main service body.
     *
     * @param _jspx_wps_rundata current run data
     */
	public void _jspService(RunData _jspx_wps_rundata) throws java.io.IOException, javax.servlet.ServletException {

		PrintWriter _jspx_out;
		HttpServletRequest request;
		HttpServletResponse response;
        javax.servlet.jsp.JspWriter out;
		javax.servlet.ServletContext application = null;
		javax.servlet.ServletConfig config = null;
		java.lang.Object page = this;
        SimplePageContext pageContext = null;
		String _value = null;

		Stack _jspxTagObjects = new Stack();


        _jspx_out = _jspx_wps_rundata.getWriter();
        request = _jspx_wps_rundata.getRequest();
        response = _jspx_wps_rundata.getResponse();
        out = new SimpleJspWriter(_jspx_out);
        pageContext = new SimplePageContext(out, request, response);

        
        // Mark the output with the skin's identity when requested.

        if (InlineSkinView.identifyOurself)
            out.print("\n<!-- Fast skins.chtml.ColumnContainer -->");


	    ComponentLoopTag _jspx_th_wps_componentLoop_0 = new ComponentLoopTag();

		try {

			// The check is made twice: the outer one avoids locking on every request, and the
			// inner one stops a second waiting thread from running init again.
			if (_jspx_inited == false) {
				synchronized (this) {
					if (_jspx_inited == false) {
						_jspx_init();
						_jspx_inited = true;
					}
				}
			}

			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();

			//  wps:componentLoop
			_jspx_th_wps_componentLoop_0.setPageContext(pageContext);
			_jspx_th_wps_componentLoop_0.setParent(null);
			// Pushed before doStartTag so the catch and finally blocks can still release the tag
			// if it throws.
			_jspxTagObjects.push(_jspx_th_wps_componentLoop_0);
			int _jspx_eval_wps_componentLoop_0 = _jspx_th_wps_componentLoop_0.doStartTag();
			// The body runs once after any result other than SKIP_BODY, and repeats while
			// doAfterBody returns EVAL_BODY_AGAIN, giving one render tag per loop pass.
			if (_jspx_eval_wps_componentLoop_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {


					//  wps:componentRender
					ComponentRenderTag _jspx_th_wps_componentRender_0 = new ComponentRenderTag();
					_jspx_th_wps_componentRender_0.setPageContext(pageContext);
					_jspx_th_wps_componentRender_0.setParent( (Tag) _jspx_th_wps_componentLoop_0);
					_jspxTagObjects.push(_jspx_th_wps_componentRender_0);
					_jspx_th_wps_componentRender_0.doStartTag();
					// On SKIP_PAGE the method returns with this tag and the loop tag still on the
					// stack; the outer finally releases both.
					if (_jspx_th_wps_componentRender_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
						return;
					// Popped before release so that the stack holds only tags that still need
					// releasing.
					_jspxTagObjects.pop();
					_jspx_th_wps_componentRender_0.release();


				} while (_jspx_th_wps_componentLoop_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
			}
			if (_jspx_th_wps_componentLoop_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			_jspxTagObjects.pop();
			_jspx_th_wps_componentLoop_0.release();

		} catch(Throwable _t) {

			try {
				// A buffer size of zero means unbuffered output, so only a buffered writer is
				// cleared, dropping the partial markup before the exception is handled.
				if ((out != null) && (out.getBufferSize() != 0)) {
					out.clearBuffer();
				}

				if (pageContext != null) {
					pageContext.handlePageException(_t);
				}
			} finally {
				// Runs even if handlePageException throws, so no tag is left unreleased; the outer
				// finally then finds the stack empty.
				while (!_jspxTagObjects.empty()) {
					((javax.servlet.jsp.tagext.Tag) _jspxTagObjects.pop()).release();
				}
			}

		} finally {

			// After normal completion this stack is already empty. It matters after an early
			// SKIP_PAGE return.
			while (!_jspxTagObjects.empty()) {
				((javax.servlet.jsp.tagext.Tag) _jspxTagObjects.pop()).release();
			}

		}

	}
}
