package com.ibm.wcp.analysis.beans;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.event.CustomLogEvent;
import com.ibm.wcp.analysis.event.LogManager;
import com.ibm.wcp.analysis.event.LogRequestObjectInterface;
import com.ibm.wcp.analysis.event.LogRequestObjectWrapper;
import com.ibm.wcp.analysis.util.LogSettings;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.PersonalizationContext;

import java.io.Serializable;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * This bean enables custom logging for a particular request.
 * 
 */
public class CustomLog
implements Serializable
{
    /**
     * Set lazily by the first constructor call. Until then traces carry a null class name.
     */
    private static String CLASSNAME = null;
    private static final String METHOD_CTOR = "CustomLog";
    private static final String METHOD_LOG = "log";

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n\n" +
				 							"5724-B88\n\n" +
				 							"\u00A9 Copyright Sample Vendor  2001, 2002";

  /**
   * Constructor for this class.
   */
  public CustomLog()
  {
      if (CLASSNAME == null) {
          CLASSNAME = this.getClass().getName();
      }
	// A single ENTRYEXIT check covers both the entry and the exit trace.
	if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) 
	{
	  Logger.traceEntry(CLASSNAME, METHOD_CTOR);
	  Logger.traceExit(CLASSNAME, METHOD_CTOR);
	}
  }
  
  
  	/**
	 * Logs a single set of user parameters. 
	 * 
	 * @param request The request object for this event. 
	 * @param parameterName The parameter name to log. 
	 * @param parameterValue The parameter value associated with the parameter name to log. 
	 */
	public void log(HttpServletRequest request, String parameterName, String parameterValue)
	{
		if (Logger.isTraceEnabled(Logger.ENTRY))
		{
			Logger.traceEntry(CLASSNAME, METHOD_LOG, new Object[]{request, 
										   				   parameterName, parameterValue});
		}
			
		Hashtable applicationData = new Hashtable();
		
		// If either the name or the value is null, the pair is dropped. The empty Hashtable is
		// still passed on and may still be logged.
		if ((parameterName != null) && (parameterValue != null))
		{
			// Values are stored as String arrays so one name can hold several values, e.g. "color"
			// maps to {"red"}.
			applicationData.put(parameterName, new String[] {parameterValue});
		}
		log(request, applicationData);

		if (Logger.isTraceEnabled(Logger.EXIT))
		{
			Logger.traceExit(CLASSNAME, METHOD_LOG);
		}
	}

  
	/**
	 * Processes a custom log request with a variable hashtable. 
	 * 
	 * @param request The request object for this event. 
 	 * @param parameterData A hashtable of name-value pairs where the name represents the parameter
 	 * name and the value represents the parameter value.
	 */
	public void log(HttpServletRequest request, Hashtable parameterData)
	{
		if (Logger.isTraceEnabled(Logger.ENTRY))
		{
			Logger.traceEntry(CLASSNAME, METHOD_LOG, new Object[]{request, parameterData});
		}
			
		// Neither request nor parameterData is checked here. Nothing happens unless log interest 1
		// is on.
		if (LogSettings.getInstance().queryLogInterest(1))
		{
            LogRequestObjectInterface requestObject = new LogRequestObjectWrapper(request);
            RequestContext pznContext = PersonalizationContext.getRequestContext(requestObject);
            
            if (!pznContext.isPreviewMode())
            {	
			
				LogManager.getInstance().processEvent(new CustomLogEvent(request, 
																		 parameterData));
            }
		}
		
		if (Logger.isTraceEnabled(Logger.EXIT))
		{
			Logger.traceExit(CLASSNAME, METHOD_LOG);
		}
	}
}
