package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.PrintWriter;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class SizedInputEntry extends InputEntry {

	private static final String COPYRIGHT = Copyright.Short;
	
	private static Logger logger 
	= LogManager.getLogManager().getLogger(SizedInputEntry.class);

// to store value of 'size' attribute of 'input' tag of form
	private String entrySize = "10";
// to store value of 'maxlength' attribute of 'input' tag of form
	private String maxSize = "10";

  /**
   * a public constructor.
   */
  public SizedInputEntry(String aTitleKey,
			 String aFieldName,
			 String anEntrySize,
                         String aMaxSize) {
	super(aTitleKey, aFieldName);
	entrySize = anEntrySize;
	maxSize = aMaxSize;
  }

  /**
   * To render the HTML representation of an entry.
   * @param request ServletRequest.
   * @param response ServletResponse.
   */
  public void renderEntry(ServletRequest request, ServletResponse response) {
	try {
	  PrintWriter out = response.getWriter();
	  String initValue = getValue();
	  if (initValue == null) {
		initValue = "";
	  }
	  out.println("<input " + getDir() + " type=\"text\" maxlength=\"" + maxSize + "\"" +
			" size=\"" + entrySize + "\" id=\"" + fieldName + "\" name=\"" + fieldName + "\"" +
			" value=\"" + escapeAttribute(initValue) + "\" />");
	} catch (Exception ex) {
	    logger.text(100, "renderEntry", ex.getMessage(), ex);
	}
  }

  public void renderEntry(PageContext pageContext) {
	try {
	  JspWriter out = pageContext.getOut();
	  String initValue = getValue();
	  if (initValue == null) {
		initValue = "";
	  }
	  out.println("<input " + getDir() + " type=\"text\" maxlength=\"" + maxSize + "\"" +
			" size=\"" + entrySize + "\" id=\"" + fieldName + "\" name=\"" + fieldName + "\"" +
			" value=\"" + escapeAttribute(initValue) + "\" />");
	} catch (Exception ex) {
	    logger.text(100, "renderEntry", ex.getMessage(), ex);
	}
  }

  // escapes a value for use inside a double-quoted HTML attribute
  private static String escapeAttribute(String value) {
	StringBuffer buf = new StringBuffer(value.length());
	for (int i = 0; i < value.length(); i++) {
	  char c = value.charAt(i);
	  switch (c) {
		case '&': buf.append("&amp;"); break;
		case '<': buf.append("&lt;"); break;
		case '>': buf.append("&gt;"); break;
		case '"': buf.append("&quot;"); break;
		case '\'': buf.append("&#39;"); break;
		default: buf.append(c);
	  }
	}
	return buf.toString();
  }

}
