/*
 * Renders one portlet's decoration as HTML. It writes an anchor named by the portlet ID, then an
 * outer table. The title row holds the portlet title, move and delete icons, and mode and state
 * icons (back, configure, edit, help, minimize, restore, maximize). A body row follows, in which
 * the portlet renders. _jspService is the only entry point. It takes the composition control from
 * the RunData attribute and wraps the RunData writer in a page context. It then drives each custom
 * tag through setPageContext, setParent, doStartTag, a doAfterBody loop, doEndTag and release.
 * Each active tag sits on a stack so the finally block can release any tag left after an early
 * return or a failure. The first bidi tag sets alignment and image strings that later markup
 * reads.
 */
package com.ibm.wps.emitters.skins.html.ns4;

import com.ibm.portal.URL;
import com.ibm.wps.composition.PortletHolder;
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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jetspeed.portlet.Portlet;

/**
 * This class implements the fast skins.
 */
public
class
Control
extends com.ibm.wps.engine.templates.skins.InlineControlView
{
	/**
	 * Returns a fixed label that names this skin, with no per-request data in it.
	 */
	public String toString()
	{
		return "Fast skin for skins.html.ns4.Control.";
	}

  	// END of toString()
  
	// Flag to prevent multiple initialization of the JSP.
  
	private static boolean _jspx_inited = false;
  
	// Empty initialization hook.
  
	public final void _jspx_init()
		throws Exception
	{
	}

  
	// The translated JSP, but accepting the RunData object as an argument.
  
	public void _jspService(com.ibm.wps.engine.RunData _jspx_wps_rundata)
		throws java.io.IOException, ServletException
	{
		// Catches every Throwable at the outermost level and passes it to sneakyThrow, so checked
		// exceptions outside the throws clause still reach the caller unchanged.
		try { // outer catch to throw checked exceptions
		
		// CREATING IMPLICIT OBJECTS
    
		SimplePageContext   pageContext      = null;
	   
	// Stays null when the RunData carries no composition control; the instance ID, descriptor ID
	// and mode below then stay null as well.
	PortletHolder _jspx_holder = null;

		// The raw writer is kept as well as the JspWriter built on it, because the portlet ID
		// below goes straight to this writer rather than through out.
		PrintWriter writer = _jspx_wps_rundata.getWriter();
		HttpServletRequest  request          = _jspx_wps_rundata.getRequest();
		HttpServletResponse response         = _jspx_wps_rundata.getResponse();
		JspWriter           out              = new SimpleJspWriter(writer);

		// Tags receive this page context through setPageContext and hand values back as attributes
		// that the code later reads with findAttribute.
		pageContext = new SimplePageContext(out, request, response);

    	// When the static flag is set, an HTML comment naming this skin opens the output, so the
    	// skin can be recognised in the page source.
    	if( InlineSkinView.identifyOurself )
    	{
			out.print("\n<!-- " + "Fast skins.html.ns4.Control" + " -->");
    	}

      ObjectID _jspx_piid = null;

      ObjectID _jspx_pid = null;

	   Portlet.Mode _jspx_portletmode = null;    
    
	   ServletContext application     = null;
	   ServletConfig  config          = null;
	   Object page = this;

  	   Locale _jspx_locale = _jspx_wps_rundata.getLocale();
	   // Supplies the localized alt and title text for every icon. ResourceBundle.getString throws
	   // MissingResourceException for an absent key, and that failure reaches the catch block
	   // below.
	   ResourceBundle _jspx_rb_nls_titlebar = 	Bundle.getBundle("nls.titlebar", _jspx_locale);


		// The control is read from a request-scoped RunData attribute; an object of another type
		// there raises ClassCastException, which the outer catch rethrows.
		com.ibm.wps.composition.elements.Control _jspx_control = (com.ibm.wps.composition.elements.Control) _jspx_wps_rundata.getAttribute( "com.ibm.wps.composition.element" );
      if( _jspx_control != null )
      {
		   _jspx_holder  = _jspx_control.getPortletHolder();
         _jspx_piid = _jspx_holder.getPortletInstanceID();
         _jspx_pid = _jspx_holder.getPortletDescriptorID();  
		   
		   // The mode comes from the Tracker for this portlet instance and is passed to the back,
		   // configure, edit and help URL builders further down.
		   _jspx_portletmode = Tracker.getPortletMode( _jspx_wps_rundata, _jspx_holder.getPortletInstanceID() );
		}

       String _jspx_portletID;
       String _value = null;
       // Holds each tag from its push until its normal pop, so tags skipped by an early return are
       // still released in the finally block.
       Stack _jspxTagObjects = new Stack();

		try
		{
		// The first check skips the lock once init has run. The second check, under the lock,
		// stops threads that waited on the same instance from calling _jspx_init again.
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

		// Right-to-left locales swap alignments and image names.
		BidiTag _jspx_th_wps_bidi_0 = new BidiTag();
		// The bidi tag starts with no parent and is asked about the "rtl" case; its doStartTag
		// result decides whether the swapping body below runs.
		_jspx_th_wps_bidi_0.setPageContext(pageContext);
		_jspx_th_wps_bidi_0.setParent(null);
		_jspx_th_wps_bidi_0.setIs("rtl");
		_jspxTagObjects.push(_jspx_th_wps_bidi_0);
		int _jspx_eval_wps_bidi_0 = _jspx_th_wps_bidi_0.doStartTag();
		// These are the left-to-right defaults. Example for a right-to-left locale: the body runs,
		// bidiAlignLeft becomes "right", bidiImageRTL becomes "_rtl", the title cell is
		// right-aligned, and the back icon resolves to "title_back_rtl.gif".
		String bidiAlignRight = "right";
		String bidiAlignLeft = "left";
		String bidiImageRight = "Right";
		String bidiImageLeft = "Left";
		String bidiImageRTL = "";
		if (_jspx_eval_wps_bidi_0 != BodyTag.SKIP_BODY) {
			for (;;) {
				out.write("\t");
				bidiAlignRight = "left";
				bidiAlignLeft = "right";
				bidiImageRight = "Left";
				bidiImageLeft = "Right";
				bidiImageRTL = "_rtl";
				// The body repeats only while doAfterBody asks for EVAL_BODY_AGAIN; the
				// assignments are fixed values, so repeating them gives the same result.
				if (_jspx_th_wps_bidi_0.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
					break;
				}
			}
		}
		// SKIP_PAGE stops the whole render at once; the bidi tag is still on the stack and the
		// finally block releases it.
		if (_jspx_th_wps_bidi_0.doEndTag() == Tag.SKIP_PAGE)
			{
			return;
		}
		((Tag) _jspxTagObjects.pop()).release();

		ConstantsTag _jspx_th_wps_constants_0 = new ConstantsTag();
		_jspx_th_wps_constants_0.setPageContext(pageContext);
		_jspx_th_wps_constants_0.setParent(null);
		String wpsBaseURL = null;
		String wpsTheme = null;
		String wpsDocURL = null;
		_jspxTagObjects.push(_jspx_th_wps_constants_0);
		// doStartTag must run before the findAttribute reads, because those reads pick up the
		// attributes the constants tag publishes.
		_jspx_th_wps_constants_0.doStartTag();
		wpsBaseURL = (String) pageContext.findAttribute("wpsBaseURL");
		wpsTheme = (String) pageContext.findAttribute("wpsTheme");
		wpsDocURL = (String) pageContext.findAttribute("wpsDocURL");
		if (_jspx_th_wps_constants_0.doEndTag() == Tag.SKIP_PAGE)
			{
				return;
			}
		((Tag) _jspxTagObjects.pop()).release();

		if (true) {
			// Opens an anchor whose name is the portlet ID, so the page can link to this portlet's
			// position.
			out.write("\n" + "<a name=\"");
		}

         _jspx_portletID = PortletIDTag.getPortletID(_jspx_control);

         // With no control, or no ID from the tag helper, nothing is written and the anchor's name
         // attribute stays empty.
         if (_jspx_portletID != null) {
			writer.write(_jspx_portletID);
		}
		if (true) {
			// The outer bordered table spans the full width; its first row is the title bar,
			// holding an inner table that splits title and icons into two cells.
			out.write("\"></a>\n" + "\n" + "<br>\n" + "<table border=\"1\" width=\"100%\" cellpadding=\"4\" cellspacing=\"0\">" + "\t" + "<tr height=\"1\" class=\"wpsPortletTitle\">" + "\t" + "<td>" + "\t" + "<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">" + "\t" + "<tr>" + "\t" + "<td class=\"wpsPortletTitle\" width=\"100%\" nowrap align=\"");
		}

		// bidiAlignLeft is "left", or "right" after the bidi swap, so the title follows the
		// reading direction.
		out.print(bidiAlignLeft);

		if (true) {
			out.write("\" valign=\"middle\">" + "\t");
		}

		PortletTitleTag _jspx_th_wps_portletTitle_0 = new PortletTitleTag();
		_jspx_th_wps_portletTitle_0.setPageContext(pageContext);
		_jspx_th_wps_portletTitle_0.setParent(null);
		_jspxTagObjects.push(_jspx_th_wps_portletTitle_0);
		// The title tag's body holds only a problem tag. The title text and the problem text both
		// come from the tag code itself, not from this method.
		int _jspx_eval_wps_portletTitle_0 = _jspx_th_wps_portletTitle_0.doStartTag();
		if (_jspx_eval_wps_portletTitle_0 != BodyTag.SKIP_BODY) {
			for (;;) {
				out.write("\t");

				ProblemTag _jspx_th_wps_problem_0 = new ProblemTag();
				_jspx_th_wps_problem_0.setPageContext(pageContext);
				// The parent link lets the nested problem tag find the title tag that encloses it.
				_jspx_th_wps_problem_0.setParent(_jspx_th_wps_portletTitle_0);
				_jspx_th_wps_problem_0.setBundle("nls.problem");
				_jspxTagObjects.push(_jspx_th_wps_problem_0);
				_jspx_th_wps_problem_0.doStartTag();
				if (_jspx_th_wps_problem_0.doEndTag() == Tag.SKIP_PAGE)
					{
						return;
					}
				((Tag) _jspxTagObjects.pop()).release();
				out.write("\t");
				if (_jspx_th_wps_portletTitle_0.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
					break;
				}
			}
		}
		if (_jspx_th_wps_portletTitle_0.doEndTag() == Tag.SKIP_PAGE)
			{
			return;
		}
		((Tag) _jspxTagObjects.pop()).release();
		if (true) {
			// The icon cell is aligned to the opposite side from the title and starts with a
			// 1-by-12 spacer image that keeps the bar a minimum height.
			out.write("&nbsp;" + "\t" + "</td>" + "\n" + "\t" + "<td class=\"wpsPortletTitle\" nowrap align=\"" + bidiAlignRight + "\" valign=\"middle\">" + "\t" + "<img alt=\"\" border=\"0\" width=\"1\" height=\"12\" align=\"absmiddle\" src='");
		}

		// Resolves the image file name against the current theme and returns the URL that is
		// printed into the src attribute.
		out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_minheight.gif"));

		if (true) {
			out.write("'>\t ");
		}

		IfTag _jspx_th_wps_if_0 = new IfTag();
		_jspx_th_wps_if_0.setPageContext(pageContext);
		_jspx_th_wps_if_0.setParent(null);
		// The outer condition receives the states "Normal,Minimized"; the move and delete tools
		// can appear only when this tag and the nested showTools tag both evaluate their bodies.
		_jspx_th_wps_if_0.setPortletState("Normal,Minimized");
		_jspxTagObjects.push(_jspx_th_wps_if_0);
		int _jspx_eval_wps_if_0 = _jspx_th_wps_if_0.doStartTag();
		if (_jspx_eval_wps_if_0 != BodyTag.SKIP_BODY) {
			for (;;) {
				IfTag _jspx_th_wps_if_1 = new IfTag();
				_jspx_th_wps_if_1.setPageContext(pageContext);
				_jspx_th_wps_if_1.setParent(_jspx_th_wps_if_0);
				// The nested condition makes the tool icons depend also on the show-tools setting;
				// its parent is the state condition.
				_jspx_th_wps_if_1.setShowTools("yes");
				_jspxTagObjects.push(_jspx_th_wps_if_1);
				int _jspx_eval_wps_if_1 = _jspx_th_wps_if_1.doStartTag();
				if (_jspx_eval_wps_if_1 != BodyTag.SKIP_BODY) {
					for (;;) {
						out.write("\n" + "\t");

						PortletMoveLeftTag _jspx_th_wps_portletMoveLeft_0 = new PortletMoveLeftTag();
						_jspx_th_wps_portletMoveLeft_0.setPageContext(pageContext);
						_jspx_th_wps_portletMoveLeft_0.setParent(_jspx_th_wps_if_1);
						_jspxTagObjects.push(_jspx_th_wps_portletMoveLeft_0);
						// Each tool tag decides through doStartTag whether its icon is written;
						// when the body runs, the tag has published its URL under a matching
						// attribute name.
						int _jspx_eval_wps_portletMoveLeft_0 = _jspx_th_wps_portletMoveLeft_0.doStartTag();
						if (_jspx_eval_wps_portletMoveLeft_0 != BodyTag.SKIP_BODY) {
							for (;;) {
								URL wpsPortletMoveLeftURL = null;

								wpsPortletMoveLeftURL = (URL) pageContext.findAttribute("wpsPortletMoveLeftURL");

								out.write("\t  <a href='");
								{
									// The link target is written by a url parent tag nested inside
									// the move tag, so the href comes from the enclosing tool
									// tag's context, not from the local URL variable.
									UrlParentTag _jspx_th_wps_urlParent_0 = new UrlParentTag();
									_jspx_th_wps_urlParent_0.setPageContext(pageContext);
									_jspx_th_wps_urlParent_0.setParent(_jspx_th_wps_portletMoveLeft_0);
									_jspxTagObjects.push(_jspx_th_wps_urlParent_0);
									_jspx_th_wps_urlParent_0.doStartTag();
									if (_jspx_th_wps_urlParent_0.doEndTag() == Tag.SKIP_PAGE)
										{
											return;
										}
									((Tag) _jspxTagObjects.pop()).release();
								}
								if (true) {
									out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
								}

								out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_left.gif" ));

								out.write("' alt='");

								// The same localized string fills both alt and title, so the
								// tooltip and the text alternative match.
								out.write(_jspx_rb_nls_titlebar.getString("move.left"));

								out.write("' title='");

								out.write(_jspx_rb_nls_titlebar.getString("move.left"));

								out.write("'></a>\t");
								if (_jspx_th_wps_portletMoveLeft_0.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
									break;
								}
							}
						}
						if (_jspx_th_wps_portletMoveLeft_0.doEndTag() == Tag.SKIP_PAGE)
							{
								return;
							}
						((Tag) _jspxTagObjects.pop()).release();
						out.write("\t");

						// Move right repeats the move-left pattern with its own attribute, image
						// and bundle key; the tool tags run in the order left, right, up, down,
						// delete.
						PortletMoveRightTag _jspx_th_wps_portletMoveRight_0 = new PortletMoveRightTag();
						_jspx_th_wps_portletMoveRight_0.setPageContext(pageContext);
						_jspx_th_wps_portletMoveRight_0.setParent(_jspx_th_wps_if_1);
						_jspxTagObjects.push(_jspx_th_wps_portletMoveRight_0);
						int _jspx_eval_wps_portletMoveRight_0 = _jspx_th_wps_portletMoveRight_0.doStartTag();
						if (_jspx_eval_wps_portletMoveRight_0 != BodyTag.SKIP_BODY) {
							for (;;) {
								URL wpsPortletMoveRightURL = null;

								wpsPortletMoveRightURL = (URL) pageContext.findAttribute("wpsPortletMoveRightURL");

								out.write("\t <a href='");
								{
									UrlParentTag _jspx_th_wps_urlParent_1 = new UrlParentTag();
									_jspx_th_wps_urlParent_1.setPageContext(pageContext);
									_jspx_th_wps_urlParent_1.setParent(_jspx_th_wps_portletMoveRight_0);
									_jspxTagObjects.push(_jspx_th_wps_urlParent_1);
									_jspx_th_wps_urlParent_1.doStartTag();
									if (_jspx_th_wps_urlParent_1.doEndTag() == Tag.SKIP_PAGE)
										{
											return;
										}
									((Tag) _jspxTagObjects.pop()).release();
								}
								if (true) {
									out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
								}

								out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_right.gif" ));

								out.write("' alt='");

								out.write(_jspx_rb_nls_titlebar.getString("move.right"));

								out.write("' title='");

								out.write(_jspx_rb_nls_titlebar.getString("move.right"));

								out.write("'></a>\t");
								if (_jspx_th_wps_portletMoveRight_0.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
									break;
								}
							}
						}
						if (_jspx_th_wps_portletMoveRight_0.doEndTag() == Tag.SKIP_PAGE)
							{
								return;
							}
						((Tag) _jspxTagObjects.pop()).release();
						out.write("\t");

						// Move up follows the same pattern, again with the show-tools condition as
						// parent.
						PortletMoveUpTag _jspx_th_wps_portletMoveUp_0 = new PortletMoveUpTag();
						_jspx_th_wps_portletMoveUp_0.setPageContext(pageContext);
						_jspx_th_wps_portletMoveUp_0.setParent(_jspx_th_wps_if_1);
						_jspxTagObjects.push(_jspx_th_wps_portletMoveUp_0);
						int _jspx_eval_wps_portletMoveUp_0 = _jspx_th_wps_portletMoveUp_0.doStartTag();
						if (_jspx_eval_wps_portletMoveUp_0 != BodyTag.SKIP_BODY) {
							for (;;) {
								URL wpsPortletMoveUpURL = null;

								wpsPortletMoveUpURL = (URL) pageContext.findAttribute("wpsPortletMoveUpURL");

								out.write("\t <a href='");
								{
									UrlParentTag _jspx_th_wps_urlParent_2 = new UrlParentTag();
									_jspx_th_wps_urlParent_2.setPageContext(pageContext);
									_jspx_th_wps_urlParent_2.setParent(_jspx_th_wps_portletMoveUp_0);
									_jspxTagObjects.push(_jspx_th_wps_urlParent_2);
									_jspx_th_wps_urlParent_2.doStartTag();
									if (_jspx_th_wps_urlParent_2.doEndTag() == Tag.SKIP_PAGE)
										{
											return;
										}
									((Tag) _jspxTagObjects.pop()).release();
								}
								if (true) {
									out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
								}

								out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_up.gif" ));

								out.write("' alt='");

								out.write(_jspx_rb_nls_titlebar.getString("move.up"));

								out.write("' title='");

								out.write(_jspx_rb_nls_titlebar.getString("move.up"));

								out.write("'></a>\t");
								if (_jspx_th_wps_portletMoveUp_0.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
									break;
								}
							}
						}
						if (_jspx_th_wps_portletMoveUp_0.doEndTag() == Tag.SKIP_PAGE)
							{
								return;
							}
						((Tag) _jspxTagObjects.pop()).release();
						out.write("\t");

						// Move down follows the same pattern; its markup adds a line break before
						// the link and after it.
						PortletMoveDownTag _jspx_th_wps_portletMoveDown_0 = new PortletMoveDownTag();
						_jspx_th_wps_portletMoveDown_0.setPageContext(pageContext);
						_jspx_th_wps_portletMoveDown_0.setParent(_jspx_th_wps_if_1);
						_jspxTagObjects.push(_jspx_th_wps_portletMoveDown_0);
						int _jspx_eval_wps_portletMoveDown_0 = _jspx_th_wps_portletMoveDown_0.doStartTag();
						if (_jspx_eval_wps_portletMoveDown_0 != BodyTag.SKIP_BODY) {
							for (;;) {
								URL wpsPortletMoveDownURL = null;

								wpsPortletMoveDownURL = (URL) pageContext.findAttribute("wpsPortletMoveDownURL");

								out.write("\n\t  <a href='");
								{
									UrlParentTag _jspx_th_wps_urlParent_3 = new UrlParentTag();
									_jspx_th_wps_urlParent_3.setPageContext(pageContext);
									_jspx_th_wps_urlParent_3.setParent(_jspx_th_wps_portletMoveDown_0);
									_jspxTagObjects.push(_jspx_th_wps_urlParent_3);
									_jspx_th_wps_urlParent_3.doStartTag();
									if (_jspx_th_wps_urlParent_3.doEndTag() == Tag.SKIP_PAGE)
										{
											return;
										}
									((Tag) _jspxTagObjects.pop()).release();
								}
								if (true) {
									out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
								}

								out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_down.gif" ));

								out.write("' alt='");

								out.write(_jspx_rb_nls_titlebar.getString("move.down"));

								out.write("' title='");

								out.write(_jspx_rb_nls_titlebar.getString("move.down"));

								out.write("'></a>\n" + "\t");
								if (_jspx_th_wps_portletMoveDown_0.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
									break;
								}
							}
						}
						if (_jspx_th_wps_portletMoveDown_0.doEndTag() == Tag.SKIP_PAGE)
							{
								return;
							}
						((Tag) _jspxTagObjects.pop()).release();
						out.write("\t");

						// Delete is the last tool and uses a 14-pixel-wide image, where the move
						// arrows are 13 wide.
						PortletDeleteTag _jspx_th_wps_portletDelete_0 = new PortletDeleteTag();
						_jspx_th_wps_portletDelete_0.setPageContext(pageContext);
						_jspx_th_wps_portletDelete_0.setParent(_jspx_th_wps_if_1);
						_jspxTagObjects.push(_jspx_th_wps_portletDelete_0);
						int _jspx_eval_wps_portletDelete_0 = _jspx_th_wps_portletDelete_0.doStartTag();
						if (_jspx_eval_wps_portletDelete_0 != BodyTag.SKIP_BODY) {
							for (;;) {
								URL wpsPortletDeleteURL = null;

								wpsPortletDeleteURL = (URL) pageContext.findAttribute("wpsPortletDeleteURL");

								out.write("\t  <a href='");
								{
									UrlParentTag _jspx_th_wps_urlParent_4 = new UrlParentTag();
									_jspx_th_wps_urlParent_4.setPageContext(pageContext);
									_jspx_th_wps_urlParent_4.setParent(_jspx_th_wps_portletDelete_0);
									_jspxTagObjects.push(_jspx_th_wps_urlParent_4);
									_jspx_th_wps_urlParent_4.doStartTag();
									if (_jspx_th_wps_urlParent_4.doEndTag() == Tag.SKIP_PAGE)
										{
											return;
										}
									((Tag) _jspxTagObjects.pop()).release();
								}
								if (true) {
									out.write("'><img border=\"0\" align=\"absmiddle\" width=\"14\" height=\"14\" src='");
								}

								out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "show_tools_delete.gif" ));

								out.write("' alt='");

								out.write(_jspx_rb_nls_titlebar.getString("delete"));

								out.write("' title='");

								out.write(_jspx_rb_nls_titlebar.getString("delete"));

								out.write("'></a>");
								if (_jspx_th_wps_portletDelete_0.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
									break;
								}
							}
						}
						if (_jspx_th_wps_portletDelete_0.doEndTag() == Tag.SKIP_PAGE)
							{
								return;
							}
						((Tag) _jspxTagObjects.pop()).release();
						// Closes the show-tools condition body; the tools above render at most
						// once for each pass the two conditions allow.
						if (_jspx_th_wps_if_1.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
							break;
						}
					}
				}
				if (_jspx_th_wps_if_1.doEndTag() == Tag.SKIP_PAGE)
					{
						return;
					}
				((Tag) _jspxTagObjects.pop()).release();
				if (_jspx_th_wps_if_0.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
					break;
				}
			}
		}
		// The tags are released in the reverse of their push order, so the stack holds only the
		// tags still open at any point.
		if (_jspx_th_wps_if_0.doEndTag() == Tag.SKIP_PAGE)
			{
			return;
		}
		((Tag) _jspxTagObjects.pop()).release();
		if (true) {
			out.write("\t");
		}

		URL wpsPortletBackURL = null;
		// Back, configure, edit, help, minimize, restore and maximize use static createURL helpers
		// rather than the tag lifecycle; a null URL means the icon for that action is left out.
		wpsPortletBackURL = PortletBackTag.createURL(pageContext, _jspx_wps_rundata, _jspx_portletmode);
		if (wpsPortletBackURL != null)
			{
			out.write("\t<a href='");
			out.print(wpsPortletBackURL);
			out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
			// The RTL suffix picks a mirrored back arrow, for example "title_back_rtl.gif" in
			// place of "title_back.gif".
			out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_back" + bidiImageRTL + ".gif"));
			out.write("\" alt='");
			out.write(_jspx_rb_nls_titlebar.getString("back"));
			out.write("' title='");
			out.write(_jspx_rb_nls_titlebar.getString("back"));
			out.write("'></a>\t");
			}
		out.write("\t");

		URL wpsPortletConfigureURL = null;
		// Configure and edit get null as their third argument and the current portlet mode as
		// their fourth.
		wpsPortletConfigureURL = PortletConfigureTag.createURL(pageContext, _jspx_wps_rundata, null, _jspx_portletmode);
		if (wpsPortletConfigureURL != null)
			{
			out.write("\n" + "\t<a href='");
			out.print(wpsPortletConfigureURL);
			out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_configure.gif" ));
			out.write("' alt='");
			out.write(_jspx_rb_nls_titlebar.getString("configure"));
			out.write("' title='");
			out.write(_jspx_rb_nls_titlebar.getString("configure"));
			out.write("'></a>\t");
			}
		out.write("\t");

		URL wpsPortletEditURL = null;
		wpsPortletEditURL = PortletEditTag.createURL(pageContext, _jspx_wps_rundata, null, _jspx_portletmode);
		if (wpsPortletEditURL != null)
			{
			out.write("\n" + "\t<a href='");
			out.print(wpsPortletEditURL);
			out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_edit.gif" ));
			out.write("' alt='");
			out.write(_jspx_rb_nls_titlebar.getString("edit"));
			out.write("' title='");
			out.write(_jspx_rb_nls_titlebar.getString("edit"));
			out.write("'></a>\t");
			}
		out.write("\t");

		URL wpsPortletHelpURL = null;
		// Help passes Boolean.TRUE where configure and edit pass null, along with the portlet
		// mode.
		wpsPortletHelpURL = PortletHelpTag.createURL(pageContext, _jspx_wps_rundata, Boolean.TRUE,	_jspx_portletmode);
		if (wpsPortletHelpURL != null)
			{
			out.write("\n" + "\t<a href=\"");
			out.print(wpsPortletHelpURL);
			// The help link opens a named 450-by-260 popup and focuses it. The onClick returns
			// false so the browser does not also follow the href; the href with its target still
			// opens the help when scripting is off.
			out.write("\" target=\"portletHelpWindow\" onClick=\"javascript: window.open('");
			out.print(wpsPortletHelpURL);
			out.write("','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();\t");
			out.write("return\tfalse;\">");
			out.write("\n" + "\t<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_help.gif" ));
			out.write("' alt='");
			out.write(_jspx_rb_nls_titlebar.getString("help"));
			out.write("' title='");
			out.write(_jspx_rb_nls_titlebar.getString("help"));
			out.write("'></a>");
			out.write("\t");
			}
		out.write("\t");

		URL wpsPortletMinimizeURL = null;
		// Minimize, restore and maximize take only the page context and RunData, with no portlet
		// mode.
		wpsPortletMinimizeURL = PortletMinimizeTag.createURL(pageContext, _jspx_wps_rundata);
		if (wpsPortletMinimizeURL != null)
			{
			out.write("\n" + "\t<a href='");
			out.print(wpsPortletMinimizeURL);
			out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_minimize.gif" ));
			out.write("' alt='");
			out.write(_jspx_rb_nls_titlebar.getString("minimize"));
			out.write("' title='");
			out.write(_jspx_rb_nls_titlebar.getString("minimize"));
			out.write("'></a>\t");
			}
		out.write("\t");

		URL wpsPortletRestoreURL = null;
		wpsPortletRestoreURL = PortletRestoreTag.createURL(pageContext, _jspx_wps_rundata);
		if (wpsPortletRestoreURL != null)
			{
			out.write("\n" + "\t<a href='");
			out.print(wpsPortletRestoreURL);
			out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_restore.gif" ));
			out.write("' alt='");
			out.write(_jspx_rb_nls_titlebar.getString("restore"));
			out.write("' title='");
			out.write(_jspx_rb_nls_titlebar.getString("restore"));
			out.write("'></a>\t");
			}
		out.write("\t");

		URL wpsPortletMaximizeURL = null;
		wpsPortletMaximizeURL = PortletMaximizeTag.createURL(pageContext, _jspx_wps_rundata);
		if (wpsPortletMaximizeURL != null)
			{
			out.write("\n" + "\t<a href='");
			out.print(wpsPortletMaximizeURL);
			out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_maximize.gif" ));
			out.write("' alt='");
			out.write(_jspx_rb_nls_titlebar.getString("maximize"));
			out.write("' title='");
			out.write(_jspx_rb_nls_titlebar.getString("maximize"));
			out.write("'></a>\t");
			}
		out.write("\t");

		URL wpsPortletRestoreURL1 = null;
		// The restore URL is asked for a second time, after maximize. Its icon appears here only
		// when none was written before maximize.
		wpsPortletRestoreURL1 = PortletRestoreTag.createURL(pageContext, _jspx_wps_rundata);
		// When both restore calls return a URL, only the icon written before maximize appears, so
		// the restore icon never appears twice.
		if (wpsPortletRestoreURL1 != null && wpsPortletRestoreURL == null)
			{
			out.write("\n" + "\t<a href='");
			out.print(wpsPortletRestoreURL1);
			out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInThemeTag.createURL(_jspx_wps_rundata, null, "title_restore.gif" ));
			out.write("' alt='");
			out.write(_jspx_rb_nls_titlebar.getString("restore"));
			out.write("' title='");
			out.write(_jspx_rb_nls_titlebar.getString("restore"));
			out.write("'></a>\t");
			}
		if (true) {
			// Closes the icon cell, the inner title table and the title row of the outer table.
			out.write("\t" + "</td>" + "\n" + "\t" + "</tr>" + "\t" + "</table>" + "\t" + "</td>" + "\t" + "</tr>" + "\n");
		}

		IfTag _jspx_th_wps_if_2 = new IfTag();
		_jspx_th_wps_if_2.setPageContext(pageContext);
		_jspx_th_wps_if_2.setParent(null);
		// The body row is conditioned on "Normal,Maximized,Solo"; Minimized is not in that list,
		// while the title bar above is written whatever the state.
		_jspx_th_wps_if_2.setPortletState("Normal,Maximized,Solo");
		_jspxTagObjects.push(_jspx_th_wps_if_2);
		int _jspx_eval_wps_if_2 = _jspx_th_wps_if_2.doStartTag();
		if (_jspx_eval_wps_if_2 != BodyTag.SKIP_BODY) {
			for (;;) {
				out.write("\t" + "<tr height=\"100%\">" + "\n" + "\t" + "<td ");
				BidiTag _jspx_th_wps_bidi_1 = new BidiTag();
				_jspx_th_wps_bidi_1.setPageContext(pageContext);
				_jspx_th_wps_bidi_1.setParent(_jspx_th_wps_if_2);
				// When its body runs, this bidi tag, with its "ltr" direction and "portlet"
				// attribute, writes dir="ltr" into the body cell's opening tag.
				_jspx_th_wps_bidi_1.setDir("ltr");
				_jspx_th_wps_bidi_1.setAttribute("portlet");
				_jspxTagObjects.push(_jspx_th_wps_bidi_1);
				int _jspx_eval_wps_bidi_1 = _jspx_th_wps_bidi_1.doStartTag();
				if (_jspx_eval_wps_bidi_1 != BodyTag.SKIP_BODY) {
					for (;;) {
						out.write("dir=\"ltr\"");
						if (_jspx_th_wps_bidi_1.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
							break;
						}
					}
				}
				if (_jspx_th_wps_bidi_1.doEndTag() == Tag.SKIP_PAGE)
					{
					return;
				}
				((Tag) _jspxTagObjects.pop()).release();
				out.write(" width=\"100%\" valign=\"top\" class=\"wpsPortletBody\">" + "\n" + "\t");

				PortletRenderTag _jspx_th_wps_portletRender_0 = new PortletRenderTag();
				_jspx_th_wps_portletRender_0.setPageContext(pageContext);
				_jspx_th_wps_portletRender_0.setParent(_jspx_th_wps_if_2);
				_jspxTagObjects.push(_jspx_th_wps_portletRender_0);
				// The portlet's own output comes from the render tag; its body, when evaluated,
				// wraps the problem tag's text in a red font.
				int _jspx_eval_wps_portletRender_0 = _jspx_th_wps_portletRender_0.doStartTag();
				if (_jspx_eval_wps_portletRender_0 != BodyTag.SKIP_BODY) {
					for (;;) {
						out.write("\t<font COLOR=\"red\">");

						ProblemTag _jspx_th_wps_problem_1 = new ProblemTag();
						_jspx_th_wps_problem_1.setPageContext(pageContext);
						_jspx_th_wps_problem_1.setParent(_jspx_th_wps_portletRender_0);
						_jspx_th_wps_problem_1.setBundle("nls.problem");
						_jspxTagObjects.push(_jspx_th_wps_problem_1);
						_jspx_th_wps_problem_1.doStartTag();
						if (_jspx_th_wps_problem_1.doEndTag() == Tag.SKIP_PAGE)
							{
								return;
							}
						((Tag) _jspxTagObjects.pop()).release();
						out.write("</font>" + "\n" + "\t");
						if (_jspx_th_wps_portletRender_0.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
							break;
						}
					}
				}
				if (_jspx_th_wps_portletRender_0.doEndTag() == Tag.SKIP_PAGE)
					{
					return;
				}
				((Tag) _jspxTagObjects.pop()).release();
				out.write("\t" + "</td>" + "\t" + "</tr>" + "\t");
				if (_jspx_th_wps_if_2.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
					break;
				}
			}
		}
		if (_jspx_th_wps_if_2.doEndTag() == Tag.SKIP_PAGE)
			{
			return;
		}
		((Tag) _jspxTagObjects.pop()).release();
		if (true) {
			// Closes the outer table opened after the anchor.
			out.write("\n\n" + "</table>");
		}

		}
      catch ( Throwable failure )
      {
        try
        {
        // Only a buffered writer is cleared, so markup still held in its buffer is dropped before
        // the page context handles the failure.
        if( out != null && out.getBufferSize() != 0 )
          out.clearBuffer();
        if( pageContext != null )
          pageContext.handlePageException(failure);
        }
        catch( Throwable error )
        {
          // A failure from clearing or from handlePageException propagates, and the outer catch
          // passes it to sneakyThrow.
          throw error;
        } // end catch
      }
      finally
      {
        // Releases the tags an early return or failure left on the stack, newest first. Example: a
        // SKIP_PAGE from the first problem tag leaves that tag and the title tag, and the problem
        // tag is released first.
        while( !_jspxTagObjects.empty() )
          ((Tag)_jspxTagObjects.pop()).release();
      }
		} // outer catch to throw checked exceptions
		catch ( Throwable undeclared ) { throw sneakyThrow( undeclared ); }
	} // END of _jspService(RunData)

	// Rethrows any throwable unchanged, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
		throws T
	{
		// The cast to T is erased at run time, so the throwable leaves unchanged. The method never
		// returns, and the caller's throw only satisfies the compiler's flow analysis.
		throw (T) thrown;
	}

  // END of Control
}
