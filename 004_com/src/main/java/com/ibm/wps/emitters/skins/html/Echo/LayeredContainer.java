/*
 * Renders the layered-container skin as an HTML table with two parts: a left navigation column,
 * written when the solo-portlet check lets it, and a right cell with the page's composed content,
 * or a localized problem and answer message. Each tag handler is driven by hand through the JSP
 * tag lifecycle: set the page context and parent, push it on a stack, call doStartTag, repeat the
 * body while doAfterBody returns EVAL_BODY_AGAIN, then call doEndTag, pop it and release it.
 * Values that tags publish are read back as page-context attributes. Navigation state carries
 * across loop iterations in local flags, so the order in which the loop yields nodes shapes the
 * output.
 */
package com.ibm.wps.emitters.skins.html.Echo;

import com.ibm.portal.URL;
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
import com.ibm.wps.engine.tags.IfTag;
import com.ibm.wps.engine.tags.NavigationLoopTag;
import com.ibm.wps.engine.tags.NavigationTag;
import com.ibm.wps.engine.tags.ProblemTag;
import com.ibm.wps.engine.tags.UrlFindInThemeTag;
import com.ibm.wps.engine.tags.UrlGenerationTag;
import com.ibm.wps.engine.templates.skins.InlineLcView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.NavigationModelUtil;
import com.ibm.wps.services.bundle.Bundle;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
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
import javax.servlet.jsp.tagext.Tag;

public class LayeredContainer
  extends InlineLcView  {

    public String toString() {
        return "Fast skin for skins.html.Echo.LayeredContainer.";
    }    

    /**
     * Returns null for null input. It replaces the five markup characters, e.g. It's <b> becomes
     * It&#39;s &lt;b&gt;. The apostrophe must be escaped because the image alt attribute below is
     * quoted with single quotes.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        // The buffer starts at the input length and grows as entities replace single characters.
        StringBuffer sb = new StringBuffer(text.length());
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

    /**
     * Static, so one flag serves every instance; _jspService checks it, then checks it again under
     * a lock, so that _jspx_init runs once before the flag turns true.
     */
    private static boolean _jspx_inited = false;
    

    public final void _jspx_init() throws Exception {
    }
    

    /**
     * Writes the whole skin to the RunData writer in one pass; any Throwable is routed to the page
     * context's exception handling rather than thrown to the caller.
     */
    public void _jspService(RunData _jspx_wps_rundata)
        throws IOException, ServletException
    {
        SimplePageContext pageContext = null;
        PrintWriter writer = _jspx_wps_rundata.getWriter();
        HttpServletRequest request = _jspx_wps_rundata.getRequest();
        HttpServletResponse response = _jspx_wps_rundata.getResponse();           
        // Page text and every tag write through this one JspWriter wrapper, so their output comes
        // out in the order the calls are made.
        JspWriter out = new SimpleJspWriter(writer);
        
        pageContext = new SimplePageContext(out, request, response);
        
        // When the static flag is set, an HTML comment naming this skin is added to the markup.
        if (InlineSkinView.identifyOurself) {
            out.print("\n<!-- Fast skins.html.Echo.LayeredContainer -->");
        } 
        
        ServletContext application = null;
        ServletConfig config = null;
        Object page = this;

        Locale _jspx_locale = _jspx_wps_rundata.getLocale();
        // Supplies the localized "link.collapse" and "link.expand" strings used as alt text on the
        // expand and collapse icons.
        ResourceBundle _jspx_rb_nls_engine = Bundle.getBundle("nls.engine", _jspx_locale);

    String _value=null;
// Holds each tag between its start and its release, so the finally block can release tags that are
// left open after an early return or an exception.
Stack _jspxTagObjects = new Stack();
BidiTag _jspx_th_wps_bidi_0 = new BidiTag();
try {
  // A second check inside the lock stops two threads that both saw false from running _jspx_init
  // twice.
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
 // Left-to-right defaults; they keep these values unless the bidi tag below lets its body run.
 String bidiAlignRight="right"; 
 String bidiAlignLeft="left"; 
 String bidiImageRight = "Right"; 
 String bidiImageLeft = "Left"; 
 String bidiImageRTL = ""; 
   _jspx_th_wps_bidi_0.setPageContext(pageContext);
   _jspx_th_wps_bidi_0.setParent(null);
        /*  wps:bidi */
        _jspx_th_wps_bidi_0.setIs("rtl");
        _jspxTagObjects.push(_jspx_th_wps_bidi_0);
        int _jspx_eval_wps_bidi_0 = _jspx_th_wps_bidi_0.doStartTag();
        // When the tag lets its body run, left and right are swapped and the image suffix becomes
        // "_rtl", e.g. bidiAlignRight turns into "left".
        if (_jspx_eval_wps_bidi_0 != Tag.SKIP_BODY) {
          do {
            out.write("\t");
            bidiAlignRight="left"; 
            bidiAlignLeft="right"; 
            bidiImageRight = "Left"; 
            bidiImageLeft = "Right"; 
            bidiImageRTL = "_rtl"; 
            int evalDoAfterBody = _jspx_th_wps_bidi_0.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        // SKIP_PAGE from doEndTag ends the render at once; the finally block still releases
        // anything on the tag stack.
        if (_jspx_th_wps_bidi_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      ((Tag) _jspxTagObjects.pop()).release();
ConstantsTag _jspx_th_wps_constants_0 = new ConstantsTag();
  _jspx_th_wps_constants_0.setPageContext(pageContext);
  _jspx_th_wps_constants_0.setParent(null);
 String wpsBaseURL =null; 
 String wpsTheme =null; 
 String wpsDocURL =null; 
        /*  wps:constants */
        _jspxTagObjects.push(_jspx_th_wps_constants_0);
        _jspx_th_wps_constants_0.doStartTag();
       // The constants tag publishes these values as attributes in doStartTag, so they are read
       // between the start and end calls; wpsBaseURL later prefixes the dot.gif spacer images.
       wpsBaseURL = (String)pageContext.findAttribute("wpsBaseURL");
       wpsTheme = (String)pageContext.findAttribute("wpsTheme");
       wpsDocURL = (String)pageContext.findAttribute("wpsDocURL");
        if (_jspx_th_wps_constants_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      ((Tag) _jspxTagObjects.pop()).release();

        // An outer table with one row: the navigation cell, if written, and then the content cell.
        out.write("\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" height=\"100%\">\t<tr width=\"100%\">");
IfTag _jspx_th_wps_if_0 = new IfTag();
  _jspx_th_wps_if_0.setPageContext(pageContext);
  _jspx_th_wps_if_0.setParent(null);
        /*  wps:if */
        _jspx_th_wps_if_0.setPortletSolo("no");
        _jspxTagObjects.push(_jspx_th_wps_if_0);
        int _jspx_eval_wps_if_0 = _jspx_th_wps_if_0.doStartTag();
        if (_jspx_eval_wps_if_0 != Tag.SKIP_BODY) {
          do {
NavigationTag _jspx_th_wps_navigation_0 = new NavigationTag();
   _jspx_th_wps_navigation_0.setPageContext(pageContext);
   _jspx_th_wps_navigation_0.setParent(_jspx_th_wps_if_0);
        /*  wps:navigation */
        _jspxTagObjects.push(_jspx_th_wps_navigation_0);
        int _jspx_eval_wps_navigation_0 = _jspx_th_wps_navigation_0.doStartTag();
        if (_jspx_eval_wps_navigation_0 != Tag.SKIP_BODY) {
          do {
 NavigationModel wpsNavModel =null; 
       // The navigation tag publishes the models the loop below uses: the tree for children and
       // expansion state, the helper for URLs, and the selection for highlighting.
       wpsNavModel = (NavigationModel)pageContext.findAttribute("wpsNavModel");
 NavigationModelUtil wpsNavModelUtil =null; 
       wpsNavModelUtil = (NavigationModelUtil)pageContext.findAttribute("wpsNavModelUtil");
 SelectionModel wpsSelectionModel =null; 
       wpsSelectionModel = (SelectionModel)pageContext.findAttribute("wpsSelectionModel");
 Integer wpsNumLevelsToDisplay =null; 
       wpsNumLevelsToDisplay = (Integer)pageContext.findAttribute("wpsNumLevelsToDisplay");
    out.write("\t<td class=\"wpsNavUnSelectedNode\" valign=\"top\" width=\"225\" height=\"100%\">\t<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"225\">\n\t<tr><td class=\"wpsNavUnSelectedNode\">&nbsp;</td></tr>\t");

    HashMap urlMap = new HashMap();
	// These two flags carry over between loop iterations: each level-1 node sets them, and they
	// then decide whether the deeper nodes after it are drawn and whether a spacer row comes
	// before the next top-level node.
	boolean isRenderSubLevels = false;
	boolean wasLastNodeInSelectionPath = false;

out.write("\n\t");

NavigationLoopTag _jspx_th_wps_navigationLoop_0 = new NavigationLoopTag();
  _jspx_th_wps_navigationLoop_0.setPageContext(pageContext);
  _jspx_th_wps_navigationLoop_0.setParent(_jspx_th_wps_navigation_0);
        /*  wps:navigationLoop */
        _jspxTagObjects.push(_jspx_th_wps_navigationLoop_0);
        int _jspx_eval_wps_navigationLoop_0 = _jspx_th_wps_navigationLoop_0.doStartTag();
        if (_jspx_eval_wps_navigationLoop_0 != Tag.SKIP_BODY) {
          do {
 NavigationNode wpsNavNode =null; 
       // The loop tag republishes these attributes on each iteration, so they are read again at
       // the top of every pass.
       wpsNavNode = (NavigationNode)pageContext.findAttribute("wpsNavNode");
 Integer wpsNavTreeLevel =null; 
       wpsNavTreeLevel = (Integer)pageContext.findAttribute("wpsNavTreeLevel");
 Integer wpsNavLevel =null; 
       wpsNavLevel = (Integer)pageContext.findAttribute("wpsNavLevel");
    out.write("\t");

	// Closes off an expanded branch: if the previous top-level node was in the selection path, a
	// wpsNavSelectedBranch spacer row comes before the next level-1 node.
	if (wasLastNodeInSelectionPath == true && wpsNavLevel.intValue() == 1){
    out.write("<tr><td class=\"wpsNavSelectedBranch\">&nbsp;</td></tr>\n\t");
	}
	
	boolean isLabel = false;
	String nodeImageUrl = null;
	// Only level-1 nodes look up an image and reset the branch flags; deeper nodes inherit the
	// flags from the last level-1 node seen.
	if (wpsNavLevel.intValue() == 1) {
		if (wpsNavNode.getContentNode() != null) {
			String uniqueName = wpsNavNode.getContentNode().getObjectID().getUniqueName();
			String uniqueNameGif = "";
			if (uniqueName != null) {
				// The image file name comes from the unique name with spaces turned into
				// underscores and the result lowercased, e.g. "My Page" becomes "my_page.gif".
				uniqueNameGif = uniqueName.replace(' ', '_').toLowerCase() + ".gif";
			}
UrlFindInThemeTag _jspx_th_wps_urlFindInTheme_0 = new UrlFindInThemeTag();
  _jspx_th_wps_urlFindInTheme_0.setPageContext(pageContext);
  _jspx_th_wps_urlFindInTheme_0.setParent(_jspx_th_wps_navigationLoop_0);
 _jspx_th_wps_urlFindInTheme_0.setFile(uniqueNameGif);
 
_jspx_th_wps_urlFindInTheme_0.setId("tempnodeImageUrl");
URL tempnodeImageUrl=null;
        /*  wps:urlFindInTheme */
        _jspxTagObjects.push(_jspx_th_wps_urlFindInTheme_0);
        _jspx_th_wps_urlFindInTheme_0.doStartTag();
       // The theme lookup stores its result under the id set above; a null result leaves
       // nodeImageUrl null, and the plain dot.gif spacer is drawn instead.
       tempnodeImageUrl = (URL)pageContext.findAttribute("tempnodeImageUrl");
       tempnodeImageUrl = (URL)pageContext.findAttribute("tempnodeImageUrl");
       tempnodeImageUrl = (URL)pageContext.findAttribute("tempnodeImageUrl");
        if (_jspx_th_wps_urlFindInTheme_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      ((Tag) _jspxTagObjects.pop()).release();
if (tempnodeImageUrl != null) {
// The attribute is removed once it has been used, so it does not stay in page scope while later
// nodes are processed.
nodeImageUrl=tempnodeImageUrl.toString();pageContext.removeAttribute("tempnodeImageUrl");
}
		}

		// A top-level node in the selection path opens its branch: the level 2 and deeper nodes
		// that follow are drawn until the next level-1 node resets the flag.
		if (wpsSelectionModel.isNodeInSelectionPath(wpsNavNode)) {
			isRenderSubLevels = true;
			wasLastNodeInSelectionPath = true;
		} else {
			isRenderSubLevels = false;
			wasLastNodeInSelectionPath = false;
		}
	}
	if (wpsNavLevel.intValue() == 1 || isRenderSubLevels == true) {
										
		String rowCssClass;
		// The row class is chosen in order: the selected node itself, then any node in an open
		// branch, then unselected; a node with no URL is changed to wpsNavUnSelectableNode below.
		if (wpsSelectionModel.isNodeSelected(wpsNavNode)) {
			rowCssClass = "wpsNavSelectedNode";
		} else if (isRenderSubLevels == true) {
			rowCssClass = "wpsNavSelectedBranch";
		} else {
			rowCssClass = "wpsNavUnSelectedNode";
		}

		boolean nodeHasChildren = false;
		// A null or empty iterator means no children; this decides whether a label gets a link and
		// whether an expand or collapse icon is drawn.
		Iterator iter = wpsNavModel.getChildren(wpsNavNode);
		if (iter != null && iter.hasNext()) {
			nodeHasChildren = true;
		}

		String selectURL = null;
		if (wpsNavNode.getContentNode() != null) {
			// Non-label nodes link through a selection-change URL; labels get a URL only when they
			// have children, built by the urlGeneration tag from the content node's object id.
			// Childless labels and nodes with no content node keep a null URL.
			isLabel = ContentNodeType.LABEL.equals(wpsNavNode.getContentNode().getContentNodeType());
			if (isLabel == false) {
				selectURL = wpsNavModelUtil.createSelectionChangeURL(wpsNavNode);			
			} else if (nodeHasChildren)	{
    out.write("\t  ");
UrlGenerationTag _jspx_th_wps_urlGeneration_0 = new UrlGenerationTag();
  _jspx_th_wps_urlGeneration_0.setPageContext(pageContext);
  _jspx_th_wps_urlGeneration_0.setParent(_jspx_th_wps_navigationLoop_0);
 _jspx_th_wps_urlGeneration_0.setContentNode(wpsNavNode.getContentNode().getObjectID().toString());
        /*  wps:urlGeneration */
        _jspxTagObjects.push(_jspx_th_wps_urlGeneration_0);
        int _jspx_eval_wps_urlGeneration_0 = _jspx_th_wps_urlGeneration_0.doStartTag();
        if (_jspx_eval_wps_urlGeneration_0 != Tag.SKIP_BODY) {
          do {
 URL wpsURL =null; 
       wpsURL = (URL)pageContext.findAttribute("wpsURL");
    out.write("\t");

					// The URL object writes itself into a StringWriter so its text can be kept as
					// selectURL.
					StringWriter aWriter = new StringWriter();
  					wpsURL.write(aWriter);
  					selectURL = aWriter.toString();
                                        
    out.write("\t  ");
            int evalDoAfterBody = _jspx_th_wps_urlGeneration_0.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_wps_urlGeneration_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      ((Tag) _jspxTagObjects.pop()).release();
    out.write("\n\t  ");
			}
		}
		// With no URL the row is shown as unselectable, and the anchors below are left out.
		if (selectURL == null) {
			rowCssClass = "wpsNavUnSelectableNode";
		}
		
		// The title comes from LocaleHelper for this request, with "Untitled" when none is found.
		String nodeTitle = LocaleHelper.getTitle(wpsNavNode, request);
		if (nodeTitle == null)
			nodeTitle = "Untitled";

    out.write("\t<tr>\t<td class=\"");
out.print( rowCssClass );
    out.write("\">\t");
       out.write("\t<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"2\">\t<tr>\t\n\t");
       out.write("\t<td class=\"");
out.print( rowCssClass );
       out.write("\" valign=\"middle\">\t");

                      // A level-1 node with a theme image shows that image, wrapped in a link when
                      // it has a URL; every other row gets a 40x14 dot.gif spacer in this cell.
                      if ( wpsNavLevel.intValue() == 1 && nodeImageUrl != null) {
                          out.write("\n\t  ");
                        if( selectURL != null ) {
                            out.write("\t<a class=\"");
                            out.print( rowCssClass );
                            out.write("\" href=\"");
                            out.print( selectURL );
                            out.write("\" ");
                            // getContentNode is non-null here, because selectURL is only ever set
                            // when a content node exists; external-URL nodes open in a new window.
                            if( ContentNodeType.EXTERNALURL.equals( wpsNavNode.getContentNode().getContentNodeType() ) ) 
                            { out.write("target=\"_blank\""); }
                            out.write("\t>\n\t  ");
                        }
   out.write("\t<img alt='");
// The title is escaped because this alt attribute is quoted with single quotes.
out.print( escapeHtml( nodeTitle ) );
    out.write("' border=\"0\" ");
    out.write(" src=\"");
out.print( nodeImageUrl );
    out.write("\">\t  ");
                        if (selectURL != null) {
                            out.write("\t</a>\t");
                        }
                        out.write("\n\t");
                      } else {
                              out.write("\t <img alt=\"\" border=\"0\" width=\"40\" height=\"14\" src='");
                              out.print( wpsBaseURL );
                              out.write("/images/dot.gif'>\t");
                      }
    out.write("\t</td>\t");
    out.write("\t");
    // one spacer cell per level below the second
    for (int i = wpsNavLevel.intValue(); i > 2; i--) {
                    out.write("\n\t<td width=\"1\">&nbsp;&nbsp;&nbsp;&nbsp;</td>\t");
    }
out.write("\n\t");
    out.write("\t<td class=\"");
out.print( rowCssClass );
    out.write("\" valign=\"middle\" nowrap>\t");

// only show the expand collapse icon below the top level
	if ( wpsNavLevel.intValue() != 1 ) {

	 	if( nodeHasChildren) {

			// The navigation model is cast to a StateModel to read the node's expansion state; an
			// expanded node gets a link that sets the state to false, and a collapsed node gets
			// one that sets it to true.
			if	(((Boolean) ((StateModel) wpsNavModel).getState(wpsNavNode, StateType.EXPANSION)).booleanValue() == true) {
    out.write("\t  <a href=\"");
out.print( wpsNavModelUtil.createStateChangeURL(wpsNavNode, StateType.EXPANSION, new Boolean( false)) );
    out.write("\" border=\"0\"><img alt='");
    out.write( _jspx_rb_nls_engine.getString("link.collapse") );
    out.write("'\tborder=\"0\"\tclass=\"wpsNavExpandCollapseIcon\"\tsrc=\"");
// The icon is found in the theme through the static helper, using the RunData instead of a tag
// instance.
out.print( UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "NavigationExpanded.gif") );
    out.write("\"></a>\t  ");
				} else {
    out.write("\t  <a href=\"");
out.print( wpsNavModelUtil.createStateChangeURL(wpsNavNode, StateType.EXPANSION, new Boolean( true)) );
    out.write("\" border=\"0\"><img alt='");
    out.write( _jspx_rb_nls_engine.getString("link.expand") );
    out.write("' border=\"0\"\tclass=\"wpsNavExpandCollapseIcon\"\tsrc=\"");
out.print( UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "NavigationCollapsed.gif") );
    out.write("\"></a>\t  ");
				}
            } else {
               // Childless nodes get a dot.gif placeholder in the icon cell.
               out.write("\t  <img alt=\"\" border=\"0\" class=\"wpsNavExpandCollapseIcon\" src='");
               out.print( wpsBaseURL );
               out.write("/images/dot.gif'>\t  ");
            }
        }
    out.write("\n\t</td>\t<td class=\"");
out.print( rowCssClass );
    out.write("\" width=\"100%\" cellpadding=\"4\" cellspacing=\"4\">\t");
                        if( selectURL != null ) {
                            out.write("\t<a class=\"");
                            out.print( rowCssClass );
                            out.write("\" href=\"");
                            out.print( selectURL );
                            out.write("\" ");
                            // As above, a non-null selectURL guarantees a content node, so this
                            // type check cannot see null.
                            if( ContentNodeType.EXTERNALURL.equals( wpsNavNode.getContentNode().getContentNodeType() ) ) 
                            { out.write("target=\"_blank\""); }
                            out.write(" >\t");
                        }
    // The node level is added to the span's CSS class, e.g. level 3 gives wpsNavLevel3.
    out.write("\n\t<span class=\"wpsNavLevel");
out.print(wpsNavLevel );
    out.write("\">");
// The title is escaped here as well before it is written as element text.
out.print( escapeHtml( nodeTitle ) );
    out.write("</span>\t");
                        if (selectURL != null) {
                            out.write("\n\t</a>\t");
                        }
    out.write("\t</td>\t</tr>\n\t</table>\t</td>\t");
    out.write("\t<td class=\"wpsNavUnselectedNode\">&nbsp;</td>\t</tr>\t  ");
	}
out.write("\t");
            // Each pass handles one node; the loop ends when the tag stops returning
            // EVAL_BODY_AGAIN.
            int evalDoAfterBody = _jspx_th_wps_navigationLoop_0.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_wps_navigationLoop_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      ((Tag) _jspxTagObjects.pop()).release();
// Closes the inner navigation table and the left navigation cell that were opened inside the
// navigation tag body.
out.write("\n\t</table>\t</td>\t");

            int evalDoAfterBody = _jspx_th_wps_navigation_0.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_wps_navigation_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      ((Tag) _jspxTagObjects.pop()).release();
              int evalDoAfterBody = _jspx_th_wps_if_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_wps_if_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        ((Tag) _jspxTagObjects.pop()).release();
// The content cell takes the rest of the row's width.
out.write("\t<td valign=\"top\" width=\"100%\">\t");

CompositionRenderTag _jspx_th_wps_compositionRender_0 = new CompositionRenderTag();
  _jspx_th_wps_compositionRender_0.setPageContext(pageContext);
  _jspx_th_wps_compositionRender_0.setParent(null);
        /*  wps:compositionRender */
        _jspxTagObjects.push(_jspx_th_wps_compositionRender_0);
        // The problem and answer message in the body is written only when the compositionRender
        // tag lets its body run.
        int _jspx_eval_wps_compositionRender_0 = _jspx_th_wps_compositionRender_0.doStartTag();
        if (_jspx_eval_wps_compositionRender_0 != Tag.SKIP_BODY) {
          do {
                                         out.write("\n\t  <p align=\"center\">\t  <b>");
ProblemTag _jspx_th_wps_problem_0 = new ProblemTag();
  _jspx_th_wps_problem_0.setPageContext(pageContext);
  _jspx_th_wps_problem_0.setParent(_jspx_th_wps_compositionRender_0);
 // Both the problem and answer tags read their text from the nls.problem bundle.
 _jspx_th_wps_problem_0.setBundle("nls.problem");
        /*  wps:problem */
        _jspxTagObjects.push(_jspx_th_wps_problem_0);
        _jspx_th_wps_problem_0.doStartTag();
        if (_jspx_th_wps_problem_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      ((Tag) _jspxTagObjects.pop()).release();
    out.write("</b>\n\t  <br>\t  ");
AnswerTag _jspx_th_wps_answer_0 = new AnswerTag();
  _jspx_th_wps_answer_0.setPageContext(pageContext);
  _jspx_th_wps_answer_0.setParent(_jspx_th_wps_compositionRender_0);
 _jspx_th_wps_answer_0.setBundle("nls.problem");
        /*  wps:answer */
        _jspxTagObjects.push(_jspx_th_wps_answer_0);
        _jspx_th_wps_answer_0.doStartTag();
        if (_jspx_th_wps_answer_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      ((Tag) _jspxTagObjects.pop()).release();
    out.write("\t  </p>\t");
            int evalDoAfterBody = _jspx_th_wps_compositionRender_0.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_wps_compositionRender_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      ((Tag) _jspxTagObjects.pop()).release();
    out.write("\n\t</td>\t</tr>\n</table>");
}
 catch (Throwable t){
        // Buffered, unsent markup is discarded before the exception is passed to the page context;
        // with a zero buffer size there is nothing to clear.
        if (out != null && out.getBufferSize() != 0) 
	out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
}
finally {
    while (!_jspxTagObjects.empty()) ((Tag) _jspxTagObjects.pop()).release();
}
    } // end of JSP Service
}
