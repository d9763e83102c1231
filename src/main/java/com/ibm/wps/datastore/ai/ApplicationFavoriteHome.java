package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Home for favorites that link a user to an application. Lookups and deletes select by user, by
 * application, or by a user together with a collection of application OIDs. The two getAppOIDs
 * methods return application OIDs rather than favorite OIDs. Their documented order is by creation
 * date.
 */
public interface ApplicationFavoriteHome extends ResourceHome<ApplicationFavorite> {


    /**
     * ApplicationFavorite creation factory with only the user and the
     * application ObjectIDs as parameters.
     * 
     * @param userOID
     * @param applicationOID
     * @return
     */
    public abstract ApplicationFavorite create(ObjectID userOID, ObjectID applicationOID);


    /**
     * Get all ApplicationFavorite instances belonging to a specific
     * user.
     * 
     * @param userOID ObjectID of a user
     * @return List of ApplicationFavorite instances
     * @throws DataBackendException
     */
    public abstract List<ApplicationFavorite> findByUser(ObjectID userOID)
            throws DataBackendException;


    /**
     * Get all OIDs of ApplicationFavorite instances belonging to a specific
     * user.
     * 
     * @param userOID ObjectID of a user
     * @return List of ObjectIDs of ApplicationFavorite
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByUser(ObjectID userOID)
            throws DataBackendException;


    /**
     * Get all ApplicationFavorite instances of a user for a collection of application oids
     * @param userOID
     * @param applicationOIDs
     * @return
     * @throws DataBackendException
     */
    public abstract List<ApplicationFavorite> findByUserAndApplications(ObjectID userOID,
            Collection<ObjectID> applicationOIDs) throws DataBackendException;


    /**
     * @param applicationOID 
     * @return list of all the users that has the favorite AI with the given aplicationID 
     * @throws DataBackendException
     */
    public abstract List<ObjectID> findUsersByApplication(ObjectID applicationOID)
            throws DataBackendException;


    /**
     * Get all ObjectIDs of all the ApplicationFavorite instances of a user for a 
     * collection of application oids.
     * 
     * @param userOID
     * @param applicationOIDs
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByUserAndApplications(ObjectID userOID,
            Collection<ObjectID> applicationOIDs) throws DataBackendException;
    
    /**
     * Get all application OIDs of ApplicationFavorite instances belonging to a specific
     * user,ordered by created date
     * 
     * @param userOID - who would have all the favorites  
     * @return List of application IDs of ApplicationFavorite instances
     * @throws DataBackendException
     */
    public List<ObjectID> getAppOIDsByUser(ObjectID userOID) throws DataBackendException;
    
    /**
     * Get all application OIDs of ApplicationFavorite intances belonging to a specific
     * user from a specific application folder, ordered by created date
     * @param userOID
     * @param applicationFolderOID
     * @return List of application IDs of ApplicationFavorite instances
     * @throws DataBackendException
     */
    public List<ObjectID> getAppOIDsByUserAndApplicationFolder(ObjectID userOID, ObjectID applicationFolderOID) throws DataBackendException;

    /**
     * Deletes all the favorite applications with specified ApplicationIDs
     * @param appOIDs
     * @throws DataBackendException
     */
    public abstract void deleteByApplications(Collection<ObjectID> appOIDs) throws DataBackendException;

    
    /**
    * Deletes all the favorite applications of a user with specified ApplicationIDs
     * @param userOID
     * @param appOIDs
     * @throws DataBackendException
     */
    public abstract void deleteByUserAndApplications(ObjectID userOID, Collection<ObjectID> appOIDs) throws DataBackendException;



}
