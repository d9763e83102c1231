/*
 * Writes a script expression that finds the plugin element the definition tag puts on the page.
 * Both tags build the id with encodeNamespace on the same PLUGIN_ID and the same request, so the
 * id printed here matches the element's ID attribute. Both tags also run the same PluginUtil
 * browser checks, so the lookup matches the kind of element written. The output ends in a
 * semicolon and has no script wrapper, so it serves as the value side of a script statement.
 */
package com.ibm.wps.pdm.taglib;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.wps.pdm.util.PluginUtil;
import com.ibm.wps.struts.common.PortletApiUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Tag that writes the script expression retrieving the plugin
 * element from the page.
 */
public class PDMPluginRetrievalTag extends TagSupport {
	private static final String COPYRIGHT =
	     "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. "
	     + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
	     + "Contract with Example Corp.";
  private static final Log log = LogFactory.getLog(PDMPluginRetrievalTag.class);

  /**
   * End the tag call
   */

  public int doEndTag() {
    // Lets the rest of the JSP page be processed after the tag.
    return EVAL_PAGE;
  }

  /**
   * Start the tag call
   */

  public int doStartTag() throws JspException {
	  if ( log.isEntryExitEnabled() ) log.trace("doStartTag",com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,"");
    HttpServletRequest request =
      (HttpServletRequest) pageContext.getRequest();
    HttpServletResponse response =
    (HttpServletResponse) pageContext.getResponse();
    PortletApiUtils portletUtils = PortletApiUtils.getInstance();
    PortletRequest pRequest = (PortletRequest) portletUtils.getPortletRequest(request);
    pRequest.getPortletSession();
    StringBuffer tag = null;
    String id = "";

    // get unique id based on portlet namespace
    id = portletUtils.encodeNamespace(PDMPluginDefinitionTag.PLUGIN_ID, request);
    
    // Mozilla on Windows finds the plugin among the embeds, all other browsers by element id
    tag = new StringBuffer();
    // The definition tag writes an embed element for this browser, so the lookup goes through
    // document.embeds by that ID.
    if(PluginUtil.isMozillaWindows(request)) {
        tag.append("document.embeds['").append(id).append("'];");
    }
    else if (PluginUtil.isMozillaLinux(request)) {
    	tag.append("document.getElementById(\"").append(id).append("\");");
    }
    else {
    	tag.append("document.getElementById(\"").append(id).append("\");");
    }
    // The expression holds only the namespaced id, so it can be logged in full.
    if ( log.isEntryExitEnabled() ) log.trace("doStartTag",com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,"Tag: "+tag.toString());
    try {
      pageContext.getOut().print(tag.toString());
      // Any body of the tag is not evaluated.
      return SKIP_BODY;
    } catch (Exception ex) {
      // Only the message of the write failure is carried into the JspTagException.
      throw new JspTagException("PDM Plugin Tag Exception: " + ex.getMessage());
    }
  }

}
