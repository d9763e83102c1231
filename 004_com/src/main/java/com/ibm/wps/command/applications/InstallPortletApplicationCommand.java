package com.ibm.wps.command.applications;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.pe.mgr.PortletApplicationManager;
import com.ibm.wps.pe.mgr.PortletApplicationManagerFactory;
import com.ibm.wps.pe.mgr.exceptions.PortletAppMgrException;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.events.EventBroker;

import java.io.File;
import java.io.InputStream;

/**
    Installs a portlet application.
    <P>
    The web module is installed either from an InputStream containing the
    .war file together with its file name, or from a resource root together
    with a context root. After a successful installation a creation event
    is triggered for the new application.
    @see com.ibm.wps.datastore.WebModuleDescriptor
  */
public class InstallPortletApplicationCommand
	extends AbstractApplicationsCommand
{

	/**
	 *  The Copyright statement
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 *  The logger for this class
	 */
	private static final com.ibm.wps.logging.Logger logger = com.ibm.wps.logging.LogManager.getLogManager().getLogger((InstallPortletApplicationCommand.commandClass != null ? InstallPortletApplicationCommand.commandClass : (InstallPortletApplicationCommand.commandClass = InstallPortletApplicationCommand.classForName("com.ibm.wps.command.applications.InstallPortletApplicationCommand"))));
	/**
	 *  The command parameter
	 */
	private User user = null;
	/**
	 *  The command return
	 */
	private ApplicationDescriptorStub descr = null;
	/**
	 *  The command parameter (used if filename is specified)
	 */
	private InputStream iStream;
	/**
	 *  The command parameter
	 */
	private String filename;
	/**
	 *  The command parameter
	 */
	private ApplicationInfoCallback callback = null;
	/**
	 *  The command parameter: the context root of the installed application
	 */
	private String contextRoot = null;
	/**
	 *  The command parameter: the location of the portlet war
	 */
	private String resourceRoot = null;
	/**
	 *  The command name
	 */
	private static final String command = "InstallPortletApplication";
	/**
	 *  The Event to trigger after the application has been created
	 */
	private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener)
		 EventBroker.getTrigger( (InstallPortletApplicationCommand.listenerClass != null ? InstallPortletApplicationCommand.listenerClass : (InstallPortletApplicationCommand.listenerClass = InstallPortletApplicationCommand.classForName("com.ibm.portal.events.PortletAdministrationEventListener"))));

	/**
	 * @see com.ibm.wps.command.Command#execute()
	 */
	public void execute()
			throws CommandException
	{
		// The entry log records the user id, file name, context root and resource root, and only
		// whether a stream is set.
		if (logger.isLogging(111))
				logger.entry(111, "execute", new Object[] {(user == null ? "" : ( (Principal) user).getId()), filename, contextRoot, resourceRoot, new Boolean(iStream != null)});
		if (!isReadyToCallExecute())
		{
				commandStatus = 2;
				throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] {command});
		} else
		{
				// Create permission is checked before anything is installed; a refusal throws
				// CommandFailedException directly.
				PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getCreatePortletApplicationPermissions();
				boolean isAllowed = hasPermission(user, perCol);
				if (!isAllowed)
						throw new CommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] {(user == null ? "" : ( (Principal) user).getId()), command});
				try
				{
					String fname = filename;
					WebModuleDescriptor webDescr = null;
					// The file name selects the mode: with it, the stream is installed under that
					// name; without it, context root and resource root are used even if a stream
					// is set.
					if (fname != null)
					{
						// The stream goes to the factory to choose the manager, then to the
						// install call.
						PortletApplicationManager manager = PortletApplicationManagerFactory.getManager(iStream);
						webDescr = manager.installWebModule(iStream, fname, user, callback);
					}
					else
					{
						// The resource root is wrapped in a File to choose the manager but passed
						// as a path string to the install call.
						PortletApplicationManager manager = PortletApplicationManagerFactory.getManager(new File(resourceRoot));
						webDescr = manager.installWebModule(contextRoot, resourceRoot, user, callback);
					}
					
					// descr is assigned only after installWebModule returns, so a failed install
					// leaves it unchanged.
					descr = new ApplicationDescriptorStub(webDescr);
			  
				}
			  
			 catch (PortletAppMgrException e)
				{
					throwPortletAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2,
									new Object[] {(user == null ? "" : ((Principal) user).getId()), command}, e);
				}
		}
		// The creation event fires only when a stub exists, after the status is set, with the user
		// and the stub's object key.
		commandStatus = 1;
		
		// Trigger the creation event
		if (descr!=null)
		  this.portletAdminEventTrigger.created(this.user, descr.getObjectKey());
		if (logger.isLogging(111))
		  logger.exit(111, "execute");
	}

	/**
	 * Returns the new application stub.
	 *
	 * @return ApplicationDescriptorStub
	**/
	public ApplicationDescriptorStub getNewApplicationStub()
	   { return descr; }

	/**
	 * @see com.ibm.wps.command.Command#isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute()
	{
	  // Requires a user; with a file name also a stream, without one both a context root and a
	  // resource root.
	  if (user == null)
		  return false;
	  else if (filename == null)
		{
		   if (contextRoot == null)
				return false;
		   else if (resourceRoot == null)
				return false;
		   else
				return true;
		}
		else if (iStream == null)
		  return false;
		else
		  return true;
	}

	/**
	 * Clears only the returned stub; all parameters stay set for a further run.
	 */
	public void reset()
	   {
		   super.reset();
		   descr = null;
	   }

	/**
	 * @param newContextRoot
	 *            java.lang.String
	**/
	public void setContextRoot(String newContextRoot)
	   { contextRoot = newContextRoot; }

	/**
	 * @param newResourceRoot
	 *            java.lang.String
	**/
	public void setResourceRoot(String newResourceRoot)
	   { resourceRoot = newResourceRoot; }

	/**
	 * @param newFilename
	 *            java.lang.String
	**/
	public void setFilename(String newFilename)
	   { filename = newFilename; }

	/**
	 * @param newInputStream
	 *            InputStream
	**/
	public void setInputStream(InputStream newInputStream)
	   { iStream = newInputStream; }

	/**
	 * @param newUser
	 *            User
	**/
	public void setUser(User newUser)
	{ user = newUser; }

	/**
	 * @param newCallback
	 *            ApplicationInfoCallback
	**/
	public void setCallBackInterface(ApplicationInfoCallback newCallback)
	   { callback = newCallback; }

	/**
	 *  Loads a class by its name.
	 *
	 *@param  className                    A string representing the class.
	 *@return                              The resulting class.
	 *@exception  NoClassDefFoundError     Missing class exception.
	 */
	static Class classForName(String className)
	   {
			// The checked exception becomes an unchecked error so this can be called from the
			// static and instance field initializers.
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
	
	/**
	 *  The class object for PortletAdministrationEventListener
	 */
	static Class listenerClass;
}
