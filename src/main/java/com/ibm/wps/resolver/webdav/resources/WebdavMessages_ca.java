/*
 * Supplies the Catalan text for the same error messages, which ResourceBundle.getBundle chooses
 * for the Catalan language, with the base class as parent for any key not listed here. The entries
 * mirror the base table key for key and message code for message code.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * The class name suffix matches it to the "ca" language; a country-specific request such as ca_ES
 * still reaches this class when no more specific bundle exists.
 */
public class WebdavMessages_ca extends ListResourceBundle {
	/**
	 * Hands ListResourceBundle the static table, which it reads once to fill its lookup map.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Apostrophes in these patterns are written doubled, as in "L''ítem [{0}]". If the text is
	 * formatted with java.text.MessageFormat, a doubled apostrophe prints a single one, while a
	 * lone apostrophe would open a quoted section and leave later placeholders such as {0}
	 * unreplaced. Placeholder indexes match the base pattern of each key, so the same argument
	 * arrays fit every locale; WEBDAV_DESTINATION_MISSING_0 and WEBDAV_FORM_UPLOAD_MISSING_0 take
	 * no arguments.
	 */
	static final private Object[][] resources = {
			{ "WEBDAV_COLLECTION_EXPECTED_1",
					"EJPEJ0001E: L''ítem [{0}] ha de ser una col·lecció." },
			{ "WEBDAV_COMMAND_NOT_AVAILABLE_2",
					"EJPEJ0011E: No es pot crear l''ordre [{0}] des de la fàbrica [{1}]." },
			{ "WEBDAV_COPY_NOT_SUPPORTED_2",
					"EJPEJ0022E: L''operació de còpia no s''admet per a [{0}] i el model associat [{1}]." },
			{ "WEBDAV_CREATE_COLLECTION_FAILED_2",
					"EJPEJ0002E: No es pot crear una nova col·lecció del tipus [{0}] per al context [{1}]." },
			{ "WEBDAV_CREATE_CONFIRMATION_FAILED_2",
					"EJPEJ0003E: No es pot confirmar la creació del tipus [{0}] per al context [{1}]." },
			{ "WEBDAV_CREATE_ITEM_FAILED_2",
					"EJPEJ0004E: No es pot crear un ítem nou del tipus [{0}] per al context [{1}]." },
			{ "WEBDAV_CREATION_CONTEXT_2",
					"EJPEJ0005E: No es pot crear un context de creació per a [{0}] dins de la col·lecció [{1}]." },
			{ "WEBDAV_DELETE_CONFIRMATION_FAILED_1",
					"EJPEJ0023E: No s''ha pogut confirmar la supressió de l''ítem [{0}]." },
			{ "WEBDAV_DELETE_ITEM_NOT_FOUND_1",
					"EJPEJ0019E: No s''ha pogut suprimir l''ítem [{0}] perquè no s''ha trobat." },
			{ "WEBDAV_DESTINATION_EXISTS_1",
					"EJPEJ0024E: La destinació de l''operació ja existeix [{0}]." },
			{ "WEBDAV_DESTINATION_MISSING_0",
					"EJPEJ0026E: Falta la destinació de l''operació." },
			{ "WEBDAV_FORM_UPLOAD_MISSING_0",
					"EJPEJ0027E: Falta la part form-upload per a la sol·licitud multipart/form-data." },
			{ "WEBDAV_INSERT_CONFIRMATION_FAILED_2",
					"EJPEJ0006E: No es pot confirmar la inserció de l''ítem [{0}] a la col·lecció [{1}]." },
			{ "WEBDAV_ITEM_ALREADY_EXISTS_1",
					"EJPEJ0020E: L''ítem [{0}] ja existeix." },
			{ "WEBDAV_ITEM_NOT_FOUND_1",
					"EJPEJ0018E: No s''ha trobat l''ítem [{0}]." },
			{ "WEBDAV_LOCKED_1",
					"EJPEJ0013E: No es pot garantir el bloqueig sol·licitat al recurs [{0}] perquè el recurs ja està bloquejat." },
			{ "WEBDAV_LOCK_NOT_ENFORCEABLE_1",
					"EJPEJ0012E: No es pot aplicar el bloqueig sol·licitat al recurs [{0}]." },
			{ "WEBDAV_LOCK_TOKEN_MISSING_1",
					"EJPEJ0014E: Falta la capçalera Lock-Token als paràmetres [{0}]." },
			{ "WEBDAV_MODIFIABLE_FAILED_1",
					"EJPEJ0007E: No es pot crear un objecte modificable per l''ítem [{0}]." },
			{ "WEBDAV_PARSING_FAILED_2",
					"EJPEJ0021E: No s''ha analitzat el cos del missatge a la línia [{0}] i la columna [{1}]." },
			{ "WEBDAV_RESOLUTION_FAILED_1",
					"EJPEJ0008E: No es pot resoldre l''ítem [{0}]." },
			{ "WEBDAV_RESOURCE_NOT_FOUND_2",
					"EJPEJ0009E: No s''ha pogut resoldre l''URI [{0}] i els paràmetres [{1}]." },
			{ "WEBDAV_SAME_SOURCE_DESTINATION_1",
					"EJPEJ0025E: No s''ha pogut realitzar l''operació perquè l''origen i la destinació són iguals [{0}]." },
			{ "WEBDAV_TOKEN_EXPECTED_3",
					"EJPEJ0017E: Testimoni [{2}] esperat al corrent de dades [{0}] a la posició [{1}]." },
			{ "WEBDAV_UNLOCK_FAILED_2",
					"EJPEJ0016E: No s''ha pogut aplicar l''operació de desbloqueig al recurs [{0}] per al bloqueig [{1}]." },
			{ "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1",
					"EJPEJ0015E: No es pot aplicar l''operació de desbloqueig sol·licitada al recurs [{0}]." },
			{ "WEBDAV_UPDATE_ITEM_FAILED_1",
					"EJPEJ0010E: No s''ha pogut actualitzar l''ítem [{0}]." }
	};

}
