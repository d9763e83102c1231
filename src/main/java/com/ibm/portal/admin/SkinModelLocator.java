package com.ibm.portal.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;

import java.util.Iterator;

/**
 * A locator exposing lookups of Skin objects by type or by theme.
 *
 */

public interface SkinModelLocator extends Locator {


	/**
	 * This is a compile-time constant, inlined into readers, and SkinList redeclares it to hide
	 * this one. Every lookup returns a raw ListModel. getAllInThemes takes a raw Iterator, so the
	 * element type is not checked at compile time. Theme.getDefaultSkinObjectID may return null,
	 * so these results and that id are separate queries and can be handled differently.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, "
			+ "5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Finds all Skins in the system of the specified type.
	 *
	 * @param		type the skin type.
	 * @return		a list of skins that match the specified type.
	 * @throws 	ModelException if an error occurs handling this request.
	 * @throws 	DataException if exception is found while accessing the underlying store.
	 */
	public ListModel getAllOfType(SkinType type) throws ModelException, DataException;

	/**
	 * Finds all Skins in the system in the specified theme.
	 *
	 * @param		theme the theme.
	 * @return		a list of skins that match the specified theme.
	 * @throws 	ModelException if an error occurs handling this request.
	 * @throws 	DataException if exception is found while accessing the underlying store.
	 */
	public ListModel getAllInTheme(Theme theme) throws ModelException, DataException;

	/**
	 * Finds all Skins in the system in the given themes.
	 *
	 * @param		themes an iterator over the themes.
	 * @return		a list of skins in the given themes.
	 * @throws 	ModelException if an error occurs handling this request.
	 * @throws 	DataException if exception is found while accessing the underlying store.
	 */
	public ListModel getAllInThemes(Iterator themes) throws ModelException, DataException ;


	/**
	 * Finds  the Skin that is marked as default in the given theme.
	 *
	 * @param		theme the theme.
	 * @return		the default skin for the specified theme.
	 * @throws 	ModelException if an error occurs handling this request.
	 * @throws 	DataException if exception is found while accessing the underlying store.
	 */
	public Skin getDefaultForTheme(Theme theme) throws ModelException, DataException;

}
