/*
 * Supplies Finnish text that overrides the base English text for the same seven error keys when
 * ResourceBundle resolves a Finnish locale.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_fi extends ListResourceBundle {
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Every value starts with the same EJPTI id as the matching row in the base bundle, so a
	 * reader sees the same id whatever the locale.
	 */
	private static final Object[][] resources = {
			{
					"ERROR_COMMUNICATION_EXCEPTION",
					"EJPTI0001E: Yhteyden muodostuksessa kantaresurssiin on ilmennyt yhteyspoikkeus." },
			{
					"ERROR_CREATE_EXCEPTION",
					"EJPTI0002E: EJB-kantakäyttäjän luonti ei onnistunut." },
			{
					"ERROR_NAMING_EXCEPTION",
					"EJPTI0003E: JNDI-nimen selvityksessä on ilmennyt virhe." },
			{
					"ERROR_COULD_NOT_DELETE_PAGE",
					"EJPTI0004E: Väliaikaisen sivun poisto ei onnistunut." },
			{
					"ERROR_COULD_NOT_SET_SELECTION",
					"EJPTI0005E: Uudelleenohjauksen valinnan määritys ei onnistunut." },
			{
					"ERROR_IO_EXCEPTION",
					"EJPTI0006E: On ilmennyt jokin IOException-poikkeus." },
			{
					"ERROR_MODEL_EXCEPTION",
					"EJPTI0007E: On ilmennyt jokin ModelException-poikkeus." }, };
}
