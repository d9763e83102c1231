package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * This is an interface used to define methods  
 * returning a Permission Objects for use with the Access Control Client.
 * This interface depends on ObjectIDs
 * 
 */

public interface NodePermissionFactory extends BasePermissionFactory {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Returns the Permission Collection required to create a private node.
     * @param parent the objectID of the parent node to check the permissions on
     * @return Permission Collection required to create a private node.
     */
    public PermissionCollection getCreatePrivateNodePermissions(ObjectID parent);
    
    /**
     * Returns the Permission Collection required to create a shared explicitly derived node.
     * (The parent and source node permissions are needed.)  
     * @param parent the objectID of the parent node to check the permissions on
     * @param sourceNode the ObjectID of the node to link (not copy) to
     * @return Permission Collection required to create a shared explicitly derived node.
     */    
    public PermissionCollection getCreateSharedExplicitlyDerivedNodePermissions(ObjectID parent, ObjectID sourceNode);

	/**
	 * Returns the Permission Collection required to create a private explicitly derived node.
	 * @param parent the objectID of the parent node to check the permissions on
	 * @param sourceNode the ObjectID of the node to link (not copy) to
	 * @return Permission Collection required to create a private explicitly derived node.
	 */    
	public PermissionCollection getCreatePrivateExplicitlyDerivedNodePermissions(ObjectID parent, ObjectID sourceNode); 

	/**
	 * Returns the Permission Collection required to create a shared node.
	 * @param parent the objectID of the parent node to check the permissions on
	 * @return Permission Collection required to create a shared node.
	 */    
	public PermissionCollection getCreateSharedNodePermissions(ObjectID parent); 
	
	/**
	 * Returns the Permission Collection required to delete a node
	 * @param target the objectID of the target node to check the permissions on
	 * @return Permission Collection required to delete a node.
	 */    
	public PermissionCollection getDeleteNodePermissions(ObjectID target); 	

	/**
	 * Returns the Permission Collection required to move a node below a new parent
	 * @param nodeID the objectID of the node to move
	 * @param newParentNodeID the objectID of its new parent node
	 * @return Permission Collection required to move a node.
	 */
	public PermissionCollection getMoveNodePermissions(ObjectID nodeID, ObjectID newParentNodeID);

	/**
	 * Returns the Permission Collection required to modify a node
	 * @param target the objectID of the target node to check the permissions on
	 * @return Permission Collection required to modify a node.
	 */	
	public PermissionCollection getModifyNodePermissions(ObjectID target); 	

	/**
	 * Returns the Permission Collection required to modify a node with respect to a second node.
	 * @param target the objectID of the target node to check the permissions on
	 * @param other the objectID of the second node involved
	 * @return Permission Collection required to modify a node.
	 */	
	public PermissionCollection getModifyNodePermissions(ObjectID target, ObjectID other); 	

	/**
	 * Returns the Permission Collection required to modify attributes of a node.
	 * @param target the objectID of the target node to check the permissions on
	 * @return Permission Collection required to modify attributes of a node.
	 */	
    public PermissionCollection getModifyAttributesPermissions(ObjectID target);
    
	/**
	 * Returns the Permission Collection required to move or copy a private node.
	 * The target and destination nodes' permissions are needed.  Typically, the domain
	 * of the nodes can be determined to obtain the necessary permissions.  
	 * Additionally, for a copy operation, the permissions needed for CreatePrivateNode must be aggregated.
	 * @param target
	 * @param destination
	 * @return Permission Collection required to move a private node.
	 */	
	public PermissionCollection getMovePrivateNodePermissions(ObjectID target, ObjectID destination); 
	
	/**
	 * Returns the Permission Collection required to change the sibling order of a node.
	 * @param parent
	 * @param target 
	 * @param sibling   
	 * @return Permission Collection required to change the sibling order of a node. 
	 */    	
	public PermissionCollection getReorderChildNodesPermissions(ObjectID parent, ObjectID target, ObjectID sibling);
	
	/**
	 * Returns the Permission Collection required to move or copy a shared node.
	 * The target and destination nodes' permissions are needed.  Typically, the domain
	 * of the nodes can be determined to obtain the necessary permissions.  
	 * Additionally, for a copy operation, the permissions needed for CreateSharedNode must be aggregated.
	 * @param target
	 * @param destination
	 * @return Permission Collection required to move a shared node.
	 */	
	public PermissionCollection getMoveSharedNodePermissions(ObjectID target, ObjectID destination); 

	/**
	 * Returns the Permission Collection required to view a node.
	 * @param objectId
	 * @return Permission Collection required to view a node.
	 */	
	public PermissionCollection getViewNodePermissions(ObjectID objectId); 	

	/**
	 * Returns the Permission Collection required to traverse a node.
	 * @param objectId
	 * @return Permission Collection required to traverse a node.
	 */	
	public PermissionCollection getTraverseNodePermissions(ObjectID objectId); 	

	/**
	 * Returns the Permission Collection required to remove a single markup from a node.
	 * This should be aggregated with the getModifyNodePermissions to enforce this. 
	 * @param objectId
	 * @return Permission Collection required to remove a single markup from a node.
	 */    
	public PermissionCollection getRemoveMarkupPermissions(ObjectID objectId); 

	/**
	 * Returns the Permission Collection required to add a single markup to a node.
	 * This should be aggregated with the getModifyNodePermissions to enforce this. 
	 * @param objectId
	 * @return Permission Collection required to add a single markup to a node.
	 */    
	public PermissionCollection getAddMarkupPermissions(ObjectID objectId); 

	/**
	 * Returns the Permission Collection required to remove a single locale from a node.
	 * @param objectId
	 * @return Permission Collection required to remove a single locale from a node.
	 */    
	public PermissionCollection getRemoveLocalePermissions(ObjectID objectId); 

	/**
	 * Returns the Permission Collection required to add a single locale to a node.
	 * @param objectId
	 * @return Permission Collection required to add a single locale to a node.
	 */	
	public PermissionCollection getAddLocalePermissions(ObjectID objectId); 

	/**
	 * Returns the permission collection required to allow or deny usage of a portlet on a node.
	 * @param nodeId
	 * @param allowed
	 * @param portletId
	 * @return Permission Collection required to allow or deny usage of a portlet on a node.
	 */    
	public PermissionCollection getModifyAllowPortletUsagePermissions(ObjectID nodeId, boolean allowed, ObjectID portletId); 
    
    /** Create Node Permissions with more granularity
     *	The parent node and source node are specified
     * @param parentId
     * @param sourceId
     * @return PermissionCollection
     */
    public PermissionCollection getCreateImplicitlyDerivedNodePermissions(ObjectID parentId, ObjectID sourceId);
    
    /** Create Node Permissions with more granularity
     *  Only the parent node is specified
     * @param parentId
     * @return PermissionCollection
     */
    public PermissionCollection getCreateImplicitlyDerivedNodePermissions(ObjectID parentId);
}
