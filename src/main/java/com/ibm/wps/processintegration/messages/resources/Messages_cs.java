/*
 * Supplies Czech text that overrides the base English text for the same seven keys when
 * ResourceBundle resolves a Czech locale.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_cs extends ListResourceBundle {
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Keys must match the base bundle exactly; a misspelled key would leave the Czech lookup
	 * falling back to the base bundle's English text for that error.
	 */
	private static final Object[][] resources = {
			{
					"ERROR_COMMUNICATION_EXCEPTION",
					"EJPTI0001E: Došlo k některé výjimce v komunikaci při připojování k základnímu prostředku." },
			{
					"ERROR_CREATE_EXCEPTION",
					"EJPTI0002E: Vytvoření EJB základní entity selhalo." },
			{
					"ERROR_NAMING_EXCEPTION",
					"EJPTI0003E: Došlo k některé chybě při rozpoznání názvu rozhraní JNDI." },
			{
					"ERROR_COULD_NOT_DELETE_PAGE",
					"EJPTI0004E: Nelze odstranit přechodnou stránku." },
			{
					"ERROR_COULD_NOT_SET_SELECTION",
					"EJPTI0005E: Nelze nastavit výběr přesměrování." },
			{
					"ERROR_IO_EXCEPTION",
					"EJPTI0006E: Došlo k výjimce IOException." },
			{
					"ERROR_MODEL_EXCEPTION",
					"EJPTI0007E: Došlo k výjimce ModelException." }, };
}
