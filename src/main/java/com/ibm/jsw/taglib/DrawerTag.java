package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * public class DrawerTag extends HandlerAttrSupport
 * 
 * This class provides the definition and support for a Drawer control,
 * which is added to its enclosing DrawerContainerTag.
 */

public class DrawerTag extends HandlerAttrSupport {
	private static final String copyright =  "Licensed Materials - Property of Acme" + "\n\n" +
	"5724-B88" + "\n\n" +
	"\u00A9 Copyright Acme Ltd.  2001, 2002";

	// Singleton for creating all javascript variable names for this tag 
	public static String jsVarBaseName = "jswDrawer";

	//*************************************************************************************
	// Instance variables
	//*************************************************************************************

	private String imageFileTemplate = null;		// Image file template for the drawer tab
	private String src = null;						// HRef for this drawer
	private String text = null;						// Text for the drawer
	private boolean isOpen = false;					// Flag to indicate if the drawer is open.
	

	//*************************************************************************************
	// Properties
	//*************************************************************************************

	public String getImageFileTemplate() {return imageFileTemplate;}
	public String getSrc() {return src;}
	public String getText() {return text;}
	public boolean getIsOpen() {return isOpen;}

	public void setImageFileTemplate(String tempImageFileTemplate)		{imageFileTemplate = tempImageFileTemplate;}
	public void setSrc(String tempSrc)									{src = tempSrc;}
	public void setText(String tempText)								{text = tempText;}
	public void setIsOpen(boolean tempIsOpen)							{isOpen = tempIsOpen;}

	//*************************************************************************************
	// Methods to support TagSupport
	//*************************************************************************************
	
	// Adds this drawer to the enclosing drawer container
	public int doStartTag() throws JspException {
		Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag");
		
		try {
			JspWriter out = pageContext.getOut();
			// This looks for the nearest enclosing DrawerContainerTag. Without one, nothing is
			// written, yet the body is still evaluated.
			DrawerContainerTag parentNode = (DrawerContainerTag)TagSupport.findAncestorWithClass(this, DrawerContainerTag.class);

			if(parentNode != null){
				out.println("<SCRIPT>");
				out.print("var ");
				out.print(getJsVarName());
				out.print(" = ");
				out.print(parentNode.getJsVarName());
				// The argument order must match the client addDrawer call: id, image template,
				// src, text, then the open flag.
				out.print(".addDrawer(\"");
				out.print(jsString(getId()));
				out.print("\",\"");
				out.print(jsString(getImageFileTemplate()));
				out.print("\",\"");
				out.print(jsString(getSrc()));
				out.print("\",\"");
				out.print(jsString(getText()));
				out.print("\",");
				// In a sticky container, the cached open list overrides the isOpen attribute, and
				// a drawer whose id is absent from that list is drawn closed.
				if (parentNode.getIsSticky() == true) {
					out.print(parentNode.getDrawerIsOpen(getId()));
				}
				else {
					out.print(getIsOpen());
				}
				out.println(");");
				super.doPostConstructPreWriteHtml();
				out.println("</SCRIPT>");
			}

		} catch (IOException ioe) {
			throw new JspTagException("Jsp tag error writing to response stream.");
		}

		Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");
		return EVAL_BODY_INCLUDE;
	}

	// Continues evaluating the page
	public int doEndTag() {
		return EVAL_PAGE;
	}

	// Escapes a value for use inside a quoted JavaScript string literal
	private static String jsString(String s) {
		// Null comes back as null, so an unset attribute prints as the text null inside the
		// quotes.
		if (s == null) return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			switch (ch) {
				case '\\': sb.append("\\\\"); break;
				case '"':  sb.append("\\\""); break;
				case '\'': sb.append("\\'"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '<':  sb.append("\\u003C"); break;
				case '>':  sb.append("\\u003E"); break;
				case '&':  sb.append("\\u0026"); break;
				default:
					if (ch < 0x20 || ch == 0x2028 || ch == 0x2029) {
						String hex = Integer.toHexString(ch);
						sb.append("\\u").append("0000".substring(hex.length())).append(hex);
					}
					else {
						sb.append(ch);
					}
			}
		}
		return sb.toString();
	}

}
