/*
 * Catalan variant of the single sign-on message bundle, which ResourceBundle.getBundle picks
 * through the _ca suffix. SSOMessages acts as its parent for any key not listed here.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_ca extends ListResourceBundle {
	/**
	 * All eleven base keys appear with their EJPSE identifiers unchanged, so message IDs stay the
	 * same across languages. Only the USER_COULD_NOT_FOUND_1 text doubles its apostrophes. In
	 * java.text.MessageFormat syntax a lone quote starts a quoted run and '' yields one
	 * apostrophe, so that text reads with single apostrophes once its {0} is filled in.
	 */
	static private final Object[][] resources = {
		{"CLASS_NOT_FOUND_0", "EJPSE0010E: No s'ha trobat la classe SiteMinderSessionIdPrincipal ni SiteMinderSessionID."},
		{"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: No es pot trobar \"{0}\" al joc de principals."},
		{"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: No es pot eliminar l'ID de sessió del SiteMinder, SessionSpec ni Session del conjunt de principals."},
		{"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: S'ha produït un error en afegir la informació de sol·licitud d'SSM a l'estat compartit."},
		{"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: S'ha produït un error en afegir la informació de sol·licitud del WebSeal a l'estat compartit."},
		{"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: S'ha produït un error en executar el gestor de repetició de trucades."},
		{"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: S'ha produït un error en eliminar la repetició de trucada d'SSM de l'estat compartit."},
		{"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: S'ha produït un error en intentar eliminar la repetició de trucada del WebSeal de l'estat compartit."},
		{"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: No es post recuperar la informació de sol·licitud d'SSM de CallbackHandler."},
		{"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: No es post recuperar la informació de sol·licitud del WebSeal de CallbackHandler:"},
		{"USER_COULD_NOT_FOUND_1", "EJPSE0008E: No s''ha pogut trobar l''usuari \"{0}\"."}
	};

	/** (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Hands ListResourceBundle the static table, from which it builds its key lookup on first
		// use.
		return resources;
	}
}
