/*
 * Writes the HTML frame around one portlet for one request: an anchor named by the portlet ID, a
 * title bar with the title, problem text and tool icons, a body row that renders the portlet, and
 * one-pixel border cells. All output goes through a JspWriter wrapped around the RunData writer.
 * Every tag object shares one SimplePageContext built from that request. Each tag is pushed on a
 * stack before doStartTag, then popped and released after doEndTag, so the stack always mirrors
 * the current nesting. Bidi direction, portlet state and the tools setting decide which fragments
 * appear, and a SKIP_PAGE from any doEndTag ends the output at once.
 */
package com.ibm.wps.emitters.skins.html;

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
import com.ibm.wps.engine.tags.UrlFindInThemeTag;
import com.ibm.wps.engine.tags.UrlParentTag;
import com.ibm.wps.engine.templates.skins.InlineControlView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;
import com.ibm.wps.services.bundle.Bundle;
import com.ibm.wps.util.ObjectID;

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
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Skin view whose whole page is produced in _jspService; the only field is a static init flag, so
 * no per-request state lives in the instance.
 */
public class Control extends InlineControlView
{
  /**
   * Returns a fixed label for this skin, independent of any request.
   */
  public String toString()
  {
    return "Fast skin for skins.html.Control.";
  }

  /**
   * Guards the one-time call to _jspx_init in _jspService; it is static, so once it is set every
   * instance of this class skips the init.
   */
  private static boolean _jspx_inited = false;

  /**
   * Init hook run before the first rendering; its body is empty, so the one-time guard around it
   * changes nothing in the output.
   */
  public final void _jspx_init()
        throws Exception
  {
  }

  /**
   * Writes the complete skin markup for the portlet whose composition element is stored on the
   * request. An error from any step reaches the catch below, which clears buffered output and
   * passes the throwable to the page context; the finally block then releases any tags left on the
   * stack.
   */
  public void _jspService( RunData _jspx_wps_rundata )
    throws java.io.IOException, ServletException
  {
    SimplePageContext pageContext = null;
    // Page text goes through out, a SimpleJspWriter over the RunData writer; the page context
    // built here is given to every tag, so all tags see the same request, response and writer.
    PrintWriter _jspx_out0 = _jspx_wps_rundata.getWriter(); HttpServletRequest request = _jspx_wps_rundata.getRequest(); HttpServletResponse response = _jspx_wps_rundata.getResponse(); JspWriter out = new SimpleJspWriter(_jspx_out0); pageContext = new SimplePageContext( out, request, response);

    // Static switch on InlineSkinView; when it is set, an HTML comment naming this skin is printed
    // first, so the output shows which skin produced it.
    if ( InlineSkinView.identifyOurself )
    {
      out.print("\n<!-- Fast skins.html.Control -->" );
    }

    // jsp element declarations
    com.ibm.wps.composition.elements.Control _jspx_control = (com.ibm.wps.composition.elements.Control)_jspx_wps_rundata.getAttribute("com.ibm.wps.composition.element");
    // These start as null and are filled only when the request carries a composition element;
    // without one, the portlet mode passed to the back, configure, edit and help URL builders
    // below stays null.
    PortletHolder _jspx_holder = null;
    ObjectID _jspx_piid = null;
    ObjectID _jspx_pid = null;
    Portlet.Mode _jspx_portletmode = null;
    if ( _jspx_control != null )
    {
        _jspx_holder = _jspx_control.getPortletHolder();
        _jspx_piid = _jspx_holder.getPortletInstanceID();
        _jspx_pid  = _jspx_holder.getPortletDescriptorID();
        // The mode is looked up through Tracker by portlet instance ID and later decides, together
        // with each builder, whether the back, configure, edit and help URLs exist.
        _jspx_portletmode = Tracker.getPortletMode( _jspx_wps_rundata, _jspx_holder.getPortletInstanceID() );
    }

    ServletContext application = null;
    ServletConfig config = null;
    Object page = this;
    // The request locale selects the nls.titlebar bundle used for every tooltip; a key missing
    // from that bundle makes getString throw MissingResourceException, which the catch below
    // handles like any other failure.
    Locale _jspx_locale = _jspx_wps_rundata.getLocale();

    ResourceBundle _jspx_rb_nls_titlebar = Bundle.getBundle( "nls.titlebar", _jspx_locale );
    String _value = null;
    // Holds each tag between doStartTag and release; nested tags are pushed after their parents,
    // so LIFO popping always releases the innermost open tag first.
    Stack _jspxTagObjects = new Stack();

    try
    {
      // The unlocked test skips synchronization once init has run; the locked test keeps two
      // concurrent first requests on this instance from both calling _jspx_init.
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

// Defaults for left-to-right output, which the BidiTag below may swap. When its body runs,
// bidiOutsideLeft becomes "right", so the title cell is written with align="right", and
// bidiOrientation becomes "_rtl", which turns the back icon title_back.gif into
// title_back_rtl.gif.
String bidiOutsideLeft =  "left" ;
String bidiOutsideRight =  "right" ;
String bidiLeft =  "Left" ;
String bidiRight =  "Right" ;
String bidiOrientation =  "" ;
      BidiTag bidiTag = new BidiTag();
      bidiTag.setPageContext( pageContext );
      bidiTag.setParent(null);
      // The body runs only when doStartTag does not return SKIP_BODY; the do-while repeats it
      // while doAfterBody returns EVAL_BODY_AGAIN, and a repeat just assigns the same swapped
      // values again.
      bidiTag.setIs("rtl");
      _jspxTagObjects.push(bidiTag);
      int _jspx_eval_manage_17 = bidiTag.doStartTag();
      if (_jspx_eval_manage_17!= Tag.SKIP_BODY) {
        do {
          out.print("\t");
 bidiOutsideLeft =  "right" ;
 bidiOutsideRight =  "left"; 
 bidiLeft =  "Right" ;
 bidiRight =  "Left" ;
 bidiOrientation =  "_rtl" ;
        } while (bidiTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      }
      // Pattern used for every tag in this method: a SKIP_PAGE from doEndTag returns at once and
      // leaves the tag on the stack for the finally block; otherwise the tag is popped and
      // released here.
      if (bidiTag.doEndTag() == Tag.SKIP_PAGE) 
        return;
      ((Tag) _jspxTagObjects.pop()).release();

// Comma-separated state lists for IfTag.setPortletState: solo gates the full table height, and
// normal gates the move and delete tool icons.
final String solo =  "Normal,Maximized,Solo" ;
final String normal =  "Normal,Minimized" ;
final String wpsBaseURL;
final String wpsTheme;
final String wpsDocURL;
    final ConstantsTag constants = new ConstantsTag();
    constants.setPageContext( pageContext );
    constants.setParent(null);
    _jspxTagObjects.push(constants);
    // The three theme strings are looked up between doStartTag and doEndTag of the constants tag;
    // wpsBaseURL then prefixes every /images/dot.gif spacer written below.
    constants.doStartTag();
    wpsBaseURL = (String) pageContext.findAttribute("wpsBaseURL");
    wpsTheme = (String) pageContext.findAttribute("wpsTheme");
    wpsDocURL = (String) pageContext.findAttribute("wpsDocURL");

    if ( constants.doEndTag() == Tag.SKIP_PAGE )
        return;
    ((Tag) _jspxTagObjects.pop()).release();
      out.print("\n<a name=\"");

 // The portlet ID becomes the name of the anchor that opens the frame; a null ID leaves the name
 // empty. The ID is written to the underlying PrintWriter directly rather than through out.
 final String _jspx_portletID = PortletIDTag.getPortletID(_jspx_control);
 if ( _jspx_portletID != null)
 {
    _jspx_out0.write(_jspx_portletID);
 }
      out.print("\"></a>\n");

 // Shared frame settings: borderColor fills every border cell, and tableHeight stays an empty
 // string unless the solo IfTag below runs its body.
 String borderColor = "#CFD9E5";
 String tableHeight = "";

      IfTag ifTag = new IfTag();
      ifTag.setPageContext( pageContext );
      ifTag.setParent( null );
      ifTag.setPortletState( solo );
      _jspxTagObjects.push(ifTag);
      int _jspx_eval_logic_19 = ifTag.doStartTag();
      // When the tag runs its body, tableHeight becomes height="100%" and is printed into both the
      // outer and the inner table; otherwise both tables get an empty string there and take their
      // natural height.
      if (_jspx_eval_logic_19 != Tag.SKIP_BODY)
      {
        do {
          out.print("\t");
 tableHeight = "height=\"100%\""; 
        } while (ifTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      }
      if (ifTag.doEndTag() == Tag.SKIP_PAGE)
        return;
      ((Tag) _jspxTagObjects.pop()).release();
      // The outer table's cellspacing of 5 leaves a margin around the frame, and the inner table
      // with class wpsPortletBody carries the border and content rows.
      out.print("\n<table border=\"0\" width=\"100%\" ");
out.print( tableHeight );
      out.print(" cellpadding=\"0\" cellspacing=\"5\">\t<tr>\t<td>\t\n\t\t<table border=\"0\" width=\"100%\" ");
out.print( tableHeight );
      out.print(" cellpadding=\"0\" cellspacing=\"0\" class=\"wpsPortletBody\">\t  ");
      // The header row starts with a 1-pixel left border cell in borderColor that holds a 1x1
      // dot.gif spacer.
      out.print("\t<!-- Skin header -->\t<tr height=\"1\">\t<!-- left border -->\t<td border=\"0\" bgcolor=\"" );
out.print( borderColor );
      out.print("\" width=\"1\" height=\"12\"><img alt=\"\" width=\"1\" height=\"1\" src='");
out.print( wpsBaseURL );
      out.print("/images/dot.gif'></td>\t<td width=\"100%\" height=\"12\" nowrap>\t<table border=\"0\" width=\"100%\" cellpadding=\"3\" cellspacing=\"0\">\t<tr>\t<td class=\"wpsPortletTitle\" width=\"100%\" nowrap align=\"" );
out.print( bidiOutsideLeft );
      out.print("\" valign=\"middle\">\t");

      // The title tag's body holds only a ProblemTag, which has the title tag as parent and takes
      // its messages from the nls.problem bundle; what either tag prints is decided inside those
      // tags.
      PortletTitleTag portletTitle = new PortletTitleTag();
      portletTitle.setPageContext( pageContext );
      portletTitle.setParent( null );
      _jspxTagObjects.push(portletTitle);
      int _jspx_eval_wps_42 = portletTitle.doStartTag();
      if (_jspx_eval_wps_42!= Tag.SKIP_BODY) {
        do {
          out.print("\t");

	ProblemTag problemTag = new ProblemTag();
	problemTag.setPageContext( pageContext );
	problemTag.setParent( portletTitle );
	problemTag.setBundle( "nls.problem" );

	_jspxTagObjects.push(problemTag);
	problemTag.doStartTag();

        if (problemTag.doEndTag() == Tag.SKIP_PAGE) 
          return;
        ((Tag) _jspxTagObjects.pop()).release();
          out.print("\t");
        } while (portletTitle.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      }
      if (portletTitle.doEndTag() == Tag.SKIP_PAGE) 
        return;
      ((Tag) _jspxTagObjects.pop()).release();
      // After the title, a non-breaking space and a 1x12 theme image keep the title cell at least
      // 12 pixels high, whatever text it holds.
      out.print("\n\t&nbsp; \t<img alt=\"\" border=\"0\" width=\"1\" height=\"12\" align=\"absmiddle\" src='");
out.print( UrlFindInThemeTag.createURL( _jspx_wps_rundata, null, "title_minheight.gif" ));
      out.print("'>\t</td>\t");

      // The ifTag variable is reused for a new tag; the earlier instance was already popped and
      // released, so the stack never holds both.
      ifTag = new IfTag();
      ifTag.setPageContext( pageContext );
      ifTag.setParent( null );
      ifTag.setPortletState( normal );
      _jspxTagObjects.push(ifTag);
      int _jspx_eval_logic_21 = ifTag.doStartTag();
      if (_jspx_eval_logic_21 != Tag.SKIP_BODY)
      {
        do {
            // The tool icons need both tests to pass: the outer state list "Normal,Minimized" and
            // the inner showTools "yes". ifTag1 is the parent of every tool tag below.
            IfTag ifTag1 = new IfTag();
            ifTag1.setPageContext( pageContext );
            ifTag1.setParent( ifTag );
            ifTag1.setShowTools( "yes" );
            _jspxTagObjects.push(ifTag1);
            int _jspx_eval_logic_22 = ifTag1.doStartTag();
            if (_jspx_eval_logic_22 != Tag.SKIP_BODY)
            {
              do {
                out.print("\t");
	// Each of the five tools (move left, right, up, down and delete) has the same shape: the tool
	// tag decides whether its cell appears, a nested UrlParentTag writes the href, and the icon
	// and its text come from the theme and nls.titlebar.
	PortletMoveLeftTag moveLeft = new PortletMoveLeftTag() ;
	moveLeft.setPageContext( pageContext );
	moveLeft.setParent( ifTag1 );
	_jspxTagObjects.push(moveLeft);
	int _jspx_eval_wps24_23 = moveLeft.doStartTag();
	if (_jspx_eval_wps24_23!= Tag.SKIP_BODY) {
	  do {
	    URL wpsPortletMoveLeftURL = null;
	    wpsPortletMoveLeftURL = (URL) pageContext.findAttribute("wpsPortletMoveLeftURL");
	    out.print("\n\t  <td class=\"wpsPortletTitleToolsIconBackground\"> <a href='");

            // UrlParentTag gets no attributes, only the enclosing tool tag as parent; the href
            // text between the quotes is whatever this tag writes.
            UrlParentTag urlParent = new UrlParentTag();
            urlParent.setPageContext( pageContext );
            urlParent.setParent( moveLeft );
            _jspxTagObjects.push(urlParent);
            urlParent.doStartTag();

            if (urlParent.doEndTag() == Tag.SKIP_PAGE) 
              return;
            ((Tag) _jspxTagObjects.pop()).release();
            out.print("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print( UrlFindInThemeTag.createURL( _jspx_wps_rundata, null, "show_tools_left.gif" ));
      out.print("' alt='");
      // alt and title carry the same localized text, so the tooltip appears whichever attribute
      // the browser shows.
      out.write( _jspx_rb_nls_titlebar.getString( "move.left" ) );
      out.print("'\ttitle='");
      out.write( _jspx_rb_nls_titlebar.getString( "move.left" ) );
      out.print("'></a>\t</td>\t");
          } while (moveLeft.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        }
        if ( moveLeft.doEndTag() == Tag.SKIP_PAGE ) 
          return;
        ((Tag) _jspxTagObjects.pop()).release();
                out.print("\t");
	PortletMoveRightTag moveRight = new PortletMoveRightTag() ;
	moveRight.setPageContext( pageContext );
	moveRight.setParent( ifTag1 );
	_jspxTagObjects.push(moveRight);
	int _jspx_eval_wps25_25 = moveRight.doStartTag();
	if (_jspx_eval_wps25_25!= Tag.SKIP_BODY) {
	  do {
	    URL wpsPortletMoveRightURL = null;
	    wpsPortletMoveRightURL = (URL) pageContext.findAttribute("wpsPortletMoveRightURL");
	    out.print("\t <td class=\"wpsPortletTitleToolsIconBackground\"> <a href='");

            UrlParentTag urlParent = new UrlParentTag();
            urlParent.setPageContext( pageContext );
            urlParent.setParent( moveRight );
            _jspxTagObjects.push(urlParent);
            urlParent.doStartTag();

            if (urlParent.doEndTag() == Tag.SKIP_PAGE) 
              return;
            ((Tag) _jspxTagObjects.pop()).release();
            out.print("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print( UrlFindInThemeTag.createURL( _jspx_wps_rundata, null, "show_tools_right.gif" ));
      out.print("' alt='");
      out.write( _jspx_rb_nls_titlebar.getString( "move.right" ) );
      out.print("'\ttitle='");
      out.write( _jspx_rb_nls_titlebar.getString( "move.right" ) );
      out.print("'></a>\t</td>\n\t");
          } while (moveRight.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        }
        if ( moveRight.doEndTag() == Tag.SKIP_PAGE ) 
          return;
        ((Tag) _jspxTagObjects.pop()).release();
                out.print("\t");
	PortletMoveUpTag moveUp = new PortletMoveUpTag() ;
	moveUp.setPageContext( pageContext );
	moveUp.setParent( ifTag1 );
	_jspxTagObjects.push(moveUp);
	int _jspx_eval_wps26_27 = moveUp.doStartTag();
	if (_jspx_eval_wps26_27!= Tag.SKIP_BODY) {
	  do {
	    URL wpsPortletMoveUpURL = null;
	    wpsPortletMoveUpURL = (URL) pageContext.findAttribute("wpsPortletMoveUpURL");
	    out.print("\t <td class=\"wpsPortletTitleToolsIconBackground\"> <a href='");

            UrlParentTag urlParent = new UrlParentTag();
            urlParent.setPageContext( pageContext );
            urlParent.setParent( moveUp );
            _jspxTagObjects.push(urlParent);
            urlParent.doStartTag();

            if (urlParent.doEndTag() == Tag.SKIP_PAGE) 
              return;
            ((Tag) _jspxTagObjects.pop()).release();
            out.print("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print( UrlFindInThemeTag.createURL( _jspx_wps_rundata, null, "show_tools_up.gif" ));
      out.print("' alt='");
      out.write( _jspx_rb_nls_titlebar.getString( "move.up" ) );
      out.print("' title='");
      out.write( _jspx_rb_nls_titlebar.getString( "move.up" ) );
      out.print("'></a>\t</td>\t");
          } while (moveUp.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        }
        if ( moveUp.doEndTag() == Tag.SKIP_PAGE ) 
          return;
        ((Tag) _jspxTagObjects.pop()).release();
                out.print("\t");
	PortletMoveDownTag moveDown = new PortletMoveDownTag() ;
	moveDown.setPageContext( pageContext );
	moveDown.setParent( ifTag1 );
	_jspxTagObjects.push(moveDown);
	int _jspx_eval_wps27_29 = moveDown.doStartTag();
	if (_jspx_eval_wps27_29!= Tag.SKIP_BODY) {
	  do {
	    URL wpsPortletMoveDownURL = null;
	    wpsPortletMoveDownURL = (URL) pageContext.findAttribute("wpsPortletMoveDownURL");
	    out.print("\n\t  <td class=\"wpsPortletTitleToolsIconBackground\"> <a href='");

            UrlParentTag urlParent = new UrlParentTag();
            urlParent.setPageContext( pageContext );
            urlParent.setParent( moveDown );
            _jspxTagObjects.push(urlParent);
            urlParent.doStartTag();

            if (urlParent.doEndTag() == Tag.SKIP_PAGE) 
              return;
            ((Tag) _jspxTagObjects.pop()).release();
            out.print("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print( UrlFindInThemeTag.createURL( _jspx_wps_rundata, null, "show_tools_down.gif" ));
      out.print("' alt='");
      out.write( _jspx_rb_nls_titlebar.getString( "move.down" ) );
      out.print("'\ttitle='");
      out.write( _jspx_rb_nls_titlebar.getString( "move.down" ) );
      out.print("'></a>\t</td>\t");
          } while (moveDown.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        }
        if ( moveDown.doEndTag() == Tag.SKIP_PAGE ) 
          return;
        ((Tag) _jspxTagObjects.pop()).release();
                out.print("\t");
	// Delete follows the same shape, using the "delete" key and show_tools_delete.gif.
	PortletDeleteTag deleteTag = new PortletDeleteTag();
	deleteTag.setPageContext( pageContext );
	deleteTag.setParent( ifTag1 );
	_jspxTagObjects.push(deleteTag);
	int _jspx_eval_wps28_31 = deleteTag.doStartTag();
	if (_jspx_eval_wps28_31!= Tag.SKIP_BODY) {
	  do {
	    URL wpsPortletDeleteURL = null;
	    wpsPortletDeleteURL = (URL) pageContext.findAttribute("wpsPortletDeleteURL");
	    out.print("\t  <td class=\"wpsPortletTitleToolsIconBackground\"> <a href='");

            UrlParentTag urlParent = new UrlParentTag();
            urlParent.setPageContext( pageContext );
            urlParent.setParent( deleteTag );
            _jspxTagObjects.push(urlParent);
            urlParent.doStartTag();

            if (urlParent.doEndTag() == Tag.SKIP_PAGE) 
              return;
            ((Tag) _jspxTagObjects.pop()).release();
            out.print("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print( UrlFindInThemeTag.createURL( _jspx_wps_rundata, null, "show_tools_delete.gif" ));
      out.print("' alt='");
      out.write(_jspx_rb_nls_titlebar.getString("delete"));
      out.print("'\ttitle='");
      out.write(_jspx_rb_nls_titlebar.getString("delete"));
      out.print("'></a>\t</td>\n ");
          } while (deleteTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        }
        if ( deleteTag.doEndTag() == Tag.SKIP_PAGE ) 
          return;
        ((Tag) _jspxTagObjects.pop()).release();
              } while (ifTag1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            // The nested tags close innermost first: ifTag1 after all five tools, then the outer
            // ifTag, matching the order in which they sit on the stack.
            if (ifTag1.doEndTag() == Tag.SKIP_PAGE) 
              return;
            ((Tag) _jspxTagObjects.pop()).release();
        } while (ifTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      }
      if (ifTag.doEndTag() == Tag.SKIP_PAGE)
        return;
      ((Tag) _jspxTagObjects.pop()).release();
            out.print("\t");

// The back, configure, edit and help buttons come from static createURL calls that receive the
// portlet mode; a null URL means no cell is written. The back icon name gains bidiOrientation, for
// example title_back_rtl.gif in right-to-left output.
URL wpsPortletBackURL = null;
wpsPortletBackURL = PortletBackTag.createURL( pageContext, _jspx_wps_rundata, _jspx_portletmode );
if ( wpsPortletBackURL != null)
{
      out.print("\t<td class=\"wpsPortletTitleIconBackground\"><a href='");
 out.print(wpsPortletBackURL); 
      out.print("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
out.print( UrlFindInThemeTag.createURL( _jspx_wps_rundata, null,"title_back" + bidiOrientation + ".gif"));
      out.print("\" alt='");
      out.write( _jspx_rb_nls_titlebar.getString( "back" ) );
      out.print("'\ttitle='");
      out.write( _jspx_rb_nls_titlebar.getString( "back" ) );
      out.print("'></a></td>\t");
}
      out.print("\n\t");

URL wpsPortletConfigureURL = null;
wpsPortletConfigureURL = PortletConfigureTag.createURL( pageContext, _jspx_wps_rundata, null, _jspx_portletmode );
if ( wpsPortletConfigureURL != null)
{
      out.print("\t<td class=\"wpsPortletTitleIconBackground\"><a href='");
 out.print(wpsPortletConfigureURL); 
      out.print("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print( UrlFindInThemeTag.createURL( _jspx_wps_rundata, null, "title_configure.gif" ));
      out.print("' alt='");
      out.write( _jspx_rb_nls_titlebar.getString( "configure" ) );
      out.print("'\ttitle='");
      out.write( _jspx_rb_nls_titlebar.getString( "configure" ) );
      out.print("'></a></td>\t");
}
      out.print("\t");

URL wpsPortletEditURL = null;
wpsPortletEditURL = PortletEditTag.createURL( pageContext, _jspx_wps_rundata, null, _jspx_portletmode );
if ( wpsPortletEditURL != null)
{
      out.print("\t<td class=\"wpsPortletTitleIconBackground\"><a href='");
 out.print(wpsPortletEditURL); 
      out.print("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print( UrlFindInThemeTag.createURL( _jspx_wps_rundata, null, "title_edit.gif" ));
      out.print("' alt='");
      out.write( _jspx_rb_nls_titlebar.getString( "edit" ) );
      out.print("'\ttitle='");
      out.write( _jspx_rb_nls_titlebar.getString( "edit" ) );
      out.print("'></a></td>\t");
}
      out.print("\n\t");

URL wpsPortletHelpURL = null;
// Help passes Boolean.TRUE where configure and edit pass null. The link opens a 450 by 260 pop-up
// named portletHelpWindow and focuses it; onClick returns false, so the browser does not also
// follow the href, while href and target still work when scripts are off.
wpsPortletHelpURL = PortletHelpTag.createURL( pageContext, _jspx_wps_rundata, Boolean.TRUE, _jspx_portletmode );
if ( wpsPortletHelpURL != null)
{
      out.print("\t<td class=\"wpsPortletTitleIconBackground\"><a href=\"");
 out.print(wpsPortletHelpURL); 
      out.print("\" target=\"portletHelpWindow\" onClick=\"javascript: window.open('");
 out.print(wpsPortletHelpURL); 
      out.print("','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();");
      out.print("\treturn\tfalse;\">\t<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print( UrlFindInThemeTag.createURL( _jspx_wps_rundata, null, "title_help.gif" ));
      out.print("' alt='");
      out.write( _jspx_rb_nls_titlebar.getString( "help" ) );
      out.print("' title='");
      out.write( _jspx_rb_nls_titlebar.getString( "help" ) );
      out.print("'></a></td>\n\t");
}
      out.print("\t");

// The minimize, restore and maximize URLs are built from the page context and run data only,
// without the portlet mode; each null result drops its cell.
URL wpsPortletMinimizeURL = null;
wpsPortletMinimizeURL = PortletMinimizeTag.createURL( pageContext, _jspx_wps_rundata );
if ( wpsPortletMinimizeURL != null)
{
      out.print("\t<td class=\"wpsPortletTitleIconBackground\"><a href='");
 out.print(wpsPortletMinimizeURL); 
      out.print("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print( UrlFindInThemeTag.createURL( _jspx_wps_rundata, null, "title_minimize.gif" ));
      out.print("' alt='");
      out.write( _jspx_rb_nls_titlebar.getString( "minimize" ) );
      out.print("'\ttitle='");
      out.write( _jspx_rb_nls_titlebar.getString( "minimize" ) );
      out.print("'></a></td>\t");
}
      out.print("\t");

URL wpsPortletRestoreURL = null;
wpsPortletRestoreURL = PortletRestoreTag.createURL( pageContext, _jspx_wps_rundata );
if ( wpsPortletRestoreURL != null)
{
      out.print("\n\t<td class=\"wpsPortletTitleIconBackground\"><a href='");
 out.print(wpsPortletRestoreURL); 
      out.print("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print( UrlFindInThemeTag.createURL( _jspx_wps_rundata, null, "title_restore.gif" ));
      out.print("' alt='");
      out.write( _jspx_rb_nls_titlebar.getString( "restore" ) );
      out.print("'\ttitle='");
      out.write( _jspx_rb_nls_titlebar.getString( "restore" ) );
      out.print("'></a></td>\t");
}
      out.print("\t");

URL wpsPortletMaximizeURL = null;
wpsPortletMaximizeURL = PortletMaximizeTag.createURL( pageContext, _jspx_wps_rundata );
if ( wpsPortletMaximizeURL != null)
{
      out.print("\t<td class=\"wpsPortletTitleIconBackground\"><a href='");
 out.print(wpsPortletMaximizeURL); 
      out.print("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print( UrlFindInThemeTag.createURL( _jspx_wps_rundata, null, "title_maximize.gif" ));
      out.print("' alt='");
      out.write( _jspx_rb_nls_titlebar.getString( "maximize" ) );
      out.print("'\ttitle='");
      out.write( _jspx_rb_nls_titlebar.getString( "maximize" ) );
      out.print("'></a></td>\t");
}
      out.print("\t");

// A second restore lookup at the end of the row. Its icon is printed only when the first restore
// lookup returned null, so at most one restore icon appears, either before the maximize icon or
// after it.
URL wpsPortletRestoreURL1 = null;
wpsPortletRestoreURL1 = PortletRestoreTag.createURL( pageContext, _jspx_wps_rundata );
if ( wpsPortletRestoreURL1 != null && wpsPortletRestoreURL == null)
{
      out.print("\n\t<td class=\"wpsPortletTitleIconBackground\"><a href='");
 out.print(wpsPortletRestoreURL1); 
      out.print("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print( UrlFindInThemeTag.createURL( _jspx_wps_rundata, null, "title_restore.gif" ));
      out.print("' alt='");
      out.write( _jspx_rb_nls_titlebar.getString( "restore" ) );
      out.print("'\ttitle='");
      out.write( _jspx_rb_nls_titlebar.getString( "restore" ) );
      out.print("'></a></td>\t");
}
      // Closes the title table and adds the right border cell, which mirrors the left one.
      out.print("\t</tr>\t</table>\t</td>\n\t<td bgcolor=\"");
 out.print( borderColor );
      out.print("\" width=\"1\" height=\"12\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
out.print( wpsBaseURL );
      out.print("/images/dot.gif'></td>\t</tr>\t <!-- portlet body -->\t");

            // The body row is written only for these states; for any other state the frame keeps
            // its header and bottom border with nothing between them.
            ifTag = new IfTag();
            ifTag.setPageContext( pageContext );
            ifTag.setParent( null );
            ifTag.setPortletState( "Normal,Maximized,Solo" );
            _jspxTagObjects.push(ifTag);
            int _jspx_eval_logic_54 = ifTag.doStartTag();
            if (_jspx_eval_logic_54 != Tag.SKIP_BODY)
            {
              do {
                out.print("\t<tr height=\"100%\">\t<td bgcolor=\"");
 out.print( borderColor );
      out.print("\" height=\"100%\" width=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
out.print( wpsBaseURL );
      out.print("/images/dot.gif'></td>\t<td width=\"100%\" valign=\"top\">\t<table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">\t<tr>\t<td ");

	    // BidiTag with the ifTag as parent, direction "ltr" and attribute "portlet"; when its body
	    // runs, dir="ltr" is written into the body cell's td, between "<td " and " valign".
	    BidiTag bidi = new BidiTag();
	    bidi.setPageContext( pageContext );
	    bidi.setParent( ifTag );
	    bidi.setDir( "ltr" );
	    bidi.setAttribute( "portlet" );
	    _jspxTagObjects.push(bidi);
	    int _jspx_eval_bidi_55 = bidi.doStartTag();
	    if (_jspx_eval_bidi_55 != Tag.SKIP_BODY) {
	      do {
	        out.print("dir=\"ltr\"");
	      } while (bidi.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	    }
	    if ( bidi.doEndTag() == Tag.SKIP_PAGE )
	      return;
	    ((Tag) _jspxTagObjects.pop()).release();
                out.print(" valign=\"top\">\t");

            // The render tag fills the body cell with the portlet output; its body, when
            // evaluated, wraps a ProblemTag message from nls.problem in a red font.
            PortletRenderTag render = new PortletRenderTag();
            render.setPageContext( pageContext );
            render.setParent( ifTag );
            _jspxTagObjects.push(render);
            int _jspx_eval_wps_render_56 = render.doStartTag();
            if (_jspx_eval_wps_render_56!= Tag.SKIP_BODY) {
              do {
                out.print("\n\t<font COLOR=\"red\">");

	ProblemTag problemTag = new ProblemTag();
	problemTag.setPageContext( pageContext );
	problemTag.setParent( render );
	problemTag.setBundle( "nls.problem" );

	_jspxTagObjects.push(problemTag);
	problemTag.doStartTag();

        if (problemTag.doEndTag() == Tag.SKIP_PAGE) 
          return;
        ((Tag) _jspxTagObjects.pop()).release();
                out.print("</font>\t");
              } while (render.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (render.doEndTag() == Tag.SKIP_PAGE) 
              return;
            ((Tag) _jspxTagObjects.pop()).release();
            // Closes the body table and row and adds the right border cell, which has a width of 1
            // and no height.
            out.print("\n\t</td>\t</tr>\t</table>\t</td>\n\t<td bgcolor=\"");
 out.print( borderColor );
      out.print("\" width=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
out.print( wpsBaseURL );
      out.print("/images/dot.gif'></td>\t</tr>\n\t");
              } while (ifTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (ifTag.doEndTag() == Tag.SKIP_PAGE)
              return;
            ((Tag) _jspxTagObjects.pop()).release();
            // Bottom border: three 1x1 cells in borderColor (left corner, stretching middle, right
            // corner), after which all three tables are closed.
            out.print("\t <!-- bottom border -->\t<tr height=\"1\">\t<td bgcolor=\"");
 out.print( borderColor );
      out.print("\" width=\"1\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
out.print( wpsBaseURL );
      out.print("/images/dot.gif'></td>\t<td bgcolor=\"");
 out.print( borderColor );
      out.print("\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
out.print( wpsBaseURL );
      out.print("/images/dot.gif'></td>\t<td bgcolor=\"");
 out.print( borderColor );
      out.print("\" width=\"1\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
out.print( wpsBaseURL );
      out.print("/images/dot.gif'></td>\t</tr>\n\t</table>\t</td>\t</tr>\n</table>\n");
    }
    catch (Throwable t)
    {
      // Discards buffered partial markup before reporting, so the error output does not follow a
      // half-written frame; a buffer size of 0 means the writer is unbuffered, and clearBuffer is
      // skipped then.
      if (out != null && out.getBufferSize() != 0)
      {
        out.clearBuffer();
      }
      if (pageContext != null)
      {
        // The page context receives the throwable and decides how the failure is reported.
        pageContext.handlePageException(t);
      }
    }
    finally
    {
      // release every tag still on the stack, also after an early SKIP_PAGE return
      while (!_jspxTagObjects.empty())
      {
        ((Tag) _jspxTagObjects.pop()).release();
      }
    }
  }
}
