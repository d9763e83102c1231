/*
 * Looks up data about the portlet application that owns a web module, given the module's ObjectID,
 * by running QueryPortletApplicationCommand as the user held in the admin context of the portlet
 * request. Both public methods follow the same path: check that the ID is non-null and of resource
 * type WEB_MODULE, set the object key and user on a new command, execute it, then read the
 * application stub. A CommandException is caught and only traced, never rethrown. The shared
 * logger and class-name prefix are the only state kept across calls.
 */
package com.ibm.wps.portlets.admin.resourcetype.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.QueryPortletApplicationCommand;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.shared.AdminContextUtil;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Utility for common operations done on Web Modules.
 */
public class WebModuleUtil
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The logger is keyed by this class.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(WebModuleUtil.class);
    /**
     * Prefix passed both as the logger's source argument and at the start of every trace message.
     */
    private static String className = "WebModuleUtil:";
 
    /**
     * Given the ObjectID of a WebModule, this method will return the
     * file name of the WebModuleDescriptor of its ApplicationDescriptorStub.
     * If any error or null values are encountered, defaultValue will be returned.
     *
     * @param portletRequest where we can find context and user data.
     * @param oidOfWebModule object id of target web module
     * @param defaultValue will be returned as filename if there is a problem
     * @return filename or defaultValue
     */
    public static String getWebModuleFileName(PortletRequest portletRequest, ObjectID oidOfWebModule, String defaultValue)
	{
    	// Only assigned when tracing is on, and only read inside blocks guarded by the same flag,
    	// so it never shows up as null in a message.
    	String methodName = null;

    	// The trace level is checked once per call, so every trace line in one call is either
    	// written or skipped together. The null check keeps isLogging from running when no logger
    	// was obtained.
    	boolean
    	loggable = logger !=null && logger.isLogging(111),
    	isLoggerTraceMedium = loggable;

    	if(isLoggerTraceMedium)
		{
			methodName = "getWebModuleFileName()";
        	logger.text(111,className,
        				   className + methodName + " entering with" +
        				   " oidOfWebModule=[" + oidOfWebModule + "]" +
        				   " defaultValue=[" + defaultValue + "]");
		}
   		// Starting from defaultValue means every path that does not reach a descriptor returns it
   		// unchanged: a null ID, a non-web-module ID, a missing stub or a missing descriptor.
   		String returnValue = defaultValue;
        // The short-circuit keeps getResourceType from being called on a null ID. For example, an
        // ID of any other resource type skips the query and returns defaultValue.
        if (oidOfWebModule != null && (oidOfWebModule.getResourceType()).equals(ResourceType.WEB_MODULE))
        {
            QueryPortletApplicationCommand qpac = new QueryPortletApplicationCommand();
            ObjectKey okey = ObjectKey.getObjectKey(oidOfWebModule);
            qpac.setObjectKey(okey);
       		// The command runs on behalf of this user, so the result depends on who is making the
       		// request.
       		User aPumaUser = AdminContextUtil.getUser(portletRequest);
            qpac.setUser(aPumaUser);
            try
            {
               	if(isLoggerTraceMedium)
				{
	            	logger.text(111,className,
	            				   className + methodName +
	                    	       " ready to call QueryPortletApplicationCommand.execute()" +
	                    	       " with oid=[" + (oidOfWebModule==null?"null":oidOfWebModule.toString()) + "]" +
	                    	       " and user=[" + (aPumaUser==null?"null":aPumaUser.toString()) + "] ");
                }
           		// If execute throws, the exception is only traced and control continues to
           		// getApplicationStub below. The result then depends on what the command holds
           		// after a failed run.
           		qpac.execute();
            }
            catch (CommandException e)
            {
               	if(isLoggerTraceMedium)
               	{
	        	   	logger.text(111,className,
	        				   	className + methodName +
	        				   	" QueryPortletApplicationCommand CommandException: " + e.toString());
               	}
            }
            // Reached after both a successful and a failed execute, unlike in
            // getApplicationDescriptorStubOfWebModuleObjectId.
            ApplicationDescriptorStub portletApplicationDescriptorStub= qpac.getApplicationStub();
           	if(portletApplicationDescriptorStub != null)
           	{
                WebModuleDescriptor webModuleDescriptor = portletApplicationDescriptorStub.getWebModuleDescriptor();
               	if(webModuleDescriptor != null)
               	{
                	// The descriptor's file name replaces defaultValue exactly as returned, so a
                	// null file name here makes the method return null rather than defaultValue.
                	returnValue = webModuleDescriptor.getFileName();
                   	if(isLoggerTraceMedium)
				   	{
			        	logger.text(111,className,
			        				   className + methodName +
			 	                   	   " just called webModuleDescriptor.getFileName()" +
			 	                       " for oid=[" + oidOfWebModule + "]" +
			 	                       " and filename=[" + returnValue + "] ");
				   	}
               	}
               	else
               	{
                   	if(isLoggerTraceMedium)
				   	{
   			        	logger.text(111,className,
   			        				   className + methodName + "webModuleDescriptor==null");
   				   	}
               	}
          	}
           	else
           	{
               	if(isLoggerTraceMedium)
			   	{
			       	logger.text(111,className,
			        			   className + methodName + "portletApplicationDescriptorStub==null");
			   	}
           	}
        }
        else
        {
           	if(isLoggerTraceMedium)
		   	{
		       	logger.text(111,className,
		        			   className + methodName +
		        	           "oidOfWebModule=[" + oidOfWebModule + "] is not ResourceType.WEB_MODULE");
		   	}
        }
      	// The exit trace shows the value actually returned, which lets a maintainer tell a real
      	// file name from the default.
      	if(isLoggerTraceMedium)
	   	{
	       	logger.text(111,className,
	        			   className + methodName +
	        	           " leaving oid=[" + (oidOfWebModule==null?"null":oidOfWebModule.toString()) + "]"+
	        			   " and filename=[" + returnValue + "] ");
	   	}
        return returnValue;
    }

    /**
     * Given the ObjectID of a WebModule, this method will return the
     * ApplicationDescriptorStub found by QueryPortletApplicationCommand.
     * If any error or null values are encountered, null will be returned.
     *
     * @param portletRequest where we can find context and user data.
     * @param oidOfWebModule object id of target web module
     * @return ApplicationDescriptorStub or null if not found
     */
    public static ApplicationDescriptorStub getApplicationDescriptorStubOfWebModuleObjectId(PortletRequest portletRequest,ObjectID oidOfWebModule)
	{
    	String methodName = null;

    	boolean
    	loggable = logger !=null && logger.isLogging(111),
    	isLoggerTraceMedium = loggable;

    	if(isLoggerTraceMedium)
		{
    		methodName = "getApplicationDescriptorStubOfWebModuleObjectId()";
        	logger.text(111,className,
        				className + methodName + " where oid=[" + oidOfWebModule + "]");
		}
   		// Stays null on every path except a successful execute.
   		ApplicationDescriptorStub returnValue = null;
        // The same guard as in getWebModuleFileName: a null ID or one of another resource type
        // never triggers a query.
        if (oidOfWebModule != null && (oidOfWebModule.getResourceType()).equals(ResourceType.WEB_MODULE))
        {
            QueryPortletApplicationCommand qpac = new QueryPortletApplicationCommand();
            ObjectKey okey = ObjectKey.getObjectKey(oidOfWebModule);
            qpac.setObjectKey(okey);
       		// The request user is set on the command before execute, as in the other method.
       		User aPumaUser = AdminContextUtil.getUser(portletRequest);
            qpac.setUser(aPumaUser);
            try
            {
           		if(isLoggerTraceMedium)
				{
	            	logger.text(111,className,
	            				   className + methodName +
	                    	       " ready to call QueryPortletApplicationCommand.execute()" +
	                    	   	   " with oid=[" + (oidOfWebModule==null? "null" : oidOfWebModule.toString()) + "]" +
	                    	   	   " and user=[" + (aPumaUser==null? "null" : aPumaUser.toString()) + "] ");
				}
           		// The stub is read inside the try, so a CommandException skips the read and the
           		// method returns null. It never reads a stub from a failed run.
           		qpac.execute();
           		returnValue = qpac.getApplicationStub();
             }
            catch (CommandException e)
            {
           		if(isLoggerTraceMedium)
               	{
	        	   	logger.text(111,className,
	        				   	className + methodName +
	        				   	" QueryPortletApplicationCommand CommandException: " + e.toString());
               	}
            }
        }
        else
        {
           	if(isLoggerTraceMedium)
		   	{
		       	logger.text(111,className,
		        			   className + methodName +
		        	           "oidOfWebModule=[" + oidOfWebModule + "] is not ResourceType.WEB_MODULE");
		   	}
        }
      	if(isLoggerTraceMedium)
	   	{
	       	// Logs only whether a stub was found, not the stub itself.
	       	logger.text(111,className,
	        			   className + methodName + " leaving oid=[" + (oidOfWebModule==null? "null" : oidOfWebModule.toString()) + "]" +
	        			   " and returnValue is " + (returnValue==null? "null" : "not null"));
	   	}
        return returnValue;
    }

}
