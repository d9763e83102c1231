/*
 * Supplies English texts for English locales, identical to the base bundle's, so those locales are
 * matched directly.
 */
package com.ibm.wps.services.view.resources;

public class ViewServiceMessages_en extends java.util.ListResourceBundle {

	public java.lang.Object[][] getContents() {
		return resources;
	}

	/**
	 * Any change to a text here should match the base bundle, since both serve English readers.
	 */
	private static final Object[][] resources = { 
		{ "EXCEPTION_DURING_JSP_REGISTER", "EJPEH0101E: A problem was encountered registering views for JSP-based skins." }, 
		{ "EXCEPTION_DURING_VIEW_REGISTER", "EJPEH0002E: Error encountered while view provider {0} was registering views." }, 
		{ "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: ModelException encountered in View service." }, 
		{ "NO_RENDERER_EXECUTED", "EJPEH0004E: No renderer chose to render the component." }, 
		{ "REGISTRY_CANNOT_PARSE_PATH", "EJPEH0003E: Path {0} given by a component view provider could not be parsed." } 
	};
}
