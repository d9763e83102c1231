/*
 * Loads principals from the user store and forwards principal deletion to the resource manager.
 * Both loading paths first find the stored UserDescriptor. A backend failure becomes
 * AuthorizationDataException and a missing record becomes PrincipalNotFoundException. Only after
 * that does the global access control build the ACPrincipal from the record's object ID, so a
 * principal is returned only for a record that existed at lookup time.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

public class ACPrincipalManager  {
     private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	private static Logger logger = LogManager.getLogManager().getLogger(ACPrincipalManager.class); 
	
	/**
	 * Supplied at construction and used only by deletePrincipal.
	 */
	private ResourceManager resourceManager;

	// The principal representing the anonymous user
	private static ACPrincipal anonymousUser;

	private static ACPrincipal allAuthenticatedUsers;

	/**
	 *  @throws AuthorizationDataException  
	 */
	ACPrincipalManager(ResourceManager aResourceManager) throws AuthorizationDataException {
		resourceManager = aResourceManager;
	}

	void deletePrincipal(ObjectID principalObjectID) throws AuthorizationDataException, PrincipalNotFoundException, AuthorizationModelException {
    if(logger.isLogging(111)) logger.entry(111, "deletePrincipal", principalObjectID);
    // Deletion is handled entirely as an owner removal in the resource manager; this method
    // touches no user record.
    resourceManager.ownerDeleted(principalObjectID);		
    if(logger.isLogging(111)) logger.exit(111, "deletePrincipal");
	}

/**
  * Loads an existing principal.
  * @throws PrincipalNotFoundException 
  * @throws AuthorizationDataException 
  */
 ACPrincipal loadPrincipal(ObjectID principalObjectID) throws AuthorizationDataException {
   
	 if(logger.isLogging(111)) logger.entry(111, "loadPrincipal", principalObjectID);

	 // Called only for its check: it throws if no record exists, so createPrincipal below is
	 // reached only for a stored principal. The returned descriptor is discarded.
	 loadUserDescriptor(principalObjectID) ;

	 ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(principalObjectID) ; 
	 
	 if(logger.isLogging(111)) logger.exit(111, "loadPrincipal", acPrincipal);
	 return acPrincipal;
 }

ACPrincipal loadPrincipal(String uniqueName, ResourceType principalType) throws AuthorizationDataException {

	if(logger.isLogging(111)) logger.entry(111, "loadPrincipal", uniqueName, principalType);

  UserDescriptor userDesc = loadUserDescriptor(uniqueName, principalType) ;
  // The name lookup is reduced to the record's object ID, so both loadPrincipal variants build the
  // principal the same way.
  ObjectID objectID = createObjectID(userDesc);
  ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(objectID) ; 
  if(logger.isLogging(111)) logger.exit(111, "loadPrincipal", acPrincipal);
  
  return acPrincipal;
}

private UserDescriptor loadUserDescriptor(String uniqueName, ResourceType principalType) throws AuthorizationDataException, PrincipalNotFoundException {
	if(logger.isLogging(111)) logger.entry(111, "loadUserDescriptor", uniqueName, principalType);
	UserDescriptor userDesc = null;
	try {

	  userDesc = UserDescriptor.find(uniqueName, principalType);
	  
	} catch (DataBackendException e) {
		logger.text(100, "loadUserDescriptor", "Exception occured while loading of a principal ", new Object[] { uniqueName, principalType }, e);
		throw new AuthorizationDataException(AccessControlMessages.PRINCIPAL_LOAD_ERROR_2, new Object[] { uniqueName, principalType }, e );
	}
	
	// A null result means no match rather than a backend error. It is logged and reported as
	// PrincipalNotFoundException, with the name and type as message arguments.
	if( userDesc ==null) {
		logger.text(100, "loadUserDescriptor", "The specified principal does not exist", new Object[] { uniqueName, principalType });
		throw new PrincipalNotFoundException(AccessControlMessages.NO_PRINCIPAL_FOUND_ERROR_2, new Object[] { uniqueName, principalType });
	}

	if(logger.isLogging(111)) logger.exit(111, "loadUserDescriptor", userDesc);
	return userDesc;

}

private UserDescriptor loadUserDescriptor(ObjectID principalObjectID) throws AuthorizationDataException, PrincipalNotFoundException {
	if(logger.isLogging(111)) logger.entry(111, "loadUserDescriptor", principalObjectID);
	UserDescriptor userDesc = null;
	try {

	  // The portal ObjectID is cast to the datastore ObjectID type that find expects. An ID of any
	  // other implementation fails here with ClassCastException.
	  userDesc = UserDescriptor.find((com.ibm.wps.util.ObjectID)principalObjectID);
	  
	} catch (DataBackendException e) {
		logger.text(100, "loadUserDescriptor", "Exception occured while loading of a principal ", new Object[] { principalObjectID }, e);
		throw new AuthorizationDataException(AccessControlMessages.PRINCIPAL_LOAD_ERROR_1, new Object[] { principalObjectID }, e );
	}
	
	// Unlike the name variant, this method throws for a missing record without logging it first.
	if(userDesc ==null) {
		throw new PrincipalNotFoundException(AccessControlMessages.NO_PRINCIPAL_FOUND_ERROR_1, new Object[] { principalObjectID });
	}

	if(logger.isLogging(111)) logger.exit(111, "loadUserDescriptor", userDesc);
	return userDesc;

}


/**
 * @param userDesc
 * @return ObjectID of specific type
 */
private ObjectID createObjectID(UserDescriptor userDesc) {
	// Returns the descriptor's own ID unchanged; no new ID is built.
	ObjectID userID = userDesc.getObjectID();
	
	return userID;
}
  
}
