/*
 * Supplies the German texts for the view service's five message keys, which ListResourceBundle
 * gets through getContents.
 */
package com.ibm.wps.services.view.resources;

public class ViewServiceMessages_de extends java.util.ListResourceBundle {

	public java.lang.Object[][] getContents() {
		return resources;
	}

	/**
	 * Keys mirror the MessageCode keys, and non-ASCII letters are written as Unicode escapes. The
	 * {0} placeholders sit in the same two entries as in the base bundle.
	 */
	private static final Object[][] resources = { 
		{ "EXCEPTION_DURING_JSP_REGISTER", "EJPEH0101E: Beim Registrieren von Ansichten f\u00fcr JSP-basierte Oberfl\u00e4chen ist ein Problem aufgetreten." }, 
		{ "EXCEPTION_DURING_VIEW_REGISTER", "EJPEH0002E: Bei der Registrierung von Ansichten durch den Ansichten-Provider {0} ist ein Fehler aufgetreten." }, 
		{ "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: Modellausnahmebedingung in Ansichtenservice festgestellt." }, 
		{ "NO_RENDERER_EXECUTED", "EJPEH0004E: Es wurde kein \u00dcbergeber zum \u00dcbergeben der Komponente ausgew\u00e4hlt." }, 
		{ "REGISTRY_CANNOT_PARSE_PATH", "EJPEH0003E: Pfad {0}, der von einem Komponentenansichts-Provider \u00fcbergeben wurde, konnte nicht syntaktisch analysiert werden." } 
	};
}
