/*
 * Writes an opening anchor for a help page in doStartTag and its closing tag in doEndTag, so the
 * tag body becomes the link text. The target is built either from an Eclipse help base using the
 * configured host name, or from the locale-specific documentation URL plus DOCDIR, with an
 * optional fragment. Clicking also opens the page in a separate named window. Write failures are
 * logged through the portlet log when a portlet config is present on the thread and are otherwise
 * dropped.
 */
package com.ibm.wps.portlets.admin.tags;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.product.Product;

import java.io.IOException;

import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletLog;
import com.ibm.wps.pe.util.ThreadAttributesManager;

public class HelpLinkTag extends TagSupport {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    public static final String DOCDIR = "InfoCenter/help";

    private String helpfile;
    private String anchor;
    /**
     * Read once at class load, with "localhost" when the parameter is unset, so eclipseBase stays
     * fixed for the life of the class.
     */
    private static final String hostName = 
    	Config.getParameters().getString("host.name", "localhost");
    
    private static final String eclipseBase = "http://"+hostName+"/help/content/help:";

	
	public void setHelpfile(String aHelpfile) {
		helpfile = aHelpfile;
	}
	
	public void setAnchor(String anAnchor) {
		anchor = anAnchor;
	}
	
	public int doStartTag() {
	
		try {
			
			RunData runData = RunData.from(pageContext.getRequest());
			
			String href = null;
			
			// With helpfile "admin.html" and anchor "top", the non-Eclipse branch yields docURL +
			// "/InfoCenter/help/admin.html#top".
			if (Product.isEclipseEnabled()) {
				href = eclipseBase+helpfile;
			} else {
			
				String url = Tracker.getDocURL(runData, runData.getLocale());
				href = url+"/"+DOCDIR+"/"+helpfile;
			}
        
			// the anchor is appended for the eclipse help as well
			if (anchor != null) {
				href +="#"+anchor; 
			}
		
			// The same href is written into both the href attribute and the window.open call, and
			// the target attribute names the same window, so the page opens in that window whether
			// or not the script runs.
			pageContext.getOut().print("<a href=\"" + 
				href + 
				"\" class=\"wpsLabelText\" style=\"text-decoration:none;\"" +
                " target=\"PortalServerHelpWindow\"" +
                " onClick=\"javascript: window.open('" + href + "'," +
                "'PortalServerHelpWindow'," +
                "'resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();" +
                "\" >");                     

		} catch (IOException ioe) {

			// The portlet log is reached only through the config stored on the current thread; if
			// none is present, the error goes unreported.
			PortletConfig portletConfig =
				(PortletConfig) ThreadAttributesManager.getAttribute(
					"org.apache.jetspeed.portletcontainer.portlet.config");

			if (portletConfig != null) {
				PortletContext portletContext = portletConfig.getContext();
				PortletLog portletLog = portletContext.getLog();
				portletLog.error("HelpLinkTag: doStartTag() Error writing to output stream: ", ioe);
			}
		}		
		// The body is included even when writing the opening anchor failed.
		return EVAL_BODY_INCLUDE;		
	}

	public int doEndTag() {
		try {
			// Closes the anchor opened in doStartTag.
			pageContext.getOut().print("</a>");		
		} catch (IOException ioe) {

			PortletConfig portletConfig =
				(PortletConfig) ThreadAttributesManager.getAttribute(
					"org.apache.jetspeed.portletcontainer.portlet.config");

			if (portletConfig != null) {
				PortletContext portletContext = portletConfig.getContext();
				PortletLog portletLog = portletContext.getLog();
				portletLog.error("HelpLinkTag: doEndTag() Error writing to output stream: ", ioe);
			}
		}		
		return EVAL_PAGE;		
	}
}
