/*
 * Implements include and forward by looking up a servlet RequestDispatcher for the template path
 * and calling it with the request and response held in RunData. Dispatchers are cached per RunData
 * in a HashMap stored as a RunData attribute, so repeated dispatches to one path reuse the same
 * dispatcher. On a ServletException the root cause is unwrapped through nested ServletException
 * and JspException layers. An IOException found there is rethrown to the caller, while other
 * failures are only logged.
 */
package com.ibm.wps.services.dispatcher;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.jsp.JspException;

/**
  * Implementation of the DispatcherService service interface. Dispatch the request calling
  * the WAS container passed in the RunData-object.
  *
  */
public class DispatcherServiceImpl extends DispatcherService {    
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger      = LogManager.getLogManager().getLogger(DispatcherServiceImpl.dispatcherServiceImplClass == null ? (DispatcherServiceImpl.dispatcherServiceImplClass = classForName("com.ibm.wps.services.dispatcher.DispatcherServiceImpl")) : DispatcherServiceImpl.dispatcherServiceImplClass);
    
    // Key for storing the dispatcher table in the RunData attributes
    final static String dispatcherTableName = "com.ibm.wps.services.dispatcher.DispatcherTable";
    
    public void include(RunData aRunData, String aTemplateName) throws IOException
    {
        handleRequest(aRunData, aTemplateName, false);
    }
    
    
    public void forward(RunData aRunData, String aTemplateName) throws IOException
    {
        handleRequest(aRunData, aTemplateName, true);
    }
    
    
    /**
     * aIsForward picks RequestDispatcher.forward over include; both get the request and response
     * taken from aRunData.
     */
    private void handleRequest(RunData aRunData, String aTemplateName, boolean aIsForward) throws IOException
    {
        RequestDispatcher dispatcher = getRequestDispatcher(aRunData, aTemplateName);
        
        // A null dispatcher, returned when the context cannot resolve the path, is only logged as
        // not found, and nothing is dispatched.
        if (dispatcher != null) {
            if (logger.isLogging(111))
                logger.text(111, "handleRequest", "Dispatching to {0}", new Object[] {aTemplateName});
                
            try {
                if (aIsForward)
                    dispatcher.forward(aRunData.getRequest(), aRunData.getResponse());
                else
                    dispatcher.include(aRunData.getRequest(), aRunData.getResponse());
                
            } catch(ServletException exc) 
            {
                // Example: a ServletException wrapping a JspException wrapping an IOException
                // yields the IOException after two steps. The loop stops at the first cause that
                // is neither type, or at null when some layer has no root cause.
                Throwable cause = exc.getRootCause();
                
                while (null != cause) {
                    if (cause instanceof ServletException)
                        cause = ((ServletException)cause).getRootCause();
                    else if (cause instanceof JspException)
                        cause = ((JspException)cause).getRootCause();
                    else
                        break;
                }
                
                if (null != cause) {
                    // Only an IOException reaches the caller, matching the throws clause. Its log
                    // entry is written only when logging at 112 is on.
                    if (cause instanceof IOException) {
                        if (logger.isLogging(112))
                            logger.message(100, "handleRequest", 
                                ServicesMessages.ERROR_DISPATCHER_CALL, cause);
                        throw (IOException)cause;
                    } else {
                        // Any other root cause, such as a RuntimeException, is logged and
                        // swallowed, so the caller carries on as if dispatch had finished.
                        logger.message(100, "handleRequest", 
                            ServicesMessages.ERROR_DISPATCHER_CALL, cause);
                        return;
                    }
                } else {
                    // With no usable root cause, the original ServletException is logged instead
                    // and the method returns normally.
                    logger.message(100, "handleRequest", 
                        ServicesMessages.ERROR_DISPATCHER_CALL, exc);
                }
            }
        } else 
            logger.message(100, "handleRequest", 
                ServicesMessages.ERROR_REQUEST_DISPATCHER_NOT_FOUND, new Object[] {aTemplateName});
    }    
    
    /**
     * Public, so callers can fetch the cached dispatcher directly. The table is created on first
     * use and stored under dispatcherTableName, which ties its lifetime to this RunData.
     */
    public RequestDispatcher getRequestDispatcher(RunData requestRunData, String templateName)
    {
        boolean                 log;
        Map                     dispatcherTable;
        RequestDispatcher       dispatcher;
        
        log = logger.isLogging(112);
        
        dispatcherTable = (Map) requestRunData.getAttribute(dispatcherTableName);
        
        if (null == dispatcherTable) {
            dispatcherTable = new HashMap(12);
            requestRunData.setAttribute(dispatcherTableName, dispatcherTable);
        }

        dispatcher = (RequestDispatcher) dispatcherTable.get(templateName);
        
        // A null lookup result is also put into the map. A later get then still returns null, so
        // the context is asked again on each call for that path.
        if (null == dispatcher) {
            dispatcher = requestRunData.getContext().getRequestDispatcher(templateName);
            dispatcherTable.put(templateName, dispatcher);
            if(log)
                logger.text(112, "getRequestDispatcher", "No cached dispatcher available for path {0} - added to cache.", new Object[] {templateName});
        }else
            if(log)
                logger.text(112, "getRequestDispatcher", "Found cached dispatcher for path {0}.", new Object[] {templateName});
        
        return dispatcher;
    }

	static Class classForName(String className) {
	    try {
		return Class.forName(className);
	    } catch(ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	    }
	}
	static Class dispatcherServiceImplClass;
}
