package com.ibm.portal.admin;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;

/**
 * This is an interface for the access to Themes.
 */
public interface Theme extends Decoration, TimeStamped, Identifiable, MarkupCapable, Localized {
	

	/**
	 * Returns the default skin objectID for the theme.
	 * @return <code>null</code> if no default exists.
	 * @throws ModelException thrown object.
	 */
	public ObjectID getDefaultSkinObjectID() throws ModelException;
	
}
