/*
 * Renders the HTML frame around one portlet for the Fade skin: an anchor named after the portlet,
 * a title bar with the title, tool icons and mode/state links, and, unless the state rules leave
 * it out, the portlet's own output in a body row. Markup goes out through a JspWriter wrapped
 * around the RunData writer, and each tag handler goes through the same cycle: set page context
 * and parent, push onto a stack, doStartTag, loop while doAfterBody asks again, doEndTag, then pop
 * and release. A right-to-left check runs first because it sets the alignment and image suffix
 * used further down. Any Throwable clears buffered output and is handed to the page context, and a
 * finally block releases every tag still on the stack.
 */
package com.ibm.wps.emitters.skins.html.Fade;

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
import com.ibm.wps.engine.tags.UrlBaseTag;
import com.ibm.wps.engine.tags.UrlFindInSkinTag;
import com.ibm.wps.engine.tags.UrlFindInThemeTag;
import com.ibm.wps.engine.tags.UrlParentTag;
import com.ibm.wps.engine.templates.skins.InlineControlView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Control view for the Fade skin; all rendering happens in _jspService, and the only state kept
 * across requests is the static init flag.
 */
public class Control extends InlineControlView {
	
	/**
	 * Text that identifies this view by its skin, not an object value.
	 */
	public String toString() {

		return "Fast skin for skins.html.Fade.Control.";
	}

	/**
	 * Static, so it is shared by every instance; set true after the first _jspx_init call so later
	 * requests skip the init block.
	 */
	private static boolean _jspx_inited = false;

	/**
	 * Hook run once through the guarded block at the top of _jspService; it does nothing here.
	 */
	public final void _jspx_init() throws Exception {
	}

	/**
	 * Writes the whole control for the portlet element stored in the RunData attribute
	 * "com.ibm.wps.composition.element"; returns early, with no closing markup, whenever a tag's
	 * doEndTag answers SKIP_PAGE.
	 */
	public void _jspService(RunData _jspx_wps_rundata) throws IOException, ServletException {

		SimplePageContext pageContext = null;
		// out2 is the raw response writer; the portlet ID anchor below writes to it directly,
		// while all other markup goes through the JspWriter wrapper built on it.
		PrintWriter out2 = _jspx_wps_rundata.getWriter();
		HttpServletRequest request = _jspx_wps_rundata.getRequest();
		HttpServletResponse response = _jspx_wps_rundata.getResponse();
		JspWriter out = new SimpleJspWriter(out2);
		pageContext = new SimplePageContext(out, request, response);
		// When the skin view's identify flag is set, an HTML comment naming this skin comes first
		// so the source of the markup can be seen in the page.
		if( InlineSkinView.identifyOurself )
		{
			out.print("\n<!-- Fast skins.html.Fade.Control -->"); 
		}

        // Cast to the composition Control element; if the attribute is missing, pe is null and so
        // are the holder, IDs and mode below.
        com.ibm.wps.composition.elements.Control pe = (com.ibm.wps.composition.elements.Control) _jspx_wps_rundata.getAttribute("com.ibm.wps.composition.element");
		PortletHolder ph = null;
		ObjectID portletInstanceID = null;
		ObjectID portletDescriptorID = null;
		Portlet.Mode portletMode = null;
		
		// Only with an element is there a portlet holder to ask for IDs; without one, portletMode
		// stays null and is passed on as null to the mode link helpers.
		if(pe != null) {
			ph = pe.getPortletHolder();
			portletInstanceID = ph.getPortletInstanceID();
			portletDescriptorID = ph.getPortletDescriptorID();
			// The mode is looked up from the tracker for this request by portlet instance ID, not
			// taken from the holder, and it is passed to the back, configure, edit and help URL
			// helpers.
			portletMode = Tracker.getPortletMode(_jspx_wps_rundata, ph.getPortletInstanceID());
		}

		ServletContext application = null;
		ServletConfig config = null;

		Object page = (Object)this;
		Locale _loc = _jspx_wps_rundata.getLocale();
		// Localized tool tip and alt text for all title bar icons come from this bundle, chosen by
		// the request locale.
		ResourceBundle rb_nls_titlebar = Bundle.getBundle("nls.titlebar", _loc);
		String tmpString = null;

		// Holds every tag handler that has started but not yet been released; the finally block
		// empties it, so handlers left behind by an early return or exception are still released.
		Stack<Tag> _jspxTagObjects = new Stack<Tag>();

		// wps:bidi
		BidiTag _jspx_th_wps_bidi_0 = new BidiTag();

		try {
		// Checks the flag, then checks again under the lock, so two concurrent first requests do
		// not both run _jspx_init.
		if( !_jspx_inited ) {
			synchronized(this) {
				if( !_jspx_inited ) {
					_jspx_init();
					_jspx_inited = true;
				}
			}
		}

		application = pageContext.getServletContext();
		config = pageContext.getServletConfig();

		// Left-to-right defaults; the bidi block below swaps them in place when the page is
		// right-to-left.
		String rightName = "right";
		String leftName = "left";
		String rightImage = "Right";
		String leftImage = "Left";
		String directionSuffix = "";

		// wps:bidi
		_jspx_th_wps_bidi_0.setPageContext(pageContext);
		_jspx_th_wps_bidi_0.setParent(null);
		// The tag is asked about "rtl", so its body runs only for a right-to-left page.
		_jspx_th_wps_bidi_0.setIs( "rtl" );
		_jspxTagObjects.push(_jspx_th_wps_bidi_0);
		// Pushed before doStartTag so that, if the start or body throws, the finally block still
		// releases it.
		int evalDoStartTag = _jspx_th_wps_bidi_0.doStartTag();
		if (evalDoStartTag != Tag.SKIP_BODY) {
			do {
				out.write('\t');
				{
					// right-to-left: swap alignment and image direction
					rightName = "left";
					leftName = "right";
					rightImage = "Left";
					leftImage = "Right";
					directionSuffix = "_rtl";
				}
			} while (_jspx_th_wps_bidi_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
		}
		// SKIP_PAGE ends the page right here; the tag is still on the stack and the finally block
		// releases it.
		if (_jspx_th_wps_bidi_0.doEndTag() == Tag.SKIP_PAGE)
			return;

		// Pop and release only on the normal path, keeping the stack matched with the tags that
		// are open.
		_jspxTagObjects.pop().release();

		out.write("\n<a name=\"");
		{
			// The anchor's name is the portlet ID, so a link can jump to this portlet; a null ID
			// leaves the name attribute empty.
			String tmpObject = PortletIDTag.getPortletID(pe);

			if (tmpObject != null)
				out2.write(tmpObject);
		}
		out.write("\"></a>\n\n<table border=\"0\" cellpadding=\"5\" cellspacing=\"0\" ");

		// wps:if
		IfTag _jspx_th_wps_if_0 = new IfTag();
		_jspx_th_wps_if_0.setPageContext( (PageContext) pageContext);
		_jspx_th_wps_if_0.setParent(null);
		// height="100%" is added only in the listed states, so a minimized portlet does not
		// stretch its table.
		_jspx_th_wps_if_0.setPortletState( "Normal,Maximized,Solo" );
		_jspxTagObjects.push(_jspx_th_wps_if_0);
		evalDoStartTag = _jspx_th_wps_if_0.doStartTag();
		if (evalDoStartTag != Tag.SKIP_BODY) {
			do {
				out.write("height=\"100%\"");
			} while (_jspx_th_wps_if_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_wps_if_0.doEndTag() == Tag.SKIP_PAGE)
			return;

		_jspxTagObjects.pop().release();

		out.write(" width=\"100%\" >\t<tr>\t<td>\t<table width=\"100%\" ");

		// wps:if
		IfTag _jspx_th_wps_if_1 = new IfTag();
		_jspx_th_wps_if_1.setPageContext((PageContext) pageContext);
		_jspx_th_wps_if_1.setParent(null);
		// Same state test as the outer table, this time for the inner body table.
		_jspx_th_wps_if_1.setPortletState("Normal,Maximized,Solo");
		_jspxTagObjects.push(_jspx_th_wps_if_1);
		evalDoStartTag = _jspx_th_wps_if_1.doStartTag();
		if (evalDoStartTag != Tag.SKIP_BODY) {
			do {
				out.write("height=\"100%\"");
			} while (_jspx_th_wps_if_1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_wps_if_1.doEndTag() == Tag.SKIP_PAGE)
			return;

		_jspxTagObjects.pop().release();

		out.write(" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"wpsPortletBody\">\t<tr>\t<td width=\"100%\" bgcolor=\"#5F6F90\" background='");
		// The fade background image is resolved through the skin, unlike the minimum-height spacer
		// and move icons below, which are resolved through the theme.
		out.print( UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "fade.jpg"));
		out.write("' style=\"background-repeat: no-repeat;\">\n\t<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n\t<tr>\t<td width=\"100%\" nowrap align=\"");
		// leftName, not a fixed "left", so the title text lines up with the reading direction.
		out.print(leftName);
		out.write("\" valign=\"middle\">\t<font color=\"white\">\t&nbsp;");

		// wps:portletTitle
		PortletTitleTag _jspx_th_wps_portletTitle_0 = new PortletTitleTag();
		_jspx_th_wps_portletTitle_0.setPageContext(pageContext);
		_jspx_th_wps_portletTitle_0.setParent(null);
		_jspxTagObjects.push(_jspx_th_wps_portletTitle_0);
		// The title tag decides whether its body runs; that body only holds a problem tag that
		// shows messages from "nls.problem".
		evalDoStartTag = _jspx_th_wps_portletTitle_0.doStartTag();
		if (evalDoStartTag != Tag.SKIP_BODY) {
			do {
				out.write("\t");
				{
					// wps:problem
					ProblemTag _jspx_th_wps_problem_0 = new ProblemTag();
					_jspx_th_wps_problem_0.setPageContext(pageContext);
					// Nested tags get their enclosing tag as parent so they can find it at run
					// time.
					_jspx_th_wps_problem_0.setParent( (Tag)_jspx_th_wps_portletTitle_0 );
					_jspx_th_wps_problem_0.setBundle( "nls.problem" );
					_jspxTagObjects.push(_jspx_th_wps_problem_0);
					_jspx_th_wps_problem_0.doStartTag();
					if (_jspx_th_wps_problem_0.doEndTag() == Tag.SKIP_PAGE)
						return;

					_jspxTagObjects.pop().release();
					out.write("\t ");
				}
			} while (_jspx_th_wps_portletTitle_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_wps_portletTitle_0.doEndTag() == Tag.SKIP_PAGE)
			return;

		_jspxTagObjects.pop().release();

		out.write("&nbsp;\n\t</font>\t</td>\t<td nowrap align=\"right\" valign=\"middle\">\t<img alt=\"\" border=\"0\" width=\"1\" height=\"12\" src='");
		// A 1x12 transparent image keeps the tool cell at least 12 pixels high even when no icons
		// are shown.
		out.print( UrlFindInThemeTag.createURL(_jspx_wps_rundata, null,"title_minheight.gif"));
		out.write("'>\t");

		// wps:if
		IfTag _jspx_th_wps_if_2 = new IfTag();
		_jspx_th_wps_if_2.setPageContext((PageContext) pageContext);
		_jspx_th_wps_if_2.setParent(null);
		// Move and delete tools are considered only in the Normal and Minimized states, and then
		// only if the inner tag reports that tools are shown.
		_jspx_th_wps_if_2.setPortletState("Normal,Minimized");
		_jspxTagObjects.push(_jspx_th_wps_if_2);
		evalDoStartTag = _jspx_th_wps_if_2.doStartTag();
		if (evalDoStartTag != Tag.SKIP_BODY) {
			do {
				// wps:if
				IfTag _jspx_th_wps_if_3 = new IfTag();
				_jspx_th_wps_if_3.setPageContext( (PageContext) pageContext);
				_jspx_th_wps_if_3.setParent( (Tag)_jspx_th_wps_if_2 );
				// Second gate inside the state gate: the tool icons need both tags to let their
				// bodies run.
				_jspx_th_wps_if_3.setShowTools( "yes" );
				_jspxTagObjects.push(_jspx_th_wps_if_3);
				evalDoStartTag = _jspx_th_wps_if_3.doStartTag();
				if (evalDoStartTag != Tag.SKIP_BODY) {
					do {
						out.write("\t");
						
								// wps:portletMoveLeft
								PortletMoveLeftTag _jspx_th_wps_portletMoveLeft_0 = new PortletMoveLeftTag();
								_jspx_th_wps_portletMoveLeft_0.setPageContext( (PageContext) pageContext);
								_jspx_th_wps_portletMoveLeft_0.setParent( (Tag)_jspx_th_wps_if_3 );
								_jspxTagObjects.push(_jspx_th_wps_portletMoveLeft_0);
								// Each move tag runs its body only when that move is offered, so a
								// missing icon means the tag skipped its body.
								evalDoStartTag = _jspx_th_wps_portletMoveLeft_0.doStartTag();
								if (evalDoStartTag != Tag.SKIP_BODY) {
									do {
										URL wpsPortletMoveLeftURL = null;
										wpsPortletMoveLeftURL = (URL)pageContext.findAttribute("wpsPortletMoveLeftURL");
										out.write("\t  <a href='");
										// wps:urlParent
										UrlParentTag _jspx_th_wps_urlParent_0 = new UrlParentTag();
										_jspx_th_wps_urlParent_0.setPageContext( (PageContext) pageContext);
										_jspx_th_wps_urlParent_0.setParent( (Tag)_jspx_th_wps_portletMoveLeft_0 );
										_jspxTagObjects.push(_jspx_th_wps_urlParent_0);
										// The href value is written by the urlParent tag, which
										// uses the move tag set as its parent; this is why the
										// anchor's opening quote comes before the tag and the
										// closing quote after it.
										_jspx_th_wps_urlParent_0.doStartTag();
										if (_jspx_th_wps_urlParent_0.doEndTag() == Tag.SKIP_PAGE)
											return;

										_jspxTagObjects.pop().release();
										out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
										out.print( UrlFindInThemeTag.createURL(_jspx_wps_rundata, null,"show_tools_left.gif"));
										out.write("' alt='");
										// getString throws MissingResourceException for an absent
										// key; that is caught by the Throwable handler at the end
										// and passed to the page context.
										out.write(rb_nls_titlebar.getString("move.left"));
										out.write("' title='");
										out.write(rb_nls_titlebar.getString("move.left"));
										out.write("'></a>\t");
									} while (_jspx_th_wps_portletMoveLeft_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
								}
								if (_jspx_th_wps_portletMoveLeft_0.doEndTag() == Tag.SKIP_PAGE)
									return;
					
								_jspxTagObjects.pop().release();
								out.write("\t");
						
								// wps:portletMoveRight
								PortletMoveRightTag _jspx_th_wps_portletMoveRight_0 = new PortletMoveRightTag();
								_jspx_th_wps_portletMoveRight_0.setPageContext( (PageContext) pageContext);
								_jspx_th_wps_portletMoveRight_0.setParent( (Tag)_jspx_th_wps_if_3 );
								_jspxTagObjects.push(_jspx_th_wps_portletMoveRight_0);
								evalDoStartTag = _jspx_th_wps_portletMoveRight_0.doStartTag();
								// Same pattern as move left, with the move-right icon and text.
								if (evalDoStartTag != Tag.SKIP_BODY) {
									do {
										URL wpsPortletMoveRightURL = null;
										wpsPortletMoveRightURL = (URL)pageContext.findAttribute("wpsPortletMoveRightURL");
										out.write("\n\t <a href='");
											// wps:urlParent
											UrlParentTag _jspx_th_wps_urlParent_1 = new UrlParentTag();
											_jspx_th_wps_urlParent_1.setPageContext( (PageContext) pageContext);
											_jspx_th_wps_urlParent_1.setParent( (Tag)_jspx_th_wps_portletMoveRight_0 );
											_jspxTagObjects.push(_jspx_th_wps_urlParent_1);
											_jspx_th_wps_urlParent_1.doStartTag();
											if (_jspx_th_wps_urlParent_1.doEndTag() == Tag.SKIP_PAGE)
												return;
	
											_jspxTagObjects.pop().release();
										out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
										out.print( UrlFindInThemeTag.createURL(_jspx_wps_rundata, null,"show_tools_right.gif"));
										out.write("' alt='");
										out.write(rb_nls_titlebar.getString("move.right"));
										out.write("' title='");
										out.write(rb_nls_titlebar.getString("move.right"));
										out.write("'></a>\n\t");
									} while (_jspx_th_wps_portletMoveRight_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
								}
								if (_jspx_th_wps_portletMoveRight_0.doEndTag() == Tag.SKIP_PAGE)
									return;

								_jspxTagObjects.pop().release();
								out.write("\t");
						
								// wps:portletMoveUp
								PortletMoveUpTag _jspx_th_wps_portletMoveUp_0 = new PortletMoveUpTag();
								_jspx_th_wps_portletMoveUp_0.setPageContext( (PageContext) pageContext);
								_jspx_th_wps_portletMoveUp_0.setParent( (Tag)_jspx_th_wps_if_3 );
								_jspxTagObjects.push(_jspx_th_wps_portletMoveUp_0);
								evalDoStartTag = _jspx_th_wps_portletMoveUp_0.doStartTag();
								// Same pattern, with the move-up icon and text.
								if (evalDoStartTag != Tag.SKIP_BODY) {
									do {
										URL wpsPortletMoveUpURL = null;
										wpsPortletMoveUpURL = (URL)pageContext.findAttribute("wpsPortletMoveUpURL");
										out.write("\t <a href='");
										// wps:urlParent
										UrlParentTag _jspx_th_wps_urlParent_2 = new UrlParentTag();
										_jspx_th_wps_urlParent_2.setPageContext( (PageContext) pageContext);
										_jspx_th_wps_urlParent_2.setParent( (Tag)_jspx_th_wps_portletMoveUp_0 );
										_jspxTagObjects.push(_jspx_th_wps_urlParent_2);
										_jspx_th_wps_urlParent_2.doStartTag();
										if (_jspx_th_wps_urlParent_2.doEndTag() == Tag.SKIP_PAGE)
											return;

										_jspxTagObjects.pop().release();
										out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
										out.print( UrlFindInThemeTag.createURL(_jspx_wps_rundata, null,"show_tools_up.gif"));
										out.write("' alt='");
										out.write(rb_nls_titlebar.getString("move.up"));
										out.write("' title='");
										out.write(rb_nls_titlebar.getString("move.up"));
										out.write("'></a>\t");
									} while (_jspx_th_wps_portletMoveUp_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
								}
								if (_jspx_th_wps_portletMoveUp_0.doEndTag() == Tag.SKIP_PAGE)
									return;

								_jspxTagObjects.pop().release();
								out.write("\t");
						
								// wps:portletMoveDown
								PortletMoveDownTag _jspx_th_wps_portletMoveDown_0 = new PortletMoveDownTag();
								_jspx_th_wps_portletMoveDown_0.setPageContext( (PageContext) pageContext);
								_jspx_th_wps_portletMoveDown_0.setParent( (Tag)_jspx_th_wps_if_3 );
								_jspxTagObjects.push(_jspx_th_wps_portletMoveDown_0);
								evalDoStartTag = _jspx_th_wps_portletMoveDown_0.doStartTag();
								// Same pattern, with the move-down icon and text.
								if (evalDoStartTag != Tag.SKIP_BODY) {
									do {
										URL wpsPortletMoveDownURL = null;
										wpsPortletMoveDownURL = (URL)pageContext.findAttribute("wpsPortletMoveDownURL");
										out.write("\t  <a href='");
										// wps:urlParent
										UrlParentTag _jspx_th_wps_urlParent_3 = new UrlParentTag();
										_jspx_th_wps_urlParent_3.setPageContext( (PageContext) pageContext);
										_jspx_th_wps_urlParent_3.setParent( (Tag)_jspx_th_wps_portletMoveDown_0 );
										_jspxTagObjects.push(_jspx_th_wps_urlParent_3);
										_jspx_th_wps_urlParent_3.doStartTag();
										if (_jspx_th_wps_urlParent_3.doEndTag() == Tag.SKIP_PAGE)
											return;

										_jspxTagObjects.pop().release();
										out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
										out.print( UrlFindInThemeTag.createURL(_jspx_wps_rundata, null,"show_tools_down.gif"));
										out.write("' alt='");
										out.write(rb_nls_titlebar.getString("move.down"));
										out.write("' title='");
										out.write(rb_nls_titlebar.getString("move.down"));
										out.write("'></a>\t");
									} while (_jspx_th_wps_portletMoveDown_0
											.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
								}
								if (_jspx_th_wps_portletMoveDown_0.doEndTag() == Tag.SKIP_PAGE)
									return;

						_jspxTagObjects.pop().release();
						out.write("\t");
										
						// wps:portletDelete
						PortletDeleteTag _jspx_th_wps_portletDelete_0 = new PortletDeleteTag();
						_jspx_th_wps_portletDelete_0.setPageContext( (PageContext) pageContext);
						_jspx_th_wps_portletDelete_0.setParent( (Tag)_jspx_th_wps_if_3 );
						_jspxTagObjects.push(_jspx_th_wps_portletDelete_0);
						evalDoStartTag = _jspx_th_wps_portletDelete_0.doStartTag();
						if (evalDoStartTag != Tag.SKIP_BODY) {
							do {
								URL wpsPortletDeleteURL = null;
								wpsPortletDeleteURL = (URL)pageContext.findAttribute("wpsPortletDeleteURL");
								out.write("\n\t  <a href='");
								// wps:urlParent
								UrlParentTag _jspx_th_wps_urlParent_4 = new UrlParentTag();
								_jspx_th_wps_urlParent_4.setPageContext( (PageContext) pageContext);
								_jspx_th_wps_urlParent_4.setParent( (Tag)_jspx_th_wps_portletDelete_0 );
								_jspxTagObjects.push(_jspx_th_wps_urlParent_4);
								_jspx_th_wps_urlParent_4.doStartTag();
								if (_jspx_th_wps_urlParent_4.doEndTag() == Tag.SKIP_PAGE)
									return;

								_jspxTagObjects.pop().release();
								out.write("'><img border=\"0\" align=\"absmiddle\" width=\"14\" height=\"14\" src='");
								out.print( UrlFindInThemeTag.createURL(_jspx_wps_rundata, null,"show_tools_delete.gif"));
								out.write("' alt='");
								out.write(rb_nls_titlebar.getString("delete"));
								out.write("' title='");
								out.write(rb_nls_titlebar.getString("delete"));
								out.write("'></a>\n ");
							} while (_jspx_th_wps_portletDelete_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
						}
						if (_jspx_th_wps_portletDelete_0.doEndTag() == Tag.SKIP_PAGE)
							return;

						_jspxTagObjects.pop().release();
									
					} while (_jspx_th_wps_if_3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
				}
				// Ends the tools gate; its tag leaves the stack only after all five tool tags
				// inside it are released.
				if (_jspx_th_wps_if_3.doEndTag() == Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();

			} while (_jspx_th_wps_if_2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_wps_if_2.doEndTag() == Tag.SKIP_PAGE)
			return;

		_jspxTagObjects.pop().release();

		out.write("\t");
		URL wpsPortletBackURL = null;

		// From here on, each title bar link comes from a static createURL helper rather than a tag
		// cycle; a null URL means the action does not apply, and the icon is left out.
		wpsPortletBackURL = PortletBackTag.createURL(pageContext, _jspx_wps_rundata, portletMode);

		if (wpsPortletBackURL != null) {
			out.write("\t<a href='");
			out.print(wpsPortletBackURL);
			out.write(
					"'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
			// directionSuffix picks the mirrored back arrow for right-to-left pages; the other
			// title icons have only one form.
			out.print(
					UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "title_back" + directionSuffix + ".gif"));
			out.write("\" alt='");
			out.write(rb_nls_titlebar.getString("back"));
			out.write("'\ttitle='");
			out.write(rb_nls_titlebar.getString("back"));
			out.write("'></a>\t");
		}
		out.write("\t");
		URL wpsPortletConfigureURL = null;

		// Configure and edit both pass null as their third argument; help passes Boolean.TRUE in
		// that place.
		wpsPortletConfigureURL = PortletConfigureTag.createURL(pageContext, _jspx_wps_rundata, null, portletMode);

		if (wpsPortletConfigureURL != null) {
			out.write("\t<a href='");
			out.print(wpsPortletConfigureURL);
			out.write(
					"'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "title_configure.gif"));
			out.write("' alt='");
			out.write(rb_nls_titlebar.getString("configure"));
			out.write("' title='");
			out.write(rb_nls_titlebar.getString("configure"));
			out.write("'></a>\t");
		}
		out.write("\t");
		URL wpsPortletEditURL = null;

		wpsPortletEditURL = PortletEditTag.createURL(pageContext, _jspx_wps_rundata, null, portletMode);

		if (wpsPortletEditURL != null) {
			out.write("\t<a href='");
			out.print(wpsPortletEditURL);
			out.write(
					"'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "title_edit.gif"));
			out.write("' alt='");
			out.write(rb_nls_titlebar.getString("edit"));
			out.write("' title='");
			out.write(rb_nls_titlebar.getString("edit"));
			out.write("'></a>\n\t");
		}
		out.write("\t");
		URL wpsPortletHelpURL = null;

		wpsPortletHelpURL = PortletHelpTag.createURL(pageContext, _jspx_wps_rundata, Boolean.TRUE, portletMode);

		// The help link opens in a named window either way: onClick opens a 450x260 resizable
		// window at 200,200, brings it to the front and returns false so the browser does not also
		// follow the href, while target covers the case where script does not run.
		if (wpsPortletHelpURL != null) {
			out.write("\t<a href=\"");
			out.print(wpsPortletHelpURL);
			out.write(
					"\" target=\"portletHelpWindow\" onClick=\"javascript: window.open('");
			out.print(wpsPortletHelpURL);
			out.write(
					"','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();\treturn\tfalse;\">\t<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "title_help.gif"));
			out.write("' alt='");
			out.write(rb_nls_titlebar.getString("help"));
			out.write("' title='");
			out.write(rb_nls_titlebar.getString("help"));
			out.write("'></a>\t");
		}
		out.write("\n\t");
		URL wpsPortletMinimizeURL = null;

		// Minimize, restore and maximize take no mode, only the page context and run data.
		wpsPortletMinimizeURL = PortletMinimizeTag.createURL(pageContext, _jspx_wps_rundata);

		if (wpsPortletMinimizeURL != null) {
			out.write("\t<a href='");
			out.print(wpsPortletMinimizeURL);
			out.write(
					"'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "title_minimize.gif"));
			out.write("' alt='");
			out.write(rb_nls_titlebar.getString("minimize"));
			out.write("' title='");
			out.write(rb_nls_titlebar.getString("minimize"));
			out.write("'></a>\t");
		}
		out.write("\n\t");
		URL wpsPortletRestoreURL = null;

		wpsPortletRestoreURL = PortletRestoreTag.createURL(pageContext, _jspx_wps_rundata);

		if (wpsPortletRestoreURL != null) {
			out.write("\t<a href='");
			out.print(wpsPortletRestoreURL);
			out.write(
					"'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "title_restore.gif"));
			out.write("' alt='");
			out.write(rb_nls_titlebar.getString("restore"));
			out.write("' title='");
			out.write(rb_nls_titlebar.getString("restore"));
			out.write("'></a>\t");
		}
		out.write("\n\t");
		URL wpsPortletMaximizeURL = null;

		wpsPortletMaximizeURL = PortletMaximizeTag.createURL(pageContext, _jspx_wps_rundata);

		if (wpsPortletMaximizeURL != null) {
			out.write("\t<a href='");
			out.print(wpsPortletMaximizeURL);
			out.write(
					"'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "title_maximize.gif"));
			out.write("' alt='");
			out.write(rb_nls_titlebar.getString("maximize"));
			out.write("' title='");
			out.write(rb_nls_titlebar.getString("maximize"));
			out.write("'></a>\t");
		}
		out.write("\n\t");
		URL wpsPortletRestoreURL1 = null;

		// The restore helper is called again; this second link is written only when the first call
		// gave null and this one does not, so no more than one restore icon appears.
		wpsPortletRestoreURL1 = PortletRestoreTag.createURL(pageContext, _jspx_wps_rundata);

		if (wpsPortletRestoreURL1 != null && wpsPortletRestoreURL == null) {
			out.write("\t<a href='");
			out.print(wpsPortletRestoreURL1);
			out.write(
					"'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInSkinTag.createURL(_jspx_wps_rundata, null, "title_restore.gif"));
			out.write("' alt='");
			out.write(rb_nls_titlebar.getString("restore"));
			out.write("' title='");
			out.write(rb_nls_titlebar.getString("restore"));
			out.write("'></a>\t");
		}
		out.write("\n\t&nbsp;\t</td>\t</tr>\t</table>\n\t</td>\t</tr>\t");

		// wps:if
		IfTag _jspx_th_wps_if_4 = new IfTag();
		_jspx_th_wps_if_4.setPageContext( (PageContext) pageContext);
		_jspx_th_wps_if_4.setParent(null);
		_jspx_th_wps_if_4.setPortletState( "Normal,Maximized,Solo" );
		_jspxTagObjects.push(_jspx_th_wps_if_4);
		evalDoStartTag = _jspx_th_wps_if_4.doStartTag();
		if (evalDoStartTag != Tag.SKIP_BODY) {
			do {
				// A 3 pixel high row with a 1x1 dot image puts a gap between the title bar and the
				// content.
				out.write("\t<tr>\n\t<td width=\"100%\" height=\"100%\" valign=\"top\">\t<table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\t<tr>\n\t<td height=\"3\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
				// wps:urlBase
				UrlBaseTag _jspx_th_wps_urlBase_0 = new UrlBaseTag();
				_jspx_th_wps_urlBase_0.setPageContext((PageContext) pageContext);
				_jspx_th_wps_urlBase_0.setParent((Tag) _jspx_th_wps_if_4);
				_jspxTagObjects.push(_jspx_th_wps_urlBase_0);
				_jspx_th_wps_urlBase_0.doStartTag();
				// The urlBase tag writes the base URL, and "/images/dot.gif" is added to it.
				if (_jspx_th_wps_urlBase_0.doEndTag() == Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();

				out.write(
						"/images/dot.gif'></td>\t<tr>\t<td ");
				// wps:bidi
				BidiTag _jspx_th_wps_bidi_1 = new BidiTag();
				_jspx_th_wps_bidi_1.setPageContext((PageContext) pageContext);
				_jspx_th_wps_bidi_1.setParent((Tag) _jspx_th_wps_if_4);
				// This bidi tag is set up with dir "ltr" and attribute "portlet"; when its body
				// runs, dir="ltr" is written on the content cell.
				_jspx_th_wps_bidi_1.setDir("ltr");
				_jspx_th_wps_bidi_1.setAttribute("portlet");
				_jspxTagObjects.push(_jspx_th_wps_bidi_1);
				evalDoStartTag = _jspx_th_wps_bidi_1.doStartTag();
				if (evalDoStartTag != Tag.SKIP_BODY) {
					do {
						out.write("dir=\"ltr\"");
					} while (_jspx_th_wps_bidi_1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
				}
				if (_jspx_th_wps_bidi_1.doEndTag() == Tag.SKIP_PAGE)
					return;

				_jspxTagObjects.pop().release();

				out.write(" width=\"100%\" height=\"100%\" valign=\"top\">\t");
				{
					// wps:portletRender
					PortletRenderTag _jspx_th_wps_portletRender_0 = new PortletRenderTag();
					_jspx_th_wps_portletRender_0.setPageContext((PageContext) pageContext);
					_jspx_th_wps_portletRender_0.setParent((Tag) _jspx_th_wps_if_4);
					_jspxTagObjects.push(_jspx_th_wps_portletRender_0);
					evalDoStartTag = _jspx_th_wps_portletRender_0.doStartTag();
					if (evalDoStartTag != Tag.SKIP_BODY) {
						do {
							{
								out.write("\t<font color=\"red\">");
								// wps:problem
								ProblemTag _jspx_th_wps_problem_1 = new ProblemTag();
								_jspx_th_wps_problem_1.setPageContext((PageContext) pageContext);
								_jspx_th_wps_problem_1.setParent((Tag) _jspx_th_wps_portletRender_0);
								_jspx_th_wps_problem_1.setBundle("nls.problem");
								_jspxTagObjects.push(_jspx_th_wps_problem_1);
								_jspx_th_wps_problem_1.doStartTag();
								if (_jspx_th_wps_problem_1.doEndTag() == Tag.SKIP_PAGE)
									return;

								_jspxTagObjects.pop().release();
								out.write("</font>\t");
							}
						} while (_jspx_th_wps_portletRender_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_wps_portletRender_0.doEndTag() == Tag.SKIP_PAGE)
						return;

					_jspxTagObjects.pop().release();
				}
				// Closes the content table and its row inside the state gate, so they are only
				// opened and closed together.
				out.write("\t</td>\t</tr>\t</table>\n\t</td>\t</tr>\t");
			} while (_jspx_th_wps_if_4.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_wps_if_4.doEndTag() == Tag.SKIP_PAGE)
			return;

		_jspxTagObjects.pop().release();

		// Closes the inner body table and the outer frame table that were opened before the title
		// bar.
		out.write("\t</table>\n\t</td>\t</tr>\n</table>");

		} catch( Throwable pageError ) {
			// discard buffered output and let the page context report the error
			try {
				// Buffered markup is dropped only when the writer has a buffer (size not zero), so
				// the error output does not follow half a control; then the page context handles
				// the error.
				if( out != null && out.getBufferSize() != 0) 
					out.clearBuffer();
				if( pageContext != null ) pageContext.handlePageException( pageError );
			} catch( Throwable pageError2 ) { throw pageError2; }
		} finally {
			// Runs on normal exit, early return and exception alike, releasing the handlers left
			// on the stack from the innermost outward.
			while (!_jspxTagObjects.empty())
				((Tag) _jspxTagObjects.pop()).release();
		}
	}

}
