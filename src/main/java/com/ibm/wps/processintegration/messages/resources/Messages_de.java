/*
 * Supplies German text that overrides the base English text for the same seven error keys when
 * ResourceBundle resolves a German locale.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_de extends ListResourceBundle {
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Rows can sit in any order, since lookup goes by key, but each key should appear once; with a
	 * repeated key the later row replaces the earlier one in the lookup map.
	 */
	private static final Object[][] resources = {
			{
					"ERROR_COMMUNICATION_EXCEPTION",
					"EJPTI0001E: Bei der Verbindung mit einer zu Grunde liegenden Ressource traten einige Kommunikationsausnahmebedingungen auf." },
			{
					"ERROR_CREATE_EXCEPTION",
					"EJPTI0002E: Die Erstellung der zu Grunde liegenden EJB-Einheit ist fehlgeschlagen." },
			{
					"ERROR_NAMING_EXCEPTION",
					"EJPTI0003E: Bei der Auflösung eines JNDI-Namens ist ein Fehler aufgetreten." },
			{
					"ERROR_COULD_NOT_DELETE_PAGE",
					"EJPTI0004E: Temporäre Seite konnte nicht gelöscht werden." },
			{
					"ERROR_COULD_NOT_SET_SELECTION",
					"EJPTI0005E: Umleitungsauswahl konnte nicht gesetzt werden." },
			{
					"ERROR_IO_EXCEPTION",
					"EJPTI0006E: Es ist eine E/A-Ausnahmebedingung aufgetreten." },
			{
					"ERROR_MODEL_EXCEPTION",
					"EJPTI0007E: Es ist eine Modell-Ausnahmebedingung (ModelException) aufgetreten." } };
}
