/*
 * Holds one breadcrumb step (display name, link URL, optional icon) and writes it as HTML to a JSP
 * page. render emits a link with the wpsBreadcrumbTrailLink class, and renderDisplayName writes
 * only the icon and text. Both pass each value through escapeHtml and return false after logging
 * if writing fails.
 */
package com.ibm.wps.portlets.admin.shared;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class StepTrailItem implements Serializable
{

/**
 * Uses the logger named for StepTrail, so item messages appear under that class.
 */
private static Logger logger = LogManager.getLogManager().getLogger(StepTrail.class);

private String _displayName = null;
private String _url = null;
private String _iconurl = null;

/**
 * Inserted unchanged into the opening anchor tag before the class attribute, so it must be
 * complete attribute text; the empty default leaves only an extra space.
 */
private String _dir = "";

public StepTrailItem(String displayName, String url)
{
	_displayName = displayName;
	_url = url;
}

public StepTrailItem(String displayName, String url, String iconurl)
{
	_displayName = displayName;
	_url = url;
	_iconurl = iconurl;
}


public String getDisplayName() {
	return _displayName;
}


public String getURL() {
	return _url;
}


public void setDir(String dir) {
	_dir = dir;
}


public boolean isValid()
{
	boolean bOK = true;
	// Null is tested first so the length checks cannot throw; e.g. name "Home" with URL "" gives
	// false.
	if ((_url == null) || (_displayName == null))
		bOK = false;
	else if (_url.length() <= 0 || _displayName.length() <= 0)
		bOK = false;
	return bOK;
}

public boolean render(PageContext pageContext)
{
	try 
	{
		JspWriter out = pageContext.getOut();
		out.print("<a "+_dir+" class=\"wpsBreadcrumbTrailLink\" href=\""+escapeHtml(_url)+"\">");
		if (_iconurl != null)
			out.print("<img border=\"0\" src=\""+escapeHtml(_iconurl)+"\" />");
		// A null display name passes through escapeHtml as null, and concatenation then writes the
		// text null; isValid lets callers rule this out first.
		out.print(escapeHtml(_displayName)+"</a>");
	} 
	catch (Exception ex)
	{
		// Any exception, including an IOException from the writer, is logged and reported as
		// false; output already written stays in the page.
		logger.text(100, "render", ex.getMessage(), ex);
		return false;
	}
	return true;
}


public boolean renderDisplayName(PageContext pageContext)
{
	try 
	{
		JspWriter out = pageContext.getOut();
		if (_iconurl != null)
			out.print("<img border=\"0\" src=\""+escapeHtml(_iconurl)+"\" />");
		out.print(escapeHtml(_displayName));
	} 
	catch (Exception ex) 
	{
		logger.text(100, "render", ex.getMessage(), ex);
		return false;
	}
	return true;
}


/**
 * Escapes the five HTML-special characters for text and quoted attributes, for example a&b becomes
 * a&amp;b; null stays null.
 */
private static String escapeHtml(String s)
{
	if (s == null)
		return null;
	StringBuffer sb = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++)
	{
		char c = s.charAt(i);
		switch (c)
		{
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
