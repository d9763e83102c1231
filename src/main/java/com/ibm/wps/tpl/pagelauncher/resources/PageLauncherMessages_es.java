/*
 * Spanish texts for the page launcher's error messages, returned by ResourceBundle.getBundle for
 * Spanish locales. A call such as getString("ERROR_PAGE_DOES_NOT_EXIST") goes through the
 * inherited lookup, which reads this table via getContents; a key missing here is looked up in the
 * parent bundle, if there is one.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

public class PageLauncherMessages_es extends ListResourceBundle
{
	/**
	 * Gives back the static array itself, so every call sees the same rows.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * The comma after the last row is legal Java and adds no empty row; texts split with + form
	 * one string each.
	 */
	private static final Object[][] resources = {
		{ "ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED",
			"EJPTG6001E: El nodo dinámico especificado mediante el ID de punto de extensión " +
			"no se ha podido determinar." },
		{ "ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE",
			"EJPTG6000E: El ID de punto de extensión especificado no hace referencia " +
			"a un nodo dinámico." },
		{ "ERROR_MODEL_EXCEPTION",
			"EJPTG6003E: El sistema no ha podido obtener un modelo de contenido." },
		{ "ERROR_SERVICE_INIT_EXCEPTION",
			"EJPTG6004E: El servicio no se ha podido inicializar." },
		{ "ERROR_COULD_NOT_LAUNCH_PAGE",
			"EJPTG6005E: La página transitoria no se ha podido iniciar." },
		{ "ERROR_COULD_NOT_DELETE_PAGE",
			"EJPTG6006E: La página transitoria no se ha podido suprimir." },
		{ "ERROR_COULD_NOT_CALL_EXISTS_PAGE",
			"EJPTG6007E: La existencia de la página transitoria no se ha podido determinar." },
		{ "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
			"EJPTG6008E: Las páginas iniciadas para la página de definición de página en cuestión no se han podido determinar." },
		{ "ERROR_COULD_NOT_CALL_GET_PAGES",
			"EJPTG6009E: Las páginas iniciadas para el punto de extensión en cuestión no se han podido determinar." },
		{ "ERROR_PARAMETER_NULL",
			"EJPTG6010E: Se ha invocado un mandato con parámetros nulos donde no se permitían." },
		{ "ERROR_PAGE_DOES_NOT_EXIST",
			"EJPTG6011E: Se ha intentado buscar una página (a la que normalmente se hace referencia " + "mediante su ID de objeto) que no existe." },

	};
}
