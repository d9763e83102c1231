/*
 * Renders an error view for a portlet request. The constructor stores an ErrorResponseInfo as a
 * request attribute, and execute later reads it back and passes it to a formatter object looked up
 * in the module context under "spf_ErrorResponseFormatter". If that object is missing or is not an
 * IErrorResponseFormatter, execute only writes a trace line and produces no output. saveAttributes
 * adds a class-wide list of names and types, seeded with the error-info key, to what the
 * superclass saves. The static add and remove helpers change those shared lists at runtime, each
 * under a lock on the list it changes.
 */
package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.portlets.struts.plugins.IErrorResponseFormatter;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class WpsStrutsViewErrorCommand extends WpsStrutsViewCommand
{
  // Constants

  static final long serialVersionUID = 5100L;

  /**
   * Request-attribute key where the constructor stores the ErrorResponseInfo and where
   * getErrorInfo reads it. The static block also puts it in the saved-name list.
   */
  protected static final String ERROR_INFO = "WpsStrutsViewErrorCommand.ERROR_INFO";

  // Static members

  private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(WpsStrutsViewErrorCommand.class);

  /**
   * Both lists are shared by every instance and read by saveAttributes. Each is changed only
   * inside a block synchronized on that same list.
   */
  private static ArrayList s_errorCommandAttributeNames = new ArrayList();
  private static ArrayList s_errorCommandAttributeTypes = new ArrayList();

  static
  {
    // Runs once at class load, so every error command saves its error info without any caller
    // having to register the key.
    addAttributeNameToSave(ERROR_INFO);
  }

  // Constructor

  public WpsStrutsViewErrorCommand(ErrorResponseInfo errorInfo, PortletRequest request)
  {
    super(request);
    // The message string is built before the logger is called, so a null errorInfo throws
    // NullPointerException here at any trace level.
    s_traceLogger.text(WpsStrutsTraceLogger.TRACE,
                       "WpsStrutsViewErrorCommand.ctr",
                       "created WpsStrutsViewErrorCommand with errorCode=" + errorInfo.getErrorCode() + " and errorText=" + errorInfo.getErrorText());
    // The info lives on the request, not in a field. execute and getErrorInfo read it from
    // whatever request they are given, so that request must carry this attribute or the formatter
    // receives null.
    request.setAttribute(ERROR_INFO, errorInfo);
  }

  public void execute(PortletRequest request, PortletResponse response, ViewCommandExecutionContext context) throws PortletException
  {
    final String methodName = "WpsStrutsViewErrorCommand.execute";
    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
    // The superclass step runs first. The formatter is looked up again on every call, so a
    // formatter replaced in the module context takes effect on the next execute.
    super.execute(request, response, context);
    Object errorFormatter = context.getModuleContext().getObject("spf_ErrorResponseFormatter");
    // Neither failure case throws, so the caller sees a normal return with nothing written to the
    // response.
    if (errorFormatter == null)
      s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "ERROR: No ErrorResponseFormatter found");
    else if (! (errorFormatter instanceof IErrorResponseFormatter))
      s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "ERROR: No Error Response formatter object not instanceof IErrorResponseFormatter");
    else
    {
      // The formatter gets the request's ErrorResponseInfo (possibly null) together with the same
      // request, response and context, and does all of the output.
      s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, " error formatter is " + errorFormatter);
      ((IErrorResponseFormatter) errorFormatter).formatError(getErrorInfo(request), request, response, context);
    }
    s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
  }

  public void saveAttributes(HttpServletRequest request, ViewCommandExecutionContext context)
  {
    final String methodName = "WpsStrutsViewJspCommand.saveAttributes";
    s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
    // The superclass attributes are saved first, then this class's name and type lists through the
    // inherited four-argument overload.
    super.saveAttributes(request, context);
    saveAttributes(request, context, s_errorCommandAttributeNames, s_errorCommandAttributeTypes);
    s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
  }

  // Extension methods

  public ErrorResponseInfo getErrorInfo(PortletRequest request)
  {
    // Returns null when the attribute is absent. A ClassCastException results if another type was
    // stored under this key.
    return (ErrorResponseInfo) request.getAttribute(ERROR_INFO);
  }

  // FactoryUtilities

  /**
    * Adds a attribute (by name) to the list of attributes saved in saveAttribute.
    *
    * @param name     attribute name
    */
  public static void addAttributeNameToSave(String name)
  {
    // Locks the list object itself, as removeAttributeNameToSave does. This class never reassigns
    // the field, so both methods always use the same lock.
    synchronized (s_errorCommandAttributeNames)
    {
      addAttribute(name, s_errorCommandAttributeNames);
    }
  }

  /**
    * Removes a attribute name from the list of attributes saved in saveAttribute.
    *
    * @param name     attribute name
    */
  public static void removeAttributeNameToSave(String name)
  {
    synchronized (s_errorCommandAttributeNames)
    {
      removeAttribute(name, s_errorCommandAttributeNames);
    }
  }

  /**
    * Adds an attribute filter (by Class) to the list of attributes saved in saveAttribute.
    *
    * @param attrClass     attribute class filter
    */
  public static void addAttributeTypeToSave(Class attrClass)
  {
    // Types use a separate lock from names, so updates to the name list and the type list do not
    // block each other.
    synchronized (s_errorCommandAttributeTypes)
    {
      WpsStrutsViewCommand.addAttribute(attrClass, s_errorCommandAttributeTypes);
    }
  }

  /**
    * Removes an attribute filter (by Class) from the list of attributes saved in saveAttribute.
    *
    * @param attrClass     attribute Class filter to remove
    */
  public static void removeAttributeTypeToSave(Class attrClass)
  {
    synchronized (s_errorCommandAttributeTypes)
    {
      WpsStrutsViewCommand.removeAttribute(attrClass, s_errorCommandAttributeTypes);
    }
  }
}
