package com.ibm.portal.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;

/**
 * Interface for a theme list provider. 
 * A theme list provider must create or deliver a new ThemeList object. This object has
 * to be configured with theme objects.
 */
 public interface ThemeListProvider {

	/**
	  * Creates or delivers a new ThemeList object.
	  * The implementation must fill this object with the theme objects.
	  * To specify the handling of its theme list, the model uses the given context.
      *
	  * @param context Object to specify the theme list model object.
	  * @return the ThemeList object.
	  * @throws ModelException if the creation of the ThemeList is not possible.
	  */
	public <T extends Object & Theme> ThemeList<T> getThemeList(Context context)
			throws ModelException;

}
