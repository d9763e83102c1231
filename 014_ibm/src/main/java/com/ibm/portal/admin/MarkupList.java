package com.ibm.portal.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.SearchableListModel;

/**
 * Installed Markups. 
 */
public interface MarkupList<T extends Object & Markup> extends SearchableListModel<T>, InvalidatableListModel<T> {
	
	/**
	 * Get markup by name.
	 * @param markup 
	 * @return the Markup object; never null.
	 * @throws ModelException thrown object.
	 * @throws DataException thrown object.
	 * @throws ObjectNotFoundException thrown object.
	 */
	public Markup getByName(String markup) throws ModelException, DataException, ObjectNotFoundException;

	
	/**
	 * Get markup by object id.
	 * @param id 
	 * @return the Markup object; never null.
	 * @throws ModelException thrown object.
	 * @throws ObjectNotFoundException thrown object.
	 * @throws DataException thrown object.
	 */
	public Markup getMarkup(ObjectID id) throws ModelException, ObjectNotFoundException, DataException;
	
}
