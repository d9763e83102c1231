/*
 * Supplies Spanish text that overrides the base English text for the same seven error keys when
 * ResourceBundle resolves a Spanish locale.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_es extends ListResourceBundle {
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * The trailing comma after the last row is legal in a Java array initializer and adds no empty
	 * entry, so the bundle still holds exactly seven Spanish pairs.
	 */
	private static final Object[][] resources = {
			{
					"ERROR_COMMUNICATION_EXCEPTION",
					"EJPTI0001E: Se ha producido una excepción de comunicación al conectar con el recurso subyacente." },
			{
					"ERROR_CREATE_EXCEPTION",
					"EJPTI0002E: La creación del EJB de entidad subyacente ha fallado." },
			{
					"ERROR_NAMING_EXCEPTION",
					"EJPTI0003E: Se ha producido algún error durante la resolución de un nombre de JNDI." },
			{
					"ERROR_COULD_NOT_DELETE_PAGE",
					"EJPTI0004E: No se ha podido suprimir la página transitoria." },
			{
					"ERROR_COULD_NOT_SET_SELECTION",
					"EJPTI0005E: No se ha podido establecer la selección de redireccionamiento." },
			{
					"ERROR_IO_EXCEPTION",
					"EJPTI0006E: Se ha producido una excepción de E/S." },
			{
					"ERROR_MODEL_EXCEPTION",
					"EJPTI0007E: Se ha producido una excepción de modelo." }, };
}
