package com.ibm.wps.services.ac.internal;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.ActionSetNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.ac.RoleMap;
import com.ibm.wps.ac.internal.ACNode;
import com.ibm.wps.ac.internal.LocalizedActionSet;
import com.ibm.wps.ac.internal.NodeConfig;
import com.ibm.wps.ac.internal.NodeConfigFactory;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.services.Service;

import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Provides the access control configuration service.
 */

public abstract class AccessControlConfigService extends Service implements AccessControlConfigInterface
{
       /**
    * Returns the node configuration factory.
    *  @return the NodeConfigFactory.
    */
    public abstract NodeConfigFactory getNodeConfigFactory();



    /**
    * Returns all protected resource types.
    *  @return all protected resource types.
    */
    public abstract ResourceType[] getAllActiveProtectedResourceTypes();



    /**
    * Returns the active protected resource types.
    *  @return the array of ResourceType objects.
    */
    public abstract ResourceType[] getActiveProtectedResourceTypes();



     /**
     * Optimizes the authorization configuration.
     *
     *  @param principal
     *               the principal under which the configuration
     *               should be optimized.
     *  @param writer
     *               the writer where feedback is printed to.
     *  @throws AuthorizationDataException
     *           on data error.
     *  @throws NotAllowedException
     *           if <code>principal</code> doesn't have authorization
     *           for the operation.
     *  @throws ExternalAuthorizationException
     *           on error reported by an external
     *           authorization system.
     *  @throws AuthorizationModelException
     *           on model error.
     *  @throws CommandException
     *           on error reported by the command processor.
     */
    public abstract void optimizeConfiguration( ACPrincipal principal,
                                                Writer writer )
        throws AuthorizationDataException,
               NotAllowedException,
               ExternalAuthorizationException,
               AuthorizationModelException,
               CommandException;



    /**
    * Checks if resource events are enabled.
    *  @return true if resource events are enabled, otherwise false.
    */
    public abstract boolean resourceEventsEnabled();



    /**
    * Checks if role mapping events are enabled.
    *  @return true if role mapping events are enabled, otherwise false.
    */
    public abstract boolean roleMappingEventsEnabled();



    /**
    * Checks if role block events are enabled.
    *  @return true if role block events are enabled, otherwise false.
    */
    public abstract boolean roleBlockEventsEnabled();



    /**
    * Checks if owner events are enabled.
    *  @return true if owner events are enabled, otherwise false.
    */
    public abstract boolean ownerEventsEnabled();



    /**
    * Checks if configuration changes must be dispatched
    * to external access control systems.
    * 
    * @return true if changes must be externalized, otherwise false.
    */
    public abstract boolean isExternalizationActivated();



    /**
    * Externalizes a protected resource and returns the IDs of
    * the principals assigned to it.
    * 
    * @param principal
    *               the user who should be checked for
    *               authorization to perform this operation.
    *  @param resourceID
    *               the ID of the protected resource.
    *  @param withInheritedAssignees
    *               if true, IDs of assignees to parent
    *               resources are collected as well.
    *  @throws AuthorizationDataException
    *           on data error.
    *  @throws NotAllowedException
    *           if <code>principal</code> does not have the necessary
    *           authorization.
    *  @throws ExternalAuthorizationException
    *           on error reported by an external
    *           authorization system.
    *  @throws AuthorizationModelException
    *           on model error.
    *  @return the assignee IDs.
    */
    public abstract java.util.Collection
            externalizeResource( ACPrincipal principal,
                                 ObjectID resourceID,
                                 boolean withInheritedAssignees )
        throws AuthorizationDataException,
               NotAllowedException,
               ExternalAuthorizationException,
               AuthorizationModelException;

    public abstract java.util.Collection
            externalizeResource( ACPrincipal principal,
                                 ObjectID resourceID,
                                 boolean externalize,
                                 boolean modifyTree )
        throws AuthorizationDataException,
               NotAllowedException,
               ExternalAuthorizationException,
               AuthorizationModelException;



     /**
     * Updates the localization information of
     * an action set.
     *
     *  @param principal
     *               the user who should be checked for
     *               authorization to perform this operation.
     *  @param actionID
     *               the ID of the action set to be updated.
     *  @param localizedDisplayNamesInput
     *               should contain locale strings as keys and the corresponding
     *               localized display names as values.
     *  @param localizedDescriptionsInput
     *               should contain locale strings as keys and the corresponding
     *               localized descriptions as values.
     *  @throws AuthorizationDataException
     *           on data error.
     */
    public abstract void
            updateActionSetLocales( ACPrincipal principal,
                                    ObjectID actionID,
                                    Map localizedDisplayNamesInput,
                                    Map localizedDescriptionsInput )
        throws AuthorizationDataException;



    /**
    * Creates a custom action set.
    *  @param principal
    *               the user who should be checked for
    *               authorization to perform this operation.
    *  @param actions
    *               the actions that are stored in the ActionSet
    *  @param catalogKey
    *               the catalog key of the action set
    *  @param catalogName
    *               the catalog name of the action set
    *  @param localizedDisplayNamesInput
    *               should contain locale strings as keys and the corresponding
    *               localized display names as values.
    *  @param localizedDescriptionsInput
    *               should contain locale strings as keys and the corresponding
    *               localized descriptions as values.
    *  @throws AuthorizationDataException
    *           on data error.
    *  @throws NotAllowedException
    *           if <code>principal</code> does not have the necessary
    *           authorization.
    *  @return the created action set as a <code>ActionSet</code>
    */
    public abstract ActionSet createCustomActionSet( ACPrincipal principal,
                                                     Collection actions,
                                                     String catalogKey,
                                                     ObjectID catalogName,
                                                     Map localizedDisplayNamesInput,
                                                     Map localizedDescriptionsInput )
        throws AuthorizationDataException,
               NotAllowedException;



    /**
    * Loads all custom action sets.
    *  @param principal
    *               the user who should be checked for
    *               authorization to perform this operation.
    *  @throws AuthorizationDataException
    *           on data error.
    *  @return the collection of custom action sets.
    */
    public abstract java.util.Collection loadCustomActionSet( ACPrincipal principal )
        throws AuthorizationDataException;



    /**
    * Loads the localized action set corresponding to the ID <code>actionSetID</code>.
     * @param principal
    *               the calling user principal.
    *  @param actionSetID
    *               the ID of the action set to be loaded.
    *  @param locale
    *               the locale used for localization.
    *  @throws AuthorizationDataException
    *           on data errors.
    *  @throws ActionSetNotFoundException
    *           if the action set cannot be found.
    *  @return an instance of localized action set.
    */
    public abstract LocalizedActionSet loadActionSet( ACPrincipal principal,
                                                      ObjectID actionSetID,
                                                      Locale locale )
        throws AuthorizationDataException,
               ActionSetNotFoundException;



    /**
    * Loads the localized action set corresponding to an action set.
     * @param principal
    *               the calling user principal.
    *  @param actionSet
    *               the action set to be localized.
    *  @param locale
    *               the locale used for localization.
    *  @throws AuthorizationDataException
    *           on data errors.
    *  @throws ActionSetNotFoundException
    *           if the action set cannot be found.
    *  @return an instance of localized action set.
    */
    public abstract LocalizedActionSet loadActionSet( ACPrincipal principal,
                                                      ActionSet actionSet,
                                                      Locale locale )
        throws AuthorizationDataException,
               ActionSetNotFoundException;



    /**
    * Loads a principal for the given name.
     * @param principal
    *               the calling user principal.
    *  @param name
    *               the name of the desired principal.
    *  @param resourceType
    *               the resource type that defines
    *               the type of the principal to be loaded.
    *  @throws AuthorizationDataException
    *           on data error.
    *  @throws NotAllowedException
    *           if the <code>principal</code>
    *           does not have the necessary authorization.
    *  @return the loaded principal.
    */
    public abstract ACPrincipal loadPrincipal( ACPrincipal principal,
                                               String name,
                                               ResourceType resourceType )
        throws AuthorizationDataException,
               NotAllowedException;



     /**
     * Loads a principal for a given ObjectID.
     *
      * @param principal
     *               the calling user principal.
     * @param principalID
     *               the ID of the desired user or group principal.
     * @throws AuthorizationDataException
     *          on data error.
     * @throws NotAllowedException
     *          if the <code>principal</code>
     *          does not have the necessary authorization.
     * @return the loaded principal.
     */
    public abstract ACPrincipal
                    loadPrincipal( ACPrincipal principal, ObjectID principalID )
        throws AuthorizationDataException,
               NotAllowedException;



     /**
     * Deletes a principal from the authorization database.
     *
      * @param principal
     *               the user who should be checked for
     *               authorization to perform this operation.
     * @param principalID
     *               the ID of the principal to be deleted.
     * @throws AuthorizationDataException
     *          on data error.
      * @throws NotAllowedException
     *          if the <code>principal</code> is not permitted to
     *          perform this operation.
     * @throws PrincipalNotFoundException
     *          if no principal with the desired ID could be found.
     * @throws AuthorizationModelException
     *          if the deletion violates the consistency of the
     *          authorization data.
     */
    public abstract void
            deletePrincipal( ACPrincipal principal, ObjectID principalID )
        throws AuthorizationDataException,
               NotAllowedException,
               PrincipalNotFoundException,
               AuthorizationModelException;



    /**
    * Loads the roles assigned to a protected resource,
    * possibly filtered by a resource type and an action set.
    * 
    * @param principal
    *               the user who should be checked for
    *               authorization to perform this operation.
    *  @param resourceID
    *               the ID of the resource for which the
    *               roles should be loaded.
    *  @param filterResourceType
    *               resource type used to filter the result.
    *  @param filterActionSet
    *               action set used to filter the result.
    *  @throws AuthorizationDataException
    *           on data error.
    *  @throws NotAllowedException
    *           if the <code>principal</code> does not have
    *           the necessary authorization.
    *  @return the assigned roles.
    */
    public abstract Collection  loadAssignedRoles(ACPrincipal principal, ObjectID resourceID,
                                                  ResourceType filterResourceType,
                                                  ActionSet filterActionSet)
        throws AuthorizationDataException,
               NotAllowedException;

    /**
     * Loads the role mappings a resource inherits from higher levels.
     *
     *  @param principal
     *               the calling user principal.
     *  @param resourceID
     *               the ID of the resource for which the
     *               inherited role mappings are calculated.
     *  @param action
     *               action set used to filter the
     *               returned map.
     *  @throws AuthorizationDataException
     *           on data error.
     *  @throws NotAllowedException
     *           if <code>principal</code> is not permitted to call this method.
     *  @return the inherited role mappings.
     */
    public abstract RoleMap loadInheritedRoleMappings (ACPrincipal principal, ObjectID resourceID, ActionSet action)
            throws AuthorizationDataException, NotAllowedException;

    /**
     * Deletes an assignment from the authorization database.
     *
      * @param principal
     *               the user who should be checked for
     *               authorization to perform this operation.
     *  @param actionAssignment
     *               the authorization assignment data to be deleted.
     *  @throws AuthorizationDataException
     *           on data error.
     *  @throws NotAllowedException
     *           if the <code>principal</code> is not permitted to
     *           perform this operation.
     *  @throws AuthorizationModelException
     *           if the deletion violates the consistency of the
     *           authorization data.
     */
    public abstract void
            deleteRoleMapping( ACPrincipal principal,
                               RoleData actionAssignment )
        throws AuthorizationDataException,
               NotAllowedException,
               AuthorizationModelException;



     /**
     * Creates an assignment in the authorization database.
     *
      * @param principal
     *               the user who should be checked for
      *               authorization to perform this operation.
     *  @param actionAssignment
     *               the authorization assignment data to be created.
     *  @throws AuthorizationDataException
     *           on data error.
     *  @throws NotAllowedException
      *           if the <code>principal</code> is not permitted to
     *           perform this operation.
     *  @throws AuthorizationModelException
     *           if the creation violates the consistency of the
     *           authorization data.
      * @throws ExternalAuthorizationException
     *           on error reported by an external
     *           authorization system.
     */
    public abstract void
            createRoleMapping( ACPrincipal principal,
                                       RoleData actionAssignment )
        throws AuthorizationDataException,
               NotAllowedException,
               AuthorizationModelException,
               ExternalAuthorizationException;



     /**
      * Returns the roles of a principal on a resource.
     *
     * @param principal
     *             the calling principal.
     * @param resourceID
     *             the resource on which the roles should be searched.
     * @param searchPrincipal
     *              the principal whose roles are searched.
     * @throws AuthorizationDataException
     *               on data error.
     * @throws NotAllowedException
     *               if the not enough rights to call this method.
     */
    public abstract java.util.Collection
            loadRolesForPrincipalOnResource( ACPrincipal principal,
                                             ObjectID resourceID,
                                             ACPrincipal searchPrincipal )
    throws AuthorizationDataException,
           NotAllowedException;



    /**
        * Loads the roles of a protected resource.
        * 
        * @param principal
        *               the user to be checked for authorization.
        *  @param resourceID
        *               the ID of the protected resource.
        *  @throws AuthorizationDataException
        *           on data error.
        *  @throws NotAllowedException
        *           if <code>principal</code> does not have the
        *           necessary authorization.
        *  @return the roles of the resource.
        */
    public abstract HashMap
            loadRoles( ACPrincipal principal,
                       ObjectID resourceID )
        throws AuthorizationDataException,
               NotAllowedException;

    public abstract HashMap
            loadRoles( ACPrincipal principal,
                       ObjectID resourceID,
                       boolean exportESMRoleMappings )
        throws AuthorizationDataException,
               NotAllowedException;



    /**
    * Loads the role described by the given role data.
    */
    public abstract void loadRole(ACPrincipal principal, RoleData actionAssignment)
        throws AuthorizationDataException,
               NotAllowedException;



    /**
    * Deletes a role from the authorization database.
    *  @param principal
    *               the user who should be checked for
    *               authorization to perform this operation.
    *  @param resourceID
    *               the ID of the resource with the role
    *               to be deleted.
    *  @param actionSetID
    *               the action set of the role to be deleted.
    *  @throws AuthorizationDataException
    *           on data error.
    *  @throws NotAllowedException
    *           if the <code>principal</code> is not permitted to
    *           perform this operation.
    *  @throws ExternalAuthorizationException
    *           on error reported by an external
    *           authorization system.
    */
    public abstract void deleteRole( ACPrincipal principal,
                                     ObjectID resourceID,
                                     ActionSet actionSetID )
        throws AuthorizationDataException,
               NotAllowedException,
               ExternalAuthorizationException;



    /**
    * Loads the domain of the role defined by the given
    * resource and action set.
    */
    public abstract java.util.Collection
            loadRoleDomain( ACPrincipal userPrincipal,
                            ObjectID resourceID,
                            ActionSet activity )
        throws AuthorizationDataException,
               NotAllowedException;



    /**
    * Modifies a role.
     * @param principal
    *               the user who should be checked for
    *               authorization to perform this operation.
    *  @param resourceID
    *               the ID of the resource with the role.
    *  @param actionSet
    *               the action set of the role.
    *  @param name
    *               the role name.
    *  @throws AuthorizationDataException
    *           on data error.
    *  @throws NotAllowedException
    *           if the <code>principal</code> is not permitted to
    *           perform this operation.
    */
    public abstract void
            modifyRole( ACPrincipal principal,
                        ObjectID resourceID,
                        ActionSet actionSet,
                        String name )
        throws AuthorizationDataException,
               NotAllowedException;



    /**
    * Creates a new role in the authorization database.
     * @param principal
    *               the user who should be checked for
    *               authorization to perform this operation.
    *  @param resourceID
    *               the ID of the resource with the role.
    *  @param actionSet
    *               the action set of the role.
    *  @param name
    *               the role name.
    *  @throws AuthorizationDataException
    *           on data error.
    *  @throws NotAllowedException
    *           if the <code>principal</code> is not permitted to
    *           perform this operation.
    *  @throws ExternalAuthorizationException
    *           on error reported by an external
    *           authorization system.
    *  @throws AuthorizationModelException
    *           on model error.
    */
    public abstract void
            createRole( ACPrincipal principal,
                        ObjectID resourceID,
                        ActionSet actionSet,
                        String name )
        throws AuthorizationDataException,
               NotAllowedException,
               ExternalAuthorizationException,
               AuthorizationModelException;
    /**
        * Loads the child nodes of a protected resource.
        * 
        *  @param principal
        *               the user to be checked for authorization.
        *  @param resourceID
        *               the ID of the parent resource.
        *  @throws AuthorizationDataException
        *           on data error.
        *  @return a list of child nodes of the parent, which may be empty.
        */
   public abstract java.util.Collection loadChildNodes(ACPrincipal principal, ObjectID resourceID)
         throws AuthorizationDataException;



   /**
   * Returns the virtual root resource ID of a resource type.
    *  @param root
    *               the resource type for which
    *               the virtual root resource ID is returned.
   *  @return the object ID for the virtual root resource of the resource type.
   */
     public abstract ObjectID getVirtualRootResourceID(ResourceType root);



    /**
     * Loads a collection for the calling principal and the object ID passed as actionId. The
     * result is a raw Collection, so callers must cast its elements themselves. As with the other
     * load methods here, only AuthorizationDataException and NotAllowedException are declared. An
     * implementation therefore cannot pass an external authorization error to the caller as the
     * checked ExternalAuthorizationException. It has to map such a failure to one of the declared
     * types or to an unchecked exception.
     */
    public abstract java.util.Collection loadOwnedResources(ACPrincipal principal, ObjectID actionId)
            throws AuthorizationDataException,
                   NotAllowedException;



    /**
     * Both flags are plain booleans with no neutral value, so every caller must state the target
     * setting and whether recursion applies. The throws clause matches modifyBlocks and
     * modifySingleBlocks. Unlike createRole or removeResource, it leaves out
     * ExternalAuthorizationException, so that checked exception cannot be propagated from an
     * implementation of this method.
     */
    public abstract void modifyState( ACPrincipal principal,
                                      ObjectID resourceID,
                                      boolean enabled,
                                      boolean recursive )
        throws AuthorizationDataException,
               NotAllowedException,
               AuthorizationModelException;



    /**
     * Takes exactly the same parameters and checked exceptions as modifyBlocks. A caller can
     * switch between the two calls without changing its exception handling; any difference in
     * effect lies only in the implementations. isNegative and recursive sit in the same positions
     * as in modifyBlocks. Swapping the two booleans at a call site still compiles, so argument
     * order has to be checked by reading the call.
     */
    public abstract void
            modifySingleBlocks( ACPrincipal principal,
                                ObjectID resourceID,
                                NodeConfig nodeConfig,
                                boolean isNegative,
                                boolean recursive)
        throws AuthorizationDataException,
               NotAllowedException,
               AuthorizationModelException;



    /**
    * Modifies the blocks of a resource.
    *  @param principal
    *               the calling user principal.
    *  @param resourceID
    *               the ID of the resource to be modified.
    *  @param nodeConfig
    *               the nodeConfig to be applied.
    *  @param isNegative
    *               if true, a negative block is modeled.
    *  @param recursive
    *               if true, the change is propagated down.
    */
    public abstract void
            modifyBlocks( ACPrincipal principal,
                          ObjectID resourceID,
                          NodeConfig nodeConfig,
                          boolean isNegative,
                          boolean recursive )
        throws AuthorizationDataException,
               NotAllowedException,
               AuthorizationModelException;



    /**
    * Changes the owner of a resource.
    *  @param principal
    *               the calling user principal.
    *  @param resourceID
    *               the ID of the resource to be changed.
    *  @param ownerID
    *               the ID of the new resource owner.
    *  @throws AuthorizationDataException
    *           on data error.
    *  @throws NotAllowedException
    *           if <code>principal</code> is not permitted to
    *           perform this operation.
    *  @throws AuthorizationModelException
    *           on model error.
    */
    public abstract void
            modifyOwner( ACPrincipal principal,
                         ObjectID resourceID,
                         ObjectID ownerID )
        throws AuthorizationDataException,
               NotAllowedException,
               AuthorizationModelException;



    /**
     * Moves a nested resource to another parent node.
     *
      * @param principal
     *               the calling user principal.
     *  @param resourceID
      *               the ID of the resource to be moved.
     *  @param newParentID
     *               the ID of the new parent resource.
     *  @throws AuthorizationDataException
     *           on data error.
     *  @throws NotAllowedException
    *           if <code>principal</code> is not permitted to
    *           perform this operation.
     *  @throws AuthorizationModelException
      *           on model error.
     */
    public abstract void
            moveResource( ACPrincipal principal,
                          ObjectID resourceID,
                          ObjectID newParentID )
        throws AuthorizationDataException,
               NotAllowedException,
               AuthorizationModelException;



    /**
    * Removes a nested resource from the authorization database.
    *  @param principal
    *               the calling user principal.
    *  @param resourceID
    *               the ID of the resource to be removed.
    *  @throws AuthorizationDataException
    *           on data error.
    *  @throws NotAllowedException
    *           if <code>principal</code> is not permitted to
    *           perform this operation.
    *  @throws ExternalAuthorizationException
    *           on error reported by an external
    *           authorization system.
    *  @throws AuthorizationModelException
    *           on model error.
    */
    public abstract void
            removeResource( ACPrincipal principal,
                            ObjectID resourceID )
        throws AuthorizationDataException,
               NotAllowedException,
               ExternalAuthorizationException,
               AuthorizationModelException;



    /**
    * Loads the authorization configuration of a protected resource.
    * 
    *  @param principal
    *               the calling user principal.
    *  @param resourceID
    *               the ID of the resource for which the
    *               authorization database configuration
    *               should be loaded.
    *  @throws AuthorizationDataException
    *           on data error.
    *  @throws NotAllowedException
    *           if <code>principal</code> is not permitted to
    *           perform this operation.
    *  @return the loaded node object.
    */
    public abstract ACNode loadResource(ACPrincipal principal, ObjectID resourceID)
         throws AuthorizationDataException, NotAllowedException;

    /**
    * Adds a nested resource with the given ID to the database from the specified node config.
    *  @param principal
    *               the calling user principal.
    *  @param resourceID
    *               the ID of the resource to be added.
    *  @param parentResourceID
    *               the ID of the parent resource.
    *  @param name
    *               the name of the resource.
    *  @param nodeConfig
    *               the node configuration of the resource.
    *  @param ownerID
    *               the ID of the resource owner.
    *  @throws AuthorizationDataException
    *               on data error.
    *  @throws NotAllowedException
    *           if <code>principal</code> is not permitted to
    *           perform this operation.
    *  @throws AuthorizationModelException
    *           on model error.
*/
    public abstract void
            addResource( ACPrincipal principal,
                         ObjectID resourceID,
                         ObjectID parentResourceID,
                         String name,
                         NodeConfig nodeConfig,
                         ObjectID ownerID)
        throws AuthorizationDataException,
               NotAllowedException,
               AuthorizationModelException;

    /**
    * Adds a nested resource of the given type to the database from the specified node config.
    *  @param principal
    *               the calling user principal.
    *  @param resourceType
    *               the resource type of the resource to be added.
    *  @param resourceID
    *               the ID of the resource to be set as the parent resource.
    *  @param name
    *               the name of the resource.
    *  @param nodeConfig
    *               the node configuration of the resource.
    *  @throws AuthorizationDataException
    *               on data error.
    *  @throws NotAllowedException
    *           if <code>principal</code> is not permitted to
    *           perform this operation.
    *  @throws AuthorizationModelException
    *           on model error.
    *  @return the ID of the added resource.
    */
    public abstract ObjectID
            addResource( ACPrincipal principal,
                         ResourceType resourceType,
                         ObjectID    resourceID,
                         String name,
                         NodeConfig nodeConfig,
                         ObjectID parentResourceID)
        throws AuthorizationDataException,
               NotAllowedException,
               AuthorizationModelException;

}
