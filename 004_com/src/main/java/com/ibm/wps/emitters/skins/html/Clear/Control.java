package com.ibm.wps.emitters.skins.html.Clear;

import com.ibm.portal.URL;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.tags.BidiTag;
import com.ibm.wps.engine.tags.ConstantsTag;
import com.ibm.wps.engine.tags.IfTag;
import com.ibm.wps.engine.tags.PortletBackTag;
import com.ibm.wps.engine.tags.PortletConfigureTag;
import com.ibm.wps.engine.tags.PortletDeleteTag;
import com.ibm.wps.engine.tags.PortletEditTag;
import com.ibm.wps.engine.tags.PortletHelpTag;
import com.ibm.wps.engine.tags.PortletIDTag;
import com.ibm.wps.engine.tags.PortletMaximizeTag;
import com.ibm.wps.engine.tags.PortletMinimizeTag;
import com.ibm.wps.engine.tags.PortletMoveDownTag;
import com.ibm.wps.engine.tags.PortletMoveLeftTag;
import com.ibm.wps.engine.tags.PortletMoveRightTag;
import com.ibm.wps.engine.tags.PortletMoveUpTag;
import com.ibm.wps.engine.tags.PortletRenderTag;
import com.ibm.wps.engine.tags.PortletRestoreTag;
import com.ibm.wps.engine.tags.PortletTitleTag;
import com.ibm.wps.engine.tags.ProblemTag;
import com.ibm.wps.engine.tags.TextTag;
import com.ibm.wps.engine.tags.UrlFindInSkinTag;
import com.ibm.wps.engine.tags.UrlFindInThemeTag;
import com.ibm.wps.engine.tags.UrlParentTag;
import com.ibm.wps.engine.templates.skins.InlineControlView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;
import com.ibm.wps.services.bundle.Bundle;
import com.ibm.wps.util.ObjectID;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jetspeed.portlet.Portlet;

 /**
* Control view
*/

public class Control extends InlineControlView {

    /**
     * Identifies this skin class by name, for example in logs.
     */
    public
    String toString()	{ return "Fast skin for skins.html.Clear.Control."; }


    /**
     * Static, so the flag is shared by every instance of this class. It changes only from false to
     * true.
     */
    static private boolean _jspx_inited = false;

    /**
     * Init hook called once before the first render. It has nothing to prepare here.
     */
    final public void _jspx_init() throws Exception {
	}
    
    /**
     * Writes the frame around one portlet. The frame has an anchor, a title bar with title, tool
     * icons and mode or state icons, and, in states that show content, a row for the portlet
     * output. Output goes to the request's writer, and nothing is returned.
     */
    public void _jspService(RunData _jspx_wps_rundata) throws IOException, ServletException {

	SimplePageContext	pageContext		= null;
	PrintWriter			pw				= _jspx_wps_rundata.getWriter();
	HttpServletRequest	request			= _jspx_wps_rundata.getRequest();
	HttpServletResponse	response		= _jspx_wps_rundata.getResponse();
	// All template text goes through this writer, which wraps the request's PrintWriter.
	JspWriter			out				= new SimpleJspWriter(pw);
	pageContext							= new SimplePageContext(out,request,response);

	// The marker comment is written only when the skin view asks for its output to be labelled.
	// Otherwise the markup carries no trace of which skin produced it.
	if (InlineSkinView.identifyOurself) {
	    out.print("\n<!-- Fast skins.html.Clear.Control -->");
	}

    // The element being rendered is passed in as a request-data attribute. It may be absent, in
    // which case the holder, IDs and mode below stay null.
    com.ibm.wps.composition.elements.Control _jspx_control =
            (com.ibm.wps.composition.elements.Control) _jspx_wps_rundata.getAttribute("com.ibm.wps.composition.element");
    PortletHolder     _jspx_holder         = null;
    ObjectID          _jspx_piid           = null;
    ObjectID          _jspx_pid            = null;
    Portlet.Mode      _jspx_portletmode    = null;

    // When a control is present, its PortletHolder is used without a null check. A control must
    // therefore always carry a holder. A null portlet mode is passed on unchanged to the back,
    // configure, edit and help URL builders.
    if (_jspx_control != null) {
        _jspx_holder         = _jspx_control.getPortletHolder();
        _jspx_piid           = _jspx_holder.getPortletInstanceID();
        _jspx_pid            = _jspx_holder.getPortletDescriptorID();
        _jspx_portletmode    = Tracker.getPortletMode(_jspx_wps_rundata, _jspx_holder.getPortletInstanceID());
    }

	ServletContext	application 				= null;
	ServletConfig	config						= null;
	// Refers to this control view, as the page object of a JSP does.
	Object  		page						= this;

	Locale _jspx_locale = _jspx_wps_rundata.getLocale();
	// Labels for alt and title texts, resolved for the request locale. getString throws for a
	// missing key, which aborts the rest of the control.
	ResourceBundle _jspx_rb_nls_titlebar = Bundle.getBundle("nls.titlebar",_jspx_locale);

	String	value = null;
	// Holds the open tags in nesting order. The finally block relies on this to release them when
	// the page is left early.
	Stack<Tag> _jspxTagObjects = new Stack<Tag>();

    // Specify that new tag is to be used
    BidiTag _jspx_th_wps_bidi_0 = new BidiTag();

	// Every path out of this block, including a SKIP_PAGE return, passes through the finally
	// below.
	try {

	    // Lazy one-time init. The second test inside the lock stops a thread that was waiting on
	    // the lock from running _jspx_init again once another thread has finished it.
	    if (_jspx_inited == false) {
		synchronized (this) {
		    if (_jspx_inited == false) {
		        _jspx_init();
		        _jspx_inited = true;
		    }
		}
	    }

	    application	= pageContext.getServletContext();
	    config		= pageContext.getServletConfig();

        // Alignment and image name parts, swapped for right-to-left locales
        String bidiAlignRight = "right";
        // Left-to-right defaults. The bidi block below swaps them when the tag runs its body. For
        // example, in a right-to-left locale bidiAlignLeft becomes "right" and bidiImageRTL
        // becomes "_rtl".
        String bidiAlignLeft = "left";
        String bidiImageRight = "Right";
        String bidiImageLeft = "Left";
        String bidiImageRTL = "";

                _jspx_th_wps_bidi_0.setPageContext(pageContext);
                _jspx_th_wps_bidi_0.setParent(null);
                // With is set to "rtl", the body, and with it the swap, runs only when doStartTag
                // does not return SKIP_BODY.
                _jspx_th_wps_bidi_0.setIs("rtl");
                _jspxTagObjects.push(_jspx_th_wps_bidi_0);
                // Execute start method and test result
                int _jspx_eval_wps_bidi_0 = _jspx_th_wps_bidi_0.doStartTag();

                // Now we can determine whether we have to execute the content
                if (_jspx_eval_wps_bidi_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {

                    // The body may repeat while doAfterBody asks for it again. The assignments
                    // give the same result each time, but a tab is written on every pass.
                    do {

                    out.write("\t");
                    bidiAlignRight = "left";
                    bidiAlignLeft = "right";
                    bidiImageRight = "Left";
                    bidiImageLeft = "Right";
                    // Suffix added to direction-sensitive image names. "title_back" + "_rtl" +
                    // ".gif" gives "title_back_rtl.gif"; with the default empty suffix it gives
                    // "title_back.gif".
                    bidiImageRTL = "_rtl";

                    } while (_jspx_th_wps_bidi_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);

                } // wps:bidi

                // Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
                if (_jspx_th_wps_bidi_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

            // Pop and release only after doEndTag has returned. If the tag is released earlier,
            // the finally block releases it a second time on the way out.
            _jspxTagObjects.pop().release();

            // Specify that new tag is to be used
            ConstantsTag _jspx_th_wps_constants_0 = new ConstantsTag();
            _jspx_th_wps_constants_0.setPageContext(pageContext);
            _jspx_th_wps_constants_0.setParent(null);

            // Filled from page attributes once the constants tag has started.
            String page_wpsBaseURL = null;

            String page_wpsTheme = null;

            String page_wpsDocURL = null;

            // Push tag onto stack
            _jspxTagObjects.push(_jspx_th_wps_constants_0);
            // Execute start method
            _jspx_th_wps_constants_0.doStartTag();

            // get variables from tag
            page_wpsBaseURL = (String) pageContext.findAttribute("wpsBaseURL"); //$NON-NLS-1$

            // The attributes are read after doStartTag and before doEndTag, because the constants
            // tag is expected to have set them by then. findAttribute returns null for any that
            // are absent.
            page_wpsTheme = (String) pageContext.findAttribute("wpsTheme"); //$NON-NLS-1$

            page_wpsDocURL = (String) pageContext.findAttribute("wpsDocURL"); //$NON-NLS-1$

		// Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
		if (_jspx_th_wps_constants_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

		_jspxTagObjects.pop().release();

        out.write("\n<a name=\"");
        // Named anchor so the page can link to this portlet. A null ID leaves the name attribute
        // empty.
        String _jspx_portletID = PortletIDTag.getPortletID(_jspx_control);
        // Written straight to the PrintWriter, not through out.
        if (_jspx_portletID != null) pw.write(_jspx_portletID);
        out.write("\"></a>\n\n<table width=\"100%\" ");

                    // Specify that new tag is to be used
                    IfTag _jspx_th_wps_if_0 = new IfTag();
                    _jspx_th_wps_if_0.setPageContext(pageContext);
                    _jspx_th_wps_if_0.setParent(null);
                    // height="100%" is written only when this IfTag runs its body. It is
                    // configured with the states Normal, Maximized and Solo.
                    _jspx_th_wps_if_0.setPortletState("Normal,Maximized,Solo");
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_if_0);
                    // Execute start method and test result
                    int _jspx_eval_wps_if_0 = _jspx_th_wps_if_0.doStartTag();

                    // Now we can determine whether we have to execute the content
                    if (_jspx_eval_wps_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {

                        do {

                        {
                            out.write("height=\"100%\"");
                        }

                        } while (_jspx_th_wps_if_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);

                    } // wps:if

                    // Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
                    if (_jspx_th_wps_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

                _jspxTagObjects.pop().release();

        out.write(" border=\"0\" cellpadding=\"5\" cellspacing=\"0\"><tr>\t  <td>\t");
        // The inner table is given the same state condition, so both tables get the 100% height
        // together or not at all.
        out.write("  <table width=\"100%\" ");

                    // Specify that new tag is to be used
                    IfTag _jspx_th_wps_if_1 = new IfTag();
                    _jspx_th_wps_if_1.setPageContext(pageContext);
                    _jspx_th_wps_if_1.setParent(null);
                    // Same state list as the outer table's condition. Keep the two lists in step.
                    _jspx_th_wps_if_1.setPortletState("Normal,Maximized,Solo");
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_if_1);
                    // Execute start method and test result
                    int _jspx_eval_wps_if_1 = _jspx_th_wps_if_1.doStartTag();

                    // Now we can determine whether we have to execute the content
                    if (_jspx_eval_wps_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {

                        do {

                        {
                            out.write("height=\"100%\"");
                        }

                        } while (_jspx_th_wps_if_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);

                    } // wps:if

                    // Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
                    if (_jspx_th_wps_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

                _jspxTagObjects.pop().release();

        out.write(" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"wpsPortletBody\">");
        out.write("\t <tr height=\"1\">\n\t");
        out.write("<td colspan=\"3\">\t  <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\t  <tr>\t");
        // The title cell follows the reading direction: "left" by default and "right" after the
        // bidi swap. The tool cell below stays aligned right.
        out.write("  <td width=\"100%\" nowrap align=\"");
        out.print(bidiAlignLeft);
        out.write("\" valign=\"middle\">\t");
        out.write(" <b>");

                    // Specify that new tag is to be used
                    PortletTitleTag _jspx_th_wps_portletTitle_0 = new PortletTitleTag();
                    _jspx_th_wps_portletTitle_0.setPageContext(pageContext);
                    _jspx_th_wps_portletTitle_0.setParent(null);
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_portletTitle_0);
                    // Execute start method and test result
                    int _jspx_eval_wps_portletTitle_0 = _jspx_th_wps_portletTitle_0.doStartTag();

                    // Now we can determine whether we have to execute the content
                    if (_jspx_eval_wps_portletTitle_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {

                        do {

                        {
                            out.write("\t");

                    // Specify that new tag is to be used
                    ProblemTag _jspx_th_wps_problem_0 = new ProblemTag();
                    _jspx_th_wps_problem_0.setPageContext(pageContext);
                    // Nested inside the title tag, so its output falls within the bold title
                    // whenever the title tag runs its body. Its text comes from the "nls.problem"
                    // bundle.
                    _jspx_th_wps_problem_0.setParent(_jspx_th_wps_portletTitle_0);
                    ((TextTag)_jspx_th_wps_problem_0).setBundle("nls.problem");
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_problem_0);
                    // Execute start method
                    _jspx_th_wps_problem_0.doStartTag();

		// Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
		if (((TextTag)_jspx_th_wps_problem_0).doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

		_jspxTagObjects.pop().release();

        out.write("\t  ");

                        } // body of portletTitle tag

                        } while (_jspx_th_wps_portletTitle_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);

                    } // wps:portlettitle

                    // Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
                    if (_jspx_th_wps_portletTitle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

                _jspxTagObjects.pop().release();

        out.write("&nbsp;</b>");
        out.write("\t  </td>\n\t");
        out.write("  <td nowrap align=\"right\" valign=\"middle\">\t");
        out.write(" &nbsp;\t ");

                    // Specify that new tag is to be used
                    IfTag _jspx_th_wps_if_2 = new IfTag();
                    _jspx_th_wps_if_2.setPageContext(pageContext);
                    _jspx_th_wps_if_2.setParent(null);
                    // The move and delete icons are written only when this tag, configured for
                    // Normal and Minimized, and the show-tools tag nested inside it both run their
                    // bodies.
                    _jspx_th_wps_if_2.setPortletState("Normal,Minimized");
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_if_2);
                    // Execute start method and test result
                    int _jspx_eval_wps_if_2 = _jspx_th_wps_if_2.doStartTag();

                    // Now we can determine whether we have to execute the content
                    if (_jspx_eval_wps_if_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {

                        do {

                        {

                    // Specify that new tag is to be used
                    IfTag _jspx_th_wps_if_3 = new IfTag();
                    _jspx_th_wps_if_3.setPageContext(pageContext);
                    // Parent link to the enclosing IfTag. The nested tag can reach it through
                    // getParent.
                    _jspx_th_wps_if_3.setParent(_jspx_th_wps_if_2); // access to parent tag defined in page
                    _jspx_th_wps_if_3.setShowTools("yes");
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_if_3);
                    // Execute start method and test result
                    int _jspx_eval_wps_if_3 = _jspx_th_wps_if_3.doStartTag();

                    // Now we can determine whether we have to execute the content
                    if (_jspx_eval_wps_if_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {

                        do {

                        {
                            out.write("\t");

                    // Specify that new tag is to be used
                    PortletMoveLeftTag _jspx_th_wps_portletMoveLeft_0 = new PortletMoveLeftTag();
                    _jspx_th_wps_portletMoveLeft_0.setPageContext(pageContext);
                    // All four move tags and the delete tag hang off the show-tools tag. Each one
                    // decides for itself whether its icon appears, depending on whether doStartTag
                    // returns SKIP_BODY.
                    _jspx_th_wps_portletMoveLeft_0.setParent(_jspx_th_wps_if_3);
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_portletMoveLeft_0);
                    // Execute start method and test result
                    int _jspx_eval_wps_portletMoveLeft_0 = ((javax.servlet.jsp.tagext.Tag)_jspx_th_wps_portletMoveLeft_0).doStartTag();

                    // Now we can determine whether we have to execute the content
                    if (_jspx_eval_wps_portletMoveLeft_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {

                        do {

                        {
                    // Looked up from the page attributes while the move-left tag's body runs. It
                    // is null if the tag has not set the attribute.
                    URL page_wpsPortletMoveLeftURL = null;
                    page_wpsPortletMoveLeftURL = (URL) pageContext.findAttribute("wpsPortletMoveLeftURL"); //$NON-NLS-1$

                            out.write("\t  <a href='");

                    // Specify that new tag is to be used
                    UrlParentTag _jspx_th_wps_urlParent_0 = new UrlParentTag();
                    _jspx_th_wps_urlParent_0.setPageContext(pageContext);
                    // The href text between the quotes is whatever UrlParentTag writes. It is
                    // given the move-left tag as its parent, and this link must stay nested so.
                    _jspx_th_wps_urlParent_0.setParent(_jspx_th_wps_portletMoveLeft_0);
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_urlParent_0);
                    // Execute start method
                    _jspx_th_wps_urlParent_0.doStartTag();

		// Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
		if (_jspx_th_wps_urlParent_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

		_jspxTagObjects.pop().release();

        // Move icons are 13 by 14 pixels. The delete icon below is 14 by 14.
        out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
        out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata,null,"show_tools_left.gif"));
        out.write("' alt='");
        // The same key feeds both alt and title. A key missing from the bundle throws here, after
        // part of the link has already been written.
        out.write(_jspx_rb_nls_titlebar.getString("move.left"));
        out.write("' title='");
        out.write(_jspx_rb_nls_titlebar.getString("move.left"));
        out.write("'></a>\t");

                        } // body of portletMove tag

                        } while (_jspx_th_wps_portletMoveLeft_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);

                    } // end if (_jspx_eval_wps_portletMoveLeft_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)

                    // Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
                    if (((javax.servlet.jsp.tagext.Tag)_jspx_th_wps_portletMoveLeft_0).doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

                _jspxTagObjects.pop().release();

        out.write("\t");

                    // Specify that new tag is to be used
                    PortletMoveRightTag _jspx_th_wps_portletMoveRight_0 = new PortletMoveRightTag();
                    _jspx_th_wps_portletMoveRight_0.setPageContext(pageContext);
                    _jspx_th_wps_portletMoveRight_0.setParent(_jspx_th_wps_if_3);
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_portletMoveRight_0);
                    // Execute start method and test result
                    int _jspx_eval_wps_portletMoveRight_0 = ((javax.servlet.jsp.tagext.Tag)_jspx_th_wps_portletMoveRight_0).doStartTag();

                    // Now we can determine whether we have to execute the content
                    if (_jspx_eval_wps_portletMoveRight_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {

                        do {

                        {
                    URL page_wpsPortletMoveRightURL = null;
                    page_wpsPortletMoveRightURL = (URL) pageContext.findAttribute("wpsPortletMoveRightURL"); //$NON-NLS-1$

                            out.write("\n\t <a href='");

                    // Specify that new tag is to be used
                    UrlParentTag _jspx_th_wps_urlParent_1 = new UrlParentTag();
                    _jspx_th_wps_urlParent_1.setPageContext(pageContext);
                    // Parent is the move-right tag, so this link belongs to that tag and not to
                    // move-left.
                    _jspx_th_wps_urlParent_1.setParent(_jspx_th_wps_portletMoveRight_0);
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_urlParent_1);
                    // Execute start method
                    _jspx_th_wps_urlParent_1.doStartTag();

		// Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
		if (_jspx_th_wps_urlParent_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

		_jspxTagObjects.pop().release();

        out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
        out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata,null,"show_tools_right.gif"));
        out.write("' alt='");
        out.write(_jspx_rb_nls_titlebar.getString("move.right"));
        out.write("' title='");
        out.write(_jspx_rb_nls_titlebar.getString("move.right"));
        out.write("'></a>");
        out.write("\n\t");

                        } // body of portletMove tag

                        } while (_jspx_th_wps_portletMoveRight_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);

                    } // end if (_jspx_eval_wps_portletMoveRight_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)

                    // Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
                    if (((javax.servlet.jsp.tagext.Tag)_jspx_th_wps_portletMoveRight_0).doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

                _jspxTagObjects.pop().release();

        out.write("\t");

                    // Specify that new tag is to be used
                    PortletMoveUpTag _jspx_th_wps_portletMoveUp_0 = new PortletMoveUpTag();
                    _jspx_th_wps_portletMoveUp_0.setPageContext(pageContext);
                    _jspx_th_wps_portletMoveUp_0.setParent(_jspx_th_wps_if_3);
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_portletMoveUp_0);
                    // Execute start method and test result
                    int _jspx_eval_wps_portletMoveUp_0 = ((javax.servlet.jsp.tagext.Tag)_jspx_th_wps_portletMoveUp_0).doStartTag();

                    // Now we can determine whether we have to execute the content
                    if (_jspx_eval_wps_portletMoveUp_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {

                        do {

                        {
                    URL page_wpsPortletMoveUpURL = null;
                    page_wpsPortletMoveUpURL = (URL) pageContext.findAttribute("wpsPortletMoveUpURL"); //$NON-NLS-1$

                            out.write("\t <a href='");

                    // Specify that new tag is to be used
                    UrlParentTag _jspx_th_wps_urlParent_2 = new UrlParentTag();
                    _jspx_th_wps_urlParent_2.setPageContext(pageContext);
                    // Parent is the move-up tag.
                    _jspx_th_wps_urlParent_2.setParent(_jspx_th_wps_portletMoveUp_0);
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_urlParent_2);
                    // Execute start method
                    _jspx_th_wps_urlParent_2.doStartTag();

		// Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
		if (_jspx_th_wps_urlParent_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

		_jspxTagObjects.pop().release();

        out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
        out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata,null,"show_tools_up.gif"));
        out.write("' alt='");
        out.write(_jspx_rb_nls_titlebar.getString("move.up"));
        out.write("' title='");
        out.write(_jspx_rb_nls_titlebar.getString("move.up"));
        out.write("'></a>\t");

                        } // body of portletMove tag

                        } while (_jspx_th_wps_portletMoveUp_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);

                    } // end if (_jspx_eval_wps_portletMoveUp_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)

                    // Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
                    if (((javax.servlet.jsp.tagext.Tag)_jspx_th_wps_portletMoveUp_0).doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

                _jspxTagObjects.pop().release();

        out.write("\t");

                    // Specify that new tag is to be used
                    PortletMoveDownTag _jspx_th_wps_portletMoveDown_0 = new PortletMoveDownTag();
                    _jspx_th_wps_portletMoveDown_0.setPageContext(pageContext);
                    _jspx_th_wps_portletMoveDown_0.setParent(_jspx_th_wps_if_3);
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_portletMoveDown_0);
                    // Execute start method and test result
                    int _jspx_eval_wps_portletMoveDown_0 = ((javax.servlet.jsp.tagext.Tag)_jspx_th_wps_portletMoveDown_0).doStartTag();

                    // Now we can determine whether we have to execute the content
                    if (_jspx_eval_wps_portletMoveDown_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {

                        do {

                        {
                    URL page_wpsPortletMoveDownURL = null;
                    page_wpsPortletMoveDownURL = (URL) pageContext.findAttribute("wpsPortletMoveDownURL"); //$NON-NLS-1$

                            out.write("\t  <a href='");

                    // Specify that new tag is to be used
                    UrlParentTag _jspx_th_wps_urlParent_3 = new UrlParentTag();
                    _jspx_th_wps_urlParent_3.setPageContext(pageContext);
                    // Parent is the move-down tag.
                    _jspx_th_wps_urlParent_3.setParent(_jspx_th_wps_portletMoveDown_0);
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_urlParent_3);
                    // Execute start method
                    _jspx_th_wps_urlParent_3.doStartTag();

		// Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
		if (_jspx_th_wps_urlParent_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

		_jspxTagObjects.pop().release();

        out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
        out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata,null,"show_tools_down.gif"));
        out.write("' alt='");
        out.write(_jspx_rb_nls_titlebar.getString("move.down"));
        out.write("' title='");
        out.write(_jspx_rb_nls_titlebar.getString("move.down"));
        out.write("'></a>\t");

                        } // body of portletMove tag

                        } while (_jspx_th_wps_portletMoveDown_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);

                    } // end if (_jspx_eval_wps_portletMoveDown_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)

                    // Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
                    if (((javax.servlet.jsp.tagext.Tag)_jspx_th_wps_portletMoveDown_0).doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

                _jspxTagObjects.pop().release();

        out.write("\t");

                    // Specify that new tag is to be used
                    PortletDeleteTag _jspx_th_wps_portletDelete_0 = new PortletDeleteTag();
                    _jspx_th_wps_portletDelete_0.setPageContext(pageContext);
                    _jspx_th_wps_portletDelete_0.setParent(_jspx_th_wps_if_3);
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_portletDelete_0);
                    // Execute start method and test result
                    int _jspx_eval_wps_portletDelete_0 = _jspx_th_wps_portletDelete_0.doStartTag();

                    // Now we can determine whether we have to execute the content
                    if (_jspx_eval_wps_portletDelete_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {

                        do {

                        {
                    URL page_wpsPortletDeleteURL = null;
                    page_wpsPortletDeleteURL = (URL) pageContext.findAttribute("wpsPortletDeleteURL"); //$NON-NLS-1$

                            out.write("\n\t  <a href='");

                    // Specify that new tag is to be used
                    UrlParentTag _jspx_th_wps_urlParent_4 = new UrlParentTag();
                    _jspx_th_wps_urlParent_4.setPageContext(pageContext);
                    // Parent is the delete tag.
                    _jspx_th_wps_urlParent_4.setParent(_jspx_th_wps_portletDelete_0);
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_urlParent_4);
                    // Execute start method
                    _jspx_th_wps_urlParent_4.doStartTag();

		// Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
		if (_jspx_th_wps_urlParent_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

		_jspxTagObjects.pop().release();

        // The delete icon is one pixel wider than the move icons.
        out.write("'><img border=\"0\" align=\"absmiddle\" width=\"14\" height=\"14\" src='");
        out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata,null,"show_tools_delete.gif"));
        out.write("' alt='");
        out.write(_jspx_rb_nls_titlebar.getString("delete"));
        out.write("' title='");
        out.write(_jspx_rb_nls_titlebar.getString("delete"));
        out.write("'></a>");
        out.write("\n ");

                        } // body of portletDelete tag

                        } while (_jspx_th_wps_portletDelete_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);

                    } // end if (_jspx_eval_wps_portletDelete_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)

                    // Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
                    if (_jspx_th_wps_portletDelete_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

                _jspxTagObjects.pop().release();

                        } // body of if tag

                        } while (_jspx_th_wps_if_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);

                    } // wps:if

                    // Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
                    if (_jspx_th_wps_if_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

                _jspxTagObjects.pop().release();

                        } // body of if tag

                        } while (_jspx_th_wps_if_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);

                    } // wps:if

                    // Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
                    if (_jspx_th_wps_if_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

                _jspxTagObjects.pop().release();

        out.write("\t ");

                            // This URL is built directly rather than through a tag. A null result
                            // means no back link, and nothing is written for it.
                            URL page_wpsPortletBackURL = null;
                            page_wpsPortletBackURL =
                                PortletBackTag.createURL( pageContext, _jspx_wps_rundata, _jspx_portletmode );

                        // Determine whether we have to execute the content
                        if (page_wpsPortletBackURL != null) {
                            out.write("\t<a href='");
                            out.print(page_wpsPortletBackURL);
                            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
                            // The back icon is the only title icon whose file name depends on
                            // direction. See bidiImageRTL above.
                            out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata,null ,"title_back"+bidiImageRTL+".gif" ));
                            out.write("\" alt='");
                            out.write(_jspx_rb_nls_titlebar.getString("back"));
                            out.write("'");
                            out.write("\ttitle='");
                            out.write(_jspx_rb_nls_titlebar.getString("back"));
                            out.write("'></a>");
                            out.write("\t ");
                        } //wps:url

                        out.write("\t ");

                            URL page_wpsPortletConfigureURL = null;
                            page_wpsPortletConfigureURL =
                                PortletConfigureTag.createURL( pageContext, _jspx_wps_rundata, null, _jspx_portletmode );

                        // Determine whether we have to execute the content
                        if (page_wpsPortletConfigureURL != null) {
                            out.write("\t<a href='");
                            out.print(page_wpsPortletConfigureURL);
                            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                            out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata,null ,"title_configure.gif" ));
                            out.write("' alt='");
                            out.write(_jspx_rb_nls_titlebar.getString("configure"));
                            out.write("' title='");
                            out.write(_jspx_rb_nls_titlebar.getString("configure"));
                            out.write("'></a>");
                            out.write("\t ");
                        } //wps:url

                        out.write("\t ");

                            URL page_wpsPortletEditURL = null;
                            page_wpsPortletEditURL =
                                PortletEditTag.createURL( pageContext, _jspx_wps_rundata, null, _jspx_portletmode );

                        // Determine whether we have to execute the content
                        if (page_wpsPortletEditURL != null) {
                            out.write("\t<a href='");
                            out.print(page_wpsPortletEditURL);
                            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                            out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata,null ,"title_edit.gif" ));
                            out.write("' alt='");
                            out.write(_jspx_rb_nls_titlebar.getString("edit"));
                            out.write("' title='");
                            out.write(_jspx_rb_nls_titlebar.getString("edit"));
                            out.write("'></a>");
                            out.write("\n\t ");
                        } //wps:url

                        out.write("\t ");

                            URL page_wpsPortletHelpURL = null;
                            page_wpsPortletHelpURL =
                                PortletHelpTag.createURL( pageContext, _jspx_wps_rundata, Boolean.TRUE, _jspx_portletmode );

                        // Determine whether we have to execute the content
                        if (page_wpsPortletHelpURL != null) {
                            // The help link opens a named window from the onClick handler and
                            // returns false, so the browser does not follow the href as well.
                            // Without script the href still leads to the help page. The window is
                            // 450 by 260 and placed at 200,200.
                            out.write("\t<a href=\"");
                            out.print(page_wpsPortletHelpURL);
                            out.write("\" target=\"portletHelpWindow\" onClick=\"javascript: window.open('");
                            // The URL is printed a second time, inside a single-quoted script
                            // string.
                            out.print(page_wpsPortletHelpURL);
                            out.write("','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();\treturn\tfalse;\">\t<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                            out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata,null ,"title_help.gif" ));
                            out.write("' alt='");
                            out.write(_jspx_rb_nls_titlebar.getString("help"));
                            out.write("' title='");
                            out.write(_jspx_rb_nls_titlebar.getString("help"));
                            out.write("'></a>");
                            out.write("\t ");
                        } //wps:url

                        out.write("\n\t ");

                            URL page_wpsPortletMinimizeURL = null;
                            // Each of the following state icons depends only on its own createURL
                            // result. Any of them may be skipped, and they are written in the
                            // order minimize, restore, maximize, restore.
                            page_wpsPortletMinimizeURL =
                                PortletMinimizeTag.createURL( pageContext, _jspx_wps_rundata );

                        // Determine whether we have to execute the content
                        if (page_wpsPortletMinimizeURL != null) {
                            out.write("\t<a href='");
                            out.print(page_wpsPortletMinimizeURL);
                            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                            out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata,null ,"title_minimize.gif" ));
                            out.write("' alt='");
                            out.write(_jspx_rb_nls_titlebar.getString("minimize"));
                            out.write("' title='");
                            out.write(_jspx_rb_nls_titlebar.getString("minimize"));
                            out.write("'></a>");
                            out.write("\t ");
                        } //wps:url

                        out.write("\n\t ");

                            URL page_wpsPortletRestoreURL = null;
                            page_wpsPortletRestoreURL =
                                PortletRestoreTag.createURL( pageContext, _jspx_wps_rundata );

                        // Determine whether we have to execute the content
                        if (page_wpsPortletRestoreURL != null) {
                            out.write("\t<a href='");
                            out.print(page_wpsPortletRestoreURL);
                            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                            out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata,null ,"title_restore.gif" ));
                            out.write("' alt='");
                            out.write(_jspx_rb_nls_titlebar.getString("restore"));
                            out.write("' title='");
                            out.write(_jspx_rb_nls_titlebar.getString("restore"));
                            out.write("'></a>");
                            out.write("\t ");
                        } //wps:url

                        out.write("\n\t ");

                            URL page_wpsPortletMaximizeURL = null;
                            page_wpsPortletMaximizeURL =
                                PortletMaximizeTag.createURL( pageContext, _jspx_wps_rundata );

                        // Determine whether we have to execute the content
                        if (page_wpsPortletMaximizeURL != null) {
                            out.write("\t<a href='");
                            out.print(page_wpsPortletMaximizeURL);
                            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                            out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata,null ,"title_maximize.gif" ));
                            out.write("' alt='");
                            out.write(_jspx_rb_nls_titlebar.getString("maximize"));
                            out.write("' title='");
                            out.write(_jspx_rb_nls_titlebar.getString("maximize"));
                            out.write("'></a>");
                            out.write("\t ");
                        } //wps:url

                        out.write("\n\t ");

                            URL page_wpsPortletRestoreURL1 = null;
                            page_wpsPortletRestoreURL1 =
                                PortletRestoreTag.createURL( pageContext, _jspx_wps_rundata );

                        // Determine whether we have to execute the content
                        if (page_wpsPortletRestoreURL1 != null && page_wpsPortletRestoreURL == null) {
                            out.write("\t<a href='");
                            out.print(page_wpsPortletRestoreURL1);
                            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                            out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata,null ,"title_restore.gif" ));
                            out.write("' alt='");
                            out.write(_jspx_rb_nls_titlebar.getString("restore"));
                            out.write("' title='");
                            out.write(_jspx_rb_nls_titlebar.getString("restore"));
                            out.write("'></a>");
                            out.write("\t ");
                        } //wps:url

                        // Closes the title cell, the title table and the title row of the body
                        // table.
                        out.write("\n\t  </td>\t  </tr>\t  </table>\t</td>\n\t");
                        out.write(" </tr>\t ");

                    // Specify that new tag is to be used
                    IfTag _jspx_th_wps_if_4 = new IfTag();
                    _jspx_th_wps_if_4.setPageContext(pageContext);
                    _jspx_th_wps_if_4.setParent(null);
                    // The content row is written only when this tag runs its body. Its state list
                    // matches the one on the table heights, so a state outside the list shows the
                    // title bar alone.
                    _jspx_th_wps_if_4.setPortletState("Normal,Maximized,Solo");
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_if_4);
                    // Execute start method and test result
                    int _jspx_eval_wps_if_4 = _jspx_th_wps_if_4.doStartTag();

                    // Now we can determine whether we have to execute the content
                    if (_jspx_eval_wps_if_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {

                        do {

                        {
                            out.write("\t<tr height=\"100%\">\t  <td ");

                    // Specify that new tag is to be used
                    BidiTag _jspx_th_wps_bidi_1 = new BidiTag();
                    _jspx_th_wps_bidi_1.setPageContext(pageContext);
                    _jspx_th_wps_bidi_1.setParent(_jspx_th_wps_if_4);
                    // When the bidi tag runs its body, the cell gets dir="ltr". It is configured
                    // with direction "ltr" and the attribute "portlet".
                    _jspx_th_wps_bidi_1.setDir("ltr");
                    _jspx_th_wps_bidi_1.setAttribute("portlet");
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_bidi_1);
                    // Execute start method and test result
                    int _jspx_eval_wps_bidi_1 = _jspx_th_wps_bidi_1.doStartTag();

                    // Now we can determine whether we have to execute the content
                    if (_jspx_eval_wps_bidi_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {

                        do {

                    out.write("dir=\"ltr\"");

                        } while (_jspx_th_wps_bidi_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);

                    } // wps:bidi

                    // Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
                    if (_jspx_th_wps_bidi_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

                    _jspxTagObjects.pop().release();

                    out.write(" width=\"100%\" valign=\"top\">\t  ");

                    // Specify that new tag is to be used
                    PortletRenderTag _jspx_th_wps_portletRender_0 = new PortletRenderTag();
                    // The render tag's parent is the state IfTag. Its body, the red ProblemTag
                    // text, is written only when doStartTag does not return SKIP_BODY.
                    _jspx_th_wps_portletRender_0.setPageContext(pageContext);
                    _jspx_th_wps_portletRender_0.setParent(_jspx_th_wps_if_4);
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_portletRender_0);
                    // Execute start method and test result
                    int _jspx_eval_wps_portletRender_0 = _jspx_th_wps_portletRender_0.doStartTag();

                    // Now we can determine whether we have to execute the content
                    if (_jspx_eval_wps_portletRender_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {

                        do {

                        {
                            out.write("\t  <font color=\"RED\">");

                    // Specify that new tag is to be used
                    ProblemTag _jspx_th_wps_problem_1 = new ProblemTag();
                    _jspx_th_wps_problem_1.setPageContext(pageContext);
                    // Nested in the render tag so its text appears within the content cell, using
                    // the "nls.problem" bundle.
                    _jspx_th_wps_problem_1.setParent(_jspx_th_wps_portletRender_0);
                    ((TextTag)_jspx_th_wps_problem_1).setBundle("nls.problem");
                    // Push tag onto stack
                    _jspxTagObjects.push(_jspx_th_wps_problem_1);
                    // Execute start method
                    _jspx_th_wps_problem_1.doStartTag();

		// Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
		if (((TextTag)_jspx_th_wps_problem_1).doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

		// Release the problem tag before the render tag finishes, so the stack stays in nesting
		// order.
		_jspxTagObjects.pop().release();

        out.write("</font>\t  ");

                        } // body of portletRender tag

                        } while (_jspx_th_wps_portletRender_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);

                    } // wps:portletRender

                    // Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
                    if (_jspx_th_wps_portletRender_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

                    _jspxTagObjects.pop().release();

                    out.write("\t  </td>\t</tr>\n\t ");
                    } // body of if tag

                    } while (_jspx_th_wps_if_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);

                } // wps:if

                // Determine whether we have to "evaluate the rest/cancel the current page" (5) or "evaluate the rest of the page"
                if (_jspx_th_wps_if_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

            _jspxTagObjects.pop().release();

        // Closes the outer table and both nested tables. It is never reached after a SKIP_PAGE
        // return or an exception, so in those cases the opened tables are left unclosed.
        out.write("\t  </table>\t  </td></tr>\n</table>");

	// Hand the exception to the page context
	} catch (Throwable _jspx_exception) {

	    // Anything already written into the writer's buffer is discarded before the exception is
	    // handed on. That way half a control is not mixed with the error output. An unbuffered
	    // writer has nothing to discard, so the buffer size is checked first.
	    if (out != null) {
	        if (out.getBufferSize() != 0) {
	            out.clearBuffer();
	        }
	    }

	    if (pageContext != null) {
	        // The exception is not rethrown here. What the caller sees depends on
	        // handlePageException. Any Throwable lands here, including a MissingResourceException
	        // from a missing titlebar key.
	        pageContext.handlePageException(_jspx_exception);
	    }

	// Release all tags on every way out
	} finally {

	    // Close all still open tags
	    while (!_jspxTagObjects.empty()) {
		// Releases every tag still on the stack, innermost first. Each tag is pushed before its
		// doStartTag and popped only after its doEndTag, so the stack holds exactly the tags that
		// are still open. These are left over when an exception is thrown or a SKIP_PAGE return
		// leaves a tag unpopped.
		_jspxTagObjects.pop().release();
	    }
	}

    }

}
