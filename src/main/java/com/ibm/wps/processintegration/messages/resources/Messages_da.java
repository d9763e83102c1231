/*
 * Supplies Danish text that overrides the base English text for the same seven error keys when
 * ResourceBundle resolves a Danish locale.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_da extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this once, on first lookup, and builds its key map from the
	 * returned pairs; later lookups read that map.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each text keeps its EJPTI id prefix untranslated.
	 */
	private static final Object[][] resources = {
			{
					"ERROR_COMMUNICATION_EXCEPTION",
					"EJPTI0001E: Der opstod en kommunikationsundtagelse, da der skulle oprettes forbindelse til den underliggende ressource." },
			{
					"ERROR_CREATE_EXCEPTION",
					"EJPTI0002E: Der opstod en fejl, da den underliggende entitet EJB skulle oprettes." },
			{
					"ERROR_NAMING_EXCEPTION",
					"EJPTI0003E: Der er opstået en fejl under opløsning af et JNDI-navn." },
			{
					"ERROR_COULD_NOT_DELETE_PAGE",
					"EJPTI0004E: Kan ikke slette midlertidig side." },
			{
					"ERROR_COULD_NOT_SET_SELECTION",
					"EJPTI0005E: Kan ikke angive omdirigeringsvalg." },
			{
					"ERROR_IO_EXCEPTION",
					"EJPTI0006E: Der er opstået en I/O-undtagelse." },
			{
					"ERROR_MODEL_EXCEPTION",
					"EJPTI0007E: Der er opstået en undtagelse af typen ModelException." }, };
}
