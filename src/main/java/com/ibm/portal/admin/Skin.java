package com.ibm.portal.admin;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.TimeStamped;

/**
 * A representation of a Skin object.  Skins are sub-objects / elements of a
 * <code>Theme</code>.   In addition to the attributes provided by the
 * <code>Decoration</code> interface, a Skin has a skin type and
 * declares the markups it supports (see <code>MarkupCapable</code>).
 * <p>
 * Following is the list of attributes exposed by a Skin:
 *  <ul>
 * <li><code>ObjectID</code>  - from <code>Identifiable</code> interface</li>
 * <li>active flag (enabled/disabled) - from <code>ActiveFlag</code> interface</li>
 * <li>creation date and last modification date (see <code>TimeStamped</code>) </li>
 * <li>localized information - from the <code>Localized</code> interface</li>
 * <li><code>resourceroot</code> - the location where the portal should retrieve
 * specific resources for this specific skin.
 * </li>
 * </ul>
 * 
 */

public interface Skin extends Decoration, TimeStamped, Identifiable, MarkupCapable {

	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	* Gets the skin type.  The primary usage for this method is to
	* identify to the user what the skin type is.  A better way to
	* distinguish skin type is to use the <code>supportsMarkup</code> method.
	*
	* By "supporting" a markup, the skin implicitly indicates support
	* for the appropriate skin type.
	*
	* @return		The skin type.
	* @throws 	ModelException if an error occurs handling this request.                                             
	*/

	public SkinType getSkinType() throws ModelException;

}
