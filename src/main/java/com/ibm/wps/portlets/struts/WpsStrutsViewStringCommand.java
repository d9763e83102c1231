package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.struts.util.MessageResources;

/**
 * WpsStrutsViewStringCommand is a simple command to execute a stream of
 * text into a view stream.
 */
public class WpsStrutsViewStringCommand extends WpsStrutsViewCommand {

    /**
     * Every instance shares this string and no method here reads it.
     */
    private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-B88, " +
      "(C) Copyright IBM Corp. 2002 - All Rights reserved.";

    /**
     * Messages object for translating keys against the PortletResources 
     * MessageResources; this being the default, Struts-PortletFramework
     * MessageResources
     */
    protected static MessageResources messages =  
           WpsStrutsUtil.getSPFDefaultMessageResources();
    
    private String m_text;
    
    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(
       WpsStrutsViewStringCommand.class);

    
    /**
     * Constructs a view string command for the given string.
     */
    public WpsStrutsViewStringCommand(String text, HttpServletRequest request) {
        super(request);
        m_text = text;
    }

    
    /**
     * Executes the command.
     *
     * @param request The portlet request used to create the command.
     *
     * @param response The view response stream where the command
     * will be rendered.
     *
     * @param context The context in which the command will be executed.
     */
    public void execute
        (PortletRequest request,
         PortletResponse response,
         ViewCommandExecutionContext context)
    {
        final String methodName = "WpsStrutsViewStringCommand.execute";
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        try
        {
  	        // Any exception from writing the text is logged at ERROR and not rethrown, so the
  	        // caller always sees a normal return.
  	        response.getWriter().write(m_text);
        }
        catch (Exception e)
        {
            s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("error.executing.command"), e);
        }
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

    }

}
