package com.ibm.wps.pdm.taglib;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.util.PluginUtil;
import com.ibm.wps.struts.common.PortletApiUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Desktop Plugin tag used for inserting the correct
 * plugin code into the page.
 */
public class PDMPluginDefinitionTag extends TagSupport {
	private static final String COPYRIGHT =
	      "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. "
	      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
	      + "Contract with Example Corp.";
  private static final Log log = LogFactory.getLog(PDMPluginDefinitionTag.class);
  /**
   * Shared with PDMPluginRetrievalTag, which builds the same namespaced id from this key. Its
   * script finds the element written here only while both tags use this constant.
   */
  public final static String PLUGIN_ID = "PDMPlugin";

  /**
   * Attributes default to empty strings, so any the page leaves unset render as empty values.
   */
  private String appEnv = "";
  private String contextName = "";
  private String filename = "";
  private String hostPath = "";
  private String id = "";
  private String mimeType = "";
  private String projectId = "";
  private String sid = "";
  private String workspace = "";
  private String userId = "";
  private String library = "";
  /**
   * Read again from the bean on every doStartTag.
   */
  private String pluginURL = null;
  private boolean folderTitle = false;

  /**
   * End the tag call
   */

  public int doEndTag() {
    // The rest of the page is always evaluated after this tag.
    return EVAL_PAGE;
  }

  /**
   * Escapes the five characters that could end or break a quoted HTML attribute, so a"b<c is
   * written as a&quot;b&lt;c. The buffer starts at the input length and grows as entities lengthen
   * the output.
   */
  private static String encodeAttribute(String value) {
    // A null value comes back as null, and StringBuffer.append then writes the four characters
    // null.
    if (value == null) return null;
    StringBuffer out = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&#39;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }

  /**
   * Start the tag call
   */

  public int doStartTag() throws JspException {
	  // Writes one plugin element, chosen by browser, in place of the tag. The tag body is never
	  // evaluated.
	  if ( log.isEntryExitEnabled() ) log.trace("doStartTag",com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,"");
    HttpServletRequest request =
      (HttpServletRequest) pageContext.getRequest();
    HttpServletResponse response =
    (HttpServletResponse) pageContext.getResponse();
    PortletApiUtils portletUtils = PortletApiUtils.getInstance();
    PortletRequest pRequest = (PortletRequest) portletUtils.getPortletRequest(request);
    pRequest.getPortletSession();
    // The portlet request must carry a PDMBaseBean under the attribute PDMBean, or the next line
    // throws NullPointerException.
    PDMBaseBean bean = (PDMBaseBean) pRequest.getAttribute("PDMBean");
    pluginURL = bean.getServer(); // url web root
    StringBuffer tag = null;

    String requestURL = request.getRequestURL().toString();
    if ( log.isDebugEnabled() ) log.trace("doStartTag",com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"Request URL: "+requestURL);

    // url returned for bean.getServer() could have port 80 or 443
    // need to match the returned url with request
    if((requestURL.indexOf(":80") == -1) && (requestURL.indexOf(":443")  == -1 )){
	    int checkIndex = pluginURL.indexOf(":80/");
	    if(checkIndex != -1){
			StringBuffer tempURL = new StringBuffer(pluginURL.substring(0, checkIndex));
	    	tempURL.append(pluginURL.substring(checkIndex+3));
	    	pluginURL = tempURL.toString();
	    }
		checkIndex = pluginURL.indexOf(":443");
	    if(checkIndex != -1){
			StringBuffer tempURL = new StringBuffer(pluginURL.substring(0, checkIndex));
	    	tempURL.append(pluginURL.substring(checkIndex+4));
	    	pluginURL = tempURL.toString();
	    }
    }

	  // Store the plugin URL in the session.
    HttpSession session = null;
    // Stored after the port adjustment, so the session holds the same URL the markup uses.
    session = request.getSession();
    session.setAttribute("pluginURL",pluginURL);
    
    // get unique id based on portlet namespace
    id = portletUtils.encodeNamespace(PDMPluginDefinitionTag.PLUGIN_ID, request);
    if ( log.isDebugEnabled() ) log.trace("doStartTag",com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"id = "+this.id);
    if ( log.isDebugEnabled() ) log.trace("doStartTag",com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"User-Agent = "+request.getHeader("User-Agent"));
                                  
    // Mozilla on Windows gets an embed tag, Mozilla on Linux an applet tag,
    // IE on NT the NT object tag, anything else the IE object tag
    tag = new StringBuffer();
    
    // The browser checks run in this order and the first match wins, so only requests matching
    // none of them get the generic IE object.
    if(PluginUtil.isMozillaWindows(request)) {
     	if ( log.isDebugEnabled() ) log.trace("doStartTag",com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"Mozilla Windows tag");
      // Attributes are separated only by the two leading spaces of each append.
      // PDMPluginRetrievalTag looks this embed's ID up in document.embeds.
      tag.append("\n<embed ID=\"").append(this.id).append("\" width=1 height=1 type=\"application/pdm-plugin\"\n");
      tag.append("  pluginspage=\"").append(pluginURL).append("pdm/plugin/nsinstpdm.jsp").append("\"\n");
      tag.append("  pdmfilename=\"").append(encodeAttribute(filename)).append("\"");
      tag.append("  pdmhostpath=\"").append(encodeAttribute(hostPath)).append("\"");
      tag.append("  pdmmimetype=\"").append(encodeAttribute(mimeType)).append("\"");
      tag.append("  pdmprojectid=\"").append(encodeAttribute(projectId)).append("\"");
      tag.append("  pdmworkspace=\"").append(encodeAttribute(workspace)).append("\"");
      tag.append("  pdmuserid=\"").append(encodeAttribute(userId)).append("\"");
      tag.append("  pdmlibrary=\"").append(encodeAttribute(library)).append("\"");
      tag.append("  pdmappenv=\"").append(encodeAttribute(appEnv)).append("\"");
      tag.append("  pdmsid=\"").append(encodeAttribute(sid)).append("\"");
      // The attribute is written only when true, so the plugin sees it absent rather than false.
      if ( folderTitle ) {
        tag.append("  pdmfoldertitle=\"").append(this.folderTitle).append("\"");
      }
      tag.append("/>");
    }
    else if (PluginUtil.isMozillaLinux(request)) {
      if ( log.isDebugEnabled() ) log.trace("doStartTag",com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"Mozilla Linux tag");
      // Both ID and name carry the namespaced id, so document.getElementById finds the applet.
      tag.append("\n<applet border=0")
         .append(" ID=\"").append(this.id).append("\"")
         .append(" name=\"").append(this.id).append("\"")
         .append(" archive=\"").append(pluginURL).append("pdm/plugin/PDMApplet.jar").append("\"")
         .append(" code=\"com.ibm.wps.pdm.applet.PDMApplet.class\" WIDTH=1 HEIGHT=1 MAYSCRIPT>\n");
      tag.append("  <param name=\"mayscript\" value=\"true\">\n");
      tag.append("  <param name=\"scriptable\" value=\"true\">\n");
      // Only this branch leaves the param out for a null filename. The other branches write it
      // regardless.
      if(filename != null) {
        tag.append("  <param name=\"Filename\" value=\"").append(encodeAttribute(filename)).append("\">\n");
      } 
      tag.append("  <param name=\"HostPath\" value=\"").append(encodeAttribute(hostPath)).append("\">\n");
      tag.append("  <param name=\"MimeType\" value=\"").append(encodeAttribute(mimeType)).append("\">\n");
      tag.append("  <param name=\"ProjectId\" value=\"").append(encodeAttribute(projectId)).append("\">\n");
      tag.append("  <param name=\"Workspace\" value=\"").append(encodeAttribute(workspace)).append("\">\n");
      tag.append("  <param name=\"UserId\" value=\"").append(encodeAttribute(userId)).append("\">\n");
      tag.append("  <param name=\"Library\" value=\"").append(encodeAttribute(library)).append("\">\n");
      tag.append("  <param name=\"AppEnv\" value=\"").append(encodeAttribute(appEnv)).append("\">\n");
      tag.append("  <param name=\"Sid\" value=\"").append(encodeAttribute(sid)).append("\">\n");
      if( folderTitle ) tag.append("  <param name=\"FolderTitle\" value=\"").append(folderTitle).append("\">\n");
      tag.append("</applet>\n");
    }
    else if (PluginUtil.isIENT(request)) {
      if ( log.isDebugEnabled() ) log.trace("doStartTag",com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"IENT tag");
      tag.append("\n<OBJECT border=0 ID=\"").append(this.id).append("\" name=\"").append(this.id).append("\" WIDTH=1 HEIGHT=1 ")
          .append("CLASSID=\"CLSID:E765747B-A0E4-4BD4-93E4-EA0E3500D57C\"");
        // Both IE branches use the same CLASSID and version string and differ only in the cab file
        // they name, so change them together.
        tag.append(" codebase=\"").append(pluginURL).append("pdm/plugin/PDMPluginNT.cab#version=1,0,3,6\">\n");
        tag.append("  <param name=\"Filename\" value=\"").append(encodeAttribute(filename)).append("\">\n");
        tag.append("  <param name=\"HostPath\" value=\"").append(encodeAttribute(hostPath)).append("\">\n");
        tag.append("  <param name=\"MimeType\" value=\"").append(encodeAttribute(mimeType)).append("\">\n");
        tag.append("  <param name=\"ProjectId\" value=\"").append(encodeAttribute(projectId)).append("\">\n");
        tag.append("  <param name=\"Workspace\" value=\"").append(encodeAttribute(workspace)).append("\">\n");
        tag.append("  <param name=\"UserId\" value=\"").append(encodeAttribute(userId)).append("\">\n");
        tag.append("  <param name=\"Library\" value=\"").append(encodeAttribute(library)).append("\">\n");
        tag.append("  <param name=\"AppEnv\" value=\"").append(encodeAttribute(appEnv)).append("\">\n");
        tag.append("  <param name=\"Sid\" value=\"").append(encodeAttribute(sid)).append("\">\n");
        if( folderTitle ) tag.append("  <param name=\"FolderTitle\" value=\"").append(folderTitle).append("\">\n");
        tag.append("</OBJECT>\n");      
    }
    else { // any other browser gets the IE tag
    	if ( log.isDebugEnabled() ) log.trace("doStartTag",com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"IE tag");
        tag.append("\n<OBJECT border=0 ID=\"").append(this.id).append("\" name=\"").append(this.id).append("\" WIDTH=1 HEIGHT=1 ")
            .append("CLASSID=\"CLSID:E765747B-A0E4-4BD4-93E4-EA0E3500D57C\"");
          tag.append(" codebase=\"").append(pluginURL).append("pdm/plugin/PDMPlugin.cab#version=1,0,3,6\">\n");  
          tag.append("  <param name=\"Filename\" value=\"").append(encodeAttribute(filename)).append("\">\n");
          tag.append("  <param name=\"HostPath\" value=\"").append(encodeAttribute(hostPath)).append("\">\n");
          tag.append("  <param name=\"MimeType\" value=\"").append(encodeAttribute(mimeType)).append("\">\n");
          tag.append("  <param name=\"ProjectId\" value=\"").append(encodeAttribute(projectId)).append("\">\n");
          tag.append("  <param name=\"Workspace\" value=\"").append(encodeAttribute(workspace)).append("\">\n");
          tag.append("  <param name=\"UserId\" value=\"").append(encodeAttribute(userId)).append("\">\n");
          tag.append("  <param name=\"Library\" value=\"").append(encodeAttribute(library)).append("\">\n");
          tag.append("  <param name=\"AppEnv\" value=\"").append(encodeAttribute(appEnv)).append("\">\n");
          tag.append("  <param name=\"Sid\" value=\"").append(encodeAttribute(sid)).append("\">\n");
          if( folderTitle ) tag.append("  <param name=\"FolderTitle\" value=\"").append(folderTitle).append("\">\n");
          tag.append("</OBJECT>\n");         
    }
    // the tag carries the session id, so only its length is logged
    if ( log.isEntryExitEnabled() ) log.trace("doStartTag",com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,"Tag length: "+tag.length());
    // Any failure while writing is rethrown as a JspTagException that carries only the original
    // message.
    try {
      pageContext.getOut().print(tag.toString());
      return SKIP_BODY;
    } catch (Exception ex) {
      throw new JspTagException("PDM Plugin Tag Exception: " + ex.getMessage());
    }
  }

  /**
   * Returns the AppEnv.
   * @return String
   */

  public String getAppEnv() {
    return appEnv;
  }

  /**
   * Returns the contextname.
   * @return String
   */

  public String getContextName() {
    return contextName;
  }

  /**
   * Returns the Filename.
   * @return String
   */

  public String getFilename() {
    return filename;
  }

  /**
   * Returns the HostPath.
   * @return String
   */

  public String getHostPath() {
    return hostPath;
  }

  /**
   * Returns the MimeType.
   * @return String
   */

  public String getMimeType() {
    return mimeType;
  }

  /**
   * Returns the ProjectId.
   * @return String
   */

  public String getProjectId() {
    return projectId;
  }

  /**
   * Returns the Sid.
   * @return String
   */

  public String getSid() {
    return sid;
  }

  /**
   * Returns the Workspace.
   * @return String
   */

  public String getWorkspace() {
    return workspace;
  }

  /**
   * Returns folderTitle
   * @return boolean
   */

  public boolean getFolderTitle() {
    return folderTitle;
  }

  /**
   * Returns userId
   * @return String
   */

  public String getUserId() {
    return userId;
  }

  /**
   * Returns library
   * @return String
   */

  public String getLibrary() {
    return library;
  }

  /**
   * Sets the AppEnv.
   * @param AppEnv The AppEnv to set
   */

  public void setAppEnv(String AppEnv) {
    this.appEnv = AppEnv;
  }

  /**
   * Sets the contextname.
   * @param contextname The contextname to set
   */

  public void setContextName(String contextname) {
    this.contextName = contextname;
  }

  /**
   * Sets the Filename.
   * @param Filename The Filename to set
   */

  public void setFilename(String Filename) {
    this.filename = Filename;
  }

  /**
   * Sets the HostPath.
   * @param HostPath The HostPath to set
   */

  public void setHostPath(String HostPath) {
    this.hostPath = HostPath;
  }

  /**
   * Sets the MimeType.
   * @param MimeType The MimeType to set
   */

  public void setMimeType(String MimeType) {
    this.mimeType = MimeType;
  }

  /**
   * Sets the ProjectId.
   * @param ProjectId The ProjectId to set
   */

  public void setProjectId(String ProjectId) {
    this.projectId = ProjectId;
  }

  /**
   * Sets the Sid.
   * @param Sid The SID to set
   */

  public void setSid(String Sid) {
    this.sid = Sid;
  }

  /**
   * Sets the Workspace.
   * @param Workspace The Workspace to set
   */

  public void setWorkspace(String Workspace) {
    this.workspace = Workspace;
  }

  /**
   * Sets folderTitle.
   * @param folderTitle
   */

  public void setFolderTitle(boolean folderTitle) {
    this.folderTitle = folderTitle;
  }

  /**
   * Sets the UserId
   * @param UserId The UserId to set
   */

  public void setUserId(String UserId) {
    this.userId = UserId;
  }

  /**
   * Sets the Library
   * @param Library The Library to set
   */

  public void setLibrary(String Library) {
    this.library = Library;
  }
}
