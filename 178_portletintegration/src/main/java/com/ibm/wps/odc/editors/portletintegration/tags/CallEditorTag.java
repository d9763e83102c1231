/*
 * Custom JSP tag that launches a lightweight document editor when its end tag is reached. It looks
 * up the configuration for the chosen editor type and builds absolute load, save and ping URLs for
 * the document id that point back to this portlet. It publishes these and the other tag attributes
 * as request attributes with the __ED_ prefix and records the directory and document in the
 * session's DocumentInfoMap. Last, it includes the editor's launcher JSP. The container calls
 * setPageContext before doEndTag, and that order matters: setPageContext supplies portletConfig,
 * which doEndTag needs from its first line.
 */
package com.ibm.wps.odc.editors.portletintegration.tags;

import com.ibm.wps.odc.editors.portletintegration.ActionHelper;
import com.ibm.wps.odc.editors.portletintegration.ActionType;
import com.ibm.wps.odc.editors.portletintegration.DocumentInfo;
import com.ibm.wps.odc.editors.portletintegration.DocumentInfoMap;
import com.ibm.wps.odc.editors.portletintegration.EditorMode;
import com.ibm.wps.odc.editors.portletintegration.EditorType;
import com.ibm.wps.odc.editors.portletintegration.LWEditorConfig;
import com.ibm.wps.odc.editors.portletintegration.LWEditorConfigService;

import java.io.InputStream;

import javax.mail.internet.MimeUtility;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class CallEditorTag extends TagSupport
{

  private static int DEFAULT_HTTP_PORT  = 80;
  private static int DEFAULT_HTTPS_PORT = 443;
  private static int DEFAULT_PROTO_PORT = -1;

  /**
   * type and mode hold the parsed attribute values; doEndTag throws if either is null.
   */
  private EditorType type;
  private EditorMode mode;
  private String locale;
  private String directory;
  private String document;
  private String docId;
  private String uid;
  private String title;
  
  /**
   * Looked up in setPageContext; doEndTag fetches the service again itself.
   */
  LWEditorConfigService ctxsvc;
  PortletConfig portletConfig;

  public void setType(String type)
  {
    this.type = EditorType.parseEditorType(type);
  }

  public void setMode(String mode)
  {
    this.mode = EditorMode.parseEditorMode(mode);
  }

  public void setLocale(String locale)
  {
    this.locale = locale;
  }

  public void setDirectory(String dirPath)
  {
    this.directory = dirPath;
  }

  public void setDocument(String document)
  {
    this.document = document;
  }

  public void setDocId(String docId)
  {
    this.docId = docId;
  }

  public void setUid(String uid)
  {
    this.uid = uid;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  /**
   * Any failure, including the JspException for a bad type or mode, is caught by the Throwable
   * handler and rethrown wrapped in ODCJspException.
   */
  public int doEndTag() throws JspException
  {
    try
    {
      PortletLog log = portletConfig.getContext().getLog();

      // The portlet objects come from page-scope attributes. A null request or response is only
      // logged here, not rejected.
      PortletRequest req = (PortletRequest)pageContext.getAttribute("portletRequest");
      PortletResponse res = (PortletResponse)pageContext.getAttribute("portletResponse");

      if (log.isDebugEnabled())
        log.debug(new StringBuffer("EJPMV010E: ").append(type).append(" editor called from ").append(portletConfig.getServletName()).toString());

      if (req == null) 
      {
        if (log.isDebugEnabled())
          log.error("EJPMV011E: com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: Null portletRequest.");
      } else
        if (log.isDebugEnabled())
          log.error("EJPMV012E: com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: GOT portletRequest.");

      if (res == null) 
      {
        if (log.isDebugEnabled())
          log.error("EJPMV013E: com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: Null portletResponse.");
      } else
        if (log.isDebugEnabled())
          log.error("EJPMV014E: com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: GOT portletResponse.");

      if ((type == null) || (mode == null))
      {
        if (log.isDebugEnabled())
          log.error("EJPMV015E: com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: Editor Type or Mode are unknown");

        throw new JspException("Editor Type or Mode Unknown");
      }

      // The service's Class object is loaded once and cached in the static field. A null config
      // means the service has no entry for this type, which aborts the call.
      LWEditorConfig lweConfig =  ((LWEditorConfigService)portletConfig.getContext().getService(lwEditorConfigServiceClass == null ? lwEditorConfigServiceClass = loadClass("com.ibm.wps.odc.editors.portletintegration.LWEditorConfigService") :  lwEditorConfigServiceClass)).getLWEditorConfig(type);

      if(lweConfig == null)
              throw new Exception("Unknown editor type: " + type);

      // Each action URI is appended to the protocol, host and port prefix to make an absolute URL,
      // and the whole URL is then encoded. Every one of the three calls repeats the navigation and
      // composition lookup in ActionHelper.
      String baseUrl = Misc.getProtocolHostPortPrefix(req);
      String loadUrlPathInfo = ActionHelper.getURLAddressablePortletActionURI(req, res, ActionType.LOAD, docId);
      String saveUrlPathInfo = ActionHelper.getURLAddressablePortletActionURI(req, res, ActionType.SAVE, docId);
      String pingUrlPathInfo = ActionHelper.getURLAddressablePortletActionURI(req, res, ActionType.PING, docId);
      String encodedLoadUrl = Misc.encodeUrl(new StringBuffer(baseUrl).append(loadUrlPathInfo).toString());
      String encodedSaveUrl = Misc.encodeUrl(new StringBuffer(baseUrl).append(saveUrlPathInfo).toString());
      String encodedPingUrl = Misc.encodeUrl(new StringBuffer(baseUrl).append(pingUrlPathInfo).toString());
      String editorContext =  lweConfig.getContext();

      // Request scope keeps these values visible to the launcher JSP included below, which runs as
      // a separate resource.
      pageContext.setAttribute("__ED_URLPREFIX", editorContext, PageContext.REQUEST_SCOPE);
      pageContext.setAttribute("__ED_MODE", mode.toString(), PageContext.REQUEST_SCOPE);
      pageContext.setAttribute("__ED_LOCALE", locale, PageContext.REQUEST_SCOPE);
      pageContext.setAttribute("__ED_DIRECTORY", Misc.encodeUrl(directory), PageContext.REQUEST_SCOPE);
      pageContext.setAttribute("__ED_DOCUMENT", Misc.encodeUrl(document), PageContext.REQUEST_SCOPE);
      pageContext.setAttribute("__ED_DOCID", docId, PageContext.REQUEST_SCOPE);
      pageContext.setAttribute("__ED_LOADURL", encodedLoadUrl, PageContext.REQUEST_SCOPE); 
      pageContext.setAttribute("__ED_SAVEURL", encodedSaveUrl, PageContext.REQUEST_SCOPE);
      pageContext.setAttribute("__ED_PINGURL", encodedPingUrl, PageContext.REQUEST_SCOPE);

      // The uid attribute is optional and is published only when set.
      if (uid != null)
        pageContext.setAttribute("__ED_UID", uid, PageContext.REQUEST_SCOPE);

      if (title != null)
      { 
        // encodeText converts non-ASCII text into MIME encoded words in the request's charset; a
        // null encoding lets JavaMail pick B or Q. It can fold long results with CRLF followed by
        // a space, and removing those sequences keeps the attribute on one line.
        String encodedTitle = MimeUtility.encodeText(title, req.getCharacterEncoding(), null);
        encodedTitle = encodedTitle.replaceAll("\r\n ", "");
        pageContext.setAttribute("__ED_TITLE", encodedTitle, PageContext.REQUEST_SCOPE);
      }
      else
      {
        if (log.isErrorEnabled())
          log.error("EJPMV016E: title given by portlet is null");
      }

      // Stored before the launcher runs, so the LOAD and SAVE requests for this docId can find it
      // through ActionHelper.getInstance. Any earlier entry under the same docId is replaced.
      DocumentInfo docInfo = new DocumentInfo(directory, document);

      DocumentInfoMap.putDocumentInfo(req, docId, docInfo);

      String launcherJspPath = lweConfig.getLauncherJspPath();

      // The stream only tests whether the launcher exists in the portlet's own context, so it is
      // closed at once. If it is missing, the launcher is included from the web context named in
      // the editor config instead.
      InputStream launcherStream = portletConfig.getContext().getResourceAsStream(launcherJspPath);
      if (launcherStream != null)
      {
        launcherStream.close();
        if (log.isDebugEnabled())
          log.debug(new StringBuffer("EJPMV010I: found launcher JSP's under ").append(portletConfig.getServletName()).toString());

        portletConfig.getContext().include(launcherJspPath, req, res);
      }
      else
      {
        if (log.isDebugEnabled())
          log.debug("EJPMV011I: using launchers found under wps.ear");

        ServletContext servletContext = pageContext.getServletContext();
        ServletContext context = servletContext.getContext(lweConfig.getLauncherJspContext());
        RequestDispatcher dispatcher = context.getRequestDispatcher(launcherJspPath);
        ServletRequest request = pageContext.getRequest();
        ServletResponse response = pageContext.getResponse();

        // A null dispatcher is only logged, so the tag then renders no launcher.
        if (dispatcher != null)
          dispatcher.include(request, response);
        else if (log.isDebugEnabled())
          log.error("EJPMV012E: com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: Null request dispatcher.");
      }
      
    } catch (Throwable t)
    {
      // Everything thrown above ends up here, so callers only ever see ODCJspException from this
      // method.
      System.err.println("EJPMV013E: com.ibm.wps.odc.editors.portletintegration.tags CallEditorTag: An unexpected exception occured." + t.toString());
      t.printStackTrace();
      throw new ODCJspException("Editor Couldn't be called", t);
    }

    // EVAL_PAGE lets the rest of the JSP render after the launcher.
    return EVAL_PAGE;
  }

  /**
   * Picks up portletConfig from the page attributes. A missing config or a failed service lookup
   * is rethrown as RuntimeException, because this method cannot throw checked exceptions.
   */
  public void setPageContext(PageContext pageContext)
  {
    super.setPageContext(pageContext);

    portletConfig = (PortletConfig)pageContext.getAttribute("portletConfig");

    try {
      if (portletConfig == null)
        throw new JspException("PortletConfig is null");


      ctxsvc = (LWEditorConfigService)portletConfig.getContext().getService(lwEditorConfigServiceClass == null ? lwEditorConfigServiceClass = loadClass("com.ibm.wps.odc.editors.portletintegration.LWEditorConfigService") :  lwEditorConfigServiceClass);
    }
    catch (Exception e)
    {
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * Set the first time loadClass is used from either method and reused after that.
   */
  static Class lwEditorConfigServiceClass;

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError so callers need no checked-exception
   * handling.
   */
  static Class loadClass(String className)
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
