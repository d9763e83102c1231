package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.ACRoleMappingEventListener;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.ac.RoleInstanceNotFoundException;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The manager for the external mode access control feature.
 * There is one external access control manager for an access control service instance.
 */

public class ExternalAccessControlManager {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
			"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(ExternalAccessControlManager.class);
	private ResourceManager resourceManager;
    private ACCacheManager cacheManager;
    private RoleManager roleManager;
    private Engine engine;
    private static final int INITIAL_COLLECTION_SIZE = 32;
	private ACRoleMappingEventListener acRoleMappingEvent = null;
    	
    private boolean isReorderRoleNames = false;

	/**
	 * Creates an external access control manager instance using the specified managers
	 */
	ExternalAccessControlManager(ResourceManager resourceManager, RoleManager roleManager, ACCacheManager cacheManager, Engine engine, boolean isReorderRoleNames)
                            throws AuthorizationDataException
	{
		this.resourceManager = resourceManager;
        this.roleManager = roleManager;
        this.cacheManager = cacheManager;
        this.engine = engine;
        // The role-mapping event trigger is fetched once here and reused; externalizeResourceTree
        // fires it only when role-mapping events are enabled in the configuration.
        acRoleMappingEvent = (ACRoleMappingEventListener)EventBroker.getTrigger(ACRoleMappingEventListener.class);
        this.isReorderRoleNames = isReorderRoleNames;
	}

	/**
	 * Externalize the access control entries for a resource tree.
	 * @param resourceID the object ID of the top resource object from which the entries
	 * are externalized.
	 * @param simpleExternalization if true only the resource itself is processed,
	 * 							 otherwise its whole subtree
	 */
	Collection     externalizeResourceTree(ObjectID resourceID, boolean simpleExternalization)
                              throws AuthorizationDataException,
								     ExternalAuthorizationException,
				 				     AuthorizationModelException
	{
		// Order matters: the private check runs first, so a private resource throws before any
		// admin role is created or any role mapping is removed.
		if(logger.isLogging(111)) {
			logger.entry(111, "externalizeResourceTree", new Object[]{resourceID});
		}
        // externalization of the private resource is not allowed
        checkResourcePrivate(resourceID);

        // It is necessary to create an admin role if it did not exist
        try {
            // Loading only probes whether the admin role exists; when it is missing it is created
            // here, so the resource has an admin role before its roles are exported.
            roleManager.loadRoleInstance(resourceID, (ActionSetImpl)ActionSet.ADMIN);
        } catch (RoleInstanceNotFoundException e) {
            roleManager.createRole(resourceID, (ActionSetImpl)ActionSet.ADMIN, null);
        }

        Collection resources = null;
        // With simple externalization the list holds exactly the one resource; otherwise it holds
        // whatever loadSubTree returns for the tree.
        if(simpleExternalization)
        {
            resources = new ArrayList(1);
            ProtectedResource protRes = resourceManager.getDataAccess().loadResourceByExternalID(resourceID);
            resources.add(protRes);
        }
        else
            resources = resourceManager.loadSubTree(resourceID, true);

        RoleInstance[] roleInstances = roleManager.loadRoleInstancesOnResources(resourceManager.getObjectIDsFiltered(resources, true));

        // Role mappings are exported and removed before the externalized flag is set, so if this
        // call throws, no resource flag has been changed yet.
        Collection roleNames = externalizeRoleInstances(roleInstances);
        resourceManager.modifyExternalizedFlag(resources, true);
        // The cache is notified for the top resource ID only, after the flags have been changed.
        cacheManager.resourceExternalized(resourceID);
        
		// fire role mapping events
		if (AccessControlConfig.roleMappingEventsEnabled()) {
			// One event is fired for the top resource, not one per role.
			this.acRoleMappingEvent.roleMappingModified(resourceID, null, null);
		}


		if(logger.isLogging(111)) {
			logger.exit(111, "externalizeResourceTree", new Object[]{roleNames});
		}
        // The returned names also include alias role instances, which were not exported.
        return roleNames;
	}
	
	/**
	 * Internalize the access control entries for a resource tree.
	 * @param resourceID the object ID of the top resource object from which the entries
	 * are internalized.
	 * @param simpleExternalization if true only the resource itself is processed,
	 * 							 otherwise its whole subtree
	 */
	Collection internalizeResourceTree(ObjectID resourceID, boolean simpleExternalization)
                                 throws AuthorizationDataException,
                                        ExternalAuthorizationException,
                                        AuthorizationModelException
	{
		if(logger.isLogging(111)) {
			logger.entry(111, "internalizeResourceTree", new Object[]{resourceID});
		}
        // externalization of the private resource is not allowed
        checkResourcePrivate(resourceID);

        // internalizing EXTERNAL_ACCESS_CONTROL
        // is not allowed
		if(resourceID.equals(ObjectIDConstants.AC_VIRTUAL_RESOURCE_EXTERNAL_ACCESS_CONTROL)) {
			logger.text(100, "internalizeResourceTree", "Attempt to internalize the virtual resource EXTERNAL_ACCESS_CONTROL");
			throw new AuthorizationModelException(AccessControlMessages.INTERNALIZE_EACL_RESOURCE_ERROR_0);
		}

        Collection resources = null;
        if(simpleExternalization)
        {
            resources = new ArrayList(1);
            ProtectedResource protRes = resourceManager.getDataAccess().loadResourceByExternalID(resourceID);
            resources.add(protRes);
        }
        else
            resources = resourceManager.loadSubTree(resourceID, true);

        // Here the externalized flag is cleared before the role mappings are recreated from the
        // external service, the opposite order to externalizeResourceTree.
        RoleInstance[] roleInstances = roleManager.loadRoleInstancesOnResources(resourceManager.getObjectIDsFiltered(resources, false));

        resourceManager.modifyExternalizedFlag(resources, false);

        Collection roleNames = internalizeRoleInstances(roleInstances);
        // The same cache notification serves internalization; no role-mapping event is fired on
        // this path.
        cacheManager.resourceExternalized(resourceID);

		if(logger.isLogging(111)) {
			logger.exit(111, "internalizeResourceTree", new Object[]{roleNames});
		}
        return roleNames;
	}

    /**
	 * Export the role instances to the external storage. The principals are also exported. The role
	 * mappings are removed.
	 */
    private Collection externalizeRoleInstances(RoleInstance[] roleInstances)
                                       throws AuthorizationDataException,
									          ExternalAuthorizationException,
								         	  AuthorizationModelException
	{
		if (logger.isLogging(111)) {
			logger.entry(111, "externalizeRoleInstances", new Object[]{roleInstances});
		}

	    // Capacity equals the input length, since every role instance, alias or not, adds its
	    // name.
	    ArrayList roleNames = new ArrayList(roleInstances.length);

	    // role instances that are aliases are skipped
	    for(int i = 0; i < roleInstances.length; i++) {
	        if(roleInstances[i].getAlias() == null)
	        {
	            // Principals must be read before deleteAllRoleMappings, because afterwards the
	            // local mappings are gone.
	            Collection mappedPrincipals = roleManager.loadMappedPrincipals(roleInstances[i]);

	   		    // The name is rebuilt before getName is read for the export and for the result
	   		    // list.
	   		    ResourceTitleManager.rebuildRoleName(roleInstances[i], isReorderRoleNames);

		        // exporting of the Role to External Access Control Service
		        ExternalAccessControl.externalizeRole(roleInstances[i].getName(), mappedPrincipals);

	            // removal of the role mappings, once the external service holds them
	   		    roleManager.deleteAllRoleMappings(roleInstances[i]);
		    }
			// Aliases are not exported, but their names are still reported.
			roleNames.add(roleInstances[i].getName());
        }

		if (logger.isLogging(111)) {
			logger.exit(111, "externalizeRoleInstances", new Object[]{roleNames});
		}
		return roleNames;
	}

    /**
	 * Import the role instances from the external storage. The principals are also imported.
	 * Role instances that are aliases are not processed.
	 */
	private Collection internalizeRoleInstances(RoleInstance[] roleInstances)
                                     throws AuthorizationDataException,
											ExternalAuthorizationException,
											AuthorizationModelException
	{
		if (logger.isLogging(111)) {
			logger.entry(111, "internalizeRoleInstances", new Object[]{roleInstances});
		}

	    ArrayList roleNames = new ArrayList(roleInstances.length);

	    for(int i = 0; i < roleInstances.length; i++) {
	        // Aliases are not imported, but their names are still returned.
	        if(roleInstances[i].getAlias() == null)
	        {
                // get principals from External Access Control Service
                Collection mappedPrincipals = ExternalAccessControl.internalizeRole(roleInstances[i].getName());

                // look up the action set of the role instance
                roleManager.getActionSet(roleInstances[i].getActionSetOID());

		        // Mappings are recreated from the principal collection that the external service
		        // returned.
		        roleManager.createRoleMapping(roleInstances[i], mappedPrincipals, null);
		    }
			roleNames.add(roleInstances[i].getName());
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "internalizeRoleInstances", new Object[]{roleNames});
		}
		return roleNames;
	}

    /**
     * Checks that the resource with the specified external ID is not private.
     *
     * @param resource the external object ID of the resource to check
     *
     * @exception AuthorizationModelException if the resource is private
     * @exception AuthorizationDataException if the resource cannot be loaded
     */
    private void checkResourcePrivate(ObjectID resource) throws AuthorizationModelException,
                                        AuthorizationDataException
	{
        // Both tree operations call this first, so neither externalization nor internalization
        // reaches a private resource.
        ProtectedResourceRO protRes = resourceManager.getResourceByExternalID(resource);

        if(protRes.isPrivate())
            // It is not allowed to Externalize a private resource
     		throw new AuthorizationModelException(AccessControlMessages.EXTERNALIZE_PRIVATE_ERROR_1, new Object[]{resource});
	}

    /**
     * Checks, if the specified node is externalized.
     *
     * @param parentNode node that has to be asked if externalized.
     *
     * @return result of the check.
     */
	boolean checkExternalizeResource(ACNodeImpl parentNode) throws AuthorizationDataException
	{
		if (logger.isLogging(111)) {
			logger.entry(112, "checkExternalizeResource", parentNode);
		}

		boolean externalize = false;

		// True only when externalization is activated globally and the node itself is flagged; a
		// flagged node reports false while the feature is off.
		if(AccessControlConfig.isExternalizationActivated() && parentNode.isExternalized()) {
			externalize = true;
        } else {
			externalize = false;
        }

		if(logger.isLogging(111)) {
			logger.exit(112, "checkExternalizeResource", externalize);
		}

        return externalize;
	}

	/**
	 * Checks if the role is externalized.
	 *
	 * @param role   the Role for which the externalization status is requested
	 *
	 * @return true if the Role currently would be externalized, otherwise false.
	 */
	boolean isRoleExternalized(RoleData role)
                        throws AuthorizationDataException
	{
        // With externalization deactivated, no role counts as externalized whatever the resource
        // flag says, and the resource is not loaded.
        if(!AccessControlConfig.isExternalizationActivated())
            return false;

        ProtectedResourceRO protRes = resourceManager.getResourceByExternalID(role.getResourceID());
        return protRes.isExternalized();
	}

	/**
	 * Notify the manager when a role has been created
	 *
	 * @param protRes the resource for which the role has been created
	 * @param role    the role that has been created
	 */
	void roleCreated(ProtectedResourceRO protRes, RoleInstance role)
                              throws ExternalAuthorizationException
	{
		if (logger.isLogging(111)) {
			logger.entry(112, "roleCreated", new Object[]{protRes, role});
		}

		// A new role on an externalized resource is exported at once with an empty principal list,
		// before any mapping exists.
		if(AccessControlConfig.isExternalizationActivated() && protRes.isExternalized())
			ExternalAccessControl.externalizeRole(role.getName(), new ArrayList());

		if(logger.isLogging(111)) {
			logger.exit(112, "roleCreated");
		}
	}

	/**
	 * Notify the manager when a role has been deleted
	 *
	 * @param protRes the Resource for which the role has been deleted
	 * @param role    the role that has been deleted
	 */
	void roleDeleted(ProtectedResourceRO protRes, RoleInstance role)
                              throws ExternalAuthorizationException
	{
		if (logger.isLogging(111)) {
			logger.entry(112, "roleDeleted", new Object[]{protRes, role});
		}
       // A deletion is forwarded only when the feature is active and the resource is externalized.
       if(AccessControlConfig.isExternalizationActivated() && protRes.isExternalized())
            ExternalAccessControl.deleteRole(role.getName());

		if(logger.isLogging(111)) {
			logger.exit(112, "roleDeleted");
		}
	}

    /**
     * Called when a resource is removed; with externalization active, it walks the resource's
     * subtree and calls internalizeRole for every role instance found, discarding the returned
     * principals.
     */
    void resourceDeleted(ObjectID resourceID)
              throws ExternalAuthorizationException,
                     AuthorizationDataException
    {
		if (logger.isLogging(111)) {
			logger.entry(112, "roleDeleted", new Object[]{resourceID});
		}
       if(AccessControlConfig.isExternalizationActivated())
       {
           Collection resources = resourceManager.loadSubTree(resourceID, true);
           RoleInstance[] roleInstances = roleManager.loadRoleInstancesOnResources(resourceManager.getObjectIDsFiltered(resources, false));

           for(int i = 0; i < roleInstances.length; i++) {
               ExternalAccessControl.internalizeRole(roleInstances[i].getName());
           }
       }


		if(logger.isLogging(111)) {
			logger.exit(112, "roleDeleted");
		}
    }

}
