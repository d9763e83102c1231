/*
 * Renders a navigation-and-content skin as an HTML table. The left column, written only when an if
 * tag configured with portlet solo "no" lets its body run, lists navigation nodes with
 * indentation, expand or collapse icons and selection links. For nodes on the selection path with
 * tools shown, it also adds edit-layout and properties links. The right column holds the
 * composition rendering, or a problem and answer message from the composition render tag's body.
 * _jspService drives a fixed sequence of tag handlers through one page context. An open-tag stack
 * ensures every handler is released even after an early return or an exception.
 */
package com.ibm.wps.emitters.skins.html;

import com.ibm.portal.state.StateModel;
import com.ibm.portal.state.StateType;

/**
 * A skin view whose whole output is produced by _jspService; escapeHtml is its only helper, and
 * toString only gives a fixed label for logs and debugging.
 */
public class LayeredContainer extends com.ibm.wps.engine.templates.skins.InlineLcView
{


			public String toString()
			{
				return "Fast skin for skins.html.LayeredContainer.";
			}

	/**
	 * Replaces the five HTML-significant characters with entities and copies every other character
	 * unchanged. For example, a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;. A null argument throws
	 * NullPointerException. An empty string returns an empty string. The builder is sized to the
	 * input length, and it grows when entities make the output longer.
	 */
	private static String escapeHtml(String text)
	{
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * The flag is static, so it is shared by every instance of this class. It is set to true once,
	 * after _jspx_init has run under the double-checked guard in _jspService. Because _jspx_init
	 * has an empty body, the flag only records that initialisation took place.
	 */
	private static boolean _jspx_inited = false;public final void _jspx_init() throws Exception
	{
	}
	/**
	 * Writes the full skin markup for one request to the writer supplied by the run data. Each tag
	 * handler follows the same protocol: setPageContext, setParent, push on the open-tag stack,
	 * doStartTag, an optional body loop repeated while doAfterBody returns EVAL_BODY_AGAIN,
	 * doEndTag, then pop and release. A doEndTag result of SKIP_PAGE returns at once, leaving the
	 * remaining markup unwritten. Body variables are not passed as arguments. Tags publish them as
	 * page context attributes, and the body reads them back with findAttribute.
	 */
	public void _jspService(com.ibm.wps.engine.RunData _jspx_wps_rundata) throws java.io.IOException, javax.servlet.ServletException
	{
		com.ibm.wps.engine.templates.support.SimplePageContext pageContext = null;
		javax.servlet.ServletContext application = null;
		javax.servlet.ServletConfig config = null;
		javax.servlet.jsp.JspWriter out = null;
		java.lang.Object page = this;
		
		
		// All output goes through this run-data writer. out wraps it, and pageContext joins out
		// with the request and response so that every tag below shares one attribute scope.
		java.io.PrintWriter _jspx_printWriter = _jspx_wps_rundata.getWriter();
		javax.servlet.http.HttpServletRequest request = _jspx_wps_rundata.getRequest();
		javax.servlet.http.HttpServletResponse response = _jspx_wps_rundata.getResponse();
		out = new com.ibm.wps.engine.templates.support.SimpleJspWriter(_jspx_printWriter);
		pageContext = new com.ibm.wps.engine.templates.support.SimplePageContext(out,request,response);
		// A static switch on InlineSkinView that, when set, prefixes the output with an HTML
		// comment naming this skin.
		if (com.ibm.wps.engine.templates.skins.InlineSkinView.identifyOurself)
		{
			out.print("\n<!-- Fast skins.html.LayeredContainer -->");	
		}

		java.util.Locale _jspx_locale = _jspx_wps_rundata.getLocale();
		// The locale-specific "nls.engine" bundle supplies the alt texts "link.collapse",
		// "link.expand" and "link.editlayout". A missing key makes ResourceBundle.getString throw,
		// and the catch block below handles that.
		java.util.ResourceBundle _jspx_rb_nls_engine = com.ibm.wps.services.bundle.Bundle.getBundle("nls.engine",_jspx_locale);
		java.lang.String _value = null;
		// Holds every tag handler between push and pop. Normal flow pops and releases each one
		// right after its doEndTag. After a SKIP_PAGE return or a thrown exception, the finally
		// block releases whatever is still on the stack, innermost first.
		java.util.Stack<javax.servlet.jsp.tagext.Tag> _jspxTagObjects = new java.util.Stack<javax.servlet.jsp.tagext.Tag>();
		
		
		com.ibm.wps.engine.tags.BidiTag _jspx_th_wps_bidi_0 = new com.ibm.wps.engine.tags.BidiTag();
		try
		{

			// Double-checked test: the unsynchronized read skips the lock on later requests, and
			// the second read inside the lock keeps two concurrent first requests from both
			// running _jspx_init.
			if(!_jspx_inited)
			{
				synchronized(this)
				{
					if(!_jspx_inited)
					{
						_jspx_init();
						_jspx_inited = true;
					}
				}
			}

			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();

			// Left-to-right defaults. If the bidi tag below runs its body for an "rtl" direction,
			// the pairs are swapped: for example, bidiAlignRight becomes "left", bidiImageRight
			// becomes "Left", and bidiImageRTL becomes "_rtl".
			java.lang.String bidiAlignRight = "right";
			java.lang.String bidiAlignLeft = "left";
			java.lang.String bidiImageRight = "Right";
			java.lang.String bidiImageLeft = "Left";
			java.lang.String bidiImageRTL = "";

			// begin wps:bidi

				_jspx_th_wps_bidi_0.setPageContext(pageContext);
				_jspx_th_wps_bidi_0.setParent( null );
				_jspx_th_wps_bidi_0.setIs("rtl");
				_jspxTagObjects.push(_jspx_th_wps_bidi_0);
				// Whether the swapping body runs is decided by the tag's doStartTag, not by this
				// code. SKIP_BODY keeps the left-to-right values.
				int _jspx_eval_wps_bidi_0 = _jspx_th_wps_bidi_0.doStartTag();
				if (_jspx_eval_wps_bidi_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
					
				do {

			out.write("\t");

						bidiAlignRight = "left";
						bidiAlignLeft = "right";
						bidiImageRight = "Left";
						bidiImageLeft = "Right";
						bidiImageRTL = "_rtl";
				} while( _jspx_th_wps_bidi_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
				}
				// Returning here still releases this tag, because it is still on the stack when
				// the finally block runs.
				if (_jspx_th_wps_bidi_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
					return;
				}
				_jspxTagObjects.pop().release();



			com.ibm.wps.engine.tags.ConstantsTag _jspx_th_wps_constants_0 = new com.ibm.wps.engine.tags.ConstantsTag();



			java.lang.String wpsBaseURL = null;
			java.lang.String wpsTheme = null;
			java.lang.String wpsDocURL = null;

			// begin wps:constants

				_jspx_th_wps_constants_0.setPageContext(pageContext);
				_jspx_th_wps_constants_0.setParent( null );
				_jspxTagObjects.push(_jspx_th_wps_constants_0);
				// The constants tag publishes its values during doStartTag. The three
				// findAttribute reads must therefore come after it and before doEndTag and
				// release.
				_jspx_th_wps_constants_0.doStartTag();
				wpsBaseURL = (java.lang.String) pageContext.findAttribute("wpsBaseURL");
				wpsTheme = (java.lang.String) pageContext.findAttribute("wpsTheme");
				wpsDocURL = (java.lang.String) pageContext.findAttribute("wpsDocURL");

				if (_jspx_th_wps_constants_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



			// Opens the outer table. Its single row gets an optional navigation cell and then the
			// content cell.
			out.write("\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" height=\"100%\">\t<tr width=\"100%\">\t ");


			com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_0 = new com.ibm.wps.engine.tags.IfTag();

			// begin wps:if

				_jspx_th_wps_if_0.setPageContext(pageContext);
				_jspx_th_wps_if_0.setParent( null );
  				// The navigation column below is emitted only when this if tag, configured with
  				// portlet solo "no", lets its body run.
  				_jspx_th_wps_if_0.setPortletSolo("no");		
				_jspxTagObjects.push(_jspx_th_wps_if_0);
				int _jspx_eval_wps_if_0 = _jspx_th_wps_if_0.doStartTag();
				if (_jspx_eval_wps_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
					
				do {


			out.write("\t  ");


			com.ibm.wps.engine.tags.NavigationTag _jspx_th_wps_navigation_0 = new com.ibm.wps.engine.tags.NavigationTag();



			com.ibm.portal.navigation.NavigationModel wpsNavModel = null;
			com.ibm.wps.model.NavigationModelUtil wpsNavModelUtil = null;
			com.ibm.portal.navigation.SelectionModel wpsSelectionModel = null;
			java.lang.Integer wpsNumLevelsToDisplay = null;

			// begin wps:navigation

				_jspx_th_wps_navigation_0.setPageContext(pageContext);
				// Each nested tag takes its enclosing tag as parent, so the handlers can look up
				// their ancestors. Here the navigation tag sits under the if tag.
				_jspx_th_wps_navigation_0.setParent( _jspx_th_wps_if_0 );
				_jspxTagObjects.push(_jspx_th_wps_navigation_0);
				int _jspx_eval_wps_navigation_0 = _jspx_th_wps_navigation_0.doStartTag();
				if (_jspx_eval_wps_navigation_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
					
				do {
				// The four navigation objects are reread on every body pass, because the
				// navigation tag may republish them between passes.
				wpsNavModel = (com.ibm.portal.navigation.NavigationModel) pageContext.findAttribute("wpsNavModel");
				wpsNavModelUtil = (com.ibm.wps.model.NavigationModelUtil) pageContext.findAttribute("wpsNavModelUtil");
				wpsSelectionModel = (com.ibm.portal.navigation.SelectionModel) pageContext.findAttribute("wpsSelectionModel");
				wpsNumLevelsToDisplay = (java.lang.Integer) pageContext.findAttribute("wpsNumLevelsToDisplay");

	// Opens the fixed 150-pixel navigation cell and the inner table that receives one row per
	// visited node.
	out.write("\t  <td class=\"wpsNavUnSelectedNode\" valign=\"top\" width=\"150\" height=\"100%\">\t  <table border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"150\">\t  ");


	java.util.HashMap s = new java.util.HashMap();




			out.write("\t  ");


			com.ibm.wps.engine.tags.NavigationLoopTag _jspx_th_wps_navigationLoop_0 = new com.ibm.wps.engine.tags.NavigationLoopTag();

			// begin wps:navigationLoop

				_jspx_th_wps_navigationLoop_0.setPageContext(pageContext);
				_jspx_th_wps_navigationLoop_0.setParent( _jspx_th_wps_navigation_0 );
				_jspxTagObjects.push(_jspx_th_wps_navigationLoop_0);
				// The loop tag sets wpsNavNode, wpsNavTreeLevel and wpsNavLevel for the current
				// node before each body pass. The body runs once per node until doAfterBody stops
				// returning EVAL_BODY_AGAIN.
				int _jspx_eval_wps_navigationLoop_0 = _jspx_th_wps_navigationLoop_0.doStartTag();
				if (_jspx_eval_wps_navigationLoop_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
					com.ibm.portal.navigation.NavigationNode wpsNavNode = null;
					java.lang.Integer wpsNavTreeLevel = null;
					java.lang.Integer wpsNavLevel = null;
					do {
						wpsNavNode = (com.ibm.portal.navigation.NavigationNode) pageContext.findAttribute("wpsNavNode");
						wpsNavTreeLevel = (java.lang.Integer) pageContext.findAttribute("wpsNavTreeLevel");
						wpsNavLevel = (java.lang.Integer) pageContext.findAttribute("wpsNavLevel");

	out.write("\t  ");


					String rowCssClass;
					// The row class starts as selected or unselected according to the selection
					// model. The URL check below can still override it.
					if (wpsSelectionModel.isNodeSelected(wpsNavNode))
					{
						rowCssClass = "wpsNavSelectedNode";
					}
					else
					{
						rowCssClass = "wpsNavUnSelectedNode";
					}

					// Only non-label content nodes get a selection URL:
					String selectURL = null;
					// The content node is tested for null before its type is read, so a node
					// without content never dereferences null. LABEL nodes are also excluded. Both
					// cases leave selectURL null, and the row then becomes
					// "wpsNavUnSelectableNode" even if the node is selected.
					if (wpsNavNode.getContentNode() != null
					&& !(com.ibm.portal.content.ContentNodeType.LABEL.equals(wpsNavNode.getContentNode().getContentNodeType())))
					{
						selectURL = wpsNavModelUtil.createSelectionChangeURL(wpsNavNode);
					}
					if (selectURL == null)
					{
						rowCssClass = "wpsNavUnSelectableNode";
					}


				// Identify if node has children:
				boolean nodeHasChildren = false;
				// A node has children only if getChildren returns a non-null iterator with at
				// least one element. A null iterator counts the same as an empty one.
				java.util.Iterator iter = wpsNavModel.getChildren(wpsNavNode);
				if (iter != null && iter.hasNext())
				{
					nodeHasChildren = true;
				}


					String nodeTitle  = com.ibm.wps.model.LocaleHelper.getTitle(wpsNavNode, request);

					// A node without a localized title is shown with the fixed text "Untitled"
					// rather than as an empty label.
					if ( nodeTitle == null )
					{
						nodeTitle = "Untitled";
					}



			out.write("\t  <tr>\n\t  <td class=\"");

				out.print(rowCssClass);
			out.write("\">\t  <table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\t  <tr>\t  ");

					// Writes one spacer cell for each level above 1. For example, wpsNavLevel 3
					// gives i = 3 and 2, so two cells. Level 1 or lower gives none, so top-level
					// nodes stay flush.
					for (int i = wpsNavLevel.intValue(); i > 1; i--)
					{

			out.write("\n\t  <td width=\"1\">&nbsp;&nbsp;&nbsp;&nbsp;</td>\t  ");

					}

			out.write("\n\t  <td class=\"");

				out.print(rowCssClass);
			out.write("\" width=\"14\" valign=\"top\">\t  ");


							if(nodeHasChildren)
							{
								// The navigation model is cast to StateModel to read the expansion
								// state as a Boolean. An expanded node gets a link that sets the
								// state to false (collapse), and a collapsed node gets a link that
								// sets it to true (expand).
								if ( ((java.lang.Boolean)((StateModel)wpsNavModel).getState(wpsNavNode,StateType.EXPANSION)).booleanValue())
								{

			out.write("\t  <a href=\"");

out.print(wpsNavModelUtil.createStateChangeURL(wpsNavNode, StateType.EXPANSION, new Boolean(false)));
			out.write("\" border=\"0\"><img alt='");

									out.write(_jspx_rb_nls_engine.getString("link.collapse"));
			out.write("'\tborder=\"0\"\tclass=\"wpsNavExpandCollapseIcon\"\tsrc=\"");

out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata,null,"NavigationExpanded.gif"));
			out.write("\"></a>\t  ");


								}
								else
								{

			out.write("\t  <a href=\"");

out.print(wpsNavModelUtil.createStateChangeURL(wpsNavNode, StateType.EXPANSION, new Boolean(true)));
			out.write("\" border=\"0\"><img alt='");

									out.write(_jspx_rb_nls_engine.getString("link.expand"));
			out.write("' border=\"0\"\tclass=\"wpsNavExpandCollapseIcon\"\tsrc=\"");

out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata,null,"NavigationCollapsed.gif"));
			out.write("\"></a>\t  ");


								}
							}
							else
							{

			// A node without children gets a plain dot image under wpsBaseURL in place of the
			// toggle icon. This keeps the title column aligned.
			out.write("\t  <img alt=\"\" border=\"0\" class=\"wpsNavExpandCollapseIcon\" src='");

out.print(wpsBaseURL); 
			out.write("/images/dot.gif'>\n\t  ");


							}

			out.write("\t  </td>\t  <td class=\"");

				out.print(rowCssClass);
			out.write("\" width=\"100%\" align=\"left\">\n\t  ");

						// The anchor is opened here and closed further below under the same
						// selectURL test, so the markup stays balanced whether or not the node is
						// selectable.
						if (selectURL != null)
						{
	
			out.write("\t  <a class=\"");

				out.print(rowCssClass);
			out.write("\" href=\"");

		out.print(selectURL);
			out.write("\" ");

							// getContentNode cannot be null here, because selectURL is set only
							// when the content node is non-null. External URL nodes open in a new
							// window.
							if(com.ibm.portal.content.ContentNodeType.EXTERNALURL.equals(wpsNavNode.getContentNode().getContentNodeType()))
							{
								out.write("target=\"_blank\"");
							}
				
			out.write(" >\t  ");

						}
					
			out.write("\n\t  <span class=\"wpsNavLevel");

// The level number becomes part of the span class. For example, level 2 yields class
// "wpsNavLevel2", so each depth can be styled separately.
out.print(wpsNavLevel);
			out.write("\">");

// The title is escaped before it is written, so characters such as < or & in a page name cannot
// break the surrounding markup.
out.print(escapeHtml(nodeTitle));
			out.write("</span>\t  ");

							if (selectURL != null)
							{
							
			out.write("\n\t  </a>\t  ");

							}
						
			out.write("\t ");


			out.write("\t ");


			com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_1 = new com.ibm.wps.engine.tags.IfTag();

			// begin wps:if

				_jspx_th_wps_if_1.setPageContext(pageContext);
				_jspx_th_wps_if_1.setParent( _jspx_th_wps_navigationLoop_0 );
				// The tools links are offered only for a node that this if tag reports as lying in
				// the current selection path.
				_jspx_th_wps_if_1.setNodeInSelectionPath("yes");
				_jspxTagObjects.push(_jspx_th_wps_if_1);
				int _jspx_eval_wps_if_1 = _jspx_th_wps_if_1.doStartTag();
				if (_jspx_eval_wps_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
					
				do {

	out.write("\n\t");


			com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_2 = new com.ibm.wps.engine.tags.IfTag();

			// begin wps:if

				_jspx_th_wps_if_2.setPageContext(pageContext);
				_jspx_th_wps_if_2.setParent( _jspx_th_wps_if_1 );
				// A second, nested condition requires tools to be shown before either admin link
				// is considered.
				_jspx_th_wps_if_2.setShowTools("yes");
				_jspxTagObjects.push(_jspx_th_wps_if_2);
				int _jspx_eval_wps_if_2 = _jspx_th_wps_if_2.doStartTag();
				if (_jspx_eval_wps_if_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
					
				do {

	out.write("\t");


	out.write("\t");


			com.ibm.wps.portlets.admin.tags.AdminLinkInfoTag _jspx_th_wps_adminlinkinfo_0 = new com.ibm.wps.portlets.admin.tags.AdminLinkInfoTag();

			// begin wps:adminlinkinfo

				_jspx_th_wps_adminlinkinfo_0.setPageContext(pageContext);
				_jspx_th_wps_adminlinkinfo_0.setParent( _jspx_th_wps_if_2 );
				// The admin link info tag named "CONTENT_LAYOUT" publishes the content node, its
				// ID, its type string and a composition node as page attributes for its body.
				_jspx_th_wps_adminlinkinfo_0.setName("CONTENT_LAYOUT");
				_jspxTagObjects.push(_jspx_th_wps_adminlinkinfo_0);
				int _jspx_eval_wps_adminlinkinfo_0 = _jspx_th_wps_adminlinkinfo_0.doStartTag();
				if (_jspx_eval_wps_adminlinkinfo_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
					java.lang.String wpsContentNode = null;
					java.lang.String wpsContentNodeID = null;
					java.lang.String wpsContentNodeTypeString = null;
					java.lang.String wpsCompositionNode = null;
					do {
						wpsContentNode = (java.lang.String) pageContext.findAttribute("wpsContentNode");
						wpsContentNodeID = (java.lang.String) pageContext.findAttribute("wpsContentNodeID");
						wpsContentNodeTypeString = (java.lang.String) pageContext.findAttribute("wpsContentNodeTypeString");
						wpsCompositionNode = (java.lang.String) pageContext.findAttribute("wpsCompositionNode");

	// The edit-layout link is written only when the published type string equals the COMPOSITION
	// type's string form. Any other type, or a null string, writes nothing.
	if (com.ibm.portal.content.ContentNodeType.COMPOSITION.toString().equals(wpsContentNodeTypeString))
	{
		out.write("\t");


			com.ibm.wps.engine.tags.UrlGenerationTag _jspx_th_wps_urlGeneration_0 = new com.ibm.wps.engine.tags.UrlGenerationTag();

			// begin wps:urlGeneration

				_jspx_th_wps_urlGeneration_0.setPageContext(pageContext);
				_jspx_th_wps_urlGeneration_0.setParent( _jspx_th_wps_adminlinkinfo_0 );


				// Configures the URL for the content node with window state "Normal" and the pac
				// check "EditLayout". doStartTag decides whether the body with the link runs at
				// all.
				_jspx_th_wps_urlGeneration_0.setContentNode(wpsContentNode);


				_jspx_th_wps_urlGeneration_0.setPortletWindowState("Normal");


				_jspx_th_wps_urlGeneration_0.setPacCheck("EditLayout");
				_jspxTagObjects.push(_jspx_th_wps_urlGeneration_0);
				int _jspx_eval_wps_urlGeneration_0 = _jspx_th_wps_urlGeneration_0.doStartTag();
				if (_jspx_eval_wps_urlGeneration_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
					com.ibm.portal.URL wpsURL = null;
					do {
						wpsURL = (com.ibm.portal.URL) pageContext.findAttribute("wpsURL");

	out.write("\n\t");


			com.ibm.wps.engine.tags.UrlParamTag _jspx_th_wps_urlParam_0 = new com.ibm.wps.engine.tags.UrlParamTag();

			// begin wps:param

				_jspx_th_wps_urlParam_0.setPageContext(pageContext);
				_jspx_th_wps_urlParam_0.setParent( _jspx_th_wps_urlGeneration_0 );


				// Four parameter tags follow, each with the URL generation tag as parent. Their
				// values are init, the node ID as both the working and the origin content node,
				// and push. They complete before wpsURL is written.
				_jspx_th_wps_urlParam_0.setName("wps.navigation.init");
				_jspx_th_wps_urlParam_0.setValue("init");
				_jspxTagObjects.push(_jspx_th_wps_urlParam_0);
				_jspx_th_wps_urlParam_0.doStartTag();

				if (_jspx_th_wps_urlParam_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



	out.write("\t");


			com.ibm.wps.engine.tags.UrlParamTag _jspx_th_wps_urlParam_1 = new com.ibm.wps.engine.tags.UrlParamTag();

			// begin wps:param

				_jspx_th_wps_urlParam_1.setPageContext(pageContext);
				_jspx_th_wps_urlParam_1.setParent( _jspx_th_wps_urlGeneration_0 );


				_jspx_th_wps_urlParam_1.setName("WORKING_CONTENT_NODE");
				_jspx_th_wps_urlParam_1.setValue(wpsContentNodeID);
				_jspxTagObjects.push(_jspx_th_wps_urlParam_1);
				_jspx_th_wps_urlParam_1.doStartTag();

				if (_jspx_th_wps_urlParam_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



	out.write("\t");


			com.ibm.wps.engine.tags.UrlParamTag _jspx_th_wps_urlParam_2 = new com.ibm.wps.engine.tags.UrlParamTag();

			// begin wps:param

				_jspx_th_wps_urlParam_2.setPageContext(pageContext);
				_jspx_th_wps_urlParam_2.setParent( _jspx_th_wps_urlGeneration_0 );


				_jspx_th_wps_urlParam_2.setName("ORIGIN_CONTENT_NODE");
				_jspx_th_wps_urlParam_2.setValue(wpsContentNodeID);
				_jspxTagObjects.push(_jspx_th_wps_urlParam_2);
				_jspx_th_wps_urlParam_2.doStartTag();

				if (_jspx_th_wps_urlParam_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



	out.write("\t");


			com.ibm.wps.engine.tags.UrlParamTag _jspx_th_wps_urlParam_3 = new com.ibm.wps.engine.tags.UrlParamTag();

			// begin wps:param

				_jspx_th_wps_urlParam_3.setPageContext(pageContext);
				_jspx_th_wps_urlParam_3.setParent( _jspx_th_wps_urlGeneration_0 );


				_jspx_th_wps_urlParam_3.setName("wps.navigation.push");
				_jspx_th_wps_urlParam_3.setValue("push");
				_jspxTagObjects.push(_jspx_th_wps_urlParam_3);
				_jspx_th_wps_urlParam_3.doStartTag();

				if (_jspx_th_wps_urlParam_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



			out.write("\n\t&nbsp;<a class=\"wpsNavSelectedNode\" href=\"");

						// The generated URL writes itself directly into the href through the page
						// writer.
						wpsURL.write(out);
						
			out.write("\" ><img class=\"wpsNavNodeIcon\" alt=\"");

				out.write(_jspx_rb_nls_engine.getString("link.editlayout"));
			out.write("\" src=\"");

				out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata,null,"show_tools_edit.gif"));
			out.write("\"\tborder=\"0\"\talign=\"absmiddle\"></a>\t\n\t");

					} while( _jspx_th_wps_urlGeneration_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
				}
				if (_jspx_th_wps_urlGeneration_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;
				_jspxTagObjects.pop().release();



	}


			out.write("\n\t");

					} while( _jspx_th_wps_adminlinkinfo_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
				}

				if (_jspx_th_wps_adminlinkinfo_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



	out.write("\t");


	out.write("\t");


			com.ibm.wps.portlets.admin.tags.AdminLinkInfoTag _jspx_th_wps_adminlinkinfo_1 = new com.ibm.wps.portlets.admin.tags.AdminLinkInfoTag();

			// begin wps:adminlinkinfo

				_jspx_th_wps_adminlinkinfo_1.setPageContext(pageContext);
				_jspx_th_wps_adminlinkinfo_1.setParent( _jspx_th_wps_if_2 );
				// The second admin link info tag, named "PROPERTIES_PORTLET", republishes the same
				// four attributes. Its body adds a properties link only for LABEL-type nodes.
				_jspx_th_wps_adminlinkinfo_1.setName("PROPERTIES_PORTLET");
				_jspxTagObjects.push(_jspx_th_wps_adminlinkinfo_1);
				int _jspx_eval_wps_adminlinkinfo_1 = _jspx_th_wps_adminlinkinfo_1.doStartTag();
				if (_jspx_eval_wps_adminlinkinfo_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
					java.lang.String wpsContentNode = null;
					java.lang.String wpsContentNodeID = null;
					java.lang.String wpsContentNodeTypeString = null;
					java.lang.String wpsCompositionNode = null;
					do {
						wpsContentNode = (java.lang.String) pageContext.findAttribute("wpsContentNode");
						wpsContentNodeID = (java.lang.String) pageContext.findAttribute("wpsContentNodeID");
						wpsContentNodeTypeString = (java.lang.String) pageContext.findAttribute("wpsContentNodeTypeString");
						wpsCompositionNode = (java.lang.String) pageContext.findAttribute("wpsCompositionNode");

	if (com.ibm.portal.content.ContentNodeType.LABEL.toString().equals(wpsContentNodeTypeString))
	{
		out.write("\t");


			com.ibm.wps.engine.tags.UrlGenerationTag _jspx_th_wps_urlGeneration_1 = new com.ibm.wps.engine.tags.UrlGenerationTag();

			// begin wps:urlGeneration

				_jspx_th_wps_urlGeneration_1.setPageContext(pageContext);
				_jspx_th_wps_urlGeneration_1.setParent( _jspx_th_wps_adminlinkinfo_1 );


				// Unlike the layout link, this URL also carries the composition node, uses window
				// state "Solo", and gets five parameters. The extra two mark an edit action for a
				// label node.
				_jspx_th_wps_urlGeneration_1.setContentNode(wpsContentNode);


				_jspx_th_wps_urlGeneration_1.setCompositionNode(wpsCompositionNode);


				_jspx_th_wps_urlGeneration_1.setPortletWindowState("Solo");


				_jspx_th_wps_urlGeneration_1.setPacCheck("EditLayout");
				_jspxTagObjects.push(_jspx_th_wps_urlGeneration_1);
				int _jspx_eval_wps_urlGeneration_1 = _jspx_th_wps_urlGeneration_1.doStartTag();
				if (_jspx_eval_wps_urlGeneration_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
					com.ibm.portal.URL wpsURL = null;
					do {
						wpsURL = (com.ibm.portal.URL) pageContext.findAttribute("wpsURL");

	out.write("\n\t");


			com.ibm.wps.engine.tags.UrlParamTag _jspx_th_wps_urlParam_4 = new com.ibm.wps.engine.tags.UrlParamTag();

			// begin wps:param

				_jspx_th_wps_urlParam_4.setPageContext(pageContext);
				_jspx_th_wps_urlParam_4.setParent( _jspx_th_wps_urlGeneration_1 );


				_jspx_th_wps_urlParam_4.setName("wps.navigation.init");
				_jspx_th_wps_urlParam_4.setValue("init");
				_jspxTagObjects.push(_jspx_th_wps_urlParam_4);
				_jspx_th_wps_urlParam_4.doStartTag();

				if (_jspx_th_wps_urlParam_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



	out.write("\t");


			com.ibm.wps.engine.tags.UrlParamTag _jspx_th_wps_urlParam_5 = new com.ibm.wps.engine.tags.UrlParamTag();

			// begin wps:param

				_jspx_th_wps_urlParam_5.setPageContext(pageContext);
				_jspx_th_wps_urlParam_5.setParent( _jspx_th_wps_urlGeneration_1 );


				_jspx_th_wps_urlParam_5.setName("ORIGIN_CONTENT_NODE");
				_jspx_th_wps_urlParam_5.setValue(wpsContentNodeID);
				_jspxTagObjects.push(_jspx_th_wps_urlParam_5);
				_jspx_th_wps_urlParam_5.doStartTag();

				if (_jspx_th_wps_urlParam_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



	out.write("\t");


			com.ibm.wps.engine.tags.UrlParamTag _jspx_th_wps_urlParam_6 = new com.ibm.wps.engine.tags.UrlParamTag();

			// begin wps:param

				_jspx_th_wps_urlParam_6.setPageContext(pageContext);
				_jspx_th_wps_urlParam_6.setParent( _jspx_th_wps_urlGeneration_1 );


				_jspx_th_wps_urlParam_6.setName("WORKING_CONTENT_NODE");
				_jspx_th_wps_urlParam_6.setValue(wpsContentNodeID);
				_jspxTagObjects.push(_jspx_th_wps_urlParam_6);
				_jspx_th_wps_urlParam_6.doStartTag();

				if (_jspx_th_wps_urlParam_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



	out.write("\t");


			com.ibm.wps.engine.tags.UrlParamTag _jspx_th_wps_urlParam_7 = new com.ibm.wps.engine.tags.UrlParamTag();

			// begin wps:param

				_jspx_th_wps_urlParam_7.setPageContext(pageContext);
				_jspx_th_wps_urlParam_7.setParent( _jspx_th_wps_urlGeneration_1 );


				_jspx_th_wps_urlParam_7.setName("PROPERTIES_ACTION_TYPE");
				_jspx_th_wps_urlParam_7.setValue("PROPERTIES_ACTION_TYPE_EDIT");
				_jspxTagObjects.push(_jspx_th_wps_urlParam_7);
				_jspx_th_wps_urlParam_7.doStartTag();

				if (_jspx_th_wps_urlParam_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



	out.write("\n\t");


			com.ibm.wps.engine.tags.UrlParamTag _jspx_th_wps_urlParam_8 = new com.ibm.wps.engine.tags.UrlParamTag();

			// begin wps:param

				_jspx_th_wps_urlParam_8.setPageContext(pageContext);
				_jspx_th_wps_urlParam_8.setParent( _jspx_th_wps_urlGeneration_1 );


				_jspx_th_wps_urlParam_8.setName("PROPERTIES_CONTENT_NODE_TYPE");
				_jspx_th_wps_urlParam_8.setValue("PROPERTIES_CONTENT_NODE_TYPE_LABEL");
				_jspxTagObjects.push(_jspx_th_wps_urlParam_8);
				_jspx_th_wps_urlParam_8.doStartTag();

				if (_jspx_th_wps_urlParam_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



	out.write(" \t");


			com.ibm.wps.engine.tags.UrlParamTag _jspx_th_wps_urlParam_9 = new com.ibm.wps.engine.tags.UrlParamTag();

			// begin wps:param

				_jspx_th_wps_urlParam_9.setPageContext(pageContext);
				_jspx_th_wps_urlParam_9.setParent( _jspx_th_wps_urlGeneration_1 );


				_jspx_th_wps_urlParam_9.setName("wps.navigation.push");
				_jspx_th_wps_urlParam_9.setValue("push");
				_jspxTagObjects.push(_jspx_th_wps_urlParam_9);
				_jspx_th_wps_urlParam_9.doStartTag();

				if (_jspx_th_wps_urlParam_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



			out.write("\t&nbsp;<a class=\"wpsNavSelectedNode\" href=\"");

						wpsURL.write(out);
						
			out.write("\" ><img class=\"wpsNavNodeIcon\" alt=\"");

				out.write(_jspx_rb_nls_engine.getString("link.editlayout"));
			out.write("\" src=\"");

				// This link shows the properties icon, although its alt text uses the same
				// "link.editlayout" key as the layout link.
				out.print(com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(_jspx_wps_rundata,null,"show_tools_properties.gif"));
			out.write("\"\tborder=\"0\"\talign=\"absmiddle\"></a>\t\n\t\t");

					} while( _jspx_th_wps_urlGeneration_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
				}
				if (_jspx_th_wps_urlGeneration_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;
				_jspxTagObjects.pop().release();



	} 


			out.write("\t");

					} while( _jspx_th_wps_adminlinkinfo_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
				}

				if (_jspx_th_wps_adminlinkinfo_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



	out.write("\t");

				} while( _jspx_th_wps_if_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
				}

				if (_jspx_th_wps_if_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



			out.write("\t");

					} while( _jspx_th_wps_if_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
				}

				if (_jspx_th_wps_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



	out.write("\n\t ");


	// Closes the inner row table, cell and row for the current node. Each loop pass therefore
	// leaves one complete table row.
	out.write("\t  </td>\t  </tr>\t  </table>\n\t  </td>\t  </tr>\t  ");

					} while( _jspx_th_wps_navigationLoop_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
				}
				if (_jspx_th_wps_navigationLoop_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
					return;
				}
				_jspxTagObjects.pop().release();



	// Closes the navigation table and its cell once the loop has visited all nodes.
	out.write("\t  </table>\n\t  </td>\t  ");

				} while( _jspx_th_wps_navigation_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
				}

				if (_jspx_th_wps_navigation_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



	out.write("\t");

				} while( _jspx_th_wps_if_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
				}

				if (_jspx_th_wps_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



			// The content cell takes the remaining width next to the optional 150-pixel navigation
			// column.
			out.write("\t<td valign=\"top\" width=\"100%\">\t");


			com.ibm.wps.engine.tags.CompositionRenderTag _jspx_th_wps_compositionRender_0 = new com.ibm.wps.engine.tags.CompositionRenderTag();

			// begin wps:compositionRender

				_jspx_th_wps_compositionRender_0.setPageContext(pageContext);
				_jspx_th_wps_compositionRender_0.setParent( null );
				_jspxTagObjects.push(_jspx_th_wps_compositionRender_0);
				int _jspx_eval_wps_compositionRender_0 = _jspx_th_wps_compositionRender_0.doStartTag();
				// When the composition render tag lets its body run, the body writes a centered
				// bold problem text followed by an answer. Both come from the "nls.problem"
				// bundle.
				if (_jspx_eval_wps_compositionRender_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
					do {

			out.write("\n\t  <p align=\"center\">\t  <b>");

			
			com.ibm.wps.engine.tags.ProblemTag _jspx_th_wps_problem_0 = new com.ibm.wps.engine.tags.ProblemTag();

				_jspx_th_wps_problem_0.setPageContext(pageContext);
				_jspx_th_wps_problem_0.setParent( _jspx_th_wps_compositionRender_0 );


				_jspx_th_wps_problem_0.setBundle("nls.problem");
				_jspxTagObjects.push(_jspx_th_wps_problem_0);
				_jspx_th_wps_problem_0.doStartTag();

				if (_jspx_th_wps_problem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



			out.write("</b>\n\t  <br>\t  ");


			com.ibm.wps.engine.tags.AnswerTag _jspx_th_wps_answer_0 = new com.ibm.wps.engine.tags.AnswerTag();

			// begin wps:answer

				_jspx_th_wps_answer_0.setPageContext(pageContext);
				_jspx_th_wps_answer_0.setParent( _jspx_th_wps_compositionRender_0 );


				_jspx_th_wps_answer_0.setBundle("nls.problem");
				_jspxTagObjects.push(_jspx_th_wps_answer_0);
				_jspx_th_wps_answer_0.doStartTag();

				if (_jspx_th_wps_answer_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();



			out.write("\t  </p>\t");

					} while( _jspx_th_wps_compositionRender_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
				}
				if (_jspx_th_wps_compositionRender_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;
				_jspxTagObjects.pop().release();



			// Closes the outer table opened at the start of the try block.
			out.write("\n\t</td>\t</tr>\n</table>");

		}
		catch( java.lang.Throwable _jspx_exception )
		{
			// Any failure clears output still held in the writer buffer before the page context
			// handles the exception. A zero buffer size skips the clear.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) 
				pageContext.handlePageException(_jspx_exception);
		}
		finally
		{
			// Releases, innermost first, every tag still open after an early return or exception.
			// On a normal run the stack is already empty.
			while(!_jspxTagObjects.empty())
			{
				((javax.servlet.jsp.tagext.Tag)_jspxTagObjects.pop()).release();
			}
		}	}


}
