package com.ibm.portal.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;

/**
 * An interface used to expose objects which support Markups.
 *
 * <p>
 * <b>Note:</b> Methods on this interface described as "unsupported"
 * will throw an <code>UnsupportedOperationException</code>.
 *
 *
 * 
 */

public interface MarkupCapable {

	/**
	 * This is a compile-time constant, inherited by Client, Skin and Theme. Skin and Theme also
	 * get one through Decoration, so they redeclare it. A literal null passed to supportsMarkup is
	 * ambiguous between the String and Markup overloads and will not compile. getMarkups returns a
	 * raw ListModel.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " + 
		"restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Gets the list of supported Markups.
	 * 
	 * @return		The markups.
	 * @throws 		ModelException if an error occurs handling this request.
	 * @throws 		DataException if exception is found while accessing the underlying store.
	 */
	public ListModel getMarkups() throws ModelException, DataException;

	/**
	 * Test if the markup is supported.
	 * 
	 * @param 		markupName The markup to check.
	 * @return		true if markup is supported.
	 * @throws 		ModelException if an error occurs handling this request.
	 */
	public boolean supportsMarkup(String markupName) throws ModelException;

	/**
	 * Test if the markup is supported.
	 * 
	 * @param 		markup The markup to check.
	 * @return		true if markup is supported.
	 * @throws 		ModelException if an error occurs handling this request.
	 */
	public boolean supportsMarkup(Markup markup) throws ModelException;
}
