/*
 * Renders one portlet window for the Corner skin as HTML: first a title bar table, then a bordered
 * body table that holds the portlet's own output. The single method _jspService takes the Control
 * element from the RunData attribute and finds the portlet's current mode. It then drives each
 * custom tag through the JSP tag lifecycle by hand: setPageContext, setParent, doStartTag, a body
 * loop, doEndTag and release. An open-tag stack makes sure every tag that was started is released
 * on normal end, on an early SKIP_PAGE return, and on an exception. A BidiTag near the start may
 * swap the alignment strings and the image-name suffix, and all later markup reads those swapped
 * values.
 */
package com.ibm.wps.emitters.skins.html.Corner.ns4;

import com.ibm.portal.URL;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.tags.BidiTag;
import com.ibm.wps.engine.tags.PortletIDTag;
import com.ibm.wps.engine.tags.ProblemTag;
import com.ibm.wps.engine.tags.TextTag;
import com.ibm.wps.engine.tags.UrlFindInSkinTag;
import com.ibm.wps.engine.tags.UrlFindInThemeTag;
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
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Fast skin for skins.html.Corner.ns4.Control.
 */
public class Control extends InlineControlView {

    public String toString() {
        return "Fast skin for skins.html.Corner.ns4.Control.";
    }

    /**
     * Static, so it is shared by every instance of this class; it becomes true after _jspx_init
     * has run once, and later requests then skip the init step.
     */
    private static boolean inited = false;

    /**
     * Empty; its only caller is the inited check at the top of _jspService's try block.
     */
    public final void _jspx_init() throws Exception {
    }

    /**
     * Writes the complete window markup for the current request, in document order, into the
     * RunData writer. Tags whose doEndTag returns SKIP_PAGE end the method at once, and whatever
     * they had already written stays in the output.
     */
    public void _jspService(RunData portalContext) throws java.io.IOException, javax.servlet.ServletException {
        SimplePageContext pageContext = null;
        PrintWriter out = portalContext.getWriter();
        HttpServletRequest request = portalContext.getRequest();
        HttpServletResponse response = portalContext.getResponse();
        // Template text and tag output go through this JspWriter wrapper; pageContext is built on
        // it below, so tags that write via the page context share the same stream.
        javax.servlet.jsp.JspWriter _jspx_out = new SimpleJspWriter(out);
        pageContext =
                new SimplePageContext(_jspx_out, request, response);

        // Only when the static switch on InlineSkinView is set, an HTML comment naming this skin
        // is put at the top of the output.
        if (InlineSkinView.identifyOurself)
            _jspx_out.print("\n<!-- Fast skins.html.Corner.ns4.Control -->");

        // When no Control element is stored on the request, portletHolder and the mode stay null,
        // and the null mode is handed to the Back, Configure, Edit and Help URL builders below.
        com.ibm.wps.composition.elements.Control portletControl =
                (com.ibm.wps.composition.elements.Control)portalContext.getAttribute("com.ibm.wps.composition.element");
        PortletHolder portletHolder=null;
        ObjectID portletInstance=null;
        ObjectID portletDescriptor=null;
        Portlet.Mode portletCurrentState=null;
        if(portletControl!=null) {
            portletHolder=portletControl.getPortletHolder();
            portletInstance=portletHolder.getPortletInstanceID();
            portletDescriptor=portletHolder.getPortletDescriptorID();
            // The mode is looked up by instance ID through Tracker; it is the current state passed
            // to the back, configure, edit and help createURL calls.
            portletCurrentState=Tracker.getPortletMode(portalContext,portletHolder.getPortletInstanceID());
        }
        ServletContext application = null;
        ServletConfig config = null;
        Object page = this;

        Locale locale = portalContext.getLocale();
        // Supplies the localized alt and title text for every icon. getString throws
        // MissingResourceException for an absent key, and the catch block below handles that.
        ResourceBundle titlebarBundle = Bundle.getBundle("nls.titlebar", locale);
        String _value = null;

        TagSupport _jspx_th = null;
        int _jspx_eval = 0;

        // Holds each tag from just before doStartTag until it is released. A tag is popped and
        // released only when doEndTag does not return SKIP_PAGE; otherwise it stays on the stack
        // and the finally block releases it.
        Stack openTags = new Stack();

        com.ibm.wps.engine.tags.BidiTag _jspx_th_bidi_0 = (com.ibm.wps.engine.tags.BidiTag) new com.ibm.wps.engine.tags.BidiTag();
try {
            // The flag is tested again inside the synchronized block, so two threads that both see
            // false call _jspx_init at most once per lock holder before the flag is set.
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

            // Left-to-right defaults. With them, the title cell aligns left, the icon cell aligns
            // right, and the corner image is "Corner.gif". After the swap below, the title aligns
            // right, the icons align left, the corner becomes "Corner_rtl.gif" and the back icon
            // becomes "title_back_rtl.gif".
            String bidiAlignRight = "right";
            String bidiAlignLeft = "left";
            String bidiImageRight = "Right";
            String bidiImageLeft = "Left";
            String bidiImageRTL = "";

        _jspx_th = (TagSupport) _jspx_th_bidi_0;
            _jspx_th.setPageContext(pageContext);
            _jspx_th.setParent(null);
            // The swapping body runs only if doStartTag returns something other than SKIP_BODY. It
            // repeats while doAfterBody returns EVAL_BODY_AGAIN, and since it only assigns fixed
            // values, repeating it gives the same result.
            _jspx_th_bidi_0.setIs("rtl");
            openTags.push(_jspx_th_bidi_0);
            _jspx_eval = _jspx_th_bidi_0.doStartTag();
            if (_jspx_eval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    _jspx_out.write("\t");
                        // right-to-left locale: swap alignments and image sides
                        bidiAlignRight = "left";
                        bidiAlignLeft = "right";
                        bidiImageRight = "Left";
                        bidiImageLeft = "Right";
                        bidiImageRTL = "_rtl";
                    } while (_jspx_th.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                }
            // SKIP_PAGE returns at once with the BidiTag still on the stack; the finally block
            // releases it.
            if (_jspx_th_bidi_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }else{	((Tag) openTags.pop()).release(); }

            com.ibm.wps.engine.tags.ConstantsTag _jspx_th_constants_0 = (com.ibm.wps.engine.tags.ConstantsTag) new com.ibm.wps.engine.tags.ConstantsTag();
            _jspx_th = (TagSupport) _jspx_th_constants_0;
            _jspx_th.setPageContext(pageContext);
            _jspx_th.setParent(null);
            String wpsBaseURL = null;
            String wpsTheme = null;
            String wpsDocURL = null;
            openTags.push(_jspx_th_constants_0);
            // The return value of doStartTag is ignored here and no body is run. The three values
            // are then looked up with findAttribute, which searches the page, request, session and
            // application scopes in turn.
            _jspx_th_constants_0.doStartTag();
            wpsBaseURL = (String) pageContext.findAttribute("wpsBaseURL");
            wpsTheme = (String) pageContext.findAttribute("wpsTheme");
            wpsDocURL = (String) pageContext.findAttribute("wpsDocURL");
            if (_jspx_th_constants_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }else{	((Tag) openTags.pop()).release(); }

            _jspx_out.write("\n<a name=\"");
            // The named anchor lets links jump to this portlet on the page. When getPortletID
            // returns null, the anchor is written with an empty name.
            String portletId = PortletIDTag.getPortletID(portletControl);
            if (portletId != null) {
                out.write(portletId);
            }
            _jspx_out.write("\"></a>\n");
            _jspx_out.write("\n<br>\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr>"); 
                            _jspx_out.write("\t  <td class=\"wpsPortletTitle\" width=\"100%\" nowrap align=\"");
                            _jspx_out.print(bidiAlignLeft);
                            _jspx_out.write("\" valign=\"middle\">\t  &nbsp;\t  "); 
            
            // The title tag's body holds a ProblemTag whose parent is set to the title tag. The
            // loop leaves through break unless doAfterBody asks for EVAL_BODY_AGAIN, so it behaves
            // like a do-while.
            com.ibm.wps.engine.tags.PortletTitleTag _jspx_th_portlet_title_0=(com.ibm.wps.engine.tags.PortletTitleTag)new com.ibm.wps.engine.tags.PortletTitleTag();
            _jspx_th=(TagSupport)_jspx_th_portlet_title_0;
              _jspx_th.setPageContext(pageContext);
              _jspx_th.setParent(null);
              openTags.push(_jspx_th_portlet_title_0);
              _jspx_eval=_jspx_th_portlet_title_0.doStartTag();
              if ( _jspx_eval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ) {
                do {
                  _jspx_out.write("\t ");
        
        // Message text comes from the "nls.problem" bundle. Its doStartTag result is not checked,
        // so no body is run, and it is released right after doEndTag unless that returns
        // SKIP_PAGE.
        com.ibm.wps.engine.tags.ProblemTag _jspx_th_portlet_problem_0=(ProblemTag)new com.ibm.wps.engine.tags.ProblemTag();
        _jspx_th=(TagSupport)_jspx_th_portlet_problem_0;
          _jspx_th.setPageContext(pageContext);
          _jspx_th.setParent(_jspx_th_portlet_title_0);
          ((TextTag)_jspx_th_portlet_problem_0).setBundle("nls.problem");
          openTags.push(_jspx_th_portlet_problem_0);
          _jspx_th_portlet_problem_0.doStartTag();
          if (_jspx_th_portlet_problem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }else{	((Tag) openTags.pop()).release(); }
                  _jspx_out.write(" \t \t  ");
                  if (_jspx_th_portlet_title_0.doAfterBody() != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) break;
                } while (true);
              }
              if (_jspx_th_portlet_title_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }else{	((Tag) openTags.pop()).release(); }
            _jspx_out.write("&nbsp;\n\t  </td>"); 
            _jspx_out.write("\t  <td class=\"wpsPortletTitle\" nowrap align=\"");
            _jspx_out.print(bidiAlignRight);
            _jspx_out.write("\" valign=\"middle\">\t  "); 
        // A 1-by-16 pixel transparent image keeps the icon cell at least 16 pixels high, even when
        // no icon links are written.
        _jspx_out.write("\n\t  <img alt=\"\" border=\"0\" align=\"absmiddle\" width=\"1\" height=\"16\" src='");
        _jspx_out.print(UrlFindInThemeTag.createURL(  portalContext, null, "title_minheight.gif"));
        _jspx_out.write("'>\t  ");
     // Each createURL call may return null, and then its link and icon are left out. The icons
     // appear in the order written here: back, configure, edit, help, minimize, restore, maximize,
     // then restore again only when the first restore was not written.
     URL wpsPortletBackURL = null;
            wpsPortletBackURL = com.ibm.wps.engine.tags.PortletBackTag.createURL(pageContext, portalContext, portletCurrentState);
        if(wpsPortletBackURL!=null ) {
          _jspx_out.write("\t <a href='");
          _jspx_out.print(wpsPortletBackURL);
          _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
          // The back icon is the only title bar icon whose file name takes the bidi suffix; the
          // other icons use the same image in both directions.
          _jspx_out.print(UrlFindInThemeTag.createURL(portalContext,null, "title_back"+bidiImageRTL+".gif"));
          _jspx_out.write("\" alt='");
          _jspx_out.write(titlebarBundle.getString("back"));
          _jspx_out.write("' title='");
          _jspx_out.write(titlebarBundle.getString("back"));
          _jspx_out.write("'></a>\t  ");
        }
        _jspx_out.write("\t  ");
     URL wpsPortletConfigureURL = null;
            wpsPortletConfigureURL = com.ibm.wps.engine.tags.PortletConfigureTag.createURL(pageContext, portalContext, null, portletCurrentState);
        if(wpsPortletConfigureURL!=null ) {
          _jspx_out.write("\t <a href='");
          _jspx_out.print(wpsPortletConfigureURL);
          _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
          _jspx_out.print(UrlFindInThemeTag.createURL(portalContext,null, "title_configure.gif"));
          _jspx_out.write("' alt='");
          _jspx_out.write(titlebarBundle.getString("configure"));
          _jspx_out.write("' title='");
          _jspx_out.write(titlebarBundle.getString("configure"));
          _jspx_out.write("'></a>\t  ");
        }
        _jspx_out.write("\t  ");
     URL wpsPortletEditURL = null;
            wpsPortletEditURL = com.ibm.wps.engine.tags.PortletEditTag.createURL(pageContext, portalContext, null, portletCurrentState);
        if(wpsPortletEditURL!=null ) {
          _jspx_out.write("\t <a href='");
          _jspx_out.print(wpsPortletEditURL);
          _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
          _jspx_out.print(UrlFindInThemeTag.createURL(portalContext,null, "title_edit.gif"));
          _jspx_out.write("' alt='");
          _jspx_out.write(titlebarBundle.getString("edit"));
          _jspx_out.write("' title='");
          _jspx_out.write(titlebarBundle.getString("edit"));
          _jspx_out.write("'></a>\n\t  ");
        }
        _jspx_out.write("\t  ");
     URL wpsPortletHelpURL = null;
            // Boolean.TRUE is passed where the configure and edit calls pass null.
            wpsPortletHelpURL = com.ibm.wps.engine.tags.PortletHelpTag.createURL(pageContext, portalContext, Boolean.TRUE, portletCurrentState);
        if(wpsPortletHelpURL!=null ) {
          _jspx_out.write("\t <a href=\"");
          _jspx_out.print(wpsPortletHelpURL);
          // The onClick handler opens the URL in a fixed-size named window and returns false, so
          // the browser does not also follow the link. Without JavaScript, the href with target
          // opens the same named window.
          _jspx_out.write("\" target=\"portletHelpWindow\" onClick=\"javascript: window.open('");
          _jspx_out.print(wpsPortletHelpURL);
          _jspx_out.write("','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();\treturn\tfalse;\">\t <img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
          _jspx_out.print(UrlFindInThemeTag.createURL(portalContext,null, "title_help.gif"));
          _jspx_out.write("' alt='");
          _jspx_out.write(titlebarBundle.getString("help"));
          _jspx_out.write("' title='");
          _jspx_out.write(titlebarBundle.getString("help"));
          _jspx_out.write("'></a>\t  ");
        }
        _jspx_out.write("\n\t  ");
     URL wpsPortletMinimizeURL = null;
            wpsPortletMinimizeURL = com.ibm.wps.engine.tags.PortletMinimizeTag.createURL(pageContext, portalContext);
        if(wpsPortletMinimizeURL!=null ) {
          _jspx_out.write("\t <a href='");
          _jspx_out.print(wpsPortletMinimizeURL);
          _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
          _jspx_out.print(UrlFindInThemeTag.createURL(portalContext,null, "title_minimize.gif"));
          _jspx_out.write("' alt='");
          _jspx_out.write(titlebarBundle.getString("minimize"));
          _jspx_out.write("' title='");
          _jspx_out.write(titlebarBundle.getString("minimize"));
          _jspx_out.write("'></a>\t  ");
        }
        _jspx_out.write("\n\t  ");
     URL wpsPortletRestoreURL = null;
            wpsPortletRestoreURL = com.ibm.wps.engine.tags.PortletRestoreTag.createURL(pageContext, portalContext);
        if(wpsPortletRestoreURL!=null ) {
          _jspx_out.write("\t <a href='");
          _jspx_out.print(wpsPortletRestoreURL);
          _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
          _jspx_out.print(UrlFindInThemeTag.createURL(portalContext,null, "title_restore.gif"));
          _jspx_out.write("' alt='");
          _jspx_out.write(titlebarBundle.getString("restore"));
          _jspx_out.write("' title='");
          _jspx_out.write(titlebarBundle.getString("restore"));
          _jspx_out.write("'></a>\t  ");
        }
        _jspx_out.write("\n\t  ");
     URL wpsPortletMaximizeURL = null;
            wpsPortletMaximizeURL = com.ibm.wps.engine.tags.PortletMaximizeTag.createURL(pageContext, portalContext);
        if(wpsPortletMaximizeURL!=null ) {
          _jspx_out.write("\t <a href='");
          _jspx_out.print(wpsPortletMaximizeURL);
          _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
          _jspx_out.print(UrlFindInThemeTag.createURL(portalContext,null, "title_maximize.gif"));
          _jspx_out.write("' alt='");
          _jspx_out.write(titlebarBundle.getString("maximize"));
          _jspx_out.write("' title='");
          _jspx_out.write(titlebarBundle.getString("maximize"));
          _jspx_out.write("'></a>\t  ");
        }
        _jspx_out.write("\n\t  ");
     URL wpsPortletRestoreURL1 = null;
            // Both restore calls take the same arguments, so a second restore icon, placed after
            // maximize, appears only when the first call returned null and this one does not.
            wpsPortletRestoreURL1 = com.ibm.wps.engine.tags.PortletRestoreTag.createURL(pageContext, portalContext);
        if(wpsPortletRestoreURL1!=null && wpsPortletRestoreURL==null ) {
          _jspx_out.write("\t <a href='");
          _jspx_out.print(wpsPortletRestoreURL1);
          _jspx_out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
          _jspx_out.print(UrlFindInThemeTag.createURL(portalContext,null, "title_restore.gif"));
          _jspx_out.write("' alt='");
          _jspx_out.write(titlebarBundle.getString("restore"));
          _jspx_out.write("' title='");
          _jspx_out.write(titlebarBundle.getString("restore"));
          _jspx_out.write("'></a>\t  ");
        }
        _jspx_out.write("\n\t  </td>"); 
            _jspx_out.write("\t  <td class=\"wpsPortletTitle\" width=\"4\" valign=\"top\" align=\"right\"><img alt=\"\" border=\"0\" width=\"4\" height=\"4\" src=\"");
            // The corner image is looked up in the skin, not the theme, and gets the "_rtl" suffix
            // once the bidi swap has run.
            _jspx_out.print(UrlFindInSkinTag.createURL( portalContext, null, "Corner"+bidiImageRTL+".gif"));
            _jspx_out.write("\"></td></tr>\n</table>");

        com.ibm.wps.engine.tags.IfTag _jspx_th_if_0 = (com.ibm.wps.engine.tags.IfTag) new com.ibm.wps.engine.tags.IfTag();
        _jspx_th = (TagSupport) _jspx_th_if_0;
            _jspx_th.setPageContext(pageContext);
            _jspx_th.setParent(null);
            // The bordered body table is written only when the IfTag lets its body run. It is
            // meant for the listed states, so a portlet in any other state gets only the title
            // bar.
            _jspx_th_if_0.setPortletState("Normal,Maximized,Solo");
            openTags.push(_jspx_th_if_0);
            _jspx_eval = _jspx_th_if_0.doStartTag();
            if (_jspx_eval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    _jspx_out.write("<table width=\"100%\" height=\"100%\" border=\"1\" cellpadding=\"4\" cellspacing=\"0\">\n\t  <tr height=\"100%\" class=\"wpsPortletBody\">");
                        _jspx_out.write("\t  <td ");
            
    // This tag is nested inside the open td start tag. Its body writes dir="ltr" as an attribute
    // of that td, so the attribute appears only when doStartTag does not return SKIP_BODY.
    com.ibm.wps.engine.tags.BidiTag _jspx_th_bidis_2 = (BidiTag) new com.ibm.wps.engine.tags.BidiTag();
    _jspx_th = (TagSupport) _jspx_th_bidis_2;
      _jspx_th.setPageContext(pageContext);
      _jspx_th.setParent(_jspx_th_if_0);
      ((BidiTag)_jspx_th_bidis_2).setDir("ltr");
      ((BidiTag)_jspx_th_bidis_2).setAttribute("portlet");
      openTags.push(_jspx_th_bidis_2);
      _jspx_eval = _jspx_th_bidis_2.doStartTag();
      if (_jspx_eval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
        _jspx_out.write("dir=\"ltr\"");
        } while (_jspx_th.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_bidis_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }else{	((Tag) openTags.pop()).release(); }
                            _jspx_out.write(" width=\"100%\" valign=\"top\" class=\"wpsPortletBody\">\n\t ");
            
        // The render tag's body is a red font element around a ProblemTag, whose parent is set to
        // the render tag. As with the title tag, the loop ends as soon as doAfterBody stops asking
        // for EVAL_BODY_AGAIN.
        com.ibm.wps.engine.tags.PortletRenderTag _jspx_th_portlet_render_0=(com.ibm.wps.engine.tags.PortletRenderTag)new com.ibm.wps.engine.tags.PortletRenderTag();
        _jspx_th=(TagSupport)_jspx_th_portlet_render_0;
          _jspx_th.setPageContext(pageContext);
          _jspx_th.setParent(_jspx_th_if_0);
          openTags.push(_jspx_th_portlet_render_0);
          _jspx_eval=_jspx_th_portlet_render_0.doStartTag();
          if ( _jspx_eval != javax.servlet.jsp.tagext.Tag.SKIP_BODY ) {
            do {
              _jspx_out.write("\t<font COLOR=\"red\">");
        
        com.ibm.wps.engine.tags.ProblemTag _jspx_th_portlet_problem_1=(ProblemTag)new com.ibm.wps.engine.tags.ProblemTag();
        _jspx_th=(TagSupport)_jspx_th_portlet_problem_1;
          _jspx_th.setPageContext(pageContext);
          _jspx_th.setParent(_jspx_th_portlet_render_0);
          ((TextTag)_jspx_th_portlet_problem_1).setBundle("nls.problem");
          openTags.push(_jspx_th_portlet_problem_1);
          _jspx_th_portlet_problem_1.doStartTag();
          if (_jspx_th_portlet_problem_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }else{	((Tag) openTags.pop()).release(); }
              _jspx_out.write("</font>\n\t ");
              if (_jspx_th_portlet_render_0.doAfterBody() != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) break;
            } while (true);
          }
          if (_jspx_th_portlet_render_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }else{	((Tag) openTags.pop()).release(); }
                    _jspx_out.write("\t  </td>");
                            _jspx_out.write("\t  </tr></table>\n");
            
                } while (_jspx_th_if_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            // This is the last tag. When it returns normally, the stack is empty before the
            // finally block runs.
            if (_jspx_th_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }else{	((Tag) openTags.pop()).release(); }
          
} catch (Throwable t) {
    // discard partial output and let the page context report the error
    if (_jspx_out != null && _jspx_out.getBufferSize() != 0) _jspx_out.clearBuffer();
    // The page context reports the Throwable, and the finally block then releases any tags that
    // are still open, innermost first, in pop order.
    if (pageContext != null) pageContext.handlePageException(t);
} finally {
    while( !openTags.empty() ) ((javax.servlet.jsp.tagext.Tag)openTags.pop()).release();         
}
}
}
