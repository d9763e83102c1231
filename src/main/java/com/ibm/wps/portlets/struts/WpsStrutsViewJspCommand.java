/*
 * Includes a JSP or other resource as a portlet view. The target URI and an optional query string
 * are kept as request attributes, and execute runs the superclass step and then includes that URI
 * through WpsStrutsUtil.include. Before the include, any stored query string is parsed and its
 * parameters are added to the request. Any failure during parsing or inclusion is rethrown as a
 * PortletException. saveAttributes adds this class's static name and type lists, seeded in the
 * static block, to what the superclass saves; the add and remove helpers change those shared lists
 * under a lock on each list.
 */
package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.struts.base.BaseImplUtil;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.struts.action.DynaActionForm;

public class WpsStrutsViewJspCommand extends WpsStrutsViewCommand
{

  // Constants

  static final long serialVersionUID = 5100L;

  /**
   * Keys for the include target and the query string. Both are in the saved-name list, so
   * saveAttributes keeps them along with the request.
   */
  protected static final String URI = "WpsStrutsViewJspCommand.URI";
  protected static final String QUERY = "WpsStrutsViewJspCommand.QUERY";

  // Static members

  private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(WpsStrutsViewJspCommand.class);

  private static ArrayList s_jspCommandAttributeNames = new ArrayList();
  private static ArrayList s_jspCommandAttributeTypes = new ArrayList();

  static
  {
    // These are the keys Struts itself uses for action messages and action errors, so those
    // collections are saved together with URI and QUERY.
    addAttributeNameToSave("org.apache.struts.action.ACTION_MESSAGE");
    addAttributeNameToSave("org.apache.struts.action.ERROR");
    addAttributeNameToSave(URI);
    addAttributeNameToSave(QUERY);
    // Registers a type filter rather than a name. DynaActionForm's direct superclass in Struts is
    // ActionForm, so form beans matched by the superclass's type filter are saved whatever
    // attribute name they use.
    addAttributeTypeToSave((new DynaActionForm()).getClass().getSuperclass());
  }

  // Constructor

  public WpsStrutsViewJspCommand()
  {
  }

  public WpsStrutsViewJspCommand(String uri, PortletRequest request)
  {
    // Like the other fields of this command, the URI is stored on the request. The query string is
    // not set here; callers that need one must call setQueryString on the same request.
    super(request);
    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, "WpsStrutsViewJspCommand.saveAttributes");
    setUri(request, uri);
  }

  public void execute(PortletRequest request, PortletResponse response, ViewCommandExecutionContext context) throws PortletException
  {
    final String methodName = "WpsStrutsViewJspCommand.execute";
    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
    {
      s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
    }
    super.execute(request, response, context);
    // getUri reads from the request passed to execute. If that request lacks the URI attribute,
    // null is passed to the include.
    includeURL(getUri(request), request, response, context);
    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
    {
      s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }
  }

  protected void includeURL(String uri, PortletRequest request, PortletResponse response, ViewCommandExecutionContext context) throws PortletException
  {
    final String methodName = "includeURL";
    try
    {
      // Parameters are added before the include so that the included resource can see them. For
      // example, a stored "a=1&b=2" becomes "?a=1&b=2" before it is handed to
      // extractQueryParameters.
      addQueryParameters(getQueryString(request), request);
      WpsStrutsUtil.include(uri, request, response, context);
    }
    catch (Exception e)
    {
      // Trace text is written only when tracing is on, but the wrap below happens in every case.
      if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
      {
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "could not include file " + uri);
      }
      // Every exception, including runtime ones from parameter handling, is wrapped, so callers
      // only ever see PortletException with the cause attached.
      throw new PortletException(e);
    }
  }

  protected void addQueryParameters(String queryString, PortletRequest request)
  {
    final String methodName = "addQueryParameters";
    // A null or empty query string leaves the request parameters unchanged.
    if ((queryString != null) && (queryString.length() > 0))
    {
      // The prefix is added only when missing, so "x=1" and "?x=1" are parsed the same way.
      if (!queryString.startsWith("?"))
        queryString = "?" + queryString;
      BaseImplUtil.addParameters(request, WpsStrutsUtil.extractQueryParameters(queryString));
    }
  }

  public void saveAttributes(HttpServletRequest request, ViewCommandExecutionContext context)
  {
    final String methodName = "WpsStrutsViewJspCommand.saveAttributes";
    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
    super.saveAttributes(request, context);
    // The superclass attributes are saved first, then this class's shared name and type lists.
    saveAttributes(request, context, s_jspCommandAttributeNames, s_jspCommandAttributeTypes);
    s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
  }

  // Extension methods

  public String getQueryString(PortletRequest request)
  {
    // Returns null if setQueryString was never called on this request.
    return (String) request.getAttribute(QUERY);
  }

  public void setQueryString(PortletRequest request, String queryString)
  {
    request.setAttribute(QUERY, queryString);
  }

  public String getUri(PortletRequest request)
  {
    // Returns null when the request was not given a URI by the constructor or by setUri.
    return (String) request.getAttribute(URI);
  }

  public void setUri(PortletRequest request, String uri)
  {
    request.setAttribute(URI, uri);
  }

  /**
    * Adds a attribute (by name) to the list of attributes saved in saveAttribute.
    *
    * @param name     attribute name
    */
  public static void addAttributeNameToSave(String name)
  {
    // Each helper locks the list it changes, so additions from other threads do not interleave
    // with removals.
    synchronized (s_jspCommandAttributeNames)
    {
      addAttribute(name, s_jspCommandAttributeNames);
    }
  }

  /**
    * Removes a attribute name from the list of attributes saved in saveAttribute.
    *
    * @param name     attribute name
    */
  public static void removeAttributeNameToSave(String name)
  {
    synchronized (s_jspCommandAttributeNames)
    {
      removeAttribute(name, s_jspCommandAttributeNames);
    }
  }

  /**
    * Adds an attribute filter (by Class) to the list of attributes saved in saveAttribute.
    *
    * @param attrClass     attribute class filter
    */
  public static void addAttributeTypeToSave(Class attrClass)
  {
    // Uses the type list's own lock, separate from the name list's lock.
    synchronized (s_jspCommandAttributeTypes)
    {
      addAttribute(attrClass, s_jspCommandAttributeTypes);
    }
  }

  /**
    * Removes an attribute filter (by Class) from the list of attributes saved in saveAttribute.
    *
    * @param attrClass     attribute Class filter to remove
    */
  public static void removeAttributeTypeToSave(Class attrClass)
  {
    synchronized (s_jspCommandAttributeTypes)
    {
      removeAttribute(attrClass, s_jspCommandAttributeTypes);
    }
  }

}
