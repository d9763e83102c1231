package com.ibm.portal.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;

/**
 * Interface for all models that contain markup depending presentation.
 *
 */
public interface MarkupCapable {

	/**
	 * Returns a list all the names of all <em>available</em> markups.
	 * @return ListModel (Markup) Markup installed.
	 * @throws ModelException 
	 * @throws DataException 
	 * @see Markup Every Markup has an associated MarkupClientType.
	 */
	public ListModel<String> getMarkups() throws ModelException, DataException;


	  /**
     * checks if the current decoration supports the given markup. The calculation is depending on the registered
     * markups and the declaration of markups - and in reference to the markup also on the
     * supported client types
     * 
     * This could be a slow operation for some implementations. Do not call this to often.
     * @param markup
     * @return true if supported
     * @throws ModelException thrown object.
     * @see Markup
     */
    public boolean supportsMarkup(String markup) throws ModelException;
    
    /**
     * checks if the current decoration supports the given markup. The calculation is depending on the registered
     * markups and the declaration of markups - and in reference to the markup also on the
     * supported client types
     * 
     * This could be a slow operation for some implementations. Do not call this to often.
     * @param markup
     * @return true if supported
     * @throws ModelException thrown object.
     * @see Markup
     */
    public boolean supportsMarkup(Markup markup) throws ModelException;
}
