package com.ibm.wps.propertybroker.common.store;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.puma.User;
import com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociation;
import com.ibm.wps.propertybroker.core.store.DataStoreAccessException;
import com.ibm.wps.propertybroker.core.wire.Wire;

/**
 * This access interface is used by PropertyBrokerDataStoreImpl to load
 * and store information specific to Property Broker.
 */
public interface PropertyBrokerDataStoreAccess {

	/**
	 * Retrieve all properties for the specified portlet from the
	 * backend data store for the user indicated by the user
	 * parameter. Properties that are defined by this portlet
	 * are non namespaced properties or those that are namespaced
	 * by the portlet ID of this portlet.
	 * 
	 * @param user
	 * @param portletId
	 * @return array of loaded Property objects (can be empty but never null)
	 * @throws DataStoreAccessException
	 */
	public Property[] loadProperties(User user, ObjectID portletId) throws DataStoreAccessException;

	/**
	 * Store the specified properties for the user indicated by the
	 * user parameter. Each <person,property> tuple is 
	 * uniquely identified by the uniqueId field within each 
	 * Property object. A global property is saved for 
	 * the given portletId if the uniqueId is null or an empty
	 * string. If uniqueId is not null or empty a user specific
	 * property is saved for the given portletId.
	 * 
	 * @param user the user
	 * @param portletId the id of the portlet
	 * @param propertiesToStore the array of properties to be saved for the portlet
	 */
	public void storeProperties(User user, ObjectID portletId,
			Property[] propertiesToStore) throws DataStoreAccessException;
			
	/**
	 * Remove the properties for the user indicated by the
	 * user parameter. Remove all of the user or global
	 * properties for the given portletId if the uniqueId is null. 
	 * If uniqueId is not null only user specific properties for the 
	 * given portletId are removed if they are found. Removal 
	 * and no removal of properties are logged but not reported.
	 * 
     * @param user
     * @param portletId the id of the portlet
	 */
	public void removeProperties(User user, ObjectID portletId) throws DataStoreAccessException;
	
	/**
	 * Remove the specified properties for the user indicated by the
	 * user parameter. Remove all of the user or global
	 * properties for the given portletId if the uniqueId is null. 
	 * If uniqueId is not null only user specific properties for the 
	 * given portletId are removed if they are found. Removal 
	 * and no removal of properties are logged but not reported.
	 * 
	 * @param user
	 * @param portletId the id of the portlet
	 * @param propertyNames the name of the properties to be removed for the portlet
	 */
	public void removeProperties(User user, ObjectID portletId, String[] propertyNames) throws DataStoreAccessException;	

	/**
	 * Updates the specified properties for the user indicated by the
	 * user parameter. Each <person,property> tuple is 
	 * uniquely identified by the uniqueId field within each 
	 * Property object. A global property is saved for 
	 * the given portletId if the uniqueId is null or an empty
	 * string. If uniqueId is not null or empty a user specific
	 * property is saved for the given portletId.
	 * 
	 * @param user the user
	 * @param portletId the id of the portlet
	 * @param propertiesToStore the array of properties to be saved for the portlet
	 */
	public void updateProperties(User user, ObjectID portletId,
			Property[] propertiesToStore) throws DataStoreAccessException;			
	
	/**
	 * Retrieve all Actions for the specified portlet from the
	 * backend data store for the user indicated by the user
	 * parameter. Actions that are defined by this portlet
	 * are non namespaced Actions or those that are namespaced
	 * by the portlet ID of this portlet.
	 * 
	 * @param user
     * @param objectId
	 * @return array of loaded Action objects (can be empty but never null)
	 * @throws DataStoreAccessException
	 */
	public Action[] loadActions(User user, ObjectID objectId)
      throws DataStoreAccessException;

	/**
	 * Store the specified Actions for the user indicated by the
	 * user parameter. Each <user,Action> tuple is 
	 * uniquely identified by the uniqueId field within each 
	 * Action object. A global Action is saved for 
	 * the given objectId if the uniqueId is null or an empty
	 * string. If uniqueId is not null or empty a user specific
	 * Action is saved for the given objectId.
	 * 
	 * @param user
     * @param objectId 
	 * @param actionsToStore
	 */
	public void storeActions(User user, ObjectID objectId,
			Action[] actionsToStore) throws DataStoreAccessException;
			
	/**
	 * Remove the Actions for the user indicated by the
	 * user parameter. Remove all of the user or global
	 * Actions for the given objectId if the uniqueId is null. 
	 * If uniqueId is not null only user specific Actions for the 
	 * given objectId are removed if they are found. Removal 
	 * and no removal of Actions are logged but not reported.
	 * 
     * @param user
     * @param objectId
	 */
	public void removeActions(User user, ObjectID objectId)
      throws DataStoreAccessException;
	
	/**
	 * Remove the specified Actions for the user indicated by the
	 * user parameter. Remove all of the user or global
	 * Actions for the given objectId if the uniqueId is null. 
	 * If uniqueId is not null only user specific Actions for the 
	 * given objectId are removed if they are found. Removal 
	 * and no removal of Actions are logged but not reported.
	 * 
     * @param user
     * @param objectId
	 * @param actionNames
	 */
	public void removeActions(User user, ObjectID objectId, String[] actionNames)
      throws DataStoreAccessException;

	/**
	 * Updates the specified Actions for the user indicated by the
	 * user parameter. Each <user,Action> tuple is
	 * uniquely identified by the uniqueId field within each
	 * Action object. A global Action is saved for
	 * the given objectId if the uniqueId is null or an empty
	 * string. If uniqueId is not null or empty a user specific
	 * Action is saved for the given objectId.
	 *
     * @param user
     * @param objectId
	 * @param actionsToStore
	 */
	public void updateActions(User user, ObjectID objectId,
			Action[] actionsToStore) throws DataStoreAccessException;
  
	/**
	 * Load all of the wires for the specified user. Only modules
	 * from pages for which the specified user has VIEW access are
	 * returned.
	 * 
	 * @param user User to load wires for
	 * 
	 * @return Array of wires
	 */
	public Wire[] loadWiresForUser(User user)
      throws DataStoreAccessException;

	/**
	 * Load the set of wires associated with all modules
	 * on the specified source page, for the specified user. Only 
	 * modules from the specified page that reside on pages for which 
	 * the specified user has VIEW access are returned.
	 * The sourcePageId parameter must specify a page that the specified user
	 * has VIEW access for, otherwise an exception will be thrown.
	 * 
	 * @param user User to load wires for
	 * @param sourcePageId Identifier of page containing the modules to 
	 * list wires for
	 * 
	 * @return Array of wires
	 */
	public Wire[] loadWiresForUser(User user, ObjectID sourcePageId)
      throws DataStoreAccessException;
	
	/**
	 * Get the personal wires for the current user plus those from
	 * a parent global users--global.  The set of pages from which
	 * wires are returned is filtered by the specified user's access
	 * to those pages.
	 *  
	 * @param user User to load wires for
	 * @param sourceContainerId Filter wires by the source page
	 * 
	 * @return Array of wires
	 */
	public Wire[] loadPersonalAndGlobalWiresForUser(User user, ObjectID sourceContainerId)
      throws DataStoreAccessException;
	
	/**
	 * Load the set of wires associated with all modules for
	 * all users. 
	 * 
	 * @param user User to filter array of wires by 
	 * 
	 * @return Array of wires
	 */
	public Wire[] loadWiresForAllUsers(User user)
      throws DataStoreAccessException;

	/**
	 * Load the set of wires associated with all modules
	 * on the specified source page, for all users. 
	 * The sourcePageId parameter must specify a page that the specified user
	 * has VIEW access to, otherwise an exception will be thrown.
	 *
	 * @param user User to filter array of wires by 
	 * @param sourcePageId Identifier of page containing the modules to 
	 * list wires for
	 * 
	 * @return Array of wires
	 */
	public Wire[] loadWiresForAllUsers(User user, ObjectID sourcePageId)
      throws DataStoreAccessException;
	
	/**
	 * Load all of the wires for all users.  
	 * 
	 * @param user User object used for authorization check
	 * 
	 * @return Array of wires
	 */
	public Wire[] loadWiresForAllAuthUsers(User user)
      throws DataStoreAccessException;
	
	/**
	 * Load all of the wires for all users.  Wires are filtered
	 * by the specified sourcePageId.
	 * 
	 * @param user User object used for authorization check
	 * @param sourcePageId Filter wires by the source page
	 * 
	 * @return Array of wires
	 */
	public Wire[] loadWiresForAllAuthUsers(User user, ObjectID sourcePageId)
      throws DataStoreAccessException;	

	/**
	 * Create a set of wires specific to the specified user. The user
	 * object must have EDIT access to all of the pages in which
	 * any of the specified wires occur. The final variable must be set
	 * to true to create a final wire.
	 * 
	 * @param user User to create a wire for 
	 * @param wireArray The array of wires to create
	 */
	public void createWiresForUser(User user, Wire[] wireArray)
      throws DataStoreAccessException;

	/**
	 * Create a set of wires specific that are available to all users. If
	 * any of the wires are final, all users including the current user must
	 * have EDIT access to the specified wire page for the 
	 * operation to succeed. If none of the wires are final
	 * the operation only requires the current user to have
	 * EDIT access to the specified wire page.
	 * 
	 * @param user User object used for authorization
	 * @param wireArray Array of wires to create
	 */
	public void createWiresForAllUsers(User user, Wire[] wireArray)
      throws DataStoreAccessException;

	/**
	 * Delete a set of wire for a particular user. 
	 * 
	 * @param user User object
	 * @param wiresToDelete Array of wires to delete
	 */
	public void deleteWiresForUser(User user, Wire[] wiresToDelete)
      throws DataStoreAccessException;

	/**
	 * Delete that are visible to all users.  The user
	 * must have DELETE access to the specified wire page.
	 * 
	 * @param user User object used for authorization checks
	 * @param wiresToDelete Array of wires to delete
	 */
	public void deleteWiresForAllUsers(User user, Wire[] wiresToDelete)
      throws DataStoreAccessException;
  
  
    /**
 * @param user
 * @param pageActionAssociationArr
 */
public void storePageActionAssociations(User user, PageActionAssociation[] pageActionAssociationArr) throws DataStoreAccessException;
   
    /**
 * @param user
 * @param objectId
 * @throws DataStoreAccessException
 */
public PageActionAssociation[] loadPageActionAssociationsByPageId(User user, ObjectID objectId) throws DataStoreAccessException;
   
    /**
 * @param user
 * @param actionId
 * @throws DataStoreAccessException
 */
public PageActionAssociation[] loadPageActionAssociationsByActionId(User user, ObjectID actionId) throws DataStoreAccessException;
   
    /**
 * @param user
 * @param uniqueIds
 * @throws DataStoreAccessException
 */
public PageActionAssociation[] loadPageActionAssociationsByUniqueIds(User user, ObjectID[] uniqueIds) throws DataStoreAccessException;
   
    /**
 * @param user
 */
public PageActionAssociation[] loadAllPageActionAssociations(User user) throws DataStoreAccessException;  
    
    /**
 * @param user
 * @param pageId
 * @param actionId
 */
public void removePageActionAssociations(User user, ObjectID pageId, ObjectID actionId) throws DataStoreAccessException;
    
    /**
 * @param user
 * @param pageActionAssociationArr
 */
public void updatePageActionAssociations(User user, PageActionAssociation[] pageActionAssociationArr) throws DataStoreAccessException;
}
