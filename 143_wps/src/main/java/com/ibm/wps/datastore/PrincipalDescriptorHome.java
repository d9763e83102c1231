package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.List;

/**
 * The {@link PrincipalDescriptorHome} is responsible for finding and creating the
 * {@link com.ibm.wps.datastore.PrincipalDescriptor} resources stored within the underlying datastore.
 */
public interface PrincipalDescriptorHome extends ResourceHome<PrincipalDescriptor> {
	
	/** 
	 * Create a new PrincipalDescriptor. 
	 */
	public PrincipalDescriptor create(String username, String dn, ObjectType type);


	/**
	 * Find a PrincipalDescriptor by its short name.
	 */
	public PrincipalDescriptor find(String shortName, ObjectType type) throws DataBackendException;

	/**
	 * Find a PrincipalDescriptor by its DN (distinguished name)
	 */
	public List<PrincipalDescriptor> findByPrincipalDN(String dn, ObjectType type) throws DataBackendException;

  /**
   * Find or create the PrincipalDescriptor with this name.
     * Basically convenience method for doing a find then a create in the one lookup.
   */
    public PrincipalDescriptor findOrCreate(String name, 
                                            String dn, 
                                            ObjectType type) throws DataBackendException;


    /**
   * Find or create the PrincipalDescriptor with this name.
     * Basically convenience method for doing a find then a create in the one lookup.
   */
    public PrincipalDescriptor findOrCreate(String name,
                                            String dn,
                                            ObjectType type,
                                            boolean createFirst) throws DataBackendException;

	/**
	 * Count how many users are in the system that have been active since the date specified.
	 */
	public int countUsersActiveSince(Date activeDate) throws DataBackendException;

	/**
	 * For the given PrincipalDescriptor OID, get the PrincipalDescriptor UID.
	 */
	public String getName(ObjectID poid) throws DataBackendException;

	/**
	 * Get the Principal Descriptor for the last active users.
	 */
	public List<PrincipalDescriptor> findLastActiveUsers(Date from) throws DataBackendException;

	/**
	 * Get the ObjectID for a particular PrincipalDescriptor.
	 * This is a lightweight version of doing a find.
	 */
	public ObjectID getObjectID(String uid) throws DataBackendException;
}
