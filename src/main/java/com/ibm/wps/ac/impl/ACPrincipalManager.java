package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

/**
 * This class loads principals and their PrincipalDescriptors from the database.
 */
public class ACPrincipalManager {

    private static Logger logger = LogManager.getLogManager().getLogger(ACPrincipalManager.class);

    private ResourceManager resourceManager;

    private static ACPrincipal anonymousUser;
    private static ACPrincipal allAuthenticatedUsers;

    /**
     * ACPrincipalManager Constructor.
     * 
     * @throws AuthorizationDataException
     */
	ACPrincipalManager(ResourceManager resourceManager) throws AuthorizationDataException {
        this.resourceManager = resourceManager;
        // The descriptor home is fetched once per manager and shared by both
        // loadPrincipalDescriptor overloads.
        prinDescHome = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
    }

	/**
	 * Deletes a principal
	 * <p>
	 * 
	 * @param principalID
	 *            the id of the principal to be deleted
	 * @throws AuthorizationDataException
	 * @throws PrincipalNotFoundException
	 * @throws AuthorizationModelException
	 */
	void deletePrincipal(ObjectID principalID) throws AuthorizationDataException, PrincipalNotFoundException, AuthorizationModelException {
		// The isLogging guard skips the trace call entirely when level 111 is off. The same
		// pattern is used in every method here.
		if (logger.isLogging(111)) {
			logger.entry(111, "deletePrincipal", principalID);
		}
		// Deletion is handed to the resource manager as the removal of an owner. This class
		// deletes no descriptor itself.
		resourceManager.ownerDeleted(principalID);
		if (logger.isLogging(111)) {
			logger.exit(111, "deletePrincipal");
		}
	}

	/**
	 * @param principalID
	 *            the id of the principal to be loaded
	 * @return the principal with the given id
	 * @throws AuthorizationDataException
	 */
	ACPrincipal loadPrincipal(ObjectID principalID) throws AuthorizationDataException {
		ACPrincipal acPrincipal;
		if (logger.isLogging(111)) {
            logger.entry(111, "loadPrincipal", principalID);
        }
	
		// The returned descriptor is discarded, so this call only proves the principal exists. A
		// missing descriptor throws PrincipalNotFoundException before any principal object is
		// created.
		loadPrincipalDescriptor(principalID);
	
		// for users and users groups we create a new implementation object
		acPrincipal = ACManager.getAccessControl().createPrincipal(principalID);
		if (logger.isLogging(111)) {
		    logger.exit(111, "loadPrincipal", acPrincipal);
		}
		return acPrincipal;
	}

	/**
	 * Loads the principal with the given uniqueName and type. For each principal
	 * a descriptor (PrincipalDescriptor) exists in the database.
	 * <p>
	 * 
	 * @param uniqueName, the unique name of a user or group to be loaded
	 * 
	 * @returns the principal for the specified unique name and type
	 * @exception AuthorizationDataException
	 *                if the principal cannot be loaded
	 */
	ACPrincipal loadPrincipal(String uniqueName, ResourceType principalType) throws AuthorizationDataException {
	
		if (logger.isLogging(111)) {
		    logger.entry(111, "loadPrincipal", uniqueName, principalType);
		}
		// Throws instead of returning null, so userDesc below is never null.
		PrincipalDescriptor userDesc = loadPrincipalDescriptor(uniqueName, principalType);
	
		// The principal's ID comes from the stored descriptor, not from the name passed in.
		ObjectID principalID = createObjectID(userDesc);
		ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(principalID);
		if (logger.isLogging(111)) {
		    logger.exit(111, "loadPrincipal", acPrincipal);
		}
		return acPrincipal;
	}

    // internal methods.
    
	private PrincipalDescriptor loadPrincipalDescriptor(String uniqueName,
                                                        ResourceType principalType) 
        throws AuthorizationDataException {
	    if (logger.isLogging(111)) {
	        logger.entry(111, "loadUserDescriptor", uniqueName, principalType);
		}
		PrincipalDescriptor prinDesc;
		try {
			// this is either user or user group
			prinDesc = prinDescHome.find(uniqueName, principalType);
		} catch (DataBackendException e) {
		    // Backend failures are logged at level 100 and rethrown with the name and type as
		    // message arguments, with the cause kept.
		    logger.text(100, "loadUserDescriptor", "Exception occured while loading of a principal ", new Object[] { uniqueName, principalType }, e);
            throw new AuthorizationDataException(AccessControlMessages.PRINCIPAL_LOAD_ERROR_2, new Object[] { uniqueName,
					principalType }, e);
		}

		// A null result from find means no descriptor matches this name and type.
		if (prinDesc == null) {
		    logger.text(100, "loadUserDescriptor", "The specified principal does not exist", new Object[] { uniqueName, principalType });
			throw new PrincipalNotFoundException(AccessControlMessages.NO_PRINCIPAL_FOUND_ERROR_2, new Object[] { uniqueName, principalType });
		}

        if (logger.isLogging(111)) {
            logger.exit(111, "loadUserDescriptor", prinDesc);
        }
        return prinDesc;
	}

    private PrincipalDescriptor loadPrincipalDescriptor(ObjectID principalID)
        throws AuthorizationDataException {

        if (logger.isLogging(111)) {
            logger.entry(111, "loadUserDescriptor", principalID);
        }

        PrincipalDescriptor prinDesc;

        try {
            // this is either user or user group
            prinDesc = prinDescHome.find(principalID);
        } catch (DataBackendException e) {
            logger.text(100, "loadUserDescriptor", "Exception occured while loading of a principal ", new Object[] { principalID }, e);
            throw new AuthorizationDataException(AccessControlMessages.PRINCIPAL_LOAD_ERROR_1, new Object[] { principalID }, e);
        }

        // Unlike the name-based overload, a missing descriptor is not logged before the throw.
        if (prinDesc == null) {
            throw new PrincipalNotFoundException(AccessControlMessages.NO_PRINCIPAL_FOUND_ERROR_1, new Object[] { principalID });
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "loadUserDescriptor", prinDesc);
        }

        return prinDesc;
    }


	/**
	 * Returns whatever ID the descriptor holds, including null.
	 */
	private ObjectID createObjectID(PrincipalDescriptor prinDesc) {
		return prinDesc.getObjectID();
	}

    private PrincipalDescriptorHome prinDescHome;
}
