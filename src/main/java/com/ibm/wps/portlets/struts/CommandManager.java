/*
 * Stores, looks up and removes a view command on the request by wrapping it in a
 * ViewCommandsAttribute keyed by a prefix string. getCommand and addCommand each have an
 * explicit-prefix form and a convenience form that derives the prefix from the request with
 * WpsStrutsUtil.getCommandsPrefix. A lookup or removal finds a command only under the same prefix
 * it was added with. All methods are static and share only the trace logger, and every trace call
 * is guarded by isLogging so nothing is traced when TRACE is off.
 */
package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlets.struts.attributes.ViewCommandsAttribute;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;

import javax.servlet.http.HttpServletRequest;

public class CommandManager {  
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-B88, (C) Copyright Example Corp. 2002 - All Rights reserved.";
  private static WpsStrutsTraceLogger s_traceLogger =  
    new WpsStrutsTraceLogger(CommandManager.class);

  public static IViewCommand getCommand(
      HttpServletRequest request)
    {
    String methodName = "CommandsManager.getCommand";
    // The convenience addCommand derives its prefix the same way, so these two forms stay paired
    // for the same request.
    String prefix = WpsStrutsUtil.getCommandsPrefix(request);
    return getCommand(request, prefix);
    }

  /**
   * Returns null in two cases: no attribute is stored under the prefix, or the stored attribute
   * holds no command. Each case only writes trace text and never throws.
   */
  public static IViewCommand getCommand(
      HttpServletRequest request,
      String prefix)
    {
    String methodName = "CommandsManager.getCommand";

    if(s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
      s_traceLogger.entry(WpsStrutsTraceLogger.TRACE,  methodName);

    IViewCommand command = null;
    ViewCommandsAttribute viewCommand = ViewCommandsAttribute.get(request, prefix);
    if(viewCommand == null)
      {
      if(s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "no ViewCommandAttribute was found");
      }
    else
      {
      command = viewCommand.getCommand();
      if(command == null)
        {
        if(s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "no command was found");
        }
      }

    if(s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
      s_traceLogger.exit(WpsStrutsTraceLogger.TRACE,  methodName);

    return command;
    }

  public static void addCommand(
      HttpServletRequest request,
      WpsStrutsViewCommand command)
    {
    String methodName = "CommandManager.addCommand";
    String prefix = WpsStrutsUtil.getCommandsPrefix(request);
    addCommand(request, command, prefix);
    }

  public static void addCommand(
      HttpServletRequest request,
      WpsStrutsViewCommand command,
      String prefix)
    {
    String methodName = "CommandManager.addCommand";
    if(s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
      s_traceLogger.entry(WpsStrutsTraceLogger.TRACE,  methodName);

    // A new attribute wrapping the command is built on every call and stored with set, instead of
    // updating one fetched with get.
    ViewCommandsAttribute viewCommandsAttribute = new ViewCommandsAttribute(request, command, prefix);
    viewCommandsAttribute.set(request);

    if(s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
      s_traceLogger.exit(WpsStrutsTraceLogger.TRACE,  methodName);
    }

  /**
   * Only an explicit-prefix form exists, so callers must pass the prefix used when adding; if
   * nothing is stored under it, the call does nothing.
   */
  public static void removeCommand(
      HttpServletRequest request,
      String prefix)
    {
    String methodName = "CommandManager.removeCommand";
    if(s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
      s_traceLogger.entry(WpsStrutsTraceLogger.TRACE,  methodName);

    IViewCommand command = null;
    ViewCommandsAttribute viewCommand = ViewCommandsAttribute.get(request, prefix);
    if(viewCommand != null)
      {
      viewCommand.remove(request);
      }

    if(s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
      s_traceLogger.exit(WpsStrutsTraceLogger.TRACE,  methodName);
    }
}
