package com.ibm.wps.model.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.ScopedSkinList;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;

/**
 * Extended Theme list
 */
public interface ThemeListEx<T extends Object & Theme> extends ThemeList<T> 
{

	/**
	 * Returns skin list for specified theme
	 *
	 * @param theme theme for which to retrieve skin list
	 * @throws ObjectNotFoundException when theme to get skin list could not be
	 *   found
	 */
	public ScopedSkinList<Skin> getSkinList(T theme)
		throws ModelException, DataException, ObjectNotFoundException;
}
