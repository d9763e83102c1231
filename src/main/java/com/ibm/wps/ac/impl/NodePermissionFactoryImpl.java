/*
 * Builds the permission collections that guard operations on content nodes, such as creating,
 * deleting, moving, viewing, traversing, editing and reordering them, by pairing an Action with a
 * node or portlet definition ID. Most methods follow one pattern. They look up a collection in the
 * inherited cacheManager under a node ID, sometimes a second ID, plus a PermissionCollectionKey.
 * On a miss they build it with getPermissionCollection, tag it with setKey and store it under the
 * same key. Methods that depend on a node's privacy call isResourcePrivate first, then choose
 * PERSONALIZE or ADD_PRIVATE_CHILD for private nodes and EDIT or ADD_CHILD for shared ones. The
 * locale, allowed-portlet-usage and reorder methods skip the cache and build a fresh collection on
 * every call.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.NodePermissionFactory;

/**
 * Implements NodePermissionFactory on top of BasePermissionFactoryImpl, whose cacheManager,
 * accessControl and helper methods every method here uses; the class declares no fields, so any
 * caching lives in the inherited cache manager.
 */
public class NodePermissionFactoryImpl extends BasePermissionFactoryImpl implements NodePermissionFactory
{

   /* (non-Javadoc)
    * @see com.ibm.wps.ac.factories.NodePermissionFactory#getCreatePrivateNodePermissions(com.ibm.portal.ObjectID)
    */

    public PermissionCollection getCreatePrivateNodePermissions(ObjectID parentNodeID)
    {
        //if no parent node ID is provided, return the permission to add a child to the root
        if (parentNodeID == null)
            return getAddRootChildPermission(ResourceType.CONTENT_NODE);
        
        // The entry is keyed by the parent ID plus CREATE_PRIVATE_NODE, so private and shared
        // create requests for the same parent are stored apart; the null check above runs first,
        // so a null parent never reaches the cache.
        PermissionCollection res = cacheManager.getPermissionCollection(parentNodeID, PermissionCollectionKey.CREATE_PRIVATE_NODE);

        if (res == null) {
            // On a miss the collection checks ADD_PRIVATE_CHILD on the parent, and the value
            // setKey returns is both cached and returned, so a later hit yields that same tagged
            // object.
            res = setKey(getPermissionCollection(Action.ADD_PRIVATE_CHILD, parentNodeID),
                     PermissionCollectionKey.CREATE_PRIVATE_NODE);
            cacheManager.putPermissionCollection(parentNodeID,
                    PermissionCollectionKey.CREATE_PRIVATE_NODE, res);

        }

        return res;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getCreateSharedNodePermissions(com.ibm.portal.ObjectID)
     */

    public PermissionCollection getCreateSharedNodePermissions(ObjectID parentNodeID)
    {
        //if no parent node ID is provided, return the permission to add a child to the root
        if (parentNodeID == null)
            return getAddRootChildPermission(ResourceType.CONTENT_NODE);
        
        // Mirrors the private create path but checks ADD_CHILD and uses CREATE_SHARED_NODE; a null
        // parent gets the same root-child permission as in the private case because that check
        // precedes any lookup.
        PermissionCollection res = cacheManager.getPermissionCollection(parentNodeID, PermissionCollectionKey.CREATE_SHARED_NODE);

        if (res == null) {
            res = setKey(getPermissionCollection(Action.ADD_CHILD, parentNodeID),
                     PermissionCollectionKey.CREATE_SHARED_NODE);
            cacheManager.putPermissionCollection(parentNodeID,
                    PermissionCollectionKey.CREATE_SHARED_NODE, res);

        }

        return res;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getDeleteNodePermissions(com.ibm.portal.ObjectID)
     */
    
    public PermissionCollection getDeleteNodePermissions(ObjectID nodeID)
    {
        // Needs DELETE on the node itself; there is no null check here, so nodeID goes to the
        // cache and to getPermissionCollection as given.
        PermissionCollection res = cacheManager.getPermissionCollection(nodeID, PermissionCollectionKey.DELETE_NODE);

        if (res == null) {
            res = setKey(getPermissionCollection(Action.DELETE, nodeID),
                     PermissionCollectionKey.DELETE_NODE);
            cacheManager.putPermissionCollection(nodeID,
                     PermissionCollectionKey.DELETE_NODE, res);

        }

        return res;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getMoveNodePermissions(com.ibm.portal.ObjectID, com.ibm.portal.ObjectID)
     */

    public PermissionCollection getMoveNodePermissions(ObjectID nodeID, ObjectID newParentNodeID)
    {
        // The privacy of the destination parent, not of the moved node, picks the branch: under a
        // private parent the move needs ADD_PRIVATE_CHILD there, under a shared parent ADD_CHILD,
        // and both branches also require DELETE on the node.
        boolean isPrivate = isResourcePrivate(newParentNodeID);
        
        if (isPrivate)
         return getMovePrivateNodePermissions(nodeID, newParentNodeID);
        else
         return getMoveSharedNodePermissions(nodeID, newParentNodeID);
    }
    
    /**
     * Can be called directly, bypassing the isResourcePrivate test; the entry is keyed on both
     * IDs, so moving node A under parent P and under parent Q produces two separate cache entries.
     */
    public PermissionCollection getMovePrivateNodePermissions(ObjectID nodeID, ObjectID newParentNodeID)
    {
    	PermissionCollection res = cacheManager.getPermissionCollection(nodeID, newParentNodeID, PermissionCollectionKey.MOVE_PRIVATE_NODE);

        if (res == null) {
            // One collection holds permissions on two different objects: DELETE on the node being
            // moved and ADD_PRIVATE_CHILD on its new parent.
            res = setKey(getPermissionCollection(accessControl.createPermission(Action.DELETE, nodeID),
                                            accessControl.createPermission(Action.ADD_PRIVATE_CHILD, newParentNodeID)),
                        PermissionCollectionKey.MOVE_PRIVATE_NODE);
            cacheManager.putPermissionCollection(nodeID, newParentNodeID,
                    PermissionCollectionKey.MOVE_PRIVATE_NODE, res);

        }

        return res;
    }
    
    public PermissionCollection getMoveSharedNodePermissions(ObjectID nodeID, ObjectID newParentNodeID)
    {
    	// Same node and parent pair as the private move, but the MOVE_SHARED_NODE key keeps this
    	// entry apart from a private move entry for that pair.
    	PermissionCollection res = cacheManager.getPermissionCollection(nodeID, newParentNodeID, PermissionCollectionKey.MOVE_SHARED_NODE);

        if (res == null) {
            // Requires DELETE on the node and ADD_CHILD on the new parent.
            res = setKey(getPermissionCollection(accessControl.createPermission(Action.DELETE, nodeID),
                                            accessControl.createPermission(Action.ADD_CHILD, newParentNodeID)),
                        PermissionCollectionKey.MOVE_SHARED_NODE);
            cacheManager.putPermissionCollection(nodeID, newParentNodeID,
                    PermissionCollectionKey.MOVE_SHARED_NODE, res);

        }

        return res;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getViewNodePermissions(com.ibm.portal.ObjectID)
     */

    public PermissionCollection getViewNodePermissions(ObjectID nodeID)
    {
        // Cached under VIEW_NODE for the node; a miss builds a single VIEW permission on it.
        PermissionCollection res = cacheManager.getPermissionCollection(nodeID, PermissionCollectionKey.VIEW_NODE);

        if (res == null) {
            res = setKey(getPermissionCollection(Action.VIEW, nodeID),
                     PermissionCollectionKey.VIEW_NODE);
            cacheManager.putPermissionCollection(nodeID,
                    PermissionCollectionKey.VIEW_NODE, res);

        }

        return res;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getTraverseNodePermissions(com.ibm.portal.ObjectID)
     */

    public PermissionCollection getTraverseNodePermissions(ObjectID nodeID)
    {
        // Uses TRAVERSE rather than VIEW and its own TRAVERSE_NODE key, so view and traverse
        // collections for one node never replace each other in the cache.
        PermissionCollection res = cacheManager.getPermissionCollection(nodeID, PermissionCollectionKey.TRAVERSE_NODE);

        if (res == null) {
            res = setKey(getPermissionCollection(Action.TRAVERSE, nodeID),
                     PermissionCollectionKey.TRAVERSE_NODE);
            cacheManager.putPermissionCollection(nodeID,
                    PermissionCollectionKey.TRAVERSE_NODE, res);

        }

        return res;
    }
    
 /* (non-Javadoc)
  * @see com.ibm.wps.ac.factories.NodePermissionFactory#getRemoveMarkupPermissions(com.ibm.portal.ObjectID)
  */

    public PermissionCollection getRemoveMarkupPermissions(ObjectID nodeID)
    {
        // Private nodes need PERSONALIZE and shared ones EDIT, each with its own key; if a node's
        // privacy changes, the lookup goes to the other key instead of returning the entry built
        // for the earlier state.
        boolean isPrivate = isResourcePrivate(nodeID);
        
        if (isPrivate) {
            // Private branch: cached under REMOVE_MARKUP_FROM_PRIVATE_NODE and built from
            // PERSONALIZE on the node.
            PermissionCollection res = cacheManager.getPermissionCollection(nodeID, PermissionCollectionKey.REMOVE_MARKUP_FROM_PRIVATE_NODE);

            if (res == null) {
                res = setKey(getPermissionCollection(Action.PERSONALIZE, nodeID),
                         PermissionCollectionKey.REMOVE_MARKUP_FROM_PRIVATE_NODE);
                cacheManager.putPermissionCollection(nodeID,
                        PermissionCollectionKey.REMOVE_MARKUP_FROM_PRIVATE_NODE, res);
    
            }
            return res;
        }
        
        // Shared branch, reached only when isResourcePrivate returned false; it requires EDIT on
        // the node.
        PermissionCollection res = cacheManager.getPermissionCollection(nodeID, PermissionCollectionKey.REMOVE_MARKUP);
        
        if (res == null) {
            res = setKey(getPermissionCollection(Action.EDIT, nodeID),
                     PermissionCollectionKey.REMOVE_MARKUP);
            cacheManager.putPermissionCollection(nodeID,
                    PermissionCollectionKey.REMOVE_MARKUP, res);

        }
        
        return res;
    }

 /* (non-Javadoc)
  * @see com.ibm.wps.ac.factories.NodePermissionFactory#getAddMarkupPermissions(com.ibm.portal.ObjectID)
  */

    public PermissionCollection getAddMarkupPermissions(ObjectID nodeID)
    {
        // Uses the same actions as removing markup but separate keys, so add and remove entries
        // for one node are cached independently.
        boolean isPrivate = isResourcePrivate(nodeID);
        
        if (isPrivate) {
            PermissionCollection res = cacheManager.getPermissionCollection(nodeID, PermissionCollectionKey.ADD_MARKUP_TO_PRIVATE_NODE);
    
            if (res == null) {
                res = setKey(getPermissionCollection(Action.PERSONALIZE, nodeID),
                         PermissionCollectionKey.ADD_MARKUP_TO_PRIVATE_NODE);
                cacheManager.putPermissionCollection(nodeID,
                        PermissionCollectionKey.ADD_MARKUP_TO_PRIVATE_NODE, res);
    
            }
            
            return res;
        }
        
        // Shared nodes need EDIT, stored under ADD_MARKUP.
        PermissionCollection res = cacheManager.getPermissionCollection(nodeID, PermissionCollectionKey.ADD_MARKUP);
        
        if (res == null) {
            res = setKey(getPermissionCollection(Action.EDIT, nodeID),
                     PermissionCollectionKey.ADD_MARKUP);
            cacheManager.putPermissionCollection(nodeID,
                    PermissionCollectionKey.ADD_MARKUP, res);

        }
        
        return res;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getRemoveLocalePermissions(com.ibm.portal.ObjectID)
     */

    public PermissionCollection getRemoveLocalePermissions(ObjectID nodeID)
    {
        // No cache lookup here: each call builds a new collection tagged
        // REMOVE_LOCALE_FROM_PRIVATE_NODE for private nodes or REMOVE_LOCALE for shared ones,
        // still with PERSONALIZE versus EDIT.
        boolean isPrivate = isResourcePrivate(nodeID);
        
        if (isPrivate) {
            return setKey(getPermissionCollection(Action.PERSONALIZE, nodeID),
                     PermissionCollectionKey.REMOVE_LOCALE_FROM_PRIVATE_NODE);
        }
        
        return setKey(getPermissionCollection(Action.EDIT, nodeID),
                     PermissionCollectionKey.REMOVE_LOCALE);
    }

    public PermissionCollection getAddLocalePermissions(ObjectID nodeID)
    {
        // Same uncached pattern as removing a locale, with ADD_LOCALE_TO_PRIVATE_NODE or
        // ADD_LOCALE as the key.
        boolean isPrivate = isResourcePrivate(nodeID);
        
        if (isPrivate) {
            return setKey(getPermissionCollection(Action.PERSONALIZE, nodeID),
                     PermissionCollectionKey.ADD_LOCALE_TO_PRIVATE_NODE);
        }
        
        return setKey(getPermissionCollection(Action.EDIT, nodeID),
                     PermissionCollectionKey.ADD_LOCALE);
    }
    
    public PermissionCollection getModifyAttributesPermissions(ObjectID nodeID)
    {
        // Cached pattern like the markup methods: PERSONALIZE under
        // MODIFY_ATTRIBUTES_ON_PRIVATE_NODE for private nodes, EDIT under MODIFY_ATTRIBUTES
        // otherwise.
        boolean isPrivate = isResourcePrivate(nodeID);
        
        if (isPrivate) {
            PermissionCollection res = cacheManager.getPermissionCollection(nodeID,
                    PermissionCollectionKey.MODIFY_ATTRIBUTES_ON_PRIVATE_NODE);

            if (res == null) {
                res = setKey(getPermissionCollection(Action.PERSONALIZE, nodeID),
                        PermissionCollectionKey.MODIFY_ATTRIBUTES_ON_PRIVATE_NODE);
                cacheManager.putPermissionCollection(nodeID,
                        PermissionCollectionKey.MODIFY_ATTRIBUTES_ON_PRIVATE_NODE, res);
    
            }
    
            return res;
        }

        PermissionCollection res = cacheManager.getPermissionCollection(nodeID, PermissionCollectionKey.MODIFY_ATTRIBUTES);

        if (res == null) {
            res = setKey(getPermissionCollection(Action.EDIT, nodeID),
                     PermissionCollectionKey.MODIFY_ATTRIBUTES);
            cacheManager.putPermissionCollection(nodeID, PermissionCollectionKey.MODIFY_ATTRIBUTES,
                                                 res);

        }

        return res;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getModifyAllowPortletUsagePermissions(com.ibm.portal.ObjectID, boolean, com.ibm.portal.ObjectID)
     */
    
    public PermissionCollection getModifyAllowPortletUsagePermissions(ObjectID nodeID,
                                                                      boolean isDerivedNode,
                                                                      ObjectID portletDefinitionID)
    {
        // Both branches need EDIT on the node and differ only on the portlet definition: a derived
        // node needs EDIT on it, otherwise VIEW is enough. Both results carry
        // MODIFY_ALLOWED_PORTLET_USAGE and nothing is cached, so the key alone does not show which
        // branch built a collection.
        if (isDerivedNode) {
            return setKey(getPermissionCollection(accessControl.createPermission(Action.EDIT, portletDefinitionID),
                                              accessControl.createPermission(Action.EDIT, nodeID)),
                     PermissionCollectionKey.MODIFY_ALLOWED_PORTLET_USAGE);
        }
        else {
            return setKey(getPermissionCollection(accessControl.createPermission(Action.VIEW, portletDefinitionID),
                                              accessControl.createPermission(Action.EDIT, nodeID)),
                     PermissionCollectionKey.MODIFY_ALLOWED_PORTLET_USAGE);
        }
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getCreatePrivateExplicitlyDerivedNodePermissions(com.ibm.portal.ObjectID, com.ibm.portal.ObjectID)
     */

    public PermissionCollection getCreatePrivateExplicitlyDerivedNodePermissions(ObjectID parentNodeID,
                                                                                 ObjectID derivationParentNodeID)
    {
        // Keyed on the parent and the derivation parent, in that order; unlike the plain create
        // methods there is no null-parent shortcut, so both IDs go straight to the cache.
        PermissionCollection res = cacheManager.getPermissionCollection(parentNodeID, 
        		derivationParentNodeID,
                PermissionCollectionKey.CREATE_PRIVATE_EXPLICITLY_DERIVED_NODE);

        if (res == null)
        {
        	// The collection needs EDIT on the node being derived from and ADD_PRIVATE_CHILD on
        	// the parent that will hold the new node.
        	Permission[] permissions = new Permission[] {accessControl.createPermission(Action.EDIT, derivationParentNodeID),
        			accessControl.createPermission(Action.ADD_PRIVATE_CHILD, parentNodeID) };
        	{
        		// The bare block only limits the scope of pc; it changes nothing about the order
        		// of building, tagging and caching.
        		PermissionCollection pc = getPermissionCollection(permissions);
                res = setKey(pc,
                         PermissionCollectionKey.CREATE_PRIVATE_EXPLICITLY_DERIVED_NODE);
                cacheManager.putPermissionCollection(parentNodeID,
                		derivationParentNodeID,
                        PermissionCollectionKey.CREATE_PRIVATE_EXPLICITLY_DERIVED_NODE, res);
        	}
        }

        return res;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getCreateSharedExplicitlyDerivedNodePermissions(com.ibm.portal.ObjectID, com.ibm.portal.ObjectID)
     */

    public PermissionCollection getCreateSharedExplicitlyDerivedNodePermissions(ObjectID parentNodeID,
                                                                                 ObjectID derivationParentNodeID)
    {
        // Shared counterpart of the private explicitly derived create: same two IDs, but keyed
        // CREATE_SHARED_EXPLICITLY_DERIVED_NODE.
        PermissionCollection res = cacheManager.getPermissionCollection(parentNodeID, 
        		derivationParentNodeID,
                PermissionCollectionKey.CREATE_SHARED_EXPLICITLY_DERIVED_NODE);

        if (res == null)
        {
        	// Requires EDIT on the derivation parent and ADD_CHILD, not ADD_PRIVATE_CHILD, on the
        	// new parent.
        	Permission[] permissions = new Permission[] {accessControl.createPermission(Action.EDIT, derivationParentNodeID),
        			accessControl.createPermission(Action.ADD_CHILD, parentNodeID) };
        	{
        		PermissionCollection pc = getPermissionCollection(permissions);
                res = setKey(pc,
                         PermissionCollectionKey.CREATE_SHARED_EXPLICITLY_DERIVED_NODE);
                cacheManager.putPermissionCollection(parentNodeID,
                		derivationParentNodeID,
                        PermissionCollectionKey.CREATE_SHARED_EXPLICITLY_DERIVED_NODE, res);
        	}
        }

        return res;

    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getModifyNodePermissions(com.ibm.portal.ObjectID, com.ibm.portal.ObjectID)
     */

    public PermissionCollection getModifyNodePermissions(ObjectID nodeID,
                                                         ObjectID portletDefinitionID)
    {
        // This overload uses keys ending in 2 and the one-argument overload uses keys ending in 1,
        // so both can cache entries for the same node without overwriting each other.
        boolean isPrivate = isResourcePrivate(nodeID);
        
        if (isPrivate) {
            PermissionCollection res = cacheManager.getPermissionCollection(nodeID, portletDefinitionID, PermissionCollectionKey.MODIFY_PRIVATE_NODE2);
    
            if (res == null) {
                // A private node needs VIEW on the portlet definition plus PERSONALIZE on the
                // node, cached under the node and portlet definition pair.
                res = setKey(getPermissionCollection(accessControl.createPermission(Action.VIEW, portletDefinitionID),
                                                 accessControl.createPermission(Action.PERSONALIZE, nodeID)),
                         PermissionCollectionKey.MODIFY_PRIVATE_NODE2);
                cacheManager.putPermissionCollection(nodeID, portletDefinitionID, PermissionCollectionKey.MODIFY_PRIVATE_NODE2,
                                                     res);
    
            }
            
            return res;
        }
        
        PermissionCollection res = cacheManager.getPermissionCollection(nodeID, portletDefinitionID, PermissionCollectionKey.MODIFY_NODE2);
        
        if (res == null) {
            // A shared node needs VIEW on the portlet definition plus EDIT on the node.
            res = setKey(getPermissionCollection(accessControl.createPermission(Action.VIEW, portletDefinitionID),
                                            accessControl.createPermission(Action.EDIT, nodeID)),
                     PermissionCollectionKey.MODIFY_NODE2);
            cacheManager.putPermissionCollection(nodeID, portletDefinitionID, PermissionCollectionKey.MODIFY_NODE2,
                                                     res);

        }

        return res;
    }
    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.NodePermissionFactory#getModifyNodePermissions(com.ibm.portal.ObjectID)
     */

    public PermissionCollection getModifyNodePermissions(ObjectID nodeID)
    {
        // Node-only variant: PERSONALIZE for private nodes under MODIFY_PRIVATE_NODE1, EDIT for
        // shared ones under MODIFY_NODE1.
        boolean isPrivate = isResourcePrivate(nodeID);
        
        if (isPrivate) {
            PermissionCollection res = cacheManager.getPermissionCollection(nodeID, PermissionCollectionKey.MODIFY_PRIVATE_NODE1);
    
            if (res == null) {
                res = setKey(getPermissionCollection(Action.PERSONALIZE, nodeID),
                         PermissionCollectionKey.MODIFY_PRIVATE_NODE1);
                cacheManager.putPermissionCollection(nodeID, PermissionCollectionKey.MODIFY_PRIVATE_NODE1,
                                                     res);
    
            }
    
            return res;
        }

        PermissionCollection res = cacheManager.getPermissionCollection(nodeID, PermissionCollectionKey.MODIFY_NODE1);
        
        if (res == null) {
            res = setKey(getPermissionCollection(Action.EDIT, nodeID),
                     PermissionCollectionKey.MODIFY_NODE1);
            cacheManager.putPermissionCollection(nodeID, PermissionCollectionKey.MODIFY_NODE1,
                                                     res);

        }

        return res;
    }

    public PermissionCollection getCreateImplicitlyDerivedNodePermissions(ObjectID nodeID,
                                                              ObjectID portletDefinitionID)
    {
        // No privacy test: this always pairs VIEW on the portlet definition with PERSONALIZE on
        // the node, whether or not the node is private.
        PermissionCollection res = cacheManager.getPermissionCollection(nodeID, portletDefinitionID, PermissionCollectionKey.CREATE_IMPLICITLYDERIVED_NODE2);

        if (res == null) {
            res = setKey(getPermissionCollection(accessControl.createPermission(Action.VIEW, portletDefinitionID),
                                             accessControl.createPermission(Action.PERSONALIZE, nodeID)),
                     PermissionCollectionKey.CREATE_IMPLICITLYDERIVED_NODE2);
            cacheManager.putPermissionCollection(nodeID, portletDefinitionID, PermissionCollectionKey.CREATE_IMPLICITLYDERIVED_NODE2,
                                                 res);

        }

        return res;
    }

    public PermissionCollection getCreateImplicitlyDerivedNodePermissions(ObjectID nodeID)
    {
        // Node-only variant that always requires PERSONALIZE on the node, cached under
        // CREATE_IMPLICITLYDERIVED_NODE1.
        PermissionCollection res = cacheManager.getPermissionCollection(nodeID, PermissionCollectionKey.CREATE_IMPLICITLYDERIVED_NODE1);

        if (res == null) {
            res = setKey(getPermissionCollection(Action.PERSONALIZE, nodeID),
                     PermissionCollectionKey.CREATE_IMPLICITLYDERIVED_NODE1);
            cacheManager.putPermissionCollection(nodeID, PermissionCollectionKey.CREATE_IMPLICITLYDERIVED_NODE1,
                                                 res);

        }

        return res;
    }

    
    public PermissionCollection getReorderChildNodesPermissions(ObjectID parentNodeID, ObjectID firstChildNodeID, ObjectID secondChildNodeID)
    {
        // Reordering touches three objects: the parent needs PERSONALIZE if private, otherwise
        // EDIT, and each child needs VIEW. For example, swapping children C1 and C2 under shared
        // parent P yields EDIT on P, VIEW on C1 and VIEW on C2.
        boolean isPrivate = isResourcePrivate(parentNodeID);
        
        if (isPrivate) {
            Permission[] permissions  = new Permission[] {
            			accessControl.createPermission(Action.PERSONALIZE, parentNodeID),
            			accessControl.createPermission(Action.VIEW, firstChildNodeID),
            			accessControl.createPermission(Action.VIEW, secondChildNodeID) };
            // Both branches tag the result REORDER_CHILD_NODES and build it fresh on each call,
            // with no cache lookup.
            return  setKey(getPermissionCollection(permissions),
                     PermissionCollectionKey.REORDER_CHILD_NODES);
        }
        
        Permission[] permissions  = new Permission[] {
    			accessControl.createPermission(Action.EDIT, parentNodeID),
    			accessControl.createPermission(Action.VIEW, firstChildNodeID),
    			accessControl.createPermission(Action.VIEW, secondChildNodeID) };
        return  setKey(getPermissionCollection(permissions), PermissionCollectionKey.REORDER_CHILD_NODES);	
    }

}
