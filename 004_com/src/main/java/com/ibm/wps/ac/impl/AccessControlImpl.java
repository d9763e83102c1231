package com.ibm.wps.ac.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.ACAdministrationPermissionFactory;
import com.ibm.wps.ac.factories.ActionFactory;
import com.ibm.wps.ac.factories.CategoryPermissionFactory;
import com.ibm.wps.ac.factories.CredentialVaultPermissionFactory;
import com.ibm.wps.ac.factories.MarkupPermissionFactory;
import com.ibm.wps.ac.factories.NodePermissionFactory;
import com.ibm.wps.ac.factories.PortalSettingsPermissionFactory;
import com.ibm.wps.ac.factories.PortletApplicationDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.PortletDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.PortletEntityPermissionFactory;
import com.ibm.wps.ac.factories.PropertyBrokerPermissionFactory;
import com.ibm.wps.ac.factories.UDDIRegistryPermissionFactory;
import com.ibm.wps.ac.factories.URLMappingPermissionFactory;
import com.ibm.wps.ac.factories.UserGroupPermissionFactory;
import com.ibm.wps.ac.factories.UserPermissionFactory;
import com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory;
import com.ibm.wps.ac.factories.WSRPProducerPermissionFactory;
import com.ibm.wps.ac.factories.WebModulePermissionFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.ACPrincipalFactory;
import com.ibm.wps.services.ac.AccessControlService;
import com.ibm.wps.services.ac.PermissionFactory;
import com.ibm.wps.services.ac.ProtectedActivityList;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.Properties;

import java.util.Collection;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * This class implements the {@link com.ibm.wps.ac.AccessControl} interface.
 * It forwards requests to a {@link com.ibm.wps.ac.impl.Engine} instance.
 */
 public final class AccessControlImpl extends AccessControlService
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The logger needs the Class object before it is built, so the class is resolved by name and
	 * cached in the static field declared at the end of this class. Static initializers run in
	 * text order, but that field has no initializer of its own, so the value stored here is not
	 * overwritten afterwards.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(AccessControlImpl.accessControlImplClass == null? (accessControlImplClass = loadClass("com.ibm.wps.ac.impl.AccessControlImpl")): AccessControlImpl.accessControlImplClass);
	
	/**
	 *  The resource manager.
	 */
	private ResourceManager resourceManager;
	
	/**
	 *  The role manager.
	 */
	private RoleManager roleManager;
	
	/**
	 *  The engine. 
	 */
	private Engine engine;
	
   	/**
   	 *  The PermissionFactory service.
   	 */
	private PermissionFactory permissionFactory;

	/**
	 * The PrincipalFactory service.
	 */
	private ACPrincipalFactory principalFactory;

	/**
	 * Cache for virtual resources.
	 */
	private VirtualResourcesImpl virtualResources;

	/**
	 * A typed null, so the calls below pick the private three-argument overloads. A bare null
	 * would be ambiguous between the AccessControlUserContext overload and the ObjectID overload
	 * of getEntitlements.
	 */
	private static final AccessControlUserContext ACCESS_CONTROL_CONTEXT_NULL = null;



	// Check a method parameter, if it is null throw IllegalArgumentException
	private void checkParameter(Object param, String msg)
                                       
	{
		if (param == null)
			throw new IllegalArgumentException(msg);
	}

	/**
	 * Checks whether the specified principal has entitlements for the given
	 * specific resources with the specified resource type.
	 *
	 * @param principal the principal.
	 * @param resourceType the resource type.
	 * @param resourceIDs the resourceIDs.
	 * @return the Entitlements.
	 * @see com.ibm.wps.ac.AccessControl#checkEntitlements(com.ibm.wps.ac.ACPrincipal, com.ibm.portal.ResourceType, java.util.Collection)
	 */
	public Entitlements checkEntitlements(ACPrincipal principal, ResourceType resourceType, Collection resourceIDs)
		throws AuthorizationDataException
	{
		final String methodName = "checkEntitlements";
		// The tracing flag is read once, so the entry and exit traces of one call agree even if
		// the log level changes during the call.
		final boolean tracingEnabled = logger.isLogging(110); 
		if(tracingEnabled)
			logger.entry(110, methodName, new Object[] {principal, resourceType, resourceIDs});
			
		// Parameters are checked after the entry trace, so a rejected null call is still traced on
		// entry but never on exit.
		checkParameter(principal, "principal must not be null");
		checkParameter(resourceType, "resourceType must not be null");
		checkParameter(resourceIDs, "resourceIDs must not be null");
			
		Entitlements entitlements = null;
		entitlements = engine.getCheckEntitlements(principal, resourceType, resourceIDs);
			
		if(tracingEnabled)
			logger.exit(110, methodName, entitlements);

		return entitlements;
	}

   /**
	* Filters a collection of resources to only return those that the
	* specified principal has explicit permissions for.
	* 
	* @param principal The target principal.
	* @param resourceType The type of the resource filtered.
	* @param resources The collection to the resources filtered.
	* @param actions The actions used for evaluation.
	* @return A filtered collection of resources that contains only those
	* elements of, or derived from, the resources collection to which the
	* resource descriptor has explicit permissions for.
	* @throws IllegalArgumentException If principal is <code>null</code>.
	* @throws IllegalArgumentException If resourceType is <code>null</code>.
	* @throws IllegalArgumentException If resources is <code>null</code>.
	* @throws IllegalArgumentException If actions is <code>null</code>.
	*/
	public Collection filterResources(ACPrincipal principal, ResourceType resourceType, Collection resources, ActionSet actions)
		throws AuthorizationDataException
	{
		final String methodName = "filterResources";
		final boolean tracingEnabled = logger.isLogging(110); 
		if(tracingEnabled){
			logger.entry(110, methodName, new Object[] {principal, resourceType, resources, actions});
		}

		checkParameter(principal, "principal must not be null");
		checkParameter(resourceType, "resourceType must not be null");
		checkParameter(resources, "resources must not be null");
		checkParameter(actions, "actionSet must not be null");

		Collection filteredResources = null;
		filteredResources = engine.filterResources(principal, resourceType, resources, actions);
		
		if(tracingEnabled)
			logger.exit(110, methodName, filteredResources);

		return filteredResources;
	}

	/**
	 * @see com.ibm.wps.ac.AccessControl#getEntitlements(com.ibm.wps.ac.ACPrincipal, com.ibm.portal.ResourceType)
	 */
	public Entitlements getEntitlements(ACPrincipal principal, ResourceType resourceType)
		throws AuthorizationDataException
	{
		return getEntitlements(principal, resourceType, ACCESS_CONTROL_CONTEXT_NULL);
	}

	/**
	 * @see com.ibm.wps.ac.AccessControl#getEntitlements(com.ibm.wps.ac.AccessControlUserContext, com.ibm.portal.ResourceType)
	 */
	public Entitlements getEntitlements(AccessControlUserContext userContext, ResourceType resourceType)
		throws AuthorizationDataException
	{		
		// The context is cast to AccessControlUserContextImpl before any parameter check. A null
		// context fails here with a NullPointerException, and a context of any other class fails
		// with a ClassCastException. Contexts should come from createAccessControlUserContext.
		return getEntitlements(((AccessControlUserContextImpl)userContext).getPrincipal(),
							   resourceType, userContext);
	}

	/**
	 * Get all permissions which a principal has for a specified resource
	 * type.  The permissions will be filtered so that only those
	 * resources farther down the resource hierarchy that the principal
	 * has a permission for are revealed.
	 *
	 * @param principal the principal to get the entitlements of.
	 * @param resourceType the resource type to get entitlements for.
	 * @param userContext pre-filled userContext object, or null
	 * @return the entitlements state of the queried principal.
	 */
	private Entitlements getEntitlements(ACPrincipal principal,
										 ResourceType resourceType,
										 AccessControlUserContext userContext)
		throws AuthorizationDataException
	{
		final boolean tracingEnabled = logger.isLogging(110);
		if(tracingEnabled)
			logger.entry(110, "getEntitlements3",
						 new Object[] {principal, resourceType, userContext});

		checkParameter(principal, "principal must not be null");
		checkParameter(resourceType, "resourceType must not be null");

		Entitlements entitlements = null;
		// USER is rejected with IllegalArgumentException before the engine is asked, so the engine
		// never receives that type through this path.
		verifyEntitlementsResourceType(resourceType);
		// A null userContext casts to null without error, which is how the two-argument overloads
		// pass "no context".
		entitlements = engine.getEntitlements(
			principal, resourceType, (AccessControlUserContextImpl)userContext);
		
		if(tracingEnabled)
			logger.exit(110, "getEntitlements", entitlements);

		return entitlements;
	}

	/**
	 * Gets the list of filtered entitlements that a principal has for a resource.
	 *  
	 * @see com.ibm.wps.ac.AccessControl#getEntitlements(com.ibm.wps.ac.ACPrincipal, com.ibm.portal.ResourceType, com.ibm.portal.ObjectID)
	 */
	public Entitlements getEntitlements(
		ACPrincipal principal,
		ResourceType resourceType,
		ObjectID parentResourceID)
		throws AuthorizationDataException
	{
		final String methodName = "getEntitlements";
		final boolean tracingEnabled = logger.isLogging(110); 
		if(tracingEnabled)
			logger.entry(110, methodName, new Object[] {principal, resourceType, ObjectIDUtils.dump(parentResourceID)});
		
		checkParameter(principal, "principal must not be null");
		checkParameter(resourceType, "resourceType must not be null");
		checkParameter(parentResourceID, "parentResourceID must not be null");

		Entitlements entitlements = null;
		// Like the three-argument overload, this one rejects USER before calling the engine.
		verifyEntitlementsResourceType(resourceType);
		entitlements = engine.getFilteredEntitlements(principal, resourceType, parentResourceID);
		
		if(tracingEnabled)
			logger.exit(110, methodName, entitlements);

		return entitlements;		
	}

	/**
	 * Tests explicitly whether the given <code>Principal</code> has the
	 * specified permission.
	 *
	 * @param principal the principal
	 * @param permission the permission to check
	 * @return <code>true</code> if the principal has the specified
	 *         permission explicitly, otherwise<code>false</code>
	 */
	public boolean hasExplicitPermission(ACPrincipal principal, Permission permission)
		throws AuthorizationDataException
	{
		final String methodName = "hasExplicitPermission";
		final boolean tracingEnabled = logger.isLogging(110); 
		if(tracingEnabled)
			logger.entry(110, methodName + ", principal: {0}, permission: {1}", principal, permission);

		//careful check for null
		checkParameter(principal, "principal must not be null");
		checkParameter(permission, "permission must not be null");

		if(principal == null)
		{
			String msg = "principal must not be null";
  			throw new IllegalArgumentException( msg );
		}
		if(permission == null)
		{
			String msg = "permission must not be null";
  			throw new IllegalArgumentException( msg );
		}

		boolean hasPermission = false;
		// A single permission is wrapped in a one-element collection so it goes through the same
		// engine method as the collection overload. This uses permissionFactory, so it also needs
		// init to have run.
		PermissionCollection permissions = createPermissionCollection();
		permissions.add(permission);
		hasPermission = engine.hasExplicitPermission(principal, permissions);
			
		if(tracingEnabled)
			logger.exit(110, methodName + ": ", hasPermission);

		return hasPermission;
				
	}

	/**
	 * Tests explicitly whether the given <code>principal</code> has all of the
	 * specified permissions.
	 *
	 * @param principal the principal to check
	 * @param permissions the permissions to check
	 * @return <code>true</code> if the <code>principal</code> has all of the
	 *         permissions, otherwise <code>false</code>
	 */
	public boolean hasExplicitPermission(ACPrincipal principal, PermissionCollection permissions)
		throws AuthorizationDataException
	{
		final String methodName = "hasExplicitPermission";
		final boolean tracingEnabled = logger.isLogging(110); 
		if(tracingEnabled)
			logger.entry(110, methodName, principal, permissions);

		checkParameter(principal, "principal must not be null");
		checkParameter(permissions, "permissionCollection must not be null");
			
		boolean hasPermission = false;
		hasPermission = engine.hasExplicitPermission(principal, permissions);

		if(tracingEnabled)
			logger.exit(110, methodName + ": ", hasPermission);

		return hasPermission;
	}

	/**
	 * @see com.ibm.wps.ac.AccessControl#hasPermission(com.ibm.wps.ac.ACPrincipal, com.ibm.wps.ac.PermissionCollection)
	 */
	public boolean hasPermission(ACPrincipal principal, PermissionCollection permissions)
		throws AuthorizationDataException
	{
		// No pre-filled context is passed. The engine receives a null context for this call.
		return hasPermission(principal, permissions, ACCESS_CONTROL_CONTEXT_NULL);
	}

	/**
	 * @see com.ibm.wps.ac.AccessControl#hasPermission(com.ibm.wps.ac.AccessControlUserContext, com.ibm.wps.ac.PermissionCollection)
	 */
	public boolean hasPermission(AccessControlUserContext userContext, PermissionCollection permissions)
		throws AuthorizationDataException
	{
		// The same cast rules apply as in getEntitlements: a null context fails with a
		// NullPointerException and a foreign implementation fails with a ClassCastException.
		return hasPermission(((AccessControlUserContextImpl)userContext).getPrincipal(),
							 permissions, userContext);
	}

	/**
	 * Tests implicitly whether the given <code>principal</code> has all of the
	 * specified permissions.
	 *
	 * @param principal the principal to check
	 * @param permissions the permissions to check
	 * @param userContext pre-filled context object, or null
	 * @return <code>true</code> if the <code>principal</code> has all of the
	 *         permissions, otherwise <code>false</code>
	 */
	private boolean hasPermission(ACPrincipal principal,
								  PermissionCollection permissions,
								  AccessControlUserContext userContext)
		throws AuthorizationDataException
	{
		final boolean tracingEnabled = logger.isLogging(110); 
		if(tracingEnabled)
			logger.entry(110, "hasPermission",
						 new Object[] {principal, permissions, userContext});

		checkParameter(principal, "principal must not be null");
		checkParameter(permissions, "permissionCollection must not be null");

		boolean hasPermission = false;
		hasPermission = engine.hasPermission(
			principal, permissions, (AccessControlUserContextImpl)userContext);
		
		if(tracingEnabled)
			logger.exit(110, "hasPermission: ", hasPermission);

		return hasPermission;
	}

   /**
	* Tests implicitly whether the given <code>principal</code> has the specified
	* Permission.
	*
	* @param principal the principal to check
	* @param permission the permission to check
	*/
	public boolean hasPermission(ACPrincipal principal, Permission permission)
		throws AuthorizationDataException
	{
		final String methodName = "hasPermission";
		final boolean tracingEnabled = logger.isLogging(110); 
		if(tracingEnabled)
			logger.entry(110, methodName + ", principal: {0}, permission: {1}", principal, permission);

		//careful check for null
		checkParameter(principal, "principal must not be null");
		checkParameter(permission, "permission must not be null");

		boolean hasPermission = false;
		PermissionCollection permissionCollection = createPermissionCollection();
		permissionCollection.add(permission);
		// A null context is passed directly, as in the collection overload without a context.
		hasPermission = engine.hasPermission(principal, permissionCollection, null);
		
		if(tracingEnabled)
			logger.exit(110, methodName + ": ", hasPermission);

		return hasPermission;
	}

	/**
	 * A fresh context is created on each call. The constructor rejects a null principal with
	 * IllegalArgumentException.
	 */
	public AccessControlUserContext createAccessControlUserContext(ACPrincipal principal)
	{
		return new AccessControlUserContextImpl(principal);
	}


	// PRINCIPAL METHODS -------------------------------------------
	// Since the principalFactory is not initialized until this component is initialized,
	// these methods must also not be called until this component is initialized.

    public ACPrincipal createPrincipal(ObjectID principalID) 
    		throws AuthorizationDataException
    {
    	return principalFactory.createPrincipal(principalID);
    }

	public ACPrincipal createPrincipal(Principal pumaPrincipal) {
		return principalFactory.createPrincipal(pumaPrincipal);
	}

	public ACPrincipal createPrincipal(String name, ResourceType resourceType)
			throws AuthorizationDataException 
	{
		return principalFactory.createPrincipal(name, resourceType);
	}
    
    /**
     * Retrieves the {@link ACPrincipal} for the AllUsergroup.
     * 
     * @return <code>ACPrincipal</code> that represents the "allusers" group.
     */
    public ACPrincipal getAllAuthenticatedUserGroup()
    {
		return principalFactory.getAllAuthenticatedUserGroup(); 
    }

	/**
	 * Retrieves the {@link ACPrincipal Principal} for the AllUserGroups,
	 * the collection of all groups.
	 * 
	 * @return <code>Principal</code> that represents the "allgroups" group.
	 */
	public ACPrincipal getAllUserGroups()
	{
		return principalFactory.getAllUserGroups();
	}

    /**
     * Retrieve the {@link ACPrincipal} for the special Anonymous user
     *
     * @return <code>ACPrincipal</code> that represents the "anonymous" user.
     * @see    ACPrincipal
     */
    public ACPrincipal getAnonymousUser()
    {
		return principalFactory.getAnonymousUser(); 
    }

	public ACPrincipal getXmlAccessScriptingUser(ObjectID aXmlAccessAdminPortalUserID)
	{
		return principalFactory.getXmlAccessScriptingUser(aXmlAccessAdminPortalUserID);
	}

	// Permission Creation Methods ------------------------------------
	public ActionSet createActionSet(Collection actions)
	{
		// permissionFactory is also assigned only in init. Until then this method and every
		// factory getter below throw a NullPointerException.
		return permissionFactory.createActionSet(actions);
	}

	public Permission createPermission(Action action, ObjectID resourceID)
	{
		return permissionFactory.createPermission(action, resourceID);
	}

	public PermissionCollection createPermissionCollection()
	{
		return permissionFactory.createPermissionCollection();

	}

	/**
	 * Retrieve the ResourceType-based Permission factory for Category
	 * resources.
	 * 
	 * @return the CategoryPermissionFactory instance
	 */
	public CategoryPermissionFactory getCategoryPermissionFactory()
	{
		return permissionFactory.getCategoryPermissionFactory();
	}

    /**
	 * Retrieve the unambiguous ({@link ResourceType}). Permission factory
	 * CredentialVault entitlements.
	 * 
	 * @return the CredentialVaultFactory instance
	 */
    public CredentialVaultPermissionFactory getCredentialVaultPermissionFactory()
    {
		return permissionFactory.getCredentialVaultPermissionFactory();
    }

    /**
     * Retrieve the unambiguous ({@link ResourceType}) permission factory for
     * markup resources.
     * 
     * @return the MarkupFactory instance
     */
    public MarkupPermissionFactory getMarkupPermissionFactory()
    {
		return permissionFactory.getMarkupPermissionFactory();
    }
    
    /**
     * Retrieve the unambiguous ({@link ResourceType}) Node permission factory
     * 
     * @return the NodePermissionFactory instance
     */
    public NodePermissionFactory getNodePermissionFactory()
    {
		return permissionFactory.getNodePermissionFactory();
    }
    
    /**
     * Retrieve the permission factory for Portal Settings entitlements.
     * 
     * @return The PortalSettingsPermissionFactory instance
     */
    public PortalSettingsPermissionFactory getPortalSettingsPermissionFactory()
    {
		return permissionFactory.getPortalSettingsPermissionFactory();
    }
    
    /**
     * Retrieve the unambiguous ({@link ResourceType}-based) permission factory
     * for portlet application resources.
     * 
     * @return the PortletApplicationDefinitionFactory instance
     */
    public PortletApplicationDefinitionPermissionFactory getPortletApplicationDefinitionPermissionFactory()
    {
		return permissionFactory.getPortletApplicationDefinitionPermissionFactory();
    }

    /**
     * Retrieve the resource permission factory for Portlet definitions
     * 
     * @return the PortletDefinitionPermissionFactory instance
     */
    public PortletDefinitionPermissionFactory getPortletDefinitionPermissionFactory()
    {
		return permissionFactory.getPortletDefinitionPermissionFactory();
    }
    
    /**
     * Retrieve the unambiguous ({@link ResourceType}-based) portlet entity
     * permission factory.
     * @return the PortletEntityFactory instance
     */
    public PortletEntityPermissionFactory getPortletEntityPermissionFactory()
    {
		return permissionFactory.getPortletEntityPermissionFactory();
    }
    
    /**
     * Retrieve the unambiguous ({@link ResourceType}-based) permission factory
     * for UDDI registry information.
     * 
     * @return the UDDIRegistryPermissionFactory instance
     */
    public UDDIRegistryPermissionFactory getUDDIRegistryPermissionFactory()
    {
		return permissionFactory.getUDDIRegistryPermissionFactory();
    }
    
    /**
     * Retrieve the ResourceType-based URL Mapping entitlements factory.
     * 
     * @return the URLMappingFactory instance
     */
    public URLMappingPermissionFactory getURLMappingPermissionFactory()
    {
		return permissionFactory.getURLMappingPermissionFactory();
    }

	/**
	 * Retrieve the unambiguous Permission factory for UserGroup entitlements.
	 * 
	 * @return the UserGroupFactory instance
	 */
	public UserGroupPermissionFactory getUserGroupPermissionFactory()
	{
		return permissionFactory.getUserGroupPermissionFactory();
	}

	/**
	 * @see com.ibm.wps.ac.AccessControl#getUserPermissionFactory()
	 */
	public UserPermissionFactory getUserPermissionFactory()
	{
		return permissionFactory.getUserPermissionFactory();
	}

	public WebModulePermissionFactory getWebModulePermissionFactory()
	{
		return permissionFactory.getWebModulePermissionFactory();
	}
	
	/**
	 * Retrieve the unambiguous ({@link ResourceType}-based) permission factory
	 * for WSRP consumer resources.
	 * 
	 * @see com.ibm.wps.ac.AccessControl#getWSRPConsumerPermissionFactory()
	 */
    public WSRPConsumerPermissionFactory getWSRPConsumerPermissionFactory()
    {
		return permissionFactory.getWSRPConsumerPermissionFactory();
    }
    
    /**
     * Retrieve the unambiguous ({@link ResourceType}-based) permission factory
     * for WSRP producer resources.
	 * 
	 * @see com.ibm.wps.ac.AccessControl#getWSRPProdcuerPermissionFactory()
     */
    public WSRPProducerPermissionFactory getWSRPProdcuerPermissionFactory()
    {
		return permissionFactory.getWSRPProdcuerPermissionFactory();
    }

	public ACAdministrationPermissionFactory getAccessControlAdministrationPermissionFactory()
	{
		return permissionFactory.getAccessControlAdministrationPermissionFactory();
	}

    public PropertyBrokerPermissionFactory getPropertyBrokerPermissionFactory()
    {
		return permissionFactory.getPropertyBrokerPermissionFactory();
    }

	public PermissionCollection getProtectedActivityListPermissions(ProtectedActivityList
																		pal)
		throws ModelException
	{
		return permissionFactory.getProtectedActivityListPermissions(pal);
	}

	/**
	 * @see com.ibm.wps.ac.AccessControl#getActionFactory()
	 */
	public ActionFactory getActionFactory() 
	{
		return permissionFactory.getActionFactory();
	}


	// COMPONENT LIFECYCLE -------------------------------------------------------
	
    /**
     * Initialize this component. 
     * 
     * @param servletConfig
     * @param properties
     * @throws Exception if initialization fails
     * @see com.ibm.wps.services.Service#init(javax.servlet.ServletConfig, com.ibm.wps.util.Properties)
     */
   	protected void init(ServletConfig servletConfig, Properties properties)
		throws Exception                                       
	{
		// The superclass is initialized first. Both init entry points then share the same common
		// initialization.
		super.init(servletConfig, properties);
		this.init(properties);
	}
	
	/**
	 * Initialize this component. 
	 * 
	 * @param servletContext
	 * @param properties
	 * @throws Exception if initialization fails
	 */
	protected void init(ServletContext servletContext, Properties properties)
		throws Exception
	{
		super.init(servletContext, properties);
		this.init(properties);
	}
	
	/*
	 * Common AccessControl initialization.
	 * 
	 * @param properties
	 * @throws Exception if unable to initialize properly
	 */
	protected void init(Properties properties) throws Exception
	{
		// The three feature flags are read before VirtualResourcesImpl is created, because its
		// constructor takes them.
		boolean useWPCP = AccessControlDataManagement.isWPCPEnabled();
		boolean useWCS = AccessControlDataManagement.isWCSEnabled();
		boolean useLWP = AccessControlDataManagement.isLWPEnabled();
		
		// The managers and engine come from AccessControlDataManagement, so this service shares
		// those instances rather than owning its own.
		this.roleManager = AccessControlDataManagement.getRoleManager();
		this.resourceManager= AccessControlDataManagement.getResourceManager();
		this.engine = AccessControlDataManagement.getEngine();
		
		// Initialize ACPrincipalFactory.
		this.principalFactory = (ACPrincipalFactory)ServiceManager.getService(acPrincipalFactoryServiceClass == null? (acPrincipalFactoryServiceClass = loadClass("com.ibm.wps.services.ac.ACPrincipalFactoryService")): acPrincipalFactoryServiceClass, true);

        // Initialize PermissionFactory.
        this.permissionFactory = (PermissionFactory)ServiceManager.getService(permissionFactoryServiceClass == null? (permissionFactoryServiceClass = loadClass("com.ibm.wps.services.ac.PermissionFactoryService")): permissionFactoryServiceClass, true);

        // Initialize VirtualResourcesImpl.
        virtualResources =
        	new VirtualResourcesImpl(useWPCP, useWCS, useLWP);
        
        //  Now that virtualResourcesImpl is set, cache the contents of the AC model.
		AccessControlDataManagement.getResourceManager().buildCaches(virtualResources);              

		// Initialize PACDump.
		new PACDump(properties);         
	}

	public ObjectID getVirtualResourceOID(VirtualResources.Key name)
	{
		// virtualResources is null until init has run, so the lookups below throw a
		// NullPointerException if called earlier.
		return this.virtualResources.getVirtualResourceOID(name);
	}

	public String getVirtualResourceInternalName(ObjectID resourceID) 
	throws AuthorizationDataException
	{
		return this.virtualResources.getVirtualResourceInternalName(resourceID);
	}

	public ObjectID getVirtualResourceOID(String internalName) 
	throws AuthorizationDataException
	{		
		 return this.virtualResources.getVirtualResourceOID(internalName);
	}

	public ListModel getVirtualResourceOIDs()
	{
		return this.virtualResources.getVirtualResourceOIDs();
	}
	
	private void verifyEntitlementsResourceType(ResourceType resourceType)
	{
    	// This is a reference comparison against the USER constant. Every other type passes.
    	if(resourceType == ResourceType.USER)
    	{
			throw new IllegalArgumentException(
				"This operation is not supported for ResourceType: " + resourceType);   		
    	}
	}

	private boolean isProtectedType(ResourceType resourceType)
	{
		if (AccessControlDataManagement.getActiveProtectedResourceTypesCollection().contains(resourceType))
			return true;
		else 
		  return false;
	}
	
	// Utility method for reflective class-loading.
	static Class loadClass(String className)
	{
		// The checked ClassNotFoundException is turned into NoClassDefFoundError so that static
		// initializers, such as the logger field, can call this. When it is raised while this
		// class is being initialized, class initialization fails.
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	// Cached values
	static Class accessControlImplClass;
	/**
	 * These are loaded on the first init and reused on later calls.
	 */
	static Class acPrincipalFactoryServiceClass;
	static Class permissionFactoryServiceClass;
}
