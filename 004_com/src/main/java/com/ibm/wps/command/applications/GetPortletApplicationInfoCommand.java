package com.ibm.wps.command.applications;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.pe.mgr.PortletApplicationInfo;
import com.ibm.wps.pe.mgr.PortletApplicationManager;
import com.ibm.wps.pe.mgr.PortletApplicationManagerFactory;
import com.ibm.wps.pe.mgr.PortletInfo;
import com.ibm.wps.pe.mgr.exceptions.PortletAppMgrException;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;

import java.io.File;
import java.io.InputStream;
import java.util.Iterator;

/**
 Reads the information of a portlet application.
 If an <CODE>InputStream</CODE> is available, it is used as the source,
 otherwise the resource root is read.
 For every portlet application found, it populates a ConcreteApplicationInfo
 object, and for every portlet found it populates an AppPortletInfo object.
 The method <CODE>getConcreteAppInfo</CODE> returns a list of
 ConcreteApplicationInfo objects and the method <CODE>getPortletInfo</CODE>
 returns a list of AppPortletInfo objects.

 @see com.ibm.wps.command.applications.ConcreteApplicationInfo
 @see com.ibm.wps.command.applications.AppPortletInfo
**/
public class GetPortletApplicationInfoCommand extends AbstractApplicationsCommand
{

	/**
	 *  The Copyright statement
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 *  The logger for this class
	 */
	private static final com.ibm.wps.logging.Logger logger =
                      com.ibm.wps.logging.LogManager.getLogManager().getLogger((GetPortletApplicationInfoCommand.commandClass != null ? GetPortletApplicationInfoCommand.commandClass : (GetPortletApplicationInfoCommand.commandClass = GetPortletApplicationInfoCommand.classForName("com.ibm.wps.command.applications.GetPortletApplicationInfoCommand"))));

	/**
	 *  The command parameter
	 */
	private User user = null;
	/**
	 *  The command return
	 */
	private String appName = null;

	/**
	 *  The command return
	 */
	private java.util.List portletInfo = null;
        /**
	 *  The command return
	 */
	private java.util.List concreteAppInfo = null;
	/**
	 *  The command parameter
	 */
	private InputStream iStream;
	/**
	 *  The command parameter
	 */
	private String resourceRoot = null;

	/**
	 *  The command name
	 */
	private static final String command = "GetPortletApplicationInfo";

/**
 * @see com.ibm.wps.command.Command#execute()
 */
public void execute() throws CommandException
{
	// The entry log records the user id, or an empty string when no user is set, and only whether
	// a stream is present, not the stream itself.
	if (logger.isLogging(111))
		logger.entry( 111, "execute", new Object[] {( user==null?"":((Principal)user).getId() ),  new Boolean(iStream != null), resourceRoot});

	// Execution needs a user plus either an input stream or a resource root; anything less ends in
	// the missing-parameter branch.
	if (isReadyToCallExecute())
	{

		com.ibm.wps.pe.mgr.PortletApplicationInfo paInfo = null;
		try
		{
				// A set stream takes precedence: the resource root is read only when no stream is
				// set, even if both were given.
				if(iStream != null){
						// The same stream is handed first to the factory to choose the manager,
						// then to that manager to read the application.
						PortletApplicationManager manager = PortletApplicationManagerFactory.getManager(iStream);
						paInfo = manager.getPortletApplicationInfo(iStream);
				}
				else{
						// The resource root is used twice: wrapped in a File to pick the manager,
						// and as a plain path string to read the application.
						PortletApplicationManager manager = PortletApplicationManagerFactory.getManager(new File(resourceRoot));
						paInfo = manager.getPortletApplicationInfo(resourceRoot);
				}
		}
		catch (PortletAppMgrException e)
		{
				// A manager failure is reported with the user id, or an empty string, and the
				// command name as message arguments.
				throwPortletAppMgrException( 
					PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2,
					new Object[] {( user==null?"":((Principal)user).getId() ), command},
					e);
		}
                appName = paInfo.getName();

		// Both result lists are built anew on every run, so results of an earlier run are replaced
		// rather than appended to.
		portletInfo = new java.util.ArrayList();
		// Each portlet is wrapped in an AppPortletInfo, in the order the manager's collection
		// iterates.
		Iterator portletIter = paInfo.getPortlets().iterator();
		while(portletIter.hasNext()){
                  PortletInfo pInfo = (PortletInfo)portletIter.next();
                  AppPortletInfo apInfo = new AppPortletInfo(pInfo);
		  portletInfo.add(apInfo);
                }

		concreteAppInfo = new java.util.ArrayList();
		// Each concrete application becomes a ConcreteApplicationInfo; none found gives an empty
		// list, not null.
		Iterator appIter = paInfo.getPortletApplications().iterator();
		while(appIter.hasNext()){
	          PortletApplicationInfo cpaInfo = (PortletApplicationInfo)appIter.next();
                  ConcreteApplicationInfo appInfo = new ConcreteApplicationInfo(cpaInfo);
                  concreteAppInfo.add(appInfo);
                }
	}
	else
	{
		commandStatus = 2;
		throwMissingParameterException( 
		PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] { command });
	}
	commandStatus = 1;
	if (logger.isLogging(111))
		logger.exit( 111, "execute");
}

/**
 * Returns the application name.
 *
 * @return java.lang.String
**/
public String getAppName()
{ return appName; }

/**
 * Returns a List of ConcreteApplicationInfo objects.
 *
 * @return java.util.List
**/
public java.util.List getConcreteAppInfo()
{ return concreteAppInfo; }
/**
 * Returns a List of AppPortletInfo objects.
 *
 * @return java.util.List
**/
public java.util.List getPortletInfo()
{ return portletInfo; }

/**
 * Requires a user, and then either an input stream or a resource root.
 */
public boolean isReadyToCallExecute()
{
		if (user == null)
				return false;
		else if(iStream == null){
				if(resourceRoot == null)
						return false;
				else
						return true;
		}
		else return true;
}

/**
 * Clears only the results; user, stream and resource root stay set for a further run.
 */
public void reset()
{
		super.reset();
		appName = null;
		portletInfo = null;
		concreteAppInfo = null;
}

public void setResourceRoot(String rRoot)
{
		resourceRoot = rRoot;
}

public void setInputStream(InputStream newIStream)
{
		iStream = newIStream;
}

public void setUser(User newUser)
{
		user = newUser;
}

	/**
	 *  Loads a class by its name.
	 *
	 *@param  className                    A string representing the class.
	 *@return                              The resulting class.
	 *@exception  NoClassDefFoundError     Missing class exception.
	 */
	static Class classForName(String className)
		 {
			  // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError so
			  // this can be called from a static field initializer.
			  try
				   {
						return Class.forName(className);
				   }
				catch (ClassNotFoundException e)
				   {
						throw new NoClassDefFoundError(e.getMessage());
				   }
			  }
	/**
	 *  The class object for this Command
	 */
	static Class commandClass;
}
