/*
 * Provides the access control configuration service. Most public methods check their arguments,
 * check that the calling principal holds the permissions the permission factory builds for that
 * operation, and then call one of the data managers inside a data store transaction. init reads
 * the configuration properties, fetches the resource, role, principal, resource type, action,
 * action set, externalization and optimizer managers from AccessControlDataManagement, and passes
 * the optimizer its settings, so it must run before any other method. Application roles and domain
 * roles are handled directly through resource homes and link homes, with small callback interfaces
 * running each change in one transaction. Copying settings, cloning trees and revoking access are
 * built from the public methods of this class, so every step repeats its own permission check.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.community.DomainRole;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.TreeModel;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ApplicationRoleAlreadyExistsException;
import com.ibm.wps.ac.ApplicationRoleData;
import com.ibm.wps.ac.ApplicationRoleNotFoundException;
import com.ibm.wps.ac.DomainRoleNotFoundException;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ApplicationRole;
import com.ibm.wps.datastore.ac.ApplicationRoleHome;
import com.ibm.wps.datastore.ac.DomainRoleInstance;
import com.ibm.wps.datastore.ac.DomainRoleInstanceHome;
import com.ibm.wps.datastore.ac.LinkApplicationRoleToApplicationRole;
import com.ibm.wps.datastore.ac.LinkApplicationRoleToApplicationRoleHome;
import com.ibm.wps.datastore.ac.LinkApplicationRoleToRole;
import com.ibm.wps.datastore.ac.LinkApplicationRoleToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.datastore.ac.LinkDomainRoleToApplicationRole;
import com.ibm.wps.datastore.ac.LinkDomainRoleToApplicationRoleHome;
import com.ibm.wps.datastore.ac.LinkUserToApplicationRole;
import com.ibm.wps.datastore.ac.impl.DomainRoleInstanceImpl;
import com.ibm.wps.datastore.ac.LinkUserToApplicationRoleHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.ActionSetNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.RevokeExplicitAccessData;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.ac.RoleMap;
import com.ibm.wps.ac.factories.ACAdministrationPermissionFactory;
import com.ibm.wps.ac.factories.ApplicationRolePermissionFactory;
import com.ibm.wps.ac.factories.DomainRolePermissionFactory;
import com.ibm.wps.ac.internal.ACNode;
import com.ibm.wps.ac.internal.LocalizedAction;
import com.ibm.wps.ac.internal.LocalizedActionSet;
import com.ibm.wps.ac.internal.NodeConfig;
import com.ibm.wps.ac.internal.NodeConfigFactory;
import com.ibm.wps.ac.internal.ResourceTypeData;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletConfig;

/**
 * <p>
 * {@link AccessControlConfigService} implementation class.
 * </p>
 */
public final class AccessControlConfigImpl extends AccessControlConfigService {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and " + "5655-M44, " +
                    "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
                    + "US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                    + "Contract with IBM Corp.";
    /**
     * Must run once before any other method. Every manager field, the optimizer and principalTypes
     * stay null until this has run, so an earlier call that reaches one of them fails with
     * NullPointerException. The superclass init runs first so the property configuration is in
     * place before the flags below are read.
     */
    protected void init(ServletConfig aConfig,
                        Properties aProperties) throws Exception
    {
        // initialize property configuration
        super.init( aConfig, aProperties );

        // Defaults to false. While this is off, externalizeResource refuses every call with
        // ExternalAuthorizationException, so the externalization steps of
        // copyAccessControlSettings depend on it too.
        externalizationActivated = aProperties.getBoolean("accessControlConfig.enableExternalization", false);

		if (logger.isLogging(110))
		{
			logger.text(110, "init", "Externalization Activated: " + externalizationActivated);
		}
        
        // Defaults to false. The value is handed to the role manager further down in init, so
        // changing the field later has no effect on the role manager.
        isResolveGroupMembership = aProperties.getBoolean("accessControlConfig.doResolveGroupMembershipForExternalAccessControl", false);

        if (logger.isLogging(110))
        {
            logger.text(110, "init", "doResolveGroupMembershipForExternalAccessControl Activated: " + isResolveGroupMembership);
        }

        // This and the following optimizer settings are only copied into the optimizer further
        // down. optimizeConfiguration uses the optimizer and never reads these fields again.
        enablePrivatePageOptimization = aProperties.getBoolean("accessControlConfig.enablePrivatePageOptimization", true);
        if (logger.isLogging(110))
        {
            logger.text(110, "init", "enablePrivatePageOptimization: " + enablePrivatePageOptimization);
        }
        
        enablePropagationBlockDeletion = aProperties.getBoolean("accessControlConfig.enablePropagationBlockDeletion", false);
        if (logger.isLogging(110))
        {
            logger.text(110, "init", "enablePropagationBlockDeletion: " + enablePropagationBlockDeletion);
        }
        
        // Read without a default. Whatever the property lookup yields for an absent key is passed
        // to the optimizer unchanged.
        optimizationRootResource = aProperties.getString("accessControlConfig.optimizationRootResource");
        if (logger.isLogging(110))
        {
            logger.text(110, "init", "optimizationRootResource: " + optimizationRootResource);
        }
        
        // The integer settings default to 0 when the property is missing; this one goes to
        // setMaxDuration.
        optimizationMaxDuration = aProperties.getInteger("accessControlConfig.optimizationMaxDuration", 0);
        if (logger.isLogging(110))
        {
            logger.text(110, "init", "optimizationMaxDuration: " + optimizationMaxDuration);
        }
        
        optimizationRoleTypes = aProperties.getString("accessControlConfig.optimizationRoleTypes");
        if (logger.isLogging(110))
        {
            logger.text(110, "init", "optimizationRoleTypes: " + optimizationRoleTypes);
        }
        
        scrubRootResources = aProperties.getString("accessControlConfig.scrubRootResources");
        if (logger.isLogging(110))
        {
            logger.text(110, "init", "scrubRootResources: " + scrubRootResources);
        }
        
        scrubSkipLevel = aProperties.getInteger("accessControlConfig.scrubSkipLevel", 0);
        if (logger.isLogging(110))
        {
            logger.text(110, "init", "scrubSkipLevel: " + scrubSkipLevel);
        }
        
        // Every manager comes from AccessControlDataManagement. The fields keep them for the life
        // of the service, and the public methods reach the stored data only through them.
        resourceManager = AccessControlDataManagement.getResourceManager();
        roleManager = AccessControlDataManagement.getRoleManager();
        // Must follow the role manager assignment above; the role manager is the only receiver of
        // the group membership flag.
        roleManager.setResolveGroupMembership( isResolveGroupMembership );
        acPrincipalManager = AccessControlDataManagement.getACPrincipalManager();
        resourceTypeManager = AccessControlDataManagement.getResourceTypeManager();
        actionSetManager = AccessControlDataManagement.getActionSetManager();
        actionManager = AccessControlDataManagement.getActionManager();
        externalizeManager = AccessControlDataManagement.getExternalAccessControlManager();
        optimizer = AccessControlDataManagement.getOptimizer();
        // The optimizer receives all seven settings here, before any optimize call can reach it.
        optimizer.setOptimizationRootResource(optimizationRootResource);
        optimizer.setEnablePrivatePageOptimization(enablePrivatePageOptimization);
        optimizer.setEnablePropagationBlockDeletion(enablePropagationBlockDeletion);
        optimizer.setOptimizationRoleTypes(optimizationRoleTypes);
        optimizer.setScrubRootResources(scrubRootResources);
        optimizer.setScrubSkipLevel(scrubSkipLevel);
        optimizer.setMaxDuration(optimizationMaxDuration);

        // Holds the two principal resource types, so the set is created with capacity 2.
        // removeResource consults it through isPrincipalType.
        this.principalTypes = new HashSet( 2 );
        this.principalTypes.add( ResourceType.USER_GROUP );
        this.principalTypes.add( ResourceType.COMMUNITY );
        
        // Logging of the PAC environment is started last, once all managers are in place.
        AccessControlDataManagement.getPACEnvironment().initLogging();
    }

    /**
     * check if the specified parameter is not <code>null</code>, otherwise
     * <code>IllegalArgumentExcpetion</code> is thrown.
     *  
     * @param parameterObject the parguemnt to be checked
     * @param exceptionMessage the message to be printed if the exception is thrown.
     */
    private void checkParameter(Object parameterObject, String exceptionMessage)
    {
        // The null checks in this class go through here. A null argument therefore fails with
        // IllegalArgumentException carrying the given text before any permission check or data
        // store access.
        if (parameterObject == null)
        {
            throw new IllegalArgumentException(exceptionMessage);
        }
    }

    /**
     * check if the specified parameters are not <code>null</code>, otherwise
     * <code>IllegalArgumentExcpetion</code> is thrown.
     *  
     * @param parameterObject1 the parguemnt to be checked
     * @param parameterObject2 the parguemnt to be checked
     * @param exceptionMessage the message to be printed if the exception is thrown.
     */
    private void checkParametersOR(Object parameterObject1, Object parameterObject2, String exceptionMessage)
    {
        // Throws only when both arguments are null; one non-null argument is enough to pass.
        if (parameterObject1 ==null && parameterObject2 == null)
        {
            throw new IllegalArgumentException(exceptionMessage);
        }
    }
    
    /**
     * 
     * check whether the specified Actionset has an assigned flag value. 
     * If the
     * flagValue is -1 an <code>IllegalArgumnetException</code> is thrown. 
     * 
     * @param actionSet the actionset to be checked.
     * @param callingMethod the name of the method where the actionset is used. 
     */
    private void checkActionSet(ActionSet actionSet, String callingMethod)
    {
        // Because of the cast, an ActionSet of any other class fails with ClassCastException
        // instead. The IllegalArgumentException carries only the calling method name as its
        // message.
        if (((ActionSetImpl)actionSet).getFlagValue() == -1L)
        {
            throw new IllegalArgumentException(callingMethod);
        }

    }

    /**
     * 
     * check whether the specified ActionSet is applicable to the specified Resource. 
     * If the
     * actionSet is not applicable to the resrouce an <code>IllegalArgumnetException</code> is thrown. 
     * 
     * @param actionSet the actionset to be checked.
     * @param callingMethod the name of the method where the actionset is used.
     */
    private void checkApplicability(ActionSet actionSet, ObjectID resourceID, String callingMethod)
    {
        // The PAC environment decides whether the action set may be used on the resource. The
        // message dumps the resource ID for the log.
        if(!AccessControlDataManagement.getPACEnvironment().isApplicable(actionSet, resourceID))
        {
            throw new IllegalArgumentException("Specified ActionSet " + actionSet + " in method "
                + callingMethod + " is not applicable for Resource " + ObjectIDUtils.dump(resourceID));
        }
    }
    
    /**
     * Static and package visible. It asks the global access control whether the caller holds every
     * permission in the collection. The operation text appears only in the NotAllowedException
     * message, together with the caller's name, ObjectID and the permissions. Every permission
     * check in this class comes through here.
     */
    static void checkPermissions(ACPrincipal caller, PermissionCollection permissions, String operation)
    throws NotAllowedException, AuthorizationDataException
    {
        if (!ACManager.getAccessControl().hasPermission(caller, permissions))
        {
             throw new NotAllowedException(AccessControlMessages.NOT_ALLOWED_ERROR_4, new Object[] {
                     caller.getName(), caller.getObjectID(), operation, permissions });
        }
    }
    
    /**
     * 
     * check wheter the specified NodeConfig contains correct and applicable
     * blocks. 
     * 
     * @param nodeConfig the nodeConfig which contains the blocks to be checked
     * @param callingMethod the name of the calling method
     */
    private void checkBlocks(NodeConfigImpl nodeConfig, String callingMethod)
    {
        // NodeConfigImpl decides validity itself. On failure the message lists the action sets
        // encoded in the inheritance flag and in the propagation flag, decoded through
        // ActionSetImpl, so the log shows which blocks were rejected.
        if (!nodeConfig.isApplicabilityValid())
        {
            throw new IllegalArgumentException(new StringBuffer().append("Specified Blocks: ")
                    .append("Inheritance Blocks ").append(
                            ActionSetImpl.getAllIncludedActionSets(nodeConfig.getInheritanceFlag()))
                    .append(" Propagation Blocks: ").append(
                            ActionSetImpl.getAllIncludedActionSets(nodeConfig.getPropagationFlag())).append(
                            " in method ").append(callingMethod).append(" is not applicable for Resource ").append(
                            ObjectIDUtils.dump(nodeConfig.getResourceID())).toString());
        }
    }

    /**
     * check wheter the specified ResourceType can be removed. 
     * 
     * @param resourceType the resourceType to be checked. 
     * @param message message which is thrown if the exception is thrown.
     */
    private void checkRemovableResourceType(ResourceType resourceType, String message)
    {
        // Only the virtual resource type is refused; every other type passes.
        if(resourceType.equals(ResourceType.VIRTUAL))
        {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * check wheter the specified resource and parent resource inherit from
     * each other. Or if the resource resides under a virtual root, that the parent
     * is a virtual root. 
     * 
     * @param resourceID the resource to be checked.
     * @param parentID the parent of the resource.
     * @param callingMethod the method which calls this wethod.
     */
    private void checkResourceTypeRelationShip(ObjectID resourceID, ObjectID parentID, String callingMethod)
    {
        // A null parent passes without any check, which lets addResource add a resource that has
        // no parent.
        if(parentID != null)
        {
            // Under a virtual parent, only a non-virtual child is checked: the parent must be one
            // of the valid virtual parents for the child's type. A virtual child under a virtual
            // parent passes unchecked.
            if(parentID.getResourceType().equals(ResourceType.VIRTUAL))
            {
                if (!(resourceID.getResourceType().equals(ResourceType.VIRTUAL)))
                {
                    // The empty branch is the accepted case; only the else branch throws.
                    if(AccessControlDataManagement.getPACEnvironment().getValidVirtualParents(resourceID.getResourceType()).contains(parentID))
                    {
                        // Do Nothing valid ResourceType Relationship
                    }
                    else
                    {
                        throw new IllegalArgumentException("Constraint violated in method: " + callingMethod + ": The oid " + parentID + " is not a valid virtual parent for oid " + resourceID);
                    }
                }
            }
            else
            {
                // Under a non-virtual parent three rules apply in order. First, the child's type
                // must be in the set the PAC environment returns from getSuperType for the
                // parent's type. Second, the parent's type must not be a leaf type. Third, parent
                // and child may share a type only if that type is nestable. For example, a child
                // of type T under a parent of type T passes the first two rules but still fails
                // the third when T is not nestable.
                if(!AccessControlDataManagement.getPACEnvironment().getSuperType(parentID.getResourceType()).contains(resourceID.getResourceType()))
                {
                    throw new IllegalArgumentException("Constraint violated in method: " + callingMethod + ": The resourcetype of the oid " + resourceID + " does not inherit from the resourceType of the oid " + parentID);
                }
                
                if(AccessControlDataManagement.getPACEnvironment().isLeafResourceType((parentID.getResourceType())))
                {
                    throw new IllegalArgumentException("Constraint violated in method: " + callingMethod + ": The resourcetype of the parent oid "+ parentID + " is a leaf resourceType!");
                }
                
                if  (resourceID.getResourceType().equals(parentID.getResourceType()) && !(AccessControlDataManagement.getPACEnvironment().isNestableResourceType(resourceID.getResourceType())) )
                {
                    throw new IllegalArgumentException("Constraint violated in method: " + callingMethod + ": The resourceType of the resource " + resourceID + " and the parent resource with oid " + parentID + " can not be nested!");
                }
            }

        }
    }
    
    /**
     * Fetched on first use rather than in init. There is no synchronization, so concurrent first
     * calls may each fetch a factory, and the last assignment stays.
     */
    private ACAdministrationPermissionFactory getPermissionFactory()
    {
        if (permissionFactory == null)
        {
            permissionFactory = ACManager.getAccessControl().getAccessControlAdministrationPermissionFactory();
        }
        return permissionFactory;
    }
    
    public boolean isExternalizationActivated()
    {
        return externalizationActivated;
    }

    /**
     * These four switches are constants, so owner, role block, role mapping and resource events
     * are enabled whatever the configuration says.
     */
    public boolean ownerEventsEnabled()
    {
        return true;
    }

    public boolean roleBlockEventsEnabled()
    {
        return true;
    }

    public boolean roleMappingEventsEnabled()
    {
        return true;
    }

    public boolean resourceEventsEnabled()
    {
        return true;
    }

    /**
     * Created on the first call and not synchronized, the same as getPermissionFactory.
     */
    private BasePermissionFactoryImpl getPermissionFactoryImpl()
    {
        if (permissionFactoryImpl == null)
        {
            permissionFactoryImpl = new BasePermissionFactoryImpl();
        }
        return permissionFactoryImpl;
    }

    /**
     * Returns the PAC environment's default virtual parent for the type as it is.
     */
    public ObjectID getVirtualRootResourceID(ResourceType type)
    {
        return AccessControlDataManagement.getPACEnvironment().getDefaultVirtualParent(type);
    }
    
    /**
     * Packs the arguments into a RoleDataImpl, so the checks, the permission check and the
     * transaction all happen once, in the RoleData overload.
     */
    public void createRoleMapping(ACPrincipal caller,
                                  ObjectID resourceID,
                                  ActionSet actionSet,
                                  Collection mappedPrincipals)
            throws AuthorizationDataException, NotAllowedException, AuthorizationModelException, ExternalAuthorizationException
    {
        RoleDataImpl roleData = new RoleDataImpl();
        roleData.setActionSet(actionSet);
        roleData.setResourceID(resourceID);
        roleData.setMappedPrincipals(mappedPrincipals);
        createRoleMapping(caller, roleData);
    }

    /**
     * The checks run cheapest first: nulls, the action set's flag value, applicability, then the
     * permission check. The data store is touched only after all of them pass.
     */
    public void createRoleMapping(ACPrincipal caller,
                                  RoleData roleData)
            throws AuthorizationDataException, NotAllowedException, AuthorizationModelException, ExternalAuthorizationException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "createRoleMapping", new Object[] { caller, roleData });
        }

        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(roleData,"roleData must not be null");
        this.checkParameter(roleData.getResourceID(),"domainRoot must not be null");
        this.checkParameter(roleData.getActionSet(),"actionSet must not be null");
        this.checkParameter(roleData.getMappedPrincipals(),"mappedPrincipals must not be null");
        this.checkActionSet((ActionSetImpl)roleData.getActionSet(), "createRoleMapping");
        this.checkApplicability(roleData.getActionSet(), roleData.getResourceID(), "createRoleMapping");
        // The permissions depend on the resource, the action set and the principals being mapped.
        // Mapping other principals onto the same role may therefore need other rights.
        PermissionCollection permissions = getPermissionFactory().getCreateRoleMappingPermissions(roleData.getResourceID(), roleData.getActionSet(), roleData.getMappedPrincipals() );
        checkPermissions(caller, permissions, "Create Role Mapping");
        // An empty principal collection returns after the permission check without opening a
        // transaction, so nothing is written. As a result, copyAccessControlSettings recreates no
        // mapping for a source role that has no principals.
        if (roleData.getMappedPrincipals().size() > 0)
        {
            Transaction tx = DataStore.getTransaction();
            try
            {
                // begin and the work share the try block, so the finally commit runs on every
                // path. On failure the transaction is first marked rollback-only and the exception
                // is rethrown. The write operations of this class repeat this shape.
                tx.begin();
                roleManager.createRoleMapping(roleData);
            }
            catch (AuthorizationDataException e)
            {
                // Only AuthorizationDataException, AuthorizationModelException and runtime
                // exceptions are marked for rollback here; each is rethrown unchanged.
                tx.setRollbackOnly();
                throw e;
            }
            catch (AuthorizationModelException e)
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
        }

        if (logger.isLogging(110))
        {
            logger.exit(110, "createRoleMapping");
        }
    }
    
    /**
     * Wraps the arguments the same way as the matching createRoleMapping overload; the RoleData
     * overload does the work.
     */
    public void deleteRoleMapping(ACPrincipal caller,
                                  ObjectID resourceID,
                                  ActionSet actionSet,
                                  Collection mappedPrincipals)
            throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        RoleDataImpl roleData = new RoleDataImpl();
        roleData.setActionSet(actionSet);
        roleData.setResourceID(resourceID);
        roleData.setMappedPrincipals(mappedPrincipals);
        deleteRoleMapping(caller, roleData);
    }
    
    /**
     * Unlike createRoleMapping, there is no applicability check here, and an empty principal
     * collection still runs the delete inside a transaction.
     */
    public void deleteRoleMapping(ACPrincipal caller,
                                  RoleData roleData)
            throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "deleteRoleMapping", new Object[] { caller, roleData });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(roleData,"roleData must not be null");
        this.checkParameter(roleData.getResourceID(),"domainRoot must not be null");
        this.checkParameter(roleData.getActionSet(),"actionSet must not be null");
        this.checkParameter(roleData.getMappedPrincipals(),"mappedPrincipals must not be null");
        this.checkActionSet(roleData.getActionSet(), "deleteRoleMapping");
        // The permissions again depend on the principals named. revokeAccess passes only the
        // principals that are to lose the role.
        PermissionCollection permissions = getPermissionFactory().getDeleteRoleMappingPermissions(roleData.getResourceID(), roleData.getActionSet(), roleData.getMappedPrincipals() );
        checkPermissions(caller, permissions, "Delete Role Mapping");
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            roleManager.deleteRoleMapping(roleData);
        }
        catch (AuthorizationDataException e)
        {
            tx.setRollbackOnly();
            throw e;
        }
        catch (AuthorizationModelException e)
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
     * The permission is built from domainChildID alone; the action set only selects which
     * inherited mappings the role manager reads.
     */
    public RoleMap loadInheritedRoleMappings(ACPrincipal caller,
                                             ObjectID domainChildID, 
                                             ActionSet actionSet)
            throws AuthorizationDataException, NotAllowedException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "loadInheritedRoleMappings", new Object[] { caller,
                    ObjectIDUtils.dump(domainChildID), actionSet });
        }
        checkParameter(caller, "caller must not be null");
        checkParameter(domainChildID, "domainChildID must not be null");
        checkParameter(actionSet, "actionSet must not be null");
        checkActionSet(actionSet, "loadInheritedRoleMappings");
        checkApplicability(actionSet, domainChildID, "loadInheritedRoleMappings");
        PermissionCollection permissions = getPermissionFactory().getQueryInheritedRoleMappingsPermissions(
                domainChildID);
        checkPermissions(caller, permissions, "Query Inherited Role Mappings");

        RoleMap roleMap = null;
        Transaction tx = DataStore.getTransaction();
        try
        {
            // A read: the catch blocks rethrow without marking rollback, and the finally commit
            // ends the transaction in every case.
            tx.begin();
            // The cast can rely on checkActionSet above, which already required an ActionSetImpl.
            roleMap = roleManager.loadInheritedRoleMappings(domainChildID, (ActionSetImpl) actionSet);
        }
        catch (AuthorizationDataException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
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
     * There is no permission check here, and type and actionSet are not checked for null. Null
     * values reach the role manager unchanged, and casting a null actionSet to ActionSetImpl
     * succeeds. getTopLevelResources calls this from inside its own transaction.
     */
    public Collection loadAssignedRoles(ACPrincipal caller,
                                        ObjectID principalID, 
                                        ResourceType type, 
                                        ActionSet actionSet)
            throws AuthorizationDataException, NotAllowedException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "loadAssignedRoles", new Object[] { caller,
                    ObjectIDUtils.dump(principalID), type, actionSet });
        }
        checkParameter(caller, "caller must not be null");
        checkParameter(principalID, "principalID must not be null");

        Collection roles = null;
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            roles = roleManager.loadAssignedRoles(principalID,  type, (ActionSetImpl) actionSet);
        }
        catch (AuthorizationDataException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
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
     * All three arguments are required. The permission is built from the resource alone, and the
     * role manager's collection is returned unchanged.
     */
    public Collection loadRolesForPrincipalOnResource(ACPrincipal caller,
                                           ObjectID resourceID, 
                                           ACPrincipal principal)
            throws AuthorizationDataException, NotAllowedException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "loadRolesForPrincipalOnResource", new Object[] { caller,
                    ObjectIDUtils.dump(resourceID), principal });
        }
        checkParameter(caller,"caller must not be null");
        checkParameter(resourceID,"resourceID must not be null");
        checkParameter(principal,"principal must not be null");
        PermissionCollection permissions = getPermissionFactory().getQueryRolesForPrincipalOnResourceCommand(resourceID);
      checkPermissions(caller, permissions, "Query RoleDomain");
      
      Collection actionSets = null;
      Transaction tx = DataStore.getTransaction();
      try {
          tx.begin();
          actionSets = roleManager.loadRolesForPrincipalOnResource(principal, resourceID);
      }
      catch (AuthorizationDataException e)
      {
          throw e;
      }
      catch (RuntimeException e)
      {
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
     * A role on a USER resource is refused with AuthorizationModelException. This happens after
     * the argument and applicability checks but before the permission check, so such a request
     * never reaches the permission factory. alias is not checked and may be null.
     */
    public void createRole(ACPrincipal caller,
                           ObjectID domainRootID,
                           ActionSet actionSet,
                           String alias)
            throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "createRole", new Object[] { caller, ObjectIDUtils.dump(domainRootID), actionSet });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(domainRootID,"domainRootID must not be null");
        this.checkParameter(actionSet,"actionSet must not be null");
        this.checkActionSet(actionSet, "createRole");
        this.checkApplicability(actionSet, domainRootID, "createRole");
        if (domainRootID.getResourceType().equals(ResourceType.USER))
        {
            throw new AuthorizationModelException(AccessControlMessages.ROLE_ON_USER_ERROR_1,
                    new Object[] { domainRootID });
        }
        
        PermissionCollection permissions = getPermissionFactory().getCreateRolePermissions(domainRootID, actionSet );
        checkPermissions(caller, permissions, "Create Role");
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            // The cast is covered by checkActionSet above.
            roleManager.createRole(domainRootID, (ActionSetImpl)actionSet, alias);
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
        if (logger.isLogging(110))
        {
            logger.exit(110, "createRole");
        }
    }

    /**
     * Uses the same checks as createRole except the USER test. The role manager receives the new
     * alias, which may be null.
     */
    public void modifyRole(ACPrincipal caller,
                           ObjectID domainRootID,
                           ActionSet actionSet,
                           String alias)
            throws AuthorizationDataException, NotAllowedException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "modifyRole", new Object[] { caller, ObjectIDUtils.dump(domainRootID), actionSet });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(domainRootID,"domainRootID must not be null");
        this.checkParameter(actionSet,"actionSet must not be null");
        this.checkActionSet(actionSet, "modifyRole");
        this.checkApplicability(actionSet, domainRootID, "modifyRole");
        
        PermissionCollection permissions = getPermissionFactory().getModifyRoleAliasPermissions(domainRootID, actionSet );
        checkPermissions(caller, permissions, "Modify Role");
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            roleManager.modifyRole(domainRootID, (ActionSetImpl)actionSet, alias);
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
        if (logger.isLogging(110))
        {
            logger.exit(110, "modifyRole");
        }
    }

    /**
     * Only nulls are checked here; the action set's flag value and its applicability are not. The
     * permission check comes before the undeletable-role test, so a caller without rights gets
     * NotAllowedException even for that role.
     */
    public void deleteRole(ACPrincipal caller, ObjectID domainRootID, ActionSet actionSet)
    throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "deleteRole", new Object[] { caller, ObjectIDUtils.dump(domainRootID), actionSet });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(domainRootID,"domainRootID must not be null");
        this.checkParameter(actionSet,"actionSet must not be null");

        PermissionCollection permissions = getPermissionFactory().getDeleteRolePermissions(domainRootID, actionSet );
        checkPermissions(caller, permissions, "Delete Role");
        // RoleManager decides which role may never be deleted; a request to delete it throws
        // UnsupportedOperationException.
        if (RoleManager.checkUnDeletableRole(domainRootID, actionSet))
        {
            throw new UnsupportedOperationException("It is not possible to delete the Role Administrator@Portal");
        }
        
        // The resource, the role instance and the mapped principals are read before the
        // transaction begins. The principals are needed for the second permission check, so the
        // caller must also be allowed to delete each existing mapping before the role can go.
        ProtectedResourceRO resource = resourceManager.getResourceByExternalID(domainRootID);
        RoleInstance roleInstance = roleManager.loadRoleInstance( resource, (ActionSetImpl)actionSet, true);

        Collection mappedPrincipals = roleManager.loadMappedPrincipals(roleInstance);
        // A null or empty principal collection skips the second permission check.
        if (mappedPrincipals != null && mappedPrincipals.size() > 0)
        {
            permissions = getPermissionFactory().getDeleteRoleMappingPermissions(domainRootID, actionSet, mappedPrincipals );
            checkPermissions(caller, permissions, "Delete Role and corresponding role mappings");
        }
        
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            // The role manager receives everything read above, so it does not need to read the
            // role again.
            roleManager.deleteRole( resource, roleInstance, domainRootID, (ActionSetImpl)actionSet, mappedPrincipals);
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
        if (logger.isLogging(110))
        {
            logger.exit(110, "deleteRole");
        }
    }
    
    /**
     * Needs a flagged, applicable action set. The permission is built from the domain root only.
     */
    public Collection loadRoleDomain(ACPrincipal caller,
                                   ObjectID domainRootID, 
                                   ActionSet actionSet)
            throws AuthorizationDataException, NotAllowedException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "loadRoleDomain", new Object[] { caller, ObjectIDUtils.dump(domainRootID), actionSet });
        }
        checkParameter(caller,"caller must not be null");
        checkParameter(domainRootID,"domainRootID must not be null");
        checkParameter(actionSet,"actionSet must not be null");
        checkActionSet(actionSet, "loadRoleDomain");
        checkApplicability(actionSet, domainRootID, "loadRoleDomain");
        PermissionCollection permissions = getPermissionFactory().getQueryRoleDomainPermissions(domainRootID);
        checkPermissions(caller, permissions, "Query RoleDomain");

        Collection resources = null;
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            resources = roleManager.loadRoleDomain(domainRootID, (ActionSetImpl) actionSet);
        }
        catch (AuthorizationDataException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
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
     * The same RoleDataImpl is filled in place by the other overload and then returned.
     */
    public RoleData loadRole(ACPrincipal caller, ObjectID resourceID, ActionSet actionSet)
    throws AuthorizationDataException, NotAllowedException
    {
        RoleDataImpl roleData = new RoleDataImpl();
        roleData.setActionSet(actionSet);
        roleData.setResourceID(resourceID);
        loadRole( caller,roleData);
        return roleData;
    }
    
    /**
     * roleData is cast to RoleDataImpl before the role manager fills it, so a RoleData of another
     * class fails with ClassCastException. No applicability check is made here.
     */
    public void loadRole(ACPrincipal caller, RoleData roleData)
    throws AuthorizationDataException, NotAllowedException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "loadRole", new Object[] { caller, roleData });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(roleData,"roleData must not be null");
        this.checkParameter(roleData.getResourceID(),"domainRoot must not be null");
        this.checkParameter(roleData.getActionSet(),"actionSet must not be null");
        this.checkActionSet(roleData.getActionSet(), "loadRole");

        PermissionCollection permissions = getPermissionFactory().getQueryMappedPrincipalsPermissions(roleData.getResourceID());
        checkPermissions(caller, permissions, "Query Role and Role Mappings");

        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            roleManager.loadRole((RoleDataImpl)roleData);
        }
        catch (AuthorizationDataException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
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
     * The permission to query the mapped principals of the resource covers reading all of its
     * roles. Callers in this class read the keys of the returned map as RoleData.
     */
    public HashMap loadRoles(ACPrincipal caller, ObjectID resourceID, boolean exportESMRoleMappings)
    throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "loadRoles", new Object[] { caller, ObjectIDUtils.dump(resourceID), new Boolean(exportESMRoleMappings) });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(resourceID,"resourceID must not be null");

        PermissionCollection permissions = getPermissionFactory().getQueryMappedPrincipalsPermissions(resourceID);
        checkPermissions(caller, permissions, "Query Roles and Role Mappings");

        HashMap roles = null;
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            roles = roleManager.loadRoles(resourceID, exportESMRoleMappings);
        }
        catch (AuthorizationDataException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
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
     * This method may only throw AuthorizationDataException, so a refused permission is turned
     * into one with the same message key and arguments.
     */
    public ObjectID createVirtualResource(ACPrincipal caller, String resourceName, String parentName, ObjectID OID)
    throws AuthorizationDataException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "createVirtualResource", new Object[] { caller, resourceName, parentName, OID });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(resourceName,"resourceName must not be null");
        this.checkParameter(parentName,"parentName must not be null");

        PermissionCollection permissions = getPermissionFactory().getCreateVirtualResourcePermissions();
        try
        {
            checkPermissions(caller, permissions, "Create Virtual Resource");
        }
        catch (NotAllowedException e)
        {
            throw new AuthorizationDataException(AccessControlMessages.NOT_ALLOWED_ERROR_4, new Object[] {
                    caller.getName(), caller.getObjectID(), "Create Virtual Resource", permissions });
        }
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            // OID is replaced by the resource manager's result, which is what the caller gets
            // back. A null OID argument is allowed.
            OID = resourceManager.createVirtualResource(resourceName, parentName, OID);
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
        if (logger.isLogging(110))
        {
            logger.exit(110, "createVirtualResource");
        }
        return OID;
    }
    
    /**
     * One store and one PAC environment hold the virtual resources of every domain.
     */
    public ObjectID createVirtualResource(ACPrincipal caller, DatabaseDomain domain, String resourceName, String parentName, ObjectID OID)
    throws AuthorizationDataException
    {
        return createVirtualResource(caller, resourceName, parentName, OID);
    }

    /**
     * This engine blacklists no virtual resource.
     */
    public Collection getAllBlacklistedVirtualResourceOIDs()
    {
        // Collections.EMPTY_LIST cannot be changed, so a caller that adds to the result gets
        // UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    /**
     * There is no permission check, so any caller can list the children. revokeAccess walks the
     * tree through this method and treats each element as an ObjectID.
     */
    public Collection loadChildNodes(ACPrincipal caller, ObjectID resourceID)
    throws AuthorizationDataException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "addResource", new Object[] { caller,
                ObjectIDUtils.dump(resourceID) });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(resourceID,"resourceHandle must not be null");

        Collection result = null;
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            result = resourceManager.getChildNodesByExternalID(resourceID);
        }
        catch (AuthorizationDataException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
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
     * There is no permission check in this method. resourceName and ownerID may be null;
     * cloneResourceTree passes a null name. The checks run in this order: nulls, blocks, the type
     * relationship to the parent, then the two model rules below.
     */
    public void addResource(ACPrincipal caller,
                            ObjectID resourceID,
                            ObjectID parentID,
                            String resourceName,
                            NodeConfig nodeConfig,
                            ObjectID ownerID)
            throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "addResource", new Object[] { caller,
                    ObjectIDUtils.dump(resourceID),
                    ObjectIDUtils.dump(parentID), 
                    resourceName, 
                    nodeConfig,
                    ObjectIDUtils.dump(ownerID) });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(resourceID,"resourceHandle must not be null");

        this.checkParameter(nodeConfig, "nodeConfig must not be null");
        this.checkBlocks((NodeConfigImpl) nodeConfig, "addResource");
        this.checkResourceTypeRelationShip(resourceID, parentID, "addResource");
        // USER resources are never created here, whatever the parent.
        if (resourceID.getResourceType().equals(ResourceType.USER))
        {
            throw new AuthorizationModelException(AccessControlMessages.CREATE_USER_ERROR_0);
        }

        // Nothing may be added below a USER_GROUP. The null test lets a resource without a parent
        // through.
        if (parentID != null && parentID.getResourceType().equals(ResourceType.USER_GROUP))
        {
            throw new AuthorizationModelException(AccessControlMessages.CREATE_RESOURCE_UNDER_GROUP_ERROR_1,
                    new Object[] { resourceID });
        }
               
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            // The caller is cast to ACPrincipalBaseImpl, so callers of other classes fail here. A
            // caller for which isXmlAccessScriptingUser is true passes false as the last flag;
            // every other caller passes true.
            if (((ACPrincipalBaseImpl) caller).isXmlAccessScriptingUser())
            {
                resourceManager.addResource(resourceID,  parentID, resourceName, nodeConfig, ownerID, false);
            } else
            {
                resourceManager.addResource(resourceID,  parentID, resourceName, nodeConfig, ownerID, true);
            }
        }
        catch (AuthorizationDataException e)
        {
            tx.setRollbackOnly();
            throw e;
        }
        catch (AuthorizationModelException e)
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
            logger.exit(110, "addResource");
        }
    }
    
    /**
     * Always throws RuntimeException. Resources are added through the overload that takes the
     * resource's ObjectID.
     */
    public ObjectID addResource(ACPrincipal caller,
                                ResourceType resourceType,
                                ObjectID parentID,
                                String resourceName,
                                NodeConfig nodeConfig,
                                ObjectID ownerID)
    throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        throw new RuntimeException("Do not use this method any more!!!");
    }

    /**
     * The permission is checked before the read, unlike in loadPrincipal.
     * copyAccessControlSettings and cloneResourceTree read their source and destination nodes
     * through this method.
     */
    public ACNode loadResource(ACPrincipal caller, ObjectID resourceID)
            throws AuthorizationDataException, NotAllowedException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "loadResource", new Object[] { caller,
                    ObjectIDUtils.dump(resourceID) });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(resourceID,"resourceID must not be null");

        PermissionCollection permissions = getPermissionFactory().getQueryProtectedResourcePermissions(resourceID);
        checkPermissions(caller, permissions, "Query Resource");

        ACNode node = null;
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            node = resourceManager.loadACNodeByExternalOID(resourceID);
        }
        catch (AuthorizationDataException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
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
     * No permission check is made here. The two shorter removeResource overloads call this one
     * with false or with their externalize argument as forceDelete.
     */
    public void removeResource(ACPrincipal caller, ObjectID resourceID, boolean forceDelete)
            throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "removeResource", new Object[] { caller,
                    ObjectIDUtils.dump(resourceID), new Boolean(forceDelete) });
        }

        checkParameter(caller,"caller must not be null");
        checkParameter(resourceID,"resourceID must not be null");
 
        // Virtual resources are refused before a transaction opens.
        checkRemovableResourceType(resourceID.getResourceType(), "Resources of ResourceType Virtual can not be deleted!");

        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();

            // Principal resources (groups, communities) also need their ACPrincipal deleted
            if (isPrincipalType(resourceID))
            {
                // Deleting the principal and deleting the resource share this transaction, with
                // the principal going first. A failure in either marks both for rollback.
                acPrincipalManager.deletePrincipal(resourceID);
            }

            resourceManager.deleteResource(resourceID, forceDelete);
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

        if (logger.isLogging(110))
        {
            logger.exit(110, "removeResource");
        }
    }

    /**
     * parentID is required here, unlike in addResource, so the type relationship check always runs
     * against the new parent. No permission check is made in this method.
     */
    public void moveResource(ACPrincipal caller, ObjectID resourceID, ObjectID parentID)
            throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "moveResource", new Object[] { caller, ObjectIDUtils.dump(resourceID),
                    ObjectIDUtils.dump(parentID) });
        }
        checkParameter(caller,"caller must not be null");
        checkParameter(resourceID,"resourceID must not be null");
        checkParameter(parentID,"parentID must not be null");

        this.checkResourceTypeRelationShip(resourceID, parentID, "addResource");

        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            resourceManager.moveResource(resourceID, parentID);
        }
        catch (AuthorizationDataException e)
        {
            tx.setRollbackOnly();
            throw e;
        }
        catch (AuthorizationModelException e)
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
     * ownerID is not checked and may be null. copyAccessControlSettings passes the source's owner,
     * which can be null.
     */
    public void modifyOwner(ACPrincipal caller, ObjectID resourceID, ObjectID ownerID)
            throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "modifyOwner", new Object[] { caller, ObjectIDUtils.dump(resourceID),
                    ObjectIDUtils.dump(ownerID) });
        }
        checkParameter(caller,"caller must not be null");
        checkParameter(resourceID,"resourceID must not be null");

        // The permission depends on both the resource and the new owner.
        PermissionCollection permissions = getPermissionFactory().getModifyOwnerPermissions( resourceID, ownerID );
        checkPermissions(caller, permissions, "Modify Owner of a Resource");

        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            resourceManager.modifyOwner(resourceID, ownerID);
        }
        catch (AuthorizationDataException e)
        {
            tx.setRollbackOnly();
            throw e;
        }
        catch (AuthorizationModelException e)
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
     * enablePropagation and enableInheritance go to the resource manager unchanged. Unlike the
     * booleans of modifyBlocks, they do not select which permission checks run.
     */
    public void modifySingleBlocks(ACPrincipal caller,
                             ObjectID resourceID,
                             NodeConfig nodeConfig, 
                             boolean enablePropagation,
                             boolean enableInheritance)
    throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "modifyBlocks", new Object[] { caller, ObjectIDUtils.dump(resourceID), nodeConfig });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(resourceID,"resourceID must not be null");
        this.checkParameter(nodeConfig, "nodeConfig must not be null");
        this.checkBlocks( (NodeConfigImpl)nodeConfig, "modifyBlocks");
        // USER_GROUP resources take no blocks. They are refused with AuthorizationModelException
        // before any permission check.
        if (resourceID.getResourceType().equals(ResourceType.USER_GROUP ) ) 
        {
            throw new AuthorizationModelException(AccessControlMessages.BLOCK_NOT_ALLOWED_ERROR_1,
                    new Object[] { resourceID });
        }
        
        // Both block kinds are always checked
        PermissionCollection permissions;
        // The permission covers the action sets encoded in the propagation flag, as resolved for
        // this resource.
        permissions = getPermissionFactory().getModifyPropagationRoleBlockPermissions(resourceID, ActionSetImpl.getIncludedActionSets(nodeConfig.getPropagationFlag(), resourceID));
        checkPermissions(caller, permissions, "Modify Propagation Blocks");
        
        permissions = getPermissionFactory().getModifyInheritanceRoleBlockPermissions(resourceID, ActionSetImpl.getIncludedActionSets(nodeConfig.getInheritanceFlag(), resourceID));
        checkPermissions(caller, permissions, "Modify Inheritance Blocks");

        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            resourceManager.modifySingleBlocks(resourceID, nodeConfig, enablePropagation, enableInheritance);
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

        if (logger.isLogging(110))
        {
            logger.exit(110, "modifyBlocks");
        }
    }    
    
    /**
     * The two booleans choose both which permission checks run and what the resource manager
     * changes. With both false no permission is checked at all, yet the resource manager is still
     * called. copyAccessControlSettings passes true for both.
     */
    public void modifyBlocks(ACPrincipal caller,
                             ObjectID resourceID,
                             NodeConfig nodeConfig, 
                             boolean changePropagation,
                             boolean changeInheritance)
    throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "modifyBlocks", new Object[] { caller, ObjectIDUtils.dump(resourceID), nodeConfig });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(resourceID,"resourceID must not be null");
        this.checkParameter(nodeConfig, "nodeConfig must not be null");
        this.checkBlocks( (NodeConfigImpl)nodeConfig, "modifyBlocks");
        if (resourceID.getResourceType().equals(ResourceType.USER_GROUP ) ) 
        {
            throw new AuthorizationModelException(AccessControlMessages.BLOCK_NOT_ALLOWED_ERROR_1,
                    new Object[] { resourceID });
        }
        
        PermissionCollection permissions;
        // Propagation blocks modified?
        if (changePropagation)
        {
            // For example, with only changePropagation true, a caller who may change propagation
            // blocks but not inheritance blocks passes.
            permissions = getPermissionFactory().getModifyPropagationRoleBlockPermissions(resourceID, ActionSetImpl.getIncludedActionSets(nodeConfig.getPropagationFlag(), resourceID));
            checkPermissions(caller, permissions, "Modify Propagation Blocks");
        }
        
        // Inheritance blocks modified?
        if (changeInheritance)
        {
            permissions = getPermissionFactory().getModifyInheritanceRoleBlockPermissions(resourceID, ActionSetImpl.getIncludedActionSets(nodeConfig.getInheritanceFlag(), resourceID));
            checkPermissions(caller, permissions, "Modify Inheritance Blocks");
        }

        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            resourceManager.modifyBlocks(resourceID, nodeConfig, changePropagation, changeInheritance);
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

        if (logger.isLogging(110))
        {
            logger.exit(110, "modifyBlocks");
        }
    }

    /**
     * There is no permission check, so any caller may list what an owner owns.
     */
    public Collection loadOwnedResources(ACPrincipal caller, ObjectID ownerID)
    throws AuthorizationDataException, NotAllowedException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "loadOwnedResources", new Object[] { caller, ObjectIDUtils.dump(ownerID)});
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(ownerID,"ownerID must not be null");

        Collection resources = null;
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            resources = resourceManager.getOwnedResources(ownerID);
        }
        catch (AuthorizationDataException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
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
     * Making a resource private needs a permission that is not tied to a resource. Making it
     * shared needs one built from the resource, with null as the second argument. The caller's own
     * ObjectID is also handed to the resource manager, along with modifyTree.
     */
    public void modifyState(ACPrincipal caller, ObjectID resourceID, boolean isPrivate, boolean modifyTree)
            throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "modifyState", new Object[] { caller, ObjectIDUtils.dump(resourceID), new Boolean(isPrivate), new Boolean(modifyTree)});
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(resourceID,"resourceID must not be null");

		if(isPrivate)
		{
            PermissionCollection permissions = getPermissionFactory().getTransformTOPrivatePermissions();
            checkPermissions(caller, permissions, "Transform the State of a Resource to private");
		}
		else
		{
			PermissionCollection permissions = getPermissionFactory().getTransformTOSharedPermissions( resourceID, null );
			checkPermissions(caller, permissions, "Transform the State of a Resource to shared");
		}
			        
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            resourceManager.modifyState(resourceID, isPrivate, caller.getObjectID(), modifyTree);
        }
        catch (AuthorizationDataException e)
        {
            tx.setRollbackOnly();
            throw e;
        }
        catch (AuthorizationModelException e)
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
            logger.exit(110, "modifyState");
        }
    }
        
    /**
     * Only the caller, the name, uniqueID and the two lists are required. titles, descriptions,
     * the owner actions, the flags and applicableActionSets may be null and reach the resource
     * type manager as they are. Adding a type and modifying one need the same permission.
     */
    public void addResourceType(ACPrincipal caller, String resourceTypeName, String defaultParentResID,
            Map titles,
            Map descriptions, 
            Collection privateOwnerActions, 
            Collection sharedOwnerActions, 
            Collection inheritsFromResourceTypes,
            Collection validVirtualParents,
            Boolean supportsTraversal,
            Integer permissionAggregationStrategyType,
            Collection applicableActionSets, Integer uniqueID)
        throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "addResourceType", new Object[] { caller, resourceTypeName,
                    titles, descriptions, privateOwnerActions, sharedOwnerActions, inheritsFromResourceTypes, validVirtualParents, supportsTraversal, permissionAggregationStrategyType });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(resourceTypeName,"Resource type name must not be null");
        this.checkParameter(uniqueID,"Unique ID must not be null");
        this.checkParameter(inheritsFromResourceTypes, "Inherits from resource types list must not be null");
        this.checkParameter(validVirtualParents, "Valid virtual parents list must not be null");

        PermissionCollection permissions = getPermissionFactory().getModifyResourceTypePermissions();
        checkPermissions(caller, permissions, "Add Resource Type");

        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            resourceTypeManager.addResourceType(
                                            resourceTypeName, 
                                            defaultParentResID,
                                            titles,
                                            descriptions, 
                                            privateOwnerActions, 
                                            sharedOwnerActions, 
                                            inheritsFromResourceTypes, 
                                            validVirtualParents,
                                            supportsTraversal,
                                            permissionAggregationStrategyType,
                                            applicableActionSets,
                                            uniqueID);
        }
        catch (AuthorizationDataException e)
        {
            tx.setRollbackOnly();
            throw e;
        }
        catch (AuthorizationModelException e)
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
            logger.exit(110, "addResourceType");
        }
    }

    /**
     * Only the caller and the name are required; every other argument is handed on unchanged, null
     * included.
     */
    public void modifyResourceType(
                ACPrincipal caller, 
                String resourceTypeName, 
                String defaultParentResID,
                Map titles,
                Map descriptions, 
                Collection privateOwnerActions, 
                Collection sharedOwnerActions, 
                Collection inheritsFromResourceTypes,
                Collection validVirtualParents,
                Boolean supportsTraversal,
                Integer permissionAggregationStrategyType,
                Collection applicableActionSets)
        throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "modifyResourceType", new Object[] { caller, resourceTypeName});
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(resourceTypeName,"Resource type name must not be null");

        PermissionCollection permissions = getPermissionFactory().getModifyResourceTypePermissions();
        checkPermissions(caller, permissions, "Modify Resource Type");

        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            resourceTypeManager.modifyResourceType(
                                            resourceTypeName, 
                                            defaultParentResID,
                                            titles,
                                            descriptions, 
                                            privateOwnerActions, 
                                            sharedOwnerActions, 
                                            inheritsFromResourceTypes, 
                                            validVirtualParents,
                                            supportsTraversal,
                                            permissionAggregationStrategyType,
                                            applicableActionSets);
        }
        catch (AuthorizationDataException e)
        {
            tx.setRollbackOnly();
            throw e;
        }
        catch (AuthorizationModelException e)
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
            logger.exit(110, "modifyResourceType");
        }
    }

    /**
     * applicableActionSets must not be null, because get is called on it directly. The "add" entry
     * goes through the other modifyResourceType overload, which checks permissions and ends its
     * own transaction with commit. The unset step then runs in a second, separate transaction.
     */
    public void modifyResourceType(ACPrincipal caller, String resourceTypeName, String defaultParentResID, boolean defaultParentSet,
                Map titles, Map descriptions, Collection privateOwnerActions, Collection sharedOwnerActions,
                Collection inheritsFromResourceTypes, Collection validVirtualParents, Boolean supportsTraversal,
                Integer permissionAggregationStrategyType, Map applicableActionSets)
        throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        modifyResourceType(caller, resourceTypeName, defaultParentResID, titles, descriptions, privateOwnerActions, sharedOwnerActions,
                           inheritsFromResourceTypes, validVirtualParents, supportsTraversal, permissionAggregationStrategyType,
                           (Collection) applicableActionSets.get("add"));
        Collection removed = (Collection) applicableActionSets.get("remove");
        // The unset step runs only when a default parent is to be cleared or action sets are to be
        // removed. For example, defaultParentSet true with a null defaultParentResID and no
        // "remove" entry calls unsetResourceType with true and null. defaultParentSet false with
        // no "remove" entry skips the step. This step has no permission check of its own; only the
        // one made in the first call precedes it.
        if ((defaultParentSet && defaultParentResID == null) || removed != null)
        {
            Transaction tx = DataStore.getTransaction();
            try
            {
                tx.begin();
                resourceTypeManager.unsetResourceType(resourceTypeName, defaultParentSet && defaultParentResID == null, removed);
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
        }
    }
    
    /**
     * Reading a type needs the query permission, and the read runs in its own transaction.
     */
    public ResourceTypeData loadResourceType(ACPrincipal caller, String resourceTypeName)
            throws AuthorizationDataException, NotAllowedException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "loadResourceTye", new Object[] { caller, resourceTypeName });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(resourceTypeName,"Resource type name must not be null");

        PermissionCollection permissions = getPermissionFactory().getQueryResourceTypePermissions();
        checkPermissions(caller, permissions, "Query Resource Type");

        ResourceTypeData resType = null;
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            resType = resourceTypeManager.loadResourceType(resourceTypeName);
        }
        catch (AuthorizationDataException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        finally
        {
            tx.commit();
        }

        if (logger.isLogging(110))
        {
            logger.exit(110, "loadResourceType", resType);
        }
        return resType;
    }
    
    /**
     * removeResource calls the principal manager directly for group and community resources,
     * without this permission check.
     */
    public void deletePrincipal(ACPrincipal caller, ObjectID principalID)
            throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "deletePrincipal", new Object[] { caller, ObjectIDUtils.dump(principalID) });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(principalID,"principalID must not be null");

        PermissionCollection permissions = getPermissionFactory().getDeleteACPrincipalPermissions(principalID);
        checkPermissions(caller, permissions, "Delete Principal");

        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            acPrincipalManager.deletePrincipal(principalID);
        }
        catch (AuthorizationDataException e)
        {
            tx.setRollbackOnly();
            throw e;
        }
        catch (AuthorizationModelException e)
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
     * The principal is read first and the permission is checked afterwards, because the
     * permissions are built from the loaded principal. A refused caller therefore still causes the
     * read, and a null result is passed to the factory as it is.
     */
    public ACPrincipal loadPrincipal(ACPrincipal caller, ObjectID principalID)
            throws AuthorizationDataException, NotAllowedException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "loadPrincipal", new Object[] { caller, ObjectIDUtils.dump(principalID) });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(principalID,"principalID must not be null");

        ACPrincipal acPrincipal = null;
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            acPrincipal = acPrincipalManager.loadPrincipal(principalID);
        }
        catch (AuthorizationDataException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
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
     * Same order as the ObjectID overload: read by unique name and type, then check the permission
     * against the result.
     */
    public ACPrincipal loadPrincipal(ACPrincipal caller, String uniqueName, ResourceType principalType)
            throws AuthorizationDataException, NotAllowedException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "loadPrincipal", new Object[] { caller, uniqueName, principalType });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(uniqueName,"uniqueName must not be null");
        this.checkParameter(principalType,"principalType must not be null");
        ACPrincipal acPrincipal = null;
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            acPrincipal = acPrincipalManager.loadPrincipal(uniqueName, principalType);
        }
        catch (AuthorizationDataException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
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
     * titles and descriptions are not checked and reach the action manager as they are.
     */
    public Action createCustomAction(ACPrincipal caller, String name,
            Map titles, 
            Map descriptions)
    throws AuthorizationDataException, NotAllowedException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "createCustomActionSet", new Object[] { caller, name,
                    titles, descriptions });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(name,"name must not be null");

        PermissionCollection permissions = getPermissionFactory().getManageActionPermissions();
        checkPermissions(caller, permissions, "Create Actions");

        Action result = null;
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            result = actionManager.createCustomAction(name, titles, descriptions);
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

        if (logger.isLogging(110))
        {
            logger.exit(110, "createCustomAction", result);
        }

        return result;
    }
	
    public void updateActionLocales(ACPrincipal caller, Action action, 
            Map titles, 
            Map descriptions)
    throws AuthorizationDataException, NotAllowedException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "updateActionLocales", new Object[] { caller, action,
                    titles, descriptions });
        }
        // The ObjectID is read before the null checks, so a null action ends in
        // NullPointerException before the caller check runs. An Action of another class fails the
        // cast.
        ObjectID actionID = ((ActionImpl)action).getObjectID();
		this.checkParameter(caller,"caller must not be null");
		this.checkParameter(actionID,"action ID must not be null");

        PermissionCollection permissions = getPermissionFactory().getManageActionPermissions();
        checkPermissions(caller, permissions, "update Action Locales");

        Action result = null;
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            actionManager.updateActionLocales(action, titles, descriptions);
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

        if (logger.isLogging(110))
        {
            logger.exit(110, "updateActionLocales", result);
        }

    }

    /**
     * Same as the Action overload, except that the action manager finds the action by its name.
     */
    public void updateActionLocales(ACPrincipal caller, String actionName, 
            Map titles, 
            Map descriptions)
    throws AuthorizationDataException, NotAllowedException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "updateActionLocales", new Object[] { caller, actionName,
                    titles, descriptions });
        }

		this.checkParameter(caller,"caller must not be null");
		this.checkParameter(actionName,"action name must not be null");

        PermissionCollection permissions = getPermissionFactory().getManageActionPermissions();
        checkPermissions(caller, permissions, "Update Action");

        Action result = null;
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            actionManager.updateActionLocales(actionName, titles, descriptions);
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

        if (logger.isLogging(110))
        {
            logger.exit(110, "updateActionLocales", result);
        }

    }
        
    /**
     * Loading a localized action needs no permission; the action manager reads it in the given
     * locale.
     */
    public LocalizedAction loadAction(ACPrincipal caller, Action action, Locale locale)
    throws AuthorizationDataException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "loadActionSet", new Object[] { caller, action,
                    locale });
        }
		this.checkParameter(caller,"caller must not be null");
		this.checkParameter(action,"action must not be null");
		this.checkParameter(locale,"locale must not be null");
		
        LocalizedActionImpl localAction = null;
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            localAction = actionManager.loadLocalizedAction(action, locale);
        }
        catch (AuthorizationDataException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        finally
        {
            tx.commit();
        }

        if (logger.isLogging(110))
        {
            logger.exit(110, "loadAction", localAction);
        }

        return localAction;
    }

    public LocalizedAction loadAction(ACPrincipal caller, String actionName, Locale locale)
    throws AuthorizationDataException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "loadActionSet", new Object[] { caller, actionName,
                    locale });
        }
		this.checkParameter(caller,"caller must not be null");
		this.checkParameter(actionName,"action name must not be null");
		this.checkParameter(locale,"locale must not be null");
		
        LocalizedActionImpl localAction = null;
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            localAction = actionManager.loadLocalizedAction(actionName, locale);
        }
        catch (AuthorizationDataException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        finally
        {
            tx.commit();
        }

        if (logger.isLogging(110))
        {
            logger.exit(110, "loadAction", localAction);
        }

        return localAction;
    }
    
    /**
     * There is no permission check; the action set manager's collection is returned as it is.
     */
    public Collection loadCustomActionSets(ACPrincipal caller)
	    throws AuthorizationDataException
	{
		if (logger.isLogging(110))
		{
			logger.entry(110, "loadCustomActionSets", new Object[] {caller});
		}
		this.checkParameter(caller, "caller must not be null");
		Collection result;
		Transaction tx = DataStore.getTransaction();
		try
		{
			tx.begin();
			result = actionSetManager.loadCustomActionSets();
		}
		catch (AuthorizationDataException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		finally
		{
			tx.commit();
		}

		if (logger.isLogging(110))
		{
			logger.exit(110, "loadCustomActionSets", result);
		}

		return result;
	}

	/**
	 * Lists the actions of the named action set. There is no permission check.
	 */
	public Collection loadActionNames(ACPrincipal caller,
									   String actionSetName)
		throws AuthorizationDataException
	{
		if (logger.isLogging(110))
		{
			logger.entry(110, "loadActionNames", new Object[] {caller, actionSetName});
		}
		this.checkParameter(caller, "caller must not be null");
		this.checkParameter(actionSetName, "actionSetName must not be null");
		Collection result;
		Transaction tx = DataStore.getTransaction();
		try
		{
			tx.begin();
			result = actionSetManager.loadActionNames(actionSetName);
		}
		catch (AuthorizationDataException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		finally
		{
			tx.commit();
		}

		if (logger.isLogging(110))
		{
			logger.exit(110, "loadActionNames", result);
		}

		return result;

	}
	
	/**
	 * All three overloads that take a list of locales share loadActionSetInLocales, which chooses
	 * the locale.
	 */
	public LocalizedActionSet loadActionSet(ACPrincipal caller, String actionSetName, List<Locale> locales)
		throws AuthorizationDataException
	{
		return loadActionSetInLocales(caller, actionSetName, locales);
	}

	public LocalizedActionSet loadActionSet(ACPrincipal caller, ActionSet actionSet, List<Locale> locales)
		throws AuthorizationDataException
	{
		return loadActionSetInLocales(caller, actionSet, locales);
	}

	public LocalizedActionSet loadActionSet(ACPrincipal caller, ObjectID actionSetID, List<Locale> locales)
		throws AuthorizationDataException
	{
		return loadActionSetInLocales(caller, actionSetID, locales);
	}

	/**
	 * The action set (its name, ActionSet or ObjectID) in the first of the locales that it has a
	 * title in; in the first locale where it has a title in none.
	 */
	private LocalizedActionSet loadActionSetInLocales(ACPrincipal caller, Object actionSet, List<Locale> locales)
		throws AuthorizationDataException
	{
		// A null list fails here. An empty list runs no load and returns null.
		this.checkParameter(locales, "locales must not be null");
		LocalizedActionSet first = null;
		for (Iterator i = locales.iterator(); i.hasNext();)
		{
			Locale locale = (Locale) i.next();
			// The argument's class chooses the single-locale overload: a String is a name, an
			// ObjectID is an identifier, and anything else is cast to ActionSet. Each call opens
			// its own transaction.
			LocalizedActionSet result = actionSet instanceof String ? loadActionSet(caller, (String) actionSet, locale)
				: actionSet instanceof ObjectID ? loadActionSet(caller, (ObjectID) actionSet, locale)
				: loadActionSet(caller, (ActionSet) actionSet, locale);
			// The first result with a title wins. For example, for the locales [de, en] with a
			// title only in en, the de result is kept as a fallback and the en result is returned.
			// With a title in neither, the de result is returned. A null result from a load ends
			// in NullPointerException here.
			if (result.getLocalizedTitle() != null) return result;
			if (first == null) first = result;
		}
		return first;
	}

	/**
	 * Only this overload checks the action set's flag value. An action set without a flag value
	 * therefore fails here, but not through the name or ObjectID overloads.
	 */
	public LocalizedActionSet loadActionSet(ACPrincipal caller, 
											 ActionSet actionSet,
											 Locale locale)
		throws AuthorizationDataException
	{
		if (logger.isLogging(110))
		{
			logger.entry(110, "loadActionSet", new Object[] {caller, actionSet, locale});
		}
		this.checkParameter(caller, "caller must not be null");
		this.checkParameter(actionSet, "actionSet must not be null");
		this.checkParameter(locale, "locale must not be null");
		this.checkActionSet(actionSet, "loadActionSet");
		LocalizedActionSetImpl localActionSet = null;
		Transaction tx = DataStore.getTransaction();
		try
		{
			tx.begin();
			localActionSet = actionSetManager.loadLocalizedActionSet(actionSet, locale);
		}
		catch (AuthorizationDataException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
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
	 * Looks the action set up by its ObjectID. No flag check is made.
	 */
	public LocalizedActionSet loadActionSet(ACPrincipal caller, 
											 ObjectID actionSetID,
											 Locale locale)
		throws AuthorizationDataException
	{
		if (logger.isLogging(110))
		{
			logger.entry(110, "loadActionSet", new Object[] {caller, actionSetID, locale});
		}
		this.checkParameter(caller, "caller must not be null");
		this.checkParameter(actionSetID, "actionSet must not be null");
		this.checkParameter(locale, "locale must not be null");
		LocalizedActionSetImpl localActionSet = null;
		Transaction tx = DataStore.getTransaction();
		try
		{
			tx.begin();
			localActionSet = actionSetManager.loadLocalizedActionSet(actionSetID, locale);
		}
		catch (AuthorizationDataException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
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
	 * Looks the action set up by its name. No flag check is made.
	 */
	public LocalizedActionSet loadActionSet(ACPrincipal caller, 
	                                         String actionSetName,
											 Locale locale)
		throws AuthorizationDataException
	{
		if (logger.isLogging(110))
		{
			logger.entry(110, "loadActionSet", new Object[] {caller, actionSetName, locale});
		}
		this.checkParameter(caller, "caller must not be null");
		this.checkParameter(actionSetName, "actionSetName must not be null");
		this.checkParameter(locale, "locale must not be null");
		LocalizedActionSetImpl localActionSet = null;
		Transaction tx = DataStore.getTransaction();
		try
		{
			tx.begin();
			localActionSet = actionSetManager.loadLocalizedActionSet(actionSetName, locale);
		}
		catch (AuthorizationDataException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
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
     * There is no null check, permission check or transaction; the manager's collection of
     * customized action sets is returned directly.
     */
    public Collection loadCustomActionSet(ACPrincipal caller) throws AuthorizationDataException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "loadCustomActionSet", new Object[] { caller });
        }
        Collection customActionSets = actionSetManager.getCustomizedActionSets();
        if (logger.isLogging(110))
        {
            logger.exit(110, "loadCustomActionSet", customActionSets);
        }
        return customActionSets;
    }
    
    /**
     * actionSetID and the two maps may be null. After the commit, the ObjectID the manager returns
     * is used to reload the action set with a null locale, and that reload's ActionSet is
     * returned. The reload runs outside the transaction.
     */
    public ActionSet createCustomActionSet(ACPrincipal caller, Collection actions,
    		String name,
			ObjectID actionSetID,
            Map titles, 
            Map descriptions)
    throws AuthorizationDataException, NotAllowedException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "createCustomActionSet", new Object[] { caller, actions, name, actionSetID,
                    titles, descriptions });
        }
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(actions,"actions must not be null");
        this.checkParameter(name,"name must not be null");

        PermissionCollection permissions = getPermissionFactory().getCreateActionSetPermissions();
        checkPermissions(caller, permissions, "Create Actionsets");

        ObjectID result = null;
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            result = actionSetManager.createCustomActionSet(actions, name, actionSetID, titles, descriptions);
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

        if (logger.isLogging(110))
        {
            logger.exit(110, "createCustomActionSet", result);
        }

        return actionSetManager.loadLocalizedActionSet(result, null).getActionSet();
    }
    
    /**
     * An ActionSet without an ObjectID cannot be updated and raises ActionSetNotFoundException
     * naming it. The cast requires an ActionSetImpl.
     */
    public void updateActionSetLocales(ACPrincipal caller, ActionSet actionSet,
			Map localTitles,
			Map localDescriptions)
        throws AuthorizationDataException
    {
        ObjectID actionSetId = ((ActionSetImpl) actionSet).getObjectID();

        if (actionSetId == null)
        {
            throw new ActionSetNotFoundException(AccessControlMessages.ACTIONSET_DETERMINATION_ERROR_1, new Object[]{actionSet.getName()});
        }
        updateActionSetLocales(caller, actionSetId, localTitles, localDescriptions);
    }
    
    
    /**
     * No argument or permission check is made here and no transaction is opened; the action set
     * manager does the update directly.
     */
    public void updateActionSetLocales(ACPrincipal caller, ObjectID actionSetID,
                                              Map localTitles, 
                                              Map localDescriptions)
        throws AuthorizationDataException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "updateActionSetLocales", new Object[]
            {
                caller, actionSetID, localTitles, localDescriptions
            });
        }

        actionSetManager.updateActionSetLocales(actionSetID, localTitles, localDescriptions);

        if (logger.isLogging(110))
        {
            logger.exit(110, "updateActionSetLocales");
        }
    }
    
    
    /**
     * The manager receives exactly one of the ObjectID and the name, with the other null; this
     * overload passes the name. There is no permission check or transaction.
     */
    public void updateActionSet(ACPrincipal caller, String actionSetName, Collection actions,
                                         Map localTitles,
			Map localDescriptions)
        throws AuthorizationDataException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "updateActionSet", new Object[]
            {
                caller, actionSetName, localTitles, localDescriptions
            });
        }

        actionSetManager.updateActionSet(null, actionSetName, actions, localTitles, localDescriptions);

        if (logger.isLogging(110))
        {
            logger.exit(110, "updateActionSet");
        }
    }
    
    /**
     * Mirrors the name overload: the ObjectID is passed and the name is null.
     */
    public void updateActionSet(ACPrincipal caller, ObjectID actionSetID, Collection actions,
            Map localTitles,
            Map localDescriptions)
        throws AuthorizationDataException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "updateActionSet", new Object[]
            {
                caller, actionSetID, localTitles, localDescriptions
            });
        }

        actionSetManager.updateActionSet(actionSetID, null, actions, localTitles, localDescriptions);

        if (logger.isLogging(110))
        {
            logger.exit(110, "updateActionSet");
        }
    }
    
    /**
     * The activation flag set in init is tested first, so with externalization off every call
     * fails before any permission check.
     */
    public Collection externalizeResource(ACPrincipal caller, ObjectID resourceID,
        boolean externalize, boolean modifyTree)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "externalizeRoleInstance", new Object[] {caller,
                    ObjectIDUtils.dump(resourceID), new Boolean(externalize), new Boolean(modifyTree) });
        }
        Collection affectedRoles;
        if (false == externalizationActivated)
        {
            logger.text(100, "externalizeRoleInstance", "Externalization is deactivated");
            throw new ExternalAuthorizationException(
                AccessControlMessages.EXTERNALIZATION_DEACTIVATED_ERROR_0);
        }
        ACPrincipal executingUser = caller;
        // For a caller for which isXmlAccessScriptingUser is true, a principal is created from the
        // acting user's ID. It is used only when externalizing; both permission checks still use
        // the original caller.
        if (((ACPrincipalBaseImpl) caller).isXmlAccessScriptingUser())
        {
            /* convert XmlAccessScritpingUser to a technical ACPrincipal */
            executingUser = ACManager.getAccessControl().createPrincipal(
                ((ACPrincipalXmlAccessScriptingUserImpl) caller).getActingUserID());
        }
        // modifyTree is negated for the manager, so modifyTree true passes false and false passes
        // true. The manager's collection of affected roles is returned. No transaction is opened
        // here.
        if (externalize)
        {
            PermissionCollection permissions = getPermissionFactory().getExternalizeResourcePermissions(resourceID);
            checkPermissions(caller, permissions, "Externalize Resource");
            affectedRoles = externalizeManager.externalizeResourceTree(executingUser, resourceID, !modifyTree);
        } else
        {
            PermissionCollection permissions = getPermissionFactory().getInternalizeResourcePermissions(resourceID);
            checkPermissions(caller, permissions, "Internalize Resource");
            affectedRoles = externalizeManager.internalizeResourceTree(resourceID, !modifyTree);
        }
        if (logger.isLogging(110))
        {
            logger.exit(110, "externalizeRoleInstance");
        }
        return affectedRoles;
    }

    /**
     * True only for USER_GROUP and COMMUNITY resources, the two types added in init.
     */
    boolean isPrincipalType( ObjectID resource )
    {
        return this.principalTypes.contains( resource.getResourceType() );
    }
    
    /**
     * reportWriter is not checked. The optimizer writes its report to it, using the settings init
     * gave it. No transaction is opened here.
     */
    public void optimizeConfiguration( ACPrincipal caller, Writer reportWriter)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException, CommandException
    {
        
        if (logger.isLogging(110))
        {
            logger.entry(110, "optimizeConfiguration", caller);
        }
        this.checkParameter(caller,"caller must not be null");

        PermissionCollection permissions = getPermissionFactory().getOptimizeConfigurationPermissions();
        checkPermissions(caller, permissions, "Delete Principal");
        
        optimizer.optimize(reportWriter);

        if (logger.isLogging(110))
        {
            logger.exit(110, "optimizeConfiguration");
        }
    }
    
    /**
     * A zero-length template for toArray. The collection allocates a new array of the right size
     * and runtime type on each call, so one shared empty array is enough.
     */
    private static final ResourceType[] RESOURCTE_TYPES_ARRAY = new ResourceType[0];
    
    /**
     * Each of these getters copies a PAC environment collection into a fresh ResourceType array,
     * so a caller can change the array without touching the environment's collection.
     */
    public ResourceType[] getActiveProtectedResourceTypes()
    {
        return (ResourceType[])AccessControlDataManagement.getPACEnvironment().getCoreWPCPResourceTypes().toArray(RESOURCTE_TYPES_ARRAY);
    }
    
    public ResourceType[] getAllActiveProtectedResourceTypes()
    {
        return (ResourceType[])AccessControlDataManagement.getPACEnvironment().getAllResourceTypes().toArray(RESOURCTE_TYPES_ARRAY);
    }

    public ResourceType[] getProtectedCoreResourceTypes()
    {
        return (ResourceType[])AccessControlDataManagement.getPACEnvironment().getCoreResourceTypes().toArray(RESOURCTE_TYPES_ARRAY);
    }

    public ResourceType[] getProtectedLWPResourceTypes()
    {
        return (ResourceType[])AccessControlDataManagement.getPACEnvironment().getLwpResourceTypes().toArray(RESOURCTE_TYPES_ARRAY);
    }

    public ResourceType[] getProtectedWCMResourceTypes()
    {
        return (ResourceType[])AccessControlDataManagement.getPACEnvironment().getWcmResourceTypes().toArray(RESOURCTE_TYPES_ARRAY);
    }

    public ResourceType[] getProtectedWPCPResourceTypes()
    {
        return (ResourceType[])AccessControlDataManagement.getPACEnvironment().getWpcpResourceTypes().toArray(RESOURCTE_TYPES_ARRAY);
    }
    
    /**
     * The factory is created with the service object and never replaced.
     */
    public NodeConfigFactory getNodeConfigFactory()
    {
        return nodeConfigFactory;
    }
    
    /**
     * Makes the destination's role mappings, owner, blocks, private state and externalization
     * match the source. Each step calls a public method of this class, so each repeats its own
     * permission check and begins and commits a transaction again within the one opened here.
     */
    public void copyAccessControlSettings(ACPrincipal caller, ObjectID sourceID, ObjectID destinationID) 
        throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "copyAccessControlSettings", new Object[] { caller, sourceID, destinationID });
        }
        this.checkParameter(caller, "caller must not be null");
        this.checkParameter(sourceID, "ObjectID of the source resource must not be null");
        this.checkParameter(destinationID, "ObjectID of the destination resource must not be null");

        Transaction tx = DataStore.getTransaction();
        try
        {            
            tx.begin();
        
            // Both nodes are read once, before any change. The owner, private-state and
            // externalization comparisons below use these snapshots.
            ACNode sourceNode = this.loadResource(caller, sourceID);
            ACNode destNode = this.loadResource(caller, destinationID);
        
            // Delete any existing role mappings from the destination to reset it
            HashMap roles = this.loadRoles(caller, destinationID, false);
            Iterator destRoleIterator = roles.keySet().iterator();
            while(destRoleIterator.hasNext())
            {
                RoleData role = (RoleData) destRoleIterator.next();
                // deleteRole removes each role together with its mappings and needs the right to
                // delete those mappings. An undeletable role stops the copy with
                // UnsupportedOperationException, which marks the transaction for rollback.
                this.deleteRole(caller, destinationID, role.getActionSet());
            }
        
            // Copy the role mappings of the source
            roles = this.loadRoles(caller, sourceID, false);
            Iterator sourceRoleIterator = roles.keySet().iterator();
            while(sourceRoleIterator.hasNext())
            {
                RoleData role = (RoleData) sourceRoleIterator.next();
                // createRoleMapping does nothing for an empty principal collection, so a source
                // role without principals is not recreated on the destination.
                this.createRoleMapping(caller, destinationID, role.getActionSet(), role.getMappedPrincipals());                
            }
            
            // Modify the owner.
            if(sourceNode.getOwnerOID() == null ? destNode.getOwnerOID() != null : !sourceNode.getOwnerOID().equals(destNode.getOwnerOID()))
            {
                this.modifyOwner(caller, destinationID, sourceNode.getOwnerOID());
            }
        
            // Modify the blocks
            NodeConfig nodeConfig = this.getNodeConfigFactory().createNodeConfig();
            nodeConfig.setIsPrivate(sourceNode.isPrivate());
            nodeConfig.setInheritanceFlag(sourceNode.getNonInheritingActionSets());
            nodeConfig.setPropagationFlag(sourceNode.getNonPropagatingActionSets());
            nodeConfig.setResourceID(destinationID);
        
            this.modifyBlocks(caller, destinationID, nodeConfig, true, true);
        
            // The private state is changed only when it differs, and modifyTree false leaves the
            // resources below it unchanged.
            if(sourceNode.isPrivate() != destNode.isPrivate())
            {
                this.modifyState(caller, destinationID, sourceNode.isPrivate(), false);
            }        
        
            // There are four cases. A source that is externalized while the destination is not
            // externalizes the destination; the reverse internalizes it; equal states do nothing.
            // Both calls pass modifyTree false, and both fail while externalization is
            // deactivated.
            if(sourceNode.isExternalized())
            {
                if(!destNode.isExternalized())
                {
                    this.externalizeResource(caller, destinationID, true, false);
                }
            }
            else if(destNode.isExternalized())
            {
                this.externalizeResource(caller, destinationID, false, false);
            }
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
                
        if (logger.isLogging(110))
        {
            logger.exit(110, "copyAccessControlSettings");
        }
    }
            
    /**
     * There is no argument or permission check and no transaction; the resource manager answers
     * directly. principalID may be null, as cloneResourceTree passes it.
     */
    public boolean existsResource(ACPrincipal caller, ObjectID resourceID, ObjectID principalID)
    throws AuthorizationDataException, NotAllowedException
    {
        if (logger.isLogging(110))
        {
            logger.entry(110, "existsResource", new Object[] { caller, ObjectIDUtils.dump(resourceID), ObjectIDUtils.dump(principalID) });
        }

        boolean exists = resourceManager.checkExists(resourceID, principalID);

        if (logger.isLogging(110))
        {
            logger.exit(110, "existsResource", exists);
        }
        
        return exists;
    }
    
    /**
     * init sets the manager fields once; every call then shares them.
     */
    private ResourceManager resourceManager;
    private RoleManager roleManager;
    private ResourceTypeManager resourceTypeManager;
    private ACPrincipalManager acPrincipalManager;
    private ActionManager actionManager;
    private ActionSetManager actionSetManager;
    private ExternalAccessControlManager externalizeManager;
    private BasePermissionFactoryImpl permissionFactoryImpl;
	/**
	 * The configuration flags and optimizer settings below are assigned only in init. The boolean
	 * and int initializers match the defaults passed to the property lookups there.
	 */
	private boolean externalizationActivated = false;

    private boolean isResolveGroupMembership = false;

    private String optimizationRootResource = null;
    private boolean enablePrivatePageOptimization = true;
    private boolean enablePropagationBlockDeletion = false;
    private String optimizationRoleTypes = null;
    private String scrubRootResources = null;
    private int scrubSkipLevel = 0;
    private int optimizationMaxDuration = 0;
    
    /**
     * Stays null until init fills it with the two principal resource types.
     */
    private HashSet principalTypes = null;
    
    private Optimizer optimizer;

    private NodeConfigFactory nodeConfigFactory = new NodeConfigFactoryImpl();

    /**
     * Filled lazily by getPermissionFactory; read it through that method rather than directly.
     */
    private ACAdministrationPermissionFactory permissionFactory;

    // Logger instance
    private static Logger logger = LogManager.getLogManager().getLogger(AccessControlConfigImpl.class);

    /**
     * Removes the resource, without forcing the deletion of its children.
     */
    public void removeResource(ACPrincipal caller, ObjectID resourceID)
        throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException,
               com.ibm.wps.ac.ExternalAuthorizationException, com.ibm.wps.ac.AuthorizationModelException
    {
        removeResource(caller, resourceID, false);
    }

    /**
     * Removes the resource, forcing the deletion of its children where externalize is set; the
     * removal updates the access control caches itself, so the cache settings are not used.
     */
    public void removeResource(ACPrincipal caller, ObjectID resourceID, boolean externalize,
            com.ibm.wps.command.ac.AbstractAccessControlCommand.DeleteResourceCacheInvalidationMode cacheInvalidationMode,
            java.util.List<? extends com.ibm.portal.Identifiable> objectsToInvalidate, Integer noOfSuperiorObjects)
        throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        removeResource(caller, resourceID, externalize);
    }

    /**
     * Reads the roles with exportESMRoleMappings false. revokeAccess walks the tree through this
     * method.
     */
    public HashMap loadRoles(ACPrincipal caller, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException
    {
        return loadRoles(caller, resourceID, false);
    }

    /**
     * Portlet entities are protected where their resource type is an active protected type.
     */
    public boolean portletEntitiesProtected()
    {
        // Builds a new array and a list view of it on each call.
        return java.util.Arrays.asList(getActiveProtectedResourceTypes()).contains(ResourceType.PORTLET_ENTITY);
    }

    /**
     * Always externalizes. recursive becomes modifyTree, which the four-argument overload negates
     * before it reaches the manager.
     */
    public Collection externalizeResource(ACPrincipal caller, ObjectID resourceID, boolean recursive)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        return externalizeResource(caller, resourceID, true, recursive);
    }

    /**
     * The store holds no dependent protected resources, so the resource and principal checks are
     * the same with or without them.
     */
    public boolean existsResource(ACPrincipal caller, ObjectID resourceID, ObjectID principalID, boolean includeDependentResources)
        throws AuthorizationDataException, NotAllowedException
    {
        return existsResource(caller, resourceID, principalID);
    }

    /**
     * The principals whose role mappings are to be revoked and the resources at whose top they are
     * revoked; the caller must be allowed to read the role mappings on each of those resources.
     */
    public RevokeExplicitAccessData getRevokeExplicitAccessData(ACPrincipal caller,
            Set<ACPrincipal> selectedPrincipals, Set<Identifiable> selectedResources)
        throws AuthorizationDataException, NotAllowedException
    {
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(selectedPrincipals,"selectedPrincipals must not be null");
        this.checkParameter(selectedResources,"selectedResources must not be null");
        for (Identifiable resource : selectedResources)
        {
            if (resource != null)
            {
                checkPermissions(caller, getPermissionFactory().getQueryMappedPrincipalsPermissions(resource.getObjectID()), "Query Roles and Role Mappings");
            }
        }
        final Set<ACPrincipal> principals = Collections.unmodifiableSet(new HashSet<ACPrincipal>(selectedPrincipals));
        final Set<Identifiable> roots = Collections.unmodifiableSet(new HashSet<Identifiable>(selectedResources));
        return new RevokeExplicitAccessData() {
            public Set<ACPrincipal> getPrincipals() { return principals; }
            public Set<Identifiable> getRootResources() { return roots; }
        };
    }

    /**
     * Deletes the principals' role mappings on each root resource and on the shared resources below it.
     */
    public void revokeAccess(ACPrincipal caller, RevokeExplicitAccessData revokeExplicitAccessData)
        throws AuthorizationDataException, NotAllowedException
    {
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(revokeExplicitAccessData,"revokeExplicitAccessData must not be null");
        // Mapped principals are matched by ObjectID, so the given principals need only carry the
        // right IDs.
        Set<ObjectID> principalIDs = new HashSet<ObjectID>();
        for (ACPrincipal principal : revokeExplicitAccessData.getPrincipals())
        {
            principalIDs.add(principal.getObjectID());
        }
        for (Identifiable root : revokeExplicitAccessData.getRootResources())
        {
            if (root != null)
            {
                // Each root gets its own visited set, so a resource that lies under two selected
                // roots is walked once for each of them.
                revokeAccess(caller, root.getObjectID(), principalIDs, new HashSet<ObjectID>());
            }
        }
    }

    /**
     * There is no transaction here. Every loadRoles, deleteRoleMapping and loadChildNodes call
     * opens and commits its own.
     */
    private void revokeAccess(ACPrincipal caller, ObjectID resourceID, Set<ObjectID> principalIDs, Set<ObjectID> done)
        throws AuthorizationDataException, NotAllowedException
    {
        // the root virtual resource is its own parent
        if (!done.add(resourceID)) return;
        // For each role, only the selected principals mapped into it are collected. For example,
        // with principalIDs {P1} and a role mapped to P1 and P2, only P1 is revoked and P2 keeps
        // the role. A role with no selected principal is left untouched.
        Iterator roles = loadRoles(caller, resourceID).keySet().iterator();
        while (roles.hasNext())
        {
            RoleData role = (RoleData) roles.next();
            List<ACPrincipal> revoked = new java.util.ArrayList<ACPrincipal>();
            for (Object mapped : role.getMappedPrincipals())
            {
                if (principalIDs.contains(((ACPrincipal) mapped).getObjectID())) revoked.add((ACPrincipal) mapped);
            }
            if (!revoked.isEmpty())
            {
                try
                {
                    deleteRoleMapping(caller, resourceID, role.getActionSet(), revoked);
                }
                catch (AuthorizationModelException e)
                {
                    // This method may not throw AuthorizationModelException, so one raised by the
                    // delete is wrapped, with the role's action set, the resource and the revoked
                    // principals as message arguments.
                    throw new AuthorizationDataException(AccessControlMessages.ROLE_MAPPING_DELETION_ERROR_3, new Object[] { role.getActionSet(), resourceID, revoked }, e);
                }
            }
        }
        // Children are visited depth first, after this resource's roles are done. The visited set
        // stops a resource from being walked twice under the same root.
        for (Object child : loadChildNodes(caller, resourceID))
        {
            revokeAccess(caller, (ObjectID) child, principalIDs, done);
        }
    }

    /**
     * Gives the nodes of the target tree the access control settings of the nodes at the same
     * places in the source tree; a target node that is no protected resource yet is added, the
     * target's root below parentID.
     */
    public void cloneResourceTree(ACPrincipal caller, TreeModel<? extends Identifiable> source,
            TreeModel<? extends Identifiable> target, ObjectID parentID)
        throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        this.checkParameter(caller,"caller must not be null");
        this.checkParameter(source,"source must not be null");
        this.checkParameter(target,"target must not be null");
        TreeModel<Identifiable> sourceTree = (TreeModel<Identifiable>) source;
        TreeModel<Identifiable> targetTree = (TreeModel<Identifiable>) target;
        try
        {
            cloneResourceTree(caller, sourceTree, sourceTree.getRoot(), targetTree, targetTree.getRoot(), parentID);
        }
        catch (ModelException e)
        {
            throw new AuthorizationDataException(AccessControlMessages.RESOURCE_CREATION_ERROR_1, new Object[] { parentID }, e);
        }
    }

    private void cloneResourceTree(ACPrincipal caller, TreeModel<Identifiable> source, Identifiable sourceNode,
            TreeModel<Identifiable> target, Identifiable targetNode, ObjectID parentID)
        throws AuthorizationDataException, NotAllowedException, AuthorizationModelException, ModelException
    {
        ObjectID sourceID = sourceNode.getObjectID();
        ObjectID targetID = targetNode.getObjectID();
        // The target is checked with a null principal. A target that is not yet a protected
        // resource is added under parentID, with the source node's private state, blocks and owner
        // and a null name. An existing target is kept and only gets its settings copied.
        if (!existsResource(caller, targetID, null))
        {
            ACNode node = loadResource(caller, sourceID);
            NodeConfig nodeConfig = getNodeConfigFactory().createNodeConfig();
            nodeConfig.setIsPrivate(node.isPrivate());
            nodeConfig.setInheritanceFlag(node.getNonInheritingActionSets());
            nodeConfig.setPropagationFlag(node.getNonPropagatingActionSets());
            nodeConfig.setResourceID(targetID);
            addResource(caller, targetID, parentID, null, nodeConfig, node.getOwnerOID());
        }
        // Runs for new and existing targets alike, so each target's mappings, owner, blocks, state
        // and externalization end up matching its source.
        copyAccessControlSettings(caller, sourceID, targetID);
        // Children are paired by position, and the walk stops at the end of the shorter list. For
        // example, a source with children S1, S2 and S3 and a target with T1 and T2 pairs S1 with
        // T1 and S2 with T2; S3 is ignored. Each child is added below its target parent, targetID.
        if (source.hasChildren(sourceNode) && target.hasChildren(targetNode))
        {
            Iterator<Identifiable> sourceChildren = source.getChildren(sourceNode);
            Iterator<Identifiable> targetChildren = target.getChildren(targetNode);
            while (sourceChildren.hasNext() && targetChildren.hasNext())
            {
                cloneResourceTree(caller, source, sourceChildren.next(), target, targetChildren.next(), targetID);
            }
        }
    }

    /**
     * The resources of the type on which the principal is assigned a role that holds the action set
     * and the actions, leaving out those below another such resource.
     */
    public Collection<ObjectID> getTopLevelResources(ACPrincipal caller, ACPrincipal principal,
            ResourceType resourceType, Collection<Action> actions, ActionSet actionSet)
        throws AuthorizationDataException, NotAllowedException
    {
        this.checkParameter(principal,"principal must not be null");
        this.checkParameter(resourceType,"resourceType must not be null");
        // granted maps the stored resource's ObjectID to the resource ID the role names. The
        // LinkedHashMap keeps the order of the assigned roles, which becomes the order of the
        // result. Two roles on one resource leave a single entry.
        Map<ObjectID, ObjectID> granted = new java.util.LinkedHashMap<ObjectID, ObjectID>();
        Collection<ObjectID> result = new java.util.ArrayList<ObjectID>();
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            for (Object assigned : loadAssignedRoles(caller, principal.getObjectID(), resourceType, actionSet))
            {
                RoleData role = (RoleData) assigned;
                boolean permitted = true;
                if (actions != null)
                {
                    // &= keeps permitted false once any action is not implied. An empty collection
                    // leaves it true.
                    for (Action action : actions) permitted &= role.getActionSet().implies(action);
                }
                if (permitted)
                {
                    granted.put(resourceManager.getResourceByExternalID(role.getResourceID()).getObjectID(), role.getResourceID());
                }
            }
            for (Map.Entry<ObjectID, ObjectID> resource : granted.entrySet())
            {
                // the root virtual resource is its own parent
                Set<ObjectID> ancestors = new HashSet<ObjectID>(Collections.singleton(resource.getKey()));
                // Walks up the parent chain through loadACNode. It stops at the top, at a resource
                // already seen, or at a granted ancestor. For example, with A granted and B
                // granted below A, B's walk meets A, so B is left out and the result is [A].
                ObjectID parentID = resourceManager.loadACNode(resource.getKey()).getParentOID();
                boolean below = false;
                while (!below && parentID != null && ancestors.add(parentID))
                {
                    below = granted.containsKey(parentID);
                    parentID = resourceManager.loadACNode(parentID).getParentOID();
                }
                // The map value, the ID the role named, is returned rather than the map key.
                if (!below) result.add(resource.getValue());
            }
        }
        finally
        {
            // The method only reads, so there are no catch blocks; the finally commit ends the
            // transaction on every path.
            tx.commit();
        }
        return result;
    }

    // Application roles: stored by the ApplicationRoleHome, their principals by the
    // LinkUserToApplicationRoleHome. One data store holds them, whatever the domain named.

    private static ApplicationRoleHome getApplicationRoleHome()
    {
        // Each call asks ResourceHomeFactory for the home, with a null second argument; nothing is
        // cached in this class.
        return (ApplicationRoleHome) ResourceHomeFactory.getResourceHome(ApplicationRoleHome.class, null);
    }

    private static ApplicationRolePermissionFactory getApplicationRolePermissionFactory()
    {
        return ACManager.getAccessControl().getApplicationRolePermissionFactory();
    }

    private static LinkUserToApplicationRoleHome getLinkUserToApplicationRoleHome()
    {
        return (LinkUserToApplicationRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToApplicationRoleHome.class, null);
    }

    private static LinkApplicationRoleToApplicationRoleHome getLinkApplicationRoleToApplicationRoleHome()
    {
        return (LinkApplicationRoleToApplicationRoleHome) ResourceHomeFactory.getResourceHome(LinkApplicationRoleToApplicationRoleHome.class, null);
    }

    /**
     * Wraps a store or concurrency failure in an AuthorizationDataException with a generic message
     * and no arguments, keeping the cause.
     */
    private static AuthorizationDataException dataException(Exception e)
    {
        return new AuthorizationDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, null, e);
    }

    /**
     * role may be a name or an ObjectID. String.valueOf turns either one, or null, into the
     * message argument.
     */
    private static ApplicationRoleNotFoundException notFound(Object role)
    {
        return new ApplicationRoleNotFoundException(role, AccessControlMessages.APPLICATION_ROLE_NOT_FOUND_ERROR_1, new Object[] { String.valueOf(role) });
    }

    /** The stored role with the given name, or null where the name is null. */
    private static ApplicationRole findApplicationRole(String name) throws AuthorizationDataException
    {
        // A null name means no role is wanted; createApplicationRole uses this for a missing
        // parent or base role. A name with no stored role raises ApplicationRoleNotFoundException.
        if (name == null)
        {
            return null;
        }
        try
        {
            ApplicationRole role = getApplicationRoleHome().findByName(name);
            if (role == null)
            {
                throw notFound(name);
            }
            return role;
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
    }

    /**
     * Unlike the name overload, there is no null shortcut: the OID goes to the home as it is, and
     * a missing role raises ApplicationRoleNotFoundException.
     */
    private static ApplicationRole findApplicationRole(ObjectID oid) throws AuthorizationDataException
    {
        try
        {
            ApplicationRole role = getApplicationRoleHome().find(oid);
            if (role == null)
            {
                throw notFound(oid);
            }
            return role;
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
    }

    private static LinkApplicationRoleToRoleHome getLinkApplicationRoleToRoleHome()
    {
        return (LinkApplicationRoleToRoleHome) ResourceHomeFactory.getResourceHome(LinkApplicationRoleToRoleHome.class, null);
    }

    /** The application role with the name of its base role and the roles it holds. */
    private static ApplicationRoleData toData(ApplicationRole role) throws AuthorizationDataException
    {
        // The base role is looked up again by its OID to get its name, so a base OID without a
        // stored role raises ApplicationRoleNotFoundException.
        String baseName = role.getBaseAppRoleOID() == null ? null : findApplicationRole(role.getBaseAppRoleOID()).getName();
        ApplicationRoleDataImpl data = new ApplicationRoleDataImpl(role, baseName);
        RoleInstanceHome roleInstances = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
        ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        try
        {
            // For each role linked to the application role, the role instance is read, its
            // protected resource's external OID is looked up, and a RoleDataImpl with the
            // instance's action set, name and alias is added to the data.
            for (LinkApplicationRoleToRole link : getLinkApplicationRoleToRoleHome().findByApplicationRoleOID(role.getObjectID()))
            {
                RoleInstance instance = roleInstances.find(link.getRoleID());
                ObjectID resourceID = resources.find(instance.getProtectedResourceOID()).getExternalOID();
                data.getRoles().add(new RoleDataImpl(AccessControlDataManagement.getRoleManager().getActionSet(instance.getActionSetOID()),
                        resourceID, instance.getName(), instance.getAlias(), false));
            }
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
        return data;
    }

    /**
     * No permission is checked. The name alone selects the role, and an unknown name raises
     * ApplicationRoleNotFoundException.
     */
    public ObjectID getApplicationRoleOID(ACPrincipal caller, DatabaseDomain databaseDomain, String name)
        throws AuthorizationDataException, NotAllowedException
    {
        this.checkParameter(name, "name must not be null");
        return findApplicationRole(name).getObjectID();
    }

    /**
     * Resolves the OID to the stored role's name. No permission is checked.
     */
    public String getApplicationRoleName(ObjectID oid) throws AuthorizationDataException
    {
        this.checkParameter(oid, "oid must not be null");
        return findApplicationRole(oid).getName();
    }

    /**
     * Stores a new application role, mapped into its parent role where one is named.
     */
    public ObjectID createApplicationRole(ACPrincipal caller, DatabaseDomain domain, String name, ObjectID oid,
            String parentName, ObjectID applicationOID, String baseAppRoleName, boolean externalized, String alias,
            ObjectID domainObjOID, boolean managerRole)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        // The permission is built from the domain, the application and the requested OID; the
        // domain is used nowhere else in this method.
        this.checkParameter(caller, "caller must not be null");
        this.checkParameter(name, "name must not be null");
        checkPermissions(caller, getApplicationRolePermissionFactory().getCreateApplicationRolePermissions(domain, applicationOID, oid), "Create Application Role");
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            // Names are unique. A stored role with the same name raises
            // ApplicationRoleAlreadyExistsException inside the transaction, before anything is
            // written.
            if (getApplicationRoleHome().findByName(name) != null)
            {
                throw new ApplicationRoleAlreadyExistsException(name, AccessControlMessages.APPLICATION_ROLE_ALREADY_EXISTS_ERROR_1, new Object[] { name });
            }
            // A null parent or base name is allowed and leaves that link empty. An unknown name
            // raises ApplicationRoleNotFoundException before the role is created.
            ApplicationRole parent = findApplicationRole(parentName);
            ApplicationRole base = findApplicationRole(baseAppRoleName);
            ApplicationRole role = getApplicationRoleHome().create();
            role.setObjectID(oid);
            role.setName(name);
            role.setAlias(alias);
            role.setApplicationOID(applicationOID);
            role.setDomainObjOID(domainObjOID);
            role.setBaseAppRoleOID(base == null ? null : base.getObjectID());
            role.setExternalized(externalized);
            // The manager role flag comes from DomainRoleInstanceImpl, the same flag domain roles
            // use; otherwise the flags are 0.
            role.setFlags(managerRole ? DomainRoleInstanceImpl.MANAGER_ROLE_FLAG : 0);
            // The role is stored before the parent link, so the link can use the role's ObjectID.
            // The returned OID is read after store.
            role.store();
            if (parent != null)
            {
                getLinkApplicationRoleToApplicationRoleHome().create(parent.getObjectID(), role.getObjectID()).store();
            }
            // Although the return sits inside try, the finally commit still runs before the value
            // reaches the caller.
            return role.getObjectID();
        }
        catch (DataBackendException e)
        {
            tx.setRollbackOnly();
            throw dataException(e);
        }
        catch (ConcurrentModificationException e)
        {
            tx.setRollbackOnly();
            throw dataException(e);
        }
        catch (AuthorizationDataException e)
        {
            tx.setRollbackOnly();
            throw e;
        }
        finally
        {
            tx.commit();
        }
    }

    /**
     * A missing role yields null here, not the ApplicationRoleNotFoundException that
     * findApplicationRole raises. No transaction is opened for the read.
     */
    public ApplicationRoleData loadApplicationRole(ACPrincipal caller, ObjectID applicationRole, ObjectID resourceOID)
        throws AuthorizationDataException, NotAllowedException
    {
        this.checkParameter(applicationRole, "applicationRole must not be null");
        checkPermissions(caller, getApplicationRolePermissionFactory().getQueryApplicationRolePermissions(resourceOID, applicationRole), "Query Application Role");
        try
        {
            ApplicationRole role = getApplicationRoleHome().find(applicationRole);
            return role == null ? null : toData(role);
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
    }

    /**
     * The permission is built without a role OID, since only the name is known at that point.
     */
    public ApplicationRoleData loadApplicationRole(ACPrincipal caller, String roleName, ObjectID resourceOID)
        throws AuthorizationDataException, NotAllowedException
    {
        this.checkParameter(roleName, "roleName must not be null");
        checkPermissions(caller, getApplicationRolePermissionFactory().getQueryApplicationRolePermissions(resourceOID, null), "Query Application Role");
        try
        {
            ApplicationRole role = getApplicationRoleHome().findByName(roleName);
            return role == null ? null : toData(role);
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
    }

    public void createApplicationRoleMapping(ACPrincipal caller, ObjectID appRoleOID, Collection<ACPrincipal> mappedPrincipals, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        this.checkParameter(caller, "caller must not be null");
        this.checkParameter(mappedPrincipals, "mappedPrincipals must not be null");
        // The role is resolved before the permission check, so an unknown role raises
        // ApplicationRoleNotFoundException even for a caller without rights.
        ObjectID roleOID = findApplicationRole(appRoleOID).getObjectID();
        checkPermissions(caller, getApplicationRolePermissionFactory().getCreateApplicationRoleMappingPermissions(resourceID, roleOID, null, mappedPrincipals), "Create Application Role Mapping");
        LinkUserToApplicationRoleHome links = getLinkUserToApplicationRoleHome();
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            for (ACPrincipal principal : mappedPrincipals)
            {
                // A principal that is already linked is skipped, so repeating the call adds no
                // duplicate links. Any exception, runtime ones included, is marked for rollback
                // and then wrapped by dataException.
                if (links.find(principal.getObjectID(), roleOID) == null)
                {
                    links.create(principal.getObjectID(), roleOID).store();
                }
            }
        }
        catch (Exception e)
        {
            tx.setRollbackOnly();
            throw dataException(e);
        }
        finally
        {
            tx.commit();
        }
    }

    public Set<ACPrincipal> getApplicationRoleMappings(ACPrincipal caller, ObjectID appRoleOID, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        // The permission uses appRoleOID as given, before the role is looked up. Principals are
        // created from the stored principal IDs and collected in a HashSet. No transaction is
        // opened.
        checkPermissions(caller, getApplicationRolePermissionFactory().getQueryApplicationRoleMappingsPermissions(resourceID, appRoleOID), "Query Application Role Mappings");
        Set<ACPrincipal> principals = new HashSet<ACPrincipal>();
        try
        {
            for (LinkUserToApplicationRole link : getLinkUserToApplicationRoleHome().findByApplicationRoleOID(findApplicationRole(appRoleOID).getObjectID()))
            {
                principals.add(ACManager.getAccessControl().createPrincipal(link.getPrincipalID()));
            }
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
        return principals;
    }

    public Set<ACPrincipal> getApplicationRoleMappings(ACPrincipal caller, String appRoleName, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        // The name is resolved before the other overload checks the permission.
        return getApplicationRoleMappings(caller, findApplicationRole(appRoleName).getObjectID(), resourceID);
    }

    /**
     * Deletes the principals' links to the application role; no domain roles are stored, so none
     * are revoked below the given resources.
     */
    public void deleteApplicationRoleMapping(ACPrincipal caller, ObjectID applicationRole, Collection<ACPrincipal> principals,
            ObjectID resourceID, Set<Identifiable> affectedObjects)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        this.checkParameter(caller, "caller must not be null");
        this.checkParameter(principals, "principals must not be null");
        // As in createApplicationRoleMapping, the role is resolved before the permission check.
        // Every principal's link is deleted in one transaction, and any exception is wrapped by
        // dataException.
        ObjectID roleOID = findApplicationRole(applicationRole).getObjectID();
        checkPermissions(caller, getApplicationRolePermissionFactory().getDeleteApplicationRoleMappingPermissions(resourceID, roleOID, null, principals), "Delete Application Role Mapping");
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            for (ACPrincipal principal : principals)
            {
                getLinkUserToApplicationRoleHome().delete(principal.getObjectID(), roleOID);
            }
        }
        catch (Exception e)
        {
            tx.setRollbackOnly();
            throw dataException(e);
        }
        finally
        {
            tx.commit();
        }
    }

    public void deleteApplicationRoleMapping(ACPrincipal caller, String appEntityName, Collection<ACPrincipal> principals,
            ObjectID resourceID, Set<Identifiable> affectedObjects)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        // Resolves the name, then delegates.
        deleteApplicationRoleMapping(caller, findApplicationRole(appEntityName).getObjectID(), principals, resourceID, affectedObjects);
    }

    /**
     * Deletes the application role with the links of its principals, parents, children, domain roles and roles.
     */
    public void deleteApplicationRole(ACPrincipal caller, ObjectID appRoleOID, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        this.checkParameter(caller, "caller must not be null");
        // The role is resolved first, so the permission is built from the stored ObjectID.
        ApplicationRole role = findApplicationRole(appRoleOID);
        checkPermissions(caller, getApplicationRolePermissionFactory().getDeleteApplicationRolePermissions(resourceID, role.getObjectID()), "Delete Application Role");
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            // Every link that refers to the role is deleted before the role itself, all in one
            // transaction. Any failure marks the whole set for rollback and is wrapped by
            // dataException.
            getLinkUserToApplicationRoleHome().delete(role.getObjectID());
            getLinkApplicationRoleToApplicationRoleHome().delete(role.getObjectID());
            getLinkDomainRoleToApplicationRoleHome().delete(role.getObjectID());
            getLinkApplicationRoleToRoleHome().delete(role.getObjectID());
            role.delete();
        }
        catch (Exception e)
        {
            tx.setRollbackOnly();
            throw dataException(e);
        }
        finally
        {
            tx.commit();
        }
    }

    public void deleteApplicationRole(ACPrincipal caller, String roleName, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        deleteApplicationRole(caller, findApplicationRole(roleName).getObjectID(), resourceID);
    }

    /** Stores a change to an application role; the change is made by the given step. */
    private interface ApplicationRoleChange
    {
        void apply(ApplicationRole role);
    }

    /**
     * The caller loads the role before this runs. apply and store run in one transaction. Every
     * exception, including an AuthorizationDataException thrown by the step, is rewrapped with the
     * generic message.
     */
    private static void changeApplicationRole(ApplicationRole role, ApplicationRoleChange change) throws AuthorizationDataException
    {
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            change.apply(role);
            role.store();
        }
        catch (Exception e)
        {
            tx.setRollbackOnly();
            throw dataException(e);
        }
        finally
        {
            tx.commit();
        }
    }

    public void modifyApplicationRole(ACPrincipal caller, ObjectID appRoleOID, final String alias, ObjectID resourceOID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        // The permission check runs before the role lookup. alias may be null, in which case null
        // is stored.
        checkPermissions(caller, getApplicationRolePermissionFactory().getModifyApplicationRolePermissions(resourceOID, appRoleOID), "Modify Application Role");
        changeApplicationRole(findApplicationRole(appRoleOID), role -> role.setAlias(alias));
    }

    public void modifyApplicationRole(ACPrincipal caller, String name, final String alias, ObjectID resourceOID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        // The permission is built without a role OID, because only the name is known.
        checkPermissions(caller, getApplicationRolePermissionFactory().getModifyApplicationRolePermissions(resourceOID, null), "Modify Application Role");
        changeApplicationRole(findApplicationRole(name), role -> role.setAlias(alias));
    }

    public void muteApplicationRole(ACPrincipal caller, ObjectID appRoleOID, final boolean mute, ObjectID resourceID, boolean check)
        throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        // Both mute overloads build the permission without the role OID, and the role lookup
        // follows the check.
        checkPermissions(caller, getApplicationRolePermissionFactory().getMuteApplicationRolePermissions(resourceID, null), "Mute Application Role");
        changeApplicationRole(findApplicationRole(appRoleOID), role -> role.setMuted(mute));
    }

    public void muteApplicationRole(ACPrincipal caller, String appRoleName, final boolean mute, ObjectID resourceID, boolean check)
        throws AuthorizationDataException, NotAllowedException, AuthorizationModelException
    {
        checkPermissions(caller, getApplicationRolePermissionFactory().getMuteApplicationRolePermissions(resourceID, null), "Mute Application Role");
        changeApplicationRole(findApplicationRole(appRoleName), role -> role.setMuted(mute));
    }

    /** Sets the given titles and descriptions; a null text removes it. */
    public void updateApplicationRoleLocales(ACPrincipal caller, ObjectID appRoleOID, final Map<Locale, String> displayNames,
            final Map<Locale, String> descriptions, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        checkPermissions(caller, getApplicationRolePermissionFactory().getModifyApplicationRolePermissions(resourceID, appRoleOID), "Update Application Role Locales");
        // A null map leaves that kind of text alone. Each entry is set in turn, and
        // changeApplicationRole then stores the role once.
        changeApplicationRole(findApplicationRole(appRoleOID), role -> {
            if (displayNames != null)
                for (Map.Entry<Locale, String> title : displayNames.entrySet())
                    role.setTitle(title.getKey(), title.getValue());
            if (descriptions != null)
                for (Map.Entry<Locale, String> description : descriptions.entrySet())
                    role.setDescription(description.getKey(), description.getValue());
        });
    }

    public void updateApplicationRoleLocales(ACPrincipal caller, String appRoleName, Map<Locale, String> displayNames,
            Map<Locale, String> descriptions, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        // The name is resolved before the other overload checks the permission.
        updateApplicationRoleLocales(caller, findApplicationRole(appRoleName).getObjectID(), displayNames, descriptions, resourceID);
    }

    public Localized loadApplicationRoleLocales(ACPrincipal caller, ObjectID appRoleOID, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException
    {
        checkPermissions(caller, getApplicationRolePermissionFactory().getQueryApplicationRolePermissions(resourceID, appRoleOID), "Query Application Role Locales");
        // The returned Localized reads the loaded role object on each call; no copy is made, and
        // no transaction surrounds those reads. getLocales builds a ListModel whose iterator comes
        // from the role's locales each time it is asked for.
        final ApplicationRole role = findApplicationRole(appRoleOID);
        return new Localized()
        {
            public String getTitle(Locale locale) { return role.getTitle(locale); }
            public String getDescription(Locale locale) { return role.getDescription(locale); }
            public ListModel<Locale> getLocales() { return () -> role.getLocales().iterator(); }
        };
    }

    /**
     * Equal ApplicationRoleData values collapse in the HashSet, so the result may hold fewer
     * entries than there are roles.
     */
    private static Set<ApplicationRoleData> toData(Collection<ApplicationRole> roles) throws AuthorizationDataException
    {
        Set<ApplicationRoleData> result = new HashSet<ApplicationRoleData>();
        for (ApplicationRole role : roles)
        {
            result.add(toData(role));
        }
        return result;
    }

    public Set<ApplicationRoleData> getApplicationRolesByAppEntity(ACPrincipal principal, ObjectID appEntityOID, boolean recursive)
        throws AuthorizationDataException, NotAllowedException
    {
        // The application entity OID also serves as the resource for the permission.
        checkPermissions(principal, getApplicationRolePermissionFactory().getQueryApplicationRolePermissions(appEntityOID, null), "Query Application Roles");
        try
        {
            return toData(getApplicationRoleHome().findByApplicationOID(appEntityOID));
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
    }

    public Set<ApplicationRoleData> loadApplicationRolesByDomainObject(ACPrincipal principal, ObjectID domainObjectOID, ObjectID resourceID, boolean recursive)
        throws AuthorizationDataException, NotAllowedException
    {
        // domainObjectOID selects the roles; resourceID only feeds the permission.
        checkPermissions(principal, getApplicationRolePermissionFactory().getQueryApplicationRolePermissions(resourceID, null), "Query Application Roles");
        try
        {
            return toData(getApplicationRoleHome().findByDomainObjOID(domainObjectOID));
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
    }

    /** The application roles the principal is mapped into, of the given application where one is given. */
    private static Set<ApplicationRoleData> assignedApplicationRoles(ObjectID principalID, ObjectID applicationOID) throws AuthorizationDataException
    {
        Set<ApplicationRoleData> result = new HashSet<ApplicationRoleData>();
        try
        {
            // A null applicationOID keeps every role the principal is mapped into; otherwise only
            // the roles of that application are kept. For example, roles of applications A1 and
            // A2, filtered with A1, give only the A1 role.
            for (ApplicationRole role : getApplicationRoleHome().findByPrincipalOID(principalID))
            {
                if (applicationOID == null || applicationOID.equals(role.getApplicationOID()))
                {
                    result.add(toData(role));
                }
            }
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
        return result;
    }

    public Collection<ApplicationRoleData> loadAssignedApplicationRoles(ACPrincipal caller, ACPrincipal search, ObjectID resourceID, boolean filterRoles)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        this.checkParameter(search, "search must not be null");
        checkPermissions(caller, getApplicationRolePermissionFactory().getQueryAssignedApplicationRolesPermissions(null, search), "Query Assigned Application Roles");
        // resourceID is passed as the application filter, so a null resourceID returns all of the
        // principal's application roles.
        return assignedApplicationRoles(search.getObjectID(), resourceID);
    }

    public Set<ApplicationRoleData> loadAssignedApplicationRoles(ACPrincipal principal, ObjectID principalID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        this.checkParameter(principalID, "principalID must not be null");
        checkPermissions(principal, getApplicationRolePermissionFactory().getQueryAssignedApplicationRolesPermissions(null, principalID), "Query Assigned Application Roles");
        // No application filter is applied, so every role the principal is mapped into is
        // returned.
        return assignedApplicationRoles(principalID, null);
    }

    /** The application roles the principal's groups are mapped into. */
    public Collection<ApplicationRoleData> loadIndirectlyAssignedApplicationRoles(ACPrincipal caller, ACPrincipal search, ObjectID resourceID, boolean filterRoles)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        this.checkParameter(search, "search must not be null");
        checkPermissions(caller, getApplicationRolePermissionFactory().getQueryAssignedApplicationRolesPermissions(null, search), "Query Assigned Application Roles");
        Set<ApplicationRoleData> result = new HashSet<ApplicationRoleData>();
        // search must be an ACPrincipalBaseImpl, and its groups must be ACPrincipals. The union
        // over all groups is returned; roles mapped to the principal itself are not included.
        for (Object group : ((ACPrincipalBaseImpl) search).getGroups())
        {
            result.addAll(assignedApplicationRoles(((ACPrincipal) group).getObjectID(), resourceID));
        }
        return result;
    }

    /** Runs the given step on the application role hierarchy in one transaction. */
    private interface HierarchyChange
    {
        void apply(LinkApplicationRoleToApplicationRoleHome links) throws Exception;
    }

    /**
     * Any exception from the step, AuthorizationDataException included, is wrapped by
     * dataException. inTransaction, by contrast, rethrows that type unchanged.
     */
    private static void changeHierarchy(HierarchyChange change) throws AuthorizationDataException
    {
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            change.apply(getLinkApplicationRoleToApplicationRoleHome());
        }
        catch (Exception e)
        {
            tx.setRollbackOnly();
            throw dataException(e);
        }
        finally
        {
            tx.commit();
        }
    }

    /** Maps the application role appRole into targetAppRole. */
    public void createApplicationRoleToApplicationRoleMapping(ACPrincipal caller, ObjectID targetAppRole, ObjectID appRole, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        checkPermissions(caller, getApplicationRolePermissionFactory().getModifyApplicationRolePermissions(resourceID, targetAppRole), "Create Application Role Mapping");
        // Both roles are resolved before the transaction, so an unknown one raises
        // ApplicationRoleNotFoundException and nothing is written. The child link is created only
        // when it is missing.
        final ObjectID parent = findApplicationRole(targetAppRole).getObjectID();
        final ObjectID child = findApplicationRole(appRole).getObjectID();
        changeHierarchy(links -> {
            if (links.find(parent, child) == null)
                links.create(parent, child).store();
        });
    }

    public void deleteApplicationRoleToApplicationRoleMapping(ACPrincipal caller, final ObjectID targetAppRole, final ObjectID mappedAppRole, ObjectID resourceOID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        checkPermissions(caller, getApplicationRolePermissionFactory().getModifyApplicationRolePermissions(resourceOID, targetAppRole), "Delete Application Role Mapping");
        // There is no lookup here; the OIDs go to the link home as given.
        changeHierarchy(links -> links.delete(targetAppRole, mappedAppRole));
    }

    /** Deletes the mappings of all application roles mapped into the given one. */
    public void deleteAllApplicationRoleToApplicationRoleMappings(ACPrincipal caller, ObjectID appRoleOID, ObjectID resourceOID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        checkPermissions(caller, getApplicationRolePermissionFactory().getModifyApplicationRolePermissions(resourceOID, appRoleOID), "Delete Application Role Mappings");
        final ObjectID parent = findApplicationRole(appRoleOID).getObjectID();
        // Every child link of the parent is deleted in one transaction.
        changeHierarchy(links -> {
            for (LinkApplicationRoleToApplicationRole link : links.findByParentOID(parent))
                links.delete(parent, link.getChildOID());
        });
    }

    /** The application roles mapped into the given one. */
    public Set<ApplicationRoleData> getApplicationRoleChildren(ACPrincipal caller, ObjectID appRoleOID, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        checkPermissions(caller, getApplicationRolePermissionFactory().getQueryApplicationRolePermissions(resourceID, appRoleOID), "Query Application Role Dependencies");
        Set<ApplicationRoleData> result = new HashSet<ApplicationRoleData>();
        try
        {
            // Each child link's role is looked up, so a link to a role that is no longer stored
            // raises ApplicationRoleNotFoundException.
            for (LinkApplicationRoleToApplicationRole link : getLinkApplicationRoleToApplicationRoleHome().findByParentOID(findApplicationRole(appRoleOID).getObjectID()))
                result.add(toData(findApplicationRole(link.getChildOID())));
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
        return result;
    }

    /** The application roles the given one is mapped into. */
    public Set<ApplicationRoleData> loadApplicationRoleParents(ACPrincipal caller, ObjectID appRoleOID, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        checkPermissions(caller, getApplicationRolePermissionFactory().getQueryApplicationRolePermissions(resourceID, appRoleOID), "Query Application Role Dependencies");
        Set<ApplicationRoleData> result = new HashSet<ApplicationRoleData>();
        try
        {
            // Mirrors getApplicationRoleChildren, following the links from child to parent.
            for (LinkApplicationRoleToApplicationRole link : getLinkApplicationRoleToApplicationRoleHome().findByChildOID(findApplicationRole(appRoleOID).getObjectID()))
                result.add(toData(findApplicationRole(link.getParentOID())));
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
        return result;
    }

    // Domain roles: stored by the DomainRoleInstanceHome, the application roles mapped to them by
    // the LinkDomainRoleToApplicationRoleHome.

    private static DomainRoleInstanceHome getDomainRoleHome()
    {
        // Fetched on each call with a null second argument, the same as the application role
        // homes.
        return (DomainRoleInstanceHome) ResourceHomeFactory.getResourceHome(DomainRoleInstanceHome.class, null);
    }

    private static DomainRolePermissionFactory getDomainRolePermissionFactory()
    {
        return ACManager.getAccessControl().getDomainRolePermissionFactory();
    }

    private static LinkDomainRoleToApplicationRoleHome getLinkDomainRoleToApplicationRoleHome()
    {
        return (LinkDomainRoleToApplicationRoleHome) ResourceHomeFactory.getResourceHome(LinkDomainRoleToApplicationRoleHome.class, null);
    }

    private static DomainRoleInstance findDomainRole(ObjectID oid) throws AuthorizationDataException
    {
        try
        {
            // A missing role raises DomainRoleNotFoundException; store failures are wrapped.
            DomainRoleInstance role = getDomainRoleHome().find(oid);
            if (role == null)
            {
                throw new DomainRoleNotFoundException(oid, AccessControlMessages.DOMAIN_ROLE_NOT_FOUND_ERROR_1, new Object[] { String.valueOf(oid) });
            }
            return role;
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
    }

    /** Runs the given step in one transaction. */
    private interface TransactionStep
    {
        void apply() throws Exception;
    }

    /**
     * An AuthorizationDataException is rethrown unchanged after the rollback mark, so a not-found
     * error from a step keeps its type. Any other exception is wrapped by dataException.
     */
    private static void inTransaction(TransactionStep step) throws AuthorizationDataException
    {
        Transaction tx = DataStore.getTransaction();
        try
        {
            tx.begin();
            step.apply();
        }
        catch (AuthorizationDataException e)
        {
            tx.setRollbackOnly();
            throw e;
        }
        catch (Exception e)
        {
            tx.setRollbackOnly();
            throw dataException(e);
        }
        finally
        {
            tx.commit();
        }
    }

    public ObjectID createDomainRole(ACPrincipal caller, DatabaseDomain domain, String name, ObjectID oid, ObjectID applicationOID,
            ObjectID domainObjOID, boolean managerRole)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        this.checkParameter(caller, "caller must not be null");
        this.checkParameter(name, "name must not be null");
        checkPermissions(caller, getDomainRolePermissionFactory().getCreateDomainRolePermissions(domain, applicationOID), "Create Domain Role");
        // The role is built outside the transaction, and only store runs inside it. There is no
        // check for an existing role with the same name; loadDomainRole by name returns a list.
        // The returned OID is read after store.
        final DomainRoleInstance role = getDomainRoleHome().create();
        role.setObjectID(oid);
        role.setName(name);
        role.setApplicationOID(applicationOID);
        role.setDomainObjOID(domainObjOID);
        role.setFlags(managerRole ? DomainRoleInstanceImpl.MANAGER_ROLE_FLAG : 0);
        inTransaction(() -> role.store());
        return role.getObjectID();
    }

    /** Deletes the domain role with the links of its application roles. */
    public void deleteDomainRole(ACPrincipal caller, ObjectID domainRoleOID, ObjectID resourceOID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        this.checkParameter(caller, "caller must not be null");
        final DomainRoleInstance role = findDomainRole(domainRoleOID);
        checkPermissions(caller, getDomainRolePermissionFactory().getDeleteDomainRolePermissions(resourceOID, role.getObjectID()), "Delete Domain Role");
        // The links to application roles are deleted before the role, in one transaction.
        inTransaction(() -> {
            getLinkDomainRoleToApplicationRoleHome().delete(role.getObjectID());
            role.delete();
        });
    }

    public DomainRole loadDomainRole(ACPrincipal caller, ObjectID domainRoleOID, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException
    {
        checkPermissions(caller, getDomainRolePermissionFactory().getQueryDomainRolePermissions(resourceID, domainRoleOID), "Query Domain Role");
        try
        {
            // A missing role gives null after the cast, not DomainRoleNotFoundException. No
            // transaction is opened.
            return (DomainRole) getDomainRoleHome().find(domainRoleOID);
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
    }

    public List<DomainRoleInstance> loadDomainRole(ACPrincipal caller, String domainRoleName, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException
    {
        checkPermissions(caller, getDomainRolePermissionFactory().getQueryDomainRolePermissions(resourceID, null), "Query Domain Role");
        try
        {
            // The name is not checked, and every domain role with that name is returned.
            return getDomainRoleHome().findByName(domainRoleName);
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
    }

    public Localized loadDomainRoleLocales(ACPrincipal caller, ObjectID domainRoleOID, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException
    {
        checkPermissions(caller, getDomainRolePermissionFactory().getQueryDomainRolePermissions(resourceID, domainRoleOID), "Query Domain Role Locales");
        // As in loadApplicationRoleLocales, the Localized reads the loaded role on each call.
        final DomainRoleInstance role = findDomainRole(domainRoleOID);
        return new Localized()
        {
            public String getTitle(Locale locale) { return role.getTitle(locale); }
            public String getDescription(Locale locale) { return role.getDescription(locale); }
            public ListModel<Locale> getLocales() { return () -> role.getLocales().iterator(); }
        };
    }

    /** Sets the given titles and descriptions; a null text removes it. */
    public void updateDomainRoleLocales(ACPrincipal caller, ObjectID domainRoleOID, final Map<Locale, String> displayNames,
            final Map<Locale, String> descriptions, ObjectID resourceOID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        checkPermissions(caller, getDomainRolePermissionFactory().getUpdateDomainRolePermissions(resourceOID, domainRoleOID), "Update Domain Role Locales");
        final DomainRoleInstance role = findDomainRole(domainRoleOID);
        // The step sets the texts and then stores the role itself, because inTransaction does not
        // store anything.
        inTransaction(() -> {
            if (displayNames != null)
                for (Map.Entry<Locale, String> title : displayNames.entrySet())
                    role.setTitle(title.getKey(), title.getValue());
            if (descriptions != null)
                for (Map.Entry<Locale, String> description : descriptions.entrySet())
                    role.setDescription(description.getKey(), description.getValue());
            role.store();
        });
    }

    /**
     * Each DomainRoleInstance is cast to DomainRole; equal roles collapse in the set.
     */
    private static Set<DomainRole> domainRoles(Collection<DomainRoleInstance> roles)
    {
        Set<DomainRole> result = new HashSet<DomainRole>();
        for (DomainRoleInstance role : roles)
        {
            result.add((DomainRole) role);
        }
        return result;
    }

    public Set<DomainRole> loadDomainRolesByAppEntity(ACPrincipal caller, ObjectID applicationOID)
        throws AuthorizationDataException, NotAllowedException
    {
        // The application OID also serves as the resource for the permission.
        checkPermissions(caller, getDomainRolePermissionFactory().getQueryDomainRolePermissions(applicationOID, null), "Query Domain Roles");
        try
        {
            return domainRoles(getDomainRoleHome().findByApplicationOID(applicationOID));
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
    }

    public Set<DomainRole> loadDomainRolesByDomainObjectOID(ACPrincipal caller, ObjectID domainObjOID, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException
    {
        checkPermissions(caller, getDomainRolePermissionFactory().getQueryDomainRolePermissions(resourceID, null), "Query Domain Roles");
        try
        {
            return domainRoles(getDomainRoleHome().findByDomainObjOID(domainObjOID));
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
    }

    /** The domain role of the given name on the domain object, or null where there is none. */
    public DomainRole loadDomainRoleByDomainObjectOID(ACPrincipal caller, String name, ObjectID domainObjectOID, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException
    {
        // A linear scan that returns the first role whose name equals name. A null name matches
        // nothing, so null is returned.
        for (DomainRole role : loadDomainRolesByDomainObjectOID(caller, domainObjectOID, resourceID))
        {
            if (role.getRoleName().equals(name))
            {
                return role;
            }
        }
        return null;
    }

    public void createDomainRoleMapping(ACPrincipal caller, ObjectID appRoleOID, ObjectID domainRoleOID, ObjectID resourceOID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        // Both roles are resolved before the permission check, so an unknown role fails with its
        // not-found exception first. The link home takes the application role first, and an
        // existing link is not duplicated.
        final ObjectID appRole = findApplicationRole(appRoleOID).getObjectID();
        final ObjectID domainRole = findDomainRole(domainRoleOID).getObjectID();
        checkPermissions(caller, getDomainRolePermissionFactory().getCreateDomainRoleMappingPermissions(resourceOID, domainRole, appRole, null), "Create Domain Role Mapping");
        inTransaction(() -> {
            if (getLinkDomainRoleToApplicationRoleHome().find(appRole, domainRole) == null)
                getLinkDomainRoleToApplicationRoleHome().create(appRole, domainRole).store();
        });
    }

    public void deleteDomainRoleMapping(ACPrincipal caller, final ObjectID domainRoleOID, final ObjectID appRoleOID, ObjectID resourceOID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        // The parameters come as domain role then application role, but the link home is called
        // with the application role first, as in createDomainRoleMapping. No lookup is made.
        checkPermissions(caller, getDomainRolePermissionFactory().getDeleteDomainRoleMappingPermissions(resourceOID, domainRoleOID, appRoleOID, null), "Delete Domain Role Mapping");
        inTransaction(() -> getLinkDomainRoleToApplicationRoleHome().delete(appRoleOID, domainRoleOID));
    }

    /** The application roles mapped to the domain role. */
    public Collection<ObjectID> loadDomainRoleMappings(ACPrincipal caller, ObjectID domainRoleOID, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        // The permission is built without the domain role OID. The IDs of the linked application
        // roles are returned in the order the link home yields them.
        checkPermissions(caller, getDomainRolePermissionFactory().getQueryDomainRoleMappingsPermissions(resourceID, null), "Query Domain Role Mappings");
        List<ObjectID> result = new java.util.ArrayList<ObjectID>();
        try
        {
            for (LinkDomainRoleToApplicationRole link : getLinkDomainRoleToApplicationRoleHome().findByDomainRoleOID(domainRoleOID))
                result.add(link.getApplicationRoleID());
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
        return result;
    }

    /** The domain roles the application role is mapped to. */
    public Set<DomainRole> loadDomainRolesByMappedAppRole(ACPrincipal caller, ObjectID appRoleOID)
        throws AuthorizationDataException, NotAllowedException
    {
        // The permission comes from the one-argument factory method, built from the application
        // role OID alone.
        checkPermissions(caller, getDomainRolePermissionFactory().getQueryDomainRolePermissions(appRoleOID), "Query Mapped Domain Roles");
        return mappedDomainRoles(appRoleOID);
    }

    private static Set<DomainRole> mappedDomainRoles(ObjectID appRoleOID) throws AuthorizationDataException
    {
        Set<DomainRole> result = new HashSet<DomainRole>();
        try
        {
            // Each linked domain role is looked up, so a link to a missing one raises
            // DomainRoleNotFoundException.
            for (LinkDomainRoleToApplicationRole link : getLinkDomainRoleToApplicationRoleHome().findByApplicationRoleOID(appRoleOID))
                result.add((DomainRole) findDomainRole(link.getDomainRoleID()));
        }
        catch (DataBackendException e)
        {
            throw dataException(e);
        }
        return result;
    }

    public Set<DomainRole> loadDomainRolesByMappedAppRole(ACPrincipal caller, ObjectID appRoleOID, ObjectID resourceID)
        throws AuthorizationDataException, NotAllowedException
    {
        // Does the same lookup as the two-argument overload, but builds the permission from the
        // resource and the application role.
        checkPermissions(caller, getDomainRolePermissionFactory().getQueryDomainRolePermissions(resourceID, appRoleOID), "Query Mapped Domain Roles");
        return mappedDomainRoles(appRoleOID);
    }

    /**
     * Adds roles to the application role and removes roles from it. Each map takes a resource to
     * the role type (action set) of the role on it, or to a collection of role types; each role
     * must exist.
     */
    public void updateApplicationRole(ACPrincipal caller, ObjectID appRoleOID, final Map<ObjectID, ?> addedEntities,
            final Map<ObjectID, ?> removedEntities, ObjectID resourceOID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        this.checkParameter(caller, "caller must not be null");
        // The application role is resolved before the permission check.
        final ObjectID appRole = findApplicationRole(appRoleOID).getObjectID();
        checkPermissions(caller, getApplicationRolePermissionFactory().getUpdateApplicationRolePermissions(resourceOID, appRole, null, null), "Update Application Role");
        final LinkApplicationRoleToRoleHome links = getLinkApplicationRoleToRoleHome();
        // Role instances are resolved before the transaction begins, so an unknown role on either
        // side fails before anything is written.
        final List<ObjectID> added = roleInstances(addedEntities);
        final List<ObjectID> removed = roleInstances(removedEntities);
        inTransaction(() -> {
            // Additions run before removals, so a role named in both maps ends up without a link.
            // Existing links are not added twice.
            for (ObjectID role : added)
                if (links.find(appRole, role) == null)
                    links.create(appRole, role).store();
            for (ObjectID role : removed)
                links.delete(appRole, role);
        });
    }

    public void updateApplicationRole(ACPrincipal caller, String roleName, Map<ObjectID, ?> addedEntities,
            Map<ObjectID, ?> removedEntities, ObjectID resourceOID)
        throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException
    {
        // The name is resolved before the other overload checks the permission.
        updateApplicationRole(caller, findApplicationRole(roleName).getObjectID(), addedEntities, removedEntities, resourceOID);
    }

    /** The role instances of the resources and role types in the map. */
    private List<ObjectID> roleInstances(Map<ObjectID, ?> roles) throws AuthorizationDataException
    {
        List<ObjectID> result = new java.util.ArrayList<ObjectID>();
        // A null map gives an empty list, so that side of updateApplicationRole does nothing.
        if (roles != null)
        {
            for (Map.Entry<ObjectID, ?> entry : roles.entrySet())
            {
                // A single value is wrapped as a one-element collection. For example, {R1: [A, B],
                // R2: C} yields the role instances of A on R1, B on R1 and C on R2: three IDs.
                Collection<?> types = entry.getValue() instanceof Collection ? (Collection<?>) entry.getValue() : Collections.singleton(entry.getValue());
                for (Object type : types)
                {
                    // Each type is cast to ActionSetImpl, and the role manager looks up the role
                    // instance of that action set on the resource.
                    result.add(roleManager.loadRoleInstance(entry.getKey(), (ActionSetImpl) type, true).getObjectID());
                }
            }
        }
        return result;
    }
}
