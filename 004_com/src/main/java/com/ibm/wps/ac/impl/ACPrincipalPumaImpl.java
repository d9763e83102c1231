/*
 * Adapts a principal from PUMA's user and group managers to the ACPrincipal interface. An instance
 * can be built in three ways: from a PUMA Principal directly, from a name and resource type
 * resolved at once through UserManager or GroupManager, or from an object ID. In the object ID
 * case the stored record supplies only the name, and the PUMA principal is retrieved on the first
 * call that needs it. Group and nested-member queries ask PUMA and wrap each returned principal in
 * a new instance of this class.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.ac.internal.ACPumaPrincipal;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.UserManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

final class ACPrincipalPumaImpl extends ACPrincipalBaseImpl implements ACPumaPrincipal {
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
  
  private static Logger logger = LogManager.getLogManager().getLogger(ACPrincipalPumaImpl.class);
  
  
  private Principal principal;
  /**
   * Shared by all instances and returned as is by getMembers for every user group.
   */
  private static Collection EMTY_COLLECTION = new ArrayList();
  
  /**
   * Used to wrap query results. Name, principal and ID come straight from the PUMA principal, so
   * no later lookup is needed.
   */
  ACPrincipalPumaImpl(Principal p) {
    super(p.getId());
    principal = p;
    objectID = p.getObjectID();
  }

  public ACPrincipalPumaImpl(String name, ResourceType resourceType) throws AuthorizationDataException {
    // Throws before name or objectID are set when the principal cannot be found, so no partly
    // built instance is returned.
    retrievePrincipal(name, resourceType);
    this.name = principal.getId();
    objectID = principal.getObjectID();
  }

  public ACPrincipalPumaImpl(ObjectID oid) throws AuthorizationDataException, PrincipalNotFoundException {
    // Only the stored record is read here. The principal field stays null until a method that
    // needs it calls retrievePrincipal.
    UserDescriptor userDescriptor = loadUser(oid);
    if(userDescriptor==null) {
      throw new PrincipalNotFoundException(AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0);
    }
    name = userDescriptor.getName();
    objectID = oid;
  }


  public Principal getPumaPrincipal() throws AuthorizationDataException {
    if(principal == null) {
      retrievePrincipal(name, objectID.getResourceType());
    }
    return principal;
  }
  
  /**
   * @throws AuthorizationDataException  
   * @see com.ibm.wps.ac.ACPrincipal#getNestedGroups()
   */
  public Collection getNestedGroups() throws AuthorizationDataException {
    // Retrieval uses the name and the type of objectID: USER goes to UserManager, and every other
    // type goes to GroupManager.
    if(principal == null)
      retrievePrincipal(name, objectID.getResourceType());
    Collection groups = null;
    try {
      Collection pumaPrincipals = principal.getNestedGroups();
      groups = turnPumaIntoACPrincipals(pumaPrincipals);
    } catch (WpsException e) {
      throw new AuthorizationDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, null, e);
    }
    return groups;
  }
  /**
   * @throws AuthorizationDataException  
   * @see com.ibm.wps.ac.ACPrincipal#getGroups()
   */
  public Collection getGroups() throws AuthorizationDataException {
    if(principal == null)
      retrievePrincipal(name, objectID.getResourceType());
    Collection groups = null;
    try {
      Collection pumaPrincipals = principal.getGroups();
      groups = turnPumaIntoACPrincipals(pumaPrincipals);
    } catch (WpsException e) {
      throw new AuthorizationDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, null, e);
    }
    return groups;
  }
 
  /**
   * @throws AuthorizationDataException  
   * @see com.ibm.wps.ac.ACPrincipal#getMembers()
   */
  public Collection getMembers() throws AuthorizationDataException {
    if(principal == null)
      retrievePrincipal(name, objectID.getResourceType());
    
    // Only USER_GROUP passes here, so COMMUNITY also throws. A user group always gets the shared
    // empty collection, without PUMA being asked.
    if(objectID.getResourceType() != ResourceType.USER_GROUP)
      throw new UnsupportedOperationException("getGroupMembers is only supported for the ResourceTypes USER_GROUP and COMMUNITY");
    Collection members= EMTY_COLLECTION;
    return members;
  }

  /**
   * @throws AuthorizationDataException  
   * @see com.ibm.wps.ac.ACPrincipal#getNestedMembers()
   */
  public Collection getNestedMembers() throws AuthorizationDataException {
    if(principal == null)
      retrievePrincipal(name, objectID.getResourceType());
    
    if(objectID.getResourceType() != ResourceType.USER_GROUP)
      throw new UnsupportedOperationException("getGroupMembers is only supported for the ResourceTypes USER_GROUP and COMMUNITY");
    Collection members= null;
    try {
      // When the principal was retrieved in this class, it came from GroupManager, because its
      // type is not USER. Its nested subgroups are reported as the nested members.
      Collection pumaPrincipals = ((Group)principal).getNestedSubGroups();
      members = turnPumaIntoACPrincipals(pumaPrincipals);
    } catch (WpsException e) {
      throw new AuthorizationDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, null, e);
    }
    return members;
  }
  
  
  private Collection turnPumaIntoACPrincipals(Collection aPumaPrincipalCollection) {
    // Sizes the list up front and keeps PUMA's iteration order. An empty input yields a new empty
    // list.
    ArrayList collAC = new ArrayList(aPumaPrincipalCollection.size());
    for(Iterator iterator = aPumaPrincipalCollection.iterator(); iterator.hasNext(); ) {
      collAC.add(new ACPrincipalPumaImpl((Principal)iterator.next()));
    }
    return collAC;
  }

  private void retrievePrincipal(String name, ResourceType resourceType) throws AuthorizationDataException {
    // A missing member becomes PrincipalNotFoundException naming the id. Any other PUMA failure
    // becomes a generic AuthorizationDataException.
    try {
      if(resourceType == ResourceType.USER ) {
        principal = UserManager.instance().findById(name);
      } else  {
        principal = GroupManager.instance().findById(name);
      }
    } catch (MemberNotFoundException mnfx) {
      throw new PrincipalNotFoundException(AccessControlMessages.NO_PRINCIPAL_FOUND_ERROR_1, new Object[] { name }, mnfx);
    } catch (WpsException e) {
      throw new AuthorizationDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, null, e);
    }
  }
  
  public String toString() {
    StringBuffer res = new StringBuffer(64);
    res.append(super.toString());
    res.append("puma.Principal: ");
    // NA marks a principal not yet retrieved, for example one built from an object ID before any
    // query has run.
    if(principal != null) 
      res.append(principal);
    else
      res.append("NA");
    return res.toString();
  }
}
