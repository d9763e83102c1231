package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Home for Application. Most queries return a List of ObjectID and split applications into active
 * (not deleted) and deleted ones. Title and description matches come in exact, starts-with and
 * contains forms for a given Locale, optionally limited to one folder or owner. The archived-title
 * queries alone return a Set, so their results hold no duplicates and carry no order in the
 * signature.
 */
public interface ApplicationHome extends ResourceHome<Application> {

    /**
     * Kinds of application set through Application.setType, kept apart from the deleted flag.
     * Renaming or reordering constants changes name() and ordinal(), which matters wherever either
     * value is stored.
     */
    public static enum Type { REGULAR, DELETED_WITH_RP, STUB, TEMPORARY }

	/**
	 * Get all Application instances in a specific ApplicationFolder.
	 * 
	 * @param applicationFolder ApplicationFolder the Applications must reside in
	 * @return List of Application instances
	 * @throws DataBackendException
	 */
	public List<Application> findByApplicationFolder(ApplicationFolder applicationFolder)
	throws DataBackendException;

	
	/**
	 * Get the Application instance that was created for a given Community.
	 * 
	 * @param communityOID 
	 * @return Application instance or null, if none was found.
	 * @throws DataBackendException
	 */
	public Application findByCommunity(ObjectID communityOID)
	throws DataBackendException;


	/**
	 * Get all OIDs of Application instances residing in a specific ApplicationFolder.
	 * 
	 * @param applicationFolder ApplicationFolder the Applications must reside in
	 * @return List of Objects of Application objects
	 * @throws DataBackendException
	 */
	public List<ObjectID> getOIDsByApplicationFolder(ApplicationFolder applicationFolder)
	throws DataBackendException;

	
	/**
	 * Get all OIDs of Application instances of an application folder that
	 * are not deleted (active).
	 * 
	 * @param applicationFolderOID
	 * @return List of OIDs of Active Application instances
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsByAllActiveAndApplicationFolder(
            ObjectID applicationFolderOID) throws DataBackendException;

	
	/**
	 * Get all OIDs of Application instances of an application folder that
	 * are not deleted (active), ordered by specific meta data (if possible).
	 * 
	 * @param applicationFolderOID
	 * @param metaDataQName
	 * @param metaQNameSortedByAsc
	 * @return List of OIDs of Active Application instances
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsByAllActiveAndApplicationFolderOrderedByMetaData(
            ObjectID applicationFolderOID, String metaDataQName, String metaQNameSortedByAsc) throws DataBackendException;


	/**
	 * Get all OIDs of Application instances residing in the ApplicationFolder with the given ObjectID.
	 * 
	 * @param applicationFolderOID ObjectID of the ApplicationFolder the Applications must reside in
	 * @return List of OIDs of Application instances
	 * @throws DataBackendException
	 */
	public List<ObjectID> getOIDsByApplicationFolder(ObjectID applicationFolderOID)
	throws DataBackendException;


	/**
	 * Get all Application instances that are not deleted (active).
	 * 
	 * @return List of active Application instances
	 * @throws DataBackendException
	 */
	public abstract List<Application> findAllActive()
	throws DataBackendException;

	
	/**
	 * Get all Application instances that are deleted (inactive).
	 * 
	 * @return List of inactive Application instances
	 * @throws DataBackendException
	 */
	public abstract List<Application> findAllDeleted()
	throws DataBackendException;

	
	/**
	 * Get all Application object Ids that are deleted (inactive).
	 * 
	 * @return List of inactive Application obects Ids.
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getAllDeleted()
	throws DataBackendException;

	
	/**
	 * Get all OIDs of deleted (inactive) Application instances with a specific title.
	 * 
	 * @param locale
	 * @param title
	 * @return List of OIDs of matching deleted Application instances
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsByDeletedAndTitle(Locale locale, String title)
			throws DataBackendException;

	
	/**
	 * Get OIDs of all deleted (inactive) Application instances, whose title contains a given string.
	 * 
	 * @param locale
	 * @param title
	 * @return List of OIDs of Application instances with title matches
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsByDeletedAndTitleContains(Locale locale,
			String title) throws DataBackendException;

	
	/**
	 * Get OIDs of all deleted (inactive) Application instances, whose title starts with a given string.
	 * 
	 * @param locale
	 * @param title
	 * @return List of OIDs of Application instances with title prefix matches.
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsByDeletedAndTitleStartsWith(Locale locale,
			String title) throws DataBackendException;

	
	/**
	 * Get OIDs of deleted (inactive) Application instances residing in a specific
	 * ApplicationFolder, whose title equals a given string.
	 * 
	 * @param locale
	 * @param title
	 * @param applicationFolderOID
	 * @return List of OIDs of matching deleted Application instances
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsByDeletedAndTitleAndApplicationFolder(Locale locale,
			String title, ObjectID applicationFolderOID) throws DataBackendException;

	
	/**
	 * Get OIDs of all deleted (inactive) Application instances in a specific ApplicationFolder,
	 * whose title contains a given string.
	 * 
	 * @param locale
	 * @param title
	 * @param applicationFolderOID
	 * @return List of OIDs of Application instances with title matches
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsByDeletedAndTitleContainsAndApplicationFolder(Locale locale,
			String title, ObjectID applicationFolderOID) throws DataBackendException;

	
	/**
	 * Get OIDs of all deleted (inactive) Application instances in a specific ApplicationFolder,
	 * whose title starts with a given string.
	 *  
	 * @param locale
	 * @param title
	 * @param applicationFolderOID
	 * @return List of OIDs of Application instances with title prefix matches.
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsByDeletedAndTitleStartsWithAndApplicationFolder(Locale locale,
			String title, ObjectID applicationFolderOID) throws DataBackendException;

	
	/**
	 * Get OIDs of all Application instances that are not deleted.
	 * 
	 * @return List of OIDs of all active Application instances
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsByAllActive()
			throws DataBackendException;

	
	/**
	 * Get OIDs of all Application instances that are not deleted,
	 * ordered by the given metadata key order it, if possible.
	 * 
	 * @param metaDataKey
	 * @param sortOrder
	 * @return List of OIDs of all active Application instances
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsByAllActiveOrderedByMetaData(
			String metaDataKey, String sortOrder) throws DataBackendException;


	/**
	 * Get OIDs of all Application instances that are not deleted,
	 * whose title contains a given string.
	 * 
	 * @param locale
	 * @param title
	 * @return
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsTitleContains(Locale locale,
			String title) throws DataBackendException;

	/**
	 * Get all Application OIDs where the title startsWith the given string
	 * that are not deleted.
	 * 
	 * @param locale
	 * @param title
	 * @return List of OIDs of applications with matching title
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsTitleStartsWith(Locale locale,
			String title) throws DataBackendException;

	
	/**
	 * Get all Application OIDs where the description contains the given string
	 * that are not deleted.
	 * 
	 * @param locale
	 * @param description
	 * @return List of OIDs of applications with matching description
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsDescriptionContains(Locale locale,
			String description) throws DataBackendException;

	/**
	 * Get all Application OIDs where the description startsWith the given string
	 * that are not deleted.
	 * 
	 * @param locale
	 * @param description
	 * @return List of OIDs of applications with matching description
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsDescriptionStartsWith(Locale locale,
			String description) throws DataBackendException;

	
	/**
	 * Get all Application OIDs where the title attribute exactly matches the given string
	 * that are not deleted.
	 * 
	 * @param locale
	 * @param title
	 * @return List of OIDs of applications with matching title
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsByTitle(Locale locale,
			String title) throws DataBackendException;


	/**
	 * Get OIDs of all ApplicationIntances with a specific folder and whose 
	 * title attribute contains a given string that are not deleted.
	 * 
	 * @param locale
	 * @param title
	 * @param applicationFolderOID
	 * @return
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsTitleContainsAndApplicationFolder(
			Locale locale, String title, ObjectID applicationFolderOID)
			throws DataBackendException;

	
	/**
	 * Get OIDs of all ApplicationIntances with a specific folder and whose 
	 * title attribute starts with a given string that are not deleted.
	 * 
	 * @param locale
	 * @param title
	 * @param applicationFolderOID
	 * @return
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsTitleStartsWithAndApplicationFolder(
			Locale locale, String title, ObjectID applicationFolderOID)
			throws DataBackendException;

	
	/**
	 * Get OIDs of all ApplicationIntances with a specific folder and whose 
	 * description contains a given string and attribute that are not deleted.
	 * 
	 * @param locale
	 * @param description
	 * @param applicationFolderOID
	 * @return
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsDescriptionContainsAndApplicationFolder(
			Locale locale, String description, ObjectID applicationFolderOID)
			throws DataBackendException;

	
	/**
	 * Get OIDs of all ApplicationIntances with a specific folder and whose 
	 * description starts with a given string and attribute that are not deleted.
	 * 
	 * @param locale
	 * @param description
	 * @param applicationFolderOID
	 * @return
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> getOIDsDescriptionStartsWithAndApplicationFolder(
			Locale locale, String description, ObjectID applicationFolderOID)
			throws DataBackendException;
    
    /** Get all OIDs of Applications with a specified title
     * @param locale
     * @param title
     * @param applicationFolderOID
     * @return List of OIDs of Application instances
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByTitleAndApplicationFolder(
            Locale locale, String title, ObjectID applicationFolderOID) throws DataBackendException;

    /**
     * Create Application with the specified <code>ApplicationFolder</code>
     * as a parent <i>without</i> persisting it!
     * 
     * @param parent the parent ApplicationFolder
     * @return the created Application instance (non-persistent)
     */
    public abstract Application create(ApplicationFolder parent);


    /**
     * Create Application with the specified <code>ApplicationFolder</code> id
     * as a parent <i>without</i> persisting it!
     * 
     * @param parentOID the parent ApplicationFolder ObjectID
     * @return the created Application instance (non-persistent)
     */
    public abstract Application create(ObjectID parentOID);


    /**
     * @param ownerOID
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getByOwner(ObjectID ownerOID)
            throws DataBackendException;


    /**
     * @param ownerOID
     * @param applicationFolderOID 
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getByOwnerAndApplicationFolder(
            ObjectID ownerOID, ObjectID applicationFolderOID) throws DataBackendException;


    /**
     * @return true if there are no application object in this backend, false otherwise
     * @throws DataBackendException
     */
    public abstract boolean isEmpty() throws DataBackendException;


    /**
     * Find all aplications which were created strictly later then the date parameter. Excludes deleted applications!
     * @param date
     * @return list of applications created later then the specified time
     * @throws DataBackendException
     */
    public List<Application> findByAllCreatedSince(Date date) throws DataBackendException;

    
    /**
     * Get OIDs of archived Application instances with a specific title.
     * 
     * @param locale
     * @param title
     * @return Set of obejct IDs of Archived Application instances
     * @throws DataBackendException
     */
    public Set<ObjectID> getOIDsOfArchivedAppsByTitle(Locale locale, String title) throws DataBackendException;

    /**
     * Get OIDs of archived Application instances with a specific title in the specified folder.
     * 
     * @param locale
     * @param title
     * @param applicationFolderOID
     * @return Set of OIDs of Application instances with title matches
     * @throws DataBackendException
     */
    public Set<ObjectID> getOIDsOfArchivedAppsByTitleAndApplicationFolder(Locale locale, String title, ObjectID applicationFolderOID) throws DataBackendException;

    /**
     * Get OIDs of archived Application instances whose title starts with a given string.
     *
     * @param locale
     * @param title
     * @return Set of OIDs of Application instances with title prefix matches.
     * @throws DataBackendException
     */
    public Set<ObjectID> getOIDsOfArchivedAppsTitleStartsWith(Locale locale, String title) throws DataBackendException;

    /**
     * Get OIDs of archived Application instances in a specific ApplicationFolder,
     * whose title starts with a given string.
     *
     * @param locale
     * @param title
     * @param applicationFolderOID
     * @return Set of OIDs of Application instances with title prefix matches.
     * @throws DataBackendException
     */
    public Set<ObjectID> getOIDsOfArchivedAppsTitleStartsWithAndApplicationFolder(Locale locale, String title, ObjectID applicationFolderOID) throws DataBackendException;

    /**
     * Get OIDs of archived Application instances whose title contains a given string.
     *
     * @param locale
     * @param title
     * @return Set of OIDs of archived Application instances with title matches
     * @throws DataBackendException
     */
    public Set<ObjectID> getOIDsOfArchivedAppsTitleContains(Locale locale, String title) throws DataBackendException;

    /**
     * Get OIDs of archived Application instances in a specific ApplicationFolder,
     * whose title contains a given string.
     *
     * @param locale
     * @param title
     * @param applicationFolderOID
     * @return Set of OIDs of Application instances with title matches
     * @throws DataBackendException
     */
    public Set<ObjectID> getOIDsOfArchivedAppsTitleContainsAndApplicationFolder(Locale locale, String title, ObjectID applicationFolderOID) throws DataBackendException;

    /**
     * Get all Application instances for a specific owner.
     * 
     * @param ownerOID ObjectID of the Owner of the applications
     * @param locale the desired Locale
     * @param title the title of the Applications
     * @return List of OIDs of matching active Application instances
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByOwnerAndTitle(ObjectID ownerOID,
            Locale locale, String title) throws DataBackendException;
    /**
     * Get all Application instances for a specific owner whos title starts with a given string.
     * 
     * @param ownerOID ObjectID of the Owner of the applications
     * @param locale the desired Locale
     * @param title the start string title of the Applications
     * @return List of OIDs of matching active Application instances
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByOwnerAndTitleStartsWith (ObjectID ownerOID,
            Locale locale, String title) throws DataBackendException;

    /**
     * Get all Application instances for a specific owner whos title contains a given string.
     * 
     * @param ownerOID ObjectID of the Owner of the applications
     * @param locale the desired Locale
     * @param title the title string of the Applications
     * @return List of OIDs of matching active Application instances
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByOwnerAndTitleContains (ObjectID ownerOID,
            Locale locale, String title) throws DataBackendException;
    /**
     * Get all Application instances for a specific owner and application folder.
     * 
     * @param ownerOID ObjectID of the Owner of the applications
     * @param locale the desired Locale
     * @param title the title of the Applications
     * @param applicationFolderOID the OID of the folder in which the applications reside
     * @return List of OIDs of matching active Application instances
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByOwnerAndTitleAndApplicationFolder(ObjectID ownerOID,
            Locale locale, String title, ObjectID applicationFolderOID) throws DataBackendException;
    
    /**
     * Get all Application instances for a specific owner and application folder 
     * that staret with the given title.
     * 
     * @param ownerOID ObjectID of the Owner of the applications
     * @param locale the desired Locale
     * @param title start string the title of the Applications
     * @param applicationFolderOID the OID of the folder in which the applications reside
     * @return List of OIDs of matching active Application instances
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByOwnerAndTitleStartsWithAndApplicationFolder(ObjectID ownerOID,
            Locale locale, String title, ObjectID applicationFolderOID) throws DataBackendException;
        
    /**
     * Get all Application instances for a specific owner and application folder 
     * that contain the given title.
     * 
     * @param ownerOID ObjectID of the Owner of the applications
     * @param locale the desired Locale
     * @param title the title of the Applications
     * @param applicationFolderOID the OID of the folder in which the applications reside
     * @return List of OIDs of matching active Application instances
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByOwnerAndTitleContainsAndApplicationFolder(ObjectID ownerOID,
            Locale locale, String title, ObjectID applicationFolderOID) throws DataBackendException;
}
