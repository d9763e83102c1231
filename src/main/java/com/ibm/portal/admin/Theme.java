package com.ibm.portal.admin;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;

/**
 * A representation of a theme.  Defines attributes that
 * statically describe the theme's capabilities and characteristics.
 * <p>
 * Skins are contained within themes; a theme also declares the markups
 * it supports (see <code>MarkupCapable</code>).
 * <p>
 * Following is the list of attributes exposed by a theme: 
 * <ul>
 * <li><code>ObjectID</code>  - from <code>Identifiable</code> interface</li>
 * <li>localized info - from <code>Localized</code> interface</li>
 * <li>active flag (enabled/disabled) - from <code>ActiveFlag</code> interface</li>
 * <li>creation date and last modification date (see <code>TimeStamped</code>) </li>
 * <li><code>resourceroot</code> - the location where the portal should retrieve
 * specific resources for this theme.  
 * </li>
 * <li>default skin - the default skin for this particular theme</li>
 * <li>system flag</li>
 * <li>default flag - a flag that indicates if this theme is the "default" theme</li>
 * </ul>  
 * @see TimeStamped
 * @see Localized
 * @see Decoration
 * 
 */

public interface Theme extends Decoration, TimeStamped, Identifiable, MarkupCapable, Localized {

	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " + 
		"restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Gets the object id of the default skin of this theme, or null
	 * if there is none.
	 *
	 * @return		The default skin object id, or null.
	 * @throws 		ModelException if an error occurs handling this request.
	 */
	public ObjectID getDefaultSkinObjectID() throws ModelException;
}
