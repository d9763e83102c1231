/*
 * Renders a portlet's skin as HTML into the RunData writer by driving portal JSP tag handlers by
 * hand, each through setPageContext, setParent, attributes, doStartTag, an optional doAfterBody
 * loop and doEndTag. A BidiTag first flips the alignment strings for right-to-left locales, and a
 * ConstantsTag supplies base URLs as page attributes. An IfTag with newWindow "true" wraps a bare
 * PortletRenderTag. An UnlessTag with the same attribute wraps a bordered table holding a title
 * bar of move, delete, back, configure, edit, help, minimize, maximize and restore icon links, and
 * a body cell whose iframe loads the portlet through a Maximized URL. Every tag goes onto one
 * Stack so the finally block can release whatever a SKIP_PAGE return or an exception left behind.
 */
package com.ibm.wps.emitters.skins.html.IFrame;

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
import com.ibm.wps.engine.tags.UnlessTag;
import com.ibm.wps.engine.tags.UrlFindInThemeTag;
import com.ibm.wps.engine.tags.UrlGenerationTag;
import com.ibm.wps.engine.tags.UrlParentTag;
import com.ibm.wps.engine.templates.skins.InlineControlView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;
import com.ibm.wps.portlets.admin.tags.PortletIdentifierTag;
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Inline control view for the IFrame skin; all output comes from _jspService, which is called once
 * per request with that request's RunData.
 */
public class Control extends InlineControlView
{
	/**
	 * Fixed identification string, independent of any request state.
	 */
	public String toString()
	{
		return "Fast skin for skins.html.IFrame.Control.";
	}
  /**
   * Static, so it is shared by every instance of this class; _jspService reads it once outside the
   * lock and again inside it, so _jspx_init runs only on the first request that finds it false.
   */
  private static boolean _jspx_inited = false;
  /**
   * Empty one-time initialisation hook, reached only through the _jspx_inited check in
   * _jspService.
   */
  public final void _jspx_init()
    throws Exception
  {
  }
  /**
   * Builds the JspWriter and page context over the request's own writer, request and response,
   * then writes the whole skin in document order; a tag whose doEndTag returns SKIP_PAGE ends the
   * method early, and any Throwable goes to the page context's exception handling.
   */
  public void _jspService(RunData _jspx_wps_rundata)
    throws IOException, ServletException
  {
      SimplePageContext pageContext = null;
      PrintWriter _jspx_out = _jspx_wps_rundata.getWriter();
      HttpServletRequest request = _jspx_wps_rundata.getRequest();
      HttpServletResponse response = _jspx_wps_rundata.getResponse();
      // All markup goes through this wrapper around the raw RunData writer; the anchor name at the
      // end of the file is the one value written to the raw writer directly.
      JspWriter out = new SimpleJspWriter(_jspx_out);
      pageContext = new SimplePageContext(out, request, response );
      // When the static identifyOurself switch is on, an HTML comment naming this skin comes
      // before any other output, so the skin in use can be spotted in the page source.
      if (InlineSkinView.identifyOurself)
      {
  		out.print("\n<!-- Fast skins.html.IFrame.Control -->");
      }
      // The composition element under render is passed as a request attribute; when it is absent,
      // holder, both IDs and portletmode stay null, and portletmode is later passed as null to the
      // back, configure, edit and help URL builders.
      com.ibm.wps.composition.elements.Control control = (com.ibm.wps.composition.elements.Control) _jspx_wps_rundata.getAttribute( "com.ibm.wps.composition.element" );
      PortletHolder holder = null;
      ObjectID piid = null, pid = null;
      Portlet.Mode portletmode = null;
      if ( control != null )
       {
        holder = control.getPortletHolder();
        piid = holder.getPortletInstanceID();
        pid = holder.getPortletDescriptorID();
        // The mode is looked up by portlet instance ID and is used only as the last argument of
        // the PortletBackTag, PortletConfigureTag, PortletEditTag and PortletHelpTag URL builders.
        portletmode = Tracker.getPortletMode( _jspx_wps_rundata, holder.getPortletInstanceID() );
       }
      ServletContext application = null;
      ServletConfig config = null;
      Object page = this;

      Locale locale = _jspx_wps_rundata.getLocale();
      // Title-bar labels for the request locale; ResourceBundle.getString throws
      // MissingResourceException for an absent key, and the catch block below hands that to
      // handlePageException.
      ResourceBundle nls_titlebar = Bundle.getBundle( "nls.titlebar", locale );
      String _value = null;

      // Each tag is pushed just before doStartTag and popped and released right after its
      // doEndTag; because tags nest, pushes and pops pair up last-in-first-out, and anything still
      // on the stack is released in the finally block.
      Stack<Tag> _jspxTagObjects = new Stack<Tag>();

      BidiTag _jspx_th_wps_bidi_0 = new BidiTag();
    try {
      if ( !_jspx_inited ) {
        synchronized ( this ) {
          if ( !_jspx_inited ) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Left-to-right defaults, kept unless the rtl BidiTag below evaluates its body, which swaps
      // the pairs and sets a "_rtl" image suffix; alignLeft later sets the title cell's align
      // attribute.
      String alignRight = "right";
      String alignLeft = "left";
      String imageRight = "Right";
      String imageLeft = "Left";
      String imageflyToolsRTL = "";
      _jspx_th_wps_bidi_0.setPageContext(pageContext);
      _jspx_th_wps_bidi_0.setParent(null);
      // The body runs only when doStartTag does not return SKIP_BODY, which depends on BidiTag
      // comparing its "rtl" setting with the request.
      _jspx_th_wps_bidi_0.setIs( "rtl");
      _jspxTagObjects.push(_jspx_th_wps_bidi_0);
      int _jspx_eval_wps_bidi_0 = _jspx_th_wps_bidi_0.doStartTag();
      if (_jspx_eval_wps_bidi_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\t");

  // Example for a right-to-left request: alignLeft becomes "right", so the title cell is written
  // with align="right", and the back icon name becomes "title_back" + "_rtl" + ".gif" =
  // "title_back_rtl.gif".
  alignRight = "left";
  alignLeft = "right";
  imageRight = "Left";
  imageLeft = "Right";
  imageflyToolsRTL = "_rtl";

          // These are plain assignments, so repeating the body while doAfterBody returns
          // EVAL_BODY_AGAIN gives the same values; only the tab output would repeat.
          int evalDoAfterBody = _jspx_th_wps_bidi_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // A SKIP_PAGE result stops the rendering here; the tag is still on the stack, and the
      // finally block releases it.
      if (_jspx_th_wps_bidi_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspxTagObjects.pop().release();

      ConstantsTag _jspx_th_wps_constants_0 = new ConstantsTag();
      _jspx_th_wps_constants_0.setPageContext(pageContext);
      _jspx_th_wps_constants_0.setParent(null);
      String wpsBaseURL = null;
      String wpsTheme = null;
      String wpsDocURL = null;
      _jspxTagObjects.push(_jspx_th_wps_constants_0);
      // doStartTag places wpsBaseURL, wpsTheme and wpsDocURL in page scope, so the three lookups
      // must come after it; wpsBaseURL is the prefix of every dot.gif spacer path, for example
      // "/wps" gives "/wps/images/dot.gif".
      _jspx_th_wps_constants_0.doStartTag();
      wpsBaseURL = (String)pageContext.findAttribute("wpsBaseURL");
      wpsTheme = (String)pageContext.findAttribute("wpsTheme");
      wpsDocURL = (String)pageContext.findAttribute("wpsDocURL");
      if (_jspx_th_wps_constants_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspxTagObjects.pop().release();

      // The anchor is named after the portlet ID; when getPortletID returns null, the attribute is
      // left empty as name="".
      out.write("\n<a name=\"");
      String portletID = PortletIDTag.getPortletID(control);
      if (portletID != null)
      {
        // written to the underlying writer, not through the JspWriter
        _jspx_out.write(portletID);
      }
      out.write("\"></a>\n");

      // Fixed hex colours; borderColor fills every one-pixel border cell of the framed table.
      String titlebarBorderColor = "#2B2F53";
      String borderColor = "#CFD9E5";
      String height = "";

      IfTag _jspx_th_wps_if_1 = new IfTag();
      _jspx_th_wps_if_1.setPageContext(pageContext);
      _jspx_th_wps_if_1.setParent(null);
      // The bare render branch; its body is written only when the IfTag's doStartTag accepts the
      // newWindow value "true".
      _jspx_th_wps_if_1.setNewWindow( "true");
      _jspxTagObjects.push(_jspx_th_wps_if_1);
      int _jspx_eval_wps_if_1 = _jspx_th_wps_if_1.doStartTag();
      if (_jspx_eval_wps_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\t");
          PortletRenderTag _jspx_th_wps_portletRender_0 = new PortletRenderTag();
          _jspx_th_wps_portletRender_0.setPageContext(pageContext);
          // The parent link lets the nested render tag find its enclosing IfTag; setPageContext
          // and setParent must both come before doStartTag.
          _jspx_th_wps_portletRender_0.setParent(_jspx_th_wps_if_1);
          _jspxTagObjects.push(_jspx_th_wps_portletRender_0);
          int _jspx_eval_wps_portletRender_0 = _jspx_th_wps_portletRender_0.doStartTag();
          if (_jspx_eval_wps_portletRender_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // Whatever body the render tag evaluates appears in red: a ProblemTag reading its
              // messages from the "nls.problem" bundle.
              out.write("\t  <font COLOR=\"red\">");
              ProblemTag _jspx_th_wps_problem_0 = new ProblemTag();
              _jspx_th_wps_problem_0.setPageContext(pageContext);
              _jspx_th_wps_problem_0.setParent(_jspx_th_wps_portletRender_0);
              _jspx_th_wps_problem_0.setBundle("nls.problem");
              _jspxTagObjects.push(_jspx_th_wps_problem_0);
              _jspx_th_wps_problem_0.doStartTag();
              if (_jspx_th_wps_problem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspxTagObjects.pop().release();
              out.write("</font>\t");
              int evalDoAfterBody = _jspx_th_wps_portletRender_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_wps_portletRender_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspxTagObjects.pop().release();
          int evalDoAfterBody = _jspx_th_wps_if_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_wps_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspxTagObjects.pop().release();

      // Holds the framed skin: outer and inner tables, title bar, body row and bottom border, all
      // written only when this UnlessTag evaluates its body for the same newWindow value.
      UnlessTag _jspx_th_wps_unless_0 = new UnlessTag();
      _jspx_th_wps_unless_0.setPageContext(pageContext);
      _jspx_th_wps_unless_0.setParent(null);
      _jspx_th_wps_unless_0.setNewWindow( "true");
      _jspxTagObjects.push(_jspx_th_wps_unless_0);
      int _jspx_eval_wps_unless_0 = _jspx_th_wps_unless_0.doStartTag();
      if (_jspx_eval_wps_unless_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\t");
          // Set only in this branch, then printed into both the outer and the inner table tags so
          // they fill the available height.
          height = "height=\"100%\"";
          out.write("\t<table border=\"0\" width=\"100%\" ");
          out.print(  height  );
          out.write(" cellpadding=\"0\" cellspacing=\"5\">\t<tr>\t<td>\t<table border=\"0\" width=\"100%\" ");
          out.print(  height  );
          // The inner table is a three-column grid in which one-pixel cells in borderColor form
          // the left and right borders around the wide content column; the header row fixes the
          // cell height at 12.
          out.write(" cellpadding=\"0\" cellspacing=\"0\" class=\"wpsPortletBody\">\n\t<!-- Skin header -->\t<tr height=\"1\">\n\t<!-- left border -->\t<td border=\"0\" bgcolor=\"");
          out.print(  borderColor );
          out.write("\" width=\"1\" height=\"12\"><img alt=\"\" width=\"1\" height=\"1\" src='");
          out.print(  wpsBaseURL );
          out.write("/images/dot.gif'></td>\t<td width=\"100%\" height=\"12\" nowrap>\t<table border=\"0\" width=\"100%\" cellpadding=\"3\" cellspacing=\"0\">\t<tr>\t<td class=\"wpsPortletTitle\" width=\"100%\" nowrap align=\"");
          out.print(  alignLeft  );
          out.write("\" valign=\"middle\">\t");

          PortletTitleTag _jspx_th_wps_portletTitle_0 = new PortletTitleTag();
          _jspx_th_wps_portletTitle_0.setPageContext(pageContext);
          // The title text is written inside the cell aligned by alignLeft; any body the title tag
          // evaluates contains a ProblemTag using the "nls.problem" bundle.
          _jspx_th_wps_portletTitle_0.setParent(_jspx_th_wps_unless_0);
          _jspxTagObjects.push(_jspx_th_wps_portletTitle_0);
          int _jspx_eval_wps_portletTitle_0 = _jspx_th_wps_portletTitle_0.doStartTag();
          if (_jspx_eval_wps_portletTitle_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\t");
              ProblemTag _jspx_th_wps_problem_1 = new ProblemTag();
              _jspx_th_wps_problem_1.setPageContext(pageContext);
              _jspx_th_wps_problem_1.setParent(_jspx_th_wps_portletTitle_0);
              _jspx_th_wps_problem_1.setBundle("nls.problem");
              _jspxTagObjects.push(_jspx_th_wps_problem_1);
              _jspx_th_wps_problem_1.doStartTag();
              if (_jspx_th_wps_problem_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspxTagObjects.pop().release();
              out.write("\t");
              int evalDoAfterBody = _jspx_th_wps_portletTitle_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_wps_portletTitle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspxTagObjects.pop().release();

          out.write("\t&nbsp; \t<img alt=\"\" border=\"0\" width=\"1\" height=\"12\" align=\"absmiddle\" src='");
          // A one-pixel-wide, 12-pixel-high theme image placed after the title, matching the
          // 12-pixel height of the header cells.
          out.print(  UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_minheight.gif") );
          out.write("'>\n\t</td>\t");

          IfTag _jspx_th_wps_if_2 = new IfTag();
          _jspx_th_wps_if_2.setPageContext(pageContext);
          _jspx_th_wps_if_2.setParent(_jspx_th_wps_unless_0);
          // The move and delete tools appear only when this IfTag accepts the comma-separated
          // states "Normal,Minimized" and the nested IfTag accepts showTools "yes"; both tests
          // must pass.
          _jspx_th_wps_if_2.setPortletState( "Normal,Minimized");
          _jspxTagObjects.push(_jspx_th_wps_if_2);
          int _jspx_eval_wps_if_2 = _jspx_th_wps_if_2.doStartTag();
          if (_jspx_eval_wps_if_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              IfTag _jspx_th_wps_if_3 = new IfTag();
              _jspx_th_wps_if_3.setPageContext(pageContext);
              _jspx_th_wps_if_3.setParent(_jspx_th_wps_if_2);
              _jspx_th_wps_if_3.setShowTools( "yes");
              _jspxTagObjects.push(_jspx_th_wps_if_3);
              int _jspx_eval_wps_if_3 = _jspx_th_wps_if_3.doStartTag();
              if (_jspx_eval_wps_if_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\t");

                  // The move left, move right, move up, move down and delete blocks share one
                  // pattern: an action tag with the showTools IfTag as parent, and in its body a
                  // table cell whose href comes from a UrlParentTag nested under that action tag.
                  PortletMoveLeftTag _jspx_th_wps_portletMoveLeft_0 = new PortletMoveLeftTag();
                  _jspx_th_wps_portletMoveLeft_0.setPageContext(pageContext);
                  _jspx_th_wps_portletMoveLeft_0.setParent(_jspx_th_wps_if_3);
                  _jspxTagObjects.push(_jspx_th_wps_portletMoveLeft_0);
                  int _jspx_eval_wps_portletMoveLeft_0 = _jspx_th_wps_portletMoveLeft_0.doStartTag();
                  if (_jspx_eval_wps_portletMoveLeft_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      URL wpsPortletMoveLeftURL = null;
                      wpsPortletMoveLeftURL = (URL)pageContext.findAttribute("wpsPortletMoveLeftURL");
                      out.write("\t  <td class=\"wpsPortletTitleToolsIconBackground\"> <a href='");
                      // With no attributes set, this tag writes its output between the href
                      // quotes, taking its context from the parent move tag set on the next lines.
                      UrlParentTag _jspx_th_wps_urlParent_0 = new UrlParentTag();
                      _jspx_th_wps_urlParent_0.setPageContext(pageContext);
                      _jspx_th_wps_urlParent_0.setParent(_jspx_th_wps_portletMoveLeft_0);
                      _jspxTagObjects.push(_jspx_th_wps_urlParent_0);
                      _jspx_th_wps_urlParent_0.doStartTag();
                      if (_jspx_th_wps_urlParent_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspxTagObjects.pop().release();
                      out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                      out.print(  UrlFindInThemeTag.createURL(_jspx_wps_rundata,  null, "show_tools_left.gif") );
                      out.write("' alt='");
                      // One key supplies both the alt and the title text, so screen readers and
                      // tooltips show the same localised label.
                      out.write(  nls_titlebar.getString("move.left")  );
                      out.write("'\ttitle='");
                      out.write(  nls_titlebar.getString("move.left")  );
                      out.write("'></a>\t</td>\n\t");
                      int evalDoAfterBody = _jspx_th_wps_portletMoveLeft_0.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_wps_portletMoveLeft_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspxTagObjects.pop().release();

                  out.write("\t");
                  // Same layout as move left, with the right-arrow image and the "move.right"
                  // label.
                  PortletMoveRightTag _jspx_th_wps_portletMoveRight_0 = new PortletMoveRightTag();
                  _jspx_th_wps_portletMoveRight_0.setPageContext(pageContext);
                  _jspx_th_wps_portletMoveRight_0.setParent(_jspx_th_wps_if_3);
                  _jspxTagObjects.push(_jspx_th_wps_portletMoveRight_0);
                  int _jspx_eval_wps_portletMoveRight_0 = _jspx_th_wps_portletMoveRight_0.doStartTag();
                  if (_jspx_eval_wps_portletMoveRight_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      URL wpsPortletMoveRightURL = null;
                      wpsPortletMoveRightURL = (URL)pageContext.findAttribute("wpsPortletMoveRightURL");
                      out.write("\t <td class=\"wpsPortletTitleToolsIconBackground\"> <a href='");
                      UrlParentTag _jspx_th_wps_urlParent_1 = new UrlParentTag();
                      _jspx_th_wps_urlParent_1.setPageContext(pageContext);
                      _jspx_th_wps_urlParent_1.setParent(_jspx_th_wps_portletMoveRight_0);
                      _jspxTagObjects.push(_jspx_th_wps_urlParent_1);
                      _jspx_th_wps_urlParent_1.doStartTag();
                      if (_jspx_th_wps_urlParent_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspxTagObjects.pop().release();
                      out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                      out.print(  UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_right.gif") );
                      out.write("' alt='");
                      out.write(  nls_titlebar.getString("move.right")  );
                      out.write("'\ttitle='");
                      out.write(  nls_titlebar.getString("move.right")  );
                      out.write("'></a>\t</td>\t");
                      int evalDoAfterBody = _jspx_th_wps_portletMoveRight_0.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_wps_portletMoveRight_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspxTagObjects.pop().release();

                  out.write("\n\t");
                  // Same layout, with the up-arrow image and the "move.up" label.
                  PortletMoveUpTag _jspx_th_wps_portletMoveUp_0 = new PortletMoveUpTag();
                  _jspx_th_wps_portletMoveUp_0.setPageContext(pageContext);
                  _jspx_th_wps_portletMoveUp_0.setParent(_jspx_th_wps_if_3);
                  _jspxTagObjects.push(_jspx_th_wps_portletMoveUp_0);
                  int _jspx_eval_wps_portletMoveUp_0 = _jspx_th_wps_portletMoveUp_0.doStartTag();
                  if (_jspx_eval_wps_portletMoveUp_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      URL wpsPortletMoveUpURL = null;
                      wpsPortletMoveUpURL = (URL)pageContext.findAttribute("wpsPortletMoveUpURL");
                      out.write("\t <td class=\"wpsPortletTitleToolsIconBackground\"> <a href='");
                      UrlParentTag _jspx_th_wps_urlParent_2 = new UrlParentTag();
                      _jspx_th_wps_urlParent_2.setPageContext(pageContext);
                      _jspx_th_wps_urlParent_2.setParent(_jspx_th_wps_portletMoveUp_0);
                      _jspxTagObjects.push(_jspx_th_wps_urlParent_2);
                      _jspx_th_wps_urlParent_2.doStartTag();
                      if (_jspx_th_wps_urlParent_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspxTagObjects.pop().release();
                      out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                      out.print(  UrlFindInThemeTag.createURL(_jspx_wps_rundata,  null, "show_tools_up.gif") );
                      out.write("' alt='");
                      out.write(  nls_titlebar.getString("move.up")  );
                      out.write("' title='");
                      out.write(  nls_titlebar.getString("move.up")  );
                      out.write("'></a>\t</td>\t");
                      int evalDoAfterBody = _jspx_th_wps_portletMoveUp_0.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_wps_portletMoveUp_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspxTagObjects.pop().release();

                  out.write("\t");
                  // Same layout, with the down-arrow image and the "move.down" label.
                  PortletMoveDownTag _jspx_th_wps_portletMoveDown_0 = new PortletMoveDownTag();
                  _jspx_th_wps_portletMoveDown_0.setPageContext(pageContext);
                  _jspx_th_wps_portletMoveDown_0.setParent(_jspx_th_wps_if_3);
                  _jspxTagObjects.push(_jspx_th_wps_portletMoveDown_0);
                  int _jspx_eval_wps_portletMoveDown_0 = _jspx_th_wps_portletMoveDown_0.doStartTag();
                  if (_jspx_eval_wps_portletMoveDown_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      URL wpsPortletMoveDownURL = null;
                      wpsPortletMoveDownURL = (URL)pageContext.findAttribute("wpsPortletMoveDownURL");
                      out.write("\t  <td class=\"wpsPortletTitleToolsIconBackground\"> <a href='");
                      UrlParentTag _jspx_th_wps_urlParent_3 = new UrlParentTag();
                      _jspx_th_wps_urlParent_3.setPageContext(pageContext);
                      _jspx_th_wps_urlParent_3.setParent(_jspx_th_wps_portletMoveDown_0);
                      _jspxTagObjects.push(_jspx_th_wps_urlParent_3);
                      _jspx_th_wps_urlParent_3.doStartTag();
                      if (_jspx_th_wps_urlParent_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspxTagObjects.pop().release();
                      out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                      out.print(  UrlFindInThemeTag.createURL(_jspx_wps_rundata,  null, "show_tools_down.gif") );
                      out.write("' alt='");
                      out.write(  nls_titlebar.getString("move.down")  );
                      out.write("'\ttitle='");
                      out.write(  nls_titlebar.getString("move.down")  );
                      out.write("'></a>\t</td>\n\t");
                      int evalDoAfterBody = _jspx_th_wps_portletMoveDown_0.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_wps_portletMoveDown_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspxTagObjects.pop().release();

                  out.write("\t");
                  // Same layout, with the delete image and the "delete" label; it is the last tool
                  // in this set.
                  PortletDeleteTag _jspx_th_wps_portletDelete_0 = new PortletDeleteTag();
                  _jspx_th_wps_portletDelete_0.setPageContext(pageContext);
                  _jspx_th_wps_portletDelete_0.setParent(_jspx_th_wps_if_3);
                  _jspxTagObjects.push(_jspx_th_wps_portletDelete_0);
                  int _jspx_eval_wps_portletDelete_0 = _jspx_th_wps_portletDelete_0.doStartTag();
                  if (_jspx_eval_wps_portletDelete_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      URL wpsPortletDeleteURL = null;
                      wpsPortletDeleteURL = (URL)pageContext.findAttribute("wpsPortletDeleteURL");
                      out.write("\t  <td class=\"wpsPortletTitleToolsIconBackground\"> <a href='");
                      UrlParentTag _jspx_th_wps_urlParent_4 = new UrlParentTag();
                      _jspx_th_wps_urlParent_4.setPageContext(pageContext);
                      _jspx_th_wps_urlParent_4.setParent(_jspx_th_wps_portletDelete_0);
                      _jspxTagObjects.push(_jspx_th_wps_urlParent_4);
                      _jspx_th_wps_urlParent_4.doStartTag();
                      if (_jspx_th_wps_urlParent_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspxTagObjects.pop().release();
                      out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                      out.print(  UrlFindInThemeTag.createURL(_jspx_wps_rundata,  null, "show_tools_delete.gif") );
                      out.write("' alt='");
                      out.write(  nls_titlebar.getString("delete")  );
                      out.write("'\ttitle='");
                      out.write(  nls_titlebar.getString("delete")  );
                      out.write("'></a>\t</td>");
                      int evalDoAfterBody = _jspx_th_wps_portletDelete_0.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_wps_portletDelete_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspxTagObjects.pop().release();

                  int evalDoAfterBody = _jspx_th_wps_if_3.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_wps_if_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              // Pops the showTools IfTag only after all five tool tags have been popped, keeping
              // the stack order.
              _jspxTagObjects.pop().release();

              int evalDoAfterBody = _jspx_th_wps_if_2.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_wps_if_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspxTagObjects.pop().release();

          out.write("\n\t");
          URL back = null;
          // From here on each title-bar button uses the same rule: a static createURL call gives a
          // URL, and its cell is written only when that URL is not null, so returning null hides
          // the button.
          back = PortletBackTag.createURL(pageContext, _jspx_wps_rundata, portletmode );
          if (back != null)
          {
            out.write("\t<td class=\"wpsPortletTitleIconBackground\"><a href='");
            out.print(  back );
            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
            // The only icon name that uses the RTL suffix; for example a right-to-left request
            // asks the theme for "title_back_rtl.gif" and a left-to-right one for
            // "title_back.gif".
            out.print(  UrlFindInThemeTag.createURL(_jspx_wps_rundata,  null, "title_back" + imageflyToolsRTL + ".gif") );
            out.write("\"\talt='");
            out.write(  nls_titlebar.getString("back")  );
            out.write("'\ttitle='");
            out.write(  nls_titlebar.getString("back")  );
            out.write("'></a></td>\n\t");
          }
          out.write("\t");
          URL configure = null;
          // Configure and edit pass null as their third argument, while help passes Boolean.TRUE;
          // all three also take the portlet mode.
          configure = PortletConfigureTag.createURL(pageContext, _jspx_wps_rundata, null, portletmode);
          if (configure != null)
          {
            out.write("\t<td class=\"wpsPortletTitleIconBackground\"><a href='");
            out.print(  configure );
            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
            out.print(  UrlFindInThemeTag.createURL(_jspx_wps_rundata,  null, "title_configure.gif") );
            out.write("' alt='");
            out.write(  nls_titlebar.getString("configure")  );
            out.write("'\ttitle='");
            out.write(  nls_titlebar.getString("configure")  );
            out.write("'></a></td>\t");
          }
          out.write("\t");
          URL edit = null;
          edit = PortletEditTag.createURL(pageContext, _jspx_wps_rundata, null, portletmode);
          if (edit != null)
          {
            out.write("\n\t<td class=\"wpsPortletTitleIconBackground\"><a href='");
            out.print(  edit );
            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
            out.print(  UrlFindInThemeTag.createURL(_jspx_wps_rundata,  null, "title_edit.gif") );
            out.write("' alt='");
            out.write(  nls_titlebar.getString("edit")  );
            out.write("'\ttitle='");
            out.write(  nls_titlebar.getString("edit")  );
            out.write("'></a></td>\t");
          }
          out.write("\t");
          URL help = null;
          help = PortletHelpTag.createURL(pageContext, _jspx_wps_rundata, Boolean.TRUE, portletmode);
          if (help != null)
          {
            // The link targets the named window "portletHelpWindow"; the onClick handler opens
            // that window at 450 by 260 pixels placed at 200,200, focuses it and returns false so
            // the browser does not also follow the href.
            out.write("\t<td class=\"wpsPortletTitleIconBackground\"><a href=\"");
            out.print(  help );
            out.write("\" target=\"portletHelpWindow\" onClick=\"javascript: window.open('");
            out.print(  help );
            out.write("','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();\treturn\tfalse;\">\t<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
            out.print(  UrlFindInThemeTag.createURL(_jspx_wps_rundata,  null, "title_help.gif") );
            out.write("' alt='");
            out.write(  nls_titlebar.getString("help")  );
            out.write("' title='");
            out.write(  nls_titlebar.getString("help")  );
            out.write("'></a></td>\t");
          }
          out.write("\t");
          URL minimize = null;
          minimize = PortletMinimizeTag.createURL( pageContext, _jspx_wps_rundata );
          if (minimize != null)
          {
            out.write("\t<td class=\"wpsPortletTitleIconBackground\"><a href='");
            out.print(  minimize );
            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
            out.print(  UrlFindInThemeTag.createURL(_jspx_wps_rundata,  null, "title_minimize.gif") );
            out.write("' alt='");
            out.write(  nls_titlebar.getString("minimize")  );
            out.write("'\ttitle='");
            out.write(  nls_titlebar.getString("minimize")  );
            out.write("'></a></td>\t");
          }
          out.write("\t");
          URL movemin = null;
          // Restore URL placed before maximize; the call at 604 repeats it with the same
          // arguments, so a non-null result writes a restore cell in both places.
          movemin = PortletRestoreTag.createURL( pageContext, _jspx_wps_rundata );
          if (movemin != null)
          {
            out.write("\n\t<td class=\"wpsPortletTitleIconBackground\"><a href='");
            out.print(  movemin );
            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
            out.print(  UrlFindInThemeTag.createURL(_jspx_wps_rundata,  null, "title_restore.gif") );
            out.write("' alt='");
            out.write(  nls_titlebar.getString("restore")  );
            out.write("'\ttitle='");
            out.write(  nls_titlebar.getString("restore")  );
            out.write("'></a></td>\t");
          }
          out.write("\t");
          URL maximize = null;
          // Maximize cell; like the others, it is omitted whenever the builder returns null.
          maximize = PortletMaximizeTag.createURL(pageContext, _jspx_wps_rundata);
          if (maximize != null)
          {
            out.write("\t<td class=\"wpsPortletTitleIconBackground\"><a href='");
            out.print(maximize);
            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
            out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_maximize.gif"));
            out.write("' alt='");
            out.write(nls_titlebar.getString("maximize"));
            out.write("'\ttitle='");
            out.write(nls_titlebar.getString("maximize"));
            out.write("'></a></td>\t");
          }
          out.write("\t");
          URL maxmin = null;
          // Same call and markup as the restore cell at 574, written after the maximize cell.
          maxmin = PortletRestoreTag.createURL( pageContext, _jspx_wps_rundata);
          if (maxmin != null)
          {
            out.write("\n\t<td class=\"wpsPortletTitleIconBackground\"><a href='");
            out.print(  maxmin );
            out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
            out.print(  UrlFindInThemeTag.createURL(_jspx_wps_rundata,  null, "title_restore.gif") );
            out.write("' alt='");
            out.write(  nls_titlebar.getString("restore")  );
            out.write("'\ttitle='");
            out.write(  nls_titlebar.getString("restore")  );
            out.write("'></a></td>\t");
          }
          // Closes the title-bar row and table, then adds the right border cell of the header row.
          out.write("\t</tr>\t</table>\t</td>\n\t<td bgcolor=\"");
          out.print(  borderColor );
          out.write("\" width=\"1\" height=\"12\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
          out.print(  wpsBaseURL  );
          out.write("/images/dot.gif'></td>\t</tr>\t <!-- portlet body -->\t");

          IfTag _jspx_th_wps_if_4 = new IfTag();
          _jspx_th_wps_if_4.setPageContext(pageContext);
          _jspx_th_wps_if_4.setParent(_jspx_th_wps_unless_0);
          // The body row is written only when IfTag accepts "Normal,Maximized,Solo"; "Minimized"
          // is not in this list, unlike the tools check at 276.
          _jspx_th_wps_if_4.setPortletState( "Normal,Maximized,Solo");
          _jspxTagObjects.push(_jspx_th_wps_if_4);
          int _jspx_eval_wps_if_4 = _jspx_th_wps_if_4.doStartTag();
          if (_jspx_eval_wps_if_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\t<tr height=\"100%\">\t<td bgcolor=\"");
              out.print(  borderColor );
              out.write("\" height=\"100%\" width=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
              out.print(  wpsBaseURL );
              out.write("/images/dot.gif'></td>\t<td width=\"100%\" valign=\"top\">\t<table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">\t<tr>\t<td ");

              BidiTag _jspx_th_wps_bidi_1 = new BidiTag();
              _jspx_th_wps_bidi_1.setPageContext(pageContext);
              _jspx_th_wps_bidi_1.setParent(_jspx_th_wps_if_4);
              // Writes dir="ltr" on the content cell only when this BidiTag, set to dir "ltr" for
              // the "portlet" attribute, evaluates its body.
              _jspx_th_wps_bidi_1.setDir("ltr");
              _jspx_th_wps_bidi_1.setAttribute("portlet");
              _jspxTagObjects.push(_jspx_th_wps_bidi_1);
              int _jspx_eval_wps_bidi_1 = _jspx_th_wps_bidi_1.doStartTag();
              if (_jspx_eval_wps_bidi_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("dir=\"ltr\"");
                  int evalDoAfterBody = _jspx_th_wps_bidi_1.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_wps_bidi_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspxTagObjects.pop().release();

              out.write(" valign=\"top\">\t");
              PortletIdentifierTag _jspx_th_admin_portletidentifier_0 = new PortletIdentifierTag();
              _jspx_th_admin_portletidentifier_0.setPageContext(pageContext);
              _jspx_th_admin_portletidentifier_0.setParent(_jspx_th_wps_if_4);
              _jspxTagObjects.push(_jspx_th_admin_portletidentifier_0);
              // Page attributes compositionNode and contentNode are read inside this tag's body,
              // after doStartTag, and passed straight to the URL generation tag below.
              int _jspx_eval_admin_portletidentifier_0 = _jspx_th_admin_portletidentifier_0.doStartTag();
              if (_jspx_eval_admin_portletidentifier_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  String compositionNode = null;
                  compositionNode = (String)pageContext.findAttribute("compositionNode");
                  String contentNode = null;
                  contentNode = (String)pageContext.findAttribute("contentNode");
                  out.write("\n\t");
                  UrlGenerationTag _jspx_th_wps_urlGeneration_0 = new UrlGenerationTag();
                  _jspx_th_wps_urlGeneration_0.setPageContext(pageContext);
                  _jspx_th_wps_urlGeneration_0.setParent(_jspx_th_admin_portletidentifier_0);
                  _jspx_th_wps_urlGeneration_0.setContentNode(contentNode);
                  _jspx_th_wps_urlGeneration_0.setCompositionNode(compositionNode);
                  _jspx_th_wps_urlGeneration_0.setNewWindow("true");
                  // The iframe URL asks for a new window in the Maximized window state for the
                  // given content and composition nodes; inside the body the tag exposes it as the
                  // page attribute "wpsURL".
                  _jspx_th_wps_urlGeneration_0.setPortletWindowState("Maximized");
                  _jspxTagObjects.push(_jspx_th_wps_urlGeneration_0);
                  int _jspx_eval_wps_urlGeneration_0 = _jspx_th_wps_urlGeneration_0.doStartTag();
                  if (_jspx_eval_wps_urlGeneration_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      URL wpsURL = null;
                      wpsURL = (URL)pageContext.findAttribute("wpsURL");
                      out.write("\t<iframe src='");
                      // A missing "wpsURL" attribute makes this a NullPointerException, which the
                      // catch block passes to handlePageException.
                      wpsURL.write(out);
                      // The iframe fills the cell's width at a fixed height of 250 pixels and
                      // scrolls on its own, so the portlet's height never stretches the skin.
                      out.write("' SCROLLING=\"auto\" FRAMEBORDER=\"0\" Width=\"100%\" height=\"250\"> </iframe>\t");
                      int evalDoAfterBody = _jspx_th_wps_urlGeneration_0.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_wps_urlGeneration_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspxTagObjects.pop().release();
                  out.write("\t");
                  int evalDoAfterBody = _jspx_th_admin_portletidentifier_0.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_admin_portletidentifier_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspxTagObjects.pop().release();

              // Closes the body row with the right border cell in borderColor.
              out.write("\t</td>\t</tr>\n\t</table>\t</td>\t<td bgcolor=\"");
              out.print(  borderColor );
              out.write("\" width=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
              out.print(  wpsBaseURL );
              out.write("/images/dot.gif'></td>\t</tr>\t");
              int evalDoAfterBody = _jspx_th_wps_if_4.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_wps_if_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspxTagObjects.pop().release();

          // Bottom border row of three one-pixel cells matching the grid's three columns, followed
          // by the closing tags of the inner and outer tables opened at 228 to 232.
          out.write("\t <!-- bottom border -->\t<tr height=\"1\">\t<td bgcolor=\"");
          out.print(  borderColor );
          out.write("\" width=\"1\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
          out.print(  wpsBaseURL );
          out.write("/images/dot.gif'></td>\t<td bgcolor=\"");
          out.print(  borderColor );
          out.write("\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
          out.print(  wpsBaseURL );
          out.write("/images/dot.gif'></td>\n\t<td bgcolor=\"");
          out.print(  borderColor );
          out.write("\" width=\"1\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
          out.print(  wpsBaseURL  );
          out.write("/images/dot.gif'></td>\t</tr>\t</table>\t</td>\t</tr>\n\t</table>");
          int evalDoAfterBody = _jspx_th_wps_unless_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_wps_unless_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspxTagObjects.pop().release();

    } catch( Throwable t ) {
      // A buffer size of zero means the writer holds nothing to clear; otherwise partial markup is
      // discarded before the page context handles the error.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // release the tags still on the stack, also after SKIP_PAGE or an error
      while( ! _jspxTagObjects.empty() )
        (_jspxTagObjects.pop()).release();
    }
  }
}
