/*
 * Builds maps of application descriptor stubs, keyed by ObjectID, for what a user may view. With
 * no stub set, it checks view permission on each web module one at a time. It also passes all
 * concrete applications through access control with the display actions. Together these fill the
 * abstract, concrete and combined maps. With a non-concrete stub set, only the concrete map is
 * filled, with the visible concrete applications of that stub's web module. setUser is required
 * before execute, the getters read the results, and reset clears them.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
*
* Collects the application descriptors the user may view: either all
* web modules and concrete applications, or the concrete applications
* of one given application.
*/
public class GetPortletApplicationsCommand extends AbstractApplicationsCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 *  The logger for this class
	 */
	private static final com.ibm.wps.logging.Logger logger =
									  com.ibm.wps.logging.LogManager.getLogManager().getLogger((GetPortletApplicationsCommand.commandClass != null ? GetPortletApplicationsCommand.commandClass : (GetPortletApplicationsCommand.commandClass = GetPortletApplicationsCommand.classForName("com.ibm.wps.command.applications.GetPortletApplicationsCommand"))));

	/**
	 *  The command parameter
	 */
	private User user = null;

	/**
	 *  The command parameter
	 */
	private ApplicationDescriptorStub appDescr;

	/**
	 *  The command return
	 */
	private Hashtable applications = null;

	/**
	 *  The command return
	 */
	private Hashtable concreteApplications = null;

	/**
	 *  The command return
	 */
	private Hashtable abstractApplications = null;

	/**
	 *  The command name
	 */
	private static final String command = "GetPortletApplications";

	/**
	 * @see com.ibm.wps.command.Command#execute()
	 */
	public void execute() throws CommandException
	   {
		if (logger.isLogging(111))
			logger.entry( 111, "execute", new Object[] {(user == null ? "" : ( (Principal) user).getId())});
		// The principal is built once and shared by the filterResources calls in both branches.
		ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(user);
		if (! isReadyToCallExecute())
		{
			// Status 2 records the missing-parameter failure before the exception is raised;
			// status 1 is set only after either branch runs to completion.
			commandStatus = 2;
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] {command});
		}
		else
		{
		try
		{
			if (appDescr == null)
			{
				boolean addedApp = false;
				boolean isAllowed = false;
				// New tables are made on every run, so results of an earlier execute are replaced
				// rather than merged.
				applications = new Hashtable();
				concreteApplications = new Hashtable();
				abstractApplications = new Hashtable();

				// collect the web modules the user may view
				WebModuleDescriptor[] webMods = WebModuleDescriptor.findAll();
				for (int i=0; i < webMods.length; i++)
					{
					WebModuleDescriptor w = webMods[i];
					ObjectID id = (ObjectID) w.getObjectID();
					PermissionCollection perCol = getAC().getWebModulePermissionFactory().getViewWebModulePermissions(id);

					// isAllowed is overwritten for each module, so only the current module's
					// permission decides whether it is added.
					isAllowed = hasPermission(user, perCol);
					if (isAllowed)
						{
						ApplicationDescriptorStub stubby =
							new ApplicationDescriptorStub(w);
						abstractApplications.put(id, stubby);
						// The same stub instance is stored in both abstractApplications and
						// applications under one key.
						applications.put(id,stubby);
					}

			   }

				// collect the concrete applications the user may see

				Collection apps =
					Arrays.asList(ApplicationDescriptor.findAll());
				try
				{
					AccessControl ac = ACManager.getAccessControl();
					ActionSet actionSet = ac.getActionFactory().getDisplayResourceActions();
					// One filterResources call keeps only the descriptors the principal may
					// display, instead of a per-item check as done for web modules above.
					Collection filteredApps = ac.filterResources(acPrincipal, ResourceType.PORTLET_APPLICATION_DEFINITION, apps, actionSet);
					Iterator iter = filteredApps.iterator();
					while (iter.hasNext())
					   {
						ApplicationDescriptor ad = (ApplicationDescriptor) iter.next();
						ObjectID id = (ObjectID) ad.getObjectID();
						// store
						ApplicationDescriptorStub stubby = new ApplicationDescriptorStub(ad);
						concreteApplications.put(id, stubby);
						// Concrete entries are put after the web modules, so if a key were equal
						// to a web module's key the concrete stub would win in applications.
						applications.put(id,stubby);
					  }
				 }
				catch (AuthorizationDataException e)
				{
					  // An authorization lookup failure becomes a missing-access-rights error,
					  // while a DataBackendException from either branch reaches the outer catch.
					  throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
								new Object[] {(user == null ? "" : ((Principal) user).getId()), command}, e);
				}
			}
			else
			{
			  // Only a stub that is not concrete is accepted here; a concrete stub is reported as
			  // an invalid action for this command.
			  if (appDescr.isConcrete())
				  throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
						new Object[] {command});
			  // applications and abstractApplications are not assigned in this branch, so they
			  // keep their values from an earlier run, or null after reset.
			  concreteApplications = new Hashtable();

				Collection apps =
					Arrays.asList(ApplicationDescriptor.findAll(appDescr.getWebModuleDescriptor()));
				try
				{
					AccessControl ac = ACManager.getAccessControl();
					ActionSet actionSet = ac.getActionFactory().getDisplayResourceActions();
					Collection filteredApps = ac.filterResources(acPrincipal, ResourceType.PORTLET_APPLICATION_DEFINITION, apps, actionSet);
					Iterator iter = filteredApps.iterator();
					while (iter.hasNext())
					   {
						ApplicationDescriptor ad = (ApplicationDescriptor) iter.next();
						ObjectID id = (ObjectID) ad.getObjectID();
						// store
						ApplicationDescriptorStub stubby = new ApplicationDescriptorStub(ad);
						concreteApplications.put(id, stubby);
					  }
				 }
				catch (AuthorizationDataException e)
				{
					  throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
								new Object[] {(user == null ? "" : ((Principal) user).getId()), command}, e);
				}
			}
			commandStatus = 1;
			if (logger.isLogging(111))
				logger.exit(111, "execute");
		}
		catch (DataBackendException e)
		{
			// Backend read failures from findAll in either branch are reported as a command
			// failure with the user id and command name.
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
					new Object[] {(user == null ? "" : ((Principal) user).getId()), command}, e);
		}
		}
	  }

	/**
	 * Returns the Map.
	 *
	 * @return Map
	**/
	public Map getAbstractApplicationsList()
	{
		// Lazily created so this getter never returns null, unlike getApplicationsList.
		if (abstractApplications == null)
			abstractApplications = new Hashtable();
		return abstractApplications;
	}

	/**
	 * Returns the Map.
	 *
	 * @return Map
	**/
	public Map getApplicationsList()
	{
		return applications;
	}

	/**
	 * Returns the Map.
	 *
	 * @return Map
	**/
	public Map getConcreteApplicationsList()
	{
		if (concreteApplications == null)
			concreteApplications = new Hashtable();
		return concreteApplications;
	}

	public boolean isReadyToCallExecute()
	{
		// Only the user is required; appDescr is optional and just selects which branch execute
		// takes.
		return (user == null ? false : true);
	}

	public void reset()
	{
		// user and appDescr are private here and not cleared, so their values carry over to the
		// next execute.
		super.reset();
		applications = null;
		concreteApplications = null;
		abstractApplications = null;
	}

	public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub)
	{
		appDescr = newApplicationDescriptorStub;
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
				try
					{
						return Class.forName(className);
					}
				catch (ClassNotFoundException e)
					{
						// Turning the checked exception into an Error lets the static logger
						// initializer call this without a try block.
						throw new NoClassDefFoundError(e.getMessage());
					}
		}

	/**
	 *  The class object for this Command
	 */
	static Class commandClass;
}
