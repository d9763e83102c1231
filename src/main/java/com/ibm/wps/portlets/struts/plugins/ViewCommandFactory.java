/*
 * Builds the view command for a forwarded URI, or for an error, and keeps one factory per module
 * context under a single key. The URI's query part is split off first; only the base URI decides
 * the command, in a fixed order of checks: Struts servlet mapping, then URLs and htm, html or xml
 * pages, then JSPs while the request attribute "spf_TilesDefinition" is set, else a JSP command.
 * Each new command gets the module prefix when there is a module context, then saves its
 * attributes before it is returned.
 */
package com.ibm.wps.portlets.struts.plugins;

import com.ibm.wps.portlets.struts.ErrorResponseInfo;
import com.ibm.wps.portlets.struts.ViewCommandExecutionContext;
import com.ibm.wps.portlets.struts.WpsStrutsConstants;
import com.ibm.wps.portlets.struts.WpsStrutsUtil;
import com.ibm.wps.portlets.struts.WpsStrutsViewActionCommand;
import com.ibm.wps.portlets.struts.WpsStrutsViewCommand;
import com.ibm.wps.portlets.struts.WpsStrutsViewErrorCommand;
import com.ibm.wps.portlets.struts.WpsStrutsViewJspCommand;
import com.ibm.wps.portlets.struts.WpsStrutsViewStaticCommand;
import com.ibm.wps.portlets.struts.WpsStrutsViewTilesCommand;
import com.ibm.wps.portlets.struts.WpsStrutsViewXmlCommand;
import com.ibm.wps.struts.common.ModuleContext;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Creates the view command of a legacy Struts portlet for the page a Struts forward names: an
 * action command for a path of the Struts servlet mapping, a static or XML command for a URL,
 * HTML or XML page, a Tiles command for a JSP while a Tiles definition is selected, else a JSP
 * command. One factory is kept per module in its module context.
 */
public class ViewCommandFactory
{
  public static void setFactory(ModuleContext moduleContext, ViewCommandFactory factory)
  {
    moduleContext.storeObject(WpsStrutsConstants.VIEW_COMMAND_FACTORY_KEY, factory);
  }

  public static ViewCommandFactory getFactory(ModuleContext moduleContext)
  {
    return (ViewCommandFactory) moduleContext.getObject(WpsStrutsConstants.VIEW_COMMAND_FACTORY_KEY);
  }

  public static ViewCommandFactory getFactory(ViewCommandExecutionContext context)
  {
    return getFactory(context.getModuleContext());
  }

  public WpsStrutsViewCommand createCommand(String uri, HttpServletRequest httpRequest, ViewCommandExecutionContext context)
  {
    PortletRequest request = WpsStrutsUtil.getPortletRequest(httpRequest);
    WpsStrutsViewCommand command;
    // The query part is kept aside for JSP commands; the checks below see only the base URI.
    String queryString = WpsStrutsUtil.extractQueryString(uri);
    String baseUri = WpsStrutsUtil.extractUrlWithoutQuery(uri);
    // For example "/pages/Start.JSP" gives "jsp", which is why the comparisons below use
    // lower-case literals.
    String extension = getExtensionLowerCase(baseUri);
    // Checked first, so a path under the Struts servlet mapping runs as an action even when its
    // extension would match a later case.
    if (WpsStrutsUtil.matchesServletMapping(baseUri, WpsStrutsUtil.getWpsActionServlet(request).getStrutsInfo())) {
      command = new WpsStrutsViewActionCommand(baseUri, request);
    } else if (isStaticallyIncludedContent(baseUri, extension)) {
      if ("xml".equals(extension))
        command = new WpsStrutsViewXmlCommand(baseUri, request, context);
      else
        command = new WpsStrutsViewStaticCommand(baseUri, request);
    } else if ("jsp".equals(extension) && request.getAttribute("spf_TilesDefinition") != null) {
      command = new WpsStrutsViewTilesCommand(baseUri, request);
    } else {
      command = new WpsStrutsViewJspCommand(baseUri, request);
    }
    // Only WpsStrutsViewJspCommand instances receive the query string; for the other kinds of
    // command it is dropped.
    if (command instanceof WpsStrutsViewJspCommand)
      ((WpsStrutsViewJspCommand) command).setQueryString(request, queryString);
    ModuleContext moduleContext = context.getModuleContext();
    // Without a module context the command is left without a prefix.
    if (moduleContext != null)
      command.setPrefix(request, moduleContext.getPrefix());
    // Runs last, after the query string and prefix are set on the command.
    command.saveAttributes(request, context);
    return command;
  }

  public WpsStrutsViewCommand createCommand(ErrorResponseInfo errorInfo, HttpServletRequest httpRequest, ViewCommandExecutionContext context)
  {
    PortletRequest request = WpsStrutsUtil.getPortletRequest(httpRequest);
    WpsStrutsViewCommand command = new WpsStrutsViewErrorCommand(errorInfo, request);
    command.saveAttributes(request, context);
    return command;
  }

  /** A URL, or an HTML or XML page. */
  protected boolean isStaticallyIncludedContent(String uri, String extension)
  {
    try {
      new URL(uri);
      return true;
    } catch (MalformedURLException e) {
      // Not a URL, so only the htm, html and xml extensions count; a null extension gives false.
      return "htm".equals(extension) || "html".equals(extension) || "xml".equals(extension);
    }
  }

  protected String getExtensionLowerCase(String uri)
  {
    int extensionPosition = uri.lastIndexOf('.');
    // Requiring a position above 0 means both a name with no dot and one like ".xml" with only a
    // leading dot give null.
    return extensionPosition > 0 ? uri.substring(extensionPosition + 1).toLowerCase() : null;
  }
}
