/*
 * Writes static content into the portlet response and can queue a home-button form. For an http or
 * https URI, the markup is fetched through the portlet ContentAccessService and written directly.
 * Any other URI is resolved against the include path when one is set, made context-relative, and
 * included through the portlet context's RequestDispatcher. Failures in either branch become an
 * ErrorResponseInfo with code 400, which a ViewCommandFactory command saves and executes.
 * TranscodingNotConfiguredException goes to WpsStrutsUtil.processException, and all other
 * exceptions are only logged. For text/html clients, getHomeButtonUrl then picks the home action
 * path from a forward or the session, and generateHomeButton stores a form for the transcoding
 * filter.
 */
package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.portlets.struts.plugins.ViewCommandFactory;
import com.ibm.wps.struts.base.BaseImplUtil;
import com.ibm.wps.struts.base.SimpleActionUtil;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.service.ContentAccessService;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class WpsStrutsViewStaticCommand extends WpsStrutsFilteredViewCommand
{

  // Static members

  protected static MessageResources messages = WpsStrutsUtil.getSPFDefaultMessageResources();
  /**
   * Forward name looked up on every request to find the home button's Struts action path.
   */
  public static final String HOME_FORWARD_NAME = "homeFromStatic";
  /**
   * Session key holding the last home action path that was found, reused when the forward is not
   * found.
   */
  private static final String HOME_PATH = "spf_static_home";
  private static List s_excludeFromClippingPatterns = null;
  private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(WpsStrutsViewStaticCommand.class);

  // Instance members

  private String m_uri = null;

  // Constructor

  public WpsStrutsViewStaticCommand(String uri, HttpServletRequest request)
  {
    super(request);
    // The URI is fixed at construction and read by executeCommand and getURI.
    m_uri = uri;
  }

  public String getURI()
  {
    return m_uri;
  }

  protected void executeCommand(PortletRequest request, PortletResponse response, ViewCommandExecutionContext context)
  {
    final String methodName = "executeCommand";
    String uriLower = m_uri.toLowerCase();
    try
    {
      if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Need to include static content for URI: " + m_uri);
      // Set before branching, so the attribute is present for both remote and local content.
      request.setAttribute("TranscodingFilterRewriteURLs", "true");
      if (uriLower.startsWith("http:") || uriLower.startsWith("https:"))
      {
        try
        {
          // Constructing the URL throws MalformedURLException for an unparsable URI, which the
          // generic catch below turns into an error view.
          URL url = new URL(m_uri);
          if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "invoking content access service");
          // The service is looked up on each call. The whole markup comes back as one String and
          // is written in a single call before the writer is closed.
          ContentAccessService cas = (ContentAccessService) context.getPortletContext().getService(ContentAccessService.class);
          String content = cas.getMarkup(m_uri, request, response);
          PrintWriter out = response.getWriter();
          out.write(content);
          out.close();
        }
        catch (IllegalStateException ise)
        {
          // An IllegalStateException is treated as missing transcoding configuration.
          ise.printStackTrace();
          // Caught by the outer handler, which skips the home-button step and hands the exception
          // to processException.
          throw new TranscodingNotConfiguredException();
        }
        catch (Exception e)
        {
          s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("error.reading.static.content", m_uri), e);
          // The message names the original m_uri. After the error command runs, control continues
          // to the home-button step.
          ErrorResponseInfo errorInfo = new ErrorResponseInfo(400, messages.getMessage("error.include.uri", m_uri));
          // As in the other error branch, the command is saved on the request and then executed
          // immediately, in that order.
          WpsStrutsViewCommand viewCommand = ViewCommandFactory.getFactory(context).createCommand(errorInfo, request, context);
          viewCommand.saveCommand(request);
          viewCommand.execute(request, response, context);
        }
      }
      else
      {
        ServletContext servletContext = context.getServletContext();
        String path = m_uri;
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "m_uri is " + m_uri);
        // When an include path is configured, findFile may map m_uri to another file using the
        // parsed include path and the mode mappings. A null result keeps m_uri.
        if (WpsStrutsUtil.isIncludePathSet())
        {
          String temp = BaseImplUtil.findFile(m_uri, request, servletContext, WpsStrutsUtil.getParsedIncludePath(), WpsStrutsUtil.getModeMappings());
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "path from BaseImplUtil.findFile is " + temp);
          if (temp != null)
            path = temp;
        }
        // Turned into a path relative to the servlet context before the dispatcher lookup.
        path = WpsStrutsUtil.getContextRelativePath(servletContext, path);
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "path determined is " + path);
        // Only use RequestDispatchers of the current context.
        RequestDispatcher rd = context.getPortletContext().getRequestDispatcher(path);
        // A null dispatcher gets the same 400 error handling, but the message names the resolved
        // path rather than m_uri.
        if (rd == null)
        {
          s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("error.request.dispatcher", path));
          ErrorResponseInfo errorInfo = new ErrorResponseInfo(400, messages.getMessage("error.include.uri", path));
          // handle the problem
          WpsStrutsViewCommand viewCommand = ViewCommandFactory.getFactory(context).createCommand(errorInfo, request, context);
          viewCommand.saveCommand(request);
          viewCommand.execute(request, response, context);
        }
        else
        {
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Including with RequestDispatcher from: " + path);
          // Writes the resource's output into the current response.
          rd.include(request, response);
        }
      }

      // Add footer with home button. Only do this for clients requesting html markup.
      // First find the forward for the home button.

      Client client = request.getClient();
      // A null client skips the button without logging. The mime check is an exact equals, so for
      // example "text/vnd.wap.wml" is logged and skipped.
      if (client != null)
      {
        String mimeType = client.getMimeType();
        if (mimeType.equals("text/html"))
        {
          // Null means neither the forward nor the session supplied a path, so no button is added.
          String homeActionUri = getHomeButtonUrl(request);
          if (homeActionUri != null)
          {
            generateHomeButton(request, response, homeActionUri);
          }
        }
        else
        {
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Not adding home button because mime type is " + mimeType);
        }
      }
    }
    catch (TranscodingNotConfiguredException tnce)
    {
      // If processException returns no command, nothing more happens. Failures while running the
      // returned command are logged and not rethrown.
      WpsStrutsViewCommand cmd = WpsStrutsUtil.processException(tnce, request, response, context);
      if (cmd != null)
      {
        try
        {
          cmd.saveCommand(request);
          cmd.execute(request, response, context);
        }
        catch (Exception innerE)
        {
          s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, "Error executing error command", innerE);
        }
      }
    }
    catch (Exception e)
    {
      // Any other exception from the try block is logged only, so the caller gets a normal return.
      s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("error.executing.command"), e);
    }
  }

  // extension methods

  static void generateHomeButton(PortletRequest request, PortletResponse response, String actionUri)
  {
    final String methodName = "WpsStrutsViewStaticCommand.generateHomeButton";
    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
    // A null actionUri leaves the request untouched.
    if (actionUri != null)
    {
      s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "we have an actionURI");
      PortletURI homeUri = response.createURI();
      // The URI targets the simple portlet action "spf_ActionListener" and carries the encoded
      // Struts action path in the spf_strutsAction parameter.
      SimpleActionUtil.addSimplePortletAction(homeUri, "spf_ActionListener");
      homeUri.toString();
      homeUri.addParameter("spf_strutsAction", BaseImplUtil.encode(actionUri, request));
      String homeButtonAction = homeUri.toString();
      Locale locale = request.getLocale();
      String translatedHome = null;
      ResourceBundle rb = null;
      try
      {
        // The label comes from key link.home in bundle nls.engine for the request locale. A
        // missing bundle, missing key or any other failure is logged, and the label falls back to
        // "home".
        rb = ResourceBundle.getBundle("nls.engine", locale);
        translatedHome = rb.getString("link.home");
      }
      catch (MissingResourceException mre)
      {
        s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("error.translated.text", "\"link.home\""), mre);
      }
      catch (Exception e)
      {
        s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("error.translated.text", "\"nls.engine\""), e);
      }
      if (translatedHome == null)
        translatedHome = "home";
      StringBuffer htmlString = new StringBuffer();
      // The action is built as scheme, "://", server name, ":", port and then the portlet URI
      // string, so that string is appended directly after the port.
      htmlString.append("<form method=\"post\" action=\"");
      htmlString.append(request.getScheme());
      htmlString.append("://");
      htmlString.append(request.getServerName());
      htmlString.append(":");
      htmlString.append(request.getServerPort());
      htmlString.append(homeButtonAction);
      htmlString.append("\">");
      htmlString.append("<input type=\"submit\" value=\"");
      htmlString.append(translatedHome);
      htmlString.append("\">");
      htmlString.append("</input>");
      htmlString.append("</form>");
      String homeButtonStr = new String(htmlString.toString());
      s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, homeButtonStr);
      // The form is not written to the response. It is stored as a byte stream, encoded with the
      // platform default charset, under TranscodingFilterAnnotationStream.
      request.setAttribute("TranscodingFilterAnnotationStream", new ByteArrayInputStream(homeButtonStr.getBytes()));
    }
  }

  static String getHomeButtonUrl(PortletRequest request)
  {
    final String methodName = "getHomeButtonUrl";
    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
    String actionPath = null;
    PortletSession portletSession = request.getPortletSession();
    // When the request carries a Struts action mapping, the stored home path is cleared first. If
    // no forward is found below, there is then no session fallback and no button.
    if (((ActionMapping) request.getAttribute("org.apache.struts.action.mapping.instance")) != null && portletSession != null)
    {
      portletSession.removeAttribute(HOME_PATH);
    }
    // The forward takes precedence. A path found here is stored in the session, so later requests
    // without the forward reuse it.
    actionPath = WpsStrutsUtil.findForward(request, HOME_FORWARD_NAME);
    if (actionPath == null)
    {
      if (portletSession != null)
        actionPath = (String) portletSession.getAttribute(HOME_PATH);
    }
    else
    {
      if (portletSession != null)
      {
        // The session write is skipped when the stored path already equals the new one.
        String currentMapping = (String) portletSession.getAttribute(HOME_PATH);
        // check to see if we have already set the home button URL.  If so don't set it again.
        if (!actionPath.equals(currentMapping))
          portletSession.setAttribute(HOME_PATH, actionPath);
      }
    }

    s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    return actionPath;
  }
}
