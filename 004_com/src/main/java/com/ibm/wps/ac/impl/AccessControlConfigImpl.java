/*
 * Implements the access-control configuration service as a layer over several managers. Most
 * public operations check their arguments, ask the shared access control whether the caller holds
 * a permission collection built by the administration permission factory, then do the real work
 * through a manager taken from AccessControlDataManagement. init must run first: it reads the
 * enable flags from the service properties, stores the managers in fields shared by all later
 * calls, and builds the set of resource types that count as principals. Each method that opens a
 * DataStore transaction uses the same pattern: begin inside try, mark rollback-only and rethrow on
 * the caught exceptions, and commit in finally. The permission factory is fetched lazily on first
 * use, not in init.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.ac.RoleMap;
import com.ibm.wps.ac.factories.ACAdministrationPermissionFactory;
import com.ibm.wps.ac.internal.ACNode;
import com.ibm.wps.ac.internal.LocalizedActionSet;
import com.ibm.wps.ac.internal.NodeConfig;
import com.ibm.wps.ac.internal.NodeConfigFactory;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.internal.AccessControlConfigService;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.Properties;

import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletConfig;

/**
 * Implementation of the AccessControlConfigService.
 */
public final class AccessControlConfigImpl extends AccessControlConfigService
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved.";
  /**
   * Manager references filled in init from AccessControlDataManagement. They stay null until init
   * runs, so any operation called earlier fails with a NullPointerException once it reaches its
   * manager.
   */
  private ResourceManager resourceManager;
  private RoleManager roleManager;
  private Engine engine;
  private ACPrincipalManager acPrincipalManager;
  private ActionSetManager actionSetManager;
  private ExternalAccessControlManager externalizeManager;
  
  /**
   * Created lazily by getPermissionFactoryImpl. It is separate from permissionFactory below, which
   * comes from the shared access control.
   */
  private BasePermissionFactoryImpl permissionFactoryImpl;


  /**
   * Flags read in init from the service properties, each defaulting to false when its property is
   * absent. The getters return them, externalizeResource refuses to run while externalization is
   * false, and isResolveGroupMembership is only handed to the role manager in init.
   */
  private boolean externalizationActivated = false;
  private boolean ownerEventsEnabled = false;
  private boolean roleBlockEventsEnabled = false;
  private boolean roleMappingEventsEnabled = false;
  private boolean resourceEventsEnabled = false;
  private boolean isResolveGroupMembership = false;
  /**
   * Resource types whose resources are also principals: user groups and communities.
   * removeResource consults it through isPrincipalType. It is null until init fills it.
   */
  private HashSet principalTypes = null;
  /**
   * Does the work of optimizeConfiguration, which passes it the report writer.
   */
  private Optimizer optimizer;

  /**
   * Created eagerly with the instance, so getNodeConfigFactory works even before init.
   */
  private NodeConfigFactory nodeConfigFactory = new NodeConfigFactoryImpl();

  /**
   * Cached by getPermissionFactory. It supplies the permission collection that each guarded
   * operation checks the caller against.
   */
  private ACAdministrationPermissionFactory permissionFactory;

  /**
   * Holds this class's Class object after the logger initializer has loaded it. The conditional in
   * that initializer calls loadClass only while this field is still null.
   */
  static Class accessControlConfigImplClass;

 /**
  * default Logger
  */
  private static Logger logger = LogManager.getLogManager().getLogger(accessControlConfigImplClass != null ? accessControlConfigImplClass : (accessControlConfigImplClass = loadClass("com.ibm.wps.ac.impl.AccessControlConfigImpl")));
  
  /**
   * Standard Service INIT.
   * @param aConfig servlet config
   * @param aProperties Additional initialization parameters.
   */
  protected void init (ServletConfig aConfig, Properties aProperties) throws Exception
  {
    // The parent's init runs first, so the base service is set up before this subclass reads its
    // own properties from aProperties.
    super.init(aConfig, aProperties);
    // check if externalization of roles should be activated
    externalizationActivated = aProperties.getBoolean(
      "accessControlConfig.enableExternalization", false);
  
    // The guard avoids building the message string unless the logger is enabled at this level. The
    // same guard wraps every entry and exit log below, so argument arrays and ObjectID dumps are
    // only built when they will be written.
    if (logger.isLogging(110))
    {
      logger.text(110, "init", "Externalization Activated: " + externalizationActivated);
    }

    // This value is read here, but it only takes effect further down, when it is passed to
    // setResolveGroupMembership on the role manager.
    isResolveGroupMembership = aProperties.getBoolean("accessControlConfig.doResolveGroupMembershipForExternalAccessControl", false);
    if (logger.isLogging(110))
    {
      logger.text(110, "init", "doResolveGroupMembershipForExternalAccessControl Activated: " + isResolveGroupMembership);
    }


    // Exposed only through ownerEventsEnabled(); nothing in this class acts on it directly.
    ownerEventsEnabled = aProperties.getBoolean(
      "accessControlConfig.enableOwnerEvents", false);

    
    if (logger.isLogging(110))
    {
      logger.text(110, "init", "OwnerEvents Enabled: " + ownerEventsEnabled);
    }


    // check if role block events should be enabled
    roleBlockEventsEnabled   = aProperties.getBoolean(
      "accessControlConfig.enableRoleBlockEvents", false);
      
    if (logger.isLogging(110))
    {
      logger.text(110, "init", "RoleBlockEvents Enabled: " + roleBlockEventsEnabled);
    }

    // check if role mapping events should be enabled
    roleMappingEventsEnabled   = aProperties.getBoolean(
      "accessControlConfig.enableRoleMappingEvents", false);
      
    if (logger.isLogging(110))
    {
      logger.text(110, "init", "RoleMappingEvents Enabled: " + roleMappingEventsEnabled);
    }

    // check if resource events should be enabled
    resourceEventsEnabled   = aProperties.getBoolean(
      "accessControlConfig.enableResourceEvents", false);
      
    if (logger.isLogging(110))
    {
      logger.text(110, "init", "ResourceEvents Enabled: " + resourceEventsEnabled);
    }
  
    // The managers are fetched in this order. The group-membership flag is pushed into the role
    // manager as soon as that manager is obtained, so it is set before init returns and before any
    // operation can reach the role manager.
    resourceManager         = AccessControlDataManagement.getResourceManager();
    roleManager             = AccessControlDataManagement.getRoleManager();
    roleManager.setResolveGroupMembership(isResolveGroupMembership);
    engine                  = AccessControlDataManagement.getEngine();
    acPrincipalManager      = AccessControlDataManagement.getACPrincipalManager();
    actionSetManager        = AccessControlDataManagement.getActionSetManager();
    externalizeManager      = AccessControlDataManagement.getExternalAccessControlManager();
    optimizer               = AccessControlDataManagement.getOptimizer();

    // Capacity two matches the two types added below. Membership is tested by HashSet lookup on
    // the ResourceType, using its equals and hashCode.
    principalTypes = new HashSet(2);
    principalTypes.add(ResourceType.USER_GROUP);
    principalTypes.add(ResourceType.COMMUNITY);
  }

  /**
   * check not null
   */
  private void checkParameter(Object object, String errorMessage)
  {
    // Used for every required argument. A null raises IllegalArgumentException with the given
    // message before any permission lookup or transaction starts, so nothing is read or written.
    if (object == null)
    {
      throw new IllegalArgumentException(errorMessage);
    }
  }

  /**
   * rejects action sets without a valid flag value
   */
  private void checkActionSet(ActionSet actionSet, String callingMethod)
  {
    // The cast means an ActionSet that is not an ActionSetImpl fails with ClassCastException. A
    // flag value of -1 is rejected with an IllegalArgumentException whose message is the calling
    // method's name, for example "createRole".
    if (((ActionSetImpl) actionSet).getFlagValue() == -1)
    {
      throw new IllegalArgumentException(callingMethod);
    }
  }

  /**
   * throws a NotAllowedException if the caller lacks the given permissions
   */
  static void checkPermissions(ACPrincipal caller, PermissionCollection permissions, String operation)
    throws com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.AuthorizationDataException
  {
    // The decision is made by the shared access control's hasPermission. On refusal, the
    // NotAllowedException carries the caller's name and object ID, the operation label and the
    // permissions, so the failed check can be identified. caller must be non-null because its name
    // is read for the message.
    if (!ACManager.getAccessControl().hasPermission(caller, permissions))
    {
      throw new com.ibm.wps.ac.NotAllowedException(AccessControlMessages.NOT_ALLOWED_ERROR_4,
        new Object[] {caller.getName(), caller.getObjectID(), operation, permissions});
    }
  }

  private ACAdministrationPermissionFactory getPermissionFactory()
  {
    // Fetched on first use rather than in init, then kept in the field for all later calls.
    if (permissionFactory == null)
    {
      permissionFactory = ACManager.getAccessControl().getAccessControlAdministrationPermissionFactory();
    }

    return permissionFactory;
  }
  
  // the following methods report whether externalization and particular events are enabled
  
  public boolean isExternalizationActivated()
  {
    // Set once in init from accessControlConfig.enableExternalization. externalizeResource calls
    // this getter and throws while it is false.
    return externalizationActivated;
  }


  public boolean ownerEventsEnabled()
  {
    return ownerEventsEnabled;
  }
  
  
  public boolean roleBlockEventsEnabled()
  {
    return roleBlockEventsEnabled;
  }
  
  public boolean roleMappingEventsEnabled()
  {
    return roleMappingEventsEnabled;
  }
  
  public boolean resourceEventsEnabled()
  {
    return resourceEventsEnabled;
  }

  
  private BasePermissionFactoryImpl getPermissionFactoryImpl()
  {
    // Built on first call and then reused; its constructor takes no arguments.
    if (permissionFactoryImpl == null)
    {
      permissionFactoryImpl = new BasePermissionFactoryImpl();
    }

    return permissionFactoryImpl;
  }

  public ObjectID getVirtualRootResourceID(ResourceType resourceType)
  {
    // Plain delegation to the resource manager, with no permission check or transaction.
    return resourceManager.getVirtualRootResourceID(resourceType);
  }

  /**
   *
   * @param caller
   * @param roleData
   * @throws com.ibm.wps.ac.AuthorizationDataException : auth data not found
   * @throws com.ibm.wps.ac.NotAllowedException : missing necessary permissions
   * @throws com.ibm.wps.ac.AuthorizationModelException : resource type does not support role mappings
   */
  public void createRoleMapping(ACPrincipal caller, RoleData roleData)
    throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException,
             com.ibm.wps.ac.AuthorizationModelException, com.ibm.wps.ac.ExternalAuthorizationException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "createRoleMapping", new Object[] {caller, roleData});
    }

    // All five null checks and the action-set flag check run before any permission lookup.
    // Malformed input therefore surfaces as IllegalArgumentException, never as
    // NotAllowedException.
    checkParameter(caller, "caller must not be null");
    checkParameter(roleData, "roleData must not be null");
    checkParameter(roleData.getResourceID(), "domainRoot must not be null");
    checkParameter(roleData.getActionSet(), "actionSet must not be null");
    checkParameter(roleData.getMappedPrincipals(), "mappedPrincipals must not be null");
    checkActionSet((ActionSetImpl) roleData.getActionSet(), "createRoleMapping");

    // The permission factory receives the resource, the role's action set and the principals to be
    // mapped. The required collection is built from all three, not from the resource alone.
    PermissionCollection permissions =
      getPermissionFactory().getCreateRoleMappingPermissions(roleData.getResourceID(), roleData.getActionSet(), roleData.getMappedPrincipals());
    checkPermissions(caller, permissions, "Create Role Mapping");
    // An empty principal collection still passes the permission check but opens no transaction and
    // writes nothing. For example, RoleData with zero mapped principals returns right after the
    // check.
    if (roleData.getMappedPrincipals().size() > 0)
    {
      // DataStore hands out the transaction. The manager call runs between begin and the finally
      // commit. Each caught exception marks the transaction rollback-only before it is rethrown,
      // so the commit in finally then ends a transaction already marked rollback-only.
      Transaction tx = DataStore.getTransaction();
      try
      {
        tx.begin();
        roleManager.createRoleMapping(roleData);
      }
      catch (com.ibm.wps.ac.AuthorizationDataException e)
      {
        // Rollback is marked before rethrowing because the finally block still calls commit on
        // this path.
        tx.setRollbackOnly();
        throw e;
      }
      catch (com.ibm.wps.ac.AuthorizationModelException e)
      {
        tx.setRollbackOnly();
        throw e;
      }
      catch (RuntimeException e)
      {
        tx.setRollbackOnly();
        throw e;
      }
      finally
      {
        // Runs on success and on each rethrow alike; it is the only place this transaction is
        // ended.
        tx.commit();
      }
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "createRoleMapping");
    }
  }

  /**
   * @param caller
   * @param roleData
   * @throws com.ibm.wps.ac.AuthorizationDataException : auth data not found
   * @throws com.ibm.wps.ac.NotAllowedException : missing necessary permissions
   * @throws com.ibm.wps.ac.AuthorizationModelException : resource type does not support role mappings
   */
  public void deleteRoleMapping(ACPrincipal caller, RoleData roleData)
    throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException,
             com.ibm.wps.ac.AuthorizationModelException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "deleteRoleMapping", new Object[] {caller, roleData});
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(roleData, "roleData must not be null");
    checkParameter(roleData.getResourceID(), "domainRoot must not be null");
    checkParameter(roleData.getActionSet(), "actionSet must not be null");
    checkParameter(roleData.getMappedPrincipals(), "mappedPrincipals must not be null");
    // Unlike createRoleMapping, the ActionSet is passed uncast. checkActionSet does the
    // ActionSetImpl cast itself, so the outcome is the same.
    checkActionSet(roleData.getActionSet(), "deleteRoleMapping");

    PermissionCollection permissions =
      getPermissionFactory().getDeleteRoleMappingPermissions(roleData.getResourceID(), roleData.getActionSet(), roleData.getMappedPrincipals());
    checkPermissions(caller, permissions, "Delete Role Mapping");
    // There is no size check here, unlike createRoleMapping. An empty principal collection still
    // opens a transaction and reaches the role manager.
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();
      roleManager.deleteRoleMapping(roleData);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (com.ibm.wps.ac.AuthorizationModelException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "deleteRoleMapping");
    }
  }

  /**
   * @param caller
   * @param domainResourceID
   * @param actionSet
   * @return RoleMap
   * @throws com.ibm.wps.ac.AuthorizationDataException
   * @throws com.ibm.wps.ac.NotAllowedException
   */
  public RoleMap loadInheritedRoleMappings(
    ACPrincipal caller,
    ObjectID domainResourceID,
    ActionSet actionSet)
    throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException
  {
    if (logger.isLogging(110))
    {
      logger.entry(
        110,
        "loadInheritedRoleMappings",
        new Object[] { caller, ObjectIDUtils.dump(domainResourceID), actionSet });
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(domainResourceID, "domainChildID must not be null");
    checkParameter(actionSet, "actionSet must not be null");
    // The action set is validated even though the permission below is built only from the resource
    // ID.
    checkActionSet(actionSet, "loadInheritedRoleMappings");

    // Only the resource ID feeds the permission lookup, so the same permission covers inherited
    // mappings for every action set on that resource.
    PermissionCollection permissions =
      getPermissionFactory().getQueryInheritedRoleMappingsPermissions(domainResourceID);
    checkPermissions(caller, permissions, "Query Inherited Role Mappings");

    // Whatever the role manager returns is passed back unchanged, including null.
    RoleMap roleMap = null;
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();
      roleMap =
        roleManager.loadInheritedRoleMappings(domainResourceID, (ActionSetImpl) actionSet);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "loadInheritedRoleMappings", roleMap);
    }

    return roleMap;
  }
  /**
   * @param caller
   * @param principalID
   * @param domainResourceType
   * @param actionSet
   * @return Collection
   * @throws com.ibm.wps.ac.AuthorizationDataException
   * @throws com.ibm.wps.ac.NotAllowedException
   */
  public Collection loadAssignedRoles(
    ACPrincipal caller,
    ObjectID principalID,
    ResourceType domainResourceType,
    ActionSet actionSet)
    throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException
  {
    if (logger.isLogging(110))
    {
      logger.entry(
        110,
        "loadAssignedRoles",
        new Object[] { caller, ObjectIDUtils.dump(principalID), domainResourceType, actionSet });
    }

    // Only caller and principalID are checked. domainResourceType and actionSet may be null and
    // reach the role manager unchanged; casting a null actionSet to ActionSetImpl succeeds. No
    // flag check runs, so an ActionSetImpl with flag -1 is not rejected here.
    checkParameter(caller, "caller must not be null");
    checkParameter(principalID, "principalID must not be null");

    Collection roles = null;
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();
      roles =
        roleManager.loadAssignedRoles(principalID, domainResourceType, (ActionSetImpl) actionSet);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "loadAssignedRoles", roles);
    }

    return roles;
  }
  /**
   * @param caller
   * @param domainResourceID
   * @param mappedPrincipal
   * @return Collection
   * @throws com.ibm.wps.ac.AuthorizationDataException
   * @throws com.ibm.wps.ac.NotAllowedException
   */
  public Collection loadRolesForPrincipalOnResource(
    ACPrincipal caller,
    ObjectID domainResourceID,
    ACPrincipal mappedPrincipal)
    throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException
  {
    if (logger.isLogging(110))
    {
      logger.entry(
        110,
        "loadRolesForPrincipalOnResource",
        new Object[] { caller, ObjectIDUtils.dump(domainResourceID), mappedPrincipal });
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(domainResourceID, "resourceID must not be null");
    checkParameter(mappedPrincipal, "principal must not be null");

    // The permission is built from the resource alone, so which principal is queried does not
    // change what the caller needs.
    PermissionCollection permissions = getPermissionFactory().getQueryRolesForPrincipalOnResourceCommand(domainResourceID);
    checkPermissions(caller, permissions, "Query RoleDomain");

    // Holds what the role manager reports for this principal on this resource, returned unchanged.
    Collection actionSets = null;
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();
      actionSets = roleManager.loadRolesForPrincipalOnResource(mappedPrincipal, domainResourceID);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "createRole");
    }

    return actionSets;
  }

  /**
   * @param caller
   * @param domainRootID
   * @param actionSet
   * @throws com.ibm.wps.ac.AuthorizationDataException
   * @throws com.ibm.wps.ac.NotAllowedException
   * @throws com.ibm.wps.ac.ExternalAuthorizationException
   */
  public void createRole(
    ACPrincipal caller,
    ObjectID domainRootID,
    ActionSet actionSet,
    String alias)
    throws com.ibm.wps.ac.AuthorizationDataException,
             com.ibm.wps.ac.NotAllowedException,
             com.ibm.wps.ac.ExternalAuthorizationException,
             com.ibm.wps.ac.AuthorizationModelException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "createRole", new Object[] { caller, ObjectIDUtils.dump(domainRootID), actionSet });
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(domainRootID, "domainRootID must not be null");
    checkParameter(actionSet, "actionSet must not be null");
    checkActionSet(actionSet, "createRole");
    
    // A role cannot be rooted on a resource of type USER. Such an ID is rejected with
    // AuthorizationModelException before permissions are consulted, with the ID as the message
    // argument.
    if (domainRootID.getResourceType().equals(ResourceType.USER))
    {
      throw new com.ibm.wps.ac.AuthorizationModelException(AccessControlMessages.ROLE_ON_USER_ERROR_1, new Object[] { domainRootID });
    }

    // The create permission depends on both the domain root and the action set of the new role.
    PermissionCollection permissions = getPermissionFactory().getCreateRolePermissions(domainRootID, actionSet);
    checkPermissions(caller, permissions, "Create Role");
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();
      // alias is not null-checked and reaches the role manager as given.
      roleManager.createRole(domainRootID, (ActionSetImpl) actionSet, alias);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "createRole");
    }
  }
  /**
   * @param caller
   * @param domainRootID
   * @param actionSet
   * @param roleAlias
   * @throws com.ibm.wps.ac.AuthorizationDataException
   * @throws com.ibm.wps.ac.NotAllowedException
   */
  public void modifyRole(
    ACPrincipal caller,
    ObjectID domainRootID,
    ActionSet actionSet,
    String roleAlias)
    throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "modifyRole", new Object[] { caller, ObjectIDUtils.dump(domainRootID), actionSet });
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(domainRootID, "domainRootID must not be null");
    checkParameter(actionSet, "actionSet must not be null");
    checkActionSet(actionSet, "modifyRole");

    // Only the alias-modification permission is requested. roleAlias is not checked and may be
    // null.
    PermissionCollection permissions = getPermissionFactory().getModifyRoleAliasPermissions(domainRootID, actionSet);
    checkPermissions(caller, permissions, "Modify Role");
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();
      roleManager.modifyRole(domainRootID, (ActionSetImpl) actionSet, roleAlias);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "modifyRole");
    }
  }
  /**
   * @param caller
   * @param domainRootID
   * @param actionSet
   * @throws com.ibm.wps.ac.AuthorizationDataException
   * @throws com.ibm.wps.ac.NotAllowedException
   */
  public void deleteRole(
    ACPrincipal caller,
    ObjectID domainRootID,
    ActionSet actionSet)
    throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.ExternalAuthorizationException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "deleteRole", new Object[] { caller, ObjectIDUtils.dump(domainRootID), actionSet });
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(domainRootID, "domainRootID must not be null");
    checkParameter(actionSet, "actionSet must not be null");
    checkActionSet(actionSet, "deleteRole");
    
    // The role-deletion permission is checked first. The mapping-deletion permission further down
    // is needed only if the role still has principals.
    PermissionCollection permissions = getPermissionFactory().getDeleteRolePermissions(domainRootID, actionSet);
    checkPermissions(caller, permissions, "Delete Role");
    
    // This test comes after the permission check, so a caller without rights gets
    // NotAllowedException even for a role that checkUnDeletableRole flags. Other callers get
    // UnsupportedOperationException for such a role, and nothing is loaded or deleted.
    if(RoleManager.checkUnDeletableRole(domainRootID,actionSet)){
    	throw new UnsupportedOperationException("It is not possible to delete the Role Administrator@Portal");
    }

    // load the role instance and its mapped principals
    ProtectedResourceRO resource = resourceManager.getResourceByExternalID(domainRootID);
    // The resource, role instance and mapped principals are loaded before the transaction opens.
    // This one snapshot then drives both the second permission check and the deletion call.
    RoleInstance roleInstance = roleManager.loadRoleInstance(resource, (ActionSetImpl) actionSet);
    Collection mappedPrincipals = roleManager.loadMappedPrincipals(roleInstance);

    // Example: a role with three mapped principals requires the delete-role permission plus the
    // delete-mapping permission for those three. A role with none, or a null collection, needs
    // only the first.
    if (mappedPrincipals != null && mappedPrincipals.size() > 0)
    {
      permissions =
        getPermissionFactory().getDeleteRoleMappingPermissions(domainRootID, actionSet, mappedPrincipals);
      checkPermissions(caller, permissions, "Delete Role and corresponding role mappings");
    }

    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();
      // The preloaded resource, role instance and principal list are passed along with the IDs, so
      // the role manager gets exactly the principals whose removal was permission-checked above.
      roleManager.deleteRole(resource, roleInstance, domainRootID, (ActionSetImpl) actionSet, mappedPrincipals);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "deleteRole");
    }
  }
  /**
   * @param caller
   * @param domainRootID
   * @param actionSet
   * @return Collection
   * @throws com.ibm.wps.ac.AuthorizationDataException
   * @throws com.ibm.wps.ac.NotAllowedException
   */
  public Collection loadRoleDomain(
    ACPrincipal caller,
    ObjectID domainRootID,
    ActionSet actionSet)
    throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "loadRoleDomain", new Object[] { caller, ObjectIDUtils.dump(domainRootID), actionSet });
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(domainRootID, "domainRootID must not be null");
    checkParameter(actionSet, "actionSet must not be null");
    checkActionSet(actionSet, "loadRoleDomain");

    // Permission depends on the domain root only; the action set plays no part in it.
    PermissionCollection permissions = getPermissionFactory().getQueryRoleDomainPermissions(domainRootID);
    checkPermissions(caller, permissions, "Query RoleDomain");

    Collection resources = null;
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();
      // This query goes to the engine rather than the role manager. The collection it returns is
      // passed back unchanged.
      resources =
        engine.loadRoleDomain(domainRootID, (ActionSetImpl) actionSet);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "loadRoleDomain", resources);
    }

    return resources;
  }
  /**
   * @param caller
   * @param roleData
   * @throws com.ibm.wps.ac.AuthorizationDataException
   * @throws com.ibm.wps.ac.NotAllowedException
   */
  public void loadRole(ACPrincipal caller, RoleData roleData)
    throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "loadRole", new Object[] { caller, roleData });
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(roleData, "roleData must not be null");
    checkParameter(roleData.getResourceID(), "domainRoot must not be null");
    checkParameter(roleData.getActionSet(), "actionSet must not be null");

    // Only the resource ID and action set are required here. The mapped principals are not
    // checked, unlike in the create and delete mapping methods.
    checkActionSet(roleData.getActionSet(), "loadRole");

    // Uses the same mapped-principals query permission as loadRoles, built from the resource ID
    // alone.
    PermissionCollection permissions = getPermissionFactory().getQueryMappedPrincipalsPermissions(roleData.getResourceID());
    checkPermissions(caller, permissions, "Query Role and Role Mappings");

    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();

      // roleData itself is passed, cast to RoleDataImpl, and the method returns nothing, so
      // anything loaded can only come back through that object. A RoleData of another
      // implementation fails the cast.
      roleManager.loadRole((RoleDataImpl) roleData);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "loadRole", roleData);
    }

  }

  /**
   * Takes no action set, so no flag check runs. The HashMap from the role manager is returned
   * unchanged.
   */
  public HashMap loadRoles(ACPrincipal caller, ObjectID resourceID)
    throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "loadRoles", new Object[] { caller, ObjectIDUtils.dump(resourceID)});
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(resourceID, "resourceID must not be null");

    PermissionCollection permissions = getPermissionFactory().getQueryMappedPrincipalsPermissions(resourceID);
    checkPermissions(caller, permissions, "Query Roles and Role Mappings");

    HashMap roles = null;
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();

      roles = roleManager.loadRoles(resourceID);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "loadRoles", roles);
    }

    return roles;
  }



  /**
   * @param caller
   * @param resourceID
   * @throws com.ibm.wps.ac.AuthorizationDataException
   */
  public Collection loadChildNodes(ACPrincipal caller, ObjectID resourceID)
    throws com.ibm.wps.ac.AuthorizationDataException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "addResource", new Object[] { caller, ObjectIDUtils.dump(resourceID)});
    }

    // Only the two null checks run before the lookup. Child nodes are found by the resource's
    // external ID.
    checkParameter(caller, "caller must not be null");
    checkParameter(resourceID, "resourceHandle must not be null");

    Collection result = null;
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();

      result = resourceManager.getChildNodesByExternalID(resourceID);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "loadChildNodes", new Object[] { result });
    }

    return result;
  }



  /**
   * Create new Resource as child.
   * @param caller
   * @param resourceID                  . resourceType is given from resourceID.
   * @param parentID
   * @param resourceName
   * @param nodeConfig
   * @param ownerID
   */
  public void addResource(
    com.ibm.wps.ac.ACPrincipal caller,
    ObjectID resourceID,
    ObjectID parentID,
    String resourceName,
    NodeConfig nodeConfig,
    ObjectID ownerID)
    throws com.ibm.wps.ac.AuthorizationDataException,
             com.ibm.wps.ac.NotAllowedException,
             com.ibm.wps.ac.AuthorizationModelException
  {
    if (logger.isLogging(110))
    {
      logger.entry(
        110,
        "addResource",
        new Object[] {
          caller,
          ObjectIDUtils.dump(resourceID),
          ObjectIDUtils.dump(parentID),
          resourceName,
          nodeConfig,
          ObjectIDUtils.dump(ownerID)});
    }

    // parentID and ownerID may be null, and resourceName is not checked; all three go to the
    // resource manager as given.
    checkParameter(caller, "caller must not be null");
    checkParameter(resourceID, "resourceHandle must not be null");
    checkParameter(nodeConfig, "nodeConfig must not be null");

    // The resource type is read from the ID itself, so an ID of type USER is always refused on
    // this path.
    if (resourceID.getResourceType().equals(ResourceType.USER))
    {
      throw new com.ibm.wps.ac.AuthorizationModelException(AccessControlMessages.CREATE_USER_ERROR_0);
    }
    // A null parentID skips this test. A parent of type USER_GROUP is rejected: adding any
    // resource under a group ID raises AuthorizationModelException carrying the new resource's ID.
    if (parentID != null && parentID.getResourceType().equals(ResourceType.USER_GROUP))
    {
      throw new com.ibm.wps.ac.AuthorizationModelException(AccessControlMessages.CREATE_RESOURCE_UNDER_GROUP_ERROR_1, new Object[] { resourceID });
    }

    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();
      // The cast requires the caller to be an ACPrincipalBaseImpl. XML access scripting users get
      // false as the last argument and all other callers get true; that flag is the only
      // difference between the two calls.
      if(((ACPrincipalBaseImpl) caller).isXmlAccessScriptingUser()){
        resourceManager.addResource(resourceID, parentID, resourceName, nodeConfig, ownerID,false);
      } else {
        resourceManager.addResource(resourceID, parentID, resourceName, nodeConfig, ownerID,true);
      }
      
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (com.ibm.wps.ac.AuthorizationModelException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      // Reached on both success and failure, as in every transactional method here.
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "addResource");
    }
  }

  /**
   * No longer supported; always throws a RuntimeException.
   */
  public ObjectID addResource(
    ACPrincipal caller,
    ResourceType resourceType,
    ObjectID parentID,
    String resourceName,
    NodeConfig nodeConfig,
    ObjectID ownerID)
    throws com.ibm.wps.ac.AuthorizationDataException,
             com.ibm.wps.ac.NotAllowedException,
             com.ibm.wps.ac.AuthorizationModelException
  {
        // Method is not in use -> throw new exception
        throw new RuntimeException("Do not use this method any more!!!");

  }

  /**
   * Reads all from a node.
   * @param caller
   * @param resourceID
   * @return ACNode containing name, nodeConfig, ownerID
   */
  public ACNode loadResource(ACPrincipal caller, ObjectID resourceID)
    throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "loadResource", new Object[] { caller, ObjectIDUtils.dump(resourceID)});
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(resourceID, "resourceID must not be null");
    // The permission is checked before the transaction. The node then comes from the resource
    // manager, looked up by the external object ID.
    PermissionCollection permissions = getPermissionFactory().getQueryProtectedResourcePermissions(resourceID);
    checkPermissions(caller, permissions, "Query Resource");
    ACNode node = null;
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();

      node = resourceManager.loadACNodeByExternalOID(resourceID);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "loadResource", node);
    }

    return node;
  }



  /**
   * Removes a resource; for principal types the principal is deleted as well.
   * @param caller
   * @param resourceID
   */
  public void removeResource(ACPrincipal caller, ObjectID resourceID)
    throws com.ibm.wps.ac.AuthorizationDataException,
             com.ibm.wps.ac.NotAllowedException,
             com.ibm.wps.ac.AuthorizationModelException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "removeResource", new Object[] { caller, ObjectIDUtils.dump(resourceID)});
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(resourceID, "resourceID must not be null");

    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();
      // For a user group or community ID, the principal record is deleted first and then the
      // resource, both in one transaction, so a failure in either marks the whole transaction
      // rollback-only. For other types, such as USER, which is not in principalTypes, only the
      // resource is deleted.
      if (isPrincipalType(resourceID) == true ) {
        
        acPrincipalManager.deletePrincipal(resourceID);
      }
      resourceManager.deleteResource(resourceID);

    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      // Ends the single transaction that covers both deletions.
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "removeResource");
    }
  }

  /**
   * Move resource to other parent node.
   * @param caller
   * @param resourceID
   * @param newParentID
   */
  public void moveResource(ACPrincipal caller, ObjectID resourceID, ObjectID newParentID)
    throws com.ibm.wps.ac.AuthorizationDataException,
             com.ibm.wps.ac.NotAllowedException,
             com.ibm.wps.ac.AuthorizationModelException
  {
    if (logger.isLogging(110))
    {
      logger.entry(
        110,
        "moveResource",
        new Object[] { caller, ObjectIDUtils.dump(resourceID), ObjectIDUtils.dump(newParentID)});
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(resourceID, "resourceID must not be null");
    // Unlike addResource, where parentID may be null, the target parent is mandatory here.
    checkParameter(newParentID, "parentID must not be null");

    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();

      resourceManager.moveResource(resourceID, newParentID);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (com.ibm.wps.ac.AuthorizationModelException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "moveResource");
    }
  }



  /**
   * Modify owner of resourceHandle in db.
   * @param caller
   * @param resourceID
   * @param newOwnerID
   * @throws com.ibm.wps.ac.AuthorizationDataException
   * @throws com.ibm.wps.ac.NotAllowedException
   */
  public void modifyOwner(ACPrincipal caller, ObjectID resourceID, ObjectID newOwnerID)
    throws com.ibm.wps.ac.AuthorizationDataException,
    		 com.ibm.wps.ac.NotAllowedException,
    		 com.ibm.wps.ac.AuthorizationModelException
  {
    if (logger.isLogging(110))
    {
      logger.entry(
        110,
        "modifyOwner",
        new Object[] { caller, ObjectIDUtils.dump(resourceID), ObjectIDUtils.dump(newOwnerID)});
    }

    checkParameter(caller, "caller must not be null");
    // newOwnerID is not null-checked. It goes unchanged to both the permission factory and the
    // resource manager.
    checkParameter(resourceID, "resourceID must not be null");
	
    PermissionCollection permissions = getPermissionFactory().getModifyOwnerPermissions(resourceID, newOwnerID);
    checkPermissions(caller, permissions, "Modify Owner of a Resource");
	
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();

      resourceManager.modifyOwner(resourceID, newOwnerID);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (com.ibm.wps.ac.AuthorizationModelException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "modifyOwner");
    }
  }

  /**
   *  Modify block flags in db.
   *  @param caller
   *  @param resourceID
   *  @param nodeConfig
   */
  public void modifySingleBlocks(
    ACPrincipal caller,
    ObjectID resourceID,
    NodeConfig nodeConfig,
    boolean changePropagation,
    boolean changeInheritance)
    throws com.ibm.wps.ac.AuthorizationDataException,
             com.ibm.wps.ac.NotAllowedException,
             com.ibm.wps.ac.AuthorizationModelException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "modifyBlocks", new Object[] { caller, ObjectIDUtils.dump(resourceID), nodeConfig });
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(resourceID, "resourceID must not be null");
    checkParameter(nodeConfig, "nodeConfig must not be null");

    // Block changes on user group IDs are rejected with AuthorizationModelException before any
    // permission lookup.
    if (resourceID.getResourceType().equals(ResourceType.USER_GROUP))
    {
      throw new com.ibm.wps.ac.AuthorizationModelException(
        AccessControlMessages.BLOCK_NOT_ALLOWED_ERROR_1,
        new Object[] { resourceID });
    }

    // Both the propagation and the inheritance permissions are always checked here, whatever
    // changePropagation and changeInheritance are. Each flag from nodeConfig is first expanded
    // into its included action sets by ActionSetImpl.getIncludedActionSets. modifyBlocks, by
    // contrast, checks only the parts being changed.
    PermissionCollection permissions = getPermissionFactory().getModifyPropagationRoleBlockPermissions(resourceID, ActionSetImpl.getIncludedActionSets(nodeConfig.getPropagationFlag()));
    checkPermissions(caller, permissions, "Modify Propagation Blocks");
    permissions = getPermissionFactory().getModifyInheritanceRoleBlockPermissions(resourceID, ActionSetImpl.getIncludedActionSets(nodeConfig.getInheritanceFlag()));
    checkPermissions(caller, permissions, "Modify Inheritance Blocks");

    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();

      // The two change flags reach the resource manager unchanged.
      resourceManager.modifySingleBlocks(resourceID, nodeConfig, changePropagation, changeInheritance);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "modifyBlocks");
    }
  }

    /**
   *  Modify block flags in db.
   *  @param caller
   *  @param resourceID
   *  @param nodeConfig
   */
  public void modifyBlocks(
    ACPrincipal caller,
    ObjectID resourceID,
    NodeConfig nodeConfig,
    boolean changePropagation,
    boolean changeInheritance)
    throws com.ibm.wps.ac.AuthorizationDataException,
             com.ibm.wps.ac.NotAllowedException,
             com.ibm.wps.ac.AuthorizationModelException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "modifyBlocks", new Object[] { caller, ObjectIDUtils.dump(resourceID), nodeConfig });
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(resourceID, "resourceID must not be null");
    checkParameter(nodeConfig, "nodeConfig must not be null");

    if (resourceID.getResourceType().equals(ResourceType.USER_GROUP))
    {
      throw new com.ibm.wps.ac.AuthorizationModelException(
        AccessControlMessages.BLOCK_NOT_ALLOWED_ERROR_1,
        new Object[] { resourceID });
    }

    // Declared without a value because each check below assigns it only when its own flag is set.
    PermissionCollection permissions;
    // Example: changePropagation true and changeInheritance false checks only the propagation
    // permission. With both false, no permission is checked and the call still reaches the
    // resource manager.
    if (changePropagation)
    {
      permissions = getPermissionFactory().getModifyPropagationRoleBlockPermissions(resourceID, ActionSetImpl.getIncludedActionSets(nodeConfig.getPropagationFlag()));
      checkPermissions(caller, permissions, "Modify Propagation Blocks");
    }
    if (changeInheritance)
    {
      permissions = getPermissionFactory().getModifyInheritanceRoleBlockPermissions(resourceID, ActionSetImpl.getIncludedActionSets(nodeConfig.getInheritanceFlag()));
      checkPermissions(caller, permissions, "Modify Inheritance Blocks");
    }

    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();

      resourceManager.modifyBlocks(resourceID, nodeConfig, changePropagation, changeInheritance);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "modifyBlocks");
    }
  }
  /**
   * @param caller
   * @param ownerID
   * @throws com.ibm.wps.ac.AuthorizationDataException
   * @throws com.ibm.wps.ac.NotAllowedException
   */
  public Collection loadOwnedResources(ACPrincipal caller, ObjectID ownerID)
    throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "loadOwnedResources", new Object[] { caller, ObjectIDUtils.dump(ownerID)});
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(ownerID, "ownerID must not be null");

    Collection resources = null;
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();

      // Returns what the resource manager lists for the owner ID, unchanged.
      resources = resourceManager.getOwnedResources(ownerID);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "loadOwnedResources", resources);
    }

    return resources;
  }
 
 /**
   * Switch the state of a resource between private and shared.
   * @param caller
   * @param resourceID   ProtectedResource
   * @param state        equals true when transformed private
   * @param transform    equals true when the whole tree is modified
   * @throws com.ibm.wps.ac.AuthorizationDataException
   * @throws com.ibm.wps.ac.NotAllowedException
   */
 public void modifyState(ACPrincipal caller, ObjectID resourceID, boolean state, boolean transform) 
   throws AuthorizationDataException, 
   NotAllowedException,
   AuthorizationModelException {
   if (logger.isLogging(110)) {
     logger.entry(110, "modifyState", new Object[] {caller, ObjectIDUtils.dump(resourceID),
     									new Boolean(state),new Boolean(transform)});
     }     
   checkParameter(caller, "caller must not be null");
   checkParameter(resourceID, "resourceID must not be null"); 
   
   // state true means private. The to-private permissions take no arguments, so they are the same
   // for every resource. state false requests the to-shared permissions for this resource, with
   // null as the second argument.
   if (state==true) {
   PermissionCollection permissions = 
     getPermissionFactory().getTransformTOPrivatePermissions();
   checkPermissions(caller, permissions, "Transform the State of a Resource to private");
}
   else {
   PermissionCollection permissions = 
     getPermissionFactory().getTransformTOSharedPermissions(resourceID, null);
   checkPermissions(caller, permissions, "Transform the State of a Resource to shared");
}
     
   Transaction tx = DataStore.getTransaction();    
   try
   {
     tx.begin();                          
     // The caller's own object ID is passed to the resource manager along with the resource, the
     // target state and the transform flag.
     resourceManager.modifyState(resourceID, state,caller.getObjectID(),transform);      
   } 
   catch (AuthorizationDataException e) {
     tx.setRollbackOnly();
     throw e;
   } catch (AuthorizationModelException e) {
   	 tx.setRollbackOnly();
         throw e;
   }
   catch (RuntimeException e) {
     tx.setRollbackOnly();
     throw e;
   }
   finally
   {
     tx.commit();
   }
   
   if (logger.isLogging(110)) {
     logger.exit(110, "modifyState");
   }
 }


  /**
   * @param caller
   * @param principalID
   * @throws com.ibm.wps.ac.AuthorizationDataException
   * @throws com.ibm.wps.ac.NotAllowedException
   * @throws com.ibm.wps.ac.AuthorizationModelException
   */
  public void deletePrincipal(ACPrincipal caller, ObjectID principalID)
    throws com.ibm.wps.ac.AuthorizationDataException,
             com.ibm.wps.ac.NotAllowedException,
             com.ibm.wps.ac.AuthorizationModelException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "deletePrincipal", new Object[] { caller, ObjectIDUtils.dump(principalID)});
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(principalID, "principalID must not be null");

    // The permission is built from the principal ID alone, before the principal manager is
    // touched.
    PermissionCollection permissions = getPermissionFactory().getDeleteACPrincipalPermissions(principalID);
    checkPermissions(caller, permissions, "Delete Principal");

    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();
      acPrincipalManager.deletePrincipal(principalID);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (com.ibm.wps.ac.AuthorizationModelException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "deletePrincipal");
    }
  }

  /**
   * @param caller
   * @param principalID
   * @return the ACPrincipal
   * @throws com.ibm.wps.ac.AuthorizationDataException
   * @throws com.ibm.wps.ac.NotAllowedException
   */
  public ACPrincipal loadPrincipal(ACPrincipal caller, ObjectID principalID)
    throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "loadPrincipal", new Object[] { caller, ObjectIDUtils.dump(principalID)});
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(principalID, "principalID must not be null");

    // The principal is loaded before the permission check because the query permission is built
    // from the loaded ACPrincipal, not from its ID. So the read and its commit happen even when
    // the caller is then refused.
    ACPrincipal acPrincipal = null;
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();
      acPrincipal = acPrincipalManager.loadPrincipal(principalID);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
      {
      tx.setRollbackOnly();    
      throw e;
    }
    finally
    {
      tx.commit();
    }
        
    
    // A refused caller gets NotAllowedException here, and the already loaded principal is not
    // returned.
    PermissionCollection permissions = getPermissionFactory().getQueryACPrincipalPermissions(acPrincipal);
    checkPermissions(caller, permissions, "Query Principal");

    if (logger.isLogging(110))
    {
      logger.exit(110, "loadPrincipal", acPrincipal);
    }

    return acPrincipal;
  }

   /**
    * Same load-then-check order as the ObjectID overload, but the principal is looked up by unique
    * name and type; all three arguments are required.
    */
   public ACPrincipal loadPrincipal(ACPrincipal caller, String uniqueName, ResourceType principalType)
    throws AuthorizationDataException, NotAllowedException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "loadPrincipal", new Object[] { caller, uniqueName, principalType });
    }
    checkParameter(caller, "caller must not be null");
    checkParameter(uniqueName, "uniqueName must not be null");
    checkParameter(principalType, "principalType must not be null");

    ACPrincipal acPrincipal = null;
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();
      acPrincipal = acPrincipalManager.loadPrincipal(uniqueName, principalType);
    }
    catch (AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }


    PermissionCollection permissions = getPermissionFactory().getQueryACPrincipalPermissions(acPrincipal);
    checkPermissions(caller, permissions, "Query Principal");

    if (logger.isLogging(110))
    {
      logger.exit(110, "loadPrincipal", acPrincipal);
    }

    return acPrincipal;
  }
  /**
   * @param caller
   * @param actionSet
   * @param locale
   * @return the ActionSet
   * @throws com.ibm.wps.ac.AuthorizationDataException
   */
  public LocalizedActionSet loadActionSet(ACPrincipal caller, ActionSet actionSet, Locale locale)
    throws com.ibm.wps.ac.AuthorizationDataException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "loadActionSet", new Object[] { caller, actionSet, locale });
    }

    checkParameter(caller, "caller must not be null");
    checkParameter(actionSet, "actionSet must not be null");
    checkParameter(locale, "locale must not be null");
    // The flag check rejects invalid action sets before the lookup. The ObjectID overload below
    // has no such check, since it receives no ActionSet to test.
    checkActionSet(actionSet, "loadActionSet");

    // Declared with the implementation type that the action set manager returns, and handed back
    // as the LocalizedActionSet interface.
    LocalizedActionSetImpl localActionSet = null;
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();
      localActionSet = actionSetManager.loadLocalizedActionSet(actionSet, locale);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "loadActionSet", localActionSet);
    }

    return localActionSet;
  }

  /**
   * @param caller
   * @param actions
   * @param name
   * @param actionSetID
   * @param titles
   * @param descriptions
   * @return the new ActionSet
   * @throws com.ibm.wps.ac.AuthorizationDataException
   * @throws com.ibm.wps.ac.NotAllowedException
   */
  public ActionSet createCustomActionSet(
    ACPrincipal caller,
    Collection actions,
    String name,
    ObjectID actionSetID,
    Map titles,
    Map descriptions)
    throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException
  {
    if (logger.isLogging(110))
    {
      logger.entry(
        110,
        "createCustomActionSet",
        new Object[] { caller, actions, name, actionSetID, titles, descriptions });
    }

    // actionSetID, titles and descriptions are not checked. They reach the action set manager
    // unchanged, nulls included.
    checkParameter(caller, "caller must not be null");
    checkParameter(actions, "actions must not be null");
    checkParameter(name, "name must not be null");

    // The create permission takes no resource or action arguments, so it is a single global right.
    PermissionCollection permissions = getPermissionFactory().getCreateActionSetPermissions();
    checkPermissions(caller, permissions, "Create Actionsets");

    ActionSet result = null;
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();

      result = actionSetManager
          .createCustomActionSet(actions, name, actionSetID, titles, descriptions);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "createCustomActionSet", result);
    }

    return result;
  }

  /**
   * @param caller
   * @param actionSetID
   * @param locale
   * @return the localized action set
   * @throws com.ibm.wps.ac.AuthorizationDataException
   */
  public LocalizedActionSet loadActionSet(ACPrincipal caller, ObjectID actionSetID, Locale locale)
    throws com.ibm.wps.ac.AuthorizationDataException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "loadActionSet", new Object[] { caller, actionSetID, locale });
    }

    // Only null checks run; there is no flag check, because the argument is an ID rather than an
    // ActionSet.
    checkParameter(caller, "caller must not be null");
    checkParameter(actionSetID, "actionSet must not be null");
    checkParameter(locale, "locale must not be null");

    LocalizedActionSetImpl localActionSet = null;
    Transaction tx = DataStore.getTransaction();
    try
    {
      tx.begin();
      localActionSet = actionSetManager.loadLocalizedActionSet(actionSetID, locale);
    }
    catch (com.ibm.wps.ac.AuthorizationDataException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      tx.setRollbackOnly();
      throw e;
    }
    finally
    {
      tx.commit();
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "loadActionSet", localActionSet);
    }

    return localActionSet;
  }

  /**
   * Loads all customized ActionSets.
   *
   * @param caller
   * @return collection of all customized ActionSets
   * @throws AuthorizationDataException
   */
  public Collection loadCustomActionSet(ACPrincipal caller) throws AuthorizationDataException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "loadCustomActionSet", new Object[] { caller });
    }

    // No transaction and no argument check here. caller is used only for logging and may be null;
    // the collection comes straight from the action set manager.
    Collection customActionSets = actionSetManager.getCustomizedActionSets();

    if (logger.isLogging(110))
    {
      logger.exit(110, "loadCustomActionSet", customActionSets);
    }

    return customActionSets;
  }

  /**
   * Replaces all locales for an action set.
   *
   * @param caller
   * @param actionSetID
   * @param localizedTitles
   * @param localizedDescriptions
   * @throws AuthorizationDataException
   */
  public void updateActionSetLocales(
    ACPrincipal caller,
    ObjectID actionSetID,
    Map localizedTitles,
    Map localizedDescriptions)
    throws AuthorizationDataException
  {
    if (logger.isLogging(110))
    {
      logger.entry(
        110,
        "updateActionSetLocales",
        new Object[] { caller, actionSetID, localizedTitles, localizedDescriptions });
    }

    // Runs with no null checks and outside any transaction opened by this class. The maps are
    // handed to the action set manager as given.
    actionSetManager.updateActionSetLocales(actionSetID, localizedTitles, localizedDescriptions);

    if (logger.isLogging(110))
    {
      logger.exit(110, "updateActionSetLocales");
    }
  }

  /**
   * Externalizes or internalizes the resource tree below a resource.
   *
   * @param caller
   * @param resourceID
   * @param externalize  true to externalize, false to internalize
   * @return collection of the affected roles
   * @throws AuthorizationDataException
   */
  public Collection externalizeResource(
    ACPrincipal caller,
    ObjectID resourceID,
    boolean externalize)
    throws AuthorizationDataException,
    NotAllowedException,
    ExternalAuthorizationException,
    AuthorizationModelException
  {
    if (logger.isLogging(110))
    {
      logger.entry(
        110,
        "externalizeRoleInstance",
        new Object[] { caller, ObjectIDUtils.dump(resourceID), Boolean.valueOf(externalize) });
    }

    Collection affectedRoles;

    // The activation flag is tested before anything else. With externalization off, every call
    // fails with ExternalAuthorizationException, even one from a caller who lacks the permission.
    if (isExternalizationActivated() == false)
    {
      // This refusal is logged without an isLogging guard, at a level other than the trace calls'.
      logger.text(100, "externalizeRoleInstance", "Externalization is deactivated");
      throw new ExternalAuthorizationException(AccessControlMessages.EXTERNALIZATION_DEACTIVATED_ERROR_0);
    }

    boolean externalizeSimpleResource = false;
    // XML access scripting users run externalization or internalization with the simple-resource
    // flag set to true; all other callers use false. The cast requires an ACPrincipalBaseImpl
    // caller.
    if(((ACPrincipalBaseImpl) caller).isXmlAccessScriptingUser()){
      externalizeSimpleResource = true;
    }


    // The direction decides both the permission and the manager call. true needs the externalize
    // permission and externalizes the tree; false needs the internalize permission and
    // internalizes it. In both branches the permission check comes before the manager call.
    if (externalize == true)
    {
      PermissionCollection permissions =
        getPermissionFactory().getExternalizeResourcePermissions(resourceID);
      checkPermissions(caller, permissions, "Externalize Resource");
      // The manager call is not wrapped in a DataStore transaction by this method.
      affectedRoles = externalizeManager.externalizeResourceTree(resourceID, externalizeSimpleResource);
    }
    else
    {
      PermissionCollection permissions =
        getPermissionFactory().getInternalizeResourcePermissions(resourceID);
      checkPermissions(caller, permissions, "Internalize Resource");
      affectedRoles = externalizeManager.internalizeResourceTree(resourceID, externalizeSimpleResource);
    }

    if (logger.isLogging(110))
    {
      logger.exit(110, "externalizeRoleInstance");
    }

    // Whatever collection the chosen manager returned is passed back as the affected roles.
    return affectedRoles;
  }
  
  boolean isPrincipalType(ObjectID resource)
  {
    // True only for USER_GROUP and COMMUNITY, the two types added in init. Throws
    // NullPointerException if called before init or with a null resource.
    return this.principalTypes.contains(resource.getResourceType());
  }

  /**
   * Simplify resource hierarchy.
   *
   * @param caller
   * @param reportWriter        Writer for report.
   * @throws AuthorizationDataException
   */
  public void optimizeConfiguration(ACPrincipal caller, Writer reportWriter)
    throws com.ibm.wps.ac.AuthorizationDataException,
             com.ibm.wps.ac.NotAllowedException,
             com.ibm.wps.ac.ExternalAuthorizationException,
             com.ibm.wps.ac.AuthorizationModelException, CommandException
  {
    if (logger.isLogging(110))
    {
      logger.entry(110, "optimizeConfiguration", caller);
    }

    checkParameter(caller, "caller must not be null");

    // The permission set takes no arguments, so the right to optimize is global rather than per
    // resource.
    PermissionCollection permissions = getPermissionFactory().getOptimizeConfigurationPermissions();
    checkPermissions(caller, permissions, "Delete Principal");

    // reportWriter is handed to the optimizer as is, without a null check, and no transaction is
    // opened here.
    optimizer.optimize(reportWriter);

    if (logger.isLogging(110))
    {
      logger.exit(110, "optimizeConfiguration");
    }
  }

  public ResourceType[] getActiveProtectedResourceTypes(){
    // Read from AccessControlDataManagement on each call, with no state kept in this instance.
    return AccessControlDataManagement.getActiveProtectedResourceTypes();
  }

  public ResourceType[] getAllActiveProtectedResourceTypes(){
    return AccessControlDataManagement.getAllActiveProtectedResourceTypes();
  }
  
  public NodeConfigFactory getNodeConfigFactory()
  {
    // Returns the instance created with the field, shared by all callers.
    return this.nodeConfigFactory;
  }

  /**
   * Replacement for Class.forName(String): takes a class name and returns the class.
   *
   * @param aClassName
   * @return An instance of the named class.
   * @throws NoClassDefFoundError If the class is not found.
   */
  static Class loadClass(String aClassName) {
  
  	try {
  
  		// Class.forName loads and initializes the named class. A missing class becomes a
  		// NoClassDefFoundError that carries the original message but not the original exception as
  		// its cause.
  		return Class.forName(aClassName);
  
  	} catch (ClassNotFoundException x) {
  
  		throw new NoClassDefFoundError(x.getMessage());
  
  	}
  
  }

  	
}
