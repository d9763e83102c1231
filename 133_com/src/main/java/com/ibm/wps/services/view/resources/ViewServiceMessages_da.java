/*
 * Supplies the Danish texts for the five view service message keys; ListResourceBundle reads the
 * key and text pairs from getContents.
 */
package com.ibm.wps.services.view.resources;

public class ViewServiceMessages_da extends java.util.ListResourceBundle {

	public java.lang.Object[][] getContents() {
		return resources;
	}

	/**
	 * Each text opens with its message ID. In the view-register and path entries, {0} takes the
	 * provider name or the path.
	 */
	private static final Object[][] resources = { 
		{ "EXCEPTION_DURING_JSP_REGISTER", "EJPEH0101E: Der er opst\u00e5et et problem under registrering af fremvisninger for JSP-baserede udseender." }, 
		{ "EXCEPTION_DURING_VIEW_REGISTER", "EJPEH0002E: Der er opst\u00e5et en fejl under registrering af fremvisninger i fremvisningsfunktionen {0}." }, 
		{ "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: Der er opst\u00e5et en ModelException i fremvisningsservicen." }, 
		{ "NO_RENDERER_EXECUTED", "EJPEH0004E: Der er ikke valgt en gengivelsesfunktion til gengivelse af komponenten." }, 
		{ "REGISTRY_CANNOT_PARSE_PATH", "EJPEH0003E: Stien {0}, angivet af en fremvisningsfunktion i komponenten, kan ikke analyseres." } 
	};
}
