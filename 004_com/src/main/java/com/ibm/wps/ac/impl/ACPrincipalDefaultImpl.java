/*
 * Represents an access-control principal whose group and membership queries are answered by the
 * group access service taken from AccessControlDataManagement when the object is built. There are
 * two ways to construct it. One starts from a name and resource type, and loads or creates the
 * user record when the base constructor left no object ID. The other starts from a known object ID
 * and reads the name from the stored record. The queries then pass that name and the ID's resource
 * type to the group access service.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.GroupAccess;
import com.ibm.wps.datastore.UserDescriptor;

import java.util.Collection;

final class ACPrincipalDefaultImpl extends ACPrincipalBaseImpl  {
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
  
  /**
   * Fetched once per instance at construction. ACPrincipalFactoryImpl picks this class only when
   * getGroupAccess() returns non-null at the moment it creates the principal.
   */
  private GroupAccess groupAccess = AccessControlDataManagement.getGroupAccess();

  /**
   * @throws AuthorizationDataException  
   */
  ACPrincipalDefaultImpl(String aName, ResourceType aResourceType) throws AuthorizationDataException {
    super(aName);
    
    // The user record is looked up by name and type only when the base constructor set no object
    // ID, and loadOrCreateUser supplies the record in that case.
    if (objectID == null) {
      UserDescriptor userDescriptor = loadOrCreateUser(aName, aResourceType);
      objectID = userDescriptor.getObjectID();
    }
  }
  
  ACPrincipalDefaultImpl(ObjectID oid) throws AuthorizationDataException {
    
    super();
    
        UserDescriptor userDescriptor = loadUser(oid);
        objectID = oid;
        name = userDescriptor.getName();

  }
  
  /**
   * @see com.ibm.wps.ac.ACPrincipal#getNestedGroups()
   */
  public Collection getNestedGroups() {
    Collection groups = groupAccess.getNestedGroups(name, objectID.getResourceType());
    return groups;
  }
  /**
   * @see com.ibm.wps.ac.ACPrincipal#getGroups()
   */
  public Collection getGroups() {
    Collection groups = groupAccess.getGroups(name, objectID.getResourceType());
    return groups;
  }
 
  /**
   * @see com.ibm.wps.ac.ACPrincipal#getMembers()
   */
  public Collection getMembers() {
    // Members are returned for USER_GROUP and COMMUNITY. A principal of any other type, such as
    // USER, gets UnsupportedOperationException.
    if( (objectID.getResourceType() == ResourceType.USER_GROUP) || (objectID.getResourceType() == ResourceType.COMMUNITY)) {
      Collection members = groupAccess.getGroupMembers(name, objectID.getResourceType());
      return members;
    }

    throw new UnsupportedOperationException("getGroupMembers is only supported for the ResourceTypes USER_GROUP and COMMUNITY");

  }

  /**
   * @see com.ibm.wps.ac.ACPrincipal#getNestedMembers()
   */
  public Collection getNestedMembers() {
    
    // This check is stricter than the one in getMembers: a COMMUNITY principal passes getMembers
    // but throws here.
    if( (objectID.getResourceType() == ResourceType.USER_GROUP)) { // no nested communities 
      Collection members = groupAccess.getNestedGroupMembers(name, objectID.getResourceType());
      return members;
    }

    throw new UnsupportedOperationException("getGroupMembers is only supported for the ResourceTypes USER_GROUP and COMMUNITY");

  }
  
}
