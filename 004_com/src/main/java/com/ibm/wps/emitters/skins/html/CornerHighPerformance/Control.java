/*
 * Renders one portlet's frame for a portal skin as HTML. The frame has a title bar with the
 * portlet title, optional layout tools and mode and state icons. When the portlet is in a normal,
 * maximized or solo state, it also has a bordered body that holds the portlet's own output. All
 * work happens in _jspService, which reads the current Control element and portlet mode from
 * RunData, then runs a fixed sequence of JSP tags and direct URL factory calls, writing markup
 * through one JspWriter. Local flags set early by conditional tags (right-to-left layout,
 * logged-in user, normal-or-maximized state) steer what later sections write. Every tag is pushed
 * on a stack before use and popped and released after it ends, so the finally block can release
 * whatever is left after an early return or error.
 */
package com.ibm.wps.emitters.skins.html.CornerHighPerformance;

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
import com.ibm.wps.engine.tags.UrlFindInSkinTag;
import com.ibm.wps.engine.tags.UrlFindInThemeTag;
import com.ibm.wps.engine.tags.UrlParentTag;
import com.ibm.wps.engine.templates.skins.InlineControlView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;
import com.ibm.wps.services.bundle.Bundle;
import com.ibm.wps.util.ObjectID;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Stack;

import javax.servlet.jsp.tagext.Tag;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Inline control view for this skin; all rendering state lives in locals of _jspService, and the
 * static _jspx_inited flag is the only field shared between calls.
 */
public class Control extends InlineControlView
{

    /** @see java.lang.Object#toString() */
    public String toString()
    {
        // Returns the same constant label naming the skin and class for every instance.
        return "Fast skin for skins.html.CornerHighPerformance.Control.";
    }

    /**
     * Static, so it is shared by every instance of the class; set to true right after _jspx_init
     * runs, so later requests skip the synchronized block.
     */
    private static boolean _jspx_inited = false;
    /**
     * Called from the guarded block at the top of _jspService before _jspx_inited becomes true;
     * the body is empty, so the call has no further effect.
     */
    public final void _jspx_init() throws Exception
    {
    }

    /**
     * Writes the complete control markup for the element stored under the RunData attribute
     * com.ibm.wps.composition.element. Output goes through a SimpleJspWriter over RunData's
     * writer, so tags and direct writes share the page context built from it. Any Throwable inside
     * the try block is handed to the page context's handlePageException instead of propagating
     * directly.
     */
    public void _jspService(RunData runData) throws java.io.IOException,
                                                javax.servlet.ServletException
                                                
    {
        SimplePageContext  pageContext = null;

        // out is the raw writer from RunData; nearly all markup goes through _jspx_out, which
        // wraps it.
        java.io.PrintWriter         out             = runData.getWriter();
        javax.servlet.http.HttpServletRequest request = runData.getRequest();
        javax.servlet.http.HttpServletResponse response = runData.getResponse();

        javax.servlet.jsp.JspWriter  _jspx_out      = null;

            _jspx_out      = new SimpleJspWriter( out );
            // The page context carries the writer, request and response; every tag below receives
            // it through setPageContext, and the later findAttribute lookups read from it.
            pageContext    = new SimplePageContext( _jspx_out, request, response);

            // When the static identifyOurself switch of the skin view is on, an HTML comment
            // naming this skin is written before any frame markup, which marks it in the page
            // source.
            if (InlineSkinView.identifyOurself)
                _jspx_out.print("\n<!-- Fast skins.html.CornerHighPerformance.Control -->");

            // If the control attribute is absent, holder, both IDs and mode stay null, and the
            // null mode is what the Back, Configure, Edit and Help URL factories below receive.
            com.ibm.wps.composition.elements.Control control = (com.ibm.wps.composition.elements.Control)runData.getAttribute("com.ibm.wps.composition.element");
            PortletHolder holder = null;
            ObjectID portletInstanceId = null;
            ObjectID portletDescriptorId = null;
            Portlet.Mode mode = null;
            if (control != null)
            {
                holder = control.getPortletHolder();
                portletInstanceId = holder.getPortletInstanceID();
                portletDescriptorId = holder.getPortletDescriptorID();
                // mode is the portlet mode tracked for this instance ID; it is only read later, as
                // the last argument when building the Back, Configure, Edit and Help links.
                mode = Tracker.getPortletMode(runData, holder.getPortletInstanceID());
            }

            // These are declared before the try so they are in scope for the whole method;
            // application and config are only filled inside the try.
            javax.servlet.ServletContext application= null;
            javax.servlet.ServletConfig config    = null;
            java.lang.Object            page      = this;

            Locale                      locale =  runData.getLocale();
            // Labels for every icon's alt and title attributes come from this locale-specific
            // bundle; a missing key makes getString throw MissingResourceException, which the
            // catch block turns into a page exception.
            ResourceBundle titlebarBundle = Bundle.getBundle( "nls.titlebar" , locale );
            java.lang.String _value = null;


        // Holds the tags currently open; a tag stays on it from just before doStartTag until it is
        // released after doEndTag, and nesting keeps the most recently pushed tag on top.
        Stack _jspx_iStack = new java.util.Stack();

        try
        {
            // _jspx_init runs only while _jspx_inited is still false; the second test inside the
            // synchronized block skips it when a request that held the lock first has already run
            // it.
            if (!_jspx_inited) {
                synchronized (this) {
                    if (!_jspx_inited) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }

            // Filled here, inside the try, so a failure in these lookups goes through the same
            // exception handling as the rest of the page.
            application = pageContext.getServletContext();
            config      = pageContext.getServletConfig();

        // Defaults for left-to-right layout. alignLeft sets the title cell alignment, and rtlImage
        // is appended to image names, giving for example title_back.gif and Corner.gif.
        java.lang.String alignRight="right";
        java.lang.String alignLeft="left";
        java.lang.String imageRight="Right";
        java.lang.String imageLeft="Left";
        java.lang.String rtlImage="";

        // If this BidiTag, configured with is set to rtl, runs its body, the body swaps the
        // defaults: alignLeft becomes right and rtlImage becomes _rtl, so the back icon turns into
        // title_back_rtl.gif and the corner into Corner_rtl.gif. The swap must happen here, before
        // any markup reads these variables.
        BidiTag _jspx_th_bidi_0 = new BidiTag();
        _jspx_th_bidi_0.setPageContext(pageContext);
        _jspx_th_bidi_0.setParent(null);
        _jspx_th_bidi_0.setIs("rtl");
        // The tag is pushed before doStartTag so that, if the start call throws, the finally block
        // still finds and releases it.
        _jspx_iStack.push(_jspx_th_bidi_0);
        int _jspx_eval_bidi_0 = _jspx_th_bidi_0.doStartTag();
        // The body repeats while doAfterBody returns EVAL_BODY_AGAIN; repeating it only reassigns
        // the same values, so extra passes change nothing but the tab written each time.
        if (_jspx_eval_bidi_0  != Tag.SKIP_BODY) {
            do {
                _jspx_out.write("\t");
    
        alignRight="left";
        alignLeft="right";
        imageRight="Left";
        imageLeft="Right";
        rtlImage="_rtl";
      
            } while (_jspx_th_bidi_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        // SKIP_PAGE from doEndTag ends the page at once and leaves the tag on the stack for the
        // finally block; any other result pops and releases it here. Every tag below follows this
        // same pattern.
        if (_jspx_th_bidi_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        
      

        // The three constants are looked up with findAttribute right after this tag's doStartTag
        // and before its doEndTag, so they pick up whatever is in scope at that point.
        ConstantsTag _jspx_th_constants_0 = new ConstantsTag();
        _jspx_th_constants_0.setPageContext(pageContext);
        _jspx_th_constants_0.setParent(null);
        java.lang.String wpsBaseURL = null;
            
        java.lang.String wpsTheme = null;
          
        java.lang.String wpsDocURL = null;
          
        _jspx_iStack.push(_jspx_th_constants_0);
        int _jspx_eval_constants_0 = _jspx_th_constants_0.doStartTag();
        // wpsBaseURL prefixes every 1-pixel spacer image below, as wpsBaseURL followed by
        // /images/dot.gif.
        wpsBaseURL = (java.lang.String) pageContext.findAttribute("wpsBaseURL");
        wpsTheme = (java.lang.String) pageContext.findAttribute("wpsTheme");
        wpsDocURL = (java.lang.String) pageContext.findAttribute("wpsDocURL");
        if (_jspx_th_constants_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        
      
                // A named anchor carrying the portlet ID is written ahead of the frame; when
                // PortletIDTag returns null, nothing goes between the quotes and the name is
                // empty.
                _jspx_out.write("\n<a name=\"");
                
                String portletIdString = PortletIDTag.getPortletID(control);
                if (portletIdString != null)
                {
                    out.write(portletIdString);
                }
                
                _jspx_out.write("\"></a>\n");
                
                // Hard-coded colors: titlebarBgColor fills the 1-pixel lines around the title bar,
                // and borderBgColor fills the lines around the content body.
                java.lang.String titlebarBgColor = "#2B2F53";
                java.lang.String borderBgColor = "#CECECE";
              
                // height is an extra table attribute, empty unless the state check below runs its
                // body. logIn and isNormalOrMaximized are set by the next two conditional tags and
                // then drive the plain if statements further down.
                java.lang.String height = "";
                boolean logIn = false;
                boolean isNormalOrMaximized = false;

        // If this IfTag with state list Normal,Maximized,Solo runs its body, height becomes
        // height="100%" and isNormalOrMaximized becomes true. Otherwise both keep their defaults,
        // so the tables size to their content and the content body section is left out entirely.
        IfTag _jspx_th_is_0 = new IfTag();
        _jspx_th_is_0.setPageContext(pageContext);
        _jspx_th_is_0.setParent(null);
        _jspx_th_is_0.setPortletState("Normal,Maximized,Solo");
        _jspx_iStack.push(_jspx_th_is_0);
        int _jspx_eval_is_0 = _jspx_th_is_0.doStartTag();
        if (_jspx_eval_is_0  != Tag.SKIP_BODY) {
            do {
                
        height = "height=\"100%\"";
        isNormalOrMaximized = true;
      
            } while (_jspx_th_is_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_is_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();

        // logIn becomes true only if this IfTag, set with loggedIn yes, runs its body; it gates
        // the Back, Configure, Edit, Minimize, Restore and Maximize icons later on.
        IfTag _jspx_th_is_1 = new IfTag();
        _jspx_th_is_1.setPageContext(pageContext);
        _jspx_th_is_1.setParent(null);
        _jspx_th_is_1.setLoggedIn("yes");
        _jspx_iStack.push(_jspx_th_is_1);
        int _jspx_eval_is_1 = _jspx_th_is_1.doStartTag();
        if (_jspx_eval_is_1  != Tag.SKIP_BODY) {
            do {
                
          logIn = true;
      
            } while (_jspx_th_is_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_is_1.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        // Outer table with 5-pixel cell spacing, holding the body table; height is printed into
        // both. With the empty default, the tag reads width="100%" followed by two spaces before
        // cellpadding.
        _jspx_out.write("\n<table border=\"0\" width=\"100%\" ");
                _jspx_out.print(height);
                _jspx_out.write(" cellpadding=\"0\" cellspacing=\"5\"><tr>\t  <td>\t  \t  <table border=\"0\" width=\"100%\" ");
                _jspx_out.print(height);
                // The first row of the body table is the title bar, built from three stacked
                // tables: a 1-pixel top line, the title row with its icons, and a 1-pixel bottom
                // line, all colored with titlebarBgColor.
                _jspx_out.write(" cellpadding=\"0\" cellspacing=\"0\" class=\"wpsPortletBody\">\t  \t <tr height=\"1\">\t<td colspan=\"3\" height=\"12\">\t\n\t  <table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\t  <tr height=\"1\">\n\t  <td bgcolor=\"");
                _jspx_out.print(titlebarBgColor);
                _jspx_out.write("\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
                _jspx_out.print(wpsBaseURL);
                _jspx_out.write("/images/dot.gif'></td>\t  <td width=\"4\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
                _jspx_out.print(wpsBaseURL);
                _jspx_out.write("/images/dot.gif'></td>\t  </tr>\t  </table>\t  <table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\t  <tr>\t  <td bgcolor=\"");
                _jspx_out.print(titlebarBgColor);
                _jspx_out.write("\" width=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
                _jspx_out.print(wpsBaseURL);
                // The title cell takes all spare width, never wraps, and is aligned by alignLeft,
                // which is right after the right-to-left swap.
                _jspx_out.write("/images/dot.gif'></td>\t  <td class=\"wpsPortletTitle\" width=\"100%\" nowrap align=\"");
                _jspx_out.print(alignLeft);
                _jspx_out.write("\" valign=\"middle\">\t &nbsp;\t ");

        // The ProblemTag in this tag's body has the title tag as its parent and is set to the
        // nls.problem bundle; it only runs when PortletTitleTag does not skip its body.
        PortletTitleTag _jspx_th_portletTitle_0 = new PortletTitleTag();
        _jspx_th_portletTitle_0.setPageContext(pageContext);
        _jspx_th_portletTitle_0.setParent(null);
        _jspx_iStack.push(_jspx_th_portletTitle_0);
        int _jspx_eval_portletTitle_0 = _jspx_th_portletTitle_0.doStartTag();
        if (_jspx_eval_portletTitle_0  != Tag.SKIP_BODY) {
            do {
                _jspx_out.write("\t");

        ProblemTag _jspx_th_problem_0 = new ProblemTag();
        _jspx_th_problem_0.setPageContext(pageContext);
        _jspx_th_problem_0.setParent(_jspx_th_portletTitle_0);
        _jspx_th_problem_0.setBundle("nls.problem");
        _jspx_iStack.push(_jspx_th_problem_0);
        int _jspx_eval_problem_0 = _jspx_th_problem_0.doStartTag();
        if (_jspx_th_problem_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        
      
                _jspx_out.write("\t ");
            } while (_jspx_th_portletTitle_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        // The problem tag was popped before this point, so the title tag is back on top of the
        // stack when it is popped and released here.
        if (_jspx_th_portletTitle_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        // A 1-by-12 theme image after the title keeps the title row at least 12 pixels tall,
        // matching the height="12" on the enclosing cell.
        _jspx_out.write("\n\t &nbsp;\t <img alt=\"\" border=\"0\" width=\"1\" height=\"12\" src='");
        _jspx_out.print(UrlFindInThemeTag.createURL(runData, null, "title_minheight.gif"));
        _jspx_out.write("'>\t  </td>\t  ");

        // The layout tools sit inside two conditions: this IfTag on state Normal,Minimized, and
        // within it an IfTag on showTools yes. Both must run their bodies before any move or
        // delete icon is written.
        IfTag _jspx_th_ifc_0 = new IfTag();
        _jspx_th_ifc_0.setPageContext(pageContext);
        _jspx_th_ifc_0.setParent(null);
        _jspx_th_ifc_0.setPortletState("Normal,Minimized");
        _jspx_iStack.push(_jspx_th_ifc_0);
        int _jspx_eval_ifc_0 = _jspx_th_ifc_0.doStartTag();
        if (_jspx_eval_ifc_0  != Tag.SKIP_BODY) {
            do {

        IfTag _jspx_th_ifc_1 = new IfTag();
        _jspx_th_ifc_1.setPageContext(pageContext);
        _jspx_th_ifc_1.setParent(_jspx_th_ifc_0);
        _jspx_th_ifc_1.setShowTools("yes");
        _jspx_iStack.push(_jspx_th_ifc_1);
        int _jspx_eval_ifc_1 = _jspx_th_ifc_1.doStartTag();
        if (_jspx_eval_ifc_1  != Tag.SKIP_BODY) {
            do {
                _jspx_out.write("\t");

        // Each tool tag follows one pattern. After doStartTag, the URL attribute named for the tag
        // is fetched from the page context. Then a nested UrlParentTag, whose parent is the tool
        // tag, is started and ended between the href quotes, so anything it writes becomes the
        // link target. The theme icon and localized label follow.
        PortletMoveLeftTag _jspx_th_portletMoveLeft_0 = new PortletMoveLeftTag();
        _jspx_th_portletMoveLeft_0.setPageContext(pageContext);
        _jspx_th_portletMoveLeft_0.setParent(_jspx_th_ifc_1);
        _jspx_iStack.push(_jspx_th_portletMoveLeft_0);
          com.ibm.portal.URL wpsPortletMoveLeftURL = null;
        int _jspx_eval_portletMoveLeft_0 = _jspx_th_portletMoveLeft_0.doStartTag();
        if (_jspx_eval_portletMoveLeft_0  != Tag.SKIP_BODY) {
            do {
              // The lookup sits inside the loop, so each body pass reads the attribute's current
              // value.
              wpsPortletMoveLeftURL = (com.ibm.portal.URL) pageContext.findAttribute("wpsPortletMoveLeftURL");
              _jspx_out.write("\t  <td class=\"wpsPortletTitleToolsIconBackground\"> <a href='");

        UrlParentTag _jspx_th_urlParent_0 = new UrlParentTag();
        _jspx_th_urlParent_0.setPageContext(pageContext);
        _jspx_th_urlParent_0.setParent(_jspx_th_portletMoveLeft_0);
        _jspx_iStack.push(_jspx_th_urlParent_0);
        int _jspx_eval_urlParent_0 = _jspx_th_urlParent_0.doStartTag();
        if (_jspx_th_urlParent_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        
      
                _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                _jspx_out.print(UrlFindInThemeTag.createURL(runData, null, "show_tools_left.gif"));
                _jspx_out.write("' alt='");
                // The same bundle key fills both alt and title, so the alternate text and the
                // hover tooltip show the same localized label.
                _jspx_out.write(titlebarBundle.getString("move.left"));
                _jspx_out.write("'\ttitle='");
                _jspx_out.write(titlebarBundle.getString("move.left"));
                _jspx_out.write("'></a>\t</td>\n\t");
            } while (_jspx_th_portletMoveLeft_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_portletMoveLeft_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        _jspx_out.write("\t");

        // Same pattern as move left, using the move-right URL attribute, show_tools_right.gif and
        // the move.right label.
        PortletMoveRightTag _jspx_th_portletMoveRight_0 = new PortletMoveRightTag();
        _jspx_th_portletMoveRight_0.setPageContext(pageContext);
        _jspx_th_portletMoveRight_0.setParent(_jspx_th_ifc_1);
        _jspx_iStack.push(_jspx_th_portletMoveRight_0);
          com.ibm.portal.URL wpsPortletMoveRightURL = null;
        int _jspx_eval_portletMoveRight_0 = _jspx_th_portletMoveRight_0.doStartTag();
        if (_jspx_eval_portletMoveRight_0  != Tag.SKIP_BODY) {
            do {
              wpsPortletMoveRightURL = (com.ibm.portal.URL) pageContext.findAttribute("wpsPortletMoveRightURL");
              _jspx_out.write("\t <td class=\"wpsPortletTitleToolsIconBackground\"> <a href='");

        UrlParentTag _jspx_th_urlParent_1 = new UrlParentTag();
        _jspx_th_urlParent_1.setPageContext(pageContext);
        _jspx_th_urlParent_1.setParent(_jspx_th_portletMoveRight_0);
        _jspx_iStack.push(_jspx_th_urlParent_1);
        int _jspx_eval_urlParent_1 = _jspx_th_urlParent_1.doStartTag();
        if (_jspx_th_urlParent_1.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        
      
                _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                _jspx_out.print(UrlFindInThemeTag.createURL(runData, null, "show_tools_right.gif"));
                _jspx_out.write("' alt='");
                _jspx_out.write(titlebarBundle.getString("move.right"));
                _jspx_out.write("'\ttitle='");
                _jspx_out.write(titlebarBundle.getString("move.right"));
                _jspx_out.write("'></a>\t</td>\t");
            } while (_jspx_th_portletMoveRight_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_portletMoveRight_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        _jspx_out.write("\n\t");

        // Same pattern again for moving up, with show_tools_up.gif and the move.up label.
        PortletMoveUpTag _jspx_th_portletMoveUp_0 = new PortletMoveUpTag();
        _jspx_th_portletMoveUp_0.setPageContext(pageContext);
        _jspx_th_portletMoveUp_0.setParent(_jspx_th_ifc_1);
        _jspx_iStack.push(_jspx_th_portletMoveUp_0);
          com.ibm.portal.URL wpsPortletMoveUpURL = null;
        int _jspx_eval_portletMoveUp_0 = _jspx_th_portletMoveUp_0.doStartTag();
        if (_jspx_eval_portletMoveUp_0  != Tag.SKIP_BODY) {
            do {
              wpsPortletMoveUpURL = (com.ibm.portal.URL) pageContext.findAttribute("wpsPortletMoveUpURL");
              _jspx_out.write("\t <td class=\"wpsPortletTitleToolsIconBackground\"> <a href='");

        UrlParentTag _jspx_th_urlParent_2 = new UrlParentTag();
        _jspx_th_urlParent_2.setPageContext(pageContext);
        _jspx_th_urlParent_2.setParent(_jspx_th_portletMoveUp_0);
        _jspx_iStack.push(_jspx_th_urlParent_2);
        int _jspx_eval_urlParent_2 = _jspx_th_urlParent_2.doStartTag();
        if (_jspx_th_urlParent_2.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        
      
                _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                _jspx_out.print(UrlFindInThemeTag.createURL(runData, null, "show_tools_up.gif"));
                _jspx_out.write("' alt='");
                _jspx_out.write(titlebarBundle.getString("move.up"));
                _jspx_out.write("' title='");
                _jspx_out.write(titlebarBundle.getString("move.up"));
                _jspx_out.write("'></a>\t</td>\t");
            } while (_jspx_th_portletMoveUp_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_portletMoveUp_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        _jspx_out.write("\t");

        // Same pattern for moving down, with show_tools_down.gif and the move.down label.
        PortletMoveDownTag _jspx_th_portletMoveDown_0 = new PortletMoveDownTag();
        _jspx_th_portletMoveDown_0.setPageContext(pageContext);
        _jspx_th_portletMoveDown_0.setParent(_jspx_th_ifc_1);
        _jspx_iStack.push(_jspx_th_portletMoveDown_0);
          com.ibm.portal.URL wpsPortletMoveDownURL = null;
        int _jspx_eval_portletMoveDown_0 = _jspx_th_portletMoveDown_0.doStartTag();
        if (_jspx_eval_portletMoveDown_0  != Tag.SKIP_BODY) {
            do {
              wpsPortletMoveDownURL = (com.ibm.portal.URL) pageContext.findAttribute("wpsPortletMoveDownURL");
              _jspx_out.write("\t  <td class=\"wpsPortletTitleToolsIconBackground\"> <a href='");

        UrlParentTag _jspx_th_urlParent_3 = new UrlParentTag();
        _jspx_th_urlParent_3.setPageContext(pageContext);
        _jspx_th_urlParent_3.setParent(_jspx_th_portletMoveDown_0);
        _jspx_iStack.push(_jspx_th_urlParent_3);
        int _jspx_eval_urlParent_3 = _jspx_th_urlParent_3.doStartTag();
        if (_jspx_th_urlParent_3.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        
      
                _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                _jspx_out.print(UrlFindInThemeTag.createURL(runData, null, "show_tools_down.gif"));
                _jspx_out.write("' alt='");
                _jspx_out.write(titlebarBundle.getString("move.down"));
                _jspx_out.write("'\ttitle='");
                _jspx_out.write(titlebarBundle.getString("move.down"));
                _jspx_out.write("'></a>\t</td>\n\t");
            } while (_jspx_th_portletMoveDown_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_portletMoveDown_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        _jspx_out.write("\t");

        // Same pattern for deleting the portlet, with show_tools_delete.gif and the delete label;
        // it is the last tool inside the showTools condition.
        PortletDeleteTag _jspx_th_portletDelete_0 = new PortletDeleteTag();
        _jspx_th_portletDelete_0.setPageContext(pageContext);
        _jspx_th_portletDelete_0.setParent(_jspx_th_ifc_1);
        _jspx_iStack.push(_jspx_th_portletDelete_0);
          com.ibm.portal.URL wpsPortletDeleteURL = null;
        int _jspx_eval_portletDelete_0 = _jspx_th_portletDelete_0.doStartTag();
        if (_jspx_eval_portletDelete_0  != Tag.SKIP_BODY) {
            do {
              wpsPortletDeleteURL = (com.ibm.portal.URL) pageContext.findAttribute("wpsPortletDeleteURL");
              _jspx_out.write("\t  <td class=\"wpsPortletTitleToolsIconBackground\"> <a href='");

        UrlParentTag _jspx_th_urlParent_4 = new UrlParentTag();
        _jspx_th_urlParent_4.setPageContext(pageContext);
        _jspx_th_urlParent_4.setParent(_jspx_th_portletDelete_0);
        _jspx_iStack.push(_jspx_th_urlParent_4);
        int _jspx_eval_urlParent_4 = _jspx_th_urlParent_4.doStartTag();
        if (_jspx_th_urlParent_4.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        
      
                _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                _jspx_out.print(UrlFindInThemeTag.createURL(runData, null, "show_tools_delete.gif"));
                _jspx_out.write("' alt='");
                _jspx_out.write(titlebarBundle.getString("delete"));
                _jspx_out.write("'\ttitle='");
                _jspx_out.write(titlebarBundle.getString("delete"));
                _jspx_out.write("'></a>\t</td>");
            } while (_jspx_th_portletDelete_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_portletDelete_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
            } while (_jspx_th_ifc_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        // The inner showTools tag is ended and released before the outer state tag, matching the
        // stack order in which the last tag pushed is the first popped.
        if (_jspx_th_ifc_1.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
            } while (_jspx_th_ifc_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_ifc_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        _jspx_out.write("\n\t ");
        // Back, Configure and Edit are written only for a logged-in user; each URL factory may
        // return null, and a null result writes no cell for that icon.
        if (logIn)  {
      
                _jspx_out.write("\t");
          com.ibm.portal.URL wpsPortletBackURL = null;            
        
    // The tracked mode is passed along; with no control element it is null.
    wpsPortletBackURL = PortletBackTag.createURL(pageContext, runData, mode);
    
    if (wpsPortletBackURL != null) {
      
                _jspx_out.write("\t  <td class=\"wpsPortletTitle\"><a href='");
                _jspx_out.print(wpsPortletBackURL);
                _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
                // The back icon name includes rtlImage, giving title_back.gif in left-to-right
                // layout and title_back_rtl.gif after the right-to-left swap.
                _jspx_out.print(UrlFindInThemeTag.createURL(runData, null, "title_back"+rtlImage+".gif"));
                _jspx_out.write("\" alt='");
                _jspx_out.write(titlebarBundle.getString("back"));
                _jspx_out.write("'\ttitle='");
                _jspx_out.write(titlebarBundle.getString("back"));
                _jspx_out.write("'></a></td>\n\t");
                }
      
                _jspx_out.write("\t");
          com.ibm.portal.URL wpsPortletConfigureURL = null;            
        
    // Configure and Edit both pass null as the third argument and the tracked mode as the last.
    wpsPortletConfigureURL = PortletConfigureTag.createURL(pageContext, runData, null, mode);
    
    if (wpsPortletConfigureURL != null) {
      
                _jspx_out.write("\t  <td class=\"wpsPortletTitle\"><a href='");
                _jspx_out.print(wpsPortletConfigureURL);
                _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                _jspx_out.print(UrlFindInThemeTag.createURL(runData, null, "title_configure.gif"));
                _jspx_out.write("' alt='");
                _jspx_out.write(titlebarBundle.getString("configure"));
                _jspx_out.write("'\ttitle='");
                _jspx_out.write(titlebarBundle.getString("configure"));
                _jspx_out.write("'></a></td>\t");
                }
      
                _jspx_out.write("\t");
          com.ibm.portal.URL wpsPortletEditURL = null;            
        
    wpsPortletEditURL = PortletEditTag.createURL(pageContext, runData, null, mode);
    
    if (wpsPortletEditURL != null) {
      
                _jspx_out.write("\n\t  <td class=\"wpsPortletTitle\"><a href='");
                _jspx_out.print(wpsPortletEditURL);
                _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                _jspx_out.print(UrlFindInThemeTag.createURL(runData, null, "title_edit.gif"));
                _jspx_out.write("' alt='");
                _jspx_out.write(titlebarBundle.getString("edit"));
                _jspx_out.write("'\ttitle='");
                _jspx_out.write(titlebarBundle.getString("edit"));
                _jspx_out.write("'></a></td>\t");
                }
      
                _jspx_out.write("\t ");
                }
      
                _jspx_out.write("\t ");
          com.ibm.portal.URL wpsPortletHelpURL = null;            
        
    // Help is outside both logIn checks, so a visitor who is not logged in still gets the help
    // icon whenever this factory returns a URL.
    wpsPortletHelpURL = PortletHelpTag.createURL(pageContext, runData, Boolean.TRUE, mode);
    if (wpsPortletHelpURL != null) {
      
                _jspx_out.write("\t<td class=\"wpsPortletTitle\"><a href=\"");
                _jspx_out.print(wpsPortletHelpURL);
                // The onClick handler opens the help URL in a 450 by 260 window named
                // portletHelpWindow, focuses it and returns false, so the browser does not also
                // follow the href. The target attribute uses the same window name for when the
                // script does not run.
                _jspx_out.write("\" target=\"portletHelpWindow\" onClick=\"javascript: window.open('");
                _jspx_out.print(wpsPortletHelpURL);
                _jspx_out.write("','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();\treturn\tfalse;\">\n\t<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                _jspx_out.print(UrlFindInThemeTag.createURL(runData, null, "title_help.gif"));
                _jspx_out.write("' alt='");
                _jspx_out.write(titlebarBundle.getString("help"));
                _jspx_out.write("' title='");
                _jspx_out.write(titlebarBundle.getString("help"));
                _jspx_out.write("'></a></td>\t ");
                }
      
                _jspx_out.write("\t ");
                // The state icons form a second logged-in block, separate from the first, so the
                // help icon sits between the two groups.
                if (logIn)  {
      
                _jspx_out.write("\n\t");
          com.ibm.portal.URL wpsPortletMinimizeURL = null;            
        
    wpsPortletMinimizeURL = PortletMinimizeTag.createURL(pageContext, runData);
    if (wpsPortletMinimizeURL != null) {
      
                _jspx_out.write("\t  <td class=\"wpsPortletTitle\"><a href='");
                _jspx_out.print(wpsPortletMinimizeURL);
                _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                _jspx_out.print(UrlFindInThemeTag.createURL(runData, null, "title_minimize.gif"));
                _jspx_out.write("' alt='");
                _jspx_out.write(titlebarBundle.getString("minimize"));
                _jspx_out.write("'\ttitle='");
                _jspx_out.write(titlebarBundle.getString("minimize"));
                _jspx_out.write("'></a></td>\t");
                }
      
                _jspx_out.write("\t");
          com.ibm.portal.URL wpsPortletRestoreURL = null;            
        
    // Restore is offered both before and after maximize, from the same factory call. The first
    // position is used when minimized and the second otherwise, so only one link is drawn.
    wpsPortletRestoreURL = PortletRestoreTag.createURL(pageContext, runData);
    if (wpsPortletRestoreURL != null && !isNormalOrMaximized) {
      
                _jspx_out.write("\t  <td class=\"wpsPortletTitle\"><a href='");
                _jspx_out.print(wpsPortletRestoreURL);
                _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                _jspx_out.print(UrlFindInThemeTag.createURL(runData, null, "title_restore.gif"));
                _jspx_out.write("' alt='");
                _jspx_out.write(titlebarBundle.getString("restore"));
                _jspx_out.write("'\ttitle='");
                _jspx_out.write(titlebarBundle.getString("restore"));
                _jspx_out.write("'></a></td>\t");
                }
      
                _jspx_out.write("\n\t");
          com.ibm.portal.URL wpsPortletMaximizeURL = null;            
        
    // Maximize sits between the two possible restore positions; whether it appears depends only on
    // its factory returning a URL.
    wpsPortletMaximizeURL = PortletMaximizeTag.createURL(pageContext, runData);
    if (wpsPortletMaximizeURL != null) {
      
                _jspx_out.write("\t  <td class=\"wpsPortletTitle\"><a href='");
                _jspx_out.print(wpsPortletMaximizeURL);
                _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                _jspx_out.print(UrlFindInThemeTag.createURL(runData, null, "title_maximize.gif"));
                _jspx_out.write("' alt='");
                _jspx_out.write(titlebarBundle.getString("maximize"));
                _jspx_out.write("'\ttitle='");
                _jspx_out.write(titlebarBundle.getString("maximize"));
                _jspx_out.write("'></a></td>\t");
                }
      
                _jspx_out.write("\t");
          com.ibm.portal.URL wpsPortletRestoreAltURL = null;            
        
    // isNormalOrMaximized here is the exact opposite of the test before maximize, so at most one
    // restore cell is ever written. For example, a maximized portlet gets restore after maximize,
    // and a minimized one got it before.
    wpsPortletRestoreAltURL = PortletRestoreTag.createURL(pageContext, runData);
    if (wpsPortletRestoreAltURL != null && isNormalOrMaximized) {
      
                _jspx_out.write("\t  <td class=\"wpsPortletTitle\"><a href='");
                _jspx_out.print(wpsPortletRestoreAltURL);
                _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                _jspx_out.print(UrlFindInThemeTag.createURL(runData, null, "title_restore.gif"));
                _jspx_out.write("' alt='");
                _jspx_out.write(titlebarBundle.getString("restore"));
                _jspx_out.write("'\ttitle='");
                _jspx_out.write(titlebarBundle.getString("restore"));
                _jspx_out.write("'></a></td>\t ");
                }
      
                _jspx_out.write("\n\t ");
                }
      
                // Closes the title row with a 1-pixel line on the far edge and a 4-by-4 corner
                // image, taken from the skin rather than the theme and named Corner.gif or
                // Corner_rtl.gif.
                _jspx_out.write("\t  <td bgcolor=\"");
                _jspx_out.print(titlebarBgColor);
                _jspx_out.write("\" width=\"1\" ><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
                _jspx_out.print(wpsBaseURL);
                _jspx_out.write("/images/dot.gif'></td>\n\t  <td bgcolor=\"");
                _jspx_out.print(titlebarBgColor);
                _jspx_out.write("\" width=\"4\" valign=\"top\" align=\"right\"><img alt=\"\" border=\"0\" width=\"4\" height=\"4\" src=\"");
                _jspx_out.print(UrlFindInSkinTag.createURL(runData, null, "Corner"+rtlImage+".gif"));
                // A last 1-pixel line in titlebarBgColor finishes the title bar before any body
                // row.
                _jspx_out.write("\"></td>\n\t  </tr>\t  </table>\t  <table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\t  <tr height=\"1\">\n\t  <td bgcolor=\"");
                _jspx_out.print(titlebarBgColor);
                _jspx_out.write("\" width=\"1\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
                _jspx_out.print(wpsBaseURL);
                _jspx_out.write("/images/dot.gif'></td>\t  </tr>\t  </table>\t</td>\t </tr>\n\t  \t ");
                // The content body and its border are written only when the state check set
                // isNormalOrMaximized; otherwise the frame closes right after the title bar.
                if(isNormalOrMaximized) {
      
                // The content row stretches to 100% height, framed left and right by 1-pixel
                // columns in borderBgColor, with a 5-pixel padded inner table for the content.
                _jspx_out.write("\t<tr height=\"100%\">\n\t  <td bgcolor=\"");
                _jspx_out.print(borderBgColor);
                _jspx_out.write("\" width=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
                _jspx_out.print(wpsBaseURL);
                _jspx_out.write("/images/dot.gif'></td>\t  <td width=\"100%\" height=\"100%\" valign=\"top\">\t  <table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">\t  <tr>\t <td ");

        // This BidiTag is set with dir ltr and attribute portlet. If its body runs, dir="ltr" is
        // written inside the opening tag of the content cell, ahead of its height and valign
        // attributes.
        BidiTag _jspx_th_portletContentBidi_0 = new BidiTag();
        _jspx_th_portletContentBidi_0.setPageContext(pageContext);
        _jspx_th_portletContentBidi_0.setParent(null);
        _jspx_th_portletContentBidi_0.setDir("ltr");
        _jspx_th_portletContentBidi_0.setAttribute("portlet");
        _jspx_iStack.push(_jspx_th_portletContentBidi_0);
        int _jspx_eval_portletContentBidi_0 = _jspx_th_portletContentBidi_0.doStartTag();
        if (_jspx_eval_portletContentBidi_0  != Tag.SKIP_BODY) {
            do {
                _jspx_out.write("dir=\"ltr\"");
            } while (_jspx_th_portletContentBidi_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_portletContentBidi_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        _jspx_out.write(" height=\"100%\" valign=\"top\">\n\t");

        // Whatever PortletRenderTag writes lands in the padded content cell. Its body runs only
        // when doStartTag does not skip it, and it shows ProblemTag messages from nls.problem
        // inside a red font element.
        PortletRenderTag _jspx_th_portletRender_0 = new PortletRenderTag();
        _jspx_th_portletRender_0.setPageContext(pageContext);
        _jspx_th_portletRender_0.setParent(null);
        _jspx_iStack.push(_jspx_th_portletRender_0);
        int _jspx_eval_portletRender_0 = _jspx_th_portletRender_0.doStartTag();
        if (_jspx_eval_portletRender_0  != Tag.SKIP_BODY) {
            do {
                _jspx_out.write("\t  <font COLOR=\"red\">");

        ProblemTag _jspx_th_problem_1 = new ProblemTag();
        _jspx_th_problem_1.setPageContext(pageContext);
        _jspx_th_problem_1.setParent(_jspx_th_portletRender_0);
        _jspx_th_problem_1.setBundle("nls.problem");
        _jspx_iStack.push(_jspx_th_problem_1);
        int _jspx_eval_problem_1 = _jspx_th_problem_1.doStartTag();
        if (_jspx_th_problem_1.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        
      
                _jspx_out.write("</font>\n\t");
            } while (_jspx_th_portletRender_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_portletRender_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        else
            ((Tag)_jspx_iStack.pop()).release();
        // Closes the content cell, adds the right border column, then writes a 1-pixel bottom row
        // of three borderBgColor cells lined up with the left column, the content and the right
        // column.
        _jspx_out.write("\t </td>\t  </tr>\t  </table>\n\t  </td>\t  <td bgcolor=\"");
                _jspx_out.print(borderBgColor);
                _jspx_out.write("\" width=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
                _jspx_out.print(wpsBaseURL);
                _jspx_out.write("/images/dot.gif'></td>\n\t</tr>\t<tr height=\"1\">\n\t  <td bgcolor=\"");
                _jspx_out.print(borderBgColor);
                _jspx_out.write("\" width=\"1\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
                _jspx_out.print(wpsBaseURL);
                _jspx_out.write("/images/dot.gif'></td>\t  <td bgcolor=\"");
                _jspx_out.print(borderBgColor);
                _jspx_out.write("\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
                _jspx_out.print(wpsBaseURL);
                _jspx_out.write("/images/dot.gif'></td>\t  <td bgcolor=\"");
                _jspx_out.print(borderBgColor);
                _jspx_out.write("\" width=\"1\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
                _jspx_out.print(wpsBaseURL);
                _jspx_out.write("/images/dot.gif'></td>\t</tr>\n\t ");
                }
      
                // Closes the body table and the outer table in every state, including when the
                // content body section was skipped.
                _jspx_out.write("\t \t  </table>\t  </td>\n </tr>\n</table>");
        } catch (Throwable _jspx_ex) {
            // The size check skips clearing for an unbuffered writer, where nothing is held back
            // to discard; otherwise partial frame markup still in the buffer is dropped before the
            // error is handled.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0) 
                _jspx_out.clearBuffer();
            // The error, whether from a tag, a URL factory or a missing bundle key, is handed to
            // the page context instead of being rethrown here.
            if (pageContext != null) pageContext.handlePageException(_jspx_ex);
        } finally {
            // release every tag still on the stack, also after SKIP_PAGE or an error
            while(!_jspx_iStack.empty()) {
                ((Tag)_jspx_iStack.pop()).release();
            }
        }
    }
}
