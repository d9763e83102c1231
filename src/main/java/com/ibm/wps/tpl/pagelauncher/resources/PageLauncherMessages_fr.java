/*
 * French error texts for the page launcher, given to callers by ResourceBundle.getBundle when the
 * locale is French. Each entry of resources pairs a key used by the calling code with a text that
 * begins with its EJPTG message code; the inherited ListResourceBundle code reads these pairs
 * through getContents and answers getString by key.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

public class PageLauncherMessages_fr extends ListResourceBundle
{
	/**
	 * Returns the table unchanged; key-to-text mapping happens in the base class.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Values must be non-null Strings: a null makes loading fail, and getString casts each found
	 * value to String.
	 */
	private static final Object[][] resources = {
		{ "ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED",
			"EJPTG6001E: Impossible de déterminer le noeud dynamique " +
			"indiqué par l'ID point d'extension." },
		{ "ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE",
			"EJPTG6000E: L'ID point d'extension spécifié ne se réfère " +
			"pas à un noeud dynamique." },
		{ "ERROR_MODEL_EXCEPTION",
			"EJPTG6003E: Le système n'a pas pu trouver un modèle de contenu." },
		{ "ERROR_SERVICE_INIT_EXCEPTION",
			"EJPTG6004E: Le service n'a pas pu être initialisé." },
		{ "ERROR_COULD_NOT_LAUNCH_PAGE",
			"EJPTG6005E: La page transitoire n'a pas pu être lancée." },
		{ "ERROR_COULD_NOT_DELETE_PAGE",
			"EJPTG6006E: La page transitoire n'a pas pu être supprimée." },
		{ "ERROR_COULD_NOT_CALL_EXISTS_PAGE",
			"EJPTG6007E: L'existence de la page transitoire n'a pas pu être déterminée." },
		{ "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
			"EJPTG6008E: Les pages lancées pour la page de définition de la page " +
			"indiquée n'ont pas pu être déterminées." },
		{ "ERROR_COULD_NOT_CALL_GET_PAGES",
			"EJPTG6009E: Les pages lancées pour le point d'extension indiqué n'ont " +
			"pas pu être déterminées." },
		{ "ERROR_PARAMETER_NULL",
			"EJPTG6010E: Une commande a été appelée avec des paramètres de valeur " +
			"NULL ce qui n'est pas autorisé." },
		{ "ERROR_PAGE_DOES_NOT_EXIST",
			"EJPTG6011E: L'affichage d'une page (généralement spécifiée par son ID " +
			"objet) qui n'existe pas a été demandé." },

	};
}
