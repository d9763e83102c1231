/*
 * Supplies the Hungarian texts for the view service's five message keys. ListResourceBundle builds
 * its lookup from the pairs getContents returns.
 */
package com.ibm.wps.services.view.resources;

public class ViewServiceMessages_hu extends java.util.ListResourceBundle {

	public java.lang.Object[][] getContents() {
		return resources;
	}

	/**
	 * Accented letters are written as Unicode escapes. The {0} in the view-register and path
	 * entries stands for the provider or the path, placed where Hungarian word order needs it.
	 */
	private static final Object[][] resources = { 
		{ "EXCEPTION_DURING_JSP_REGISTER", "EJPEH0101E: Hiba t\u00f6rt\u00e9nt a JSP alap\u00fa kin\u00e9zetek n\u00e9zeteinek regisztr\u00e1l\u00e1sa k\u00f6zben." }, 
		{ "EXCEPTION_DURING_VIEW_REGISTER", "EJPEH0002E: Hiba t\u00f6rt\u00e9nt, mik\u00f6zben a(z) {0} n\u00e9zet szolg\u00e1ltat\u00f3 regisztr\u00e1lta a n\u00e9zeteket." }, 
		{ "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: ModelException t\u00f6rt\u00e9nt a Megjelen\u00edt\u00e9s szolg\u00e1ltat\u00e1sban." }, 
		{ "NO_RENDERER_EXECUTED", "EJPEH0004E: Nincs \u00e1talak\u00edt\u00f3 kiv\u00e1lasztva az \u00f6sszetev\u0151 \u00e1talak\u00edt\u00e1s\u00e1hoz." }, 
		{ "REGISTRY_CANNOT_PARSE_PATH", "EJPEH0003E: A komponensn\u00e9zet szolg\u00e1ltat\u00f3 \u00e1ltal megadott {0} el\u00e9r\u00e9si \u00fat nem elemezhet\u0151." } 
	};
}
