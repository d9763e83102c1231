package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.internal.ApplicationDescriptorInternalHome;
import com.ibm.wps.datastore.internal.WebModuleDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This command collects the web modules and concrete portlet applications
 * that a user has permission to see.
 */

public class GetPortletApplicationsCommand extends AbstractApplicationsCommand
{

	/**
	 * Copyright notice.
	 */
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example, " +
		"5724-E76, 5724-E77, " +
		"and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2005 " +
		"- All Rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract " +
		"with Example Corp.";

    /**
     * Logger instance
     */
    private static final Logger logger;

    /**
     * The logger is created once when the class loads, so all instances share it.
     */
    static
    {
        LogManager lm = LogManager.getLogManager();
        logger = lm.getLogger(GetPortletApplicationsCommand.class);    
    }
    
   /**
    * user is the only required input; appDescr is optional and switches execute() to listing a
    * single web module.
    */
   private User user = null;
   private ApplicationDescriptorStub appDescr;
    
    // value to hold list of applications
    private Hashtable applications = null;
    // hashtable of concrete applications only
    private Hashtable concreteApplications = null;
    // hashtable of abstract applications only
    private Hashtable abstractApplications = null;

	/**
	 * Name of this command.
	 */
	private final static String command = "GetPortletApplications";

	

	/**
	 * Executes the logic for getting a User's Applications.
	 */
	public void execute() throws CommandException
	{
	    if (logger.isLogging(111)) logger.entry(111,
              												 "execute",
                                                               new Object[]{(user==null?(""):(user.getId()))});
        
		// The principal is built once here and shared by both access filters below.
		ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(user);

		// Only a missing user makes the command not ready; appDescr may be null.
		if (! isReadyToCallExecute())
		{
			// missing parameter
			commandStatus = 2;

			throwMissingParameterException(
				PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
				new Object []{ command });
		}
		else
		{
            try
            { 
               // With a stub set, only the concrete applications of that stub's web module are
               // listed. Without one, all visible web modules and applications are listed.
               if (appDescr != null)
               {
                   // A concrete application stub is rejected here; this listing accepts only a web
                   // module stub.
                   if (appDescr.isConcrete()) {   
                       throwInvalidActionForObjectTypeException(
                           PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
                           new Object []{ command });                  
                   }
                   // Only concreteApplications is rebuilt in this branch. applications and
                   // abstractApplications keep their previous contents, which the getters turn
                   // into empty maps after reset().
                   concreteApplications = new Hashtable();
                   // a single web module was selected: list its concrete applications
                   ApplicationDescriptorHome appHome;
                   appHome = (ApplicationDescriptorHome)ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);
                   Collection apps = appHome.findByWebModule(appDescr.getWebModuleDescriptor());
                   try
                   {                   
                       AccessControl ac = ACManager.getAccessControl();
	                   ActionSet actionSet = ac.getActionFactory().getDisplayResourceActions();
	                   // Applications the principal may not display are dropped before any stub is
	                   // stored.
	                   Collection filteredApps = ac.filterResources(acPrincipal, ResourceType.PORTLET_APPLICATION_DEFINITION, apps, actionSet);
                       Iterator iter = filteredApps.iterator();
                       ApplicationDescriptorStub stubby;
                       ObjectID id;
                       ApplicationDescriptor ad;
                       while(iter.hasNext()) {
                        // store a stub for each descriptor
                        ad = (ApplicationDescriptor)iter.next();
                        id = ad.getObjectID();
                        stubby = new ApplicationDescriptorStub(ad);
                        // Entries are keyed by ObjectID, so a repeated ID keeps only the last
                        // stub.
                        concreteApplications.put(id, stubby);
    					}  
                    }
                    catch (AuthorizationDataException e)
                    {
                        // In this branch an authorization data failure is reported as missing
                        // access rights. The full listing below reports it as a failed command.
                        throwMissingAccessRightsException(
                            PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                            new Object[]{user==null?(""):(user.getId()),
                                         command},
                            e);    
                    }                                          
               }
               else 
               {
           		    boolean addedApp = false;
			        boolean isAllowed = false;	                              
               
	                // Add the abstract WebModules first as folders 
	                applications = new Hashtable();
	                // All three maps are recreated on each full listing, so results of an earlier
	                // run never carry over.
	                concreteApplications = new Hashtable();
	                abstractApplications = new Hashtable();
	                WebModuleDescriptorInternalHome webModHome;
		            // The home is requested for WebModuleDescriptorHome and cast to the internal
		            // home, which provides findAll().
		            webModHome = (WebModuleDescriptorInternalHome)ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);
		            List webMods;
		            webMods = webModHome.findAll();
                    ObjectID id;	                               
                    Iterator it = webMods.iterator();
		            while (it.hasNext()) 
		            { 
		                WebModuleDescriptor w = (WebModuleDescriptor)it.next();
		                // web module permissions are looked up by ID
		                id = w.getObjectID();
                        // Web modules are checked one at a time against their view permissions
                        // rather than through filterResources.
                        PermissionCollection perCol = getAC().getWebModulePermissionFactory().getViewWebModulePermissions(id);
		                isAllowed = this.hasPermission(user,perCol);
		                if (isAllowed) {
				            ApplicationDescriptorStub stubby = new ApplicationDescriptorStub(w);
				            // The same stub object goes into both maps, so a change to it shows in
				            // both.
				            abstractApplications.put(id,stubby);
				            //add it to the main list of applications.
				            applications.put(id,stubby);
			            }  //if isAllowed  
			        }          

				    //done adding abstract webmodules                                                   
			        //now add existing applications  

                  ApplicationDescriptorInternalHome appHome;
                  // The public home class is requested and the internal home is used, as for web
                  // modules above.
                  appHome = (ApplicationDescriptorInternalHome)ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);
                  
                  Collection apps = appHome.findAll();
                  try
                  {                   
                      AccessControl ac = ACManager.getAccessControl();
	                  ActionSet actionSet = ac.getActionFactory().getDisplayResourceActions();
	                  Collection filteredApps = ac.filterResources(acPrincipal, ResourceType.PORTLET_APPLICATION_DEFINITION, apps, actionSet);
                      
                      ApplicationDescriptorStub stubby;
                      Iterator iter = filteredApps.iterator();
                      ApplicationDescriptor ad;
                      while(iter.hasNext()) {
                        // store a stub for each descriptor
                        ad = (ApplicationDescriptor)iter.next();
                        id = ad.getObjectID();
                        stubby = new ApplicationDescriptorStub(ad);
                        concreteApplications.put(id, stubby);
                        // Web modules and applications share one map keyed by ObjectID. An
                        // application whose ID equals a web module's would replace that entry.
                        applications.put(id,stubby);
    					}
                 }
                 catch (AuthorizationDataException e)
                 {
                       throwCommandFailedException(
                             CommandMessages.ERROR_USER_ACCESS,
                            new Object[]{user==null?(""):(user.getId()),
                                          command},
                            e);    
                 } 
                                   
			} //if appDescriptor not null
      
            // completed successfully
            commandStatus = 1;

            // The exit trace is written only when no DataBackendException was caught.
            if (logger.isLogging(111)) logger.exit(111,
                                                                "execute");

            }
   
            catch(DataBackendException e)
            {                             
                  // Covers data backend failures from either branch, including the home lookups
                  // and finders.
                  throwCommandFailedException(
                                PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                                new Object[]{user==null?(""):(user.getId()),
                            	             command},
                                e);
            }
        }
	}

    
	/**
	 * Returns the Hashtable of just abstract Web Module Applications 
	 * @return a Map of abstract applications,  Hashtable (empty if none found)
	 *
	 */
    public java.util.Map getAbstractApplicationsList()
    {
        // Never returns null: a missing map is replaced by an empty one, and callers get the live
        // field rather than a copy.
        if (abstractApplications == null) {
            abstractApplications = new Hashtable();
        }
        return abstractApplications;
    }

	/**
	 * Returns the Hashtable of applications
	 * @return a Map of applications,  Hashtable (empty if none found)
	 *
	 */
    public Map getApplicationsList()
    {
        // Empty rather than null before execute() or after reset(), as for the other getters.
        if (applications == null) {
           applications = new Hashtable();
        }
        return applications;
    }

	/**
	 * Returns the Hashtable of just concrete applications. 
	 * @return a Map of concrete applications,  Hashtable (empty if none found)
	 *
	 */
    public Map getConcreteApplicationsList()
    {
        if (concreteApplications == null) {
          concreteApplications = new Hashtable();
        }
        return concreteApplications;
    }

    /**
     * Determines if this command is ready to have
     * its command.execute() method called. The following fields
     * must be set before we can say that is is ready:
     * user
     *
     * @return boolean true if this command is ready
     *                 to have its execute() method called;
     *                 returns false otherwise.
     */
    public boolean isReadyToCallExecute()
    {
        // check that the required parameters are all present
        if (user == null)
        {
			return false;
        }

		return true;
    }

    /**
     * Clears the result maps only; user and appDescr stay set, so the command can run again with
     * the same inputs.
     */
    public void reset()
    {
        super.reset();

        applications = null;
        concreteApplications = null;
        abstractApplications = null;

    }
    
    /**
     * A stub here limits execute() to one web module's concrete applications, and it must not be
     * concrete itself.
     */
    public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub)
    {
        appDescr = newApplicationDescriptorStub;
    }

	/**
	 * Sets the user into this class
	 * @param newUser User - user to set
	 */
    public void setUser(User newUser)
    {
        user = newUser;
    }    
}
