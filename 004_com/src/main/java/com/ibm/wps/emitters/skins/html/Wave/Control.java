/*
 * Renders the HTML frame around a single portlet for the Wave skin. The frame holds an anchor
 * named after the portlet, an outer table and a title bar on a wave.jpg background. The title bar
 * carries the portlet title, optional move and delete tools, and mode and window-state icons; the
 * portlet body follows it. All output flows through _jspService, which reads the current control
 * and locale from the RunData, swaps left and right values when the bidi tag runs its body, and
 * then writes markup interleaved with tag handlers. Each tag handler is pushed on a local stack
 * before it starts and popped and released after it ends, so the finally block can release
 * whatever is still open.
 */
package com.ibm.wps.emitters.skins.html.Wave;

import com.ibm.portal.URL;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.templates.skins.InlineControlView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.services.bundle.Bundle;
import com.ibm.wps.util.ObjectID;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.Portlet;

/**
 * <p>Html Control class.</p>
 */
public class Control extends InlineControlView {

	/**
	 * Returns a fixed label naming this skin control; the text does not depend on any request
	 * state.
	 */
	public java.lang.String toString() {
		return "Fast skin for skins.html.Wave.Control.";
	}

    /**
     * Static, so one flag is shared by every instance of this class; once it is true, later calls
     * to _jspService skip the init step entirely.
     */
    private static boolean _jspx_inited = false;

    /**
     * Called from _jspService while the shared flag is still false; the body is empty, so the call
     * has no effect beyond allowing the flag to be set afterwards.
     */
    public final void _jspx_init() throws Exception {
    }

    /**
     * Writes the complete markup for one portlet control into the writer taken from the given
     * RunData. Control runs strictly top to bottom: setup, bidi swap, anchor, table height choice,
     * title bar, tools, state icons, body row, closing tags. Whenever a tag's doEndTag returns
     * SKIP_PAGE the method returns at once, so everything after that point, including the closing
     * table tags, is left unwritten.
     */
    public void _jspService(RunData _jspx_wps_rundata)
        throws java.io.IOException, javax.servlet.ServletException {
            // Declared outside the try block so the catch block can reach it and pass a failure on
            // to handlePageException.
            com.ibm.wps.engine.templates.support.SimplePageContext pageContext = null;
            java.io.PrintWriter writer = _jspx_wps_rundata.getWriter();
            javax.servlet.http.HttpServletRequest request = _jspx_wps_rundata.getRequest();
            javax.servlet.http.HttpServletResponse response = _jspx_wps_rundata.getResponse();
            // out wraps the raw writer and is the target for nearly all markup below; it is also
            // handed to the page context built next, which every tag handler receives through
            // setPageContext.
            javax.servlet.jsp.JspWriter out = new com.ibm.wps.engine.templates.support.SimpleJspWriter(writer);
            pageContext = new com.ibm.wps.engine.templates.support.SimplePageContext(out, request, response);
            // identifyOurself is a static switch on InlineSkinView; when it is true an HTML
            // comment naming this skin is written before anything else, which makes the control
            // easy to find in the page source.
            if(InlineSkinView.identifyOurself) out.print("\n<!-- Fast skins.html.Wave.Control -->");
            // The control being rendered is read from the RunData attribute
            // com.ibm.wps.composition.element. When that attribute is absent the holder, both IDs
            // and the mode all stay null, and the null mode is later passed unchanged to the back,
            // configure, edit and help URL builders.
            com.ibm.wps.composition.elements.Control _jspx_control = (com.ibm.wps.composition.elements.Control)_jspx_wps_rundata.getAttribute("com.ibm.wps.composition.element");
            PortletHolder _jspx_holder = null;
            ObjectID _jspx_piid = null, _jspx_pid = null;
            Portlet.Mode _jspx_portletmode = null;
            if(_jspx_control != null) {
               _jspx_holder = _jspx_control.getPortletHolder();
               _jspx_piid = _jspx_holder.getPortletInstanceID();
               _jspx_pid = _jspx_holder.getPortletDescriptorID();
               // The mode is looked up with the portlet instance ID, the same value just stored in
               // _jspx_piid, together with the current request data.
               _jspx_portletmode = Tracker.getPortletMode(_jspx_wps_rundata, _jspx_holder.getPortletInstanceID());
            }
            ServletContext application = null;
            ServletConfig config = null;
            Object page = this;
            // The locale comes from the request data, so the nls.titlebar bundle supplies the alt
            // and title texts in the user's language. ResourceBundle.getString throws
            // MissingResourceException for an unknown key, and that exception lands in the catch
            // block below after any text already written for the current link.
            Locale _jspx_locale = _jspx_wps_rundata.getLocale(); ResourceBundle _jspx_rb_nls_titlebar = Bundle.getBundle("nls.titlebar", _jspx_locale);
            String _value = null;
            // Holds each tag handler from its push just before doStartTag to its pop just after
            // doEndTag; whatever is still on it when the method leaves is released by the finally
            // block.
            Stack _jspxTagObjects = new Stack();
            try {
                // The outer test avoids taking the lock on every request once the flag is set; the
                // inner test, made while holding the lock, stops a second thread that waited on
                // the same instance from running the init again.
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

          // Defaults for left-to-right pages. bidiAlignLeft places the title cell, bidiAlignRight
          // places the icon cell, the two Image values are capitalised direction words, and
          // bidiImageRTL is the suffix appended to the back icon's file name.
          String bidiAlignRight = "right";
          String bidiAlignLeft  = "left";
          String bidiImageRight = "Right";
          String bidiImageLeft  = "Left";
          String bidiImageRTL = "";


                // When this BidiTag, configured with is set to rtl, lets its body run, the body
                // swaps every left and right value. Example: with the body run, the title cell is
                // written with align="right", the icon cell with align="left", and the back icon
                // is loaded as title_back_rtl.gif instead of title_back.gif.
                com.ibm.wps.engine.tags.BidiTag _jspx_th_wps_bidi_0 = new com.ibm.wps.engine.tags.BidiTag();
                ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_bidi_0).setPageContext(pageContext);
                ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_bidi_0).setParent(null);
                _jspx_th_wps_bidi_0.setIs("rtl");
                _jspxTagObjects.push(_jspx_th_wps_bidi_0);
                int _jspx_eval_wps_bidi_0 = _jspx_th_wps_bidi_0.doStartTag();
                if (_jspx_eval_wps_bidi_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                        // The tab written here is only whitespace in the output; the assignments
                        // that follow are what the body is for.
                        out.write("\t");

                          bidiAlignRight = "left";
                          bidiAlignLeft  = "right";
                          bidiImageRight = "Left";
                          bidiImageLeft  = "Right";
                          bidiImageRTL = "_rtl";


                    } while (_jspx_th_wps_bidi_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                }
                // This is the pattern for every tag below: a SKIP_PAGE result returns before the
                // pop, and the still-stacked tag is then released by the finally loop instead of
                // by the pop and release that follows.
                if (_jspx_th_wps_bidi_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                  return;
                ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                // The named anchor lets links jump to this portlet on the page; when getPortletID
                // returns null nothing is written between the quotes, leaving an empty name
                // attribute.
                out.write("\n<a name=\"");
                // The portlet ID goes straight to the underlying writer rather than through out,
                // unlike the surrounding markup.
                String _jspx_portletID = com.ibm.wps.engine.tags.PortletIDTag.getPortletID(_jspx_control); if(_jspx_portletID != null) writer.write(_jspx_portletID);
                out.write("\"></a>\n");
 
  // Stays empty unless the following IfTag runs its body; in that case both tables below receive
  // height="100%".
  String tableHeight = "";


                com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_0 = new com.ibm.wps.engine.tags.IfTag();
                ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_if_0).setPageContext(pageContext);
                ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_if_0).setParent(null);
                // The states form a comma-separated list; for a state outside it, such as
                // Minimized, the body is skipped, tableHeight stays empty and the tables size to
                // their content instead of stretching.
                _jspx_th_wps_if_0.setPortletState("Normal,Maximized,Solo");
                _jspxTagObjects.push(_jspx_th_wps_if_0);
                int _jspx_eval_wps_if_0 = _jspx_th_wps_if_0.doStartTag();
                if (_jspx_eval_wps_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                        out.write("\t");
 
  tableHeight = "height=\"100%\"";


                    } while (_jspx_th_wps_if_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                }
                if (_jspx_th_wps_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                  return;
                ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                // The outer table adds 5 pixels of padding around the portlet; tableHeight is
                // printed into this table and into the next one so both stretch together or
                // neither does.
                out.write("\n<table border=\"0\" cellpadding=\"5\" cellspacing=\"0\" ");
                out.print(tableHeight);
                out.write(" width=\"100%\" >\t<tr>\t<td>\t<table border=\"0\" width=\"100%\" ");
                out.print(tableHeight);
                out.write(" cellpadding=\"0\" cellspacing=\"0\" class=\"wpsPortletBody\">\n\t<tr>\t<td width=\"100%\" background='");
                // wave.jpg is resolved with UrlFindInSkinTag against the skin, whereas the
                // minimum-height spacer and the five tool icons further down are resolved with
                // UrlFindInThemeTag against the theme.
                out.print( com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "wave.jpg") );
                out.write("'>\n\t<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n\t<tr>\t<td width=\"100%\" nowrap align=\"");
                // On a right-to-left page this prints right after the swap, so the title moves to
                // the other edge of its cell.
                out.print(bidiAlignLeft);
                out.write("\" valign=\"middle\">\t<font color=\"#FECC34\">\t&nbsp;");
                // PortletTitleTag writes the title; when it runs its body, a ProblemTag nested
                // under it and given the nls.problem bundle is evaluated inside the same title
                // cell.
                com.ibm.wps.engine.tags.PortletTitleTag _jspx_th_wps_portletTitle_0 = new com.ibm.wps.engine.tags.PortletTitleTag();
                ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_portletTitle_0).setPageContext(pageContext);
                ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_portletTitle_0).setParent(null);
                _jspxTagObjects.push(_jspx_th_wps_portletTitle_0);
                int _jspx_eval_wps_portletTitle_0 = _jspx_th_wps_portletTitle_0.doStartTag();
                if (_jspx_eval_wps_portletTitle_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                        out.write("\t");
                        com.ibm.wps.engine.tags.ProblemTag _jspx_th_wps_problem_0 = new com.ibm.wps.engine.tags.ProblemTag();
                        ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_problem_0).setPageContext(pageContext);
                        ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_problem_0).setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_portletTitle_0);
                        ((com.ibm.wps.engine.tags.TextTag)_jspx_th_wps_problem_0).setBundle("nls.problem");
                        _jspxTagObjects.push(_jspx_th_wps_problem_0);
                        // The start result of ProblemTag is not checked; it has no body here, so
                        // only its doEndTag result can change the flow.
                        _jspx_th_wps_problem_0.doStartTag();
                        if (_jspx_th_wps_problem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                        out.write("\t ");
                    } while (_jspx_th_wps_portletTitle_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                }
                // The title tag is popped only after its nested ProblemTag has been popped,
                // keeping the stack in nesting order.
                if (_jspx_th_wps_portletTitle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                  return;
                ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                out.write("&nbsp;\n\t</font>\t</td>\t<td nowrap align=\"");
                // The icon cell uses the swapped right value, so on right-to-left pages all icons
                // move to the left edge together.
                out.print(bidiAlignRight);
                out.write("\" valign=\"middle\" background=\"");
                // UrlBaseTag writes only the base URL; the fixed /images/dot.gif text written
                // right after it completes the cell's background address.
                com.ibm.wps.engine.tags.UrlBaseTag _jspx_th_wps_urlBase_0 = new com.ibm.wps.engine.tags.UrlBaseTag();
                ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_urlBase_0).setPageContext(pageContext);
                ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_urlBase_0).setParent(null);
                _jspxTagObjects.push(_jspx_th_wps_urlBase_0);
                _jspx_th_wps_urlBase_0.doStartTag();
                if (_jspx_th_wps_urlBase_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                  return;
                ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                out.write("/images/dot.gif\">\n\t");
                out.write("\t<img alt=\"\" border=\"0\" width=\"1\" height=\"16\" align=\"absmiddle\" src='");
                // A 1 by 16 pixel invisible image keeps the icon cell at least 16 pixels tall even
                // when no icon link is written at all.
                out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_minheight.gif") );
                out.write("'>\t");
                com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_1 = new com.ibm.wps.engine.tags.IfTag();
                ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_if_1).setPageContext(pageContext);
                ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_if_1).setParent(null);
                // Tools are offered only in the Normal or Minimized state; the nested IfTag with
                // showTools set to yes must also run its body, so both conditions have to hold
                // before any tool link is written.
                _jspx_th_wps_if_1.setPortletState("Normal,Minimized");
                _jspxTagObjects.push(_jspx_th_wps_if_1);
                int _jspx_eval_wps_if_1 = _jspx_th_wps_if_1.doStartTag();
                if (_jspx_eval_wps_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                            com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_2 = new com.ibm.wps.engine.tags.IfTag();
                            ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_if_2).setPageContext(pageContext);
                            ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_if_2).setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_if_1);
                            _jspx_th_wps_if_2.setShowTools("yes");
                            _jspxTagObjects.push(_jspx_th_wps_if_2);
                            // The five tool tags below are all children of this IfTag, and all are
                            // popped before it is.
                            int _jspx_eval_wps_if_2 = _jspx_th_wps_if_2.doStartTag();
                            if (_jspx_eval_wps_if_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\t");
                                    // The five tools (move left, right, up, down, delete) share
                                    // one pattern: the tool tag runs its body only when it allows
                                    // that action, the body writes an anchor whose href comes from
                                    // a UrlParentTag nested under the tool tag, then a small icon
                                    // from the theme with alt and title text from nls.titlebar.
                                    com.ibm.wps.engine.tags.PortletMoveLeftTag _jspx_th_wps_portletMoveLeft_0 = new com.ibm.wps.engine.tags.PortletMoveLeftTag();
                                    ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_portletMoveLeft_0).setPageContext(pageContext);
                                    ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_portletMoveLeft_0).setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_if_2);
                                    _jspxTagObjects.push(_jspx_th_wps_portletMoveLeft_0);
                                    int _jspx_eval_wps_portletMoveLeft_0 = _jspx_th_wps_portletMoveLeft_0.doStartTag();
                                    if (_jspx_eval_wps_portletMoveLeft_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                          URL wpsPortletMoveLeftURL = null;
                                          wpsPortletMoveLeftURL = (com.ibm.portal.URL)pageContext.findAttribute( "wpsPortletMoveLeftURL" );
                                            out.write("\n\t  <a href='");
                                            // The parent of this UrlParentTag is the move-left tag
                                            // rather than the IfTag, which ties the written href
                                            // to this particular tool.
                                            com.ibm.wps.engine.tags.UrlParentTag _jspx_th_wps_urlParent_0 = new com.ibm.wps.engine.tags.UrlParentTag();
                                            ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_urlParent_0).setPageContext(pageContext);
                                            ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_urlParent_0).setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_portletMoveLeft_0);
                                            _jspxTagObjects.push(_jspx_th_wps_urlParent_0);
                                            _jspx_th_wps_urlParent_0.doStartTag();
                                            if (_jspx_th_wps_urlParent_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                              return;
                                            ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                                            out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
                                            // Move icons are 13 by 14 pixels and use absmiddle
                                            // alignment to line up with the title text.
                                            out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_left.gif") );
                                            out.write("' alt='");
                                            // alt and title use the same key, so the text read for
                                            // the image and the hover tooltip always match.
                                            out.write(_jspx_rb_nls_titlebar.getString("move.left"));
                                            out.write("' title='");
                                            out.write(_jspx_rb_nls_titlebar.getString("move.left"));
                                            out.write("'></a>\n\t");
                                        } while (_jspx_th_wps_portletMoveLeft_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    // Popping the move-left tag here leaves the showTools IfTag on
                                    // top of the stack, ready for the next tool tag to be pushed
                                    // above it.
                                    if (_jspx_th_wps_portletMoveLeft_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                      return;
                                    ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                                    out.write("\t");
                                    // Same pattern as move left, with its own UrlParentTag, the
                                    // show_tools_right.gif icon and the move.right text.
                                    com.ibm.wps.engine.tags.PortletMoveRightTag _jspx_th_wps_portletMoveRight_0 = new com.ibm.wps.engine.tags.PortletMoveRightTag();
                                    ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_portletMoveRight_0).setPageContext(pageContext);
                                    ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_portletMoveRight_0).setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_if_2);
                                    _jspxTagObjects.push(_jspx_th_wps_portletMoveRight_0);
                                    int _jspx_eval_wps_portletMoveRight_0 = _jspx_th_wps_portletMoveRight_0.doStartTag();
                                    if (_jspx_eval_wps_portletMoveRight_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                          URL wpsPortletMoveRightURL = null;
                                          wpsPortletMoveRightURL = (com.ibm.portal.URL)pageContext.findAttribute( "wpsPortletMoveRightURL" );
                                            out.write("\t <a href='");
                                            com.ibm.wps.engine.tags.UrlParentTag _jspx_th_wps_urlParent_1 = new com.ibm.wps.engine.tags.UrlParentTag();
                                            ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_urlParent_1).setPageContext(pageContext);
                                            ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_urlParent_1).setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_portletMoveRight_0);
                                            _jspxTagObjects.push(_jspx_th_wps_urlParent_1);
                                            _jspx_th_wps_urlParent_1.doStartTag();
                                            if (_jspx_th_wps_urlParent_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                              return;
                                            ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                                            out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
                                            out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_right.gif") );
                                            out.write("' alt='");
                                            out.write(_jspx_rb_nls_titlebar.getString("move.right"));
                                            out.write("' title='");
                                            out.write(_jspx_rb_nls_titlebar.getString("move.right"));
                                            out.write("'></a>\t");
                                        } while (_jspx_th_wps_portletMoveRight_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (_jspx_th_wps_portletMoveRight_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                      return;
                                    ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                                    out.write("\t");
                                    // Same pattern again for moving the portlet up, using
                                    // show_tools_up.gif and the move.up key.
                                    com.ibm.wps.engine.tags.PortletMoveUpTag _jspx_th_wps_portletMoveUp_0 = new com.ibm.wps.engine.tags.PortletMoveUpTag();
                                    ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_portletMoveUp_0).setPageContext(pageContext);
                                    ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_portletMoveUp_0).setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_if_2);
                                    _jspxTagObjects.push(_jspx_th_wps_portletMoveUp_0);
                                    int _jspx_eval_wps_portletMoveUp_0 = _jspx_th_wps_portletMoveUp_0.doStartTag();
                                    if (_jspx_eval_wps_portletMoveUp_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                          URL wpsPortletMoveUpURL = null;
                                          wpsPortletMoveUpURL = (com.ibm.portal.URL)pageContext.findAttribute( "wpsPortletMoveUpURL" );
                                            out.write("\t <a href='");
                                            com.ibm.wps.engine.tags.UrlParentTag _jspx_th_wps_urlParent_2 = new com.ibm.wps.engine.tags.UrlParentTag();
                                            ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_urlParent_2).setPageContext(pageContext);
                                            ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_urlParent_2).setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_portletMoveUp_0);
                                            _jspxTagObjects.push(_jspx_th_wps_urlParent_2);
                                            _jspx_th_wps_urlParent_2.doStartTag();
                                            if (_jspx_th_wps_urlParent_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                              return;
                                            ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                                            out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
                                            out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_up.gif") );
                                            out.write("' alt='");
                                            out.write(_jspx_rb_nls_titlebar.getString("move.up"));
                                            out.write("' title='");
                                            out.write(_jspx_rb_nls_titlebar.getString("move.up"));
                                            out.write("'></a>\t");
                                        } while (_jspx_th_wps_portletMoveUp_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (_jspx_th_wps_portletMoveUp_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                      return;
                                    ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                                    out.write("\t");
                                    // Same pattern for moving down, using show_tools_down.gif and
                                    // the move.down key.
                                    com.ibm.wps.engine.tags.PortletMoveDownTag _jspx_th_wps_portletMoveDown_0 = new com.ibm.wps.engine.tags.PortletMoveDownTag();
                                    ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_portletMoveDown_0).setPageContext(pageContext);
                                    ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_portletMoveDown_0).setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_if_2);
                                    _jspxTagObjects.push(_jspx_th_wps_portletMoveDown_0);
                                    int _jspx_eval_wps_portletMoveDown_0 = _jspx_th_wps_portletMoveDown_0.doStartTag();
                                    if (_jspx_eval_wps_portletMoveDown_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                          URL wpsPortletMoveDownURL = null;
                                          wpsPortletMoveDownURL = (com.ibm.portal.URL)pageContext.findAttribute( "wpsPortletMoveDownURL" );
                                            out.write("\n\t  <a href='");
                                            com.ibm.wps.engine.tags.UrlParentTag _jspx_th_wps_urlParent_3 = new com.ibm.wps.engine.tags.UrlParentTag();
                                            ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_urlParent_3).setPageContext(pageContext);
                                            ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_urlParent_3).setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_portletMoveDown_0);
                                            _jspxTagObjects.push(_jspx_th_wps_urlParent_3);
                                            _jspx_th_wps_urlParent_3.doStartTag();
                                            if (_jspx_th_wps_urlParent_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                              return;
                                            ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                                            out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
                                            out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_down.gif") );
                                            out.write("' alt='");
                                            out.write(_jspx_rb_nls_titlebar.getString("move.down"));
                                            out.write("' title='");
                                            out.write(_jspx_rb_nls_titlebar.getString("move.down"));
                                            out.write("'></a>\n\t");
                                        } while (_jspx_th_wps_portletMoveDown_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (_jspx_th_wps_portletMoveDown_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                      return;
                                    ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                                    out.write("\t");
                                    // The delete tool follows the same pattern, but its icon is 14
                                    // pixels wide, one more than the four move icons.
                                    com.ibm.wps.engine.tags.PortletDeleteTag _jspx_th_wps_portletDelete_0 = new com.ibm.wps.engine.tags.PortletDeleteTag();
                                    ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_portletDelete_0).setPageContext(pageContext);
                                    ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_portletDelete_0).setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_if_2);
                                    _jspxTagObjects.push(_jspx_th_wps_portletDelete_0);
                                    int _jspx_eval_wps_portletDelete_0 = _jspx_th_wps_portletDelete_0.doStartTag();
                                    if (_jspx_eval_wps_portletDelete_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                          URL wpsPortletDeleteURL = null;
                                          wpsPortletDeleteURL = (com.ibm.portal.URL)pageContext.findAttribute( "wpsPortletDeleteURL" );
                                            out.write("\t  <a href='");
                                            com.ibm.wps.engine.tags.UrlParentTag _jspx_th_wps_urlParent_4 = new com.ibm.wps.engine.tags.UrlParentTag();
                                            ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_urlParent_4).setPageContext(pageContext);
                                            ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_urlParent_4).setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_portletDelete_0);
                                            _jspxTagObjects.push(_jspx_th_wps_urlParent_4);
                                            _jspx_th_wps_urlParent_4.doStartTag();
                                            if (_jspx_th_wps_urlParent_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                              return;
                                            ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                                            out.write("'><img border=\"0\" align=\"absmiddle\" width=\"14\" height=\"14\" src='");
                                            out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_delete.gif") );
                                            out.write("' alt='");
                                            out.write(_jspx_rb_nls_titlebar.getString("delete"));
                                            out.write("' title='");
                                            out.write(_jspx_rb_nls_titlebar.getString("delete"));
                                            out.write("'></a>");
                                        } while (_jspx_th_wps_portletDelete_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (_jspx_th_wps_portletDelete_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                      return;
                                    ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                            } while (_jspx_th_wps_if_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                            }
                            // The showTools IfTag is released only after all five tool tags it
                            // contained, and the state IfTag after it.
                            if (_jspx_th_wps_if_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                              return;
                            ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                    } while (_jspx_th_wps_if_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                }
                if (_jspx_th_wps_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                  return;
                ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                            out.write("\t");
 
// The back link is built by a static createURL call instead of a tag body; the result depends on
// the page context, the request data and the mode read earlier.
URL wpsPortletBackURL = null;
wpsPortletBackURL = com.ibm.wps.engine.tags.PortletBackTag.createURL(pageContext, _jspx_wps_rundata,
	_jspx_portletmode);

    // A null URL means no back link for this request, and the whole anchor with its icon is
    // skipped.
    if (wpsPortletBackURL != null)
    {
                            out.write("\t<a href='");
                            out.print(wpsPortletBackURL);
                            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
                            // Only the back icon is mirrored. Example: on a left-to-right page
                            // bidiImageRTL is empty and the file is title_back.gif; after the swap
                            // it is _rtl and the file is title_back_rtl.gif.
                            out.print( com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "title_back"+bidiImageRTL+".gif") );
                            out.write("\" alt='");
                            out.write(_jspx_rb_nls_titlebar.getString("back"));
                            out.write("'\ttitle='");
                            out.write(_jspx_rb_nls_titlebar.getString("back"));
                            out.write("'></a>\t");
    }
                            out.write("\n\t");
 
URL wpsPortletConfigureURL = null;
// Configure and edit pass null as the third argument, help passes Boolean.TRUE there, and all
// three also receive the mode, which is null when no control was found.
wpsPortletConfigureURL = com.ibm.wps.engine.tags.PortletConfigureTag.createURL(pageContext, _jspx_wps_rundata,
    null, _jspx_portletmode);

    // The configure icon is written only for a non-null URL, and the same null check guards every
    // state and mode icon that follows.
    if (wpsPortletConfigureURL != null)
    {
                            out.write("\t<a href='");
                            out.print(wpsPortletConfigureURL);
                            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                            out.print( com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "title_configure.gif") );
                            out.write("' alt='");
                            out.write(_jspx_rb_nls_titlebar.getString("configure"));
                            out.write("' title='");
                            out.write(_jspx_rb_nls_titlebar.getString("configure"));
                            out.write("'></a>\t");
    }
                            out.write("\n\t");
 
URL wpsPortletEditURL = null;
wpsPortletEditURL = com.ibm.wps.engine.tags.PortletEditTag.createURL(pageContext, _jspx_wps_rundata,
	null, _jspx_portletmode);

    // When the edit URL is null no edit icon appears; the configure and help icons are decided
    // independently of it.
    if (wpsPortletEditURL != null)
    {
                            out.write("\t<a href='");
                            out.print(wpsPortletEditURL);
                            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                            out.print( com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "title_edit.gif") );
                            out.write("' alt='");
                            out.write(_jspx_rb_nls_titlebar.getString("edit"));
                            out.write("' title='");
                            out.write(_jspx_rb_nls_titlebar.getString("edit"));
                            out.write("'></a>\t");
    }
                            out.write("\n\t");
 
URL wpsPortletHelpURL = null;
// The help URL is printed twice below, once as the href and once inside the onClick script.
wpsPortletHelpURL = com.ibm.wps.engine.tags.PortletHelpTag.createURL(pageContext, _jspx_wps_rundata, Boolean.TRUE,
	_jspx_portletmode);

    if (wpsPortletHelpURL != null)
    {
                            out.write("\t<a href=\"");
                            out.print(wpsPortletHelpURL);
                            // The onClick handler opens or reuses a 450 by 260 window named
                            // portletHelpWindow, focuses it and returns false, so the browser does
                            // not also follow the href; with scripts off, the href and its
                            // matching target still open the same named window.
                            out.write("\" target=\"portletHelpWindow\" onClick=\"javascript: window.open('");
                            out.print(wpsPortletHelpURL);
                            out.write("','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();\treturn\tfalse;\">\t<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                            out.print( com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "title_help.gif") );
                            out.write("' alt='");
                            out.write(_jspx_rb_nls_titlebar.getString("help"));
                            out.write("' title='");
                            out.write(_jspx_rb_nls_titlebar.getString("help"));
                            out.write("'></a>\t");
    }
                            out.write("\t");
 
URL wpsPortletMinimizeURL = null;
// The minimize, restore and maximize builders take only the page context and request data, with no
// mode argument.
wpsPortletMinimizeURL = com.ibm.wps.engine.tags.PortletMinimizeTag.createURL(pageContext, _jspx_wps_rundata);

    if (wpsPortletMinimizeURL != null)
    {
                            out.write("\n\t<a href='");
                            out.print(wpsPortletMinimizeURL);
                            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                            out.print( com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "title_minimize.gif") );
                            out.write("' alt='");
                            out.write(_jspx_rb_nls_titlebar.getString("minimize"));
                            out.write("' title='");
                            out.write(_jspx_rb_nls_titlebar.getString("minimize"));
                            out.write("'></a>\t");
    }
                            out.write("\t");
 
URL wpsPortletRestoreURL = null;
wpsPortletRestoreURL = com.ibm.wps.engine.tags.PortletRestoreTag.createURL(pageContext, _jspx_wps_rundata);

    // The result of this restore lookup is kept in wpsPortletRestoreURL and is checked again below
    // to decide whether a second restore icon is written.
    if (wpsPortletRestoreURL != null) {
                            out.write("\n\t <a href='");
                            out.print(wpsPortletRestoreURL);
                            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                            out.print( com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "title_restore.gif") );
                            out.write("' alt='");
                            out.write(_jspx_rb_nls_titlebar.getString("restore"));
                            out.write("' title='");
                            out.write(_jspx_rb_nls_titlebar.getString("restore"));
                            out.write("'></a>\t");
    }
                            out.write("\t");
 
URL wpsPortletMaximizeURL = null;
wpsPortletMaximizeURL = com.ibm.wps.engine.tags.PortletMaximizeTag.createURL(pageContext, _jspx_wps_rundata);

    // Maximize sits between the two restore slots, so when only the second restore is written it
    // appears after the maximize icon.
    if (wpsPortletMaximizeURL != null) {
                            out.write("\n\t<a href='");
                            out.print(wpsPortletMaximizeURL);
                            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                            out.print( com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "title_maximize.gif") );
                            out.write("' alt='");
                            out.write(_jspx_rb_nls_titlebar.getString("maximize"));
                            out.write("' title='");
                            out.write(_jspx_rb_nls_titlebar.getString("maximize"));
                            out.write("'></a>\t");
    }
                            out.write("\t");
 
URL wpsPortletRestoreURL0 = null;
// A second restore lookup made after maximize, with the same arguments as the first.
wpsPortletRestoreURL0 = com.ibm.wps.engine.tags.PortletRestoreTag.createURL(pageContext, _jspx_wps_rundata);

    // Written only when this lookup is non-null and the first one was null, so at most one restore
    // icon appears. Example: first null and second non-null puts restore after maximize; both
    // non-null shows only the earlier one, before maximize.
    if (wpsPortletRestoreURL0 != null && wpsPortletRestoreURL == null) {
                            out.write("\n\t<a href='");
                            out.print(wpsPortletRestoreURL0);
                            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                            out.print( com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "title_restore.gif") );
                            out.write("' alt='");
                            out.write(_jspx_rb_nls_titlebar.getString("restore"));
                            out.write("' title='");
                            out.write(_jspx_rb_nls_titlebar.getString("restore"));
                            out.write("'></a>\t");
    }
                            // Closes the title bar's inner table, its cell and the title row; the
                            // trailing non-breaking space pads the icon cell on its outer edge.
                            out.write("\t&nbsp;\n\t</td>\t</tr>\t</table>\t</td>\n\t\n\t</tr>\t");


                            // The body row is written only for Normal, Maximized or Solo, the same
                            // list used for tableHeight, so a minimized portlet shows just its
                            // title bar.
                            com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_3 = new com.ibm.wps.engine.tags.IfTag();
                            ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_if_3).setPageContext(pageContext);
                            ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_if_3).setParent(null);
                            _jspx_th_wps_if_3.setPortletState("Normal,Maximized,Solo");
                            _jspxTagObjects.push(_jspx_th_wps_if_3);
                            int _jspx_eval_wps_if_3 = _jspx_th_wps_if_3.doStartTag();
                            if (_jspx_eval_wps_if_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    // A row with a 1 by 1 image in a 3-pixel-high cell separates
                                    // the title bar from the portlet body; the image URL is again
                                    // the base URL followed by /images/dot.gif.
                                    out.write("\t<tr>\n\t<td height=\"3\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
                                    com.ibm.wps.engine.tags.UrlBaseTag _jspx_th_wps_urlBase_1 = new com.ibm.wps.engine.tags.UrlBaseTag();
                                    ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_urlBase_1).setPageContext(pageContext);
                                    ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_urlBase_1).setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_if_3);
                                    _jspxTagObjects.push(_jspx_th_wps_urlBase_1);
                                    _jspx_th_wps_urlBase_1.doStartTag();
                                    if (_jspx_th_wps_urlBase_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                      return;
                                    ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                                    out.write("/images/dot.gif'></td>\t</tr>\t<tr>\t<td ");
                                    com.ibm.wps.engine.tags.BidiTag _jspx_th_wps_bidi_1 = new com.ibm.wps.engine.tags.BidiTag();
                                    ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_bidi_1).setPageContext(pageContext);
                                    ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_bidi_1).setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_if_3);
                                    // This BidiTag, set with dir ltr and attribute portlet,
                                    // decides whether dir="ltr" is written into the body cell;
                                    // when its body is skipped the cell carries no dir attribute
                                    // and takes the page's direction.
                                    _jspx_th_wps_bidi_1.setDir("ltr");
                                    _jspx_th_wps_bidi_1.setAttribute("portlet");
                                    _jspxTagObjects.push(_jspx_th_wps_bidi_1);
                                    int _jspx_eval_wps_bidi_1 = _jspx_th_wps_bidi_1.doStartTag();
                                    if (_jspx_eval_wps_bidi_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("dir=\"ltr\"");
                                        } while (_jspx_th_wps_bidi_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (_jspx_th_wps_bidi_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                      return;
                                    ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                                    // The body cell fills the row and aligns content to the top,
                                    // so short portlet output does not drift to the middle of a
                                    // stretched table.
                                    out.write(" width=\"100%\" height=\"100%\" valign=\"top\">\t");
                                    // PortletRenderTag is responsible for the portlet's content;
                                    // when it runs its body, the nested ProblemTag output is shown
                                    // in red inside the body cell.
                                    com.ibm.wps.engine.tags.PortletRenderTag _jspx_th_wps_portletRender_0 = new com.ibm.wps.engine.tags.PortletRenderTag();
                                    ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_portletRender_0).setPageContext(pageContext);
                                    ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_portletRender_0).setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_if_3);
                                    _jspxTagObjects.push(_jspx_th_wps_portletRender_0);
                                    int _jspx_eval_wps_portletRender_0 = _jspx_th_wps_portletRender_0.doStartTag();
                                    if (_jspx_eval_wps_portletRender_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\t<font color=\"red\">");
                                            com.ibm.wps.engine.tags.ProblemTag _jspx_th_wps_problem_1 = new com.ibm.wps.engine.tags.ProblemTag();
                                            ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_problem_1).setPageContext(pageContext);
                                            ((javax.servlet.jsp.tagext.TagSupport)_jspx_th_wps_problem_1).setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_portletRender_0);
                                            ((com.ibm.wps.engine.tags.TextTag)_jspx_th_wps_problem_1).setBundle("nls.problem");
                                            _jspxTagObjects.push(_jspx_th_wps_problem_1);
                                            _jspx_th_wps_problem_1.doStartTag();
                                            if (_jspx_th_wps_problem_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                              return;
                                            ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                                            out.write("</font>\t");
                                        } while (_jspx_th_wps_portletRender_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    // The render tag is released before the state IfTag that
                                    // contains it, matching the order in which they were pushed.
                                    if (_jspx_th_wps_portletRender_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                      return;
                                    ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                                    out.write("\t</td>\t</tr>\n\t");
                                } while (_jspx_th_wps_if_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                            }
                            if (_jspx_th_wps_if_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                              return;
                            ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                            // Closes the inner body table, its cell and row, and the outer padding
                            // table; a SKIP_PAGE return anywhere above means this text is never
                            // written.
                            out.write("\t</table>\t</td>\t</tr>\n</table>");
            } catch (Throwable t) {
                // On any Throwable, buffered output that has not yet been sent is cleared first
                // when the writer has a buffer, so the failure is handled without that partial
                // markup.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // handlePageException on the page context decides how the failure is reported;
                // nothing is rethrown here.
                if (pageContext != null)
                    pageContext.handlePageException(t);
            } finally {
                // Releases each tag still on the stack, innermost first, covering both the early
                // SKIP_PAGE returns and exceptions, where the normal pop and release was not
                // reached.
                while (!_jspxTagObjects.empty()) {
                    ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
                }
            }
    }
}
