/*
 * Renders the Pinstripe skin's HTML frame around one portlet: an anchor named by the portlet ID,
 * an outer table, and a title bar with the portlet title, tool icons and mode and state links. For
 * the states Normal, Maximized or Solo it also writes a body row where the portlet content is
 * placed. The single method _jspService takes everything it needs from a RunData: the writer,
 * request, response, locale and the Control element stored under the attribute
 * "com.ibm.wps.composition.element". Each tag object is pushed on a shared stack before use, then
 * popped and released after its end tag, and a finally block releases whatever an early return or
 * an exception left there. Text direction is settled first because later alignment and icon names
 * depend on it.
 */
package com.ibm.wps.emitters.skins.html.Pinstripe;

import com.ibm.portal.URL;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.tags.BidiTag;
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
import com.ibm.wps.engine.tags.UrlFindInSkinTag;
import com.ibm.wps.engine.tags.UrlFindInThemeTag;
import com.ibm.wps.engine.tags.UrlParentTag;
import com.ibm.wps.engine.templates.skins.InlineControlView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;
import com.ibm.wps.util.ObjectID;

import java.io.PrintWriter;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Skin view whose rendering happens entirely in _jspService; toString names it, and _jspx_init has
 * nothing to set up.
 */
public class Control extends InlineControlView 
{	

	public String toString() 
	{
		return "Fast skin for skins.html.Pinstripe.Control.";
	}
  
  /**
   * Static, so it is shared by every Control instance; _jspService sets it after the first call to
   * _jspx_init.
   */
  private static boolean _jspx_inited = false;
  
  /**
   * Empty, so the one-time initialisation step in _jspService does nothing beyond setting
   * _jspx_inited.
   */
  final public void _jspx_init() throws Exception
  {
  }

  /**
   * Writes the complete portlet frame for one request into the writer taken from the RunData.
   * Every exit from the try passes through the finally block that empties the tag stack. A
   * Throwable thrown in the try is not rethrown; it goes to pageContext.handlePageException after
   * any buffered output is dropped.
   */
  public void _jspService(RunData _jspx_wps_rundata)
        throws java.io.IOException, ServletException {
    
    SimplePageContext pageContext = null;
    PrintWriter writer = _jspx_wps_rundata.getWriter();
    HttpServletRequest request = _jspx_wps_rundata.getRequest();
    HttpServletResponse response = _jspx_wps_rundata.getResponse();
      
    // pageContext is built on out, the request and the response, and every tag below receives it
    // through setPageContext.
    JspWriter out = new SimpleJspWriter(writer);
    pageContext = new SimplePageContext(out, request , response);

//	debug info
	if (InlineSkinView.identifyOurself == true) {
		out.print("\n<!-- Fast skins.html.Pinstripe.Control -->");
	}


// The cast throws ClassCastException if another type is stored under this attribute. This line
// runs before the try, so such an exception leaves the method directly instead of reaching
// handlePageException.
com.ibm.wps.composition.elements.Control _jspx_control = (com.ibm.wps.composition.elements.Control)_jspx_wps_rundata.getAttribute("com.ibm.wps.composition.element");
PortletHolder _jspx_holder = null;
ObjectID _jspx_piid = null;
ObjectID _jspx_pid = null;
Portlet.Mode _jspx_portletmode = null;
// Without a Control element the holder, IDs and mode all stay null, and the null mode is then
// passed to the back, configure, edit and help URL builders.
if (_jspx_control!=null) {
  _jspx_holder = _jspx_control.getPortletHolder();
  _jspx_piid = _jspx_holder.getPortletInstanceID();
  _jspx_pid = _jspx_holder.getPortletDescriptorID();
  // The mode comes from the Tracker for this request and portlet instance; it is the only mode
  // value passed to the link builders below.
  _jspx_portletmode = Tracker.getPortletMode(_jspx_wps_rundata,_jspx_holder.getPortletInstanceID());
}

    ServletContext application = null;
    ServletConfig config = null;
    Object page = this;

      java.util.Locale _jspx_locale = _jspx_wps_rundata.getLocale();
      // Title bar labels come from the nls.titlebar bundle for the request locale. A missing key
      // makes getString throw MissingResourceException, which reaches the catch block and discards
      // buffered output.
      java.util.ResourceBundle _jspx_rb_nls_titlebar = com.ibm.wps.services.bundle.Bundle.getBundle("nls.titlebar", _jspx_locale);
      java.lang.String _value = null;

	
	
    
		// Holds every tag that has been started but not yet released, with the innermost on top.
		// The finally block pops and releases whatever remains, so a SKIP_PAGE return or an
		// exception in the middle of a tag still releases each started tag. Popping before release
		// keeps a tag from being released twice.
		Stack<Tag> _jspxTagObjects = new Stack<Tag>();
		BidiTag _jspx_th_wps_bidi_0 = new BidiTag();
		

    try {
      // The flag is tested once outside the lock and again inside it, so that once it is set,
      // later requests skip the synchronized block entirely.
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
    
      
      
		// bidi specific
		String bidiAlignRight = "right";
		String bidiAlignLeft = "left";
		String bidiImageRight = "Right";
		String bidiImageLeft = "Left";
		String bidiImageRTL = "";
		
		
		
  ((BidiTag)_jspx_th_wps_bidi_0).setPageContext(pageContext);
  ((BidiTag)_jspx_th_wps_bidi_0).setParent(null);
  // The swap below takes effect only when this tag's doStartTag returns something other than
  // SKIP_BODY; the tag is configured with is "rtl".
  _jspx_th_wps_bidi_0.setIs("rtl");
  _jspxTagObjects.push(_jspx_th_wps_bidi_0);
  int _jspx_eval_wps_bidi_0 = _jspx_th_wps_bidi_0.doStartTag();
  if (_jspx_eval_wps_bidi_0 != Tag.SKIP_BODY)
  {
    // This is the iteration protocol: the body runs, then doAfterBody decides whether to repeat.
    // Only a return of 2, the value of IterationTag.EVAL_BODY_AGAIN, loops again. Every tag with a
    // body below follows the same pattern.
    do {
      out.write("\t");

			bidiAlignRight = "left";
			bidiAlignLeft = "right";
			bidiImageRight = "Left";
			bidiImageLeft = "Right";
			// Example: in right-to-left mode the back icon name becomes "title_back" + "_rtl" +
			// ".gif" = "title_back_rtl.gif", and the title cell's align becomes "right" instead of
			// "left".
			bidiImageRTL = "_rtl";
		
      int tmpt = ((BidiTag)_jspx_th_wps_bidi_0).doAfterBody();
      if (tmpt != 2)
      {
        break;
      }
    }
    while (true);
  }
  // SKIP_PAGE from any end tag ends rendering at once. The tag is still on the stack at that
  // point, so the finally block releases it.
  if (_jspx_th_wps_bidi_0.doEndTag() == Tag.SKIP_PAGE)
  {
    return;
  }
  // pop returns the tag that was just ended, because every tag nested inside it was popped before
  // this end tag ran.
  _jspxTagObjects.pop().release();
  out.write("\n<a name=\"");
// A null ID writes nothing, which leaves the anchor as name="".
java.lang.String _jspx_eval_wps_portletID_0 = PortletIDTag.getPortletID(_jspx_control);
if (_jspx_eval_wps_portletID_0!=null) 
  writer.write(_jspx_eval_wps_portletID_0);
  out.write("\"></a>\n");
  		// topband vertical align
		String tableHeight = "";
	
  			
		// tableHeight stays empty unless this IfTag lets its body run; the tag is configured with
		// the states Normal, Maximized and Solo. When the body runs, both tables below get
		// height="100%"; otherwise the attribute is left out of both.
		IfTag _jspx_th_wps_if_0 = new IfTag();
		
  ((TagSupport)_jspx_th_wps_if_0).setPageContext(pageContext);
  ((TagSupport)_jspx_th_wps_if_0).setParent(null);
  _jspx_th_wps_if_0.setPortletState("Normal,Maximized,Solo");
  _jspxTagObjects.push(_jspx_th_wps_if_0);
  int _jspx_eval_wps_if_0 = _jspx_th_wps_if_0.doStartTag();
  if (_jspx_eval_wps_if_0 != Tag.SKIP_BODY)
  {
    do {
      out.write("\t");

			tableHeight = "height=\"100%\"";
		
      int tmpt = ((IfTag)_jspx_th_wps_if_0).doAfterBody();
      if (tmpt != 2)
      {
        break;
      }
    }
    while (true);
  }
  if (_jspx_th_wps_if_0.doEndTag() == Tag.SKIP_PAGE)
  {
    return;
  }
  _jspxTagObjects.pop().release();
  out.write("\n<table border=\"0\" cellpadding=\"5\" cellspacing=\"0\" ");

out.print(tableHeight); 

  out.write(" width=\"100%\" >\t<tr>\t<td>\t<table border=\"0\" width=\"100%\" ");

out.print(tableHeight); 

  out.write(" cellpadding=\"0\" cellspacing=\"0\" class=\"wpsPortletBody\">\n\t<tr>\t<td>\t<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\t<tr>\t<td background='");

// The title bar background is resolved through the skin lookup, while the spacer and tool icons
// below use the theme lookup.
out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "pinstripe" + ".jpg")); 

  out.write("' width=\"100%\" nowrap align=\"");
 out.print(bidiAlignLeft); 
  out.write("\" valign=\"middle\">\n\t<font color=\"#003366\"><b>\t&nbsp;");

// If its doAfterBody asks for a repeat, the title tag can run its body more than once, and each
// pass creates, starts and releases a new ProblemTag with the title tag as its parent.
PortletTitleTag _jspx_th_wps_portletTitle_0 = new PortletTitleTag();
((TagSupport)_jspx_th_wps_portletTitle_0).setPageContext(pageContext);
((TagSupport)_jspx_th_wps_portletTitle_0).setParent(null);
_jspxTagObjects.push(_jspx_th_wps_portletTitle_0);
int _jspx_eval_wps_portletTitle_0 = _jspx_th_wps_portletTitle_0.doStartTag();
if (_jspx_eval_wps_portletTitle_0 != Tag.SKIP_BODY)
{
  do {
    out.write("\n\t");
    
		// show the problem tag
		ProblemTag _jspx_th_wps_problem_0 = new ProblemTag();
		
   ((TagSupport)_jspx_th_wps_problem_0).setPageContext(pageContext);
   ((TagSupport)_jspx_th_wps_problem_0).setParent(_jspx_th_wps_portletTitle_0);
   _jspx_th_wps_problem_0.setBundle("nls.problem");
  _jspxTagObjects.push(_jspx_th_wps_problem_0);
   // The start result is ignored because ProblemTag is given no body here; only its end result is
   // checked for SKIP_PAGE.
   _jspx_th_wps_problem_0.doStartTag();
  if (_jspx_th_wps_problem_0.doEndTag() == Tag.SKIP_PAGE)
  {
    return;
  }
  _jspxTagObjects.pop().release();
  out.write("\t");
    int tmpt = ((PortletTitleTag)_jspx_th_wps_portletTitle_0).doAfterBody();
    if (tmpt != 2)
    {
      break;
    }
  }
  while (true);
}
if (_jspx_th_wps_portletTitle_0.doEndTag() == Tag.SKIP_PAGE)
{
  return;
}
_jspxTagObjects.pop().release();
  out.write("&nbsp;</b>\t</font>\t</td>\n\t<td background='");

out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "pinstripe" + ".jpg")); 

  out.write("' nowrap align=\"right\" valign=\"middle\">\t");
  // A 1 by 16 image with an empty alt keeps the right-hand title cell at least 16 pixels high,
  // even when no icon follows it.
  out.write("\t<img alt=\"\" border=\"0\" width=\"1\" height=\"16\" align=\"absmiddle\" src='");

out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_minheight.gif")); 

  out.write("'>\t");

  		// show the action button tags
		IfTag _jspx_th_wps_if_1 = new IfTag();
		
  ((TagSupport)_jspx_th_wps_if_1).setPageContext(pageContext);
  ((TagSupport)_jspx_th_wps_if_1).setParent(null);
  // Tool icons sit inside two conditions. The outer IfTag is configured with the states Normal and
  // Minimized, the inner one with showTools "yes", and both must let their bodies run before any
  // move or delete icon is written.
  _jspx_th_wps_if_1.setPortletState("Normal,Minimized");
  _jspxTagObjects.push(_jspx_th_wps_if_1);
  int _jspx_eval_wps_if_1 = _jspx_th_wps_if_1.doStartTag();
  if (_jspx_eval_wps_if_1 != Tag.SKIP_BODY)
  {
    do {

				IfTag _jspx_th_wps_if_2 = new IfTag();
				
   ((TagSupport)_jspx_th_wps_if_2).setPageContext(pageContext);
   ((TagSupport)_jspx_th_wps_if_2).setParent(_jspx_th_wps_if_1);
   _jspx_th_wps_if_2.setShowTools("yes");
  _jspxTagObjects.push(_jspx_th_wps_if_2);
  int _jspx_eval_wps_if_2 = _jspx_th_wps_if_2.doStartTag();
  if (_jspx_eval_wps_if_2 != Tag.SKIP_BODY)
  {
    do {
      out.write("\t");
      // The URL that the move tag publishes is read with findAttribute into this local. The href
      // text itself comes from the UrlParentTag, whose parent is set to this move tag.
      URL wpsPortletMoveLeftURL=null;
      PortletMoveLeftTag _jspx_th_wps_portletMoveLeft_0 = new PortletMoveLeftTag();
      
   ((TagSupport)_jspx_th_wps_portletMoveLeft_0).setPageContext(pageContext);
   ((TagSupport)_jspx_th_wps_portletMoveLeft_0).setParent(_jspx_th_wps_if_2);
  _jspxTagObjects.push(_jspx_th_wps_portletMoveLeft_0);
       int _jspx_eval_wps_portletMoveLeft_0 = _jspx_th_wps_portletMoveLeft_0.doStartTag();
      if (_jspx_eval_wps_portletMoveLeft_0 != Tag.SKIP_BODY)
      {
        do {
          wpsPortletMoveLeftURL=(URL)pageContext.findAttribute("wpsPortletMoveLeftURL");
          out.write("\n\t  <a href='");
UrlParentTag _jspx_th_wps_urlParent_0 = new UrlParentTag();
((TagSupport)_jspx_th_wps_urlParent_0).setPageContext(pageContext);
((TagSupport)_jspx_th_wps_urlParent_0).setParent(_jspx_th_wps_portletMoveLeft_0);
_jspxTagObjects.push(_jspx_th_wps_urlParent_0);
 _jspx_th_wps_urlParent_0.doStartTag();
// On SKIP_PAGE the UrlParentTag, the move tag and both IfTags are all still on the stack, and the
// finally block releases them innermost first.
if (_jspx_th_wps_urlParent_0.doEndTag() == Tag.SKIP_PAGE) { return;}
_jspxTagObjects.pop().release();
  out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");

out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_left.gif")); 

  out.write("' alt='");
// The same localized label fills both alt and title, so a missing move.left key fails here, while
// the anchor is still open.
out.write(_jspx_rb_nls_titlebar.getString("move.left")); 
  out.write("' title='");
out.write(_jspx_rb_nls_titlebar.getString("move.left")); 
  out.write("'></a>\n\t");
          int tmpt = ((PortletMoveLeftTag)_jspx_th_wps_portletMoveLeft_0).doAfterBody();
          if (tmpt != 2)
          {
            break;
          }
        }
        while (true);
      }
      if (_jspx_th_wps_portletMoveLeft_0.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      _jspxTagObjects.pop().release();
      out.write("\t");
      URL wpsPortletMoveRightURL=null;
      // Move right, move up, move down and delete repeat the move-left pattern with their own
      // attribute name, icon and bundle key. All of them are siblings under the inner IfTag.
      PortletMoveRightTag _jspx_th_wps_portletMoveRight_0 = new PortletMoveRightTag();
      
   ((TagSupport)_jspx_th_wps_portletMoveRight_0).setPageContext(pageContext);
   ((TagSupport)_jspx_th_wps_portletMoveRight_0).setParent(_jspx_th_wps_if_2);
  _jspxTagObjects.push(_jspx_th_wps_portletMoveRight_0);
       int _jspx_eval_wps_portletMoveRight_0 = _jspx_th_wps_portletMoveRight_0.doStartTag();
      if (_jspx_eval_wps_portletMoveRight_0 != Tag.SKIP_BODY)
      {
        do {
          wpsPortletMoveRightURL=(URL)pageContext.findAttribute("wpsPortletMoveRightURL");
          out.write("\t <a href='");
UrlParentTag _jspx_th_wps_urlParent_1 = new UrlParentTag();
((TagSupport)_jspx_th_wps_urlParent_1).setPageContext(pageContext);
((TagSupport)_jspx_th_wps_urlParent_1).setParent(_jspx_th_wps_portletMoveRight_0);
_jspxTagObjects.push(_jspx_th_wps_urlParent_1);
 _jspx_th_wps_urlParent_1.doStartTag();
if (_jspx_th_wps_urlParent_1.doEndTag() == Tag.SKIP_PAGE) { return;}
_jspxTagObjects.pop().release();
  out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");

out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_right.gif")); 

  out.write("' alt='");
out.write(_jspx_rb_nls_titlebar.getString("move.right")); 
  out.write("' title='");
out.write(_jspx_rb_nls_titlebar.getString("move.right")); 
  out.write("'></a>\t");
          int tmpt = ((PortletMoveRightTag)_jspx_th_wps_portletMoveRight_0).doAfterBody();
          if (tmpt != 2)
          {
            break;
          }
        }
        while (true);
      }
      if (_jspx_th_wps_portletMoveRight_0.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      _jspxTagObjects.pop().release();
      out.write("\t");
      URL wpsPortletMoveUpURL=null;
      PortletMoveUpTag _jspx_th_wps_portletMoveUp_0 = new PortletMoveUpTag();
      
   ((TagSupport)_jspx_th_wps_portletMoveUp_0).setPageContext(pageContext);
   ((TagSupport)_jspx_th_wps_portletMoveUp_0).setParent(_jspx_th_wps_if_2);
  _jspxTagObjects.push(_jspx_th_wps_portletMoveUp_0);
       int _jspx_eval_wps_portletMoveUp_0 = _jspx_th_wps_portletMoveUp_0.doStartTag();
      if (_jspx_eval_wps_portletMoveUp_0 != Tag.SKIP_BODY)
      {
        do {
          wpsPortletMoveUpURL=(URL)pageContext.findAttribute("wpsPortletMoveUpURL");
          out.write("\t <a href='");
UrlParentTag _jspx_th_wps_urlParent_2 = new UrlParentTag();
((TagSupport)_jspx_th_wps_urlParent_2).setPageContext(pageContext);
((TagSupport)_jspx_th_wps_urlParent_2).setParent(_jspx_th_wps_portletMoveUp_0);
_jspxTagObjects.push(_jspx_th_wps_urlParent_2);
 _jspx_th_wps_urlParent_2.doStartTag();
if (_jspx_th_wps_urlParent_2.doEndTag() == Tag.SKIP_PAGE) { return;}
_jspxTagObjects.pop().release();
  out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");

out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_up.gif")); 

  out.write("' alt='");
out.write(_jspx_rb_nls_titlebar.getString("move.up")); 
  out.write("' title='");
out.write(_jspx_rb_nls_titlebar.getString("move.up")); 
  out.write("'></a>\t");
          int tmpt = ((PortletMoveUpTag)_jspx_th_wps_portletMoveUp_0).doAfterBody();
          if (tmpt != 2)
          {
            break;
          }
        }
        while (true);
      }
      if (_jspx_th_wps_portletMoveUp_0.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      _jspxTagObjects.pop().release();
      out.write("\t");
      URL wpsPortletMoveDownURL=null;
      PortletMoveDownTag _jspx_th_wps_portletMoveDown_0 = new PortletMoveDownTag();
      
   ((TagSupport)_jspx_th_wps_portletMoveDown_0).setPageContext(pageContext);
   ((TagSupport)_jspx_th_wps_portletMoveDown_0).setParent(_jspx_th_wps_if_2);
  _jspxTagObjects.push(_jspx_th_wps_portletMoveDown_0);
       int _jspx_eval_wps_portletMoveDown_0 = _jspx_th_wps_portletMoveDown_0.doStartTag();
      if (_jspx_eval_wps_portletMoveDown_0 != Tag.SKIP_BODY)
      {
        do {
          wpsPortletMoveDownURL=(URL)pageContext.findAttribute("wpsPortletMoveDownURL");
          out.write("\n\t  <a href='");
UrlParentTag _jspx_th_wps_urlParent_3 = new UrlParentTag();
((TagSupport)_jspx_th_wps_urlParent_3).setPageContext(pageContext);
((TagSupport)_jspx_th_wps_urlParent_3).setParent(_jspx_th_wps_portletMoveDown_0);
_jspxTagObjects.push(_jspx_th_wps_urlParent_3);
 _jspx_th_wps_urlParent_3.doStartTag();
if (_jspx_th_wps_urlParent_3.doEndTag() == Tag.SKIP_PAGE) { return;}
_jspxTagObjects.pop().release();
  out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");

out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_down.gif")); 

  out.write("' alt='");
out.write(_jspx_rb_nls_titlebar.getString("move.down")); 
  out.write("' title='");
out.write(_jspx_rb_nls_titlebar.getString("move.down")); 
  out.write("'></a>\n\t");
          int tmpt = ((PortletMoveDownTag)_jspx_th_wps_portletMoveDown_0).doAfterBody();
          if (tmpt != 2)
          {
            break;
          }
        }
        while (true);
      }
      if (_jspx_th_wps_portletMoveDown_0.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      _jspxTagObjects.pop().release();
      out.write("\t");
      URL wpsPortletDeleteURL=null;
      PortletDeleteTag _jspx_th_wps_portletDelete_0 = new PortletDeleteTag();
      
   ((TagSupport)_jspx_th_wps_portletDelete_0).setPageContext(pageContext);
   ((TagSupport)_jspx_th_wps_portletDelete_0).setParent(_jspx_th_wps_if_2);
  _jspxTagObjects.push(_jspx_th_wps_portletDelete_0);
       int _jspx_eval_wps_portletDelete_0 = _jspx_th_wps_portletDelete_0.doStartTag();
      if (_jspx_eval_wps_portletDelete_0 != Tag.SKIP_BODY)
      {
        do {
          wpsPortletDeleteURL=(URL)pageContext.findAttribute("wpsPortletDeleteURL");
          out.write("\t  <a href='");
UrlParentTag _jspx_th_wps_urlParent_4 = new UrlParentTag();
((TagSupport)_jspx_th_wps_urlParent_4).setPageContext(pageContext);
((TagSupport)_jspx_th_wps_urlParent_4).setParent(_jspx_th_wps_portletDelete_0);
_jspxTagObjects.push(_jspx_th_wps_urlParent_4);
 _jspx_th_wps_urlParent_4.doStartTag();
if (_jspx_th_wps_urlParent_4.doEndTag() == Tag.SKIP_PAGE) { return;}
_jspxTagObjects.pop().release();
  // The delete icon is 14 pixels wide, one pixel wider than the 13-pixel move icons.
  out.write("'><img border=\"0\" align=\"absmiddle\" width=\"14\" height=\"14\" src='");

out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_delete.gif")); 

  out.write("' alt='");
out.write(_jspx_rb_nls_titlebar.getString("delete")); 
  out.write("' title='");
out.write(_jspx_rb_nls_titlebar.getString("delete")); 
  out.write("'></a>");
          int tmpt = ((PortletDeleteTag)_jspx_th_wps_portletDelete_0).doAfterBody();
          if (tmpt != 2)
          {
            break;
          }
        }
        while (true);
      }
      if (_jspx_th_wps_portletDelete_0.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      _jspxTagObjects.pop().release();
      int tmpt = ((IfTag)_jspx_th_wps_if_2).doAfterBody();
      if (tmpt != 2)
      {
        break;
      }
    }
    while (true);
  }
  // The inner IfTag is ended and popped inside the outer tag's body, so the outer tag is back on
  // top of the stack when its own end tag runs.
  if (_jspx_th_wps_if_2.doEndTag() == Tag.SKIP_PAGE)
  {
    return;
  }
  _jspxTagObjects.pop().release();
    int tmpt = ((IfTag)_jspx_th_wps_if_1).doAfterBody();
    if (tmpt != 2)
    {
      break;
    }
  }
  while (true);
}
if (_jspx_th_wps_if_1.doEndTag() == Tag.SKIP_PAGE)
{
  return;
}
_jspxTagObjects.pop().release();
  out.write("\t");

		URL wpsPortletBackURL = null;
		// Back, configure, edit, help, minimize, restore and maximize are built by static
		// createURL calls rather than tag objects, so nothing is pushed on the stack for them. A
		// null result writes no anchor at all.
		wpsPortletBackURL = PortletBackTag.createURL(pageContext,_jspx_wps_rundata,_jspx_portletmode);
		if (wpsPortletBackURL != null) {
		

  out.write("\t<a href='");
 out.print(wpsPortletBackURL); 
  out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
// This icon is the only one whose name uses bidiImageRTL, so it switches to its right-to-left
// image along with the page direction.
out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null,"title_back" + bidiImageRTL + ".gif")); 
  out.write("\" alt='");
out.write(_jspx_rb_nls_titlebar.getString("back")); 
  out.write("'\ttitle='");
out.write(_jspx_rb_nls_titlebar.getString("back")); 
  out.write("'></a>\t");

		}
	
  out.write("\n\t");
URL wpsPortletConfigureURL=null;

	
	// Configure and edit pass null as the third argument while help passes Boolean.TRUE; all three
	// pass the mode obtained from the Tracker.
	wpsPortletConfigureURL = PortletConfigureTag.createURL(pageContext,_jspx_wps_rundata,null,_jspx_portletmode);
	if (wpsPortletConfigureURL!=null) {
	

  out.write("\t<a href='");
out.print(wpsPortletConfigureURL); 
  out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null,"title_configure" + ".gif")); 
  out.write("' alt='");
out.write(_jspx_rb_nls_titlebar.getString("configure")); 
  out.write("' title='");
out.write(_jspx_rb_nls_titlebar.getString("configure")); 
  out.write("'></a>\t");

	}
	
  out.write("\n\t");
URL wpsPortletEditURL=null;

	wpsPortletEditURL = 		PortletEditTag.createURL(pageContext,_jspx_wps_rundata,null,_jspx_portletmode);
	if ( 	wpsPortletEditURL != null) {
	

  out.write("\t<a href='");
out.print(wpsPortletEditURL); 
  out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null,"title_edit" + ".gif")); 
  out.write("' alt='");
out.write(_jspx_rb_nls_titlebar.getString("edit")); 
  out.write("' title='");
out.write(_jspx_rb_nls_titlebar.getString("edit")); 
  out.write("'></a>\t");

	}
	
  out.write("\n\t");
URL wpsPortletHelpURL=null;

		wpsPortletHelpURL = PortletHelpTag.createURL(pageContext,_jspx_wps_rundata,Boolean.TRUE,_jspx_portletmode);
		if (wpsPortletHelpURL != null) {
	
	

  out.write("\t<a href=\"");
out.print(wpsPortletHelpURL); 
  // The href and the onClick script use the same URL. The script opens or reuses the window named
  // portletHelpWindow at 450 by 260 pixels, focuses it, and returns false so the browser does not
  // also follow the href. Without script, the target attribute still sends the link to that named
  // window.
  out.write("\" target=\"portletHelpWindow\" onClick=\"javascript: window.open('");
out.print(wpsPortletHelpURL); 
  out.write("','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();\treturn\tfalse;\">\t<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null,"title_help" + ".gif")); 
  out.write("' alt='");
out.write(_jspx_rb_nls_titlebar.getString("help")); 
  out.write("' title='");
out.write(_jspx_rb_nls_titlebar.getString("help")); 
  out.write("'></a>\t");

	}
	
  out.write("\t");
URL wpsPortletMinimizeURL = null;

			// Minimize, restore and maximize take only the page context and the RunData, with no
			// mode or extra argument.
			wpsPortletMinimizeURL = PortletMinimizeTag.createURL(pageContext,_jspx_wps_rundata);
			if (wpsPortletMinimizeURL != null) {
		
		

  out.write("\n\t<a href='");
out.print(wpsPortletMinimizeURL); 
  out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null,"title_minimize" + ".gif")); 
  out.write("' alt='");
out.write(_jspx_rb_nls_titlebar.getString("minimize")); 
  out.write("' title='");
out.write(_jspx_rb_nls_titlebar.getString("minimize")); 
  out.write("'></a>\t");

			}
		
  out.write("\t");
URL wpsPortletRestoreURL = null;

			wpsPortletRestoreURL = PortletRestoreTag.createURL(pageContext,_jspx_wps_rundata);
			if (wpsPortletRestoreURL != null) {
		
		

  out.write("\n\t<a href='");
out.print(wpsPortletRestoreURL); 
  out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null,"title_restore" + ".gif")); 
  out.write("' alt='");
out.write(_jspx_rb_nls_titlebar.getString("restore")); 
  out.write("' title='");
out.write(_jspx_rb_nls_titlebar.getString("restore")); 
  out.write("'></a>\t");

			}
		
  out.write("\t");
URL wpsPortletMaximizeURL = null;

			wpsPortletMaximizeURL = PortletMaximizeTag.createURL(pageContext,_jspx_wps_rundata);
			if (wpsPortletMaximizeURL != null) {
		
		

  out.write("\n\t<a href='");
out.print(wpsPortletMaximizeURL); 
  out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null,"title_maximize" + ".gif")); 
  out.write("' alt='");
out.write(_jspx_rb_nls_titlebar.getString("maximize")); 
  out.write("' title='");
out.write(_jspx_rb_nls_titlebar.getString("maximize")); 
  out.write("'></a>\t");

			}
		
  out.write("\t");
URL wpsPortletRestoreURL1=null;

			// This calls the same builder with the same arguments as the first restore link, so it
			// writes its anchor only when the first one was not written.
			wpsPortletRestoreURL1 = PortletRestoreTag.createURL(pageContext,_jspx_wps_rundata);
			if (wpsPortletRestoreURL1 != null && wpsPortletRestoreURL == null) {
		
		

  out.write("\n\t<a href='");
out.print(wpsPortletRestoreURL1); 
  out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null,"title_restore" + ".gif")); 
  out.write("' alt='");
out.write(_jspx_rb_nls_titlebar.getString("restore")); 
  out.write("' title='");
out.write(_jspx_rb_nls_titlebar.getString("restore")); 
  out.write("'></a>\t");

			}
		
  // Closes the title bar's inner table and its row inside the wpsPortletBody table. The body row
  // is written only under the next condition.
  out.write("\t&nbsp;\n\t</td>\t</tr>\t</table>\t</td>\n\t</tr>\t");

	IfTag _jspx_th_wps_if_3 = new IfTag();
	
  ((TagSupport)_jspx_th_wps_if_3).setPageContext(pageContext);
  ((TagSupport)_jspx_th_wps_if_3).setParent(null);
  // This uses the same state list as the tableHeight check, so the body row and the 100% heights
  // appear together.
  _jspx_th_wps_if_3.setPortletState("Normal,Maximized,Solo");
  _jspxTagObjects.push(_jspx_th_wps_if_3);
  int _jspx_eval_wps_if_3 = _jspx_th_wps_if_3.doStartTag();
  if (_jspx_eval_wps_if_3 != Tag.SKIP_BODY)
  {
    do {
      out.write("\t<tr>\t<td ");
      BidiTag _jspx_th_wps_bidi_1 = new BidiTag();
      
  ((TagSupport)_jspx_th_wps_bidi_1).setPageContext(pageContext);
  ((TagSupport)_jspx_th_wps_bidi_1).setParent(_jspx_th_wps_if_3);
  // When this BidiTag lets its body run, the cell gets dir="ltr"; the tag is configured with dir
  // "ltr" and attribute "portlet", and its parent is the enclosing IfTag.
  _jspx_th_wps_bidi_1.setDir("ltr");
  _jspx_th_wps_bidi_1.setAttribute("portlet");
  _jspxTagObjects.push(_jspx_th_wps_bidi_1);
  int _jspx_eval_wps_bidi_1 = _jspx_th_wps_bidi_1.doStartTag();
  if (_jspx_eval_wps_bidi_1 != Tag.SKIP_BODY)
  {
    do {
      out.write("dir=\"ltr\"");
      int tmpt = ((BidiTag)_jspx_th_wps_bidi_1).doAfterBody();
      if (tmpt != 2)
      {
        break;
      }
    }
    while (true);
  }
  if (_jspx_th_wps_bidi_1.doEndTag() == Tag.SKIP_PAGE)
  {
    return;
  }
  _jspxTagObjects.pop().release();
  out.write(" width=\"100%\" height=\"100%\" valign=\"top\" bgcolor=\"#EFEFEF\">\n\t");

		// The red font and the ProblemTag inside it are written only on the passes that this tag's
		// doStartTag and doAfterBody allow; its parent is the enclosing IfTag.
		PortletRenderTag _jspx_th_wps_portletRender_0 = new PortletRenderTag();
		
  ((TagSupport)_jspx_th_wps_portletRender_0).setPageContext(pageContext);
  ((TagSupport)_jspx_th_wps_portletRender_0).setParent(_jspx_th_wps_if_3);
  _jspxTagObjects.push(_jspx_th_wps_portletRender_0);
  int _jspx_eval_wps_portletRender_0 = _jspx_th_wps_portletRender_0.doStartTag();
  if (_jspx_eval_wps_portletRender_0 != Tag.SKIP_BODY)
  {
    do {
      out.write("\t<font color=\"red\">");

					// show the problem tag
					ProblemTag _jspx_th_wps_problem_1 = new ProblemTag();
					
   ((TagSupport)_jspx_th_wps_problem_1).setPageContext(pageContext);
   ((TagSupport)_jspx_th_wps_problem_1).setParent(_jspx_th_wps_portletRender_0);
   _jspx_th_wps_problem_1.setBundle("nls.problem");
  _jspxTagObjects.push(_jspx_th_wps_problem_1);
   _jspx_th_wps_problem_1.doStartTag();
  if (_jspx_th_wps_problem_1.doEndTag() == Tag.SKIP_PAGE)
  {
    return;
  }
  _jspxTagObjects.pop().release();
  out.write("</font>\n\t");
      int tmpt = ((PortletRenderTag)_jspx_th_wps_portletRender_0).doAfterBody();
      if (tmpt != 2)
      {
        break;
      }
    }
    while (true);
  }
  if (_jspx_th_wps_portletRender_0.doEndTag() == Tag.SKIP_PAGE)
  {
    return;
  }
  _jspxTagObjects.pop().release();
  out.write("\t</td>\t</tr>\t");
      int tmpt = ((IfTag)_jspx_th_wps_if_3).doAfterBody();
      if (tmpt != 2)
      {
        break;
      }
    }
    while (true);
  }
  if (_jspx_th_wps_if_3.doEndTag() == Tag.SKIP_PAGE)
  {
    return;
  }
  _jspxTagObjects.pop().release();
  // Closes the wpsPortletBody table, then the outer cell, row and table that were opened before
  // the title bar.
  out.write("\n\t</table>\t</td>\t</tr>\n</table>\n");
} 
		catch ( java.lang.Throwable t ) {
			// Buffered output from the partly written frame is cleared before the exception
			// handler runs, so a half-built table is not sent along with the error. When there is
			// no buffer, whatever was already written stays.
			if (out != null && out.getBufferSize() != 0) {
				out.clearBuffer();
			}
			if (pageContext != null) {
				pageContext.handlePageException(t);
			}
		}
		finally {
			// Runs after normal completion, after a SKIP_PAGE return and after a handled
			// exception. It pops in reverse order of pushing, so the innermost tag is released
			// first.
			while ( !_jspxTagObjects.empty() ) {
				((Tag)_jspxTagObjects.pop()).release();
			}
		}
	}
	
}
