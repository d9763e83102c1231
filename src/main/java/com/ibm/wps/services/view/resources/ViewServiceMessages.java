/*
 * Supplies the default English texts of the message family. ResourceBundle.getBundle falls back to
 * this base bundle when no bundle exists for the requested locale.
 */
package com.ibm.wps.services.view.resources;

public class ViewServiceMessages extends java.util.ListResourceBundle {

	public java.lang.Object[][] getContents() {
		return resources;
	}

	/**
	 * Locale bundles loaded through getBundle have this one as an ancestor, so a key missing there
	 * resolves to the text here.
	 */
	private static final Object[][] resources = { 
		{ "EXCEPTION_DURING_JSP_REGISTER", "EJPEH0101E: A problem was encountered registering views for JSP-based skins." }, 
		{ "EXCEPTION_DURING_VIEW_REGISTER", "EJPEH0002E: Error encountered while view provider {0} was registering views." }, 
		{ "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: ModelException encountered in View service." }, 
		{ "NO_RENDERER_EXECUTED", "EJPEH0004E: No renderer chose to render the component." }, 
		{ "REGISTRY_CANNOT_PARSE_PATH", "EJPEH0003E: Path {0} given by a component view provider could not be parsed." } 
	};
}
