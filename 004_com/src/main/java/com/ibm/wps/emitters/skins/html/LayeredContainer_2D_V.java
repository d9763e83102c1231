/*
 * Renders a portal skin as an HTML table whose left cell lists navigation nodes, one row per
 * navigation-loop iteration, and whose right cell holds whatever the composition-render tag
 * produces. _jspService wraps the RunData writer in a page context and runs a fixed chain of
 * custom tags. Each tag is pushed onto a stack while active and popped and released after its end
 * tag; the finally block releases any still on the stack when a return or an exception cuts the
 * chain short. The bidi and constants tags run first and set the locals that the navigation rows
 * read: the image suffix and the base URL. Any Throwable inside is cleared from the buffer and
 * handed to the page context; anything escaping that is rethrown unchanged.
 */
package com.ibm.wps.emitters.skins.html;

import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.SelectionModel;
import com.ibm.portal.state.StateModel;
import com.ibm.portal.state.StateType;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.tags.AnswerTag;
import com.ibm.wps.engine.tags.BidiTag;
import com.ibm.wps.engine.tags.CompositionRenderTag;
import com.ibm.wps.engine.tags.ConstantsTag;
import com.ibm.wps.engine.tags.NavigationLoopTag;
import com.ibm.wps.engine.tags.NavigationTag;
import com.ibm.wps.engine.tags.ProblemTag;
import com.ibm.wps.engine.tags.TextParamTag;
import com.ibm.wps.engine.tags.TextTag;
import com.ibm.wps.engine.tags.UrlFindInThemeTag;
import com.ibm.wps.engine.templates.skins.InlineLcView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.NavigationModelUtil;
import com.ibm.wps.services.bundle.Bundle;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;


/**
 * All output comes from _jspService; the only state shared between calls is the static init flag,
 * so one instance or many behave alike per request.
 */
public class LayeredContainer_2D_V extends InlineLcView {

    /**
     * Returns a fixed label naming this skin, with no per-request data.
     */
    public String toString() {
        return "Fast skin for skins.html.LayeredContainer_2D_V.";
    }
    
    /**
     * Static, so it is shared by every instance; set to true once _jspx_init has run, which keeps
     * that hook to a single call.
     */
    private static boolean _jspx_inited = false;

    /**
     * One-time init hook called under the guard in _jspService; it does nothing here.
     */
    public final void _jspx_init() throws Exception {}
    /**
     * Builds its own writer and page context from the RunData, so nothing is kept between
     * requests; all HTML goes to the RunData writer through out.
     */
    public void _jspService(RunData _jspx_wps_rundata)
            throws IOException, ServletException {
  try {
    SimplePageContext pageContext = null;
    JspWriter out = null;
    // out starts as a SimpleJspWriter over this writer, but the body-tag code below can swap it
    // for a BodyContent and back.
    PrintWriter writer = _jspx_wps_rundata.getWriter();
    HttpServletRequest request = _jspx_wps_rundata.getRequest();
    HttpServletResponse response = _jspx_wps_rundata.getResponse();
    out = new SimpleJspWriter(writer);
    pageContext = new SimplePageContext(out, request, response);
    // When the global identify flag is set, an HTML comment marker naming this skin is written
    // before anything else.
    if (InlineSkinView.identifyOurself) {
      out.print("\n<!-- Fast skins.html.LayeredContainer_2D_V -->");
    }
    ServletContext application = null;
    ServletConfig config = null;
    Object page = this;
    Locale _jspx_locale = _jspx_wps_rundata.getLocale();
    // Locale-specific engine texts; the expand and collapse alt texts come from it, and a missing
    // key would throw and end up in the catch below.
    ResourceBundle _jspx_rb_nls_engine = Bundle.getBundle("nls.engine", _jspx_locale);
    String _value = null;
	// Holds every tag between its push and its release, so the finally block can release tags
	// whose normal pop was skipped.
	Stack<Tag> _jspxTagObjects = new Stack<Tag>();
    BidiTag _jspx_th_wps_bidi_0 = new BidiTag();
    try {
      // Checked once without and once inside the lock, so only the first request pays for
      // synchronization and _jspx_init runs once.
      if (_jspx_inited == false) {
        synchronized(this) {
          if (_jspx_inited == false) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      // ................ start servlet initialization ......................
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // ................ end servlet initialization ........................

      String bidiAlignRight = "right";
      String bidiAlignLeft = "left";

      String bidiImageRight = "Right";
      String bidiImageLeft = "Left";

      String bidiImageRTL = "";

      // ................ start tag wps:bidi ..............................

      _jspx_th_wps_bidi_0.setPageContext(pageContext);
      _jspx_th_wps_bidi_0.setParent(null);
      // The body below runs only if doStartTag does not return SKIP_BODY; when it runs it switches
      // the values to right-to-left.
      _jspx_th_wps_bidi_0.setIs("rtl");
      _jspxTagObjects.push(_jspx_th_wps_bidi_0);
      int _jspx_eval_wps_bidi_0 = _jspx_th_wps_bidi_0.doStartTag();

      if (_jspx_eval_wps_bidi_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\t");
          
          bidiAlignRight = "left";
          bidiAlignLeft = "right";
          
          bidiImageRight = "Left";
          bidiImageLeft = "Right";
          
          // With this suffix the icons become, for example, NavigationCollapsed_rtl.gif instead of
          // NavigationCollapsed.gif.
          bidiImageRTL = "_rtl";
          
        } while (_jspx_th_wps_bidi_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      // A SKIP_PAGE result ends the page at once; the bidi tag is then still on the stack and the
      // finally block releases it.
      if (_jspx_th_wps_bidi_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // ................ end tag wps:bidi ................................

	_jspxTagObjects.pop().release();

      // ................ start tag wps:constants ..............................
      ConstantsTag _jspx_th_wps_constants_0 = new ConstantsTag();
      _jspx_th_wps_constants_0.setPageContext(pageContext);
      _jspx_th_wps_constants_0.setParent(null);

      String wpsBaseURL = null;
      String wpsTheme = null;
      String wpsDocURL = null;
      _jspxTagObjects.push(_jspx_th_wps_constants_0);
      _jspx_th_wps_constants_0.doStartTag();

      // export attributes
      wpsBaseURL = (String) pageContext.findAttribute("wpsBaseURL");
      wpsTheme = (String) pageContext.findAttribute("wpsTheme");
      wpsDocURL = (String) pageContext.findAttribute("wpsDocURL");

      if (_jspx_th_wps_constants_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // ................ end tag wps:constants ................................

	_jspxTagObjects.pop().release();


      // Opens the outer table: a single row whose first cell is the navigation column and whose
      // second holds the composition.
      out.write("\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" height=\"100%\">"
              + "\t<tr width=\"100%\">"
              + "\t ");
      // ................ start tag wps:navigation ..............................
      NavigationTag _jspx_th_wps_navigation_0 = new NavigationTag();
      _jspx_th_wps_navigation_0.setPageContext(pageContext);
      _jspx_th_wps_navigation_0.setParent(null);
      _jspxTagObjects.push(_jspx_th_wps_navigation_0);
      int _jspx_eval_wps_navigation_0 = _jspx_th_wps_navigation_0.doStartTag();

      if (_jspx_eval_wps_navigation_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {

          NavigationModel wpsNavModel = null;
          // The navigation tag exports these models for its body; they are looked up again on
          // every pass of the do-while.
          wpsNavModel = (NavigationModel) pageContext.findAttribute("wpsNavModel");
          NavigationModelUtil wpsNavModelUtil = null;
          wpsNavModelUtil = (NavigationModelUtil) pageContext.findAttribute("wpsNavModelUtil");
          SelectionModel wpsSelectionModel = null;
          wpsSelectionModel = (SelectionModel) pageContext.findAttribute("wpsSelectionModel");
          Integer wpsNumLevelsToDisplay = null;
          wpsNumLevelsToDisplay = (Integer) pageContext.findAttribute("wpsNumLevelsToDisplay");


          out.write("\t<td class=\"wpsNavUnSelectedNode\" valign=\"top\" width=\"150\" height=\"100%\">"
                  + "\t<table border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"150\">"
                  + "\n\t");
          
          HashMap selectionMemory = new HashMap();
          
          out.write("\t");
          // ................ start tag wps:navigationLoop ..............................
          NavigationLoopTag _jspx_th_wps_navigationLoop_0 = new NavigationLoopTag();
          _jspx_th_wps_navigationLoop_0.setPageContext(pageContext);
          // The loop tag is nested in the navigation tag, so its parent is that tag rather than
          // null.
          _jspx_th_wps_navigationLoop_0.setParent(_jspx_th_wps_navigation_0);
          _jspxTagObjects.push(_jspx_th_wps_navigationLoop_0);
          int _jspx_eval_wps_navigationLoop_0 = _jspx_th_wps_navigationLoop_0.doStartTag();

          if (_jspx_eval_wps_navigationLoop_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {

              NavigationNode wpsNavNode = null;
              // The loop tag re-exports the current node and its levels on each iteration, so
              // these must be read inside the loop.
              wpsNavNode = (NavigationNode) pageContext.findAttribute("wpsNavNode");
              Integer wpsNavTreeLevel = null;
              wpsNavTreeLevel = (Integer) pageContext.findAttribute("wpsNavTreeLevel");
              Integer wpsNavLevel = null;
              wpsNavLevel = (Integer) pageContext.findAttribute("wpsNavLevel");


              out.write("\t");
		String rowCssClass;
                  // Selected nodes get wpsNavSelectedNode, others wpsNavUnSelectedNode; the check
                  // below can still override either.
                  if(wpsSelectionModel.isNodeSelected(wpsNavNode)) {
                      rowCssClass = "wpsNavSelectedNode";
                  } else {
                      rowCssClass = "wpsNavUnSelectedNode";
                  }

                  String selectURL = null;
                  // Label nodes get no selection URL; if the util also returns null for any other
                  // node, the row becomes wpsNavUnSelectableNode, even if it is selected.
                  if(!ContentNodeType.LABEL.equals(wpsNavNode.getContentNode().getContentNodeType())) {
                      selectURL = wpsNavModelUtil.createSelectionChangeURL(wpsNavNode);
                  }
                  if(selectURL == null) {
                      rowCssClass = "wpsNavUnSelectableNode";
                  }
                  
		boolean nodeHasChildren = false;
		// A null iterator is treated the same as an empty one: the node counts as a leaf and gets
		// the spacer image.
		Iterator iter = wpsNavModel.getChildren(wpsNavNode);
		if ((iter != null) && iter.hasNext()) {
                nodeHasChildren = true;
	      }

		String nodeName = "node name";
		// A node without a title for this request shows a fixed fallback text instead, so
		// escapeHtml never receives null.
		String nodeTitle = LocaleHelper.getTitle(wpsNavNode, request);
		if (nodeTitle == null ) {
			nodeTitle = "Test title";
		}
		
		// While false, the title is written directly in the else branch further down instead of
		// through the text tag with parameters.
		boolean appendNameToTitle = false;

                  out.write("\t<tr>"
                          + "\n\t<td class=\"");
                  out.print( rowCssClass );
                  out.write("\">"
                          + "\t<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">"
                          + "\t<tr>"
                          + "\t");
                  
                  // indent nested levels
                  for(int i=wpsNavLevel.intValue();i>1; i--) {
                      out.write("\n\t<td width=\"1\">&nbsp;&nbsp;&nbsp;&nbsp;</td>"
                              + "\t");
        	 }
                  
                  out.write("\n\t<td class=\"");
                  out.print( rowCssClass );
                  out.write("\" width=\"14\" valign=\"top\">"
                          + "\t");
          if (nodeHasChildren) {
              // The navigation model is cast to StateModel to read the expansion state; an
              // expanded node gets a link that sets expansion to false and the collapse text, a
              // collapsed one the reverse.
              if((Boolean) ((StateModel) wpsNavModel).getState(wpsNavNode,StateType.EXPANSION)) { 
                  out.write("\t<a href=\"");
                  out.print( wpsNavModelUtil.createStateChangeURL(wpsNavNode,StateType.EXPANSION,new Boolean(false)) );
                  out.write("\" border=\"0\"><img alt='");
                  out.write(_jspx_rb_nls_engine.getString("link.collapse"));
                  out.write("' border=\"0\""
                          + "\tclass=\"wpsNavExpandCollapseIcon\""
                          + "\tsrc=\"");
                  // The theme lookup gets the icon name plus the bidi suffix, for example
                  // NavigationExpanded plus _rtl plus .gif.
                  out.print( UrlFindInThemeTag.createURL(_jspx_wps_rundata,null, new StringBuffer().append("NavigationExpanded").append(bidiImageRTL).append(".gif").toString()) );
                  out.write("\"></a>"
                          + "\t");
                  } else { 
                  out.write("\t<a href=\"");
                  out.print( wpsNavModelUtil.createStateChangeURL(wpsNavNode,StateType.EXPANSION,new Boolean(true)) );
                  out.write("\" border=\"0\"><img alt='");
                  out.write(_jspx_rb_nls_engine.getString("link.expand"));
                  out.write("' border=\"0\""
                          + "\tclass=\"wpsNavExpandCollapseIcon\""
                          + "\tsrc=\"");
                  out.print( UrlFindInThemeTag.createURL(_jspx_wps_rundata,null, new StringBuffer().append("NavigationCollapsed").append(bidiImageRTL).append(".gif").toString()) );
                  out.write("\"></a>"
                          + "\t");
                  
              }
          } else {
              // A node without children has no link; a dot image from the base URL fills the
              // 14-pixel icon cell.
              out.write("\t<img alt=\"\" border=\"0\" class=\"wpsNavExpandCollapseIcon\" src='");
              out.print( wpsBaseURL);
              out.write("/images/dot.gif'>"
                      + "\t");
              
          }
          out.write("\n\t</td>"
                  + "\t<td class=\"");
              out.print( rowCssClass );
              out.write("\" width=\"100%\">"
              	+ "\t");
          
          // The anchor is opened only when a selection URL exists; the closing tag further down
          // checks the same condition, so the markup stays balanced.
          if(selectURL != null) { 
          	out.write("\t<a class=\"");
              	out.print( rowCssClass );
              	out.write("\" href=\"");
              	out.print( selectURL );
              	out.write("\" ");
                  // External URL nodes open in a new window through target _blank.
                  if(ContentNodeType.EXTERNALURL.equals(wpsNavNode.getContentNode().getContentNodeType())) {
                       out.write("target=\"_blank\"");
                  }
                      out.write("\t>"
                      + "\t");
          
          }
          // The span class carries the display level, so a level-2 node gets wpsNavLevel2.
          out.write("\t<span class=\"wpsNavLevel");
                  out.print(wpsNavLevel);
                  out.write("\">"
                  + "\n\t");
                  

                  if (appendNameToTitle) {
                    out.write("\t");
                  // ................ start tag wps:text ..............................
                  TextTag _jspx_th_wps_text_2 = new TextTag();
                  _jspx_th_wps_text_2.setPageContext(pageContext);
                  _jspx_th_wps_text_2.setParent(_jspx_th_wps_navigationLoop_0);
                  _jspx_th_wps_text_2.setKey("title.admin.name.composition");
                  _jspx_th_wps_text_2.setBundle("nls.engine");
                  _jspxTagObjects.push(_jspx_th_wps_text_2);
                  int _jspx_eval_wps_text_2 = _jspx_th_wps_text_2.doStartTag();

                  if (_jspx_eval_wps_text_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {

	    out.write("\t");
  // ................ start tag wps:textParam ..............................
    TextParamTag _jspx_th_wps_textParam_0 = new TextParamTag();
    _jspx_th_wps_textParam_0.setPageContext(pageContext);
    _jspx_th_wps_textParam_0.setParent(_jspx_th_wps_text_2);
    _jspxTagObjects.push(_jspx_th_wps_textParam_0);
    int _jspx_eval_wps_textParam_0 = _jspx_th_wps_textParam_0.doStartTag();

    if (_jspx_eval_wps_textParam_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
        if (_jspx_eval_wps_textParam_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // Unless the tag asks for EVAL_BODY_INCLUDE, the body is buffered in a BodyContent
          // handed to the tag; the finally block pops it so out points at the page writer again
          // even if the body throws.
          out = pageContext.pushBody();
          _jspx_th_wps_textParam_0.setBodyContent((BodyContent) out);
          _jspx_th_wps_textParam_0.doInitBody();
        }
        do {
            	// The escaped title is the first parameter given to the enclosing text tag.
            	out.print( escapeHtml(nodeTitle) );
		
        } while (_jspx_th_wps_textParam_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      } finally {
        if (_jspx_eval_wps_textParam_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.popBody();
        }
      }
      }
      if (_jspx_th_wps_textParam_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;

	_jspxTagObjects.pop().release();


	out.write("\t");
  // ................ start tag wps:textParam ..............................
    TextParamTag _jspx_th_wps_textParam_1 = new TextParamTag();
    _jspx_th_wps_textParam_1.setPageContext(pageContext);
    _jspx_th_wps_textParam_1.setParent(_jspx_th_wps_text_2);
    _jspxTagObjects.push(_jspx_th_wps_textParam_1);
    int _jspx_eval_wps_textParam_1 = _jspx_th_wps_textParam_1.doStartTag();

    if (_jspx_eval_wps_textParam_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
        if (_jspx_eval_wps_textParam_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.pushBody();
          _jspx_th_wps_textParam_1.setBodyContent((BodyContent) out);
          _jspx_th_wps_textParam_1.doInitBody();
        }
        do {
            		// The node name is the second parameter given to the enclosing text tag.
            		out.print( nodeName );
		
        } while (_jspx_th_wps_textParam_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      } finally {
        if (_jspx_eval_wps_textParam_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.popBody();
        }
      }
      }
      if (_jspx_th_wps_textParam_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;

	_jspxTagObjects.pop().release();


	out.write("\n\t");
                    } while (_jspx_th_wps_text_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_wps_text_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  // ................ end tag wps:text ................................

	_jspxTagObjects.pop().release();

                  out.write("\t");
                  } // appendNameToTitle
                  else {
                    out.write("\t");
                        // The title is escaped so that characters such as < or & in it show as
                        // text rather than markup.
                        out.print(escapeHtml(nodeTitle) );
    out.write("\t");
                  } // appendNameToTitle
                  
                  out.write("\n\t</span>"
                  + "\t");
                  
                  if(selectURL != null) { 
                  	out.write("\t</a>"
                      + "\t");
                  
                  }
                  // Closes the name cell, the per-node inner table, its cell and the row in the
                  // navigation column.
                  out.write("\n\t</td>"
                  + "\t</tr>"
                  + "\t</table>\t</td>"
                  + "\n\t</tr>"
                  + "\t");
    } while (_jspx_th_wps_navigationLoop_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
  }
  // Runs once after the last loop iteration; the loop tag is then popped before the navigation
  // column is closed.
  if (_jspx_th_wps_navigationLoop_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    return;
  // ................ end tag wps:navigationLoop ................................

	_jspxTagObjects.pop().release();

              // Closes the navigation column's inner table and its cell; this is written once per
              // pass of the navigation tag body.
              out.write("\t</table>\t</td>"
                      + "\n\t");
      } while (_jspx_th_wps_navigation_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_wps_navigation_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return;
    // ................ end tag wps:navigation ................................

	_jspxTagObjects.pop().release();

    // The second cell of the outer row takes the remaining width for the composition.
    out.write("\t<td valign=\"top\" width=\"100%\">"
            + "\t");
    // ................ start tag wps:compositionRender ..............................
    CompositionRenderTag _jspx_th_wps_compositionRender_0 = new CompositionRenderTag();
    _jspx_th_wps_compositionRender_0.setPageContext(pageContext);
    _jspx_th_wps_compositionRender_0.setParent(null);
    _jspxTagObjects.push(_jspx_th_wps_compositionRender_0);
    int _jspx_eval_wps_compositionRender_0 = _jspx_th_wps_compositionRender_0.doStartTag();

    if (_jspx_eval_wps_compositionRender_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {

        // If the composition tag evaluates its body, a centered bold problem text and an answer
        // line follow; both tags read the nls.problem bundle and have the composition tag as
        // parent.
        out.write("\t  <p align=\"center\">"
                + "\t  <b>");
              // ................ start tag wps:problem ..............................
              ProblemTag _jspx_th_wps_problem_0 = new ProblemTag();
              _jspx_th_wps_problem_0.setPageContext(pageContext);
              _jspx_th_wps_problem_0.setParent(_jspx_th_wps_compositionRender_0);
              _jspx_th_wps_problem_0.setBundle("nls.problem");
             
              _jspxTagObjects.push(_jspx_th_wps_problem_0);
              _jspx_th_wps_problem_0.doStartTag();
              // These tags are run for their start and end only; their return value from
              // doStartTag is ignored.
              if (_jspx_th_wps_problem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              // ................ end tag wps:problem ................................

	_jspxTagObjects.pop().release();

        out.write("</b>"
                + "\t  <br>"
                + "\t  ");
              // ................ start tag wps:answer ..............................
              AnswerTag _jspx_th_wps_answer_0 = new AnswerTag();
              _jspx_th_wps_answer_0.setPageContext(pageContext);
              _jspx_th_wps_answer_0.setParent(_jspx_th_wps_compositionRender_0);
              _jspx_th_wps_answer_0.setBundle("nls.problem");
             
              _jspxTagObjects.push(_jspx_th_wps_answer_0);
              _jspx_th_wps_answer_0.doStartTag();
              if (_jspx_th_wps_answer_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              // ................ end tag wps:answer ................................

	_jspxTagObjects.pop().release();

        out.write("\t  </p>"
                + "\n\t");
      } while (_jspx_th_wps_compositionRender_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_wps_compositionRender_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return;
    // ................ end tag wps:compositionRender ................................

	_jspxTagObjects.pop().release();

    // Closes the composition cell, the single row and the outer table.
    out.write("\t</td>"
            + "\t</tr>"
            + "\n</table>\n");
  } catch (Throwable t) {
		  // Clears whatever output is still buffered, if the writer has a buffer, then passes the
		  // Throwable to the page context; in all cases the finally block then releases the tags
		  // left on the stack.
		  if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		if (pageContext != null) pageContext.handlePageException(t);
      } finally {
        while (!_jspxTagObjects.empty()) ((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
      }
  } catch (Throwable undeclared) {
    // Anything thrown by the page exception handling is passed on as is; the throw statement only
    // satisfies the compiler, since sneakyThrow never returns.
    throw sneakyThrow(undeclared);
  }
    }

    // rethrows any throwable unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so a checked exception leaves without
        // being wrapped or declared.
        throw (T) thrown;
    }

    // writes plain text as HTML character data
    private static String escapeHtml(String text) {
        // Replaces the five markup characters with entities and copies all others, so a<b & 'c'
        // becomes a&lt;b &amp; &#39;c&#39;; a null text would throw a NullPointerException at
        // text.length().
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
