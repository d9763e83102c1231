package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Instantiates a javascript toolbar. The body of this tag holds the tags
 * of the buttons included in the toolbar, which is displayed horizontally
 * or vertically depending on the 'isVertical' property.
 */
public class ToolbarTag extends HandlerAttrSupport {



	private static final String copyright =
		"Licensed Materials - Property of Example Corp\n\n" +
		"5724-B88\n\n"+
		"© Copyright Example Corp.  2001, 2002";

	public static String jsVarBaseName = "jswToolbar";

	// style name applied to the toolbar
	private String style = null;
	// orientation of the toolbar
	private boolean isVertical = false;

	public boolean getIsVertical() {
		return this.isVertical;
	}
	public void setIsVertical(boolean tempIsVertical) {
		this.isVertical = tempIsVertical;
	}
	
	public String getStyle()	{	return this.style;		}
	public void setStyle(String tempStyle) {
		this.style = tempStyle;
	}

	/**
	 * This opens a SCRIPT element that stays open for the body's button tags and is closed in
	 * doEndTag. EVAL_BODY_INCLUDE writes the body output inside it.
	 */
	public int doStartTag() throws JspException 
	{
		Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag");

		try
		{
			JspWriter out = pageContext.getOut();

			out.println("<SCRIPT>");
			out.print("var "); out.print(getJsVarName()); out.print("=new jswToolbar");
			out.print("(\""); out.print(getId()); out.print("\",");
			out.print(getIsVertical()); out.print(",");
			// A null style is printed as the text null inside the quotes.
			out.print("\""); out.print(getStyle());
			out.println("\");");

			// The superclass output follows the constructor statement, so it can refer to the new
			// variable.
			super.doPostConstructPreWriteHtml();
		}
		catch (IOException e)
		{
			throw new JspTagException ("Jsp tag error writing to response stream.");
		}

		Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");
		return javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE;
	}

	
	/**
	 * Errors are printed to standard output rather than thrown, and the page always continues.
	 */
	public int doEndTag()
	{
		Logger.traceEntry(pageContext.getServletContext(), this, "doEndTag");
		
		try
		{
			JspWriter out = pageContext.getOut();
			out.print(getJsVarName());
			// writeHtml runs after the body, so every button is added before rendering.
			out.println(".writeHtml();");
			out.println("</SCRIPT>"); // end the jsVar declaration
		}
		catch(Exception e)
		{
			System.out.println("ToolbarTag: " + e.getMessage());
		}

		Logger.traceExit(pageContext.getServletContext(), this, "doEndTag");
		return javax.servlet.jsp.tagext.Tag.EVAL_PAGE;
	}
}
