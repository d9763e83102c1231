package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * This is an simple interface used to define methods  
 * returning a PermissionCollection for use with the Access Control Client.
 * This interface depends on an ObjectID being passed in.
 */

public interface URLMappingPermissionFactory extends BasePermissionFactory {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Returns the policy permissions needed to perform this operation.
     * @param mappingTree
     * @return PermissionCollection
     */ 
    public PermissionCollection getCreateURLMappingContextPermissions(ObjectID mappingTree); 
    
    /**
     * Returns the policy permissions needed to perform this operation.
     * @param mappingTree
     * @return PermissionCollection
     */ 
    public PermissionCollection getDeleteURLMappingContextPermissions(ObjectID mappingTree); 
    
    /**
     * Returns the policy permissions needed to perform this operation.
     * @param mappingTree
     * @return PermissionCollection
     */ 
    public PermissionCollection getEditURLMappingContextPermissions(ObjectID mappingTree);
	
    /**
     * Returns the policy permissions needed to perform this operation.
     * @param mappingTree  
     * @param nodeID
     * @return PermissionCollection
     */ 
    public PermissionCollection getAssignURLMappingPermissions(ObjectID mappingTree, ObjectID nodeID); 
	
    /**
     * Returns the policy permissions needed to perform this operation.
     * @param mappingTree  
     * @return PermissionCollection
     */ 
    public PermissionCollection getTraverseURLMappingContextPermissions(ObjectID mappingTree);
    
    /**
     * Returns the policy permissions needed to perform this operation.
     * @param mappingTree  
     * @return PermissionCollection
     */ 
    public PermissionCollection getDisplayURLMappingContextPermissions(ObjectID mappingTree); 
	
	
}
