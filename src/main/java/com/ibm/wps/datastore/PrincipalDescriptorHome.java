package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.List;

/**
 * Interface for lookup and creation of PrincipalDescriptor objects.
 * 
 * @embeddable.supported
 */
public interface PrincipalDescriptorHome extends ResourceHome<PrincipalDescriptor>
{
    /**
     * This is a factory method for principal descriptors.
     * 
     * @param uniqueUserName the unique user name unique in a domain scope
     * @param distinguishedName the unique name on the unique within the whole world database.
     * @param accountType can describe the type of account this principal descriptor corresponds to.
     * @return the principal descriptor being created.
     * @embeddable.supported
     */
    public PrincipalDescriptor create(String uniqueUserName, String distinguishedName, ObjectType accountType);

    /**
     * Find a local user.
     * @param uniqueUserName - unique name of the user
     * @param type - the type of principal
     * @return the local user
     * @throws DataBackendException
     * @embeddable.supported
     */
    public PrincipalDescriptor find(String uniqueUserName, ObjectType type) throws DataBackendException;

    /**
     * This is a factory method for principal descriptors.
     * 
     * @param uniqueUserName the unique user name unique in a domain scope
     * @param distinguishedName the unique name on the unique within the whole world database.
     * @param accountType can describe the type of account this principal descriptor corresponds to.
     * @return the principal descriptor being created.
     * @throws DataBackendException if the backend cannot create the principal.
     */
    public PrincipalDescriptor findOrCreate(String uniqueUserName, String distinguishedName, ObjectType accountType)
    	throws DataBackendException;
    
    /**
     * Tries to locate an existing principal with the passed name and type or optionally create a new
     * principal in the system. Non-persistent (anonymous) principals can be created on-the-fly.
     *
     *  @param uniqueUserName the unique user name unique in a domain scope
     * @param distinguishedName the unique name on the unique within the whole world database.
     * @param accountType can describe the type of account this principal descriptor corresponds to.
     * @param create if the descriptor is to be created on demand.
     * @return the principal descriptor being created.
     * @throws DataBackendException if the backend cannot create the principal.
     * @embeddable.supported
     */
    public PrincipalDescriptor findOrCreate (String uniqueUserName,
        String distinguishedName,
        ObjectType accountType,
        boolean create)
    throws DataBackendException;
    
    /**
     * This method returns the amount of user which are logged in since a special
     * date. this can be used to calculate the current user population.
     * 
     * @param since Date since when number of logged in user should be calulated.
     * @return amount of user logged in since a given date.
     * @throws DataBackendException is thrown if the amoutn of active user cannot be
     *                  retrieved from the data backend.
     */
    public int countUsersActiveSince(Date since) throws DataBackendException;

    /**
     * Get the name of a principal given its object ID.
     * This is a utility function providing a convenient interface for
     * services, e.g. the Portal reporting service.
     *
     * @param principalOID The OID of the principal
     * @return The name of the principal
     * @throws DataBackendException if anything goes wrong.
     * @embeddable.supported
     */
    public String getName (ObjectID principalOID)
    throws DataBackendException;

    /**
     * This method returns all currently active user (pre-cached last active)
     * since a special date.
     * 
     * @param since Date since when active user should be returned
     * @return a list of all user active since a given date.
     * @throws DataBackendException is thrown if the list of active user cannot be
     *                  retrieved from the data backend.
     */
    public List<PrincipalDescriptor> findLastActiveUsers(Date since) throws DataBackendException;
    
  /**
   * This method can determine the object ID of a PrincipalDescriptor from its unique user name.
   * 
   * <p>If multiple accounts match the passed name, but are of different types (user, group),
   * the user-like identity will be preferred.</p>
   * @param uniqueUserName the unique user name to return an OID for.
   * @return the OID of the matching principal, or null if none found.
   * @throws DataBackendException if the lookup fails.
   * @embeddable.supported
   */
    public ObjectID getObjectID (final String uniqueUserName) throws DataBackendException;
    /**
     * Creates a named principal of the given type (the form the user management classes call).
     */
    PrincipalDescriptor create(String principalValue, ResourceType principalType);

    /**
     * Creates a principal descriptor of the given type without a name.
     */
    PrincipalDescriptor create(ResourceType principalType);

    /**
     * Finds the principal with the given name and type, or creates it.
     */
    PrincipalDescriptor findOrCreate(String principalValue, ResourceType principalType) throws DataBackendException;

    /**
     * Same as above, with an int type code.
     */
    PrincipalDescriptor findOrCreate(String principalValue, int principalType) throws DataBackendException;
}
