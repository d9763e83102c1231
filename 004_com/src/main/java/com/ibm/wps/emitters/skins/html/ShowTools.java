/*
 * Emits the title-bar tool cells of a portlet skin: move left, move right, move up, move down and
 * delete. Each cell is a table cell linking to urlParent, with an image from the theme
 * (show_tools_*.gif) and alt and title text from the nls.titlebar bundle. The set is guarded by
 * wps:if elements for portlet state Normal or Minimized and for showTools yes. _jspService wraps
 * the run data's writer in a JSP writer and page context, may mark its output with an identifying
 * HTML comment, runs the one-time init, and then writes the whole fragment as a single literal
 * string. Any failure clears buffered output and is handed to the page context.
 */
package com.ibm.wps.emitters.skins.html;

import com.ibm.wps.engine.templates.support.SimplePageContext;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.tagext.Tag;

public class ShowTools extends com.ibm.wps.engine.templates.skins.InlineContainerView
{

  public java.lang.String toString()
  {
    return "Fast skin for skins.html.ShowTools.";
  }

  /**
   * Static, so it is shared by every instance; once set, later requests skip the init block.
   */
  private static boolean initialized = false;

  /**
   * Has no body, so the first request's init only results in the flag being set.
   */
  public final void _jspx_init() throws Exception {
  } // end method

  public void _jspService(com.ibm.wps.engine.RunData runData) throws java.io.IOException, javax.servlet.ServletException {
  SimplePageContext pageContext = null;

  java.io.PrintWriter pw = runData.getWriter();
  HttpServletRequest request = runData.getRequest();
  HttpServletResponse response = runData.getResponse();
  // The page context below is built on this same writer, so exception handling works on the output
  // the literal writes go to.
  javax.servlet.jsp.JspWriter out = new com.ibm.wps.engine.templates.support.SimpleJspWriter(pw);
  pageContext = new com.ibm.wps.engine.templates.support.SimplePageContext(out, request, response);


    // When this static switch in InlineSkinView is on, the HTML source names the skin class that
    // produced the fragment.
    if (com.ibm.wps.engine.templates.skins.InlineSkinView.identifyOurself) {
      out.print("\n<!-- Fast skins.html.ShowTools -->");
    }



    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    Object page = this;
    String _value = null;
    java.util.Stack<Tag> tagObjects = new java.util.Stack<Tag>();

    try {
      // The outer test avoids taking the lock on every request after init. The inner test, inside
      // the lock, stops two concurrent first requests from both running _jspx_init.
      if (!initialized) {
        synchronized (this) {
          if (!initialized) {
            _jspx_init();
            initialized = true;
          } // end if
        } // end block
      } // end block

      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();



/*********Fragments that are skinned.**********/
      out.write("\n" + 
"<wps:if portletState=\"Normal,Minimized\">" + 
"<wps:if showTools=\"yes\">" + 

"\t<wps:portletMoveLeft>" + 
"\t  <td class=\"wpsPortletTitleToolsIconBackground\""+ 
"> <a href='<wps:urlParent/>'>" + 
"<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='<wps:urlFindInTheme file=\"show_tools_left.gif\"/>' alt='<wps:text key=\"move.left\" bundle=\"nls.titlebar\"/>'" + 
"\ttitle='<wps:text" + 
"\tkey=\"move.left\"" + 
"\tbundle=\"nls.titlebar\"/>'" + 
">" + 
"</a>" + 
"\t</td>" + 
"\t</wps:portletMoveLeft>" + 

"\t<wps:portletMoveRight>" + 
"\t <td class=\"wpsPortletTitleToolsIconBackground\""+ 
"> <a href='<wps:urlParent/>'>" + 
"<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='<wps:urlFindInTheme file=\"show_tools_right.gif\"/>' alt='<wps:text key=\"move.right\" bundle=\"nls.titlebar\"/>'" + 
"\ttitle='<wps:text" + 
"\tkey=\"move.right\"" + 
"\tbundle=\"nls.titlebar\"/>'" + 
">" + 
"</a>" + 
"\t</td>" + 
"\t</wps:portletMoveRight>" + 

"\t<wps:portletMoveUp>" + 
"\t <td class=\"wpsPortletTitleToolsIconBackground\""+ 
"> <a href='<wps:urlParent/>'>" + 
"<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='<wps:urlFindInTheme file=\"show_tools_up.gif\"/>' alt='<wps:text key=\"move.up\" bundle=\"nls.titlebar\"/>' title='<wps:text" + 
"\tkey=\"move.up\"" + 
"\tbundle=\"nls.titlebar\"/>'" + 
">" + 
"</a>" + 
"\t</td>\n" + 
"\t</wps:portletMoveUp>" + 

"\t<wps:portletMoveDown>" + 
"\t  <td class=\"wpsPortletTitleToolsIconBackground\"" + 
"> <a href='<wps:urlParent/>'>" + 
"<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='<wps:urlFindInTheme file=\"show_tools_down.gif\"/>' alt='<wps:text key=\"move.down\" bundle=\"nls.titlebar\"/>'" + 
"\ttitle='<wps:text" + 
"\tkey=\"move.down\"" + 
"\tbundle=\"nls.titlebar\"/>'" + 
">" + 
"</a>" + 
"\t</td>" + 
"\t</wps:portletMoveDown>" + 

"\t<wps:portletDelete>" + 
"\t  <td class=\"wpsPortletTitleToolsIconBackground\""+ 
"> <a href='<wps:urlParent/>'>" + 
"<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='<wps:urlFindInTheme file=\"show_tools_delete.gif\"/>' alt='<wps:text key=\"delete\" bundle=\"nls.titlebar\"/>'" + 
"\ttitle='<wps:text" + 
"\tkey=\"delete\"" + 
"\tbundle=\"nls.titlebar\"/>'" + 
">" + 
"</a>" + 
"\t</td>" + 

"</wps:portletDelete>" + 

"</wps:if>\n" + 
"</wps:if>");
/*********Fragments that are skinned.**********/

    } catch (java.lang.Throwable t) {
	    // Drops whatever this fragment has buffered, so a half-written cell is not sent before the
	    // error is handled. An unbuffered writer reports a size of zero and is left alone.
	    if (out != null && out.getBufferSize() != 0)
	      out.clearBuffer();
	    // Every Throwable, errors included, goes to the page context instead of being rethrown, so
	    // the caller sees only what that handler throws.
	    if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!tagObjects.empty()) tagObjects.pop().release();
    }
  } 
}
