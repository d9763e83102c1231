package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.internal.ResourceTypeData;
import com.ibm.wps.datastore.ac.ActionDescriptor;
import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.datastore.ac.LinkResourceTypeToActionSet;
import com.ibm.wps.datastore.ac.LinkResourceTypeToResource;
import com.ibm.wps.datastore.ac.LinkResourceTypeToResourceType;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceTypeDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class does the interaction with the underlying data store for
 * the access control model for a portal. This includes loading (reading),
 * creating and modifying resource types in the data repository.
 * In order to maintain the authorization model defined through the resource
 * types, it is necessary to manage relationships between associated resource types, for
 * example an inheritance from another resource type.
 */
public class ResourceTypeManager extends PersistenceManager {
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with Example Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger( ResourceTypeManager.class);

    /**
     * Package-private, so instances can be created only inside this package.
     */
    ResourceTypeManager() {
        //nothing
    }

    /**
     * loads all resource types from the data store
     * @return a collection of {@link ProtectedResourceTypeDescriptor} instances
     */
    Collection loadAllResourceTypes() throws AuthorizationDataException {
        // The tracing guards keep argument arrays from being built when tracing is off.
        if(logger.isLogging(111)) {
            logger.entry(111, "loadAllResourceTypes");
        }
        Collection resourceTypes = null;
        try {
            resourceTypes = this.getResourceTypeHome().findAll();
            
        } catch(DataBackendException e) {
            throw new AuthorizationDataException(AccessControlMessages.LOAD_RESOURCE_TYPES_ERROR_0, null, e);
        }
        if(logger.isLogging(111)) {
            logger.exit(111, "loadAllResourceTypes", new Object[] {resourceTypes});
        }
        return resourceTypes;
    }
    /** 
     * Read all resource types this resource type inherits from.
     * Throws an exception if there was a problem reading the resource types.
     * 
     * @param resourceTypeOID an instance identifying the resource type which defines the inheritance
     *        relationship
     * @return a collection of resource type instances this resource type inherits from
     */
    Collection getInheritsFromResourceTypes(ObjectID resourceTypeOID) throws AuthorizationDataException {
        if(logger.isLogging(111)) {
            logger.entry(111, "getInheritsFromResourceTypes", resourceTypeOID);
        }
        Collection resourceTypes = null;
        try {
            resourceTypes = this.getResourceTypeHome().findAllInheriting(resourceTypeOID);
             
        }catch(DataBackendException e) {
            throw new AuthorizationDataException(AccessControlMessages.LOAD_INHERITING_RESOURCE_TYPES_ERROR_1, 
                                                 new Object[] {}, e);
        }
        if(logger.isLogging(111)) {
            logger.exit(111, "getInheritsFromResourceTypes", new Object[] {resourceTypes});
        }
        return resourceTypes;
    }

    /** 
     * Read all action sets that this resource type can use.
     * Throws an exception if there was a problem reading the action sets.
     * 
     * @param resourceTypeOID an instance identifying the resource type whose action sets are to be retrieved
     * @return All action sets that can be used with this resource type.
     */
    Collection getApplicableActionSets(ObjectID resourceTypeOID) throws AuthorizationDataException {
        if(logger.isLogging(111)) {
            logger.entry(111, "getApplicableActionSets", resourceTypeOID);
        }
        Collection actionSets = null;
        try {
            actionSets = this.getActionSetHome().findByApplicability(resourceTypeOID);
            
        } catch(DataBackendException e) {
            throw new AuthorizationDataException(AccessControlMessages.LOAD_ACTIONSETS_ERROR_0, new Object[] {}, e);
        }
        if(logger.isLogging(111)) {
            logger.exit(111, "getApplicableActionSets", new Object[] {actionSets});
        }
        return actionSets;
    }

    /** 
     * Read all resource types that depend from the specified resource type.
     * Throws an exception if there was a problem reading the resource types.
     * 
     * @param resourceTypeOID an instance identifying the base resource type
     * @return a collection of resource type instances which depend from the base resource type
     */
    Collection getDependantFromResourceTypes(ObjectID resourceTypeOID) throws AuthorizationDataException {
        if(logger.isLogging(111)) {
            logger.entry(111, "getDependantFromResourceTypes", resourceTypeOID);
        }
        Collection resourceTypes = null;
        try {
            resourceTypes = this.getResourceTypeHome().findAllDependant(resourceTypeOID);
             
        } catch(DataBackendException e) {
            throw new AuthorizationDataException(AccessControlMessages.LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1, 
                                                 new Object[] {}, e);
        }
        if(logger.isLogging(111)) {
            logger.exit(111, "getDependantFromResourceTypes", new Object[] {resourceTypes});
        }
        return resourceTypes;
    }
    
    /**
     * Returns null for both a null and an empty list, so callers treat "no match" the same either
     * way. With several matches only the first is taken.
     */
    private Object getFirstElement(List list) {
        if (list != null) {
            if (list.size() > 0) {
                return list.get(0);
            }
            else {
                return null;
            }
        }
        else {
            return null;
        }
    }
    
    private boolean isNullOrEmpty(Collection c) {
        if (c == null) { 
            return true;
        }
        if (c.size() == 0) {
            return true;
        }
        return false;
    }
    
    /**
     * Stores the resource's external OID, not its own OID; loadResourceType maps it back with
     * findByExternalResource. A null id leaves the current default untouched, which gives
     * modifyResourceType its "unchanged on null" rule. Only the first resource with the name is
     * used.
     */
    private void handleParameterDefaultVirtualResourceID(ProtectedResourceTypeDescriptor descr, String id) 
    throws DataBackendException, AuthorizationDataException {
        if(id != null) {
            List list = this.getProtectedResourceHome().findByName(id);
            ProtectedResource res = (ProtectedResource)this.getFirstElement(list);
            if (res == null) {
                throw new AuthorizationDataException(AccessControlMessages.RESOURCE_LOAD_ERROR_1,
                                                     new Object[]{id});
            }
            descr.setDefaultVirtualResource(res.getExternalOID());
        }
    }
    
    /**
     * Keys must be Locale and values String, or the casts throw. Null values are skipped, so they
     * never clear an existing title. The same holds for descriptions below.
     */
    private void handleParameterTitles(ProtectedResourceTypeDescriptor descr, Map titles) {
        if(titles == null) {
            return;
        }
        Iterator it = titles.keySet().iterator();
        while(it.hasNext()) {
            Locale key = (Locale)it.next();
            String value = (String)titles.get(key);
            if(value != null) {
                descr.setTitle(key, value);
            }
        }
    }
    
    private void handleParameterDescriptions(ProtectedResourceTypeDescriptor descr, Map descriptions) {
        if(descriptions == null) {
            return;
        }
        Iterator it = descriptions.keySet().iterator();
        while(it.hasNext()) {
            Locale key = (Locale)it.next();
            String value = (String)descriptions.get(key);
            if(value != null) {
                descr.setDescription(key, value);
            }
        }
    }
    
    /**
     * Merges the named actions into source by OR-ing each action's ID, so action IDs act as bit
     * flags and bits already set are never cleared. For example, source 4 with two actions whose
     * IDs are 1 and 8 gives 13. Duplicate names change nothing. A null or empty collection adds
     * the encoded actions of the shared or private owner action set instead. An unknown name
     * throws DataBackendException, which the public callers wrap as a creation or modification
     * error.
     */
    private long convertActionList(Collection actions, long source, boolean shared) throws DataBackendException {
        long bitmask = source;
        String actionName = null;
        if(this.isNullOrEmpty(actions)) {
            ActionSetImpl acImpl = null;
            if(shared) {
                acImpl = (ActionSetImpl)ActionSetImpl.OWNER_OF_SHARED_RESOURCE;
            } else {
                acImpl = (ActionSetImpl)ActionSetImpl.OWNER_OF_PRIVATE_RESOURCE;
            }
            bitmask |= acImpl.getEncodedActions();
        } else {
            Iterator i = actions.iterator();
            while(i.hasNext()) {
                actionName = (String)i.next();
                ActionDescriptor aDescr = this.getActionHome().findByName(actionName);
                if(aDescr == null) {
                    throw new DataBackendException(AccessControlMessages.ACTION_NOT_FOUND_ERROR_1,
                                                   new Object[] {actionName});
                }
                bitmask |= aDescr.getID();
            }
        }
        return bitmask;
    }
    
    private void handleParameterPrivateActions(ProtectedResourceTypeDescriptor descr, Collection actions) 
            throws DataBackendException {
        // Starting from the current mask is what makes modifyResourceType add to the stored
        // private owner actions. This path can never remove one.
        long privateActions = descr.getPrivateOwnerActions();
        descr.setPrivateOwnerActions(this.convertActionList(actions, privateActions, false));
    }
    private void handleParameterSharedActions(ProtectedResourceTypeDescriptor descr, Collection actions) 
            throws DataBackendException {
        // Same rule as the private actions: the shared mask only grows.
        long sharedActions = descr.getSharedOwnerActions();
        descr.setSharedOwnerActions(this.convertActionList(actions, sharedActions, true));
    }
    
    /**
     * Links this type to each named type it inherits from. A name equal to resTypeName, ignoring
     * case, links the descriptor to itself without a lookup. Any other name must already exist, or
     * the call throws. resTypeName must be non-null whenever resources is non-empty. An existing
     * link is kept, so repeated names or repeated calls add nothing.
     */
    private void handleParameterInheritsFrom(ProtectedResourceTypeDescriptor descr, Collection resources, String resTypeName)
    throws DataBackendException, ConcurrentModificationException, AuthorizationDataException {
        if(!this.isNullOrEmpty(resources)) {
            Iterator i = resources.iterator();
            while(i.hasNext()) {
                String rt = (String)i.next();
                ProtectedResourceTypeDescriptor inheritsRT = null;
                if( !resTypeName.equalsIgnoreCase(rt) ) {
                    inheritsRT = this.getResourceTypeHome().findByUniqueName(rt);
                    if(inheritsRT == null) {
                        throw new AuthorizationDataException(AccessControlMessages.RESOURCE_TYPE_NOT_FOUND_ERROR_1, 
                                                             new Object[] {rt});
                    }
                } else {        //a reference to the resource type itself uses this descriptor
                    inheritsRT = descr;
                }
                
                // The key order here is (this type, inherited type). The resource link in
                // handleParameterVirtualParents takes the parent resource first.
                LinkResourceTypeToResourceType link =  this.getLinkResourceTypeToResourceTypeHome().find( descr.getObjectID(), 
                                                                                                          inheritsRT.getObjectID());
                if(link == null) {
                    link = this.getLinkResourceTypeToResourceTypeHome().create(descr.getObjectID(), inheritsRT.getObjectID());
                    link.store();
                }
            }
        }
    }
    
    /**
     * Each name must match an existing protected resource. When several resources share the name,
     * only the first one returned is linked. Existing links are reused, so repeating a name adds
     * nothing.
     */
    private void handleParameterVirtualParents(ProtectedResourceTypeDescriptor descr, Collection validVirtualParents)
    throws DataBackendException, ConcurrentModificationException, AuthorizationDataException {
        if(!this.isNullOrEmpty(validVirtualParents)) {
            Iterator i = validVirtualParents.iterator();
            while(i.hasNext()) {
                String vp = (String)i.next();
                ProtectedResource validParent = null;
                
                List list = this.getProtectedResourceHome().findByName(vp);
                validParent = (ProtectedResource)this.getFirstElement(list);
                if(validParent == null) {
                    throw new AuthorizationDataException(AccessControlMessages.LOAD_PARENT_RESOURCE_ERROR_1, 
                                                         new Object[] {vp} );
                }
                LinkResourceTypeToResource link = 
                    this.getLinkResourceToResourceTypeHome().find(validParent.getObjectID(), descr.getObjectID());
                if(link == null) {
                    link = this.getLinkResourceToResourceTypeHome().create(validParent.getObjectID(), descr.getObjectID());
                    link.store();
                }
            }
        }
    }
    
    private void handleParameterApplicableActionSets(ProtectedResourceTypeDescriptor descr, Collection applicableActionSets)
    throws DataBackendException, ConcurrentModificationException, AuthorizationDataException {
        if(!this.isNullOrEmpty(applicableActionSets)) {
            Iterator i = applicableActionSets.iterator();
            while(i.hasNext()) {
                String as = (String)i.next();
                ActionSetDescriptor asDesc = this.getActionSetHome().findByUniqueName(as);
                if(asDesc == null) {
                    throw new AuthorizationDataException(AccessControlMessages.NO_ACTIONSET_FOUND_ERROR_1,
                                                         new Object[] {as});
                }
                LinkResourceTypeToActionSet link =  this.getLinkActionSetToResourceTypeHome().find(
                                                                                                   descr.getObjectID(),
                                                                                                   asDesc.getObjectID());
                if(link == null) {
                    link = this.getLinkActionSetToResourceTypeHome().create(descr.getObjectID(),
                                                                            asDesc.getObjectID());
                    link.store();
                }
            }
        }
    }
    
    /**
     * Fails when a default parent is given but is not in validParents. The comparison is exact and
     * case-sensitive. A null parent skips the check. A non-null parent requires a non-null
     * validParents.
     */
    private void checkDefaultParentForValidity(String resourceTypeName,
                                               Collection validParents,
                                               String parent) 
                                                     throws DataBackendException, 
                                                            ConcurrentModificationException,
                                                            AuthorizationDataException {
        if(parent == null) {
            return;
        }
        boolean found = false;
        Iterator i = validParents.iterator();
        while(i.hasNext() && !found) {
            if( parent.equals( (String)i.next() ) ) {
                found = true;
            }
        }
        if(!found) {
            throw new AuthorizationDataException(AccessControlMessages.DEFAULT_PARENT_NOT_VALID_ERROR_2, 
                                                 new Object[] {parent, resourceTypeName} );
        }
    }

    
    
    /**
     * Creates a resource type with the specified properties.
     * @param resourceTypeName a string defining the unique name of the new resource type
     * @param defaultVirtualResID a string defining the name of the default virtual
     *        parent resource. It must be one of the valid virtual parents and the
     *        resource must exist. If the string is null, no virtual parent resource
     *        will be associated with the new resource type.
     * @param titles locale-dependant texts which will be displayed in UIs as a human readable
     *        equivalent to the resource type name.
     *        Map containing texts with Java locales as the keys. 
     *        The map itself can be <i>null</i> or contain <i>null</i> values.
     * @param descriptions Map containing descriptive texts with Java locales as the keys. 
     *        Descriptions are locale-dependant texts which define the semantics of 
     *        the resource type.
     *        The map itself can be <i>null</i> or contain <i>null</i> values.
     * @param privateOwnerActions a collection of strings describing the actions the 
     *        owner of a resource instance will have permission to perform on his 
     *        private resource.
     *        Using <i>null</i> or an empty collection will grant the actions of the
     *        owner of a private resource.
     * @param sharedOwnerActions a collection of strings describing the actions the 
     *        owner of a resource instance will have permission to perform on a shared 
     *        resource.
     *        Using <i>null</i> or an empty collection will grant the actions of the
     *        owner of a shared resource.
     * @param inheritsFromResourceTypes a collection of strings describing resource types 
     *        this new resource type should inherit from. These resource types must already
     *        exist.
     * @param validVirtualParents a collection of strings of virtual resources which may be used as parents
     *        for resources of the newly created resource type.
     *        Those resources must already exist.
     * @param supportsTraversal a boolean value <i>true</i> indicating whether or not it shall
     *        be possible to pass through this resource type. <i>null</i> means <i>false</i>.
     * @param permissionAggregationStrategyType the permission aggregation mode of this
     *        resource type. <i>null</i> selects mode 1.
     * @param applicableActionSets a collection of action set names defining the action sets which
     *        can be used by the newly created resource type.
     * @param uniqueID the uniqueId of the resource type to be created. This parameter can be
     *        passed in to create well-known resource types. 
     * @throws AuthorizationDataException if an error occurs during the creation of the
     *         resource type, e.g. an unknown action, resource type, action set or parent
     *         resource, or an already used unique id.
     */
    public void addResourceType( String resourceTypeName,
                                 String defaultVirtualResID,
                                 Map titles,
                                 Map descriptions,
                                 Collection privateOwnerActions,
                                 Collection sharedOwnerActions,
                                 Collection inheritsFromResourceTypes,
                                 Collection validVirtualParents,
                                 Boolean supportsTraversal,
                                 Integer permissionAggregationStrategyType,
                                 Collection applicableActionSets,
                                 Integer uniqueID) throws AuthorizationDataException, NotAllowedException, AuthorizationModelException {
        if(logger.isLogging(111)) {
            logger.entry(111, "addResourceType", 
                         new Object[] {resourceTypeName, 
                                       titles, 
                                       descriptions, 
                                       privateOwnerActions,
                                       sharedOwnerActions,
                                       inheritsFromResourceTypes,
                                       validVirtualParents,
                                       supportsTraversal,
                                       permissionAggregationStrategyType} );
        }

        ProtectedResourceTypeDescriptor protectedResourceTypeDescriptor;
        try {
            // Runs first so a default parent outside validVirtualParents fails before a descriptor
            // is created.
            this.checkDefaultParentForValidity(resourceTypeName, validVirtualParents, defaultVirtualResID);
            // Any check below that throws before store() leaves the new descriptor unstored.
            protectedResourceTypeDescriptor = this.getResourceTypeHome().create();
            protectedResourceTypeDescriptor.setName(resourceTypeName);
            
            //handle default virtual parent resource
            this.handleParameterDefaultVirtualResourceID(protectedResourceTypeDescriptor, defaultVirtualResID);
            //handle titles
            this.handleParameterTitles(protectedResourceTypeDescriptor, titles);
            
            //handle descriptions
            this.handleParameterDescriptions(protectedResourceTypeDescriptor, descriptions);
    
            //handle private actions -> this is the actions the owner can do on his private resource
            this.handleParameterPrivateActions(protectedResourceTypeDescriptor, privateOwnerActions);
    
            //handle shared actions -> this is the actions the owner can do on a shared resource
            this.handleParameterSharedActions(protectedResourceTypeDescriptor, sharedOwnerActions);
    
            //try to convert the shared actions to encoded actions to check whether all actions are known
            AccessControlDataManagement.getActionManager().getEncodedActions(protectedResourceTypeDescriptor.getSharedOwnerActions());
    
            //handle supports traversal
            if(supportsTraversal != null) {
                protectedResourceTypeDescriptor.setSupportsTraverse(supportsTraversal.booleanValue());
            } else {
                protectedResourceTypeDescriptor.setSupportsTraverse(false);
            }
    
            //handle permission aggregation algorithm
            if(permissionAggregationStrategyType != null) {
                protectedResourceTypeDescriptor.setAggregationType(permissionAggregationStrategyType.intValue());
            } else {
                protectedResourceTypeDescriptor.setAggregationType(1);
            }
            
            // The duplicate check reads every resource type, so its cost grows with their number.
            // A clash throws before store(), so nothing is saved.
            if (uniqueID != null) {
                protectedResourceTypeDescriptor.setID(uniqueID);
                //check if uniqueID already exists
                List list = getResourceTypeHome().findAll();
                Iterator i = list.iterator();
                while (i.hasNext()) {
                    int id = ((ProtectedResourceTypeDescriptor)i.next()).getID();
                    if (id == uniqueID.intValue()) {
                        throw new AuthorizationDataException(AccessControlMessages.RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1,
                            new Object[]{uniqueID}
                        );    
                    }
                }
                   
                //a well-known resource type with this id must carry the same name
                ResourceType resType = ResourceType.fromInt(uniqueID.intValue());
                // An ID that ResourceType already knows may only be used with that type's own
                // name. IDs unknown to ResourceType skip this check.
                if (resType != null && !resType.equals(ResourceType.fromString(resourceTypeName))) {
                    throw new AuthorizationDataException(AccessControlMessages.RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1,
                        new Object[]{uniqueID}
                    );    
                }
                
            }
            
            //everything is ok so let's store this resourceTypeNode
            protectedResourceTypeDescriptor.store();
            
            //handle inheritance from other resource types
            this.handleParameterInheritsFrom(protectedResourceTypeDescriptor, inheritsFromResourceTypes, resourceTypeName);
            
            //handle valid parent resources 
            this.handleParameterVirtualParents(protectedResourceTypeDescriptor, validVirtualParents);
            
            //handle applicable action sets
            this.handleParameterApplicableActionSets(protectedResourceTypeDescriptor, applicableActionSets);
            
        } catch(ConcurrentModificationException exc) {
            throw new AuthorizationDataException( AccessControlMessages.RESOURCE_TYPE_CREATION_ERROR_1, 
                                                  new Object[] {resourceTypeName}, exc );
            
        } catch(DataBackendException exc) {
            throw new AuthorizationDataException( AccessControlMessages.RESOURCE_TYPE_CREATION_ERROR_1, 
                                                  new Object[] {resourceTypeName}, exc );
        }
        
        if(logger.isLogging(111)) {
            logger.exit(111, "addResourceType", new Object[] {protectedResourceTypeDescriptor});
        }
    }

    /**
     * Modifies a resource type with the specified resource type name and modifies attributes with the parameters, if they are not <code>null</code>.
     * This method is not allowed to rename a resource type.
     * @param resourceTypeName a string defining the unique name of an existing resource type
     * @param defaultVirtualResID a string defining the name of the default virtual
     *        parent resource. The resource must exist. If the string is null, the
     *        default virtual parent resource is left unchanged.
     * @param titles locale-dependant texts which will be displayed in UIs as a human readable
     *        equivalent to the resource type name.
     *        Map containing texts with Java locales as the keys. 
     *        The map itself can be <i>null</i> or contain <i>null</i> values.
     * @param descriptions Map containing descriptive texts with Java locales as the keys. 
     *        Descriptions are locale-dependant texts which define the semantics of 
     *        the resource type.
     *        The map itself can be <i>null</i> or contain <i>null</i> values.
     * @param privateOwnerActions a collection of strings describing the actions the 
     *        owner of a resource instance will have permission to perform on his 
     *        private resource. They are added to the existing private owner actions.
     *        Using <i>null</i> or an empty collection will add the actions of the
     *        owner of a private resource.
     * @param sharedOwnerActions a collection of strings describing the actions the 
     *        owner of a resource instance will have permission to perform on a shared 
     *        resource. They are added to the existing shared owner actions.
     *        Using <i>null</i> or an empty collection will add the actions of the
     *        owner of a shared resource.
     * @param inheritsFromResourceTypes a collection of strings describing resource types 
     *        this resource type should inherit from. These resource types must already
     *        exist.
     * @param validVirtualParents a collection of strings of virtual resources which may be used as parents
     *        for resources of this resource type.
     *        Those resources must already exist.
     * @param supportsTraversal a boolean value <i>true</i> indicating whether or not it shall
     *        be possible to pass through this resource type.
     * @param permissionAggregationStrategyType the permission aggregation mode of this
     *        resource type.
     * @param applicableActionSets a collection of action set names defining the action sets which
     *        can be used by this resource type.
     * @throws AuthorizationDataException if an error occurs during the modification of the
     *         resource type, e.g. an unknown resource type, action, action set or parent
     *         resource.
     */
    public void modifyResourceType( String resourceTypeName,
                                 String defaultVirtualResID,
                                 Map titles,
                                 Map descriptions,
                                 Collection privateOwnerActions,
                                 Collection sharedOwnerActions,
                                 Collection inheritsFromResourceTypes,
                                 Collection validVirtualParents,
                                 Boolean supportsTraversal,
                                 Integer permissionAggregationStrategyType,
                                 Collection applicableActionSets) throws AuthorizationDataException, NotAllowedException, AuthorizationModelException {
        if(logger.isLogging(111)) {
            logger.entry(111, "modifyResourceType", 
                         new Object[] {resourceTypeName, 
                                       titles, 
                                       descriptions, 
                                       privateOwnerActions,
                                       sharedOwnerActions,
                                       inheritsFromResourceTypes,
                                       validVirtualParents,
                                       supportsTraversal,
                                       permissionAggregationStrategyType} );
        }

        ProtectedResourceTypeDescriptor protectedResourceTypeDescriptor;
        try {
            //load the resource type descriptor
            protectedResourceTypeDescriptor = this.getResourceTypeHome().findByUniqueName(resourceTypeName);
            if(protectedResourceTypeDescriptor == null) {
                throw new AuthorizationDataException(AccessControlMessages.RESOURCE_TYPE_NOT_FOUND_ERROR_1,
                                                     new Object[] {resourceTypeName});
            }
            
            //handle default virtual parent resource
            this.handleParameterDefaultVirtualResourceID(protectedResourceTypeDescriptor, defaultVirtualResID);
            
            //handle titles
            this.handleParameterTitles(protectedResourceTypeDescriptor, titles);
            
            //handle descriptions
            this.handleParameterDescriptions(protectedResourceTypeDescriptor, descriptions);
    
            //handle private actions
            this.handleParameterPrivateActions(protectedResourceTypeDescriptor, privateOwnerActions);
    
            //handle shared actions
            this.handleParameterSharedActions(protectedResourceTypeDescriptor, sharedOwnerActions);
    
            //handle supports traversal
            if(supportsTraversal != null) {
                // Null leaves traversal and the aggregation mode as stored, whereas
                // addResourceType turns null into false and 1.
                protectedResourceTypeDescriptor.setSupportsTraverse(supportsTraversal.booleanValue());
            }
    
            //handle permission aggregation algorithm
            if(permissionAggregationStrategyType != null) {
                protectedResourceTypeDescriptor.setAggregationType(permissionAggregationStrategyType.intValue());
            }
            
            //everything is ok so let's store this resourceTypeNode
            protectedResourceTypeDescriptor.store();
            
            //handle inheritance from other resource types
            this.handleParameterInheritsFrom(protectedResourceTypeDescriptor, inheritsFromResourceTypes, resourceTypeName);
            
            //handle valid parent resources 
            this.handleParameterVirtualParents(protectedResourceTypeDescriptor, validVirtualParents);
            
            //handle applicable action sets
            this.handleParameterApplicableActionSets(protectedResourceTypeDescriptor, applicableActionSets);
            
        } catch(ConcurrentModificationException exc) {
            throw new AuthorizationDataException( AccessControlMessages.RESOURCE_TYPE_MODIFICATION_ERROR_1, 
                                                  new Object[] {resourceTypeName}, exc );
            
        } catch(DataBackendException exc) {
            throw new AuthorizationDataException( AccessControlMessages.RESOURCE_TYPE_MODIFICATION_ERROR_1, 
                                                  new Object[] {resourceTypeName}, exc );
        }

        
        if(logger.isLogging(111)) {
            logger.exit(111, "modifyResourceType", new Object[] {protectedResourceTypeDescriptor});
        }
    }
    /**
     * Clears the default virtual parent of a resource type and unlinks the named action sets from it.
     */
    public void unsetResourceType(String resourceTypeName, boolean clearDefaultParent, Collection removedActionSets)
    throws AuthorizationDataException {
        try {
            ProtectedResourceTypeDescriptor descr = this.getResourceTypeHome().findByUniqueName(resourceTypeName);
            if(descr == null) {
                throw new AuthorizationDataException(AccessControlMessages.RESOURCE_TYPE_NOT_FOUND_ERROR_1,
                                                     new Object[] {resourceTypeName});
            }
            if(clearDefaultParent) {
                descr.setDefaultVirtualResource(null);
                descr.store();
            }
            Iterator i = (removedActionSets == null) ? java.util.Collections.EMPTY_LIST.iterator() : removedActionSets.iterator();
            while(i.hasNext()) {
                String as = (String)i.next();
                ActionSetDescriptor asDesc = this.getActionSetHome().findByUniqueName(as);
                if(asDesc == null) {
                    throw new AuthorizationDataException(AccessControlMessages.NO_ACTIONSET_FOUND_ERROR_1,
                                                         new Object[] {as});
                }
                this.getLinkActionSetToResourceTypeHome().delete(descr.getObjectID(), asDesc.getObjectID());
            }
        } catch(ConcurrentModificationException exc) {
            throw new AuthorizationDataException( AccessControlMessages.RESOURCE_TYPE_MODIFICATION_ERROR_1,
                                                  new Object[] {resourceTypeName}, exc );
        } catch(DataBackendException exc) {
            throw new AuthorizationDataException( AccessControlMessages.RESOURCE_TYPE_MODIFICATION_ERROR_1,
                                                  new Object[] {resourceTypeName}, exc );
        }
    }

    /** 
     * This method loads a resource type which matches a specified resource type name. It 
     * populates the data object accordingly.
     * 
     * @param resourceTypeName a string defining the resource type which is to be loaded,
     * @return an instance of {@link com.ibm.wps.ac.internal.ResourceTypeData} containing 
     *         all information about the resource type.
     */
    public ResourceTypeData loadResourceType( String resourceTypeName ) throws AuthorizationDataException, NotAllowedException {
        if(logger.isLogging(111)) {
            logger.entry(111, "loadResourceType", new Object[] {resourceTypeName});
        }
        
        ResourceTypeDataImpl data = null;
        
        try {
            ProtectedResourceTypeDescriptor protectedResourceTypeDescriptor = this.getResourceTypeHome().findByUniqueName(resourceTypeName);
            if(protectedResourceTypeDescriptor == null) {
                if(logger.isLogging(111)) {
                    // The exit is traced before throwing, so a trace shows where the lookup ended.
                    logger.exit(111, "loadResourceType", "descriptor: null");
                }
                throw new AuthorizationDataException( AccessControlMessages.RESOURCE_TYPE_NOT_FOUND_ERROR_1,
                                                      new Object[] {resourceTypeName} );
            }
            data = new ResourceTypeDataImpl();
            data.setOID(protectedResourceTypeDescriptor.getObjectID());
            data.setResourceTypeName(resourceTypeName);
            data.setUniqueID(protectedResourceTypeDescriptor.getID());
            data.setResourceType(protectedResourceTypeDescriptor.getObjectID().getResourceType());
            
            // The stored default is an external OID. It is resolved back to a resource name, and a
            // reference to a missing resource fails the whole load.
            if( protectedResourceTypeDescriptor.getDefaultVirtualResource() != null ) {
                ObjectID id = protectedResourceTypeDescriptor.getDefaultVirtualResource();
                ProtectedResource res = this.getProtectedResourceHome().findByExternalResource(id);
                if(res == null) { 
                    throw new AuthorizationDataException(AccessControlMessages.RESOURCE_LOAD_ERROR_1, 
                                                         new Object[] {id});
                }
                data.setDefaultParentName(res.getName());
            } else {
                data.setDefaultParentName(null);
            }
            
            //load titles and descriptions
            Collection locales = protectedResourceTypeDescriptor.getLocales();
            data.setLocales(locales);
            
            if( locales != null ) {
                String title = null;
                String description = null;
                Iterator i = locales.iterator();
                while( i.hasNext() ) {
                    Locale locale  = (Locale)i.next();
                    // Null locales in the collection are skipped, as are null titles and
                    // descriptions, so the data object only receives entries that exist.
                    if( locale != null ) {
                        title = protectedResourceTypeDescriptor.getTitle(locale);
                        description = protectedResourceTypeDescriptor.getDescription(locale);
                        if(title != null) {
                            data.setTitle(locale, title);
                        }
                        if(description != null) {
                            data.setDescription(locale, description);
                        }
                    }
                }
            }
                
            // load actions
            Collection sharedOwnerActions = AccessControlDataManagement.getActionManager()
                                                                        .getEncodedActions(protectedResourceTypeDescriptor.getSharedOwnerActions());
            Collection privateOwnerActions = AccessControlDataManagement.getActionManager()
                                                                         .getEncodedActions(protectedResourceTypeDescriptor.getPrivateOwnerActions());
    
            data.setSharedOwnerActions(sharedOwnerActions);    
            data.setPrivateOwnerActions(privateOwnerActions);
            
            //load OIDs
            data.setOID( protectedResourceTypeDescriptor.getObjectID() );
            
            //load permission aggregation mode
            data.setPermissionAggregationMode(protectedResourceTypeDescriptor.getAggregationType());
            
            
            //load inheriting resource types
            Collection inheritingResourceTypes = this.getInheritsFromResourceTypes(protectedResourceTypeDescriptor.getObjectID());
            // When a lookup returns null, the matching setter is not called, and the data object
            // keeps whatever default it has. The same applies to valid parents and action sets
            // below.
            if(inheritingResourceTypes != null) {
                Collection resourceTypeResults = new ArrayList(inheritingResourceTypes.size());
                ProtectedResourceTypeDescriptor protResDescType = null;
                Iterator i = inheritingResourceTypes.iterator();
                ResourceType resourceType = null;
                while(i.hasNext()) {
                    protResDescType = (ProtectedResourceTypeDescriptor)i.next();
                    // IDs known to ResourceType map to that known type. Other IDs get a new
                    // ResourceType built from the stored ID and name, so custom types are listed
                    // too. The list holds toString() values, not ResourceType objects.
                    resourceType = ResourceType.fromInt(protResDescType.getID());
                    if (resourceType == null ) {
                        resourceType = new ResourceType(protResDescType.getID(), protResDescType.getName());
                    }
                    resourceTypeResults.add(resourceType.toString());
                }
                data.setInheritsFromResourceTypes(resourceTypeResults);
            }
                
            //load resource type name
            data.setResourceTypeName(protectedResourceTypeDescriptor.getName());
            
            data.setSupportsTraversal(protectedResourceTypeDescriptor.getSupportsTraverse());
    
            //load valid virtual parents
            Collection virtualResourceOIDs = 
                AccessControlDataManagement.getResourceManager().getValidVirtualParentsInternalOIDs(protectedResourceTypeDescriptor.getObjectID());
            if( virtualResourceOIDs != null) {
                // Sized by the OID count, but find() may return fewer resources. Names are kept in
                // the order find() returns them.
                ArrayList resourceNames = new ArrayList(virtualResourceOIDs.size());
                Collection resources = this.getProtectedResourceHome().find(virtualResourceOIDs);
                Iterator i = resources.iterator();
                while(i.hasNext()) {
                    resourceNames.add( ((ProtectedResource)i.next()).getName() ); 
                }
                data.setValidVirtualParents(resourceNames);
            }
    
            //load applicable action sets
            Collection list = this.getApplicableActionSets(protectedResourceTypeDescriptor.getObjectID());
            if( list != null ) {
                Iterator i = list.iterator();
                ArrayList applicableActionSets = new ArrayList(list.size());
                while(i.hasNext()) {
                    applicableActionSets.add(((ActionSetDescriptor)i.next()).getName());
                }
                data.setApplicableActionSets(applicableActionSets);
            }
            
            
        } catch(DataBackendException e) {
            throw new AuthorizationDataException(AccessControlMessages.LOAD_RESOURCE_TYPE_ERROR_1, 
                                                 new Object[] {resourceTypeName}, e);
        }
        
        if(logger.isLogging(111)) {
            logger.exit(111, "loadResourceType", new Object[] {data});
        }
        return data;
    }
    
}
