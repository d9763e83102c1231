/*
 * Reads the access control settings from the service properties during init and builds the
 * managers, caches and entitlement engines from them, wiring each to the others before handing
 * them out through getters. Every getter returns null until init has run, because init is the only
 * place the fields are assigned. The resource manager and cache manager are shared by nearly every
 * other component, so they are built first and then given to the managers created after them.
 * buildEngineFactory maps resource types to engines using the PAC environment, and the permission
 * collection helper is built last because it needs the finished engine factory.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.GroupAccess;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.ac.cache.AccessControlUserContextManager;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.util.Properties;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;

/**
 * AccessControlDataManagement service for the portal access control functions 
 * (e.g. CURD operations on roles, actions, access decisions, ...)
 * 
 * This service provides the delegate classes to execute portal access control
 * related functions.<p>
 * 
 */
public class AccessControlDataManagementServiceImpl extends AccessControlDataManagementService {

	private final static String copyright = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * One static logger for all instances; every text call except the one for an unknown resource
	 * type name is guarded by isLogging, so the message string is only built when that level is
	 * on.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(AccessControlDataManagementServiceImpl.class);
	private ResourceManager resourceManager;
	private RoleManager roleManager;
	private EngineFactory engineFactory;
	private ActionSetManager actionSetManager;
	private ACPrincipalManager acPrincipalManager;
	private ResourceTypeManager resourceTypeManager;
	private ActionManager actionManager;
	/**
	 * Stays null unless the accessControlDataManagement.groupAccess property names a class, so
	 * callers of getGroupAccess must handle null.
	 */
	private GroupAccess groupAccessImpl = null;
	private ExternalAccessControlManager externalizeManager;
	private ACCacheManager cacheManager;
    
    /**
     * Read in init and passed to the external access control manager; the default there is false.
     */
    private boolean isReorderRoleNames = false;
    /**
     * The user flag and the group flag below are read by isHasRolesHeuristicsEnabled; which one
     * applies depends on whether the principal is a user.
     */
    private boolean enableFastUserHasRoleHeuristic = false;
    private boolean enableFastGroupHasRoleHeuristic = true;
    /**
     * Starts empty and is replaced in init by the set parsed from the excludeFastHasRoleTypes
     * property.
     */
    private Set excludeFastHasRoleRTs = new HashSet();

    private Optimizer optimizer;
    private PermissionCollectionHelper permCHelper;
    private GroupHelper groupHelper;
    private static final String SEPARATOR = ",";
    private VirtualResourcesImpl virtualResources;
	private PACEnvironment pacEnvironment;
	/**
	 * Passed to the user group engine when the engine factory is built, and changed later only
	 * through setUsersInheritanceEnabled.
	 */
	private boolean enableUsersInheritance = true; 
	/**
	 * init overwrites this with the checkIsLeaf property, whose default there is false, before it
	 * is passed to the resource manager.
	 */
	private boolean checkIsLeaf = true; //Lazy loading of isLeaf Property
	/**
	 * Given to both the child and the single entitlements engines when they are built.
	 */
	private boolean useChildEntitlementsSynchronization = true;
	
	/**
	 * This getter and the ones after it return the objects built in init, without creating or
	 * copying anything.
	 */
	public ResourceManager getResourceManager() {
		return resourceManager;
	}

	public ResourceTypeManager getResourceTypeManager() {
		return resourceTypeManager;
	}


	public RoleManager getRoleManager() {
		return roleManager;
	}


	public EngineFactory getEngineFactory() {
		return engineFactory;
	}


	public GroupAccess getGroupAccess() {
		return groupAccessImpl;
	}


	public ACPrincipalManager getACPrincipalManager() {
		return acPrincipalManager;
	}


	public ActionSetManager getActionSetManager() {
		return actionSetManager;
	}


	public ActionManager getActionManager() {
		return actionManager;
	}


	public ExternalAccessControlManager getExternalAccessControlManager() {
		return externalizeManager;

	}


	public ACCacheManager getACCacheManager() {
		return cacheManager;
	}


	public Optimizer getOptimizer() {
		return optimizer;
	}


	public PermissionCollectionHelper getPermissionCollectionHelper() {
		return permCHelper;
	}


	public GroupHelper getGroupHelper() {
		return groupHelper;
	}
	
	public VirtualResourcesImpl getVirtualResources() {
		return virtualResources;
	}


	public PACEnvironment getPACEnvironment(){
		return pacEnvironment;
	}
	
     /**
      * The order of construction below matters: each object is created only after every object
      * passed to its constructor already exists.
      */
     protected void init(ServletConfig aConfig, Properties aProperties) throws Exception {
        super.init(aConfig,aProperties);
        
        if (logger.isLogging(111)) {
            logger.text(111,  "init" , "properties: " + aProperties);
        }

		final boolean enableNestedGroups = (aProperties.getBoolean("accessControlDataManagement.enableNestedGroups", true));
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "enableNestedGroups Activated: " + enableNestedGroups);
		} 

		final boolean enableAccessControlUserContextThreadLocal = (aProperties.getBoolean("accessControlDataManagement.enableAccessControlUserContextThreadLocal", true));
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "enableAccessControlUserContextThreadLocal: " + enableAccessControlUserContextThreadLocal);
		}
		// Configures the static user context manager once, with the thread-local setting and the
		// event broker service, before any manager is created.
		AccessControlUserContextManager.init(enableAccessControlUserContextThreadLocal, (EventBrokerService)ServiceManager.getService(EventBrokerService.class, true));

		final boolean enableResourceGroupPermissions = (aProperties.getBoolean("accessControlDataManagement.enableTargetResourceGroupInheritance", false));
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "enableResourceGroupPermissions Activated: " + enableResourceGroupPermissions);
		} 

		final boolean cacheMode = (aProperties.getBoolean("accessControlDataManagement.cacheMode", true));
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "cacheMode Activated: " + cacheMode);
		} 
		
        isReorderRoleNames = (aProperties.getBoolean("accessControlDataManagement.reorderRoleNames", false));
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "reorderRoleNames Activated: " + isReorderRoleNames);
		}

		// The timeout is read in seconds and converted to milliseconds when the cache manager is
		// built, for example the default 3600 becomes 3,600,000.
		int cacheTimeoutSeconds = (aProperties.getInteger("accessControlDataManagement.cacheTimeout", 3600));
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "cacheTimeoutSeconds: " + cacheTimeoutSeconds);
		}
		// Only zero is replaced by the default, so a negative value is passed on unchanged.
		if (cacheTimeoutSeconds == 0) {
			cacheTimeoutSeconds = 3600; // set to the default if the value does not get set properly
		}

		final boolean isExternalizeAllRoles = (aProperties.getBoolean("accessControlDataManagement.externalizeAllRoles", false));
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "isExternalizeAllRoles Activated: " + isExternalizeAllRoles);
		}
		
		
		final boolean isCreateAdminMappingXMLAccess = (aProperties.getBoolean("accessControlDataManagement.createAdminMappingXMLAccess", true));
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "isCreateAdminMappingXMLAccess Activated: " + isCreateAdminMappingXMLAccess);
		}
		
		final boolean checkUserFirst = (aProperties.getBoolean("accessControlDataManagement.checkUserFirst", false));
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "checkUserFirst Activated: " + checkUserFirst);
		}
        
		final String groupAccessClassName = aProperties.getString("accessControlDataManagement.groupAccess");
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "groupAccessClassName: " + groupAccessClassName);
		}

        final boolean loadRolesParentBased = aProperties.getBoolean("accessControlDataManagement.loadRolesParentBased", false); 
        if (logger.isLogging(110)) {
            logger.text(110,  "init" , "loadRolesParentBased Activated: " + loadRolesParentBased); 
        }

        final boolean useDataBaseOptimization = (aProperties.getBoolean("accessControlDataManagement.useDataBaseOptimization", false)); 
        if (logger.isLogging(110)) {
            logger.text(110,  "init" , "useDataBaseOptimization Activated: " + useDataBaseOptimization); 
        }
		final boolean doNotLoadPortletEntities = (aProperties.getBoolean("accessControlDataManagement.doNotLoadPortletEntities", false));
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "doNotLoadPortletEntities: " + doNotLoadPortletEntities); 
		}
		
		// These flags are stored in fields rather than locals because later methods read them
		// after init returns.
		enableUsersInheritance = (aProperties.getBoolean("accessControlDataManagement.enableUsersInheritance", true));
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "enableUsersInheritance Activated: " + enableUsersInheritance); 
		}
		
		checkIsLeaf = (aProperties.getBoolean("accessControlDataManagement.checkIsLeaf", false));   //Lazy loading of isLeaf Property 
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "checkIsLeaf Activated: : " + checkIsLeaf); 
		}		
		
		useChildEntitlementsSynchronization = (aProperties.getBoolean("accessControlDataManagement.useChildEntitlementsSynchronization", true));
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "useChildEntitlementsSynchronization Activated: " + useChildEntitlementsSynchronization); 
		}		

		enableFastUserHasRoleHeuristic = (aProperties.getBoolean("accessControlDataManagement.enableFastUserHasRoleHeuristic", false));   
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "enableFastUserHasRoleHeuristic Activated: " + enableFastUserHasRoleHeuristic); 
		}
		
		enableFastGroupHasRoleHeuristic = (aProperties.getBoolean("accessControlDataManagement.enableFastGroupHasRoleHeuristic", true));   
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "enableFastGroupHasRoleHeuristic Activated: " + enableFastGroupHasRoleHeuristic); 
		}
		
		// Built first because the role, cache, group, principal, external and optimizer components
		// all take it.
		resourceManager = new ResourceManager(doNotLoadPortletEntities, checkIsLeaf);
		virtualResources = new VirtualResourcesImpl();


		
		// The default list mixes ", " and "," separators; getResourceTypeList trims each token, so
		// both forms are accepted.
		final String excludeFastHasRoleTypes = aProperties.getString("accessControlDataManagement.excludeFastHasRoleTypes", "VIRTUAL, CONTENT_NODE, PORTLET_DEFINITION, PORTLET_APPLICATION_DEFINITION, PORTLET_ENTITY, WEB_MODULE, USER, USER_GROUP, URL_MAPPING_CONTEXT,WSRP_PRODUCER, UDDI_REGISTRY,TRANSFORMATION_DEFINITION,TRANSFORMATION_APPLICATION_DEFINITION, PSE_SOURCE");   
		if (logger.isLogging(110)) {
			logger.text(110, "init", "accessControlDataManagement.excludeFastHasRoleTypes: " + excludeFastHasRoleTypes); 
		}
		
		
		// The named class is loaded by reflection and created with its no-argument constructor; a
		// class that is not a GroupAccess makes the cast throw and fails init.
		if (groupAccessClassName != null)
			groupAccessImpl = (GroupAccess) Class.forName(groupAccessClassName).newInstance();

		//create all these managers now...
		this.resourceTypeManager = new ResourceTypeManager();
		// These managers take no arguments, so they can be created before the role manager and the
		// PAC environment that depend on them.
		this.actionSetManager = new ActionSetManager();
		this.actionManager = new ActionManager();

		// The role manager depends on the resource and action set managers and on the parent-based
		// loading and database optimization flags.
		this.roleManager = new RoleManager(resourceManager, actionSetManager, loadRolesParentBased, useDataBaseOptimization);
		
		
		// create the pacEnvironment here, before creating the various engines
		pacEnvironment = new PACEnvironment(resourceManager, actionSetManager, actionManager, resourceTypeManager);

		// Must come after the PAC environment exists, because type names are resolved through it.
		excludeFastHasRoleRTs = getResourceTypeList(excludeFastHasRoleTypes, pacEnvironment);
		// Names that could not be resolved were already logged and dropped, so this shows only the
		// types actually excluded.
		if (logger.isLogging(110)) {
			logger.text(110,  "init" , "excludeFastHasRoleRTss: " + excludeFastHasRoleRTs); 
		}
		// create the access control cache manager
		this.cacheManager = new ACCacheManager(cacheMode, pacEnvironment.getAllResourceTypes()  , pacEnvironment.getChildEntitlementsResourceTypes() ,
				                                  pacEnvironment.getSingleEntitlementsResourceTypes() , 
				                                  1000 * cacheTimeoutSeconds, loadRolesParentBased);
		
		// The cache manager and resource manager each hold a reference to the other, so both
		// setters are needed once both objects exist.
		this.cacheManager.setResourceManager(this.resourceManager);
		
		this.resourceManager.setCacheManager(cacheManager); // Set access control cache Manager 
		// The role manager only receives the cache manager here, after its constructor has run.
		this.roleManager.setCacheManager(this.cacheManager);
		
		this.groupHelper = new GroupHelper(enableNestedGroups, enableResourceGroupPermissions, resourceManager);

		this.acPrincipalManager = new ACPrincipalManager(resourceManager);
		// The external manager needs the role and cache managers, and is then handed back to the
		// resource and role managers through setters.
		this.externalizeManager = new ExternalAccessControlManager(this.resourceManager, this.actionSetManager , this.roleManager, this.cacheManager, this.isReorderRoleNames, isExternalizeAllRoles, isCreateAdminMappingXMLAccess);
		this.resourceManager.setExternalManager(this.externalizeManager);      
		this.roleManager.setExternalManager( this.externalizeManager );	

		// Set after the role manager is fully wired, and before the optimizer, which takes both
		// managers.
		this.resourceManager.setRoleManager(roleManager);
		this.optimizer = new Optimizer(this.resourceManager, this.roleManager);
        // Needs the group helper, cache manager and PAC environment, which are all assigned above.
        this.buildEngineFactory();
        // Built last because it takes the engine factory created by the previous call.
        permCHelper = new PermissionCollectionHelper(groupHelper, engineFactory, checkUserFirst);           
	}

     
	 //  make the ResourceType and engine mapping here. 
	 //  a resource type can only map to one engine. 
	 private void buildEngineFactory(){
		 
		// Each of the four engines gets the same shared managers; the user group engine also gets
		// the inheritance flag, and the child and single engines get the synchronization flag.
		FullEntitlementsEngine fullEntsEngine = new FullEntitlementsEngine(resourceManager, roleManager, cacheManager, groupHelper, pacEnvironment);
		ChildEntitlementsEngine childEntitlementsEngine = new ChildEntitlementsEngine(resourceManager, roleManager, cacheManager, groupHelper, pacEnvironment,useChildEntitlementsSynchronization);
		UserGroupEntitlementsEngine userGroupEntitlementsEngine = new UserGroupEntitlementsEngine(resourceManager, roleManager, cacheManager, groupHelper, pacEnvironment,this.enableUsersInheritance);		
		SingleEntitlementsEngine singleEntitlementsEngine = new SingleEntitlementsEngine(resourceManager, roleManager, cacheManager, groupHelper, pacEnvironment,useChildEntitlementsSynchronization);

		// Later puts replace earlier ones, so a type found in more than one set ends up with the
		// engine of the last loop: child first, then user group, then single.
		HashMap map = new HashMap();
		Iterator mapIterator = this.pacEnvironment.getChildEntitlementsResourceTypes().iterator();

		while(mapIterator.hasNext()){
			ResourceType resType = (ResourceType)mapIterator.next();
			map.put(resType, childEntitlementsEngine);
		}

		mapIterator = this.pacEnvironment.getUserGroupEntitlementsResourceTypes().iterator();
		while(mapIterator.hasNext()){
			ResourceType resType = (ResourceType)mapIterator.next();
			map.put(resType, userGroupEntitlementsEngine);
		}
		
		mapIterator = this.pacEnvironment.getSingleEntitlementsResourceTypes().iterator();
		while(mapIterator.hasNext()){
		  ResourceType resType = (ResourceType)mapIterator.next();
		  map.put(resType, singleEntitlementsEngine);
		}
	
		// The full entitlements engine is passed separately from the map, so types in none of the
		// three sets have no entry in it.
		this.engineFactory = new EngineFactory(map, fullEntsEngine);
	 }
	 
	 /**
	  * Reflects the property read in init, or the last value given to setUsersInheritanceEnabled.
	  */
	 public boolean isUsersInheritanceEnabled(){
		 return enableUsersInheritance;
	 }
	 
	 public boolean getEnableFastUserHasRoleHeuristic()
	 {
		 return this.enableFastUserHasRoleHeuristic;
	 }
	 
	 /**
	  * Returns the group flag, which defaults to true, unlike the user flag.
	  */
	 public boolean getEableFastGroupHasRoleHeuristic()
	 {
		 return this.enableFastGroupHasRoleHeuristic;
	 }
	 
	 /**
	  * Returns the field itself, so changes a caller makes to the set also change what
	  * isHasRolesHeuristicsEnabled checks.
	  */
	 public Set getExcludeFastHasRoleRTs()
	 {
		 return this.excludeFastHasRoleRTs;
	 }
	 
	 /**
	  * Example: a user principal with the user heuristic off gives false; a group principal with
	  * the group heuristic on gives true for a null type and false for PORTLET_ENTITY, which is in
	  * the default exclusion list.
	  */
	 public boolean isHasRolesHeuristicsEnabled(ObjectID principalID, ResourceType resourceType){
		   
		  // A principal whose resource type is anything other than USER is checked against the
		  // group flag.
		  if(ResourceType.USER.equals(principalID.getResourceType())){  
			  if (!this.enableFastUserHasRoleHeuristic)
			      return false;
		  }
		  else if (!this.enableFastGroupHasRoleHeuristic)
		  return false;
		  
		  // A null resource type skips the exclusion check and is treated as allowed.
		  if (resourceType == null)
		      return true;
		  
		  return !this.excludeFastHasRoleRTs.contains(resourceType);
	 }
	 
	 /**
	  * Also writes the static field on UserGroupEntitlementsEngine, so the change reaches the
	  * engine built in init, not only this service.
	  */
	 public void setUsersInheritanceEnabled(boolean usersInheritanceEnabled){
		 this.enableUsersInheritance = usersInheritanceEnabled; 
		 UserGroupEntitlementsEngine.enableUsersInheritance = enableUsersInheritance; 
	 }	       
	  
    /**
     * Splits the value on commas and resolves each trimmed name through the environment; a null
     * value gives an empty set, and a name listed twice adds one element.
     */
    private Set getResourceTypeList(String value, PACEnvironment env) throws NotFoundException{

        Set result = new HashSet(71);

        if(value != null) {
            StringTokenizer st = new StringTokenizer(value, SEPARATOR);
            while(st.hasMoreTokens()) {

                String resourceTypeString = st.nextToken().trim();
                ResourceType resType = env.getResourceTypeFromName(resourceTypeString);
                // A name the environment cannot resolve is logged and skipped, so one bad entry
                // does not stop the rest of the list from loading.
                if(resType == null){
                    logger.text(112, "getResourceTypeList", "The following ResourceType is not specified correctly: "  + resourceTypeString);
                    continue;
                }
                result.add(resType);
            }
        }
         return result;
    }

}
