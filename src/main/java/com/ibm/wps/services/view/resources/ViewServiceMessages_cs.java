/*
 * Supplies the Czech texts for the five view service message keys, which ListResourceBundle reads
 * through getContents.
 */
package com.ibm.wps.services.view.resources;

public class ViewServiceMessages_cs extends java.util.ListResourceBundle {

	public java.lang.Object[][] getContents() {
		return resources;
	}

	/**
	 * Keys match the MessageCode keys, and Czech letters are written as Unicode escapes. The {0}
	 * stays in the view-register and path entries.
	 */
	private static final Object[][] resources = { 
		{ "EXCEPTION_DURING_JSP_REGISTER", "EJPEH0101E: P\u0159i registraci zobrazen\u00ed pro vzhledy na b\u00e1zi JSP do\u0161lo k chyb\u011b." }, 
		{ "EXCEPTION_DURING_VIEW_REGISTER", "EJPEH0002E: P\u0159i registraci pohled\u016f jejich poskytovatelem {0} do\u0161lo k chyb\u011b." }, 
		{ "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: V zobrazovac\u00ed slu\u017eb\u011b do\u0161lo k v\u00fdjimce ModelException." }, 
		{ "NO_RENDERER_EXECUTED", "EJPEH0004E: K vykreslen\u00ed komponenty nebyl vybr\u00e1n \u017e\u00e1dn\u00fd vykreslova\u010d." }, 
		{ "REGISTRY_CANNOT_PARSE_PATH", "EJPEH0003E: Cestu {0} zadanou poskytovatelem pohled\u016f komponent nelze analyzovat." } 
	};
}
