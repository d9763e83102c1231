package com.ibm.wps.services.identification;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Identification does not extend this interface, so these methods are reachable only on
 * implementations that also implement it. isUniqueNameStillAvailable throws the
 * ConcurrentModificationException from com.ibm.wps.util, not the java.util one.
 */
public interface IdentificationInternal {
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, " +
		"(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Examplesoft Ltd.";
	
	/**
	 * Returns the {@link Cache} instance holding the mapping between object IDs and unique names.
	 * @param isKeyAnAlias selects the direction of the mapping
	 */
	Cache getOIDUniqueNameCache(boolean isKeyAnAlias);

	/**
	 * Creates a transient object ID for the given object type.
	 * 
	 * @param objectType type of object to create id for
	 * @param gupId  gup id, if the use of a specific GUPID is enforced
	 */
    ObjectID createTransientObjectID(ObjectType objectType, String gupId) throws DataBackendException;

    ObjectID createUnboundObjectID(ObjectType objectType) throws DataBackendException;

    /**
     * Same signature as Identification.getReferenceString, so a class implementing both satisfies
     * both with one method.
     */
    String getReferenceString(ObjectID oid);

    byte[] lookupGUPID(int guidHashCode);
    
    void clearCaches();

	/**
	 * Checks whether a unique name is still available for the given object type.
	 * 
     * @param name the object name to check
     * @param objectType the objectType to check
	 * @return true, if the object name mapping is still available 
     * @throws DataBackendException something goes wrong during the check
     */
    boolean isUniqueNameStillAvailable(String name, ObjectType objectType)
		throws DataBackendException, ConcurrentModificationException;

}
