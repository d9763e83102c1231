package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.ACRoleMappingEventListener;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.RoleData;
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
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Use this class for operations related to external access control manager. 
 * <br />
 * Alias roles share the roles of their original resource.
 *
 */
public class ExternalAccessControlManager
{

	/**
	 * Logger
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(ExternalAccessControlManager.class);

    /**
     * resource manager
     */
    private ResourceManager resourceManager;
    private ACCacheManager cacheManager;
    private RoleManager roleManager;
    private ActionSetManager actionSetManager;

	private static final int INITIAL_COLLECTION_SIZE = 32;
    /**
     * ACRoleMapingEvent Listener
     */
	private ACRoleMappingEventListener acRoleMappingEvent = null;
	/**
	 * Passed to ResourceTitleManager.rebuildRoleName when role names are rebuilt; controls whether
	 * the parts of the role name are reordered.
	 */
	private boolean isReorderRoleNames = false;
	boolean isExternalizeAllRoles = false;	
	
	/**
	 * Whether the <code>XMLAccess</code> configuration has been enabled to execute the
	 * <code>CreateAdminRoleMapping</code> task or not.
	 */	
	boolean isCreateAdminMappingXMLAccess = false;		

    /**
     * Constructor
     * @param roleManager
     */
    ExternalAccessControlManager(ResourceManager resourceManager, ActionSetManager actionSetManager, RoleManager roleManager, ACCacheManager cacheManager, boolean isReorderRoleNames, boolean isExternalizeAllRoles, boolean isCreateAdminMappingXMLAccess) throws AuthorizationDataException
    {
		this.resourceManager = resourceManager;
        this.roleManager = roleManager;
        this.cacheManager = cacheManager;
		// The event trigger is looked up once per instance.
		acRoleMappingEvent = (ACRoleMappingEventListener) EventBroker.getTrigger(ACRoleMappingEventListener.class);
		this.isReorderRoleNames = isReorderRoleNames;
		this.isExternalizeAllRoles = isExternalizeAllRoles;
		this.actionSetManager = actionSetManager;
		this.isCreateAdminMappingXMLAccess = isCreateAdminMappingXMLAccess;
	}

    /**
	 * Externalize the blank authorization model, that means the complete tree of resources with roles. 
	 * 
	 * @param resourceID
	 *            The ObjectID representing the resource protected by the roles to be externalized
	 * @return Collection with the URI of all externalized roles, must not be <code>null</code>
	 * @throws AuthorizationDataException
	 * @throws ExternalAuthorizationException
	 */
	Collection externalizeResourceTree(ACPrincipal acPrincipal, ObjectID resourceID, boolean simpleExternalization)
			throws AuthorizationDataException, ExternalAuthorizationException, AuthorizationModelException {
		if (logger.isLogging(111)) {
			logger.entry(111, "externalizeResourceTree", new Object[]
			{ resourceID });
		}
		// The private check runs before any admin mapping or role is created, so a private
		// resource is rejected with nothing changed.
		checkResourcePrivate(resourceID);
		if (simpleExternalization == false) {
			// The admin mapping is created before the role instances are loaded, so it is one of
			// the principals that externalizeRoleInstances moves to the external manager.
			createAdminRoleMapping(acPrincipal, resourceID);

			// Creates a role for each applicable action set that has none on the resource yet, so
			// those roles are externalized too, even though they start with no mappings.
			if (isExternalizeAllRoles) {
				// Get all the roles on the resource
				Collection actionSets = roleManager.loadActionSetsOnResource(resourceID);
				//Create mapping for the roles that hasn't been created yet
				Collection definedActionSets = AccessControlDataManagement.getPACEnvironment().getApplicableActionSetsForResource(resourceID);
				for (Iterator i = definedActionSets.iterator(); i.hasNext();) {
					ActionSetImpl as = (ActionSetImpl) i.next();
					if (!actionSets.contains(as)) {
						roleManager.createRole(resourceID,as,null);
					}
				}
			}
		}
		else if (this.isCreateAdminMappingXMLAccess) {
			createAdminRoleMapping(acPrincipal, resourceID);
		}
		Collection resources = null;
		if (simpleExternalization)
        {
		    // Simple mode covers only the given resource, not its subtree.
		    resources = new ArrayList(1);
		    ProtectedResource protRes = resourceManager.getDataAccess().loadResourceByExternalID(resourceID);
		    resources.add(protRes);
        }
		else
			resources = resourceManager.loadSubTree(resourceID, true);
		List roleInstances = roleManager.loadRoleInstancesOnResources(resourceManager.getObjectIDsFiltered(resources, true));
		Collection roleNames = externalizeRoleInstances(roleInstances);
		// The externalized flag is set only after every role has been handed to the external
		// manager.
		resourceManager.modifyExternalizedFlag(resources, true);
		cacheManager.resourceExternalized(resourceID);
		// Only externalization fires a role mapping event; internalizeResourceTree fires none.
		if (AccessControlConfig.roleMappingEventsEnabled())
		{
    		acRoleMappingEvent.roleMappingModified(resourceID, null, null);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "externalizeResourceTree", new Object[]
			{ roleNames });
		}
		return roleNames;
	}

	/**
	 * Internalize the blank authorization model, that means the complete tree of resources with roles. 
	 * 
	 * @param resourceID
	 *            The ObjectID representing the resource protected by the roles to be internalized
	 * @return Collection with the URI of all internalized roles, must not be <code>null</code>
	 * @throws AuthorizationDataException
	 * @throws ExternalAuthorizationException
	 */
	Collection internalizeResourceTree(ObjectID resourceID, boolean simpleExternalization)
			throws AuthorizationDataException, ExternalAuthorizationException, AuthorizationModelException {
        if (logger.isLogging(111)) {
            logger.entry(111, "internalizeResourceTree", new Object[]
            { resourceID });
        }
        checkResourcePrivate(resourceID);
        // The virtual EXTERNAL_ACCESS_CONTROL resource can never be internalized; the request
        // fails before any resource is loaded.
        if (resourceID.equals(ObjectIDConstants.AC_VIRTUAL_RESOURCE_EXTERNAL_ACCESS_CONTROL))
        {
            logger.text(100, "internalizeResourceTree", "Attempt to internalize the virtual resource EXTERNAL_ACCESS_CONTROL");
			throw new AuthorizationModelException(AccessControlMessages.INTERNALIZE_EACL_RESOURCE_ERROR_0);        
        }
        Collection resources = null;
        if (simpleExternalization)
        {
            resources = new ArrayList(1);
            ProtectedResource protRes = resourceManager.getDataAccess().loadResourceByExternalID(resourceID);
            resources.add(protRes);
        }
        else
            resources = resourceManager.loadSubTree(resourceID, true);

		List roleInstances = roleManager.loadRoleInstancesOnResources(resourceManager.getObjectIDsFiltered(resources, false));
    	// Unlike externalization, the flag is cleared here before the roles are brought back.
    	resourceManager.modifyExternalizedFlag(resources, false);
		Collection roleNames = internalizeRoleInstances(roleInstances);
		cacheManager.resourceInternalized(resourceID);
        if (logger.isLogging(111)) {
            logger.exit(111, "internalizeResourceTree", new Object[]
            { roleNames });
        }
		return roleNames;
	}

    /**
	 * Externalize the role instances. 
	 * 
     * @param roleInstances collection of {@link com.ibm.wps.datastore.ac.RoleInstance RoleInstances} to externalize
	 * @return Collection with the URI of all externalized roles, must not be <code>null</code>
	 * @throws AuthorizationDataException
	 * @throws ExternalAuthorizationException
	 */
	private Collection externalizeRoleInstances(List roleInstances) throws AuthorizationDataException, ExternalAuthorizationException, AuthorizationModelException
	{
        if (logger.isLogging(111)) {
            logger.entry(111, "externalizeRoleInstances", new Object[]
            { roleInstances });
        }
        // One name is added per instance, alias roles included, so the result size always equals
        // the input size.
        ArrayList roleNames = new ArrayList(roleInstances.size());
        for (Iterator i = roleInstances.iterator(); i.hasNext();)
        {
            RoleInstance ri = (RoleInstance)i.next();
            // Alias roles share the roles of their original resource, so they are not externalized
            // themselves; only their name is reported.
            if(ri.getAlias() == null)
            {
    			// The principals must be read before the internal mappings are deleted, or they
    			// would be lost before being passed to the external manager.
    			Collection mappedPrincipals = roleManager.loadMappedPrincipals(ri);
    			// The name is rebuilt before externalizing, so the external role is registered
    			// under the rebuilt name that is also returned.
    			ResourceTitleManager.rebuildRoleName(ri, isReorderRoleNames);
                ExternalAccessControl.externalizeRole(ri.getName(), mappedPrincipals);
    			// The internal mappings go only once the external manager holds them.
    			roleManager.deleteAllRoleMappings(ri);
            }
            roleNames.add(ri.getName());
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "externalizeRoleInstances", new Object[]
            { roleNames });
        }
        return roleNames;
	}

    /**
	 * Internalize the role instances. 
	 * 
     * @param roleInstances collection of {@link com.ibm.wps.datastore.ac.RoleInstance RoleInstances} to internalize
	 * @return Collection with the URI of all internalized roles, must not be <code>null</code>
	 * @throws AuthorizationDataException
	 * @throws ExternalAuthorizationException
	 */
	private Collection internalizeRoleInstances(List roleInstances) throws AuthorizationDataException, ExternalAuthorizationException, AuthorizationModelException
	{
        if (logger.isLogging(111)) {
            logger.entry(111, "internalizeRoleInstances", new Object[]
            { roleInstances });
        }
        ArrayList roleNames = new ArrayList(roleInstances.size());
        for (Iterator i = roleInstances.iterator(); i.hasNext();)
        {
            RoleInstance ri = (RoleInstance)i.next();
            if (ri.getAlias() == null)
            {
                Collection mappedPrincipals = ExternalAccessControl.internalizeRole(ri.getName());
                // A role that comes back with no principals is deleted internally instead of being
                // kept without mappings.
                if (mappedPrincipals.size() == 0)
    			{
    			    ProtectedResourceRO resource = resourceManager.getResource(ri.getProtectedResourceOID());
    				roleManager.deleteRole(resource, ri, resource.getExternalOID(), roleManager.getActionSet(ri.getActionSetOID()) , mappedPrincipals);
    			}
    			else
    			{
    				roleManager.getActionSet(ri.getActionSetOID());
    				// The principals returned by the external manager become the internal mappings
    				// of the role.
    				roleManager.createRoleMapping(ri, mappedPrincipals, null);
    			}
            }
            roleNames.add(ri.getName());
		}
        if (logger.isLogging(111)) {
            logger.exit(111, "internalizeRoleInstances", new Object[]
            { roleNames });
        }
		return roleNames;
	}

    /**
     * Throws AuthorizationModelException if the resource is private.
     * @param resource
     * @throws AuthorizationModelException
     * @throws AuthorizationDataException
     */
    private void checkResourcePrivate(ObjectID resource) throws AuthorizationModelException, AuthorizationDataException
    {
		ProtectedResourceRO protRes = resourceManager.getResourceByExternalID(resource);
        if (protRes.isPrivate())
		{
			// externalizing private resources is not allowed!
			throw new AuthorizationModelException(AccessControlMessages.EXTERNALIZE_PRIVATE_ERROR_1, new Object[]
			{ resource });
		}
    }

    /**
     * Decides whether a resource has to be externalized.
     * This is true for a resource if:
     * <li>AccessControlConfig.isExternalizationActivated() is activated
     * <li>the resource is externalized
     * @param resource
     * @return
     * @throws AuthorizationDataException
     */
    boolean checkExternalizeResource(ProtectedResourceRO resource) throws AuthorizationDataException
    {
        if (logger.isLogging(111)) {
            logger.entry(112, "checkExternalizeResource", resource);
        }
        
        boolean externalize = false;
        // True only when externalization is activated globally and the resource itself is
        // externalized; either one alone gives false.
        if (AccessControlConfig.isExternalizationActivated() && resource.isExternalized())
        {
            externalize = true;
        } else
        {
            externalize = false;
        }
        if (logger.isLogging(111)) {
            logger.exit(112, "checkExternalizeResource", externalize);
        }
        return externalize;
    }
    
    boolean isRoleExternalized(RoleData role) throws AuthorizationDataException
    {
        // With externalization off, no resource lookup is done and every role counts as internal.
        if (!AccessControlConfig.isExternalizationActivated()) {
            // only if externalization is activated we check.
            return false;
        }
        
        ProtectedResourceRO protRes = resourceManager.getResourceByExternalID(role.getResourceID());

        return protRes.isExternalized();
    }
    
    /**
	 * Tell the external access control manager that a role was created internally
	 * 
	 * @param role The RoleInstance created internally
	 */
	void roleCreated(ProtectedResourceRO protRes, RoleInstance role) throws ExternalAuthorizationException, AuthorizationDataException
	{
        if (logger.isLogging(111)) {
            logger.entry(112, "roleCreated", new Object[]
            { protRes, role });
        }
        // A new role on an externalized resource is registered externally with an empty principal
        // list; alias roles are left out, as in externalizeRoleInstances.
        if (AccessControlConfig.isExternalizationActivated() && protRes.isExternalized() && role.getAlias() == null)
        {
            ResourceTitleManager.rebuildRoleName(role, isReorderRoleNames);
            ExternalAccessControl.externalizeRole(role.getName(), new ArrayList());
        }
        if (logger.isLogging(111)) {
            logger.exit(112, "roleCreated");
        }
	}

	/**
	 * Tell the external access control manager that a role was deleted
	 * 
	 * @param role The RoleInstance deleted
	 */
	void roleDeleted(ProtectedResourceRO protRes, RoleInstance role) throws ExternalAuthorizationException
	{
        if (logger.isLogging(111)) {
            logger.entry(112, "roleDeleted", new Object[]
            { protRes, role });
        }
        
        // The role is removed externally only when externalization is activated and its resource
        // is externalized.
        if (AccessControlConfig.isExternalizationActivated() 
                && protRes.isExternalized())
        {
            ExternalAccessControl.deleteRole(role.getName());
        }
        if (logger.isLogging(111)) {
            logger.exit(112, "roleDeleted");
        }
	}

    /**
     * Tell the external access control manager that a resource was deleted
     * @param resourceID
     */
    void resourceDeleted(ObjectID resourceID) throws ExternalAuthorizationException, AuthorizationDataException
    {
        if (logger.isLogging(111)) {
            logger.entry(112, "roleDeleted", new Object[]
            { resourceID });
        }
        if (AccessControlConfig.isExternalizationActivated())
        {
            // Covers the whole subtree below the deleted resource. The principals returned by
            // internalizeRole are discarded; no internal role or mapping is recreated here.
            Collection resources = resourceManager.loadSubTree(resourceID, true);
            List roleInstances = roleManager.loadRoleInstancesOnResources(resourceManager.getObjectIDsFiltered(resources, false));
            for (Iterator i = roleInstances.iterator(); i.hasNext();)
            {
                RoleInstance ri = (RoleInstance)i.next();
                ExternalAccessControl.internalizeRole(ri.getName());
            }
        }        
        if (logger.isLogging(111)) {
            logger.exit(112, "roleDeleted");
        }
    }
    
    /**
	 * Create an admin role mapping for the principal on the resource on which the externalization
	 * is happening, unless the principal already has the admin role there.
	 */
	private void createAdminRoleMapping(ACPrincipal acPrincipal, ObjectID resourceID) throws AuthorizationDataException, AuthorizationModelException 
	{
		// get all the Roles for this principal
		Collection roles = roleManager.loadRolesForPrincipalOnResource(acPrincipal, resourceID);
			
		// check if there is a admin role mapped
		if (!roles.contains(ActionSet.ADMIN))
		{
			// The admin role is built for the resource being externalized, with only this
			// principal mapped.
			RoleDataImpl roleData = new RoleDataImpl(ActionSet.ADMIN, resourceID, null, null, false);
			Collection list = new ArrayList();
			list.add(acPrincipal);
			roleData.setMappedPrincipals(list);			
			roleManager.createRoleMapping(roleData);
		}
	}

	/**
	 * Loads the principals mapped to a non-alias role or an alias role.
	 * It calls the different methods of ESM and handles null.
	 * 
	 * @param roleInstance
	 * @return
	 * @throws ExternalAuthorizationException
	 */
	Collection loadMappedPrincipals (RoleInstance roleInstance) throws ExternalAuthorizationException {
		if (logger.isLogging(111)) {
			logger.entry(112, "loadMappedPrincipals", new Object[]
			{ roleInstance });
		}

		Collection mappedPrincipals = null;
		if (roleInstance.getAlias() != null)
		{
			// handle alias
			mappedPrincipals = ExternalAccessControl.getMappedPrincipalsForRoleAlias(roleInstance.getAlias());
		}
		else
		{
			// handle non-alias role
			mappedPrincipals = ExternalAccessControl.getMappedPrincipalsForRole(roleInstance.getName());
		}

		// A null answer from the external manager becomes the shared immutable empty list, so
		// callers must not add to the returned collection.
		if (mappedPrincipals == null) {
			if (logger.isLogging(111)) {
				logger.text(112, "loadMappedPrincipals", "got null from ESM -> returning emty list");
			}
			// return an empty list instead of null
			mappedPrincipals = Collections.EMPTY_LIST;
	    }

		if (logger.isLogging(111)) {
			logger.exit(112, "loadMappedPrincipals", mappedPrincipals);
		}
		return mappedPrincipals;
    }

}
