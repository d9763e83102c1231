package com.ibm.wps.ac.internal;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.MissingDomainInfoException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 *  This helper class simplifies the use of database domains for access control.
 *
 */
public final class DomainHelper{

	// ---[private]--------------------------------------------------------------------------------------------------

	private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static Logger logger = LogManager.getLogManager().getLogger(DomainHelper.class);

	// ---[public]--------------------------------------------------------------------------------------------------

	private DomainHelper() {}

	/**
	 * Get the DatabaseDomain from the specified <code>Identifiable</code>.
	 * @param object must not be <code>null</code>
	 * @return DatabaseDomain of the object
	 */
    static public DatabaseDomain extractDomain(Identifiable object) throws AuthorizationDataException {
		// A null object throws NullPointerException here, unlike the ObjectID overload, which
		// returns null for a null ID.
		return extractDomain(object.getObjectID());
	}

    /**
	 * Get the DatabaseDomain for the object from the object store.
	 * @param objectID may be <code>null</code>
	 * @return DatabaseDomain of the object
	 */
	static public DatabaseDomain extractDomain(ObjectID objectID) throws AuthorizationDataException {
        // A null ID yields a null domain without a backend call; callers treat null as an unknown
        // domain.
        if (null == objectID) return null;
        try {
            return IdentificationMgr.getIdentification().getDatabaseDomain(objectID);
        } catch (DataBackendException dbe) {
            // The backend failure is logged only if that level is enabled, but it is always
            // rethrown below.
            if (logger.isLogging(100)) {
                logger.message(100, "extractDomain",
                               AccessControlMessages.DOMAIN_NOT_RETRIEVABLE_ERROR_1, new Object[]{objectID}, dbe);
            }
            // Wrapped as AuthorizationDataException with the OID and the original cause, so
            // callers handle a single checked exception type.
            throw new AuthorizationDataException(AccessControlMessages.DOMAIN_NOT_RETRIEVABLE_ERROR_1,
                                                 new Object[] {objectID}, dbe);
        }
	}

	/**
	 * Determines whether or not two objects are in the same domain.
	 *
	 * @param objectOID 	the first object to be checked
	 * @param cmpObjectOID the other object to check against
	 * @param checkDomains if <code>false</code>, missing domain information is an error
	 * @return <code>true</code> if both objects belong to the same domain or a domain is unknown.
     * @exception MissingDomainInfoException thrown if information is missing and checkDomains is false
	 */
	static public boolean belongsToSameDomain(ObjectID objectOID, ObjectID cmpObjectOID, boolean checkDomains)
        throws AuthorizationDataException {
		// Both domains are resolved before the flag is checked, so a backend failure on either
		// object throws even when checkDomains is true.
		DatabaseDomain domain = extractDomain(objectOID);
		DatabaseDomain cmpDomain = extractDomain(cmpObjectOID);
		// Missing domain information is an error only when checkDomains is false. When it is true,
		// a missing domain counts as a match below.
		if (!checkDomains) {
		    if (domain == null) {
            	// Logged unconditionally before throwing, unlike the level-checked logging in
            	// extractDomain.
            	logger.message(100, "belongsToSameDomain", AccessControlMessages.DOMAIN_NOT_DEFINED_ERROR_1, new Object[]{objectOID});
                throw new MissingDomainInfoException(
				        AccessControlMessages.DOMAIN_NOT_DEFINED_ERROR_1,
				        new Object[]{objectOID});
			}
            if (cmpDomain == null) {
            	logger.message(100, "belongsToSameDomain", AccessControlMessages.DOMAIN_NOT_DEFINED_ERROR_1, new Object[]{cmpObjectOID});
                throw new MissingDomainInfoException(
				        AccessControlMessages.DOMAIN_NOT_DEFINED_ERROR_1,
					    new Object[]{cmpObjectOID});
			}
		}
        // Example: domains A and A give true, A and B give false, and A and null give true.
        return (domain == null || cmpDomain == null || domain.equals(cmpDomain));
	}
    
    /**
     * Get domain according to a strategy.
     * If not domain info is present for objects -- return DatabaseDomain.DOMAIN_RELEASE
     * If one object has domain info it has precedence over the other
     * if subject selection is taken only if there are no domain info in first two params
     * 
     * @param principalGroups subject info used to get the domain info
     * @param objectOID1 domain is primarily taken from this objectOID
     * @param objectOID2 otherwise domain is taken from this objectOID
     * @return DatabaseDomain
     */    
    
    static public DatabaseDomain getDomainFromSelectionStrategy(Collection principalGroups,
                                                    ObjectID objectOID1, ObjectID objectOID2)
                                                    throws AuthorizationDataException {
        // Precedence is objectOID1's domain, then objectOID2's, then the single principal group,
        // and finally DOMAIN_RELEASE.
        DatabaseDomain object1Domain = DomainHelper.extractDomain(objectOID1);
        if (object1Domain != null)
            return object1Domain;
        else {
            DatabaseDomain object2Domain = DomainHelper.extractDomain(objectOID2);
            if (object2Domain != null)
                return object2Domain;
            else if (principalGroups != null && principalGroups.size() == 1) {
                // Used only when the collection holds exactly one entry, which is cast to
                // DatabaseDomain and so must be one. Null, empty or multi-entry collections get
                // DOMAIN_RELEASE.
                DatabaseDomain subjectDomain = (DatabaseDomain)principalGroups.iterator().next();
                if (subjectDomain != null)
                    return subjectDomain;
            }
            else
                return DatabaseDomain.DOMAIN_RELEASE;
        }
        // Reached only when the single principal group entry is null.
        return DatabaseDomain.DOMAIN_RELEASE;
    }    
}
