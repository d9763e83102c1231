package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PortletDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.PortletEntityPermissionFactory;
import com.ibm.wps.ac.factories.PropertyBrokerPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;
import com.ibm.wps.util.ObjectIDConstants;

/**
 * Implementation of the PermissionFactory for PB objects
 */
public class PropertyBrokerPermissionFactoryImpl extends BasePermissionFactoryImpl implements PropertyBrokerPermissionFactory {

  /** Specify the copyright */
  private static final String COPYRIGHT =  "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " //$NON-NLS-1$ 
                                         + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " //$NON-NLS-1$
                                         + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
                                         + "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
  
  private PortletEntityPermissionFactory portletEntityFac = null;
  private PortletDefinitionPermissionFactory portletDefinitionFac = null;
  
  /**
   * Constructor
   */
  public PropertyBrokerPermissionFactoryImpl(PortletEntityPermissionFactory portletFac, PortletDefinitionPermissionFactory portletDefinitionFac) {
    this.portletEntityFac = portletFac;
    this.portletDefinitionFac = portletDefinitionFac;
  }
  
  /**
   * Get the permission collection required to create an action set for a portlet
   * of a specific definition.
   * @param portletDefinitionId The id of the portlet definition.
   */
  public PermissionCollection getCreatePortletActionSetPermissions(ObjectID portletDefinitionId) {
    // The base rule for every action-set and property-set operation on a portlet definition is
    // VIEW on that definition. The seven methods below each start from this collection and only
    // re-key it, so changing the action here changes all eight.
    return setKey(getPermissionCollection(Action.VIEW, portletDefinitionId), PermissionCollectionKey.CREATE_PORTLET_ACTION_SET);
  }

  /**
   * Get the permission collection required to create a property set for a portlet
   * of a specific definition.
   * @param portletDefinitionId The id of the portlet definition.
   */
  public PermissionCollection getCreatePortletPropertySetPermissions(ObjectID portletDefinitionId) {
    // Creating a property set requires exactly what creating an action set does; only the key
    // differs.
    return setKey(getCreatePortletActionSetPermissions(portletDefinitionId), PermissionCollectionKey.CREATE_PORTLET_PROPERTY_SET);
  }

  /**
   * Get the permission collection required to query an action set for a portlet
   * of a specific definition.
   * @param portletDefinitionId The id of the portlet definition.
   */
  public PermissionCollection getQueryPortletActionSetPermissions(ObjectID portletDefinitionId) {
    // Querying an action set needs the same VIEW on the definition as creating one.
    return setKey(getCreatePortletActionSetPermissions(portletDefinitionId), PermissionCollectionKey.QUERY_PORTLET_ACTION_SET);
  }

  /**
   * Get the permission collection required to query a property set for a portlet
   * of a specific definition.
   * @param portletDefinitionId The id of the portlet definition.
   */
  public PermissionCollection getQueryPortletPropertySetPermissions(ObjectID portletDefinitionId) {
    return setKey(getCreatePortletActionSetPermissions(portletDefinitionId), PermissionCollectionKey.QUERY_PORTLET_PROPERTY_SET);
  }

  /**
   * Get the permission collection required to update an action set for a portlet
   * of a specific definition.
   * @param portletDefinitionId The id of the portlet definition.
   */
  public PermissionCollection getUpdatePortletActionSetPermissions(ObjectID portletDefinitionId) {
    return setKey(getCreatePortletActionSetPermissions(portletDefinitionId), PermissionCollectionKey.UPDATE_PORTLET_ACTION_SET);
  }

  /**
   * Get the permission collection required to update a property set for a portlet
   * of a specific definition.
   * @param portletDefinitionId The id of the portlet definition.
   */
  public PermissionCollection getUpdatePortletPropertySetPermissions(ObjectID portletDefinitionId) {
    // The key constant is used with its mixed-case spelling as it stands.
    return setKey(getCreatePortletActionSetPermissions(portletDefinitionId), PermissionCollectionKey.UPDATE_PORTLET_Property_SET);
  }

  /**
   * Get the permission collection required to delete an action set for a portlet
   * of a specific definition.
   * @param portletDefinitionId The id of the portlet definition.
   */
  public PermissionCollection getDeletePortletActionSetPermissions(ObjectID portletDefinitionId) {
    return setKey(getCreatePortletActionSetPermissions(portletDefinitionId), PermissionCollectionKey.DELETE_PORTLET_ACTION_SET);
  }  

  /**
   * Get the permission collection required to delete a property set for a portlet
   * of a specific definition.
   * @param portletDefinitionId The id of the portlet definition.
   */
  public PermissionCollection getDeletePortletPropertySetPermissions(ObjectID portletDefinitionId) {
    // Deleting needs no more than creating does; all eight operations share one rule.
    return setKey(getCreatePortletActionSetPermissions(portletDefinitionId), PermissionCollectionKey.DELETE_PORTLET_PROPERTY_SET);
  }  


  /**
   * Get the permission collection required for wire creation.
   * @param sourcePortletDefinitionId The source portlet definition id.
   * @param sourcePortletEntityId The source portlet entity id.
   * @param targetPortletDefinitionId The target portlet definition id.
   * @param targetPortletEntityId The target portlet entity id.
   * @param sourcePageId The source page id.
   * @param targetPageId The target page id.
   * @return The permission collection
   */
  public PermissionCollection getCreateWirePermissions(ObjectID sourcePortletDefinitionId,
                                                       ObjectID sourcePortletEntityId,
                                                       ObjectID targetPortletDefinitionId,
                                                       ObjectID targetPortletEntityId,
                                                       ObjectID sourcePageId,
                                                       ObjectID targetPageId,
                                                       ObjectID executingUserID,
                                                       ObjectID wireUserID) {
    // executingUserID must be non-null because equals is called on it. A null wireUserID makes
    // equals return false, so the wire counts as another user's and takes the global branch.
    PermissionCollection permCollection =  null;
    
    // a wire owned by another user, by anonymous or by all authenticated users is a global wire
    boolean requires_allocwire_permission = !executingUserID.equals(wireUserID) || 
                                            ObjectIDConstants.ANONYMOUS_USER.equals(wireUserID) || 
                                            ObjectIDConstants.ALL_AUTHENTICATED_USERS.equals(wireUserID);
    
    // A global wire needs EDIT on both pages, while a wire owned by the executing user needs only
    // PERSONALIZE. Both portlet definitions need VIEW in either case. The entity IDs are accepted
    // but never enter the collection.
    if(requires_allocwire_permission){
         
         // Slots are source definition, source page, target definition, target page. Both branches
         // keep this order so the two collections differ only in the page action.
         Permission[] permissions = new Permission[4];
         permissions[0] = accessControl.createPermission(Action.VIEW, sourcePortletDefinitionId);
         permissions[1] = accessControl.createPermission(Action.EDIT, sourcePageId);
         permissions[2] = accessControl.createPermission(Action.VIEW, targetPortletDefinitionId);
         permissions[3] = accessControl.createPermission(Action.EDIT, targetPageId);
    
         permCollection = getPermissionCollection(permissions);
    }else{
         Permission[] permissions = new Permission[4];
         permissions[0] = accessControl.createPermission(Action.VIEW, sourcePortletDefinitionId);
         permissions[1] = accessControl.createPermission(Action.PERSONALIZE, sourcePageId);
         permissions[2] = accessControl.createPermission(Action.VIEW, targetPortletDefinitionId);
         permissions[3] = accessControl.createPermission(Action.PERSONALIZE, targetPageId);
    
         permCollection = getPermissionCollection(permissions);
    }
    
    // The collection is frozen before keying, and update and delete pass this same result on under
    // their own keys.
    permCollection.setReadOnly();
    return setKey(permCollection, PermissionCollectionKey.CREATE_WIRE);
  }

  /**
   * Get the permission collection required for querying wires.
   * @param sourcePortletDefinitionId The source portlet definition id.
   * @param sourcePortletEntityId The source portlet entity id.
   * @param targetPortletDefinitionId The target portlet definition id.
   * @param targetPortletEntityId The target portlet entity id.
   * @param sourcePageId The source page id.
   * @param targetPageId The target page id.
   * @return The permission collection
   */
  public PermissionCollection getQueryWirePermissions(ObjectID sourcePortletDefinitionId, ObjectID sourcePortletEntityId, ObjectID targetPortletDefinitionId, ObjectID targetPortletEntityId, ObjectID sourcePageId, ObjectID targetPageId, ObjectID executingUserID, ObjectID wireUserID) {
    // a wire owned by another user, by anonymous or by all authenticated users is a global wire
    boolean requires_allocwire_permission = !executingUserID.equals(wireUserID) || 
                                            ObjectIDConstants.ANONYMOUS_USER.equals(wireUserID) || 
                                            ObjectIDConstants.ALL_AUTHENTICATED_USERS.equals(wireUserID);
    
    PermissionCollection permCollection = accessControl.createPermissionCollection();
    // For querying, a global wire relaxes to VIEW on both pages. A wire owned by the executing
    // user still demands PERSONALIZE on both pages, the same as creating it.
    if(requires_allocwire_permission){
         Permission[] permissions = new Permission[4];
         permissions[0] = accessControl.createPermission(Action.VIEW, sourcePortletDefinitionId);
         permissions[1] = accessControl.createPermission(Action.VIEW, sourcePageId);
         permissions[2] = accessControl.createPermission(Action.VIEW, targetPortletDefinitionId);
         permissions[3] = accessControl.createPermission(Action.VIEW, targetPageId);
    
         permCollection = getPermissionCollection(permissions);
    }else{
         Permission[] permissions = new Permission[4];
         permissions[0] = accessControl.createPermission(Action.VIEW, sourcePortletDefinitionId);
         permissions[1] = accessControl.createPermission(Action.PERSONALIZE, sourcePageId);
         permissions[2] = accessControl.createPermission(Action.VIEW, targetPortletDefinitionId);
         permissions[3] = accessControl.createPermission(Action.PERSONALIZE, targetPageId);
    
         permCollection = getPermissionCollection(permissions);
    }
    
    // Frozen before keying, so callers cannot add to it.
    permCollection.setReadOnly();
    return setKey(permCollection, PermissionCollectionKey.QUERY_WIRE);    
  }
  
  /**
   * Get the permission collection required for updating wires.
   * @param sourcePortletDefinitionId The source portlet definition id.
   * @param sourcePortletEntityId The source portlet entity id.
   * @param targetPortletDefinitionId The target portlet definition id.
   * @param targetPortletEntityId The target portlet entity id.
   * @param sourcePageId The source page id.
   * @param targetPageId The target page id.
   * @return The permission collection
   */
  public PermissionCollection getUpdateWirePermissions(ObjectID sourcePortletDefinitionId, ObjectID sourcePortletEntityId, ObjectID targetPortletDefinitionId, ObjectID targetPortletEntityId, ObjectID sourcePageId, ObjectID targetPageId, ObjectID executingUserID, ObjectID wireUserID) {
    // Updating a wire demands exactly what creating it does, including the global/private split;
    // only the key differs.
    return setKey(getCreateWirePermissions(sourcePortletDefinitionId, sourcePortletEntityId, targetPortletDefinitionId, targetPortletEntityId, sourcePageId, targetPageId, executingUserID, wireUserID), PermissionCollectionKey.UPDATE_WIRE);
  }

  /**
   * Get the permission collection required for deleting wires.
   * @param sourcePortletDefinitionId The source portlet definition id.
   * @param sourcePortletEntityId The source portlet entity id.
   * @param targetPortletDefinitionId The target portlet definition id.
   * @param targetPortletEntityId The target portlet entity id.
   * @param sourcePageId The source page id.
   * @param targetPageId The target page id.
   * @return The permission collection
   */
  public PermissionCollection getDeleteWirePermissions(ObjectID sourcePortletDefinitionId, ObjectID sourcePortletEntityId, ObjectID targetPortletDefinitionId, ObjectID targetPortletEntityId, ObjectID sourcePageId, ObjectID targetPageId, ObjectID executingUserID, ObjectID wireUserID) {
    // Deleting a wire also reuses the creation rule unchanged.
    return setKey(getCreateWirePermissions(sourcePortletDefinitionId, sourcePortletEntityId, targetPortletDefinitionId, targetPortletEntityId, sourcePageId, targetPageId, executingUserID, wireUserID), PermissionCollectionKey.DELETE_WIRE);
  }
  
  /**
   * Get the permission collection required to create a pageActionAssociation.
   * @param sourcePortletDefinitionId The source portlet definition ID
   * @param sourcePortletEntityId The source portlet entity ID
   * @param sourcePageId The source page ID
   * @return The permission collection
   */
  public PermissionCollection getCreatePageActionAssociationPermissions(ObjectID sourcePortletDefinitionId,
                                                                        ObjectID sourcePortletEntityId,
                                                                        ObjectID sourcePageId) {
    PermissionCollection permCollection;
    
    permCollection = accessControl.createPermissionCollection();
    Permission[] permissions = new Permission[2];
    
    // Creating an association needs EDIT on both the page and the portlet definition.
    // sourcePortletEntityId is not part of the check.
    permissions[0] = accessControl.createPermission(Action.EDIT, sourcePageId);
    permissions[1] = accessControl.createPermission(Action.EDIT, sourcePortletDefinitionId);
    
    permCollection = getPermissionCollection(permissions);
    
    permCollection.setReadOnly();
    return setKey(permCollection, PermissionCollectionKey.CREATE_PAGE_ACTION_ASSOCIATIONS_SET);
  }
  
  /**
   * Get the permission collection required to query a pageActionAssociation.
   * @param sourcePortletDefinitionId The source portlet definition ID
   * @param sourcePortletEntityId The source portlet entity ID
   * @param sourcePageId The source page ID
   * @return The permission collection
   */
  public PermissionCollection getQueryPageActionAssociationPermissions(ObjectID sourcePortletDefinitionId,
                                                                       ObjectID sourcePortletEntityId,
                                                                       ObjectID sourcePageId) {
    PermissionCollection permCollection;
    
    permCollection = accessControl.createPermissionCollection();
    Permission[] permissions = new Permission[2];
    
    // Querying needs only VIEW on the same two objects that creation requires EDIT on.
    permissions[0] = accessControl.createPermission(Action.VIEW, sourcePageId);
    permissions[1] = accessControl.createPermission(Action.VIEW, sourcePortletDefinitionId);
    permCollection = getPermissionCollection(permissions);
    
    permCollection.setReadOnly();
    return setKey(permCollection, PermissionCollectionKey.QUERY_PAGE_ACTION_ASSOCIATIONS_SET);
  }
  
  /**
   * Get the permission collection required to update a pageActionAssociation.
   * @param sourcePortletDefinitionId The source portlet definition ID
   * @param sourcePortletEntityId The source portlet entity ID
   * @param sourcePageId The source page ID
   * @return The permission collection
   */
  public PermissionCollection getUpdatePageActionAssociationPermissions(ObjectID sourcePortletDefinitionId,
                                                                        ObjectID sourcePortletEntityId,
                                                                        ObjectID sourcePageId) {
    // Updating an association demands the same EDIT pair as creating it.
    return setKey(getCreatePageActionAssociationPermissions(sourcePortletDefinitionId, sourcePortletEntityId, sourcePageId), PermissionCollectionKey.UPDATE_PAGE_ACTION_ASSOCIATIONS_SET);
  }
  
  /**
   * Get the permission collection required to delete a pageActionAssociation.
   * @param sourcePortletDefinitionId The source portlet definition ID
   * @param sourcePortletEntityId The source portlet entity ID
   * @param sourcePageId The source page ID
   * @return The permission collection
   */
  public PermissionCollection getDeletePageActionAssociationPermissions(ObjectID sourcePortletDefinitionId,
                                                                        ObjectID sourcePortletEntityId,
                                                                        ObjectID sourcePageId) {
    // Deleting an association likewise reuses the creation rule.
    return setKey(getCreatePageActionAssociationPermissions(sourcePortletDefinitionId, sourcePortletEntityId, sourcePageId), PermissionCollectionKey.DELETE_PAGE_ACTION_ASSOCIATIONS_SET);
  }
  
}
