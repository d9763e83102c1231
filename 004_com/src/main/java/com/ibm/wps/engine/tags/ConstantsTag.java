/*
 * Puts the portal's base URL, the theme and the locale's documentation URL into the page context
 * as page-scope attributes for the rest of the JSP. The nested TEI class declares the same three
 * names as String scripting variables. The values come from RunData and Tracker for the current
 * request.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/*
 * A <code>javax.servlet.jsp.tag.Tag</code> implementation that
 * places the base URL, the theme and the documentation URL
 * into the page context.
 */
public class ConstantsTag extends TagSupport {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights "
            + "reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with IBM Corp.";

	/**
	 * Fetched once at class initialization, using the class object that classForName caches.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(ConstantsTag.constantsTagClass==null?ConstantsTag.constantsTagClass=classForName("com.ibm.wps.engine.tags.ConstantsTag"):ConstantsTag.constantsTagClass);   

	private static final String WPS_BASE_URL = "wpsBaseURL";
	private static final String WPS_DOC_URL = "wpsDocURL";
	private static final String WPS_THEME = "wpsTheme";
	static Class constantsTagClass;

	public int doStartTag() {
		try {                          
			RunData rd = RunData.from(super.pageContext.getRequest());
			String baseURL = Tracker.getBaseURL(rd);
			super.pageContext.setAttribute(WPS_BASE_URL, baseURL);
            
			// Theme and documentation URL are stored only when non-null, so these attributes may
			// be absent; the base URL is always stored.
			String theme=rd.getTheme();
			if(theme!=null)
			  super.pageContext.setAttribute(WPS_THEME, theme);
			String docURL=Tracker.getDocURL(rd,rd.getLocale());
			if(docURL!=null)
				super.pageContext.setAttribute(WPS_DOC_URL, docURL);
		} catch (Throwable t) {
			// Any failure is only logged, and attributes already set stay in the page context.
			logger.message(100, "fireEvent", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
		}
		return SKIP_BODY;
	}

	/**
	 * Corresponding TagExtraInfo class.
	 */
	public static class TEI extends TagExtraInfo {
		/**
		 * Declares all three names even though two may be left unset; declared true with AT_BEGIN
		 * makes each visible from the start tag to the end of the page.
		 */
		public VariableInfo[] getVariableInfo(final TagData aTagData) {
			List vi = new LinkedList();
			vi.add(new VariableInfo(WPS_BASE_URL, "java.lang.String", true, VariableInfo.AT_BEGIN));
			vi.add(new VariableInfo(WPS_THEME, "java.lang.String", true, VariableInfo.AT_BEGIN));
			vi.add(new VariableInfo(WPS_DOC_URL, "java.lang.String", true, VariableInfo.AT_BEGIN));
			return (VariableInfo[]) vi.toArray(new VariableInfo[vi.size()]);
		}
	}
   	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
