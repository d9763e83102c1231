package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionNotFoundException;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.ActionSetNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.ResourceTypeNotFoundException;
import com.ibm.wps.datastore.ac.ActionDescriptor;
import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceTypeDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class represents the authorization model which is consumed by
 * the authorization engine and the admin business logic.
 * On creation, all model data is loaded from the database (using the datastore
 * objects) and interpreted.
 *
 */
public class PACEnvironment{
    private static final String copyright = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(PACEnvironment.class);

    private ResourceManager resourceManager;
    private ActionSetManager actionSetManager;
    private ActionManager actionManager;
    private ResourceTypeManager resTypeManager;

    /** All actions. Describe operations that can be executed on a protected resource. */
    private Collection actions = null;
    /** Maps from an action name (a String object) to the corresponding action (an ActionImpl object). */
    private Map actionNameToActionMap;

    /** All action sets. Are collections of actions to perform same tasks on protected resource.*/
    private Collection actionSets = null;
    /** Maps from an action set name (a String object) to the corresponding action set (an ActionSetImpl object). */
    private Map actionSetNameToActionSetMap;
    /** Maps from an action set OID (a ObjectID object) to the corresponding action set (an ActionSetImpl object). */
    private Map actionSetOIDToActionSetMap;
    /** Maps from an action set encoding (a Long object) to the corresponding action set (an ActionSetImpl object). */
    private Map encodingToActionSetMap;
    /** All action sets exept predefined ones.*/
    private Collection customActionSets;
    /** All predefined action sets */
    private Collection preDefinedActionSets;
    /** The IDs of all action sets that contain the grant_access action, ORed together. */
    private long asFlagsWithGA;

    /** Prefix for LWP resource types */
    private static final String LWP_PREFIX = "LWP_";
    /** Prefix for WCM resource types */
    private static final String WCM_PREFIX = "WCM_";
    /** Prefix for WPCP resource types */
    private static final String WPCP_PREFIX = "WPCP_";

    /** All resource types */
    private Collection resourceTypes;

    /** All resource types, which are LWP defined, i.e. their names starts with the LWP_ prefix */
    private Collection lwpResourceTypes;
    /** All resource types, which are WCM defined, i.e. their names starts with the WCM_ prefix */
    private Collection wcmResourceTypes;
    /** All resource types, which are WPCP defined, i.e. their names starts with the WPCP_ prefix */
    private Collection wpcpResourceTypes;
    /** All resource types, which are not WCM, WPCP or LWP defined */
    private Collection coreResourceTypes;
    /** All core resource types together with the WPCP defined ones */
    private Collection coreWPCPResourceTypes;

    /** Contains all resource types, that aggregate entitlements by using child objects. */
    private Collection childEntitlementsResourceTypes;
    /** Contains all resource types, that implement full entitlments. */
    private Collection fullEntitlementsResourceTypes;
    /** Contains all resource types, that implement single entitlments. In this case only the value of the ent is made explicit. */
    private Collection singleEntitlementsResourceTypes;
    /** Contains all resource types, that implement user group entitlments. In this case only the entitlment user group are made explicit. */
    private Collection userGroupEntitlementsResourceTypes;

    /** Contains all resource types, that support traverse. */
    private Collection supportsTraverseResourceTypes;
    /** Contains all resource types, that support group access. */
    private Collection groupAccessResourceTypes;

    /** Maps from an resource type name (a String object) to the corresponding resource type (an ResourceType object). */
    private Map resourceTypeNameToResourceTypeMap;
    /** Maps from an resource type OID (a ObjectID object) to the corresponding resource type (an ResourceType object). */
    private Map resourceTypeOIDToResourceTypeMap;
    /** Maps a resource type to its default virtual parent object */
    private Map resourceTypeDefaultParentMap;

    /** Contains for every existing resource type the actionset that represents the private owner actions as actionset.*/
    private Map resourceTypeToPrivateOwnerActionSet;
    /** Contains for every existing resource type the actionset that represents the shared owner actions as actionset.*/
    private Map resourceTypeToSharedOwnerActionSet;

    /** The valid parent map, mapping resource type to collection of virtual resources of valid parent instances */
    private Map resourceTypeToValidVirtualParentMap;

    /** A set containing "Super+Types" of resources. Collection of SuperType objects. */
    private Set superTypes;
    /** The super type map, mapping resource type to SuperType object */
    private Map resourceTypeToSuperType;

    /** Set of Virtual Resources (represented by their ObjectID) which have child resource of any kind. */
    private Set virtualResourcesWithChilds;
    /** Contains all resource types, that do not have any child type, in other words: resource types that are not a base type for other resource types. */
    private Set leafResourceTypes;
    /** Contains all resource types, that are nestable, in other words: resource types that can have child objects */
    private Set nestableResourceTypes;

    /** Contains, what actionsets with the resource type Virtual are applicable, mapped to the virtual resource. */
    private Map virtualResourceToActionSetMap;

    /** Collection of all virtual resource OID */
    Collection virtualResources;
    /** Map of all virtual resources OID to resource name*/
    Map virtualResourceOIDToName;
    /** Map of all virtual resource names to resource OID */
    Map virtualResourceNameToOID;

    /** separator of separate model representations */
    private final static String SEPARATOR = "\n<!-- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -->\n";

    // package scoped
    PACEnvironment(ResourceManager resourceManager,
                           ActionSetManager actionSetManager,
                           ActionManager actionManager,
                           ResourceTypeManager resTypeManager) throws AuthorizationDataException, AuthorizationModelException{
        // init() runs in the constructor, so a database or model error means no environment is
        // created.
        this.resourceManager = resourceManager;
        this.actionSetManager = actionSetManager;
        this.actionManager = actionManager;
        this.resTypeManager = resTypeManager;
        init();
    }

    /**
     * inits all data structures to represent the pz model.
     * The data structures are loaded from the database.
     */
    protected void init() throws AuthorizationDataException, AuthorizationModelException{
        // Order matters. Action sets must be loaded before resource types, because initSuperType
        // looks them up by OID. Virtual resources must be loaded before resolveSuperTypes, which
        // reads virtualResourcesWithChilds. resolveApplicability must run before resolveSuperTypes
        // adds the Virtual super type. That type's valid parents are all virtual resources with
        // children and its action sets are all action sets, so running them the other way round
        // would map each such resource to every action set.
        retrieveActions();
        retrieveActionSets();
        retrieveVirtualResources();
        retrieveResourceTypes();
        resolveApplicability();
        resolveSuperTypes();
    }

    /**
     * initializes logging
     */
    protected void initLogging() {
            // dump() is built only when level 111 is logged, so the full model text costs nothing
            // otherwise.
            if (logger.isLogging(111)) {
                logger.text(111, "init", "PACEnvironemnt initialized, " + "result: " + dump());
            }
     }

    /**
     * retrieves the Actions data structures from the database
     */
    private void retrieveActions() throws AuthorizationDataException, AuthorizationModelException{
        long encodedActions = 0;
        Collection actionDescriptors = actionManager.loadAllActionsDescriptors();
        // Capacities are twice the descriptor count so the maps do not need to grow while loading.
        actionNameToActionMap = new HashMap(actionDescriptors.size()*2);
        actions = new ArrayList(actionDescriptors.size()*2);
        Iterator i = actionDescriptors.iterator();
        while(i.hasNext()){
            ActionDescriptor actionDesc = (ActionDescriptor)i.next();
            ActionImpl action = new ActionImpl(actionDesc.getObjectID(), actionDesc.getID(), actionDesc.getName());
            actions.add(action);
            actionNameToActionMap.put(actionDesc.getName(), action);
        }
        // check for availability of all system actions
        for(int j=0;j<Action.PREDEFINED_ACTIONS.length;j++){
            // Each predefined action must equal one loaded from the database. A missing one aborts
            // the whole model load.
            if( !actions.contains(Action.PREDEFINED_ACTIONS[j])){
                throw new AuthorizationModelException(
                                                      AccessControlMessages.SYSTEM_ACTION_NOT_FOUND_ERROR_1,
                                                      new Object[]{Action.PREDEFINED_ACTIONS[j]});
            }
        }
    }

    /**
     * retrieves the ActionSets data structures from the database
     */
    private void retrieveActionSets() throws AuthorizationDataException, AuthorizationModelException{
        // Arrays.asList gives a fixed-size list backed by ActionSet.PREDEFINED_ACTION_SETS.
        // getSystemActionSets hands out this list itself.
        preDefinedActionSets = Arrays.asList(ActionSet.PREDEFINED_ACTION_SETS);
        Collection actionSetDescriptors = actionSetManager.loadAllActionSets();
        actionSetNameToActionSetMap = new HashMap(actionSetDescriptors.size()*2);
        actionSets = new ArrayList(actionSetDescriptors.size()*2);
        actionSetOIDToActionSetMap = new HashMap(actionSetDescriptors.size()*2);
        encodingToActionSetMap = new HashMap(actionSetDescriptors.size()*2);
        customActionSets = new ArrayList(actionSetDescriptors.size());
        Iterator i = actionSetDescriptors.iterator();
        while(i.hasNext()){
            ActionSetDescriptor actionSetDesc = (ActionSetDescriptor)i.next();
            ActionSet actionSet = new ActionSetImpl(actionSetDesc.getObjectID(), actionSetDesc.getID(), actionSetDesc.getActions(), actionSetDesc.getName());
            actionSets.add(actionSet);
            // An action set counts as granting access only when its action mask holds all bits of
            // the GRANT_ACCESS encoding. Its ID is ORed in: if the sets with IDs 4 and 16 both
            // contain grant_access, asFlagsWithGA becomes 20.
            if( (actionSetDesc.getActions() & ((ActionImpl)Action.GRANT_ACCESS).getEncoded()) == ((ActionImpl)Action.GRANT_ACCESS).getEncoded()){
                asFlagsWithGA = asFlagsWithGA | actionSetDesc.getID();
            }
            actionSetNameToActionSetMap.put(actionSetDesc.getName(), actionSet);
            actionSetOIDToActionSetMap.put(actionSetDesc.getObjectID(), actionSet);
            // The key is the action bitmask. Two sets with the same actions share a key and the
            // later one replaces the earlier. Duplicate names behave the same way in the name map.
            encodingToActionSetMap.put(new Long(actionSetDesc.getActions()), actionSet);
            // Membership uses equals against the static predefined sets. Every set not equal to
            // one of them is custom.
            if(!preDefinedActionSets.contains(actionSet)){
                customActionSets.add(actionSet);
            }
        }
        // check for availability of all system actionsets
        for(int j=0;j<ActionSet.PREDEFINED_ACTION_SETS.length;j++){
            if( !actionSets.contains(ActionSet.PREDEFINED_ACTION_SETS[j])){
                throw new AuthorizationModelException(
                                                      AccessControlMessages.SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1,
                                                      new Object[]{ActionSet.PREDEFINED_ACTION_SETS[j]});
            }
        }
    }

    /**
     * retrieves the ResourceTypes data structures from the database
     */
    private void retrieveResourceTypes() throws AuthorizationDataException, AuthorizationModelException{
        Collection resourceTypeDescs = resTypeManager.loadAllResourceTypes();
        resourceTypeNameToResourceTypeMap = new HashMap(resourceTypeDescs.size()*2);
        resourceTypeOIDToResourceTypeMap = new HashMap(resourceTypeDescs.size()*2);
        resourceTypes = new ArrayList(resourceTypeDescs.size()*2);
        fullEntitlementsResourceTypes = new ArrayList(resourceTypeDescs.size()*2);
        userGroupEntitlementsResourceTypes = new ArrayList(resourceTypeDescs.size()*2);
        childEntitlementsResourceTypes = new ArrayList(resourceTypeDescs.size()*2);
        singleEntitlementsResourceTypes = new ArrayList(resourceTypeDescs.size()*2);
        lwpResourceTypes = new ArrayList(resourceTypeDescs.size());
        wcmResourceTypes = new ArrayList(resourceTypeDescs.size());
        wpcpResourceTypes = new ArrayList(resourceTypeDescs.size());
        coreResourceTypes = new ArrayList(resourceTypeDescs.size());
        coreWPCPResourceTypes = new ArrayList(resourceTypeDescs.size());
        superTypes = new HashSet(resourceTypeDescs.size()*2);
        leafResourceTypes = new HashSet(resourceTypeDescs.size());
        resourceTypeToSuperType = new HashMap(resourceTypeDescs.size()*2);
        supportsTraverseResourceTypes = new ArrayList(resourceTypeDescs.size());
        resourceTypeDefaultParentMap = new HashMap(resourceTypeDescs.size()*2);
        resourceTypeToPrivateOwnerActionSet = new HashMap(resourceTypeDescs.size()*2);
        resourceTypeToSharedOwnerActionSet = new HashMap(resourceTypeDescs.size()*2);
        nestableResourceTypes = new HashSet(resourceTypeDescs.size());

        resourceTypeToValidVirtualParentMap = new HashMap(resourceTypeDescs.size()*2);

        Iterator i = resourceTypeDescs.iterator();
        while(i.hasNext()){
            ProtectedResourceTypeDescriptor resTypeDesc = (ProtectedResourceTypeDescriptor)i.next();
            // Statically known IDs reuse the shared ResourceType constant. Only IDs without one
            // get a new instance.
            ResourceType resourceType = ResourceType.fromInt(resTypeDesc.getID()); // resource type with static global scope
            if(resourceType == null){
                // resource type not known statically
                resourceType = new ResourceType(resTypeDesc.getID(), resTypeDesc.getName()); // resource type with specific scope
            }
            resourceTypes.add(resourceType);

            // aggregation types: 1 = full, 2 = children, 3 = user group only, 4 = single entitlements
            if(resTypeDesc.getAggregationType() == 1){
                fullEntitlementsResourceTypes.add(resourceType);
            }else if(resTypeDesc.getAggregationType() == 2){
                childEntitlementsResourceTypes.add(resourceType);
            }else if(resTypeDesc.getAggregationType() == 3){
                userGroupEntitlementsResourceTypes.add(resourceType);
            }else if(resTypeDesc.getAggregationType() == 4){
                singleEntitlementsResourceTypes.add(resourceType);
            }else {
                // this must not happen, problem with existing database data
                throw new AuthorizationModelException(AccessControlMessages.INVALID_AGGREGATION_TYPE_1, new Object[]{resourceType});
            }
            // Prefixes are tested in this order and only the first match counts. Names with none
            // of them are core types.
            if(resTypeDesc.getName().startsWith(LWP_PREFIX)){
                lwpResourceTypes.add(resourceType);
            }else if(resTypeDesc.getName().startsWith(WCM_PREFIX)){
                wcmResourceTypes.add(resourceType);
            }else if(resTypeDesc.getName().startsWith(WPCP_PREFIX)){
                wpcpResourceTypes.add(resourceType);
            }
            else{
                coreResourceTypes.add(resourceType);
            }
            resourceTypeNameToResourceTypeMap.put(resTypeDesc.getName(), resourceType);
            resourceTypeOIDToResourceTypeMap.put(resTypeDesc.getObjectID(), resourceType);
            if(resTypeDesc.getSupportsTraverse()){
                supportsTraverseResourceTypes.add(resourceType);
            }
            resourceTypeToPrivateOwnerActionSet.put(resourceType, new ActionSetImpl(resTypeDesc.getPrivateOwnerActions()));
            resourceTypeToSharedOwnerActionSet.put(resourceType, new ActionSetImpl(resTypeDesc.getSharedOwnerActions()));

            // check, if default virtual parent is valid for this type
            HashSet validVirtualParents = new HashSet(resourceManager.getValidVirtualParents(resTypeDesc.getObjectID()));
            resourceTypeToValidVirtualParentMap.put(resourceType, validVirtualParents);
            ObjectID defaultParent = resTypeDesc.getDefaultVirtualResource();
            // A default virtual parent is optional. When set, it must be among the type's valid
            // virtual parents or the load fails.
            if(defaultParent!=null){
                if(!validVirtualParents.contains(defaultParent)){
                    throw new AuthorizationModelException(
                                                          AccessControlMessages.DEFAULT_PARENT_NOT_VALID_ERROR_2,
                                                          new Object[]{defaultParent, resourceType});
                }
                resourceTypeDefaultParentMap.put(resourceType, defaultParent);
            }

            initSuperType(resourceType, resTypeDesc, validVirtualParents);
        }
        // Core types come first, then WPCP types.
        coreWPCPResourceTypes.addAll(coreResourceTypes);
        coreWPCPResourceTypes.addAll(wpcpResourceTypes);

        // check for the availability of all predefined resource types
        Collection predefinedResourceTypes = new ArrayList(Arrays.asList(ResourceType.getProtectedResourceTypes()));
        for(Iterator j = predefinedResourceTypes.iterator();j.hasNext();){
            ResourceType resourceType = (ResourceType)j.next();
            if(!resourceTypes.contains(resourceType)){
                // this must not happen, problem with db data
                throw new AuthorizationModelException(AccessControlMessages.SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1, new Object[]{resourceType});
            }
        }
    }

    /**
     * Joins this type into one super type with every type it inherits from or that depends on it.
     * Related types then share the union of their types, valid virtual parents and applicable
     * action sets. actionSetOIDToActionSetMap must already be filled.
     */
    private void initSuperType(ResourceType resourceType, ProtectedResourceTypeDescriptor resTypeDesc, HashSet validVirtualParents) throws AuthorizationDataException, AuthorizationModelException{
        // VIRTUAL is only marked nestable here. Its super type is built in resolveSuperTypes,
        // after all other super types exist.
        if(resourceType.equals(ResourceType.VIRTUAL)){
            nestableResourceTypes.add(resourceType);
            // no more work to do for this resource type
            return;
        }
        Collection inheritsFromResourceTypes = resTypeManager.getInheritsFromResourceTypes(resTypeDesc.getObjectID());
        Collection dependantResourceTypes = resTypeManager.getDependantFromResourceTypes(resTypeDesc.getObjectID());
        // is the resource type a leaf?
        if(dependantResourceTypes.size()==0){
            leafResourceTypes.add(resourceType);
        }
        // build a collection of all types this type inherits from or depends from
        Set allTypes = new HashSet(inheritsFromResourceTypes.size() + dependantResourceTypes.size());
        allTypes.addAll(inheritsFromResourceTypes);
        allTypes.addAll(dependantResourceTypes);

        // all supported actionsets
        LinkedHashSet applicableActionSets =
            new LinkedHashSet(actionSetManager.getApplicableActionSets(resTypeDesc.getObjectID(), actionSetOIDToActionSetMap));

        // affectedSuperTypes collects all already defined supertypes for the
        // types that are stated in inheritsFromResourceTypes or dependantResourceTypes
        LinkedHashSet affectedSuperTypes = new LinkedHashSet();
        for(Iterator i=allTypes.iterator();i.hasNext();){
            ProtectedResourceTypeDescriptor relatedDesc = (ProtectedResourceTypeDescriptor)i.next();
            ResourceType rt = ResourceType.fromInt(relatedDesc.getID());
            if(rt == null){
                // resource type not known statically
                rt = new ResourceType(relatedDesc.getID(), relatedDesc.getName());
            }
            // A type listed among its own inherited or dependent types can hold objects of its own
            // kind, so it is marked nestable.
            if(resourceType.equals(rt)){
                nestableResourceTypes.add(rt);
            }
            SuperType superType = (SuperType)resourceTypeToSuperType.get(rt);
            if(superType != null){
                affectedSuperTypes.add(superType);
            }
        }
        HashSet resourceTypes = new HashSet();
        resourceTypes.add(resourceType);
        // No related type has a super type yet, so this type starts its own. A related type
        // handled later will find this one and be merged with it.
        if(affectedSuperTypes.size() == 0){
            // create new supertype and add to collection of supertypes, if no base type exits
            SuperType superType = new SuperType(resourceTypes, validVirtualParents, applicableActionSets);
            superTypes.add(superType);
            resourceTypeToSuperType.put(resourceType, superType);
        }else{
            // Each affected super type is folded into the new sets and then discarded, including
            // every map entry that points to it. No type stays mapped to a super type that is no
            // longer in superTypes.
            for(Iterator i=affectedSuperTypes.iterator();i.hasNext();){
                SuperType st = (SuperType)i.next();
                resourceTypes.addAll(st.getTypes());
                validVirtualParents.addAll(st.getValidParentResources());
                applicableActionSets.addAll(st.getApplicableActionSets());
                // remove old superType
                superTypes.remove(st);
                // Keys are collected first and removed afterwards, because removing from the
                // HashMap while iterating its keySet would throw ConcurrentModificationException.
                Collection removeElements = new ArrayList();
                for (Iterator j = resourceTypeToSuperType.keySet().iterator(); j.hasNext();) {
                    ResourceType key = (ResourceType)j.next();
                    if(resourceTypeToSuperType.get(key).equals(st)){
                        removeElements.add(key);
                    }
                }
                for (Iterator j = removeElements.iterator(); j.hasNext();) {
                    resourceTypeToSuperType.remove(j.next());
                }
            }
            SuperType newType = new SuperType(resourceTypes, validVirtualParents, applicableActionSets);
            // save new type in collection
            superTypes.add(newType);
            for (Iterator iterator = resourceTypes.iterator(); iterator.hasNext();) {
                resourceTypeToSuperType.put(iterator.next(), newType);
            }
        }
    }

  /**
   * Resolve the applicability. Goes through all super types
   */
    private void resolveApplicability() throws AuthorizationDataException{
        virtualResourceToActionSetMap = new HashMap(superTypes.size()*2);
        for(Iterator i=superTypes.iterator();i.hasNext();){
            SuperType superType = (SuperType) i.next();
            Collection virtualResources = superType.getValidParentResources();
            Set applicableActionSets = superType.getApplicableActionSets();
            for (Iterator j = virtualResources.iterator(); j.hasNext();){
                ObjectID resourceOID = (ObjectID)j.next();
                if (resourceOID.equals(ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL)) {
                    continue;
                }
                // A resource that is a valid parent for several super types collects the union of
                // their action sets. The first contribution is copied into a new set, so later
                // addAll calls never write into a super type's own set.
                Set actionSets = (Set)virtualResourceToActionSetMap.get(resourceOID);
                if (actionSets == null)
                    virtualResourceToActionSetMap.put(resourceOID, new LinkedHashSet(applicableActionSets));
                else
                    actionSets.addAll(applicableActionSets);
            }
        }
        // The portal virtual resource is skipped in the loop above and always gets every action
        // set, whatever the super types say.
        virtualResourceToActionSetMap.put(ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL, new LinkedHashSet(actionSets));
    }

    private void resolveSuperTypes() throws AuthorizationDataException{
        // Every super type also lists VIRTUAL among its types. getTypes() must still return the
        // modifiable set built in initSuperType here, because the sets are wrapped read-only only
        // in this loop.
        for (Iterator i = superTypes.iterator(); i.hasNext();) {
            SuperType superType = (SuperType)i.next();
            Set types = superType.getTypes();
            types.add(ResourceType.VIRTUAL);
            superType.setTypes(Collections.unmodifiableSet(types));
            superType.setApplicableActionSets(Collections.unmodifiableSet(superType.getApplicableActionSets()));
            superType.setValidParentResources(Collections.unmodifiableSet(superType.getValidParentResources()));
        }
        // VIRTUAL gets a super type of its own: its valid parents are the virtual resources with
        // children plus the portal resource, and it accepts all action sets.
        // resourceTypeToSuperType maps VIRTUAL to this one, even though VIRTUAL was added to every
        // other super type's types above.
        HashSet resourceTypes = new HashSet();
        resourceTypes.add(ResourceType.VIRTUAL);
        virtualResourcesWithChilds.add(ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL);
        SuperType superType = new SuperType(Collections.unmodifiableSet(resourceTypes),
                                            Collections.unmodifiableSet(virtualResourcesWithChilds),
                                            Collections.unmodifiableSet(new LinkedHashSet(actionSets)));
        superTypes.add(superType);
        resourceTypeToSuperType.put(ResourceType.VIRTUAL, superType);
        // USER_GROUP is always a leaf and the only group-access type, whatever the database says
        // about its dependants.
        leafResourceTypes.add(ResourceType.USER_GROUP);
        groupAccessResourceTypes = new ArrayList(1);
        groupAccessResourceTypes.add(ResourceType.USER_GROUP);
    }

    /**
     * Retrieves the virtual resource from the database
     */
    private void retrieveVirtualResources() throws AuthorizationDataException{
        Collection resources = resourceManager.loadVirtualResources();
        this.virtualResourcesWithChilds = new HashSet(resources.size());
        virtualResources =  new ArrayList(resources.size()*3);
        virtualResourceOIDToName = new HashMap(resources.size()*3);
        virtualResourceNameToOID = new HashMap(resources.size()*3);
        ProtectedResource pr, child;
        for (Iterator i = resources.iterator(); i.hasNext()  ; ) {
            pr = (ProtectedResource)i.next();
            // A duplicate name or external OID overwrites the earlier entry in these maps.
            virtualResourceOIDToName.put(pr.getExternalOID(), pr.getName());
            virtualResourceNameToOID.put(pr.getName(), pr.getExternalOID());
            this.virtualResources.add(pr.getExternalOID());
            // Nested scan over all resources. A resource is recorded by its external OID as having
            // children when any resource's parent OID equals its internal object ID. The cost
            // grows with the square of the number of virtual resources.
            for (Iterator j = resources.iterator(); j.hasNext()  ; ) {
                child = (ProtectedResource)j.next();
                if (((Object)child.getParentOID()).equals(pr.getObjectID()))
                    this.virtualResourcesWithChilds.add(pr.getExternalOID());
            }
        }
    }

    /**
     * Delivers a pz action for the given name.
     *
     */
    protected Action getActionFromName(String actionName) throws NotFoundException{
        Action action = (Action)this.actionNameToActionMap.get(actionName);
        if(action == null){
            throw new ActionNotFoundException(AccessControlMessages.ACTION_DETERMINATION_ERROR_1, new Object[]{actionName});
        }
        return action;
    }

    /**
     * Delivers a pz actionset for the given OID.
     *
     */
    protected ActionSet getActionSetFromOID(ObjectID actionSetOID){
        return (ActionSet)this.actionSetOIDToActionSetMap.get(actionSetOID);
    }

    /**
     * Delivers a pz actionset for the given encodig.
     *
     */
    protected ActionSet getActionSetFromEncoding(Long encoding){
        return (ActionSet)this.encodingToActionSetMap.get(encoding);
    }

    /**
     * Delivers a pz actionset for the given name.
     *
     */
    protected ActionSet getActionSetFromName(String actionSetName) throws NotFoundException{
        ActionSet actionSet = (ActionSet)this.actionSetNameToActionSetMap.get(actionSetName);
        if(actionSet == null){
            throw new ActionSetNotFoundException(AccessControlMessages.ACTIONSET_DETERMINATION_ERROR_1, new Object[]{actionSetName});
        }
        return actionSet;
    }

    /**
     * returns a Collection of cusomt action sets, i.e. all action sets minus ActionSet.PREDEFINED_ACTION_SETS.
     */
    protected Collection getCustomActionSets(){
        // Returns the internal collection itself, so changes made by the caller alter the model.
        // The other collection getters behave the same way.
        return this.customActionSets;
    }

    /**
     * returns a Collection of system defined action sets, i.e. ActionSet.PREDEFINED_ACTION_SETS.
     */
    protected Collection getSystemActionSets(){
        return this.preDefinedActionSets;
    }

    /**
     * returns a Collection of all actions.
     */
    protected Collection getAllActions(){
        return this.actions;
    }

    /**
     * returns a Collection of all action sets.
     */
    protected Collection getAllActionSets(){
        return this.actionSets;
    }

    /**
     * Delivers the resource type which corresponds to the given name.
     *
     */
    protected ResourceType getResourceTypeFromName(String resTypeName) throws NotFoundException{
        ResourceType resType = (ResourceType)this.resourceTypeNameToResourceTypeMap.get(resTypeName);
        if(resType == null){
            throw new ResourceTypeNotFoundException(AccessControlMessages.RESOURCETYPE_DETERMINATION_ERROR_1, new Object[]{resTypeName});
        }
        return resType;
    }

    /**
     * Delivers the resource type which corresponds to the given OID.
     *
     */
    protected ResourceType getResourceTypeFromOID(ObjectID resourceTypeOID) throws NotFoundException{
        ResourceType resType = (ResourceType)this.resourceTypeOIDToResourceTypeMap.get(resourceTypeOID);
        if(resType == null){
            throw new ResourceTypeNotFoundException(AccessControlMessages.RESOURCETYPE_DETERMINATION_ERROR_1, new Object[]{resourceTypeOID});
        }
        return resType;
    }

    /**
     * Delivers the collection of core resource types for this model, i.e. resource types which are neither lwp, wcm nor wpcp.
     *
     */
    protected Collection getCoreResourceTypes(){
        return coreResourceTypes;
    }

    /**
     * Delivers the collection of core and wpcp resource types for this model, i.e. resource types which are neither lwp or wcm.
     *
     */
    protected Collection getCoreWPCPResourceTypes(){
        return coreWPCPResourceTypes;
    }



    /**
     * Delivers the collection of lwp resource types for this model.
     *
     */
    protected Collection getLwpResourceTypes(){
        return lwpResourceTypes;
    }

    /**
     * Delivers all resource types.
     *
     */
    protected Collection getAllResourceTypes(){
        return resourceTypes;
    }

    /**
     * Delivers the collection of WCM resource types for this model.
     *
     */
    protected Collection getWcmResourceTypes(){
        return wcmResourceTypes;
    }

    /**
     * Delivers the collection of WPCP resource types for this model.
     *
     */
    protected Collection getWpcpResourceTypes(){
        return wpcpResourceTypes;
    }

    /**
     * Delivers the collection of resource types, which aggregate entitlements by using child objects, which can have their own entitlements.
     *
     */
    protected Collection getChildEntitlementsResourceTypes(){
        return childEntitlementsResourceTypes;
    }

    /**
     * Delivers the collection of resource types, which aggregate entitlements by using only the entitlement value.
     *
     */
    protected Collection getSingleEntitlementsResourceTypes(){
        return singleEntitlementsResourceTypes;
    }

    /**
     * Delivers the collection of resource types, which aggregate entitlements by using user and group entitlements.
     *
     */
    protected Collection getUserGroupEntitlementsResourceTypes(){
        return userGroupEntitlementsResourceTypes;
    }

    /**
     * Delivers the collection of resource types, which aggregate entitlements by using full entitlements.
     *
     */
    protected Collection getFullEntitlementsResourceTypes(){
        return fullEntitlementsResourceTypes;
    }

    /**
     * Delivers the super type of a resource type.
     *
     */
    public SuperType getSuperType(ResourceType resourceType){
        // Never returns null: a type without a super type gets SuperType.UNSPECIFIED.
        SuperType superType = (SuperType)this.resourceTypeToSuperType.get(resourceType);
        if(superType==null){
            return SuperType.UNSPECIFIED;
        }
        return superType;
    }

    /**
     * Delivers a collection containing all super types in the model.
     *
     */
    public Collection getSuperTypes(){
        return superTypes;
    }

    /**
     * Delivers a set containing all leaf types in the resource type hierarchy.
     *
     */
    public Set getLeafResourceTypes(){
        return leafResourceTypes;
    }

    /**
     * Delivers the applicable actionSets for resrouce types.
     *
     */
    protected Collection getApplicableActionSets(ResourceType resourceType){
        SuperType superType = this.getSuperType(resourceType);
        return superType.getApplicableActionSets();
    }

    /**
     * Checks if an action set is applicable for a protected resource.
     *
     */
    protected boolean isApplicable(ActionSet actionSet, ObjectID resourceOID) {
        return getApplicableActionSetsForResource(resourceOID).contains(actionSet);
    }

    /**
     * Computes and returns the action sets applicable for the passed resource
     * @param resourceOID The OID of the resource
     * @return A collection containing all action sets applicable to the specified resource.
     */
    protected Collection getApplicableActionSetsForResource(ObjectID resourceOID) {
        // A virtual resource uses the per-resource sets built in resolveApplicability. If it is
        // absent from that map, it falls back to the Virtual super type, which holds all action
        // sets. Other resources use the super type of their resource type.
        if (resourceOID.getResourceType().equals(ResourceType.VIRTUAL)) {
            Collection applicableActionsets = (Collection)virtualResourceToActionSetMap.get(resourceOID);
            if (applicableActionsets == null)
                return getApplicableActionSets(resourceOID.getResourceType());
            else return applicableActionsets;
        }
        else
            return getApplicableActionSets(resourceOID.getResourceType());
    }

    /**
     * Delivers the flags of the applicable actionSets for resources.
     *
     */
    protected long getApplicableActionSetsFlagsForResource(ObjectID resourceOID) {
        // ORs the flag values of all applicable sets. No applicable sets gives 0.
        Collection actionSets = getApplicableActionSetsForResource(resourceOID);
        long result = 0;
        for (Iterator i = actionSets.iterator(); i.hasNext(); ) {
            ActionSetImpl actionSet = (ActionSetImpl)i.next();
            result = result | actionSet.getFlagValue();
        }
        return result;
    }

    /**
     * Delivers the flags representing action sets with 'grant_access'.
     *
     */
    protected long getActionSetFlagsWithGA() {
        return this.asFlagsWithGA;
    }

    /**
     * Delivers the collection of resource types, which have group access.
     *
     */
    protected Collection getGroupAccessResourceTypes(){
        return groupAccessResourceTypes;
    }

    /**
     * Returns true when the passed resource type supports group access.
     *
     */
    protected boolean isGroupAccessResourceType(ResourceType resourceType) {
        return groupAccessResourceTypes.contains(resourceType);
    }

    /**
     * Returns true when the passed resource type supports traverse rule resolution.
     *
     */
    protected boolean isTraversableResourceType(ResourceType resourceType) {
        return supportsTraverseResourceTypes.contains(resourceType);
    }

    /**
     * Returns a virtual resource (external) OID which serves as a parent here...
     * @param resourceType the desired resource type for the new resource
     */
    protected ObjectID getDefaultVirtualParent(ResourceType resourceType){
        return (ObjectID)resourceTypeDefaultParentMap.get(resourceType);
    }

    // package scoped
    ActionSet getOwnerActionSet(boolean isPrivate, ResourceType resourceType){
        // Returns null for a resource type that was not loaded.
        if(isPrivate){
            return (ActionSet)this.resourceTypeToPrivateOwnerActionSet.get(resourceType);
        }else{
            return (ActionSet)this.resourceTypeToSharedOwnerActionSet.get(resourceType);
        }
    }

    /**
     * Delivers a collection of actions that are encoded in encodedActions.
     */
    Collection getEncodedActions(long encodedActions){
        // An action is included only when all of its encoded bits are set in the mask. Example: an
        // action encoded 6 is returned for mask 7 but not for mask 5.
        Collection result = new ArrayList(actions.size());
        for (Iterator i = actions.iterator(); i.hasNext();) {
            ActionImpl action = (ActionImpl)i.next();
            if((action.getEncoded() & encodedActions) == action.getEncoded()){
                result.add(action);
            }
        }
        return result;
    }

    Collection getVirtualResources(){
        return this.virtualResources;
    }

    String getVirtualResourceInternalName(ObjectID resourceOID) {
        return (String)this.virtualResourceOIDToName.get(resourceOID);
    }

    ObjectID getVirtualResourceOIDByName(String resourceInternalName) {
        return (ObjectID)this.virtualResourceNameToOID.get(resourceInternalName);
    }

    public boolean isLeafResourceType(ResourceType resourceType){
        return this.leafResourceTypes.contains(resourceType);
    }

    public boolean isNestableResourceType(ResourceType resourceType){
        return this.nestableResourceTypes.contains(resourceType);
    }

    // package scoped
    Collection getValidVirtualParents(ResourceType resourceType){
        // Returns null for a type that was not loaded. Otherwise it returns the same set object
        // that was used while building the super types.
        return (Collection)this.resourceTypeToValidVirtualParentMap.get(resourceType);
    }

    Collection getResourceTypesFromNamePrefix(String prefix) throws AuthorizationDataException{
        if(prefix == null){
            throw new IllegalArgumentException("prefix must not be null");
        }
        Collection result = new ArrayList(this.resourceTypes.size());
        for (Iterator i = this.resourceTypes.iterator(); i.hasNext();) {
            ResourceType type = (ResourceType)i.next();
            // Matches on the type's toString(), not on the descriptor name used to fill the LWP,
            // WCM and WPCP lists.
            if(type.toString().startsWith(prefix)){
                result.add(type);
            }
        }
        return result;
    }

    /**
     * Returns the next free single-bit ID, one bit above the highest power of two found in idSet.
     * Only Long values that are exact powers of two are looked at. Example: idSet {1, 2, 8} finds
     * bit 3 and returns 16. An empty set lets the scan run past bit 0 and returns 1. The method is
     * synchronized on the class but does not add the result to idSet, so the caller must do that
     * before the next call.
     */
    public static synchronized long getNewID(HashSet idSet) throws AuthorizationDataException{
        long counter = 0;
        long one = 1;
        int i = 63;
        // find the highest bit id that is in use
        for(;i>=0;i--){
            counter = one << i;
            if(idSet.contains(new Long(counter))){
                break;
            }
        }
        // Bit 63 in use leaves no higher bit. Stopping at bit 0 means bit 0 was the only one
        // found. Both cases throw instead of returning an ID.
        if(i == 63 || i == 0){
            throw new AuthorizationDataException(AccessControlMessages.ACTIONSET_IDS_EXHAUSTED_ERROR_0, null);
        }
        // the new id is the bit above the highest one in use
        long result = 1;
        i++;
        result = result << i;
        return result;
    }

    /**
     * dumps the model to a string
     */
    protected String dump(){
        StringBuffer buffer = new StringBuffer();

        buffer.append("\n<PACEnvironment>");
        buffer.append(SEPARATOR);

        buffer.append("<Actions>");
        buffer.append("[");
        ActionImpl action;
        for (Iterator i = this.actions.iterator(); i.hasNext();) {
            action = (ActionImpl) i.next();
            buffer.append(action);
            buffer.append("( " + action.getEncoded() + " )");
            if(i.hasNext()){
                buffer.append(",");
            }
        }
        buffer.append("]");
        buffer.append(actions);
        buffer.append("</Actions>");
        buffer.append(SEPARATOR);

        buffer.append("<ActionSets>");
        buffer.append(actionSets);
        buffer.append("</ActionSets>");
        buffer.append(SEPARATOR);

        buffer.append("<CustomActionSets>");
        buffer.append(customActionSets);
        buffer.append("</CustomActionSets>");
        buffer.append(SEPARATOR);

        buffer.append("<ResourceTypes>");
        buffer.append(this.resourceTypes);
        buffer.append("</ResourceTypes>");
        buffer.append(SEPARATOR);

        buffer.append("<SuperTypes>");
        buffer.append(this.superTypes);
        buffer.append("</SuperTypes>");
        buffer.append(SEPARATOR);

        buffer.append("<LeafResourceTypes>");
        buffer.append(this.leafResourceTypes);
        buffer.append("</LeafResourceTypes>");
        buffer.append(SEPARATOR);

        buffer.append("<ChildEntsResourceTypes>");
        buffer.append(this.childEntitlementsResourceTypes);
        buffer.append("</ChildEntsResourceTypes>");
        buffer.append(SEPARATOR);

        buffer.append("<SingleEntsResourceTypes>");
        buffer.append(this.singleEntitlementsResourceTypes);
        buffer.append("</SingleEntsResourceTypes>");
        buffer.append(SEPARATOR);

        buffer.append("<FullEntsResourceTypes>");
        buffer.append(this.fullEntitlementsResourceTypes);
        buffer.append("</FullEntsResourceTypes>");
        buffer.append(SEPARATOR);

        buffer.append("<UserGroupEntsResourceTypes>");
        buffer.append(this.userGroupEntitlementsResourceTypes);
        buffer.append("</UserGroupEntsResourceTypes>");
        buffer.append(SEPARATOR);

        buffer.append("<TraversableResourceTypes>");
        buffer.append(this.supportsTraverseResourceTypes);
        buffer.append("</TraversableResourceTypes>");
        buffer.append(SEPARATOR);

        buffer.append("<ResourceTypesToDefaultVirtualResoures>");
        buffer.append(this.resourceTypeDefaultParentMap);
        buffer.append("</ResourceTypesToDefaultVirtualResoures>");
        buffer.append(SEPARATOR);

        buffer.append("<VirtualResoures>");
        buffer.append(this.virtualResources);
        buffer.append("</VirtualResoures>");
        buffer.append(SEPARATOR);

        buffer.append("<Nestable ResourceTypes>");
        buffer.append(this.nestableResourceTypes);
        buffer.append("</Nestable ResourceTypes>");
        buffer.append(SEPARATOR);

        buffer.append("<LeafResourceTypes>");
        buffer.append(this.leafResourceTypes);
        buffer.append("</LeafResourceTypes>");
        buffer.append(SEPARATOR);

        buffer.append("<ResourceTypeToValidVirtualParents>");
        buffer.append(this.resourceTypeToValidVirtualParentMap);
        buffer.append("</ResourceTypeToValidVirtualParents>");
        buffer.append(SEPARATOR);

        buffer.append("</PACEnvironment>");
        return buffer.toString();
    }

}
