package com.ibm.portal.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;

import java.util.Locale;

/**
 * A list of Languages in the admin model.  The items
 * in the list represent the discrete set of Languages the portal
 * systems supports.
 * <p>
 * A particular language may be obtained by referencing it by its java.util.Locale
 * instance.
 *
 *
 * <p>
 * <b>Note:</b> Methods on this interface described as "unsupported"
 * will throw an <code>UnsupportedOperationException</code>.
 *
 */

public interface LanguageList<E extends Language> extends ListModel<E>, LocatorProvider<E> 
{
	/**
	 * This is a compile-time constant, inlined into readers. getLanguage is keyed by
	 * java.util.Locale, whose equality compares language, country and variant, so en and en_US are
	 * distinct values. A null Locale raises IllegalArgumentException rather than
	 * ObjectNotFoundException. getDefault takes no key and declares no ObjectNotFoundException.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " + 
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Gets the Language specified by the Locale.
	 *  
	 * @param 		ID The Locale for which to lookup a language.
	 * @throws 	IllegalArgumentException if the ID argument is null.
	 * @throws 	ModelException if an error occurs handling this request.
	 * @throws 	DataException if exception is found while accessing the underlying store.
	 * @throws 	ObjectNotFoundException if the Language is not found.
	 */

	public Language getLanguage(Locale ID) throws ModelException, DataException, ObjectNotFoundException;

	/**
	 * Gets the default language for the portal.
	 *
	 * @return		The default.
	 * @throws 		ModelException if an error occurs handling this request.
	 * @throws 	DataException if exception is found while accessing the underlying store.
	 */

	public Language getDefault() throws ModelException, DataException;

	
}
