package com.ibm.portal.state.accessors.screentemplate;

/**
 * Defines an accessor controller class for the screen template property.
 * 
 */
public interface ScreenTemplateAccessorController extends
		ScreenTemplateAccessor {

	/**
	 * Associate the given template name.
	 * 
	 * @param screenTemplate
	 *            The name of the template to associate with the state holder
	 *            to which this controller is connected.
	 */
    public void setScreenTemplate(String screenTemplate);

}
