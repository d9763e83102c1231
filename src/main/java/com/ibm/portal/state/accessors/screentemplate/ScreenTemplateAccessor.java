package com.ibm.portal.state.accessors.screentemplate;

import com.ibm.portal.state.accessors.Accessor;

/**
 * Defines an accessor class for the screen template property.
 * 
 */
public interface ScreenTemplateAccessor extends Accessor {

	/**
	 * Return the screen template name.
	 * 
	 * @return the screen template name, or <code>null</code> if the property
	 *         has not been set.
	 */
    public String getScreenTemplate();

}
