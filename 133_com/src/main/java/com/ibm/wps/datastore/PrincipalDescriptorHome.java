package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.List;

/**
 * Finder and factory for principals. Types are passed as ResourceType, or as an int in one
 * findOrCreate overload.
 */
public interface PrincipalDescriptorHome extends ResourceHome {

    /**
     * Integer principal type codes 1 to 3, written in hex. They are used where an int type is
     * taken, as in findOrCreate(String, int).
     */
    final int TYPE_LOCAL_USER = 0x0000001;
    final int TYPE_LOCAL_GROUP = 0x0000002;
    final int TYPE_RESERVED = 0x0000003;
    
        
    /**
     * Creates a named principal. The overload below creates one without a name.
     */
    PrincipalDescriptor create( String principalValue, ResourceType principalType );
    
    
    /**
     * Creates a principal descriptor of the given type without a name.
     */
    PrincipalDescriptor create( ResourceType principalType );
    
    
    /**
     * Gives back a principal with the given name and type.
     * @param principalValue This must be a valid portal value of PUMA like query principal
     * @param principalType type of the principal (user or Group)
     * @return null if there is no match in the database
     * @throws DataBackendException
     */
    PrincipalDescriptor find( String principalValue, ResourceType principalType ) throws DataBackendException;
    
    
    /**
     * find returns null when there is no match. This variant is for callers that need a descriptor
     * either way.
     */
    PrincipalDescriptor findOrCreate(String principalValue, ResourceType principalType) throws DataBackendException;
    
    
         
    /**
     * Same as above but takes an int type code such as TYPE_LOCAL_USER.
     */
    PrincipalDescriptor findOrCreate(String principalValue, int principalType) throws DataBackendException;
    
    
    /**
     * Returns the number of returning users that are active since a specified date.  Returning user is defined as a user that
     * does not have the logged out indicator in his/her profile.
     * 
     * @see PrincipalDescriptor#hasLoggedOut()
     * @return the number of active users
     */
    int countUsersActiveSince( Date activeSince ) throws DataBackendException;
    
        
    /**
     * Using an input of an oid, returns the related principal's name
     */
    String getName( ObjectID oid ) throws DataBackendException;


    /**
     * Find all users that have been active since a specified date.  A user that has logged out will not be found.
     * 
     * @see PrincipalDescriptor#hasLoggedOut()
     * @return list of active users
     */
    List findLastActiveUsers( Date lastActiveDate ) throws DataBackendException;
    
}
