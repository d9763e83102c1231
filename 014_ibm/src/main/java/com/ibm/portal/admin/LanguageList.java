package com.ibm.portal.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.SearchableListModel;

import java.util.Locale;

/**
 * This is an interface for the access to the available languages
 *
 */



public interface LanguageList<E extends Language> extends ListModel<E>, LocatorProvider<E>, SearchableListModel<E> {

	/**
	 * Get Language Object for the id
	 * @param locale - locale of the language
	 * @return Language - the language
	 * @throws ModelException - any Model Problems
	 * @throws DataException - any Data Problems
	 * @see Language
	 * @throws ObjectNotFoundException thrown object.
	 */
	public E getLanguage(Locale locale) throws ModelException, DataException, ObjectNotFoundException;

	/**
	 * Get Default Language for this list
	 * @return Language - the default language 
	 * @throws ModelException - any Model Problems
	 * @throws DataException - any Data Problems
	 * @see Language
	 */
	public E getDefault() throws ModelException, DataException;

}
