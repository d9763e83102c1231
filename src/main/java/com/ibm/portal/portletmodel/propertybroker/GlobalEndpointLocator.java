package com.ibm.portal.portletmodel.propertybroker;

import com.ibm.portal.DataException;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationDatatype;

import java.util.Collection;

/**
 * A <code>GlobalEndpointLocator</code> locates endpoints capable of both sending and receiving events 
 * on a global page scope.
 * 
 *
 */
public interface GlobalEndpointLocator<T> extends Locator<T> {

	/**
	 * Returns a list of all global targets that match an event of a specified type.
	 *  
	 * @param datatype 
	 * @return the list of global targets
	 * @throws DataException  
	 * @throws ModelException  
	 */
	IterableListModel getMatchingGlobalTargets(CommunicationDatatype datatype) throws ModelException, DataException;
	

	
	/**
	 * Returns a list of all global targets that match an event of a specified type, and which are located on any one 
	 * or more of a set of pages.
	 *  
	 * @param datatype 
	 * @param pages a Collection of ObjectIDs of pages. Each page must be able to contain local or global targets. The Collection may be null. 
	 * @return the list of global targets
	 * @throws DataException  
	 * @throws ModelException  
	 */
	IterableListModel getMatchingGlobalTargetsOnPages(CommunicationDatatype datatype, Collection pages) throws ModelException, DataException;

    /**
     * Returns a list of the global targets on a single page
     * @param pageId The ObjectID of a page.
     * @return the list of global targets
     * @throws ModelException
     * @throws DataException
     */
	IterableListModel getGlobalTargetsOnPage(ObjectID pageId) throws ModelException, DataException;
}
