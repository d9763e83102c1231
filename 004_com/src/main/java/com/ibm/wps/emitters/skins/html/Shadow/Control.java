/*
 * Writes the HTML frame around one portlet on a page: a named anchor, a title bar with the title
 * and action icons, the bordered body cell the portlet renders into, and a bottom border.
 * _jspService reads the current control element from RunData and sets values that depend on text
 * direction. It then runs a fixed sequence of tag handlers and static URL builders, writing markup
 * in document order through a JspWriter wrapped around the response writer. Each tag handler is
 * pushed on tagObjects before doStartTag, and popped and released after doEndTag, so the finally
 * block can release whatever is still pushed. Which parts appear depends on the portlet state
 * tests and on which URL builders return a URL.
 */
package com.ibm.wps.emitters.skins.html.Shadow;

import com.ibm.portal.URL;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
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
 * Holds no instance fields; the static inited flag is the only state kept between calls.
 */
public class Control extends InlineControlView {

  /**
   * Fixed label naming this skin control; it does not depend on any request.
   */
  public String toString() {
    return "Fast skin for skins.html.Shadow.Control.";
  }

  /**
   * Empty setup hook; _jspService calls it while inited is false and then sets the flag.
   */
  public final void _jspx_init() throws Exception {
  }

  /**
   * Renders the whole control for one request into runData's writer, in page order, so moving a
   * block of code moves that markup in the page. If any tag's doEndTag returns SKIP_PAGE, the
   * method returns at once. Any Throwable is handed to pageContext.handlePageException.
   */
  public void _jspService(RunData runData) throws IOException, ServletException {

    SimplePageContext pageContext = null;
    PrintWriter ou = runData.getWriter();
    HttpServletRequest request = runData.getRequest();
    HttpServletResponse response = runData.getResponse();

    // pageContext is built on this writer plus the request and response, and every tag handler
    // below receives this page context.
    JspWriter _jspx_out = new SimpleJspWriter(ou);
    pageContext = new SimplePageContext(_jspx_out, request, response);

    // When the shared identifyOurself switch is on, an HTML comment marks where this control's
    // output begins in the page source.
    if (InlineSkinView.identifyOurself) {
      _jspx_out.print("\n<!-- Fast skins.html.Shadow.Control -->");
    }

    //--------- Set up the variables we need  
    com.ibm.wps.composition.elements.Control control = (com.ibm.wps.composition.elements.Control) runData.getAttribute("com.ibm.wps.composition.element");
    // Holder, IDs and mode stay null when runData holds no control element; the back, configure,
    // edit and help URL builders then receive a null portletMode.
    PortletHolder portletHolder = null;
    ObjectID portletInstanceID = null;
    ObjectID portletDescriptorID = null;
    Portlet.Mode portletMode = null;
    // Only a present control is dereferenced here; a null holder from getPortletHolder would throw
    // on the next line, outside the try block below.
    if (null != control) {
      portletHolder = control.getPortletHolder();
      portletInstanceID = portletHolder.getPortletInstanceID();
      portletDescriptorID = portletHolder.getPortletDescriptorID();
      // Mode is looked up through Tracker by the instance ID for this request and used only as an
      // argument to the later URL builders.
      portletMode = Tracker.getPortletMode(runData, portletHolder.getPortletInstanceID());
    }

    ServletContext application = null;
    ServletConfig config = null;
    Object page = this;

    // The request locale picks the nls.titlebar bundle, whose strings become the alt and title
    // text of every action icon. A key missing from it makes getString throw
    // MissingResourceException, which ends rendering through the catch block.
    Locale locale = runData.getLocale();
    ResourceBundle titlebarBundle = Bundle.getBundle("nls.titlebar", locale);
    URL tempURL = null;
    // Handlers that are started but not yet released. The finally block drains it, so a handler
    // left here by an early return or an exception is still released.
    Stack tagObjects = new Stack();

    // Same object as _jspx_out, seen as a plain Writer; literal markup goes through write and
    // computed values through print.
    java.io.Writer _jwsw = (java.io.Writer) _jspx_out;

    try {
      // Double-checked test of the static flag: the outer check skips locking once setup has run.
      // The inner check stops a thread that waited on the lock from running _jspx_init again.
      if (!inited) {
        synchronized (this) {
          if (!inited) {
            _jspx_init();
            inited = true;
          }
        }
      }
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();

      // Local variables needed for proper SGML/BIDI processing
      String alignEndValue = "right";
      // Left-to-right defaults, with start on the left and end on the right. With these values the
      // start corner cell requests Shadow_Border_TopLeft.jpg and the end corner
      // Shadow_Border_TopRight.jpg.
      String alignStartValue = "left";
      String borderLookupValue = "Right";
      String borderStartValue = "Left";
      // Empty for left-to-right; the rtl body sets it to _rtl so the back icon name changes, e.g.
      // title_back.gif becomes title_back_rtl.gif.
      String bppDirSuffix = "";

      // IS bidi rtl   
      com.ibm.wps.engine.tags.BidiTag _jspx_th_wps_bidi_0 = new com.ibm.wps.engine.tags.BidiTag();
      // Top-level tag with no parent, given the value rtl through setIs; its body runs only when
      // doStartTag does not return SKIP_BODY.
      _jspx_th_wps_bidi_0.setPageContext(pageContext);
      _jspx_th_wps_bidi_0.setParent(null);
      _jspx_th_wps_bidi_0.setIs("rtl");
      tagObjects.push(_jspx_th_wps_bidi_0);
      // If the body runs, it swaps every direction value; repeating it through EVAL_BODY_AGAIN
      // assigns the same values again, so the outcome does not change. If the body is skipped, the
      // left-to-right defaults stay.
      int _jspx_eval_wps_bidi_0 = _jspx_th_wps_bidi_0.doStartTag();
      if (_jspx_eval_wps_bidi_0 != Tag.SKIP_BODY) {
        do {
          _jwsw.write("\t");

        // Alignment value is opposite of text direction
        alignEndValue = "left";
        // Example in rtl: alignStartValue right aligns the title cell to the right, and
        // borderStartValue Right makes the first corner cell request Shadow_Border_TopRight.jpg.
        alignStartValue = "right";

        // Border lookups take direction value
        borderLookupValue = "Left";
        borderStartValue = "Right";

        bppDirSuffix = "_rtl";
        } while (_jspx_th_wps_bidi_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      // On SKIP_PAGE the method returns with this tag still on tagObjects, and the finally block
      // releases it.
      if (_jspx_th_wps_bidi_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      ((Tag) tagObjects.pop()).release();

      // The three values below are read with findAttribute between this tag's start and end, so
      // they hold whatever the tag made visible when it started.
      com.ibm.wps.engine.tags.ConstantsTag _jspx_th_wps_context_0 = new com.ibm.wps.engine.tags.ConstantsTag();
      _jspx_th_wps_context_0.setPageContext(pageContext);
      _jspx_th_wps_context_0.setParent(null);

      // A name not found by findAttribute leaves its variable null.
      String wpsBaseURL = null;
      String wpsTheme = null;
      String wpsDocURL = null;

      tagObjects.push(_jspx_th_wps_context_0);
      // The start result is ignored: no body is processed for this tag, only its effect on the
      // page context matters.
      _jspx_th_wps_context_0.doStartTag();
      // -------- re-assign remaining variables
      wpsBaseURL = (String) pageContext.findAttribute("wpsBaseURL");
      wpsTheme = (String) pageContext.findAttribute("wpsTheme");
      wpsDocURL = (String) pageContext.findAttribute("wpsDocURL");
      if (_jspx_th_wps_context_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      ((Tag) tagObjects.pop()).release();
      
      // Named anchor, so a link ending in #id can jump to this portlet; a null ID from
      // PortletIDTag leaves the name empty.
      _jwsw.write("\n<a name=\"");
      String portletID = com.ibm.wps.engine.tags.PortletIDTag.getPortletID(control);
      if (portletID != null) {
        ou.write(portletID);
      }
      _jwsw.write("\"></a>\n\n<table border=\"0\" width=\"100%\" ");
      // The height attribute is written only when this tag lets its body run; the state list
      // Normal, Maximized and Solo is the same one that later guards the body rows.
      com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_0 = new com.ibm.wps.engine.tags.IfTag();
      _jspx_th_wps_if_0.setPageContext(pageContext);
      _jspx_th_wps_if_0.setParent(null);
      _jspx_th_wps_if_0.setPortletState("Normal,Maximized,Solo");
      tagObjects.push(_jspx_th_wps_if_0);
      int _jspx_eval_wps_if_0 = _jspx_th_wps_if_0.doStartTag();
      if (_jspx_eval_wps_if_0 != Tag.SKIP_BODY) {
        do {
          _jwsw.write("height=\"100%\"");
        } while (_jspx_th_wps_if_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_wps_if_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      ((Tag) tagObjects.pop()).release();
      // Outer frame: after the spacer row, each row has a 21-pixel cell on each side around the
      // content column. The first row is a 5-pixel spacer holding a 1x1 dot image from the base
      // URL.
      _jwsw.write(" cellpadding=\"0\" cellspacing=\"0\" align=\"CENTER\" class=\"wpsPortletBody\">" + //
"\t<tr height=\"5\">" + //
"\t<td height=\"5\" colspan=\"4\"><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
      // The base URL is printed and the image path appended, e.g. a base of /base gives
      // /base/images/dot.gif.
      _jspx_out.print(wpsBaseURL);
      _jwsw.write("/images/dot.gif'></td>" + //
"\t</tr>" + //
"\t<tr height=\"22\">" + //
"\t<td width=\"21\" height=\"22\" align=\"right\"><img alt=\"\" border=\"0\" src=\"");
      // Top corners come from the theme via UrlFindInThemeTag, while the side and bottom borders
      // below come from the skin via UrlFindInSkinTag. The start corner uses borderStartValue:
      // Shadow_Border_TopLeft.jpg in left-to-right, Shadow_Border_TopRight.jpg in rtl.
      _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "Shadow_Border_Top" + borderStartValue + ".jpg"));
      _jwsw.write("\"></td>" + //
"\t<td height=\"22\">" + //
"\t<table border=\"0\" width=\"100%\" height=\"22\" cellpadding=\"0\" cellspacing=\"0\">" + //
"\t<tr height=\"22\">" + //
"\t<td class=\"wpsPortletTitle\" width=\"100%\" height=\"22\" nowrap align=\"");
      // Title text aligns to the reading start: left normally, right in rtl.
      _jspx_out.print(alignStartValue);
      _jwsw.write("\" valign=\"middle\">" + //
"\t  ");
      // The problem tag inside the title body has this tag as its parent and is started, ended and
      // released within each pass of the body, so the stack keeps the inner handler on top.
      com.ibm.wps.engine.tags.PortletTitleTag _jspx_th_wps_portletTitle_0 = new com.ibm.wps.engine.tags.PortletTitleTag();
      _jspx_th_wps_portletTitle_0.setPageContext(pageContext);
      _jspx_th_wps_portletTitle_0.setParent(null);
      tagObjects.push(_jspx_th_wps_portletTitle_0);
      int _jspx_eval_wps_portletTitle_0 = _jspx_th_wps_portletTitle_0.doStartTag();
      if (_jspx_eval_wps_portletTitle_0 != Tag.SKIP_BODY) {
        do {
          _jwsw.write("\t  ");
          // Problem messages come from the nls.problem bundle; the start result is ignored, and
          // only doEndTag can stop the page.
          com.ibm.wps.engine.tags.ProblemTag _jspx_th_wps_problem_0 = new com.ibm.wps.engine.tags.ProblemTag();
          _jspx_th_wps_problem_0.setPageContext(pageContext);
          _jspx_th_wps_problem_0.setParent(_jspx_th_wps_portletTitle_0);
          _jspx_th_wps_problem_0.setBundle("nls.problem");
          tagObjects.push(_jspx_th_wps_problem_0);
          _jspx_th_wps_problem_0.doStartTag();
          if (_jspx_th_wps_problem_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          ((Tag) tagObjects.pop()).release();
          _jwsw.write("\t  ");
        } while (_jspx_th_wps_portletTitle_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      // By the time the title tag ends, its nested problem tag has already been popped, so this
      // pop removes the title tag itself.
      if (_jspx_th_wps_portletTitle_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      ((Tag) tagObjects.pop()).release();
      _jwsw.write("\n" + //
"\t</td>" + //
"\t<td class=\"wpsPortletTitle\" height=\"22\" nowrap align=\"right\" valign=\"middle\">" + //
"\t <img alt=\"\" border=\"0\" width=\"1\" height=\"12\" align=\"absmiddle\" src='");
      // A 1-pixel-wide, 12-pixel-high image keeps the icon cell at least 12 pixels tall even when
      // no action icon is written.
      _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_minheight.gif"));
      _jwsw.write("'>" + //
"\t ");
      // Layout tools need two nested tests to pass: the state list Normal,Minimized on this tag
      // and showTools yes on the inner tag; both must let their bodies run.
      com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_1 = new com.ibm.wps.engine.tags.IfTag();
      _jspx_th_wps_if_1.setPageContext(pageContext);
      _jspx_th_wps_if_1.setParent(null);
      _jspx_th_wps_if_1.setPortletState("Normal,Minimized");
      tagObjects.push(_jspx_th_wps_if_1);
      int _jspx_eval_wps_if_1 = _jspx_th_wps_if_1.doStartTag();
      if (_jspx_eval_wps_if_1 != Tag.SKIP_BODY) {
        do {
          com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_2 = new com.ibm.wps.engine.tags.IfTag();
          _jspx_th_wps_if_2.setPageContext(pageContext);
          _jspx_th_wps_if_2.setParent(_jspx_th_wps_if_1);
          _jspx_th_wps_if_2.setShowTools("yes");
          tagObjects.push(_jspx_th_wps_if_2);
          int _jspx_eval_wps_if_2 = _jspx_th_wps_if_2.doStartTag();
          if (_jspx_eval_wps_if_2 != Tag.SKIP_BODY) {
            do {
              _jwsw.write("\t");
              // Each move or delete tag follows the same pattern. The tag decides whether its body
              // runs. Inside it, a UrlParentTag with the move tag as parent is started inside the
              // href quotes, so whatever it writes becomes the link target. An icon from the theme
              // and a localized label follow.
              com.ibm.wps.engine.tags.PortletMoveLeftTag _jspx_th_wps_portletMoveLeft_0 = new com.ibm.wps.engine.tags.PortletMoveLeftTag();
              _jspx_th_wps_portletMoveLeft_0.setPageContext(pageContext);
              _jspx_th_wps_portletMoveLeft_0.setParent(_jspx_th_wps_if_2);
              tagObjects.push(_jspx_th_wps_portletMoveLeft_0);
              int _jspx_eval_wps_portletMoveLeft_0 = _jspx_th_wps_portletMoveLeft_0.doStartTag();
              if (_jspx_eval_wps_portletMoveLeft_0 != Tag.SKIP_BODY) {
                do {
                  tempURL = (URL) pageContext.findAttribute("wpsPortletMoveLeftURL");
                  _jwsw.write("\t  <a href='");
                  com.ibm.wps.engine.tags.UrlParentTag _jspx_th_wps_urlParent_0 = new com.ibm.wps.engine.tags.UrlParentTag();
                  _jspx_th_wps_urlParent_0.setPageContext(pageContext);
                  _jspx_th_wps_urlParent_0.setParent(_jspx_th_wps_portletMoveLeft_0);
                  tagObjects.push(_jspx_th_wps_urlParent_0);
                  _jspx_th_wps_urlParent_0.doStartTag();
                  if (_jspx_th_wps_urlParent_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  ((Tag) tagObjects.pop()).release();
                  _jwsw.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
                  _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "show_tools_left.gif"));
                  _jwsw.write("' alt='");
                  // The same bundle key fills alt and title, so the tooltip matches the text given
                  // for the image.
                  _jwsw.write((String.valueOf(titlebarBundle.getString("move.left"))));
                  _jwsw.write("' title='");
                  _jwsw.write((String.valueOf(titlebarBundle.getString("move.left"))));
                  _jwsw.write("'></a>\t");
                } while (_jspx_th_wps_portletMoveLeft_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_wps_portletMoveLeft_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              ((Tag) tagObjects.pop()).release();
              _jwsw.write("\t");
              // Move-right button: same structure as move-left, using key move.right and
              // show_tools_right.gif.
              com.ibm.wps.engine.tags.PortletMoveRightTag _jspx_th_wps_portletMoveRight_0 = new com.ibm.wps.engine.tags.PortletMoveRightTag();
              _jspx_th_wps_portletMoveRight_0.setPageContext(pageContext);
              _jspx_th_wps_portletMoveRight_0.setParent(_jspx_th_wps_if_2);
              tagObjects.push(_jspx_th_wps_portletMoveRight_0);
              int _jspx_eval_wps_portletMoveRight_0 = _jspx_th_wps_portletMoveRight_0.doStartTag();
              if (_jspx_eval_wps_portletMoveRight_0 != Tag.SKIP_BODY) {
                do {
                  tempURL = (URL) pageContext.findAttribute("wpsPortletMoveRightURL");
                  _jwsw.write("\n" + //
"\t <a href='");
                  com.ibm.wps.engine.tags.UrlParentTag _jspx_th_wps_urlParent_1 = new com.ibm.wps.engine.tags.UrlParentTag();
                  _jspx_th_wps_urlParent_1.setPageContext(pageContext);
                  _jspx_th_wps_urlParent_1.setParent(_jspx_th_wps_portletMoveRight_0);
                  tagObjects.push(_jspx_th_wps_urlParent_1);
                  _jspx_th_wps_urlParent_1.doStartTag();
                  if (_jspx_th_wps_urlParent_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  ((Tag) tagObjects.pop()).release();
                  _jwsw.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
                  _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "show_tools_right.gif"));
                  _jwsw.write("' alt='");
                  _jwsw.write((String.valueOf(titlebarBundle.getString("move.right"))));
                  _jwsw.write("' title='");
                  _jwsw.write((String.valueOf(titlebarBundle.getString("move.right"))));
                  _jwsw.write("'></a>\n" + //
"\t");
                } while (_jspx_th_wps_portletMoveRight_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_wps_portletMoveRight_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              ((Tag) tagObjects.pop()).release();
              _jwsw.write("\t");
              // Move-up button: same structure, using key move.up and show_tools_up.gif.
              com.ibm.wps.engine.tags.PortletMoveUpTag _jspx_th_wps_portletMoveUp_0 = new com.ibm.wps.engine.tags.PortletMoveUpTag();
              _jspx_th_wps_portletMoveUp_0.setPageContext(pageContext);
              _jspx_th_wps_portletMoveUp_0.setParent(_jspx_th_wps_if_2);
              tagObjects.push(_jspx_th_wps_portletMoveUp_0);
              int _jspx_eval_wps_portletMoveUp_0 = _jspx_th_wps_portletMoveUp_0.doStartTag();
              if (_jspx_eval_wps_portletMoveUp_0 != Tag.SKIP_BODY) {
                do {
                  tempURL = (URL) pageContext.findAttribute("wpsPortletMoveUpURL");
                  _jwsw.write("\t <a href='");
                  com.ibm.wps.engine.tags.UrlParentTag _jspx_th_wps_urlParent_2 = new com.ibm.wps.engine.tags.UrlParentTag();
                  _jspx_th_wps_urlParent_2.setPageContext(pageContext);
                  _jspx_th_wps_urlParent_2.setParent(_jspx_th_wps_portletMoveUp_0);
                  tagObjects.push(_jspx_th_wps_urlParent_2);
                  _jspx_th_wps_urlParent_2.doStartTag();
                  if (_jspx_th_wps_urlParent_2.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  ((Tag) tagObjects.pop()).release();
                  _jwsw.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
                  _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "show_tools_up.gif"));
                  _jwsw.write("' alt='");
                  _jwsw.write((String.valueOf(titlebarBundle.getString("move.up"))));
                  _jwsw.write("' title='");
                  _jwsw.write((String.valueOf(titlebarBundle.getString("move.up"))));
                  _jwsw.write("'></a>\t");
                } while (_jspx_th_wps_portletMoveUp_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_wps_portletMoveUp_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              ((Tag) tagObjects.pop()).release();
              _jwsw.write("\t");
              // Move-down button: same structure, using key move.down and show_tools_down.gif.
              com.ibm.wps.engine.tags.PortletMoveDownTag _jspx_th_wps_portletMoveDown_0 = new com.ibm.wps.engine.tags.PortletMoveDownTag();
              _jspx_th_wps_portletMoveDown_0.setPageContext(pageContext);
              _jspx_th_wps_portletMoveDown_0.setParent(_jspx_th_wps_if_2);
              tagObjects.push(_jspx_th_wps_portletMoveDown_0);
              int _jspx_eval_wps_portletMoveDown_0 = _jspx_th_wps_portletMoveDown_0.doStartTag();
              if (_jspx_eval_wps_portletMoveDown_0 != Tag.SKIP_BODY) {
                do {
                  tempURL = (URL) pageContext.findAttribute("wpsPortletMoveDownURL");
                  _jwsw.write("\t  <a href='");
                  com.ibm.wps.engine.tags.UrlParentTag _jspx_th_wps_urlParent_3 = new com.ibm.wps.engine.tags.UrlParentTag();
                  _jspx_th_wps_urlParent_3.setPageContext(pageContext);
                  _jspx_th_wps_urlParent_3.setParent(_jspx_th_wps_portletMoveDown_0);
                  tagObjects.push(_jspx_th_wps_urlParent_3);
                  _jspx_th_wps_urlParent_3.doStartTag();
                  if (_jspx_th_wps_urlParent_3.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  ((Tag) tagObjects.pop()).release();
                  _jwsw.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
                  _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "show_tools_down.gif"));
                  _jwsw.write("' alt='");
                  _jwsw.write((String.valueOf(titlebarBundle.getString("move.down"))));
                  _jwsw.write("' title='");
                  _jwsw.write((String.valueOf(titlebarBundle.getString("move.down"))));
                  _jwsw.write("'></a>\t");
                } while (_jspx_th_wps_portletMoveDown_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_wps_portletMoveDown_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              ((Tag) tagObjects.pop()).release();
              _jwsw.write("\t");
              // Delete button: same structure, but its icon is 14 pixels wide where the move icons
              // are 13.
              com.ibm.wps.engine.tags.PortletDeleteTag _jspx_th_wps_portletDelete_0 = new com.ibm.wps.engine.tags.PortletDeleteTag();
              _jspx_th_wps_portletDelete_0.setPageContext(pageContext);
              _jspx_th_wps_portletDelete_0.setParent(_jspx_th_wps_if_2);
              tagObjects.push(_jspx_th_wps_portletDelete_0);
              int _jspx_eval_wps_portletDelete_0 = _jspx_th_wps_portletDelete_0.doStartTag();
              if (_jspx_eval_wps_portletDelete_0 != Tag.SKIP_BODY) {
                do {
                  tempURL = (URL) pageContext.findAttribute("wpsPortletDeleteURL");
                  _jwsw.write("\n" + //
"\t  <a href='");
                  com.ibm.wps.engine.tags.UrlParentTag _jspx_th_wps_urlParent_4 = new com.ibm.wps.engine.tags.UrlParentTag();
                  _jspx_th_wps_urlParent_4.setPageContext(pageContext);
                  _jspx_th_wps_urlParent_4.setParent(_jspx_th_wps_portletDelete_0);
                  tagObjects.push(_jspx_th_wps_urlParent_4);
                  _jspx_th_wps_urlParent_4.doStartTag();
                  if (_jspx_th_wps_urlParent_4.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  ((Tag) tagObjects.pop()).release();
                  _jwsw.write("'><img border=\"0\" align=\"absmiddle\" width=\"14\" height=\"14\" src='");
                  _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "show_tools_delete.gif"));
                  _jwsw.write("' alt='");
                  _jwsw.write((String.valueOf(titlebarBundle.getString("delete"))));
                  _jwsw.write("' title='");
                  _jwsw.write((String.valueOf(titlebarBundle.getString("delete"))));
                  _jwsw.write("'></a>\n" + //
" ");
                } while (_jspx_th_wps_portletDelete_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_wps_portletDelete_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              ((Tag) tagObjects.pop()).release();
            } while (_jspx_th_wps_if_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          // Inner and outer tests end in reverse order of their starts, matching the stack, so the
          // inner handler is popped first.
          if (_jspx_th_wps_if_2.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          ((Tag) tagObjects.pop()).release();
        } while (_jspx_th_wps_if_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      // Outer state test ends here; if it skipped its body, neither the inner test nor any tool
      // icon was written.
      if (_jspx_th_wps_if_1.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      ((Tag) tagObjects.pop()).release();
      _jwsw.write("\t ");
      // -------- parse remaining url tags
      URL portletURL = null;
      // Title-bar actions follow in a fixed order: back, configure, edit, help, minimize, restore,
      // maximize, restore. A null result from a builder writes no link, only the surrounding
      // whitespace. The back icon name takes bppDirSuffix, so rtl pages get title_back_rtl.gif.
      portletURL = com.ibm.wps.engine.tags.PortletBackTag.createURL(pageContext, runData, portletMode);
      if (portletURL != null) {
        _jwsw.write("\t<a href='");
        _jspx_out.print(portletURL);
        _jwsw.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
      _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_back" + bppDirSuffix + ".gif"));
      _jwsw.write("\" alt='");
      _jwsw.write((String.valueOf(titlebarBundle.getString("back"))));
      _jwsw.write("' title='");
      _jwsw.write((String.valueOf(titlebarBundle.getString("back"))));
      _jwsw.write("'></a>\t ");
      }
      _jwsw.write("\t ");
      // -------- parse remaining url tags
      portletURL = null;
      // Configure and edit builders take null as their third argument plus the portlet mode, which
      // is null when no control element was found.
      portletURL = com.ibm.wps.engine.tags.PortletConfigureTag.createURL(pageContext, runData, null, portletMode);
      if (portletURL != null) {
        _jwsw.write("\t<a href='");
        _jspx_out.print(portletURL);
        _jwsw.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
        _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_configure.gif"));
        _jwsw.write("' alt='");
        _jwsw.write((String.valueOf(titlebarBundle.getString("configure"))));
        _jwsw.write("' title='");
        _jwsw.write((String.valueOf(titlebarBundle.getString("configure"))));
        _jwsw.write("'></a>\n" + //
"\t ");
      }
      _jwsw.write("\t ");
      // -------- parse remaining url tags
      portletURL = null;
      portletURL = com.ibm.wps.engine.tags.PortletEditTag.createURL(pageContext, runData, null, portletMode);
      if (portletURL != null) {
        _jwsw.write("\t<a href='");
        _jspx_out.print(portletURL);
        _jwsw.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
        _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_edit.gif"));
        _jwsw.write("' alt='");
        _jwsw.write((String.valueOf(titlebarBundle.getString("edit"))));
        _jwsw.write("' title='");
        _jwsw.write((String.valueOf(titlebarBundle.getString("edit"))));
        _jwsw.write("'></a>\n" + //
"\t ");
      }
      _jwsw.write("\t ");
      // -------- parse remaining url tags
      portletURL = null;
      // The help link carries the URL twice: in the href for plain navigation, and in a
      // window.open call that opens a 450x260 window named portletHelpWindow. The trailing return
      // false stops the browser from also following the href when scripting runs.
      portletURL = com.ibm.wps.engine.tags.PortletHelpTag.createURL(pageContext, runData, java.lang.Boolean.TRUE, portletMode);
      if (portletURL != null) {
        _jwsw.write("\t<a href=\"");
        _jspx_out.print(portletURL);
        _jwsw.write("\" target=\"portletHelpWindow\" onClick=\"javascript: window.open('");
        _jspx_out.print(portletURL);
        _jwsw.write("','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();\treturn\tfalse;\">\t<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
        _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_help.gif"));
        _jwsw.write("' alt='");
        _jwsw.write((String.valueOf(titlebarBundle.getString("help"))));
        _jwsw.write("' title='");
        _jwsw.write((String.valueOf(titlebarBundle.getString("help"))));
        _jwsw.write("'></a>\t ");
      }
      _jwsw.write("\n" + //
"\t ");
      // -------- parse remaining url tags
      portletURL = null;
      // Minimize, restore and maximize builders take only the page context and runData, not the
      // portlet mode.
      portletURL = com.ibm.wps.engine.tags.PortletMinimizeTag.createURL(pageContext, runData);
      if (portletURL != null) {
        _jwsw.write("\t<a href='");
        _jspx_out.print(portletURL);
        _jwsw.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
        _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_minimize.gif"));
        _jwsw.write("' alt='");
        _jwsw.write((String.valueOf(titlebarBundle.getString("minimize"))));
        _jwsw.write("' title='");
        _jwsw.write((String.valueOf(titlebarBundle.getString("minimize"))));
        _jwsw.write("'></a>\t ");
      }
      _jwsw.write("\n" + //
"\t ");
      // -------- parse remaining url tags
      portletURL = null;
      portletURL = com.ibm.wps.engine.tags.PortletRestoreTag.createURL(pageContext, runData);
      if (portletURL != null) {
        _jwsw.write("\t<a href='");
        _jspx_out.print(portletURL);
        _jwsw.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
        _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_restore.gif"));
        _jwsw.write("' alt='");
        _jwsw.write((String.valueOf(titlebarBundle.getString("restore"))));
        _jwsw.write("' title='");
        _jwsw.write((String.valueOf(titlebarBundle.getString("restore"))));
        _jwsw.write("'></a>\t ");
      }
      _jwsw.write("\n" + //
"\t ");
      // -------- parse remaining url tags
      portletURL = null;
      portletURL = com.ibm.wps.engine.tags.PortletMaximizeTag.createURL(pageContext, runData);
      if (portletURL != null) {
        _jwsw.write("\t<a href='");
        _jspx_out.print(portletURL);
        _jwsw.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
        _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_maximize.gif"));
        _jwsw.write("' alt='");
        _jwsw.write((String.valueOf(titlebarBundle.getString("maximize"))));
        _jwsw.write("' title='");
        _jwsw.write((String.valueOf(titlebarBundle.getString("maximize"))));
        _jwsw.write("'></a>\t  ");
      }
      _jwsw.write("\n" + //
"\t ");
      // -------- parse remaining url tags
      portletURL = null;
      // Restore is looked up again here, after maximize, with the same arguments; when it returns
      // a URL, a restore icon is written at this position too.
      portletURL = com.ibm.wps.engine.tags.PortletRestoreTag.createURL(pageContext, runData);
      if (portletURL != null) {
        _jwsw.write("\t<a href='");
        _jspx_out.print(portletURL);
        _jwsw.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
        _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_restore.gif"));
        _jwsw.write("' alt='");
        _jwsw.write((String.valueOf(titlebarBundle.getString("restore"))));
        _jwsw.write("' title='");
        _jwsw.write((String.valueOf(titlebarBundle.getString("restore"))));
        _jwsw.write("'></a>\t ");
      }
      _jwsw.write("\n" + //
"\t</td>" + //
"\t</tr>" + //
"\t</table>" + //
"\t</td>\n" + //
"\t<td width=\"21\" height=\"22\" align=\"left\"><img alt=\"\" border=\"0\" src=\"");
      // End corner uses borderLookupValue, the mirror of the start side:
      // Shadow_Border_TopRight.jpg in left-to-right, Shadow_Border_TopLeft.jpg in rtl.
      _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "Shadow_Border_Top" + borderLookupValue + ".jpg"));
      _jwsw.write("\"></td>" + //
"\t</tr>\n" + //
"\t");
      // Body rows for the Normal, Maximized and Solo states: a 5-pixel spacer row, the full-height
      // content row, another spacer, then the bottom border row.
      com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_3 = new com.ibm.wps.engine.tags.IfTag();
      _jspx_th_wps_if_3.setPageContext(pageContext);
      _jspx_th_wps_if_3.setParent(null);
      _jspx_th_wps_if_3.setPortletState("Normal,Maximized,Solo");
      tagObjects.push(_jspx_th_wps_if_3);
      int _jspx_eval_wps_if_3 = _jspx_th_wps_if_3.doStartTag();
      if (_jspx_eval_wps_if_3 != Tag.SKIP_BODY) {
        do {
          _jwsw.write("\t<tr>" + //
"\t<td height=\"5\" width=\"21\" align=\"right\" background=\"");
          // Side borders are skin images used as cell backgrounds, e.g. Border_Left.jpg on the
          // start side in left-to-right and Border_Right.jpg there in rtl.
          _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_" + borderStartValue + ".jpg"));
          _jwsw.write("\"><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
          _jspx_out.print(wpsBaseURL);
          _jwsw.write("/images/dot.gif'></td>\n" + //
"\t<td height=\"5\"><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
          _jspx_out.print(wpsBaseURL);
          _jwsw.write("/images/dot.gif'></td>" + //
"\t<td height=\"5\" width=\"21\" align=\"left\" background=\"");
          _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_" + borderLookupValue + ".jpg"));
          _jwsw.write("\"><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
          _jspx_out.print(wpsBaseURL);
          _jwsw.write("/images/dot.gif'></td>" + //
"\t</tr>\n" + //
"\t<tr height=\"100%\">" + //
"\t<td height=\"100%\" align=\"right\" background=\"");
          _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_" + borderStartValue + ".jpg"));
          _jwsw.write("\" width=\"21\"><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
          _jspx_out.print(wpsBaseURL);
          _jwsw.write("/images/dot.gif'></td>" + //
"\t<td ");
          // Given dir ltr and attribute portlet, this tag decides whether the content cell gets
          // dir="ltr"; when its body is skipped, the cell takes its direction from the enclosing
          // markup.
          com.ibm.wps.engine.tags.BidiTag _jspx_th_wps_bidi_1 = new com.ibm.wps.engine.tags.BidiTag();
          _jspx_th_wps_bidi_1.setPageContext(pageContext);
          _jspx_th_wps_bidi_1.setParent(_jspx_th_wps_if_3);
          _jspx_th_wps_bidi_1.setDir("ltr");
          _jspx_th_wps_bidi_1.setAttribute("portlet");
          tagObjects.push(_jspx_th_wps_bidi_1);
          int _jspx_eval_wps_bidi_1 = _jspx_th_wps_bidi_1.doStartTag();
          if (_jspx_eval_wps_bidi_1 != Tag.SKIP_BODY) {
            do {
              _jwsw.write("dir=\"ltr\"");
            } while (_jspx_th_wps_bidi_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_wps_bidi_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          ((Tag) tagObjects.pop()).release();
          _jwsw.write(" height=\"100%\" width=\"100%\" valign=\"top\">\n" + //
"\t");
          // Render tag is started inside the content cell, so whatever it writes lands there. Its
          // body, a problem message in red, runs only when the tag does not skip it.
          com.ibm.wps.engine.tags.PortletRenderTag _jspx_th_wps_portletRender_0 = new com.ibm.wps.engine.tags.PortletRenderTag();
          _jspx_th_wps_portletRender_0.setPageContext(pageContext);
          _jspx_th_wps_portletRender_0.setParent(_jspx_th_wps_if_3);
          tagObjects.push(_jspx_th_wps_portletRender_0);
          int _jspx_eval_wps_portletRender_0 = _jspx_th_wps_portletRender_0.doStartTag();
          if (_jspx_eval_wps_portletRender_0 != Tag.SKIP_BODY) {
            do {
              _jwsw.write("\t<font color=\"red\">");
              com.ibm.wps.engine.tags.ProblemTag _jspx_th_wps_problem_1 = new com.ibm.wps.engine.tags.ProblemTag();
              _jspx_th_wps_problem_1.setPageContext(pageContext);
              _jspx_th_wps_problem_1.setParent(_jspx_th_wps_portletRender_0);
              _jspx_th_wps_problem_1.setBundle("nls.problem");
              tagObjects.push(_jspx_th_wps_problem_1);
              _jspx_th_wps_problem_1.doStartTag();
              if (_jspx_th_wps_problem_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              ((Tag) tagObjects.pop()).release();
              _jwsw.write("</font>\n" + //
"\t");
            } while (_jspx_th_wps_portletRender_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_wps_portletRender_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          ((Tag) tagObjects.pop()).release();
          _jwsw.write("\t</td>" + //
"\t<td height=\"100%\" align=\"left\" background=\"");
          _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_" + borderLookupValue + ".jpg"));
          _jwsw.write("\" width=\"21\"><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
          _jspx_out.print(wpsBaseURL);
          _jwsw.write("/images/dot.gif'></td>\n" + //
"\t</tr>" + //
"\t<tr>" + //
"\t<td height=\"5\" width=\"21\" align=\"right\" background=\"");
          _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_" + borderStartValue + ".jpg"));
          _jwsw.write("\"><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
          _jspx_out.print(wpsBaseURL);
          _jwsw.write("/images/dot.gif'></td>\n" + //
"\t<td height=\"5\"><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
          _jspx_out.print(wpsBaseURL);
          _jwsw.write("/images/dot.gif'></td>" + //
"\t<td height=\"5\" width=\"21\" align=\"left\" background=\"");
          _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_" + borderLookupValue + ".jpg"));
          _jwsw.write("\"><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
          _jspx_out.print(wpsBaseURL);
          _jwsw.write("/images/dot.gif'></td>" + //
"\t</tr>\n" + //
"\t<tr height=\"1\">" + //
"\t<td width=\"21\" align=\"right\"><img alt=\"\" border=\"0\" src=\"");
          // Bottom row: start corner image, a cell with Border_Bottom.jpg as its background, and
          // the end corner, all taken from the skin.
          _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_Bottom" + borderStartValue + ".jpg"));
          _jwsw.write("\"></td>\n" + //
"\t<td background='");
          _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_Bottom.jpg"));
          _jwsw.write("'><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
          _jspx_out.print(wpsBaseURL);
          _jwsw.write("/images/dot.gif'></td>\n" + //
"\t<td width=\"21\" align=\"left\"><img alt=\"\" border=\"0\" src=\"");
          _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_Bottom" + borderLookupValue + ".jpg"));
          _jwsw.write("\"></td>" + //
"\t</tr>\t");
        } while (_jspx_th_wps_if_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_wps_if_3.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      ((Tag) tagObjects.pop()).release();
      _jwsw.write("\t");
      // The minimized state gets one bottom border row built from the _Minimized variants, e.g.
      // Border_BottomLeft_Minimized.jpg on the start side in left-to-right. Since the body rows
      // are guarded by a list without Minimized, a minimized frame is the title bar plus this row.
      com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_4 = new com.ibm.wps.engine.tags.IfTag();
      _jspx_th_wps_if_4.setPageContext(pageContext);
      _jspx_th_wps_if_4.setParent(null);
      _jspx_th_wps_if_4.setPortletState("Minimized");
      tagObjects.push(_jspx_th_wps_if_4);
      int _jspx_eval_wps_if_4 = _jspx_th_wps_if_4.doStartTag();
      if (_jspx_eval_wps_if_4 != Tag.SKIP_BODY) {
        do {
          _jwsw.write("\n" + //
"\t<tr height=\"1\">" + //
"\t<td width=\"21\" align=\"right\"><img alt=\"\" border=\"0\" src=\"");
          _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_Bottom" + borderStartValue + "_Minimized.jpg"));
          _jwsw.write("\"></td>\n" + //
"\t<td background='");
          _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_Bottom_Minimized.jpg"));
          _jwsw.write("'><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
          _jspx_out.print(wpsBaseURL);
          _jwsw.write("/images/dot.gif'></td>\n" + //
"\t<td width=\"21\" align=\"left\"><img alt=\"\" border=\"0\" src=\"");
          _jspx_out.print(com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_Bottom" + borderLookupValue + "_Minimized.jpg"));
          _jwsw.write("\"></td>\t</tr>\t");
        } while (_jspx_th_wps_if_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_wps_if_4.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      ((Tag) tagObjects.pop()).release();
      // Closes the outer table opened before the title row; reached only when no tag returned
      // SKIP_PAGE.
      _jwsw.write("\n" + //
"</table>\n");
    } catch (Throwable t) {
      // Clears buffered, unflushed markup so error output does not follow a partly written frame;
      // a buffer size of 0 means there is no buffer to clear.
      JspWriter out2 = _jspx_out;
      if (out2 != null && out2.getBufferSize() != 0)
        out2.clearBuffer();
      // Hands the Throwable, including runtime failures such as a missing bundle key, to the page
      // context.
      if (pageContext != null)
        pageContext.handlePageException(t);
    } finally {
      // Releases every handler still pushed, last started first. On the normal path the stack is
      // already empty, so this only does work after an early return or a Throwable.
      while (!tagObjects.empty()) {
        ((Tag) tagObjects.pop()).release();
      }
    }
  }

  /**
   * Static, so one flag serves all instances of the class; it is set once _jspx_init has run.
   */
  private static boolean inited = false;
}
