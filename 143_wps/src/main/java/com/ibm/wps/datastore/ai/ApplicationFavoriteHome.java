package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * A favorite pairs an application OID with a user OID.
 */
public interface ApplicationFavoriteHome extends ResourceHome<ApplicationFavorite>
{
    /**
     * create takes the application first, while every finder and delete here takes the user first.
     * Unlike the finders, create declares no DataBackendException.
     */
    ApplicationFavorite create( ObjectID applicationOID, ObjectID userOID );

    List<ApplicationFavorite> findByUser( ObjectID userOID ) throws DataBackendException;

    /**
     * Compare getAppOIDsByUser, which is documented as the short version returning application
     * IDs.
     */
    List<ObjectID> getOIDsByUser( ObjectID userOID ) throws DataBackendException;

    List<ApplicationFavorite> findByUserAndApplications( ObjectID userOID,
                                                         Collection<ObjectID> applicationOIDs ) throws DataBackendException;

    /**
     * This is the reverse lookup; it returns user IDs for one application.
     */
    List<ObjectID> findUsersByApplication( ObjectID applicationOID ) throws DataBackendException;

    /**
     * Deletes all application favorites that refer to given applications.
     * @param applicationOIDs
     * @throws DataBackendException
     */
    void deleteByApplications( Collection<ObjectID> applicationOIDs ) throws DataBackendException;
    
    /**
     * Deletes all favorite applications for given user and set of given applications.
     * @param userID
     * @param applicationOIDs
     * @throws DataBackendException
     */
    void deleteByUserAndApplications( ObjectID userID, Collection<ObjectID> applicationOIDs ) throws DataBackendException;

    /**
     * Convenient method that is equivalent to findByUserAndApplications( userOID, Collections.singletonList( applicationOID ) ).
     * This method is used to check if specified application is favorite of specified user.
     * 
     * @param userOID 
     * @param applicationOID 
     * @return boolean 
     * @throws DataBackendException
     */
    boolean isFavorite( ObjectID userOID, ObjectID applicationOID ) throws DataBackendException;
    
    /**
     * Find object IDs of application, that are favorite of specified user. This is `short` version of the #getOIDsByUser method.
     * 
     * @param userOID
     * @return application objectIDs, that are favorite for user
     * @throws DataBackendException
     */
    List<ObjectID> getAppOIDsByUser( ObjectID userOID ) throws DataBackendException;
    
    /**
     * Like getAppOIDsByUser, but restricted to one application folder.
     */
    List<ObjectID> getAppOIDsByUserAndApplicationFolder( ObjectID userOID, ObjectID applicationFolderOID ) throws DataBackendException;
    
    /**
     * Takes the user first, then the applications, matching findByUserAndApplications.
     */
    List<ObjectID> getOIDsByUserAndApplications(ObjectID userOID, Collection<ObjectID> applicationOIDs) throws DataBackendException;
}
