package com.ibm.portal.portletmodel.propertybroker.runtime;

import com.ibm.portal.DataException;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;

import java.util.Collection;

/**
 * A <code>RuntimeGlobalEndpointLocator</code> locates endpoints capable of both sending and receiving events 
 * on a global page scope.
 * 
 *
 */
public interface RuntimeGlobalEndpointLocator extends RuntimeLocator {

	/**
	 * Returns a list of all global targets that match an event of a specified type.
	 *  
	 * @param context The RuntimeContext of the page from which the event might be fired.
	 * @param datatype 
	 * @return the list of global targets
	 * @throws DataException  
	 * @throws ModelException  
	 */
	IterableListModel getMatchingGlobalTargets(RuntimeContext context, CommunicationDatatype datatype) throws ModelException, DataException;
	

	
	/**
	 * Returns a list of all global targets that match an event of a specified type, and which are located on any one 
	 * or more of a set of pages.
	 *  
	 * @param context The RuntimeContext of the page from which the event might be fired.
	 * @param datatype 
	 * @param pages a Collection of ObjectIDs of pages. Each page must be able to contain local or global targets. The Collection may be null. 
	 * @return the list of global targets
	 * @throws DataException  
	 * @throws ModelException  
	 */
	IterableListModel getMatchingGlobalTargetsOnPages(RuntimeContext context, CommunicationDatatype datatype, Collection pages) throws ModelException, DataException;

    /**
     * Returns a list of the global targets on a single page
     * @param context The RuntimeContext of the page from which the event might be fired.
     * @param pageId The ObjectID of a page.
     * @return the list of global targets
     * @throws ModelException
     * @throws DataException
     */
	IterableListModel getGlobalTargetsOnPage(RuntimeContext context, ObjectID pageId) throws ModelException, DataException;
}
