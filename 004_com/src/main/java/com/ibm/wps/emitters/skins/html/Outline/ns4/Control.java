/*
 * Writes the HTML frame around one portlet on a page: an anchor named by the portlet ID, a
 * bordered outer table with a title bar row, and a body row holding the portlet's own output when
 * the portlet state allows it. _jspService reads the layout control and its portlet holder from
 * the run data and sets text-direction strings. It then goes through a fixed series of custom tags
 * and static URL helpers, sharing one page context and writer. Each tag is pushed on a stack
 * before its start and popped and released after its end. An end result of SKIP_PAGE stops output
 * at once, and the finally block releases any tags left on the stack.
 */
package com.ibm.wps.emitters.skins.html.Outline.ns4;

import com.ibm.portal.URL;
import com.ibm.wps.engine.RunData;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Skin view for a single control. All of its output comes from _jspService, and per-request data
 * is kept only in that method's locals; the one field is a static flag shared by every instance.
 */
public class Control extends com.ibm.wps.engine.templates.skins.InlineControlView {

   /**
    * Fixed label for the view. It includes the same skin path that the identification comment in
    * the HTML output uses.
    */
   public String toString() {
      return "Fast skin for skins.html.Outline.ns4.Control.";
   }

  /**
   * Static, so the first request to reach the check below sets it for every instance of this class
   * in the class loader.
   */
  private static boolean _jspx_inited = false;
  /**
   * Called at most once per flag reset, from inside the synchronized block in _jspService. It does
   * no work, so the first request only flips the flag.
   */
  final public void _jspx_init() throws Exception {
  }
  /**
   * Renders the whole portlet frame into the run data's writer. It returns early only when a tag's
   * doEndTag reports SKIP_PAGE, and any Throwable goes to the page context's exception handler.
   * Tag output and the static writes are mixed in document order, so moving a block changes where
   * its HTML lands in the table.
   */
  public void _jspService(RunData _jspx_wps_rundata)
    throws java.io.IOException, javax.servlet.ServletException {

	    PrintWriter _writer = null;
	    HttpServletRequest request = _jspx_wps_rundata.getRequest();
	    HttpServletResponse response = _jspx_wps_rundata.getResponse();
	    com.ibm.wps.engine.templates.support.SimplePageContext pageContext = null;
	    javax.servlet.jsp.JspWriter out = null;
	    Object page = this;
	    // Both out and the direct _writer use below write to this same writer from the run data.
	    _writer = _jspx_wps_rundata.getWriter();
	    
	    out = new com.ibm.wps.engine.templates.support.SimpleJspWriter(_writer);
	    
	    // The single page context handed to every tag below. Tags publish values through it, and
	    // the code reads them back with findAttribute.
	    pageContext =  new com.ibm.wps.engine.templates.support.SimplePageContext(out,request,response);

       // Static switch on the inline skin view. When set, an HTML comment naming this skin is
       // written before any markup so the skin can be found in page source.
       if (com.ibm.wps.engine.templates.skins.InlineSkinView.identifyOurself)
       {
           out.print("\n<!-- Fast skins.html.Outline.ns4.Control -->");
       }

      //
      // Retrieve Control and PortletHolder objects
      //
      com.ibm.wps.composition.elements.Control _jspx_control =   (com.ibm.wps.composition.elements.Control) _jspx_wps_rundata.getAttribute("com.ibm.wps.composition.element"); 
      // These stay null when the request carries no control element. In that case the portlet ID
      // lookup and the URL helpers further down receive null control and null mode.
      com.ibm.wps.composition.PortletHolder _jspx_holder = null;
      com.ibm.wps.util.ObjectID _jspx_piid = null, _jspx_pid = null;
      org.apache.jetspeed.portlet.Portlet.Mode _jspx_portletmode = null;
      if (_jspx_control != null) {
         _jspx_holder = _jspx_control.getPortletHolder();
         _jspx_piid = _jspx_holder.getPortletInstanceID();
         _jspx_pid  = _jspx_holder.getPortletDescriptorID();
         // The mode is looked up by portlet instance ID and later passed to the back, configure,
         // edit and help URL helpers, which decide from it whether to return a URL.
         _jspx_portletmode = com.ibm.wps.engine.Tracker.getPortletMode(_jspx_wps_rundata, _jspx_holder.getPortletInstanceID());
      }

      javax.servlet.ServletContext application = null;
      javax.servlet.ServletConfig config = null;



      java.util.Locale _jspx_locale = _jspx_wps_rundata.getLocale();

      // Localized strings for every title bar button's alt and title text. A missing key makes
      // getString throw MissingResourceException, which the catch block at the end handles like
      // any other page error.
      java.util.ResourceBundle _jspx_rb_nls_titlebar = com.ibm.wps.services.bundle.Bundle.getBundle("nls.titlebar", _jspx_locale);
      String _value = null;

      // Tracks tags that have been started but not yet released. Normal flow pops each tag after
      // its doEndTag. An early return or exception leaves tags here for the finally block to
      // release.
      java.util.Stack _jspxTagObjects = new java.util.Stack();

      try {

        // Double-checked start-up: the unsynchronized test skips the lock on every request after
        // the first, and the second test inside the lock stops two concurrent first requests from
        // both running _jspx_init.
        if (_jspx_inited == false) {
            synchronized (this) {
                if (_jspx_inited == false) {
                    _jspx_init();
                    _jspx_inited = true;
                }
            }
        }

        application = pageContext.getServletContext();
        config      = pageContext.getServletConfig();



          // Alignment and image-suffix strings start as left-to-right values. The bidi tag's body
          // below swaps them when it runs.
          com.ibm.wps.engine.tags.BidiTag _jspx_th_wps_bidi_0 = new com.ibm.wps.engine.tags.BidiTag();
        
        String bidiAlignRight = "right";
        String bidiAlignLeft = "left";
        String bidiImageRight = "Right";
        String bidiImageLeft = "Left";
        String bidiImageRTL = "";
      

      
      ((TagSupport)_jspx_th_wps_bidi_0).setPageContext(pageContext);
      ((TagSupport)_jspx_th_wps_bidi_0).setParent(null);
      // '<wps:bidi>' attributes
      _jspx_th_wps_bidi_0.setIs(new String("rtl"));
      // Pushed before doStartTag so that, if the start throws, the finally block still releases
      // the tag.
      _jspxTagObjects.push(_jspx_th_wps_bidi_0);
      int _jspx_eval_wps_bidi_0 = _jspx_th_wps_bidi_0.doStartTag();
      // The body runs only when the tag's start does not return SKIP_BODY, and repeats while
      // doAfterBody returns EVAL_BODY_AGAIN. For example, when the body runs, bidiAlignLeft
      // becomes "right", so the title cell below aligns right, and bidiImageRTL becomes "_rtl", so
      // the back button image becomes title_back_rtl.gif.
      if (_jspx_eval_wps_bidi_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
        bidiAlignRight = "left";
        bidiAlignLeft = "right";
        bidiImageRight = "Left";
        bidiImageLeft = "Right";
        bidiImageRTL = "_rtl";
      
        } while (_jspx_th_wps_bidi_0.doAfterBody() == com.ibm.wps.engine.tags.BidiTag.EVAL_BODY_AGAIN);
      }
      // On SKIP_PAGE the method returns with the tag still on the stack, and the finally block
      // releases it. Otherwise it is popped and released here.
      if (_jspx_th_wps_bidi_0.doEndTag() == com.ibm.wps.engine.tags.BidiTag.SKIP_PAGE) {
        return;
      } else {
        ((Tag) _jspxTagObjects.pop()).release();
      }
    
          com.ibm.wps.engine.tags.ConstantsTag _jspx_th_wps_constants_0 = new com.ibm.wps.engine.tags.ConstantsTag();
        
        String wpsBaseURL = null;
        String wpsTheme = null;
        String wpsDocURL = null;
      

      
      ((TagSupport)_jspx_th_wps_constants_0).setPageContext(pageContext);
      ((TagSupport)_jspx_th_wps_constants_0).setParent(null);
      // The three attributes are read with findAttribute only after doStartTag, so the reads must
      // stay after the start call for the tag's published values to be visible.
      _jspxTagObjects.push(_jspx_th_wps_constants_0);
      _jspx_th_wps_constants_0.doStartTag();
      wpsBaseURL  = (String)pageContext.findAttribute("wpsBaseURL" );
      wpsTheme  = (String)pageContext.findAttribute("wpsTheme" );
      wpsDocURL  = (String)pageContext.findAttribute("wpsDocURL" );
      if (_jspx_th_wps_constants_0.doEndTag() == com.ibm.wps.engine.tags.ConstantsTag.SKIP_PAGE) {
        return;
      } else {
        ((Tag) _jspxTagObjects.pop()).release();
      }


// Opens a named anchor so links can jump to this portlet's frame. The ID text goes between the
// quotes written here and at the close below.
out.write("\n<a name=\"");

    // Uses the control read from the run data, which may be null when the request had no control
    // element.
    String _jspx_portletID = com.ibm.wps.engine.tags.PortletIDTag.getPortletID(_jspx_control);
    if (_jspx_portletID != null){
        // Written straight to the run data's writer instead of through out, and skipped when the
        // lookup gives null, which leaves an empty anchor name.
        _writer.write(_jspx_portletID);
    }

out.write("\"></a>\n");
out.write("<br>\n");
// Outer frame table: a one-pixel-tall title row now, and a body row later only if the state check
// allows it. The closing tag is written after the body block.
out.write("<table border=\"1\" width=\"100%\" cellpadding=\"4\" cellspacing=\"0\"><tr height=\"1\" class=\"wpsPortletTitle\"><td>\n");
out.write(" <table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\"><tr>\n");
out.write(" <td class=\"wpsPortletTitle\" width=\"100%\" nowrap align=\"");
// Takes the swapped value under right-to-left, so the title text sits on the reading-start side.
out.print(bidiAlignLeft);
out.write("\" valign=\"middle\">");

          com.ibm.wps.engine.tags.PortletTitleTag _jspx_th_wps_portletTitle_0 = new com.ibm.wps.engine.tags.PortletTitleTag();
        
        
        ((TagSupport)_jspx_th_wps_portletTitle_0).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_portletTitle_0).setParent(null);
        _jspxTagObjects.push(_jspx_th_wps_portletTitle_0);
        // The title tag writes the portlet title. Its body, a problem tag, runs only when the
        // start does not return SKIP_BODY.
        int _jspx_eval_wps_portletTitle_0 = _jspx_th_wps_portletTitle_0.doStartTag();
        if (_jspx_eval_wps_portletTitle_0 != com.ibm.wps.engine.tags.PortletTitleTag.SKIP_BODY) {
          do {

          com.ibm.wps.engine.tags.ProblemTag _jspx_th_wps_problem_0 = new com.ibm.wps.engine.tags.ProblemTag();
        
        
        ((TagSupport)_jspx_th_wps_problem_0).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_problem_0).setParent(_jspx_th_wps_portletTitle_0);
        // '<wps:problem>' attributes
        ((com.ibm.wps.engine.tags.TextTag)_jspx_th_wps_problem_0).setBundle(new String("nls.problem"));
        // Started and ended with no body evaluation, so any text it writes comes from its own
        // start and end calls.
        _jspxTagObjects.push(_jspx_th_wps_problem_0);
        _jspx_th_wps_problem_0.doStartTag();
        // The cast to TextTag means this doEndTag and SKIP_PAGE are the TextTag ones that the
        // problem tag inherits.
        if (((com.ibm.wps.engine.tags.TextTag)_jspx_th_wps_problem_0).doEndTag() == com.ibm.wps.engine.tags.TextTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      
          } while (_jspx_th_wps_portletTitle_0.doAfterBody() == com.ibm.wps.engine.tags.PortletTitleTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_wps_portletTitle_0.doEndTag() == com.ibm.wps.engine.tags.PortletTitleTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      
// Non-breaking space keeps the title cell from collapsing when the title is empty.
out.write("&nbsp;\n");
out.write(" </td><td class=\"wpsPortletTitle\" nowrap align=\"");
out.print(bidiAlignRight);
out.write("\" valign=\"middle\">");
out.write("<img alt=\"\" border=\"0\" width=\"1\" height=\"12\" align=\"absmiddle\" src='");
// Theme lookup with a null second argument. A one-pixel-wide, twelve-pixel-tall spacer keeps the
// button cell at a minimum height even with no buttons.
out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_minheight.gif"));
out.write("'>");

          com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_0 = new com.ibm.wps.engine.tags.IfTag();
        
        
        ((TagSupport)_jspx_th_wps_if_0).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_if_0).setParent(null);
        // '<wps:if>' attributes
        _jspx_th_wps_if_0.setPortletState(new String("Normal,Minimized"));
        _jspxTagObjects.push(_jspx_th_wps_if_0);
        int _jspx_eval_wps_if_0 = _jspx_th_wps_if_0.doStartTag();
        if (_jspx_eval_wps_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {

          com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_1 = new com.ibm.wps.engine.tags.IfTag();
        
        
        ((TagSupport)_jspx_th_wps_if_1).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_if_1).setParent(_jspx_th_wps_if_0);
        // '<wps:if>' attributes
        _jspx_th_wps_if_1.setShowTools(new String("yes"));
        _jspxTagObjects.push(_jspx_th_wps_if_1);
        int _jspx_eval_wps_if_1 = _jspx_th_wps_if_1.doStartTag();
        if (_jspx_eval_wps_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {

          com.ibm.wps.engine.tags.PortletMoveLeftTag _jspx_th_wps_portletMoveLeft_0 = new com.ibm.wps.engine.tags.PortletMoveLeftTag();
        
        
        ((TagSupport)_jspx_th_wps_portletMoveLeft_0).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_portletMoveLeft_0).setParent(_jspx_th_wps_if_1);
        _jspxTagObjects.push(_jspx_th_wps_portletMoveLeft_0);
        // Each move tag runs its body, an anchor with an icon, only when its start does not return
        // SKIP_BODY. A move that the tag does not offer therefore writes no markup at all.
        int _jspx_eval_wps_portletMoveLeft_0 = _jspx_th_wps_portletMoveLeft_0.doStartTag();
        if (_jspx_eval_wps_portletMoveLeft_0 != com.ibm.wps.engine.tags.PortletMoveTag.SKIP_BODY) {
          do {

com.ibm.portal.URL wpsPortletMoveLeftURL = null;
// Read from the page context after the move tag's start. The href itself is written by the
// parent-URL tag below, not from this local.
wpsPortletMoveLeftURL  = (com.ibm.portal.URL)pageContext.findAttribute("wpsPortletMoveLeftURL" );
out.write("\n");
// The href value is whatever the parent-URL tag writes between this quote and the closing quote
// written after it.
out.write(" <a href='");

          com.ibm.wps.engine.tags.UrlParentTag _jspx_th_wps_urlParent_0 = new com.ibm.wps.engine.tags.UrlParentTag();
        
        
        ((TagSupport)_jspx_th_wps_urlParent_0).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_urlParent_0).setParent(_jspx_th_wps_portletMoveLeft_0);
        _jspxTagObjects.push(_jspx_th_wps_urlParent_0);
        _jspx_th_wps_urlParent_0.doStartTag();
        if (_jspx_th_wps_urlParent_0.doEndTag() == com.ibm.wps.engine.tags.UrlParentTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      
out.write("'>");
out.write("<img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_left.gif"));
out.write("' alt='");
// The same localized string fills both alt and title, so the tooltip and the text alternative
// always match.
out.write(_jspx_rb_nls_titlebar.getString("move.left"));
out.write("' title='");
out.write(_jspx_rb_nls_titlebar.getString("move.left"));
out.write("'></a>");
          } while (_jspx_th_wps_portletMoveLeft_0.doAfterBody() == com.ibm.wps.engine.tags.PortletMoveTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_wps_portletMoveLeft_0.doEndTag() == com.ibm.wps.engine.tags.PortletMoveTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      
          // The four move tags and the delete tag are siblings under the show-tools check. Their
          // buttons appear in the order left, right, up, down, delete.
          com.ibm.wps.engine.tags.PortletMoveRightTag _jspx_th_wps_portletMoveRight_0 = new com.ibm.wps.engine.tags.PortletMoveRightTag();
        
        
        ((TagSupport)_jspx_th_wps_portletMoveRight_0).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_portletMoveRight_0).setParent(_jspx_th_wps_if_1);
        _jspxTagObjects.push(_jspx_th_wps_portletMoveRight_0);
        int _jspx_eval_wps_portletMoveRight_0 = _jspx_th_wps_portletMoveRight_0.doStartTag();
        if (_jspx_eval_wps_portletMoveRight_0 != com.ibm.wps.engine.tags.PortletMoveTag.SKIP_BODY) {
          do {

com.ibm.portal.URL wpsPortletMoveRightURL = null;
wpsPortletMoveRightURL  = (com.ibm.portal.URL)pageContext.findAttribute("wpsPortletMoveRightURL" );
out.write("\n");
out.write(" <a href='");

          com.ibm.wps.engine.tags.UrlParentTag _jspx_th_wps_urlParent_1 = new com.ibm.wps.engine.tags.UrlParentTag();
        
        
        ((TagSupport)_jspx_th_wps_urlParent_1).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_urlParent_1).setParent(_jspx_th_wps_portletMoveRight_0);
        _jspxTagObjects.push(_jspx_th_wps_urlParent_1);
        _jspx_th_wps_urlParent_1.doStartTag();
        if (_jspx_th_wps_urlParent_1.doEndTag() == com.ibm.wps.engine.tags.UrlParentTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      
out.write("'>");
out.write("<img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_right.gif"));
out.write("' alt='");
out.write( _jspx_rb_nls_titlebar.getString("move.right") );
out.write("' title='");
out.write( _jspx_rb_nls_titlebar.getString("move.right") );
out.write("'></a>");
          } while (_jspx_th_wps_portletMoveRight_0.doAfterBody() == com.ibm.wps.engine.tags.PortletMoveTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_wps_portletMoveRight_0.doEndTag() == com.ibm.wps.engine.tags.PortletMoveTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      
          // Same anchor-and-icon pattern as the left and right moves, with the up image and the
          // "move.up" text.
          com.ibm.wps.engine.tags.PortletMoveUpTag _jspx_th_wps_portletMoveUp_0 = new com.ibm.wps.engine.tags.PortletMoveUpTag();
        
        
        ((TagSupport)_jspx_th_wps_portletMoveUp_0).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_portletMoveUp_0).setParent(_jspx_th_wps_if_1);
        _jspxTagObjects.push(_jspx_th_wps_portletMoveUp_0);
        int _jspx_eval_wps_portletMoveUp_0 = _jspx_th_wps_portletMoveUp_0.doStartTag();
        if (_jspx_eval_wps_portletMoveUp_0 != com.ibm.wps.engine.tags.PortletMoveTag.SKIP_BODY) {
          do {

com.ibm.portal.URL wpsPortletMoveUpURL = null;
wpsPortletMoveUpURL  = (com.ibm.portal.URL)pageContext.findAttribute("wpsPortletMoveUpURL" );
out.write("\n");
out.write(" <a href='");

          com.ibm.wps.engine.tags.UrlParentTag _jspx_th_wps_urlParent_2 = new com.ibm.wps.engine.tags.UrlParentTag();
        
        
        ((TagSupport)_jspx_th_wps_urlParent_2).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_urlParent_2).setParent(_jspx_th_wps_portletMoveUp_0);
        _jspxTagObjects.push(_jspx_th_wps_urlParent_2);
        _jspx_th_wps_urlParent_2.doStartTag();
        if (_jspx_th_wps_urlParent_2.doEndTag() == com.ibm.wps.engine.tags.UrlParentTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      
out.write("'>");
out.write("<img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_up.gif"));
out.write("' alt='");
out.write( _jspx_rb_nls_titlebar.getString("move.up") );
out.write("' title='");
out.write( _jspx_rb_nls_titlebar.getString("move.up") );
out.write("'></a>");
          } while (_jspx_th_wps_portletMoveUp_0.doAfterBody() == com.ibm.wps.engine.tags.PortletMoveTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_wps_portletMoveUp_0.doEndTag() == com.ibm.wps.engine.tags.PortletMoveTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      
          // Same pattern again, with the down image and the "move.down" text.
          com.ibm.wps.engine.tags.PortletMoveDownTag _jspx_th_wps_portletMoveDown_0 = new com.ibm.wps.engine.tags.PortletMoveDownTag();
        
        
        ((TagSupport)_jspx_th_wps_portletMoveDown_0).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_portletMoveDown_0).setParent(_jspx_th_wps_if_1);
        _jspxTagObjects.push(_jspx_th_wps_portletMoveDown_0);
        int _jspx_eval_wps_portletMoveDown_0 = _jspx_th_wps_portletMoveDown_0.doStartTag();
        if (_jspx_eval_wps_portletMoveDown_0 != com.ibm.wps.engine.tags.PortletMoveTag.SKIP_BODY) {
          do {

com.ibm.portal.URL wpsPortletMoveDownURL = null;
wpsPortletMoveDownURL  = (com.ibm.portal.URL)pageContext.findAttribute("wpsPortletMoveDownURL" );
out.write("\n");
out.write(" <a href='");

          com.ibm.wps.engine.tags.UrlParentTag _jspx_th_wps_urlParent_3 = new com.ibm.wps.engine.tags.UrlParentTag();
        
        
        ((TagSupport)_jspx_th_wps_urlParent_3).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_urlParent_3).setParent(_jspx_th_wps_portletMoveDown_0);
        _jspxTagObjects.push(_jspx_th_wps_urlParent_3);
        _jspx_th_wps_urlParent_3.doStartTag();
        if (_jspx_th_wps_urlParent_3.doEndTag() == com.ibm.wps.engine.tags.UrlParentTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      
out.write("'>");
out.write("<img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_down.gif"));
out.write("' alt='");
out.write( _jspx_rb_nls_titlebar.getString("move.down") );
out.write("' title='");
out.write( _jspx_rb_nls_titlebar.getString("move.down") );
out.write("'></a>");
          } while (_jspx_th_wps_portletMoveDown_0.doAfterBody() == com.ibm.wps.engine.tags.PortletMoveTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_wps_portletMoveDown_0.doEndTag() == com.ibm.wps.engine.tags.PortletMoveTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      
          // Delete button. Its icon is fourteen pixels wide, while the move icons are thirteen.
          com.ibm.wps.engine.tags.PortletDeleteTag _jspx_th_wps_portletDelete_0 = new com.ibm.wps.engine.tags.PortletDeleteTag();
        
        
        ((TagSupport)_jspx_th_wps_portletDelete_0).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_portletDelete_0).setParent(_jspx_th_wps_if_1);
        _jspxTagObjects.push(_jspx_th_wps_portletDelete_0);
        int _jspx_eval_wps_portletDelete_0 = _jspx_th_wps_portletDelete_0.doStartTag();
        if (_jspx_eval_wps_portletDelete_0 != com.ibm.wps.engine.tags.PortletDeleteTag.SKIP_BODY) {
          do {

com.ibm.portal.URL wpsPortletDeleteURL = null;
wpsPortletDeleteURL  = (com.ibm.portal.URL)pageContext.findAttribute("wpsPortletDeleteURL" );
out.write("\n");
out.write(" <a href='");

          com.ibm.wps.engine.tags.UrlParentTag _jspx_th_wps_urlParent_4 = new com.ibm.wps.engine.tags.UrlParentTag();
        
        
        ((TagSupport)_jspx_th_wps_urlParent_4).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_urlParent_4).setParent(_jspx_th_wps_portletDelete_0);
        _jspxTagObjects.push(_jspx_th_wps_urlParent_4);
        _jspx_th_wps_urlParent_4.doStartTag();
        if (_jspx_th_wps_urlParent_4.doEndTag() == com.ibm.wps.engine.tags.UrlParentTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      
out.write("'>");
out.write("<img border=\"0\" align=\"absmiddle\" width=\"14\" height=\"14\" src='");
out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_delete.gif"));
out.write("' alt='");
out.write( _jspx_rb_nls_titlebar.getString("delete") );
out.write("' title='");
out.write( _jspx_rb_nls_titlebar.getString("delete") );
out.write("'></a>");
          } while (_jspx_th_wps_portletDelete_0.doAfterBody() == com.ibm.wps.engine.tags.PortletDeleteTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_wps_portletDelete_0.doEndTag() == com.ibm.wps.engine.tags.PortletDeleteTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      
          } while (_jspx_th_wps_if_1.doAfterBody() == com.ibm.wps.engine.tags.IfTag.EVAL_BODY_AGAIN);
        }
        // Closing the nested checks inner first keeps the stack order intact: show-tools is popped
        // before the state check that holds it.
        if (_jspx_th_wps_if_1.doEndTag() == com.ibm.wps.engine.tags.IfTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      
          } while (_jspx_th_wps_if_0.doAfterBody() == com.ibm.wps.engine.tags.IfTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_wps_if_0.doEndTag() == com.ibm.wps.engine.tags.IfTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      

com.ibm.portal.URL wpsPortletBackURL = null;
// Unlike the earlier buttons, the remaining buttons come from static helpers that return a URL or
// null. No tag object is pushed for them, and a null result simply leaves the button out.
wpsPortletBackURL = com.ibm.wps.engine.tags.PortletBackTag.createURL(pageContext, _jspx_wps_rundata, _jspx_portletmode);

if (wpsPortletBackURL != null) {
	out.write("\n");
	out.write(" <a href='");
	out.print(wpsPortletBackURL);
	out.write('\'');
	out.write('>');
	out.write("<img border=\"0\" align=\"absmiddle\" width=\"12\" height=\"12\" src=\"");
	// The image name takes the direction suffix, so under right-to-left the back arrow uses
	// title_back_rtl.gif, while every other icon keeps one name for both directions.
	out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_back"+bidiImageRTL+".gif"));
	out.write("\"");
	out.write(" alt='");
	out.write( _jspx_rb_nls_titlebar.getString("back") );
	out.write("' title='");
	out.write( _jspx_rb_nls_titlebar.getString("back") );
	out.write("'></a>");
}

URL wpsPortletConfigureURL = null;
// Configure and edit pass the portlet mode read at the top, which is null when the request had no
// control element.
wpsPortletConfigureURL = com.ibm.wps.engine.tags.PortletConfigureTag.createURL(pageContext, _jspx_wps_rundata, null, _jspx_portletmode);

if (wpsPortletConfigureURL != null) {
	out.write("<a href='");
	out.print(wpsPortletConfigureURL);
	out.write('\'');
	out.write('>');
	out.write("<img border=\"0\" align=\"absmiddle\" width=\"12\" height=\"12\" src='");
	out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_configure.gif"));
	out.write("' alt='");
	out.write( _jspx_rb_nls_titlebar.getString("configure") );
	out.write("' title='");
	out.write( _jspx_rb_nls_titlebar.getString("configure") );
	out.write("'></a>");
}

URL wpsPortletEditURL = null;
wpsPortletEditURL = com.ibm.wps.engine.tags.PortletEditTag.createURL(pageContext, _jspx_wps_rundata, null, _jspx_portletmode);

if (wpsPortletEditURL != null) {
	out.write("<a href='");
	out.print(wpsPortletEditURL);
	out.write('\'');
	out.write('>');
	out.write("<img border=\"0\" align=\"absmiddle\" width=\"12\" height=\"12\" src='");
	out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_edit.gif"));
	out.write("' alt='");
	out.write( _jspx_rb_nls_titlebar.getString("edit") );
	out.write("' title='");
	out.write( _jspx_rb_nls_titlebar.getString("edit") );
	out.write("'></a>");
}

URL wpsPortletHelpURL = null;
// Boolean.TRUE is the third argument here, where configure and edit pass null.
wpsPortletHelpURL = com.ibm.wps.engine.tags.PortletHelpTag.createURL(pageContext, _jspx_wps_rundata, Boolean.TRUE, _jspx_portletmode);

if (wpsPortletHelpURL != null) {
	// Double-quoted href because the onClick value below contains single quotes around the URL and
	// window options.
	out.write("<a href=\"");
	out.print(wpsPortletHelpURL);
	out.write('\"');
	out.write(" target=\"portletHelpWindow\"");
	// Opens help in a named resizable popup of 450 by 260 pixels at offset 200 and focuses it.
	// Returning false stops the browser from also following the href. The target attribute sends
	// the link to the same named window if the script does not run.
	out.write(" onClick=\"javascript: window.open('");
	out.print(wpsPortletHelpURL);
	out.write("','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus(); return false;\"");
	out.write('>');
	out.write("<img border=\"0\" align=\"absmiddle\" width=\"12\" height=\"12\" src='");
	out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_help.gif"));
	out.write("' alt='");
	out.write( _jspx_rb_nls_titlebar.getString("help") );
	out.write("' title='");
	out.write( _jspx_rb_nls_titlebar.getString("help") );
	out.write("'></a>");
}

URL wpsPortletMinimizeURL = null;
// Minimize, restore and maximize take only the page context and run data, not the portlet mode.
wpsPortletMinimizeURL = com.ibm.wps.engine.tags.PortletMinimizeTag.createURL(pageContext, _jspx_wps_rundata);

if (wpsPortletMinimizeURL != null) {	
	out.write("<a href='");
	out.print(wpsPortletMinimizeURL);
	out.write('\'');
	out.write('>');
	out.write("<img border=\"0\" align=\"absmiddle\" width=\"12\" height=\"12\" src='");
	out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_minimize.gif"));
	out.write("' alt='");
	out.write( _jspx_rb_nls_titlebar.getString("minimize") );
	out.write("' title='");
	out.write( _jspx_rb_nls_titlebar.getString("minimize") );
	out.write("'></a>");
}

URL wpsPortletRestoreURL = null;
wpsPortletRestoreURL = com.ibm.wps.engine.tags.PortletRestoreTag.createURL(pageContext, _jspx_wps_rundata);

if (wpsPortletRestoreURL != null) {	
	out.write("<a href='");
	out.print(wpsPortletRestoreURL);
	out.write('\'');
	out.write('>');
	out.write("<img border=\"0\" align=\"absmiddle\" width=\"12\" height=\"12\" src='");
	out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_restore.gif"));
	out.write("' alt='");
	out.write( _jspx_rb_nls_titlebar.getString("restore") );
	out.write("' title='");
	out.write( _jspx_rb_nls_titlebar.getString("restore") );
	out.write("'></a>");
}

URL wpsPortletMaximizeURL = null;
wpsPortletMaximizeURL = com.ibm.wps.engine.tags.PortletMaximizeTag.createURL(pageContext, _jspx_wps_rundata);

if (wpsPortletMaximizeURL != null) {	
	out.write("<a href='");
	out.print(wpsPortletMaximizeURL);
	out.write('\'');
	out.write('>');
	out.write("<img border=\"0\" align=\"absmiddle\" width=\"12\" height=\"12\" src='");
	out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_maximize.gif"));
	out.write("' alt='");
	out.write( _jspx_rb_nls_titlebar.getString("maximize") );
	out.write("' title='");
	out.write( _jspx_rb_nls_titlebar.getString("maximize") );
	out.write("'></a>");
}

URL wpsPortletRestoreURL1 = null;
wpsPortletRestoreURL1 = com.ibm.wps.engine.tags.PortletRestoreTag.createURL(pageContext, _jspx_wps_rundata);
// The restore URL is asked for a second time. This copy, placed after maximize, is written only
// when the first restore call gave null, so the restore button never appears twice in one title
// bar.
if (wpsPortletRestoreURL1 != null && wpsPortletRestoreURL == null) {	
	out.write("<a href='");
	out.print(wpsPortletRestoreURL1);
	out.write('\'');
	out.write('>');
	out.write("<img border=\"0\" align=\"absmiddle\" width=\"12\" height=\"12\" src='");
	out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_restore.gif"));
	out.write("' alt='");
	out.write( _jspx_rb_nls_titlebar.getString("restore") );
	out.write("' title='");
	out.write( _jspx_rb_nls_titlebar.getString("restore") );
	out.write("'></a>");
}
out.write("</td>\n");
// Closes the title cell, the inner title table and the title row of the outer table.
out.write(" </tr></table></td></tr>");

          com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_2 = new com.ibm.wps.engine.tags.IfTag();
        
        
        ((TagSupport)_jspx_th_wps_if_2).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_if_2).setParent(null);
        // '<wps:if>' attributes
        _jspx_th_wps_if_2.setPortletState(new String("Normal,Maximized"));
        _jspxTagObjects.push(_jspx_th_wps_if_2);
        int _jspx_eval_wps_if_2 = _jspx_th_wps_if_2.doStartTag();
        if (_jspx_eval_wps_if_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {

out.write("\n");
out.write(" <tr height=\"100%\"><td ");

          com.ibm.wps.engine.tags.BidiTag _jspx_th_wps_bidi_1 = new com.ibm.wps.engine.tags.BidiTag();
        
        
        ((TagSupport)_jspx_th_wps_bidi_1).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_bidi_1).setParent(_jspx_th_wps_if_2);
        // '<wps:bidi>' attributes
        _jspx_th_wps_bidi_1.setDir(new String("ltr"));
        _jspx_th_wps_bidi_1.setAttribute(new String("portlet"));
        _jspxTagObjects.push(_jspx_th_wps_bidi_1);
        int _jspx_eval_wps_bidi_1 = _jspx_th_wps_bidi_1.doStartTag();
        if (_jspx_eval_wps_bidi_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {

out.print("dir=\"ltr\"");
          } while (_jspx_th_wps_bidi_1.doAfterBody() == com.ibm.wps.engine.tags.BidiTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_wps_bidi_1.doEndTag() == com.ibm.wps.engine.tags.BidiTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      
// The cell takes the full width, aligns the portlet output to the top, and gets the body style
// class.
out.write(" width=\"100%\" valign=\"top\" class=\"wpsPortletBody\">");

          com.ibm.wps.engine.tags.PortletRenderTag _jspx_th_wps_portletRender_0 = new com.ibm.wps.engine.tags.PortletRenderTag();
        
        
        ((TagSupport)_jspx_th_wps_portletRender_0).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_portletRender_0).setParent(_jspx_th_wps_if_2);
        _jspxTagObjects.push(_jspx_th_wps_portletRender_0);
        // The render tag writes the portlet's content. Its body, red problem text, runs only when
        // the start does not return SKIP_BODY.
        int _jspx_eval_wps_portletRender_0 = _jspx_th_wps_portletRender_0.doStartTag();
        if (_jspx_eval_wps_portletRender_0 != com.ibm.wps.engine.tags.PortletRenderTag.SKIP_BODY) {
          do {

// The font tags around the problem tag are written only inside the render tag's body, so they
// appear just when that body runs.
out.print("<font COLOR=\"red\">");

          com.ibm.wps.engine.tags.ProblemTag _jspx_th_wps_problem_1 = new com.ibm.wps.engine.tags.ProblemTag();
        
        
        ((TagSupport)_jspx_th_wps_problem_1).setPageContext(pageContext);
        ((TagSupport)_jspx_th_wps_problem_1).setParent(_jspx_th_wps_portletRender_0);
        // '<wps:problem>' attributes
        ((com.ibm.wps.engine.tags.TextTag)_jspx_th_wps_problem_1).setBundle(new String("nls.problem"));
        _jspxTagObjects.push(_jspx_th_wps_problem_1);
        _jspx_th_wps_problem_1.doStartTag();
        if (((com.ibm.wps.engine.tags.TextTag)_jspx_th_wps_problem_1).doEndTag() == com.ibm.wps.engine.tags.TextTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      // Closes the red font inside the same body pass, so the open and close tags always pair up.
      out.print("</font>");

          } while (_jspx_th_wps_portletRender_0.doAfterBody() == com.ibm.wps.engine.tags.PortletRenderTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_wps_portletRender_0.doEndTag() == com.ibm.wps.engine.tags.PortletRenderTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      
out.write("</td></tr>");
          } while (_jspx_th_wps_if_2.doAfterBody() == com.ibm.wps.engine.tags.IfTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_wps_if_2.doEndTag() == com.ibm.wps.engine.tags.IfTag.SKIP_PAGE) {
          return;
        } else {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      
out.write("\n");
out.write("\n");
// Closes the outer frame table opened after the anchor, whether or not the body row was written.
out.write("</table>");
      } catch( Throwable pageEx ) {
        // Discards any unflushed output from the broken frame before the page context handles the
        // exception. A buffer size of zero means nothing is held back, so the clear is skipped.
        if( out != null && out.getBufferSize() != 0 )
          out.clearBuffer();
        // Hands the original Throwable, whatever its type, to the page context instead of
        // rethrowing it from here.
        if( pageContext != null ) pageContext.handlePageException(pageEx);
      } finally {
        // Runs after normal completion, an early SKIP_PAGE return or an exception. It releases,
        // last pushed first, every tag that was started but not yet popped, so no tag keeps
        // per-request state.
        while( !_jspxTagObjects.empty() ) {
          ((javax.servlet.jsp.tagext.Tag) _jspxTagObjects.pop()).release();
        }
      }
      // Reached only after the whole frame was written or an exception was handled. Early
      // SKIP_PAGE returns leave from inside the try block.
      return;
  }
}
